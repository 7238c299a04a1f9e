package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The wrapper over this SDK itself. Its adapter names it by a hidden string, and nothing tells
 * which version call, classes or commands it has: it keeps NetworkInfo's, which know none.
 */
public final class InfoBean extends NetworkInfo {

    public InfoBean(String name) {
        super(name);
    }
}
