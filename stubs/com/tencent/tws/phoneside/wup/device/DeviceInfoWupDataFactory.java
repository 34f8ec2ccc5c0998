/*
 * Stand-in for the host's device info: the ROM identity of the watch connected last, sent with
 * market requests; null before any watch was connected.
 */
package com.tencent.tws.phoneside.wup.device;

import com.tencent.tws.framework.common.DevMgr;

import TRom.RomBaseInfo;
import standin.Watch;

public class DeviceInfoWupDataFactory {
    private static final DeviceInfoWupDataFactory INSTANCE = new DeviceInfoWupDataFactory();

    public static DeviceInfoWupDataFactory getInstance() {
        return INSTANCE;
    }

    public RomBaseInfo getWatchRomBaseInfo() {
        Watch last = DevMgr.getInstance().lastWatch();
        if (last == null) {
            return null;
        }
        RomBaseInfo info = new RomBaseInfo();
        info.sQUA = last.info().m_strQua;
        return info;
    }
}
