package com.ironsource.adqualitysdk.sdk;

/**
 * The SDK's entry point, as far as this package uses it: its version.
 */
public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "1.0.0";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
