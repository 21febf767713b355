/*
 * Holds the one process-wide registry of the app's video listeners.
 */
package com.kc.ads;

import com.kc.aw.lib.interf.PtgVideoAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoAdManager {
    private static final VideoAdManager INSTANCE = new VideoAdManager();

    /** The app's video listeners, by ad id. */
    public final Map<String, PtgVideoAdListener> listeners = new ConcurrentHashMap<>();

    public static VideoAdManager getInstance() {
        return INSTANCE;
    }
}
