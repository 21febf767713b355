/*
 * Groups the listener type for preload outcomes.
 */
package com.kc.ads;

public interface ImagePreloader {
    /**
     * Told whether a preload reached the disk cache.
     */
    interface Listener {
        void onSuccess();

        void onFailure();
    }
}
