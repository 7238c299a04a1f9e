package com.ironsource.adqualitysdk.sdk.webview;

import android.text.TextUtils;

/**
 * An expression of the script engine. A node overrides either evaluate or doEvaluate; as a
 * statement, an expression is evaluated.
 */
public abstract class AdMatcher extends FilterNode {
    private final Config config;

    public AdMatcher(Config config) {
        this.config = config;
    }

    public FilterResult evaluate(AdRequest2 request, Environment environment) {
        return doEvaluate(request, environment);
    }

    protected FilterResult doEvaluate(AdRequest2 request, Environment environment) {
        return new FilterResult(null);
    }

    @Override
    public FilterResult handle(AdRequest2 request, Environment environment) {
        return evaluate(request, environment);
    }

    public final String getLocation() {
        return " at " + config.getLine() + ":" + config.getColumn();
    }

    static String joinElements(AdMatcher[] elements) {
        return TextUtils.join(", ", elements);
    }
}
