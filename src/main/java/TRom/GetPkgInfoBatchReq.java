/*
 * Holds a request body of four JCE-tagged fields: a DeviceBaseInfo at tag 0, a UserAuthInfo at tag
 * 1, an int at tag 2 and a list of PkgVerInfo at tag 3. readFrom pulls each tag from a
 * JceInputStream into the fields, using static prototype objects to tell the reader which struct
 * and list element types to build, and writeTo emits the fields under matching tags. The tag
 * numbers in the two methods must stay paired; changing one side alone would put a field's data
 * into the wrong field on the other end.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPkgInfoBatchReq extends JceStruct implements Cloneable
{
    public DeviceBaseInfo stBaseInfo = null;
    public UserAuthInfo stAuthInfo = null;
    public int eReqType = 0;

    public ArrayList<PkgVerInfo> vPkgList = null;

    public GetPkgInfoBatchReq() {
    }

    public GetPkgInfoBatchReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, int eReqType, ArrayList<PkgVerInfo> vPkgList) {
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.eReqType = eReqType;
        this.vPkgList = vPkgList;
    }

    public String className() {
        return "TRom.GetPkgInfoBatchReq";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; the copy is shallow, so both
            // objects share stBaseInfo, stAuthInfo and vPkgList.
            assert (false);
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(this.stBaseInfo, "stBaseInfo");
        disp.display(this.stAuthInfo, "stAuthInfo");
        disp.display(this.eReqType, "eReqType");
        disp.display(this.vPkgList, "vPkgList");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.displaySimple(this.stBaseInfo, true);
        disp.displaySimple(this.stAuthInfo, true);
        disp.displaySimple(this.eReqType, true);
        // Only vPkgList passes false, so every field but the last is followed by a separator.
        disp.displaySimple(this.vPkgList, false);
    }

    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null) {
            GetPkgInfoBatchReq other = (GetPkgInfoBatchReq)obj;
            // Each of the four fields must match; two requests differing only in eReqType, for
            // example 0 against 1, compare unequal.
            if ((JceUtil.equals(this.stBaseInfo, other.stBaseInfo)) && 
                (JceUtil.equals(this.stAuthInfo, other.stAuthInfo)) && 
                (JceUtil.equals(this.eReqType, other.eReqType)) && 
                (JceUtil.equals(this.vPkgList, other.vPkgList))) {
                ret = true;
            }

        }

        return ret;
    }

    public String fullClassName() {
        return "TRom.GetPkgInfoBatchReq";
    }

    public int getEReqType()
    {
        return this.eReqType; }

    public UserAuthInfo getStAuthInfo() {
        return this.stAuthInfo; }

    public DeviceBaseInfo getStBaseInfo() {
        return this.stBaseInfo; }

    public ArrayList<PkgVerInfo> getVPkgList() {
        return this.vPkgList; }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Every instance hashes to 0, after printing the stack trace of an exception that is
        // thrown and caught right here.
        return 0;
    }

    static int cache_eReqType;
    /**
     * Static templates shared by all instances and filled lazily in readFrom; they only indicate
     * to the reader what type each tagged field holds.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<PkgVerInfo> cache_vPkgList;

    public void readFrom(JceInputStream _is) {
        if (cache_stBaseInfo == null) {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        // Required is false for every field, so an absent tag falls back to the reader's default
        // instead of failing the whole read.
        this.stBaseInfo = ((DeviceBaseInfo)_is.read(cache_stBaseInfo, 0, false));
        if (cache_stAuthInfo == null) {
            cache_stAuthInfo = new UserAuthInfo();
        }
        this.stAuthInfo = ((UserAuthInfo)_is.read(cache_stAuthInfo, 1, false));
        // The current eReqType is passed as the fallback, so a missing tag 2 keeps whatever value
        // the field already held.
        this.eReqType = _is.read(this.eReqType, 2, false);

        if (cache_vPkgList == null) {
            // The single PkgVerInfo in this list is the element prototype; without it the reader
            // could not know what each list entry decodes to.
            cache_vPkgList = new ArrayList();
            PkgVerInfo info = new PkgVerInfo();
            cache_vPkgList.add(info);
        }
        this.vPkgList = ((ArrayList)_is.read(cache_vPkgList, 3, false)); }

    public void setEReqType(int eReqType)
    {
        this.eReqType = eReqType; }

    public void setStAuthInfo(UserAuthInfo stAuthInfo) {
        this.stAuthInfo = stAuthInfo; }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
        this.stBaseInfo = stBaseInfo; }

    public void setVPkgList(ArrayList<PkgVerInfo> vPkgList) {
        this.vPkgList = vPkgList; }

    public void writeTo(JceOutputStream _os) {
        if (this.stBaseInfo != null) {
            _os.write(this.stBaseInfo, 0);
        }
        if (this.stAuthInfo != null) {
            _os.write(this.stAuthInfo, 1);
        }
        // eReqType is always written, so tag 2 appears even when it holds the default 0, while
        // null struct and list fields are left out.
        _os.write(this.eReqType, 2);
        if (this.vPkgList != null)
            _os.write(this.vPkgList, 3);
    }
}
