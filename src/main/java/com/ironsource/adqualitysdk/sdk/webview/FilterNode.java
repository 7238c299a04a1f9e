package com.ironsource.adqualitysdk.sdk.webview;

/**
 * A statement of the script engine.
 */
public abstract class FilterNode {

    public abstract FilterResult handle(EvalScope scope, Environment environment);
}
