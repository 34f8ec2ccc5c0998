/*
 * Loads images into views with one shared daemon thread that decodes every file in submission
 * order, and applies results on the main thread through mainHandler. loadImage shows a cached
 * bitmap at once, or else the default resource. It then records the path in shown and either parks
 * the view in waiting (suspended) or submits a decode. Each finished decode is cached and is set
 * on the view only if the view still maps to that path. setSuspended(false) submits everything
 * parked.
 */
package com.alvalin.tws.phoneside.store.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads local image files (icons of the watch's apps and faces) into ImageViews: the default
 * image first, then the file decoded on a worker thread at about the image size. Decoded images
 * are kept in memory unless disableMemoryCache was called. While suspended (or paused) the loads
 * wait and run when it is resumed.
 */
public class ImageLoader {
    /**
     * LruCache's default sizeOf counts each entry as 1, so this keeps at most 64 bitmaps whatever
     * their byte size.
     */
    private static final int CACHE_SIZE = 64;
    /**
     * Static and single-threaded, so all loaders share one worker and decodes run one at a time.
     * Being a daemon, it never keeps the process alive.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-loader");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Views deferred while suspended, in request order. A later loadImage on the same view
     * replaces its path but keeps its original place.
     */
    private final Map<ImageView, String> waiting = new LinkedHashMap<>();
    /** The path each view is to show, so a late image does not land in a recycled view. */
    private final Map<ImageView, String> shown = new WeakHashMap<>();
    private LruCache<String, Bitmap> memoryCache = new LruCache<>(CACHE_SIZE);
    private int defaultImage;
    private int imageSize;
    private boolean suspended;

    public ImageLoader(Context context) {
    }

    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }

    public void disableMemoryCache() {
        memoryCache = null;
    }

    /** The images are local files already, so there is no disk cache to keep. */
    public void setDiskCacheEnabled(boolean enabled) {
    }

    /** The size in pixels that images are decoded at, about. */
    public void setImageSize(int size) {
        imageSize = size;
    }

    public void loadImage(String path, ImageView imageView) {
        // A null path or a disabled cache skips the lookup and falls through to the default image.
        Bitmap cached = path == null || memoryCache == null ? null : memoryCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(defaultImage);
        // Recorded before the null check, so a view reused with a null path stops an earlier
        // pending decode from landing in it, because path.equals(null) is false.
        shown.put(imageView, path);
        if (path == null) {
            return;
        }
        if (suspended) {
            waiting.put(imageView, path);
        } else {
            decode(path, imageView);
        }
    }

    private void decode(final String path, final ImageView imageView) {
        DECODER.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // First pass fills only outWidth and outHeight; no bitmap is allocated.
                BitmapFactory.decodeFile(path, bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                int largest = Math.max(bounds.outWidth, bounds.outHeight);
                // Example: a 1000x600 file with imageSize 240 gives largest 1000 and inSampleSize
                // 1000/240 = 4, so it decodes at 250x150. The decoder rounds the value down to a
                // power of two, so 3 acts as 2. An imageSize of 0, or a file already small enough,
                // keeps the value at 1 (full size).
                options.inSampleSize = imageSize > 0 && largest > imageSize ? largest / imageSize : 1;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // An unreadable or undecodable file leaves the default image in place and caches
                // nothing.
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read at delivery time, so disableMemoryCache called after the submit
                        // still stops the store.
                        if (memoryCache != null) {
                            memoryCache.put(path, bitmap);
                        }
                        // The view may have been rebound to another path since the request, for
                        // example a recycled row. The bitmap is then cached but not shown.
                        if (path.equals(shown.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Stops loading until setSuspended(false). */
    public void pause() {
        setSuspended(true);
    }

    /**
     * Only resuming drains waiting; suspending just defers new loads. Clearing after the loop
     * means each parked view is decoded once.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
        if (!suspended) {
            for (Map.Entry<ImageView, String> e : waiting.entrySet()) {
                decode(e.getValue(), e.getKey());
            }
            waiting.clear();
        }
    }
}
