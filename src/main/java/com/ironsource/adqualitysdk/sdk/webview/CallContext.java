package com.ironsource.adqualitysdk.sdk.webview;

/**
 * What a command is dispatched in. No command reads anything from it.
 */
public final class CallContext {
}
