/*
 * Receives an ad's video playback events.
 */
package com.kc.aw.lib.interf;

/**
 * The app's listener for an ad's video events.
 */
public interface PtgVideoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();
}
