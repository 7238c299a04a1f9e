package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class DecodeState2 {
    static final Object lock = new Object();
    static int index;
    static int charA;
    static int charB;
    static int colA;
    static int colB;
    static int rowA;
    static int rowB;
    static int firstChar;
    static int secondChar;
    static int firstColumn;
    static int firstRow;
    static int secondColumn;
    static int secondRow;
}
