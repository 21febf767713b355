/* Stand-in for the JD ad SDK, which no registry here serves: an ad request's slot; sizes in dp. */
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    public final String slotID;
    public final float width;
    public final float height;
    public final float imageWidth;
    public final float imageHeight;

    JADSlot(Builder b) {
        slotID = b.slotID;
        width = b.width;
        height = b.height;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
    }

    public static class Builder {
        private String slotID;
        private float width;
        private float height;
        private float imageWidth;
        private float imageHeight;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageSize(float width, float height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        /** The stand-in answers at once, so a time limit changes nothing. */
        public Builder setTolerateTime(float seconds) {
            return this;
        }

        /** Each load answers with what its class asks for, whatever the type. */
        public Builder setAdType(int adType) {
            return this;
        }

        public JADSlot build() {
            return new JADSlot(this);
        }
    }
}
