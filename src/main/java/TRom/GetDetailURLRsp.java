/*
 * Carries a reply holding a result code, a package name and a detail URL, encoded as a JCE struct
 * under tags 0 to 2. writeTo and readFrom use the same tag for each field and the same order, so a
 * change to one must be matched in the other. With no nested struct, readFrom needs no cached
 * template. Equality, display and cloning cover all three fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDetailURLRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sPackageName = "";
    public String sDetailUrl = "";

    public GetDetailURLRsp() {
    }

    public GetDetailURLRsp(int iRet, String sPackageName, String sDetailUrl) {
        this.iRet = iRet;
        this.sPackageName = sPackageName;
        this.sDetailUrl = sDetailUrl;
    }

    public String className() {
        return "TRom.GetDetailURLRsp";
    }

    /**
     * Object.clone gives a shallow copy, but since every field is an int or an immutable String
     * the copy behaves independently of the original.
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
        displayer.display(this.iRet, "iRet");
        displayer.display(this.sPackageName, "sPackageName");
        displayer.display(this.sDetailUrl, "sDetailUrl");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.sPackageName, true);
        displayer.displaySimple(this.sDetailUrl, false);
    }

    /**
     * Compares the three fields through JceUtil.equals; a non-null argument of another class makes
     * the cast throw ClassCastException.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            GetDetailURLRsp rsp = (GetDetailURLRsp)o;
            return JceUtil.equals(this.iRet, rsp.iRet) && JceUtil.equals(this.sPackageName, rsp.sPackageName) && JceUtil.equals(this.sDetailUrl, rsp.sDetailUrl);
        }
    }

    public String fullClassName() {
        return "TRom.GetDetailURLRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getSDetailUrl() {
        return this.sDetailUrl;
    }

    public String getSPackageName() {
        return this.sPackageName;
    }

    /**
     * Prints a stack trace to standard error on every call and returns 0 for all instances.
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
     * Tags are read in the order 0, 1, 2; iRet passes its current value as the default for tag 0.
     */
    public void readFrom(JceInputStream stream) {
        this.iRet = stream.read(this.iRet, 0, false);
        this.sPackageName = stream.readString(1, false);
        this.sDetailUrl = stream.readString(2, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setSDetailUrl(String sDetailUrl) {
        this.sDetailUrl = sDetailUrl;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    /**
     * iRet is always written at tag 0; a null string field is left out entirely, so readers must
     * treat tags 1 and 2 as optional.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        if(this.sPackageName != null) {
            stream.write(this.sPackageName, 1);
        }

        if(this.sDetailUrl != null) {
            stream.write(this.sDetailUrl, 2);
        }

    }
}
