/*
 * Holds a response body of three JCE-tagged fields: an int at tag 0, another int at tag 1 and a
 * raw byte array at tag 2. readFrom decodes them from a JceInputStream in tag order and writeTo
 * encodes them under the same tags; vData is carried as bytes, and nothing here parses its
 * contents.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetPkgInfoBatchRsp extends JceStruct implements Cloneable
{
    public int iRet = 0;
    public int eRspType = 0;
    public byte[] vData = null;

    public GetPkgInfoBatchRsp() {
    }
    public GetPkgInfoBatchRsp(int iRet, int eRspType, byte[] vData) {
        this.iRet = iRet;
        this.eRspType = eRspType;
        this.vData = vData;
    }
    public String className() {
        return "TRom.GetPkgInfoBatchRsp";
    }
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while Cloneable is implemented; the shallow copy shares the same vData
            // array, so writing into one array alters both objects.
            assert (false);
        }
        return o;
    }
    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(this.iRet, "iRet");
        disp.display(this.eRspType, "eRspType");
        disp.display(this.vData, "vData");
    }
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.displaySimple(this.iRet, true);
        disp.displaySimple(this.eRspType, true);
        // The separator flag is false only for vData, the last field written.
        disp.displaySimple(this.vData, false);
    }
    /**
     * vData is compared through JceUtil.equals, not by reference on the array.
     */
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null) {
            GetPkgInfoBatchRsp other = (GetPkgInfoBatchRsp)obj;
            if ((JceUtil.equals(this.iRet, other.iRet)) && 
                (JceUtil.equals(this.eRspType, other.eRspType)) && 
                (JceUtil.equals(this.vData, other.vData))) {
                ret = true;
            }

        }
        return ret;
    }
    public String fullClassName() {
        return "TRom.GetPkgInfoBatchRsp";
    }
    public int getERspType() {
        return this.eRspType; }

    public int getIRet() {
        return this.iRet; }

    public byte[] getVData() {
        return this.vData; }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns 0 for every instance, after printing the stack trace of an exception created and
        // caught in this method.
        return 0;
    }

    static int cache_eRspType;
    /**
     * One-byte array shared by all instances; its type steers the reader to decode tag 2 as a byte
     * array.
     */
    static byte[] cache_vData;

    public void readFrom(JceInputStream _is) {
        // Each int read passes the field's current value as the default returned when its tag is
        // missing.
        this.iRet = _is.read(this.iRet, 0, false);
        this.eRspType = _is.read(this.eRspType, 1, false);

        // Created on the first readFrom of any instance and kept for every later call.
        if (cache_vData == null) {
            cache_vData = new byte[1];
            ((byte[])cache_vData)[0] = 0;
        }
        this.vData = ((byte[])_is.read(cache_vData, 2, false)); }

    public void setERspType(int eRspType) {
        this.eRspType = eRspType; }

    public void setIRet(int iRet) {
        this.iRet = iRet; }

    public void setVData(byte[] vData) {
        this.vData = vData; }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.eRspType, 1);
        // Only null is checked, so an empty array is still written under tag 2, while a null vData
        // leaves the tag out.
        if (this.vData != null)
            _os.write(this.vData, 2);
    }
}
