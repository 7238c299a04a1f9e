/*
 * Connects a WebView to two WebViewClient instances, a primary client and an optional delegate.
 * Each callback calls the primary inside a catch of Throwable that reports failures through
 * ErrorReporter.report, so a failing primary never stops the delegate. The delegate or the
 * inherited default then runs, and its result is the one returned. The only primary result that
 * affects the outcome is its URL-override answer, which can send a URL down a chain of nested
 * wrappers through the two private override helpers. dispatch hands either client out by command
 * name. Two static decoders, each guarded by its own lock, build the tag and message strings
 * passed to the reporter.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Forwards every callback to the primary client first and then to the delegate,
 * falling back to the default implementation when there is no delegate
 * (onRenderProcessGone then returns true). A URL the primary client overrides
 * goes on to the delegate only when the delegate is itself a DelegatingWebViewClient.
 */
public class DelegatingWebViewClient extends WebViewClient implements Interop.Invocable, CommandHandler {
    /**
     * Starts at 1. In many methods this counter and stateIndex are rewritten as (other counter +
     * constant) % 128, so both stay within 0 to 127, and the parity of a freshly computed value
     * picks between two branches. Both fields are static and updated without a lock, so all
     * instances and threads share them.
     */
    private static int opCounter = (1 % 2);

    /**
     * XOR mask that decryptString mixes into every character. The XOR is computed as a long and
     * then cast to char, so only the low 16 bits of this value reach the output.
     */
    private static long decodeKey = 4005835574305466146L;
    /**
     * Secondary client. It may be null, and then each callback falls back to the inherited
     * WebViewClient behaviour. The constructor is the only code shown that sets it. dispatch can
     * also hand it out.
     */
    private WebViewClient delegate;
    /**
     * Dereferenced with no null check in every callback. Each of those calls sits inside a catch
     * of Throwable, so a null primary produces one reported error per callback rather than a
     * crash, and the delegate or default still runs.
     */
    private WebViewClient primaryClient;
    /**
     * Second shared counter, which starts at 0 as the default for a static int. It is paired with
     * opCounter.
     */
    private static int stateIndex;
    /**
     * Read only through a clone in decodeBlocks. There, positions 0 to 15 supply the sixteen round
     * values and positions 16 and 17 the two final XOR values for each block.
     */
    private static int[] decodeTable = {};

    /**
     * Stores both references exactly as given, with no null check. Either one may be null, with
     * the effects described at the fields.
     */
    public DelegatingWebViewClient(WebViewClient delegate, WebViewClient primaryClient) {
        this.delegate = delegate;
        this.primaryClient = primaryClient;
    }

    /**
     * Returns the delegate field unchanged. Only dispatch calls it, and the counter updates around
     * the read do not alter the returned reference.
     */
    private WebViewClient getDelegate() {
        int counter = stateIndex;
        int next = counter + 83;
        opCounter = next % 128;
        WebViewClient webViewClient = this.delegate;
        int after = counter + 47;
        opCounter = after % 128;
        return webViewClient;
    }

    /**
     * Returns the primary client field. dispatch calls it for command 1.
     */
    private WebViewClient getPrimaryClient() {
        int next = stateIndex + 17;
        opCounter = next % 128;
        WebViewClient webViewClient = this.primaryClient;
        if (next % 2 == 0) {
            ((DelegatingWebViewClient) null).superHashCode();
        }
        return webViewClient;
    }

    /**
     * Treats a null delegate, or one whose runtime class is exactly WebViewClient, as adding
     * nothing, so the string-URL override path goes straight to the inherited default. The test
     * uses getClass().equals rather than instanceof, so any subclass, including an anonymous one,
     * gets past this check.
     */
    private boolean isDelegateCustom() {
        WebViewClient client = this.delegate;
        if (client != null) {
            int next = stateIndex + 73;
            opCounter = next % 128;
            Class<?> clientClass = client.getClass();
            if (next % 2 != 0) {
                if (clientClass.equals(WebViewClient.class)) {
                    return false;
                }
            } else {
                boolean isPlain = clientClass.equals(WebViewClient.class);
                int length = ((Object[]) null).length;
                if (isPlain) {
                    return false;
                }
            }
            int after = stateIndex + 13;
            opCounter = after % 128;
            return after % 2 != 0;
        }
        return false;
    }

