/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** Command 51: the result of an install (0 = installed) and the face now on the watch. */
public class WatchfaceInstallRsp extends JceStruct {
    public long rspMsgId = 0;
    public int errCode = 0;
    public WatchfaceItem watchfaceItem = null;

    public WatchfaceInstallRsp() {
    }

    public WatchfaceInstallRsp(long rspMsgId, int errCode, WatchfaceItem item) {
        this.rspMsgId = rspMsgId;
        this.errCode = errCode;
        this.watchfaceItem = item;
    }

    public long getRspMsgId() {
        return rspMsgId;
    }

    public int getErrCode() {
        return errCode;
    }

    public WatchfaceItem getWatchfaceItem() {
        return watchfaceItem;
    }

    public void writeTo(JceOutputStream os) {
        os.write(rspMsgId, 0);
        os.write(errCode, 1);
        if (watchfaceItem != null) {
            os.write(watchfaceItem, 2);
        }
    }

    public void readFrom(JceInputStream is) {
        rspMsgId = is.read(rspMsgId, 0, true);
        errCode = is.read(errCode, 1, true);
        watchfaceItem = (WatchfaceItem) is.read(new WatchfaceItem(), 2, false);
    }
}
