/*
 * Keeps the phone-side cache of store data (the watchface list, the app list, and one watchface
 * detail and one app detail) and fills each entry's local status, progress, downloaded size and
 * speed from store task records, download data and watch-side package records. A single lazily
 * created instance subscribes at construction to task state changes, network list and detail
 * callbacks, and store business events. Each change is routed through triggerCommonStatusChange,
 * which updates the matching cached objects and forwards them to the registered StoreDataListener.
 * Cache mutations run under the instance monitor, while the in-use watchface package sits in a
 * volatile field written under a separate lock.
 */
package com.alvalin.tws.phoneside.store;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.database.task.WatchDataProviderManager2;
import com.alvalin.tws.phoneside.store.info.AppDetailBase;
import com.alvalin.tws.phoneside.store.info.AppListCallback;
import com.alvalin.tws.phoneside.store.info.BannerListInfo;
import com.alvalin.tws.phoneside.store.info.BaseAppInfo;
import com.alvalin.tws.phoneside.store.info.PhoneAppData;
import com.alvalin.tws.phoneside.store.info.StoreAppDetail;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.info.StoreListCallback;
import com.alvalin.tws.phoneside.store.info.StoreWupManager2;
import com.alvalin.tws.phoneside.store.info.WatchfaceDetail;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.callback2.StoreDataListener;
import com.alvalin.tws.phoneside.store.local.my.PackageDownloadInfo;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.task.TaskStateListener;
import com.alvalin.tws.phoneside.store.util.AppInstallCheckUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;

public class StoreDataSourceProvider2 implements StoreListCallback , TaskStateListener {

    private static final String TAG = "StoreDataSourceProvider";

    // Store List And Operate
    private StoreDataListener dataListener;

    /**
     * Receives raw list responses and errors; it is null-checked before each use, so leaving it
     * unset is allowed.
     */
    private AppListCallback appListListener;

    /**
     * Null until the first page arrives and again after clearData; each loaded page is appended,
     * so it holds every page fetched since the last clear.
     */
    private List<WatchfaceInfo2> watchfaceList;

    /**
     * Replaced whenever a storeType 1 detail loads; status updates reach it only when its package
     * matches.
     */
    private WatchfaceDetail watchfaceDetail;

    private StoreAppDetail appDetail;

    private List<StoreAppDetailInfo2> appList;

    /**
     * Volatile so isInUse can do its blank check without taking the lock; writes happen inside
     * updateCurrentInUseWatchFace under lock.
     */
    private volatile String currentInUsePkg;

    private Context context;

    /**
     * Guards only currentInUsePkg and is distinct from the instance monitor used by the
     * synchronized cache methods.
     */
    private Object lock;



    private StoreDataSourceProvider2() {

        context = GlobalObj.g_appContext;
        lock = new Object();
        // Registering here ties the single instance to task and network callbacks for the process
        // lifetime; there is no matching removal in this class.
        StoreTaskManager2.getInstance().addTaskObserver(this);
        StoreWupManager2.getInstance().setListener(this);
        // watchfaceCallback and syncCallback are field initializers, which Java runs before this
        // constructor body, so non-null objects are registered here.
        StoreBusiness2.getInstance(context).addObserver(watchfaceCallback);
        StoreBusiness2.getInstance(context).setSyncListener(syncCallback);
    }



