/*
 * Sets up the shared image library once per process and starts loads three ways: success or
 * failure to a Callback, uncached into a plain ImageView, or into a weakly held placeholder view.
 * For placeholder views the decode size comes from the request, the measured view, its layout
 * params filled in from the screen, or a pre-draw listener while the view is detached. mainHandler
 * also carries the fetch tasks' results to the main thread.
 */
package com.kc.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kc.aw.component.widgets.PlaceholderImageView;
import com.kc.aw.lib.doodle.Doodle;
import com.kc.aw.lib.doodle.LoadExecutors;
import com.kc.aw.lib.utils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageLoader {
    /**
     * The first successful compareAndSet in init flips this, so repeated or concurrent init calls
     * return before touching any configuration.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        // Keeping the application context rather than the passed one stops the static field from
        // holding an Activity.
        ScreenSize.context = context.getApplicationContext();

        File cacheDir = new File(context.getCacheDir(), "ptg_ad_cache");
        if (!cacheDir.exists()) {
            // If the subdirectory cannot be made, the disk cache uses the cache directory itself.
            if (!cacheDir.mkdirs()) {
                cacheDir = context.getCacheDir();
            }
        }

        Doodle.config();
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        ImageCacheConfig.diskCacheSize = 50L * 1024 * 1024;
        // Use a 20 MB memory cache only if it fits within half of the heap
        if (20L * 1024 * 1024 <= Runtime.getRuntime().maxMemory() / 2L) {
            // With a 256 MB max heap, half is 128 MB, so 20 MB is set; below a 40 MB heap the
            // field is left unchanged.
            ImageCacheConfig.memoryCacheSize = 20L * 1024 * 1024;
        }
        DecoderRegistry.decoder = DefaultDecoder.INSTANCE;
        ImageCacheConfig.diskCachePath = cacheDir.getPath();

        // Hand the shared executor to the image loader when one is set; else loads use the default
        ThreadUtils.TaskExecutor executor = ThreadUtils.executor;
        if (executor != null) {
            LoadExecutors.executor = executor;
        }

        // Both plugins are appended to the list; the compareAndSet guard keeps them from being
        // added twice.
        if (ImageCacheConfig.plugins == null) {
            ImageCacheConfig.plugins = new ArrayList<>(1);
        }
        ImageCacheConfig.plugins.add(ImageLogger.INSTANCE);
        ImageCacheConfig.plugins.add(NetworkInterceptor.INSTANCE);
    }

    /**
     * Only success or failure reaches the callback's preload listener; a null or empty URL returns
     * without any callback.
     */
    public static void loadWithCallback(String url, Callback callback) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ImageRequest request = Doodle.load(url);
        request.loadMode = 1;
        request.callback = new CallbackResultAdapter(callback);
        // Nothing here sets a size, so the request's own width and height are passed; as in the
        // other loaders, resize is the last call on the request.
        request.resize(request.width, request.height);
    }

    /**
     * A null view or a null or empty URL returns without loading.
     */
    public static void loadInto(ImageView imageView, String url, int reqWidth, int reqHeight) {
        if (imageView == null || url == null || url.isEmpty()) return;

        ImageRequest request = Doodle.load(url);
        request.cacheable = false;

        ImageCallback callback = new ImageCallback() {
            @Override
            public void onResult(Object result) {
                // Non-Bitmap results, null included, leave the view unchanged.
                if (result instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) result);
                }
            }
        };
        request.callback = callback;

        // width/height in ImageRequest
        request.width = reqWidth;
        request.height = reqHeight;

        request.resize(reqWidth, reqHeight);
    }

    public static void loadIntoPlaceholder(String url, PlaceholderImageView imageView) {
        if (imageView == null || url == null || url.isEmpty()) return;

        ImageRequest request = Doodle.load(url);

        // Derive the scale mode from the view's ScaleType when none was set
        if (request.scaleMode == ScaleMode.NOT_SET) {
            ImageView.ScaleType scaleType = imageView.getScaleType();
            // FIT_START and FIT_END map to FIT_CENTER; unlisted types such as FIT_XY and
            // CENTER_INSIDE become CENTER_INSIDE.
            switch (scaleType) {
                case CENTER_CROP:
                    request.scaleMode = ScaleMode.CENTER_CROP;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    request.scaleMode = ScaleMode.FIT_CENTER;
                    break;
                case MATRIX:
                    request.scaleMode = ScaleMode.MATRIX;
                    break;
                case CENTER:
                    request.scaleMode = ScaleMode.CENTER;
                    break;
                default:
                    request.scaleMode = ScaleMode.CENTER_INSIDE;
                    break;
            }
        }

        // A weak reference lets the view be collected while the load is pending.
        request.target = new WeakReference<>(imageView);

        // Resolve the target size; NO_CLIP decodes without a target size
        if (request.scaleMode != ScaleMode.NO_CLIP) {
            int reqWidth = request.width;
            int reqHeight = request.height;
            // A size already on the request wins over anything read from the view.
            if (reqWidth > 0 && reqHeight > 0) {
                request.resize(reqWidth, reqHeight);
            } else {
                // Try to get actual view dimensions
                if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                    request.resize(imageView.getWidth(), imageView.getHeight());
                } else {
                    // Try layout params
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    // Each side must be a positive pixel size or WRAP_CONTENT; MATCH_PARENT or
                    // zero on either side falls through to the attach check.
                    if (lp != null && (lp.width > 0 || lp.width == ViewGroup.LayoutParams.WRAP_CONTENT)
                            && (lp.height > 0 || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                        int w = lp.width;
                        int h = lp.height;
                        // Each side is now positive or WRAP_CONTENT (-2), so this holds when at
                        // least one side is a pixel size.
                        if (w >= 0 || h >= 0) {
                            if (w <= 0) {
                                // Double-checked locking measures the screen only once across
                                // threads.
                                if (ScreenSize.size == null) {
                                    synchronized (ScreenSize.class) {
                                        if (ScreenSize.size == null) {
                                            ScreenSize.measure();
                                        }
                                    }
                                }
                                w = ScreenSize.size.x;
                            }
                            // For example, 300 by WRAP_CONTENT on a 1080x1920 screen gives h =
                            // 1920 and resize(300, 1920).
                            if (h > 0) {
                                request.resize(w, h);
                            } else {
                                if (ScreenSize.size == null) {
                                    synchronized (ScreenSize.class) {
                                        if (ScreenSize.size == null) {
                                            ScreenSize.measure();
                                        }
                                    }
                                }
                                h = ScreenSize.size.y;
                                request.resize(w, h);
                            }
                        } else {
                            // Both dimensions are WRAP_CONTENT
                            request.resize(0, 0);
                        }
                    } else if (imageView.getWindowToken() == null) {
                        // Defer resolution
                        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(request));
                    } else {
                        // View attached but no size info
                        request.resize(0, 0);
                    }
                }
            }
        } else {
            request.resize(0, 0);
        }
    }
}
