package com.ironsource.adqualitysdk.sdk.webview;

import android.view.View;

/**
 * Notes the views that are ready to be watched; with debugging on, it logs each under its tag.
 */
final class ViewObserver {
    private final String tag;
    private final boolean debug;

    ViewObserver(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    void observe(View view) {
        if (debug) {
            AdQualityLogger.logDebug(tag, "observing " + view.getClass().getName());
        }
    }
}
