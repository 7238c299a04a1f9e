/*
 * Exercises WebViewTracker under Robolectric through a subclass whose wrapView returns the WebView
 * itself. The tests cover which view is current as views are tracked and cleared, and the wrapping
 * of a view's WebViewClient once it is laid out in an activity's window and again after the app
 * replaces the client. They also check that calls carrying a platform handler still reach the
 * app's own client, and the JSON keys the tracker adds and then removes.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackerTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static WebViewTracker<Object> tracker(boolean scanning) {
        WebViewTracker<Object> tracker = new WebViewTracker<Object>() {
            @Override
            Object wrapView(WebView webView) {
                return webView;
            }
        };
        // The third argument is the flag each test chooses; only the tests that pass true expect
        // the client to be wrapped after layout.
        tracker.init("test", null, scanning, false, false);
        return tracker;
    }

    /**
     * requestLayout only schedules a layout pass, and idling the main looper runs it, so whatever
     * the tracker does on layout has happened before the next assertion.
     */
    private static void layOut(WebView view) {
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tracksEachWebViewOnceWithTheFirstOneCurrentUntilAllAreCleared() {
        WebViewTracker<Object> tracker = tracker(false);
        WebView first = new WebView(activity);
        WebView second = new WebView(activity);
        tracker.track(null);
        // The first view appears twice and the null before it is passed too; the first view is
        // still expected as current.
        tracker.trackAll(Arrays.asList(first, second, first));
        assertSame(first, tracker.getWebView());
        tracker.clearAll();
        assertNull(tracker.getWebView());
        tracker.track(second);
        assertSame(second, tracker.getWebView());
        // With the flag off and no layout, no tracking data is expected even though a view is
        // tracked.
        assertNull(tracker.getTrackingData());
    }

    @Test
    public void wrapsTheClientOfAWebViewLaidOutInAWindowAgainAfterEachLayoutChange() {
        WebViewTracker<Object> tracker = tracker(true);
        WebView view = new WebView(activity);
        WebViewClient app = new WebViewClient();
        view.setWebViewClient(app);
        tracker.track(view);
        // Tracking alone does not wrap: the app's client stays on the view until it is laid out in
        // a window.
        assertSame(app, WebViewClientHelper.resolveWebViewClient(view));
        activity.setContentView(view);
        layOut(view);
        assertTrue(WebViewClientHelper.isWebViewClientWrapped(view));
        // The tracking data is expected to be the very client now on the view, that is, the
        // wrapper.
        assertSame(view.getWebViewClient(), tracker.getTrackingData());
        WebViewClient replaced = new WebViewClient();
        // Setting a new client replaces the wrapper; the next layout is expected to wrap it again.
        view.setWebViewClient(replaced);
        layOut(view);
        assertTrue(WebViewClientHelper.isWebViewClientWrapped(view));
        tracker.clearAll();
        // After clearAll the view is no longer tracked, so a new client and a layout leave it
        // unwrapped.
        view.setWebViewClient(replaced);
        layOut(view);
        assertFalse(WebViewClientHelper.isWebViewClientWrapped(view));
    }

    @Test
    public void leavesTheAnswersToPlatformRequestsToTheAppsClient() {
        WebView view = new WebView(activity);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView v, SslErrorHandler handler, SslError error) {
                handler.proceed();
            }
        });
        tracker(true).track(view);
        activity.setContentView(view);
        layOut(view);
        // The client on the view is now the tracker's wrapper, so both calls below go through it.
        WebViewClient tracked = view.getWebViewClient();
        List<String> answers = new ArrayList<>();
        tracked.onReceivedSslError(view, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, null);
        // The wrapper must hand the handler on to the app's client, whose override calls proceed;
        // exactly one answer, proceed, is expected.
        assertEquals(Arrays.asList("proceed"), answers);
        Handler handler = new Handler(Looper.getMainLooper());
        // No assertion follows: the call, and whatever it sends to these main-looper messages when
        // the looper idles, only has to run without throwing.
        tracked.onFormResubmission(view, handler.obtainMessage(1), handler.obtainMessage(2));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void injectsItsTagAndTheAttachedStateThenCleansThem() throws Exception {
        WebViewTracker<Object> tracker = tracker(false);
        tracker.setTrackingTag("tag");
        JSONObject json = new JSONObject();
        // The view is not attached to a window, so the attached key is expected to be false.
        tracker.injectData(json, new WebView(activity), null);
        assertEquals("tag", json.getString(JsonKeys.TRACKING_TAG));
        assertFalse(json.getBoolean(JsonKeys.attachedKey));
        // cleanData removes both keys it added, leaving the object empty.
        tracker.cleanData(json, null, null);
        assertEquals(0, json.length());
    }
}
