/*
 * Holds a package name and an int version code and serializes them as JCE tags 0 and 1. writeTo
 * and readFrom must keep the same tag numbers and types, and equals compares both fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgVerInfo extends JceStruct implements Cloneable
{
    public PkgVerInfo()
    {
        sPkgName = "";
        iVersionCode = 0;
    }

    /**
     * A null name is stored as given and later left out of the stream by writeTo, while
     * iVersionCode is always written.
     */
    public PkgVerInfo(String sPkgName, int iVersionCode)
    {
        this.sPkgName = "";
        this.iVersionCode = 0;
        this.sPkgName = sPkgName;
        this.iVersionCode = iVersionCode;
    }

    public String className()
    {
        return "TRom.PkgVerInfo";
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
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.display(sPkgName, "sPkgName");
        jcedisplayer.display(iVersionCode, "iVersionCode");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(sPkgName, true);
        // iVersionCode is the last field, so it passes false and no separator follows it.
        jcedisplayer.displaySimple(iVersionCode, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = true;
        if(obj == null)
        {
            flag = false;
        } else
        {
            // Callers must pass a PkgVerInfo or null, since the cast is not checked.
            PkgVerInfo pkgverinfo = (PkgVerInfo)obj;
            if(!JceUtil.equals(sPkgName, pkgverinfo.sPkgName) || !JceUtil.equals(iVersionCode, pkgverinfo.iVersionCode))
                return false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PkgVerInfo";
    }

    public int getIVersionCode()
    {
        return iVersionCode;
    }

    public String getSPkgName()
    {
        return sPkgName;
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
        sPkgName = jceinputstream.readString(0, false);
        // The current iVersionCode is the fallback, so when tag 1 is missing the field keeps its
        // prior value, 0 on a fresh instance.
        iVersionCode = jceinputstream.read(iVersionCode, 1, false);
    }

    public void setIVersionCode(int iVersionCode)
    {
        this.iVersionCode = iVersionCode;
    }

    public void setSPkgName(String sPkgName)
    {
        this.sPkgName = sPkgName;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Only the name can be skipped; with sPkgName null the stream holds tag 1 alone.
        if(sPkgName != null)
            jceoutputstream.write(sPkgName, 0);
        jceoutputstream.write(iVersionCode, 1);
    }

    public String sPkgName;
    public int iVersionCode;
}
