package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the Moloco SDK. It keeps NetworkInfo's defaults:
 * no version, class or command.
 */
public final class MolocoNetworkInfo extends NetworkInfo {

    public MolocoNetworkInfo(String name) {
        super(name);
    }
}
