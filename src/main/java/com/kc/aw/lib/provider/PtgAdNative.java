/*
 * Groups the app-side listeners for native ads.
 */
package com.kc.aw.lib.provider;

import com.kc.aw.lib.interf.PtgInteractionAd;
import com.kc.aw.lib.model.AdError;

public interface PtgAdNative {
    /**
     * Told of an interaction ad's load.
     */
    interface InteractionExpressAdListener {
        void onError(AdError error);

        void onInteractionAdLoad(PtgInteractionAd ad);
    }
}
