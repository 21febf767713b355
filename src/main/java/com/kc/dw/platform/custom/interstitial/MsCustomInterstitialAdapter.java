/*
 * Interstitial adapter: the host calls loadCustomAd, then showAd with an activity, and passes the
 * auction outcome through sendGdtWinResult.
 */
package com.kc.dw.platform.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.MsCustomBase;

public abstract class MsCustomInterstitialAdapter extends MsCustomBase {
    /**
     * Results come back through the inherited call methods, not as a return value.
     */
    public abstract void loadCustomAd(Context context, SsdAdSlot adSlot, CustomInfo customInfo);

    /** price: the auction's price, in hundredths. */
    public abstract void sendGdtWinResult(boolean isWin, int price);

    public abstract void showAd(Activity activity);
}
