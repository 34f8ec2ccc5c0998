/*
 * Stand-in for the host's device info: what the host knows of the watch connected last. Before
 * any watch was connected it is an empty record (empty id), never null.
 */
package com.tencent.tws.phoneside.account;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;

import standin.Watch;

public class WatchDeviceInfoHelper {
    private static final WatchDeviceInfoHelper INSTANCE = new WatchDeviceInfoHelper();

    public static WatchDeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public WatchDeviceInfo getLastConnectedWatchDeviceInfo() {
        Watch last = DevMgr.getInstance().lastWatch();
        return last == null ? new WatchDeviceInfo() : last.info();
    }

    public WatchDeviceInfo getWatchDeviceInfo(Device device) {
        Watch last = DevMgr.getInstance().lastWatch();
        return last != null && device != null && last.device().getDevId().equals(device.getDevId()) ? last.info()
                : null;
    }
}
