/*
 * Wraps a task with a name, a priority for priority-queue ordering and three timestamps that the
 * executor fills in, from which queue and run durations are derived.
 */
package com.bytedance.sdk.component.executor.pool;

/**
 * 计算时间差的Runnable
 */
public abstract class TimedTask implements Comparable, Runnable {
    private int priority = Thread.NORM_PRIORITY;
    private String name;
    private long enqueueTimeMs;
    private long startTimeMs;
    private long endTimeMs;
    private Runnable runnable;

    /**
     * With no runnable, getRunnable() returns null and the subclass's run() does the work.
     */
    public TimedTask(String name) {
        this.name = name;
    }

    public TimedTask(String name, Runnable runnable) {
        this.name = name;
        this.runnable = runnable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * This casts without a check, so every element of a queue holding this type must be a
     * TimedTask. Ordering is higher priority first; equal priorities return 0.
     */
    @Override
    public int compareTo(Object another) {
        return comparePriority((TimedTask) another);
    }

    public int comparePriority(TimedTask another) {
        // A task of priority 3 compared with one of 7 returns 1, so a PriorityBlockingQueue hands
        // it out later.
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

    public void setEnqueueTime(long enqueueTimeMs) {
        this.enqueueTimeMs = enqueueTimeMs;
    }

    public void setStartTime(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public void setEndTime(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    public long getQueueTime() {
        // Example: enqueued at 1000, started at 1250 and ended at 1400 gives a queue time of 250
        // and a run time of 150, both in elapsedRealtime milliseconds; a time not yet set counts
        // as 0.
        return startTimeMs - enqueueTimeMs;
    }

    public long getRunTime() {
        return endTimeMs - startTimeMs;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
