package com.ironsource.adqualitysdk.sdk.webview;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A scope of script variables. A child scope reads through to its parent.
 */
public class EvalScope {
    private final EvalScope parent;
    private final Map<String, Object> values = new HashMap<>();

    public EvalScope() {
        this(null);
    }

    public EvalScope(EvalScope parent) {
        this.parent = parent;
    }

    private EvalScope holderOf(String name) {
        for (EvalScope scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope;
            }
        }
        return null;
    }

    // Throws for a name that no scope holds.
    public Object getValue(String name) {
        EvalScope holder = holderOf(name);
        if (holder == null) {
            throw new NoSuchElementException(name);
        }
        return holder.values.get(name);
    }

    // Assigns in the scope that holds the name, else in this one.
    public void set(String name, Object value) {
        EvalScope holder = holderOf(name);
        (holder != null ? holder : this).values.put(name, value);
    }

    // Declares the name in this scope alone.
    void define(String name, Object value) {
        values.put(name, value);
    }
}
