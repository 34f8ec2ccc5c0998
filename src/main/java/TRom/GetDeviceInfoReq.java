/*
 * Carries a request made of device base info, a brand name, a machine type string and an integer
 * face type, encoded as a JCE struct under tags 0 to 3. writeTo writes each field under its tag
 * and readFrom reads them back by the same tags in the same order. readFrom builds
 * cache_stBaseInfo once and reuses it across all instances as the decode template for the nested
 * struct. Equality, display and cloning cover all four fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceInfoReq extends JceStruct implements Cloneable {
    /**
     * Created lazily by readFrom and shared by every instance as the type template passed to the
     * stream for tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    /**
     * Stays null unless set, in which case writeTo omits tag 0.
     */
    public DeviceBaseInfo stBaseInfo = null;
    public String sBrandName = "";
    public String sMchineType = "";
    public int iDeviceFaceType = 0;

    public GetDeviceInfoReq() {
    }

    /**
     * Stores the given references without copying, so later changes to the passed DeviceBaseInfo
     * are seen through this request.
     */
    public GetDeviceInfoReq(DeviceBaseInfo stBaseInfo, String sBrandName, String sMchineType, int iDeviceFaceType) {
        this.stBaseInfo = stBaseInfo;
        this.sBrandName = sBrandName;
        this.sMchineType = sMchineType;
        this.iDeviceFaceType = iDeviceFaceType;
    }

    public String className() {
        return "TRom.GetDeviceInfoReq";
    }

    /**
     * Shallow copy from Object.clone: the copy and the original share one stBaseInfo object.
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
        displayer.display(this.stBaseInfo, "stBaseInfo");
        displayer.display(this.sBrandName, "sBrandName");
        displayer.display(this.sMchineType, "sMchineType");
        displayer.display(this.iDeviceFaceType, "iDeviceFaceType");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.stBaseInfo, true);
        displayer.displaySimple(this.sBrandName, true);
        displayer.displaySimple(this.sMchineType, true);
        displayer.displaySimple(this.iDeviceFaceType, false);
    }

    /**
     * Compares all four fields with JceUtil.equals; passing a non-null object of another class
     * throws ClassCastException from the cast.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            GetDeviceInfoReq req = (GetDeviceInfoReq)o;
            return JceUtil.equals(this.stBaseInfo, req.stBaseInfo) && JceUtil.equals(this.sBrandName, req.sBrandName) && JceUtil.equals(this.sMchineType, req.sMchineType) && JceUtil.equals(this.iDeviceFaceType, req.iDeviceFaceType);
        }
    }

    public String fullClassName() {
        return "TRom.GetDeviceInfoReq";
    }

    public int getIDeviceFaceType() {
        return this.iDeviceFaceType;
    }

    public String getSBrandName() {
        return this.sBrandName;
    }

    public String getSMchineType() {
        return this.sMchineType;
    }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo;
    }

    /**
     * Every call prints a stack trace to standard error and returns 0, so all instances share one
     * hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each read passes false to mark its tag optional; iDeviceFaceType passes its current value as
     * the default.
     */
    public void readFrom(JceInputStream stream) {
        if(cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }

        this.stBaseInfo = (DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false);
        this.sBrandName = stream.readString(1, false);
        this.sMchineType = stream.readString(2, false);
        this.iDeviceFaceType = stream.read(this.iDeviceFaceType, 3, false);
    }

    public void setIDeviceFaceType(int iDeviceFaceType) {
        this.iDeviceFaceType = iDeviceFaceType;
    }

    public void setSBrandName(String sBrandName) {
        this.sBrandName = sBrandName;
    }

    public void setSMchineType(String sMchineType) {
        this.sMchineType = sMchineType;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    /**
     * Example: with stBaseInfo, sBrandName and sMchineType all null, only tag 3 is written; the
     * int field is written whatever its value.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.stBaseInfo != null) {
            stream.write(this.stBaseInfo, 0);
        }

        if(this.sBrandName != null) {
            stream.write(this.sBrandName, 1);
        }

        if(this.sMchineType != null) {
            stream.write(this.sMchineType, 2);
        }

        stream.write(this.iDeviceFaceType, 3);
    }
}
