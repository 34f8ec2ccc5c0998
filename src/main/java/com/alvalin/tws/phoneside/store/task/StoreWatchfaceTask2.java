/*
 * Installs a watch face by sending its file to the watch and then asking the watch to apply it.
 * beginWatchInstall starts the base-class transfer right away, with no query step. When the
 * transfer completes, performRealInstall registers with WatchfaceManager and sends the install
 * request through WatchfaceRequester. The request id it keeps in watchfaceRequestId is matched
 * against the rspMsgId of onInstallWatchfaceRsp, which unregisters the task and turns errCode into
 * a success status or an error event.
 */
package com.alvalin.tws.phoneside.store.task;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.ErrorCodeConverter;
import com.alvalin.tws.phoneside.store.callback2.WatchfaceEventListener;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceManager;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceRequester;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class StoreWatchfaceTask2 extends StoreWatchTask2 implements WatchfaceEventListener {
    /**
     * Id of the pending install request; responses carrying any other id are ignored.
     */
    private long watchfaceRequestId;

    static {
        // Two minutes, since 2 * 60 * 1000 = 120000 ms, set in the base class's static field when
        // this class is initialized.
        timeoutMillis = 2 * 60 * 1000;
    }

    public StoreWatchfaceTask2(Context context, StoreData data) {
        super(context, data);
    }

    private void handleWatchfaceInstallResult(int errCode, long rspMsgId, WatchfaceEntity2 watchfaceEntity) {
        // The entity's name appears in the log when present, otherwise pkgName.
        if (watchfaceEntity == null || TextUtils.isEmpty(watchfaceEntity.getName())) {
            QRomLog.d("StoreWatchfaceTask", "handleInstallResult, " +
                    "pkgName is : " + pkgName + ", errCode = " + errCode);
        } else {
            QRomLog.d("StoreWatchfaceTask", "handleInstallResult, "
                    + "pkgName is : " + watchfaceEntity.getName() + ", errCode = " + errCode);
        }
        QRomLog.i("StoreWatchfaceTask.BugID:54474107" , "handleInstallResult errCode: " + errCode + ", rspMsgId: " + rspMsgId + ", watchfaceEntity: "
                + watchfaceEntity + ", mStoreData: " + storeData);
        QRomDownloadData data = storeData.getDownloadData();
        // An errCode of 0 is the only success, and only then is the returned entity saved into
        // storeData. Any other code deletes the download task, then converts the code with a fixed
        // stage of 3 and apk type of 1 instead of the values stored in storeData.
        if (errCode == 0) {
            storeData.setWatchfaceEntity(watchfaceEntity);
            notifyStatusChanged((byte) 33);
            QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_58");
        } else {
            if (data != null) {
                QRomDownloadManager.getInstance(context).deleteTask(data.getId(), false);
            }
            notifyErrorEvent(
                    (byte) 32, ErrorCodeConverter.convertErrorCode(
                            3,
                            1, errCode));
        }
    }

    @Override
    public void onInstallWatchfaceRsp(int errCode, long rspMsgId, WatchfaceEntity2 watchfaceEntity) {
        // Unregisters, runs the base hook, then handles the result, in that order, for the
        // matching response only.
        if (watchfaceRequestId == rspMsgId) {
            QRomLog.v("StoreWatchfaceTask.BugID:54474107" , "onInstallWatchfaceRsp errCode: " + errCode + ", rspMsgId: " + rspMsgId + ", watchfaceEntity: " + watchfaceEntity + ", mStoreData: " + storeData);
            WatchfaceManager.getInstance(context).removeListener(this);
            onInstallResult();
            handleWatchfaceInstallResult(errCode, rspMsgId, watchfaceEntity);
        }
    }


    @Override
    protected long performRealInstall(String filePath) {

        QRomLog.v("StoreWatchfaceTask", "performRealInstall filePath = "
                        + filePath + ", this = " + this
                        + ", ThreadId = " + Thread.currentThread().getId());

        QRomLog.v("StoreWatchfaceTask.BugID:54474107" , "performRealInstall filePath: " + filePath + ", mStoreData: " + storeData);
        // Registered before the request is sent so that the response can reach this task.
        WatchfaceManager.getInstance(context).addListener(this);
        watchfaceRequestId = WatchfaceRequester.getInstance().reqInstallWatchface(filePath);

        // The request id doubles as the result; the base class reads -1 and -701 as failures, for
        // which no response comes to unregister this task.
        if (watchfaceRequestId == -1 || watchfaceRequestId == -701) {
            WatchfaceManager.getInstance(context).removeListener(this);
        }
        return watchfaceRequestId;
    }


    @Override
    protected int getNetWorkRule() {
        return 0;
    }

    @Override
    protected void beginWatchInstall() {
        // Watch faces skip the package query that app installs make and go straight to the
        // transfer.
        performTransfer(apkPath);
    }
}
