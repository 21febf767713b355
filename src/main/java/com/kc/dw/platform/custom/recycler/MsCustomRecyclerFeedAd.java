/*
 * A feed adapter fills this at load time through the setters and then hands it to the host in a
 * list. The app either reads the material fields or lets bindAdToView attach the ad. Exposure and
 * click events go out through the inherited call methods to whichever adLoader is set on the ad.
 */
package com.kc.dw.platform.custom.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kc.dw.platform.custom.MsCustomBase;

import java.util.List;

/**
 * One feed ad: its material for the app to lay out, or a rendered view. Its events go to the
 * adLoader that the host sets on it.
 */
public abstract class MsCustomRecyclerFeedAd extends MsCustomBase {
    /**
     * Image URLs of the material; this field is public and is set directly rather than through a
     * setter.
     */
    public String[] imgUrls;
    protected String title;
    protected String desc;
    protected String from;
    protected int width;
    protected int height;
    /**
     * The layout kind that the network gives for the material, copied as is.
     */
    protected int adPatternType;
    protected int interactionType;
    protected View adView;

    /**
     * Attaches the ad inside container. Clicks on the views in clickViewList count as ad clicks,
     * and a rendered ad accepts an empty list.
     */
    public abstract void bindAdToView(Context context, ViewGroup container, List<View> clickViewList);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public void setAdPatternType(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }
}
