/*
 * Initializes the Kuaishou ad SDK with the app id and settings from the shared ad config, and
 * reports itself under the platform name "KS". initADN sets personal recommendation, builds an
 * SdkConfig whose controller answers the SDK's privacy and device questions, then runs init
 * followed by start. Each controller method reads the config's custom controller at the moment the
 * SDK asks, delegating to it when it is present and otherwise falling back to the
 * KsCustomController default. Because of this, a controller set after init still takes effect.
 * Success is reported through callInitSucc.
 */
package com.kc.dw.gather.ks;

import android.location.Location;

import com.kc.dw.base.SdkContext;
import com.kc.dw.core.AdSdk;
import com.kc.dw.platform.custom.CustomInitLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

public class KSInitManager extends CustomInitLoader {
    @Override
    public String getPlatform() {
        return "KS";
    }

    @Override
    public String getVersionName() {
        return AdSdk.getKSVersionName();
    }

    @Override
    public void initADN(String appid, String name, Map<String, Object> extraMap) {
        // Read from the ad config on each initADN call, before the config is built and init runs.
        KsAdSDK.setPersonalRecommend(SdkContext.adConfig().getCanUseSdkPersonalRecommend());
        SdkConfig.Builder builder = new SdkConfig.Builder();
        builder.appId(appid)
                .showNotification(SdkContext.adConfig().enableNotify())
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        // Every override below follows this pattern except getOaid: the app's
                        // custom controller answers when it is set, and otherwise the SDK default
                        // applies.
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().isCanUseLocation();
                        }
                        return super.canReadLocation();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().isCanUsePhoneState();
                        }
                        return super.canUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().getDevImei();
                        }
                        return super.getImei();
                    }

                    @Override
                    public String getOaid() {
                        // The OAID never consults the custom controller and comes from the locally
                        // stored value whether or not a controller is set.
                        return AdSdk.getLocalOaid();
                    }

                    @Override
                    public String getAndroidId() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().getAndroidId();
                        }
                        return super.getAndroidId();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().canUseMacAddress();
                        }
                        return super.canUseMacAddress();
                    }

                    @Override
                    public String getMacAddress() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().getMacAddress();
                        }
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().canUseStoragePermission();
                        }
                        return super.canUseStoragePermission();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().canReadInstalledPackages();
                        }
                        return super.canReadInstalledPackages();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().canUseNetworkState();
                        }
                        return super.canUseNetworkState();
                    }

                    @Override
                    public Location getLocation() {
                        if (SdkContext.adConfig().customController() != null) {
                            return SdkContext.adConfig().customController().getLocation();
                        }
                        return super.getLocation();
                    }
                })
                .debug(SdkContext.adConfig().enableDebug());

        // Either failing step clears this flag, so one flag covers both init and start.
        boolean succ = true;
        try {
            // Only Exception is caught here, so an Error thrown by init propagates out of initADN
            // and start is not attempted.
            KsAdSDK.init(SdkContext.getContext(), builder.build());
        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        }
        try {
            // Start runs even when init threw an Exception; because Throwable is caught, errors
            // here are printed rather than thrown to the caller.
            KsAdSDK.start();
        } catch (Throwable e) {
            succ = false;
            e.printStackTrace();
        }

        // Success is reported only when init and start both completed; their failures are printed.
        if (succ) {
            callInitSucc();
        }
    }
}
