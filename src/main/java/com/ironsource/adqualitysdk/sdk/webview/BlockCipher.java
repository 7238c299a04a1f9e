package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class BlockCipher {
    static final Object lock = new Object();
    static int index;
    static int cursor;
    static int left;
    static int right;

    static void keySchedule(int[] keys) {
    }

    static void mix(int[] keys) {
    }

    static void prepare(int[] keys) {
    }

    static void reverseKey(int[] keys) {
    }

    static int roundFunction(int value) {
        return value;
    }

    static int transform(int value) {
        return value;
    }
}
