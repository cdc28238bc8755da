/*
 * Runs background tasks on one shared pool of three threads. Further tasks wait in the pool's
 * queue until a thread is free.
 */
package com.welsarix.edu.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WorkerRunningPool {
    private Executor mExecutor;

    /**
     * Each direct construction builds its own pool, but the static execute always uses the
     * holder's single instance.
     */
    public WorkerRunningPool() {
        mExecutor = Executors.newFixedThreadPool(3);
    }

    public static WorkerRunningPool getInstance() {
        return WorkerRunningPoolHolder.mInstance;
    }

    private static class WorkerRunningPoolHolder {
        private static WorkerRunningPool mInstance = new WorkerRunningPool();
    }

    public static void execute(Runnable runnable) {
        WorkerRunningPool workerRunningPool = WorkerRunningPool.getInstance();
        workerRunningPool.mExecutor.execute(runnable);
    }
}
