/*
 * Brokers watchface traffic between phone-side callers and the watch. Outgoing requests are handed
 * to the WatchfaceRequester singleton, and the constructor installs itself as the single reply
 * listener of the WatchfaceResultModule singleton. Install replies fan out to every registered
 * WatchfaceEventListener. Every other reply, and the watch's get-all notification, goes to the one
 * WatchfaceReqObserver2, and is only logged when none is set. Replace requests also arm a
 * ten-second timeout per package on a WorkHandler: a replace reply for that package cancels it,
 * otherwise handleWorkMessage fires the stored PackageTimeoutCallbacks. pendingReplaces and
 * listeners are guarded by synchronizing on the collection itself.
 */
package com.alvalin.tws.phoneside.store.watchface;

import android.content.Context;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alvalin.tws.phoneside.store.callback2.WatchfaceEventListener;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.handler.WorkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import qrom.component.log.QRomLog;

// 观察者模式
public class WatchfaceManager implements WorkHandler.Callback {

    /**
     * When the manager is built through getInstance, this is the context from the first call, and
     * contexts passed on later calls are ignored.
     */
    private Context context;
    private volatile static WatchfaceManager instance;

    // 所有被注册的事件监听者
    private Queue<WatchfaceEventListener> listeners = new LinkedBlockingQueue<>();
    /**
     * The single receiver for every reply except install. setReqObserver replaces it wholesale,
     * and while it is null replies are logged and dropped.
     */
    private WatchfaceReqObserver2 reqObserver;

    /**
     * Maps each package name to the callbacks waiting on its replace timeout. An entry lives from
     * postReplaceTimeout until the timeout fires or a replace reply for that package arrives.
     */
    private ArrayMap<String, List<PackageTimeoutCallback>> pendingReplaces = new ArrayMap<>();

    /**
     * This manager is passed as the callback, so delayed timeout messages come back to
     * handleWorkMessage.
     */
    private WorkHandler<WorkHandler.Callback> workHandler;

    /**
     * 10 × 1000 ms = 10000 ms between arming a replace timeout and firing it.
     */
    private static long timeoutMillis = 10 * DateUtils.SECOND_IN_MILLIS;

    public WatchfaceManager(Context context) {
        QRomLog.d("WatchfaceManagerBusiness", "[WatchfaceManagerBusiness]");
        this.context = context;
        // The handler must exist before registerResultListener runs, because a replace reply calls
        // removeReplaceTimeout, which uses it.
        workHandler = WorkHandler.build("WatchfaceManagerBusiness", this);

        // This replaces whatever listener the module held, so the module reports only to the most
        // recently constructed manager.
        registerResultListener();
    }

