/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: a loaded ad's bid, in yuan. */
package com.huawei.hms.ads;

public class BiddingInfo {
    private final float price;

    BiddingInfo(float price) {
        this.price = price;
    }

    public float getPrice() {
        return price;
    }
}
