/*
 * Records every event as a string in events and keeps the last ad list, so tests can compare whole
 * sequences. attach does the host's setup of an adapter's public fields. Ads in a reported list
 * are pointed at this loader, so their later events land in the same list.
 */
package com.kc.dw.gather;

import android.content.Context;

import com.kc.dw.core.ad.SdkAdInfo;
import com.kc.dw.platform.custom.AdLoader;
import com.kc.dw.platform.custom.MsCustomBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of adapters: records each event; feed ads it is handed report to it too.
 */
public final class RecordingLoader implements AdLoader {
    public final List<String> events = new ArrayList<>();
    public final Context context;
    /**
     * Null unless a test sets them; they answer the accepted-size queries.
     */
    public Integer width;
    public Integer height;
    public List<?> ads;

    public RecordingLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the same adapter with the type it was passed as, so a call can chain onto it.
     */
    public <T extends MsCustomBase> T attach(T adapter, SdkAdInfo info) {
        adapter.context = context;
        adapter.adLoader = this;
        adapter.sdkAdInfo = info;
        return adapter;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Integer getAccept_ad_width() {
        return width;
    }

    @Override
    public Integer getAccept_ad_height() {
        return height;
    }

    @Override
    public void callLoadedSuccess(List<?> ads) {
        // Overwrites the previous list; a null list, from an adapter that holds its one ad, leaves
        // ads null.
        this.ads = ads;
        if (ads != null) {
            // Every element must be an MsCustomBase, or the cast throws.
            for (Object ad : ads) ((MsCustomBase) ad).adLoader = this;
        }
        events.add("loaded");
    }

    @Override
    public void callLoadedError(int code, String message) {
        events.add("error " + code);
    }

    @Override
    public void callRenderSuccess() {
        events.add("rendered");
    }

    @Override
    public void callRenderError(int code, String message) {
        events.add("render error " + code);
    }

    @Override
    public void callAdExposure() {
        events.add("exposure");
    }

    @Override
    public void callAdClicked() {
        events.add("clicked");
    }

    @Override
    public void callAdClosed() {
        events.add("closed");
    }

    @Override
    public void callReward(Object reward) {
        events.add("reward");
    }
}
