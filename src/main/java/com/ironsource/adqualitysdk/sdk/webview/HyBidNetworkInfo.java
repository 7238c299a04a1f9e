package com.ironsource.adqualitysdk.sdk.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * The wrapper over the HyBid SDK, in the shape of MaioAdapter and FiveAdBridge. Its adapter
 * names it by a hidden string, and nothing tells which version call, classes or commands it
 * has: it knows none.
 */
public final class HyBidNetworkInfo extends NetworkInfo {

    public HyBidNetworkInfo(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }

    @Override
    final Class resolveClass(String className) {
        return null;
    }

    @Override
    final Map<String, NetworkInfo.Command> buildHandlers() {
        return new HashMap<>();
    }
}
