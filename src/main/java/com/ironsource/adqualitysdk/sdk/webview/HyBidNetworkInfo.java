package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the HyBid SDK. Its adapter names it by a hidden string, and nothing tells
 * which version call, classes or commands it has: it keeps NetworkInfo's, which know none.
 */
public final class HyBidNetworkInfo extends NetworkInfo {

    public HyBidNetworkInfo(String name) {
        super(name);
    }
}
