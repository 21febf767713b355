/*
 * Holds the ad id that links a playback to its listener.
 */
package com.kc.ads;

/**
 * A video's playback, tied to the ad it shows.
 */
public final class VideoSession {
    public String adId;
}
