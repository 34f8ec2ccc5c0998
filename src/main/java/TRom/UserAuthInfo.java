/*
 * Wraps one RomAccountInfo as a JCE struct under tag 0. readFrom decodes it through a static
 * prototype that is created on the first call and shared by all instances. writeTo writes it only
 * when it is set, so an unset account leaves the encoded struct empty. equals, display and
 * displaySimple all work on that single field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserAuthInfo extends JceStruct
  implements Cloneable
{
  // Prototype instance handed to JceInputStream to decode the nested field
  static RomAccountInfo cache_stRomAccountInfo = null;
  /**
   * Stays null until it is set or decoded.
   */
  public RomAccountInfo stRomAccountInfo = null;

  public UserAuthInfo()
  {
  }

  public UserAuthInfo(RomAccountInfo stRomAccountInfo)
  {
    this.stRomAccountInfo = stRomAccountInfo;
  }

  public String className()
  {
    return "TRom.UserAuthInfo";
  }

  public Object clone()
  {
    // super.clone() is expected to succeed because the class implements Cloneable. If it threw,
    // null would be returned.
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
    new JceDisplayer(builder, level).display(this.stRomAccountInfo, "stRomAccountInfo");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.stRomAccountInfo, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    UserAuthInfo info = (UserAuthInfo)other;
    return JceUtil.equals(this.stRomAccountInfo, info.stRomAccountInfo);
  }

  public String fullClassName()
  {
    return "TRom.UserAuthInfo";
  }

  public RomAccountInfo getStRomAccountInfo()
  {
    return this.stRomAccountInfo;
  }

  /**
   * Every call prints a stack trace and returns 0.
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
    // The prototype is built on the first decode and kept for later calls. It tells the stream
    // which type to create, and tag 0 is not required.
    if (cache_stRomAccountInfo == null)
      cache_stRomAccountInfo = new RomAccountInfo();
    this.stRomAccountInfo = ((RomAccountInfo)stream.read(cache_stRomAccountInfo, 0, false));
  }

  public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
  {
    this.stRomAccountInfo = stRomAccountInfo;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.stRomAccountInfo != null)
      stream.write(this.stRomAccountInfo, 0);
  }
}
