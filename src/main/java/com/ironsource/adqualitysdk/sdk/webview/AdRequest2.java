package com.ironsource.adqualitysdk.sdk.webview;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A scope of script variables. A child scope reads through to its parent.
 */
public class AdRequest2 {
    private final AdRequest2 parent;
    private final Map<String, Object> values = new HashMap<>();

    public AdRequest2() {
        this(null);
    }

    public AdRequest2(AdRequest2 parent) {
        this.parent = parent;
    }

    private AdRequest2 holderOf(String name) {
        for (AdRequest2 scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope;
            }
        }
        return null;
    }

    // Throws for a name that no scope holds.
    public Object getValue(String name) {
        AdRequest2 holder = holderOf(name);
        if (holder == null) {
            throw new NoSuchElementException(name);
        }
        return holder.values.get(name);
    }

    // Assigns in the scope that holds the name, else in this one.
    public void set(String name, Object value) {
        AdRequest2 holder = holderOf(name);
        (holder != null ? holder : this).values.put(name, value);
    }

    // Declares the name in this scope alone.
    void define(String name, Object value) {
        values.put(name, value);
    }
}
