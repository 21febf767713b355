/*
 * Stand-in for the Huawei HMS ads SDK, which no registry here serves: a rewarded ad (see StandInAd).
 * Its close control gives the reward, then closes.
 */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandInAd;

public class RewardAd extends StandInAd {
    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        // Answers within this call; the real SDK calls back later, after a network request.
        if (load(param)) {
            listener.onRewardedLoaded();
        } else {
            listener.onRewardAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        boolean shown = show(activity, null, () -> {
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
        if (shown) {
            listener.onRewardAdOpened();
        } else {
            listener.onRewardAdFailedToShow(ERROR_CODE_INVALID_REQUEST);
        }
    }
}
