package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the InMobi SDK. It keeps NetworkInfo's defaults:
 * no version, class or command.
 */
public final class InMobiNetworkInfo extends NetworkInfo {

    public InMobiNetworkInfo(String name) {
        super(name);
    }
}
