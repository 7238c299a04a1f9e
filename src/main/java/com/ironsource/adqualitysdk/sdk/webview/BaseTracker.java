package com.ironsource.adqualitysdk.sdk.webview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tracker of views: it adds its data to a JSON object, under its tracking tag, and takes it
 * out again.
 */
public abstract class BaseTracker {
    static final String TRACKING_TAG_KEY = "trackingTag";

    public void injectData(JSONObject root, Object target, Object options) {
        try {
            root.putOpt(TRACKING_TAG_KEY, getTrackingTag(target));
        } catch (JSONException e) {
            // the tag is left out when it cannot be written
        }
    }

    public void cleanData(JSONObject out, Object target, Object options) {
        out.remove(TRACKING_TAG_KEY);
    }

    public abstract String getTrackingTag(Object target);
}
