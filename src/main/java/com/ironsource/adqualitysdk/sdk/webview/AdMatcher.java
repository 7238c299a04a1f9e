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

    public FilterResult evaluate(EvalScope scope, Environment environment) {
        return doEvaluate(scope, environment);
    }

    protected FilterResult doEvaluate(EvalScope scope, Environment environment) {
        return new FilterResult(null);
    }

    @Override
    public FilterResult handle(EvalScope scope, Environment environment) {
        return evaluate(scope, environment);
    }

    public final String getLocation() {
        return " at " + config.getLine() + ":" + config.getColumn();
    }

    static String joinElements(AdMatcher[] elements) {
        return TextUtils.join(", ", elements);
    }
}
