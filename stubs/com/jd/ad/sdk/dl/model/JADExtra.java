/* Stand-in for the JD ad SDK, which no registry here serves: a loaded ad's bid, in hundredths. */
package com.jd.ad.sdk.dl.model;

public class JADExtra {
    private final int price;

    public JADExtra(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
