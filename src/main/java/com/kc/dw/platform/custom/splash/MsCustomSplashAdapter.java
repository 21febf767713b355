/*
 * Splash adapter: loadCustomAd fetches the ad, then showAd puts it into the container the host
 * gives. Events go out through the inherited call methods.
 */
package com.kc.dw.platform.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.MsCustomBase;

public abstract class MsCustomSplashAdapter extends MsCustomBase {
    public abstract void loadCustomAd(Context context, SsdAdSlot adSlot, CustomInfo customInfo);

    public abstract void showAd(ViewGroup container);
}
