package com.ironsource.adqualitysdk.sdk.webview;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/**
 * The SDK's settings that the logger reads: the log level and forced logging.
 */
public final class SdkSettings2 {
    private static final SdkSettings2 instance = new SdkSettings2();
    private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    private boolean forceLogEnabled;

    public static SdkSettings2 getInstance() {
        return instance;
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isForceLogEnabled() {
        return forceLogEnabled;
    }
}
