package com.ironsource.adqualitysdk.sdk.webview;

import org.json.JSONObject;

/**
 * The SDK's running state that scripts read. Nothing in the package sets it: it keeps
 * an empty configuration, disabled, out of test mode, with a ratio of zero.
 */
public final class SdkRuntime {
    private static final SdkRuntime instance = new SdkRuntime();
    private final JSONObject config = new JSONObject();

    public static SdkRuntime getInstance() {
        return instance;
    }

    public JSONObject getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isTestMode() {
        return false;
    }

    public double getRatio() {
        return 0.0;
    }
}
