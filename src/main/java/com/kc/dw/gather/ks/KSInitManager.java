package com.kc.dw.gather.ks;

import android.location.Location;

import com.kc.dw.base.a;
import com.kc.dw.core.AdSdk;
import com.kc.dw.platform.custom.CustomInitLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

/**
 * Initializes KsAdSDK for the "KS" platform and reports init success to the base loader.
 */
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
        // Personal recommendation is applied from the ad config before the SDK is initialized.
        KsAdSDK.setPersonalRecommend(a.adConfig().getCanUseSdkPersonalRecommend());
        SdkConfig.Builder builder = new SdkConfig.Builder();
        builder.appId(appid)
                .showNotification(a.adConfig().enableNotify())
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().isCanUseLocation();
                        }
                        return super.canReadLocation();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().isCanUsePhoneState();
                        }
                        return super.canUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().getDevImei();
                        }
                        return super.getImei();
                    }

                    @Override
                    public String getOaid() {
                        // OAID always comes from AdSdk's local value; the custom controller is not
                        // consulted.
                        return AdSdk.getLocalOaid();
                    }

                    @Override
                    public String getAndroidId() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().getAndroidId();
                        }
                        return super.getAndroidId();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().canUseMacAddress();
                        }
                        return super.canUseMacAddress();
                    }

                    @Override
                    public String getMacAddress() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().getMacAddress();
                        }
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().canUseStoragePermission();
                        }
                        return super.canUseStoragePermission();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().canReadInstalledPackages();
                        }
                        return super.canReadInstalledPackages();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().canUseNetworkState();
                        }
                        return super.canUseNetworkState();
                    }

                    @Override
                    public Location getLocation() {
                        if (a.adConfig().customController() != null) {
                            return a.adConfig().customController().getLocation();
                        }
                        return super.getLocation();
                    }
                })
                .debug(a.adConfig().enableDebug());

        // init and start are wrapped separately, so a failed init still lets start be attempted.
        // init catches only Exception, while start catches any Throwable, including Errors.
        boolean succ = true;
        try {
            KsAdSDK.init(a.getContext(), builder.build());
        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        }
        try {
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
