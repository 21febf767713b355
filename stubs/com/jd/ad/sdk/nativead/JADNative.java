/*
 * Stand-in for the JD ad SDK, which no registry here serves: a native ad, answering with the
 * materials the host gave JADStandIn. A bound container attached means exposure.
 */
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.JADStandIn;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.List;

public class JADNative {
    private final JADSlot slot;
    private List<JADMaterialData> dataList = new ArrayList<>();

    public JADNative(JADSlot slot) {
        this.slot = slot;
    }

    public void loadAd(JADNativeLoadListener listener) {
        if (JADStandIn.refuses(slot)) {
            listener.onLoadFailure(JADStandIn.ERROR_CODE_NO_SLOT, "empty slot id");
            return;
        }
        // Copies the host's materials and answers within this call, where the real SDK loads over
        // the network.
        dataList = new ArrayList<>(JADStandIn.materials);
        listener.onLoadSuccess();
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    public JADExtra getJADExtra() {
        return new JADExtra(JADStandIn.price);
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> closeViews, JADNativeInteractionListener listener) {
        for (View view : clickViews) view.setOnClickListener(listener::onClick);
        if (closeViews != null) {
            for (View view : closeViews) view.setOnClickListener(listener::onClose);
        }
        JADStandIn.whenAttached(container, listener::onExposure);
    }
}
