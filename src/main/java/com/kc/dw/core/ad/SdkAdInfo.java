/*
 * Holds one placement's host settings, plus the eCPM string that is set later.
 */
package com.kc.dw.core.ad;

/**
 * One ad placement as the host configured it; prices are in hundredths of a yuan.
 */
public class SdkAdInfo {
    private final String pid;
    /**
     * 1 marks a bidding placement.
     */
    private final int is_bidding;
    /**
     * The floor, in hundredths of a yuan: 1500 is 15 yuan.
     */
    private final int price;
    /**
     * A multiplier on the second price; 0 or less leaves it unchanged.
     */
    private final double at_rate;
    /**
     * volatile and null until setEcpm runs.
     */
    private volatile String ecpm;

    public SdkAdInfo(String pid, int is_bidding, int price, double at_rate) {
        this.pid = pid;
        this.is_bidding = is_bidding;
        this.price = price;
        this.at_rate = at_rate;
    }

    public String getPid() {
        return pid;
    }

    /** 1 for a bidding placement. */
    public int getIs_bidding() {
        return is_bidding;
    }

    /** The floor. */
    public int getPrice() {
        return price;
    }

    public double getAt_rate() {
        return at_rate;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
