/*
 * Represents one song entry made of a name, a singer, two long numbers and an address string,
 * serialized in the JCE tagged format with tags 0 to 4 in field order. writeTo always writes the
 * two longs, and writes each string only when it is non-null. readFrom reads all five tags as
 * optional. It passes the current long values as defaults, so a missing numeric tag keeps what the
 * field held. equals compares all five fields through JceUtil, and both display methods render
 * them in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MusicInfo extends JceStruct implements Cloneable {

    public String sMusicName = "";
    public String sSinger = "";
    /**
     * Declared long, so writeTo and readFrom pick the long overloads; switching this to int would
     * change which overloads run and how the value is encoded.
     */
    public long iFileSize = 0;
    public long iMusiceId = 0;
    public String sMusicURL = "";

    public MusicInfo() {
    }

    public MusicInfo(String sMusicName, String sSinger, long iFileSize, long iMusiceId, String sMusicURL) {
        this.sMusicName = sMusicName;
        this.sSinger = sSinger;
        this.iFileSize = iFileSize;
        this.iMusiceId = iMusiceId;
        this.sMusicURL = sMusicURL;
    }

    public String className() {
        return "TRom.MusicInfo";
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
        _jd.display(this.sMusicName, "sMusicName");
        _jd.display(this.sSinger, "sSinger");
        _jd.display(this.iFileSize, "iFileSize");
        _jd.display(this.iMusiceId, "iMusiceId");
        _jd.display(this.sMusicURL, "sMusicURL");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.sMusicName, true);
        _jd.displaySimple(this.sSinger, true);
        _jd.displaySimple(this.iFileSize, true);
        _jd.displaySimple(this.iMusiceId, true);
        // Only the last value passes false to displaySimple; every earlier one passes true.
        _jd.displaySimple(this.sMusicURL, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MusicInfo t = (MusicInfo) o;
        return JceUtil.equals(this.sMusicName, t.sMusicName)
                && JceUtil.equals(this.sSinger, t.sSinger)
                && JceUtil.equals(this.iFileSize, t.iFileSize)
                && JceUtil.equals(this.iMusiceId, t.iMusiceId)
                && JceUtil.equals(this.sMusicURL, t.sMusicURL);
    }

    public String fullClassName() {
        return "TRom.MusicInfo";
    }

    public long getIFileSize() {
        return iFileSize;
    }

    public long getIMusiceId() {
        return iMusiceId;
    }

    public String getSMusicName() {
        return sMusicName;
    }

    public String getSMusicURL() {
        return sMusicURL;
    }

    public String getSSinger() {
        return sSinger;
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
        // Tags are read in the same ascending order in which writeTo emits them.
        this.sMusicName = _is.readString(0, false);
        this.sSinger = _is.readString(1, false);
        // The field's current value is the default, so if tag 2 is absent a prior value such as
        // 4096 stays in place rather than resetting to 0.
        this.iFileSize = _is.read(this.iFileSize, 2, false);
        this.iMusiceId = _is.read(this.iMusiceId, 3, false);
        this.sMusicURL = _is.readString(4, false);
    }

    public void setIFileSize(long iFileSize) {
        this.iFileSize = iFileSize;
    }

    public void setIMusiceId(long iMusiceId) {
        this.iMusiceId = iMusiceId;
    }

    public void setSMusicName(String sMusicName) {
        this.sMusicName = sMusicName;
    }

    public void setSMusicURL(String sMusicURL) {
        this.sMusicURL = sMusicURL;
    }

    public void setSSinger(String sSinger) {
        this.sSinger = sSinger;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.sMusicName != null) {
            _os.write(this.sMusicName, 0);
        }
        if (this.sSinger != null) {
            _os.write(this.sSinger, 1);
        }
        // Longs have no null state, so tags 2 and 3 are always present in the output, even when 0.
        _os.write(this.iFileSize, 2);
        _os.write(this.iMusiceId, 3);
        if (this.sMusicURL != null) {
            _os.write(this.sMusicURL, 4);
        }
    }
}
