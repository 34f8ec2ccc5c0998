package com.alvalin.tws.phoneside.store;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

/**
 * Callback interface for store events. Implementations can extend AbstractStoreListener to
 * override only the callbacks they need.
 */
public interface StoreListener {
    void onAppListChanged(boolean change);
    void packageDeleted(String pkgName, int resultCode);

    void onRspAppListInDb(String format);

    void onRspWatchfaceListInDb(String format);

    /**
     * This is the only callback that AbstractStoreListener leaves unimplemented.
     */
    void onReplaceWatchfaceRsp(long appKey, int errorCode, String errorMsg);

    void onGetAllWatchfacesRsp(long requestCode, int businessRsp, ArrayList<WatchfaceEntity2> watchfaceEntities);

    void onGetSpecifiedPkgWatchfacesRsp(long requestCode, int businessRsp, ArrayList<WatchfaceEntity2> watchfaceEntities);

    void onDeleteWatchfacesRsp(long requestCode, int businessRsp, ArrayList<String> deletePkgNames);

    void onWatchfaceListChanged(boolean change);
}
