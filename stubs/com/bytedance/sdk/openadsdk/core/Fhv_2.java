package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK's persisted key-value store (not part of this project), kept in
 * SharedPreferences.
 */
public class Fhv_2 {
    private final SharedPreferences preferences;

    private Fhv_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Fhv_2 Ajf(Context context) {
        return new Fhv_2(context.getSharedPreferences("openadsdk_store", Context.MODE_PRIVATE));
    }

    public String ur(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void Ajf(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
