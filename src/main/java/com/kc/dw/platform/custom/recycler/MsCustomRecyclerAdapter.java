/*
 * Feed adapter: loadCustomAd hands its ads to the host through callLoadedSuccess with a list, and
 * after that each ad reports its own events.
 */
package com.kc.dw.platform.custom.recycler;

import android.content.Context;

import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.MsCustomBase;

/**
 * Loads feed ads, reported as a list of MsCustomRecyclerFeedAd.
 */
public abstract class MsCustomRecyclerAdapter extends MsCustomBase {
    public abstract void loadCustomAd(Context context, SsdAdSlot adSlot, CustomInfo customInfo);
}
