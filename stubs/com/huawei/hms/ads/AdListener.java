/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: an interstitial's events. */
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {}

    public void onAdFailed(int errorCode) {}

    public void onAdOpened() {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdLeave() {}

    public void onAdClosed() {}
}
