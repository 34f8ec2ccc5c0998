/*
 * Holds a response body of three JCE-tagged fields: an int at tag 0, a string at tag 1 and a list
 * of OperationMsgInfo at tag 2. readFrom decodes the tags in ascending order into the fields,
 * writeTo emits them under the same tags, and display and displaySimple render them as text into a
 * StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetOperationMsgRsp extends JceStruct implements Cloneable
{
	/**
	 * One-element list shared by all instances; its single OperationMsgInfo tells the reader the
	 * element type, which erased generics cannot supply at runtime.
	 */
	static ArrayList<OperationMsgInfo> cache_vMsgList;
	public int iRet = 0;
	public String sMd5 = "";
	public ArrayList<OperationMsgInfo> vMsgList = null;

	public GetOperationMsgRsp()
	{
	}

	public GetOperationMsgRsp(int iRet, String sMd5, ArrayList<OperationMsgInfo> vMsgList) {
		this.iRet = iRet;
		this.sMd5 = sMd5;
		this.vMsgList = vMsgList;
	}

	public String className()
	{
		return "TRom.GetOperationMsgRsp";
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
			// Object.clone makes a shallow copy, so the clone and the original share one vMsgList
			// and a change to its elements shows in both.
			assert false;
		}
		return o;
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.iRet, "iRet");
		displayer.display(this.sMd5, "sMd5");
		displayer.display(this.vMsgList, "vMsgList");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.iRet, true);
		displayer.displaySimple(this.sMd5, true);
		// Only the last field passes false, so separators fall between fields and not after
		// vMsgList.
		displayer.displaySimple(this.vMsgList, false);
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj != null)
		{
			GetOperationMsgRsp other = (GetOperationMsgRsp)obj;
			if ((JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.sMd5, other.sMd5)) && (JceUtil.equals(this.vMsgList, other.vMsgList)))
				ret = true;
		}
		return ret;
	}

	public String fullClassName()
	{
		return "TRom.GetOperationMsgRsp";
	}

	public int getIRet()
	{
		return this.iRet;
	}

	public String getSMd5()
	{
		return this.sMd5;
	}

	public ArrayList<OperationMsgInfo> getVMsgList()
	{
		return this.vMsgList;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Every instance hashes to 0; the exception exists only to print a stack trace.
		return 0;
	}

	public void readFrom(JceInputStream stream)
	{
		// The current iRet is handed in as the default the reader returns when tag 0 is absent.
		this.iRet = stream.read(this.iRet, 0, false);
		this.sMd5 = stream.readString(1, false);
		if (cache_vMsgList == null)
		{
			// Built once, on the first readFrom of any instance, and reused by every later call.
			cache_vMsgList = new ArrayList();
			OperationMsgInfo info = new OperationMsgInfo();
			cache_vMsgList.add(info);
		}
		this.vMsgList = ((ArrayList)stream.read(cache_vMsgList, 2, false));
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public void setSMd5(String sMd5)
	{
		this.sMd5 = sMd5;
	}

	public void setVMsgList(ArrayList<OperationMsgInfo> vMsgList)
	{
		this.vMsgList = vMsgList;
	}

	public void writeTo(JceOutputStream stream)
	{
		// iRet is written unconditionally, even when 0, while the string and list are left out
		// when null.
		stream.write(this.iRet, 0);
		if (this.sMd5 != null)
			stream.write(this.sMd5, 1);
		if (this.vMsgList != null)
			stream.write(this.vMsgList, 2);
	}
}
