/*
 * Extends ThreadPoolExecutor so that each submitted task runs inside a TimedTask, which records
 * enqueue, start and end times and carries a priority for priority queues. Because the JDK maximum
 * is fixed at Integer.MAX_VALUE and the usual queues are unbounded, growth is managed by hand:
 * execute() raises the core size to the builder's maxSize while threads are busy, and
 * afterExecute() drops it back once the queue is empty. When a stats capacity is configured,
 * afterExecute() also keeps per-name TaskStats in a small LRU map and notifies a PoolStatsListener
 * once. The Builder fills in defaults and clamps sizes before construction.
 */
package com.bytedance.sdk.component.executor.pool;

import android.os.SystemClock;

import com.bytedance.sdk.component.executor.PriorityRunnable;
import com.bytedance.sdk.component.executor.pool.stats.TaskStats;
import com.bytedance.sdk.component.utils.Logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 包含优先级Queue与任务查询次数最多的任务的ThreadPoolExecutor
 */
public class ManagedThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Compared with "aidl" in shutdown() and shutdownNow(), which then do nothing.
     */
    private final String poolName;
    private final int baseCoreSize;
    /**
     * The core size used while under load, taken from the builder's maxSize.
     */
    private final int expandedCoreSize;
    /**
     * The queue length needed before expanding, taken from the builder's baseCoreSize; that
     * defaults to 0, so by default any queue length passes.
     */
    private final int queueThreshold;
    /**
     * The completed-task count after which stats are reported once; it is reset to -1 after the
     * report, which also stops further recording.
     */
    private int statsCapacity;
    /**
     * Comes from the builder's maxQueueSize, clamped to 0..100; the stats map holds at most this
     * many names plus 4.
     */
    private final int lruSize;
    private LinkedHashMap<String, TaskStats> taskStats;
    private boolean trackingEnabled = false;

    private ManagedThreadPoolExecutor(Builder builder) {
        // With an unbounded queue the thread count stays at the core size, which expandCorePool
        // and shrinkCorePool change; with a SynchronousQueue, threads are added on demand up to
        // Integer.MAX_VALUE.
        super(
                builder.coreSize,
                Integer.MAX_VALUE,
                builder.keepAliveMs,
                builder.timeUnit,
                builder.workQueue,
                builder.threadFactory
        );
        poolName = builder.poolName;
        baseCoreSize = builder.coreSize;
        expandedCoreSize = builder.maxSize;
        queueThreshold = builder.baseCoreSize;
        // With true, this needs a positive keep-alive, or ThreadPoolExecutor throws
        // IllegalArgumentException.
        allowCoreThreadTimeOut(builder.allowCoreTimeout);
        statsCapacity = builder.statsCapacity;
        lruSize = builder.maxQueueSize;
        trackingEnabled = builder.trackingEnabled;
        if (builder.rejectedHandler != null) {
            setRejectedExecutionHandler(builder.rejectedHandler);
        }
        if (hasStatsCapacity()) {
            final int capacity = lruSize + 4;
            // Access order (true) plus removeEldestEntry makes an LRU cache: with the default
            // maxQueueSize of 20 the capacity is 24, and adding a 25th name evicts the name used
            // least recently.
            taskStats = new LinkedHashMap<String, TaskStats>(capacity, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    return size() > capacity;
                }
            };
        }
    }


    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // The start time is stamped on the worker thread just before run, so getQueueTime()
        // measures only the time spent waiting in the queue.
        if (r instanceof TimedTask) {
            long beforeTime = SystemClock.elapsedRealtime();
            ((TimedTask) r).setStartTime(beforeTime);
        }
        super.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if (r instanceof TimedTask) {
            long afterTime = SystemClock.elapsedRealtime();
            ((TimedTask) r).setEndTime(afterTime);
            try {
                // Stats are kept only while statsCapacity is positive; the default of -1 leaves
                // taskStats null.
                if (hasStatsCapacity() && taskStats != null) {
                    recordTaskStats((TimedTask) r);
                    reportStats();
                }
            } catch (Exception e) {
                // A stats failure is logged and swallowed, so it never reaches the worker thread.
                Logger.log("PAGThreadPoolExecutor", e.getMessage());
            }
        }
        super.afterExecute(r, t);
        // Runs after every task, so the expanded core size is dropped as soon as a task finishes
        // with nothing queued.
        shrinkCorePool();
    }

    private void expandCorePool() {
        try {
            // Pools built with core size 0 never expand; they rely on the SynchronousQueue
            // hand-off instead.
            if (baseCoreSize == 0) {
                return;
            }
            int curCoreSize = getCorePoolSize();
            if (curCoreSize < expandedCoreSize) {
                int queueSize = getQueue().size();
                // Example with core 4, maxSize 10 and threshold 0: with four busy threads, one
                // more submission puts one task in the queue, so the core becomes 10 and
                // setCorePoolSize starts a thread for the queued task.
                if (getActiveCount() >= baseCoreSize && queueSize >= queueThreshold) {
                    setCorePoolSize(expandedCoreSize);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void shrinkCorePool() {
        try {
            if (baseCoreSize == 0) {
                return;
            }
            int curCoreSize = getCorePoolSize();
            if (curCoreSize > baseCoreSize) {
                int queueSize = getQueue().size();
                // The core goes back to its base size only once the queue is empty; threads above
                // that size then stop when they next become idle.
                if (queueSize == 0) {
                    setCorePoolSize(baseCoreSize);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void execute(Runnable command) {
        // Every command is wrapped as a TimedTask so it carries timing fields and can be compared
        // in a priority queue. A PriorityRunnable's wrapper carries its name and priority; other
        // commands are named "unknown", share one stats entry and have priority
        // Thread.NORM_PRIORITY. A null command becomes a task that does nothing.
        if (!(command instanceof TimedTask)) {
            // A command that is already a TimedTask skips this block and keeps its own name and
            // priority.
            PriorityRunnable priorityRunnable = command instanceof PriorityRunnable ? (PriorityRunnable) command : null;
            command = new TimedTask(priorityRunnable != null ? priorityRunnable.getName() : "unknown", command) {
                @Override
                public void run() {
                    Runnable r = this.getRunnable();
                    if (r != null) {
                        r.run();
                    }
                }
            };
            if (priorityRunnable != null) {
                ((TimedTask) command).setPriority(priorityRunnable.getPriority());
            }
        }

        ((TimedTask) command).setEnqueueTime(SystemClock.elapsedRealtime());
        // The enqueue time is stamped just before queuing, and expandCorePool runs afterwards so
        // that the queue size it reads includes this task.
        super.execute(command);
        expandCorePool();
    }

    /**
     * Stats are keyed by task name. The map is access-ordered, so even a lookup changes it: each
     * lookup is made under the map's lock, and only one entry is created per name.
     */
    private void recordTaskStats(TimedTask r) {
        LinkedHashMap<String, TaskStats> taskStats = this.taskStats;
        if (taskStats != null) {
            TaskStats stats;
            synchronized (taskStats) {
                stats = taskStats.get(r.getName());
                if (stats == null) {
                    stats = new TaskStats();
                    taskStats.put(r.getName(), stats);
                }
            }
            // record runs outside the map lock, on the one entry shared by every task with this
            // name.
            stats.record(r);
        }
    }

    public LinkedHashMap<String, TaskStats> getTaskStats() {
        // Null unless a positive stats capacity was configured.
        return taskStats;
    }

    private void reportStats() {
        // Example with statsCapacity 50: the first task to finish after the completed count passes
        // 50 triggers the report.
        if (getCompletedTaskCount() > statsCapacity) {
            PoolStatsListener listener = PoolStatsListenerHolder.getListener();
            if (listener != null) {
                listener.onStatsReady(this);
            }
            // Setting -1 makes hasStatsCapacity() false, so recording and reporting stop for good.
            statsCapacity = -1;
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if ("aidl".equals(poolName)) {
            // Queued tasks are left in place and nothing is interrupted.
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }

    @Override
    public void shutdown() {
        if ("aidl".equals(poolName)) {
            return;
        }
        super.shutdown();
    }

    public static class Builder {
        private boolean trackingEnabled;
        private String poolName;
        private int coreSize; //核心线程池数量
        private int maxSize;
        /**
         * Becomes the executor's queueThreshold, not its core size.
         */
        private int baseCoreSize = 0;
        private long keepAliveMs; //线程最大存活时间
        private TimeUnit timeUnit;
        private int statsCapacity;
        private boolean allowCoreTimeout;
        private int maxQueueSize;
        private BlockingQueue<Runnable> workQueue;
        private ThreadFactory threadFactory; //线程提供程序
        private RejectedExecutionHandler rejectedHandler;

        public Builder() {
            // Defaults: 4 core threads expanding to 100, a 30-second keep-alive, a priority queue,
            // stats off (-1) and an LRU limit of 20 names.
            poolName = "cache";
            coreSize = 4;
            maxSize = 100;
            baseCoreSize = 0;
            keepAliveMs = 1000 * 30;
            allowCoreTimeout = false;
            timeUnit = TimeUnit.MILLISECONDS;
            statsCapacity = -1;
            maxQueueSize = 20;
            trackingEnabled = false;
            workQueue = new PriorityBlockingQueue<>();
            threadFactory = null;
        }

        public Builder setPoolName(String poolName) {
            this.poolName = poolName;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setBaseCoreSize(int baseCoreSize) {
            this.baseCoreSize = baseCoreSize;
            return this;
        }

        public Builder setKeepAliveMs(long keepAliveMs) {
            this.keepAliveMs = keepAliveMs;
            return this;
        }

        public Builder setAllowCoreTimeout(boolean isAllow) {
            this.allowCoreTimeout = isAllow;
            return this;
        }

        public Builder setMaxQueueSize(int queueSize) {
            this.maxQueueSize = queueSize;
            return this;
        }

        public Builder setStatsCapacity(int statsCapacity) {
            this.statsCapacity = statsCapacity;
            return this;
        }

        public Builder setTrackingEnabled(boolean enabled) {
            this.trackingEnabled = enabled;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setWorkQueue(BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
            return this;
        }

        // Handed to the executor; without one it keeps ThreadPoolExecutor's default handler.
        public Builder setRejectedHandler(RejectedExecutionHandler rejectedHandler) {
            this.rejectedHandler = rejectedHandler;
            return this;
        }

        public Builder setThreadFactory(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            return this;
        }

        public ManagedThreadPoolExecutor build() {
            if (threadFactory == null) {
                // A NamedThreadFactory built from the pool name is used when no factory is
                // supplied.
                threadFactory = new NamedThreadFactory(poolName);
            }
            if (coreSize < 0) {
                coreSize = 8;
            }
            //同步队列
            if (coreSize == 0) {
                // Core 0 always gets a SynchronousQueue, replacing any queue that was set.
                workQueue = new SynchronousQueue<>();
            }
            if (workQueue == null) {
                workQueue = new LinkedBlockingQueue<>();
            }
            // The clamping order matters: maxSize is capped at 100 first and then raised to
            // coreSize. So coreSize 120 with maxSize 150 ends at 120, while coreSize 2 with
            // maxSize 150 ends at 100.
            if (maxSize > 100) {
                maxSize = 100;
            }
            if (maxSize < coreSize) {
                maxSize = coreSize;
            }
            // maxQueueSize is kept in 0..100; a negative value goes back to 20.
            if (maxQueueSize < 0) {
                maxQueueSize = 20;
            }
            if (maxQueueSize > 100) {
                maxQueueSize = 100;
            }
            return new ManagedThreadPoolExecutor(this);
        }
    }

    private boolean hasStatsCapacity() {
        // True only while statsCapacity is positive.
        return statsCapacity > 0;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public String getPoolName() {
        return poolName;
    }
}
