/*
 * Static settings read by every ImageRequest.
 */
package com.kc.ads;

import java.util.List;

/**
 * The image loader's settings, filled by ImageLoader.init.
 */
public final class ImageCacheConfig {
    /**
     * With the default of 0, trimDiskCache deletes cache files until the folder holds 0 bytes.
     */
    public static long diskCacheSize;
    /**
     * 8 MiB, counted in bitmap bytes; it is read only when the memory cache is first built.
     */
    public static long memoryCacheSize = 8L * 1024 * 1024;
    public static String diskCachePath;
    /** Asked in list order for a URL's bytes; null until init. */
    public static List<ImagePlugin> plugins;
}
