/*
 * Read-only holder that pairs one watch reply's command id and request type with its converted
 * watchface list. WatchfaceResultModule builds it and WatchfaceManager unpacks it field by field.
 */
package com.alvalin.tws.phoneside.store.watchface;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

/**
 * 表盘列表消息响应
 */
public class WatchfaceListResult {
    private long cmdId;  //cmd的唯一标识
    private int reqType;    //请求/响应表盘的类型
    private ArrayList<WatchfaceEntity2> watchfaceList;

    /**
     * The list is kept by reference, so changes made to it later by any holder are seen through
     * getWatchfaceList.
     */
    public WatchfaceListResult(long cmdId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {
        this.cmdId = cmdId;
        this.reqType = reqType;
        this.watchfaceList = watchfaceList;
    }

    public int getReqType() {
        return reqType;
    }

    public long getCmdId() {
        return cmdId;
    }

    public ArrayList<WatchfaceEntity2> getWatchfaceList() {
        return watchfaceList;
    }
}
