package com.kc.ads;

import com.kc.aw.lib.interf.PtgVideoAdListener;

/**
 * A player's video events, with the same calls as the app's PtgVideoAdListener.
 */
public interface VideoListener extends PtgVideoAdListener {}