    /**
     * Maps a store task status to a local status; e.g. 10 or 11 give 3, 33 gives 8 when the
     * package is the current in-use watchface and 6 otherwise, and any unlisted value such as 15
     * gives 0.
     */
    private int mapStatus(String packageName, int storeTaskStatus) {
        int status = 0;
        switch (storeTaskStatus) {
            case 10:
            case 11:
                status = 3;
                break;

            case 12:
                status = 1;
                break;

            case 13:
                status = 2;
                break;

            case 14:
            case 22:
            case 32:
                status = 4;
                break;

            case 20:
            case 21:
            case 23:
            case 30:
                status = 5;
                break;

            case 33:
                status = isInUse(packageName) ? 8 : 6;
                break;

            default:
                break;
        }
        return status;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization guarantees it is built once.
     */
    private static class SingletonHolder {
        private static StoreDataSourceProvider2 instance = new StoreDataSourceProvider2();
    }

    public static StoreDataSourceProvider2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Turns a failed task into a status change with progress 0, chosen by errorType; e.g.
     * errorType 4 gives status 1 and 8 gives status 4, while an unlisted type gives status 0 and
     * logs the whole record.
     */
    private void handleStoreTaskError(StoreData storeData) {

        String pkgName = storeData.getPackageName();
        int errorType = storeData.getErrorType();
        int status = storeData.getStatus();
        int stage = storeData.getStage();
        int storeType = storeData.getApkType();

        QRomLog.w(TAG, "handleStoreTaskError status = " + status + ", stage = " + stage + ", errorType = "
                + errorType + ", pkgName = " + pkgName);

        switch (errorType) {
            case 0:
                triggerStatusChange(pkgName, storeType, 0, 6);
                break;

            case 1:
            case 4:
            case 7:
                triggerStatusChange(pkgName, storeType, 0, 1);
                break;

            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 10:
                triggerStatusChange(pkgName, storeType, 0, 4);
                break;

            default:
                QRomLog.w(TAG, "handleStoreTaskError status = " + status + ", stage = " + stage + ", errorType = "
                        + errorType + ", pkgName = " + pkgName);
                triggerStatusChange(pkgName, storeType, 0, 0);
                QRomLog.e(TAG, storeData.toString());
                break;
        }
    }

    /**
     * Converts the download fraction to a whole percent by truncation, e.g. 0.456 becomes 45, and
     * throws when the task carries no download data. Folder and file name are joined directly and
     * used only for logging.
     */
    private void triggerDownloadStatusChange(StoreData storeData, int status) {

        String pkgName = storeData.getPackageName();
        int storeType = storeData.getApkType();

        QRomDownloadData downloadData = storeData.getDownloadData();
        if (null == downloadData) {
            throw new NullPointerException("triggerDownloadStatusChange downloadData is NULL");
        }
        int progress = (int) (QRomDownloadUtils.getProgress(downloadData) * 100);
        long downloadedSize = downloadData.getDownloadedSize();
        float speed = downloadData.getSpeed();

        String filePath = downloadData.getFileFolder() + downloadData.getFileName();
        int qRomDownloadStatus = downloadData.getStatus();

        QRomLog.d(TAG, "triggerDownloadStatusChange ===========>" + filePath + " QromDownloadStatus " + qRomDownloadStatus);
        QRomLog.i(TAG, "triggerDownloadStatusChange() QromDownloadStatus = " + qRomDownloadStatus + ", progress = " + progress + ", pkgName = " + pkgName + ", fileName = " + downloadData.getFileName());
        triggerCommonStatusChange(pkgName, storeType, progress, status, downloadedSize, speed);
    }

    /**
     * Fills the cached app detail's phone app status from its storeType 3 task. It reads the
     * cached appDetail field, and its only caller passes that same object. Missing, failed or
     * stage 0 tasks reset the status to 0. Only stage 1 takes values from download data; other
     * stages leave the phone app untouched.
     */
    private void mergePhoneApp(StoreAppDetail appDetail) {

        if (appDetail == null || appDetail.getAppDetailInfo() == null) {
            return;
        }

        StoreAppDetailInfo2 appDetailInfo = this.appDetail.getAppDetailInfo();
        PhoneAppData phoneApp = appDetailInfo.getPhoneAppInfo();
        if (!AppInstallCheckUtil.isPhoneAppValid(appDetailInfo)) {
            QRomLog.i(TAG, "merge phone app , but not an valid phone app !");
            return;
        }

        String phoneAppPkgName = phoneApp.getPackageName();
        StoreData data = StoreTaskDataProviderManager2.queryTask(context,
                3, phoneAppPkgName);
        if (null == data) {
            QRomLog.w(TAG, "merge phone app , but task data not created !");
            phoneApp.setLocalStatus(0);
            return;
        } else if (data.isError()) {
            QRomLog.w(TAG, "merge phone app , but task data is error !");
            phoneApp.setLocalStatus(0);
            return;
        }

        int curStage = data.getStage();
        if (curStage == 0) {
            QRomLog.w(TAG, "merge phone app , current stage is created!");
            phoneApp.setLocalStatus(0);
            return;
        }

        int status;

        switch (curStage) {
            case 1:
                String url = phoneApp.getApkUrl();
                QRomDownloadData downloadData = QRomDownloadProviderManager.getDownloadDataByUrl(GlobalObj.g_appContext,
                        url);
                if (null == downloadData) {
                    QRomLog.i(TAG, "merge phone app , but no qrom download data !");
                    phoneApp.setLocalStatus(0);
                    return;
                }

                int qRomDownloadStatus = downloadData.getStatus();
                long finishedSize = downloadData.getDownloadedSize();
                float speed = downloadData.getSpeed();

                // Same download-status mapping as handleDownloadStatusCallback, except that status
                // 3 here yields 4 directly with no intermediate notification.
                switch (qRomDownloadStatus) {
                case 0:
                case 1:
                case 2:
                    status = 3;
                    break;

                case 3:
                    status = 4;
                    break;

                case 4:
                case 6:
                    status = 1;
                    break;

                case 5:
                    status = 2;
                    break;

                default:
                    status = 0;
                    break;
                }

                phoneApp.setLocalStatus(status);
                phoneApp.setLocalDownloadedSize(finishedSize);
                phoneApp.setLocalDownloadSpeed(speed);

                break;

            default:
                break;
        }

    }

    /**
     * @param newInUsePkg the new in use watchface package.
     */

    private synchronized void setInUseWatchface(final String newInUsePkg) {

        // With no list loaded the in-use package and the detail are still brought up to date.
        if (StringUtils.isBlank(newInUsePkg)) {
            return;
        }

        // not replace with same item.
        if (newInUsePkg.equals(currentInUsePkg)) {
            return;
        }

        // Captured before the update, so the loop can still find and refresh the entry that held
        // the in-use mark.
        String oldInUsePkg = currentInUsePkg;
        updateCurrentInUseWatchFace(newInUsePkg);

        // Counts refreshed entries; once both the old and the new package have been handled, the
        // next non-matching entry ends the scan.
        int count = 0;

        for (WatchfaceInfo2 info2 : watchfaceList == null ? new ArrayList<WatchfaceInfo2>() : watchfaceList) {

            String packageName = info2.getPackageName();
            if (StringUtils.isBlank(packageName)) {
                continue;
            }

            if (!StringUtils.isBlank(oldInUsePkg) && oldInUsePkg.equals(packageName)) {
                QRomLog.i(TAG, "Revoke:" + currentInUsePkg + " IN USE status!!");
                // updateStatusAndProgress recomputes status through setStatus, which compares
                // against the already updated in-use package. With no task record and an
                // up-to-date version, the old entry therefore gets 6 and the new one gets 8.
                updateStatusAndProgress(packageName, info2.getVerCode(), 1, info2);
                dataListener.onWatchfaceInfoLoaded(info2);
                count++;

            } else if (!StringUtils.isBlank(newInUsePkg) && newInUsePkg.equals(packageName)) {
                QRomLog.i(TAG, "Set :" + newInUsePkg + " to  IN USE status!!");
                updateStatusAndProgress(packageName, info2.getVerCode(), 1, info2);
                dataListener.onWatchfaceInfoLoaded(info2);
                count++;

            } else if (count >= 2) {
                break;
            }
        }

        // The detail is refreshed whatever package it shows, because either package may be
        // displayed there.
        if (watchfaceDetail != null) {
            WatchfaceInfo2 detailInfo = watchfaceDetail.getWatchfaceInfo();
            updateStatusAndProgress(detailInfo.getPackageName(), detailInfo.getVerCode(), 1, detailInfo);
            dataListener.onDetailUpdated(1, watchfaceDetail);
        }

    }

    /**
     * description : trigger the watchface or app 's status changed .
     */
    private void triggerStatusChange(String pkgName, int storeType, int progress, int status) {
        // Used for events that carry no byte count or speed, so both are reported as 0.
        triggerCommonStatusChange(pkgName, storeType, progress, status, 0, 0);
    }

    /**
     * Applies one status to every cached object for the package, matching names
     * case-insensitively. In the watchface list, only the first match is updated.
     */
    private synchronized void triggerCommonStatusChange(String packageName,
            int storeType, int progress, int status, long downloadedSize, float speed) {
        QRomLog.v("StoreDataSourceProvider.BugID:54474107", "triggerCommonStatusChange packageName: " + packageName + ", storeType: " + storeType
                + ", progress: " + progress + ", status: " + status + ", downloadedSize: " + downloadedSize + ", downloadSpeed: " + speed);

        QRomLog.i(TAG, "triggerCommonStatusChange try status change packageName = "
                + packageName + ", progress = " + progress + ", status = " + status);

        if (TextUtils.isEmpty(packageName)) {
            QRomLog.e(TAG, "triggerCommonStatusChange packageName is NULL");
            return;
        }

        if (watchfaceList != null) {
            for (WatchfaceInfo2 watchfaceInfo : watchfaceList) {
                if (packageName.equalsIgnoreCase(watchfaceInfo.getPackageName())) {
                    watchfaceInfo.setLocalProgress(progress);
                    watchfaceInfo.setLocalStatus(status);
                    watchfaceInfo.setLocalDownloadedSize(downloadedSize);
                    watchfaceInfo.setLocalDownloadSpeed(speed);
                    dataListener.onWatchfaceInfoLoaded(watchfaceInfo);
                    QRomLog.v(TAG, "triggerCommonStatusChange updated watchfaceInfo list = " + watchfaceInfo.toString());
                    break;
                }
            }
        }

        if (appList != null) {
            // For apps, storeType 2 matches the watch package name and storeType 3 matches the
            // phone package only when the phone app is valid; the scan stops at the first hit.
            for (StoreAppDetailInfo2 appInfo : appList) {

                PhoneAppData phoneApp = appInfo.getPhoneAppInfo();
                String watchPkgName = appInfo.getWatchPackageName();
                String phonePkgName = phoneApp.getPackageName();
                boolean isPhoneAppValid = AppInstallCheckUtil.isPhoneAppValid(appInfo);
                boolean isWatchApp = (storeType == 2)
                        && packageName.equalsIgnoreCase(watchPkgName);
                boolean isPhoneApp = (storeType == 3)
                        && packageName.equalsIgnoreCase(phonePkgName) && isPhoneAppValid;

                if (isWatchApp) {
                    appInfo.setLocalProgress(progress);
                    appInfo.setLocalStatus(status);
                    appInfo.setLocalDownloadedSize(downloadedSize);
                    appInfo.setLocalDownloadSpeed(speed);
                    dataListener.onAppInfoLoaded(appInfo);
                    QRomLog.v(TAG, "triggerCommonStatusChange updated appInfo list = " + appInfo.toString());
                    break;
                } else if (isPhoneApp) {
                    phoneApp.setLocalProgress(progress);
                    phoneApp.setLocalStatus(status);
                    phoneApp.setLocalDownloadedSize(downloadedSize);
                    phoneApp.setLocalDownloadSpeed(speed);
                    QRomLog.v(TAG, "triggerCommonStatusChange updated appInfo list = " + appInfo.toString());
                    break;
                }
            }
        }

        if (watchfaceDetail != null) {
            WatchfaceInfo2 detailInfo = watchfaceDetail.getWatchfaceInfo();
            if (packageName.equalsIgnoreCase(detailInfo.getPackageName())) {
                detailInfo.setLocalProgress(progress);
                detailInfo.setLocalStatus(status);
                detailInfo.setLocalDownloadedSize(downloadedSize);
                detailInfo.setLocalDownloadSpeed(speed);
                dataListener.onDetailUpdated(1, watchfaceDetail);
                QRomLog.v(TAG, "triggerCommonStatusChange updated watchface DetailInfo = " + watchfaceDetail.toString());
            }
        }

        // Two independent checks rather than else-if; storeType decides which one can match, so at
        // most one fires per call.
        if (appDetail != null) {
            StoreAppDetailInfo2 appInfo = appDetail.getAppDetailInfo();
            PhoneAppData phoneApp = appInfo.getPhoneAppInfo();
            String watchPkgName = appInfo.getWatchPackageName();
            String phonePkgName = phoneApp.getPackageName();
            boolean isPhoneAppValid = AppInstallCheckUtil.isPhoneAppValid(appInfo);
            boolean isWatchApp = (storeType == 2)
                    && packageName.equalsIgnoreCase(watchPkgName);
            boolean isPhoneApp = (storeType == 3)
                    && packageName.equalsIgnoreCase(phonePkgName) && isPhoneAppValid;

            if (isWatchApp) {
                appInfo.setLocalProgress(progress);
                appInfo.setLocalStatus(status);
                appInfo.setLocalDownloadedSize(downloadedSize);
                appInfo.setLocalDownloadSpeed(speed);
                dataListener.onDetailUpdated(2, appDetail);
                QRomLog.v(TAG, "triggerCommonStatusChange updated app DetailInfo = " + appDetail.toString());
            }

            if (isPhoneApp) {
                phoneApp.setLocalProgress(progress);
                phoneApp.setLocalStatus(status);
                phoneApp.setLocalDownloadedSize(downloadedSize);
                phoneApp.setLocalDownloadSpeed(speed);
                dataListener.onDetailUpdated(2, appDetail);
                QRomLog.v(TAG, "triggerCommonStatusChange updated phone app DetailInfo = " + appDetail.toString());
            }
        }
    }

    /**
     * Order matters: setDownloadProgress acts only when the status just set by setStatus is 3.
     */
    private void updateStatusAndProgress(String packageName, int verCode, int storeType, BaseAppInfo info) {
        setStatus(packageName, verCode, storeType, info);
        setDownloadProgress(packageName, verCode, storeType, info);
    }

    /**
     * @param storeData description : handle the status changed callback for download task .
     */
    private void handleDownloadStatusCallback(StoreData storeData) {

        // Called only for stage 1 tasks; a task without download data is treated as a programming
        // error and throws.
        QRomDownloadData downloadData = storeData.getDownloadData();
        if (downloadData == null) {
            throw new RuntimeException("not DOWNLOAD stage, current status is "
                    + storeData.getStatus() + ", StoreData = " + storeData.toString());
        }

        QRomLog.d(TAG, "handleStoreTaskDownloadStatusCallback and url = " + downloadData.getUrl() + ", this = " + this);

        String pkgName = storeData.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }

        int qRomDownloadStatus = downloadData.getStatus();
        QRomLog.d(TAG, "===========> QromDownloadStatus " + qRomDownloadStatus);

        // -99 is passed on unchanged for any download status outside 0 to 6.
        int dlStatus = -99;
        switch (qRomDownloadStatus) {
            case 0:
            case 1:
            case 2:
                dlStatus = 3;
                break;

            // Status 3 sends two notifications: first as 3 with the final progress, then as 4, so
            // listeners see completed progress before the status changes.
            case 3:
                dlStatus = 3;
                triggerDownloadStatusChange(storeData, dlStatus);
                dlStatus = 4;
                break;

            case 4:
            case 6:
                dlStatus = 1;
                break;

            case 5:
                dlStatus = 2;
                break;

            default:
                break;
        }

        triggerDownloadStatusChange(storeData, dlStatus);

    }

