/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** Command 47: the result of a delete (0 = deleted) and the packages deleted. */
public class WatchfaceDeleteRsp extends JceStruct {
    public RespondHead internalRespondHead = new RespondHead();
    public int enumErrCode = 0;
    public ArrayList<String> pkgNameList = new ArrayList<>();

    public WatchfaceDeleteRsp() {
    }

    public WatchfaceDeleteRsp(RespondHead head, int errCode, ArrayList<String> pkgNameList) {
        this.internalRespondHead = head;
        this.enumErrCode = errCode;
        this.pkgNameList = pkgNameList;
    }

    public RespondHead getInternalRespondHead() {
        return internalRespondHead;
    }

    public int getEnumErrCode() {
        return enumErrCode;
    }

    public ArrayList<String> getPkgNameList() {
        return pkgNameList;
    }

    public void writeTo(JceOutputStream os) {
        os.write(internalRespondHead, 0);
        os.write(enumErrCode, 1);
        os.write(pkgNameList, 2);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        internalRespondHead = (RespondHead) is.read(new RespondHead(), 0, true);
        enumErrCode = is.read(enumErrCode, 1, true);
        ArrayList<String> proto = new ArrayList<>();
        proto.add("");
        pkgNameList = (ArrayList<String>) is.read(proto, 2, true);
    }
}
