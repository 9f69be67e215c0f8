/*
 * Holds shared app-wide executors created when the class loads: fixed pools of two to five
 * threads, an unbounded cached pool, and the bolts UI-thread executor.
 */
package com.velrirex.pelveza.utils;

import bolts.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final Executor threadPool3 = Executors.newFixedThreadPool(3);
    public static final Executor threadPool5 = Executors.newFixedThreadPool(5);
    public static final Executor cachedPool = Executors.newCachedThreadPool();
    public static final Executor uiExecutor = Task.UI_THREAD_EXECUTOR;
    public static final Executor threadPool2 = Executors.newFixedThreadPool(2);
    public static final Executor threadPool4 = Executors.newFixedThreadPool(4);
}
