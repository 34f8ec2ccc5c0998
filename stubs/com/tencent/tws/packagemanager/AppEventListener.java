/*
 * Stand-in for the host's watch package manager: the watch's answers.
 */
package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

public interface AppEventListener {
    /** path: the installed file, as installPackage was given it; resultCode 1 = installed. */
    void onPackageInstalled(String path, int resultCode);

    void onPackageDeleted(String pkgName, int resultCode);

    /** flag: 0 the watch's whole list, 1 the packages asked for; withIcon: 1 when the items carry icons. */
    void onFetchAppInfoReceived(long operId, int flag, int withIcon, List<AppItemInfo> infoList);

    void onPackageInfoQuery(String filePath, boolean isInstalled, int versionMatched, boolean isCertificationMatched);
}
