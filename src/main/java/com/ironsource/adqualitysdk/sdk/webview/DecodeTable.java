package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class DecodeTable {
    static final Object lock = new Object();
    static int index;
    static char current;
    static int position;
    static int shift;
}
