/*
 * Carries an int result code, five strings (an MD5 value, two URLs, an app name and a package
 * name) and three long values, serialized as JCE tags 0 through 8 in declaration order. writeTo
 * and readFrom must agree on each tag number and type. Every field is optional on read, and null
 * strings are left out on write. display prints each field with its name, displaySimple prints the
 * values alone, and equals compares all nine fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneAppInfo extends JceStruct implements Cloneable
{
    public PhoneAppInfo()
    {
        iRet = 0;
        sMd5 = "";
        sAPKUrl = "";
        sIconUrl = "";
        sAppName = "";
        sPackageName = "";
        iVersionCode = 0L;
        iFileSize = 0L;
        iMinSdkVersion = 0L;
    }

    /**
     * Each field is reset to its default and then overwritten by its argument, so a null string
     * argument is stored as null and later omitted by writeTo.
     */
    public PhoneAppInfo(int iRet, String sMd5, String sAPKUrl, String sIconUrl, String sAppName, String sPackageName, long iVersionCode, long iFileSize, long iMinSdkVersion)
    {
        this.iRet = 0;
        this.sMd5 = "";
        this.sAPKUrl = "";
        this.sIconUrl = "";
        this.sAppName = "";
        this.sPackageName = "";
        this.iVersionCode = 0L;
        this.iFileSize = 0L;
        this.iMinSdkVersion = 0L;
        this.iRet = iRet;
        this.sMd5 = sMd5;
        this.sAPKUrl = sAPKUrl;
        this.sIconUrl = sIconUrl;
        this.sAppName = sAppName;
        this.sPackageName = sPackageName;
        this.iVersionCode = iVersionCode;
        this.iFileSize = iFileSize;
        this.iMinSdkVersion = iMinSdkVersion;
    }

    public String className()
    {
        return "TRom.PhoneAppInfo";
    }

    /**
     * Relies on the superclass clone; if that throws, the assert fires only when assertions are
     * enabled, and null is returned otherwise.
     */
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
        jcedisplayer.display(iRet, "iRet");
        jcedisplayer.display(sMd5, "sMd5");
        jcedisplayer.display(sAPKUrl, "sAPKUrl");
        jcedisplayer.display(sIconUrl, "sIconUrl");
        jcedisplayer.display(sAppName, "sAppName");
        jcedisplayer.display(sPackageName, "sPackageName");
        jcedisplayer.display(iVersionCode, "iVersionCode");
        jcedisplayer.display(iFileSize, "iFileSize");
        jcedisplayer.display(iMinSdkVersion, "iMinSdkVersion");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(sMd5, true);
        jcedisplayer.displaySimple(sAPKUrl, true);
        jcedisplayer.displaySimple(sIconUrl, true);
        jcedisplayer.displaySimple(sAppName, true);
        jcedisplayer.displaySimple(sPackageName, true);
        jcedisplayer.displaySimple(iVersionCode, true);
        jcedisplayer.displaySimple(iFileSize, true);
        // Only the last value passes false, so a separator follows every field except
        // iMinSdkVersion.
        jcedisplayer.displaySimple(iMinSdkVersion, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = true;
        if(obj == null)
        {
            flag = false;
        } else
        {
            // Callers must pass a PhoneAppInfo or null, because the cast is not guarded.
            PhoneAppInfo phoneappinfo = (PhoneAppInfo)obj;
            // Fields are checked in declaration order and the first mismatch returns false;
            // reaching the end leaves flag true.
            if(!JceUtil.equals(iRet, phoneappinfo.iRet) || !JceUtil.equals(sMd5, phoneappinfo.sMd5) || !JceUtil.equals(sAPKUrl, phoneappinfo.sAPKUrl) || !JceUtil.equals(sIconUrl, phoneappinfo.sIconUrl) || !JceUtil.equals(sAppName, phoneappinfo.sAppName) || !JceUtil.equals(sPackageName, phoneappinfo.sPackageName) || !JceUtil.equals(iVersionCode, phoneappinfo.iVersionCode) || !JceUtil.equals(iFileSize, phoneappinfo.iFileSize) || !JceUtil.equals(iMinSdkVersion, phoneappinfo.iMinSdkVersion))
                return false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PhoneAppInfo";
    }

    public long getIFileSize()
    {
        return iFileSize;
    }

    public long getIMinSdkVersion()
    {
        return iMinSdkVersion;
    }

    public int getIRet()
    {
        return iRet;
    }

    public long getIVersionCode()
    {
        return iVersionCode;
    }

    public String getSAPKUrl()
    {
        return sAPKUrl;
    }

    public String getSAppName()
    {
        return sAppName;
    }

    public String getSIconUrl()
    {
        return sIconUrl;
    }

    public String getSMd5()
    {
        return sMd5;
    }

    public String getSPackageName()
    {
        return sPackageName;
    }

    public int hashCode()
    {
        try
        {
            // Every call builds and prints an exception, then returns 0, so every instance reports
            // the same hash code.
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
        // Each numeric read passes the field's current value as the fallback, so a missing tag
        // leaves that field unchanged, which is 0 for a fresh object.
        iRet = jceinputstream.read(iRet, 0, false);
        // Strings are read with the optional flag, so a string tag that writeTo skipped because it
        // was null does not stop decoding.
        sMd5 = jceinputstream.readString(1, false);
        sAPKUrl = jceinputstream.readString(2, false);
        sIconUrl = jceinputstream.readString(3, false);
        sAppName = jceinputstream.readString(4, false);
        sPackageName = jceinputstream.readString(5, false);
        // Tags 6 to 8 are read as long to match the long writes in writeTo; changing the type on
        // one side only would break the round trip.
        iVersionCode = jceinputstream.read(iVersionCode, 6, false);
        iFileSize = jceinputstream.read(iFileSize, 7, false);
        iMinSdkVersion = jceinputstream.read(iMinSdkVersion, 8, false);
    }

    public void setIFileSize(long iFileSize)
    {
        this.iFileSize = iFileSize;
    }

    public void setIMinSdkVersion(long iMinSdkVersion)
    {
        this.iMinSdkVersion = iMinSdkVersion;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public void setIVersionCode(long iVersionCode)
    {
        this.iVersionCode = iVersionCode;
    }

    public void setSAPKUrl(String sAPKUrl)
    {
        this.sAPKUrl = sAPKUrl;
    }

    public void setSAppName(String sAppName)
    {
        this.sAppName = sAppName;
    }

    public void setSIconUrl(String sIconUrl)
    {
        this.sIconUrl = sIconUrl;
    }

    public void setSMd5(String sMd5)
    {
        this.sMd5 = sMd5;
    }

    public void setSPackageName(String sPackageName)
    {
        this.sPackageName = sPackageName;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // iRet and the three longs are always written, even when zero, while each string tag is
        // written only when its field is non-null.
        jceoutputstream.write(iRet, 0);
        if(sMd5 != null)
            jceoutputstream.write(sMd5, 1);
        if(sAPKUrl != null)
            jceoutputstream.write(sAPKUrl, 2);
        if(sIconUrl != null)
            jceoutputstream.write(sIconUrl, 3);
        if(sAppName != null)
            jceoutputstream.write(sAppName, 4);
        if(sPackageName != null)
            jceoutputstream.write(sPackageName, 5);
        jceoutputstream.write(iVersionCode, 6);
        jceoutputstream.write(iFileSize, 7);
        jceoutputstream.write(iMinSdkVersion, 8);
    }

    public int iRet;
    public String sMd5;
    public String sAPKUrl;
    public String sIconUrl;
    public String sAppName;
    public String sPackageName;
    public long iVersionCode;
    public long iFileSize;
    public long iMinSdkVersion;
}
