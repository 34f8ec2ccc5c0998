/*
 * Keeps the phone's lists of watchfaces and apps on the connected watch in step with a local
 * database, with the watch's own replies and with store download tasks, and passes each change to
 * registered StoreListener observers. The single instance built by getInstance registers callbacks
 * with the watchface manager, the app manager and the task manager, plus a broadcast receiver for
 * connect and disconnect. Database loads, list requests and single icon fetches are queued as
 * messages to one HandlerThread. Replies arrive through the callbacks, are matched against the
 * stored request ids and are merged into watchfaceList or appList while watchfaceLock or appLock
 * is held. The synced flags are set by a full reply and cleared on disconnect, and they decide
 * whether a database reload also asks the watch for missing icons.
 */
package com.alvalin.tws.phoneside.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.data.StoreDataManager;
import com.alvalin.tws.phoneside.store.database.UinDatabaseManager;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.database.task.WatchDataProviderManager2;
import com.alvalin.tws.phoneside.store.file.FilePathConstant2;
import com.alvalin.tws.phoneside.store.info.StoreWupManager2;
import com.alvalin.tws.phoneside.store.local.my.PackageDownloadInfo;
import com.alvalin.tws.phoneside.store.local.my.app.AppEntity2;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.task.TaskStateListener;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceManager;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceReqObserver2;
import com.tencent.tws.assistant.support.v4.util.LongSparseArray;
import com.tencent.tws.packagemanager.AppDeleteListener;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.StringUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Also receives store task changes through onTaskStateChanged, registered in init, and maps each
 * change onto the matching list entry.
 */
public class StoreBusiness2 implements TaskStateListener {
    /**
     * Handed to AppManagerBusiness2 in init; it receives the watch's app list replies and the
     * results of package deletes.
     */
    private AppDeleteListener appDeleteListener;
    /**
     * The what codes of the messages that messageCallback handles on the work thread.
     */
    private final int msgLoadApps = 1;
    private final int msgLoadWatchfaces = 2;
    private final int msgRequestAppList = 3;
    private final int msgRequestWatchfaceList = 4;
    /**
     * Id returned by the last full app list request. onAppInfoRsp ignores any reply whose id
     * differs, so only the reply to the newest request is merged.
     */
    private long appRequestId;
    private final int msgFetchWatchfaceIcon = 5;
    private final int msgFetchAppIcon = 10;
    /**
     * Device id read at the last disconnect broadcast. On the next connect, a different id
     * (compared ignoring case) empties watchfaceList.
     */
    private String lastDisconnectedDeviceId;
    /**
     * Public and readable by other code, but loadAppsFromDb assigns a fresh list object from the
     * database, so a reference kept from before a reload no longer sees updates. Reads and writes
     * should hold appLock.
     */
    public ArrayList<AppEntity2> appList;
    /**
     * Guards watchfaceList, as appLock below guards appList; every edit of either list in this
     * class happens while holding the matching lock.
     */
    public final Object watchfaceLock;
    public final Object appLock;
    /**
     * Bound to workThread's looper in init with messageCallback, so queued loads, list requests
     * and icon fetches run one at a time, in posting order, off the calling thread.
     */
    private Handler workHandler;
    private HandlerThread workThread;
    private final String workThreadName;
    private Context context;
    private ConnectionStateReceiver connectionReceiver;
    /**
     * Quality string from the previous connect. When a later connect reports a different value,
     * the cached store data of both kinds is cleared and reloaded. It is null until the first
     * connect, which therefore never triggers a reload.
     */
    private String lastQua;
    /**
     * A single listener, not a list: setSyncListener replaces it, and a null value turns the sync
     * callbacks off.
     */
    private SyncWhenBtConnectedListener syncListener;
    /**
     * Copy-on-write, so the notify loops can iterate while another thread adds or removes an
     * observer without a ConcurrentModificationException; each change copies the array, which
     * suits rare registration.
     */
    private List<StoreListener> observers;
    private WatchfaceReqObserver2 watchfaceListener;
    /**
     * Id of the last full watchface request made by sendWatchfaceListRequest; onAllRsp discards
     * replies that carry another id.
     */
    private long watchfaceRequestId;
    private LongSparseArray<String> requestPkgNames;
    /**
     * Set once a full watchface reply has been applied and cleared by a disconnect.
     * loadWatchfacesFromDb asks the watch for missing icons only while it is true; appSynced plays
     * the same role for apps.
     */
    public boolean watchfaceSynced;
    public boolean appSynced;
    private Handler.Callback messageCallback;
    private static volatile StoreBusiness2 instance;
    public ArrayList<WatchfaceEntity2> watchfaceList;

    /**
     * Called after a full reply from the watch has been merged into the matching list, or adopted
     * when the list was empty.
     */
    public interface SyncWhenBtConnectedListener {
        public void onAppSynced();

        public void onWatchfaceSynced();
    }

