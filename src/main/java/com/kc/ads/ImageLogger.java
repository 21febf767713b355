/*
 * Logs each URL, then returns null, so the fetch always moves on to the next plugin.
 */
package com.kc.ads;

import android.util.Log;

/**
 * Logs each URL that reaches the plugins and hands it on.
 */
public final class ImageLogger implements ImagePlugin {
    public static final ImageLogger INSTANCE = new ImageLogger();

    @Override
    public byte[] fetch(String url, int timeoutMs) {
        Log.d("ImageLoader", "fetch " + url);
        return null;
    }
}
