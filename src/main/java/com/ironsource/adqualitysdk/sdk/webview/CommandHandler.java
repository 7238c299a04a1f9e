package com.ironsource.adqualitysdk.sdk.webview;

import java.util.List;

/**
 * An object that scripts call by command name.
 */
public interface CommandHandler {
    Object dispatch(String name, List<Object> args, CallContext context);
}
