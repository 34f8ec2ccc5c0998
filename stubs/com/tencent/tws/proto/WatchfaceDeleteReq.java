/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** Command 46: delete the faces of these packages. */
public class WatchfaceDeleteReq extends JceStruct {
    public ArrayList<String> pkgNameList = new ArrayList<>();

    public WatchfaceDeleteReq() {
    }

    public WatchfaceDeleteReq(ArrayList<String> pkgNameList) {
        this.pkgNameList = pkgNameList;
    }

    public ArrayList<String> getPkgNameList() {
        return pkgNameList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(pkgNameList, 0);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        ArrayList<String> proto = new ArrayList<>();
        proto.add("");
        pkgNameList = (ArrayList<String>) is.read(proto, 0, true);
    }
}
