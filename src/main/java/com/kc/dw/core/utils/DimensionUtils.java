/*
 * Converts pixels to dp, rounding half up: 301 px at density 2 gives 151.
 */
package com.kc.dw.core.utils;

import android.content.Context;

public final class DimensionUtils {
    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
