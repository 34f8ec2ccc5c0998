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

    void onFetchAppInfoReceived(long operId, int error, int count, List<AppItemInfo> infoList);

    void onPackageInfoQuery(String filePath, boolean isInstalled, int versionMatched, boolean isCertificationMatched);
}
