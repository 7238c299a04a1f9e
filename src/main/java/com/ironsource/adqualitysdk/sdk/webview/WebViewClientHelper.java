/*
 * Finds the WebViewClient and WebChromeClient currently set on a WebView, and loads scripts into
 * it. On API 26 and later, when the config allows it and a one-time check shows the platform
 * getter returns the exact object that was set, the getter is used. Otherwise the client is
 * reached by scanning fields reflectively. A one-time probe on a throwaway WebView records in a
 * ClientState whether a matching field on the WebView holds the client itself, or holds an object
 * whose own field holds it, and later lookups follow that recorded path.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewClientHelper {
    /**
     * Decoder settings written only by initDecoder; with both flags set, decode always takes the
     * byte path.
     */
    private static boolean useBytes;
    private static boolean useChars;
    private static int charShift;
    private static char[] charTable;

    /**
     * Results of the one-time getter checks; they are read only after the matching needs flag has
     * been cleared.
     */
    private static boolean webViewClientSupported;
    private static boolean webChromeClientSupported;

    /**
     * Each flag is cleared before its check runs, so a check that throws is never retried; the
     * getter check's result then stays false.
     */
    private static boolean needsProbe = true;
    private static boolean needsClientProbe = true;
    private static boolean needsChromeProbe = true;

    /**
     * Until initProbes replaces them, these states match nothing, so resolveClient returns null
     * for them.
     */
    private static ClientState webViewClientState = new ClientState();
    private static ClientState webChromeClientState = new ClientState();

    static {
        initDecoder();
    }

    /**
     * Synchronized on the class and fetched anew on each call, so config changes are seen by later
     * lookups.
     */
    private static synchronized SdkConfig getConfig() {
        return ConfigProvider.getInstance().getConfig();
    }

    /**
     * Builds a URL from a decoded prefix, the encoded bytes of the script (platform default
     * charset) and a decoded suffix, then loads it. This happens only when the view has a handler
     * or a root view; a null script fails at getBytes.
     */
    public static void loadEncodedScript(WebView webView, String script) {
        if (webView != null && (webView.getHandler() != null || webView.getRootView() != null)) {
            webView.loadUrl(new StringBuilder()
                    .append(decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null,
                    "")
                    .intern()).append(EncodingUtils.encode(script.getBytes()))
                    .append(decode(126 - TextUtils.lastIndexOf("", '0', 0, 0), null, null, "")
                    .intern()).toString());
        }
    }

    /**
     * Outcome of probeClient for one client kind: nativeMatched means the field found on the
     * WebView holds the client itself, and wrapped means that field holds an intermediate object
     * whose own field holds it.
     */
    static final class ClientState {
        private boolean nativeMatched = false;
        private boolean wrapped = false;

        private ClientState() {}

        private boolean getNativeMatched() {
            return nativeMatched;
        }

        final void markNativeMatched() {
            nativeMatched = true;
        }

        final boolean isWrapped() {
            return wrapped;
        }

        final void markWrapped() {
            wrapped = true;
        }

        final boolean isMatched() {
            return getNativeMatched() || isWrapped();
        }
    }

    /**
     * Getter path first; if it is not usable, falls back to a reflective lookup and throws a
     * RuntimeException when that finds nothing, including when the probe matched nothing.
     */
    public static WebViewClient resolveWebViewClient(WebView webView) {
        // On API 26+ the client can be read directly when the platform returns the client that was set
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getConfig().isWebViewClientSupported()
                && probeWebViewClientSupport(webView.getContext())) {
            return webView.getWebViewClient();
        }
        ClientWrapper<WebViewClient> wrapper = findWebViewClientWrapper(webView);
        if (wrapper == null) {
            throw new RuntimeException(decode(127 - Color.green(0), null, null,
                    "")
                    .intern());
        }
        return wrapper.getClient();
    }

    /**
     * Same steps as resolveWebViewClient, but using the chrome-client config flag, getter check
     * and state.
     */
    public static WebChromeClient resolveWebChromeClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getConfig().isChromeClientSupported()
                && probeWebChromeClientSupport(webView.getContext())) {
            return webView.getWebChromeClient();
        }
        ClientWrapper<WebChromeClient> wrapper = findWebChromeClientWrapper(webView);
        if (wrapper == null) {
            throw new RuntimeException(decode(View.resolveSize(0, 0) + 127, null, null,
                    "")
                    .intern());
        }
        return wrapper.getClient();
    }

    /**
     * True when the client currently set is this SDK's DelegatingWebViewClient; it throws whenever
     * resolveWebViewClient throws.
     */
    public static boolean isWebViewClientWrapped(WebView webView) {
        return resolveWebViewClient(webView) instanceof DelegatingWebViewClient;
    }

    private static ClientWrapper<WebViewClient> findWebViewClientWrapper(WebView webView) {
        // The probe must run before the lookup so that webViewClientState describes the real field
        // layout rather than the empty default.
        initProbes(webView.getContext());
        return resolveClient(webView, webViewClientMatcher(), webViewClientState);
    }

    private static ClientWrapper<WebChromeClient> findWebChromeClientWrapper(WebView webView) {
        initProbes(webView.getContext());
        return resolveClient(webView, webChromeClientMatcher(), webChromeClientState);
    }

    // Runs once: finds out how the set clients can be reached through the WebView's fields
    private static void initProbes(Context context) {
        if (needsProbe) {
            needsProbe = false;
            try {
                // A throwaway WebView is given known client objects, so the objects found by field
                // scanning can be compared with them by identity.
                WebView webView = new WebView(context);
                DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient(null, new WebViewClient() {});
                webView.setWebViewClient(delegatingWebViewClient);
                WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {});
                webView.setWebChromeClient(webChromeClientWrapper);
                webViewClientState = probeClient(webView, delegatingWebViewClient, webViewClientMatcher());
                webChromeClientState = probeClient(webView, webChromeClientWrapper, webChromeClientMatcher());
                webView.destroy();
            } catch (Throwable th) {
                String tag = decode(ExpandableListView.getPackedPositionGroup(0L) + 127, null, null,
                        "").intern();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ErrorReporter.report(tag,
                        decode(128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, null,
                        "")
                        .intern(), th, false);
            }
        }
    }

    // Checks once whether getWebViewClient() returns the client that was set
    private static boolean probeWebViewClientSupport(Context context) {
        if (needsClientProbe) {
            needsClientProbe = false;
            WebView webView = new WebView(context);
            DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient(null, new WebViewClient() {});
            webView.setWebViewClient(delegatingWebViewClient);
            webViewClientSupported = delegatingWebViewClient == webView.getWebViewClient();
            webView.destroy();
        }
        return webViewClientSupported;
    }

    // Checks once whether getWebChromeClient() returns the client that was set
    private static boolean probeWebChromeClientSupport(Context context) {
        if (!needsChromeProbe) {
            return webChromeClientSupported;
        }
        needsChromeProbe = false;
        WebView webView = new WebView(context);
        WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {});
        webView.setWebChromeClient(webChromeClientWrapper);
        webChromeClientSupported = webChromeClientWrapper == webView.getWebChromeClient();
        webView.destroy();
        return webChromeClientSupported;
    }

    /**
     * Scans the WebView with the WebView class list and depth. If the found object is the expected
     * one, the native path is marked. Otherwise that object is scanned once more using the chrome
     * class list and depth for both client kinds, and the wrapped path is marked only if this
     * yields the expected object. Finding nothing leaves the state unmatched.
     */
    private static <T> ClientState probeClient(WebView webView, T expectedClient, ClientMatcher clientMatcher) {
        ClientState clientState = new ClientState();
        ClientWrapper<Object> wrapper = createClientWrapper(webView, clientMatcher, getConfig().getWebViewClasses(), getConfig().getWebViewDepth());
        if (wrapper != null) {
            Object client = wrapper.getClient();
            if (client != expectedClient) {
                ClientWrapper<Object> innerWrapper = wrapClient(client, clientMatcher, getConfig().getChromeClasses(), getConfig().getChromeDepth());
                if (innerWrapper != null && innerWrapper.getClient() == expectedClient) {
                    clientState.markWrapped();
                }
            } else {
                clientState.markNativeMatched();
            }
        }
        return clientState;
    }

    /**
     * Repeats the path recorded by the probe on a real WebView. With the native path, or when
     * nothing is found, the outer result is returned as is. With the wrapped path, it descends one
     * level only when the found object's runtime class differs from the field's declared type,
     * because an object of exactly that type is taken to be the client itself. Any failure is
     * reported and gives null.
     */
    private static <T> ClientWrapper<T> resolveClient(WebView webView, ClientMatcher clientMatcher, ClientState clientState) {
        try {
            if (clientState.isMatched()) {
                ClientWrapper<T> wrapper = createClientWrapper(webView, clientMatcher, getConfig().getWebViewClasses(), getConfig().getWebViewDepth());
                if (!clientState.isWrapped() || wrapper == null) {
                    return wrapper;
                }
                T client = wrapper.getClient();
                if (client != null && !client.getClass().equals(wrapper.getField().getType())) {
                    return wrapClient(client, clientMatcher, getConfig().getChromeClasses(), getConfig().getChromeDepth());
                }
                return wrapper;
            }
        } catch (Throwable th) {
            ErrorReporter.report(decode(126 - ExpandableListView.getPackedPositionChild(0L), null, null,
                    "").intern(),
                    decode(TextUtils.getOffsetAfter("", 0) + 127, null, null,
                    "")
                    .intern(), th, false);
        }
        return null;
    }

    private static <T> ClientWrapper<T> createClientWrapper(WebView webView, ClientMatcher clientMatcher, List<String> classes, int depth) {
        return buildWrapper(webView, clientMatcher, classes, depth);
    }

    private static <T> ClientWrapper<T> wrapClient(T client, ClientMatcher clientMatcher, List<String> classes, int depth) {
        return buildWrapper(client, clientMatcher, classes, depth);
    }

    /**
     * Each scan calls ClientFactory init before reading the fields of the object's class, filtered
     * by the given class list.
     */
    private static <T> ClientWrapper<T> buildWrapper(Object target, ClientMatcher clientMatcher, List<String> classes, int depth) {
        return ClientFactory.getInstance().getFactory().create(target, clientMatcher, new FieldsProvider() {
            @Override
            public final Field[] getFields(Object obj) {
                ClientFactory.getInstance().init();
                return FieldScanner.scan(obj.getClass(), true, -1, classes);
            }
        }, classes, depth);
    }

    private static ClientMatcher webViewClientMatcher() {
        return new ClientMatcher() {
            @Override
            public final boolean matches(ClientWrapper clientWrapper) {
                // Requires exact equality of the declared field type, so a field declared as a
                // subclass of WebViewClient is not matched.
                return WebViewClient.class.equals(clientWrapper.getField().getType());
            }
        };
    }

    private static ClientMatcher webChromeClientMatcher() {
        return new ClientMatcher() {
            @Override
            public final boolean matches(ClientWrapper clientWrapper) {
                // Like the WebViewClient matcher, a field declared as a subclass type is not
                // matched.
                return WebChromeClient.class.equals(clientWrapper.getField().getType());
            }
        };
    }

    // Decodes an encoded string constant through the shared character table
    private static String decode(int offset, String chars, int[] codes, String bytes) {
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            String result;
            // The loop index and length are static fields in DecoderState, so the lock keeps
            // concurrent decodes from overwriting each other's position.
            synchronized (DecoderState.lock) {
                char[] table = charTable;
                int shift = charShift;
                if (useBytes) {
                    char[] out = new char[DecoderState.length = byteData.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        out[DecoderState.index] = (char) (table[byteData[DecoderState.length - 1 - DecoderState.index] + offset] - shift);
                        DecoderState.index++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[DecoderState.length = charData.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        out[DecoderState.index] = (char) (table[charData[DecoderState.length - 1 - DecoderState.index] - offset] - shift);
                        DecoderState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    out[DecoderState.index] = (char) (table[codes[DecoderState.length - 1 - DecoderState.index] - offset] - shift);
                    DecoderState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable e) {
            // Checked exceptions from getBytes leave this method unwrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * Called from the static initializer, so these values are in place before any decode call from
     * this class.
     */
    static void initDecoder() {
        useChars = true;
        useBytes = true;
        charShift = 157;
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
