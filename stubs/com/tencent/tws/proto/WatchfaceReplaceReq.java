/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** Command 44: use the face of this package. */
public class WatchfaceReplaceReq extends JceStruct {
    public String pkgName = "";

    public WatchfaceReplaceReq() {
    }

    public WatchfaceReplaceReq(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void writeTo(JceOutputStream os) {
        os.write(pkgName, 0);
    }

    public void readFrom(JceInputStream is) {
        pkgName = is.readString(0, true);
    }
}
