/*
 * Keeps the application context and the AdConfig for the whole process; until init runs, both
 * getters return null.
 */
package com.kc.dw.base;

import android.content.Context;

/**
 * The SDK's start: the app's context and the config that the app gives.
 */
public final class SdkContext {
    private static volatile Context context;
    private static volatile AdConfig config;

    public static void init(Context context, AdConfig config) {
        // Keeps the application context rather than the caller's, so a passed activity is not
        // retained.
        SdkContext.context = context.getApplicationContext();
        SdkContext.config = config;
    }

    public static Context getContext() {
        return context;
    }

    public static AdConfig adConfig() {
        return config;
    }
}
