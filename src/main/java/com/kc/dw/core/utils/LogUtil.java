/*
 * Logs at error level under the given tag.
 */
package com.kc.dw.core.utils;

import android.util.Log;

public final class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
