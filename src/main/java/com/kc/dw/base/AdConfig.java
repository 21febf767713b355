/*
 * Holds the app's start-up choices for the ad SDK: personal recommendation, notifications, debug
 * output and an optional privacy controller. All values are fixed at construction and read back
 * through getters.
 */
package com.kc.dw.base;

import android.location.Location;

/**
 * The SDK config that the app gives at start.
 */
public class AdConfig {
    /**
     * Read through getCanUseSdkPersonalRecommend.
     */
    private final boolean canUseSdkPersonalRecommend;
    /**
     * Read through enableNotify.
     */
    private final boolean notify;
    /**
     * Read through enableDebug.
     */
    private final boolean debug;
    /**
     * May be null; customController returns it unchanged.
     */
    private final PrivacyController controller;

    /** controller: the app's privacy controller, or null for the networks' defaults. */
    public AdConfig(boolean canUseSdkPersonalRecommend, boolean notify, boolean debug, PrivacyController controller) {
        this.canUseSdkPersonalRecommend = canUseSdkPersonalRecommend;
        this.notify = notify;
        this.debug = debug;
        this.controller = controller;
    }

    public boolean getCanUseSdkPersonalRecommend() {
        return canUseSdkPersonalRecommend;
    }

    public boolean enableNotify() {
        return notify;
    }

    public boolean enableDebug() {
        return debug;
    }

    public PrivacyController customController() {
        return controller;
    }

    /**
     * What the app lets the ad networks read of the device.
     */
    public interface PrivacyController {
        boolean isCanUseLocation();

        Location getLocation();

        boolean isCanUsePhoneState();

        String getDevImei();

        String getAndroidId();

        boolean canUseMacAddress();

        String getMacAddress();

        boolean canUseStoragePermission();

        boolean canReadInstalledPackages();

        boolean canUseNetworkState();
    }
}
