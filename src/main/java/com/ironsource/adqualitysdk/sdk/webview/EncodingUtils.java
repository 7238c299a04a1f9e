package com.ironsource.adqualitysdk.sdk.webview;

import android.util.Base64;

/**
 * Encodes bytes as Base64 on one line, for a script loaded as a URL.
 */
final class EncodingUtils {

    private EncodingUtils() {
    }

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
