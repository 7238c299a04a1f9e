package com.ironsource.adqualitysdk.sdk.webview;

import java.util.List;

/**
 * A script function: its parameter names and its body.
 */
public class Value {
    private final List<String> parameters;
    private final FilterNode body;

    public Value(List<String> parameters, FilterNode body) {
        this.parameters = parameters;
        this.body = body;
    }

    // Runs the body with the arguments bound in a child scope; a missing argument is null.
    public FilterResult invoke(EvalScope scope, Environment environment, List<Object> args) {
        EvalScope child = new EvalScope(scope);
        for (int i = 0; i < parameters.size(); i++) {
            child.define(parameters.get(i), i < args.size() ? args.get(i) : null);
        }
        return body.handle(child, environment);
    }
}
