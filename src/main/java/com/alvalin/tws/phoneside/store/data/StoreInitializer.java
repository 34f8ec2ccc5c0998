/*
 * Keeps one instance whose init builds the queue and the loader once, later calls returning at
 * once. The loader looks bitmaps up in, and stores them into, an in-memory LRU cache keyed by URL,
 * so repeated images are not fetched again while they stay in it.
 */
package com.alvalin.tws.phoneside.store.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide Volley request queue and image loader for the store's network images. init must
 * run (StoreApplication.onCreate) before getImageLoader is used.
 */
public class StoreInitializer {
    private static final StoreInitializer INSTANCE = new StoreInitializer();
    /** Bitmaps kept in memory, by count. */
    private static final int CACHE_SIZE = 64;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static StoreInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // A second init, even with another context, keeps the first queue and loader.
        if (requestQueue != null) {
            return;
        }
        // The application context is used so the queue outlives any single screen.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // LruCache's default sizeOf counts 1 per entry, so adding a 65th bitmap evicts the least
        // recently used one whatever its byte size.
        final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_SIZE);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public ImageLoader getImageLoader() {
        // Null until init has run.
        return imageLoader;
    }
}
