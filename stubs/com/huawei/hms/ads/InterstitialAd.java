/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: an interstitial ad (see StandInAd). */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends StandInAd {
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        // Answers within this call; the real SDK calls back later, after a network request.
        if (load(param)) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailed(ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show(Activity activity) {
        if (show(activity, listener::onAdClicked, listener::onAdClosed)) listener.onAdOpened();
    }
}
