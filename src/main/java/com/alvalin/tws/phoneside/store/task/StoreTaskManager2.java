/*
 * Runs the phone-side store's download and install tasks for watch faces, watch apps and phone
 * apps, and does all of that work on one worker handler. The public request methods only post
 * messages. handleWorkMessage hands each message to a private handler, which resolves a StoreData
 * record, keeps it in taskMap keyed by (apkType, packageName), builds a StoreTask2 through
 * DownloadPathHelper and attaches taskListener. State changes come back through taskListener onto
 * the same worker thread, where they update the database, the download library, taskMap and the
 * installing list, are passed to the registered observers, and errors go to the UI handler for
 * toasts or notifications. init must run first: it creates both handlers, registers for connection
 * broadcasts and loads taskMap from the database once that database is open.
 */
package com.alvalin.tws.phoneside.store.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.database.DatabaseObserver;
import com.alvalin.tws.phoneside.store.database.UinDatabaseManager;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.info.BaseAppInfo;
import com.alvalin.tws.phoneside.store.info.PhoneAppData;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.DownloadPathHelper;
import com.alvalin.tws.phoneside.store.task.manager.StoreTaskManagerActivity;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;

/**
 * Acts as the callback for both handlers made in init: handleMessage serves uiHandler and
 * handleWorkMessage serves workHandler.
 */
public class StoreTaskManager2 implements Handler.Callback, WorkHandler.Callback {

    private static final int Message_ID_Request_Download_Watchface = 1;
    private static final int Message_ID_Request_Download_Phone = 2;
    private static final int Message_ID_Request_Install = 3;
    private static final int Message_ID_Request_Start_Task = 4;
    private static final int Message_ID_Request_Task_State_Changed = 8;
    private static final int Message_ID_Request_Notify_Install_Error_When_Disconnected = 7;
    private static final int Message_ID_Request_Retry_Failed_Tasks = 5;
    /**
     * Shares the value 1 with Message_ID_Request_Download_Watchface, but it is only ever sent to
     * uiHandler, so the two ids never meet in the same switch.
     */
    private static final int Message_ID_Task_List_Change = 1;
    private static final int Message_ID_Request_Delete = 10;
    /*install task list*/
    private static final int Message_ID_Request_Manage_Installing_List = 6;
    private static final int Message_ID_Request_Load_Tasks_From_Database = 9;
    /**
     * A Message carries one obj, so requestInstall packs its three arguments into a Bundle under
     * these keys and handleWorkMessage reads them back with the same keys.
     */
    private static final String Bundle_Key_ApkType = "apktype";
    private static final String Bundle_Key_PackageName = "packageName";
    private static final String Bundle_Key_isManually = "isManually";
    /**
     * Assigned in init. Every database, download and UI call depends on it, so the manager is
     * unusable until init has run.
     */
    private Context context;
    /**
     * 主线程的Handler,用于提示任务错误
     */
    private UIHandler<Handler.Callback> uiHandler;
    /**
     * 默认在指定的工作线程当中,所有的操作都在同一线程当中操作
     */
    private WorkHandler<WorkHandler.Callback> workHandler;
    /*存储中心的任务监听者列表*/
    private Queue<TaskStateListener> taskObservers = new LinkedBlockingDeque<>();
    /*install task list*/
    private List<StoreData> installingTasks;
    /**
     * In-memory index of live tasks, keyed by getTaskKey. It is read and written from the work
     * thread only, and the load-from-database message replaces the whole map.
     */
    private SparseArray<StoreData> taskMap = new SparseArray<>();
    /**
     * Created and registered once in registerConnectionReceiver.
     */
    private ConnectionReceiver connectionReceiver;
    /**
     * Registered in init so that a database finishing creation later still triggers a task load.
     */
    private DatabaseObserver databaseObserver = new DatabaseObserver() {
        @Override
        public void onBeforeCreate(String databaseName) {
            QRomLog.v("StoreTaskManager", "mDatabaseObserver onPreInit databaseName = " + databaseName);
        }

        @Override
        public void onAfterCreate(String databaseName) {
            QRomLog.i("StoreTaskManager", "mDatabaseObserver onPostInit databaseName = " + databaseName);
            // Only posts a message, so the query runs on the work thread and not on whatever
            // thread reports the creation.
            loadTasksFromDatabase();
        }


    };
    /**
     * Attached to every StoreTask2 this class creates. It reposts each state change to the work
     * thread, so handleTaskStateChanged runs in order with all other work no matter which thread
     * the task reports from.
     */
    private TaskStateListener taskListener = new TaskStateListener() {
        @Override
        public void onTaskStateChanged(final StoreData data) {
            workHandler.obtainMessage(Message_ID_Request_Task_State_Changed, data).sendToTarget();
        }
    };

