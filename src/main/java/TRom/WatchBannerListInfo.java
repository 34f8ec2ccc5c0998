/*
 * Carries a list of WatchBannerInfo entries plus a separate int as a JCE struct, with the list
 * under tag 0 and the int under tag 1. readFrom decodes the list against a static one-element
 * sample built on first use, and writeTo omits the list when it is null but always writes the int.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchBannerListInfo extends JceStruct
  implements Cloneable
{
  static ArrayList<WatchBannerInfo> cache_vBannerList;
  /**
   * Set independently of vBannerList; nothing here keeps it equal to the list's size, so both must
   * be set by the caller.
   */
  public int iTotal = 0;
  public ArrayList<WatchBannerInfo> vBannerList = null;

  public WatchBannerListInfo()
  {
  }

  public WatchBannerListInfo(ArrayList<WatchBannerInfo> vBannerList, int iTotal)
  {
    this.vBannerList = vBannerList;
    this.iTotal = iTotal;
  }

  public String className()
  {
    return "TRom.WatchBannerListInfo";
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // The shallow copy keeps the same list object, so adding banners through the copy also
      // changes the original.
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
    displayer.display(this.vBannerList, "vBannerList");
    displayer.display(this.iTotal, "iTotal");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.vBannerList, true);
    displayer.displaySimple(this.iTotal, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    WatchBannerListInfo info = (WatchBannerListInfo)other;
    return JceUtil.equals(this.vBannerList, info.vBannerList) && JceUtil.equals(this.iTotal, info.iTotal);
  }

  public String fullClassName()
  {
    return "TRom.WatchBannerListInfo";
  }

  public int getITotal()
  {
    return this.iTotal;
  }

  public ArrayList<WatchBannerInfo> getVBannerList()
  {
    return this.vBannerList;
  }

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

  public void readFrom(JceInputStream stream)
  {
    // The sample list is created only once; later reads reuse it, and its one default
    // WatchBannerInfo tells the stream which type each decoded element is.
    if (cache_vBannerList == null)
    {
      cache_vBannerList = new ArrayList();
      WatchBannerInfo info = new WatchBannerInfo();
      cache_vBannerList.add(info);
    }
    this.vBannerList = ((ArrayList)stream.read(cache_vBannerList, 0, false));
    this.iTotal = stream.read(this.iTotal, 1, false);
  }

  public void setITotal(int iTotal)
  {
    this.iTotal = iTotal;
  }

  public void setVBannerList(ArrayList<WatchBannerInfo> vBannerList)
  {
    this.vBannerList = vBannerList;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.vBannerList != null)
      stream.write(this.vBannerList, 0);
    // Written even when it is 0, so tag 1 is present in every encoded struct.
    stream.write(this.iTotal, 1);
  }
}
