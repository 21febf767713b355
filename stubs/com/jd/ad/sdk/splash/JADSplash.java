/* Stand-in for the JD ad SDK, which no registry here serves: a splash ad (see JADStandIn). */
package com.jd.ad.sdk.splash;

import android.content.Context;

import com.jd.ad.sdk.JADStandIn;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADSplash {
    private final Context context;
    private final JADSlot slot;

    public JADSplash(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADSplashListener listener) {
        JADStandIn.loadAndRender(context, slot, listener);
    }
}
