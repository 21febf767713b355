/*
 * Defers a load until layout has measured the target, then starts it at exactly that measured
 * size.
 */
package com.kc.ads;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Starts a request at its target's measured size on the target's first pre-draw.
 */
public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final ImageRequest request;

    public PreDrawSizeListener(ImageRequest request) {
        this.request = request;
    }

    @Override
    public boolean onPreDraw() {
        ImageView view = request.target.get();
        if (view != null) {
            // Removed before the load starts, so only one load starts per listener.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            request.resize(view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // true lets this frame draw.
        return true;
    }
}
