/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** Command 42 (all faces; type 0 with previews, 1 without) and 53 from the watch. */
public class WatchfaceReq extends JceStruct {
    public int reqType = 0;

    public WatchfaceReq() {
    }

    public WatchfaceReq(int reqType) {
        this.reqType = reqType;
    }

    public int getReqType() {
        return reqType;
    }

    public void writeTo(JceOutputStream os) {
        os.write(reqType, 0);
    }

    public void readFrom(JceInputStream is) {
        reqType = is.read(reqType, 0, true);
    }
}
