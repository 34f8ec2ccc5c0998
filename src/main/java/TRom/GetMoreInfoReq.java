/*
 * Serves as a request that carries one DeviceBaseInfo, mapped to tag 0 of the JCE encoding. The
 * field starts null; writeTo skips it in that case, and readFrom treats the tag as optional. For
 * decoding, readFrom relies on the static cache_stBaseInfo, created on the first call and reused
 * by every instance, to know which struct type tag 0 holds. Equality and both display forms look
 * at this one field only.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMoreInfoReq extends JceStruct implements Cloneable
{

    public GetMoreInfoReq()
    {
        stBaseInfo = null;
    }

    public GetMoreInfoReq(DeviceBaseInfo baseInfo)
    {
        stBaseInfo = null;
        stBaseInfo = baseInfo;
    }

    public String className()
    {
        return "TRom.GetMoreInfoReq";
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
        jcedisplayer.display(stBaseInfo, "stBaseInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(stBaseInfo, false);
    }

    /**
     * Equality rests on stBaseInfo alone, compared through JceUtil.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        else
            return JceUtil.equals(stBaseInfo, ((GetMoreInfoReq)obj).stBaseInfo);
    }

    public String fullClassName()
    {
        return "TRom.GetMoreInfoReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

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

    /**
     * The template is created at most once across all instances; the decoded result replaces
     * stBaseInfo.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        stBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stBaseInfo, 0, false);
    }

    public void setStBaseInfo(DeviceBaseInfo baseInfo)
    {
        stBaseInfo = baseInfo;
    }

    /**
     * Only a set field is written, keeping tag 0 absent for a null base info.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stBaseInfo != null)
            jceoutputstream.write(stBaseInfo, 0);
    }

    static DeviceBaseInfo cache_stBaseInfo;
    public DeviceBaseInfo stBaseInfo;

    static 
    {
        cache_stBaseInfo = null;
    }
}
