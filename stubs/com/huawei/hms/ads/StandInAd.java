/*
 * Stand-in for the Huawei HMS ads service behind InterstitialAd and RewardAd (not rebuilt here): an
 * ad with an id loads, and bids the floor that its request carried; a shown ad is a plain view.
 */
package com.huawei.hms.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class StandInAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    protected String adId;
    /** The map of the last bid report of any ad, kept for the host to see. */
    public static volatile Map<String, Object> lastReport;
    private BiddingInfo biddingInfo;
    private boolean loaded;

    /** False for an empty ad id. */
    protected boolean load(AdParam param) {
        // Loaded is set at once, so isLoaded is true right after loadAd, unlike the real SDK's
        // asynchronous load.
        loaded = adId != null && !adId.isEmpty();
        BiddingParam bidding = param.bidding.get(adId);
        biddingInfo = loaded && bidding != null ? new BiddingInfo(bidding.bidFloor) : null;
        return loaded;
    }

    /**
     * Puts the ad, with a close control, into the activity's content; false for a null activity.
     */
    protected boolean show(Activity activity, Runnable onClick, Runnable onClose) {
        if (activity == null) return false;
        FrameLayout ad = new FrameLayout(activity);
        if (onClick != null) ad.setOnClickListener(v -> onClick.run());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            onClose.run();
        });
        ad.addView(close);
        activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Null unless a bidding request loaded. */
    public BiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    public void sendBiddingSuccess(Map<String, Object> eventMap, ReportUrlListener listener) {
        report(eventMap, listener);
    }

    public void sendBiddingFailed(Map<String, Object> eventMap, ReportUrlListener listener) {
        report(eventMap, listener);
    }

    private void report(Map<String, Object> eventMap, ReportUrlListener listener) {
        lastReport = new HashMap<>(eventMap);
        // Always reports success and sends nothing, where the real SDK's report can fail through
        // reportFailed.
        listener.reportSuccess();
    }
}
