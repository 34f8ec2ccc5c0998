/*
 * Holds a device's name, icon link, OEM server link and OEM server icon link as JCE tags 0 to 3,
 * plus a list of ItemInfo entries under tag 4. writeTo emits each field in tag order only when it
 * is not null, and readFrom decodes the same tags back, reading the list through a static
 * prototype list. The strings start as empty strings while the list starts as null, so a fresh
 * instance writes tags 0 to 3 but omits tag 4.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 设备信息
 */
public final class DeviceInfo extends JceStruct implements Cloneable {

	/**
	 * Prototype list holding one blank ItemInfo, which tells the stream reader what element type
	 * the decoded list holds. It is built once and shared by every instance.
	 */
	static ArrayList<ItemInfo> cache_vItemList;

	// 手机系统名称
	public String sDeviceName = "";

	// 手机系统ICON
	public String sFaceIConUrl = "";

	// OEM服务器的地址
	public String sOEMServerUrl = "";

	// OEM服务器的图标
	public String sOEMServerIconUrl = "";

	// 条目列表
	public ArrayList<ItemInfo> vItemList = null;

	public DeviceInfo() {
	}

	public DeviceInfo(String sDeviceName, String sFaceIConUrl, String sOEMServerUrl, String sOEMServerIconUrl, ArrayList<ItemInfo> vItemList) {
		this.sDeviceName = sDeviceName;
		this.sFaceIConUrl = sFaceIConUrl;
		this.sOEMServerUrl = sOEMServerUrl;
		this.sOEMServerIconUrl = sOEMServerIconUrl;
		this.vItemList = vItemList;
	}

	public String className() {
		return "TRom.DeviceInfo";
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
		_ds.display(sFaceIConUrl, "sFaceIConUrl");
		_ds.display(sOEMServerUrl, "sOEMServerUrl");
		_ds.display(sOEMServerIconUrl, "sOEMServerIconUrl");
		_ds.display(vItemList, "vItemList");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sDeviceName, true);
		_ds.displaySimple(this.sFaceIConUrl, true);
		_ds.displaySimple(this.sOEMServerUrl, true);
		_ds.displaySimple(this.sOEMServerIconUrl, true);
		// Only the last field passes false, the same pattern used by the other structs here.
		_ds.displaySimple(this.vItemList, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		DeviceInfo t = (DeviceInfo) o;
		// All five fields, including the list, must match under JceUtil.equals.
		return (
				JceUtil.equals(this.sDeviceName, t.sDeviceName)
				&& JceUtil.equals(this.sFaceIConUrl, t.sFaceIConUrl)
				&& JceUtil.equals(this.sOEMServerUrl, t.sOEMServerUrl)
				&& JceUtil.equals(this.sOEMServerIconUrl, t.sOEMServerIconUrl)
				&& JceUtil.equals(this.vItemList, t.vItemList)
				);
	}

	public String fullClassName() {
		return "TRom.DeviceInfo";
	}

	public String getSDeviceName() {
		return sDeviceName;
	}

	public String getSFaceIConUrl() {
		return sFaceIConUrl;
	}

	public String getSOEMServerIconUrl() {
		return sOEMServerIconUrl;
	}

	public String getSOEMServerUrl() {
		return sOEMServerUrl;
	}

	public ArrayList<ItemInfo> getVItemList() {
		return vItemList;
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
		// Each tag number here must match the one used for the same field in writeTo; false makes
		// every field optional.
		this.sDeviceName = _is.readString(0, false);

		this.sFaceIConUrl = _is.readString(1, false);

		this.sOEMServerUrl = _is.readString(2, false);

		this.sOEMServerIconUrl = _is.readString(3, false);

		// The one-element list is created only while the cache is empty, so the prototype is built
		// once however many instances are decoded.
		if (cache_vItemList == null) {
			cache_vItemList = new ArrayList<ItemInfo>();
			ItemInfo tmp = new ItemInfo();
			cache_vItemList.add(tmp);
		}
		this.vItemList = (ArrayList<ItemInfo>) _is.read(cache_vItemList, 4, false);
	}

	public void setSDeviceName(String sDeviceName) {
		this.sDeviceName = sDeviceName;
	}

	public void setSFaceIConUrl(String sFaceIConUrl) {
		this.sFaceIConUrl = sFaceIConUrl;
	}

	public void setSOEMServerIconUrl(String sOEMServerIconUrl) {
		this.sOEMServerIconUrl = sOEMServerIconUrl;
	}

	public void setSOEMServerUrl(String sOEMServerUrl) {
		this.sOEMServerUrl = sOEMServerUrl;
	}

	public void setVItemList(ArrayList<ItemInfo> vItemList) {
		this.vItemList = vItemList;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.sDeviceName) {
			_os.write(sDeviceName, 0);
		}
		if (null != this.sFaceIConUrl) {
			_os.write(sFaceIConUrl, 1);
		}
		if (null != this.sOEMServerUrl) {
			_os.write(sOEMServerUrl, 2);
		}
		if (null != this.sOEMServerIconUrl) {
			_os.write(sOEMServerIconUrl, 3);
		}
		// A null list omits tag 4 entirely, while an empty list is still passed to the stream.
		if (null != this.vItemList) {
			_os.write(vItemList, 4);
		}
	}
	
}
