package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class FeistelState {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    static int feistel(int value) {
        return value;
    }

    static void reverseKeys(int[] keys) {
    }
}
