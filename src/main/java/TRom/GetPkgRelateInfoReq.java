/*
 * Holds a request body of three JCE-tagged fields: a DeviceBaseInfo at tag 0, a UserAuthInfo at
 * tag 1 and a list of PkgRelateInfo at tag 2. readFrom decodes the tags in order, building values
 * from static prototype objects that exist only to convey each field's type, and writeTo emits the
 * non-null fields under the same tags.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPkgRelateInfoReq extends JceStruct implements Cloneable
{
	public DeviceBaseInfo stBaseInfo = null;
	public UserAuthInfo stAuthInfo = null;

	/**
	 * Same element type as the list in GetPkgRelateInfoRsp, though that class carries it under tag
	 * 1 instead of tag 2.
	 */
	public ArrayList<PkgRelateInfo> vPkgList = null;

	public GetPkgRelateInfoReq()
	{
	}

	public GetPkgRelateInfoReq(DeviceBaseInfo stBaseInfo, UserAuthInfo stAuthInfo, ArrayList<PkgRelateInfo> vPkgList) {
		this.stBaseInfo = stBaseInfo;
		this.stAuthInfo = stAuthInfo;
		this.vPkgList = vPkgList;
	}

	public String className()
	{
		return "TRom.GetPkgRelateInfoReq";
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Not reached while the class implements Cloneable; the shallow copy shares all three
			// field objects with the original.
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stBaseInfo, "stBaseInfo");
		_ds.display(this.stAuthInfo, "stAuthInfo");
		_ds.display(this.vPkgList, "vPkgList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, true);
		_ds.displaySimple(this.stAuthInfo, true);
		// The trailing false means no separator follows vPkgList, the last field.
		_ds.displaySimple(this.vPkgList, false);
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj != null) {
			GetPkgRelateInfoReq other = (GetPkgRelateInfoReq)obj;
			// All three fields must match through JceUtil.equals for the result to be true.
			if ((JceUtil.equals(this.stBaseInfo, other.stBaseInfo)) && 
          (JceUtil.equals(this.stAuthInfo, other.stAuthInfo)) && 
          (JceUtil.equals(this.vPkgList, other.vPkgList)))
      {
				ret = true;
			}
		}
		return ret;
	}

	public String fullClassName()
	{
		return "TRom.GetPkgRelateInfoReq";
	}

	public UserAuthInfo getStAuthInfo()
	{
		return this.stAuthInfo;
	}

	public DeviceBaseInfo getStBaseInfo()
	{
		return this.stBaseInfo;
	}

	public ArrayList<PkgRelateInfo> getVPkgList()
	{
		return this.vPkgList;
	}

	public int hashCode()
	{
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Every instance hashes to 0; the throw and catch only print a stack trace.
		return 0;
	}

	/**
	 * Static type templates shared by every instance and created on demand by readFrom.
	 */
	static DeviceBaseInfo cache_stBaseInfo;
	static UserAuthInfo cache_stAuthInfo;
	static ArrayList<PkgRelateInfo> cache_vPkgList;

	public void readFrom(JceInputStream _is)
	{
		if (cache_stBaseInfo == null) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		// Read with required false, so a missing tag 0 does not abort decoding of the later
		// fields.
		this.stBaseInfo = ((DeviceBaseInfo)_is.read(cache_stBaseInfo, 0, false));
		if (cache_stAuthInfo == null) {
			cache_stAuthInfo = new UserAuthInfo();
		}
		this.stAuthInfo = ((UserAuthInfo)_is.read(cache_stAuthInfo, 1, false));

		// The one PkgRelateInfo in this list tells the reader what type to decode each element as,
		// since the generic type is erased at runtime.
		if (cache_vPkgList == null) {
			cache_vPkgList = new ArrayList();
			PkgRelateInfo info = new PkgRelateInfo();
			cache_vPkgList.add(info);
		}
		this.vPkgList = ((ArrayList)_is.read(cache_vPkgList, 2, false));
	}

	public void setStAuthInfo(UserAuthInfo stAuthInfo)
	{
		this.stAuthInfo = stAuthInfo;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public void setVPkgList(ArrayList<PkgRelateInfo> vPkgList)
	{
		this.vPkgList = vPkgList;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each field is written only when non-null, so a request built with the no-argument
		// constructor writes no tags at all.
		if (this.stBaseInfo != null) {
			_os.write(this.stBaseInfo, 0);
		}
		if (this.stAuthInfo != null) {
			_os.write(this.stAuthInfo, 1);
		}
		if (this.vPkgList != null)
			_os.write(this.vPkgList, 2);
	}
}
