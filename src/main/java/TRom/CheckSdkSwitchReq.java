/*
 * Request body for the switch check, carrying one DeviceBaseInfo under JCE tag 0. writeTo emits it
 * only when it is set, and readFrom rebuilds it from a stream using a shared template instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 拉开关的请求包
 */
public final class CheckSdkSwitchReq extends JceStruct implements Cloneable {

	/**
	 * Template handed to the stream reader so it knows which struct type to decode. It is created
	 * once, on the first readFrom, and shared by every instance.
	 */
	static DeviceBaseInfo cache_stBaseInfo;

	// 基本信息
	public DeviceBaseInfo stBaseInfo = null;

	public CheckSdkSwitchReq() {
	}

	public CheckSdkSwitchReq(DeviceBaseInfo stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}

	public String className() {
		return "TRom.CheckSdkSwitchReq";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// Reached only if the superclass refuses cloning; with assertions off, the method then
			// returns null.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stBaseInfo, "stBaseInfo");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBaseInfo, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Equality rests on the single field, compared through JceUtil.equals.
		CheckSdkSwitchReq t = (CheckSdkSwitchReq) o;
		return (
				JceUtil.equals(this.stBaseInfo, t.stBaseInfo)
				);
	}

	public String fullClassName() {
		return "TRom.CheckSdkSwitchReq";
	}

	public DeviceBaseInfo getStBaseInfo() {
		return stBaseInfo;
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
		if (cache_stBaseInfo == null) {
			cache_stBaseInfo = new DeviceBaseInfo();
		}
		// Tag 0 must match the tag used in writeTo; false lets the field be absent from the
		// stream.
		this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
	}

	public void setStBaseInfo(DeviceBaseInfo stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stBaseInfo) {
			_os.write(stBaseInfo, 0);
		}
	}
	
}
