package com.ironsource.adqualitysdk.sdk.webview;

import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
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
        commandHandler = new DelegatingWebViewClient(WebViewClientHelper.resolveWebViewClient(view), new ObservingClient());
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

    /**
     * The primary client of the wrapper. It only observes: where WebViewClient's default would
     * answer the platform it does nothing, so the app's client gives the only answer.
     */
    private static final class ObservingClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }
    }
}
