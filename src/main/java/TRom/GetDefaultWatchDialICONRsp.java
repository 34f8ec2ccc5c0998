/*
 * Response struct with an int result code at tag 0 and a string-to-string map at tag 1. writeTo
 * always writes the code but writes the map only when it is non-null. readFrom reads both tags
 * back, using a shared static map prototype created on the first read to supply the map's key and
 * value types.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetDefaultWatchDialICONRsp extends JceStruct
    implements Cloneable
{

    public GetDefaultWatchDialICONRsp()
    {
        // iRet starts at 0 and mICON starts at null, so a fresh response writes only tag 0.
        iRet = 0;
        mICON = null;
    }

    public GetDefaultWatchDialICONRsp(int iRet, Map<String, String> mICON)
    {
        this.mICON = null;
        this.iRet = iRet;
        this.mICON = mICON;
    }

    public String className()
    {
        return "TRom.GetDefaultWatchDialICONRsp";
    }

    /**
     * The copy is shallow, so the clone shares the same map object as the original.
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
        _ds.display(iRet, "iRet");
        _ds.display(mICON, "mICON");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(mICON, false);
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return ret;
        GetDefaultWatchDialICONRsp t = (GetDefaultWatchDialICONRsp)o;
        ret = JceUtil.equals(iRet, t.iRet) && JceUtil.equals(mICON, t.mICON);
        return ret;
    }

    public String fullClassName()
    {
        return "TRom.GetDefaultWatchDialICONRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public Map<String, String> getMICON()
    {
        return mICON;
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
        // The current iRet is passed as the default, so a stream lacking tag 0 leaves it
        // unchanged; on a fresh object that value is 0.
        iRet = _is.read(iRet, 0, false);
        if(cache_mICON == null)
        {
            cache_mICON = new HashMap<String, String>();
            // The single entry with an empty key and an empty value tells the stream that both
            // keys and values are strings.
            cache_mICON.put("", "");
        }
        mICON = (Map<String, String>)_is.read(cache_mICON, 1, false);
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public void setMICON(Map<String, String> mICON)
    {
        this.mICON = mICON;
    }

    public void writeTo(JceOutputStream _os)
    {
        // The primitive code is written unconditionally; only the map is guarded by a null check.
        _os.write(iRet, 0);
        if(mICON != null)
            _os.write(mICON, 1);
    }

    static Map<String, String> cache_mICON;
    public int iRet;
    public Map<String, String> mICON;
}
