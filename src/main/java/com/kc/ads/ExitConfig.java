/*
 * Holds the one process-wide exitApp config whose template shapes that action's message.
 */
package com.kc.ads;

/**
 * The configured message of an action.
 */
public final class ExitConfig {
    public static final ExitConfig exitApp = new ExitConfig();

    /** Holds __ACTION__ and __DATA__; empty until configured. */
    public volatile String template = "";
}
