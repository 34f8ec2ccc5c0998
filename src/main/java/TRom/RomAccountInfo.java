/*
 * Holds one account string as a JCE struct at tag 0. writeTo omits the tag when sAccount is null
 * and readFrom reads it as optional, so a struct without an account encodes and decodes without
 * error. The enclosing request struct decides where this one sits on the wire; only the inner tag
 * number is fixed here.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The signed-in account, sent with market requests that need a user (UserAuthInfo tag 0).
 */
public final class RomAccountInfo extends JceStruct
  implements Cloneable
{
  /**
   * Starts as the empty string, which is written as a present but empty tag; only null leaves tag
   * 0 out.
   */
  public String sAccount = "";

  public RomAccountInfo()
  {
  }

  public RomAccountInfo(String sAccount)
  {
    this.sAccount = sAccount;
  }

  public String className()
  {
    return "TRom.RomAccountInfo";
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
    displayer.display(this.sAccount, "sAccount");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sAccount, false);
  }

  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    RomAccountInfo other = (RomAccountInfo)o;
    return JceUtil.equals(this.sAccount, other.sAccount);
  }

  public String fullClassName()
  {
    return "TRom.RomAccountInfo";
  }

  public String getSAccount()
  {
    return this.sAccount;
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
    // Read as optional to match writeTo, so an encoding without tag 0 raises no error here.
    this.sAccount = stream.readString(0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.sAccount != null)
      stream.write(this.sAccount, 0);
  }
}