    /**
     * Private: the only instance is the one built by InstanceHolder.
     */
    private StoreTaskManager2() {
    }

    private StoreData findStoreData(int apkType, String packageName) {
        // Builds the key with the same formula as getTaskKey, so lookups match what addTaskToList
        // stored. android.util.Pair hashes as first.hashCode() ^ second.hashCode(); for apkType 2
        // and a package string whose hashCode is 12, the key is 2 ^ 12 = 14.
        Pair pair = Pair.create(apkType, packageName);
        return taskMap.get(pair.hashCode());
    }

    /**
     * Maps the info type to apkType: 1 for WatchfaceInfo2, 2 for StoreAppDetailInfo2 (keyed by its
     * watch package name), 3 for PhoneAppData. It reuses the existing StoreData only when its
     * download can resume; otherwise it builds a new record.
     */
    private StoreData resolveStoreData(Object info) {
        int apkType;
        BaseAppInfo baseAppInfo = null;
        PhoneAppData phoneAppData = null;
        String packageName;
        if (info instanceof WatchfaceInfo2) {
            apkType = 1;
            WatchfaceInfo2 watchfaceInfo = (WatchfaceInfo2) info;
            baseAppInfo = watchfaceInfo;
            packageName = watchfaceInfo.getPackageName();
        } else if (info instanceof StoreAppDetailInfo2) {
            apkType = 2;
            StoreAppDetailInfo2 appDetailInfo = (StoreAppDetailInfo2) info;
            baseAppInfo = appDetailInfo;
            packageName = appDetailInfo.getWatchPackageName();
        } else if (info instanceof PhoneAppData) {
            apkType = 3;
            phoneAppData = (PhoneAppData) info;
            packageName = phoneAppData.getPackageName();
        } else {
            // Any other info type ends the request with this exception, including a BaseAppInfo
            // passed to doDownload that is neither of the first two types.
            throw new RuntimeException("getStoreTaskData1 ");
        }

        StoreData storeData = findStoreData(apkType, packageName);
        if (canResumeDownload(storeData)) {
            return storeData;
        } else {
            // baseAppInfo is set only for the first two branches and phoneAppData only for the
            // third, so the null test picks the matching factory.
            return phoneAppData == null ? DownloadPathHelper.createStoreData(baseAppInfo) : DownloadPathHelper.createPhoneStoreData(phoneAppData);
        }
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first touched, which is the
     * first getInstance call.
     */
    public static StoreTaskManager2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 安装
     */
    private void doInstall(int apkType, String packageName, boolean isManually) {
        // An empty or null package name is logged and ignored, unlike a missing map entry, which
        // throws below.
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.e("StoreTaskManager", "doInstall packagename is NULL");
            return;
        }
        StoreData data = findStoreData(apkType, packageName);
        // The pair must already be in taskMap, from a download or from the database load.
        // Otherwise the work message fails with this exception.
        if (data == null) {
            throw new NullPointerException("apkType = " + apkType + ", packageName = " + packageName + ", storeData is NULl");
        }

        // Stored on the record because showTaskError later reads isManually to choose between a
        // toast and a notification.
        data.setManually(isManually);
        StoreTask2 task = DownloadPathHelper.createTask(context, data);
        task.setListener(taskListener);
        // Calls onDownloadFinished directly instead of start or retry, so the task goes on from
        // the point after its download.
        task.onDownloadFinished();
    }

