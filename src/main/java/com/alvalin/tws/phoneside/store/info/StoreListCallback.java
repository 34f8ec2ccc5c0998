package com.alvalin.tws.phoneside.store.info;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import java.util.List;

public interface StoreListCallback {
    void onAppListLoaded(WatchAppListInfo appListInfo);

    void onWatchfaceListLoaded(WatchDialListInfo watchfaceListInfo);

    void onError(int cmdType, int retCode);

    /**
     * When built with the InfoConverter list methods, infos and list are null rather than empty if
     * nothing was returned.
     */
    void onAppInfosLoaded(int listType, List<StoreAppDetailInfo2> infos);

    void onWatchfaceInfosLoaded(int listType, List<WatchfaceInfo2> list);

    void onAppDetailLoaded(int appId, AppDetailBase detail);

    void onBannerListLoaded(int type, int startIndex, BannerListInfo infoList);
}
