/*
 * Static SDK-wide values: the KsAdSDK version and the OAID the app supplies.
 */
package com.kc.dw.core;

import com.kwad.sdk.api.KsAdSDK;

public final class AdSdk {
    private static volatile String localOaid;

    public static String getKSVersionName() {
        // Asks KsAdSDK for its version on every call.
        return KsAdSDK.getSDKVersion();
    }

    /** The OAID the app gave, or null. */
    public static String getLocalOaid() {
        return localOaid;
    }

    public static void setLocalOaid(String oaid) {
        localOaid = oaid;
    }
}
