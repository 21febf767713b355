/*
 * Loads JD feed ads for the recycler feed slot, taking the express path when the custom info says
 * express and the native path otherwise. Each path turns the slot and screen metrics into a JD
 * size in dp and starts a JD load. On success it records the returned price as eCPM and passes a
 * list of wrapped ads to callLoadedSuccess; on failure it forwards the error code and message to
 * callLoadedError. The express wrapper is kept in a field so the later render, exposure, click and
 * close callbacks from the same listener reach the wrapper created on load success.
 */
package com.kc.dw.gather.jd.feed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.LogUtil;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.recycler.MsCustomRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JDFeedAdapter extends MsCustomRecyclerAdapter {

    private static final String TAG = "JDFeedAdapter";
    /**
     * Set in the express onLoadSuccess and read by the later express callbacks; each successful
     * express load replaces it.
     */
    private JDFeedExpressAd jdFeedExpressAd;

    @Override
    public void loadCustomAd(Context context, SsdAdSlot adSlot, CustomInfo customInfo) {
        if (customInfo.isExpress()) {
            loadExpressAd();
        } else {
            loadNativeAd(adSlot);
        }
    }

    private void loadExpressAd() {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();

        // Width stays in pixels here and is divided by density in setSize. For example, an
        // accepted width of 1080 on a density-3 screen gives 360 dp, and a null or zero accepted
        // width falls back to the full screen width.
        float width = (getAdLoader().getAccept_ad_width() != null && getAdLoader().getAccept_ad_width() > 0) ? getAdLoader().getAccept_ad_width() : dm.widthPixels;
        // Height is converted to dp here, and it is 0 when no positive accepted height is given.
        float height = (getAdLoader().getAccept_ad_height() != null && getAdLoader().getAccept_ad_height() > 0) ? getAdLoader().getAccept_ad_height() / dm.density : 0;
        JADSlot adSlot = new JADSlot.Builder()
                .setSlotID(getSdkAdInfo().getPid())
                .setSize(width / dm.density, height)
                .build();

        JADFeed jadFeed = new JADFeed(adLoader.getContext(), adSlot);

        jadFeed.loadAd(new JADFeedListener() {
            @Override
            public void onLoadFailure(int code, String msg) {
                callLoadedError(code, msg);
            }

            @Override
            public void onLoadSuccess() {
                // eCPM is set only when the SDK supplies extra info; otherwise the previous value
                // is left untouched.
                if (jadFeed.getExtra() != null) {
                    int price = jadFeed.getExtra().getPrice();
                    setEcpm(price);
                }
                jdFeedExpressAd = new JDFeedExpressAd(jadFeed);
                ArrayList ads = new ArrayList<>();
                ads.add(jdFeedExpressAd);
                callLoadedSuccess(ads);
            }

            @Override
            public void onRenderSuccess(View view) {
                // Render, exposure, click and close callbacks that arrive before onLoadSuccess has
                // built the wrapper are dropped.
                if (jdFeedExpressAd != null) {
                    jdFeedExpressAd.setAdView(view);
                    jdFeedExpressAd.callRenderSuccess();
                }
            }

            @Override
            public void onRenderFailure(int code, String msg) {
                if (jdFeedExpressAd != null) {
                    jdFeedExpressAd.callRenderError(code, msg);
                }
            }

            @Override
            public void onExposure() {
                if (jdFeedExpressAd != null) {
                    jdFeedExpressAd.callAdExposure();
                }
            }

            @Override
            public void onClick() {
                if (jdFeedExpressAd != null) {
                    jdFeedExpressAd.callAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (jdFeedExpressAd != null) {
                    jdFeedExpressAd.callAdClosed();
                }
            }
        });

    }

    private void loadNativeAd(SsdAdSlot adSlot) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        // Width falls back to the screen width and is converted to dp; for example, a slot width
        // of 0 on a 1080-pixel, density-3 screen gives 360.
        float width = (adSlot.getWidth() > 0 ? adSlot.getWidth() : dm.widthPixels) / dm.density;
        // Without a slot height, the height is 9/16 of the dp width, so a width of 360 gives
        // 202.5.
        float height = (adSlot.getHeight() > 0 ? adSlot.getHeight() / dm.density : width * 9.0f / 16.0f);
        JADNative jadNative = new JADNative(new JADSlot.Builder()
                .setSlotID(getSdkAdInfo().getPid())
                .setImageSize(width, height)
                .setAdType(2)
                .build());
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadFailure(int code, String msg) {
                LogUtil.e(TAG, "onNoAD, code: " + code + ", msg: " + msg);
                callLoadedError(code, msg);
            }

            @Override
            public void onLoadSuccess() {
                List<JADMaterialData> jadMaterialDataList = jadNative.getDataList();
                int price = jadNative.getJADExtra().getPrice();
                setEcpm(price);
                ArrayList ads = new ArrayList<>();
                // only the first material is used
                for (JADMaterialData jadMaterialData : jadMaterialDataList) {
                    ads.add(new JDFeedNativeAd(jadNative, jadMaterialData));
                    break;
                }
                callLoadedSuccess(ads);
            }
        });
    }

}
