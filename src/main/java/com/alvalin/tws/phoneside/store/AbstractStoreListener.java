package com.alvalin.tws.phoneside.store;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

/**
 * Adapter with empty bodies for every StoreListener method except onReplaceWatchfaceRsp. That
 * method stays abstract, so each subclass must implement it.
 */
public abstract class AbstractStoreListener implements StoreListener {

    @Override
    public void onWatchfaceListChanged(boolean change) {
    }

    @Override
    public void onAppListChanged(boolean change) {
    }

    @Override
    public void onRspAppListInDb(String format) {
    }

    @Override
    public void onRspWatchfaceListInDb(String format) {
    }

    @Override
    public void onGetAllWatchfacesRsp(long requestCode, int businessRsp, ArrayList<WatchfaceEntity2> watchfaceEntities) {

    }

    @Override
    public void onGetSpecifiedPkgWatchfacesRsp(long requestCode, int businessRsp, ArrayList<WatchfaceEntity2> watchfaceEntities) {

    }

    @Override
    public void onDeleteWatchfacesRsp(long requestCode, int businessRsp, ArrayList<String> deletePkgNames) {

    }
    @Override
    public void packageDeleted(String pkgName, int resultCode) {

    }
}
