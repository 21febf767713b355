/* Stand-in for the JD ad SDK, which no registry here serves: a native load's answer. */
package com.jd.ad.sdk.nativead;

public interface JADNativeLoadListener {
    void onLoadFailure(int code, String msg);

    void onLoadSuccess();
}
