package com.alvalin.tws.phoneside.store.info;

/**
 * Results of fetchDefaultWatchDialIcons. Neither method is called for a null or empty package
 * list.
 */
public interface DefaultIconCallback {
    // Receives the default watch face icon URL of the first requested package
    void onIconLoaded(String iconUrl);
    // Receives the first requested package name when the request fails
    void onIconFailed(String packageName);


}
