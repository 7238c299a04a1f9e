/*
 * Keeps a registry of WebViews, each paired with its own TrackingSession in a weak-keyed map, and
 * watches those views for readiness. track creates the session, attaches a per-session listener,
 * runs an immediate check and registers for layout changes. Later checks happen again on each
 * layout change or target registration. When scanning is enabled and a session reports ready, the
 * view is handed to the ViewObserver. init must run before tracking starts, because checks use the
 * observer that init creates. clearAll detaches everything and resets the registry.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the options type that injectData and cleanData cast to before delegating, and the type that
 * subclasses return from wrapView.
 */
public abstract class WebViewTracker<T> extends BaseTracker implements View.OnLayoutChangeListener {

    /**
     * Holds one listener per WebView passed to track, in the order they were tracked. clearAll
     * releases each of them from every session.
     */
    private List<TrackingListener> listeners = new ArrayList();
    private boolean scanEnabled;
    /**
     * The primary session is the first one created since the last clearAll; getWebView and
     * getTrackingData read from it.
     */
    private TrackingSession session;
    /**
     * Weak keys let a WebView drop out of the registry once nothing else references it strongly.
     */
    private Map<WebView, TrackingSession> sessions = new WeakHashMap();
    private String trackingTag;
    boolean reportAll;
    List<String> allowedUrls;
    private ViewObserver viewObserver;
    // Counters driving the opaque branch checks throughout this class.
    static int stateCounter = 1;
    static int stateIndex = 0;
    private static long xorKey = -1356093769451569962L;

