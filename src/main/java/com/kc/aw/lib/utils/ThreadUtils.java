/*
 * Main-thread helpers plus a slot for the app's shared executor.
 */
package com.kc.aw.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadUtils {
    /** The app's shared executor, which ImageLoader.init hands to the image loader; null unless set. */
    public static volatile TaskExecutor executor;

    public interface TaskExecutor extends Executor {}

    /**
     * Runs at once on the UI thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Checking the looper avoids a post when the caller is already on the main thread, so the
        // runnable runs before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler on the main looper is created for every post.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
