/*
 * Base for tasks that carry a name and a priority; ManagedThreadPoolExecutor copies both into its
 * TimedTask wrapper at submission, using the name as the stats key and the priority for queue
 * order.
 */
package com.bytedance.sdk.component.executor;

/**
 * 带优先级的Runnable
 */
public abstract class PriorityRunnable implements Comparable<PriorityRunnable>, Runnable {
    private int priority = 0;
    private String name;

    public PriorityRunnable(String name) {
        this.priority = Thread.NORM_PRIORITY;
        this.name = name;
    }

    public PriorityRunnable(String name, int priority) {
        // 0 is taken as unset and becomes Thread.NORM_PRIORITY (5); any other value, negatives
        // included, is kept.
        this.priority = priority == 0 ? Thread.NORM_PRIORITY : priority;
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Higher priority sorts first: 8 against 5 returns -1. Equal priorities return 0.
     */
    @Override
    public int compareTo(PriorityRunnable another) {
        if (this.getPriority() < another.getPriority()) {
            return 1;
        } else if (this.getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    public String getName() {
        return name;
    }
}
