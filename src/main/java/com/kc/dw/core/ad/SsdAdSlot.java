/*
 * Holds a requested ad size in pixels; either side may be 0.
 */
package com.kc.dw.core.ad;

/**
 * The size that the host asks of an ad, in px.
 */
public class SsdAdSlot {
    private final int width;
    private final int height;

    public SsdAdSlot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
