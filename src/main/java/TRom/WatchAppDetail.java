/*
 * Bundles a WatchAppBaseInfo with more data about the same app: two string lists, a description, a
 * double score, an author, a download count, a version name and an update time. It encodes all of
 * this as JCE tags 0 to 8. readFrom and writeTo must keep the same tag for each field, and no tag
 * is required when reading, so even the nested base record may be absent. Three static templates,
 * shared by all instances and built on the first read, tell the stream how to decode the nested
 * record and the two lists.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchAppDetail
  extends JceStruct
  implements Cloneable
{
  /**
   * Decoding template for the nested base record at tag 0. It is created once and reused by every
   * later readFrom on any instance.
   */
  static WatchAppBaseInfo cache_stAppBase;
  /**
   * List templates for tags 1 and 2. Each holds one empty string to mark String elements, and the
   * two lists use separate template objects.
   */
  static ArrayList<String> cache_vPicUrls;
  static ArrayList<String> cache_vTags;
  /**
   * Numeric fields default to 0 and are always written by writeTo. For a missing tag, readFrom
   * keeps their current value.
   */
  public int iDownloadNum = 0;
  public double iScore = 0.0D;
  public int iUpdateTime = 0;
  public String sAuthor = "";
  public String sDesc = "";
  public String sVerName = "";
  /**
   * The nested record and both lists start as null, so a fresh instance writes none of tags 0, 1
   * and 2.
   */
  public WatchAppBaseInfo stAppBase = null;
  public ArrayList<String> vPicUrls = null;
  public ArrayList<String> vTags = null;
  
  public WatchAppDetail() {}
  
  /**
   * Parameters follow tag order. Lists and the nested record are stored as references, not copies.
   */
  public WatchAppDetail(WatchAppBaseInfo stAppBase, ArrayList<String> vPicUrls, ArrayList<String> vTags, String sDesc, double iScore, String sAuthor, int iDownloadNum, String sVerName, int iUpdateTime)
  {
    this.stAppBase = stAppBase;
    this.vPicUrls = vPicUrls;
    this.vTags = vTags;
    this.sDesc = sDesc;
    this.iScore = iScore;
    this.sAuthor = sAuthor;
    this.iDownloadNum = iDownloadNum;
    this.sVerName = sVerName;
    this.iUpdateTime = iUpdateTime;
  }
  
  public String className()
  {
    return "TRom.WatchAppDetail";
  }
  
  public Object clone()
  {
    try
    {
      Object copy = super.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return null;
  }
  
  /**
   * Appends labelled entries in tag order. The nested base record is passed to JceDisplayer as a
   * single value.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.stAppBase, "stAppBase");
    displayer.display(this.vPicUrls, "vPicUrls");
    displayer.display(this.vTags, "vTags");
    displayer.display(this.sDesc, "sDesc");
    displayer.display(this.iScore, "iScore");
    displayer.display(this.sAuthor, "sAuthor");
    displayer.display(this.iDownloadNum, "iDownloadNum");
    displayer.display(this.sVerName, "sVerName");
    displayer.display(this.iUpdateTime, "iUpdateTime");
  }
  
  /**
   * Every field passes true except the last, iUpdateTime, which passes false. A new trailing field
   * should follow the same pattern.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.stAppBase, true);
    displayer.displaySimple(this.vPicUrls, true);
    displayer.displaySimple(this.vTags, true);
    displayer.displaySimple(this.sDesc, true);
    displayer.displaySimple(this.iScore, true);
    displayer.displaySimple(this.sAuthor, true);
    displayer.displaySimple(this.iDownloadNum, true);
    displayer.displaySimple(this.sVerName, true);
    displayer.displaySimple(this.iUpdateTime, false);
  }
  
  /**
   * Returns false for null. Otherwise it returns true only when all nine fields match under
   * JceUtil.equals, stopping at the first field that differs.
   */
  public boolean equals(Object other)
  {
    boolean equal = false;
    if (other == null) {
      return false;
    }
    other = (WatchAppDetail)other;
    if ((JceUtil.equals(this.stAppBase, ((WatchAppDetail)other).stAppBase)) && (JceUtil.equals(this.vPicUrls, ((WatchAppDetail)other).vPicUrls)) && (JceUtil.equals(this.vTags, ((WatchAppDetail)other).vTags)) && (JceUtil.equals(this.sDesc, ((WatchAppDetail)other).sDesc)) && (JceUtil.equals(this.iScore, ((WatchAppDetail)other).iScore)) && (JceUtil.equals(this.sAuthor, ((WatchAppDetail)other).sAuthor)) && (JceUtil.equals(this.iDownloadNum, ((WatchAppDetail)other).iDownloadNum)) && (JceUtil.equals(this.sVerName, ((WatchAppDetail)other).sVerName)) && (JceUtil.equals(this.iUpdateTime, ((WatchAppDetail)other).iUpdateTime))) {
      equal = true;
    }
    return equal;
  }
  
  public String fullClassName()
  {
    return "TRom.WatchAppDetail";
  }
  
  public int getIDownloadNum()
  {
    return this.iDownloadNum;
  }
  
  public double getIScore()
  {
    return this.iScore;
  }
  
  public int getIUpdateTime()
  {
    return this.iUpdateTime;
  }
  
  public String getSAuthor()
  {
    return this.sAuthor;
  }
  
  public String getSDesc()
  {
    return this.sDesc;
  }
  
  public String getSVerName()
  {
    return this.sVerName;
  }
  
  public WatchAppBaseInfo getStAppBase()
  {
    return this.stAppBase;
  }
  
  public ArrayList<String> getVPicUrls()
  {
    return this.vPicUrls;
  }
  
  public ArrayList<String> getVTags()
  {
    return this.vTags;
  }
  
  /**
   * Prints a stack trace and returns 0 on every call, so every instance has the same hash code.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  /**
   * Reads tags 0 to 8 in order, all optional. Primitive reads fall back to the current value; for
   * example, iScore is read as a double at tag 4 and keeps its value when that tag is absent.
   */
  public void readFrom(JceInputStream stream)
  {
    // The nested record's template is created only once and shared across instances.
    if (cache_stAppBase == null) {
      cache_stAppBase = new WatchAppBaseInfo();
    }
    this.stAppBase = ((WatchAppBaseInfo)stream.read(cache_stAppBase, 0, false));
    // Lazily creates the tag-1 template with one String element so the stream knows the element
    // type.
    if (cache_vPicUrls == null)
    {
      cache_vPicUrls = new ArrayList();
      cache_vPicUrls.add("");
    }
    this.vPicUrls = ((ArrayList)stream.read(cache_vPicUrls, 1, false));
    if (cache_vTags == null)
    {
      cache_vTags = new ArrayList();
      cache_vTags.add("");
    }
    this.vTags = ((ArrayList)stream.read(cache_vTags, 2, false));
    this.sDesc = stream.readString(3, false);
    this.iScore = stream.read(this.iScore, 4, false);
    this.sAuthor = stream.readString(5, false);
    this.iDownloadNum = stream.read(this.iDownloadNum, 6, false);
    this.sVerName = stream.readString(7, false);
    this.iUpdateTime = stream.read(this.iUpdateTime, 8, false);
  }
  
  public void setIDownloadNum(int iDownloadNum)
  {
    this.iDownloadNum = iDownloadNum;
  }
  
  public void setIScore(double iScore)
  {
    this.iScore = iScore;
  }
  
  public void setIUpdateTime(int iUpdateTime)
  {
    this.iUpdateTime = iUpdateTime;
  }
  
  public void setSAuthor(String sAuthor)
  {
    this.sAuthor = sAuthor;
  }
  
  public void setSDesc(String sDesc)
  {
    this.sDesc = sDesc;
  }
  
  public void setSVerName(String sVerName)
  {
    this.sVerName = sVerName;
  }
  
  public void setStAppBase(WatchAppBaseInfo stAppBase)
  {
    this.stAppBase = stAppBase;
  }
  
  public void setVPicUrls(ArrayList<String> vPicUrls)
  {
    this.vPicUrls = vPicUrls;
  }
  
  public void setVTags(ArrayList<String> vTags)
  {
    this.vTags = vTags;
  }
  
  /**
   * Writes tags 0 to 8 in order and skips null references. iScore, iDownloadNum and iUpdateTime at
   * tags 4, 6 and 8 are always written, even when they are 0.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.stAppBase != null) {
      stream.write(this.stAppBase, 0);
    }
    if (this.vPicUrls != null) {
      stream.write(this.vPicUrls, 1);
    }
    if (this.vTags != null) {
      stream.write(this.vTags, 2);
    }
    if (this.sDesc != null) {
      stream.write(this.sDesc, 3);
    }
    stream.write(this.iScore, 4);
    if (this.sAuthor != null) {
      stream.write(this.sAuthor, 5);
    }
    stream.write(this.iDownloadNum, 6);
    if (this.sVerName != null) {
      stream.write(this.sVerName, 7);
    }
    stream.write(this.iUpdateTime, 8);
  }
}
