/*
 * Runs a round that answers a watch's operation-message request. It attaches device info and sends
 * the request to the backend; on a success with iRet 0 it downloads the message icons, saves them
 * as one serialized file and transfers that file, and then sends the watch a response naming the
 * file and carrying the backend reply. A backend error, no new messages, or an icon, save or
 * transfer failure ends the round through dispatchRspResult instead. pendingRsp holds the backend
 * reply from the icon download until the transfer completes, and transferTaskId ties transfer
 * callbacks to the current round. The constructor registers this singleton as the callback of both
 * the backend client and the icon loader.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.GetOperationMsgReq;
import TRom.GetOperationMsgRsp;
import TRom.OperationMsgIconInfo;
import TRom.OperationMsgIconInfos;
import TRom.OperationMsgRspForWatch;

import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class OperMsgManager implements IconLoader.IconLoadCallback, OperMsgWupClient.OperMsgRequestCallback, FileTransferListener {

    private static final String TAG = OperMsgManager.class.getSimpleName();
    /**
     * Sequence id of the transfer started last; transfer callbacks carrying any other id are
     * ignored.
     */
    private long transferTaskId;
    /**
     * Backend reply whose icons are being fetched; it is sent to the watch together with the
     * transferred file's path.
     */
    private GetOperationMsgRsp pendingRsp;

    private OperMsgManager() {
        registerCallbacks();
    }

    public static OperMsgManager getInstance() {
        return OperMsgManagerHolder.INSTANCE;
    }

    /**
     * Types 0 and 1 forward the backend reply with the default file path, while types 2 to 4 send
     * a fresh reply with iRet -101, so each failure still answers the watch.
     */
    private void dispatchRspResult(int type, GetOperationMsgRsp rspForPhone) {
        switch (type) {
            case 0: // request error
            case 1: // no new oper msg
                OperMsgRspSender.getInstance().sendRspMsg(OperMsgRspFactory.createRspForWatch(rspForPhone));
                break;

            case 2: // fetch icons error
            case 3: // save icon file error
            case 4: // transfer error
                OperMsgRspSender.getInstance().sendRspMsg(OperMsgRspFactory.createEmptyRsp());
                break;

            default:
                break;
        }
    }

    private void sendWatchRsp(String filePath, GetOperationMsgRsp rsp) {
        OperationMsgRspForWatch watchRsp = new OperationMsgRspForWatch();
        watchRsp.iconInfosUrl = filePath;
        watchRsp.rsp = rsp;
        OperMsgRspSender.getInstance().sendRspMsg(watchRsp);
    }

    private void transferIcons(List<OperationMsgIconInfo> operationMsgIconInfoList, String filePath) {
        FileTransferManager manager = FileTransferManager.getInstance();
        // The listener is set before the send and is unregistered by whichever of complete, cancel
        // or error matches the task id, or right below when sendFile returns -1.
        manager.setFileTransferListener(this);
        transferTaskId = SeqGeneratorUtils.getInstance().genSeq();
        long ret = manager.sendFile(transferTaskId, filePath, OperMsgConstants.OPER_MSG_DIR, true);
        // A return of -1 from sendFile is treated as a rejected path, and the round ends as a
        // transfer error.
        if (ret == -1) {
            QRomLog.d(TAG, "[performTransferIcos] invalide file path, response err");
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            dispatchRspResult(4, null);
        }
    }

    private void registerCallbacks() {
        OperMsgWupClient.getInstance().setCallback(this);
        IconLoader.getInstance().setCallback(this);
    }

    public void submitOperMsgReq(GetOperationMsgReq operMsgReq) {
        OperMsgUtil.attachBaseInfo(operMsgReq);
        OperMsgWupClient.getInstance().fetchOperMsg(operMsgReq);
        QRomLog.d(TAG, "[handleOperMsgReq] request operation msg");
    }

    @Override
    public void onReqOperMsgError(GetOperationMsgRsp rspForPhone) {
        dispatchRspResult(0, rspForPhone);
        QRomLog.d(TAG, "[onReqOperMsgError] occured err when request oper msg");
    }

    @Override
    public void onReqIconsError(ArrayList<OperationMsgIconInfo> operMsgInfoList) {
        QRomLog.d(TAG, "[onReqIconsError] request icons failed, send response");
        dispatchRspResult(2, null);
    }

    @Override
    public void onReqOperMsgSuccess(GetOperationMsgRsp rspForPhone) {
        // iRet 0 leads to fetching icons for vMsgList; any other value is forwarded to the watch
        // unchanged.
        if (rspForPhone.iRet == 0) {
            QRomLog.d(TAG, "[onReqOperMsgSuc] has new oper msg, now to request icons");
            IconLoader.getInstance().requestIcons(rspForPhone.vMsgList);
            // The reply is kept for onTransferComplete, which pairs it with the transferred file
            // path.
            pendingRsp = rspForPhone;
        } else {
            //no new operation message for watch
            QRomLog.d(TAG, "[onReqOperMsgSuc] no new oper msg, send default OperationMsgRspForWatch");
            dispatchRspResult(1, rspForPhone);
        }
    }

    @Override
    public void onReqIconsSuccess(ArrayList<OperationMsgIconInfo> vInfoList) {
        QRomLog.d(TAG, "[onReqIconsSuc] request oper msg icons success");
        OperationMsgIconInfos iconInfos = new OperationMsgIconInfos();
        iconInfos.vInfoList = vInfoList;
        // The icon list is serialized into one file in app-private storage; a null path means the
        // write failed.
        String filePath = OperMsgUtil.saveIconInfos(iconInfos);
        QRomLog.d(TAG, "[onReqOperMsgIcons] save OperationMsgIconInfos done filePath="+filePath);
        if (filePath == null) {
            dispatchRspResult(3, null);
        } else {
            QRomLog.d(TAG, "[onReqOperMsgIcons] start transfer icons");
            transferIcons(vInfoList, filePath);
        }
    }

    @Override
    public void onTransferCancel(long id, int errCode) {
        QRomLog.d(TAG, "[onTransferCancel] taskId=" + id + "reason=" + errCode);
        if (transferTaskId == id) {
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            dispatchRspResult(4, null);
        }
    }

    /**
     * Only the current task id ends the round, here and on a cancel or error. Other ids leave the
     * listener registered.
     */
    @Override
    public void onTransferComplete(long id, String fileInfo) {
        QRomLog.d(TAG, "[onTransferComplete] taskId=" + id + "mCurFileTransferId=" + transferTaskId + "filePath=" + fileInfo);
        if (transferTaskId == id) {
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            // The path reported by the transfer, not the local save path, goes to the watch along
            // with the stored backend reply.
            sendWatchRsp(fileInfo, pendingRsp);
        }
    }

    @Override
    public void onTransferError(long id, String fileName, int errCode) {
        QRomLog.d(TAG, "[onTransferError] fileName=" + fileName + "taskId=" + id + "errorCode=" + errCode);
        if (transferTaskId == id) {
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            dispatchRspResult(4, null);
        }
    }

    @Override
    public void onTransferProgress(long id, String fileName, long curLen) {

    }

    private static class OperMsgManagerHolder {
        private static final OperMsgManager INSTANCE = new OperMsgManager();
    }
}
