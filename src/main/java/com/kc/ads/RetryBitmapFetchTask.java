/*
 * Fetches a bitmap without caching, trying once more if the first attempt yields null, then posts
 * the result, possibly null, to the callback on the main looper.
 */
package com.kc.ads;

import android.graphics.Bitmap;

import com.kc.aw.lib.doodle.Doodle;

public final class RetryBitmapFetchTask implements Runnable {
    public final String url;
    public final ImageResultCallback callback;
    public final int timeoutMs;
    public final int maxRetries;

    public RetryBitmapFetchTask(ImageResultCallback callback, String url) {
        this.url = url;
        this.callback = callback;
        this.timeoutMs = 3000;
        this.maxRetries = 2;
    }

    @Override
    public void run() {
        Bitmap result = null;
        // With maxRetries 2 and timeoutMs 3000, at most two fresh requests run, waiting up to
        // about 6000 ms in all before posting.
        for (int i = 0; i < maxRetries; i++) {
            ImageRequest request = Doodle.load(url);
            request.cacheable = false;
            result = request.getBitmap(timeoutMs);
            if (result != null) break;
        }
        final Bitmap bitmap = result;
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
