/*
 * Describes one watch dial package as a JCE struct of 21 fields, each bound to a fixed tag from 0
 * to 20 that writeTo and readFrom must share. Tag 0, the id, is the only field readFrom marks as
 * required; all others are optional, and writeTo skips any string or list that is null while
 * always writing the four numeric fields. display, displaySimple and equals walk the fields in the
 * same tag order, which is also the constructor's parameter order rather than the declaration
 * order of the fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchDialBaseInfo extends JceStruct
  implements Cloneable
{
  /**
   * Static sample list holding one empty string; it lets readFrom tell the stream that tag 18
   * holds a list of strings, and is shared by every instance.
   */
  static ArrayList<String> cache_vBrandList;
  public int id = 0;
  public int iFlag = 0;
  /**
   * The only long field, encoded at tag 7 as a long, so it can hold values beyond the int range
   * that the other numeric fields use.
   */
  public long iSize = 0L;
  public int iVerCode = 0;
  /**
   * Every string field starts as an empty string rather than null, so a newly built struct writes
   * all its strings; only fields set to null are left out of the stream.
   */
  public String sDetailUrl = "";
  public String sDmMaxVer = "";
  public String sDmMinVer = "";
  public String sDownloadUrl = "";
  public String sFileMD5 = "";
  public String sIconUrl = "";
  public String sName = "";
  public String sOsMaxVer = "";
  public String sOsMinVer = "";
  public String sPicUrl = "";
  public String sPkgName = "";
  public String sQCloudDownloadUrl = "";
  public String sRomChannel = "";
  public String sRomMaxVer = "";
  public String sRomMinVer = "";
  public String sUpdateDesc = "";
  /**
   * Starts null, unlike the strings, so a fresh struct omits tag 18 when written.
   */
  public ArrayList<String> vBrandList = null;

  public WatchDialBaseInfo()
  {
  }

  /**
   * Parameters follow tag order: id is tag 0, sName tag 1, and so on up to sQCloudDownloadUrl at
   * tag 20; passing null for a string or the list means that field is not written.
   */
  public WatchDialBaseInfo(int id, String sName, String sIconUrl, String sPicUrl, int iVerCode, int iFlag, String sPkgName, long iSize, String sFileMD5, String sDownloadUrl, String sUpdateDesc, String sDetailUrl, String sDmMinVer, String sRomMinVer, String sDmMaxVer, String sRomMaxVer, String sOsMinVer, String sOsMaxVer, ArrayList<String> vBrandList, String sRomChannel, String sQCloudDownloadUrl)
  {
    this.id = id;
    this.sName = sName;
    this.sIconUrl = sIconUrl;
    this.sPicUrl = sPicUrl;
    this.iVerCode = iVerCode;
    this.iFlag = iFlag;
    this.sPkgName = sPkgName;
    this.iSize = iSize;
    this.sFileMD5 = sFileMD5;
    this.sDownloadUrl = sDownloadUrl;
    this.sUpdateDesc = sUpdateDesc;
    this.sDetailUrl = sDetailUrl;
    this.sDmMinVer = sDmMinVer;
    this.sRomMinVer = sRomMinVer;
    this.sDmMaxVer = sDmMaxVer;
    this.sRomMaxVer = sRomMaxVer;
    this.sOsMinVer = sOsMinVer;
    this.sOsMaxVer = sOsMaxVer;
    this.vBrandList = vBrandList;
    this.sRomChannel = sRomChannel;
    this.sQCloudDownloadUrl = sQCloudDownloadUrl;
  }

  public String className()
  {
    return "TRom.WatchDialBaseInfo";
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // Copies fields one for one, so the copy shares the vBrandList object with the original,
      // while replacing a string field on one does not affect the other.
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
    // Prints each field with its name in tag order; the level argument is handed to JceDisplayer
    // for indentation.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.id, "id");
    displayer.display(this.sName, "sName");
    displayer.display(this.sIconUrl, "sIconUrl");
    displayer.display(this.sPicUrl, "sPicUrl");
    displayer.display(this.iVerCode, "iVerCode");
    displayer.display(this.iFlag, "iFlag");
    displayer.display(this.sPkgName, "sPkgName");
    displayer.display(this.iSize, "iSize");
    displayer.display(this.sFileMD5, "sFileMD5");
    displayer.display(this.sDownloadUrl, "sDownloadUrl");
    displayer.display(this.sUpdateDesc, "sUpdateDesc");
    displayer.display(this.sDetailUrl, "sDetailUrl");
    displayer.display(this.sDmMinVer, "sDmMinVer");
    displayer.display(this.sRomMinVer, "sRomMinVer");
    displayer.display(this.sDmMaxVer, "sDmMaxVer");
    displayer.display(this.sRomMaxVer, "sRomMaxVer");
    displayer.display(this.sOsMinVer, "sOsMinVer");
    displayer.display(this.sOsMaxVer, "sOsMaxVer");
    displayer.display(this.vBrandList, "vBrandList");
    displayer.display(this.sRomChannel, "sRomChannel");
    displayer.display(this.sQCloudDownloadUrl, "sQCloudDownloadUrl");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    // Values only, in tag order; every call except the last passes true to request a separator
    // after the value.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.id, true);
    displayer.displaySimple(this.sName, true);
    displayer.displaySimple(this.sIconUrl, true);
    displayer.displaySimple(this.sPicUrl, true);
    displayer.displaySimple(this.iVerCode, true);
    displayer.displaySimple(this.iFlag, true);
    displayer.displaySimple(this.sPkgName, true);
    displayer.displaySimple(this.iSize, true);
    displayer.displaySimple(this.sFileMD5, true);
    displayer.displaySimple(this.sDownloadUrl, true);
    displayer.displaySimple(this.sUpdateDesc, true);
    displayer.displaySimple(this.sDetailUrl, true);
    displayer.displaySimple(this.sDmMinVer, true);
    displayer.displaySimple(this.sRomMinVer, true);
    displayer.displaySimple(this.sDmMaxVer, true);
    displayer.displaySimple(this.sRomMaxVer, true);
    displayer.displaySimple(this.sOsMinVer, true);
    displayer.displaySimple(this.sOsMaxVer, true);
    displayer.displaySimple(this.vBrandList, true);
    displayer.displaySimple(this.sRomChannel, true);
    displayer.displaySimple(this.sQCloudDownloadUrl, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    WatchDialBaseInfo info = (WatchDialBaseInfo)other;
    // Compares all 21 fields in tag order through JceUtil and stops at the first mismatch, since
    // && short-circuits.
    return JceUtil.equals(this.id, info.id)
      && JceUtil.equals(this.sName, info.sName)
      && JceUtil.equals(this.sIconUrl, info.sIconUrl)
      && JceUtil.equals(this.sPicUrl, info.sPicUrl)
      && JceUtil.equals(this.iVerCode, info.iVerCode)
      && JceUtil.equals(this.iFlag, info.iFlag)
      && JceUtil.equals(this.sPkgName, info.sPkgName)
      && JceUtil.equals(this.iSize, info.iSize)
      && JceUtil.equals(this.sFileMD5, info.sFileMD5)
      && JceUtil.equals(this.sDownloadUrl, info.sDownloadUrl)
      && JceUtil.equals(this.sUpdateDesc, info.sUpdateDesc)
      && JceUtil.equals(this.sDetailUrl, info.sDetailUrl)
      && JceUtil.equals(this.sDmMinVer, info.sDmMinVer)
      && JceUtil.equals(this.sRomMinVer, info.sRomMinVer)
      && JceUtil.equals(this.sDmMaxVer, info.sDmMaxVer)
      && JceUtil.equals(this.sRomMaxVer, info.sRomMaxVer)
      && JceUtil.equals(this.sOsMinVer, info.sOsMinVer)
      && JceUtil.equals(this.sOsMaxVer, info.sOsMaxVer)
      && JceUtil.equals(this.vBrandList, info.vBrandList)
      && JceUtil.equals(this.sRomChannel, info.sRomChannel)
      && JceUtil.equals(this.sQCloudDownloadUrl, info.sQCloudDownloadUrl);
  }

  public String fullClassName()
  {
    return "TRom.WatchDialBaseInfo";
  }

  public int getIFlag()
  {
    return this.iFlag;
  }

  public long getISize()
  {
    return this.iSize;
  }

  public int getIVerCode()
  {
    return this.iVerCode;
  }

  public int getId()
  {
    return this.id;
  }

  public String getSDetailUrl()
  {
    return this.sDetailUrl;
  }

  public String getSDmMaxVer()
  {
    return this.sDmMaxVer;
  }

  public String getSDmMinVer()
  {
    return this.sDmMinVer;
  }

  public String getSDownloadUrl()
  {
    return this.sDownloadUrl;
  }

  public String getSFileMD5()
  {
    return this.sFileMD5;
  }

  public String getSIconUrl()
  {
    return this.sIconUrl;
  }

  public String getSName()
  {
    return this.sName;
  }

  public String getSOsMaxVer()
  {
    return this.sOsMaxVer;
  }

  public String getSOsMinVer()
  {
    return this.sOsMinVer;
  }

  public String getSPicUrl()
  {
    return this.sPicUrl;
  }

  public String getSPkgName()
  {
    return this.sPkgName;
  }

  public String getSQCloudDownloadUrl()
  {
    return this.sQCloudDownloadUrl;
  }

  public String getSRomChannel()
  {
    return this.sRomChannel;
  }

  public String getSRomMaxVer()
  {
    return this.sRomMaxVer;
  }

  public String getSRomMinVer()
  {
    return this.sRomMinVer;
  }

  public String getSUpdateDesc()
  {
    return this.sUpdateDesc;
  }

  /**
   * Returns the struct's own list, not a copy, so adding to it changes what writeTo will send at
   * tag 18.
   */
  public ArrayList<String> getVBrandList()
  {
    return this.vBrandList;
  }

  public int hashCode()
  {
    // Returns 0 for every instance and prints a stack trace each time, which stays consistent with
    // equals since equal objects share the hash.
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
    // Read as required, so the stream is asked to reject input that has no tag 0 instead of
    // keeping the old id.
    this.id = stream.read(this.id, 0, true);
    // Optional strings; the tags here must stay in step with writeTo, as a mismatch would place
    // each value into the wrong field.
    this.sName = stream.readString(1, false);
    this.sIconUrl = stream.readString(2, false);
    this.sPicUrl = stream.readString(3, false);
    this.iVerCode = stream.read(this.iVerCode, 4, false);
    this.iFlag = stream.read(this.iFlag, 5, false);
    this.sPkgName = stream.readString(6, false);
    // The long overload is chosen by iSize's type, mirroring stream.write(this.iSize, 7).
    this.iSize = stream.read(this.iSize, 7, false);
    this.sFileMD5 = stream.readString(8, false);
    this.sDownloadUrl = stream.readString(9, false);
    this.sUpdateDesc = stream.readString(10, false);
    this.sDetailUrl = stream.readString(11, false);
    this.sDmMinVer = stream.readString(12, false);
    this.sRomMinVer = stream.readString(13, false);
    this.sDmMaxVer = stream.readString(14, false);
    this.sRomMaxVer = stream.readString(15, false);
    this.sOsMinVer = stream.readString(16, false);
    this.sOsMaxVer = stream.readString(17, false);
    // The sample list is built on the first read only; later reads of any instance reuse it.
    if (cache_vBrandList == null)
    {
      cache_vBrandList = new ArrayList();
      cache_vBrandList.add("");
    }
    // The result is cast from a raw ArrayList; the one-string sample is what makes the stream
    // decode each element as a String.
    this.vBrandList = ((ArrayList)stream.read(cache_vBrandList, 18, false));
    this.sRomChannel = stream.readString(19, false);
    // Tag 20 is the last one read; any added field needs a tag not used here, on both the read and
    // the write side.
    this.sQCloudDownloadUrl = stream.readString(20, false);
  }

  public void setIFlag(int iFlag)
  {
    this.iFlag = iFlag;
  }

  public void setISize(long iSize)
  {
    this.iSize = iSize;
  }

  public void setIVerCode(int iVerCode)
  {
    this.iVerCode = iVerCode;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setSDetailUrl(String sDetailUrl)
  {
    this.sDetailUrl = sDetailUrl;
  }

  public void setSDmMaxVer(String sDmMaxVer)
  {
    this.sDmMaxVer = sDmMaxVer;
  }

  public void setSDmMinVer(String sDmMinVer)
  {
    this.sDmMinVer = sDmMinVer;
  }

  public void setSDownloadUrl(String sDownloadUrl)
  {
    this.sDownloadUrl = sDownloadUrl;
  }

  public void setSFileMD5(String sFileMD5)
  {
    this.sFileMD5 = sFileMD5;
  }

  public void setSIconUrl(String sIconUrl)
  {
    this.sIconUrl = sIconUrl;
  }

  public void setSName(String sName)
  {
    this.sName = sName;
  }

  public void setSOsMaxVer(String sOsMaxVer)
  {
    this.sOsMaxVer = sOsMaxVer;
  }

  public void setSOsMinVer(String sOsMinVer)
  {
    this.sOsMinVer = sOsMinVer;
  }

  public void setSPicUrl(String sPicUrl)
  {
    this.sPicUrl = sPicUrl;
  }

  public void setSPkgName(String sPkgName)
  {
    this.sPkgName = sPkgName;
  }

  public void setSQCloudDownloadUrl(String sQCloudDownloadUrl)
  {
    this.sQCloudDownloadUrl = sQCloudDownloadUrl;
  }

  public void setSRomChannel(String sRomChannel)
  {
    this.sRomChannel = sRomChannel;
  }

  public void setSRomMaxVer(String sRomMaxVer)
  {
    this.sRomMaxVer = sRomMaxVer;
  }

  public void setSRomMinVer(String sRomMinVer)
  {
    this.sRomMinVer = sRomMinVer;
  }

  public void setSUpdateDesc(String sUpdateDesc)
  {
    this.sUpdateDesc = sUpdateDesc;
  }

  /**
   * Stores the reference as given; passing null removes tag 18 from the next writeTo.
   */
  public void setVBrandList(ArrayList<String> vBrandList)
  {
    this.vBrandList = vBrandList;
  }

  public void writeTo(JceOutputStream stream)
  {
    // The four numeric fields are written unconditionally, so tags 0, 4, 5 and 7 appear in every
    // encoded struct even when their values are 0.
    stream.write(this.id, 0);
    // Null strings are skipped rather than written empty; with readFrom reading them as optional,
    // a skipped tag is simply absent on the other side.
    if (this.sName != null)
      stream.write(this.sName, 1);
    if (this.sIconUrl != null)
      stream.write(this.sIconUrl, 2);
    if (this.sPicUrl != null)
      stream.write(this.sPicUrl, 3);
    stream.write(this.iVerCode, 4);
    stream.write(this.iFlag, 5);
    if (this.sPkgName != null)
      stream.write(this.sPkgName, 6);
    stream.write(this.iSize, 7);
    if (this.sFileMD5 != null)
      stream.write(this.sFileMD5, 8);
    if (this.sDownloadUrl != null)
      stream.write(this.sDownloadUrl, 9);
    if (this.sUpdateDesc != null)
      stream.write(this.sUpdateDesc, 10);
    if (this.sDetailUrl != null)
      stream.write(this.sDetailUrl, 11);
    if (this.sDmMinVer != null)
      stream.write(this.sDmMinVer, 12);
    if (this.sRomMinVer != null)
      stream.write(this.sRomMinVer, 13);
    if (this.sDmMaxVer != null)
      stream.write(this.sDmMaxVer, 14);
    if (this.sRomMaxVer != null)
      stream.write(this.sRomMaxVer, 15);
    if (this.sOsMinVer != null)
      stream.write(this.sOsMinVer, 16);
    if (this.sOsMaxVer != null)
      stream.write(this.sOsMaxVer, 17);
    // A null brand list omits tag 18; an empty one is still written.
    if (this.vBrandList != null)
      stream.write(this.vBrandList, 18);
    if (this.sRomChannel != null)
      stream.write(this.sRomChannel, 19);
    // The last tag written, matching the last read in readFrom.
    if (this.sQCloudDownloadUrl != null)
      stream.write(this.sQCloudDownloadUrl, 20);
  }
}
