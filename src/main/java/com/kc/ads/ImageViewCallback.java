/*
 * Shows a loaded Bitmap in the view, or the placeholder resource for a null or non-Bitmap result.
 */
package com.kc.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageViewCallback implements ImageCallback {
    public final ImageView imageView;
    public final int placeholderRes;

    public ImageViewCallback(ImageView imageView, int placeholderRes) {
        this.imageView = imageView;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) result);
        } else {
            // Because failures land here too, the view is reset rather than left showing its
            // earlier image.
            imageView.setImageResource(placeholderRes);
        }
    }
}
