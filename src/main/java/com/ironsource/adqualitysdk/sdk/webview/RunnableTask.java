package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A task that HandlerUtils runs on the main or the background thread.
 */
public interface RunnableTask extends Runnable {
}
