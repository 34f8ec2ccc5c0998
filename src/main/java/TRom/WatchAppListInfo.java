/*
 * Wraps a list of WatchAppBaseInfo entries as a JCE struct that can be written to and read from a
 * tagged binary stream, printed, compared and copied. The list travels under tag 0, and readFrom
 * must use the same tag as writeTo for a round trip to work.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchAppListInfo extends JceStruct
  implements Cloneable
{
  /**
   * Built once on the first readFrom and shared by every instance afterwards; its single default
   * element is the sample the stream decodes each list entry against.
   */
  static ArrayList<WatchAppBaseInfo> cache_vAppList;
  public ArrayList<WatchAppBaseInfo> vAppList = null;

  public WatchAppListInfo()
  {
  }

  public WatchAppListInfo(ArrayList<WatchAppBaseInfo> vAppList)
  {
    this.vAppList = vAppList;
  }

  public String className()
  {
    return "TRom.WatchAppListInfo";
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // Object.clone copies field by field, so the copy shares the same list object with the
      // original.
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
    new JceDisplayer(builder, level).display(this.vAppList, "vAppList");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.vAppList, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    WatchAppListInfo info = (WatchAppListInfo)other;
    return JceUtil.equals(this.vAppList, info.vAppList);
  }

  public String fullClassName()
  {
    return "TRom.WatchAppListInfo";
  }

  public ArrayList<WatchAppBaseInfo> getVAppList()
  {
    return this.vAppList;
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
    if (cache_vAppList == null)
    {
      cache_vAppList = new ArrayList();
      WatchAppBaseInfo info = new WatchAppBaseInfo();
      cache_vAppList.add(info);
    }
    this.vAppList = ((ArrayList)stream.read(cache_vAppList, 0, false));
  }

  public void setVAppList(ArrayList<WatchAppBaseInfo> vAppList)
  {
    this.vAppList = vAppList;
  }

  public void writeTo(JceOutputStream stream)
  {
    // A null list is left out of the stream entirely rather than written as empty.
    if (this.vAppList != null)
      stream.write(this.vAppList, 0);
  }
}
