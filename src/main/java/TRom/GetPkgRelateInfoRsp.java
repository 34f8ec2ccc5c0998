/*
 * Holds a response body of two JCE-tagged fields: an int at tag 0 and a list of PkgRelateInfo at
 * tag 1. readFrom decodes both from a JceInputStream using a shared one-element list as the
 * element-type template, and writeTo emits them under the same tags.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPkgRelateInfoRsp extends JceStruct implements Cloneable
{
	public int iRet = 0;

	public ArrayList<PkgRelateInfo> vPkgList = null;

	public GetPkgRelateInfoRsp() {
	}

	public GetPkgRelateInfoRsp(int iRet, ArrayList<PkgRelateInfo> vPkgList) {
		this.iRet = iRet;
		this.vPkgList = vPkgList;
	}

	public String className()
	{
		return "TRom.GetPkgRelateInfoRsp";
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
			// Not reached while Cloneable is implemented; the shallow copy shares vPkgList with
			// the original.
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vPkgList, "vPkgList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vPkgList, false);
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj != null) {
			GetPkgRelateInfoRsp other = (GetPkgRelateInfoRsp)obj;
			if ((JceUtil.equals(this.iRet, other.iRet)) && 
          (JceUtil.equals(this.vPkgList, other.vPkgList)))
      {
				ret = true;
			}
		}
		return ret;
	}

	public String fullClassName()
	{
		return "TRom.GetPkgRelateInfoRsp";
	}

	public int getIRet()
	{
		return this.iRet;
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
		// Returns 0 for every instance, after printing the stack trace of an exception raised and
		// caught here.
		return 0;
	}

	/**
	 * Shared by all instances and built on the first readFrom; its single element only conveys the
	 * list's element type to the reader.
	 */
	static ArrayList<PkgRelateInfo> cache_vPkgList;

	public void readFrom(JceInputStream _is)
	{
		// The current iRet is handed in as the default, so a missing tag 0 keeps the existing
		// value.
		this.iRet = _is.read(this.iRet, 0, false);

		if (cache_vPkgList == null) {
			cache_vPkgList = new ArrayList();
			PkgRelateInfo info = new PkgRelateInfo();
			cache_vPkgList.add(info);
		}
		this.vPkgList = ((ArrayList)_is.read(cache_vPkgList, 1, false));
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public void setVPkgList(ArrayList<PkgRelateInfo> vPkgList)
	{
		this.vPkgList = vPkgList;
	}

	public void writeTo(JceOutputStream _os)
	{
		// iRet is written even when 0, while a null vPkgList leaves tag 1 out.
		_os.write(this.iRet, 0);
		if (this.vPkgList != null)
			_os.write(this.vPkgList, 1);
	}
}
