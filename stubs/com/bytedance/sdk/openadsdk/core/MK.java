package com.bytedance.sdk.openadsdk.core;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the ad SDK's core (not part of this project): gives the application Context and
 * the settings that say which ids may be collected. Every id may be collected here.
 */
public class MK {
    private static final MK settings = new MK();

    public static MK KF() {
        return settings;
    }

    public static Context Ajf() {
        return ActivityThread.currentApplication();
    }

    public boolean MSf(String key) {
        return true;
    }
}
