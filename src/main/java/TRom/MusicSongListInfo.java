/*
 * Describes a song list by a long id, a name and a nested image struct for its cover, encoded in
 * the JCE tagged format under tags 0, 1 and 2. writeTo always writes the id, and writes the name
 * and cover only when they are non-null. readFrom decodes the cover through a static MusicImg
 * prototype that is created once and shared by all instances. The cover is written as a whole
 * nested struct, so its own writeTo and readFrom run inside this one's.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicSongListInfo extends JceStruct implements Cloneable {

    public long iSongListId = 0;
    public String name = "";
    /**
     * Typed as MusicImg, so tag 2 carries a nested struct rather than a plain string; null leaves
     * tag 2 out of the output.
     */
    public MusicImg sCoverImgURL = null;

    public MusicSongListInfo() {
    }

    public MusicSongListInfo(long iSongListId, String name, MusicImg sCoverImgURL) {
        this.iSongListId = iSongListId;
        this.name = name;
        this.sCoverImgURL = sCoverImgURL;
    }

    public String className() {
        return "TRom.MusicSongListInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.iSongListId, "iSongListId");
        _jd.display(this.name, "name");
        _jd.display(this.sCoverImgURL, "sCoverImgURL");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.iSongListId, true);
        _jd.displaySimple(this.name, true);
        _jd.displaySimple(this.sCoverImgURL, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MusicSongListInfo t = (MusicSongListInfo) o;
        return JceUtil.equals(this.iSongListId, t.iSongListId)
                && JceUtil.equals(this.name, t.name)
                && JceUtil.equals(this.sCoverImgURL, t.sCoverImgURL);
    }

    public String fullClassName() {
        return "TRom.MusicSongListInfo";
    }

    public long getISongListId() {
        return iSongListId;
    }

    public String getName() {
        return name;
    }

    public MusicImg getSCoverImgURL() {
        return sCoverImgURL;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing the current id as the default keeps it when tag 0 is absent, for example 0 on a
        // fresh instance.
        this.iSongListId = _is.read(this.iSongListId, 0, false);
        this.name = _is.readString(1, false);
        // Built lazily on the first decode; only its type matters to the stream, so one shared
        // copy serves every call.
        if (null == cache_sCoverImgURL) {
            cache_sCoverImgURL = new MusicImg();
        }
        this.sCoverImgURL = (MusicImg) _is.read(cache_sCoverImgURL, 2, false);
    }

    public void setISongListId(long iSongListId) {
        this.iSongListId = iSongListId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSCoverImgURL(MusicImg sCoverImgURL) {
        this.sCoverImgURL = sCoverImgURL;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iSongListId, 0);
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.sCoverImgURL != null) {
            _os.write(this.sCoverImgURL, 2);
        }
    }

    /**
     * Static and package-visible, so all instances share this one prototype.
     */
    static MusicImg cache_sCoverImgURL;
}
