/*
 * Wraps a single image address string and converts it to and from the JCE tagged format under tag
 * 0. writeTo omits the tag when the string is null, and readFrom reads it back as an optional
 * string. The song-list struct below uses it as its nested cover field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicImg extends JceStruct implements Cloneable {

    /**
     * Starts as an empty string, so a fresh instance still emits tag 0.
     */
    public String sImgURL = "";

    public MusicImg() {
    }

    public MusicImg(String sImgURL) {
        this.sImgURL = sImgURL;
    }

    public String className() {
        return "TRom.MusicImg";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.sImgURL, "sImgURL");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.sImgURL, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MusicImg t = (MusicImg) o;
        return JceUtil.equals(this.sImgURL, t.sImgURL);
    }

    public String fullClassName() {
        return "TRom.MusicImg";
    }

    public String getSImgURL() {
        return sImgURL;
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
        // Reads tag 0 as optional, matching the conditional write in writeTo.
        this.sImgURL = _is.readString(0, false);
    }

    public void setSImgURL(String sImgURL) {
        this.sImgURL = sImgURL;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.sImgURL != null) {
            _os.write(this.sImgURL, 0);
        }
    }
}
