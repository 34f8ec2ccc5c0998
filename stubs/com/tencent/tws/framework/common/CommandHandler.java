/*
 * Stand-in for the host's message bus: what MsgDispatcher holds for a command id.
 */
package com.tencent.tws.framework.common;

public abstract class CommandHandler {
    public abstract boolean handle(TwsMsg msg, Device device);
}