    /**
     * 更新当前正在使用的表盘信息 .
     */
    private void updateCurrentInUseWatchFace(String packageName) {
        QRomLog.i(TAG, "updateCurrentInUseWatchFace from : " + currentInUsePkg + "---> " + packageName);

        // Blank names are ignored, so the in-use package can only be replaced, never cleared, by
        // this path.
        if (!StringUtils.isBlank(packageName)) {

            synchronized (lock) {
                currentInUsePkg = packageName;
            }

        }

    }

    /**
     * description : set download Progress for download task
     */
    private void setDownloadProgress(String packageName, int verCode, int storeType, BaseAppInfo info) {

        // Only entries with local status 3 get live progress. A missing task record or download
        // entry for such an entry throws instead of being skipped.
        if (info.getLocalStatus() == 3) {

            StoreData data = StoreTaskDataProviderManager2.queryTask(context, storeType, packageName);
            if (null == data) {
                throw new NullPointerException("setDownloadProgress data is NULL");
            }

            QRomDownloadData downloadData = QRomDownloadManager.getInstance(context)
                    .getTaskDataByUrl(data.getDownloadUrl());
            if (null == downloadData) {
                throw new NullPointerException("setDownloadProgress downloadData is NULL");
            }

            // Whole-percent truncation, e.g. a fraction of 0.999 gives 99.
            int progress = (int) (QRomDownloadUtils.getProgress(downloadData) * 100);
            info.setLocalProgress(progress);

            if (downloadData != null) {
                info.setLocalDownloadedSize(downloadData.getDownloadedSize());
                info.setLocalDownloadSpeed(downloadData.getSpeed());
            }

        }
    }

