package com.alvalin.tws.phoneside.store.watchface;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

/**
 * Replies reach this only through WatchfaceManager while it is the observer set there.
 */
public interface WatchfaceReqObserver2 {

    void onRecvGetAllReq();

    void onSpecifiedRsp(long msgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceEntityList);

    void onReplaceRsp(long msgId, int resultCode, String pkgName);

    void onAllRsp(long msgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceEntityList);

    void onDeleteRsp(long msgId, int resultCode, ArrayList<String> pkgNames);

}
