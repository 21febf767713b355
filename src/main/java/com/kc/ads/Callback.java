/*
 * Wraps an ImagePreloader.Listener as a ResultListener so a preload's outcome can be reported to
 * it.
 */
package com.kc.ads;

/**
 * Carries the preload listener that a CallbackResultAdapter tells of success or failure.
 */
public final class Callback implements ResultListener {
    public final ImagePreloader.Listener listener;

    public Callback(ImagePreloader.Listener listener) {
        this.listener = listener;
    }
}