    /**
     * Fires when the store business layer finishes syncing after a Bluetooth connection;
     * watchfaces and apps are refreshed separately.
     */
    private StoreBusiness2.SyncWhenBtConnectedListener syncCallback = new StoreBusiness2.SyncWhenBtConnectedListener() {

        @Override public void onWatchfaceSynced() {
            QRomLog.i(TAG, "syncWatchfaceResult()");
            StoreDataSourceProvider2.this.syncWatchfaceStatus();
        }

        @Override public void onAppSynced() {
            refreshAppStatus();
        }
    };

    private void syncWatchfaceStatus() {
        // The in-use package is refreshed first so the status recomputation below marks the right
        // watchface as 8. This runs outside the instance monitor, which is taken only for the
        // cache walk.
        refreshCurrentInUse();

        synchronized (StoreDataSourceProvider2.this) {
            if (watchfaceList != null) {
                for (WatchfaceInfo2 watchfaceInfo2 : watchfaceList) {
                    updateStatusAndProgress(watchfaceInfo2.getPackageName(),
                            watchfaceInfo2.getVerCode(), 1,
                            watchfaceInfo2);
                    dataListener.onWatchfaceInfoLoaded(watchfaceInfo2);
                }
            }

            if (watchfaceDetail != null) {
                WatchfaceInfo2 detailInfo = watchfaceDetail.getWatchfaceInfo();
                updateStatusAndProgress(detailInfo.getPackageName(), detailInfo.getVerCode(),
                        1, detailInfo);
                dataListener.onDetailUpdated(1, watchfaceDetail);
            }
        }

    }

