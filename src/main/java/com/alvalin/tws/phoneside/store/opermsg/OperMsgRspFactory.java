/*
 * Builds the response objects sent to the watch; both kinds name the same icon-info file under
 * OPER_MSG_DIR.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.GetOperationMsgRsp;
import TRom.OperationMsgIconInfos;
import TRom.OperationMsgRspForWatch;

public final class OperMsgRspFactory {

    public static OperationMsgRspForWatch createEmptyRsp() {
        OperationMsgRspForWatch watchRsp = new OperationMsgRspForWatch();
        GetOperationMsgRsp rsp = new GetOperationMsgRsp();
        // Replies built here carry iRet -101 and no message list; the manager uses them for icon,
        // save and transfer failures.
        rsp.iRet = -101;
        watchRsp.rsp = rsp;
        watchRsp.iconInfosUrl = OperMsgConstants.OPER_MSG_DIR + OperationMsgIconInfos.class.getSimpleName();
        return watchRsp;
    }

    public static OperationMsgRspForWatch createRspForWatch(GetOperationMsgRsp rsp) {
        OperationMsgRspForWatch watchRsp = new OperationMsgRspForWatch();
        watchRsp.rsp = rsp;
        // The file name is the simple class name, the same name OperMsgUtil.saveIconInfos writes
        // locally.
        watchRsp.iconInfosUrl = OperMsgConstants.OPER_MSG_DIR + OperationMsgIconInfos.class.getSimpleName();
        return watchRsp;
    }
}