    /**
     * Casts the untyped arguments and forwards to fillFields, which adds the attached flag before
     * the base class writes its data.
     */
    @Override
    public final void injectData(JSONObject root, Object target, Object options) {
        int i = stateIndex + 69;
        stateCounter = i % 128;
        int i2 = i % 2;
        fillFields(root, (WebView) target, (T) options);
        int i3 = stateCounter + 123;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 42 / 0;
        }
    }

    /**
     * Mirrors injectData: casts the arguments and lets stripFields remove the attached flag before
     * the base class cleanup.
     */
    @Override
    public final void cleanData(JSONObject out, Object target, Object options) {
        boolean z;
        int i = stateIndex + 49;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            z = false;
        } else {
            z = true;
        }
        stripFields(out, (WebView) target, (T) options);
        if (z) {
            int i2 = 75 / 0;
        }
    }

    /**
     * Sets scanEnabled, which gates every readiness check, and builds the ViewObserver that
     * checkWebView uses. Calling track before this leaves scanning off.
     */
    final void init(String trackingTag, List<String> allowedUrls, boolean adQualityEngaged, boolean reportAll, boolean isDebugEnabled) {
        this.scanEnabled = adQualityEngaged;
        this.viewObserver = new ViewObserver(trackingTag, isDebugEnabled);
        this.reportAll = reportAll;
        this.allowedUrls = allowedUrls;
        int i = stateIndex + 103;
        stateCounter = i % 128;
        int i2 = i % 2;
    }

    public final void clearAll() {
        int i = stateCounter + 105;
        stateIndex = i % 128;
        Iterator<WebView> it = this.sessions.keySet().iterator();
        if (i % 2 != 0) {
            int i4 = 81 / 0;
        }
        while (it.hasNext()) {
            int i3 = stateCounter + 117;
            stateIndex = i3 % 128;
            WebView target = it.next();
            target.removeOnLayoutChangeListener(this);
            TrackingSession trackingSession = this.sessions.get(target);
            if (i3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            // Every listener is released from every session, not only the one it was created for.
            for (TrackingListener listener : this.listeners) {
                int i2 = stateIndex + 29;
                stateCounter = i2 % 128;
                trackingSession.release(listener);
                if (i2 % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            }
        }
        // Clearing the primary session here means the next tracked WebView becomes the new
        // primary.
        this.listeners.clear();
        this.session = null;
        this.sessions.clear();
    }

    /**
     * Returns null until something has been tracked and again after clearAll.
     */
    public final WebView getWebView() {
        int i = stateIndex + 89;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (this.session == null) {
            return null;
        }
        int i2 = stateIndex + 27;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        WebView webView = this.session.getWebView();
        int i4 = stateIndex + 41;
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 75 / 0;
        }
        return webView;
    }

    /**
     * Gives the CommandHandler of the primary session, or null when no session exists.
     */
    final CommandHandler getTrackingData() {
        int i = stateCounter + 55;
        stateIndex = i % 128;
        int i2 = i % 2;
        if (!(this.session != null)) {
            int i3 = stateIndex + 49;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
        return this.session.getCommandHandler();
    }

    public final void track(WebView target) {
        int i = stateCounter + 121;
        stateIndex = i % 128;
        int i1 = i % 2;
        // A null target is ignored, and so is a WebView that is already tracked, so each view gets
        // exactly one session and one listener.
        if (target != null && !this.sessions.containsKey(target)) {
            TrackingSession trackingSession = TrackingSession.create(target,
                    decode("", 48646 - android.os.Process.getGidForName("")).intern());
            if (this.session == null) {
                int i2 = stateCounter;
                int i3 = i2 + 83;
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                this.session = trackingSession;
                int i5 = i2 + 91;
                stateIndex = i5 % 128;
                int i6 = i5 % 2;
            }
            // The map entry must exist before checkWebView, which looks the session up by view.
            this.sessions.put(target, trackingSession);
            TrackingListener listener = createListener(trackingSession);
            this.listeners.add(listener);
            trackingSession.attach(listener);
            // Runs an immediate check, so a view that is already ready is observed without waiting
            // for a layout change.
            checkWebView(target);
            target.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Only tracked WebViews are re-checked; other views and untracked WebViews return without
     * doing anything.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i9 = stateIndex;
        stateCounter = (i9 + 125) % 128;
        if (!(view instanceof WebView)) {
            return;
        }
        int i10 = i9 + 17;
        stateCounter = i10 % 128;
        try {
            WebView webView = (WebView) view;
            boolean tracked = this.sessions.containsKey(webView);
            if (i10 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            if (!tracked) {
                return;
            }
            checkWebView(webView);
        } catch (Throwable th) {
            // Any failure during the check is passed to ErrorReporter with the caught Throwable
            // instead of propagating into the layout pass.
            String tag = decode("", View.MeasureSpec.getMode(0) + 60493).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(tag,
                    decode("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 5350).intern(),
                    th, false);
            return;
        }
        int i11 = stateCounter + 115;
        stateIndex = i11 % 128;
        int i12 = i11 % 2;
    }

    /**
     * A null list is a no-op. Duplicates within the list, or views already tracked, are skipped by
     * track.
     */
    public final void trackAll(List<WebView> webViews) {
        int i = stateIndex + 65;
        stateCounter = i % 128;
        if (webViews != null) {
            int i3 = stateCounter + 15;
            stateIndex = i3 % 128;
            Iterator<WebView> it = webViews.iterator();
            int i4 = stateCounter + 39;
            stateIndex = i4 % 128;
            while (it.hasNext()) {
                track(it.next());
            }
        }
    }

    /**
     * The listener re-runs the readiness check for its session's WebView whenever a target
     * registers. It does nothing if the session no longer returns a view.
     */
    private TrackingListener createListener(final TrackingSession trackingSession) {
        TrackingListener listener = new TrackingListener() {
            public void onTargetRegistered(CommandHandler commandHandler, String tag) {
                WebView webView = trackingSession.getWebView();
                if (webView != null) {
                    checkWebView(webView);
                }
            }
        };
        int i = stateCounter + 51;
        stateIndex = i % 128;
        int i2 = i % 2;
        return listener;
    }

    /**
     * Callers only pass views already present in sessions, so the lookup finds a session.
     */
    private void checkWebView(WebView target) {
        TrackingSession trackingSession = this.sessions.get(target);
        if (this.scanEnabled) {
            int i = stateIndex + 67;
            stateCounter = i % 128;
            int i2 = i % 2;
            // Nothing happens unless scanning is on and the session reports ready.
            if ((trackingSession.isReady() ? '!' : 'Y') == '!') {
                // If the view's WebViewClient is not wrapped, the session is reset before the view
                // is observed. A wrapped client skips the reset but is still observed.
                if (!WebViewClientHelper.isWebViewClientWrapped(target)) {
                    int i3 = stateIndex + 97;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    trackingSession.reset();
                    if (i4 == 0) {
                        Object[] objArr = null;
                        int length = objArr.length;
                    }
                }
                onWebViewReady(target);
            }
        }
    }

    /**
     * Hands a ready WebView to the observer created in init.
     */
    private void onWebViewReady(WebView view) {
        int i = stateCounter + 31;
        stateIndex = i % 128;
        int i2 = i % 2;
        this.viewObserver.observe(view);
        int i3 = stateIndex + 13;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    abstract T wrapView(WebView webView);

    /**
     * URL-decodes the input and parses it as JSON. An empty decoded string gives an empty
     * JSONObject. Any exception is logged as a warning and also gives an empty JSONObject, so
     * callers never receive null.
     */
    private static JSONObject parseParams(String json) {
        int i = stateCounter + 99;
        stateIndex = i % 128;
        int i2 = i % 2;
        try {
            String decoded = URLDecoder.decode(json,
                    decode("", 18401 - TextUtils.getTrimmedLength("")).intern());
            if (!TextUtils.isEmpty(decoded)) {
                return new JSONObject(decoded);
            }
        } catch (Exception e) {
            AdQualityLogger.logWarningWithThrowable(
                    decode("", View.MeasureSpec.getSize(0) + 60493).intern(),
                    decode("", TextUtils.indexOf("", '0', 0, 0) + 15414).intern(), e);
        }
        JSONObject emptyParams = new JSONObject();
        int i3 = stateIndex + 89;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return emptyParams;
    }

    public final void setTrackingTag(String tag) {
        int i = stateIndex;
        stateCounter = (i + 71) % 128;
        this.trackingTag = tag;
        int i2 = i + 97;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Returns the same tag for every target; the argument is not consulted.
     */
    @Override
    public final String getTrackingTag(Object target) {
        int i = stateCounter + 55;
        stateIndex = i % 128;
        if (!(i % 2 != 0)) {
            return this.trackingTag;
        }
        String str = this.trackingTag;
        Object[] objArr = null;
        int length = objArr.length;
        return str;
    }

    /**
     * Writes whether the view has a window token. A view with a non-null token gives
     * attached=true, one with a null token gives false, and a null view writes nothing.
     */
    private static void putAttachedState(JSONObject info, WebView view) {
        int i = stateIndex + 107;
        stateCounter = i % 128;
        if (view != null) {
            int i2 = stateCounter + 61;
            stateIndex = i2 % 128;
            IBinder windowToken = view.getWindowToken();
            boolean attached = false;
            if (windowToken != null) {
                int i3 = stateCounter + 27;
                stateIndex = i3 % 128;
                attached = true;
            }
            try {
                info.put(JsonKeys.attachedKey, attached);
            } catch (JSONException e) {
                // the attached flag is left out when it cannot be written
            }
        }
    }

    /**
     * The attached flag is written before super.injectData runs, so base-class data is added to a
     * root that already holds it.
     */
    public final void fillFields(JSONObject root, WebView target, T options) {
        int i = stateCounter + 123;
        stateIndex = i % 128;
        int i2 = i % 2;
        putAttachedState(root, target);
        super.injectData(root, target, options);
        int i3 = stateIndex + 41;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 15 / 0;
        }
    }

    /**
     * Removes only the key that fillFields added, then leaves the rest of the cleanup to the base
     * class.
     */
    private void stripFields(JSONObject out, WebView view, T options) {
        int i = stateIndex + 79;
        stateCounter = i % 128;
        int i1 = i % 2;
        out.remove(JsonKeys.attachedKey);
        super.cleanData(out, view, options);
        int i2 = stateIndex + 95;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String s, int i) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // The loop state lives in shared static fields, so the lock keeps concurrent calls from
        // overwriting each other's position and multiplier.
        synchronized (DecoderState.lock) {
            DecoderState.multiplier = i;
            char[] decoded = new char[chars.length];
            DecoderState.position = 0;
            while (DecoderState.position < chars.length) {
                // Each character is XORed with its index times the multiplier and with xorKey,
                // then narrowed back to a char.
                decoded[DecoderState.position] = (char) (int) (chars[DecoderState.position]
                        ^ DecoderState.position * DecoderState.multiplier ^ xorKey);
                DecoderState.position++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
