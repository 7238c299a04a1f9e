package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebChromeClient;

/**
 * The chrome client that WebViewClientHelper's probes set, built like DelegatingWebViewClient
 * from a delegate and a primary client. The probes only look for it in the web view.
 */
public class WebChromeClientWrapper extends WebChromeClient {
    private final WebChromeClient delegate;
    private final WebChromeClient primaryClient;

    public WebChromeClientWrapper(WebChromeClient delegate, WebChromeClient primaryClient) {
        this.delegate = delegate;
        this.primaryClient = primaryClient;
    }
}
