/*
 * Builds the table that maps incoming command ids to plugin handlers. Six ids go to
 * WatchfaceResultModule and one, 9200, goes to OperMsgReqHandler. Each entry gets its own
 * PluginCommandHandler built from the context and the target class name. StoreApplication passes
 * this table to MsgDispatcher at startup.
 */
package com.alvalin.tws.phoneside.store;

import android.content.Context;
import android.util.SparseArray;

import com.alvalin.tws.phoneside.store.opermsg.OperMsgReqHandler;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceResultModule;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.proxy.PluginCommandHandler;

public class PluginCommandRegistry {
    public PluginCommandRegistry() {
    }

    /**
     * Returns a new SparseArray on each call. Putting an id that is already present would
     * overwrite the earlier handler.
     */
    public static SparseArray<CommandHandler> createCommandHandlers(Context context) {
        SparseArray<CommandHandler> registry = new SparseArray<>();

        // watchface command ids are all routed to the watchface result module
        registry.put(43, new PluginCommandHandler(context, WatchfaceResultModule.class.getName()));
        registry.put(45, new PluginCommandHandler(context, WatchfaceResultModule.class.getName()));
        registry.put(47, new PluginCommandHandler(context, WatchfaceResultModule.class.getName()));
        registry.put(49, new PluginCommandHandler(context, WatchfaceResultModule.class.getName()));
        registry.put(51, new PluginCommandHandler(context, WatchfaceResultModule.class.getName()));
        registry.put(53, new PluginCommandHandler(context, WatchfaceResultModule.class.getName()));

        registry.put(9200, new PluginCommandHandler(context, OperMsgReqHandler.class.getName()));

        return registry;
    }
}
