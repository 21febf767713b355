/* Stand-in for the JD ad SDK, which no registry here serves: a splash ad's events. */
package com.jd.ad.sdk.splash;

import com.jd.ad.sdk.JADStandIn;

public interface JADSplashListener extends JADStandIn.RenderListener {
}
