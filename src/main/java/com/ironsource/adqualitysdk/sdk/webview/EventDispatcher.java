package com.ironsource.adqualitysdk.sdk.webview;

import java.util.List;

/**
 * Receives the events that scripts dispatch; the app sets it in SdkSettings2.
 */
public interface EventDispatcher {
    void dispatch(String name, List<Object> args);
}
