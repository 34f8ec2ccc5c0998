/*
 * Holds a two-field request body that JCE serialization writes and reads by numeric tag: a
 * DeviceBaseInfo under tag 0 and a string under tag 1. writeTo emits the non-null fields under
 * those tags, and readFrom fills both fields in place from a JceInputStream, so the tag numbers in
 * the two methods must stay paired.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetOperationMsgReq extends JceStruct implements Cloneable
{
	/**
	 * Shared by every instance and created on the first readFrom call; it only tells the reader
	 * which struct type to decode for tag 0.
	 */
	static DeviceBaseInfo cache_stBaseInfo;
	public DeviceBaseInfo stBaseInfo = null;
	public String sLatestMD5 = "";

	public GetOperationMsgReq()
	{
	}

	public GetOperationMsgReq(DeviceBaseInfo stBaseInfo, String sLatestMD5) {
		this.stBaseInfo = stBaseInfo;
		this.sLatestMD5 = sLatestMD5;
	}

	public String className()
	{
		return "TRom.GetOperationMsgReq";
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
			// The class implements Cloneable, so this branch is not reached; the copy is shallow
			// and shares stBaseInfo with the original.
			assert false;
		}
		return o;
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.stBaseInfo, "stBaseInfo");
		displayer.display(this.sLatestMD5, "sLatestMD5");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.stBaseInfo, true);
		// The flag is true for every field but the last, so a separator follows each field except
		// the final one.
		displayer.displaySimple(this.sLatestMD5, false);
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj != null)
		{
			GetOperationMsgReq other = (GetOperationMsgReq)obj;
			if ((JceUtil.equals(this.stBaseInfo, other.stBaseInfo)) && (JceUtil.equals(this.sLatestMD5, other.sLatestMD5)))
				ret = true;
		}
		return ret;
	}

	public String fullClassName()
	{
		return "TRom.GetOperationMsgReq";
	}

	public String getSLatestMD5()
	{
		return this.sLatestMD5;
	}

	public DeviceBaseInfo getStBaseInfo()
	{
		return this.stBaseInfo;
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
		// Every instance hashes to 0, after the method prints the stack trace of an exception it
		// creates and catches itself.
		return 0;
	}

	public void readFrom(JceInputStream stream)
	{
		if (cache_stBaseInfo == null) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		this.stBaseInfo = ((DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false));
		// Both fields are read with required set to false, so a stream lacking either tag does not
		// make this method fail.
		this.sLatestMD5 = stream.readString(1, false);
	}

	public void setSLatestMD5(String sLatestMD5)
	{
		this.sLatestMD5 = sLatestMD5;
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
	{
		this.stBaseInfo = stBaseInfo;
	}

	public void writeTo(JceOutputStream stream)
	{
		// A null field is skipped rather than written, so the reader on the other end sees that
		// tag as absent.
		if (this.stBaseInfo != null) {
			stream.write(this.stBaseInfo, 0);
		}
		if (this.sLatestMD5 != null)
			stream.write(this.sLatestMD5, 1);
	}
}
