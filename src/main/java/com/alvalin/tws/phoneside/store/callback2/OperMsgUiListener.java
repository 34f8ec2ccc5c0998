package com.alvalin.tws.phoneside.store.callback2;

import com.alvalin.tws.phoneside.store.info.AppDetailBase;
import com.alvalin.tws.phoneside.store.info.BannerListInfo;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;

import java.util.List;

/**
 * UI callbacks for store data: operation message responses and banners, icon, app and app list
 * loading, status changes and failed responses.
 */
public interface OperMsgUiListener {

    public void onOperMsgRsp(int updateCnt, final AppDetailBase resInfo);

    public void onOperMsgData(int errCode, int updateCnt, BannerListInfo bannerInfo);

    public void onIconsLoaded(int clsid, List<WatchfaceInfo2> watchfaceInfos);

    public void onAppInfoLoaded(StoreAppDetailInfo2 appInfo);

    public void onIconInfoLoaded(WatchfaceInfo2 watchfaceInfo);

    public void onStatusChanged(int status, int filler);

    public void onRspFailed(int status, AppDetailBase resInfo);

    public void onAppListLoaded(int appListCount, List<StoreAppDetailInfo2> appList);

}
