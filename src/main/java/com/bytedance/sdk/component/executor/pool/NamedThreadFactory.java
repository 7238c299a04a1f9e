package com.bytedance.sdk.component.executor.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread after its pool ("io-1", "io-2", ...). A priority outside the range that
 * Thread accepts is clamped to it.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private final String poolName;
    private final int priority;

    public NamedThreadFactory(String poolName) {
        this(poolName, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String poolName, int priority) {
        this.poolName = poolName;
        this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, poolName + "-" + count.incrementAndGet());
        thread.setPriority(priority);
        return thread;
    }
}
