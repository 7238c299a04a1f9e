/*
 * Checks, under Robolectric, that WebViewClientHelper returns the exact WebViewClient and
 * WebChromeClient set on a WebView, and tells a DelegatingWebViewClient apart from a plain client.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientHelperTest {

    @Test
    public void findsTheSetClientsAndTellsAWrappedClientFromAPlainOne() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        WebViewClient plain = new WebViewClient();
        WebChromeClient chrome = new WebChromeClient();
        view.setWebViewClient(plain);
        view.setWebChromeClient(chrome);
        assertSame(plain, WebViewClientHelper.resolveWebViewClient(view));
        assertSame(chrome, WebViewClientHelper.resolveWebChromeClient(view));
        assertFalse(WebViewClientHelper.isWebViewClientWrapped(view));
        // Putting a DelegatingWebViewClient around the same plain client is what turns
        // isWebViewClientWrapped from false to true.
        view.setWebViewClient(new DelegatingWebViewClient(plain, new WebViewClient()));
        assertTrue(WebViewClientHelper.isWebViewClientWrapped(view));
    }
}
