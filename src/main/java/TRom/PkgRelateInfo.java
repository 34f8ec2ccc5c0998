/*
 * Pairs two package name strings, sPhonePkg and sWatchPkg, and serializes them as optional JCE
 * string tags 0 and 1. readFrom and writeTo use the same tag order, and equals compares both
 * strings.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgRelateInfo extends JceStruct implements Cloneable
{
    public PkgRelateInfo()
    {
        sPhonePkg = "";
        sWatchPkg = "";
    }

    /**
     * The defaults are overwritten by the arguments, so either name may end up null and be skipped
     * by writeTo.
     */
    public PkgRelateInfo(String sPhonePkg, String sWatchPkg)
    {
        this.sPhonePkg = "";
        this.sWatchPkg = "";
        this.sPhonePkg = sPhonePkg;
        this.sWatchPkg = sWatchPkg;
    }

    public String className()
    {
        return "TRom.PkgRelateInfo";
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
        jcedisplayer.display(sPhonePkg, "sPhonePkg");
        jcedisplayer.display(sWatchPkg, "sWatchPkg");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(sPhonePkg, true);
        // sWatchPkg is last, so it passes false and no separator follows it.
        jcedisplayer.displaySimple(sWatchPkg, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = true;
        if(obj == null)
        {
            flag = false;
        } else
        {
            // The cast is unguarded, so callers must pass a PkgRelateInfo or null.
            PkgRelateInfo pkgrelateinfo = (PkgRelateInfo)obj;
            // Both names must match for true; the first differing one returns false.
            if(!JceUtil.equals(sPhonePkg, pkgrelateinfo.sPhonePkg) || !JceUtil.equals(sWatchPkg, pkgrelateinfo.sWatchPkg))
                return false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PkgRelateInfo";
    }

    public String getSPhonePkg()
    {
        return sPhonePkg;
    }

    public String getSWatchPkg()
    {
        return sWatchPkg;
    }

    public int hashCode()
    {
        try
        {
            // Every call prints a stack trace and returns 0, whatever the field values.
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
        // Both tags are optional on read, matching writeTo, which leaves either one out when its
        // field is null.
        sPhonePkg = jceinputstream.readString(0, false);
        sWatchPkg = jceinputstream.readString(1, false);
    }

    public void setSPhonePkg(String sPhonePkg)
    {
        this.sPhonePkg = sPhonePkg;
    }

    public void setSWatchPkg(String sWatchPkg)
    {
        this.sWatchPkg = sWatchPkg;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Each string is written only when non-null; with both null the struct writes no tags.
        if(sPhonePkg != null)
            jceoutputstream.write(sPhonePkg, 0);
        if(sWatchPkg != null)
            jceoutputstream.write(sWatchPkg, 1);
    }

    public String sPhonePkg;
    public String sWatchPkg;
}
