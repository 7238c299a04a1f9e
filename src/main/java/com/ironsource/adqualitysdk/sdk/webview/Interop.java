package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The types through which scripts reach Java objects.
 */
public final class Interop {

    private Interop() {
    }

    /**
     * An object that scripts may hold and call into. It has no members of its own here.
     */
    public interface Invocable {
    }
}
