package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class DecodeState {
    static final Object lock = new Object();
    static int index;
    static int cursor;
    static int position;
    static int shift;
    static int tmp;

    static char[] decrypt(long key, char[] chars, int length) {
        return chars;
    }

    static char[] transform(long key, char[] chars, int length) {
        return chars;
    }
}
