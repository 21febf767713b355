/*
 * Plugins are asked in order; an exception ends the whole fetch.
 */
package com.kc.ads;

import java.io.IOException;

/**
 * One step of a load's fetch: answers the URL's bytes, or null to hand on to the next plugin.
 */
public interface ImagePlugin {
    byte[] fetch(String url, int timeoutMs) throws IOException;
}
