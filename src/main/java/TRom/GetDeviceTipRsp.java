/*
 * Holds a reply made of a list of DeviceTip entries and an int result code, and converts it to and
 * from the tagged JCE wire format. writeTo puts vList at tag 0 and iRet at tag 1, and readFrom
 * reads the same tags in the same order, so the two methods must change together. The static
 * cache_vList is built by the first readFrom and then shared by every instance as the template for
 * decoding. equals compares both fields, and the display methods print them for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDeviceTipRsp extends JceStruct implements Cloneable
{

    public GetDeviceTipRsp()
    {
        vList = null;
        iRet = 0;
    }

    /**
     * Both fields come from the arguments; a null list is stored as given and later left out of
     * the encoded form by writeTo.
     */
    public GetDeviceTipRsp(ArrayList<DeviceTip> list, int ret)
    {
        vList = null;
        iRet = 0;
        vList = list;
        iRet = ret;
    }

    public String className()
    {
        return "TRom.GetDeviceTipRsp";
    }

    /**
     * super.clone cannot throw here because the class implements Cloneable; the assert marks that
     * path, and null would be returned if it were reached with assertions off.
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
        jcedisplayer.display(vList, "vList");
        jcedisplayer.display(iRet, "iRet");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(vList, true);
        jcedisplayer.displaySimple(iRet, false);
    }

    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            GetDeviceTipRsp getdevicetiprsp = (GetDeviceTipRsp)obj;
            if(JceUtil.equals(vList, getdevicetiprsp.vList) && JceUtil.equals(iRet, getdevicetiprsp.iRet))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "TRom.GetDeviceTipRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public ArrayList<DeviceTip> getVList()
    {
        return vList;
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
     * The one-element template list tells the stream to decode tag 0 as a list of DeviceTip; both
     * tags are read as optional, so a message without them does not fail.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_vList == null)
        {
            cache_vList = new ArrayList<DeviceTip>();
            DeviceTip devicetip = new DeviceTip();
            cache_vList.add(devicetip);
        }
        vList = (ArrayList)jceinputstream.read(cache_vList, 0, false);
        iRet = jceinputstream.read(iRet, 1, false);
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    public void setVList(ArrayList<DeviceTip> list)
    {
        vList = list;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null list is skipped, which leaves tag 0 out of the output; readFrom accepts that
        // because the tag is optional.
        if(vList != null)
            jceoutputstream.write(vList, 0);
        jceoutputstream.write(iRet, 1);
    }

    static ArrayList<DeviceTip> cache_vList;
    public ArrayList<DeviceTip> vList;
    public int iRet;

    static 
    {
        cache_vList = null;
    }
}
