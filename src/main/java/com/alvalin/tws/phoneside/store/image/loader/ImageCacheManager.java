/*
 * Keeps one process-wide map from package name to icon URL, reached through getInstance, with
 * every access synchronized on that single instance. Saving null stores an empty string, so the
 * map tells "asked, none" (key present, empty value) apart from "never asked" (no key), although
 * getCachedPath returns null for both.
 */
package com.alvalin.tws.phoneside.store.image.loader;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Icon URLs that the market gave for the watch's own (default) faces, by package. An empty URL
 * means the market has none for that package, so it is not asked again.
 */
public class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();
    private final Map<String, String> urls = new HashMap<>();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    /** The URL saved for the package, or null when none (or an empty one) was saved. */
    public synchronized String getCachedPath(String packageName) {
        String url = urls.get(packageName);
        return TextUtils.isEmpty(url) ? null : url;
    }

    /** True when the market answered with no URL for the package. */
    public synchronized boolean isPackageUrlEmpty(String packageName) {
        // containsKey is needed because get returns null for a missing key and
        // TextUtils.isEmpty(null) is true, so a package never asked would otherwise count as
        // empty.
        return urls.containsKey(packageName) && TextUtils.isEmpty(urls.get(packageName));
    }

    public synchronized void saveCachedPath(String packageName, String url) {
        urls.put(packageName, url == null ? "" : url);
    }
}
