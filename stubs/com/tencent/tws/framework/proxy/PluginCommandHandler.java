/*
 * Stand-in for the host's plug-in loader: the command handler of a plug-in, named by class. The
 * handler object is the class's getInstance() where it has one, else a new instance.
 */
package com.tencent.tws.framework.proxy;

import android.content.Context;

import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import java.lang.reflect.Method;

public class PluginCommandHandler extends CommandHandler {
    private final Context context;
    private final String className;
    private ICommandHandler handler;

    public PluginCommandHandler(Context context, String className) {
        this.context = context;
        this.className = className;
    }

    private synchronized ICommandHandler handler() throws ReflectiveOperationException {
        if (handler == null) {
            Class<?> type = Class.forName(className, true, context.getClassLoader());
            Method getInstance = null;
            try {
                getInstance = type.getMethod("getInstance");
            } catch (NoSuchMethodException e) {
                // no singleton: a new instance handles the commands
            }
            handler = (ICommandHandler) (getInstance != null ? getInstance.invoke(null)
                    : type.getDeclaredConstructor().newInstance());
        }
        return handler;
    }

    @Override
    public boolean handle(TwsMsg msg, Device device) {
        try {
            return handler().doCommand(msg, device);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
