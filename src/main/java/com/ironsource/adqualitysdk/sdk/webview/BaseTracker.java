package com.ironsource.adqualitysdk.sdk.webview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tracker of views: it adds its data to a JSON object, under its tracking tag, and takes it
 * out again.
 */
public abstract class BaseTracker {
    public void injectData(JSONObject root, Object target, Object options) {
        try {
            root.putOpt(JsonKeys.TRACKING_TAG, getTrackingTag(target));
        } catch (JSONException e) {
            // the tag is left out when it cannot be written
        }
    }

    public void cleanData(JSONObject out, Object target, Object options) {
        out.remove(JsonKeys.TRACKING_TAG);
    }

    public abstract String getTrackingTag(Object target);
}
