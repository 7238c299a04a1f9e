package com.ironsource.adqualitysdk.sdk.webview;

/**
 * What a network command runs in. No command reads anything from it.
 */
public final class CommandContext {
}
