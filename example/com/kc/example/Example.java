/*
 * Drives the image and ad code end to end inside a Robolectric activity and prints what each step
 * produces. The image section serves pictures from a local ImageServer, loads them through
 * ImageLoader in several ways and idles the main looper until results arrive. The threading
 * section fires listener callbacks from a background thread and through a video session, then
 * queues an action message. The SDK section initialises SdkContext, then wires each adapter to its
 * own RecordingLoader and loads, shows, clicks and reports it. Every step shares the one activity
 * and its content view, so later steps find their ad views by child position.
 */
package com.kc.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.StandInAd;
import com.jd.ad.sdk.JADStandIn;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.kc.ads.ActionContext;
import com.kc.ads.BitmapFetchTask;
import com.kc.ads.Callback;
import com.kc.ads.Dispatcher;
import com.kc.ads.ExitAppTask;
import com.kc.ads.ExitConfig;
import com.kc.ads.ImageCacheConfig;
import com.kc.ads.ImageLoader;
import com.kc.ads.ImagePreloader;
import com.kc.ads.ImageServer;
import com.kc.ads.ListenerForwarder;
import com.kc.ads.RetryBitmapFetchTask;
import com.kc.ads.VideoAdListenerForwarder;
import com.kc.ads.VideoAdManager;
import com.kc.ads.VideoSession;
import com.kc.aw.component.widgets.PlaceholderImageView;
import com.kc.aw.lib.interf.PtgInteractionAd;
import com.kc.aw.lib.interf.PtgVideoAdListener;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.provider.PtgAdNative;
import com.kc.dw.base.AdConfig;
import com.kc.dw.base.SdkContext;
import com.kc.dw.core.AdSdk;
import com.kc.dw.core.ad.SdkAdInfo;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.gather.RecordingLoader;
import com.kc.dw.gather.huawei.intertitial.HWIntertitialAdapter;
import com.kc.dw.gather.huawei.reward.HWRewardAdapter;
import com.kc.dw.gather.jd.feed.JDFeedAdapter;
import com.kc.dw.gather.jd.feed.JDFeedNativeAd;
import com.kc.dw.gather.jd.splash.JDSplashAdapter;
import com.kc.dw.gather.ks.KSInitManager;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.recycler.MsCustomRecyclerFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The start: does an app's and the mediation host's part under Robolectric, and prints each result.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * setup() takes the activity through create, start and resume, so it has a window and a
     * content frame that ads can be added to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The activity's content frame; run() reads the shown ads back out of it by child position.
     */
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    private static void print(Object line) {
        System.out.println(line);
    }

    /** Runs the main looper until done, up to 5 s: loads run on the loader's own threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits for a drawable, then reports its bitmap's size as WxH, such as 60x40. The cast holds
     * when the image was set from a Bitmap, which is what setImageBitmap installs.
     */
    private static String shown(ImageView view) throws InterruptedException {
        await(() -> view.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void run() throws Exception {
        // The server stays open until the preload has reported, because await(told::get) runs
        // inside this block.
        try (ImageServer server = new ImageServer()) {
            ImageLoader.init(activity);
            print("image cache: " + ImageCacheConfig.diskCachePath);
            ImageView view = new ImageView(activity);
            // Asks for a 120x80 image at 60x40; the printed size shows what the decoder actually
            // produced.
            ImageLoader.loadInto(view, server.url("120x80"), 60, 40);
            print("loadInto 120x80 at 60x40 shows " + shown(view));
            PlaceholderImageView placeholder = new PlaceholderImageView(activity);
            // The placeholder is never laid out in a window here, so it gets a fixed 50x50 size.
            placeholder.setLayoutParams(new ViewGroup.LayoutParams(50, 50));
            ImageLoader.loadIntoPlaceholder(server.url("200x200"), placeholder);
            print("loadIntoPlaceholder 200x200 into 50x50 shows " + shown(placeholder));
            // Set by either preload outcome, so the wait below ends on failure as well as on
            // success.
            AtomicBoolean told = new AtomicBoolean();
            ImageLoader.loadWithCallback(server.url("32x32"), new Callback(new ImagePreloader.Listener() {
                @Override
                public void onSuccess() {
                    told.set(true);
                    print("preload: success");
                }

                @Override
                public void onFailure() {
                    told.set(true);
                    print("preload: failure");
                }
            }));
            // run() is called directly, so this fetch happens on the calling thread.
            new BitmapFetchTask(server.url("24x24"), b -> print("BitmapFetchTask: " + b.getWidth() + "x" + b.getHeight())).run();
            // Points at a path the server holds no image for and prints whatever the task passes
            // on.
            new RetryBitmapFetchTask(b -> print("RetryBitmapFetchTask on a missing image: " + b), server.url("none/0")).run();
            await(told::get);
        }

        // Calls the forwarder from a fresh thread; the printed flag shows whether the listener
        // then ran on the main looper.
        Thread background = new Thread(() -> new ListenerForwarder(new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onError(AdError error) {
                print("interaction ad: error");
            }

            @Override
            public void onInteractionAdLoad(PtgInteractionAd ad) {
                print("interaction ad: loaded, told on the main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        }).onInteractionAdLoad(new PtgInteractionAd() {}));
        background.start();
        background.join();
        // After join, idling the main looper runs anything the forwarder posted there.
        shadowOf(Looper.getMainLooper()).idle();
        VideoSession session = new VideoSession();
        session.adId = "video-1";
        // Registered under the same id that session.adId carries, video-1.
        VideoAdManager.getInstance().listeners.put("video-1", new PtgVideoAdListener() {
            public void onVideoStart() {
                print("video-1: start");
            }

            public void onVideoPause() {}

            public void onVideoResume() {}
        });
        new VideoAdListenerForwarder(session).onVideoStart();
        // ExitConfig starts with an empty template, so one with both placeholders is set before
        // the task runs.
        ExitConfig.exitApp.template = "{\"action\":\"__ACTION__\",\"data\":\"__DATA__\"}";
        new ExitAppTask(new ActionContext("session-token")).run();
        // peek reads the head of the queue without removing it.
        print("queued: " + Dispatcher.getInstance().queue.peek());

        // Allows personal recommendation, turns notify and debug off and gives no privacy
        // controller.
        SdkContext.init(activity, new AdConfig(true, false, false, null));
        AdSdk.setLocalOaid("oaid-example");
        KSInitManager ks = new KSInitManager();
        // Set before initADN, so the callback is already in place when success is reported.
        ks.onInitSucc = () -> print("KS " + ks.getVersionName() + ": init success");
        ks.initADN("ks-app", "example", Map.of());

        // Each adapter gets a new RecordingLoader, which keeps every printed event list separate.
        RecordingLoader loader = new RecordingLoader(activity);
        // A bidding placement with a floor of 1500, which is 15 yuan in hundredths, and an at_rate
        // of 0.9.
        HWIntertitialAdapter interstitial = loader.attach(new HWIntertitialAdapter(), new SdkAdInfo("hw-interstitial", 1, 1500, 0.9));
        interstitial.loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(false));
        interstitial.showAd(activity);
        // Takes the last child of the content frame as the ad that showAd added, clicks it, then
        // clicks its first child.
        clickThenClose(content.getChildAt(content.getChildCount() - 1));
        interstitial.sendGdtWinResult(true, 1200);
        print("Huawei interstitial, eCPM " + interstitial.getSdkAdInfo().getEcpm() + ": " + loader.events + ", win report " + StandInAd.lastReport);

        loader = new RecordingLoader(activity);
        // Also a bidding placement, with a floor of 1000 and an at_rate of 0.
        HWRewardAdapter reward = loader.attach(new HWRewardAdapter(), new SdkAdInfo("hw-reward", 1, 1000, 0));
        reward.loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(false));
        reward.showAd(activity);
        clickThenClose(content.getChildAt(content.getChildCount() - 1));
        // Reports a loss this time, at the same 1200.
        reward.sendGdtWinResult(false, 1200);
        print("Huawei rewarded: " + loader.events + ", loss report " + StandInAd.lastReport);

        FrameLayout container = new FrameLayout(activity);
        // Replaces the content, so the feed and splash steps start from one empty container.
        activity.setContentView(container);
        // Set before the load, so this feed load sees the price.
        JADStandIn.price = 880;
        loader = new RecordingLoader(activity);
        JDFeedAdapter express = loader.attach(new JDFeedAdapter(), new SdkAdInfo("jd-feed", 1, 0, 0));
        // CustomInfo(true) here and false in the native load below is the only difference in how
        // the two feed loads are asked.
        express.loadCustomAd(activity, new SsdAdSlot(0, 0), new CustomInfo(true));
        ((MsCustomRecyclerFeedAd) loader.ads.get(0)).bindAdToView(activity, container, List.of());
        // For an express ad, bindAdToView has just made the ad view the container's only child, so
        // child 0 is that view.
        clickThenClose(container.getChildAt(0));
        print("JD express feed, eCPM " + express.getSdkAdInfo().getEcpm() + ": " + loader.events);

        // One 640x360 material is added before the native load, whose slot below asks for a width
        // of 640.
        JADStandIn.materials.add(new JADMaterialData("A title", "A description", "JD", List.of("https://cdn.example/a.png"), 640, 360));
        loader = new RecordingLoader(activity);
        loader.attach(new JDFeedAdapter(), new SdkAdInfo("jd-native", 1, 0, 0)).loadCustomAd(activity, new SsdAdSlot(640, 0), new CustomInfo(false));
        JDFeedNativeAd ad = (JDFeedNativeAd) loader.ads.get(0);
        View title = new View(activity);
        // The title view joins the container and is passed as the only click view; its click is
        // performed below.
        container.addView(title);
        ad.bindAdToView(activity, container, List.of(title));
        title.performClick();
        print("JD native feed '" + ad.getTitle() + "', pattern " + ad.getAdPatternType() + ": " + loader.events);

        loader = new RecordingLoader(activity);
        // is_bidding 0 makes this a non-bidding placement, and the slot asks for a full 720x1280.
        JDSplashAdapter splash = loader.attach(new JDSplashAdapter(), new SdkAdInfo("jd-splash", 0, 0, 0));
        splash.loadCustomAd(activity, new SsdAdSlot(720, 1280), new CustomInfo(false));
        splash.showAd(container);
        clickThenClose(container.getChildAt(0));
        print("JD splash: " + loader.events);
    }

    /**
     * Needs ad to be a ViewGroup with at least one child; the view is clicked first, then its
     * first child.
     */
    private static void clickThenClose(View ad) {
        ad.performClick();
        ((ViewGroup) ad).getChildAt(0).performClick();
    }
}
