/*
 * Robolectric tests for ExecutorManager's pools and ManagedThreadPoolExecutor. They check that
 * each pool names its threads after itself, that the busy log pool runs queued work by priority,
 * that a stats listener gets per-name counts once, and that the aidl pool survives shutdown while
 * a discard handler drops late tasks. Latches and semaphores with 10-second timeouts stand in for
 * sleeps, so a hang fails the test instead of blocking it.
 */
package com.bytedance.sdk.component.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.executor.pool.ManagedThreadPoolExecutor;
import com.bytedance.sdk.component.executor.pool.PoolStatsListenerHolder;
import com.bytedance.sdk.component.executor.pool.stats.TaskStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExecutorManagerTest {

    /**
     * Wraps a lambda as a PriorityRunnable with the given name; the stats test groups its counts
     * by this name.
     */
    private static PriorityRunnable task(String name, Runnable body) {
        return new PriorityRunnable(name) {
            @Override
            public void run() {
                body.run();
            }
        };
    }

    @Test
    public void eachKindOfPoolRunsTaskOnItsNamedThread() throws Exception {
        Map<String, String> threads = Collections.synchronizedMap(new HashMap<>());
        // Seven counts, one for each pool in the array below.
        CountDownLatch done = new CountDownLatch(7);
        String[] pools = {"init", "io", "log", "aidl", "ad", "computation", "scheduled"};
        PriorityRunnable[] tasks = new PriorityRunnable[pools.length];
        for (int i = 0; i < pools.length; i++) {
            String pool = pools[i];
            tasks[i] = task(pool, () -> {
                threads.put(pool, Thread.currentThread().getName());
                done.countDown();
            });
        }
        ExecutorManager.executeInit(tasks[0]);
        ExecutorManager.executeIo(tasks[1]);
        ExecutorManager.executeLog(tasks[2]);
        ExecutorManager.executeAidl(tasks[3]);
        ExecutorManager.executeAd(tasks[4]);
        ExecutorManager.getComputationExecutor().execute(tasks[5]);
        // The scheduled pool takes a delay, here 10 ms, instead of running the task at once.
        ExecutorManager.getScheduledExecutor().schedule(tasks[6], 10, TimeUnit.MILLISECONDS);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        for (String pool : pools) {
            // Each thread name must start with its pool's name and "-", such as "io-"; the actual
            // name is the assertion message, so a failure shows it.
            assertTrue(threads.get(pool), threads.get(pool).startsWith(pool + "-"));
        }
    }

    @Test
    public void busyLogPoolRunsQueuedTasksHighestPriorityFirst() throws Exception {
        // The gate starts with no permits, so each blocker parks until the test releases it.
        Semaphore gate = new Semaphore(0);
        // Ten blockers fill the log pool, its core raised from 4 to 10 under load.
        for (int i = 0; i < 10; i++) {
            // Waiting for each blocker to signal before sending the next makes sure it holds a
            // thread, so all ten threads are busy and the later tasks have to queue.
            Semaphore started = new Semaphore(0);
            ExecutorManager.executeLog(task("blocker", () -> {
                started.release();
                gate.acquireUninterruptibly();
            }));
            assertTrue(started.tryAcquire(10, TimeUnit.SECONDS));
        }
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        // Submitted in the order low, high, mid with priorities 1, 10 and 5; the expected order
        // high, mid, low shows that the higher number runs first, whatever the submission order.
        ExecutorManager.executeLog(task("low", () -> { order.add("low"); done.countDown(); }), 1);
        ExecutorManager.executeLog(task("high", () -> { order.add("high"); done.countDown(); }), 10);
        ExecutorManager.executeLog(task("mid", () -> { order.add("mid"); done.countDown(); }), 5);

        gate.release(); // one thread is freed and drains the queue
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Frees the other nine blockers so their threads go back to the log pool.
        gate.release(9);
        assertEquals(Arrays.asList("high", "mid", "low"), order);
    }

    @Test
    public void statsListenerIsToldOnceAfterCapacityWithPerNameStats() throws Exception {
        List<Map<String, Integer>> reports = Collections.synchronizedList(new ArrayList<>());
        // Flattens each report into a name-to-count map so it can be compared with a plain map.
        PoolStatsListenerHolder.setListener(executor -> {
            Map<String, Integer> counts = new HashMap<>();
            for (Map.Entry<String, TaskStats> entry : executor.getTaskStats().entrySet()) {
                counts.put(entry.getKey(), entry.getValue().getCount());
            }
            reports.add(counts);
        });
        try {
            // One thread and an unbounded queue run the seven tasks one at a time, with a stats
            // capacity of 3.
            ManagedThreadPoolExecutor pool = new ManagedThreadPoolExecutor.Builder()
                    .setPoolName("stats").setCoreSize(1).setMaxSize(1).setStatsCapacity(3)
                    .setWorkQueue(new LinkedBlockingQueue<Runnable>()).build();
            // Four tasks are named a and three b, yet the test expects exactly one report holding
            // a 3 and b 2.
            for (String name : new String[]{"a", "b", "a", "a", "b", "a", "b"}) {
                pool.execute(task(name, () -> { }));
            }
            pool.shutdown();
            assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));

            Map<String, Integer> expected = new HashMap<>();
            expected.put("a", 3);
            expected.put("b", 2);
            assertEquals(Collections.singletonList(expected), reports);
        } finally {
            // Clears the listener even when an assertion fails, so later tests do not report to
            // it.
            PoolStatsListenerHolder.setListener(null);
        }
    }

    @Test
    public void aidlPoolIgnoresShutdownAndOtherPoolsDropLateTasksSilently() throws Exception {
        // Both shutdown forms are called, and the task submitted afterwards must still run.
        ExecutorManager.getAidlExecutor().shutdown();
        ExecutorManager.getAidlExecutor().shutdownNow();
        CountDownLatch ran = new CountDownLatch(1);
        ExecutorManager.executeAidl(task("after-shutdown", ran::countDown));
        assertTrue(ran.await(10, TimeUnit.SECONDS));

        ManagedThreadPoolExecutor pool = new ManagedThreadPoolExecutor.Builder()
                .setPoolName("ad").setRejectedHandler(ExecutorManager.createDiscardHandler()).build();
        pool.shutdown();
        // An array lets the lambda write the flag; it stays true only if the task never ran.
        boolean[] dropped = {true};
        pool.execute(task("late", () -> dropped[0] = false));
        // Waiting for termination makes sure the pool has finished before the flag is checked.
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        assertTrue(dropped[0]);
        // Confirms the earlier shutdown calls left the aidl pool running.
        assertFalse(ExecutorManager.getAidlExecutor().isShutdown());
    }
}
