/*
 * Callback contract for store events: app and watchface list changes, stored-list replies keyed by
 * device id, package deletion, and watchface query, replace and delete responses that carry a
 * response message id. AbstractStoreListener gives empty versions of every method except
 * onReplaceWatchfaceRsp.
 */
package com.alvalin.tws.phoneside.store;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

public interface StoreListener {
    void onAppListChanged(boolean adjustPos);
    void packageDeleted(String pkgName, int resultCode);

    void onRspAppListInDb(String deviceId);

    void onRspWatchfaceListInDb(String deviceId);

    void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName);

    void onGetAllWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList);

    void onGetSpecifiedPkgWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList);

    void onDeleteWatchfacesRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList);

    void onWatchfaceListChanged(boolean adjustPos);
}
