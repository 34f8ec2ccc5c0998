/*
 * Carries a reply pairing a result code with a nested DeviceInfo struct, encoded under tags 0 and
 * 1. readFrom reads iRet first and then the nested struct, creating the shared cache_stDeviceInfo
 * template on first use. writeTo writes in the same order and leaves tag 1 out while stDeviceInfo
 * is null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceInfoRsp extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and built only once, on the first readFrom, as the type template for
     * tag 1.
     */
    static DeviceInfo cache_stDeviceInfo;
    public int iRet = 0;
    public DeviceInfo stDeviceInfo = null;

    public GetDeviceInfoRsp() {
    }

    public GetDeviceInfoRsp(int iRet, DeviceInfo stDeviceInfo) {
        this.iRet = iRet;
        this.stDeviceInfo = stDeviceInfo;
    }

    public String className() {
        return "TRom.GetDeviceInfoRsp";
    }

    /**
     * Shallow copy: the clone and the original share one stDeviceInfo object.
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
        displayer.display(this.stDeviceInfo, "stDeviceInfo");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.stDeviceInfo, false);
    }

    /**
     * Compares both fields through JceUtil.equals; a non-null argument of another class throws
     * ClassCastException at the cast.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            GetDeviceInfoRsp rsp = (GetDeviceInfoRsp)o;
            return JceUtil.equals(this.iRet, rsp.iRet) && JceUtil.equals(this.stDeviceInfo, rsp.stDeviceInfo);
        }
    }

    public String fullClassName() {
        return "TRom.GetDeviceInfoRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public DeviceInfo getStDeviceInfo() {
        return this.stDeviceInfo;
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances hash alike.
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
        // Runs after tag 0 is read and builds the template only the first time any instance
        // decodes.
        if(cache_stDeviceInfo == null) {
            cache_stDeviceInfo = new DeviceInfo();
        }

        this.stDeviceInfo = (DeviceInfo)stream.read(cache_stDeviceInfo, 1, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setStDeviceInfo(DeviceInfo stDeviceInfo) {
        this.stDeviceInfo = stDeviceInfo;
    }

    /**
     * Tag 0 is always written; tag 1 only when stDeviceInfo is non-null.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        if(this.stDeviceInfo != null) {
            stream.write(this.stDeviceInfo, 1);
        }

    }
}
