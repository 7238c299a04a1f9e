/*
 * getIds builds a new object holding the build's id and fingerprint; addDeviceIds adds the Android
 * ID to an object the caller supplies.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's and its build's ids.
 */
final class DeviceIds {

    private DeviceIds() {
    }

    static JSONObject getIds() throws JSONException {
        return new JSONObject().put("buildId", Build.ID).put("fingerprint", Build.FINGERPRINT);
    }

    static void addDeviceIds(Context context, JSONObject json) throws JSONException {
        // putOpt skips a null value, so when there is no ANDROID_ID the object is left unchanged.
        json.putOpt("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
