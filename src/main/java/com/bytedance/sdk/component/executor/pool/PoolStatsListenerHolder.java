package com.bytedance.sdk.component.executor.pool;

/**
 * Holds the one listener that every pool reports its stats to.
 */
public class PoolStatsListenerHolder {
    private static volatile PoolStatsListener listener;

    public static PoolStatsListener getListener() {
        return listener;
    }

    public static void setListener(PoolStatsListener listener) {
        PoolStatsListenerHolder.listener = listener;
    }
}
