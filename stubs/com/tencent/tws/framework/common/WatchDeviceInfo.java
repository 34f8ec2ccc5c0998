/*
 * Stand-in for the host's device manager: what the host knows of a watch.
 */
package com.tencent.tws.framework.common;

public class WatchDeviceInfo {
    public String m_strDevId = "";
    public String m_strTosVer = "";
    public String m_strQua = "";
}
