package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class StringCipherState {
    static final Object lock = new Object();
    static int index;
    static int key;
    static int offset;

    static char[] initBuffer(long key, char[] chars, int length) {
        return chars;
    }
}
