package com.ironsource.adqualitysdk.sdk.webview;

import java.util.List;
import java.util.Map;

/**
 * A wrapper over an ad network's SDK, built under the network's name: the SDK's version,
 * the SDK classes it knows by name and the commands it offers.
 */
public abstract class NetworkInfo {
    private final String name;

    protected NetworkInfo(String name) {
        this.name = name;
    }

    public abstract String getSdkVersion();

    abstract Class resolveClass(String className);

    abstract Map<String, Command> buildHandlers();

    /**
     * One command of a network's SDK.
     */
    public interface Command {
        Object execute(List<Object> args, CommandContext context);
    }
}
