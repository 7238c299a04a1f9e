package com.ironsource.adqualitysdk.sdk.webview;

/**
 * What the package knows of one ad network: its name, its SDK's main class, its labels,
 * the wrapper over its SDK and its adapter version.
 */
public interface NetworkAdapter {
    String getName();

    Class getSdkClass();

    NetworkDetails.NetworkConfig getLabels();

    NetworkInfo getSdkWrapper();

    String getVersion();
}
