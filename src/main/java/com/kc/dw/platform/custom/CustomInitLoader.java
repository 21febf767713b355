/*
 * A subclass starts its network's SDK in initADN and, once that succeeds, calls callInitSucc so
 * that the host's onInitSucc runs.
 */
package com.kc.dw.platform.custom;

import java.util.Map;

/**
 * Initialises one ad network's SDK.
 */
public abstract class CustomInitLoader {
    /** Run by callInitSucc; set by the host. */
    public Runnable onInitSucc;

    public abstract String getPlatform();

    public abstract String getVersionName();

    public abstract void initADN(String appid, String name, Map<String, Object> extraMap);

    /**
     * If onInitSucc was never set, the success goes unreported.
     */
    public void callInitSucc() {
        if (onInitSucc != null) onInitSucc.run();
    }
}
