/*
 * Pairs two RomBaseInfo records, one for the phone under JCE tag 0 and one for the watch under tag
 * 1; CheckSdkSwitchReq carries it as its only field. Both fields are optional on the wire: writeTo
 * skips a null field, and readFrom decodes each tag through a shared static template.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 公共信息
 */
public final class DeviceBaseInfo extends JceStruct implements Cloneable {

	/**
	 * Templates for the stream reader, each created lazily on its first readFrom and then shared
	 * by every instance of the class.
	 */
	static RomBaseInfo cache_stPhoneBaseInfo;
	static RomBaseInfo cache_stWatchBaseInfo;

	// 手机基本信息
	public RomBaseInfo stPhoneBaseInfo = null;

	// 手表基本信息
	public RomBaseInfo stWatchBaseInfo = null;

	public DeviceBaseInfo() {
	}

	public DeviceBaseInfo(RomBaseInfo stPhoneBaseInfo, RomBaseInfo stWatchBaseInfo) {
		this.stPhoneBaseInfo = stPhoneBaseInfo;
		this.stWatchBaseInfo = stWatchBaseInfo;
	}

	public String className() {
		return "TRom.DeviceBaseInfo";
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
		_ds.display(stPhoneBaseInfo, "stPhoneBaseInfo");
		_ds.display(stWatchBaseInfo, "stWatchBaseInfo");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but the last, the same pattern used by the other
		// structs here.
		_ds.displaySimple(this.stPhoneBaseInfo, true);
		_ds.displaySimple(this.stWatchBaseInfo, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		DeviceBaseInfo t = (DeviceBaseInfo) o;
		// Both fields must match under JceUtil.equals for two instances to be equal.
		return (
				JceUtil.equals(this.stPhoneBaseInfo, t.stPhoneBaseInfo)
				&& JceUtil.equals(this.stWatchBaseInfo, t.stWatchBaseInfo)
				);
	}

	public String fullClassName() {
		return "TRom.DeviceBaseInfo";
	}

	public RomBaseInfo getStPhoneBaseInfo() {
		return stPhoneBaseInfo;
	}

	public RomBaseInfo getStWatchBaseInfo() {
		return stWatchBaseInfo;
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
		if (cache_stPhoneBaseInfo == null) {
			cache_stPhoneBaseInfo = new RomBaseInfo();
		}
		this.stPhoneBaseInfo = (RomBaseInfo) _is.read(cache_stPhoneBaseInfo, 0, false);

		if (cache_stWatchBaseInfo == null) {
			cache_stWatchBaseInfo = new RomBaseInfo();
		}
		// Tag 1 must stay in step with writeTo; because the field is optional, a stream that
		// carries only the phone record still decodes.
		this.stWatchBaseInfo = (RomBaseInfo) _is.read(cache_stWatchBaseInfo, 1, false);
	}

	public void setStPhoneBaseInfo(RomBaseInfo stPhoneBaseInfo) {
		this.stPhoneBaseInfo = stPhoneBaseInfo;
	}

	public void setStWatchBaseInfo(RomBaseInfo stWatchBaseInfo) {
		this.stWatchBaseInfo = stWatchBaseInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stPhoneBaseInfo) {
			_os.write(stPhoneBaseInfo, 0);
		}
		if (null != this.stWatchBaseInfo) {
			_os.write(stWatchBaseInfo, 1);
		}
	}
	
}
