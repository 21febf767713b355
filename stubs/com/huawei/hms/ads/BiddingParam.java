/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: a request's bid floor, in yuan. */
package com.huawei.hms.ads;

public class BiddingParam {
    final float bidFloor;

    BiddingParam(float bidFloor) {
        this.bidFloor = bidFloor;
    }

    public static class Builder {
        private float bidFloor;

        public Builder setBidFloor(float bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        /** Floors are taken in CNY only. */
        public Builder setBidFloorCur(String bidFloorCur) {
            return this;
        }

        public BiddingParam build() {
            return new BiddingParam(bidFloor);
        }
    }
}
