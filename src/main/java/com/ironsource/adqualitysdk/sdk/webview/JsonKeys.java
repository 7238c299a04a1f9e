package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The JSON keys that the bridge, the JSON helpers and the web view tracker name.
 */
final class JsonKeys {
    static final String REQUEST_ID = "requestId";
    static final String SCALE_FACTOR = "scaleFactor";
    static final String TARGET_URL = "targetUrl";
    static final String HIDDEN = "hidden";
    static final String MODULE_DATA = "moduleData";
    static final String STRIPPED_KEY = "internal";
    static final String TRACKING_TAG = "trackingTag";
    static final String attachedKey = "attached";

    private JsonKeys() {
    }
}
