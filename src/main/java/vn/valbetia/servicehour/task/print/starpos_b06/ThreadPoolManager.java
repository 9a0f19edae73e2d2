/*
 * Eagerly built singleton that wraps one fixed-size thread pool shared by every executeTask
 * caller.
 */
package vn.valbetia.servicehour.task.print.starpos_b06;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService service;
    private static final ThreadPoolManager manager = new ThreadPoolManager();

    private ThreadPoolManager() {
        // With 4 cores this gives 80 threads; more tasks wait in the pool's queue.
        int threadCount = Runtime.getRuntime().availableProcessors() * 20;
        service = Executors.newFixedThreadPool(threadCount);
    }

    public static ThreadPoolManager getInstance() {
        return manager;
    }

    public void executeTask(Runnable runnable) {
        service.execute(runnable);
    }

}
