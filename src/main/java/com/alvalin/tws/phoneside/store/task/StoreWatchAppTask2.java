/*
 * Installs an app on the connected watch in two rounds of calls through ApplicationManager.
 * beginWatchInstall first asks the watch about apkPath, and onPackageInfoQuery either starts the
 * base class's file transfer or reports an error. Once the transfer completes, the base class
 * calls performRealInstall, which requests the real install and waits for onPackageInstalled.
 * Before each call, this task registers itself with AppManagerBusiness2. It unregisters when the
 * callback for its own path arrives, or at once when the call fails, and installFilePath is how it
 * recognises its own install answer.
 */
package com.alvalin.tws.phoneside.store.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.AppManagerBusiness2;
import com.alvalin.tws.phoneside.store.callback2.PackageInstallListener;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.ApplicationManager;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class StoreWatchAppTask2 extends StoreWatchTask2 implements PackageInstallListener {

    /**
     * Path of the install this task requested; it stays null until performRealInstall runs, so
     * install answers that arrive earlier are only logged.
     */
    private String installFilePath;

    static {
        // Three minutes, since 3 * 60 * 1000 = 180000 ms, written into the static field declared
        // in StoreWatchTask2 when this class is initialized.
        timeoutMillis = 3 * 60 * 1000;
    }

    public StoreWatchAppTask2(Context context, StoreData data) {
        super(context, data);
    }

    private void sendInstallBroadcast(String action, String packageName) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("package_name", packageName);
        // Sent through the global application context rather than the task's own context, with the
        // package name under the "package_name" extra.
        GlobalObj.g_appContext.sendBroadcast(intent);
    }

    private void handleInstallResult(String filePath, int result) {
        QRomLog.d("StoreWatchAppTask", "handleInstallResult() packageName is : "
                + pkgName + ", result = " + result + ", filePath = " + filePath);
        QRomDownloadData data = storeData.getDownloadData();
        // A result of 1 is the only success. For any other result, the download task is deleted
        // first, and then -3 maps to error 7 while -1 and 3 both map to error 4. For example, a
        // result of 3 deletes the task and reports (32, 4), while a result such as 2 deletes the
        // task but reports no error event.
        if (result == 1) {
            notifyStatusChanged((byte) 33);
            sendInstallBroadcast("com.alvalin.install.success", pkgName);
            QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_59");
        } else {
            if (data != null) {
                QRomDownloadManager.getInstance(context).deleteTask(data.getId(), false);
            }

            if (result == -3) {
                notifyErrorEvent((byte) 32, 7);
            } else if (result == -1) {
                notifyErrorEvent((byte) 32, 4);
            } else if (result == 3) {
                notifyErrorEvent((byte) 32, 4);
            }
        }
    }

    private void queryPackageOnWatch() {
        // Registered before the query so that the answer, delivered through onPackageInfoQuery,
        // reaches this task; any result other than -1 or -701 leaves it registered until that
        // answer comes.
        AppManagerBusiness2.getInstance().addListener(this);
        // Queries the package on the watch; the answer arrives in onPackageInfoQuery. -1 and
        // -701 are immediate failures, for which no answer comes to unregister this task.
        long result = ApplicationManager.getInstance().installPackage(apkPath, true);
        if (result == -1) {
            AppManagerBusiness2.getInstance().removeListener(this);
            notifyErrorEvent((byte) 22, 2);
        } else if (result == -701) {
            AppManagerBusiness2.getInstance().removeListener(this);
            notifyErrorEvent((byte) 32, 4);
        }
    }

    @Override
    public void onPackageInstalled(String filePath, int result) {
        String msg = "onPackageInstalled " + "filePath = " + filePath + ", mInstallFilePath = "
                + installFilePath + ", this = " + this
                + ", ThreadId = " + Thread.currentThread().getId();
        // Three cases: no install requested yet (logged as an error and ignored), an answer for
        // another task's file (logged verbosely and ignored), or this task's own file, which is
        // the only case that unregisters and finishes the task.
        if (TextUtils.isEmpty(installFilePath)) {
            QRomLog.e("StoreWatchAppTask", msg);
        } else if (!filePath.equals(installFilePath)) {
            QRomLog.v("StoreWatchAppTask", msg);
        } else {
            QRomLog.i("StoreWatchAppTask", msg);
            AppManagerBusiness2.getInstance().removeListener(this);
            // The base-class hook runs before the result is turned into status or error events.
            onInstallResult();
            handleInstallResult(filePath, result);
        }
    }

    @Override
    public void onPackageInfoQuery(String filePath, boolean isInstalled,
             int versionMatched, boolean isCertificationMatched) {
        QRomLog.i("StoreWatchAppTask", "onPackageInfoQuery " + "filePath = " + filePath + ", mFilePath = " + apkPath);
        // Answers for other files are ignored and leave this task registered; a matching answer
        // always unregisters, whatever is decided next.
        if (apkPath.equals(filePath)) {
            QRomLog.e("StoreWatchAppTask", "onPackageInfoQuery " + "-- isInstalled = " + isInstalled + ", "
                    + "versionMatched = " + versionMatched + ", " + "isCertificationMatched = "
                    + isCertificationMatched + ", filePath = " + filePath);
            AppManagerBusiness2.getInstance().removeListener(this);
            // A package missing from the watch is sent over. An installed package is rejected on a
            // certificate mismatch, rejected when versionMatched is 1, and sent over when
            // versionMatched is 0 or 2. Any other versionMatched value ends with no transfer and
            // no event.
            if (!isInstalled) {
                performTransfer(filePath);
            } else {
                if (!isCertificationMatched) {
                    notifyErrorEvent((byte) 32, 6);
                } else if (versionMatched == 1) {
                    notifyErrorEvent((byte) 32, 4);
                } else if (versionMatched == 2 || versionMatched == 0) {
                    performTransfer(filePath);
                }
            }
        }
    }

    @Override
    protected long performRealInstall(String filePath) {
        // Set before registering, so onPackageInstalled can match the path this install reports.
        installFilePath = filePath;
        QRomLog.v("StoreWatchAppTask", "performRealInstall mInstallFilePath = "
                + installFilePath + ", this = " + this
                + ", ThreadId = " + Thread.currentThread().getId());
        AppManagerBusiness2.getInstance().addListener(this);
        long result = ApplicationManager.getInstance().installPackage(installFilePath, false);
        // Any negative result unregisters here, because no install answer will follow. The caller
        // in StoreWatchTask2 then decides which status or error to report from the returned value.
        if (result < 0) {
            AppManagerBusiness2.getInstance().removeListener(this);
        }
        return result;
    }

    @Override
    protected int getNetWorkRule() {
        return 2;
    }

    @Override
    protected void beginWatchInstall() {
        // App installs start with a query to the watch, not with a transfer.
        queryPackageOnWatch();
    }

}
