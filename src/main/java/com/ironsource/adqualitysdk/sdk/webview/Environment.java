package com.ironsource.adqualitysdk.sdk.webview;

import java.util.Map;

/**
 * What a script runs in: its log tag and the functions it can call by name.
 */
public class Environment {
    private final String tag;
    private final Map<String, Value> variables;

    public Environment(String tag, Map<String, Value> variables) {
        this.tag = tag;
        this.variables = variables;
    }

    public Value getVariable(String name) {
        return variables.get(name);
    }

    public String getTag() {
        return tag;
    }
}
