/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: a rewarded ad's load events. */
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {}

    public void onRewardAdFailedToLoad(int errorCode) {}
}
