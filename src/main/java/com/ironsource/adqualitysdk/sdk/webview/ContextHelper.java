package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;

/**
 * Keeps the application context that the device info is read from.
 */
final class ContextHelper {
    private static Context appContext;

    ContextHelper(Context context) {
        appContext = context.getApplicationContext();
    }
}
