package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A statement of the script engine.
 */
public abstract class FilterNode {

    public abstract FilterResult handle(AdRequest2 request, Environment environment);
}
