/*
 * Hands out a new ImageRequest for each URL, along with one shared config object.
 */
package com.kc.aw.lib.doodle;

import com.kc.ads.ImageCacheConfig;
import com.kc.ads.ImageRequest;

/**
 * The image loader's entry: makes requests and gives its settings.
 */
public final class Doodle {
    private static final ImageCacheConfig CONFIG = new ImageCacheConfig();

    public static ImageRequest load(String url) {
        return new ImageRequest(url);
    }

    public static ImageCacheConfig config() {
        return CONFIG;
    }
}
