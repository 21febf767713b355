package com.kc.aw.lib.interf;

/**
 * A loaded interaction ad.
 */
public interface PtgInteractionAd {}
