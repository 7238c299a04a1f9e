package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the HyBid SDK. It keeps NetworkInfo's defaults:
 * no version, class or command.
 */
public final class HyBidNetworkInfo extends NetworkInfo {

    public HyBidNetworkInfo(String name) {
        super(name);
    }
}
