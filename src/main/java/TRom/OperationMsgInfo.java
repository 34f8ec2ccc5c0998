/*
 * Represents a message made of a long id, a title, body text, an icon address and two long
 * timestamps, encoded in the JCE tagged format under tags 0 to 5 in field order. writeTo always
 * writes the three longs, and writes each of the three strings only when it is non-null. readFrom
 * reads every tag as optional in the same order and keeps a long field's current value when its
 * tag is absent. equals requires all six fields to match, and the display methods list them in
 * declaration order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OperationMsgInfo extends JceStruct implements Cloneable {

    public long lMsgID = 0;
    /**
     * Encoded by tag number 1, not by name, so renaming the field leaves the binary form
     * unchanged; only the display label text would differ.
     */
    public String sTtitle = "";
    public String sContent = "";
    public String sIconUrl = "";
    /**
     * Both timestamps are plain longs that default to 0; no unit or ordering between them is
     * enforced in this class.
     */
    public long lBeginTimestamp = 0;
    public long lEndTimestamp = 0;

    public OperationMsgInfo() {
    }

    public OperationMsgInfo(long lMsgID, String sTtitle, String sContent, String sIconUrl, long lBeginTimestamp, long lEndTimestamp) {
        this.lMsgID = lMsgID;
        this.sTtitle = sTtitle;
        this.sContent = sContent;
        this.sIconUrl = sIconUrl;
        this.lBeginTimestamp = lBeginTimestamp;
        this.lEndTimestamp = lEndTimestamp;
    }

    public String className() {
        return "TRom.OperationMsgInfo";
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
        _jd.display(this.lMsgID, "lMsgID");
        _jd.display(this.sTtitle, "sTtitle");
        _jd.display(this.sContent, "sContent");
        _jd.display(this.sIconUrl, "sIconUrl");
        _jd.display(this.lBeginTimestamp, "lBeginTimestamp");
        _jd.display(this.lEndTimestamp, "lEndTimestamp");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.lMsgID, true);
        _jd.displaySimple(this.sTtitle, true);
        _jd.displaySimple(this.sContent, true);
        _jd.displaySimple(this.sIconUrl, true);
        _jd.displaySimple(this.lBeginTimestamp, true);
        // false marks the last value, and true marks each earlier one.
        _jd.displaySimple(this.lEndTimestamp, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        OperationMsgInfo t = (OperationMsgInfo) o;
        return JceUtil.equals(this.lMsgID, t.lMsgID)
                && JceUtil.equals(this.sTtitle, t.sTtitle)
                && JceUtil.equals(this.sContent, t.sContent)
                && JceUtil.equals(this.sIconUrl, t.sIconUrl)
                && JceUtil.equals(this.lBeginTimestamp, t.lBeginTimestamp)
                && JceUtil.equals(this.lEndTimestamp, t.lEndTimestamp);
    }

    public String fullClassName() {
        return "TRom.OperationMsgInfo";
    }

    public long getLBeginTimestamp() {
        return lBeginTimestamp;
    }

    public long getLEndTimestamp() {
        return lEndTimestamp;
    }

    public long getLMsgID() {
        return lMsgID;
    }

    public String getSContent() {
        return sContent;
    }

    public String getSIconUrl() {
        return sIconUrl;
    }

    public String getSTtitle() {
        return sTtitle;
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
        // Each long read passes the field itself as the default; for example, an absent tag 5
        // leaves lEndTimestamp at 0 on a fresh instance.
        this.lMsgID = _is.read(this.lMsgID, 0, false);
        this.sTtitle = _is.readString(1, false);
        this.sContent = _is.readString(2, false);
        this.sIconUrl = _is.readString(3, false);
        this.lBeginTimestamp = _is.read(this.lBeginTimestamp, 4, false);
        this.lEndTimestamp = _is.read(this.lEndTimestamp, 5, false);
    }

    public void setLBeginTimestamp(long lBeginTimestamp) {
        this.lBeginTimestamp = lBeginTimestamp;
    }

    public void setLEndTimestamp(long lEndTimestamp) {
        this.lEndTimestamp = lEndTimestamp;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public void setSIconUrl(String sIconUrl) {
        this.sIconUrl = sIconUrl;
    }

    public void setSTtitle(String sTtitle) {
        this.sTtitle = sTtitle;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must stay in ascending order matching readFrom; the long tags 0, 4 and 5 are
        // written unconditionally.
        _os.write(this.lMsgID, 0);
        // A null string drops its tag, and readFrom tolerates that because it reads every tag as
        // optional.
        if (this.sTtitle != null) {
            _os.write(this.sTtitle, 1);
        }
        if (this.sContent != null) {
            _os.write(this.sContent, 2);
        }
        if (this.sIconUrl != null) {
            _os.write(this.sIconUrl, 3);
        }
        _os.write(this.lBeginTimestamp, 4);
        _os.write(this.lEndTimestamp, 5);
    }
}
