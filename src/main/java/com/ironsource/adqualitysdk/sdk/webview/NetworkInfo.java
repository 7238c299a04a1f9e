package com.ironsource.adqualitysdk.sdk.webview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A wrapper over an ad network's SDK, built under the network's name: the SDK's version,
 * the SDK classes it knows by name and the commands it offers. A wrapper that overrides none
 * of them knows no version, no class and no command.
 */
public abstract class NetworkInfo {
    private final String name;

    protected NetworkInfo(String name) {
        this.name = name;
    }

    public String getSdkVersion() {
        return null;
    }

    Class resolveClass(String className) {
        return null;
    }

    Map<String, Command> buildHandlers() {
        return new HashMap<>();
    }

    /**
     * One command of a network's SDK.
     */
    public interface Command {
        Object execute(List<Object> args, CommandContext context);
    }
}
