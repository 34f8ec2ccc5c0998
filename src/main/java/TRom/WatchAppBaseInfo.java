/*
 * Holds one watch app's record: IDs and names, phone and watch package names and version codes,
 * download data, min/max version bounds, a brand list, a nested PhoneAppInfo and platform text. It
 * converts that record to and from the JCE tagged binary form. readFrom and writeTo must give each
 * field the same tag number, from 0 to 24 in ascending order, and id at tag 0 is the only field
 * read as required. The two static cache fields are shared by all instances and serve readFrom as
 * decoding templates for the list and the nested struct. display, displaySimple and equals walk
 * the same 25 fields in that same tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchAppBaseInfo
  extends JceStruct
  implements Cloneable
{
  /**
   * Decoding template for the nested struct at tag 22. readFrom creates it on its first call, and
   * every later read on any instance reuses it.
   */
  static PhoneAppInfo cache_stPhoneAppInfo;
  /**
   * Decoding template for the string list at tag 20. Its single empty-string element gives the
   * stream the element type, so it has to hold one String. It is shared by all instances and built
   * lazily in readFrom.
   */
  static ArrayList<String> cache_vBrandList;
  /**
   * Numeric fields start at 0. writeTo always emits them, even when they are 0, and readFrom
   * passes their current value as the fallback for a missing tag.
   */
  public int iFlag = 0;
  public int iPhoneVerCode = 0;
  public long iSize = 0L;
  public int iWatchVerCode = 0;
  public int id = 0;
  /**
   * String fields start as empty strings, not null, so a fresh instance writes every one of them.
   * A string later set to null is left out of the encoded output.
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
  public String sPhonePkgName = "";
  public String sPicUrl = "";
  public String sPlatform = "";
  public String sQCloudDownloadUrl = "";
  public String sRomChannel = "";
  public String sRomMaxVer = "";
  public String sRomMinVer = "";
  public String sUpdateDesc = "";
  public String sWatchPkgName = "";
  /**
   * The nested struct and the list start as null, so writeTo omits tags 22 and 20 until they are
   * set or decoded.
   */
  public PhoneAppInfo stPhoneAppInfo = null;
  public ArrayList<String> vBrandList = null;
  
  public WatchAppBaseInfo() {}
  
  /**
   * Parameters follow tag order, not field declaration order. Each argument is assigned directly,
   * so the instance shares the caller's list and PhoneAppInfo objects, and any null string passed
   * here is skipped later by writeTo.
   */
  public WatchAppBaseInfo(int id, String sName, String sIconUrl, String sPicUrl, int iPhoneVerCode, int iWatchVerCode, String sPhonePkgName, String sWatchPkgName, int iFlag, long iSize, String sFileMD5, String sDownloadUrl, String sUpdateDesc, String sDetailUrl, String sDmMinVer, String sRomMinVer, String sDmMaxVer, String sRomMaxVer, String sOsMinVer, String sOsMaxVer, ArrayList<String> vBrandList, String sRomChannel, PhoneAppInfo stPhoneAppInfo, String sQCloudDownloadUrl, String sPlatform)
  {
    this.id = id;
    this.sName = sName;
    this.sIconUrl = sIconUrl;
    this.sPicUrl = sPicUrl;
    this.iPhoneVerCode = iPhoneVerCode;
    this.iWatchVerCode = iWatchVerCode;
    this.sPhonePkgName = sPhonePkgName;
    this.sWatchPkgName = sWatchPkgName;
    this.iFlag = iFlag;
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
    this.stPhoneAppInfo = stPhoneAppInfo;
    this.sQCloudDownloadUrl = sQCloudDownloadUrl;
    this.sPlatform = sPlatform;
  }
  
  /**
   * Returns the package-qualified name, the same text fullClassName returns.
   */
  public String className()
  {
    return "TRom.WatchAppBaseInfo";
  }
  
  /**
   * Delegates to the inherited clone. If a CloneNotSupportedException is caught, the assert fails
   * only when assertions are enabled; otherwise the method returns null.
   */
  public Object clone()
  {
    try
    {
      Object copy = super.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return null;
  }
  
  /**
   * Appends a labelled dump to builder at the given indent level, one entry per field in tag
   * order. The brand list and the nested PhoneAppInfo are each handed to JceDisplayer as one
   * value.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.id, "id");
    displayer.display(this.sName, "sName");
    displayer.display(this.sIconUrl, "sIconUrl");
    displayer.display(this.sPicUrl, "sPicUrl");
    displayer.display(this.iPhoneVerCode, "iPhoneVerCode");
    displayer.display(this.iWatchVerCode, "iWatchVerCode");
    displayer.display(this.sPhonePkgName, "sPhonePkgName");
    displayer.display(this.sWatchPkgName, "sWatchPkgName");
    displayer.display(this.iFlag, "iFlag");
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
    displayer.display(this.stPhoneAppInfo, "stPhoneAppInfo");
    displayer.display(this.sQCloudDownloadUrl, "sQCloudDownloadUrl");
    displayer.display(this.sPlatform, "sPlatform");
  }
  
  /**
   * Unlabelled variant of display, again in tag order. Every field passes true except the last,
   * sPlatform, which passes false. A field added after sPlatform should follow the same pattern,
   * with sPlatform switched to true.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.id, true);
    displayer.displaySimple(this.sName, true);
    displayer.displaySimple(this.sIconUrl, true);
    displayer.displaySimple(this.sPicUrl, true);
    displayer.displaySimple(this.iPhoneVerCode, true);
    displayer.displaySimple(this.iWatchVerCode, true);
    displayer.displaySimple(this.sPhonePkgName, true);
    displayer.displaySimple(this.sWatchPkgName, true);
    displayer.displaySimple(this.iFlag, true);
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
    displayer.displaySimple(this.stPhoneAppInfo, true);
    displayer.displaySimple(this.sQCloudDownloadUrl, true);
    displayer.displaySimple(this.sPlatform, false);
  }
  
  /**
   * Returns false at once for null. Otherwise it compares all 25 fields through JceUtil.equals and
   * returns true only when every pair matches.
   */
  public boolean equals(Object other)
  {
    boolean equal = false;
    if (other == null) {
      return false;
    }
    other = (WatchAppBaseInfo)other;
    // The && chain stops at the first field that differs, so no later field is compared after a
    // mismatch.
    if ((JceUtil.equals(this.id, ((WatchAppBaseInfo)other).id)) && (JceUtil.equals(this.sName, ((WatchAppBaseInfo)other).sName)) && (JceUtil.equals(this.sIconUrl, ((WatchAppBaseInfo)other).sIconUrl)) && (JceUtil.equals(this.sPicUrl, ((WatchAppBaseInfo)other).sPicUrl)) && (JceUtil.equals(this.iPhoneVerCode, ((WatchAppBaseInfo)other).iPhoneVerCode)) && (JceUtil.equals(this.iWatchVerCode, ((WatchAppBaseInfo)other).iWatchVerCode)) && (JceUtil.equals(this.sPhonePkgName, ((WatchAppBaseInfo)other).sPhonePkgName)) && (JceUtil.equals(this.sWatchPkgName, ((WatchAppBaseInfo)other).sWatchPkgName)) && (JceUtil.equals(this.iFlag, ((WatchAppBaseInfo)other).iFlag)) && (JceUtil.equals(this.iSize, ((WatchAppBaseInfo)other).iSize)) && (JceUtil.equals(this.sFileMD5, ((WatchAppBaseInfo)other).sFileMD5)) && (JceUtil.equals(this.sDownloadUrl, ((WatchAppBaseInfo)other).sDownloadUrl)) && (JceUtil.equals(this.sUpdateDesc, ((WatchAppBaseInfo)other).sUpdateDesc)) && (JceUtil.equals(this.sDetailUrl, ((WatchAppBaseInfo)other).sDetailUrl)) && (JceUtil.equals(this.sDmMinVer, ((WatchAppBaseInfo)other).sDmMinVer)) && (JceUtil.equals(this.sRomMinVer, ((WatchAppBaseInfo)other).sRomMinVer)) && (JceUtil.equals(this.sDmMaxVer, ((WatchAppBaseInfo)other).sDmMaxVer)) && (JceUtil.equals(this.sRomMaxVer, ((WatchAppBaseInfo)other).sRomMaxVer)) && (JceUtil.equals(this.sOsMinVer, ((WatchAppBaseInfo)other).sOsMinVer)) && (JceUtil.equals(this.sOsMaxVer, ((WatchAppBaseInfo)other).sOsMaxVer)) && (JceUtil.equals(this.vBrandList, ((WatchAppBaseInfo)other).vBrandList)) && (JceUtil.equals(this.sRomChannel, ((WatchAppBaseInfo)other).sRomChannel)) && (JceUtil.equals(this.stPhoneAppInfo, ((WatchAppBaseInfo)other).stPhoneAppInfo)) && (JceUtil.equals(this.sQCloudDownloadUrl, ((WatchAppBaseInfo)other).sQCloudDownloadUrl)) && (JceUtil.equals(this.sPlatform, ((WatchAppBaseInfo)other).sPlatform))) {
      equal = true;
    }
    return equal;
  }
  
  public String fullClassName()
  {
    return "TRom.WatchAppBaseInfo";
  }
  
  /**
   * Plain accessors here and setters further down: each reads or assigns one public field, with no
   * checks or copying. Code may equally read or write the fields directly.
   */
  public int getIFlag()
  {
    return this.iFlag;
  }
  
  public int getIPhoneVerCode()
  {
    return this.iPhoneVerCode;
  }
  
  public long getISize()
  {
    return this.iSize;
  }
  
  public int getIWatchVerCode()
  {
    return this.iWatchVerCode;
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
  
  public String getSPhonePkgName()
  {
    return this.sPhonePkgName;
  }
  
  public String getSPicUrl()
  {
    return this.sPicUrl;
  }
  
  public String getSPlatform()
  {
    return this.sPlatform;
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
  
  public String getSWatchPkgName()
  {
    return this.sWatchPkgName;
  }
  
  public PhoneAppInfo getStPhoneAppInfo()
  {
    return this.stPhoneAppInfo;
  }
  
  /**
   * Returns the stored list itself, so edits made through it change this instance and what writeTo
   * encodes.
   */
  public ArrayList<String> getVBrandList()
  {
    return this.vBrandList;
  }
  
  /**
   * Each call creates an exception only to print its stack trace, then returns 0. Every instance
   * therefore has the same hash code whatever its fields hold.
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
  
  /**
   * Reads tags 0 to 24 in the same order writeTo emits them. Primitive reads pass the field's
   * current value as the fallback. For example, decoding into an instance whose iFlag is 5 from a
   * stream with no tag 8 leaves iFlag at 5.
   */
  public void readFrom(JceInputStream stream)
  {
    this.id = stream.read(this.id, 0, true);
    // String reads get no fallback argument, so the field's earlier contents are not used as the
    // default for a missing tag.
    this.sName = stream.readString(1, false);
    this.sIconUrl = stream.readString(2, false);
    this.sPicUrl = stream.readString(3, false);
    this.iPhoneVerCode = stream.read(this.iPhoneVerCode, 4, false);
    this.iWatchVerCode = stream.read(this.iWatchVerCode, 5, false);
    this.sPhonePkgName = stream.readString(6, false);
    this.sWatchPkgName = stream.readString(7, false);
    this.iFlag = stream.read(this.iFlag, 8, false);
    this.iSize = stream.read(this.iSize, 9, false);
    this.sFileMD5 = stream.readString(10, false);
    this.sDownloadUrl = stream.readString(11, false);
    this.sUpdateDesc = stream.readString(12, false);
    this.sDetailUrl = stream.readString(13, false);
    this.sDmMinVer = stream.readString(14, false);
    this.sRomMinVer = stream.readString(15, false);
    this.sDmMaxVer = stream.readString(16, false);
    this.sRomMaxVer = stream.readString(17, false);
    this.sOsMinVer = stream.readString(18, false);
    this.sOsMaxVer = stream.readString(19, false);
    // Builds the shared list template on first use. Its one empty string tells the stream to
    // decode String elements.
    if (cache_vBrandList == null)
    {
      cache_vBrandList = new ArrayList();
      cache_vBrandList.add("");
    }
    // The stream returns an Object shaped by the template, so the result is cast back to ArrayList
    // without element checks.
    this.vBrandList = ((ArrayList)stream.read(cache_vBrandList, 20, false));
    this.sRomChannel = stream.readString(21, false);
    // Same lazy template pattern for the nested PhoneAppInfo read at tag 22.
    if (cache_stPhoneAppInfo == null) {
      cache_stPhoneAppInfo = new PhoneAppInfo();
    }
    this.stPhoneAppInfo = ((PhoneAppInfo)stream.read(cache_stPhoneAppInfo, 22, false));
    this.sQCloudDownloadUrl = stream.readString(23, false);
    this.sPlatform = stream.readString(24, false);
  }
  
  public void setIFlag(int iFlag)
  {
    this.iFlag = iFlag;
  }
  
  public void setIPhoneVerCode(int iPhoneVerCode)
  {
    this.iPhoneVerCode = iPhoneVerCode;
  }
  
  public void setISize(long iSize)
  {
    this.iSize = iSize;
  }
  
  public void setIWatchVerCode(int iWatchVerCode)
  {
    this.iWatchVerCode = iWatchVerCode;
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
  
  public void setSPhonePkgName(String sPhonePkgName)
  {
    this.sPhonePkgName = sPhonePkgName;
  }
  
  public void setSPicUrl(String sPicUrl)
  {
    this.sPicUrl = sPicUrl;
  }
  
  public void setSPlatform(String sPlatform)
  {
    this.sPlatform = sPlatform;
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
  
  public void setSWatchPkgName(String sWatchPkgName)
  {
    this.sWatchPkgName = sWatchPkgName;
  }
  
  public void setStPhoneAppInfo(PhoneAppInfo stPhoneAppInfo)
  {
    this.stPhoneAppInfo = stPhoneAppInfo;
  }
  
  /**
   * Stores the caller's list without copying, so later changes to that list show up in this
   * instance.
   */
  public void setVBrandList(ArrayList<String> vBrandList)
  {
    this.vBrandList = vBrandList;
  }
  
  /**
   * Writes in ascending tag order. id and the numeric fields at tags 4, 5, 8 and 9 are written
   * unconditionally. Each reference field is written only when it is non-null, so a null
   * sDownloadUrl leaves tag 11 out and the reader finds nothing at that tag.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.id, 0);
    if (this.sName != null) {
      stream.write(this.sName, 1);
    }
    if (this.sIconUrl != null) {
      stream.write(this.sIconUrl, 2);
    }
    if (this.sPicUrl != null) {
      stream.write(this.sPicUrl, 3);
    }
    stream.write(this.iPhoneVerCode, 4);
    stream.write(this.iWatchVerCode, 5);
    if (this.sPhonePkgName != null) {
      stream.write(this.sPhonePkgName, 6);
    }
    if (this.sWatchPkgName != null) {
      stream.write(this.sWatchPkgName, 7);
    }
    stream.write(this.iFlag, 8);
    // iSize is a long, so this call uses the long overload, matching the long read at tag 9.
    stream.write(this.iSize, 9);
    if (this.sFileMD5 != null) {
      stream.write(this.sFileMD5, 10);
    }
    if (this.sDownloadUrl != null) {
      stream.write(this.sDownloadUrl, 11);
    }
    if (this.sUpdateDesc != null) {
      stream.write(this.sUpdateDesc, 12);
    }
    if (this.sDetailUrl != null) {
      stream.write(this.sDetailUrl, 13);
    }
    if (this.sDmMinVer != null) {
      stream.write(this.sDmMinVer, 14);
    }
    if (this.sRomMinVer != null) {
      stream.write(this.sRomMinVer, 15);
    }
    if (this.sDmMaxVer != null) {
      stream.write(this.sDmMaxVer, 16);
    }
    if (this.sRomMaxVer != null) {
      stream.write(this.sRomMaxVer, 17);
    }
    if (this.sOsMinVer != null) {
      stream.write(this.sOsMinVer, 18);
    }
    if (this.sOsMaxVer != null) {
      stream.write(this.sOsMaxVer, 19);
    }
    // The list and the nested struct use the same null test. An empty but non-null list is still
    // written.
    if (this.vBrandList != null) {
      stream.write(this.vBrandList, 20);
    }
    if (this.sRomChannel != null) {
      stream.write(this.sRomChannel, 21);
    }
    if (this.stPhoneAppInfo != null) {
      stream.write(this.stPhoneAppInfo, 22);
    }
    if (this.sQCloudDownloadUrl != null) {
      stream.write(this.sQCloudDownloadUrl, 23);
    }
    if (this.sPlatform != null) {
      stream.write(this.sPlatform, 24);
    }
  }
}
