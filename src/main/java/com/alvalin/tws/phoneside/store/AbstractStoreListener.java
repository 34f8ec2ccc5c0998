/*
 * Gives empty bodies for the StoreListener callbacks so that subclasses override only the ones
 * they need. onReplaceWatchfaceRsp is not implemented here, so the class stays abstract and every
 * concrete subclass must supply it.
 */
package com.alvalin.tws.phoneside.store;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

public abstract class AbstractStoreListener implements StoreListener {

    @Override
    public void onWatchfaceListChanged(boolean adjustPos) {
    }

    @Override
    public void onAppListChanged(boolean adjustPos) {
    }

    @Override
    public void onRspAppListInDb(String deviceId) {
    }

    @Override
    public void onRspWatchfaceListInDb(String deviceId) {
    }

    @Override
    public void onGetAllWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {

    }

    @Override
    public void onGetSpecifiedPkgWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {

    }

    @Override
    public void onDeleteWatchfacesRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList) {

    }
    @Override
    public void packageDeleted(String pkgName, int resultCode) {

    }
}
