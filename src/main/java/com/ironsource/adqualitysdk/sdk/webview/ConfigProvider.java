/*
 * Holds one SdkConfig, built eagerly, so every caller of getInstance().getConfig() shares the same
 * object.
 */
package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Hands out the SDK's configuration.
 */
final class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();
    private final SdkConfig config = new SdkConfig();

    private ConfigProvider() {
    }

    static ConfigProvider getInstance() {
        return instance;
    }

    SdkConfig getConfig() {
        return config;
    }
}
