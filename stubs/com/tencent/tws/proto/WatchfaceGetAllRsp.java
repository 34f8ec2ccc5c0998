/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** Commands 43 and 49: the faces on the watch. */
public class WatchfaceGetAllRsp extends JceStruct {
    public RespondHead internalRespondHead = new RespondHead();
    public int reqType = 0;
    public ArrayList<WatchfaceItem> watchfaceList = new ArrayList<>();

    public WatchfaceGetAllRsp() {
    }

    public WatchfaceGetAllRsp(RespondHead head, int reqType, ArrayList<WatchfaceItem> watchfaceList) {
        this.internalRespondHead = head;
        this.reqType = reqType;
        this.watchfaceList = watchfaceList;
    }

    public RespondHead getInternalRespondHead() {
        return internalRespondHead;
    }

    public int getReqType() {
        return reqType;
    }

    public ArrayList<WatchfaceItem> getWatchfaceList() {
        return watchfaceList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(internalRespondHead, 0);
        os.write(reqType, 1);
        os.write(watchfaceList, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        internalRespondHead = (RespondHead) is.read(new RespondHead(), 0, true);
        reqType = is.read(reqType, 1, true);
        ArrayList<WatchfaceItem> proto = new ArrayList<>();
        proto.add(new WatchfaceItem());
        watchfaceList = (ArrayList<WatchfaceItem>) is.read(proto, 2, true);
    }
}
