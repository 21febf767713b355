/* Stand-in for the JD ad SDK, which no registry here serves: one native ad's material. */
package com.jd.ad.sdk.dl.addata;

import java.util.List;

public class JADMaterialData {
    private final String title;
    private final String description;
    private final String resource;
    private final List<String> imageUrls;
    private final int imageWidth;
    private final int imageHeight;

    public JADMaterialData(String title, String description, String resource, List<String> imageUrls, int imageWidth, int imageHeight) {
        this.title = title;
        this.description = description;
        this.resource = resource;
        this.imageUrls = imageUrls;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getResource() {
        return resource;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
