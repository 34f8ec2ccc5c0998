/*
 * Carries a music reply: a result code, a list of MusicSongListInfo, a list of MusicInfo, a total
 * count and the action type, at JCE tags 0 through 4. writeTo always emits the code, the total and
 * the action type but leaves out either list when it is null. readFrom reads the five tags in the
 * same order, all as optional. Each list is decoded with a static one-element template list, built
 * on the first readFrom and shared by all instances, whose element tells the stream the list's
 * type. All five fields take part in equals and in both display forms.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetMusicListRsp extends JceStruct implements Cloneable
{

    public GetMusicListRsp()
    {
        iRet = 0;
        vMusicList = null;
        vMusic = null;
        iTotal = 0L;
        eMusicActType = 0;
    }

    /**
     * Fields are set straight from the arguments, so null lists stay null and are later skipped by
     * writeTo.
     */
    public GetMusicListRsp(int ret, ArrayList<MusicSongListInfo> musicList, ArrayList<MusicInfo> music, long total, int actType)
    {
        iRet = 0;
        vMusicList = null;
        vMusic = null;
        iTotal = 0L;
        eMusicActType = 0;
        iRet = ret;
        vMusicList = musicList;
        vMusic = music;
        iTotal = total;
        eMusicActType = actType;
    }

    public String className()
    {
        return "TRom.GetMusicListRsp";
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
     * Fields print in tag order, iRet first, each under its own field name.
     */
    public void display(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.display(iRet, "iRet");
        jcedisplayer.display(vMusicList, "vMusicList");
        jcedisplayer.display(vMusic, "vMusic");
        jcedisplayer.display(iTotal, "iTotal");
        jcedisplayer.display(eMusicActType, "eMusicActType");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(builder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(vMusicList, true);
        jcedisplayer.displaySimple(vMusic, true);
        jcedisplayer.displaySimple(iTotal, true);
        jcedisplayer.displaySimple(eMusicActType, false);
    }

    /**
     * A match needs all five fields equal, the two lists included, each compared through JceUtil.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            GetMusicListRsp getmusiclistrsp = (GetMusicListRsp)obj;
            if(JceUtil.equals(iRet, getmusiclistrsp.iRet) && JceUtil.equals(vMusicList, getmusiclistrsp.vMusicList) && JceUtil.equals(vMusic, getmusiclistrsp.vMusic) && JceUtil.equals(iTotal, getmusiclistrsp.iTotal) && JceUtil.equals(eMusicActType, getmusiclistrsp.eMusicActType))
                return true;
        }
        return false;
    }

    public String fullClassName()
    {
        return "TRom.GetMusicListRsp";
    }

    public int getEMusicActType()
    {
        return eMusicActType;
    }

    public int getIRet()
    {
        return iRet;
    }

    public long getITotal()
    {
        return iTotal;
    }

    public ArrayList<MusicInfo> getVMusic()
    {
        return vMusic;
    }

    public ArrayList<MusicSongListInfo> getVMusicList()
    {
        return vMusicList;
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
     * The reads follow the tag numbers 0 to 4 that writeTo uses; the numeric reads pass the
     * current values as fallbacks, so a missing iTotal stays 0 on a new instance.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iRet = jceinputstream.read(iRet, 0, false);
        // The single default MusicSongListInfo in the template tells the stream how to decode each
        // element of tag 1.
        if(cache_vMusicList == null)
        {
            cache_vMusicList = new ArrayList<MusicSongListInfo>();
            MusicSongListInfo musicsonglistinfo = new MusicSongListInfo();
            cache_vMusicList.add(musicsonglistinfo);
        }
        vMusicList = (ArrayList)jceinputstream.read(cache_vMusicList, 1, false);
        // The same pattern applies to tag 2 with a MusicInfo element; the two caches are separate
        // because the lists hold different types.
        if(cache_vMusic == null)
        {
            cache_vMusic = new ArrayList<MusicInfo>();
            MusicInfo musicinfo = new MusicInfo();
            cache_vMusic.add(musicinfo);
        }
        vMusic = (ArrayList)jceinputstream.read(cache_vMusic, 2, false);
        iTotal = jceinputstream.read(iTotal, 3, false);
        eMusicActType = jceinputstream.read(eMusicActType, 4, false);
    }

    public void setEMusicActType(int actType)
    {
        eMusicActType = actType;
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    public void setITotal(long total)
    {
        iTotal = total;
    }

    public void setVMusic(ArrayList<MusicInfo> music)
    {
        vMusic = music;
    }

    public void setVMusicList(ArrayList<MusicSongListInfo> musicList)
    {
        vMusicList = musicList;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // iRet, iTotal and eMusicActType are primitives and always written; only the lists can be
        // absent from the output.
        jceoutputstream.write(iRet, 0);
        if(vMusicList != null)
            jceoutputstream.write(vMusicList, 1);
        if(vMusic != null)
            jceoutputstream.write(vMusic, 2);
        jceoutputstream.write(iTotal, 3);
        jceoutputstream.write(eMusicActType, 4);
    }

    static int cache_eMusicActType;
    static ArrayList<MusicSongListInfo> cache_vMusicList;
    static ArrayList<MusicInfo> cache_vMusic;
    public int iRet;
    public ArrayList<MusicSongListInfo> vMusicList;
    public ArrayList<MusicInfo> vMusic;
    public long iTotal;
    public int eMusicActType;

    /**
     * Sets only the two list caches, which readFrom fills on first use.
     */
    static 
    {
        cache_vMusicList = null;
        cache_vMusic = null;
    }
}
