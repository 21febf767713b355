/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: an ad request. */
package com.huawei.hms.ads;

import java.util.HashMap;
import java.util.Map;

public class AdParam {
    final Map<String, BiddingParam> bidding;

    AdParam(Builder builder) {
        bidding = new HashMap<>(builder.bidding);
    }

    public static class Builder {
        private final Map<String, BiddingParam> bidding = new HashMap<>();

        public Builder addBiddingParamMap(String adId, BiddingParam param) {
            bidding.put(adId, param);
            return this;
        }

        /** The stand-in answers at once, so a time limit changes nothing. */
        public Builder setTMax(int tMax) {
            return this;
        }

        public AdParam build() {
            return new AdParam(this);
        }
    }
}