    /**
     * The handler and the three anonymous listeners are built before init runs, because init hands
     * them to the managers and to the work handler; running init first would register null
     * references.
     */
    private StoreBusiness2(Context context) {
        this.observers = new CopyOnWriteArrayList();
        this.watchfaceList = new ArrayList();
        this.appList = new ArrayList();
        this.watchfaceLock = new Object();
        this.appLock = new Object();
        this.workThreadName = "storebusiness_work_thread";
        this.watchfaceSynced = false;
        this.appSynced = false;
        // Handles the requests queued on the work thread
        this.messageCallback = new Handler.Callback() {
            // Returning false lets the Handler fall through to its own handleMessage, which the
            // plain Handler built in init leaves empty. Other what codes reach default and do
            // nothing.
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case msgLoadApps:
                        StoreBusiness2.this.loadAppsFromDb();
                        break;
                    case msgLoadWatchfaces:
                        StoreBusiness2.this.loadWatchfacesFromDb();
                        break;
                    case msgRequestAppList:
                        StoreBusiness2.this.sendAppListRequest();
                        break;
                    case msgRequestWatchfaceList:
                        StoreBusiness2.this.sendWatchfaceListRequest();
                        break;
                    case msgFetchWatchfaceIcon:
                        StoreBusiness2.this.fetchWatchfaceIcon((String) msg.obj);
                        break;
                    case msgFetchAppIcon:
                        StoreBusiness2.this.fetchAppIconFromWatch((String) msg.obj);
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        // Receives the watch's watchface replies. Each callback first passes the raw reply to
        // observers, then updates the database and watchfaceList only when a last connected device
        // id is known.
        this.watchfaceListener = new WatchfaceReqObserver2() {
            // The watch asked for a resync, so a new full request is queued on the work thread;
            // its reply comes back through onAllRsp.
            @Override
            public void onRecvGetAllReq() {
                QRomLog.d("StoreBusiness", "onRecvGetAllWatchfaceReqFromWatch, getAllWatchfaceInfosFromWatchWithoutIcon");
                StoreBusiness2.this.requestWatchfaceList();
            }

            // Handles a reply for named watchfaces, as requested by fetchWatchfaceIcon. Only the
            // first entry is used and stored. A listed entry with the same package keeps its
            // object and only gets the standard icon path; an unlisted entry is added, the list
            // resorted and observers told with adjustPos true.
            @Override
            public void onSpecifiedRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> specifiedWatchfaceList) {
                StoreBusiness2.this.notifySpecifiedWatchfaces(rspMsgId, reqType, specifiedWatchfaceList);
                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.d("StoreBusiness", "deviceId is empty");
                } else if (reqType == 1) {
                    QRomLog.d("StoreBusiness", "onGetSpecifiedPkgWatchfacesRsp, no icon, dont notify ui of (myWatchAndApp)");
                } else if (specifiedWatchfaceList == null || specifiedWatchfaceList.size() == 0) {
                    QRomLog.e("StoreBusiness", "onGetSpecifiedPkgWatchfacesRsp, watchfaceList is empty");
                } else {
                    WatchfaceEntity2 watchfaceEntry = specifiedWatchfaceList.get(0);
                    WatchDataProviderManager2.insert(StoreBusiness2.this.context, watchfaceEntry);
                    synchronized (StoreBusiness2.this.watchfaceLock) {
                        int size = StoreBusiness2.this.watchfaceList.size();
                        boolean alreadyListed = false;
                        for (int i = 0; i < size; i++) {
                            WatchfaceEntity2 wfe = StoreBusiness2.this.watchfaceList.get(i);
                            if (wfe.getPkgName().equals(watchfaceEntry.getPkgName())) {
                                // Example: device id dev1 and package com.demo.face give the
                                // watchface directory, then dev1, a separator and
                                // com.demo.face.png, which is the same path isWatchfaceIconExist
                                // checks.
                                wfe.setIconPath(FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator + wfe.getPkgName() + ".png");
                                alreadyListed = true;
                            }
                        }
                        // Updating a matched entry leaves positions unchanged, so adjustPos is
                        // false; an added entry needs the sort and true.
                        if (alreadyListed) {
                            StoreBusiness2.this.notifyWatchfaceListChanged(false);
                        } else {
                            StoreBusiness2.this.watchfaceList.add(watchfaceEntry);
                            StoreBusiness2.this.sortWatchfaces();
                            StoreBusiness2.this.notifyWatchfaceListChanged(true);
                        }
                    }
                }
            }

            // Handles the reply to a full watchface request. An empty reply is dropped before
            // observers hear of it; replies with no device id, a stale request id or reqType 0
            // reach observers only.
            @Override
            public void onAllRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {
                if (watchfaceList == null || watchfaceList.size() == 0) {
                    QRomLog.d("StoreBusiness", "watchfaceList rsp from watch is empty, return");
                    return;
                }
                QRomLog.d("StoreBusiness", "onGetAllWatchfacesRsp, rspMsgId = " + rspMsgId + ", reqType = " + reqType + "watchfacelist size = " + watchfaceList.size());
                // Observers get the raw reply before any of the checks below, even when its
                // request id is stale.
                StoreBusiness2.this.notifyWatchfacesRsp(rspMsgId, reqType, watchfaceList);
                QRomLog.d("StoreBusiness", "onGetAllWatchfacesRsp, thread id is : " + Thread.currentThread().getId());
                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.d("StoreBusiness", "deviceId is empty");
                } else if (StoreBusiness2.this.watchfaceRequestId != rspMsgId) {
                    QRomLog.e("StoreBusiness", "mGetWatchfaceInfosReqId != rspMsgId");
                } else if (reqType != 0) {
                    int watchfaceCount = watchfaceList.size();
                    QRomLog.v("StoreBusiness", "watchface count: " + watchfaceCount);
                    QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_54", String.valueOf(watchfaceCount));
                    if (watchfaceList != null) {
                        for (int i = 0; i < watchfaceList.size(); i++) {
                            PackageDownloadInfo we = watchfaceList.get(i);
                            // A pending watchface task (type 1) whose version is not above the
                            // watch's is finished: a task at version 5 is deleted when the watch
                            // reports 5 or 6, and kept when it reports 4.
                            StoreData data = StoreTaskDataProviderManager2.queryTask(StoreBusiness2.this.context, 1, we.getPkgName());
                            if (data != null && data.getVersionCode() <= we.getVersionCode()) {
                                StoreTaskDataProviderManager2.deleteTask(StoreBusiness2.this.context, 1, we.getPkgName());
                            }
                            if (data != null) {
                                QRomLog.v("StoreBusiness.BugID:54473977", "onGetAllWatchfacesRsp data.getVersionCode(): " + data.getVersionCode() + ", ce.getVersionCode(): " + we.getVersionCode() + ", packageName: " + we.getPkgName());
                            }
                        }
                    }
                    synchronized (StoreBusiness2.this.watchfaceLock) {
                        // First sync into an empty list: the reply is taken over as is, sorted,
                        // every entry stored and its icon requested, then the method returns while
                        // still inside the lock.
                        if (StoreBusiness2.this.watchfaceList.size() == 0) {
                            QRomLog.d("StoreBusiness", "ui watchface list size is 0, add list from watch rsp to uiList whose size is " + watchfaceList.size() + " notify ui update, and to get icon from watch");
                            StoreBusiness2.this.watchfaceList.addAll(watchfaceList);
                            StoreBusiness2.this.sortWatchfaces();
                            StoreBusiness2.this.notifyWatchfaceListChanged(true);
                            // Runs with watchfaceLock held; fetchWatchfaceIcon sends its request
                            // directly on this thread instead of posting it to the work handler.
                            StoreBusiness2.this.fetchWatchfaceIcons(StoreBusiness2.this.watchfaceList, deviceId, 1);
                            StoreBusiness2.this.watchfaceSynced = true;
                            QRomLog.d("StoreBusiness", "syncWatchfaceFromWatchDone = true");
                            if (StoreBusiness2.this.syncListener != null) {
                                StoreBusiness2.this.syncListener.onWatchfaceSynced();
                            }
                            return;
                        }
                        // uiList is a shallow copy of watchfaceList, so the in-use flags and
                        // versions that the merge writes reach the shown entries.
                        // mergeWatchfaces removes every entry the watch also has, so what is left
                        // exists only on the phone. removeWatchfacesNotOnWatch then deletes those.
                        // It changes watchfaceList, which is why it runs inside this lock.
                        ArrayList<WatchfaceEntity2> uiList = (ArrayList) StoreBusiness2.this.watchfaceList.clone();
                        ArrayList<String> pkgNames = new ArrayList();
                        StoreBusiness2.this.mergeWatchfaces(watchfaceList, deviceId, uiList, pkgNames);
                        StoreBusiness2.this.removeWatchfacesNotOnWatch(deviceId, uiList);
                        // Resorts after the merge, because in-use flags copied from the watch and
                        // the removals change the order.
                        StoreBusiness2.this.sortWatchfaces();
                    }
                    // In this branch observers are told after the lock is released, with adjustPos
                    // true because entries may have been removed.
                    QRomLog.i("StoreBusiness", "mSyncWhenBtConnectedListener is null ? " + (StoreBusiness2.this.syncListener == null));
                    QRomLog.d("StoreBusiness", "syncWatchfaceFromWatchDone = true");
                    StoreBusiness2.this.watchfaceSynced = true;
                    StoreBusiness2.this.notifyWatchfaceListChanged(true);
                    if (StoreBusiness2.this.syncListener != null) {
                        StoreBusiness2.this.syncListener.onWatchfaceSynced();
                    }
                }
            }

