/*
 * Holds a request made of a nested DeviceBaseInfo, a request type code, a package-name string and
 * a version code, and converts it to and from the JCE tagged binary format. writeTo emits tags 0
 * to 3 and readFrom reads the same tags back, so both methods must keep the same tag numbers for a
 * round trip to work. The static cache field is shared by all instances and only serves as the
 * template for decoding the nested struct. display and displaySimple render the fields for
 * logging, and equals compares all four of them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchDetailByPkgNameReq extends JceStruct implements Cloneable {

    /**
     * Created lazily on the first readFrom and then reused by every instance; it is only passed to
     * the stream as the template for tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static int cache_eReqType;
    public DeviceBaseInfo stBaseInfo = null;

    public GetWatchDetailByPkgNameReq() {
    }

    /**
     * Assigns all four fields as given; a null stBaseInfo or sPackageName is accepted and simply
     * leaves that tag out of writeTo.
     */
    public GetWatchDetailByPkgNameReq(DeviceBaseInfo stBaseInfo, int eReqType, String sPackageName, int iVerCode) {
        this.stBaseInfo = stBaseInfo;
        this.eReqType = eReqType;
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
    }

    public int eReqType = 0;
    public String sPackageName = "";
    public int iVerCode = 0;

    /**
     * className and fullClassName return the same qualified name.
     */
    public String className() {
        return "TRom.GetWatchDetailByPkgNameReq";
    }

    /**
     * Delegates to the superclass; on CloneNotSupportedException it trips the assertion when
     * assertions are enabled, and otherwise returns null.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.stBaseInfo, "stBaseInfo");
        _ds.display(this.eReqType, "eReqType");
        _ds.display(this.sPackageName, "sPackageName");
        _ds.display(this.iVerCode, "iVerCode");
    }

    /**
     * Compact form: the boolean is true for every field except the last, which marks whether
     * another field follows.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.eReqType, true);
        _ds.displaySimple(this.sPackageName, true);
        _ds.displaySimple(this.iVerCode, false);
    }

    /**
     * Compares all four fields with JceUtil.equals and returns false for null; a non-null argument
     * must be this type, because it is cast directly.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDetailByPkgNameReq t = (GetWatchDetailByPkgNameReq) o;
        if (!JceUtil.equals(this.stBaseInfo, t.stBaseInfo) || !JceUtil.equals(this.eReqType, t.eReqType) || !JceUtil.equals(this.sPackageName, t.sPackageName) || !JceUtil.equals(this.iVerCode, t.iVerCode)) {
            return false;
        }
        return true;
    }

    /**
     * Throws and catches its own exception, then prints the stack trace, so every call returns 0
     * whatever the field values are.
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
     * Reads tags 0 to 3, all optional; for the int tags the current field value is passed as the
     * default, so a fresh instance keeps 0 when a tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        this.eReqType = _is.read(this.eReqType, 1, false);
        // Unlike the int fields, no current value is passed here as a default.
        this.sPackageName = _is.readString(2, false);
        this.iVerCode = _is.read(this.iVerCode, 3, false);
    }

    /**
     * Tag numbers must match readFrom: 0 device info, 1 type, 2 package name, 3 version code.
     */
    public void writeTo(JceOutputStream _os) {
        // Null references are skipped, so a reader sees that tag as absent; the ints at tags 1 and
        // 3 are always written, even when they are 0.
        if (this.stBaseInfo != null) {
            _os.write(this.stBaseInfo, 0);
        }
        _os.write(this.eReqType, 1);
        if (this.sPackageName != null) {
            _os.write(this.sPackageName, 2);
        }
        _os.write(this.iVerCode, 3);
    }

    public String fullClassName() {
        return "TRom.GetWatchDetailByPkgNameReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public int getEReqType() {
        return this.eReqType;
    }

    public void setEReqType(int eReqType) {
        this.eReqType = eReqType;
    }

    public String getSPackageName() {
        return this.sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public int getIVerCode() {
        return this.iVerCode;
    }

    public void setIVerCode(int iVerCode) {
        this.iVerCode = iVerCode;
    }
}
