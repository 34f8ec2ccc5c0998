/*
 * Holds checks used before installing store apps: whether the phone or watch package data in a
 * detail record is complete, whether a package is installed, whether the phone meets the app's
 * minimum SDK level, and whether a watch is connected, optionally showing a toast. It also opens
 * the Wi-Fi settings screen. The checks that take a detail record return false for null instead of
 * throwing.
 */
package com.alvalin.tws.phoneside.store.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.alvalin.tws.phoneside.store.StoreApplication;
import com.alvalin.tws.phoneside.store.info.PhoneAppData;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;

public class AppInstallCheckUtil {
    private static final String TAG = AppInstallCheckUtil.class.getSimpleName();

    public static void openWifiSettings() {
        Intent intent = null;
        // Above Gingerbread MR1 the public Wi-Fi settings action is used; older levels address the
        // settings component directly with a VIEW action.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
        }

        // intent is non-null on both branches; the NEW_TASK flag is needed because the activity is
        // started from the application context rather than from an activity.
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalObj.g_appContext.startActivity(intent);
        }
    }


    public static boolean isPhoneAppValid(StoreAppDetailInfo2 appDetailInfo) {
        boolean isValid = false;
        if (appDetailInfo == null || appDetailInfo.getPhoneAppInfo() == null) {
            isValid = false;
        } else {

            PhoneAppData phoneApp = appDetailInfo.getPhoneAppInfo();

            String pkgName = phoneApp.getPackageName();
            String apkUrl = phoneApp.getApkUrl();
            long apkSize = phoneApp.getFileSize();

            // The checks run in order and only the first missing field is logged; for example, a
            // blank package name together with a zero size logs only the package name.
            if (StringUtils.isBlank(pkgName)) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- phone app is invalid , cause pkg name is null !");
            } else if (StringUtils.isBlank(apkUrl)) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- phone app is invalid , cause apk url name is null !");
            } else if (apkSize <= 0) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- phone app is invalid , cause apk size is 0 !");
            } else {
                isValid = true;
            }
        }

        return isValid;
    }


    public static boolean isPackageInstalled(String pkgName) {
        boolean isInstall = false;
        if (!StringUtils.isBlank(pkgName)) {
            PackageInfo packageInfo = null;
            try {
                // Flags 0 requests only the basic package info; a NameNotFoundException leaves
                // packageInfo null, which reads as not installed.
                packageInfo = GlobalObj.g_appContext.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            isInstall = (packageInfo != null);
        }


        return isInstall;
    }

    public final static boolean checkDeviceConnected(boolean isNeedToast, @Nullable int toastMsgTextId) {
        // true is returned whenever a device is connected, and the toast arguments are then
        // ignored.
        boolean ret = true;
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            ret = false;
            if (isNeedToast) {
                String toastMsg = null;

                try {
                    // The text comes from the store application's context resources, while the
                    // toast is shown with the global application context.
                    toastMsg = StoreApplication.getAppContext().getResources().getString(toastMsgTextId);
                } catch (Resources.NotFoundException notFounExp) {
                    QRomLog.e(TAG, "contentResId :" + toastMsgTextId + ", is not exsit !");
                    // A missing resource id returns false at once with no toast; the result is
                    // false in any case, since no device is connected.
                    return false;
                }
                // A blank string from the resources shows no toast.
                if (!StringUtils.isBlank(toastMsg)) {
                    Toast.makeText(GlobalObj.g_appContext, toastMsg, 1).show();
                }
            }
        }

        return ret;
    }

    //判断手表应用下载信息是否有效
    public static boolean isWatchAppValid(StoreAppDetailInfo2 appDetailInfo) {
        boolean isValid = false;
        if (appDetailInfo != null) {

            String name = appDetailInfo.getName();
            String pkgName = appDetailInfo.getWatchPackageName();
            String apkUrl = appDetailInfo.getDownloadUrl();
            long apkSize = appDetailInfo.getApkSize();

            // Unlike the phone check, the app name is also required here, and the package, URL and
            // size come from the detail record itself rather than from its phone app info.
            if (StringUtils.isBlank(name)) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- watch app is invalid , cause app name is null !");
            } else if (StringUtils.isBlank(pkgName)) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- watch app is invalid , cause package name is null !");
            } else if (StringUtils.isBlank(apkUrl)) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- watch app is invalid , cause apk url  is null !");
            } else if (apkSize <= 0) {
                QRomLog.i(TAG, appDetailInfo.getName() + "- watch app is invalid , cause apk size is 0!");
            } else {
                isValid = true;
            }
        }

        return isValid;
    }


    /**
     * 检查当前手机的安卓版本是否能支持此app
     */
    public static boolean isSdkVersionSupported(StoreAppDetailInfo2 appDetail) {
        boolean isSupported = false;
        if (appDetail != null && appDetail.getPhoneAppInfo() != null) {
            int phoneSdkVersion = android.os.Build.VERSION.SDK_INT;
            int phoneMinSDKVersion = appDetail.getPhoneAppInfo().getMinSdkVersion();
            // Equal levels pass: an app with minimum 21 is supported on a phone at level 21 but
            // not at level 19.
            isSupported = phoneMinSDKVersion <= phoneSdkVersion;
        }

        return isSupported;

    }
}
