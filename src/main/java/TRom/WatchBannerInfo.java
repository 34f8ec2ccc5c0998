/*
 * Describes one banner as a JCE struct with four fields encoded under tags 0 through 3, in the
 * same order by writeTo and readFrom. The two ints are always written, the two strings only when
 * non-null, and readFrom treats every tag as optional.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchBannerInfo extends JceStruct
  implements Cloneable
{
  static int cache_eBannerType;
  public int eBannerType = 0;
  /**
   * Starts at -1, so a struct made with the no-argument constructor and decoded from a stream with
   * no tag 1 keeps -1.
   */
  public int id = -1;
  public String sPicUrl = "";
  public String sUrl = "";

  public WatchBannerInfo()
  {
  }

  public WatchBannerInfo(int eBannerType, int id, String sPicUrl, String sUrl)
  {
    this.eBannerType = eBannerType;
    this.id = id;
    this.sPicUrl = sPicUrl;
    this.sUrl = sUrl;
  }

  public String className()
  {
    return "TRom.WatchBannerInfo";
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.eBannerType, "eBannerType");
    displayer.display(this.id, "id");
    displayer.display(this.sPicUrl, "sPicUrl");
    displayer.display(this.sUrl, "sUrl");
  }

  /**
   * Prints values only, in tag order; the boolean asks for a separator after each value, so only
   * the last field passes false.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.eBannerType, true);
    displayer.displaySimple(this.id, true);
    displayer.displaySimple(this.sPicUrl, true);
    displayer.displaySimple(this.sUrl, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    WatchBannerInfo info = (WatchBannerInfo)other;
    // Compares all four fields through JceUtil, so two banners are equal only when type, id and
    // both strings match.
    return JceUtil.equals(this.eBannerType, info.eBannerType) && JceUtil.equals(this.id, info.id) && JceUtil.equals(this.sPicUrl, info.sPicUrl) && JceUtil.equals(this.sUrl, info.sUrl);
  }

  public String fullClassName()
  {
    return "TRom.WatchBannerInfo";
  }

  public int getEBannerType()
  {
    return this.eBannerType;
  }

  public int getId()
  {
    return this.id;
  }

  public String getSPicUrl()
  {
    return this.sPicUrl;
  }

  public String getSUrl()
  {
    return this.sUrl;
  }

  public int hashCode()
  {
    // Returns 0 for every instance and prints a stack trace on each call.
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

  public void readFrom(JceInputStream stream)
  {
    // The current field value is passed as the fallback, so a missing tag leaves the field
    // unchanged.
    this.eBannerType = stream.read(this.eBannerType, 0, false);
    this.id = stream.read(this.id, 1, false);
    this.sPicUrl = stream.readString(2, false);
    this.sUrl = stream.readString(3, false);
  }

  public void setEBannerType(int eBannerType)
  {
    this.eBannerType = eBannerType;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setSPicUrl(String sPicUrl)
  {
    this.sPicUrl = sPicUrl;
  }

  public void setSUrl(String sUrl)
  {
    this.sUrl = sUrl;
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.eBannerType, 0);
    stream.write(this.id, 1);
    if (this.sPicUrl != null)
      stream.write(this.sPicUrl, 2);
    if (this.sUrl != null)
      stream.write(this.sUrl, 3);
  }
}
