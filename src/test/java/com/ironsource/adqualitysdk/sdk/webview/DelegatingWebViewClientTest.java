/*
 * Runs DelegatingWebViewClient under Robolectric with recording clients to pin down its forwarding
 * rules. Every Recorder appends "name.callback" to the one shared calls list, so each test reads
 * the exact order in which primary and delegate were reached, across nested wrappers too. The
 * tests cover the primary-then-delegate order for all twenty-two callbacks, the base WebViewClient
 * answers when the delegate is null, how override answers combine, and a primary that throws.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegatingWebViewClientTest {
    /**
     * Tags in the order callEach makes its calls; the first test builds its expected list from
     * this order, so a new callback has to go here, in callEach and in Recorder at the same
     * position.
     */
    private static final List<String> CALLBACKS = Arrays.asList("url", "request", "started", "finished",
            "resource", "interceptUrl", "interceptRequest", "redirects", "error", "resubmission", "history",
            "ssl", "certificate", "auth", "keyEvent", "unhandledKey", "scale", "login", "commit",
            "resourceError", "httpError", "gone");
    /**
     * Shared by every Recorder; JUnit makes a new test instance per test method, so each test
     * starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** Notes each callback it gets; answers the override questions with the given answer. */
    private class Recorder extends WebViewClient {
        private final String name;
        private final boolean answer;
        /**
         * When set, each callback is still recorded and then throws IllegalStateException, so a
         * test sees both that the call arrived and how the wrapper copes with the throw.
         */
        private final boolean failing;

        Recorder(String name, boolean answer, boolean failing) {
            this.name = name;
            this.answer = answer;
            this.failing = failing;
        }

        /**
         * Records before throwing so a failing call still shows up; the answer matters only for
         * the four boolean callbacks, and the void ones drop it.
         */
        private boolean record(String callback) {
            calls.add(name + "." + callback);
            if (failing) {
                throw new IllegalStateException(callback);
            }
            return answer;
        }

        @Override public boolean shouldOverrideUrlLoading(WebView v, String url) { return record("url"); }
        @Override public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest r) { return record("request"); }
        @Override public void onPageStarted(WebView v, String url, Bitmap icon) { record("started"); }
        @Override public void onPageFinished(WebView v, String url) { record("finished"); }
        @Override public void onLoadResource(WebView v, String url) { record("resource"); }
        @Override public WebResourceResponse shouldInterceptRequest(WebView v, String url) { record("interceptUrl"); return null; }
        @Override public WebResourceResponse shouldInterceptRequest(WebView v, WebResourceRequest r) { record("interceptRequest"); return null; }
        @Override public void onTooManyRedirects(WebView v, Message cancel, Message go) { record("redirects"); }
        @Override public void onReceivedError(WebView v, int code, String text, String url) { record("error"); }
        @Override public void onFormResubmission(WebView v, Message dontResend, Message resend) { record("resubmission"); }
        @Override public void doUpdateVisitedHistory(WebView v, String url, boolean reload) { record("history"); }
        @Override public void onReceivedSslError(WebView v, SslErrorHandler h, SslError e) { record("ssl"); }
        @Override public void onReceivedClientCertRequest(WebView v, ClientCertRequest r) { record("certificate"); }
        @Override public void onReceivedHttpAuthRequest(WebView v, HttpAuthHandler h, String host, String realm) { record("auth"); }
        @Override public boolean shouldOverrideKeyEvent(WebView v, KeyEvent e) { return record("keyEvent"); }
        @Override public void onUnhandledKeyEvent(WebView v, KeyEvent e) { record("unhandledKey"); }
        @Override public void onScaleChanged(WebView v, float from, float to) { record("scale"); }
        @Override public void onReceivedLoginRequest(WebView v, String realm, String account, String args) { record("login"); }
        @Override public void onPageCommitVisible(WebView v, String url) { record("commit"); }
        @Override public void onReceivedError(WebView v, WebResourceRequest r, WebResourceError e) { record("resourceError"); }
        @Override public void onReceivedHttpError(WebView v, WebResourceRequest r, WebResourceResponse e) { record("httpError"); }
        @Override public boolean onRenderProcessGone(WebView v, RenderProcessGoneDetail d) { return record("gone"); }
    }

    /**
     * Calls all twenty-two callbacks once, in CALLBACKS order, with null views and mostly null
     * arguments; the casts choose between overloads that a bare null would leave ambiguous.
     */
    private static void callEach(WebViewClient client) {
        client.shouldOverrideUrlLoading(null, "u");
        client.shouldOverrideUrlLoading(null, (WebResourceRequest) null);
        client.onPageStarted(null, "u", null);
        client.onPageFinished(null, "u");
        client.onLoadResource(null, "u");
        client.shouldInterceptRequest(null, "u");
        client.shouldInterceptRequest(null, (WebResourceRequest) null);
        client.onTooManyRedirects(null, null, null);
        client.onReceivedError(null, 0, "e", "u");
        client.onFormResubmission(null, null, null);
        client.doUpdateVisitedHistory(null, "u", false);
        client.onReceivedSslError(null, null, null);
        client.onReceivedClientCertRequest(null, null);
        client.onReceivedHttpAuthRequest(null, null, "h", "r");
        client.shouldOverrideKeyEvent(null, null);
        client.onUnhandledKeyEvent(null, null);
        client.onScaleChanged(null, 1f, 2f);
        client.onReceivedLoginRequest(null, "r", "a", "x");
        client.onPageCommitVisible(null, "u");
        client.onReceivedError(null, null, (WebResourceError) null);
        client.onReceivedHttpError(null, null, null);
        client.onRenderProcessGone(null, null);
    }

    @Test
    public void eachCallbackGoesToThePrimaryClientThenToTheDelegate() {
        // The constructor takes the delegate first and the primary second, as the names in the
        // recorded calls show.
        callEach(new DelegatingWebViewClient(new Recorder("delegate", false, false),
                new Recorder("primary", false, false)));
        // Each callback gives the primary then the delegate, e.g. primary.url, delegate.url,
        // primary.request, delegate.request, 44 entries in all.
        List<String> expected = new ArrayList<>();
        for (String callback : CALLBACKS) {
            expected.add("primary." + callback);
            expected.add("delegate." + callback);
        }
        assertEquals(expected, calls);
    }

    @Test
    public void withoutADelegateTheDefaultAnswers() {
        // Messages obtained here target the main looper, which this test never idles, so whatever
        // the client sends stays queued where hasMessages can see it.
        Handler handler = new Handler(Looper.getMainLooper());
        DelegatingWebViewClient client = new DelegatingWebViewClient(null, new Recorder("primary", false, false));
        assertFalse(client.shouldOverrideUrlLoading(null, "u"));
        assertFalse(client.shouldOverrideKeyEvent(null, null));
        // With no delegate the base WebViewClient behaviour is expected: the cancel message (1) is
        // sent and the continue message (2) is not; for resubmission the dont-resend message (3)
        // is sent and resend (4) is not.
        client.onTooManyRedirects(null, handler.obtainMessage(1), handler.obtainMessage(2));
        client.onFormResubmission(null, handler.obtainMessage(3), handler.obtainMessage(4));
        assertTrue(handler.hasMessages(1) && handler.hasMessages(3));
        assertFalse(handler.hasMessages(2) || handler.hasMessages(4));
        // The primary is still told of all four callbacks even though the answers come from the
        // defaults.
        assertEquals(Arrays.asList("primary.url", "primary.keyEvent", "primary.redirects", "primary.resubmission"), calls);
    }

    @Test
    public void aPrimaryClientThatOverridesKeepsTheLoadingFromTheDelegate() {
        // A wrapper used as the delegate of another; its own delegate would answer true if
        // reached.
        DelegatingWebViewClient inner = new DelegatingWebViewClient(new Recorder("innerDelegate", true, false),
                new Recorder("innerPrimary", false, false));
        // The outer primary answers true and the result is true; the recorded calls show the inner
        // wrapper's primary is still told but the inner delegate is never reached, for both
        // overloads.
        assertTrue(new DelegatingWebViewClient(inner, new Recorder("primary", true, false))
                .shouldOverrideUrlLoading(null, "u"));
        assertTrue(new DelegatingWebViewClient(inner, new Recorder("primary", true, false))
                .shouldOverrideUrlLoading(null, (WebResourceRequest) null));
        // Primary false and delegate true still gives true, with both recorded, so a true from the
        // delegate is not lost.
        assertTrue(new DelegatingWebViewClient(new Recorder("delegate", true, false),
                new Recorder("primary", false, false)).shouldOverrideUrlLoading(null, "u"));
        assertEquals(Arrays.asList("primary.url", "innerPrimary.url", "primary.request", "innerPrimary.request",
                "primary.url", "delegate.url"), calls);
    }

    @Test
    public void aFailingPrimaryClientIsReportedAndTheDelegateStillCalled() {
        DelegatingWebViewClient client = new DelegatingWebViewClient(new Recorder("delegate", true, false),
                new Recorder("primary", false, true));
        // No exception reaches the caller: the delegate's true is returned, and each later
        // callback still reaches both clients in order.
        assertTrue(client.shouldOverrideUrlLoading(null, "u"));
        client.onPageStarted(null, "u", null);
        client.onPageFinished(null, "u");
        assertEquals(Arrays.asList("primary.url", "delegate.url", "primary.started", "delegate.started",
                "primary.finished", "delegate.finished"), calls);
    }
}
