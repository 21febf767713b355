/*
 * Forwards start, pause and resume events of one video session to the listener registered under
 * that session's ad id in the VideoAdManager singleton.
 */
package com.kc.ads;

import android.text.TextUtils;

import com.kc.aw.lib.interf.PtgVideoAdListener;

public final class VideoAdListenerForwarder implements VideoListener {
    public final VideoSession session;

    public VideoAdListenerForwarder(VideoSession session) {
        this.session = session;
    }

    @Override
    public void onVideoStart() {
        VideoAdManager vm = VideoAdManager.getInstance();
        // The ad id is read on each event, not stored at construction, so an id set on the session
        // later still reaches its listener.
        String adId = session.adId;
        // Null or empty ids, and ids with no registered listener, drop the event silently.
        if (!TextUtils.isEmpty(adId)) {
            PtgVideoAdListener listener = vm.listeners.get(adId);
            if (listener != null) listener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        VideoAdManager vm = VideoAdManager.getInstance();
        String adId = session.adId;
        if (!TextUtils.isEmpty(adId)) {
            PtgVideoAdListener listener = vm.listeners.get(adId);
            if (listener != null) listener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        VideoAdManager vm = VideoAdManager.getInstance();
        String adId = session.adId;
        if (!TextUtils.isEmpty(adId)) {
            PtgVideoAdListener listener = vm.listeners.get(adId);
            if (listener != null) listener.onVideoResume();
        }
    }
}
