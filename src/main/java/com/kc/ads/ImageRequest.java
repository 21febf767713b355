/*
 * Loads one image through two caches and then a fetch. The memory cache is keyed by URL, size and
 * scale mode; the disk cache is keyed by a name-based UUID of the URL; on a miss, the plugins are
 * asked in order. resize runs load on an executor and posts the result to the main thread, while
 * getBitmap runs it on the caller. Callers set the public fields before starting, because load
 * reads them.
 */
package com.kc.ads;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.kc.aw.lib.doodle.LoadExecutors;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * One image load, made by Doodle.load and started by resize or getBitmap.
 */
public final class ImageRequest {
    /**
     * Used for every load started by resize.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Shared by all requests and built lazily by memory().
     */
    private static LruCache<String, Bitmap> memoryCache;

    public final String url;
    /**
     * false skips both caches: the bytes are fetched and decoded every time, and nothing is
     * stored.
     */
    public boolean cacheable = true;
    /** 1 preloads: the load stops at the disk cache and answers with the cached File. */
    public int loadMode;
    public ImageCallback callback;
    public int width;
    public int height;
    public ScaleMode scaleMode = ScaleMode.NOT_SET;
    /**
     * Held weakly, so a pending load does not keep the view alive.
     */
    public WeakReference<ImageView> target;

    public ImageRequest(String url) {
        this.url = url;
    }

    /**
     * Records the size and loads on the loader's executor. The result reaches the callback on the
     * main thread, and a Bitmap is also set into the target if it still lives.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // Falls back to the default four-thread pool when init has handed over no executor.
        Executor executor = LoadExecutors.executor != null ? LoadExecutors.executor : LoadExecutors.defaultExecutor;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = load(TIMEOUT_MS);
                // Posted through ImageLoader.mainHandler, so the view and the callback are touched
                // on the main thread.
                ImageLoader.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A target that was never set or has been collected just skips the view
                        // update; the callback still runs.
                        ImageView view = target == null ? null : target.get();
                        if (view != null && result instanceof Bitmap) {
                            view.setImageBitmap((Bitmap) result);
                        }
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads on the calling thread, each connection step within timeoutMs.
     */
    public Bitmap getBitmap(long timeoutMs) {
        // The long timeout is narrowed to int, and a preload's File is answered as null.
        Object result = load((int) timeoutMs);
        return result instanceof Bitmap ? (Bitmap) result : null;
    }

    /**
     * Answers a Bitmap, a File for a preload, or null. Every exception is logged and turned into
     * null.
     */
    private Object load(int timeoutMs) {
        try {
            if (!cacheable) {
                byte[] data = fetch(timeoutMs);
                return data == null ? null : decode(data);
            }
            // The same URL always maps to the same file name, so every size of an image shares one
            // disk entry.
            String key = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
            // The size and scale mode are appended, e.g. "<uuid>@60x40NOT_SET", so one URL decoded
            // at two sizes is cached twice in memory.
            String memoryKey = key + '@' + width + 'x' + height + scaleMode;
            // A preload skips memory because it answers with the file, not a bitmap.
            Bitmap bitmap = loadMode == 1 ? null : memory().get(memoryKey);
            if (bitmap != null) return bitmap;
            File file = new File(ImageCacheConfig.diskCachePath, key);
            // An existing file is used however old it is.
            if (!file.exists()) {
                byte[] data = fetch(timeoutMs);
                if (data == null) return null;
                Files.write(file.toPath(), data);
                // Trims right after the write, so the folder is brought back to diskCacheSize
                // after every new entry.
                trimDiskCache();
            }
            if (loadMode == 1) return file;
            bitmap = decode(Files.readAllBytes(file.toPath()));
            // Only successful decodes are cached.
            if (bitmap != null) memory().put(memoryKey, bitmap);
            return bitmap;
        } catch (Exception e) {
            Log.w("ImageLoader", "load failed: " + url, e);
            return null;
        }
    }

    private Bitmap decode(byte[] data) {
        return DecoderRegistry.decoder.decode(data, width, height, scaleMode);
    }

    /**
     * Needs ImageCacheConfig.plugins to be set; before that, the loop throws and load answers
     * null. The first non-null answer wins.
     */
    private byte[] fetch(int timeoutMs) throws Exception {
        for (ImagePlugin plugin : ImageCacheConfig.plugins) {
            byte[] data = plugin.fetch(url, timeoutMs);
            if (data != null) return data;
        }
        return null;
    }

    /**
     * Synchronized because loads run on several executor threads at once.
     */
    private static synchronized LruCache<String, Bitmap> memory() {
        if (memoryCache == null) {
            // The LruCache limit is in bytes because sizeOf returns each bitmap's byte count.
            memoryCache = new LruCache<String, Bitmap>((int) ImageCacheConfig.memoryCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return memoryCache;
    }

    /**
     * Deletes the oldest cache files until the folder fits diskCacheSize.
     */
    private static synchronized void trimDiskCache() {
        File[] files = new File(ImageCacheConfig.diskCachePath).listFiles();
        if (files == null) return;
        // Oldest first, by last-modified time.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) total += file.length();
        // E.g. files of 3, 5 and 4 MB with an 8 MB limit: a total of 12 drops the 3 to reach 9,
        // then the 5 to reach 4, and stops.
        for (int i = 0; i < files.length && total > ImageCacheConfig.diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
