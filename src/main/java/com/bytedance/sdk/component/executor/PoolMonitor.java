package com.bytedance.sdk.component.executor;

/**
 * Watches the shared pools; ExecutorManager holds the one that was set.
 */
public interface PoolMonitor {
}
