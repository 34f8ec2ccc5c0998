package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Response with result code iRet under tag 0 and stFileBaseInfo under tag 1. Both read and write
 * must keep these tags.
 */
public final class GetLTOFileInfoRsp extends JceStruct implements Cloneable
{

    public GetLTOFileInfoRsp()
    {
        iRet = 0;
        stFileBaseInfo = null;
    }

    public GetLTOFileInfoRsp(int ret, FileBaseInfo fileBaseInfo)
    {
        iRet = 0;
        stFileBaseInfo = null;
        iRet = ret;
        stFileBaseInfo = fileBaseInfo;
    }

    public String className()
    {
        return "TRom.GetLTOFileInfoRsp";
    }

    /**
     * Shallow copy, so stFileBaseInfo is shared with the original. The catch is unreachable
     * because the class implements Cloneable.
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
        jcedisplayer.display(stFileBaseInfo, "stFileBaseInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(stFileBaseInfo, false);
    }

    /**
     * obj must be null or a GetLTOFileInfoRsp, or the cast throws.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            GetLTOFileInfoRsp getltofileinforsp = (GetLTOFileInfoRsp)obj;
            if(JceUtil.equals(iRet, getltofileinforsp.iRet) && JceUtil.equals(stFileBaseInfo, getltofileinforsp.stFileBaseInfo))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "TRom.GetLTOFileInfoRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public FileBaseInfo getStFileBaseInfo()
    {
        return stFileBaseInfo;
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current iRet is the default, so a missing tag 0 leaves it unchanged.
        iRet = jceinputstream.read(iRet, 0, false);
        // The template is created once, shared, and only tells the reader the struct type.
        if(cache_stFileBaseInfo == null)
            cache_stFileBaseInfo = new FileBaseInfo();
        stFileBaseInfo = (FileBaseInfo)jceinputstream.read(cache_stFileBaseInfo, 1, false);
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    public void setStFileBaseInfo(FileBaseInfo fileBaseInfo)
    {
        stFileBaseInfo = fileBaseInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // iRet is always written, but a null stFileBaseInfo is skipped.
        jceoutputstream.write(iRet, 0);
        if(stFileBaseInfo != null)
            jceoutputstream.write(stFileBaseInfo, 1);
    }

    static FileBaseInfo cache_stFileBaseInfo;
    public int iRet;
    public FileBaseInfo stFileBaseInfo;

    static 
    {
        cache_stFileBaseInfo = null;
    }
}
