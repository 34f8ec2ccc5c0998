/*
 * Holds the integer result of a user-action report as a JCE struct with the single field iRet
 * under tag 0. readFrom and writeTo move that value through the JCE streams, and clone, equals and
 * the display methods act on it alone.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportUserActionRsp extends JceStruct
  implements Cloneable
{
  /**
   * Starts at 0. readFrom passes the current value to the stream along with tag 0.
   */
  public int iRet = 0;

  public ReportUserActionRsp()
  {
  }

  public ReportUserActionRsp(int iRet)
  {
    this.iRet = iRet;
  }

  public String className()
  {
    return "TRom.ReportUserActionRsp";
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
    new JceDisplayer(builder, level).display(this.iRet, "iRet");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.iRet, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    ReportUserActionRsp rsp = (ReportUserActionRsp)other;
    return JceUtil.equals(this.iRet, rsp.iRet);
  }

  public String fullClassName()
  {
    return "TRom.ReportUserActionRsp";
  }

  public int getIRet()
  {
    return this.iRet;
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
    this.iRet = stream.read(this.iRet, 0, false);
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  public void writeTo(JceOutputStream stream)
  {
    // Unlike the object fields of the request, this int is written on every call, even when it is
    // 0.
    stream.write(this.iRet, 0);
  }
}
