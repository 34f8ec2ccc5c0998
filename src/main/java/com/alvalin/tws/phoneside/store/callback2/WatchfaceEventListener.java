package com.alvalin.tws.phoneside.store.callback2;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

/**
 * Receives the watch's reply to a watchface install, with its error code, the id of the request
 * and the installed entity.
 */
public interface WatchfaceEventListener {
    void onInstallWatchfaceRsp(int errCode, long rspMsgId, WatchfaceEntity2 watchfaceEntity);
}
