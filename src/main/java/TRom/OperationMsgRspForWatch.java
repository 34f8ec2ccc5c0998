/*
 * Packs the reply for the watch: the nested GetOperationMsgRsp at tag 0 and the watch-side path of
 * the icon file at tag 1, both optional. writeTo skips null fields and readFrom reads the same
 * tags, decoding the nested struct through a shared prototype instance. A null rsp is therefore
 * sent as a missing tag rather than as an empty struct, and the watch must tell the two cases
 * apart by the tag's presence.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The answer to the watch's command 9200, sent as command 9201: the market's answer (null when the market could not be asked) and the watch path of the icon file.
 */
public final class OperationMsgRspForWatch extends JceStruct
  implements Cloneable
{
  /**
   * Created once on the first readFrom and shared by all instances; it only tells the stream which
   * struct class to decode tag 0 into.
   */
  static GetOperationMsgRsp cache_rsp = null;
  public GetOperationMsgRsp rsp = null;
  /**
   * Defaults to the empty string, so tag 1 is written even when never set; only an explicit null
   * leaves it out.
   */
  public String iconInfosUrl = "";

  public OperationMsgRspForWatch()
  {
  }

  public OperationMsgRspForWatch(GetOperationMsgRsp rsp, String iconInfosUrl)
  {
    this.rsp = rsp;
    this.iconInfosUrl = iconInfosUrl;
  }

  public String className()
  {
    return "TRom.OperationMsgRspForWatch";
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
    displayer.display(this.rsp, "rsp");
    displayer.display(this.iconInfosUrl, "iconInfosUrl");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.rsp, true);
    displayer.displaySimple(this.iconInfosUrl, false);
  }

  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    OperationMsgRspForWatch other = (OperationMsgRspForWatch)o;
    return JceUtil.equals(this.rsp, other.rsp) && JceUtil.equals(this.iconInfosUrl, other.iconInfosUrl);
  }

  public String fullClassName()
  {
    return "TRom.OperationMsgRspForWatch";
  }

  public GetOperationMsgRsp getRsp()
  {
    return this.rsp;
  }

  public String getIconInfosUrl()
  {
    return this.iconInfosUrl;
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
    if (cache_rsp == null)
      cache_rsp = new GetOperationMsgRsp();
    this.rsp = ((GetOperationMsgRsp)stream.read(cache_rsp, 0, false));
    // Both tags are read as optional, so a reply with no market answer or no icon file still
    // decodes without error.
    this.iconInfosUrl = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.rsp != null)
      stream.write(this.rsp, 0);
    if (this.iconInfosUrl != null)
      stream.write(this.iconInfosUrl, 1);
  }
}
