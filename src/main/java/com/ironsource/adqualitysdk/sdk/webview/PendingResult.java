package com.ironsource.adqualitysdk.sdk.webview;

/**
 * An object that scripts create through JsBridgeHandlers; nothing calls a member of it.
 */
public final class PendingResult {
}
