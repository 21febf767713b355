/* Stand-in for the JD ad SDK, which no registry here serves: a bound native ad's events. */
package com.jd.ad.sdk.nativead;

import android.view.View;

public interface JADNativeInteractionListener {
    void onClick(View view);

    void onExposure();

    void onClose(View view);
}
