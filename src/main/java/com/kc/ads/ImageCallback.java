/*
 * Called once per load, on the main thread, with its result.
 */
package com.kc.ads;

/**
 * Receives a load's result on the main thread: a Bitmap, the cached File of a preload, or null.
 */
public interface ImageCallback {
    void onResult(Object result);
}
