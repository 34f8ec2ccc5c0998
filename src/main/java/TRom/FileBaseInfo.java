/*
 * Holds one file's name, MD5 text, URL and size as a serializable struct using tags 0 to 3.
 * writeTo and readFrom must use the same tag for each field, so that a written struct reads back
 * field by field. display and displaySimple render the fields in tag order, and the getters and
 * setters expose the public fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileBaseInfo extends JceStruct
    implements Cloneable
{

    /**
     * The strings start empty rather than null, so writeTo emits all of them unless a setter later
     * stores null.
     */
    public FileBaseInfo()
    {
        sFileName = "";
        sMd5 = "";
        sFileUrl = "";
        iFileSize = 0L;
    }

    /**
     * The arguments are stored as given, so a null string argument leaves that field null and
     * writeTo will then omit its tag.
     */
    public FileBaseInfo(String sFileName, String sMd5, String sFileUrl, long iFileSize)
    {
        this.sFileName = "";
        this.sMd5 = "";
        this.sFileUrl = "";
        this.iFileSize = 0L;
        this.sFileName = sFileName;
        this.sMd5 = sMd5;
        this.sFileUrl = sFileUrl;
        this.iFileSize = iFileSize;
    }

    public String className()
    {
        return "TRom.FileBaseInfo";
    }

    /**
     * Object.clone copies the fields shallowly. That is enough here, because strings are immutable
     * and the size is a primitive.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sFileName, "sFileName");
        _ds.display(sMd5, "sMd5");
        _ds.display(sFileUrl, "sFileUrl");
        _ds.display(iFileSize, "iFileSize");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sFileName, true);
        _ds.displaySimple(sMd5, true);
        _ds.displaySimple(sFileUrl, true);
        // Only the last field passes false, so no separator follows the final value.
        _ds.displaySimple(iFileSize, false);
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return ret;
        FileBaseInfo t = (FileBaseInfo)o;
        // Two instances are equal only when all four fields match.
        ret = JceUtil.equals(sFileName, t.sFileName) && JceUtil.equals(sMd5, t.sMd5) && JceUtil.equals(sFileUrl, t.sFileUrl) && JceUtil.equals(iFileSize, t.iFileSize);
        return ret;
    }

    public String fullClassName()
    {
        return "TRom.FileBaseInfo";
    }

    public long getIFileSize()
    {
        return iFileSize;
    }

    public String getSFileName()
    {
        return sFileName;
    }

    public String getSFileUrl()
    {
        return sFileUrl;
    }

    public String getSMd5()
    {
        return sMd5;
    }

    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return ret;
    }

    public void readFrom(JceInputStream _is)
    {
        sFileName = _is.readString(0, false);
        sMd5 = _is.readString(1, false);
        sFileUrl = _is.readString(2, false);
        // The current iFileSize is passed as the default, so a stream that lacks tag 3 leaves the
        // field unchanged.
        iFileSize = _is.read(iFileSize, 3, false);
    }

    public void setIFileSize(long iFileSize)
    {
        this.iFileSize = iFileSize;
    }

    public void setSFileName(String sFileName)
    {
        this.sFileName = sFileName;
    }

    public void setSFileUrl(String sFileUrl)
    {
        this.sFileUrl = sFileUrl;
    }

    public void setSMd5(String sMd5)
    {
        this.sMd5 = sMd5;
    }

    public void writeTo(JceOutputStream _os)
    {
        if(sFileName != null)
            _os.write(sFileName, 0);
        if(sMd5 != null)
            _os.write(sMd5, 1);
        if(sFileUrl != null)
            _os.write(sFileUrl, 2);
        // The size is a primitive and is always written, unlike the three strings, which are
        // skipped when null.
        _os.write(iFileSize, 3);
    }

    public String sFileName;
    public String sMd5;
    public String sFileUrl;
    public long iFileSize;
}
