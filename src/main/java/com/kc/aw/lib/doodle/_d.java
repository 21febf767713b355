package com.kc.aw.lib.doodle;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executors that loads run on: _e, handed over by ImageLoader.init, or else the default _a.
 */
public final class _d {
    public static volatile Executor _e;
    public static final _a _a = new _a();

    /**
     * The default executor: up to four threads, stopped when idle.
     */
    public static final class _a extends ThreadPoolExecutor {
        _a() {
            super(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            allowCoreThreadTimeOut(true);
        }
    }
}
