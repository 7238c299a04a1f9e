package com.bytedance.sdk.component.executor.pool.stats;

import com.bytedance.sdk.component.executor.pool.TimedTask;

/**
 * The stats of one task name: how many ran, and their summed queue and run times in milliseconds.
 */
public class TaskStats {
    private int count;
    private long totalQueueTime;
    private long totalRunTime;

    public synchronized void record(TimedTask task) {
        count++;
        totalQueueTime += task.getQueueTime();
        totalRunTime += task.getRunTime();
    }

    public synchronized int getCount() {
        return count;
    }

    public synchronized long getTotalQueueTime() {
        return totalQueueTime;
    }

    public synchronized long getTotalRunTime() {
        return totalRunTime;
    }
}
