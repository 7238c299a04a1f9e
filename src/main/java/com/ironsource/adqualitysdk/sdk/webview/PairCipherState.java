package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class PairCipherState {
    static final Object lock = new Object();
    static int index;
    static int first;
    static int second;
    static int firstColumn;
    static int firstRow;
    static int secondColumn;
    static int secondRow;
}
