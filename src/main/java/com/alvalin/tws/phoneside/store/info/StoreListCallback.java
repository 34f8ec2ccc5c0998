/*
 * Callback that covers the same raw list and error results as AppListCallback, plus converted app
 * and watch face pages, an app or watch face detail, and a banner list, each with a total or store
 * type.
 */
package com.alvalin.tws.phoneside.store.info;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import java.util.List;

public interface StoreListCallback {
    void onAppListLoaded(WatchAppListInfo appListInfo);

    void onWatchfaceListLoaded(WatchDialListInfo watchfaceListInfo);

    void onError(int operType, int errorType);

    void onAppInfosLoaded(int total, List<StoreAppDetailInfo2> infos);

    void onWatchfaceInfosLoaded(int total, List<WatchfaceInfo2> list);

    void onAppDetailLoaded(int storeType, AppDetailBase detail);

    void onBannerListLoaded(int storeType, int total, BannerListInfo infoList);
}
