/*
 * A single process-wide instance keeps decoded asset photos, keyed by asset path, in an LRU cache
 * bounded by bitmap bytes. A hit is returned at once. A miss queues a decode on one background
 * thread, which opens the asset, samples it through BitmapSampler and posts the result to the main
 * thread. There the drawable is cached and the caller's callback fires. The cache is written only
 * from that main-thread post.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps decoded asset photos in memory; a missing photo is decoded in the background and handed to
 * its callback on the main thread.
 */
public final class ImageCache {

    public interface BitmapCallback {
        void onBitmapLoaded(BitmapDrawable bitmapDrawable);
    }

    private static ImageCache instance;

    private final Resources resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so decodes run one at a time in the order they were requested.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    // Sized in bytes: an eighth of the heap.
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            // Weighs each entry by its bitmap's byte count, so the limit is in bytes; e.g. a
            // 1000x750 ARGB_8888 bitmap weighs 3,000,000.
            return value.getBitmap().getByteCount();
        }
    };

    /**
     * Keeps only the application's resources, so the long-lived singleton holds no reference to
     * the context it was given.
     */
    private ImageCache(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    /**
     * Synchronized so two first calls can't build two instances; the context passed on any later
     * call is ignored.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting the decode that ends in the callback.
     */
    public BitmapDrawable getImage(final String assetPath, final BitmapCallback callback) {
        // A hit returns the drawable and never calls the callback.
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two misses for the same path before the first decode finishes both queue a decode; both
        // callbacks fire and the later put replaces the earlier entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the asset stream on every way out of the block,
                // including a failed decode.
                try (InputStream is = new BufferedInputStream(resources.getAssets().open(assetPath))) {
                    // BitmapSampler reads the stream twice and resets it in between.
                    is.mark(Integer.MAX_VALUE);
                    bitmap = BitmapSampler.decodeSampledBitmap(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed open or a null decode ends the task quietly: nothing is cached, the
                // callback never fires, and the next getImage for this path tries again.
                if (bitmap == null) {
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the put and the callback run on the main thread, so the callback
                        // may update views directly.
                        cache.put(assetPath, drawable);
                        callback.onBitmapLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }
}
