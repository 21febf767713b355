/*
 * Exists as its own type so that placeholder loads have a distinct target.
 */
package com.kc.aw.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that ImageLoader.loadIntoPlaceholder fills.
 */
public class PlaceholderImageView extends ImageView {
    public PlaceholderImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public PlaceholderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
