/*
 * Sends a watch response as command 9201 to the connected device and returns the message id that
 * MsgSender gives back.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.OperationMsgRspForWatch;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * 发送运营位信息响应到手表
 */

public class OperMsgRspSender {

    private static final String TAG = OperMsgRspSender.class.getSimpleName();

    private OperMsgRspSender() {

    }

    public static OperMsgRspSender getInstance() {
        return OperMsgRspSenderHolder.INSTANCE;
    }

    public long sendRspMsg(OperationMsgRspForWatch rspForWatch) {
        // -1 is returned when no device is connected and nothing is sent.
        long msgId = -1;
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.e(TAG, "[sendOperMsgReqMsg] connectedDev is null");
        } else {
            // The result of sendCmd is returned unchanged; the callers in this package ignore it.
            msgId=MsgSender.getInstance().sendCmd(device, 9201, rspForWatch, null);
            QRomLog.d(TAG, "[sendOperMsgRspMsg] msgId="+msgId);
        }
        return msgId;
    }

    private static class OperMsgRspSenderHolder {
        private static final OperMsgRspSender INSTANCE = new OperMsgRspSender();
    }
}
