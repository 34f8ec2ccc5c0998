/*
 * Pairs a package name with an integer status as a JCE struct, with the name under tag 0 and the
 * status under tag 1. writeTo and readFrom handle those tags in ascending order, and display and
 * displaySimple print the two fields in the same order. equals reports a match only when both
 * fields agree through JceUtil.equals.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SettingInfo extends JceStruct
  implements Cloneable
{
  /**
   * Defaults to the empty string, so a fresh instance writes tag 0. A null set through the
   * constructor or setter makes writeTo skip that tag.
   */
  public String sPkgName = "";
  public int iStatus = 0;

  public SettingInfo()
  {
  }

  public SettingInfo(String sPkgName, int iStatus)
  {
    this.sPkgName = sPkgName;
    this.iStatus = iStatus;
  }

  public String className()
  {
    return "TRom.SettingInfo";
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
    displayer.display(this.sPkgName, "sPkgName");
    displayer.display(this.iStatus, "iStatus");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sPkgName, true);
    displayer.displaySimple(this.iStatus, false);
  }

  public boolean equals(Object other)
  {
    if (other != null)
    {
      SettingInfo info = (SettingInfo)other;
      if ((JceUtil.equals(this.sPkgName, info.sPkgName)) && (JceUtil.equals(this.iStatus, info.iStatus)))
        return true;
    }
    return false;
  }

  public String fullClassName()
  {
    return "TRom.SettingInfo";
  }

  public int getIStatus()
  {
    return this.iStatus;
  }

  public String getSPkgName()
  {
    return this.sPkgName;
  }

  /**
   * Every call prints a stack trace and returns 0, so all instances hash alike.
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

  public void readFrom(JceInputStream stream)
  {
    // The name is read as an optional string and replaces the default. The status read is also
    // optional and receives the current value along with tag 1.
    this.sPkgName = stream.readString(0, false);
    this.iStatus = stream.read(this.iStatus, 1, false);
  }

  public void setIStatus(int iStatus)
  {
    this.iStatus = iStatus;
  }

  public void setSPkgName(String sPkgName)
  {
    this.sPkgName = sPkgName;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.sPkgName != null)
      stream.write(this.sPkgName, 0);
    // The status is written unconditionally, even when it is 0.
    stream.write(this.iStatus, 1);
  }
}