    /**
     * description : set status
     */
    private void setStatus(String packageName, final int verCode, int storeType, BaseAppInfo info) {
        // skip when no watch device id is known
        if (TextUtils.isEmpty(WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId)) {
            return;
        }

        // packageInfo is the watch-side record of the installed package, and localVerCode is the
        // store entry's version; any storeType other than 1 or 2 leaves packageInfo null.
        PackageDownloadInfo packageInfo = null;
        int localVerCode = 0;
        if (storeType == 1) {
            packageInfo = WatchDataProviderManager2.getWatchfaceInfo(context, packageName);
            WatchfaceInfo2 watchInfo = (WatchfaceInfo2) info;
            localVerCode = watchInfo.getVerCode();
        } else if (storeType == 2) {
            packageInfo = WatchDataProviderManager2.getAppInfo(context, packageName);
            StoreAppDetailInfo2 watchInfo = (StoreAppDetailInfo2) info;
            localVerCode = watchInfo.getWatchVerCode();
        }

        StoreData storeData = StoreTaskDataProviderManager2.queryTask(context, storeType, packageName);
        // No task and no installed record gives 0. With no task, an installed version below the
        // store version gives 7, e.g. installed 3 against store 5. Otherwise a watchface gives 8
        // or 6 and an app gives 6. An existing task always takes precedence through mapStatus.
        if (storeData == null && packageInfo == null) {
            info.setLocalStatus(0);
        } else if (storeData == null) {
            if (packageInfo.getVersionCode() < localVerCode) {
                info.setLocalStatus(7);
            } else {
                if (storeType == 1) {
                    if (isInUse(packageName)) {
                        info.setLocalStatus(8);
                    } else {
                        info.setLocalStatus(6);
                    }
                } else if (storeType == 2) {
                    info.setLocalStatus(6);
                }
            }

        } else {
            int status = mapStatus(packageName, storeData.getStatus());
            info.setLocalStatus(status);
            QRomLog.i(TAG, "setStatus=> info :" + info.toString());
        }
    }