    /**
     * Entry point WebView uses for the string form. It starts the chain walk with forced false, so
     * at the outermost wrapper the delegate's own decision counts whenever the primary declines.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int next = opCounter + 59;
        stateIndex = next % 128;
        boolean overrideUrlLoading = overrideUrlLoading(view, url, false);
        int after = stateIndex + 69;
        opCounter = after % 128;
        return overrideUrlLoading;
    }

    /**
     * Works in two stages. First the primary client is asked. If it returns true, or forced is
     * set, the call moves down the chain: a delegate that is itself a wrapper is re-entered with
     * forced true, and this method returns true whatever that call yields. Otherwise, if the
     * primary declines, the delegate is asked only when isDelegateCustom accepts it, and the
     * inherited default answers last.
     */
    private boolean overrideUrlLoading(WebView view, String url, boolean forced) {
        int next = stateIndex + 13;
        opCounter = next % 128;
        int parity = next % 2;
        // Leaving this block by break means one of two things: the primary neither overrode the
        // URL nor was forced, or something in the try threw. Either way, control reaches the
        // isDelegateCustom check below.
        handled: {
            try {
                // Breaking out of forward with the primary's true skips the forced test. So an
                // override by the primary and a forced call from an outer wrapper both take the
                // same chain-walking path.
                forward: {
                    if (parity == 0) {
                        boolean shouldOverrideUrlLoading = this.primaryClient.shouldOverrideUrlLoading(view, url);
                        int trap = 63 / 0;
                        if (shouldOverrideUrlLoading) {
                            break forward;
                        }
                    } else if (this.primaryClient.shouldOverrideUrlLoading(view, url)) {
                        break forward;
                    }
                    // At the outermost level forced is false, so a primary that returns false lets
                    // the delegate decide. An inner wrapper reached with forced true keeps walking
                    // the chain even when its own primary declines.
                    if (!forced) {
                        break handled;
                    }
                }
                // Example: wrapper A has delegate B, another wrapper, whose delegate is a plain
                // client C. A's primary returns true, so B is called with forced true and B's
                // primary sees the URL. B finds that C is not a wrapper and returns true at once,
                // and A then returns true. C is never asked.
                WebViewClient client = this.delegate;
                if (!(client instanceof DelegatingWebViewClient)) {
                    return true;
                }
                ((DelegatingWebViewClient) client).overrideUrlLoading(view, url, true);
            } catch (Throwable t) {
                // A Throwable from the primary or from the nested wrapper call is reported, then
                // treated as "not overridden", so the delegate check below still runs. In an inner
                // wrapper called with forced true, a throwing primary therefore leads to that
                // wrapper's own isDelegateCustom check instead of further forced walking, and the
                // outer caller ignores that answer anyway.
                ErrorReporter.report(decryptString("",
                        TextUtils.getCapsMode("", 0, 0) + 4943).intern(),
                        decryptString("",
                        View.MeasureSpec.getSize(0) + 53857).intern(), t, false);
                break handled;
            }
            int after = opCounter + 59;
            stateIndex = after % 128;
            return true;
        }
        // Reached when the primary declined at the outermost level or threw. A null delegate or a
        // plain WebViewClient skips straight to the inherited default.
        if (isDelegateCustom()) {
            int after = opCounter + 47;
            stateIndex = after % 128;
            try {
                if (after % 2 != 0) {
                    boolean shouldOverrideUrlLoading = this.delegate.shouldOverrideUrlLoading(view, url);
                    int length = ((Object[]) null).length;
                    return shouldOverrideUrlLoading;
                }
                return this.delegate.shouldOverrideUrlLoading(view, url);
            } catch (Throwable t) {
                // A delegate that throws is reported here and the inherited default supplies the
                // answer, so this path never lets a delegate exception escape to WebView.
                String tag = decryptString("",
                        4943 - ExpandableListView.getPackedPositionGroup(0L)).intern();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ErrorReporter.report(tag,
                        decryptString("",
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 42101).intern(), t,
                        false);
            }
        }
        // Default answer used when neither the forced path nor the delegate produced one.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Request form of the same two-stage walk, started with forced false. overrideRequestLoading
     * holds the differences from the string form.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int next = stateIndex + 45;
        opCounter = next % 128;
        boolean overrideRequestLoading = overrideRequestLoading(view, request, false);
        int after = stateIndex + 99;
        opCounter = after % 128;
        return overrideRequestLoading;
    }

