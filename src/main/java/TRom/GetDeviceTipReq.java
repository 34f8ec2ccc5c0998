/*
 * Carries a request holding only device base info, encoded as a JCE struct under tag 0. readFrom
 * creates the shared cache_stBaseInfo on first use as the decode template, and writeTo writes the
 * nested struct only when it is set.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceTipReq extends JceStruct implements Cloneable {
    /**
     * Created on the first readFrom and reused by every instance as the template for tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    public DeviceBaseInfo stBaseInfo = null;

    public GetDeviceTipReq() {
    }

    public GetDeviceTipReq(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public String className() {
        return "TRom.GetDeviceTipReq";
    }

    /**
     * Shallow copy from Object.clone, sharing the stBaseInfo object.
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
        (new JceDisplayer(builder, level)).display(this.stBaseInfo, "stBaseInfo");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.stBaseInfo, false);
    }

    public boolean equals(Object o) {
        // A non-null argument of another class throws ClassCastException at the cast.
        return o == null?false:JceUtil.equals(this.stBaseInfo, ((GetDeviceTipReq)o).stBaseInfo);
    }

    public String fullClassName() {
        return "TRom.GetDeviceTipReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo;
    }

    /**
     * Prints a stack trace and returns 0 for every instance.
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
     * The false argument marks tag 0 as optional.
     */
    public void readFrom(JceInputStream stream) {
        if(cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }

        this.stBaseInfo = (DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false);
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    /**
     * A null stBaseInfo writes nothing at all, leaving an empty struct.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.stBaseInfo != null) {
            stream.write(this.stBaseInfo, 0);
        }

    }
}