    /**
     * Blank names never count as in use; the comparison itself is case-sensitive, unlike the
     * matching in triggerCommonStatusChange.
     */
    private boolean isInUse(final String packageName) {
        boolean ret = false;

        if (StringUtils.isBlank(packageName)
                || StringUtils.isBlank(currentInUsePkg)) {
            return false;
        }

        synchronized (lock) {
            ret = packageName.equals(currentInUsePkg);
        }

        return ret;
    }

    /**
     * description : 最新的表盘信息更新由StoreBusiness层主动通知 .
     */
    private void refreshCurrentInUse() {

        QRomLog.i(TAG, "activeUpdateCurrentInUseWatchFace");

        // Pulls the package now in use from the store business layer; a blank answer keeps the
        // previous value.
        final String pkgName = StoreBusiness2.getInstance(context).getCurrentWatchfacePkg();

        if (!StringUtils.isBlank(pkgName)) {
            updateCurrentInUseWatchFace(pkgName);
        }

    }

    /**
     * Recomputes status for every cached app and the app detail, then pushes each to the listener;
     * used after an app sync.
     */
    private synchronized void refreshAppStatus() {
        if (appList != null) {
            for (StoreAppDetailInfo2 appDetailInfo2 : appList) {
                updateStatusAndProgress(appDetailInfo2.getWatchPackageName(),
                        appDetailInfo2.getWatchVerCode(), 2,
                        appDetailInfo2);
                dataListener.onAppInfoLoaded(appDetailInfo2);
            }
        }

        if (appDetail != null) {
            StoreAppDetailInfo2 detailInfo = appDetail.getAppDetailInfo();
            updateStatusAndProgress(detailInfo.getWatchPackageName(), detailInfo.getWatchVerCode(),
                    2, detailInfo);
            dataListener.onDetailUpdated(2, appDetail);
        }
    }

