/*
 * Drives one store item from download to install. start or retry builds a download request from
 * the StoreData, reusing a matching earlier download where possible, and registers an observer
 * with QRomDownloadManager. The observer turns download statuses into store statuses, saves them
 * through StoreTaskDataProviderManager2 and passes storeData to the single listener. When the
 * download completes, the file is checked and the subclass's startInstall runs; subclasses also
 * supply the network rule, the install gate and file-name handling. storeData is shared, mutated
 * state: prepareDownloadData must store its folder and file name before onDownloadFinished reads
 * them.
 */
package com.alvalin.tws.phoneside.store.task;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.DownloadPathHelper;
import com.alvalin.tws.phoneside.store.hash.HashUtil;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.tencent.tws.phoneside.download.store.OptUtil;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.QRomDownloadUtils;

import java.io.File;
import java.util.Locale;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public abstract class StoreTask2 {
    /**
     * Only these apk types pass checkDownloadPreCondition; reportWifiStat handles 1 and 2
     * differently and reports nothing for 3.
     */
    public static final int[] validMarketTypes = new int[] {
            1, 2, 3,
    };
    private QRomDownloadTaskObserver downloadObserver = new QRomDownloadTaskObserver() {

        // The data is stored on storeData before the switch, so the record holds the latest
        // download state even for statuses the switch ignores. The mapping is 0 to 10 plus
        // inserting the task row, 2 to 11, 3 to 14 and then install, 4 to error 12 with type 1, 5
        // to 13, and 6 to 0. After 3, 4 or 5 the observer is removed for that id.
        private void handleDownloadData(QRomDownloadData data) {
            String fileName = data.getFileName();
            int status = data.getStatus();
            storeData.setDownloadData(data);
            float progress = QRomDownloadUtils.getProgress(data);
            // Used only for the log; the cast truncates, so progress 0.456 logs 45.
            int percent = (int) (progress * 100);
            QRomLog.i("StoreTask", "onTaskStateChanged() " + "status is : " + status
                    + ", progress = " + percent + ", fileName = " + fileName);
            switch (status) {
                case 0: {
                    notifyStatusChanged((byte) 10);
                    StoreTaskDataProviderManager2.insertTask(context, storeData);
                    break;
                }
                case 2: {
                    notifyStatusChanged((byte) 11);
                    break;
                }
                case 3: {
                    notifyStatusChanged((byte) 14);
                    // Statistics are sent before onDownloadFinished, so they are reported even if
                    // validation then fails.
                    reportWifiStat();
                    onDownloadFinished();
                    QRomDownloadManager.getInstance(context).removeTaskObserver(data.getId());
                    break;
                }
                case 4: {
                    notifyErrorEvent((byte) 12, 1);
                    QRomDownloadManager.getInstance(context).removeTaskObserver(data.getId());
                    break;
                }
                case 5: {
                    notifyStatusChanged((byte) 13);
                    QRomDownloadManager.getInstance(context).removeTaskObserver(data.getId(), this);
                    break;
                }
                case 6: {
                    notifyStatusChanged((byte) 0);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onTaskStateChanged(QRomDownloadData data) {
            if (data == null) {
                QRomLog.w("StoreTask", "onTaskStateChanged() downloadData is NULL");
            } else {
                handleDownloadData(data);
            }
        }
    };

    private static boolean isValidMarketType(int type) {
        boolean rv = false;
        for (int i = 0; i < validMarketTypes.length; i++) {
            if (validMarketTypes[i] == type) {
                rv = true;
                break;
            }
        }
        return rv;
    }

    /**
     * Checks run in order and only the first failure is logged; any failure makes
     * buildDownloadData throw.
     */
    private static boolean checkDownloadPreCondition(Context context, String url,
            String pkgName, int marketType, String appWatchFaceName) {
        boolean rv = false;
        if (context == null) {
            QRomLog.e("StoreTask", "checkDownloadPreCondition() context is NULL");
        } else if (TextUtils.isEmpty(url)) {
            QRomLog.e("StoreTask", "checkDownloadPreCondition() url is NULL");
        } else if (TextUtils.isEmpty(pkgName)) {
            QRomLog.e("StoreTask", "checkDownloadPreCondition() pkgName is NULL");
        } else if (!isValidMarketType(marketType)) {
            QRomLog.e("StoreTask", "checkDownloadPreCondition() marketType is " + marketType);
        } else if (TextUtils.isEmpty(appWatchFaceName)) {
            QRomLog.e("StoreTask", "checkDownloadPreCondition() appWatchFaceName is NULL");
        } else {
            rv = true;
        }
        return rv;
    }

    /**
     * Store id 7 and package "com.example.app" give "7_com.example.app"; this is used only as a
     * Wi-Fi statistic value.
     */
    private String getTaskKey(final StoreData storedata) {
        StringBuilder sb = new StringBuilder();
        sb.append(storedata.getStoreId()).append("_").append(storedata.getPackageName());
        return sb.toString();
    }

    protected Context context;
    protected StoreData storeData;
    protected String pkgName;
    /**
     * There is a single listener: setListener replaces it, and null is allowed because
     * notifyListener checks for it.
     */
    private TaskStateListener listener;
    /**
     * Null until onDownloadFinished builds it from the folder and file name that
     * prepareDownloadData stored.
     */
    protected String apkPath;

    public StoreTask2(Context context, StoreData storeData) {
        this.context = context;
        this.storeData = storeData;
        // Copied once here; nothing in this class updates it afterwards.
        this.pkgName = storeData.getPackageName();
    }

    /**
     * 子状态为 0 或 1 时开始下载, 否则只打印当前状态.
     */
    public void start() {
        // status is read only for the log message below.
        final int status = storeData.getStatus();
        final int subStatus = storeData.getStage();
        if (subStatus == 0
                || subStatus == 1) {
            startDownloadTask();
        } else {
            QRomLog.d("StoreTask", "current status is " + new RuntimeException(" " + status));
        }
    }

    /**
     * 重新开始下载任务
     */
    public void retry() {
        // Unlike start, there is no stage check, so a download is requested whatever the stored
        // stage.
        startDownloadTask();
    }

    public void onDownloadFinished() {
        // If isDownloadValid fails it has already reported the error, so nothing more happens
        // here.
        final String fileName = storeData.getFileName();
        apkPath = DownloadPathHelper.getDownloadPath(storeData.getFolderPath(), fileName);
        if (isDownloadValid()) {
            startInstall();
        }
    }

    /**
     * Reuses the manager's task for this URL only when its total size is nonzero, equals
     * storeData's, and its file name ends in .apk. A size or name mismatch deletes that task and
     * returns null, so a fresh one is built. A task with total size 0 is neither reused nor
     * deleted.
     */
    private QRomDownloadData findDownloadedTask(Context context, String url, String pkgName) {
        QRomDownloadData taskData = QRomDownloadManager.getInstance(context).getTaskDataByUrl(url);
        QRomDownloadData rv = null;
        QRomLog.i("StoreTask", "checkHasDownloaded() taskData = " + taskData);
        if (taskData != null) {
            long totalSize = taskData.getTotalSize();
            boolean needContinue = totalSize != 0;
            // 之前存在任务，并且任务已有数据
            if (needContinue) {
                long newTotalSize = storeData.getTotalSize();
                if (totalSize == newTotalSize) {
                    // 判断后缀名(APK)
                    boolean isValidUrl = taskData.getFileName().toLowerCase(Locale.getDefault())
                            .endsWith(".apk");
                    if (isValidUrl) {
                        rv = taskData;
                    } else {
                        QRomDownloadManager.getInstance(context).deleteTask(taskData.getId(),
                                false);
                    }
                } else {
                    // 文件大小不一致, 删除之前的任务
                    QRomDownloadManager.getInstance(context).deleteTask(taskData.getId(), false);
                }
            }
        }
        return rv;
    }

    protected void notifyStatusChanged(byte status) {
        QRomLog.v("StoreTask.BugID:54474107", "notifyStoreTaskStatusChanged status: " + status
                + ", mStoreData: " + storeData);
        // The old status is captured before it is overwritten so the comparison below works.
        int oldStatus = storeData.getStatus();
        storeData.setStatus(status);
        // Any normal status clears an earlier error flag and type.
        storeData.setErrorFlag(false);
        storeData.setErrorType(0);
        // The database is written only on a real change, but the listener is told every time, so
        // repeated callbacks with the same status still reach it.
        if (oldStatus != status) {
            StoreTaskDataProviderManager2.updateTask(context, storeData);
        }
        notifyListener();
    }

    protected void notifyErrorEvent(byte errorStatus, int errorType) {
        QRomLog.i("StoreTask.BugID:54474107", "notifyErrorEvent errorStatus: " + errorStatus
                + ", errorType: " + errorType + ", mStoreData: " + storeData);
        storeData.setErrorFlag(true);
        storeData.setStatus(errorStatus);
        storeData.setErrorType(errorType);
        // Errors are always written, even when the status is unchanged.
        StoreTaskDataProviderManager2.updateTask(context, storeData);
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onTaskStateChanged(storeData);
        }
    }

    private void startDownloadTask() {
        addNewDownloadTask();
    }

    private void addNewDownloadTask() {
        // prepareDownloadData throws NullPointerException on incomplete store data, and it
        // propagates out of start and retry before anything is added.
        QRomDownloadData downloadData = prepareDownloadData();
        QRomDownloadManager.getInstance(context).addNewTask(downloadData, downloadObserver);
    }

    private boolean isDownloadValid() {
        boolean rv = false;
        // The order sets the error type: a missing or empty file gives 7, then a non-apk extension
        // gives 4, then a subclass refusal gives 10. All use status 22 and return false.
        if (!FileUtils.isFileExist(apkPath) || FileUtils.getFileSize(apkPath) <= 0) {
            notifyErrorEvent((byte) 22, 7);
        } else {
            if (FileUtils.getFileExtension(apkPath).equalsIgnoreCase("apk")) {
                if (!canInstall()) {
                    notifyErrorEvent((byte) 22,
                            10);
                } else {
                    rv = true;
                }
            } else {
                notifyErrorEvent((byte) 22, 4);
            }
        }
        return rv;
    }

    /**
     * A subclass hook; its result still passes through toBaseName and the MD5 fallback.
     */
    protected String getFileName(String url) {
        return FileUtils.getFileName(url);
    }

    private void reportWifiStat() {
        StoreData data = this.storeData;
        if (data != null) {
            // Type 1 reports a count and a state keyed by getTaskKey, type 2 only a count, and
            // other types report nothing.
            switch (data.getApkType()) {
                case 1:
                    QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_56");
                    QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_82",
                            getTaskKey(data));
                    break;
                case 2:
                    QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_57");
                    break;
                default:
                    break;

            }
        }
    }

    private QRomDownloadData prepareDownloadData() {
        QRomDownloadData rv = buildDownloadData();
        if (rv == null) {
            throw new NullPointerException("createAndSetDownloadData() return value can not be null");
        }
        String fileFolder = rv.getFileFolder();
        String fileName = rv.getFileName();
        QRomLog.v("StoreTask", "createStoreTask() " + "fileFolder = " + fileFolder
                + ", fileName = " + fileName);
        // Both must be non-empty because onDownloadFinished builds apkPath from them.
        if (!TextUtils.isEmpty(fileFolder) && !TextUtils.isEmpty(fileName)) {
            storeData.setFolderPath(fileFolder);
            storeData.setFileName(fileName);
            storeData.setDownloadData(rv);
        } else {
            throw new NullPointerException("createAndSetDownloadData() fileFolder or fileName can not be EMPTY");
        }
        return rv;
    }

    private QRomDownloadData buildDownloadData() {
        String appWatchFaceName = storeData.getName();
        String pkgName = storeData.getPackageName();
        String url = storeData.getDownloadUrl();
        int marketType = storeData.getApkType();
        QRomLog.v("StoreTask", "start addDownload(), " + "pkgName = " + pkgName + ", marketType = "
                + marketType + ", appWatchFaceName = " + appWatchFaceName + ", url = " + url);

        if (!checkDownloadPreCondition(context, url, pkgName, marketType, appWatchFaceName)) {
            throw new NullPointerException("checkDownloadPreCondition() has NUll param");
        }

        // A reused task keeps its existing file; only newly built data clears a same-named
        // leftover.
        QRomDownloadData rv = findDownloadedTask(context, url, pkgName);
        if (rv == null) {
            rv = createNewDownloadData();
            // 删除下载目录下已存在的同名文件
            File downloadFile = new File(rv.getFileFolder(), rv.getFileName());
            if (downloadFile.exists()) {
                QRomLog.e("StoreTask", "addDownload() file exists, delete this file, file is "
                        + downloadFile.getPath() + ", url is " + url);
                downloadFile.delete();
            }
            QRomLog.v("StoreTask", "addNewTask(), pkgName = " + pkgName + ", marketType = " + marketType
                    + ", appWatchFaceName = " + appWatchFaceName + ", url = " + url);
        }
        return rv;
    }

    private QRomDownloadData createNewDownloadData() {
        QRomDownloadData rv = new QRomDownloadData();
        // A new data object with no folder is given OptUtil's download directory.
        if (TextUtils.isEmpty(rv.getFileFolder())) {
            rv.setFileFolder(OptUtil.getDownloadDir().getAbsolutePath());
        }

        String url = storeData.getDownloadUrl();
        String fileName = toBaseName(getFileName(url));
        // 从URL中获取的文件名为空时 用URL的hash值作为文件名
        if (TextUtils.isEmpty(fileName)) {
            // A given URL always maps to the same fallback name.
            fileName = HashUtil.md5(url);
        }
        QRomLog.v("StoreTask", "getFileNameFromUrl() fileName is " + fileName + ", url is " + url);
        rv.setUrl(url);// 下载url
        rv.setTitle(fileName);// 任务名
        rv.setFileName(fileName);// 下载文件名
        rv.setIsAutoRename(false);
        rv.setTaskType(101);
        rv.setIsPatch(true);
        rv.setNetWorkRule(getNetWorkRule());
        return rv;
    }

    /**
     * "a/b/c.apk" gives "c.apk". "." and ".." give null, so the caller falls back to MD5, and null
     * or empty input is returned unchanged.
     */
    private static String toBaseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * Returning false makes isDownloadValid report error type 10 instead of installing.
     */
    protected abstract boolean canInstall();

    /**
     * Called only after the downloaded file passes isDownloadValid, with apkPath already set.
     */
    protected abstract void startInstall();

    /**
     * Handed to setNetWorkRule on every newly created download.
     */
    protected abstract int getNetWorkRule();

    public void setListener(TaskStateListener listener) {
        this.listener = listener;
    }
}
