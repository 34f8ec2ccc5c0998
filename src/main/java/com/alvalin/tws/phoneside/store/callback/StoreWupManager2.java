/*
 * Receives store server responses as raw WUP byte buffers from the QRom WUP base class and decodes
 * them on a dedicated handler thread. onReceiveAllData only queues the bytes. ResponseHandler then
 * decodes the packet, branches on the operation type, and passes detail-URL results to the two
 * detail sinks and package-batch results to the shared WupResponseCallback. A negative return code
 * in a package-batch response starts an account token refresh. The account observer registered at
 * construction then reports that refresh to the same callback. The single instance is created
 * lazily through getInstance.
 */
package com.alvalin.tws.phoneside.store.callback;

import TRom.E_WATCHMARKET_RTN_CODE;
import TRom.E_WATCH_RESPONSE_TYPE;
import TRom.GetDetailURLRsp;
import TRom.GetPkgInfoBatchRsp;
import TRom.GetWatchListRsp;
import TRom.PushWhiteLisRsp;
import TRom.ReportUserActionRsp;
import TRom.SettingInfo;
import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

/**
 * Responses reach this class only through the overridden onReceiveAllData and onReceiveError,
 * which the WUP base class calls.
 */
public class StoreWupManager2 extends QRomComponentWupManager {
    private static final String TAG = StoreWupManager2.class.getSimpleName();
    /**
     * Package-private, so it can be assigned from within the package; while it is null, decoded
     * package lists and token-refresh notices are dropped.
     */
    WupResponseCallback listener;
    /**
     * Stays null if the handler thread's looper is not available when the constructor runs.
     */
    ResponseHandler responseHandler;
    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile StoreWupManager2 instance;
    private static final byte[] LOCK = new byte[0];
    private AccountManager.IAccountObserver accountObserver;
    /**
     * Both detail sinks get the same result; setting one does not clear the other.
     */
    private DetailUrlListener detailUrlListener;
    private DetailUrlCallback detailUrlCallback;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * read the field without synchronizing.
     */
    public static StoreWupManager2 getInstance() {

        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new StoreWupManager2();
                }
            }
        }
        return instance;
    }

    private StoreWupManager2() {
        // The WUP component is started with the application context before the handler exists.
        super.startup(GlobalObj.g_appContext);
        HandlerThread thread = new HandlerThread(TAG);
        // The thread must be started before getLooper, which waits for the looper to be prepared
        // and returns null for a thread that is not alive.
        thread.start();
        if (thread.getLooper() != null)
            responseHandler = new ResponseHandler(thread.getLooper());
        // Registered once, in the constructor, so the singleton holds exactly one observer.
        registerAccountObserver();
    }

    /**
     * Decodes a UTF8 WUP packet and returns null on any decode exception, after logging the
     * message; callers must check for null.
     */
    private UniPacket decodePacket(byte[] vbuffer) {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("UTF8");
        try {
            packet.decode(vbuffer);
        } catch (Exception e) {
            QRomLog.d(TAG, e.getMessage());
            return null;
        }
        return packet;
    }

    /**
     * Runs on the manager's own HandlerThread, so every callback below is called on that thread,
     * not the caller's.
     */
    private class ResponseHandler extends Handler {
        public ResponseHandler(Looper looper) {
            super(looper);
        }

        public void enqueue(byte[] data, int operType, int modelType) {
            // what is 1, arg1 carries the operation type that handleMessage switches on, arg2 the
            // model type, and obj the raw bytes.
            obtainMessage(1, operType, modelType, data).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] data = (byte[]) msg.obj;
            // Empty or missing payloads are dropped silently, as are packets that fail to decode.
            if (null == data || data.length == 0) {
                return;
            }

            UniPacket packet = decodePacket(data);
            if (null == packet) {
                return;
            }
            // The request id comes from the decoded packet, not from the id onReceiveAllData
            // received.
            int reqId = packet.getRequestId();
            // Operation types outside 2, 4, 6, 7 and 10 are decoded and then ignored.
            switch (msg.arg1) {
                // A user-action report reply is only logged; no callback is called.
                case 4:
                    ReportUserActionRsp reportUserActionRsp = (ReportUserActionRsp) packet.get("stRsp");
                    QRomLog.d(TAG, "===============================");
                    if (null == reportUserActionRsp) {
                        QRomLog.e(TAG, "GetPkgInfoBatchRsp is null");
                        return;
                    }
                    QRomLog.i(TAG, "ReportUserActionRsp = " + reportUserActionRsp.getIRet());
                    break;
                // A watch-list reply is only logged.
                case 2:
                    GetWatchListRsp getWatchListRsp = (GetWatchListRsp) packet.get("stRsp");
                    QRomLog.d(TAG, "===============================");
                    if (null != getWatchListRsp) {
                        QRomLog.d(TAG, "GetWatchListRsp: " + getWatchListRsp.toString());
                    }
                    break;
                // Detail-URL reply: the server's package name and URL are passed to both detail
                // sinks together with the packet's request id.
                case 10:
                    GetDetailURLRsp getDetailURLRsp = (GetDetailURLRsp) packet.get("stRsp");
                    if (null == getDetailURLRsp) {
                        QRomLog.e(TAG, "getDetailURLRsp is null");
                        return;
                    }
                    int iRet = getDetailURLRsp.getIRet();
                    String pkgName = getDetailURLRsp.getSPackageName();
                    String detailURL = getDetailURLRsp.getSDetailUrl();
                    QRomLog.v(TAG, "getDetailUrlRspiRet = " + iRet + ", pkgName = " + pkgName + ", detailUrl = " + detailURL);
                    // 应用已下架
                    if (E_WATCHMARKET_RTN_CODE._EWRC_DETAIL_NOT_EXIST == iRet) {
                        // Sinks get this literal sentinel instead of whatever the server put in
                        // sDetailUrl.
                        detailURL = "does_not_exist";
                    }
                    // The callback runs before the listener, and both run whenever they are set.
                    if (detailUrlCallback != null) {
                        detailUrlCallback.onDetailUrlResult(reqId, pkgName, detailURL);
                    }
                    if (null != detailUrlListener) {
                        detailUrlListener.onDetailUrlResult(reqId, pkgName, detailURL);
                    }
                    break;
                // A whitelist push reply is only logged, one line per returned setting.
                case 7:
                    PushWhiteLisRsp whiteLisRsp = (PushWhiteLisRsp) packet.get("stRsp");
                    QRomLog.d(TAG, "===============================");
                    if (null == whiteLisRsp) {
                        QRomLog.e(TAG, "GetPkgInfoBatchRsp is null");
                        return;
                    }
                    ArrayList<SettingInfo>  list = whiteLisRsp.getVList();
                    QRomLog.i(TAG, "PushWhiteLisRsp = " + whiteLisRsp.getIRet());
                    for (SettingInfo info : list) {
                        QRomLog.i(TAG, "PushWhiteLisRsp status = " + info.getIStatus() +",pn = "+info.getSPkgName());
                    }
                    break;
                // Package-batch reply, the only case that calls WupResponseCallback.onResponse.
                case 6:
                    GetPkgInfoBatchRsp getPkgInfoBatchRsp = (GetPkgInfoBatchRsp) packet.get("stRsp");
                    QRomLog.d(TAG, "===============================");
                    if (null == getPkgInfoBatchRsp) {
                        QRomLog.e(TAG, "GetPkgInfoBatchRsp is null");
                        return;
                    }

                    // 检查Token是否过期
                    iRet = getPkgInfoBatchRsp.getIRet();
                    QRomLog.d(TAG, "get version info, iRet = " + iRet);
                    // A negative iRet skips decoding and onResponse; for example, iRet -1 ends
                    // here after requesting a refresh, while 0 or any positive value goes on to
                    // decoding.
                    if (iRet < 0) {
                        QRomLog.e(TAG, "get version info, account token invalid");
                        // The result arrives later through the account observer registered in the
                        // constructor, which calls listener.onTokenRefresh.
                        AccountManager.getInstance().refreshLoginAccessToken();
                        break;
                    }

                    // vData holds a second JCE-encoded struct whose type is given by eRspType,
                    // read as UTF8 like the outer packet; any other type reaches the break without
                    // a callback.
                    if (getPkgInfoBatchRsp.getERspType() == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO) {
                        WatchDialListInfo stWatchDialListInfo = new WatchDialListInfo();
                        JceInputStream is = new JceInputStream(getPkgInfoBatchRsp.getVData());
                        is.setServerEncoding("UTF8");
                        stWatchDialListInfo.readFrom(is);
                        for(int i = 0; i<stWatchDialListInfo.getVDialList().size(); i++) {
                            QRomLog.d(TAG, "WatchDialListInfo  =" + stWatchDialListInfo.getVDialList().get(i).getSPkgName());
                        }
                        // Operation code 1 marks a dial list; these codes are separate from the
                        // switch's operType values.
                        if (listener != null) listener.onResponse(1, stWatchDialListInfo, iRet);
                    }else  if (getPkgInfoBatchRsp.getERspType() == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHAPPLISTINFO) {
                        WatchAppListInfo watchAppListInfo = new WatchAppListInfo();
                        JceInputStream is = new JceInputStream(getPkgInfoBatchRsp.getVData());
                        is.setServerEncoding("UTF8");
                        watchAppListInfo.readFrom(is);
                        // Operation code 2 marks an app list; here the callback runs before the
                        // log loop.
                        if (listener != null) listener.onResponse(2, watchAppListInfo, iRet);

                        for (int i = 0; i < watchAppListInfo.getVAppList().size(); i ++) {
                            QRomLog.d(TAG, String.format("appInfos: FileName = %s, packageName = %s version = %d",watchAppListInfo.getVAppList().get(i).getSName(),watchAppListInfo.getVAppList().get(i).getSWatchPkgName(),watchAppListInfo.getVAppList().get(i).getIWatchVerCode()));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Called by the WUP base class with the full response body.
     */
    @Override
    public void onReceiveAllData(int fromModelType, int reqId, int operType,
                                 QRomWupReqExtraData reqExtraData,
                                 QRomWupRspExtraData rspExtraData, String rspModuleName,
                                 byte[] data) {

        // Only the raw bytes, operType and model type are queued; the extra-data arguments and
        // rspModuleName are not passed on.
        QRomLog.i(TAG, String.format("onReceiveAllData===>fromModelType: %d, reqId: %d, operType: %d", fromModelType, reqId, operType));

        // 截拦wup回包
        responseHandler.enqueue(data, operType, fromModelType);
    }

    /**
     * Errors are only logged: no sink or listener is told, so a caller waiting for this request
     * gets no reply.
     */
    @Override
    public void onReceiveError(int fromModelType, int reqId, int operType,
                               QRomWupReqExtraData reqExtraData,
                               QRomWupRspExtraData rspExtraData, String rspModuleName, int retCode, String retMsg) {
        QRomLog.e(TAG, String.format("onReceiveError()===>fromModelType: %d, reqId: %d, operType: %d", fromModelType, reqId, operType));
    }

    /**
     * Replaces any earlier listener; passing null stops delivery to it.
     */
    public void setDetailUrlListener(DetailUrlListener detailUrlListener) {
        this.detailUrlListener = detailUrlListener;
    }

    /**
     * Replaces any earlier callback; passing null stops delivery to it.
     */
    public void setDetailUrlCallback(DetailUrlCallback detailUrlCallback) {
        this.detailUrlCallback = detailUrlCallback;
    }

    @Override
    public void onGuidChanged(byte[] newguid) {
    }

    /**
     * Only delegates to the base class; the handler thread and account observer stay as they are.
     */
    @Override
    public void release(){
        super.release();
    }

    /**
     * Of all the observer methods, only the WeChat access-token result and the QQ token refresh do
     * anything, and both forward to listener.onTokenRefresh.
     */
    private void registerAccountObserver() {
        accountObserver = new AccountManager.IAccountObserver() {
            @Override
            public void onAccountUpdate(String packageName) {
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onWXAccountChanged() {
            }

            @Override
            public void onWXGetAccessTokenResult(long result, boolean isOAuth) {
                // Forwarded whatever the result and isOAuth values are.
                if (listener != null) {
                    listener.onTokenRefresh();
                }
            }

            @Override
            public void onWXCanGetATokenWithNewAccount(String openid) {
            }

            @Override
            public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
            }

            @Override
            public void onWXRTokenExpireOfMsg() {
            }

            @Override
            public void onWXRevMsgNotSupport() {
            }

            @Override
            public void onNeedRelogin(int busiid) {
            }

            @Override
            public void onFirstLoginSuccess(int loginType) {
            }

            @Override
            public void onQQLoginFail(String busiData) {
            }

            @Override
            public void onQQRefreshToken() {
                if (null != listener) {
                    listener.onTokenRefresh();
                }
            }
        };
        AccountManager.getInstance().addAccountObserver(accountObserver);
    }
}
