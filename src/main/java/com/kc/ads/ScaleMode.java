/*
 * Part of the memory cache key; NO_CLIP makes DefaultDecoder skip subsampling.
 */
package com.kc.ads;

public enum ScaleMode {
    NOT_SET, CENTER_CROP, FIT_CENTER, MATRIX, CENTER, CENTER_INSIDE, NO_CLIP
}
