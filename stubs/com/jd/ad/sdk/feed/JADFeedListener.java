/* Stand-in for the JD ad SDK, which no registry here serves: an express feed ad's events. */
package com.jd.ad.sdk.feed;

import com.jd.ad.sdk.JADStandIn;

public interface JADFeedListener extends JADStandIn.RenderListener {
}
