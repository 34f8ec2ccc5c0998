/*
 * Holds a result code and a list of package entries, and converts them to and from the JCE tagged
 * format. The code travels under tag 0 and is always written; the list uses tag 1 and is skipped
 * when null. readFrom reads the same tags in the same order. A static one-element list, shared by
 * all instances, acts as the type template the decoder needs to build the list elements.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetWhiteListRsp extends JceStruct implements Cloneable {

    public int iRet = 0;
    public ArrayList<PkgInfo> vList = null;

    public GetWhiteListRsp() {
    }

    public GetWhiteListRsp(int iRet, ArrayList<PkgInfo> vList) {
        this.iRet = iRet;
        this.vList = vList;
    }

    public String className() {
        return "TRom.GetWhiteListRsp";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.iRet, "iRet");
        _jd.display(this.vList, "vList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.iRet, true);
        _jd.displaySimple(this.vList, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        GetWhiteListRsp t = (GetWhiteListRsp) o;
        return JceUtil.equals(this.iRet, t.iRet)
                && JceUtil.equals(this.vList, t.vList);
    }

    public String fullClassName() {
        return "TRom.GetWhiteListRsp";
    }

    public int getIRet() {
        return iRet;
    }

    public ArrayList<PkgInfo> getVList() {
        return vList;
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
        // Passing the current value as the default means a missing tag 0 leaves iRet unchanged,
        // for example 0 on a fresh instance.
        this.iRet = _is.read(this.iRet, 0, false);

        // The template list holds one sample element so the stream knows to decode each entry as a
        // package entry; it is built once and kept for later decodes.
        if (null == cache_vList) {
            cache_vList = new ArrayList<PkgInfo>();
            PkgInfo _tmp_cache_vList0 = new PkgInfo();
            cache_vList.add(_tmp_cache_vList0);
        }
        this.vList = (ArrayList<PkgInfo>) _is.read(cache_vList, 1, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setVList(ArrayList<PkgInfo> vList) {
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The int has no null state, unlike the list, so tag 0 is written even when the code is 0.
        _os.write(this.iRet, 0);
        if (this.vList != null) {
            _os.write(this.vList, 1);
        }
    }

    static ArrayList<PkgInfo> cache_vList;
}
