/*
 * Static helpers around store tasks. createStoreData and createPhoneStoreData turn market entries
 * into fresh StoreData records stamped with the current time, and createTask maps a record's
 * apkType to the task class that runs it, so the apkType values set by the builders must stay in
 * step with createTask's switch. isManageable and canDelete gate user actions by status, and
 * isInstallable compares the last connected watch's system version with the minimum ROM version of
 * a task record looked up by package.
 */
package com.alvalin.tws.phoneside.store;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.info.BaseAppInfo;
import com.alvalin.tws.phoneside.store.info.PhoneAppData;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.task.ApkInstallTask;
import com.alvalin.tws.phoneside.store.task.StoreTask2;
import com.alvalin.tws.phoneside.store.task.StoreWatchAppTask2;
import com.alvalin.tws.phoneside.store.task.StoreWatchfaceTask2;
import com.alvalin.tws.phoneside.store.util.MarketVersionConvertUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import java.io.File;

/**
 * Builds task records and tasks, and answers what a task may do in its state.
 */
public final class DownloadPathHelper {
    private DownloadPathHelper() {
    }

    /** A new task record (status 0) for a watch face (apkType 1) or a watch app (apkType 2). */
    public static StoreData createStoreData(BaseAppInfo info) {
        StoreData data = new StoreData();
        // Anything that is not a WatchfaceInfo2 is cast to StoreAppDetailInfo2, so callers may
        // pass only these two kinds; another BaseAppInfo subclass would throw ClassCastException.
        if (info instanceof WatchfaceInfo2) {
            data.setApkType(1);
            data.setPackageName(((WatchfaceInfo2) info).getPackageName());
            data.setVersionCode(((WatchfaceInfo2) info).getVerCode());
        } else {
            data.setApkType(2);
            data.setPackageName(((StoreAppDetailInfo2) info).getWatchPackageName());
            data.setVersionCode(((StoreAppDetailInfo2) info).getWatchVerCode());
        }
        data.setStoreId(info.getId());
        data.setName(info.getName());
        data.setDownloadUrl(info.getDownloadUrl());
        data.setIconUrl(info.getIconUrl());
        data.setTotalSize(info.getApkSize());
        // The two minimum versions are converted to floats so isInstallable can compare them
        // numerically; the maximum and OS bounds stay as the strings received.
        data.setMinDmVer(MarketVersionConvertUtil.convertMinVersion(info.getDmMinVer()));
        data.setMinRomVer(MarketVersionConvertUtil.convertMinVersionWithDefault(info.getRomMinVer()));
        data.setMaxRomVer(info.getRomMaxVer());
        data.setMinOsVer(info.getOsMinVer());
        data.setMaxOsVer(info.getOsMaxVer());
        // Status is never set here, so it stays at the int default 0.
        data.setCreateTime(System.currentTimeMillis());
        return data;
    }

    /** A new task record (status 0) for a companion phone app (apkType 3). */
    public static StoreData createPhoneStoreData(PhoneAppData info) {
        StoreData data = new StoreData();
        data.setApkType(3);
        data.setPackageName(info.getPackageName());
        data.setName(info.getAppName());
        data.setDownloadUrl(info.getApkUrl());
        data.setIconUrl(info.getIconUrl());
        data.setVersionCode(info.getVersionCode());
        data.setTotalSize(info.getFileSize());
        // Only phone-app records carry an md5; records from createStoreData leave it null.
        data.setMd5(info.getMd5());
        data.setCreateTime(System.currentTimeMillis());
        return data;
    }

    /** The task of a record: watch face, watch app or phone app by apkType 1, 2, 3. */
    public static StoreTask2 createTask(Context context, StoreData data) {
        switch (data.getApkType()) {
            case 1:
                return new StoreWatchfaceTask2(context, data);
            case 2:
                return new StoreWatchAppTask2(context, data);
            case 3:
                return new ApkInstallTask(context, data);
            default:
                // Records with any other apkType, including one never given a type (0), are
                // rejected here.
                throw new IllegalArgumentException("unknown apkType " + data.getApkType());
        }
    }

    /** False while the watch is installing the task (20 requested, 21 transferring, 23 transferred, 30 installing). */
    public static boolean isManageable(StoreData data) {
        int status = data.getStatus();
        // Example: a task at 22 (transfer failed) or 33 (installed) is manageable, one at 21
        // (transferring) is not.
        return status != 20 && status != 21 && status != 23 && status != 30;
    }

    public static boolean canDelete(StoreData data) {
        // Deletion follows exactly the same status rule as the other management actions.
        return isManageable(data);
    }

    public static String getDownloadPath(String folder, String fileName) {
        // Joins with the platform separator; by java.io.File's rules a null folder yields the bare
        // file name.
        return new File(folder, fileName).getPath();
    }

    /**
     * False when the watch's system version is lower than the minimum ROM version that the task
     * of this package and version asks for.
     */
    public static boolean isInstallable(String packageName, int versionCode) {
        String tosVer = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strTosVer;
        // With no known watch version there is nothing to compare, so installing is allowed.
        if (TextUtils.isEmpty(tosVer)) {
            return true;
        }
        float watchVer = MarketVersionConvertUtil.convertMinVersionWithDefault(tosVer);
        // Checks records of apkType 1, then 2; the first one with this package and the same
        // version code decides the answer.
        for (int apkType = 1; apkType <= 2; apkType++) {
            StoreData data = StoreTaskDataProviderManager2.queryTask(GlobalObj.g_appContext, apkType, packageName);
            if (data != null && data.getVersionCode() == versionCode) {
                // Example: a watch version converting to 1.5 against a record with minRomVer 2.0
                // gives false; when no record matches, the loop ends and true is returned.
                return watchVer >= data.getMinRomVer();
            }
        }
        return true;
    }
}
