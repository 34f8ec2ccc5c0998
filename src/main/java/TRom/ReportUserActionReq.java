/*
 * Carries the device info, user authentication info and package list of a user-action report as a
 * JCE struct. writeTo encodes each non-null field under tags 0 to 2. readFrom decodes the same
 * tags using static prototype objects that are built on first use and then shared by every
 * instance. display and displaySimple render the three fields in tag order, and equals compares
 * them one by one with JceUtil.equals.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReportUserActionReq extends JceStruct
  implements Cloneable
{
  // Prototype instances handed to JceInputStream to decode the nested fields
  static DeviceBaseInfo cache_stBaseInfo = null;
  static UserAuthInfo cache_stAuthInfo = null;
  /**
   * Holds a single PackageInfo once readFrom has filled it, so the decoder can tell what type each
   * list entry should be.
   */
  static ArrayList<PackageInfo> cache_vPackgaeList;
  public DeviceBaseInfo stBaseInfo = null;
  public UserAuthInfo stAuthInfo = null;
  public ArrayList<PackageInfo> vPackgaeList = null;

  public ReportUserActionReq()
  {
  }

  public ReportUserActionReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, ArrayList<PackageInfo> vPackgaeList)
  {
    this.stBaseInfo = stBaseInfo;
    this.stAuthInfo = stAuthInfo;
    this.vPackgaeList = vPackgaeList;
  }

  public String className()
  {
    return "TRom.ReportUserActionReq";
  }

  public Object clone()
  {
    // The class implements Cloneable, so super.clone() is expected to succeed. The assert only
    // fires when assertions are enabled; otherwise a failure leaves copy null, and null is
    // returned.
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
    displayer.display(this.stBaseInfo, "stBaseInfo");
    displayer.display(this.stAuthInfo, "stAuthInfo");
    displayer.display(this.vPackgaeList, "vPackgaeList");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // Passes true for every field but the last, and false for the list.
    displayer.displaySimple(this.stBaseInfo, true);
    displayer.displaySimple(this.stAuthInfo, true);
    displayer.displaySimple(this.vPackgaeList, false);
  }

  public boolean equals(Object other)
  {
    boolean result = false;
    if (other != null)
    {
      ReportUserActionReq req = (ReportUserActionReq)other;
      if ((JceUtil.equals(this.stBaseInfo, req.stBaseInfo)) && (JceUtil.equals(this.stAuthInfo, req.stAuthInfo))
          && (JceUtil.equals(this.vPackgaeList, req.vPackgaeList)))
        result = true;
    }
    return result;
  }

  public String fullClassName()
  {
    return "TRom.ReportUserActionReq";
  }

  public UserAuthInfo getStAuthInfo()
  {
    return this.stAuthInfo;
  }

  public DeviceBaseInfo getStBaseInfo()
  {
    return this.stBaseInfo;
  }

  public ArrayList<PackageInfo> getVPackgaeList()
  {
    return this.vPackgaeList;
  }

  public int hashCode()
  {
    // Every call prints a stack trace of a freshly thrown exception and returns 0, so all
    // instances share one hash value.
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
    // Each prototype is created only when its cache field is still null, then reused by later
    // calls on any instance. Tags are read in the order 0, 1, 2, and none of them is required.
    if (cache_stBaseInfo == null)
      cache_stBaseInfo = new DeviceBaseInfo();
    this.stBaseInfo = ((DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false));
    if (cache_stAuthInfo == null)
      cache_stAuthInfo = new UserAuthInfo();
    this.stAuthInfo = ((UserAuthInfo)stream.read(cache_stAuthInfo, 1, false));
    if (cache_vPackgaeList == null)
    {
      // The one placeholder element gives the stream the element type to build for each decoded
      // list entry.
      cache_vPackgaeList = new ArrayList();
      PackageInfo info = new PackageInfo();
      cache_vPackgaeList.add(info);
    }
    this.vPackgaeList = ((ArrayList)stream.read(cache_vPackgaeList, 2, false));
  }

  public void setStAuthInfo(UserAuthInfo stAuthInfo)
  {
    this.stAuthInfo = stAuthInfo;
  }

  public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
  {
    this.stBaseInfo = stBaseInfo;
  }

  public void setVPackgaeList(ArrayList<PackageInfo> vPackgaeList)
  {
    this.vPackgaeList = vPackgaeList;
  }

  public void writeTo(JceOutputStream stream)
  {
    // Null fields are left out of the output, so their tags are absent from the encoding. The
    // optional reads in readFrom accept that gap.
    if (this.stBaseInfo != null)
      stream.write(this.stBaseInfo, 0);
    if (this.stAuthInfo != null)
      stream.write(this.stAuthInfo, 1);
    if (this.vPackgaeList != null)
      stream.write(this.vPackgaeList, 2);
  }

}
