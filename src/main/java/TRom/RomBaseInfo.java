/*
 * Holds the ROM's sQUA string as a single optional JCE field at tag 0. writeTo and readFrom use
 * the same tag and both tolerate a missing value, so the struct can be sent for a device whose
 * sQUA is unknown. No static prototype is needed because the only field is a string.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The ROM identity of a phone or a watch, sent with market requests (DeviceBaseInfo tags 0 and 1).
 */
public final class RomBaseInfo extends JceStruct
  implements Cloneable
{
  /**
   * The empty-string default is still encoded; set null to leave tag 0 out entirely.
   */
  public String sQUA = "";

  public RomBaseInfo()
  {
  }

  public RomBaseInfo(String sQUA)
  {
    this.sQUA = sQUA;
  }

  public String className()
  {
    return "TRom.RomBaseInfo";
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
    displayer.display(this.sQUA, "sQUA");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sQUA, false);
  }

  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    RomBaseInfo other = (RomBaseInfo)o;
    return JceUtil.equals(this.sQUA, other.sQUA);
  }

  public String fullClassName()
  {
    return "TRom.RomBaseInfo";
  }

  public String getSQUA()
  {
    return this.sQUA;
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
    // Read as optional to match writeTo, which skips a null sQUA.
    this.sQUA = stream.readString(0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.sQUA != null)
      stream.write(this.sQUA, 0);
  }
}
