/*
 * Carries a list result: a result code, a total count, a response type and a byte payload,
 * converted to and from the JCE tagged binary format. The payload sits at tag 3 here because the
 * total count takes tag 1. readFrom requires tag 0 and treats tags 1 to 3 as optional. writeTo
 * always writes the three ints and writes the payload only when it is non-null. A static one-byte
 * array, shared by all instances, is the template for decoding the payload.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchListRsp extends JceStruct implements Cloneable {

    static int cache_eRspType;
    /**
     * Shared template for decoding tag 3 as bytes; it is built once, on the first readFrom.
     */
    static byte[] cache_vData;
    public GetWatchListRsp() {
    }

    /**
     * Stores the given array reference directly, so the caller and this object share it.
     */
    public GetWatchListRsp(int iRet, int iTotal, int eRspType, byte[] vData) {
        this.iRet = iRet;
        this.iTotal = iTotal;
        this.eRspType = eRspType;
        this.vData = vData;
    }

    public int iRet = 0;
    public int iTotal = 0;
    public int eRspType = 0;
    public byte[] vData = null;

    public String className() {
        return "TRom.GetWatchListRsp";
    }

    /**
     * Returns null only when CloneNotSupportedException occurs with assertions disabled.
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
        _ds.display(this.iRet, "iRet");
        _ds.display(this.iTotal, "iTotal");
        _ds.display(this.eRspType, "eRspType");
        _ds.display(this.vData, "vData");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.iTotal, true);
        _ds.displaySimple(this.eRspType, true);
        _ds.displaySimple(this.vData, false);
    }

    /**
     * Compares the four fields with JceUtil.equals; null yields false, and a non-null argument is
     * cast directly, so it must be this type.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchListRsp t = (GetWatchListRsp) o;
        if (!JceUtil.equals(this.iRet, t.iRet) || !JceUtil.equals(this.iTotal, t.iTotal) || !JceUtil.equals(this.eRspType, t.eRspType) || !JceUtil.equals(this.vData, t.vData)) {
            return false;
        }
        return true;
    }

    /**
     * Always returns 0 after printing the stack trace of its own exception.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only the result code is required; missing tags 1 and 2 keep the current values, which
        // are 0 on a fresh instance.
        this.iRet = _is.read(this.iRet, 0, true);
        this.iTotal = _is.read(this.iTotal, 1, false);
        this.eRspType = _is.read(this.eRspType, 2, false);
        // The one zero byte is a placeholder; the stream decodes by the array's type.
        if (cache_vData == null) {
            cache_vData = new byte[1];
            cache_vData[0] = 0;
        }
        this.vData = _is.read(cache_vData, 3, false);
    }

    /**
     * Tag numbers must match readFrom: 0 result, 1 total, 2 type, 3 payload. Moving the payload
     * back to tag 2 would clash with the response type.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.iTotal, 1);
        _os.write(this.eRspType, 2);
        // A null payload is omitted, so a reader sees tag 3 as absent.
        if (this.vData != null) {
            _os.write(this.vData, 3);
        }
    }

    public String fullClassName() {
        return "TRom.GetWatchListRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public int getITotal() {
        return this.iTotal;
    }

    public void setITotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getERspType() {
        return this.eRspType;
    }

    public void setERspType(int eRspType) {
        this.eRspType = eRspType;
    }

    public byte[] getVData() {
        return this.vData;
    }

    /**
     * Keeps the passed array itself, so later changes by the caller affect what writeTo sends.
     */
    public void setVData(byte[] vData) {
        this.vData = vData;
    }
}
