/*
 * Carries a result code, a response type and a byte payload, and converts them to and from the JCE
 * tagged binary format. The result code at tag 0 is required when reading, while the type at tag 1
 * and the payload at tag 2 are optional. writeTo writes the two ints unconditionally and the
 * payload only if it is non-null. A static one-element byte array, shared by all instances, acts
 * as the decoding template for the payload.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchDetailRsp extends JceStruct implements Cloneable {

    static int cache_eRspType;
    /**
     * Shared byte-array template for tag 2, created on the first readFrom.
     */
    static byte[] cache_vData;
    public GetWatchDetailRsp() {
    }

    /**
     * The payload array is stored by reference, not duplicated.
     */
    public GetWatchDetailRsp(int iRet, int eRspType, byte[] vData) {
        this.iRet = iRet;
        this.eRspType = eRspType;
        this.vData = vData;
    }

    public int iRet = 0;
    public int eRspType = 0;
    public byte[] vData = null;

    public String className() {
        return "TRom.GetWatchDetailRsp";
    }

    /**
     * If the superclass refuses to clone, the assertion fails when assertions are on, and
     * otherwise the result is null.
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
        _ds.display(this.eRspType, "eRspType");
        _ds.display(this.vData, "vData");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.eRspType, true);
        _ds.displaySimple(this.vData, false);
    }

    /**
     * Field-by-field comparison through JceUtil.equals; null gives false, and a non-null argument
     * must be this type because of the direct cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetWatchDetailRsp t = (GetWatchDetailRsp) o;
        if (!JceUtil.equals(this.iRet, t.iRet) || !JceUtil.equals(this.eRspType, t.eRspType) || !JceUtil.equals(this.vData, t.vData)) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance after printing the stack trace of the exception it throws and
     * catches.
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
        // Required read: input without the result code fails instead of yielding 0.
        this.iRet = _is.read(this.iRet, 0, true);
        this.eRspType = _is.read(this.eRspType, 1, false);
        // Built once with one zero byte; only its array type guides decoding.
        if (cache_vData == null) {
            cache_vData = new byte[1];
            cache_vData[0] = 0;
        }
        this.vData = _is.read(cache_vData, 2, false);
    }

    /**
     * Tag numbers must match readFrom: 0 result code, 1 response type, 2 payload.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.eRspType, 1);
        // A null payload is not written, so a reader finds tag 2 absent.
        if (this.vData != null) {
            _os.write(this.vData, 2);
        }
    }

    public String fullClassName() {
        return "TRom.GetWatchDetailRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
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

    public void setVData(byte[] vData) {
        this.vData = vData;
    }
}
