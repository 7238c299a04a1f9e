package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A task that CryptoUtils.runAsync runs on a thread of its own.
 */
public interface ReportTask extends Runnable {
}
