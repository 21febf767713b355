/*
 * Loads and shows a Huawei HMS interstitial ad behind the custom interstitial adapter base, and
 * reports the bidding outcome back to the Huawei SDK. loadCustomAd creates the InterstitialAd for
 * the slot's pid. When the slot is a bidding one, it also adds a bid floor. It registers one
 * listener that turns SDK events into the base class's call* notifications. The ad lives in a
 * single field shared by all three methods, so sendGdtWinResult and showAd do nothing until
 * loadCustomAd has created it. Prices are kept as integer hundredths of a yuan in the ad info and
 * converted to yuan floats for SDK calls.
 */
package com.kc.dw.gather.huawei.intertitial;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.ReportUrlListener;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.PriceUtils;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.interstitial.MsCustomInterstitialAdapter;

import java.util.HashMap;

public class HWIntertitialAdapter extends MsCustomInterstitialAdapter {

    /**
     * Replaced on every loadCustomAd call; the other methods return early while it is null.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void loadCustomAd(Context context, SsdAdSlot aslot, CustomInfo customInfo) {

        // The ad is built on adLoader's context; the context argument is not used.
        interstitialAd = new InterstitialAd(adLoader.getContext());
        interstitialAd.setAdId(getSdkAdInfo().getPid());
        AdParam.Builder builder = new AdParam.Builder();
        // Bidding parameters are added only when is_bidding is exactly 1. For example, a price of
        // 250 becomes a 2.5 CNY floor keyed by the same pid. If building the parameter throws,
        // loading goes on without it, and setTMax(3000) is still applied.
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
        AdParam adParam = builder.build();


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    if (getSdkAdInfo() != null) {
                        // The SDK bid in yuan is scaled to hundredths and truncated (1.237 becomes
                        // 123) and stored as the ecpm string. A missing bidding info throws here
                        // and is swallowed, so the success callbacks below still run.
                        int ecpm = (int) (interstitialAd.getBiddingInfo().getPrice() * 100);
                        getSdkAdInfo().setEcpm(String.valueOf(ecpm));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Render success is reported immediately after load success; there is no separate
                // render event.
                callLoadedSuccess();
                callRenderSuccess();
            }

            @Override
            public void onAdOpened() {
                // Opening the ad is what counts as exposure; onAdImpression below does nothing.
                callAdExposure();
            }

            @Override
            public void onAdClicked() {
                callAdClicked();
            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {
                callAdClosed();
            }

            @Override
            public void onAdFailed(int errorCode) {

                // The SDK error code is passed through with a fixed message.
                callLoadedError(errorCode,"load error");
            }

            @Override
            public void onAdImpression() {

            }
        });
        interstitialAd.loadAd(adParam);
    }

    @Override
    public void sendGdtWinResult(boolean isWin, int price) {
        // No report is sent if no ad was created or the SDK holds no bidding info for it.
        if (interstitialAd == null) return;
        try {
            BiddingInfo biddingInfo = interstitialAd.getBiddingInfo();
            if (biddingInfo == null) return;

            if (isWin) {
                HashMap<String, Object> eventMap = new HashMap<>();
                // The own bid goes to hundredths, passes through PriceUtils.secondPrice with the auction
                // price, at_rate and floor, and is then sent back in yuan.
                int eventPrice = (int) (biddingInfo.getPrice() * 100);
                eventPrice = PriceUtils.secondPrice(eventPrice, price, sdkAdInfo.getAt_rate(), sdkAdInfo.getPrice());
                // eventPrice is still in hundredths here, so 180 is sent as 1.8.
                eventMap.put("SECOND_PRICE", eventPrice * 1.0f / 100);
                eventMap.put("AUCTION_CURRENCY", "CNY");
                interstitialAd.sendBiddingSuccess(eventMap, new ReportUrlListener() {
                    @Override
                    public void reportSuccess() {
                    }
                    @Override
                    public void reportFailed(String url, int code) { }
                });
            } else {
                HashMap<String, Object> eventMap = new HashMap<>();
                // On a loss, the auction price arrives in hundredths and is sent in yuan, along
                // with a fixed loss code and competitor id; the report listener results are
                // ignored.
                eventMap.put("AUCTION_PRICE", price * 1.0f / 100);
                eventMap.put("AUCTION_CURRENCY", "CNY");
                eventMap.put("AUCTION_LOSS", 102);
                eventMap.put("AUCTION_CP_ID", "100");
                interstitialAd.sendBiddingFailed(eventMap, new ReportUrlListener() {
                    @Override
                    public void reportSuccess() {
                    }
                    @Override
                    public void reportFailed(String url, int code) {
                    }
                });
            }
        }catch (Throwable e){
            // Any Throwable from the SDK calls is printed and swallowed, so bidding feedback never
            // fails for the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity) {

        // Nothing happens, and no error callback fires, when the ad is absent or not yet loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(activity);
        }
    }
}
