/*
 * Exercises KSInitManager and the HW interstitial and reward adapters through RecordingLoader.
 * Each test attaches an adapter with a SdkAdInfo, then runs load, show and auction reporting. It
 * checks the recorded events as whole lists, so their order is part of what is tested. It also
 * checks the state that the SDK classes keep in static fields.
 */
package com.kc.dw.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.view.ViewGroup;

import com.huawei.hms.ads.StandInAd;
import com.kc.dw.base.AdConfig;
import com.kc.dw.base.SdkContext;
import com.kc.dw.core.AdSdk;
import com.kc.dw.core.ad.SdkAdInfo;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.PriceUtils;
import com.kc.dw.gather.huawei.intertitial.HWIntertitialAdapter;
import com.kc.dw.gather.huawei.reward.HWRewardAdapter;
import com.kc.dw.gather.ks.KSInitManager;
import com.kc.dw.platform.custom.CustomInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HuaweiKsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingLoader loader = new RecordingLoader(activity);
    /**
     * Views that an ad shows over the activity are added here.
     */
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    /** A privacy controller that allows nothing and gives fixed identifiers. */
    static final class DenyAll implements AdConfig.PrivacyController {
        public boolean isCanUseLocation() { return false; }
        public Location getLocation() { return null; }
        public boolean isCanUsePhoneState() { return false; }
        public String getDevImei() { return "imei-1"; }
        public String getAndroidId() { return "android-1"; }
        public boolean canUseMacAddress() { return false; }
        public String getMacAddress() { return "mac-1"; }
        public boolean canUseStoragePermission() { return false; }
        public boolean canReadInstalledPackages() { return false; }
        public boolean canUseNetworkState() { return false; }
    }

    @Test
    public void ksInitHandsTheAppsConfigToTheSdkAndReportsSuccess() {
        KSInitManager init = new KSInitManager();
        // Records each reported init success in the loader's event list.
        init.onInitSucc = () -> loader.events.add("init");
        AdSdk.setLocalOaid("oaid-1");
        SdkContext.init(activity, new AdConfig(false, true, true, new DenyAll()));
        // Cleared so that the assertions read only what this initADN writes.
        KsAdSDK.config = null;
        init.initADN("app-1", "demo", Map.of());
        KsCustomController controller = KsAdSDK.config.customController;
        assertEquals("app-1", KsAdSDK.config.appId);
        assertTrue(KsAdSDK.config.showNotification && KsAdSDK.config.debug && KsAdSDK.started);
        // The controller follows DenyAll, so location and network state are refused.
        assertFalse(KsAdSDK.personalRecommend || controller.canReadLocation() || controller.canUseNetworkState());
        // The identifiers come from DenyAll and from the OAID set on AdSdk.
        assertEquals("imei-1", controller.getImei());
        assertEquals("oaid-1", controller.getOaid());

        // With no privacy controller, location is allowed and no IMEI is given.
        SdkContext.init(activity, new AdConfig(true, false, false, null));
        init.initADN("app-2", "demo", Map.of());
        assertTrue(KsAdSDK.config.customController.canReadLocation());
        assertNull(KsAdSDK.config.customController.getImei());

        KsAdSDK.config = null;
        KsAdSDK.started = false;
        // Without an app id the SDK is not started and no success is reported, so only two init
        // events exist.
        init.initADN("", "demo", Map.of());
        assertFalse(KsAdSDK.started);
        assertEquals(List.of("init", "init"), loader.events);
    }

    @Test
    public void interstitialBidsShowsAndReportsTheAuction() {
        HWIntertitialAdapter adapter = loader.attach(new HWIntertitialAdapter(), new SdkAdInfo("hw-1", 1, 1500, 0.9));
        // Before a load there is nothing to show, so no view is added.
        adapter.showAd(activity);
        assertEquals(0, content.getChildCount());
        adapter.loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(false));
        assertEquals("1500", adapter.getSdkAdInfo().getEcpm());
        adapter.showAd(activity);
        ViewGroup ad = (ViewGroup) content.getChildAt(0);
        // A click on the ad reports clicked; a click on its first child closes it.
        ad.performClick();
        ad.getChildAt(0).performClick();
        assertEquals(List.of("loaded", "rendered", "exposure", "clicked", "closed"), loader.events);

        adapter.sendGdtWinResult(true, 1200);
        assertEquals(13.5f, StandInAd.lastReport.get("SECOND_PRICE"));
        // A loss report divides the hundredths by 100, so 850 gives an AUCTION_PRICE of 8.5.
        adapter.sendGdtWinResult(false, 850);
        assertEquals(Map.of("AUCTION_PRICE", 8.5f, "AUCTION_CURRENCY", "CNY", "AUCTION_LOSS", 102, "AUCTION_CP_ID", "100"), StandInAd.lastReport);

        // An adapter without a slot id fails its load with ERROR_CODE_INVALID_REQUEST, the sixth
        // event after the first five.
        loader.attach(new HWIntertitialAdapter(), new SdkAdInfo("", 0, 0, 0)).loadCustomAd(activity, null, null);
        assertEquals("error " + StandInAd.ERROR_CODE_INVALID_REQUEST, loader.events.get(5));
    }

    @Test
    public void rewardedAdRewardsBeforeClosing() {
        HWRewardAdapter adapter = loader.attach(new HWRewardAdapter(), new SdkAdInfo("hw-2", 1, 1000, 0));
        adapter.showAd(activity);
        assertEquals(0, content.getChildCount());
        adapter.loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(false));
        assertEquals("1000", adapter.getSdkAdInfo().getEcpm());
        adapter.showAd(activity);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        // A click on the shown ad's first child ends it: reward comes before closed, and the view
        // is then removed.
        assertEquals(List.of("loaded", "rendered", "exposure", "reward", "closed"), loader.events);
        assertEquals(0, content.getChildCount());
        // Without an activity the show fails with a render error, not a load error.
        adapter.showAd(null);
        assertEquals("render error " + StandInAd.ERROR_CODE_INVALID_REQUEST, loader.events.get(5));

        adapter.sendGdtWinResult(true, 800);
        assertEquals(10.0f, StandInAd.lastReport.get("SECOND_PRICE"));
        adapter.sendGdtWinResult(false, 1200);
        // A loss at 1200 hundredths is reported as 12.0.
        assertEquals(12.0f, StandInAd.lastReport.get("AUCTION_PRICE"));
    }

    @Test
    public void secondPriceIsTheAuctionOrFloorTimesRateCappedAtTheOwnBid() {
        // The arguments are own bid, auction price, rate and floor, and the result is min(own bid,
        // max(auction, floor) × (1 − rate)); here max(1200, 1000) = 1200.
        assertEquals(1200, PriceUtils.secondPrice(2000, 1200, 0, 1000));
        // 800 is below the floor, so the floor of 1000 is used.
        assertEquals(1000, PriceUtils.secondPrice(2000, 800, 0, 1000));
        // A rate of 0.5 halves 1200 to 600, even though that falls below the floor.
        assertEquals(600, PriceUtils.secondPrice(2000, 1200, 0.5, 1000));
        // 1200 exceeds the own bid of 1100, so the cap gives 1100.
        assertEquals(1100, PriceUtils.secondPrice(1100, 1200, 0, 1000));
    }
}
