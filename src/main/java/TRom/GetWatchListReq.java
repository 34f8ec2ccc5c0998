/*
 * Holds a list request: a nested DeviceBaseInfo and UserAuthInfo, then four ints for request type,
 * category id, start position and page size, converted to and from the JCE tagged binary format.
 * writeTo emits tags 0 to 5, with the two structs only when non-null, and readFrom reads the same
 * six tags, all optional. Each absent int keeps its current value, so a freshly built instance
 * decodes missing ones as 0. Two static templates, shared by all instances and created on the
 * first read, tell the stream which struct type belongs at tags 0 and 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchListReq extends JceStruct implements Cloneable {

    /**
     * Decoding templates for tags 0 and 1, created lazily and shared across instances.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static int cache_eReqType;
    public DeviceBaseInfo stBaseInfo = null;

    public GetWatchListReq() {
    }

    /**
     * Assigns all six fields; passing null for either struct drops its tag from writeTo output.
     */
    public GetWatchListReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, int eReqType, int iCategoryId, int iStartPos, int iPageSize) {
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.eReqType = eReqType;
        this.iCategoryId = iCategoryId;
        this.iStartPos = iStartPos;
        this.iPageSize = iPageSize;
    }

    public UserAuthInfo stAuthInfo = null;
    public int eReqType = 0;
    public int iCategoryId = 0;
    public int iStartPos = 0;
    public int iPageSize = 0;

    public String className() {
        return "TRom.GetWatchListReq";
    }

    /**
     * The catch path trips the assertion when assertions are enabled, and otherwise returns null.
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
        _ds.display(this.stAuthInfo, "stAuthInfo");
        _ds.display(this.eReqType, "eReqType");
        _ds.display(this.iCategoryId, "iCategoryId");
        _ds.display(this.iStartPos, "iStartPos");
        _ds.display(this.iPageSize, "iPageSize");
    }

    /**
     * true follows every field but iPageSize, the last one, marking that more fields come after
     * it.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.stAuthInfo, true);
        _ds.displaySimple(this.eReqType, true);
        _ds.displaySimple(this.iCategoryId, true);
        _ds.displaySimple(this.iStartPos, true);
        _ds.displaySimple(this.iPageSize, false);
    }

    /**
     * Compares all six fields with JceUtil.equals and returns false on the first mismatch or on
     * null; a non-null argument is cast directly, so it must be this type.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchListReq t = (GetWatchListReq) o;
        if (!JceUtil.equals(this.stBaseInfo, t.stBaseInfo) || !JceUtil.equals(this.stAuthInfo, t.stAuthInfo) || !JceUtil.equals(this.eReqType, t.eReqType) || !JceUtil.equals(this.iCategoryId, t.iCategoryId) || !JceUtil.equals(this.iStartPos, t.iStartPos) || !JceUtil.equals(this.iPageSize, t.iPageSize)) {
            return false;
        }
        return true;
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

    /**
     * Each template is created just before the read that needs it, since the stream decodes a
     * struct through an instance of its type.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
        if (cache_stAuthInfo == null) {
            cache_stAuthInfo = new UserAuthInfo();
        }
        this.stAuthInfo = (UserAuthInfo) _is.read(cache_stAuthInfo, 1, false);
        // Each int read passes the field's current value as its default, so an absent tag leaves
        // that field unchanged.
        this.eReqType = _is.read(this.eReqType, 2, false);
        this.iCategoryId = _is.read(this.iCategoryId, 3, false);
        this.iStartPos = _is.read(this.iStartPos, 4, false);
        this.iPageSize = _is.read(this.iPageSize, 5, false);
    }

    /**
     * Tags must match readFrom: 0 base info, 1 auth info, 2 type, 3 category, 4 start position, 5
     * page size. With the default constructor, only tags 2 to 5 are written, all as 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stBaseInfo != null) {
            _os.write(this.stBaseInfo, 0);
        }
        // A null struct is skipped, which readFrom tolerates because tags 0 and 1 are optional.
        if (this.stAuthInfo != null) {
            _os.write(this.stAuthInfo, 1);
        }
        _os.write(this.eReqType, 2);
        _os.write(this.iCategoryId, 3);
        _os.write(this.iStartPos, 4);
        _os.write(this.iPageSize, 5);
    }

    public String fullClassName() {
        return "TRom.GetWatchListReq";
    }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo;
    }

    public UserAuthInfo getStAuthInfo() {
        return this.stAuthInfo;
    }

    public void setStAuthInfo(UserAuthInfo stAuthInfo) {
        this.stAuthInfo = stAuthInfo;
    }

    public int getEReqType() {
        return this.eReqType;
    }

    public void setEReqType(int eReqType) {
        this.eReqType = eReqType;
    }

    public int getICategoryId() {
        return this.iCategoryId;
    }

    public void setICategoryId(int iCategoryId) {
        this.iCategoryId = iCategoryId;
    }

    public int getIStartPos() {
        return this.iStartPos;
    }

    public void setIStartPos(int iStartPos) {
        this.iStartPos = iStartPos;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }
}
