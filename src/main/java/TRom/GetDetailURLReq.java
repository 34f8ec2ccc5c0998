/*
 * Carries a request made of device base info, a request type, a package name and a version code,
 * encoded as a JCE struct under tags 0 to 3. writeTo emits the fields in tag order and readFrom
 * decodes them by the same tags, so the two must stay in step for peers to agree on the layout.
 * readFrom creates cache_stBaseInfo once and shares it across all instances as the decode template
 * for the nested struct. Equality, display and cloning each cover the same four fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDetailURLReq extends JceStruct implements Cloneable {
    static int cache_eReqType;
    /**
     * Created on the first readFrom call and then reused by every instance as the type template
     * handed to the stream for tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    /**
     * Null by default, and writeTo leaves tag 0 out while it stays null.
     */
    public DeviceBaseInfo stBaseInfo = null;
    public int eReqType = 0;
    public String sPackageName = "";
    public int iVerCode = 0;

    public GetDetailURLReq() {
    }

    public GetDetailURLReq(DeviceBaseInfo stBaseInfo, int eReqType, String sPackageName, int iVerCode) {
        this.stBaseInfo = stBaseInfo;
        this.eReqType = eReqType;
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
    }

    public String className() {
        return "TRom.GetDetailURLReq";
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same stBaseInfo object; the catch
     * is not reached because the class implements Cloneable.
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
        displayer.display(this.eReqType, "eReqType");
        displayer.display(this.sPackageName, "sPackageName");
        displayer.display(this.iVerCode, "iVerCode");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.stBaseInfo, true);
        displayer.displaySimple(this.eReqType, true);
        displayer.displaySimple(this.sPackageName, true);
        displayer.displaySimple(this.iVerCode, false);
    }

    /**
     * Compares all four fields through JceUtil.equals; a non-null argument of another class makes
     * the cast throw ClassCastException instead of returning false.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            GetDetailURLReq req = (GetDetailURLReq)o;
            return JceUtil.equals(this.stBaseInfo, req.stBaseInfo) && JceUtil.equals(this.eReqType, req.eReqType) && JceUtil.equals(this.sPackageName, req.sPackageName) && JceUtil.equals(this.iVerCode, req.iVerCode);
        }
    }

    public String fullClassName() {
        return "TRom.GetDetailURLReq";
    }

    public int getEReqType() {
        return this.eReqType;
    }

    public int getIVerCode() {
        return this.iVerCode;
    }

    public String getSPackageName() {
        return this.sPackageName;
    }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo;
    }

    /**
     * Each call throws and catches an exception, prints its stack trace to standard error and
     * returns 0, so every instance hashes to the same value.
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
     * The false argument on each read marks the tag as optional; the int fields pass their current
     * value to the stream as the default.
     */
    public void readFrom(JceInputStream stream) {
        if(cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }

        this.stBaseInfo = (DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false);
        this.eReqType = stream.read(this.eReqType, 1, false);
        this.sPackageName = stream.readString(2, false);
        this.iVerCode = stream.read(this.iVerCode, 3, false);
    }

    public void setEReqType(int eReqType) {
        this.eReqType = eReqType;
    }

    public void setIVerCode(int iVerCode) {
        this.iVerCode = iVerCode;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    /**
     * Example: with stBaseInfo null and sPackageName "app", only tags 1, 2 and 3 are written; a
     * null sPackageName would drop tag 2 as well, while both int fields are always written.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.stBaseInfo != null) {
            stream.write(this.stBaseInfo, 0);
        }

        stream.write(this.eReqType, 1);
        if(this.sPackageName != null) {
            stream.write(this.sPackageName, 2);
        }

        stream.write(this.iVerCode, 3);
    }
}
