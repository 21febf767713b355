/*
 * Decodes image bytes, subsampling by powers of two so the bitmap still covers the requested size.
 * For example, 1000x800 asked at 200x150 tries 2 (500x400, fits) and 4 (250x200, fits), then stops
 * at 8 (125 < 200) and decodes at 250x200.
 */
package com.kc.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class DefaultDecoder {
    public static final DefaultDecoder INSTANCE = new DefaultDecoder();

    /**
     * Halves the sample size while both sides stay at least width x height; NO_CLIP or a size of 0
     * decodes in full.
     */
    public Bitmap decode(byte[] data, int width, int height, ScaleMode scaleMode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (scaleMode != ScaleMode.NO_CLIP && width > 0 && height > 0) {
            // The bounds-only pass reads outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // Both sides must still reach the request after the next halving, so the bitmap never
            // drops below width x height.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
