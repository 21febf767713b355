/*
 * Wraps a JADFeed as a recycler feed ad. bindAdToView swaps the container's children for the
 * inherited adView, ignoring the click views.
 */
package com.kc.dw.gather.jd.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.feed.JADFeed;
import com.kc.dw.platform.custom.recycler.MsCustomRecyclerFeedAd;

import java.util.List;

/**
 * A JD express feed ad: the SDK renders its view, which bindAdToView puts into the container.
 */
public class JDFeedExpressAd extends MsCustomRecyclerFeedAd {

    private final JADFeed jadFeed;

    public JDFeedExpressAd(JADFeed jadFeed) {
        this.jadFeed = jadFeed;
    }

    @Override
    public void bindAdToView(Context context, ViewGroup nativeAdContainer, List<View> clickViewList) {
        // Nothing is shown until the ad has rendered.
        if (adView == null) return;
        // Clearing first leaves the ad as the container's only child, so binding again into the
        // same container does not stack views.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
    }
}
