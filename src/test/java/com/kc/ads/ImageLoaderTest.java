/*
 * Drives ImageLoader, its callbacks and its fetch tasks against a local ImageServer. setUp
 * installs the direct executor before init, so every load runs on the calling thread. Results
 * posted to the main looper appear only once a test idles that looper. server.requests counts only
 * what reached the network, so a cache hit or a skipped load shows up as an unchanged count. Every
 * ImageServer URL is new, so no load is served from an earlier test's cache.
 */
package com.kc.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kc.aw.component.widgets.PlaceholderImageView;
import com.kc.aw.lib.doodle.Doodle;
import com.kc.aw.lib.doodle.LoadExecutors;
import com.kc.aw.lib.utils.ThreadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    /**
     * Runs each task at once on the calling thread, so a load finishes inside the call that starts
     * it.
     */
    private final ThreadUtils.TaskExecutor direct = Runnable::run;
    private ImageServer server;

    @Before
    public void setUp() throws Exception {
        server = new ImageServer();
        // Each test gets a new cache folder: configure anew, with loads run on the calling thread.
        ImageLoader.initialized.set(false);
        ImageCacheConfig.plugins = null;
        // Must be set before init, which copies it into LoadExecutors.executor, as the next test
        // checks.
        ThreadUtils.executor = direct;
        ImageLoader.init(app);
    }

    @After
    public void tearDown() {
        // Frees the server's port after each test.
        server.close();
    }

    /**
     * Idles the main looper so posted results land, then returns the bitmap on show, or null if
     * there is no drawable.
     */
    private static Bitmap shown(ImageView view) {
        shadowOf(Looper.getMainLooper()).idle();
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void initConfiguresOnceWithLoggerBeforeNetwork() {
        assertEquals(new File(app.getCacheDir(), "ptg_ad_cache").getPath(), ImageCacheConfig.diskCachePath);
        assertEquals(50L * 1024 * 1024, ImageCacheConfig.diskCacheSize);
        assertEquals(20L * 1024 * 1024, ImageCacheConfig.memoryCacheSize);
        assertSame(DefaultDecoder.INSTANCE, DecoderRegistry.decoder);
        assertSame(direct, LoadExecutors.executor);
        // The logger is registered before the network interceptor, in that order.
        Object[] plugins = {ImageLogger.INSTANCE, NetworkInterceptor.INSTANCE};
        assertArrayEquals(plugins, ImageCacheConfig.plugins.toArray());
        // A second init leaves the plugin list as it was, with no duplicates, because the
        // initialized flag is already set.
        ImageLoader.init(app);
        assertArrayEquals(plugins, ImageCacheConfig.plugins.toArray());
    }

    @Test
    public void loadIntoShowsTheBitmap() {
        ImageView view = new ImageView(app);
        // A blank URL never reaches the server.
        ImageLoader.loadInto(view, "", 10, 10);
        assertEquals(0, server.requests.get());
        ImageLoader.loadInto(view, server.url("40x30"), 40, 30);
        // Requested at 40 x 30, the image is shown at its own width of 40.
        assertEquals(40, shown(view).getWidth());
    }

    @Test
    public void loadIntoPlaceholderSizesFromLayoutParamsOrFirstPreDraw() {
        PlaceholderImageView sized = new PlaceholderImageView(app);
        sized.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        ImageLoader.loadIntoPlaceholder(server.url("400x400"), sized);
        // The 100 x 100 layout params bound the decode, so the 400 x 400 image arrives 100 wide.
        assertEquals(100, shown(sized).getWidth());

        // WRAP_CONTENT takes the screen's width: 1600 x 400 samples down to 400 x 100.
        PlaceholderImageView wrap = new PlaceholderImageView(app);
        wrap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        ImageLoader.loadIntoPlaceholder(server.url("1600x400"), wrap);
        assertEquals(400, shown(wrap).getWidth());

        // This view has no layout params and is not attached, so there is no size yet and the load
        // waits.
        PlaceholderImageView detached = new PlaceholderImageView(app);
        ImageLoader.loadIntoPlaceholder(server.url("400x400"), detached);
        assertNull(shown(detached));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(detached, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        // Once the view is attached, its first pre-draw gives 200 x 200, and that starts the load.
        assertEquals(200, shown(detached).getWidth());
    }

    @Test
    public void loadWithCallbackCachesOnDiskThenTellsSuccessOrFailure() {
        ImagePreloader.Listener listener = new ImagePreloader.Listener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure() {
                results.add("failure");
            }
        };
        ImageLoader.loadWithCallback(server.url("8x8"), new Callback(listener));
        // The server answers none/0 with 404, so this load fails.
        ImageLoader.loadWithCallback(server.url("none/0"), new Callback(listener));
        shadowOf(Looper.getMainLooper()).idle();
        // Success comes first because the direct executor runs the loads in call order.
        assertEquals(List.of("success", "failure"), results);
        // Only the successful load wrote a file to the disk cache.
        assertEquals(1, new File(ImageCacheConfig.diskCachePath).list().length);
    }

    @Test
    public void imageViewCallbackShowsBitmapOrPlaceholder() {
        ImageView view = new ImageView(app);
        ImageRequest request = Doodle.load(server.url("12x12"));
        request.callback = new ImageViewCallback(view, android.R.drawable.ic_delete);
        // The load starts here, so the callback must be set first; 0 x 0 keeps the image's own
        // width of 12.
        request.resize(0, 0);
        assertEquals(12, shown(view).getWidth());

        request = Doodle.load(server.url("none/0"));
        request.callback = new ImageViewCallback(view, android.R.drawable.ic_delete);
        request.resize(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // On failure the view gets the placeholder resource that was given to the callback.
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fetchTasksHandTheBitmapOrNullToTheMainThread() {
        new BitmapFetchTask(server.url("20x10"), results::add).run();
        new BitmapFetchTask(server.url("none/0"), results::add).run();
        // Both tasks have run, but their results are posted to the main looper and not delivered
        // yet.
        assertEquals(0, results.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, ((Bitmap) results.get(0)).getWidth());
        // A failed fetch hands over null rather than skipping the callback.
        assertNull(results.get(1));
    }

    @Test
    public void retryFetchTaskTriesTwice() {
        new RetryBitmapFetchTask(results::add, server.url("once/20x10")).run();
        new RetryBitmapFetchTask(results::add, server.url("none/0")).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, ((Bitmap) results.get(0)).getWidth());
        assertNull(results.get(1));
        // Each task tries twice: once/ fails and then succeeds, none/0 fails both times, so 2 + 2
        // = 4 requests.
        assertEquals(4, server.requests.get());
    }

    @Test
    public void cachedLoadsAskTheServerOnceUncachedLoadsEachTime() {
        String url = server.url("16x16");
        Doodle.load(url).getBitmap(3000);
        assertEquals(16, Doodle.load(url).getBitmap(3000).getWidth());
        // The second load came from the cache, so there was only one request.
        assertEquals(1, server.requests.get());
        ImageRequest uncached = Doodle.load(url);
        uncached.cacheable = false;
        // With cacheable turned off, the same URL goes back to the server.
        uncached.getBitmap(3000);
        assertEquals(2, server.requests.get());
    }

    @Test
    public void decodeSamplesTowardTheSizeUnlessNoClip() {
        String url = server.url("400x200");
        ImageRequest request = Doodle.load(url);
        request.width = 100;
        request.height = 50;
        // The 400 x 200 image, decoded toward 100 x 50, arrives 100 wide.
        assertEquals(100, request.getBitmap(3000).getWidth());
        request = Doodle.load(url);
        request.width = 100;
        request.height = 50;
        request.scaleMode = ScaleMode.NO_CLIP;
        // NO_CLIP keeps the full width of 400 despite the same target size.
        assertEquals(400, request.getBitmap(3000).getWidth());
    }
}