    /**
     * Differs from overrideUrlLoading in two ways. In the forced path it returns true whether or
     * not the delegate is a wrapper, recursing only when it is. When the primary declines, it asks
     * any non-null delegate, including a plain WebViewClient, instead of filtering through
     * isDelegateCustom.
     */
    private boolean overrideRequestLoading(WebView view, WebResourceRequest request, boolean forced) {
        int next = opCounter + 27;
        stateIndex = next % 128;
        boolean odd = next % 2 != 0;
        handled: {
            try {
                forward: {
                    if (!odd) {
                        if (this.primaryClient.shouldOverrideUrlLoading(view, request)) {
                            break forward;
                        }
                    } else {
                        boolean shouldOverrideUrlLoading = this.primaryClient.shouldOverrideUrlLoading(view, request);
                        int trap = 8 / 0;
                        if (shouldOverrideUrlLoading) {
                            break forward;
                        }
                    }
                    if (!forced) {
                        break handled;
                    }
                }
                // The nested wrapper's result is ignored. An override at any level above makes
                // this wrapper return true, and a non-wrapper delegate is skipped entirely on this
                // path.
                WebViewClient client = this.delegate;
                if (client instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) client).overrideRequestLoading(view, request, true);
                }
                return true;
            } catch (Throwable t) {
                // A Throwable from the primary or from the nested call is reported, and control
                // falls through to the delegate below as if the primary had declined.
                ErrorReporter.report(decryptString("",
                        4943 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                        decodeBlocks(new int[]{},
                        TextUtils.lastIndexOf("", '0', 0) + 55).intern(), t, false);
            }
        }
        // Reached when the primary declined at the outermost level or threw. A delegate exception
        // is reported and the inherited default answers instead.
        WebViewClient client = this.delegate;
        if (client != null) {
            int after = stateIndex + 125;
            opCounter = after % 128;
            try {
                if (after % 2 == 0) {
                    boolean shouldOverrideUrlLoading = client.shouldOverrideUrlLoading(view, request);
                    ((DelegatingWebViewClient) null).superHashCode();
                    return shouldOverrideUrlLoading;
                }
                return client.shouldOverrideUrlLoading(view, request);
            } catch (Throwable t) {
                ErrorReporter.report(decryptString("",
                        4943 - TextUtils.getTrimmedLength("")).intern(),
                        decodeBlocks(new int[]{},
                        56 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), t, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Start-of-page notification. The primary's failure is contained, but the delegate call below
     * is outside any try, so an exception thrown by the delegate propagates to the caller. The
     * inherited default runs only when there is no delegate.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        int next = stateIndex + 111;
        opCounter = next % 128;
        try {
            this.primaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable t) {
            // The tag and message come from decryptString with an integer key computed from a
            // platform call. The throwable itself is passed through to the reporter with false as
            // the last argument.
            String tag = decryptString("",
                    4943 - View.combineMeasuredStates(0, 0)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decryptString("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 42576).intern(), t, false);
        }
        // Exactly one of the delegate or the inherited default runs, never both. This holds for
        // every callback that follows.
        WebViewClient client = this.delegate;
        if (client != null) {
            int after = stateIndex + 69;
            opCounter = after % 128;
            client.onPageStarted(view, url, favicon);
            return;
        }
        super.onPageStarted(view, url, favicon);
        int after = stateIndex + 11;
        opCounter = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The primary is told first and its failure is reported. Then the delegate, unguarded, or the
     * inherited default handles the finished page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            this.primaryClient.onPageFinished(view, url);
            int next = stateIndex + 123;
            opCounter = next % 128;
        } catch (Throwable t) {
            String tag = decryptString("",
                    4943 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag,
                    decryptString("",
                    59981 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(), t,
                    false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            client.onPageFinished(view, url);
            int after = opCounter + 109;
            stateIndex = after % 128;
            if (after % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        super.onPageFinished(view, url);
    }

    /**
     * Runs once per resource WebView loads, so a primary that keeps throwing is reported again for
     * each resource. The delegate call is left unguarded.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        int next = stateIndex + 9;
        opCounter = next % 128;
        try {
            if (next % 2 != 0) {
                this.primaryClient.onLoadResource(view, url);
            } else {
                this.primaryClient.onLoadResource(view, url);
                int trap = 94 / 0;
            }
        } catch (Throwable t) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorReporter.report(decryptString("",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 4942).intern(),
                    decodeBlocks(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 35).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onLoadResource(view, url);
            return;
        }
        int after = stateIndex + 1;
        opCounter = after % 128;
        client.onLoadResource(view, url);
    }

    /**
     * The primary's WebResourceResponse is discarded, and only the delegate's response, or the
     * inherited default's, is returned. Example: the primary returns a response and the delegate
     * is null. The result is what super returns, which in WebViewClient is null, so WebView loads
     * the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            this.primaryClient.shouldInterceptRequest(view, url);
            int next = opCounter + 9;
            stateIndex = next % 128;
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 4943).intern(),
                    decodeBlocks(new int[]{},
                    TextUtils.lastIndexOf("", '0', 0) + 44).intern(), t, false);
        }
        // The delegate's response, which may be null, is returned as-is.
        WebViewClient client = this.delegate;
        if (client != null) {
            int next = opCounter + 65;
            stateIndex = next % 128;
            WebResourceResponse response = client.shouldInterceptRequest(view, url);
            int after = stateIndex + 115;
            opCounter = after % 128;
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * As in the string form, the primary only observes the request. Its response is dropped, and
     * the delegate or the inherited default decides what WebView receives.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        int next = opCounter + 15;
        stateIndex = next % 128;
        try {
            if (next % 2 != 0) {
                this.primaryClient.shouldInterceptRequest(view, request);
                int length = ((Object[]) null).length;
            } else {
                this.primaryClient.shouldInterceptRequest(view, request);
            }
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    MotionEvent.axisFromString("") + 4944).intern(),
                    decodeBlocks(new int[]{},
                    TextUtils.indexOf("", "", 0, 0) + 43).intern(), t, false);
        }
        // Without a delegate the inherited default answers. Otherwise the delegate's response is
        // returned as-is.
        WebViewClient client = this.delegate;
        if (client == null) {
            return super.shouldInterceptRequest(view, request);
        }
        int before = opCounter + 119;
        stateIndex = before % 128;
        WebResourceResponse response = client.shouldInterceptRequest(view, request);
        int after = stateIndex + 7;
        opCounter = after % 128;
        return response;
    }

    /**
     * The same cancelMsg and continueMsg objects go first to the primary and then to the delegate
     * or default, so both can act on the same pair of messages.
     */
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            this.primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable t) {
            String tag = decryptString("",
                    TextUtils.indexOf("", "", 0, 0) + 4943).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag,
                    decryptString("",
                    36607 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(), t,
                    false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            int next = stateIndex + 39;
            opCounter = next % 128;
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
            int after = opCounter + 65;
            stateIndex = after % 128;
            return;
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * Legacy error callback. The code, description and failing URL reach both clients unchanged.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        int next = stateIndex + 17;
        opCounter = next % 128;
        try {
            if (next % 2 == 0) {
                this.primaryClient.onReceivedError(view, errorCode, description, failingUrl);
                int length = ((Object[]) null).length;
            } else {
                this.primaryClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    4943 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    decryptString("",
                    12323 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            int after = stateIndex + 101;
            opCounter = after % 128;
            if (after % 2 == 0) {
                client.onReceivedError(view, errorCode, description, failingUrl);
                int length = ((Object[]) null).length;
                return;
            }
            client.onReceivedError(view, errorCode, description, failingUrl);
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Unlike the other callbacks, the delegate or default call here is wrapped in a catch of Error
     * only. An Error is reported and the method returns early, while a RuntimeException from the
     * delegate or default still propagates.
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            this.primaryClient.onFormResubmission(view, dontResend, resend);
            int next = stateIndex + 119;
            opCounter = next % 128;
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    4943 - Drawable.resolveOpacity(0, 0)).intern(),
                    decryptString("",
                    58693 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), t, false);
        }
        // With no delegate, the inherited default receives both Message objects.
        WebViewClient client = this.delegate;
        if (client == null) {
            try {
                super.onFormResubmission(view, dontResend, resend);
            } catch (Error e) {
                ErrorReporter.report(decryptString("",
                        4943 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                        decryptString("",
                        51109 - View.combineMeasuredStates(0, 0)).intern(), e, false);
                return;
            }
            int after = stateIndex + 9;
            opCounter = after % 128;
            if (after % 2 == 0) {
                int trap = 82 / 0;
            }
            return;
        }
        // With a delegate present, only the delegate sees the two messages after the primary. Its
        // Errors are reported under the same tag and message as the default path's.
        int next = opCounter + 117;
        stateIndex = next % 128;
        try {
            client.onFormResubmission(view, dontResend, resend);
        } catch (Error e) {
            ErrorReporter.report(decryptString("",
                    4943 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                    decryptString("",
                    51109 - View.combineMeasuredStates(0, 0)).intern(), e, false);
            return;
        }
        if (next % 2 != 0) {
            ((DelegatingWebViewClient) null).superHashCode();
        }
    }

    /**
     * Notifies both clients of a history entry. isReload and the URL are forwarded unchanged.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        int next = opCounter + 21;
        stateIndex = next % 128;
        try {
            if (next % 2 == 0) {
                this.primaryClient.doUpdateVisitedHistory(view, url, isReload);
            } else {
                this.primaryClient.doUpdateVisitedHistory(view, url, isReload);
                int trap = 39 / 0;
            }
            int after = stateIndex + 5;
            opCounter = after % 128;
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    (byte) KeyEvent.getModifierMetaStateMask() + 4944).intern(),
                    decodeBlocks(new int[]{},
                    43 - Color.green(0)).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            client.doUpdateVisitedHistory(view, url, isReload);
            return;
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * The same SslErrorHandler instance goes to the primary and then to the delegate or default,
     * so both can act on one handler. With no delegate, WebViewClient's default cancels it.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            this.primaryClient.onReceivedSslError(view, handler, error);
            int next = stateIndex + 31;
            opCounter = next % 128;
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    ExpandableListView.getPackedPositionGroup(0L) + 4943).intern(),
                    decodeBlocks(new int[]{},
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 39).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onReceivedSslError(view, handler, error);
            return;
        }
        int after = stateIndex + 41;
        opCounter = after % 128;
        client.onReceivedSslError(view, handler, error);
        if (after % 2 == 0) {
            ((DelegatingWebViewClient) null).superHashCode();
        }
    }

    /**
     * The same ClientCertRequest is shared between the primary and the delegate or default, as
     * with the SSL handler.
     */
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        int next = stateIndex + 77;
        opCounter = next % 128;
        try {
            if (next % 2 != 0) {
                this.primaryClient.onReceivedClientCertRequest(view, request);
            } else {
                this.primaryClient.onReceivedClientCertRequest(view, request);
                int trap = 47 / 0;
            }
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    View.MeasureSpec.getSize(0) + 4943).intern(),
                    decryptString("",
                    View.MeasureSpec.getSize(0) + 37337).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onReceivedClientCertRequest(view, request);
            return;
        }
        int after = stateIndex + 17;
        opCounter = after % 128;
        client.onReceivedClientCertRequest(view, request);
    }

    /**
     * Host and realm pass through unchanged, and the same HttpAuthHandler is shared by both
     * clients.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            this.primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            int next = opCounter + 89;
            stateIndex = next % 128;
        } catch (Throwable t) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(decryptString("",
                    4942 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                    decodeBlocks(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 46).intern(),
                    t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        int after = stateIndex + 1;
        opCounter = after % 128;
        client.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * The primary's boolean is ignored. The delegate's answer, or the inherited default's when
     * there is no delegate, decides whether the key event counts as consumed.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        int next = stateIndex + 105;
        opCounter = next % 128;
        try {
            if (next % 2 != 0) {
                this.primaryClient.shouldOverrideKeyEvent(view, event);
            } else {
                this.primaryClient.shouldOverrideKeyEvent(view, event);
                int trap = 73 / 0;
            }
        } catch (Throwable t) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String tag = decryptString("",
                    4944 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, decodeBlocks(new int[]{},
                    42 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                    t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            boolean handled = super.shouldOverrideKeyEvent(view, event);
            int after = opCounter + 1;
            stateIndex = after % 128;
            return handled;
        }
        int after = stateIndex + 83;
        opCounter = after % 128;
        if (after % 2 == 0) {
            boolean handled = client.shouldOverrideKeyEvent(view, event);
            int trap = 83 / 0;
            return handled;
        }
        return client.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Notification only. The primary first, then the delegate or the inherited default, each
     * receiving the same KeyEvent.
     */
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        int next = opCounter + 11;
        stateIndex = next % 128;
        try {
            if (next % 2 != 0) {
                this.primaryClient.onUnhandledKeyEvent(view, event);
                ((DelegatingWebViewClient) null).superHashCode();
            } else {
                this.primaryClient.onUnhandledKeyEvent(view, event);
            }
        } catch (Throwable t) {
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(decryptString("",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4942).intern(),
                    decodeBlocks(new int[]{}, 40 - TextUtils.indexOf("", "")).intern(),
                    t, false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            int after = opCounter + 63;
            stateIndex = after % 128;
            client.onUnhandledKeyEvent(view, event);
            if (after % 2 != 0) {
                int trap = 23 / 0;
            }
            return;
        }
        super.onUnhandledKeyEvent(view, event);
    }

    /**
     * Both scale values pass through unchanged. The primary cannot change what the delegate sees.
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        int next = stateIndex + 67;
        opCounter = next % 128;
        try {
            this.primaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    View.getDefaultSize(0, 0) + 4943).intern(),
                    decodeBlocks(new int[]{}, 35 - (android.os.Process.getThreadPriority(0) + 20 >> 6))
                    .intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            client.onScaleChanged(view, oldScale, newScale);
            return;
        }
        super.onScaleChanged(view, oldScale, newScale);
        int after = stateIndex + 121;
        opCounter = after % 128;
        if (after % 2 == 0) {
            ((DelegatingWebViewClient) null).superHashCode();
        }
    }

    /**
     * Forwards the login realm, account and args unchanged to the primary and then to the delegate
     * or the inherited default.
     */
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            this.primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4943).intern(),
                    decodeBlocks(new int[]{},
                    43 - TextUtils.getOffsetBefore("", 0)).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onReceivedLoginRequest(view, realm, account, args);
            int after = stateIndex + 93;
            opCounter = after % 128;
            return;
        }
        int next = stateIndex + 1;
        opCounter = next % 128;
        client.onReceivedLoginRequest(view, realm, account, args);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Commit-visible notification, routed in the same primary-then-delegate order with only the
     * primary guarded.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        int next = opCounter + 77;
        stateIndex = next % 128;
        try {
            this.primaryClient.onPageCommitVisible(view, url);
        } catch (Throwable t) {
            String tag = decryptString("",
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 4943).intern();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(tag,
                    decryptString("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42577).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            int after = stateIndex + 89;
            opCounter = after % 128;
            client.onPageCommitVisible(view, url);
            return;
        }
        super.onPageCommitVisible(view, url);
    }

    /**
     * Request-based error callback. The primary and then the delegate or default receive the same
     * request and error objects.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int next = opCounter + 59;
        stateIndex = next % 128;
        try {
            this.primaryClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    4942 - ExpandableListView.getPackedPositionChild(0L)).intern(),
                    decryptString("",
                    TextUtils.getCapsMode("", 0, 0) + 12323).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onReceivedError(view, request, error);
            return;
        }
        int after = stateIndex + 73;
        opCounter = after % 128;
        client.onReceivedError(view, request, error);
        int last = stateIndex + 85;
        opCounter = last % 128;
    }

    /**
     * HTTP error responses reach the primary and then the delegate or default. The delegate call
     * is unguarded.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            this.primaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4943).intern(),
                    decodeBlocks(new int[]{},
                    40 - TextUtils.getCapsMode("", 0, 0)).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client == null) {
            super.onReceivedHttpError(view, request, errorResponse);
            return;
        }
        int next = stateIndex + 111;
        opCounter = next % 128;
        client.onReceivedHttpError(view, request, errorResponse);
        int after = stateIndex + 103;
        opCounter = after % 128;
        if (after % 2 != 0) {
            return;
        }
        int trap = 10 / 0;
    }

    /**
     * Only the delegate's answer can be returned. The primary is told about the lost render
     * process, but its return value is discarded and cannot decide whether the loss counts as
     * handled.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        int next = stateIndex + 73;
        opCounter = next % 128;
        try {
            if (next % 2 != 0) {
                this.primaryClient.onRenderProcessGone(view, detail);
            } else {
                this.primaryClient.onRenderProcessGone(view, detail);
                int trap = 11 / 0;
            }
        } catch (Throwable t) {
            ErrorReporter.report(decryptString("",
                    KeyEvent.normalizeMetaState(0) + 4943).intern(),
                    decodeBlocks(new int[]{},
                    40 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), t, false);
        }
        WebViewClient client = this.delegate;
        if (client != null) {
            int after = opCounter + 103;
            stateIndex = after % 128;
            boolean handled = client.onRenderProcessGone(view, detail);
            if (after % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int last = stateIndex + 107;
            opCounter = last % 128;
            return handled;
        }
        return true;
    }

    /**
     * Resolves a command name. A hashCode match is tested first and then confirmed with equals
     * against a string from decryptString, so a name that merely collides on hash still yields
     * null. Command 0 returns the delegate, command 1 the primary, and an unmatched name returns
     * null. A null name throws at hashCode.
     */
    @Override
    public final Object dispatch(String name, List<Object> args, CallContext context) {
        int next = opCounter + 47;
        stateIndex = next % 128;
        // -1 stands for "no name matched" and leads to the null result below.
        int command = -1;
        int hashCode = name.hashCode();
        if (hashCode != 368095040) {
            if (hashCode == 381550901
                    && name.equals(decryptString("",
                    61483 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                command = 0;
            }
        } else if (name.equals(decryptString("",
                10223 - TextUtils.indexOf("", "")).intern())) {
            int after = stateIndex + 91;
            opCounter = after % 128;
            command = (after % 2 == 0 ? 1 : 0) ^ 1;
        }
        if (command != 0) {
            if (command != 1) {
                int last = opCounter + 79;
                stateIndex = last % 128;
                return null;
            }
            return getPrimaryClient();
        }
        return getDelegate();
    }

    // Decodes an obfuscated string literal with a position-dependent XOR.
    private static String decryptString(String encoded, int key) {
        // A null input leaves charArray null, which fails at charArray.length inside the lock.
        char[] charArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // key and index are static fields of StringCipherState, so this lock serialises every
        // decode that touches them.
        synchronized (StringCipherState.lock) {
            StringCipherState.key = key;
            char[] res = new char[charArray.length];
            StringCipherState.index = 0;
            while (StringCipherState.index < charArray.length) {
                // Each output char is the input char XORed with (index * key) ^ decodeKey,
                // computed as a long and cut to 16 bits. For key 4943, index 2 uses the low 16
                // bits of 9886 ^ decodeKey, so equal input chars at different positions decode
                // differently.
                res[StringCipherState.index] = (char) (charArray[StringCipherState.index] ^ (StringCipherState.index * StringCipherState.key ^ decodeKey));
                StringCipherState.index++;
            }
            return new String(res);
        }
    }

    // Decodes an obfuscated string literal stored as 32-bit block pairs.
    private static String decodeBlocks(int[] in, int length) {
        // left, right and index are static fields of BlockCipher, hence one lock around the whole
        // decode.
        synchronized (BlockCipher.lock) {
            char[] key = new char[4];
            // Holds two chars per input int. Each step reads in[index] and in[index + 1], so the
            // input needs an even length.
            char[] res = new char[in.length << 1];
            // Works on a clone, so prepare and the rounds act on a private copy and the static
            // table is unaffected.
            int[] S = decodeTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < in.length) {
                // Splits the block's two ints into four 16-bit halves, then joins them back into
                // left and right.
                key[0] = (char) (in[BlockCipher.index] >> 16);
                key[1] = (char) in[BlockCipher.index];
                key[2] = (char) (in[BlockCipher.index + 1] >> 16);
                key[3] = (char) in[BlockCipher.index + 1];
                BlockCipher.left = (key[0] << 16) + key[1];
                BlockCipher.right = (key[2] << 16) + key[3];
                BlockCipher.prepare(S);
                // Sixteen rounds. In each one, left is XORed with S[round], passed through
                // roundFunction and mixed into right, and then the two halves swap.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= S[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last round's swap, then XORs right with S[16] and left with S[17].
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ S[16];
                BlockCipher.left ^= S[17];
                // The unsigned shift keeps the high halves free of sign bits before they are split
                // back into chars.
                key[0] = (char) (BlockCipher.left >>> 16);
                key[1] = (char) BlockCipher.left;
                key[2] = (char) (BlockCipher.right >>> 16);
                key[3] = (char) BlockCipher.right;
                BlockCipher.prepare(S);
                // index grows by 2 per block, so index << 1 grows by 4. The block read at index 2
                // fills res[4] to res[7].
                res[BlockCipher.index << 1] = key[0];
                res[(BlockCipher.index << 1) + 1] = key[1];
                res[(BlockCipher.index << 1) + 2] = key[2];
                res[(BlockCipher.index << 1) + 3] = key[3];
                BlockCipher.index += 2;
            }
            // Trims the result to length chars, which cannot exceed twice in.length.
            return new String(res, 0, length);
        }
    }

    /**
     * Calls the superclass hashCode directly, bypassing any override further down the class
     * hierarchy.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
