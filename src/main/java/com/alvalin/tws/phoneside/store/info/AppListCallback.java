/*
 * Callback receiving a loaded app list, a loaded watch face list, or an operation and error type
 * pair.
 */
package com.alvalin.tws.phoneside.store.info;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

public interface AppListCallback {
    void onAppListLoaded(WatchAppListInfo appListInfo);

    void onWatchfaceListLoaded(WatchDialListInfo watchfaceListInfo);

    void onError(int operType, int errorType);
}
