package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over this SDK itself. It keeps NetworkInfo's defaults:
 * no version, class or command.
 */
public final class InfoBean extends NetworkInfo {

    public InfoBean(String name) {
        super(name);
    }
}
