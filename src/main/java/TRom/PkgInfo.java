/*
 * Wraps a single package name string for JCE serialization under tag 0; writeTo and readFrom
 * mirror each other, and equals compares only that name.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgInfo extends JceStruct implements Cloneable
{
    public PkgInfo()
    {
        sPackageName = "";
    }

    /**
     * A null argument is kept as null, and writeTo then writes nothing at all.
     */
    public PkgInfo(String sPackageName)
    {
        this.sPackageName = "";
        this.sPackageName = sPackageName;
    }

    public String className()
    {
        return "TRom.PkgInfo";
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder builder, int level)
    {
        (new JceDisplayer(builder, level)).display(sPackageName, "sPackageName");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        (new JceDisplayer(builder, level)).displaySimple(sPackageName, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            PkgInfo pkginfo = (PkgInfo)obj;
            // The result comes straight from comparing the names; a non-null argument must be a
            // PkgInfo because the cast is unchecked.
            flag = JceUtil.equals(sPackageName, pkginfo.sPackageName);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PkgInfo";
    }

    public String getSPackageName()
    {
        return sPackageName;
    }

    public int hashCode()
    {
        try
        {
            // Every call prints a stack trace and returns 0.
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tag 0 is optional, so a stream without it still decodes.
        sPackageName = jceinputstream.readString(0, false);
    }

    public void setSPackageName(String sPackageName)
    {
        this.sPackageName = sPackageName;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sPackageName != null)
            jceoutputstream.write(sPackageName, 0);
    }

    public String sPackageName;
}
