/*
 * Works out the second price for a winning bid.
 */
package com.kc.dw.core.utils;

public final class PriceUtils {
    /**
     * The second price told to a winner, in hundredths: the auction price or the floor, whichever
     * is higher, times atRate when it is positive, and never above ownBid.
     */
    public static int secondPrice(int ownBid, int auctionPrice, double atRate, int floor) {
        // E.g. an auction price of 1200, a floor of 1500, a rate of 0.9 and an own bid of 2000
        // give max 1500, times 0.9 is 1350, capped at 2000, so 1350.
        double price = Math.max(auctionPrice, floor);
        if (atRate > 0) price *= atRate;
        return (int) Math.min(price, ownBid);
    }
}
