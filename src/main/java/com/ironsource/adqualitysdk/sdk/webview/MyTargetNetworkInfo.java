package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the myTarget SDK. Its adapter names it by a hidden string, and nothing tells
 * which version call, classes or commands it has: it keeps NetworkInfo's, which know none.
 */
public final class MyTargetNetworkInfo extends NetworkInfo {

    public MyTargetNetworkInfo(String name) {
        super(name);
    }
}