    /**
     * Reacts to watch-side delete, replace and uninstall results by resetting or reassigning local
     * status.
     */
    private AbstractStoreListener watchfaceCallback = new AbstractStoreListener() {

        @Override
        public void onDeleteWatchfacesRsp(long requestId, int status, ArrayList<String> deleteSuccessPkgs) {
            if (null == deleteSuccessPkgs) {
                return;
            }

            // Copies the list to an array before looping, so each successfully deleted watchface
            // is reset to status 0 from a snapshot.
            String[] pkgs = deleteSuccessPkgs.toArray(new String[deleteSuccessPkgs.size()]);

            for (String pkg : pkgs) {
                triggerStatusChange(pkg, 1, 0, 0);
            }

        }

        @Override
        public void onReplaceWatchfaceRsp(long requestId, int status, String watchfacePkg) {

            QRomLog.i(TAG, "onReplaceWatchfaceRsp packageName = " + watchfacePkg + ", errCode = " + status);

            // Only a successful replace (status 0) with a non-blank package changes the in-use
            // mark.
            if (StringUtils.isBlank(watchfacePkg) || status != 0) {
                return;
            }

            if (watchfacePkg.equals(currentInUsePkg)) {
                QRomLog.i(TAG, "onReplaceWatchfaceRsp , but the pkgName :"
                        + watchfacePkg + "is equals current !");
                return;
            }

            setInUseWatchface(watchfacePkg);

        }

        @Override
        public void packageDeleted(String packageName, int returnCode) {
            QRomLog.i(TAG, "packageDeleted packageName = " + packageName + ", returnCode = " + returnCode);
            if (null != packageName) {
                // Uninstalled packages are treated as watch apps (storeType 2) and reset to status
                // 0.
                triggerStatusChange(packageName, 2, 0, 0);
            }
        }
    };

    /**
     * Errors go to both listeners; either may be absent.
     */
    @Override
    public void onError(final int operType, final int errorType) {

        if (null != dataListener) {
            dataListener.onError(operType, errorType);
        }

        // 支持应用列表返回
        if (null != appListListener) {
            appListListener.onError(operType, errorType);
        }

    }

    @Override
    public void onBannerListLoaded(int storeType, int total,
                                   BannerListInfo bannerList) {
        dataListener.onBannerListLoaded(storeType, total, bannerList);
    }

    @Override
    public synchronized void onAppDetailLoaded(int storeType,
                                  AppDetailBase detailInfo) {

        // Only storeType 1 and 2 are cached and annotated; any other type is forwarded to the
        // listener as received.
        if (storeType == 1) {
            watchfaceDetail = (WatchfaceDetail) detailInfo;
            WatchfaceInfo2 detailInfo2 = watchfaceDetail.getWatchfaceInfo();
            updateStatusAndProgress(detailInfo2.getPackageName(), detailInfo2.getVerCode(),
                    1, detailInfo2);
        }

        if (storeType == 2) {
            appDetail = (StoreAppDetail) detailInfo;
            StoreAppDetailInfo2 detailInfo2 = appDetail.getAppDetailInfo();
            updateStatusAndProgress(detailInfo2.getWatchPackageName(), detailInfo2.getWatchVerCode(),
                    2, detailInfo2);
            // Runs after the watch app status so the phone app part of the same detail is filled
            // before onDetailLoaded fires.
            mergePhoneApp(appDetail);
        }

        dataListener.onDetailLoaded(storeType, detailInfo);

        QRomLog.d(TAG, "StoreDataSourceProvider detailInfo = " + detailInfo.toString());
    }

