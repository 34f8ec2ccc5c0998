/*
 * Holds the detail record of one watch dial and converts it to and from the JCE tagged binary
 * format. The record has a base-info struct, two string lists for pictures and tags, a version
 * name, a description, a score, an author, a download count and an update time. writeTo emits each
 * field under a fixed tag from 0 to 8 and readFrom reads the same tags back, so any change to a
 * tag number must be made in both methods. The static cache_ fields are shared by every instance
 * and built on the first readFrom. display and displaySimple print the same nine fields in tag
 * order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchDialDetail
        extends JceStruct
        implements Cloneable {

    /**
     * Shared by all instances and created once, on the first readFrom; each is passed to
     * stream.read as the template for the type to decode at tags 0, 1 and 3.
     */
    static WatchDialBaseInfo cache_stDialBase;
    static ArrayList<String> cache_vPicUrls;
    static ArrayList<String> cache_vTags;


    /**
     * String list at tag 1. It is null by default, and writeTo then leaves tag 1 out.
     */
    public ArrayList<String> vPicUrls = null;


    public WatchDialDetail() {
    }


    /**
     * Assigns every field directly. The lists and the base info are kept by reference, so later
     * changes to the caller's lists show through this object.
     */
    public WatchDialDetail(WatchDialBaseInfo stDialBase, ArrayList<String> vPicUrls, String sVerName, ArrayList<String> vTags, String sDesc, int iScore, String sDevAuthor, int iDownloadNum, int iUpdateTime) {
        this.stDialBase = stDialBase;
        this.vPicUrls = vPicUrls;
        this.sVerName = sVerName;
        this.vTags = vTags;
        this.sDesc = sDesc;
        this.iScore = iScore;
        this.sDevAuthor = sDevAuthor;
        this.iDownloadNum = iDownloadNum;
        this.iUpdateTime = iUpdateTime;
    }

    public String className() {
        return "TRom.WatchDialDetail";
    }


    /**
     * Object.clone gives a shallow copy, so the copy shares stDialBase and both lists with the
     * original. The catch only trips an assertion, when assertions are enabled, and leaves the
     * result null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            Object cloned = super.clone();
            o = cloned;
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }


    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.stDialBase, "stDialBase");
        displayer.display(this.vPicUrls, "vPicUrls");
        displayer.display(this.sVerName, "sVerName");
        displayer.display(this.vTags, "vTags");
        displayer.display(this.sDesc, "sDesc");
        displayer.display(this.iScore, "iScore");
        displayer.display(this.sDevAuthor, "sDevAuthor");
        displayer.display(this.iDownloadNum, "iDownloadNum");
        displayer.display(this.iUpdateTime, "iUpdateTime");
    }


    /**
     * The flag is true for every field except the last one, iUpdateTime, so the separator flag is
     * off only after the final field.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.stDialBase, true);
        displayer.displaySimple(this.vPicUrls, true);
        displayer.displaySimple(this.sVerName, true);
        displayer.displaySimple(this.vTags, true);
        displayer.displaySimple(this.sDesc, true);
        displayer.displaySimple(this.iScore, true);
        displayer.displaySimple(this.sDevAuthor, true);
        displayer.displaySimple(this.iDownloadNum, true);
        displayer.displaySimple(this.iUpdateTime, false);
    }


    /**
     * Null gives false. Otherwise all nine fields are compared through JceUtil.equals in tag
     * order, and the && chain stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == null) {
            result = false;
        } else {
            WatchDialDetail detail = (WatchDialDetail) o;
            if ((JceUtil.equals(this.stDialBase, detail.stDialBase)) && (JceUtil.equals(this.vPicUrls, detail.vPicUrls)) && (JceUtil.equals(this.sVerName, detail.sVerName)) && (JceUtil.equals(this.vTags, detail.vTags)) && (JceUtil.equals(this.sDesc, detail.sDesc)) && (JceUtil.equals(this.iScore, detail.iScore)) && (JceUtil.equals(this.sDevAuthor, detail.sDevAuthor)) && (JceUtil.equals(this.iDownloadNum, detail.iDownloadNum)) && (JceUtil.equals(this.iUpdateTime, detail.iUpdateTime))) {
                result = true;
            } else {
                result = false;
            }

        }

        return result;
    }

    public String fullClassName() {
        return "TRom.WatchDialDetail";
    }


    public int getIDownloadNum() {
        return this.iDownloadNum;
    }


    public int getIScore() {
        return this.iScore;
    }


    public int getIUpdateTime() {
        return this.iUpdateTime;
    }


    public String getSDesc() {
        return this.sDesc;
    }


    public String getSDevAuthor() {
        return this.sDevAuthor;
    }


    public String getSVerName() {
        return this.sVerName;
    }


    public WatchDialBaseInfo getStDialBase() {
        return this.stDialBase;
    }


    public ArrayList<String> getVPicUrls() {
        return this.vPicUrls;
    }


    public ArrayList<String> getVTags() {
        return this.vTags;
    }


    /**
     * Builds and throws an exception only to print its stack trace, then returns 0. Every instance
     * therefore hashes to 0, which stays consistent with equals.
     */
    @Override
    public int hashCode() {
        int i;
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }


    /**
     * Reads tags 0 to 8 in the same order that writeTo writes them, and none of them is required.
     * Each int field passes its current value as the default, which the stream returns when that
     * tag is absent.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_stDialBase == null) {
            cache_stDialBase = new WatchDialBaseInfo();
        }
        this.stDialBase = (WatchDialBaseInfo) stream.read(cache_stDialBase, 0, false);
        // A one-element list holding an empty string tells the stream that the list's elements are
        // strings. vTags uses the same pattern at tag 3.
        if (cache_vPicUrls == null) {
            cache_vPicUrls = new ArrayList();
            cache_vPicUrls.add("");
        }
        this.vPicUrls = ((ArrayList) stream.read(cache_vPicUrls, 1, false));
        this.sVerName = stream.readString(2, false);
        if (cache_vTags == null) {
            cache_vTags = new ArrayList();
            cache_vTags.add("");
        }
        this.vTags = ((ArrayList) stream.read(cache_vTags, 3, false));
        this.sDesc = stream.readString(4, false);
        this.iScore = stream.read(this.iScore, 5, false);
        this.sDevAuthor = stream.readString(6, false);
        this.iDownloadNum = stream.read(this.iDownloadNum, 7, false);
        this.iUpdateTime = stream.read(this.iUpdateTime, 8, false);
    }


    public void setIDownloadNum(int iDownloadNum) {
        this.iDownloadNum = iDownloadNum;
    }


    public void setIScore(int iScore) {
        this.iScore = iScore;
    }


    public void setIUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }


    public void setSDesc(String sDesc) {
        this.sDesc = sDesc;
    }


    public void setSDevAuthor(String sDevAuthor) {
        this.sDevAuthor = sDevAuthor;
    }


    public void setSVerName(String sVerName) {
        this.sVerName = sVerName;
    }


    public void setStDialBase(WatchDialBaseInfo stDialBase) {
        this.stDialBase = stDialBase;
    }


    public void setVPicUrls(ArrayList<String> vPicUrls) {
        this.vPicUrls = vPicUrls;
    }


    public void setVTags(ArrayList<String> vTags) {
        this.vTags = vTags;
    }


    /**
     * Null object fields are skipped, but the three ints are always written, even when zero.
     * Example: a fresh instance writes tags 2, 4 and 6, because the strings default to "" and not
     * null. It also writes tags 5, 7 and 8, but not 0, 1 or 3.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.stDialBase != null) {
            stream.write(this.stDialBase, 0);
        }
        if (this.vPicUrls != null) {
            stream.write(this.vPicUrls, 1);
        }
        if (this.sVerName != null) {
            stream.write(this.sVerName, 2);
        }
        if (this.vTags != null) {
            stream.write(this.vTags, 3);
        }
        if (this.sDesc != null) {
            stream.write(this.sDesc, 4);
        }
        stream.write(this.iScore, 5);
        if (this.sDevAuthor != null) {
            stream.write(this.sDevAuthor, 6);
        }
        stream.write(this.iDownloadNum, 7);
        stream.write(this.iUpdateTime, 8);
    }

    /**
     * Null by default, and writeTo then leaves tag 0 out.
     */
    public WatchDialBaseInfo stDialBase = null;

    public String sVerName = "";

    public ArrayList<String> vTags = null;

    public String sDesc = "";

    public int iScore = 0;

    public String sDevAuthor = "";

    public int iDownloadNum = 0;

    public int iUpdateTime = 0;
}
