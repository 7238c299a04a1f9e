package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracking of one web view. Once the web view is in a window the session can wrap its
 * client in a DelegatingWebViewClient, the command handler through which scripts reach the
 * clients, and tell its listeners under its tag.
 */
final class TrackingSession {
    private final WeakReference<WebView> webView;
    private final String tag;
    private final List<TrackingListener> listeners = new ArrayList<>();
    private DelegatingWebViewClient commandHandler;

    private TrackingSession(WebView webView, String tag) {
        this.webView = new WeakReference<>(webView);
        this.tag = tag;
    }

    static TrackingSession create(WebView webView, String tag) {
        return new TrackingSession(webView, tag);
    }

    void attach(TrackingListener listener) {
        listeners.add(listener);
    }

    void release(TrackingListener listener) {
        listeners.remove(listener);
    }

    boolean isReady() {
        WebView view = webView.get();
        return view != null && view.getWindowToken() != null;
    }

    /**
     * Wraps the web view's present client again, as the delegate of a new DelegatingWebViewClient.
     */
    void reset() {
        WebView view = webView.get();
        commandHandler = new DelegatingWebViewClient(WebViewClientHelper.resolveWebViewClient(view), new WebViewClient());
        view.setWebViewClient(commandHandler);
        for (TrackingListener listener : new ArrayList<>(listeners)) {
            listener.onTargetRegistered(commandHandler, tag);
        }
    }

    WebView getWebView() {
        return webView.get();
    }

    CommandHandler getCommandHandler() {
        return commandHandler;
    }
}
