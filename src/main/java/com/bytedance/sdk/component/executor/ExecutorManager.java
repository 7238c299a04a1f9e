/*
 * Hands out lazily built, process-wide thread pools (init, io, ad, log, aidl, computation) plus a
 * single-thread scheduler, each kept in a volatile static field. Every getter uses double-checked
 * locking on the class object, so each pool is built once on first use and any size argument
 * passed later is ignored. The execute helpers make sure the pool exists, optionally stamp a
 * priority on the PriorityRunnable, and then hand it to the pool. There, ManagedThreadPoolExecutor
 * wraps the task and may raise its core size while work is waiting. All the
 * ManagedThreadPoolExecutor pools use a rejection handler that silently drops tasks.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.executor.pool.ManagedThreadPoolExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager extends BaseThreadPool {

    /**
     * Each pool is built on first use and never replaced; the fields are volatile so that the
     * unsynchronized null check in each getter sees a fully built pool published by another
     * thread.
     */
    private static volatile ScheduledExecutorService scheduledExecutor;
    private static volatile ThreadPoolExecutor initExecutor;
    private static volatile ThreadPoolExecutor ioExecutor;
    private static volatile ThreadPoolExecutor adExecutor;
    private static volatile ThreadPoolExecutor computationExecutor;
    private static volatile ThreadPoolExecutor logExecutor;
    private static volatile ThreadPoolExecutor aidlExecutor;

    public static PoolMonitor monitor;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Read only when the io pool is first built through getIoExecutor(); changing it afterwards
     * has no effect on an existing pool.
     */
    public static int maxIoThreads = 10;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ExecutorManager.enabled = enabled;
    }

    public static boolean enabled = true;

    public static ExecutorService getInitExecutor() {
        // The first check, made without the lock, keeps the common path cheap; the second check
        // inside the lock stops two threads that both saw null from building two pools.
        if (initExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (initExecutor == null) {
                    // Core size 0 with a SynchronousQueue is a direct hand-off, and the pool's
                    // real thread limit is Integer.MAX_VALUE, so each task starts a new thread
                    // when no idle one is waiting; idle threads die after 5 seconds. Core 0 also
                    // turns off core-size expansion in ManagedThreadPoolExecutor.
                    initExecutor = new ManagedThreadPoolExecutor.Builder()
                            .setPoolName("init")
                            .setCoreSize(0)
                            .setMaxSize(10)
                            .setKeepAliveMs(5)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setWorkQueue(new SynchronousQueue<Runnable>())
                            .setRejectedHandler(createDiscardHandler())
                            .setThreadFactory(getThreadFactoryProvider().createThreadFactory(10, "init"))
                            .build();
                }
            }
        }
        return initExecutor;
    }

    public static void executeInit(PriorityRunnable priorityRunnable) {
        if (initExecutor == null) {
            getInitExecutor();
        }
        // A null task is skipped here rather than submitted.
        if (priorityRunnable != null && initExecutor != null) {
            initExecutor.execute(priorityRunnable);
        }
    }

    public static ExecutorService getIoExecutor() {
        return getIoExecutor(maxIoThreads);
    }

    public static ExecutorService getIoExecutor(int maxPoolSize) {
        if (ioExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (ioExecutor == null) {
                    // With the unbounded LinkedBlockingQueue the pool never starts threads past
                    // its core size by itself; ManagedThreadPoolExecutor raises the core from 2 to
                    // maxPoolSize (clamped to 2..100 by the builder). For example, with
                    // maxPoolSize 10, a third task queued while two run lifts the core to 10. The
                    // queue is FIFO, so priorities do not reorder io tasks.
                    ioExecutor = new ManagedThreadPoolExecutor.Builder()
                            .setPoolName("io")
                            .setCoreSize(2)
                            .setMaxSize(maxPoolSize)
                            .setKeepAliveMs(20)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setWorkQueue(new LinkedBlockingQueue<Runnable>())
                            .setRejectedHandler(createDiscardHandler())
                            .setThreadFactory(getThreadFactoryProvider().createThreadFactory(maxPoolSize, "io"))
                            .build();
                    // Lets even the 2 core threads exit after 20 idle seconds, so an unused pool
                    // drops to zero threads.
                    ioExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return ioExecutor;
    }

    public static void executeIo(PriorityRunnable priorityRunnable) {
        if (ioExecutor == null) {
            getIoExecutor();
        }
        // This helper has no null check, so a null task reaches the pool, which wraps it as a task
        // that does nothing.
        if (ioExecutor != null) {
            ioExecutor.execute(priorityRunnable);
        }
    }

    public static void executeIo(PriorityRunnable priorityRunnable, int priority) {
        if (priorityRunnable != null) {
            // The priority must be set before submission: the pool copies it into its wrapper at
            // execute time, and the queue does not see later changes.
            priorityRunnable.setPriority(priority);
        }
        executeIo(priorityRunnable);
    }

    public static void executeIo(PriorityRunnable priorityRunnable, int priority, int maxPoolSize) {
        // maxPoolSize only matters if this call builds the pool; an existing io pool keeps its
        // size.
        if (ioExecutor == null) {
            getIoExecutor(maxPoolSize);
        }
        if (priorityRunnable != null && ioExecutor != null) {
            priorityRunnable.setPriority(priority);
            ioExecutor.execute(priorityRunnable);
        }
    }

    public static ExecutorService getLogExecutor() {
        if (logExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (logExecutor == null) {
                    // The PriorityBlockingQueue orders waiting tasks by the wrapper's priority,
                    // highest first; the core of 4 expands to 10 once four threads are active.
                    logExecutor = new ManagedThreadPoolExecutor.Builder()
                            .setPoolName("log")
                            .setMaxSize(10)
                            .setCoreSize(4)
                            .setKeepAliveMs(20)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setWorkQueue(new PriorityBlockingQueue<Runnable>())
                            .setRejectedHandler(createDiscardHandler())
                            .setThreadFactory(getThreadFactoryProvider().createThreadFactory(10, "log"))
                            .build();
                    logExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return logExecutor;
    }

    public static void executeLog(PriorityRunnable priorityRunnable) {
        if (logExecutor == null) {
            getLogExecutor();
        }
        if (priorityRunnable != null && logExecutor != null) {
            logExecutor.execute(priorityRunnable);
        }
    }

    public static void executeLog(PriorityRunnable priorityRunnable, int priority) {
        if (priorityRunnable != null) {
            priorityRunnable.setPriority(priority);
        }
        executeLog(priorityRunnable);
    }

    public static ExecutorService getAidlExecutor() {
        if (aidlExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (aidlExecutor == null) {
                    // Same shape as the log pool, with core 2 and a 30-second idle timeout; the
                    // pool name "aidl" also makes ManagedThreadPoolExecutor ignore shutdown() and
                    // shutdownNow().
                    aidlExecutor = new ManagedThreadPoolExecutor.Builder()
                            .setPoolName("aidl")
                            .setMaxSize(10)
                            .setCoreSize(2)
                            .setKeepAliveMs(30)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setWorkQueue(new PriorityBlockingQueue<Runnable>())
                            .setRejectedHandler(createDiscardHandler())
                            .setThreadFactory(getThreadFactoryProvider().createThreadFactory(10, "aidl"))
                            .build();
                    aidlExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return aidlExecutor;
    }

    public static void executeAidl(PriorityRunnable priorityRunnable) {
        if (aidlExecutor == null) {
            getAidlExecutor();
        }
        if (priorityRunnable != null && aidlExecutor != null) {
            aidlExecutor.execute(priorityRunnable);
        }
    }

    public static void executeAidl(PriorityRunnable priorityRunnable, int priority) {
        if (priorityRunnable != null) {
            priorityRunnable.setPriority(priority);
        }
        executeAidl(priorityRunnable);
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (scheduledExecutor == null) {
                    // A plain JDK single-thread scheduler, not a ManagedThreadPoolExecutor, so its
                    // tasks are not wrapped, timed or prioritized.
                    scheduledExecutor = Executors.newSingleThreadScheduledExecutor(getThreadFactoryProvider().createThreadFactory(5, "scheduled"));
                }
            }
        }
        return scheduledExecutor;
    }

    public static RejectedExecutionHandler createDiscardHandler() {
        // Does nothing, so a rejected task, for example one submitted after shutdown, is dropped
        // without the RejectedExecutionException that ThreadPoolExecutor's default handler throws.
        return new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

            }
        };
    }

    public static PoolMonitor getMonitor() {
        return monitor;
    }

    public static void setMonitor(PoolMonitor monitor) {
        ExecutorManager.monitor = monitor;
    }

    /**
     * As with getIoExecutor(int), the first caller's maxPoolSize fixes the expanded core size;
     * executeAd builds the pool with 5 if no earlier call did.
     */
    public static ExecutorService getAdExecutor(int maxPoolSize) {
        if (adExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (adExecutor == null) {
                    adExecutor = new ManagedThreadPoolExecutor.Builder()
                            .setPoolName("ad")
                            .setCoreSize(2)
                            .setMaxSize(maxPoolSize)
                            .setKeepAliveMs(20)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setWorkQueue(new LinkedBlockingQueue<Runnable>())
                            .setRejectedHandler(createDiscardHandler())
                            .setThreadFactory(getThreadFactoryProvider().createThreadFactory(maxPoolSize, "ad"))
                            .build();
                    adExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return adExecutor;
    }

    public static void executeAd(PriorityRunnable priorityRunnable) {
        if (adExecutor == null) {
            getAdExecutor(5);
        }
        if (priorityRunnable != null && adExecutor != null) {
            adExecutor.execute(priorityRunnable);
        }
    }

    public static ExecutorService getComputationExecutor() {
        if (computationExecutor == null) {
            synchronized (ExecutorManager.class) {
                if (computationExecutor == null) {
                    // Core 3 expands to 10 under load, and a PriorityBlockingQueue orders tasks by
                    // priority; there is no execute helper, so callers submit through the returned
                    // service.
                    computationExecutor = new ManagedThreadPoolExecutor.Builder()
                            .setPoolName("computation")
                            .setCoreSize(3)
                            .setMaxSize(10)
                            .setKeepAliveMs(20)
                            .setTimeUnit(TimeUnit.SECONDS)
                            .setWorkQueue(new PriorityBlockingQueue<Runnable>())
                            .setRejectedHandler(createDiscardHandler())
                            .setThreadFactory(getThreadFactoryProvider().createThreadFactory(10, "computation"))
                            .build();
                    computationExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return computationExecutor;
    }

    public static void setMaxIoThreads(int num) {
        // Must run before the first getIoExecutor() call to change the io pool's expanded size.
        ExecutorManager.maxIoThreads = num;
    }

}
