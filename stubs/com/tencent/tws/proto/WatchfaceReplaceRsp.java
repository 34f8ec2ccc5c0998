/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** Command 45: the result of a switch (0 = the face is in use). */
public class WatchfaceReplaceRsp extends JceStruct {
    public long rspMsgId = 0;
    public int errCode = 0;
    public String pkgName = "";

    public WatchfaceReplaceRsp() {
    }

    public WatchfaceReplaceRsp(long rspMsgId, int errCode, String pkgName) {
        this.rspMsgId = rspMsgId;
        this.errCode = errCode;
        this.pkgName = pkgName;
    }

    public long getRspMsgId() {
        return rspMsgId;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void writeTo(JceOutputStream os) {
        os.write(rspMsgId, 0);
        os.write(errCode, 1);
        os.write(pkgName, 2);
    }

    public void readFrom(JceInputStream is) {
        rspMsgId = is.read(rspMsgId, 0, true);
        errCode = is.read(errCode, 1, true);
        pkgName = is.readString(2, false);
    }
}