            // Handles a delete reply. Each named package loses its database record, is reported,
            // and its first matching list entry is removed; observers hear once at the end. A null
            // package list is logged and changes nothing.
            @Override
            public void onDeleteRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList) {
                StoreBusiness2.this.notifyDeleteWatchfacesRsp(rspMsgId, errCode, pkgNameList);
                if (TextUtils.isEmpty(WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId)) {
                    QRomLog.d("StoreBusiness", "deviceId is empty");
                } else if (pkgNameList == null) {
                    QRomLog.e("StoreBusiness", "onDeleteWatchfacesRsp, pkgNameList is empty");
                } else {
                    int len = pkgNameList.size();
                    boolean uiUpdated = false;
                    for (int j = 0; j < len; j++) {
                        String pkgName = pkgNameList.get(j);
                        WatchDataProviderManager2.deleteByPackage(StoreBusiness2.this.context, pkgName);
                        StoreWupManager2.getInstance().reportWatchfaceDeleted(pkgName);
                        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_60");
                        synchronized (StoreBusiness2.this.watchfaceLock) {
                            int size = StoreBusiness2.this.watchfaceList.size();
                            for (int i = 0; i < size; i++) {
                                if (StoreBusiness2.this.watchfaceList.get(i).getPkgName().equals(pkgName)) {
                                    // Only the first entry with this package is removed; the break
                                    // right after it keeps the loop from indexing past the
                                    // shrunken list with the old size.
                                    StoreBusiness2.this.watchfaceList.remove(i);
                                    uiUpdated = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (uiUpdated) {
                        StoreBusiness2.this.notifyWatchfaceListChanged(false);
                    }
                }
            }

            // Handles a replace reply: the named watchface becomes the only one marked in use and
            // each entry is written back. The list is not resorted here, so the new in-use entry
            // keeps its position until the next sortWatchfaces.
            @Override
            public void onReplaceRsp(long rspMsgId, int errCode, String pkgName) {
                QRomLog.d("StoreBusiness", "onReplaceWatchfaceRsp, thread id is : " + Thread.currentThread().getId());
                StoreBusiness2.this.notifyWatchfaceReplaced(rspMsgId, errCode, pkgName);
                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.d("StoreBusiness", "deviceId is empty");
                    return;
                }
                synchronized (StoreBusiness2.this.watchfaceLock) {
                    int size = StoreBusiness2.this.watchfaceList.size();
                    for (int i = 0; i < size; i++) {
                        WatchfaceEntity2 we = StoreBusiness2.this.watchfaceList.get(i);
                        if (we.getPkgName().equals(pkgName)) {
                            we.setInUse(true);
                        } else {
                            we.setInUse(false);
                        }
                        // Every entry is stored again, not only the two whose flag changed.
                        WatchDataProviderManager2.insert(StoreBusiness2.this.context, we);
                    }
                }
                StoreBusiness2.this.notifyWatchfaceListChanged(false);
            }
        };
        // Receives app list replies and package delete results from AppManagerBusiness2.
        this.appDeleteListener = new AppDeleteListener() {
            // Whole lists without icons (withIcon 0 and flag 0) go to onAppInfoRsp and any reply
            // with withIcon 1 goes to handleAppIconRsp; other combinations are only logged.
            @Override
            public void onAppListReceived(long msgId, int flag, int withIcon, List<AppItemInfo> appList) {
                QRomLog.d("StoreBusiness", "onAppListReceived, thread id is : " + Thread.currentThread().getId());
                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.e("StoreBusiness", "deviceId is empty");
                    return;
                }
                // Only whole-list replies feed the statistic, and a null list counts as 0.
                if (flag == 0) {
                    int appCount;
                    if (appList == null) {
                        appCount = 0;
                    } else {
                        appCount = appList.size();
                    }
                    QRomLog.v("StoreBusiness", "app count: " + appCount);
                    QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_55", String.valueOf(appCount));
                }
                if (appList == null || appList.size() == 0) {
                    QRomLog.e("StoreBusiness", "onAppListReceived, list is empty");
                    // An empty whole list means the watch reports no apps: appList is emptied,
                    // deleteAll is called on the data provider, this device's app icon directory
                    // is deleted and appSynced is set, though syncListener is not called. An empty
                    // partial reply is only logged.
                    if (flag == 0) {
                        synchronized (StoreBusiness2.this.appLock) {
                            StoreBusiness2.this.appList.clear();
                        }
                        WatchDataProviderManager2.deleteAll(StoreBusiness2.this.context);
                        FileUtils.deleteFile(FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_APP + deviceId);
                        StoreBusiness2.this.notifyAppListChanged(true);
                        StoreBusiness2.this.appSynced = true;
                        return;
                    }
                    return;
                }
                QRomLog.d("StoreBusiness", "onAppListReceived, rspMsgId = " + msgId + ", flag = " + flag + ", withIcon = " + withIcon + "applist size = " + appList.size());
                // Items with flag 1 are dropped while building, so a reply holding only such items
                // also ends at the check below.
                ArrayList<AppEntity2> appEntityList = StoreBusiness2.this.buildAppEntries(withIcon, appList, deviceId);
                if (appEntityList == null || appEntityList.isEmpty()) {
                    QRomLog.e("StoreBusiness", "appEntityList is empty");
                    return;
                }
                QRomLog.d("StoreBusiness", "flag : " + flag + "(0 all app; 1 partical app), " + "withIcon : " + withIcon + "(0 without icon; 1 with icon)");
                if (withIcon == 0 && flag == 0) {
                    StoreBusiness2.this.onAppInfoRsp(msgId, appEntityList, deviceId);
                } else if (withIcon == 1) {
                    StoreBusiness2.this.handleAppIconRsp(msgId, appEntityList, deviceId);
                }
            }

            // Handles the result of a package delete. Only returnValue 1 reaches observers and
            // changes anything; any other value is logged and the method returns.
            @Override
            public void packageDeleted(String packageName, int returnValue) {
                QRomLog.i("StoreBusiness", "packageDeleted pkgName = " + packageName + ", returnCode = " + returnValue);
                if (returnValue == 1) {
                    QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_61");
                    StoreBusiness2.this.notifyPackageDeleted(packageName, returnValue);
                } else {
                    QRomLog.e("StoreBusiness", "packageDeleted2 pkgName = " + packageName + ", returnCode = " + returnValue);
                    return;
                }
                if (TextUtils.isEmpty(WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId)) {
                    QRomLog.d("StoreBusiness", "deviceId is empty");
                } else if (TextUtils.isEmpty(packageName)) {
                    QRomLog.e("StoreBusiness", "packageDeleted, pkgName is empty");
                } else {
                    // The database record goes first, then the report, then the list entry and its
                    // icon file.
                    WatchDataProviderManager2.deleteByPackage(StoreBusiness2.this.context, packageName);
                    StoreWupManager2.getInstance().reportAppDeleted(packageName);
                    boolean uiUpdated = false;
                    synchronized (StoreBusiness2.this.appLock) {
                        int size = StoreBusiness2.this.appList.size();
                        for (int i = 0; i < size; i++) {
                            AppEntity2 ae = StoreBusiness2.this.appList.get(i);
                            if (ae.getPkgName().equals(packageName)) {
                                // The break right after removal keeps the loop from reading past
                                // the shrunken list; only the first match is removed.
                                StoreBusiness2.this.appList.remove(i);
                                FileUtils.deleteFile(ae.getIconPath());
                                uiUpdated = true;
                                break;
                            }
                        }
                    }
                    if (uiUpdated) {
                        StoreBusiness2.this.notifyAppListChanged(false);
                    }
                }
            }
        };
        this.context = context;
        init(context);
    }

    /**
     * Double-checked locking: instance is volatile, so a thread that sees it non-null also sees
     * the fully built object. Only the first call's context is kept; later calls ignore their
     * argument.
     */
    public static StoreBusiness2 getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreBusiness2.class) {
                if (instance == null) {
                    instance = new StoreBusiness2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Wires every callback and the receiver, then starts the work thread and creates the handler
     * bound to it.
     */
    private void init(Context context) {
        QRomLog.d("StoreBusiness", "[StoreBusiness.init]");
        AppManagerBusiness2.getInstance().setDeleteListener(this.appDeleteListener);
        WatchfaceManager.getInstance(context).setReqObserver(this.watchfaceListener);
        StoreTaskManager2.getInstance().addTaskObserver(this);
        registerConnectionReceiver();
        // The thread must be started before getLooper, which waits until the new thread has
        // prepared its looper.
        this.workThread = new HandlerThread(this.workThreadName);
        this.workThread.start();
        this.workHandler = new Handler(this.workThread.getLooper(), this.messageCallback);
        this.requestPkgNames = new LongSparseArray();
    }

    /**
     * Registered on the context given to the constructor; one receiver covers both kinds of
     * disconnect and the connect action.
     */
    private void registerConnectionReceiver() {
        this.connectionReceiver = new ConnectionStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");
        this.context.registerReceiver(this.connectionReceiver, filter);
    }

    /**
     * Runs on the work thread. The returned id is stored so onAppInfoRsp can match the reply; a
     * newer request makes replies to older ones stale.
     */
    private void sendAppListRequest() {
        this.appRequestId = AppManagerBusiness2.getInstance().fetchAppInfo(0);
    }

    /**
     * Same scheme for watchfaces, checked in onAllRsp. The list comes without icons, which are
     * then fetched one package at a time.
     */
    private void sendWatchfaceListRequest() {
        this.watchfaceRequestId = WatchfaceManager.getInstance(this.context).reqAllWatchfaces(false);
    }

    /**
     * Sends at once on the caller's thread and returns the request id; the reply arrives through
     * onSpecifiedRsp.
     */
    public long requestWatchfaceIconsFromWatch(ArrayList<String> pkgNames) {
        return WatchfaceManager.getInstance(this.context).reqSpecifiedWatchfaces(pkgNames, true);
    }

    public QRomDownloadData getDownloadData(String url) {
        return QRomDownloadManager.getInstance(this.context).getTaskDataByUrl(url);
    }

    /**
     * Queues the package for the work thread, where fetchAppIconFromWatch skips it if the icon
     * file exists by then, so repeated posts cost only a file check.
     */
    public void postFetchAppIcon(String appPackageName) {
        Message m = Message.obtain(this.workHandler, msgFetchAppIcon, appPackageName);
        this.workHandler.sendMessage(m);
    }

    public void cancelDownload(int downloadId) {
        QRomDownloadManager.getInstance(this.context).cancelTask(downloadId);
    }

    /**
     * Both request methods only queue a message, so they return at once and the request id is
     * stored later on the work thread.
     */
    public void requestWatchfaceList() {
        this.workHandler.sendEmptyMessage(msgRequestWatchfaceList);
    }

    public void requestAppList() {
        this.workHandler.sendEmptyMessage(msgRequestAppList);
    }

    public void uninstallApp(String pkg) {
        AppManagerBusiness2.getInstance().deletePackage(pkg);
    }

    // Order: watchface in use first, system watchfaces last, the rest by name
    private void sortWatchfaces() {
        // Takes watchfaceLock itself; callers that already hold it simply re-enter, since Java
        // monitors are reentrant.
        synchronized (this.watchfaceLock) {
            if (this.watchfaceList == null || this.watchfaceList.isEmpty()) {
                QRomLog.w("StoreBusiness", "performWatchfaceListSort mWatchfaceList is NULL or EMPTY.");
            } else {
                long startSortTime = System.currentTimeMillis();
                QRomLog.d("StoreBusiness", "performWatchfaceListSort ------------>");
                Collections.sort(this.watchfaceList, new Comparator<WatchfaceEntity2>() {
                    @Override
                    public int compare(WatchfaceEntity2 e1, WatchfaceEntity2 e2) {
                        // Starts at -1, which the final else keeps, so a non-system entry sorts
                        // before a system one.
                        int compare = -1;
                        boolean isSystem1 = e1.isAssetDefault();
                        boolean isSystem2 = e2.isAssetDefault();
                        boolean isInUse1 = e1.isInUse();
                        boolean isInUse2 = e2.isInUse();
                        String nameE1 = e1.getName();
                        String nameE2 = e2.getName();
                        if (isInUse1 && !isInUse2) {
                            compare = -1;
                        } else if (!isInUse1 && isInUse2) {
                            compare = 1;
                        } else if (isSystem1 && !isSystem2) {
                            compare = 1;
                            QRomLog.v("StoreBusiness", "performWatchfaceListSort 1--nameE1[" + nameE1 + "] isSystem = " + isSystem1 + " nameE2[" + nameE2 + "] isSystem = " + isSystem2 + " return " + compare);
                        } else if (isSystem1 || !isSystem2) {
                            compare = Collator.getInstance(Locale.CHINA).compare(nameE1, nameE2);
                            QRomLog.v("StoreBusiness", "performWatchfaceListSort 3--nameE1[" + nameE1 + "] isSystem = " + isSystem1 + " nameE2[" + nameE2 + "] isSystem = " + isSystem2 + " return " + compare);
                        } else {
                            QRomLog.v("StoreBusiness", "performWatchfaceListSort 2--nameE1[" + nameE1 + "] isSystem = " + isSystem1 + " nameE2[" + nameE2 + "] isSystem = " + isSystem2 + " return " + compare);
                        }
                        return compare;
                    }
                });
                QRomLog.d("StoreBusiness", "performWatchfaceListSort <------------ sort time = " + (System.currentTimeMillis() - startSortTime) + "ms");
            }
        }
    }

    /**
     * Sorts apps by name only, with a Collator for the Chinese locale, under appLock; callers that
     * already hold appLock re-enter it.
     */
    private void sortApps() {
        synchronized (this.appLock) {
            if (this.appList == null || this.appList.isEmpty()) {
                QRomLog.w("StoreBusiness", "performmAppListSort mAppList is NULL or EMPTY.");
            } else {
                long startSortTime = System.currentTimeMillis();
                QRomLog.d("StoreBusiness", "performmAppListSort ------------>");
                Collections.sort(this.appList, new Comparator<AppEntity2>() {
                    @Override
                    public int compare(AppEntity2 e1, AppEntity2 e2) {
                        String nameE1 = e1.getName();
                        String nameE2 = e2.getName();
                        // An entry with an empty name sorts as the empty string, before every named one.
                        int compare = Collator.getInstance(Locale.CHINA).compare(TextUtils.isEmpty(nameE1) ? "" : nameE1, TextUtils.isEmpty(nameE2) ? "" : nameE2);
                        QRomLog.v("StoreBusiness", "performmAppListSort nameE1[" + nameE1 + "] " + "nameE2[" + nameE2 + "] return " + compare);
                        return compare;
                    }
                });
                QRomLog.d("StoreBusiness", "performmAppListSort <------------ sort time = " + (System.currentTimeMillis() - startSortTime) + "ms");
            }
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setSyncListener(SyncWhenBtConnectedListener listener) {
        QRomLog.i("StoreBusiness", "setSyncWhenBtConnectedListener" + listener);
        this.syncListener = listener;
    }

    /**
     * Null and duplicate observers are ignored, so each observer is called once per event.
     */
    public void addObserver(StoreListener observer) {
        if (observer != null) {
            QRomLog.i("StoreBusiness", "addStoreObserver - observer = " + observer);
            if (!this.observers.contains(observer)) {
                this.observers.add(observer);
            }
        }
    }

    /**
     * Removing an observer that was never added does nothing.
     */
    public void removeObserver(StoreListener observer) {
        if (this.observers != null) {
            this.observers.remove(observer);
        }
    }

    /**
     * The list is emptied at once and refilled later on the work thread, so observers reading in
     * between see an empty list.
     */
    public void reloadApps() {
        synchronized (this.appLock) {
            this.appList.clear();
        }
        this.workHandler.sendEmptyMessage(msgLoadApps);
    }

    public void reloadWatchfaces() {
        synchronized (this.watchfaceLock) {
            this.watchfaceList.clear();
        }
        this.workHandler.sendEmptyMessage(msgLoadWatchfaces);
    }

    /**
     * Runs on the work thread. The database list replaces appList and is sorted, observers learn
     * it is ready, missing icons are requested if a full sync already happened, then download
     * progress is applied and finally task statuses. The status pass runs last and wins: a task at
     * status 30 with a download at 45 percent ends as status 3 with progress 0.
     */
    private void loadAppsFromDb() {
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d("StoreBusiness", "deviceId is empty");
            // An empty device id is passed on to observers as the empty string.
            deviceId = "";
        }
        synchronized (this.appLock) {
            // A new list object is assigned rather than the old one being refilled.
            this.appList = (ArrayList) WatchDataProviderManager2.getAppInfos(this.context);
            sortApps();
        }
        notifyAppListInDb(deviceId);
        // Before a full sync the watch list may not be settled yet, so no icon requests are
        // queued.
        if (this.appSynced) {
            requestMissingAppIcons();
        }
        // Each pass reports whether it touched an entry, and observers are told once per pass with
        // adjustPos false because the order stays the same.
        if (updateDownloadingApps()) {
            notifyAppListChanged(false);
        }
        if (updateAppStatusFromDb()) {
            notifyAppListChanged(false);
        }
    }

    private void loadWatchfacesFromDb() {
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d("StoreBusiness", "deviceId is empty");
            deviceId = "";
        }
        synchronized (this.watchfaceLock) {
            this.watchfaceList = (ArrayList) WatchDataProviderManager2.getWatchfaceInfos(this.context);
            sortWatchfaces();
        }
        notifyWatchfaceListInDb(deviceId);
        if (this.watchfaceSynced) {
            fetchMissingWatchfaceIcons();
        }
        if (updateDownloadingWatchfaces()) {
            notifyWatchfaceListChanged(false);
        }
        if (updateWatchfaceStatusFromDb()) {
            notifyWatchfaceListChanged(false);
        }
    }

    /**
     * Public, and also called by loadWatchfacesFromDb on the work thread. Entries without an icon
     * path get the standard one, and any entry whose file is missing gets a fetch posted to the
     * work thread, which runs after this lock is released. Nothing happens without a device id.
     */
    public void fetchMissingWatchfaceIcons() {
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d("StoreBusiness", "deviceId is empty");
            return;
        }
        synchronized (this.watchfaceLock) {
            int size = this.watchfaceList.size();
            for (int i = 0; i < size; i++) {
                WatchfaceEntity2 we = this.watchfaceList.get(i);
                String pkgName = we.getPkgName();
                if (TextUtils.isEmpty(pkgName)) {
                    QRomLog.d("StoreBusiness", "getWatchfaceIconIfNotHave, watchfacePkgName is empty");
                } else {
                    String iconPath = we.getIconPath();
                    if (TextUtils.isEmpty(iconPath)) {
                        iconPath = FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator + pkgName + ".png";
                        we.setIconPath(iconPath);
                    }
                    // The existence check also covers a path just filled in above; without a file
                    // there a fetch is posted.
                    if (!FileUtils.isFileExist(iconPath)) {
                        QRomLog.d("StoreBusiness", "getWatchfaceIconIfNotHave, watchfacePkgName : " + pkgName + "'s icon dont exist, to get from watch, iconPath = " + iconPath);
                        postFetchWatchfaceIcon(pkgName);
                    }
                }
            }
        }
    }

    /**
     * Maps each entry's watchface task record (type 1): status 20, 21 or 30 gives entry status 3,
     * and 22 or 32 gives 5, both with progress 0. It returns true whenever any entry has a task
     * record, even one whose status matched no case, so observers may be told with nothing
     * changed.
     */
    private boolean updateWatchfaceStatusFromDb() {
        synchronized (this.watchfaceLock) {
            int size = this.watchfaceList.size();
            boolean hasUpdate = false;
            for (int i = 0; i < size; i++) {
                WatchfaceEntity2 we = this.watchfaceList.get(i);
                String pkg = we.getPkgName();
                StoreData sd = StoreTaskDataProviderManager2.queryTask(this.context, 1, pkg);
                if (sd == null) {
                    QRomLog.e("StoreBusiness", "this pkgName : " + pkg + ", data is NULl");
                } else {
                    switch (sd.getStatus()) {
                        case 20:
                        case 21:
                        case 30:
                            we.setStatus(3);
                            we.setProgress(0);
                            break;
                        case 22:
                        case 32:
                            we.setStatus(5);
                            we.setProgress(0);
                            break;
                        default:
                            break;
                    }
                    hasUpdate = true;
                }
            }
            return hasUpdate;
        }
    }

    /**
     * Same mapping as updateWatchfaceStatusFromDb, applied to app tasks (type 2) and appList.
     */
    private boolean updateAppStatusFromDb() {
        synchronized (this.appLock) {
            int size = this.appList.size();
            boolean hasUpdate = false;
            for (int i = 0; i < size; i++) {
                AppEntity2 ae = this.appList.get(i);
                String pkg = ae.getPkgName();
                StoreData sd = StoreTaskDataProviderManager2.queryTask(this.context, 2, pkg);
                if (sd == null) {
                    QRomLog.e("StoreBusiness", "this pkgName : " + pkg + ", data is NULl");
                } else {
                    switch (sd.getStatus()) {
                        case 20:
                        case 21:
                        case 30:
                            ae.setStatus(3);
                            ae.setProgress(0);
                            break;
                        case 22:
                        case 32:
                            ae.setStatus(5);
                            ae.setProgress(0);
                            break;
                        default:
                            break;
                    }
                    hasUpdate = true;
                }
            }
            return hasUpdate;
        }
    }

    /**
     * Only entries whose task is at stage 1 and whose download URL still has a download record get
     * status and progress from updateDownloadProgress; all others are left as they are.
     */
    private boolean updateDownloadingWatchfaces() {
        synchronized (this.watchfaceLock) {
            int size = this.watchfaceList.size();
            boolean hasUpdate = false;
            for (int i = 0; i < size; i++) {
                WatchfaceEntity2 we = this.watchfaceList.get(i);
                String pkg = we.getPkgName();
                StoreData sd = StoreTaskDataProviderManager2.queryTask(this.context, 1, pkg);
                if (sd == null) {
                    QRomLog.e("StoreBusiness", "this pkgName : " + pkg + ", data is NULL");
                } else {
                    QRomDownloadData dd = QRomDownloadProviderManager.getDownloadDataByUrl(this.context, sd.getDownloadUrl());
                    if (dd == null) {
                        QRomLog.e("StoreBusiness", "this pkgName : " + pkg + ", do not in downloading status");
                    } else if (sd.getStage() == 1) {
                        updateDownloadProgress(dd, we);
                        hasUpdate = true;
                    }
                }
            }
            return hasUpdate;
        }
    }

    /**
     * App twin of updateDownloadingWatchfaces, reading type 2 task records under appLock.
     */
    private boolean updateDownloadingApps() {
        synchronized (this.appLock) {
            int size = this.appList.size();
            boolean hasUpdate = false;
            for (int i = 0; i < size; i++) {
                AppEntity2 ae = this.appList.get(i);
                String pkg = ae.getPkgName();
                StoreData sd = StoreTaskDataProviderManager2.queryTask(this.context, 2, pkg);
                if (sd == null) {
                    QRomLog.e("StoreBusiness", "this pkgName : " + pkg + ", data is NULL");
                } else {
                    QRomDownloadData dd = QRomDownloadProviderManager.getDownloadDataByUrl(this.context, sd.getDownloadUrl());
                    if (dd == null) {
                        QRomLog.e("StoreBusiness", "this pkgName : " + pkg + ", do not in downloading status");
                    } else if (sd.getStage() == 1) {
                        updateDownloadProgress(dd, ae);
                        hasUpdate = true;
                    }
                }
            }
            return hasUpdate;
        }
    }

    /**
     * Returns the package of the first in-use entry in list order, or the empty string when the
     * list is null, empty or has none in use.
     */
    public String getCurrentWatchfacePkg() {
        synchronized (this.watchfaceLock) {
            if (this.watchfaceList == null) {
                return "";
            } else if (this.watchfaceList.size() > 0) {
                Iterator<WatchfaceEntity2> iterator = this.watchfaceList.iterator();
                while (iterator.hasNext()) {
                    WatchfaceEntity2 we = iterator.next();
                    if (we.isInUse()) {
                        return we.getPkgName();
                    }
                }
                return "";
            } else {
                return "";
            }
        }
    }

    /**
     * Maps a task status at stage 3 to an entry status: 30 gives 3, 32 gives 5, anything else 1.
     */
    private int mapInstallStatus(StoreData storeData) {
        switch (storeData.getStatus()) {
            case 30:
                return 3;
            case 32:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Used when a task reports an error: error types 1 to 8 give entry status 5, and any other
     * type gives 1.
     */
    private int mapDownloadStatus(StoreData storeData) {
        switch (storeData.getErrorType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Called by StoreTaskManager2 for each task change. Type 1 tasks look up a watchface and type
     * 2 an app; other types find no entry. The entry status is set from the error flag first, then
     * by stage: 0 gives 1, 1 copies download progress, 2 gives 3, and 3 maps through
     * mapInstallStatus.
     */
    @Override
    public void onTaskStateChanged(StoreData storeData) {
        String pkgName = storeData.getPackageName();
        int dataType = storeData.getApkType();
        PackageDownloadInfo pi = null;
        if (dataType == 1) {
            pi = findWatchfaceByPackage(pkgName);
        } else if (dataType == 2) {
            pi = findAppByPackage(pkgName);
        }
        int status = storeData.getStatus();
        int downloadStatus = storeData.getStage();
        // An error takes precedence over the stage; when no entry matches, none of these branches
        // run.
        if (storeData.isError() && pi != null) {
            pi.setStatus(mapDownloadStatus(storeData));
        } else if (downloadStatus == 0 && pi != null) {
            pi.setStatus(1);
        } else if (downloadStatus == 1 && pi != null) {
            updateDownloadState(storeData, pi);
        } else if (downloadStatus == 2 && pi != null) {
            pi.setStatus(3);
        } else if (downloadStatus == 3 && pi != null) {
            pi.setStatus(mapInstallStatus(storeData));
        }
        // Status 33 is handled whether or not an entry was found. Example: a watchface task at
        // status 33 marks its entity through setWatchfaceInUse, requests the icon, stores a record
        // and reports the install.
        if (dataType == 1) {
            if (status == 33) {
                setWatchfaceInUse(storeData.getWatchfaceEntity(), pkgName);
                // Called directly, not posted, so the icon request goes out on the thread that
                // reported the task change.
                fetchWatchfaceIcon(pkgName);
                insertWatchfaceRecord(storeData);
                StoreWupManager2.getInstance().reportWatchfaceInstalled(pkgName, storeData.getVersionCode());
            } else if (pi != null) {
                notifyWatchfaceListChanged(false);
            }
        } else if (dataType == 2) {
            if (status == 33) {
                // For apps the change is announced with adjustPos true before the icon request and
                // the database insert; the entry itself enters appList when handleAppIconRsp
                // applies the icon reply.
                notifyAppListChanged(true);
                fetchAppIconFromWatch(pkgName);
                insertAppRecord(storeData);
                StoreWupManager2.getInstance().reportAppInstalled(pkgName, storeData.getVersionCode());
            } else if (pi != null) {
                notifyAppListChanged(false);
            }
        }
    }

    /**
     * Looks up the download by the task's URL and copies its status and progress; with no download
     * record the entry stays unchanged.
     */
    private void updateDownloadState(StoreData storeData, PackageDownloadInfo pi) {
        if (storeData != null && pi != null) {
            QRomDownloadData dd = QRomDownloadProviderManager.getDownloadDataByUrl(this.context, storeData.getDownloadUrl());
            if (dd != null) {
                updateDownloadProgress(dd, pi);
            }
        }
    }

    /**
     * Each notify method below calls one StoreListener method for every observer on the caller's
     * thread; several are called while a list lock is held.
     */
    private void notifyWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.onGetAllWatchfacesRsp(rspMsgId, reqType, watchfaceList);
            }
        }
    }

    private void notifySpecifiedWatchfaces(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> specifiedWatchfaceList) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.onGetSpecifiedPkgWatchfacesRsp(rspMsgId, reqType, specifiedWatchfaceList);
            }
        }
    }

    private void notifyPackageDeleted(String packageName, int returnCode) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.packageDeleted(packageName, returnCode);
            }
        }
    }

    private void notifyAppListChanged(boolean adjustPos) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.onAppListChanged(adjustPos);
            }
        }
    }

    private void notifyWatchfaceListChanged(boolean adjustPos) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.onWatchfaceListChanged(adjustPos);
            }
        }
    }

    private void notifyDeleteWatchfacesRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener listener : this.observers) {
                listener.onDeleteWatchfacesRsp(rspMsgId, errCode, pkgNameList);
            }
        }
    }

    private void notifyWatchfaceListInDb(String deviceId) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.onRspWatchfaceListInDb(deviceId);
            }
        }
    }

    private void notifyAppListInDb(String deviceId) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener storeListener : this.observers) {
                storeListener.onRspAppListInDb(deviceId);
            }
        }
    }

    private void notifyWatchfaceReplaced(long rspMsgId, int errCode, String pkgName) {
        if (this.observers != null && this.observers.size() != 0) {
            for (StoreListener listener : this.observers) {
                listener.onReplaceWatchfaceRsp(rspMsgId, errCode, pkgName);
            }
        }
    }

    /**
     * Asks the watch for one watchface with its icon unless the icon file already exists; the
     * reply comes through onSpecifiedRsp, which writes the icon path. With no device id or
     * package, isWatchfaceIconExist reports true and nothing is sent.
     */
    protected void fetchWatchfaceIcon(String pkgName) {
        if (isWatchfaceIconExist(pkgName)) {
            QRomLog.v("StoreBusiness", "fetchWatchfaceInfoWithIconFromWatch pkgName = " + pkgName + " icon is exist, ignore fetch request.");
            return;
        }
        ArrayList<String> pkgNameList = new ArrayList();
        pkgNameList.add(pkgName);
        WatchfaceManager.getInstance(this.context).reqSpecifiedWatchfaces(pkgNameList, true);
    }

    /**
     * App twin of fetchWatchfaceIcon, requesting one app with icon flag 1. The request id is only
     * logged; handleAppIconRsp does not match replies against it.
     */
    private void fetchAppIconFromWatch(String appPkgName) {
        if (isAppIconExist(appPkgName)) {
            QRomLog.v("StoreBusiness", "fetchAppInfoWithIconFromWatch pkgName = " + appPkgName + " icon is exist, ignore fetch request.");
            return;
        }
        ArrayList<String> packageNames = new ArrayList();
        packageNames.add(appPkgName);
        QRomLog.d("StoreBusiness", "fetchAppInfoWithIconFromWatch : " + appPkgName + ", request id is : " + AppManagerBusiness2.getInstance().fetchAppInfo(packageNames, 1));
    }

    /**
     * Called from loadAppsFromDb after a full sync; entries with no icon path or a missing file
     * get a fetch posted to the work thread.
     */
    private void requestMissingAppIcons() {
        synchronized (this.appLock) {
            int count = this.appList.size();
            for (int i = 0; i < count; i++) {
                AppEntity2 ae = this.appList.get(i);
                String appPkgName = ae.getPkgName();
                if (TextUtils.isEmpty(appPkgName)) {
                    QRomLog.d("StoreBusiness", "getAppIconIfNotHave, appPkgName is null");
                } else {
                    String iconPath = ae.getIconPath();
                    if (TextUtils.isEmpty(iconPath) || !FileUtils.isFileExist(iconPath)) {
                        QRomLog.d("StoreBusiness", "getAppIconIfNotHave, appPkgName : " + appPkgName + "'s icon dont exist, to get from watch");
                        postFetchAppIcon(appPkgName);
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry with this package, or null for a blank name or no match. The listed
     * object itself is returned, so callers change it after the lock is released.
     */
    private AppEntity2 findAppByPackage(String pkgName) {
        if (!StringUtils.isBlank(pkgName)) {
            synchronized (this.appLock) {
                Iterator<AppEntity2> iterator = this.appList.iterator();
                while (iterator.hasNext()) {
                    AppEntity2 app = iterator.next();
                    if (pkgName.equals(app.getPkgName())) {
                        return app;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Watchface twin of findAppByPackage, searching under watchfaceLock.
     */
    private WatchfaceEntity2 findWatchfaceByPackage(String pkgName) {
        if (!StringUtils.isBlank(pkgName)) {
            synchronized (this.watchfaceLock) {
                Iterator<WatchfaceEntity2> iterator = this.watchfaceList.iterator();
                while (iterator.hasNext()) {
                    WatchfaceEntity2 watchface = iterator.next();
                    if (pkgName.equals(watchface.getPkgName())) {
                        return watchface;
                    }
                }
            }
        }
        return null;
    }

    // Reports true when the device id or package is missing, so that no fetch is attempted
    private boolean isAppIconExist(String pkgName) {
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w("StoreBusiness", "isAppIconExist deviceId is EMPTY.");
            return true;
        } else if (TextUtils.isEmpty(pkgName)) {
            QRomLog.w("StoreBusiness", "isAppIconExist pkgName is EMPTY.");
            return true;
        } else {
            String iconPath = FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_APP + deviceId + File.separator + pkgName + ".png";
            QRomLog.w("StoreBusiness", "isAppIconExist iconPath: " + iconPath);
            return FileUtils.isFileExist(iconPath);
        }
    }

    // Reports true when the device id or package is missing, so that no fetch is attempted
    private boolean isWatchfaceIconExist(String pkgName) {
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w("StoreBusiness", "isWatchfaceIconExist deviceId is EMPTY.");
            return true;
        } else if (TextUtils.isEmpty(pkgName)) {
            QRomLog.w("StoreBusiness", "isWatchfaceIconExist pkgName is EMPTY.");
            return true;
        } else {
            String iconPath = FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator + pkgName + ".png";
            QRomLog.w("StoreBusiness", "isWatchfaceIconExist iconPath: " + iconPath);
            return FileUtils.isFileExist(iconPath);
        }
    }

    /**
     * Maps the download record status onto the entry: 0, 1 or 2 give status 2 with a percent
     * progress, 3 gives 5, 4 to 6 give 4, and anything else 1. Progress stays 0 outside the first
     * case.
     */
    private void updateDownloadProgress(QRomDownloadData dd, PackageDownloadInfo pi) {
        int progress = 0;
        int downloadStatus = 1;
        switch (dd.getStatus()) {
            case 0:
            case 1:
            case 2:
                downloadStatus = 2;
                // The fraction is scaled and truncated, so 0.456 becomes 45.6 and then 45.
                progress = (int) (QRomDownloadUtils.getProgress(dd) * 100.0f);
                break;
            case 3:
                downloadStatus = 5;
                break;
            case 4:
            case 5:
            case 6:
                downloadStatus = 4;
                break;
            default:
                break;
        }
        pi.setStatus(downloadStatus);
        pi.setProgress(progress);
    }

    /**
     * Merges a whole app list without icons. A reply to an older request id is ignored. Pending
     * app tasks (type 2) whose version the watch already has or exceeds are deleted, as onAllRsp
     * does for watchfaces.
     */
    protected void onAppInfoRsp(long reqId, ArrayList<AppEntity2> watchApps, String deviceId) {
        if (this.appRequestId != reqId) {
            QRomLog.e("StoreBusiness", "mGetAllAppInfosWithoutIconReqId != reqId");
            return;
        }
        if (watchApps != null) {
            for (int i = 0; i < watchApps.size(); i++) {
                PackageDownloadInfo ce = watchApps.get(i);
                StoreData data = StoreTaskDataProviderManager2.queryTask(this.context, 2, ce.getPkgName());
                if (data != null && data.getVersionCode() <= ce.getVersionCode()) {
                    StoreTaskDataProviderManager2.deleteTask(this.context, 2, ce.getPkgName());
                }
            }
        }
        synchronized (this.appLock) {
            // An empty list adopts the reply, sorts it, tells observers, stores every app and asks
            // for each missing icon, then calls the sync listener, all with appLock held.
            if (this.appList.size() == 0) {
                QRomLog.d("StoreBusiness", "ui app list size is 0, add list from watch rsp to uiList whose size is " + watchApps.size() + " notify ui update, and to get icon from watch");
                this.appList.addAll(watchApps);
                sortApps();
                notifyAppListChanged(true);
                this.appSynced = true;
                fetchAppIcons(this.appList, deviceId, 1);
                if (this.syncListener != null) {
                    this.syncListener.onAppSynced();
                }
                return;
            }
            // Shallow copy: mergeApps removes from it each app the watch also has and writes the
            // watch version into the shared entry, so what remains exists only on the phone;
            // removeAppsNotOnWatch then deletes those from appList.
            ArrayList<AppEntity2> uiList = (ArrayList) this.appList.clone();
            mergeApps(watchApps, deviceId, uiList, new ArrayList<String>());
            removeAppsNotOnWatch(deviceId, uiList);
        }
        this.appSynced = true;
        notifyAppListChanged(true);
        if (this.syncListener != null) {
            this.syncListener.onAppSynced();
        }
    }

    /**
     * Applies an app reply that carries an icon, whose file buildAppEntry has already written.
     * Only the first entry is used; it is stored, then any listed entry with the same package
     * takes its icon path, or else it is added and the list resorted with adjustPos true.
     */
    private void handleAppIconRsp(long reqId, ArrayList<AppEntity2> appList, String deviceId) {
        AppEntity2 ae = appList.get(0);
        WatchDataProviderManager2.insert(this.context, ae);
        synchronized (this.appLock) {
            boolean uiUpdated = false;
            int size = this.appList.size();
            for (int i = 0; i < size; i++) {
                AppEntity2 existing = this.appList.get(i);
                if (existing.getPkgName().equals(ae.getPkgName())) {
                    existing.setIconPath(ae.getIconPath());
                    uiUpdated = true;
                }
            }
            if (uiUpdated) {
                notifyAppListChanged(false);
            } else {
                this.appList.add(ae);
                sortApps();
                notifyAppListChanged(true);
            }
        }
    }

    /**
     * Stores each app and sends a separate request with icon flag 1 for each app whose icon file
     * is missing, all on the caller's thread.
     */
    private void fetchAppIcons(ArrayList<AppEntity2> appList, String deviceId, int iconSize) {
        int size = appList.size();
        for (int i = 0; i < size; i++) {
            ArrayList<String> pkgs = new ArrayList();
            AppEntity2 ae = appList.get(i);
            WatchDataProviderManager2.insert(this.context, ae);
            String pkgName = ae.getPkgName();
            // Each missing icon gets its own request with a one-element list, so three missing
            // icons mean three requests.
            if (isAppIconExist(pkgName)) {
                QRomLog.v("StoreBusiness", "getAppWithIcon pkgName = " + pkgName + " icon is exist, ignore fetch request.");
            } else {
                pkgs.add(pkgName);
                AppManagerBusiness2.getInstance().fetchAppInfo(pkgs, 1);
            }
        }
    }

    /**
     * Posting lets callers holding watchfaceLock queue a fetch without sending it under the lock;
     * the file check runs again when the message is handled.
     */
    private void postFetchWatchfaceIcon(String pkgName) {
        Message m = Message.obtain(this.workHandler, msgFetchWatchfaceIcon, pkgName);
        this.workHandler.sendMessage(m);
    }

    /**
     * Stores every watchface, then calls fetchWatchfaceIcon for each, which sends a request only
     * when the icon file is missing.
     */
    private void fetchWatchfaceIcons(ArrayList<WatchfaceEntity2> watchfaceList, String deviceId, int iconSize) {
        int size = watchfaceList.size();
        for (int i = 0; i < size; i++) {
            WatchfaceEntity2 we = watchfaceList.get(i);
            WatchDataProviderManager2.insert(this.context, we);
            fetchWatchfaceIcon(we.getPkgName());
        }
    }

    /**
     * Stores each watch entry, then matches it against the phone copy through mergeWatchfaceEntry.
     * Watchfaces the phone lacks are not added here; they get an icon fetch, and onSpecifiedRsp
     * adds an unlisted entry when such a reply comes with a reqType other than 1.
     */
    private void mergeWatchfaces(ArrayList<WatchfaceEntity2> rspWatchfaceList, String deviceId, ArrayList<WatchfaceEntity2> uiWatchfaceList, ArrayList<String> requestPkgNameList) {
        int size = rspWatchfaceList.size();
        for (int i = 0; i < size; i++) {
            WatchfaceEntity2 we = rspWatchfaceList.get(i);
            WatchDataProviderManager2.insert(this.context, we);
            mergeWatchfaceEntry(we, uiWatchfaceList, requestPkgNameList, deviceId);
        }
    }

    // Takes a matching entry out of the phone list; what stays there exists only on the phone
    private void mergeWatchfaceEntry(WatchfaceEntity2 watchface, ArrayList<WatchfaceEntity2> uiWatchfaceList, ArrayList<String> requestPkgNameList, String deviceId) {
        boolean found = false;
        String pkgName = watchface.getPkgName();
        int size = uiWatchfaceList.size();
        for (int i = 0; i < size; i++) {
            WatchfaceEntity2 uiWatchface = uiWatchfaceList.get(i);
            if (uiWatchface.getPkgName().equals(pkgName)) {
                found = true;
                QRomLog.d("StoreBusiness", "phone and watch both have pkg : " + pkgName + ", verCode is : " + watchface.getVersionCode());
                uiWatchfaceList.remove(i);
                uiWatchface.setInUse(watchface.isInUse());
                // The icon is fetched again when the version differs, when the name differs
                // ignoring case, or when the icon file is missing. The in-use flag is always
                // copied from the watch. The old icon file goes first, else the fetch skips it.
                if (uiWatchface.getVersionCode() != watchface.getVersionCode() || !uiWatchface.getName().equalsIgnoreCase(watchface.getName()) || TextUtils.isEmpty(uiWatchface.getIconPath()) || !FileUtils.isFileExist(uiWatchface.getIconPath())) {
                    FileUtils.deleteFile(uiWatchface.getIconPath());
                    uiWatchface.setVersionCode(watchface.getVersionCode());
                    uiWatchface.setName(watchface.getName());
                    requestPkgNameList.add(pkgName);
                    postFetchWatchfaceIcon(pkgName);
                }
                break;
            }
        }
        // Example: the watch has a and b, the phone copy has b and c. a gets an icon fetch, b is
        // taken out of the copy, and c stays behind for removeWatchfacesNotOnWatch.
        if (!found) {
            QRomLog.e("StoreBusiness", "watch side watchface pkgName : " + pkgName + " donot have in phone, add to list");
            requestPkgNameList.add(pkgName);
            postFetchWatchfaceIcon(pkgName);
        }
    }

    /**
     * Deletes the database record of every remaining package, then removes its first match from
     * watchfaceList and deletes that entry's icon file. Must run under watchfaceLock, as in
     * onAllRsp, since it edits watchfaceList. A null or empty list does nothing.
     */
    private void removeWatchfacesNotOnWatch(String deviceId, ArrayList<WatchfaceEntity2> remainInPhoneList) {
        if (remainInPhoneList == null) {
            QRomLog.e("StoreBusiness", "remainInPhoneList is null");
            return;
        }
        int size = remainInPhoneList.size();
        if (size == 0) {
            QRomLog.e("StoreBusiness", "remainInPhoneList count is 0, igore");
            return;
        }
        QRomLog.d("StoreBusiness", "phone have watchface num " + size + " that dont exist in watch");
        for (int i = 0; i < size; i++) {
            WatchfaceEntity2 we = remainInPhoneList.get(i);
            int wSize = this.watchfaceList.size();
            // The record is deleted even when no list entry matches; removeAppsNotOnWatch deletes
            // only on a match.
            WatchDataProviderManager2.deleteByPackage(this.context, we.getPkgName());
            for (int j = 0; j < wSize; j++) {
                WatchfaceEntity2 iw = this.watchfaceList.get(j);
                String pkg = iw.getPkgName();
                if (pkg.equals(we.getPkgName())) {
                    QRomLog.d("StoreBusiness", "phone have watchface : " + pkg + " that dont exist in watch");
                    this.watchfaceList.remove(j);
                    FileUtils.deleteFile(iw.getIconPath());
                    break;
                }
            }
        }
    }

    /**
     * App twin of mergeWatchfaces, with the same example: an app found only on the watch gets an
     * icon fetch, and handleAppIconRsp adds it when that reply arrives.
     */
    private void mergeApps(ArrayList<AppEntity2> rspAppList, String deviceId, ArrayList<AppEntity2> uiAppList, ArrayList<String> requestPkgNameList) {
        int size = rspAppList.size();
        for (int i = 0; i < size; i++) {
            AppEntity2 app = rspAppList.get(i);
            WatchDataProviderManager2.insert(this.context, app);
            mergeAppEntry(app, uiAppList, requestPkgNameList, deviceId);
        }
    }

    // Takes a matching entry out of the phone list; what stays there exists only on the phone
    private void mergeAppEntry(AppEntity2 app, ArrayList<AppEntity2> uiAppList, ArrayList<String> requestPkgNameList, String deviceId) {
        boolean found = false;
        String pkgName = app.getPkgName();
        int size = uiAppList.size();
        for (int i = 0; i < size; i++) {
            AppEntity2 uiApp = uiAppList.get(i);
            if (uiApp.getPkgName().equals(pkgName)) {
                found = true;
                QRomLog.d("StoreBusiness", "phone and watch both have pkg : " + pkgName + ", verCode is : " + app.getVersionCode());
                uiAppList.remove(i);
                // The icon is fetched again when the version differs or the icon file is missing.
                // Unlike watchfaces, names are not compared. The old icon file goes first, else
                // the fetch skips it.
                if (uiApp.getVersionCode() != app.getVersionCode() || TextUtils.isEmpty(uiApp.getIconPath()) || !FileUtils.isFileExist(uiApp.getIconPath())) {
                    FileUtils.deleteFile(uiApp.getIconPath());
                    uiApp.setVersionCode(app.getVersionCode());
                    requestPkgNameList.add(pkgName);
                    postFetchAppIcon(pkgName);
                }
                break;
            }
        }
        if (!found) {
            QRomLog.e("StoreBusiness", "watch side app pkgName : " + pkgName + " donot have in phone, add to list");
            requestPkgNameList.add(pkgName);
            postFetchAppIcon(pkgName);
        }
    }

    /**
     * Removes from appList each app left in the copy, with its database record and icon file. Runs
     * inside appLock from onAppInfoRsp. It has no null check, so the list passed in must not be
     * null.
     */
    private void removeAppsNotOnWatch(String deviceId, ArrayList<AppEntity2> remainInPhoneList) {
        int size = remainInPhoneList.size();
        if (size > 0) {
            QRomLog.d("StoreBusiness", "phone have app num " + size + " that dont exist in watch");
            for (int i = 0; i < size; i++) {
                AppEntity2 ae = remainInPhoneList.get(i);
                int aSize = this.appList.size();
                for (int j = 0; j < aSize; j++) {
                    AppEntity2 app = this.appList.get(j);
                    String pkg = app.getPkgName();
                    if (pkg.equals(ae.getPkgName())) {
                        QRomLog.d("StoreBusiness", "phone have app : " + pkg + " that dont exist in watch");
                        this.appList.remove(j);
                        WatchDataProviderManager2.deleteByPackage(this.context, pkg);
                        FileUtils.deleteFile(app.getIconPath());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a minimal record with package, version and name from the task and stores it only when
     * a device id is known; onTaskStateChanged calls it at status 33.
     */
    private void insertWatchfaceRecord(StoreData storeData) {
        WatchfaceEntity2 we = new WatchfaceEntity2();
        we.setPkgName(storeData.getPackageName());
        we.setVersionCode(storeData.getVersionCode());
        we.setName(storeData.getName());
        if (TextUtils.isEmpty(WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId)) {
            QRomLog.e("StoreBusiness", "insertToMyWatchfaceDB deviceId is empty");
        } else {
            WatchDataProviderManager2.insert(this.context, we);
        }
    }

    /**
     * App twin of insertWatchfaceRecord, with the same device id condition.
     */
    private void insertAppRecord(StoreData storeData) {
        AppEntity2 app = new AppEntity2();
        app.setPkgName(storeData.getPackageName());
        app.setVersionCode(storeData.getVersionCode());
        app.setName(storeData.getName());
        if (TextUtils.isEmpty(WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId)) {
            QRomLog.e("StoreBusiness", "insertToMyAppDB deviceId is empty");
        } else {
            WatchDataProviderManager2.insert(this.context, app);
        }
    }

    /**
     * Builds an entry from one watch app item with progress 0 and deletion turned off. The icon
     * path always points into the device's app directory, even when no icon was written, so later
     * checks test the file rather than the path.
     */
    private AppEntity2 buildAppEntry(AppItemInfo info, String deviceId, int withIcon) {
        AppEntity2 app = new AppEntity2();
        app.setPkgName(info.getAppPackageName());
        app.setName(info.getAppName());
        app.setVersionCode(info.getAppVersionCode());
        app.setProgress(0);
        app.setCanDelete(false);
        app.setType(info.getFlag());
        if (withIcon == 1) {
            // With withIcon 1 the icon data is saved as the package name plus .png in that
            // directory before the path is set.
            FileUtils.getFile(info.getAppIcon(), FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_APP + deviceId + File.separator, app.getPkgName() + ".png");
        }
        app.setIconPath(FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_APP + deviceId + File.separator + app.getPkgName() + ".png");
        logAppInfo(app);
        return app;
    }

    /**
     * Skips items whose flag is 1 and keeps the reply's order; the result can be empty.
     */
    private ArrayList<AppEntity2> buildAppEntries(int withIcon, List<AppItemInfo> list, String deviceId) {
        ArrayList<AppEntity2> appEntityList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AppItemInfo info = list.get(i);
            if (info.getFlag() == 1) {
                QRomLog.d("StoreBusiness", "app pkgname is : " + info.getAppPackageName() + ", this is system app");
            } else {
                appEntityList.add(buildAppEntry(info, deviceId, withIcon));
            }
        }
        return appEntityList;
    }

    /**
     * Runs on disconnect: entries at status 3 fall back to status 1, and observers hear once,
     * while appLock is held, if any entry changed.
     */
    private void resetAppStatus() {
        synchronized (this.appLock) {
            int size = this.appList.size();
            boolean hasUpdate = false;
            for (int i = 0; i < size; i++) {
                AppEntity2 ae = this.appList.get(i);
                if (ae.getStatus() == 3) {
                    ae.setStatus(1);
                    hasUpdate = true;
                }
            }
            if (hasUpdate) {
                notifyAppListChanged(false);
            }
        }
    }

    /**
     * Watchface twin of resetAppStatus, under watchfaceLock.
     */
    private void resetWatchfaceStatus() {
        synchronized (this.watchfaceLock) {
            int size = this.watchfaceList.size();
            boolean hasUpdate = false;
            for (int i = 0; i < size; i++) {
                WatchfaceEntity2 we = this.watchfaceList.get(i);
                if (we.getStatus() == 3) {
                    we.setStatus(1);
                    hasUpdate = true;
                }
            }
            if (hasUpdate) {
                notifyWatchfaceListChanged(false);
            }
        }
    }

    private void logAppInfo(AppEntity2 app) {
        QRomLog.d("StoreBusiness", "appInfoReceived: \n" + app.toString());
    }

    /**
     * Applies a watchface from a task at status 33. If the new entity is in use, every other entry
     * is cleared and resetWatchfaceInUse runs before the insert. A listed entry with the same
     * package is replaced in place by the new entity object; otherwise the entity is appended. The
     * list is then resorted and observers told with adjustPos true.
     */
    private void setWatchfaceInUse(WatchfaceEntity2 newEntity, String pkgName) {
        if (newEntity == null) {
            QRomLog.w("StoreBusiness", "setWatchfaceListInUse newEntity is NULL");
            return;
        }
        boolean hasWatchfaceInList = false;
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        WatchfaceEntity2 existingEntity = null;
        boolean newInUse = newEntity.isInUse();
        synchronized (this.watchfaceLock) {
            int size = this.watchfaceList.size();
            for (int i = 0; i < size; i++) {
                WatchfaceEntity2 watchface = this.watchfaceList.get(i);
                String packageName = watchface.getPkgName();
                if (newInUse) {
                    if (packageName.equals(pkgName)) {
                        watchface.setStatus(1);
                        watchface.setInUse(true);
                        hasWatchfaceInList = true;
                        existingEntity = watchface;
                    } else {
                        watchface.setInUse(false);
                    }
                } else if (packageName.equals(pkgName)) {
                    watchface.setStatus(1);
                    hasWatchfaceInList = true;
                    existingEntity = watchface;
                }
            }
            if (newInUse) {
                WatchDataProviderManager2.resetWatchfaceInUse(this.context);
            }
            WatchDataProviderManager2.insert(this.context, newEntity);
            if (hasWatchfaceInList) {
                if (existingEntity != null) {
                    // existingEntity was taken from this list under the same lock; an index of -1
                    // leaves the list unchanged.
                    int oldPos = this.watchfaceList.indexOf(existingEntity);
                    if (oldPos != -1) {
                        this.watchfaceList.set(oldPos, newEntity);
                    }
                }
            } else {
                this.watchfaceList.add(newEntity);
            }
            sortWatchfaces();
        }
        notifyWatchfaceListChanged(true);
    }

    /**
     * Tracks watch connect and disconnect broadcasts. On connect it may drop the old watchface
     * list or reload store data, then queues fresh watchface and app requests; on disconnect it
     * records the device id, clears both synced flags and resets entries at status 3.
     */
    private class ConnectionStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read for every broadcast; on a disconnect this value is saved as
            // lastDisconnectedDeviceId.
            String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
            QRomLog.d("StoreBusiness", "deviceId = " + deviceId + ", Action = " + (intent == null ? "intent NULL" : intent.getAction()));
            if (intent == null) {
                return;
            }
            if (!intent.getAction().equals("Action.Tws.device_active_disconnected")
                    && !intent.getAction().equals("Action.Tws.device_passive_disconnected")) {
                if (intent.getAction().equals("Action.Tws.device_connected")) {
                    QRomLog.d("StoreBusiness", "device connected");
                    // A different watch was connected: drop the watchfaces of the previous one
                    if (!TextUtils.isEmpty(StoreBusiness2.this.lastDisconnectedDeviceId) && !StoreBusiness2.this.lastDisconnectedDeviceId.equalsIgnoreCase(deviceId)) {
                        synchronized (StoreBusiness2.this.watchfaceLock) {
                            StoreBusiness2.this.watchfaceList.clear();
                        }
                    }
                    String qua = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strQua;
                    // Example: a first connect with lastQua null only stores the value; a later
                    // connect reporting a different value clears and reloads store data of types 2
                    // and 1.
                    if (StoreBusiness2.this.lastQua != null && !StoreBusiness2.this.lastQua.equals(qua)) {
                        StoreDataManager.getInstance().clearData(2);
                        StoreDataManager.getInstance().clearData(1);
                        StoreDataManager.getInstance().loadData(2);
                        StoreDataManager.getInstance().loadData(1);
                    }
                    StoreBusiness2.this.lastQua = qua;
                    // Called for its effect; the returned helper is not kept.
                    UinDatabaseManager.getInstance().getCurrentUinHelper(StoreBusiness2.this.context);
                    // Both requests are queued on the work thread; their replies set the synced
                    // flags again.
                    StoreBusiness2.this.requestWatchfaceList();
                    StoreBusiness2.this.requestAppList();
                }
            } else {
                QRomLog.d("StoreBusiness", "device disConnected");
                StoreBusiness2.this.lastDisconnectedDeviceId = deviceId;
                // Clearing the flags stops database reloads from asking the disconnected watch for
                // icons until a full reply arrives again.
                StoreBusiness2.this.watchfaceSynced = false;
                StoreBusiness2.this.appSynced = false;
                StoreBusiness2.this.resetWatchfaceStatus();
                StoreBusiness2.this.resetAppStatus();
            }
        }
    }
}
