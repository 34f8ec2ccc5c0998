/*
 * Reads two identity values from shared singletons, the id of the last connected watch and the
 * logged-in account name, and returns null for either when its source has nothing.
 */
package com.alvalin.tws.phoneside.store.database.helper;

import TRom.RomAccountInfo;

import android.text.TextUtils;

import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

public class DeviceAccountHelper {
    public static String getLastConnectedDeviceId() {
        String deviceId = null;
        WatchDeviceInfo deviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        if (deviceInfo != null) {
            deviceId = deviceInfo.m_strDevId;
        }

        return deviceId;
    }

    public static String getLoginAccountName() {
        String account = null;

        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (accountInfo != null) {
            String name = accountInfo.getSAccount();
            // An empty account name is treated like a missing one, so callers only ever see null
            // or a non-empty name.
            if (!TextUtils.isEmpty(name)) {
                account = name;
            }
        }

        return account;
    }
}
