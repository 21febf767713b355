/*
 * Fetches a bitmap on the calling thread without caching, then hands it to the callback on the
 * main looper.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.kc.aw.lib.doodle.Doodle;

public final class BitmapFetchTask implements Runnable {
    public final String url;
    public final ImageResultCallback callback;

    public BitmapFetchTask(String url, ImageResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImageRequest request = Doodle.load(url);
        request.cacheable = false;
        // Waits at most 3000 ms; the callback gets whatever comes back, null included.
        Bitmap bitmap = request.getBitmap(3000L);
        ImageLoader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(bitmap);
                }
            }
        });
    }
}
