/*
 * Stand-in for the host's message bus: sends a command with its JCE body to the watch (the
 * stand-in watch of DevMgr) and reports the send through MsgSendCallBack.
 */
package com.tencent.tws.framework.common;

import com.qq.taf.jce.JceStruct;

import java.util.concurrent.atomic.AtomicLong;

public class MsgSender {
    private static final MsgSender INSTANCE = new MsgSender();
    private final AtomicLong seq = new AtomicLong(1);

    public interface MsgSendCallBack {
        void onSendResult(boolean ok, long msgId);

        void onLost(int reason, long msgId);
    }

    public static MsgSender getInstance() {
        return INSTANCE;
    }

    /** Returns the message id, or -1 when the device is not connected. */
    public long sendCmd(Device device, int cmd, JceStruct body, MsgSendCallBack callBack) {
        standin.Watch watch = DevMgr.getInstance().watchOf(device);
        if (watch == null) {
            if (callBack != null) {
                callBack.onLost(-1, -1);
            }
            return -1;
        }
        long msgId = seq.getAndIncrement();
        byte[] bytes = body == null ? new byte[0] : body.toByteArray("UTF-8");
        if (callBack != null) {
            callBack.onSendResult(true, msgId);
        }
        watch.receive(new TwsMsg(cmd, msgId, bytes));
        return msgId;
    }
}
