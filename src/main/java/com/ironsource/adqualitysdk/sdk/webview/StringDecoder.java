package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Stands where the script's names would be decoded; it decodes nothing.
 */
final class StringDecoder {

    private StringDecoder() {
    }

    static String decode(String name) {
        return name;
    }
}
