/*
 * Carries an int result code and a list of SettingInfo entries as JCE tags 0 and 1. writeTo always
 * emits the code and emits the list only when it is non-null. readFrom reads both as optional and
 * decodes the list through a static prototype shared across instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushWhiteLisRsp extends JceStruct implements Cloneable
{
    public PushWhiteLisRsp()
    {
        iRet = 0;
        vList = null;
    }

    /**
     * A null list is allowed and makes writeTo omit tag 1.
     */
    public PushWhiteLisRsp(int iRet, ArrayList<SettingInfo> vList)
    {
        this.iRet = 0;
        this.vList = null;
        this.iRet = iRet;
        this.vList = vList;
    }

    public String className()
    {
        return "TRom.PushWhiteLisRsp";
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
        jcedisplayer.display(iRet, "iRet");
        jcedisplayer.display(vList, "vList");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(vList, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = true;
        if(obj == null)
        {
            flag = false;
        } else
        {
            PushWhiteLisRsp pushwhitelisrsp = (PushWhiteLisRsp)obj;
            // Both the code and the list must match for true; the cast expects a PushWhiteLisRsp
            // or null.
            if(!JceUtil.equals(iRet, pushwhitelisrsp.iRet) || !JceUtil.equals(vList, pushwhitelisrsp.vList))
                return false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PushWhiteLisRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public ArrayList<SettingInfo> getVList()
    {
        return vList;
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
        // The current iRet is passed as the fallback, so a stream without tag 0 leaves it
        // unchanged.
        iRet = jceinputstream.read(iRet, 0, false);
        // The prototype list is created on the first read and reused afterwards; its single
        // SettingInfo tells the stream the element type.
        if(cache_vList == null)
        {
            cache_vList = new ArrayList<SettingInfo>();
            SettingInfo settinginfo = new SettingInfo();
            cache_vList.add(settinginfo);
        }
        vList = (ArrayList)jceinputstream.read(cache_vList, 1, false);
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public void setVList(ArrayList<SettingInfo> vList)
    {
        this.vList = vList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // iRet is written even when it is 0, so tag 0 is present in every encoded response.
        jceoutputstream.write(iRet, 0);
        if(vList != null)
            jceoutputstream.write(vList, 1);
    }

    static ArrayList<SettingInfo> cache_vList;
    public int iRet;
    public ArrayList<SettingInfo> vList;
}
