package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;

/**
 * The activity in front. Nothing in the package tracks activities, so there is none.
 */
public final class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();
    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
