/*
 * Reads device facts from Build, the Context's system services, the clock and the default locale
 * and time zone, and writes each under a fixed JSON key. getBuildInfo returns a new object, while
 * the add methods write into one the caller passes in. The methods share no state and can be
 * called in any order.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The groups of device facts that DeviceInfoCollector adds to its report.
 */
final class JsonFields {

    private JsonFields() {
    }

    static JSONObject getBuildInfo() throws JSONException {
        return new JSONObject().put("sdkInt", Build.VERSION.SDK_INT).put("release", Build.VERSION.RELEASE);
    }

    static void addPackageInfo(Context context, JSONObject json) throws JSONException {
        json.put("packageName", context.getPackageName());
    }

    // No email is read, whatever extractEmail says.
    static void addNetworkInfo(Context context, JSONObject json, boolean extractEmail) throws JSONException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // putOpt drops the key when the value is null, so with no connectivity service or no
        // active network the object gets no networkType key at all, rather than a null entry.
        json.putOpt("networkType", network != null ? network.getTypeName() : null);
    }

    static void addTimeInfo(JSONObject json) throws JSONException {
        // time is milliseconds since the epoch from the wall clock, and timeZone is the default
        // zone's ID string, not a numeric offset.
        json.put("time", System.currentTimeMillis()).put("timeZone", TimeZone.getDefault().getID());
    }

    static void addSystemInfo(JSONObject json) throws JSONException {
        json.put("locale", Locale.getDefault().toString());
    }

    static void addSensorInfo(Context context, JSONObject json) throws JSONException {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service the count is written as 0, so a 0 can mean either no sensors or
        // no service.
        json.put("sensorCount", manager != null ? manager.getSensorList(Sensor.TYPE_ALL).size() : 0);
    }

    static void addExtras(JSONObject json) {
    }
}
