package com.ironsource.adqualitysdk.sdk.webview;

/**
 * Tells whether a field found in a search holds the client that is looked for.
 */
public interface ClientMatcher {
    boolean matches(ClientWrapper wrapper);
}
