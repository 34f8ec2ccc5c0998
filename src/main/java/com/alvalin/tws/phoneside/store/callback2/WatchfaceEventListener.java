package com.alvalin.tws.phoneside.store.callback2;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

/**
 * Receives a watchface change with its operation type, cid and the affected entity.
 */
public interface WatchfaceEventListener {
    void onWatchfaceChanged(int operationType, long cid, WatchfaceEntity2 watchfaceEntity);
}
