/* Stand-in for the JD ad SDK, which no registry here serves: an express feed ad (see JADStandIn). */
package com.jd.ad.sdk.feed;

import android.content.Context;

import com.jd.ad.sdk.JADStandIn;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADFeed {
    private final Context context;
    private final JADSlot slot;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADFeedListener listener) {
        JADStandIn.loadAndRender(context, slot, listener);
    }

    public JADExtra getExtra() {
        return new JADExtra(JADStandIn.price);
    }
}
