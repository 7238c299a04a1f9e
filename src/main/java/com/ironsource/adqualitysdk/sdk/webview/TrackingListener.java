package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Told when a tracking session registers its command handler on its web view.
 */
interface TrackingListener {
    void onTargetRegistered(CommandHandler commandHandler, String tag);
}
