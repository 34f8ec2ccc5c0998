/*
 * Holds a package name string and two int fields, iVerCode and eActionType, and moves them through
 * the JCE tagged binary format. writeTo emits them under tags 0, 1 and 2, and readFrom reads the
 * same tags back, so both methods must keep the same tag numbers and types. display and
 * displaySimple render the fields as text, and equals compares all three fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PackageInfo extends JceStruct implements Cloneable
{
    public PackageInfo()
    {
        sPackageName = "";
        iVerCode = 0;
        eActionType = 0;
    }

    /**
     * Defaults are set before the arguments, so a null name is stored as given and writeTo then
     * leaves tag 0 out.
     */
    public PackageInfo(String sPackageName, int iVerCode, int eActionType)
    {
        this.sPackageName = "";
        this.iVerCode = 0;
        this.eActionType = 0;
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
        this.eActionType = eActionType;
    }

    public String className()
    {
        return "TRom.PackageInfo";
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
        jcedisplayer.display(sPackageName, "sPackageName");
        jcedisplayer.display(iVerCode, "iVerCode");
        jcedisplayer.display(eActionType, "eActionType");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(sPackageName, true);
        jcedisplayer.displaySimple(iVerCode, true);
        // Only the last value passes false, so no separator follows eActionType.
        jcedisplayer.displaySimple(eActionType, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = true;
        if(obj == null)
        {
            flag = false;
        } else
        {
            // The cast is unchecked, so callers must pass a PackageInfo or null.
            PackageInfo packageinfo = (PackageInfo)obj;
            if(!JceUtil.equals(sPackageName, packageinfo.sPackageName) || !JceUtil.equals(iVerCode, packageinfo.iVerCode) || !JceUtil.equals(eActionType, packageinfo.eActionType))
                return false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PackageInfo";
    }

    public int getEActionType()
    {
        return eActionType;
    }

    public int getIVerCode()
    {
        return iVerCode;
    }

    public String getSPackageName()
    {
        return sPackageName;
    }

    public int hashCode()
    {
        try
        {
            // Every call builds, prints and swallows an exception, then returns 0 whatever the
            // field values.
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
        sPackageName = jceinputstream.readString(0, false);
        // The current field value is passed as the fallback, so if tag 1 is absent iVerCode keeps
        // what it held before the read, which is 0 on a fresh instance.
        iVerCode = jceinputstream.read(iVerCode, 1, false);
        // Tag 2 is read as required, unlike tags 0 and 1, so a stream lacking it fails instead of
        // falling back.
        eActionType = jceinputstream.read(eActionType, 2, true);
    }

    public void setEActionType(int eActionType)
    {
        this.eActionType = eActionType;
    }

    public void setIVerCode(int iVerCode)
    {
        this.iVerCode = iVerCode;
    }

    public void setSPackageName(String sPackageName)
    {
        this.sPackageName = sPackageName;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null name is skipped rather than written, so the stream then carries only tags 1 and
        // 2.
        if(sPackageName != null)
            jceoutputstream.write(sPackageName, 0);
        jceoutputstream.write(iVerCode, 1);
        jceoutputstream.write(eActionType, 2);
    }

    static int cache_eActionType;
    public String sPackageName;
    public int iVerCode;
    public int eActionType;
}
