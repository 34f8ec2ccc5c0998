/*
 * Response body for the switch check that holds only the int return code, always written and read
 * under JCE tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 拉开关的应答包
 */
public final class CheckSdkSwitchRsp extends JceStruct implements Cloneable {


	// 返回码
	public int iRet = 0;

	public CheckSdkSwitchRsp() {
	}

	public CheckSdkSwitchRsp(int iRet) {
		this.iRet = iRet;
	}

	public String className() {
		return "TRom.CheckSdkSwitchRsp";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// Reached only if cloning is refused; with assertions off, null is returned.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		CheckSdkSwitchRsp t = (CheckSdkSwitchRsp) o;
		return (
				JceUtil.equals(this.iRet, t.iRet)
				);
	}

	public String fullClassName() {
		return "TRom.CheckSdkSwitchRsp";
	}

	public int getIRet() {
		return iRet;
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
		// Tag 0 matches writeTo; false lets the tag be absent from the stream.
		this.iRet = _is.read(iRet, 0, false);
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Written without a null check because a primitive int always has a value, so a fresh
		// response sends 0.
		_os.write(iRet, 0);
	}
	
}
