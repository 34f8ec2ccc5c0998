/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** Command 48: the faces of these packages (type 0 with previews, 1 without). */
public class WatchfaceGetSpecifiedPkgReq extends JceStruct {
    public int reqType = 0;
    public ArrayList<String> pkgNameList = new ArrayList<>();

    public WatchfaceGetSpecifiedPkgReq() {
    }

    public WatchfaceGetSpecifiedPkgReq(int reqType, ArrayList<String> pkgNameList) {
        this.reqType = reqType;
        this.pkgNameList = pkgNameList;
    }

    public int getReqType() {
        return reqType;
    }

    public ArrayList<String> getPkgNameList() {
        return pkgNameList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(reqType, 0);
        os.write(pkgNameList, 1);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        reqType = is.read(reqType, 0, true);
        ArrayList<String> proto = new ArrayList<>();
        proto.add("");
        pkgNameList = (ArrayList<String>) is.read(proto, 1, true);
    }
}
