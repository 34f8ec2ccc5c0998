/*
 * Holds a request with a nested DeviceBaseInfo, a nested UserAuthInfo, a request type code and an
 * integer id, and converts it to and from the JCE tagged binary format. writeTo emits tags 0 to 3
 * and readFrom reads them back in the same order. Only tag 3, the id, is required on reading, so
 * input without it fails while the other tags fall back to defaults. Two static templates, shared
 * by all instances and created on the first read, tell the stream which struct types to decode at
 * tags 0 and 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchDetailReq extends JceStruct implements Cloneable {

    /**
     * Lazily built decoding templates for tags 0 and 1; they are never stored in instance fields
     * themselves.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static int cache_eReqType;
    public DeviceBaseInfo stBaseInfo = null;

    public GetWatchDetailReq() {
    }

    /**
     * Either nested struct may be null, and then writeTo leaves out its tag.
     */
    public GetWatchDetailReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, int eReqType, int id) {
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.eReqType = eReqType;
        this.id = id;
    }

    public UserAuthInfo stAuthInfo = null;
    public int eReqType = 0;
    public int id = 0;

    public String className() {
        return "TRom.GetWatchDetailReq";
    }

    /**
     * Returns null only when the superclass throws CloneNotSupportedException and assertions are
     * disabled.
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
        _ds.display(this.id, "id");
    }

    /**
     * The trailing true on all but the last field marks that another field follows.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.stBaseInfo, true);
        _ds.displaySimple(this.stAuthInfo, true);
        _ds.displaySimple(this.eReqType, true);
        _ds.displaySimple(this.id, false);
    }

    /**
     * Checks the four fields pairwise with JceUtil.equals; null yields false, and the argument is
     * cast without an instanceof check, so it must be this type.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDetailReq t = (GetWatchDetailReq) o;
        if (!JceUtil.equals(this.stBaseInfo, t.stBaseInfo) || !JceUtil.equals(this.stAuthInfo, t.stAuthInfo) || !JceUtil.equals(this.eReqType, t.eReqType) || !JceUtil.equals(this.id, t.id)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0.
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
     * Templates are created before their reads, because the stream needs a struct instance to know
     * what to decode.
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
        // When the type tag is absent, the current value is kept as the default.
        this.eReqType = _is.read(this.eReqType, 2, false);
        // Required: a stream lacking tag 3 fails here, after the first three fields have already
        // been assigned.
        this.id = _is.read(this.id, 3, true);
    }

    /**
     * Tag numbers must match readFrom: 0 base info, 1 auth info, 2 type, 3 id.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stBaseInfo != null) {
            _os.write(this.stBaseInfo, 0);
        }
        // Skipping a null struct keeps the stream readable, since a reader treats tags 0 and 1 as
        // optional.
        if (this.stAuthInfo != null) {
            _os.write(this.stAuthInfo, 1);
        }
        _os.write(this.eReqType, 2);
        // The id is always written, so a decoder that requires tag 3 always finds it.
        _os.write(this.id, 3);
    }

    public String fullClassName() {
        return "TRom.GetWatchDetailReq";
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

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
