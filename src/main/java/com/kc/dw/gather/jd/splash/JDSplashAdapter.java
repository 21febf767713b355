/*
 * Loads a JD splash ad sized from the slot and shows the view the SDK renders. The JD listener
 * forwards load, render, exposure, click and close events to the base adapter callbacks.
 * onRenderSuccess stores the rendered view, which showAd later places into the caller's container.
 */
package com.kc.dw.gather.jd.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.DimensionUtils;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.splash.MsCustomSplashAdapter;

public class JDSplashAdapter extends MsCustomSplashAdapter {

    private JADSplash splashAd;
    private View splashView;
    private boolean showed;

    @Override
    public void loadCustomAd(Context context, SsdAdSlot adSlot, CustomInfo customInfo) {
        // Slot width and height arrive in pixels and are converted to dp for JD.
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(getSdkAdInfo().getPid())
                .setSize(DimensionUtils.px2dip(adLoader.getContext(), adSlot.getWidth()), DimensionUtils.px2dip(adLoader.getContext(), adSlot.getHeight()))
                .setTolerateTime(3.5f) // 设置超时时间上限
                .build();

        this.splashAd = new JADSplash(getContext(), jadSlot);
        this.splashAd.loadAd(new JADSplashListener() {
            @Override
            public void onLoadFailure(int code, String msg) {
                callLoadedError(code, msg);
            }

            @Override
            public void onLoadSuccess() {
                callLoadedSuccess();
            }

            @Override
            public void onRenderFailure(int code, String msg) {
                callRenderError(code, msg);
            }

            @Override
            public void onRenderSuccess(View view) {
                // Kept for showAd, which does nothing until this has run.
                splashView = view;
                callRenderSuccess();
            }

            @Override
            public void onExposure() {
                callAdExposure();
            }

            @Override
            public void onClick() {
                callAdClicked();
            }

            @Override
            public void onClose() {
                callAdClosed();
            }
        });
    }

    @Override
    public void showAd(ViewGroup container) {
        // Shows at most once; a call made before render success or with a null container leaves
        // showed false, so a later call can still show the ad.
        if(!showed && container!=null && splashView!=null){
            // Existing children are cleared so the splash view is the only content, filling the
            // container in both directions.
            container.removeAllViews();
            container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            showed = true;
        }
    }
}
