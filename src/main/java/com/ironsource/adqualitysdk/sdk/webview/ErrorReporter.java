package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Reports a caught error to the SDK's log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String tag, String message, Throwable throwable, boolean flag) {
        AdQualityLogger.logWarningWithFlag(tag, message, throwable, flag);
    }
}
