/*
 * Carries one device-info struct as the request payload and moves it to and from the JCE tagged
 * binary format. writeTo emits the struct under tag 0 only when it is set, and readFrom decodes
 * tag 0 back into the field. On decode, a shared static prototype tells the stream which type to
 * build. display and displaySimple render the same single field as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWhiteListReq extends JceStruct implements Cloneable {

    /**
     * Null until set; while null, the field is left out of the encoded form entirely.
     */
    public DeviceBaseInfo stBaseInfo = null;

    public GetWhiteListReq() {
    }

    public GetWhiteListReq(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public String className() {
        return "TRom.GetWhiteListReq";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.stBaseInfo, "stBaseInfo");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.stBaseInfo, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        GetWhiteListReq t = (GetWhiteListReq) o;
        return JceUtil.equals(this.stBaseInfo, t.stBaseInfo);
    }

    public String fullClassName() {
        return "TRom.GetWhiteListReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return stBaseInfo;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The prototype is created lazily on the first decode and then reused by every instance,
        // since it only guides the decoder's choice of type.
        if (null == cache_stBaseInfo) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        // Tag 0 is read as optional, matching the conditional write in writeTo.
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.stBaseInfo != null) {
            _os.write(this.stBaseInfo, 0);
        }
    }

    static DeviceBaseInfo cache_stBaseInfo;
}
