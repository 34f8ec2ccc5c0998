/*
 * Stand-in for the host's message bus: one command with its JCE body.
 */
package com.tencent.tws.framework.common;

import com.qq.taf.jce.JceInputStream;

public class TwsMsg {
    private final int cmd;
    private final long msgId;
    private final byte[] body;

    public TwsMsg(int cmd, long msgId, byte[] body) {
        this.cmd = cmd;
        this.msgId = msgId;
        this.body = body;
    }

    public int cmd() {
        return cmd;
    }

    public long msgId() {
        return msgId;
    }

    public byte[] body() {
        return body;
    }

    public JceInputStream getInputStreamUTF8() {
        JceInputStream is = new JceInputStream(body);
        is.setServerEncoding("UTF-8");
        return is;
    }
}
