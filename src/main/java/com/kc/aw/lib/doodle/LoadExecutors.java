/*
 * Chooses where loads run: an executor handed over at runtime, or a built-in pool.
 */
package com.kc.aw.lib.doodle;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executors that loads run on: executor, handed over by ImageLoader.init, or else the default.
 */
public final class LoadExecutors {
    /**
     * volatile, so an executor set on one thread is seen by loads started on any other.
     */
    public static volatile Executor executor;
    public static final DefaultExecutor defaultExecutor = new DefaultExecutor();

    /**
     * The default executor: up to four threads, stopped when idle.
     */
    public static final class DefaultExecutor extends ThreadPoolExecutor {
        DefaultExecutor() {
            // Four core and four maximum threads over an unbounded queue, so at most four loads
            // run at once and the rest wait.
            super(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Lets even core threads end after 30 idle seconds.
            allowCoreThreadTimeOut(true);
        }
    }
}
