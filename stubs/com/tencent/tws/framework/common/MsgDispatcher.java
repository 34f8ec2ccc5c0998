/*
 * Stand-in for the host's message bus: keeps the command handlers that plug-ins append and
 * delivers each command that comes from the watch to the handler of its id.
 */
package com.tencent.tws.framework.common;

import android.util.SparseArray;

public class MsgDispatcher {
    private static final MsgDispatcher INSTANCE = new MsgDispatcher();
    private final SparseArray<CommandHandler> handlers = new SparseArray<>();

    public static MsgDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void appendPluginRecvMsg(SparseArray<CommandHandler> plugin) {
        for (int i = 0; i < plugin.size(); i++) {
            handlers.put(plugin.keyAt(i), plugin.valueAt(i));
        }
    }

    /** Delivers a command from the watch; false when no handler is registered for it. */
    public boolean dispatch(TwsMsg msg, Device device) {
        CommandHandler handler;
        synchronized (this) {
            handler = handlers.get(msg.cmd());
        }
        if (handler == null) {
            return false;
        }
        handler.handle(msg, device);
        return true;
    }
}
