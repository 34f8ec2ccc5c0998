/*
 * Builds the device and user identity parts attached to store requests: phone and watch ROM base
 * info combined, and auth info from the logged-in account.
 */
package com.alvalin.tws.phoneside.store.info;

import TRom.DeviceBaseInfo;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.UserAuthInfo;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public final class StoreWupUtils {
	
	/**
	 * Returns null when either the phone's or the watch's base info is missing. Phone info is
	 * checked first, so only one of the two messages is logged.
	 */
	public static DeviceBaseInfo buildDeviceBaseInfo() {
		RomBaseInfo stPhoneBaseInfo = (new RomBaseInfoBuilder()).build();
		RomBaseInfo stWatchBaseInfo  = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
		DeviceBaseInfo deviceBaseInfo = null;
		if (stPhoneBaseInfo == null) {
			QRomLog.d("StoreWupUtils", "getDeviceBaseInfo stPhoneBaseInfo is NULL");
		} else if (stWatchBaseInfo == null) {
			QRomLog.d("StoreWupUtils", "getDeviceBaseInfo stWatchBaseInfo is NULL");
		} else {
			deviceBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
			QRomLog.d("StoreWupUtils","phone: "+stPhoneBaseInfo.getSQUA());
			QRomLog.i("StoreWupUtils","watch: "+stWatchBaseInfo.getSQUA());
		}
		return deviceBaseInfo;
	}

	/**
	 * Throws NullPointerException rather than returning null when no account is logged in, so an
	 * authenticated request fails while being built, before it is sent.
	 */
	public static UserAuthInfo buildUserAuthInfo() {
		RomAccountInfo stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		if (stRomAccountInfo == null) {
			throw new NullPointerException("getUserAuthInfo stRomAccountInfo is NULL");
		} else {
			return new UserAuthInfo(stRomAccountInfo);
		}
	}
}
