package com.smart.system.download.common.thread;

/**
 * A task for ImmediateAndQuickWorkerPool: run() calls runTask().
 */
public abstract class Worker implements Runnable {

    protected abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}
