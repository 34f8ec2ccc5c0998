/*
 * Stand-in for the host's watch package manager: an app on the watch.
 */
package com.tencent.tws.packagemanager.module;

public class AppItemInfo {
    private final String appPackageName;
    private final String appName;
    private final int appVersionCode;
    private final int flag;
    private final byte[] appIcon;

    public AppItemInfo(String appPackageName, String appName, int appVersionCode, int flag, byte[] appIcon) {
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.appVersionCode = appVersionCode;
        this.flag = flag;
        this.appIcon = appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /** 1 for an app of the watch's system. */
    public int getFlag() {
        return flag;
    }

    public byte[] getAppIcon() {
        return appIcon;
    }
}
