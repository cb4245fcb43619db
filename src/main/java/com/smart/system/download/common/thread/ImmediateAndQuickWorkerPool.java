/*
 * Hands each Worker straight to ThreadUtils.runOnBackground through one eagerly created shared
 * instance; the pool itself keeps no queue and no threads.
 */
package com.smart.system.download.common.thread;

import util.ThreadUtils;

/**
 * Runs workers on the app's background thread.
 */
public class ImmediateAndQuickWorkerPool {

    private static final ImmediateAndQuickWorkerPool INSTANCE = new ImmediateAndQuickWorkerPool();

    public static ImmediateAndQuickWorkerPool getInstance() {
        return INSTANCE;
    }

    public void execute(Worker worker) {
        ThreadUtils.runOnBackground(worker);
    }
}
