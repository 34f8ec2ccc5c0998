/*
 * Request struct carrying a device info struct at tag 0 and a list of package names at tag 1.
 * writeTo skips any null field. readFrom decodes each tag using a shared static prototype built on
 * the first read, so the two methods must agree on tag numbers and types.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDefaultWatchDialICONReq extends JceStruct
    implements Cloneable
{

    public GetDefaultWatchDialICONReq()
    {
        // Both fields start null, so a request built this way writes no tags at all until they are
        // set.
        stBaseInfo = null;
        vPkgNameList = null;
    }

    public GetDefaultWatchDialICONReq(DeviceBaseInfo stBaseInfo, ArrayList<String> vPkgNameList)
    {
        this.stBaseInfo = null;
        this.vPkgNameList = null;
        this.stBaseInfo = stBaseInfo;
        this.vPkgNameList = vPkgNameList;
    }

    public String className()
    {
        return "TRom.GetDefaultWatchDialICONReq";
    }

    /**
     * The copy is shallow: the clone and the original share the same DeviceBaseInfo and list
     * objects, so changing one's list also changes the other's.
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
        _ds.display(stBaseInfo, "stBaseInfo");
        _ds.display(vPkgNameList, "vPkgNameList");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, true);
        _ds.displaySimple(vPkgNameList, false);
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return ret;
        GetDefaultWatchDialICONReq t = (GetDefaultWatchDialICONReq)o;
        ret = JceUtil.equals(stBaseInfo, t.stBaseInfo) && JceUtil.equals(vPkgNameList, t.vPkgNameList);
        return ret;
    }

    public String fullClassName()
    {
        return "TRom.GetDefaultWatchDialICONReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public ArrayList<String> getVPkgNameList()
    {
        return vPkgNameList;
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
        // The prototypes are static and shared by every instance. They are created once, on the
        // first read, and only tell the stream what type to decode.
        if(cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        stBaseInfo = (DeviceBaseInfo)_is.read(cache_stBaseInfo, 0, false);
        if(cache_vPkgNameList == null)
        {
            cache_vPkgNameList = new ArrayList<String>();
            // The single empty string gives the stream a sample element, which tells it that the
            // list holds strings.
            cache_vPkgNameList.add("");
        }
        // The cast is unchecked because the stream returns Object; the list prototype is what
        // makes the elements strings.
        vPkgNameList = (ArrayList<String>)_is.read(cache_vPkgNameList, 1, false);
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public void setVPkgNameList(ArrayList<String> vPkgNameList)
    {
        this.vPkgNameList = vPkgNameList;
    }

    public void writeTo(JceOutputStream _os)
    {
        // The tags here must match readFrom: 0 for the device info and 1 for the list.
        if(stBaseInfo != null)
            _os.write(stBaseInfo, 0);
        if(vPkgNameList != null)
            _os.write(vPkgNameList, 1);
    }

    static DeviceBaseInfo cache_stBaseInfo;
    static ArrayList<String> cache_vPkgNameList;
    public DeviceBaseInfo stBaseInfo;
    public ArrayList<String> vPkgNameList;
}
