/*
 * StoreDataManager implements this and reposts every call to the main thread before touching its
 * state, so callers may invoke it from any thread. There storeType is 1 for watch faces and 2 for
 * apps, and onError carries the operation and error codes listed on StoreDataManager.onError.
 */
package com.alvalin.tws.phoneside.store.callback2;

import com.alvalin.tws.phoneside.store.info.AppDetailBase;
import com.alvalin.tws.phoneside.store.info.BannerListInfo;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;

import java.util.List;

/**
 * UI callbacks for store data: details loaded and updated, banners, watch face and app pages,
 * single entries whose status changed, and request errors.
 */
public interface StoreDataListener {

    public void onDetailLoaded(int storeType, final AppDetailBase detail);

    public void onBannerListLoaded(int storeType, int total, BannerListInfo bannerList);

    public void onWatchfaceInfosLoaded(int total, List<WatchfaceInfo2> watchfaceInfos);

    public void onAppInfoLoaded(StoreAppDetailInfo2 appInfo);

    public void onWatchfaceInfoLoaded(WatchfaceInfo2 watchfaceInfo);

    public void onError(int operType, int errorType);

    public void onDetailUpdated(int storeType, AppDetailBase detail);

    public void onAppListLoaded(int total, List<StoreAppDetailInfo2> appList);

}