    /**
     * apkType and clear are accepted here but do not affect what is built. Tapping the
     * notification opens StoreTaskManagerActivity.
     */
    private void showNotification(Context context, String text, int apkType, boolean clear) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(HostProxy.getShareDrawableId("twatch_ic_launcer"))
                .setContentTitle(context.getString(R.string.host_app_name))
                .setContentText(text);
        Intent intent = new Intent(context, StoreTaskManagerActivity.class);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once.
        PendingIntent pi = PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pi);
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        nm.notify(nm.hashCode(), notification);
    }

    private void doDownload(BaseAppInfo info) {
        if (info == null) {
            QRomLog.e("StoreTaskManager", "doDownload info is NULL");
            return;
        }

        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        // Free space is the available block count times the block size: for example, 1000 blocks
        // of 4096 bytes give 4,096,000 bytes, so an apk of 5,000,000 bytes is refused with the
        // toast and no task is created.
        long freeBytes = sf.getAvailableBlocksLong() * blockSize;
        if (info.getApkSize() > freeBytes) {
            Toast.makeText(context, context.getString(R.string.store_error_phone_not_enough_space_flash_rom_notification), 0).show();
            return;
        }

        // Either the resumable record already in taskMap or a new one from DownloadPathHelper.
        StoreData data = resolveStoreData(info);
        StoreTask2 task = DownloadPathHelper.createTask(context, data);
        // The map takes the StoreData this download runs with, the resumed one or a fresh one.
        addTaskToList(data);
        task.setListener(taskListener);
        // The listener is attached before retry, so taskListener receives the state changes from
        // this run.
        task.retry();
    }

    /**
     * Same space check as doDownload, but it uses the phone app's file size and never resumes an
     * existing entry.
     */
    private void handleDownloadPhone(PhoneAppData info) {
        if (info == null) {
            QRomLog.e("StoreTaskManager", "handleDownloadPhone info is NULL");
            return;
        }

        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long freeBytes = sf.getAvailableBlocksLong() * blockSize;
        if (info.getFileSize() > freeBytes) {
            Toast.makeText(context, context.getString(R.string.store_error_phone_not_enough_space_flash_rom_notification), 0).show();
            return;
        }

        String packageName = info.getPackageName();
        // Any database row for (3, packageName) stops the request, so a phone app cannot get two
        // download tasks.
        StoreData oldData = StoreTaskDataProviderManager2.queryTask(context, 3, packageName);
        if (oldData != null) {
            QRomLog.w("StoreTaskManager", "handleDownloadPhone packageName = " + packageName + " has task, name = "
                    + info.getAppName());
            return;
        }
        StoreData data = resolveStoreData(info);
        StoreTask2 task = DownloadPathHelper.createTask(context, data);

        addTaskToList(data);
        task.setListener(taskListener);
        task.retry();
    }

    /**
     * 蓝牙连接状态变化时，将相应的工作切换到工作线程执行
     */
    private void registerConnectionReceiver() {
        // Listens for the three device connection actions; ConnectionReceiver turns each one into
        // work-thread messages.
        connectionReceiver = new ConnectionReceiver();
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("Action.Tws.device_active_disconnected");
        connectionFilter.addAction("Action.Tws.device_passive_disconnected");
        connectionFilter.addAction("Action.Tws.device_connected");
        // Registered without a handler, so onReceive runs on the main thread. That is why the
        // receiver only posts to workHandler.
        context.registerReceiver(connectionReceiver, connectionFilter);
    }

    /**
     * 在工作线程中从数据库加载任务列表
     */
    private void loadTasksFromDatabase() {
        // Posting keeps the query and the map replacement on the work thread, alongside every
        // other map access.
        workHandler.obtainMessage(Message_ID_Request_Load_Tasks_From_Database)
                .sendToTarget();
    }

    private void deleteStoreTask(StoreData data) {
        // DownloadPathHelper.canDelete decides from the record. A refused delete is only logged:
        // nothing is removed and observers are not told.
        boolean clean = DownloadPathHelper.canDelete(data);
        if (!clean) {
            QRomLog.i("StoreTaskManager", "deleteStoreTask data can not delete. The task status is "
                    + data.getStatus() + ", apkType = " + data.getApkType() + ", packageName = " + data.getPackageName());
            return;
        }

        // The delete runs in order: the store database row, then the download library record for
        // the same URL, then the taskMap entry.
        StoreTaskDataProviderManager2.deleteTaskByDeleteUri(context, data.getApkType(), data.getPackageName());

        String url = data.getDownloadUrl();
        QRomDownloadData downloadData = QRomDownloadProviderManager.getDownloadDataByUrl(context, url);
        // The download library may have no record for this URL, for example if the download never
        // started; then only the store row and the map entry are removed.
        if (downloadData != null) {
            int taskId = downloadData.getId();
            QRomDownloadManager.getInstance(context).deleteTask(taskId, true);
        }
        removeTaskFromList(data);

        // Status 4 is set after the removal, and observers receive that status.
        data.setStatus(4);
        dispatchTaskObserver(data);
    }

    private void retryFailedTasks() {
        // Each returned row is retried as an automatic install (isManually false). doInstall
        // throws when a row has no taskMap entry, which ends this loop.
        List<StoreData> taskList = StoreTaskDataProviderManager2.queryAutoRetryTasks(context);
        if (taskList != null && !taskList.isEmpty()) {
            int size = taskList.size();
            for (int i = 0; i < size; i++) {
                StoreData data = taskList.get(i);
                doInstall(data.getApkType(), data.getPackageName(), false);
                QRomLog.w("StoreTaskManager", "handleRetryTask data = " + data.toString());
            }
        } else {
            QRomLog.w("StoreTaskManager", "handleRetryTask datas is NULL or EMPTY");
        }
    }

    /**
     * Runs on the work thread for every state change that taskListener forwards.
     */
    private void handleTaskStateChanged(final StoreData data) {
        if (data == null) {
            QRomLog.e("StoreTaskManager", "onTaskStateChanged() storeData is NULL");
            return;
        }

        QRomLog.v("StoreTaskManager", "handleTaskStateChanged storeData: " + data.toString());

        // Error display happens on the main thread via postToUi; the rest of this method still
        // runs for errored data.
        if (data.isError()) {
            // 在主线程提示任务错误
            postToUi(data);
        }

        int status = data.getStatus();
        // Status 0 drops the task from taskMap only; its database row is kept.
        if (status == 0) {
            removeTaskFromList(data);
        }

        // Status 33 removes the task everywhere: the store database row, the download library
        // record found by URL, and the taskMap entry.
        if (status == 33) {
            StoreTaskDataProviderManager2.deleteTask(context, data.getApkType(), data.getPackageName());
            // 从DownloadSDK中移除下载任务
            String url = data.getDownloadUrl();
            QRomDownloadData downloadData = QRomDownloadProviderManager.getDownloadDataByUrl(context, url);
            // 该下载任务存在于DownloadSDK数据库中
            if (downloadData != null) {
                int taskId = downloadData.getId();
                QRomDownloadManager.getInstance(context).deleteTask(taskId, true);
            }

            removeTaskFromList(data);
        }

        // Stage-3 updates are posted as a new message instead of handled inline, so
        // manageInstallingList runs after this call has already notified the observers.
        if (data.getStage() == 3) {
            workHandler.obtainMessage(Message_ID_Request_Manage_Installing_List, data)
                    .sendToTarget();
        }

        // Observers are called on the work thread with the same StoreData the task reported.
        dispatchTaskObserver(data);
    }

    /**
     * 蓝牙断开时，将正在安装的任务标记为失败并通知
     */
    private void notifyInstallingTasksError() {
        // Runs when the device disconnects. Every task in installingTasks is marked failed and
        // persisted; the list is then cleared, so each task is reported once per disconnect.
        if (installingTasks != null && !installingTasks.isEmpty()) {
            int size = installingTasks.size();
            for (int i = 0; i < size; i++) {
                StoreData data = installingTasks.get(i);
                QRomLog.w("StoreTaskManager", "notifyInstallingTaskErrorWhenDisConnected "
                        + data.getName() + ", packageName = " + data.getPackageName());
                // Error type 2 makes showTaskError show the bluetooth-not-connected toast for each
                // task.
                data.setErrorFlag(true);
                data.setStatus(32);
                data.setErrorType(2);
                // Persisted before the UI and observers are told, so a query they make already
                // sees the failed state.
                StoreTaskDataProviderManager2.updateTask(context, data);
                QRomLog.w("StoreTaskManager.BugID:54474107", "notifyInstallingTaskErrorWhenDisConnected "
                        + data.getName() + ", packageName = " + data.getPackageName() + ", data: " + data.toString());
                postToUi(data);
                dispatchTaskObserver(data);
            }
            installingTasks.clear();
        } else {
            QRomLog.v("StoreTaskManager.BugID:54474107", "notifyInstallingTaskErrorWhenDisConnected mInstallingTaskList: " + installingTasks);
            QRomLog.w("StoreTaskManager", "notifyInstallingTaskErrorWhenDisConnected mInstallingTaskList empty.");
        }
    }

    private void dispatchTaskObserver(StoreData data) {
        // taskObservers is a LinkedBlockingDeque, whose iterator is weakly consistent. Adding or
        // removing observers during this loop therefore throws no ConcurrentModificationException.
        Iterator<TaskStateListener> listener = taskObservers.iterator();
        while (listener.hasNext()) {
            TaskStateListener storeTaskListener = listener.next();
            QRomLog.v("StoreTaskManager.BugID:54474107", "dispatchTaskObserver storeTaskListener: " + storeTaskListener + ", storeData: " + data.toString());
            storeTaskListener.onTaskStateChanged(data);
        }
    }

    private void postToUi(final StoreData data) {
        // Handled in handleMessage, which calls showTaskError on the UI handler's thread.
        uiHandler.obtainMessage(Message_ID_Task_List_Change, data)
                .sendToTarget();
    }

    /**
     * Turns the error type into user feedback. Manual tasks mostly get a toast; automatic ones get
     * a notification. Types 4 and 7 also delete the database row, and types not listed here show
     * nothing.
     */
    private void showTaskError(StoreData data) {
        String packageName = data.getPackageName();
        int errorCode = data.getErrorType();
        int apkType = data.getApkType();
        String appName = data.getName();
        boolean isManually = data.isManually();
        QRomLog.w("StoreTaskManager", "UIHandler handleMessage() apkType=" + apkType
                + ", errorType = " + errorCode + ", appWatchFaceName = " + appName
                + ", pkgName = " + packageName);
        switch (errorCode) {
            case 2:
                Toast.makeText(context, R.string.store_error_bluetooth_not_connected, 0).show();
                break;

            // Type 5 always shows a toast; an automatic task also gets a notification.
            case 5:
                Toast.makeText(context, R.string.store_error_watch_not_enough_space_flash_rom_toast, 0).show();
                if (!isManually) {
                    String notifyText = context.getString(R.string.store_error_watch_not_enough_space_flash_rom_notification);
                    showNotification(context, notifyText, apkType, true);
                }
                break;

            // Type 1 always posts a notification, whether the task was manual or not.
            case 1:
                String downloadFailedStr = String.format(context.getString(R.string.store_error_download_failed), appName);
                showNotification(context, downloadFailedStr, apkType, true);
                break;

            // Type 8 is reported only for manual tasks; automatic ones stay silent.
            case 8:
                if (isManually) {
                    String btBreakStr = String.format(context.getString(R.string.store_error_bt_break_when_installing), appName);
                    showNotification(context, btBreakStr, apkType, true);
                }
                break;

            //token校验失败
            case 6:
                // Starts empty; for an apkType other than 1 or 2, the toast or notification
                // carries an empty string.
                String certError = "";
                if (apkType == 2) {
                    certError = String.format(context.getString(R.string.store_error_app_cert_not_matched), appName);
                } else if (apkType == 1) {
                    certError = String.format(context.getString(R.string.store_error_watchface_cert_not_matched), appName);
                }
                if (isManually) {
                    Toast.makeText(context, certError, 0).show();
                } else {
                    /* 该类型的错误不显示Notification的情况下用户意识不到该任务安装不成功 */
                    showNotification(context, certError, apkType, true);
                }
                break;

            //通讯错误
            case 3:
                //传输或校验失败（仅对一天内创建的任务显示提示）
                StoreData taskRecord = StoreTaskDataProviderManager2.queryTask(context, apkType, packageName);
                // Cutoff from TimeUtils.getCalculatedDate(-1) to compare against the task's create
                // time.
                long after24Time = TimeUtils.getCalculatedDate(-1);
                QRomLog.w("StoreTaskManager", "UIHandler handleMessage() ERROR_TRANSFER_ERROR entity =" + taskRecord);
                if (taskRecord != null) {
                    QRomLog.w("StoreTaskManager", "UIHandler handleMessage() ERROR_TRANSFER_ERROR entity.getCreateTime() ="
                            + taskRecord.getCreateTime() + "("
                            + TimeUtils.getTimeDayString(taskRecord.getCreateTime())
                            + "), after24Time = "
                            + after24Time + "("
                            + TimeUtils.getTimeDayString(after24Time)
                            + ")");
                }
                // Uses return rather than break. A missing record, or a create time at or before
                // the cutoff, shows nothing: with a cutoff of 1000, a createTime of 1000 is
                // skipped and 1001 is notified.
                if (taskRecord == null || taskRecord.getCreateTime() <= after24Time) {
                    return;
                }
                String errorTransferStr = String.format(context.getString(R.string.store_error_transfer_error), appName);
                showNotification(context, errorTransferStr, apkType, false);
                break;

            //安装包损坏
            case 4:
                String fileIllegalStr = String.format(context.getString(R.string.store_error_apk_file_illegal), appName);
                showNotification(context, fileIllegalStr, apkType, true);
                // The row is removed after the notification, so a later request creates a new
                // record.
                StoreTaskDataProviderManager2.deleteTask(context, apkType, packageName);
                break;

            // 文件路径异常
            case 7:
                String filePathStr = String.format(context.getString(R.string.store_error_file_path_error), appName);
                if (isManually) {
                    Toast.makeText(context, filePathStr, 0).show();
                } else {
                    showNotification(context, filePathStr, apkType, true);
                }
                // Deletes the row whichever way the error was shown.
                StoreTaskDataProviderManager2.deleteTask(context, apkType, packageName);
                break;

            //watch上已经安装了较新的表盘
            case 9:
                // Types 9 and 10 always use a toast, even for automatic tasks.
                String installLastestVersion = String.format(context.getString(R.string.store_install_watchface_already_install_lastest_version), appName);
                Toast.makeText(context, installLastestVersion, 0).show();
                break;

            //watch上rom版本小于当前安装的表盘
            case 10:
                String wrongRomVersion = String.format(context.getString(R.string.store_install_rom_version_low_than_want_install), appName);
                Toast.makeText(context, wrongRomVersion, 0).show();
                break;

        }
    }

    /**
     * 删除任务的接口
     */
    private void removeTaskFromList(StoreData data) {
        // getTaskKey returns -1 for null data or an empty package name. Such data is only logged,
        // and the key is computed again for the removal.
        if (getTaskKey(data) == -1) {
            QRomLog.w("StoreTaskManager", "removeStoreTaskDataFromTaskList invalid key.");
        } else {
            taskMap.remove(getTaskKey(data));
        }
    }

    /**
     * 增加任务的接口
     */
    private void addTaskToList(StoreData data) {
        // Same -1 test as removeTaskFromList. A valid key overwrites any entry already stored
        // under it.
        int key = getTaskKey(data);
        if (key == -1) {
            QRomLog.w("StoreTaskManager", "removeStoreTaskDataFromTaskList invalid key.");
        } else {
            taskMap.put(key, data);
        }
    }

    /**
     * Static and shared by the add and remove paths. -1 marks data that cannot be keyed;
     * findStoreData uses the same Pair formula without this check.
     */
    private static int getTaskKey(StoreData data) {
        int key = -1;
        if (data == null) {
            QRomLog.w("StoreTaskManager", "getTaskKey data is NULL.");
        } else {
            String pkgName = data.getPackageName();
            if (TextUtils.isEmpty(pkgName)) {
                QRomLog.w("StoreTaskManager", "getTaskKey value is NULL.");
            } else {
                Pair pair = Pair.create(data.getApkType(), pkgName);
                key = pair.hashCode();
            }
        }
        return key;
    }

    /**
     * Unlike doDownload, this neither checks storage nor adds the data to taskMap. It starts a
     * task for the given record as is.
     */
    private void startTask(StoreData data) {
        if (data == null) {
            throw new NullPointerException("storeData is NULL");
        }

        StoreTask2 task = DownloadPathHelper.createTask(context, data);
        task.setListener(taskListener);
        // start() is used here, whereas the download paths call retry().
        task.start();
    }

    /**
     * Looks up the download library record by the task's download URL. Only status 5, or status 4
     * with error code 4 or 5, counts as resumable. No record, or any other combination, returns
     * false, and resolveStoreData then builds a new record.
     */
    private boolean canResumeDownload(StoreData data) {
        if (data == null) {
            return false;
        }

        boolean canResume = false;
        String downloadUrl = data.getDownloadUrl();
        QRomDownloadData downloadData = QRomDownloadProviderManager.getDownloadDataByUrl(context, downloadUrl);
        if (downloadData == null) {
            QRomLog.e("StoreTaskManager", "checkDownloadCanResume downloadData is NULL. storeData = " + data.toString());
        } else {
            int status = downloadData.getStatus();
            if (status == 5) {
                canResume = true;
            } else if (status == 4) {
                final int errCode = downloadData.getErrCode();
                QRomLog.w("StoreTaskManager", "checkDownloadCanResume errorCode"
                        + errCode + ", storeData = " + data.toString());
                // Any other error code under status 4 leaves canResume false.
                switch (errCode) {
                    case 4:
                    case 5:
                        canResume = true;
                        break;
                }
            }
        }
        return canResume;
    }

    /**
     * 管理正在安装的任务列表
     * 默认在工作线程中执行
     */
    private void manageInstallingList(StoreData data) {
        // Created on first use, so notifyInstallingTasksError must handle a null list.
        if (installingTasks == null) {
            installingTasks = new ArrayList<>();
        }
        int status = data.getStatus();
        QRomLog.v("StoreTaskManager", "manageInstallingList " + "name: "
                + data.getName() + ", status: " + status + ", packageName: " + data.getPackageName());
        // Only stage 3 changes the list. Status 30 adds the record; any other stage-3 status
        // removes it.
        if (data.getStage() == 3) {
            if (status == 30) {
                // Not checked for duplicates: a record reported twice with status 30 is listed
                // twice, and one remove(Object) call drops only its first equals match.
                installingTasks.add(data);
            } else {
                installingTasks.remove(data);
            }
        }
    }

    /**
     * Must run before any request method, since they all post to workHandler, which is null until
     * here. The handlers are built before the receiver is registered because its broadcasts post
     * to workHandler.
     */
    public void init(Context context) {
        this.context = context;
        uiHandler = new UIHandler(this);
        workHandler = WorkHandler.build("StoreTaskManager", this);
        registerConnectionReceiver();
        /* 注册数据库状态通知 */
        UinDatabaseManager.getInstance().addObserver(databaseObserver);
        boolean isDatabaseOpen = UinDatabaseManager.getInstance().isCurrentUinDatabaseOpen();
        QRomLog.d("StoreTaskManager", "[init] isDatabaseOpen=" + isDatabaseOpen);
        if (isDatabaseOpen) {
            loadTasksFromDatabase();
        } else {
            // When the database is not open yet, this requests the current helper; the load then
            // waits for the observer's onAfterCreate.
            UinDatabaseManager.getInstance().getCurrentUinHelper(this.context);
        }
    }

    public void requestInstall(Context context, int apkType, String packageName, boolean isManually) {
        Bundle bundle = new Bundle();
        bundle.putInt(Bundle_Key_ApkType, apkType);
        bundle.putString(Bundle_Key_PackageName, packageName);
        bundle.putBoolean(Bundle_Key_isManually, isManually);
        // Only queues the request; doInstall runs later on the work thread with the unpacked
        // values.
        workHandler.obtainMessage(Message_ID_Request_Install, bundle)
                .sendToTarget();
    }

    public void requestDownload(Context context, BaseAppInfo info) {
        // The info must be a WatchfaceInfo2 or StoreAppDetailInfo2, or resolveStoreData throws on
        // the work thread.
        workHandler.obtainMessage(Message_ID_Request_Download_Watchface, info)
                .sendToTarget();
    }

    public void requestDownloadPhone(Context context, PhoneAppData info) {
        workHandler.obtainMessage(Message_ID_Request_Download_Phone, info)
                .sendToTarget();
    }

    public void requestDelete(StoreData data) {
        // deleteStoreTask may still refuse the delete, depending on DownloadPathHelper.canDelete.
        workHandler.obtainMessage(Message_ID_Request_Delete, data)
                .sendToTarget();
    }

    /**
     * 监听者在工作线程中回调
     */
    public void addTaskObserver(TaskStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("addTaskObserver() listener is NULL");
        }

        // A listener already in the queue is not added again, so each one is called once per
        // dispatch.
        if (!taskObservers.contains(listener)) {
            taskObservers.add(listener);
        }
    }

    public void requestStart(StoreData data) {
        // startTask throws on the work thread if data is null.
        workHandler.obtainMessage(Message_ID_Request_Start_Task, data)
                .sendToTarget();
    }

    public void removeTaskObserver(TaskStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("removeTaskObserver() listener is NULL");
        }

        // Removing a listener that was never added has no effect.
        taskObservers.remove(listener);
    }

    /**
     * 主线程消息处理
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Only the error-display message is handled here; other ids fall through.
        switch (msg.what) {
            case Message_ID_Task_List_Change:
                showTaskError((StoreData) msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }

    /**
     * 工作线程消息处理
     */
    @Override
    public void handleWorkMessage(Message msg) {
        // Every case runs on the work thread, one message at a time, so taskMap and
        // installingTasks are only touched from here.
        switch (msg.what) {
            case Message_ID_Request_Download_Watchface:
                doDownload((BaseAppInfo) msg.obj);
                break;

            case Message_ID_Request_Download_Phone:
                handleDownloadPhone((PhoneAppData) msg.obj);
                break;

            case Message_ID_Request_Install:
                // Unpacks the Bundle built by requestInstall with the same three keys.
                Bundle bundle = (Bundle) msg.obj;
                doInstall(bundle.getInt(Bundle_Key_ApkType),
                        bundle.getString(Bundle_Key_PackageName),
                        bundle.getBoolean(Bundle_Key_isManually));
                break;

            case Message_ID_Request_Task_State_Changed:
                handleTaskStateChanged((StoreData) msg.obj);
                break;

            case Message_ID_Request_Notify_Install_Error_When_Disconnected:
                notifyInstallingTasksError();
                break;

            case Message_ID_Request_Retry_Failed_Tasks:
                retryFailedTasks();
                break;

            case Message_ID_Request_Delete:
                deleteStoreTask((StoreData) msg.obj);
                break;

            case Message_ID_Request_Start_Task:
                startTask((StoreData) msg.obj);
                break;

            case Message_ID_Request_Manage_Installing_List:
                manageInstallingList((StoreData) msg.obj);
                break;

            case Message_ID_Request_Load_Tasks_From_Database:
                // Replaces the map instance rather than merging. Entries added before the load are
                // dropped unless the query returns them, and its keys must match getTaskKey for
                // lookups to work.
                taskMap = StoreTaskDataProviderManager2.queryAllTasksKeyed(context);
                break;
        }
    }

    /**
     * Runs on the main thread and only posts work-thread messages.
     */
    private class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A connect schedules a retry of failed tasks instead of running it at once.
            if ("Action.Tws.device_connected".equals(action)) {
                scheduleRetry();
            } else if ("Action.Tws.device_active_disconnected".equals(action)
                    || "Action.Tws.device_passive_disconnected".equals(action)) {
                // A disconnect fails the installing tasks and cancels any pending retry, so a
                // retry scheduled before the disconnect does not fire.
                workHandler.sendEmptyMessage(Message_ID_Request_Notify_Install_Error_When_Disconnected);
                workHandler.removeMessages(Message_ID_Request_Retry_Failed_Tasks);
            }
        }

        /**
         * Removes any pending retry before posting a new one 10 * 1000 = 10000 ms later, so
         * several connects within 10 seconds produce a single retry.
         */
        private void scheduleRetry() {
            workHandler.removeMessages(Message_ID_Request_Retry_Failed_Tasks);
            workHandler.sendEmptyMessageDelayed(Message_ID_Request_Retry_Failed_Tasks, 10 * 1000);
        }
    }

    private static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder; the JVM runs this class initializer once.
         */
        private static StoreTaskManager2 instance = new StoreTaskManager2();
    }
}
