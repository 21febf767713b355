/*
 * Caches the display size in pixels as a Point.
 */
package com.kc.ads;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, measured once from the context that ImageLoader.init keeps.
 */
public final class ScreenSize {
    public static Context context;
    public static Point size;

    /**
     * context must be set first; size stays null until this runs.
     */
    public static void measure() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        size = new Point(dm.widthPixels, dm.heightPixels);
    }
}
