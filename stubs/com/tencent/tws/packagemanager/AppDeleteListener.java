/*
 * Stand-in for the host's watch package manager: a listener of deletes and app lists.
 */
package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

public interface AppDeleteListener {
    void packageDeleted(String pkgName, int resultCode);

    void onAppListReceived(long msgId, int flag, int withIcon, List<AppItemInfo> infoList);
}
