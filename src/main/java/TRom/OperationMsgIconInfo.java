/*
 * Carries one icon's URL and raw bytes as a JCE struct: writeTo puts sIconUrl at tag 0 and vData
 * at tag 1, and readFrom reads the same two tags back, so the two methods must keep their tag
 * numbers in step. The static cache_vData is shared by every instance and serves only as a type
 * prototype while decoding. display and displaySimple print the same two fields for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One operation message's icon: its URL and the PNG bytes loaded from it.
 */
public final class OperationMsgIconInfo extends JceStruct
  implements Cloneable
{
  /**
   * Created lazily by the first readFrom and reused by all instances afterwards; its single zero
   * byte is not data but tells the stream to decode tag 1 as a byte array.
   */
  static byte[] cache_vData = null;
  public String sIconUrl = "";
  public byte[] vData = null;

  public OperationMsgIconInfo()
  {
  }

  public OperationMsgIconInfo(String sIconUrl, byte[] vData)
  {
    this.sIconUrl = sIconUrl;
    this.vData = vData;
  }

  public String className()
  {
    return "TRom.OperationMsgIconInfo";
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
    displayer.display(this.sIconUrl, "sIconUrl");
    displayer.display(this.vData, "vData");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sIconUrl, true);
    displayer.displaySimple(this.vData, false);
  }

  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    OperationMsgIconInfo other = (OperationMsgIconInfo)o;
    return JceUtil.equals(this.sIconUrl, other.sIconUrl) && JceUtil.equals(this.vData, other.vData);
  }

  public String fullClassName()
  {
    return "TRom.OperationMsgIconInfo";
  }

  public String getSIconUrl()
  {
    return this.sIconUrl;
  }

  public byte[] getVData()
  {
    return this.vData;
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
    // Tag 0 is read as required while writeTo leaves it out when sIconUrl is null, so a struct
    // meant to be read back must be written with a non-null sIconUrl.
    this.sIconUrl = stream.readString(0, true);
    if (cache_vData == null)
    {
      cache_vData = new byte[1];
      cache_vData[0] = 0;
    }
    this.vData = stream.read(cache_vData, 1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Null fields are not written at all, so the reader simply finds the tag absent; vData is read
    // as optional, sIconUrl is not.
    if (this.sIconUrl != null)
      stream.write(this.sIconUrl, 0);
    if (this.vData != null)
      stream.write(this.vData, 1);
  }
}
