/*
 * Gives an adapter or feed ad the host's context and accepted size, and receives every event it
 * reports. MsCustomBase forwards each of its call methods here one to one, so all events reach the
 * host through this interface.
 */
package com.kc.dw.platform.custom;

import android.content.Context;

import java.util.List;

/**
 * The host's side of an adapter or feed ad: what it accepts and the events it is told. The program
 * that loads the adapters implements it.
 */
public interface AdLoader {
    Context getContext();

    /** Accepted ad size in px, or null. */
    Integer getAccept_ad_width();

    Integer getAccept_ad_height();

    /** ads is null when the adapter itself holds the one ad. */
    void callLoadedSuccess(List<?> ads);

    void callLoadedError(int code, String message);

    void callRenderSuccess();

    void callRenderError(int code, String message);

    void callAdExposure();

    void callAdClicked();

    void callAdClosed();

    void callReward(Object reward);
}
