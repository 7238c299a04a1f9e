/*
 * Writes each message to Android's debug log, a null message as "null".
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
