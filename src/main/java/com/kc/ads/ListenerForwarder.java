/*
 * Wraps an interaction express ad listener and reposts its error and load callbacks through
 * ThreadUtils.runOnUiThread; a null wrapped listener makes both calls do nothing.
 */
package com.kc.ads;

import com.kc.aw.lib.interf.PtgInteractionAd;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.provider.PtgAdNative;
import com.kc.aw.lib.utils.ThreadUtils;

public class ListenerForwarder implements PtgAdNative.InteractionExpressAdListener {
    public final PtgAdNative.InteractionExpressAdListener listener;

    public ListenerForwarder(PtgAdNative.InteractionExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final AdError error) {
        // The null check runs on the caller's thread, so nothing is posted for a missing listener.
        if (listener != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }

    @Override
    public final void onInteractionAdLoad(final PtgInteractionAd ad) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInteractionAdLoad(ad);
                }
            });
        }
    }
}
