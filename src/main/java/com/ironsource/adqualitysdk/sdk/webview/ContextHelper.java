package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;

/**
 * Keeps the application context of the context it is built with.
 */
final class ContextHelper {
    private static Context appContext;

    ContextHelper(Context context) {
        appContext = context.getApplicationContext();
    }
}
