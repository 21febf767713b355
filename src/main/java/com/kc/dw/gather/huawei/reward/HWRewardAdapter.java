/*
 * Loads and shows a Huawei HMS rewarded ad behind the custom reward adapter base, and reports the
 * bidding outcome back to the Huawei SDK. loadCustomAd creates the RewardAd for the slot's pid,
 * optionally with a bid floor. It passes a load listener whose events become the base class's load
 * and render notifications. Display events come from a second listener, which is attached only
 * when showAd calls show. The ad lives in one field shared by all three methods, so
 * sendGdtWinResult and showAd do nothing until a load has created it. Prices move between integer
 * hundredths of a yuan in the ad info and yuan floats in SDK calls.
 */
package com.kc.dw.gather.huawei.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.PriceUtils;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.reward.MsCustomRewardAdapter;

import java.util.HashMap;

public class HWRewardAdapter extends MsCustomRewardAdapter {

    /**
     * Replaced on every loadCustomAd call; the other methods return early while it is null.
     */
    private RewardAd rewardAd;

    @Override
    public void loadCustomAd(Context context, SsdAdSlot aslot, CustomInfo customInfo) {

        // The ad is built on adLoader's context and the pid from the sdkAdInfo field; the context
        // argument is not used.
        rewardAd = new RewardAd(adLoader.getContext(), sdkAdInfo.getPid());

        AdParam.Builder builder = new AdParam.Builder();
        // Bidding parameters are added only when is_bidding is exactly 1. For example, a price of
        // 300 becomes a 3.0 CNY floor keyed by the same pid. If building the parameter throws,
        // loading continues without it, and setTMax(3000) still applies.
        if(getSdkAdInfo().getIs_bidding() == 1) {
            try {
                BiddingParam bidding = new BiddingParam.Builder()
                        .setBidFloor(getSdkAdInfo().getPrice()/100.0f)
                        .setBidFloorCur("CNY")
                        .build();
                builder.addBiddingParamMap(getSdkAdInfo().getPid(), bidding);
            } catch (Exception e){
                e.printStackTrace();
            }
            builder.setTMax(3000);
        }

        // This listener covers loading only; open, close and reward events arrive through the
        // listener given in showAd.
        rewardAd.loadAd(builder.build(), new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {

                callLoadedError(errorCode,"load error");
            }

            @Override
            public void onRewardedLoaded() {
                try {
                    if (getSdkAdInfo() != null) {
                        // The bid in yuan is scaled to hundredths and truncated (0.456 becomes 45)
                        // and stored as the ecpm string. A null bidding info throws and is
                        // swallowed here, so success is still reported.
                        int ecpm = (int) (rewardAd.getBiddingInfo().getPrice() * 100);
                        getSdkAdInfo().setEcpm(String.valueOf(ecpm));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callLoadedSuccess();
                callRenderSuccess();
            }
        });
    }

    @Override
    public void sendGdtWinResult(boolean isWin, int price) {
        // No report is sent if no ad was created or the SDK has no bidding info for it.
        if (rewardAd == null) return;
        try {
            BiddingInfo biddingInfo = rewardAd.getBiddingInfo();
            if (biddingInfo == null) return;

            if (isWin) {
                HashMap<String, Object> eventMap = new HashMap<>();
                // The own bid goes to hundredths, passes through PriceUtils.secondPrice with the auction
                // price, at_rate and floor, and is then sent back in yuan.
                int eventPrice = (int) (biddingInfo.getPrice() * 100);
                eventPrice = PriceUtils.secondPrice(eventPrice, price, sdkAdInfo.getAt_rate(), sdkAdInfo.getPrice());
                // eventPrice is in hundredths at this point, so 245 is sent as 2.45.
                eventMap.put("SECOND_PRICE", eventPrice * 1.0f / 100);
                eventMap.put("AUCTION_CURRENCY", "CNY");
                rewardAd.sendBiddingSuccess(eventMap, new ReportUrlListener() {
                    @Override
                    public void reportSuccess() {
                    }
                    @Override
                    public void reportFailed(String url, int code) { }
                });
            } else {
                HashMap<String, Object> eventMap = new HashMap<>();
                // On a loss, the auction price in hundredths is sent in yuan, along with a fixed
                // loss code and competitor id; the report results are ignored.
                eventMap.put("AUCTION_PRICE", price * 1.0f / 100);
                eventMap.put("AUCTION_CURRENCY", "CNY");
                eventMap.put("AUCTION_LOSS", 102);
                eventMap.put("AUCTION_CP_ID", "100");
                rewardAd.sendBiddingFailed(eventMap, new ReportUrlListener() {
                    @Override
                    public void reportSuccess() {
                    }
                    @Override
                    public void reportFailed(String url, int code) {
                    }
                });
            }
        }catch (Throwable e){
            // Any Throwable from the SDK calls is printed and swallowed rather than passed to the
            // caller.
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity) {

        // When the ad is absent or not yet loaded, nothing is shown and no callback fires.
        if (rewardAd != null && rewardAd.isLoaded()) {

            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {

                    callAdClosed();
                }
                @Override
                public void onRewardAdFailedToShow(int errorCode) {

                    // A failure at show time is reported through the render error callback with
                    // the SDK code.
                    callRenderError(errorCode, "show error");
                }
                @Override
                public void onRewardAdOpened() {

                    callAdExposure();
                }
                @Override
                public void onRewarded(Reward reward) {

                    // The reward is signalled with null, so the Reward object's contents are not
                    // passed on.
                    callReward(null);
                }
            });
        }
    }
}
