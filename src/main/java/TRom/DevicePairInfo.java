/*
 * Wraps a single device name for a paired device, sent as an optional string under JCE tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 配对的设备信息
 */
public final class DevicePairInfo extends JceStruct implements Cloneable {


	// 设备名称
	public String sDeviceName = "";

	public DevicePairInfo() {
	}

	public DevicePairInfo(String sDeviceName) {
		// No null check here; a null name is accepted and is then left out by writeTo.
		this.sDeviceName = sDeviceName;
	}

	public String className() {
		return "TRom.DevicePairInfo";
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
		_ds.display(sDeviceName, "sDeviceName");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sDeviceName, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Two instances are equal when their names match under JceUtil.equals.
		DevicePairInfo t = (DevicePairInfo) o;
		return (
				JceUtil.equals(this.sDeviceName, t.sDeviceName)
				);
	}

	public String fullClassName() {
		return "TRom.DevicePairInfo";
	}

	public String getSDeviceName() {
		return sDeviceName;
	}

	@Override
	public int hashCode() {
		// Every call prints a stack trace and returns 0, so all instances share one hash value.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tag 0 must match writeTo; false lets the name be absent from the stream.
		this.sDeviceName = _is.readString(0, false);
	}

	public void setSDeviceName(String sDeviceName) {
		this.sDeviceName = sDeviceName;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null name is skipped, so no tag 0 is sent; the default empty string is still written.
		if (null != this.sDeviceName) {
			_os.write(sDeviceName, 0);
		}
	}
	
}
