/*
 * Runs JDFeedAdapter in its express and native forms, and JDSplashAdapter, through
 * RecordingLoader. It checks the slot sizes sent to JADStandIn, the ads handed to the host and the
 * recorded events. Sizes reach the SDK in dp, so at xhdpi every px value from the host or the slot
 * is halved.
 */
package com.kc.dw.gather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.JADStandIn;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.kc.dw.core.ad.SdkAdInfo;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.gather.jd.feed.JDFeedAdapter;
import com.kc.dw.gather.jd.feed.JDFeedExpressAd;
import com.kc.dw.gather.jd.feed.JDFeedNativeAd;
import com.kc.dw.gather.jd.splash.JDSplashAdapter;
import com.kc.dw.platform.custom.CustomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** At xhdpi, 2 px make 1 dp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class JDTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingLoader loader = new RecordingLoader(activity);
    private final FrameLayout container = new FrameLayout(activity);

    /**
     * A click on the ad reports clicked; a click on its first child reports closed.
     */
    private static void clickAdThenClose(ViewGroup ad) {
        ad.performClick();
        ad.getChildAt(0).performClick();
    }

    @Test
    public void expressFeedRendersAndReportsItsEvents() {
        // The host accepts a height of 300 px.
        loader.height = 300;
        JADStandIn.price = 321;
        JDFeedAdapter adapter = loader.attach(new JDFeedAdapter(), new SdkAdInfo("jd-1", 1, 0, 0));
        adapter.loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(true));
        // A slot width of 0 falls back to the screen width, halved to dp.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2f, JADStandIn.lastSlot.width, 0);
        // 300 px / 2 = 150 dp.
        assertEquals(150f, JADStandIn.lastSlot.height, 0);
        assertEquals("321", adapter.getSdkAdInfo().getEcpm());
        // An express load reports rendered at once, before any view is bound.
        assertEquals(List.of("loaded", "rendered"), loader.events);

        // The ad bound next is the express ad handed to the host in the list; an empty click list
        // is enough for it.
        activity.setContentView(container);
        ((JDFeedExpressAd) loader.ads.get(0)).bindAdToView(activity, container, List.of());
        clickAdThenClose((ViewGroup) container.getChildAt(0));
        assertEquals(List.of("loaded", "rendered", "exposure", "clicked", "closed"), loader.events);
        // Closing removed the ad's view from the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeFeedCopiesTheFirstMaterialAndBindsTheAppsViews() {
        JADStandIn.materials.clear();
        JADStandIn.materials.add(new JADMaterialData("title", "desc", "JD", List.of("u1", "u2"), 640, 360));
        // Only the first material becomes an ad; this second one is ignored.
        JADStandIn.materials.add(new JADMaterialData("other", "", "", List.of(), 1, 1));
        JDFeedAdapter adapter = loader.attach(new JDFeedAdapter(), new SdkAdInfo("jd-2", 1, 0, 0));
        adapter.loadCustomAd(activity, new SsdAdSlot(600, 0), new CustomInfo(false));
        // 600 px gives 300 dp; with no height given, the image height is width × 9 / 16, so 300 ×
        // 0.5625 = 168.75.
        assertEquals(300f, JADStandIn.lastSlot.imageWidth, 0);
        assertEquals(168.75f, JADStandIn.lastSlot.imageHeight, 0);
        assertEquals(1, loader.ads.size());
        JDFeedNativeAd ad = (JDFeedNativeAd) loader.ads.get(0);
        // Text, size and pattern are copied unchanged from the first material.
        assertEquals("title desc JD 640x360 13", ad.getTitle() + " " + ad.getDesc() + " " + ad.getFrom() + " "
                + ad.getWidth() + "x" + ad.getHeight() + " " + ad.getAdPatternType());
        assertArrayEquals(new String[] {"u1", "u2"}, ad.imgUrls);

        View button = new View(activity);
        container.addView(button);
        activity.setContentView(container);
        // Binding reports the exposure; the button passed as a click view then reports the click.
        ad.bindAdToView(activity, container, List.of(button));
        button.performClick();
        assertEquals(List.of("loaded", "exposure", "clicked"), loader.events);

        JADStandIn.materials.clear();
        // With no material the load still succeeds and hands over an empty list.
        adapter.loadCustomAd(activity, new SsdAdSlot(600, 0), new CustomInfo(false));
        assertEquals(0, loader.ads.size());
        // Without a slot id the load fails with ERROR_CODE_NO_SLOT, the fifth event.
        loader.attach(adapter, new SdkAdInfo("", 1, 0, 0)).loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(false));
        assertEquals("error " + JADStandIn.ERROR_CODE_NO_SLOT, loader.events.get(4));
    }

    @Test
    public void splashShowsOnceIntoTheContainer() {
        JDSplashAdapter adapter = loader.attach(new JDSplashAdapter(), new SdkAdInfo("jd-3", 0, 0, 0));
        View old = new View(activity);
        container.addView(old);
        // Not loaded yet, so the container keeps its old child.
        adapter.showAd(container);
        assertSame(old, container.getChildAt(0));
        adapter.loadCustomAd(activity, new SsdAdSlot(720, 1280), new CustomInfo(false));
        // 720 x 1280 px are sent as 360 x 640 dp.
        assertEquals(360f, JADStandIn.lastSlot.width, 0);
        assertEquals(640f, JADStandIn.lastSlot.height, 0);
        adapter.showAd(container);
        // The splash replaced the old child rather than being added beside it.
        assertEquals(1, container.getChildCount());
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        FrameLayout second = new FrameLayout(activity);
        // A second show adds nothing, because the splash shows only once.
        adapter.showAd(second);
        assertEquals(0, second.getChildCount());

        activity.setContentView(container);
        clickAdThenClose(splash);
        assertEquals(List.of("loaded", "rendered", "exposure", "clicked", "closed"), loader.events);
    }
}
