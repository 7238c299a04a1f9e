package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over the myTarget SDK. It keeps NetworkInfo's defaults:
 * no version, class or command.
 */
public final class MyTargetNetworkInfo extends NetworkInfo {

    public MyTargetNetworkInfo(String name) {
        super(name);
    }
}
