/*
 * Wraps one JD native material as a recycler feed ad. The constructor copies the title,
 * description, source, image URLs and image size into the base class fields and picks a pattern
 * type from the image count. bindAdToView later registers the caller's views with the JD native
 * object, so its click, exposure and close events reach the base class callbacks.
 */
package com.kc.dw.gather.jd.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.kc.dw.platform.custom.recycler.MsCustomRecyclerFeedAd;

import java.util.Iterator;
import java.util.List;

public class JDFeedNativeAd extends MsCustomRecyclerFeedAd {

    private final JADMaterialData ad;
    private final JADNative jadNative;

    public JDFeedNativeAd(JADNative jadNative, JADMaterialData ad) {
        this.jadNative = jadNative;
        this.ad = ad;
        // A null material leaves every display field unset, and an exception from any getter is
        // printed and skips the setters after it.
        if (ad != null) {
            try {
                setTitle(ad.getTitle());
                setDesc(ad.getDescription());
                setFrom(ad.getResource());
                List<String> imageUrls = ad.getImageUrls();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    // URLs are copied in list order; imgUrls stays unset when the list is null or
                    // empty.
                    imgUrls = new String[imageUrls.size()];
                    Iterator<String> iterator = imageUrls.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        String url = iterator.next();
                        imgUrls[index] = url;
                        index++;
                    }
                }
                setWidth(ad.getImageWidth());
                setHeight(ad.getImageHeight());
                setAdPatternType(getAdPatternType(ad));
                setInteractionType(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getAdPatternType(JADMaterialData ad) {
        // More than one image URL gives 13, otherwise 12; for example, one URL or none yields 12.
        int adPatternType = 12;
        if (ad.getImageUrls() != null && 1 < ad.getImageUrls().size())
            adPatternType = 13;
        return adPatternType;
    }

    @Override
    public void bindAdToView(Context context, ViewGroup nativeAdContainer, List<View> clickViewList) {
        // The context is cast to Activity, so callers must pass an Activity context.
        jadNative.registerNativeView((Activity) context, nativeAdContainer, clickViewList, null, new JADNativeInteractionListener() {
            @Override
            public void onClick(View view) {
                callAdClicked();
            }

            @Override
            public void onExposure() {
                callAdExposure();
            }

            @Override
            public void onClose(View view) {
                callAdClosed();
            }
        });
    }
}
