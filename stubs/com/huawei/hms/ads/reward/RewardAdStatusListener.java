/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: a shown rewarded ad's events. */
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
    public void onRewardAdOpened() {}

    public void onRewardAdFailedToShow(int errorCode) {}

    public void onRewarded(Reward reward) {}

    public void onRewardAdClosed() {}
}
