/*
 * Decodes command 9200 from the watch into a GetOperationMsgReq and hands it to OperMsgManager;
 * other commands are ignored.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.GetOperationMsgReq;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import qrom.component.log.QRomLog;

/**
 * 处理手表运营位资源请求：
 * 解析请求、请求后台指定资源，发送响应
 */

public class OperMsgReqHandler implements ICommandHandler {

    private static final String TAG = OperMsgReqHandler.class.getSimpleName();

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        int cmd = twsMsg.cmd();
        QRomLog.v(TAG, "[doCommand] cmd = " + cmd);
        switch (cmd) {
            case 9200:
                handleOperMsgReq(twsMsg,device);
                break;
            default:
                break;
        }
        // Returns false for every command, including the one it handles.
        return false;
    }

    private void handleOperMsgReq(TwsMsg twsMsg, Device dev) {
        GetOperationMsgReq req = new GetOperationMsgReq();
        // The message body is read as UTF-8 into the request fields before the request is
        // submitted.
        req.readFrom(twsMsg.getInputStreamUTF8());
        QRomLog.d(TAG, "[handleOperMsgReq] md5=" + req.sLatestMD5);
        OperMsgManager.getInstance().submitOperMsgReq(req);
    }
}
