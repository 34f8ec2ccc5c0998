/*
 * Holds one tip record: an int id under JCE tag 0 and four strings (title, steps, device name and
 * description) under tags 1 to 4. writeTo always writes the id and writes each string only when it
 * is not null; readFrom reads the five tags back in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 设备提醒
 */
public final class DeviceTip extends JceStruct implements Cloneable {


	// id
	public int iId = 0;

	// 标题
	public String sTitle = "";

	// 步骤
	public String sSteps = "";

	// 适应机型
	public String sDeviceName = "";

	// 描述
	public String sDesc = "";

	public DeviceTip() {
	}

	public DeviceTip(int iId, String sTitle, String sSteps, String sDeviceName, String sDesc) {
		this.iId = iId;
		this.sTitle = sTitle;
		this.sSteps = sSteps;
		this.sDeviceName = sDeviceName;
		this.sDesc = sDesc;
	}

	public String className() {
		return "TRom.DeviceTip";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Fields are listed in tag order, each labelled with its field name.
		_ds.display(iId, "iId");
		_ds.display(sTitle, "sTitle");
		_ds.display(sSteps, "sSteps");
		_ds.display(sDeviceName, "sDeviceName");
		_ds.display(sDesc, "sDesc");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each call passes true except the last, matching the pattern in the other structs here.
		_ds.displaySimple(this.iId, true);
		_ds.displaySimple(this.sTitle, true);
		_ds.displaySimple(this.sSteps, true);
		_ds.displaySimple(this.sDeviceName, true);
		_ds.displaySimple(this.sDesc, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		DeviceTip t = (DeviceTip) o;
		// The id is compared through JceUtil.equals as well, then each string; all five must
		// match.
		return (
				JceUtil.equals(this.iId, t.iId)
				&& JceUtil.equals(this.sTitle, t.sTitle)
				&& JceUtil.equals(this.sSteps, t.sSteps)
				&& JceUtil.equals(this.sDeviceName, t.sDeviceName)
				&& JceUtil.equals(this.sDesc, t.sDesc)
				);
	}

	public String fullClassName() {
		return "TRom.DeviceTip";
	}

	public int getIId() {
		return iId;
	}

	public String getSDesc() {
		return sDesc;
	}

	public String getSDeviceName() {
		return sDeviceName;
	}

	public String getSSteps() {
		return sSteps;
	}

	public String getSTitle() {
		return sTitle;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tags 0 to 4 here must stay in step with writeTo; false makes each of them optional in
		// the stream.
		this.iId = _is.read(iId, 0, false);
		this.sTitle = _is.readString(1, false);

		this.sSteps = _is.readString(2, false);

		this.sDeviceName = _is.readString(3, false);

		this.sDesc = _is.readString(4, false);
	}

	public void setIId(int iId) {
		this.iId = iId;
	}

	public void setSDesc(String sDesc) {
		this.sDesc = sDesc;
	}

	public void setSDeviceName(String sDeviceName) {
		this.sDeviceName = sDeviceName;
	}

	public void setSSteps(String sSteps) {
		this.sSteps = sSteps;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The id has no null check, so tag 0 is always present, holding 0 for a fresh tip.
		_os.write(iId, 0);
		// A null string drops its tag; for example, a tip whose only null field is sDesc is
		// written with tags 0 to 3.
		if (null != this.sTitle) {
			_os.write(sTitle, 1);
		}
		if (null != this.sSteps) {
			_os.write(sSteps, 2);
		}
		if (null != this.sDeviceName) {
			_os.write(sDeviceName, 3);
		}
		if (null != this.sDesc) {
			_os.write(sDesc, 4);
		}
	}
	
}
