/*
 * Holds one string, sUrl, as a reply and maps it to tag 0 of the JCE wire format. The field starts
 * as an empty string, writeTo skips it when it is null, and readFrom reads it back as an optional
 * string. Because a string needs no type template, this class keeps no static cache.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMoreInfoRsp extends JceStruct implements Cloneable
{

    public GetMoreInfoRsp()
    {
        sUrl = "";
    }

    /**
     * A null argument is stored as given and then omitted when encoding.
     */
    public GetMoreInfoRsp(String url)
    {
        sUrl = "";
        sUrl = url;
    }

    public String className()
    {
        return "TRom.GetMoreInfoRsp";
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
        jcedisplayer.display(sUrl, "sUrl");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(sUrl, false);
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        else
            return JceUtil.equals(sUrl, ((GetMoreInfoRsp)obj).sUrl);
    }

    public String fullClassName()
    {
        return "TRom.GetMoreInfoRsp";
    }

    public String getSUrl()
    {
        return sUrl;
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
     * Unlike the int reads in the other messages, no fallback value is passed, so the result
     * depends only on the stream.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sUrl = jceinputstream.readString(0, false);
    }

    public void setSUrl(String url)
    {
        sUrl = url;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null is skipped to leave tag 0 out, while an empty string is still written.
        if(sUrl != null)
            jceoutputstream.write(sUrl, 0);
    }

    public String sUrl;
}
