/*
 * Wraps the list of icon entries as a JCE struct with the whole list at tag 0, which is how the
 * icon file is laid out when encoded. readFrom decodes every element through
 * OperationMsgIconInfo.readFrom, steered by a shared one-element prototype list that names the
 * element type. writeTo and readFrom must agree on tag 0 and on the element class.
 */
package TRom;

import java.util.ArrayList;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The icons of the operation messages; this struct, encoded, is the file sent to the watch.
 */
public final class OperationMsgIconInfos extends JceStruct
  implements Cloneable
{
  /**
   * Shared by all instances and built once on the first decode; only its element type matters, and
   * the lone empty OperationMsgIconInfo inside it is not returned as data.
   */
  static ArrayList<OperationMsgIconInfo> cache_vInfoList = null;
  public ArrayList<OperationMsgIconInfo> vInfoList = null;

  public OperationMsgIconInfos()
  {
  }

  public OperationMsgIconInfos(ArrayList<OperationMsgIconInfo> vInfoList)
  {
    this.vInfoList = vInfoList;
  }

  public String className()
  {
    return "TRom.OperationMsgIconInfos";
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
    displayer.display(this.vInfoList, "vInfoList");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.vInfoList, false);
  }

  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    OperationMsgIconInfos other = (OperationMsgIconInfos)o;
    return JceUtil.equals(this.vInfoList, other.vInfoList);
  }

  public String fullClassName()
  {
    return "TRom.OperationMsgIconInfos";
  }

  public ArrayList<OperationMsgIconInfo> getVInfoList()
  {
    return this.vInfoList;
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
    if (cache_vInfoList == null)
    {
      cache_vInfoList = new ArrayList<OperationMsgIconInfo>();
      cache_vInfoList.add(new OperationMsgIconInfo());
    }
    // The cast is unchecked: the stream builds a list of the prototype's element class and fills
    // each entry by calling its readFrom.
    this.vInfoList = ((ArrayList<OperationMsgIconInfo>)stream.read(cache_vInfoList, 0, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // A null list is left out, so tag 0 is missing on the wire; the read side accepts that because
    // the tag is optional.
    if (this.vInfoList != null)
      stream.write(this.vInfoList, 0);
  }
}
