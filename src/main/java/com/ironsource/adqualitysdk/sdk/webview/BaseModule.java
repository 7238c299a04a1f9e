package com.ironsource.adqualitysdk.sdk.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the script-callable modules: reads the arguments that a script passes.
 */
public abstract class BaseModule {

    // The argument at the index as the given type; null past the last argument.
    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        return index < args.size() ? type.cast(args.get(index)) : null;
    }

    public static boolean hasArgOfType(List<Object> args, int index, Class<?> type) {
        return index < args.size() && type.isInstance(args.get(index));
    }

    // The arguments from the index on, in a list of their own.
    public static List<Object> argsFrom(List<Object> args, int index) {
        return new ArrayList<>(args.subList(Math.min(index, args.size()), args.size()));
    }
}