    /**
     * Lazily creates the one shared manager. The context argument matters only on the call that
     * creates it.
     */
    public static synchronized WatchfaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchfaceManager.class) {
                if (instance == null) {
                    instance = new WatchfaceManager(context);
                }
            }
        }
        return instance;
    }

    private void registerResultListener() {
        WatchfaceResultModule.WatchfaceResultListener listener = new WatchfaceResultModule.WatchfaceResultListener() {
            @Override
            public void notifyGetAllWatchfacesReq() {
                // The get-all notification from the watch is routed only to the observer, and with
                // none set it is just logged.
                if (reqObserver == null) {
                    QRomLog.w("WatchfaceManagerBusiness", "onRecvGetAllWatchfaceReqFromWatch");
                } else {
                    reqObserver.onRecvGetAllReq();
                }
            }

            @Override
            public void onInstallWatchfaceRsp(int errCode, long rspMsgId,
                    WatchfaceEntity2 watchfaceEntity) {
                // Install replies are the one case that bypasses reqObserver and reaches every
                // registered event listener.
                dispatchInstallRsp(errCode, rspMsgId, watchfaceEntity);
            }

            @Override
            public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName) {
                // The timeout is cancelled before the observer check, so a reply stops it even
                // when no observer is set. The stored timeout callbacks are discarded without
                // being called.
                removeReplaceTimeout(pkgName);
                if (reqObserver == null) {
                    QRomLog.w("WatchfaceManagerBusiness", "onReplaceWatchfaceRsp rspMsgId = "
                            + rspMsgId + ", errCode = " + errCode + ", pkgName = " + pkgName);
                } else {
                    reqObserver.onReplaceRsp(rspMsgId, errCode, pkgName);
                }
            }

            @Override
            public void onSpecifiedWatchfacesRsp(long rspMsgId, int reqType,
                                                 ArrayList<WatchfaceEntity2> watchfaceList) {
                if (reqObserver == null) {
                    QRomLog.w("WatchfaceManagerBusiness",
                            "onGetSpecifiedPkgWatchfacesRsp rspMsgId = " + rspMsgId
                                    + ", reqType = " + reqType + ", watchfaceEntityList = "
                                    + watchfaceList);
                } else {
                    reqObserver.onSpecifiedRsp(rspMsgId, reqType, watchfaceList);
                }
            }

            @Override
            public void onAllWatchfacesRsp(WatchfaceListResult listRsp) {
                QRomLog.d("WatchfaceManagerBusiness",
                        "[onGetAllWatchfacesRsp] watchfaceList mWatchfaceReqObserver="
                                + reqObserver);
                // Unpacked here so the observer receives plain values rather than the
                // WatchfaceListResult wrapper.
                long cmdId = listRsp.getCmdId();
                int reqType = listRsp.getReqType();
                ArrayList<WatchfaceEntity2> watchfaceList = listRsp.getWatchfaceList();

                if (reqObserver == null) {
                    QRomLog.w("WatchfaceManagerBusiness",
                            "onGetAllWatchfacesRsp watchfaceGetAllDealedRsp = " + listRsp);
                } else {
                    reqObserver.onAllRsp(cmdId, reqType, watchfaceList);
                }
            }

            @Override
            public void onDeleteWatchfacesRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList) {
                if (reqObserver == null) {
                    QRomLog.w("WatchfaceManagerBusiness",
                            "onDeleteWatchfacesRsp rspMsgId = " + rspMsgId + ", errCode = "
                                    + errCode + ", pkgNameList = " + pkgNameList);
                } else {
                    reqObserver.onDeleteRsp(rspMsgId, errCode, pkgNameList);
                }
            }
        };

        WatchfaceResultModule.getInstance().setWatchfaceRspListener(listener);
    }

    private void removeReplaceTimeout(String packageName) {
        // An empty name is ignored, which matches postReplaceTimeout, since that method never arms
        // a timeout for one.
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w("WatchfaceManagerBusiness", "removeReplaceWatchfaceTimeout packageName is EMPTY");
            return;
        }

        // The delayed message's what code is the package name's hashCode, so this cancels pending
        // timeout messages posted with that code.
        workHandler.removeMessages(packageName.hashCode());

        synchronized (pendingReplaces) {
            pendingReplaces.remove(packageName);
        }
        QRomLog.v("WatchfaceManagerBusiness", "removeReplaceWatchfaceTimeout packageName = " + packageName);
    }

    /**
     * Records the callback under its package, then schedules a message that reaches
     * handleWorkMessage after timeoutMillis.
     */
    private void postReplaceTimeout(String packageName, PackageTimeoutCallback replaceWatchface) {
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w("WatchfaceManagerBusiness", "postReplaceWatchfaceTimeout packageName is EMPTY");
            return;
        }

        if (replaceWatchface == null) {
            QRomLog.w("WatchfaceManagerBusiness", "postReplaceWatchfaceTimeout packageName = "
                    + packageName + ", replaceWatchface is NULL");
            return;
        }

        synchronized (pendingReplaces) {
            List<PackageTimeoutCallback> replaces = pendingReplaces.get(packageName);
            // The first pending replace for this package creates its list.
            if (replaces == null) {
                replaces = new ArrayList<>();
                pendingReplaces.put(packageName, replaces);
            }

            // A given callback object is stored once per package. Each call still posts another
            // delayed message, though: after the first one fires and clears the entry, the later
            // ones find nothing and do nothing.
            if (!replaces.contains(replaceWatchface)) {
                replaces.add(replaceWatchface);
            }
        }

        // what is packageName.hashCode() so removeReplaceTimeout can cancel the message, and obj
        // carries the name itself so handleWorkMessage can look up the callbacks.
        Message msg = workHandler.obtainMessage(packageName.hashCode(), packageName);
        workHandler.sendMessageDelayed(msg, timeoutMillis);
        QRomLog.v("WatchfaceManagerBusiness", "postReplaceWatchfaceTimeout packageName = " + packageName);
    }


    /**
     * The timeout is armed before sending, so it fires after 10000 ms even when the requester
     * returns -1 because no device is connected. Returns the requester's command id.
     */
    public long reqReplaceWatchface(String pkg, MsgSender.MsgSendCallBack callBack, PackageTimeoutCallback replaceWatchface) {
        postReplaceTimeout(pkg, replaceWatchface);
        return WatchfaceRequester.getInstance().reqReplaceWatchface(pkg, callBack);
    }

    public long reqDeleteWatchfaces(ArrayList<String> pkgNames) {
        return WatchfaceRequester.getInstance().reqDeleteWatchfaces(pkgNames);
    }

    /**
     * getPreviewRes true leads the requester to send request type 0, and false sends type 1. The
     * result is -1 when no device is connected or the send yields a negative id.
     */
    public long reqSpecifiedWatchfaces(ArrayList<String> pkgNames, boolean getPreviewRes) {
        return WatchfaceRequester.getInstance().reqSpecifiedWatchfaces(pkgNames, getPreviewRes);
    }

    public long reqAllWatchfaces(boolean getPreviewRes) {
        return WatchfaceRequester.getInstance().reqAllWatchfaces(getPreviewRes);
    }

    public void dispatchInstallRsp(int errCode, long rspMsgId, WatchfaceEntity2 watchfaceEntity) {
        // Listeners are called while the queue's lock is held, so addListener and removeListener
        // wait until every listener has been told.
        synchronized (listeners) {
            for (WatchfaceEventListener listener : listeners) {
                listener.onInstallWatchfaceRsp(errCode, rspMsgId, watchfaceEntity);
            }
        }
    }

    /**
     * Null is ignored. The queue keeps duplicates, so adding the same listener twice makes it
     * receive each install reply twice.
     */
    public void addListener(WatchfaceEventListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    public void setReqObserver(WatchfaceReqObserver2 observer) {
        QRomLog.d("WatchfaceManagerBusiness", "[set WatchfaceReqObserver]");
        reqObserver = observer;
    }

    /**
     * Only one occurrence is removed per call, and null is ignored.
     */
    public void removeListener(WatchfaceEventListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Called with the package name when no replace reply arrived within timeoutMillis.
     */
    public interface PackageTimeoutCallback {
        void onReplaceTimeout(String packageName);
    }

    @Override
    public void handleWorkMessage(Message msg) {
        // Only messages posted by postReplaceTimeout carry a String, so anything else is logged
        // and ignored.
        final Object obj = msg.obj;
        if (!(obj instanceof String)) {
            QRomLog.w("WatchfaceManagerBusiness", "handleWorkMessage " + msg.toString());
            return;
        }

        String packageName = (String) obj;
        // The callbacks run while the pendingReplaces lock is held, so posting or removing another
        // replace timeout from a different thread waits until they return.
        synchronized (pendingReplaces) {
            List<PackageTimeoutCallback> replaces = pendingReplaces.get(packageName);
            if (replaces != null && !replaces.isEmpty()) {
                // size is read once, so a callback added to this list during the loop is not
                // called, and the remove below drops it.
                for (int index = 0, size = replaces.size(); index < size; index++) {
                    QRomLog.v("WatchfaceManagerBusiness", "handleWorkMessage packageName = " + packageName);
                    PackageTimeoutCallback callback = replaces.get(index);
                    callback.onReplaceTimeout(packageName);
                }
                // Once the entry is cleared, any later message for this package finds nothing to
                // fire.
                pendingReplaces.remove(packageName);
            }
        }
    }
}