    @Override
    public synchronized void onWatchfaceInfosLoaded(int total,
                                                    List<WatchfaceInfo2> baseInfoList) {

        if (watchfaceList == null) {
            watchfaceList = new ArrayList<WatchfaceInfo2>();
        }
        // Pages are appended without removing duplicates; calling clearData before reloading from
        // the first page keeps entries from repeating.
        watchfaceList.addAll(baseInfoList);

        for (WatchfaceInfo2 info2 : baseInfoList) {
            updateStatusAndProgress(info2.getPackageName(), info2.getVerCode(), 1, info2);
        }

        dataListener.onWatchfaceInfosLoaded(total, baseInfoList);
        QRomLog.i(TAG, "StoreDataSourceProvider baseInfoList = " + baseInfoList.toString());
    }

    @Override public void onAppListLoaded(WatchAppListInfo rsp) {
        if (appListListener != null) {
            appListListener.onAppListLoaded(rsp);
        }
    }

    @Override public void onWatchfaceListLoaded(WatchDialListInfo rsp) {
        if (appListListener != null) {
            appListListener.onWatchfaceListLoaded(rsp);
        }
    }

    /**
     * @param listener description : user layer use for listener impl.
     */
    public void setDataListener(StoreDataListener listener) {
        this.dataListener = listener;
    }

    /**
     * @param listener description : user layer use for listener impl.
     */
    public void setAppListListener(AppListCallback listener) {
        this.appListListener = listener;
    }

    /**
     * Drops cached lists and details but keeps the listeners and the in-use package, so a later
     * reload still marks the in-use watchface.
     */
    public synchronized void clearData() {
        if (watchfaceList != null) {
            watchfaceList.clear();
            watchfaceList = null;
        }

        if (appList != null) {
            appList.clear();
            appList = null;
        }

        watchfaceDetail = null;
        appDetail = null;

    }

    @Override public synchronized void onAppInfosLoaded(int total,
            List<StoreAppDetailInfo2> baseInfoList) {
        if (appList == null) {
            appList = new ArrayList<>();
        }
        appList.addAll(baseInfoList);

        for (StoreAppDetailInfo2 info2 : baseInfoList) {
            updateStatusAndProgress(info2.getWatchPackageName(), info2.getWatchVerCode(), 2, info2);
        }

        dataListener.onAppListLoaded(total, baseInfoList);
        QRomLog.v(TAG, "StoreDataSourceProvider baseInfoList = " + baseInfoList.toString());
    }

    /**
     * Dispatches by task state: an error is handled first at any stage. Stage 0 resets to 0, stage
     * 1 uses download data, and stage 2 reports the task progress as status 5. Stage 3 with task
     * status 33 reports 100 and 6, and with 32 reports 4. Any other combination is ignored.
     */
    @Override public void onTaskStateChanged(StoreData storeData) {
        QRomLog.i(TAG, "onTaskStateChanged - " + storeData.toString() + ", this = " + this);

        String pkgName = storeData.getPackageName();
        int status = storeData.getStatus();
        int curStage = storeData.getStage();
        int storeType = storeData.getApkType();

        if (storeData.isError()) {
            handleStoreTaskError(storeData);
        } else if (curStage == 0) {
            triggerStatusChange(pkgName, storeType, 0, 0);
        } else if (curStage == 1) {
            handleDownloadStatusCallback(storeData);
        } else if (curStage == 2) {
            triggerStatusChange(pkgName, storeType, storeData.getProgress(), 5);
        } else {

            WatchfaceEntity2 watchfaceEntity2 = storeData.getWatchfaceEntity();

            switch (curStage) {

                case 3:
                    if (status == 33) {
                        triggerStatusChange(pkgName, storeType, 100, 6);
                        // A completed watchface whose entity is flagged in use also moves the
                        // in-use mark; this runs after the status 6 update so setInUseWatchface
                        // can upgrade it to 8.
                        if (watchfaceEntity2 != null && watchfaceEntity2.isInUse()) {
                            setInUseWatchface(pkgName);
                        }
                    } else if (status == 32) {
                        triggerStatusChange(pkgName, storeType, 0, 4);
                    }
                    break;

                default:
                    break;
            }

        }

    }

}
