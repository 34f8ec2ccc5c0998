/*
 * Base for store tasks that send a downloaded file to the watch over Bluetooth and then install it
 * there. startInstall checks the connection and hands off to the subclass's beginWatchInstall,
 * which at some point calls performTransfer. performTransfer registers this task with
 * FileTransferManager and sends the file under a fresh sequence number kept in transferId. The
 * transfer callbacks act only when their request id equals transferId. On completion, the task
 * unregisters and calls the subclass's performRealInstall, and its return value selects the
 * reported status or error.
 */
package com.alvalin.tws.phoneside.store.task;

import android.content.Context;

import com.alvalin.tws.phoneside.store.DownloadPathHelper;
import com.alvalin.tws.phoneside.store.ErrorCodeConverter;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.util.SeqGeneratorUtils;

import qrom.component.log.QRomLog;

public abstract class StoreWatchTask2 extends StoreTask2 implements FileTransferListener {

    protected static long timeoutMillis;
    /**
     * Id of this task's current transfer; it is replaced on every performTransfer, so late
     * callbacks from an earlier transfer no longer match.
     */
    private long transferId;

    public StoreWatchTask2(Context context, StoreData data) {
        super(context, data);
    }

    // checks that a watch is connected over bluetooth
    private boolean checkBtConnected() {
        boolean result = true;
        if (DevMgr.getInstance().connectedDev() == null) {
            QRomLog.v("StoreWatchTask", "checkBtConnected " + "bluetooth not connected");
            // The error is reported here, so callers only need to stop when this returns false.
            notifyErrorEvent((byte) 22, 2);
            result = false;
        }

        return result;
    }

    private void onInstallRequested(){
    }

    protected void updateTransferProgress(int progress){
        // records the transfer progress and reports the transferring state
        storeData.setProgress(progress);
        notifyStatusChanged((byte) 21);
    }
    @Override
    protected boolean canInstall() {
        // Whether an install may start depends only on the stored package name and version code.
        return DownloadPathHelper.isInstallable(storeData.getPackageName(), storeData.getVersionCode());
    }

    /**
     * Subclasses return -1 or -701 for an immediate failure; onTransferComplete treats every other
     * value as a request that was accepted.
     */
    protected abstract long performRealInstall(String filePath);

    @Override
    protected void startInstall() {
        QRomLog.v("StoreWatchTask.BugID:54474107" , "performInstall mStoreData: " + storeData);
        if (checkBtConnected()) {
            // The connection is checked first, so no start status is reported when no watch is
            // connected.
            notifyStatusChanged((byte) 20);
            beginWatchInstall();
        }
    }

    protected void performTransfer(String filePath) {
        QRomLog.i("StoreWatchTask.BugID:54474107" , "performTransfer filePath: " + filePath + ", mStoreData: " + storeData);
        if (checkBtConnected()) {
            // The listener is set before sendFile so that callbacks fired during sending can be
            // matched against transferId.
            FileTransferManager.getInstance().setFileTransferListener(this);
            transferId = SeqGeneratorUtils.getInstance().genSeq();

            int result = FileTransferManager.getInstance()
                    .sendFile(transferId, filePath, null, false);
            QRomLog.v("StoreWatchTask.BugID:54474107", "performTransfer mFileTransferId: " + transferId
                    + ", result: " + result + ", filePath: " + filePath + ", mStoreData: " + storeData);
            // Only -1 counts as a failed send; the listener is removed because no callbacks are
            // expected for it.
            if (result == -1) {
                notifyErrorEvent((byte) 22, 7);
                FileTransferManager.getInstance().unRegisterTransferListener(this);
            } else {
                notifyStatusChanged((byte) 21);
            }
        }
    }

    /**
     * Subclasses start either with a query to the watch or with performTransfer directly.
     */
    protected abstract void beginWatchInstall();

    /**
     * Hook that subclasses call when their own install answer arrives, before they handle its
     * result; it does nothing here.
     */
    protected void onInstallResult(){

    }

    @Override
    public void onTransferCancel(long requestId, int reason) {
        if (transferId == requestId) {
            QRomLog.v("StoreWatchTask.BugID:54474107", "onTransferCancel requestId: " + requestId + ", reason: " + reason + ", mStoreData: " + storeData);
            notifyErrorEvent((byte) 22, 3);
            FileTransferManager.getInstance().unRegisterTransferListener(this);
        }
    }

    @Override
    public void onTransferComplete(long requestId, String filePath) {
        QRomLog.d("StoreWatchTask", "onTransferComplete requestId = " + requestId + ", mFileTransferId = "
                + transferId + ", filePath = " + filePath);
        if (transferId == requestId) {

            // Unregistered first, so no further transfer callbacks reach this task while the
            // install is requested.
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            updateTransferProgress(100);

            notifyStatusChanged((byte) 23);
            // Bluetooth is checked again because the connection may have dropped during the
            // transfer.
            if (checkBtConnected()) {
                long result = performRealInstall(filePath);
                QRomLog.i("StoreWatchTask", "onTransferComplete performRealInstall result = "
                        + result);
                // For example, -701 reports error (32, 4), while a returned request id such as 5
                // reports status 30 and the task then waits for the subclass's install callback.
                if (result == -1) {
                    notifyErrorEvent((byte) 32, 2);
                } else if (result == -701) {
                    notifyErrorEvent((byte) 32, 4);
                } else {
                    notifyStatusChanged((byte) 30);
                }
                onInstallRequested();
            }
        }
    }

    @Override
    public void onTransferError(long requestId, String fileName, int errorCode) {
        if (transferId == requestId) {
            QRomLog.v("StoreWatchTask.BugID:54474107", "onTransferError requestId: " + requestId + ", errorCode: "
                    + errorCode + ", fileName: " + fileName + ", mStoreData: " + storeData);
            // The raw transfer error is converted using the task's stage and apk type.
            notifyErrorEvent((byte) 22,
                    ErrorCodeConverter.convertErrorCode(storeData.getStage(),
                            storeData.getApkType(), errorCode));
            FileTransferManager.getInstance().unRegisterTransferListener(this);
        }
    }

    @Override
    public void onTransferProgress(long requestId, String filePath, long progress) {
        if (transferId == requestId) {
            // Narrowed from long to int; each update stores the value and reports the transferring
            // status again.
            updateTransferProgress((int)progress);
        }
    }
}
