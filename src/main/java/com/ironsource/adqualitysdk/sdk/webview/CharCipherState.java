package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Shared state of the string decoders: a lock and the counters their
 * callers use. It decodes nothing.
 */
final class CharCipherState {
    static final Object lock = new Object();
    static int i;
    static int index;
    static int position;
}
