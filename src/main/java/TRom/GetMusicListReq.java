/*
 * Describes a music request: an action type, a song list id, two paging values and two optional
 * structs, device base info and account info, encoded in JCE form at tags 0 through 5. writeTo
 * always emits the four numeric fields and emits the two structs only when they are set. readFrom
 * reads the same six tags in ascending order, each one optional, so numeric fields missing from
 * the stream keep their current values. The struct fields decode through static templates that the
 * first readFrom creates and every instance then shares. A new request defaults to the songlist
 * action from E_MUSIC_ACT_TYPE, id 0, page index 0 and page size 30.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMusicListReq extends JceStruct implements Cloneable
{

    public GetMusicListReq()
    {
        // The action type is kept as a plain int taken from the enum's value(), so the constructor
        // and the setter accept any int.
        eMusicActType = E_MUSIC_ACT_TYPE.E_MUSIC_GET_SONGLIST.value();
        iSongListId = 0L;
        iPageIndex = 0L;
        // Page size defaults to 30; a request built with the no-argument constructor and sent
        // unchanged carries 0 at tags 1 and 2 and 30 at tag 3.
        iPageSize = 30L;
        stBaseInfo = null;
        stRomAccountInfo = null;
    }

    /**
     * Every field comes from the arguments, so the defaults written first are replaced at once;
     * passing null for either struct leaves its tag out when encoding.
     */
    public GetMusicListReq(int actType, long songListId, long pageIndex, long pageSize, DeviceBaseInfo baseInfo, RomAccountInfo accountInfo)
    {
        eMusicActType = E_MUSIC_ACT_TYPE.E_MUSIC_GET_SONGLIST.value();
        iSongListId = 0L;
        iPageIndex = 0L;
        iPageSize = 30L;
        stBaseInfo = null;
        stRomAccountInfo = null;
        eMusicActType = actType;
        iSongListId = songListId;
        iPageIndex = pageIndex;
        iPageSize = pageSize;
        stBaseInfo = baseInfo;
        stRomAccountInfo = accountInfo;
    }

    public String className()
    {
        return "TRom.GetMusicListReq";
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

    /**
     * Fields print in tag order, each under its own name, nested structs included.
     */
    public void display(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.display(eMusicActType, "eMusicActType");
        jcedisplayer.display(iSongListId, "iSongListId");
        jcedisplayer.display(iPageIndex, "iPageIndex");
        jcedisplayer.display(iPageSize, "iPageSize");
        jcedisplayer.display(stBaseInfo, "stBaseInfo");
        jcedisplayer.display(stRomAccountInfo, "stRomAccountInfo");
    }

    /**
     * Each field but the last passes true, so separators fall only between fields.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(eMusicActType, true);
        jcedisplayer.displaySimple(iSongListId, true);
        jcedisplayer.displaySimple(iPageIndex, true);
        jcedisplayer.displaySimple(iPageSize, true);
        jcedisplayer.displaySimple(stBaseInfo, true);
        jcedisplayer.displaySimple(stRomAccountInfo, false);
    }

    /**
     * All six fields must compare equal through JceUtil, the two nested structs included.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            GetMusicListReq getmusiclistreq = (GetMusicListReq)obj;
            if(JceUtil.equals(eMusicActType, getmusiclistreq.eMusicActType) && JceUtil.equals(iSongListId, getmusiclistreq.iSongListId) && JceUtil.equals(iPageIndex, getmusiclistreq.iPageIndex) && JceUtil.equals(iPageSize, getmusiclistreq.iPageSize) && JceUtil.equals(stBaseInfo, getmusiclistreq.stBaseInfo) && JceUtil.equals(stRomAccountInfo, getmusiclistreq.stRomAccountInfo))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "TRom.GetMusicListReq";
    }

    public int getEMusicActType()
    {
        return eMusicActType;
    }

    public long getIPageIndex()
    {
        return iPageIndex;
    }

    public long getIPageSize()
    {
        return iPageSize;
    }

    public long getISongListId()
    {
        return iSongListId;
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo()
    {
        return stRomAccountInfo;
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

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each read gets the field's current value as its fallback; decoding into a fresh instance
        // with tag 3 missing leaves iPageSize at 30.
        eMusicActType = jceinputstream.read(eMusicActType, 0, false);
        iSongListId = jceinputstream.read(iSongListId, 1, false);
        iPageIndex = jceinputstream.read(iPageIndex, 2, false);
        iPageSize = jceinputstream.read(iPageSize, 3, false);
        // The templates are built only when first needed and reused afterwards; they only name the
        // struct type to decode for tags 4 and 5.
        if(cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        stBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stBaseInfo, 4, false);
        if(cache_stRomAccountInfo == null)
            cache_stRomAccountInfo = new RomAccountInfo();
        stRomAccountInfo = (RomAccountInfo)jceinputstream.read(cache_stRomAccountInfo, 5, false);
    }

    public void setEMusicActType(int actType)
    {
        eMusicActType = actType;
    }

    public void setIPageIndex(long pageIndex)
    {
        iPageIndex = pageIndex;
    }

    public void setIPageSize(long pageSize)
    {
        iPageSize = pageSize;
    }

    public void setISongListId(long songListId)
    {
        iSongListId = songListId;
    }

    public void setStBaseInfo(DeviceBaseInfo baseInfo)
    {
        stBaseInfo = baseInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo accountInfo)
    {
        stRomAccountInfo = accountInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Tags are written in ascending order from 0 to 5, matching readFrom; the int at tag 0 and
        // the longs at tags 1 to 3 are always present.
        jceoutputstream.write(eMusicActType, 0);
        jceoutputstream.write(iSongListId, 1);
        jceoutputstream.write(iPageIndex, 2);
        jceoutputstream.write(iPageSize, 3);
        if(stBaseInfo != null)
            jceoutputstream.write(stBaseInfo, 4);
        if(stRomAccountInfo != null)
            jceoutputstream.write(stRomAccountInfo, 5);
    }

    static int cache_eMusicActType;
    static DeviceBaseInfo cache_stBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    public int eMusicActType;
    public long iSongListId;
    public long iPageIndex;
    public long iPageSize;
    public DeviceBaseInfo stBaseInfo;
    public RomAccountInfo stRomAccountInfo;

    /**
     * Only resets the caches to their default values; readFrom fills the struct templates on first
     * use.
     */
    static 
    {
        cache_eMusicActType = 0;
        cache_stBaseInfo = null;
        cache_stRomAccountInfo = null;
    }
}
