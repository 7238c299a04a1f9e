package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.executor.pool.NamedThreadFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Base of the pool holders: hands out the factory that makes each pool's threads.
 */
public class BaseThreadPool {

    private static final ThreadFactoryProvider threadFactoryProvider = new ThreadFactoryProvider() {
        @Override
        public ThreadFactory createThreadFactory(int priority, String name) {
            return new NamedThreadFactory(name, priority);
        }
    };

    public static ThreadFactoryProvider getThreadFactoryProvider() {
        return threadFactoryProvider;
    }

    /**
     * Makes a ThreadFactory whose threads carry the pool's name and run at the given thread
     * priority.
     */
    public interface ThreadFactoryProvider {
        ThreadFactory createThreadFactory(int priority, String name);
    }
}
