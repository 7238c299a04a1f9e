package com.bytedance.sdk.component.executor.pool;

/**
 * Told once, when a pool has run more tasks than its stats capacity.
 */
public interface PoolStatsListener {
    void onStatsReady(ManagedThreadPoolExecutor executor);
}
