/*
 * Carries one choice from host to adapter: whether a rendered (express) ad is wanted rather than
 * material for the app to lay out.
 */
package com.kc.dw.platform.custom;

/**
 * What the host tells an adapter of the ad it wants.
 */
public class CustomInfo {
    private final boolean express;

    public CustomInfo(boolean express) {
        this.express = express;
    }

    public boolean isExpress() {
        return express;
    }
}
