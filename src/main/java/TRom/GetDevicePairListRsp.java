/*
 * Carries a reply with a result code and a list of DevicePairInfo entries, encoded under tags 0
 * and 1. readFrom reads iRet, then decodes the list using a shared one-element template list built
 * on first use. writeTo writes the same tags in the same order and leaves the list out while it is
 * null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDevicePairListRsp extends JceStruct implements Cloneable {
    /**
     * Holds one DevicePairInfo so the stream knows the element type; shared by all instances.
     */
    static ArrayList<DevicePairInfo> cache_vDevicePairList;
    public int iRet = 0;
    /**
     * Null by default; an empty list differs from null, since writeTo still writes an empty but
     * non-null list.
     */
    public ArrayList<DevicePairInfo> vDevicePairList = null;

    public GetDevicePairListRsp() {
    }

    public GetDevicePairListRsp(int iRet, ArrayList<DevicePairInfo> vDevicePairList) {
        this.iRet = iRet;
        this.vDevicePairList = vDevicePairList;
    }

    public String className() {
        return "TRom.GetDevicePairListRsp";
    }

    /**
     * Shallow copy: the clone shares the same list object, so adding or removing entries through
     * either one changes both.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.vDevicePairList, "vDevicePairList");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.vDevicePairList, false);
    }

    /**
     * Compares the code and the list through JceUtil.equals; a non-null argument of another class
     * throws ClassCastException.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            GetDevicePairListRsp rsp = (GetDevicePairListRsp)o;
            return JceUtil.equals(this.iRet, rsp.iRet) && JceUtil.equals(this.vDevicePairList, rsp.vDevicePairList);
        }
    }

    public String fullClassName() {
        return "TRom.GetDevicePairListRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public ArrayList<DevicePairInfo> getVDevicePairList() {
        return this.vDevicePairList;
    }

    /**
     * Prints a stack trace and returns 0 on every call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream stream) {
        this.iRet = stream.read(this.iRet, 0, false);
        // The template list is built only once across all instances, after tag 0 has been read.
        if(cache_vDevicePairList == null) {
            cache_vDevicePairList = new ArrayList<>();
            DevicePairInfo info = new DevicePairInfo();
            cache_vDevicePairList.add(info);
        }

        // The result is cast to a raw ArrayList, so element types are not checked here.
        this.vDevicePairList = (ArrayList)stream.read(cache_vDevicePairList, 1, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setVDevicePairList(ArrayList<DevicePairInfo> vDevicePairList) {
        this.vDevicePairList = vDevicePairList;
    }

    /**
     * iRet is always written; tag 1 only when the list is non-null.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        if(this.vDevicePairList != null) {
            stream.write(this.vDevicePairList, 1);
        }

    }
}
