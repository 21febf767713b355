/*
 * Holds the context, host and ad info that the host assigns before use, and relays each reported
 * event straight to adLoader. Subclasses call these methods rather than the host, so adLoader must
 * be set before the first event.
 */
package com.kc.dw.platform.custom;

import android.content.Context;

import com.kc.dw.core.ad.SdkAdInfo;

import java.util.List;

/**
 * The common base of custom adapters and feed ads: the host sets its fields and is told each event.
 */
public abstract class MsCustomBase {
    public Context context;
    public AdLoader adLoader;
    /**
     * Ad info for the current load; setEcpm writes into it, so it must be set before a price is
     * reported.
     */
    public SdkAdInfo sdkAdInfo;

    public Context getContext() {
        return context;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public SdkAdInfo getSdkAdInfo() {
        return sdkAdInfo;
    }

    /**
     * Stores the price as its decimal string, so 1500 is read back as "1500".
     */
    public void setEcpm(int ecpm) {
        sdkAdInfo.setEcpm(String.valueOf(ecpm));
    }

    /**
     * For adapters that hold their single ad themselves: no list is handed over.
     */
    public void callLoadedSuccess() {
        adLoader.callLoadedSuccess(null);
    }

    public void callLoadedSuccess(List<?> ads) {
        adLoader.callLoadedSuccess(ads);
    }

    public void callLoadedError(int code, String message) {
        adLoader.callLoadedError(code, message);
    }

    public void callRenderSuccess() {
        adLoader.callRenderSuccess();
    }

    public void callRenderError(int code, String message) {
        adLoader.callRenderError(code, message);
    }

    public void callAdExposure() {
        adLoader.callAdExposure();
    }

    public void callAdClicked() {
        adLoader.callAdClicked();
    }

    public void callAdClosed() {
        adLoader.callAdClosed();
    }

    public void callReward(Object reward) {
        adLoader.callReward(reward);
    }
}
