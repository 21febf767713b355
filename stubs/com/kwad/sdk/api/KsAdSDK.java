/*
 * Stand-in for the KS ad SDK's entry, which no registry here serves (ad services are not rebuilt):
 * it keeps what it is given, refuses an empty app id and starts only after an init.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static volatile boolean personalRecommend = true;
    public static volatile SdkConfig config;
    public static volatile boolean started;

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig.appId == null || sdkConfig.appId.isEmpty()) {
            throw new IllegalArgumentException("KsAdSDK.init: empty appId");
        }
        config = sdkConfig;
    }

    public static void start() {
        if (config == null) throw new IllegalStateException("KsAdSDK.start before init");
        started = true;
    }

    /**
     * Gives a fixed word, unlike the real SDK, which returns its version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
