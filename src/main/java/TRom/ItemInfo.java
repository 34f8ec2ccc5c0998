/*
 * Describes one item by three text fields and a numeric id, and serializes them in the JCE tagged
 * format. writeTo writes the strings under tags 0 to 2, skipping any that are null, and always
 * writes the id under tag 3. readFrom reads those tags back in the same order. The id is the only
 * field the decoder reads as required, so encoded data lacking tag 3 is rejected while missing
 * strings are tolerated. display renders each field with its name, while displaySimple renders
 * only the values.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ItemInfo extends JceStruct implements Cloneable {

    /**
     * Strings start empty rather than null, so a fresh instance writes all four tags; setting one
     * to null drops its tag from the output.
     */
    public String sItemUrl = "";
    public String sItemIconUrl = "";
    public String sItemName = "";
    public int iItemId = 0;

    public ItemInfo() {
    }

    public ItemInfo(String sItemUrl, String sItemIconUrl, String sItemName, int iItemId) {
        this.sItemUrl = sItemUrl;
        this.sItemIconUrl = sItemIconUrl;
        this.sItemName = sItemName;
        this.iItemId = iItemId;
    }

    public String className() {
        return "TRom.ItemInfo";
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
        _jd.display(this.sItemUrl, "sItemUrl");
        _jd.display(this.sItemIconUrl, "sItemIconUrl");
        _jd.display(this.sItemName, "sItemName");
        _jd.display(this.iItemId, "iItemId");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.sItemUrl, true);
        _jd.displaySimple(this.sItemIconUrl, true);
        _jd.displaySimple(this.sItemName, true);
        // The flag is true for every field except the last one, here the id.
        _jd.displaySimple(this.iItemId, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        ItemInfo t = (ItemInfo) o;
        return JceUtil.equals(this.sItemUrl, t.sItemUrl)
                && JceUtil.equals(this.sItemIconUrl, t.sItemIconUrl)
                && JceUtil.equals(this.sItemName, t.sItemName)
                && JceUtil.equals(this.iItemId, t.iItemId);
    }

    public String fullClassName() {
        return "TRom.ItemInfo";
    }

    public int getIItemId() {
        return iItemId;
    }

    public String getSItemIconUrl() {
        return sItemIconUrl;
    }

    public String getSItemName() {
        return sItemName;
    }

    public String getSItemUrl() {
        return sItemUrl;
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
        // Tag numbers here must match those in writeTo; changing one on either side breaks
        // decoding of already encoded data.
        this.sItemUrl = _is.readString(0, false);
        this.sItemIconUrl = _is.readString(1, false);
        this.sItemName = _is.readString(2, false);
        this.iItemId = _is.read(this.iItemId, 3, true);
    }

    public void setIItemId(int iItemId) {
        this.iItemId = iItemId;
    }

    public void setSItemIconUrl(String sItemIconUrl) {
        this.sItemIconUrl = sItemIconUrl;
    }

    public void setSItemName(String sItemName) {
        this.sItemName = sItemName;
    }

    public void setSItemUrl(String sItemUrl) {
        this.sItemUrl = sItemUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.sItemUrl != null) {
            _os.write(this.sItemUrl, 0);
        }
        if (this.sItemIconUrl != null) {
            _os.write(this.sItemIconUrl, 1);
        }
        if (this.sItemName != null) {
            _os.write(this.sItemName, 2);
        }
        // Written unconditionally, which keeps tag 3 present for the required read in readFrom.
        _os.write(this.iItemId, 3);
    }
}
