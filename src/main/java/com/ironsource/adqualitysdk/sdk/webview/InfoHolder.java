package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the Fyber/Inneractive SDK. It keeps NetworkInfo's defaults:
 * no version, class or command.
 */
public final class InfoHolder extends NetworkInfo {

    public InfoHolder(String name) {
        super(name);
    }
}
