/*
 * Detail page for a watch face, holding a WatchfaceInfo2 as its base info.
 */
package com.alvalin.tws.phoneside.store.info;

public class WatchfaceDetail extends AppDetailBase {
    public WatchfaceInfo2 getWatchfaceInfo() {
        return (WatchfaceInfo2) baseInfo;
    }

    /**
     * Only null fails the type check and throws.
     */
    public void setWatchfaceInfo(WatchfaceInfo2 info) {
        if (info instanceof WatchfaceInfo2) {
            this.baseInfo = info;
        } else {
            throw new RuntimeException("can not set " + info + " to StoreWatchfaceDetailInfo");
        }
    }

}
