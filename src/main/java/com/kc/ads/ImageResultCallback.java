/*
 * One call per fetch, with null when the fetch failed.
 */
package com.kc.ads;

import android.graphics.Bitmap;

/**
 * Receives a fetched Bitmap, or null, on the main thread.
 */
public interface ImageResultCallback {
    void onResult(Bitmap bitmap);
}
