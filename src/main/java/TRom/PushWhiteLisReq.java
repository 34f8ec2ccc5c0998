/*
 * Bundles a DeviceBaseInfo, a UserAuthInfo and a list of SettingInfo entries into one JCE struct
 * under tags 0, 1 and 2. writeTo skips any null member. readFrom decodes each tag as optional,
 * using prototype objects that tell the stream which type to build. Those prototypes live in
 * static fields shared by all instances; they are created on the first readFrom call and reused
 * after that.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushWhiteLisReq extends JceStruct implements Cloneable
{
    /**
     * All members start null, so a default instance writes no tags until they are set.
     */
    public PushWhiteLisReq()
    {
        stBaseInfo = null;
        stAuthInfo = null;
        vList = null;
    }

    public PushWhiteLisReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, ArrayList<SettingInfo> vList)
    {
        this.stBaseInfo = null;
        this.stAuthInfo = null;
        this.vList = null;
        this.stBaseInfo = stBaseInfo;
        this.stAuthInfo = stAuthInfo;
        this.vList = vList;
    }

    public String className()
    {
        return "TRom.PushWhiteLisReq";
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
        jcedisplayer.display(stAuthInfo, "stAuthInfo");
        jcedisplayer.display(vList, "vList");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(stBaseInfo, true);
        jcedisplayer.displaySimple(stAuthInfo, true);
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
            PushWhiteLisReq pushwhitelisreq = (PushWhiteLisReq)obj;
            // Members are compared through JceUtil.equals and the first mismatch returns false;
            // the cast requires a PushWhiteLisReq or null.
            if(!JceUtil.equals(stBaseInfo, pushwhitelisreq.stBaseInfo) || !JceUtil.equals(stAuthInfo, pushwhitelisreq.stAuthInfo) || !JceUtil.equals(vList, pushwhitelisreq.vList))
                return false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.PushWhiteLisReq";
    }

    public UserAuthInfo getStAuthInfo()
    {
        return stAuthInfo;
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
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
        // The prototype is built once and reused by every later readFrom on any instance; the
        // stream uses it to learn the struct type for tag 0.
        if(cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        stBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stBaseInfo, 0, false);
        if(cache_stAuthInfo == null)
            cache_stAuthInfo = new UserAuthInfo();
        stAuthInfo = (UserAuthInfo)jceinputstream.read(cache_stAuthInfo, 1, false);
        // The list prototype holds one SettingInfo, so the stream knows which element type to
        // decode for each entry of tag 2.
        if(cache_vList == null)
        {
            cache_vList = new ArrayList<SettingInfo>();
            SettingInfo settinginfo = new SettingInfo();
            cache_vList.add(settinginfo);
        }
        vList = (ArrayList)jceinputstream.read(cache_vList, 2, false);
    }

    public void setStAuthInfo(UserAuthInfo stAuthInfo)
    {
        this.stAuthInfo = stAuthInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public void setVList(ArrayList<SettingInfo> vList)
    {
        this.vList = vList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Each member is written only when non-null, so readFrom must treat all three tags as
        // optional, as it does.
        if(stBaseInfo != null)
            jceoutputstream.write(stBaseInfo, 0);
        if(stAuthInfo != null)
            jceoutputstream.write(stAuthInfo, 1);
        if(vList != null)
            jceoutputstream.write(vList, 2);
    }

    /**
     * Type prototypes for readFrom, shared by all instances and filled in lazily on first use.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<SettingInfo> cache_vList;
    public DeviceBaseInfo stBaseInfo;
    public UserAuthInfo stAuthInfo;
    public ArrayList<SettingInfo> vList;
}
