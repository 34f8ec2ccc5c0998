/*
 * Sends the operation-message request to the backend asynchronously through a generated stub and
 * reports the reply to one registered callback. The stub's result arrives in WupResponseHandler,
 * which reports success when the error code is 0 and error otherwise, passing the reply object in
 * both cases. The listener field holds one callback at a time; setting a new one replaces the old.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.GetOperationMsgReq;
import TRom.GetOperationMsgRsp;
import TRom.WatchMarketLogicStubAndroid;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

public class OperMsgWupClient {
    private static final String TAG = OperMsgWupClient.class.getSimpleName();
    /**
     * One stub and one async option serve every request made by this singleton.
     */
    private WatchMarketLogicStubAndroid logicStub = new WatchMarketLogicStubAndroid("watchMarketLogic");
    private OperMsgRequestCallback listener;
    private AsyncWupOption asyncOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST,null);

    private OperMsgWupClient() {
    }

    public static OperMsgWupClient getInstance() {
        return OperMsgWupClientHolder.INSTANCE;
    }

    private void notifySuccess(GetOperationMsgRsp operationMsgRsp) {
        if (this.listener != null) {
            this.listener.onReqOperMsgSuccess(operationMsgRsp);
        }

    }

    private void requestOperMsg(GetOperationMsgReq operationMsgReq) {
        try {
            long reqId = logicStub.asyncGetOperationMsg(operationMsgReq, new WupResponseHandler(), asyncOption).getRequestId();
            QRomLog.d(TAG, "[handleReqOperMsg] reqId=" + reqId);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    private void notifyError(GetOperationMsgRsp operationMsgRsp) {
        if (this.listener != null) {
            this.listener.onReqOperMsgError(operationMsgRsp);
        }
    }

    public void fetchOperMsg(GetOperationMsgReq operationMsgReq) {
        this.requestOperMsg(operationMsgReq);
    }

    public void setCallback(OperMsgRequestCallback callback) {
        this.listener = callback;
    }

    private class WupResponseHandler implements WatchMarketLogicStubAndroid.IGetOperationMsgCallback {
        @Override
        public void onGetOperationMsgCallback(WatchMarketLogicStubAndroid.GetOperationMsgResult getOperationMsgResult) {
            int errCode = getOperationMsgResult.getErrorCode();
            int ret = getOperationMsgResult.getRet();
            long reqId = getOperationMsgResult.getRequestId();
            GetOperationMsgRsp operationMsgRsp = getOperationMsgResult.getStRsp();
            QRomLog.d(TAG, "[GetOperationMsgCallbackImpl] errCode=" + errCode + "ret=" + ret +
                    "reqId=" + reqId + "msgRsp=" + operationMsgRsp);

            // Only the error code picks the path; ret and the reply's iRet are not checked here,
            // so a reply with errCode 0 reaches onReqOperMsgSuccess, which then looks at iRet.
            if (errCode == 0) {
                OperMsgWupClient.this.notifySuccess(operationMsgRsp);
            } else {
                // On error the reply object from the result is still passed on, and the manager
                // forwards it to the watch.
                OperMsgWupClient.this.notifyError(operationMsgRsp);
            }
        }
    }

    private static class OperMsgWupClientHolder {
        private static final OperMsgWupClient INSTANCE = new OperMsgWupClient();
    }

    public interface OperMsgRequestCallback {
        void onReqOperMsgError(GetOperationMsgRsp rspForPhone);

        void onReqOperMsgSuccess(GetOperationMsgRsp rspForPhone);
    }
}
