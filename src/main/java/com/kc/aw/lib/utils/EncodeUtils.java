/*
 * Encodes text as Base64 without line breaks, e.g. "ab" becomes "YWI=".
 */
package com.kc.aw.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    /**
     * Base64, without line breaks, of the text's UTF-8 bytes.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
