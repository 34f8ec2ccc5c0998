/*
 * Application entry point whose onCreate first saves the application context in a static field. It
 * then registers the plugin command handlers with MsgDispatcher and starts the store singletons.
 * onTerminate closes the current user database before calling the superclass.
 */
package com.alvalin.tws.phoneside.store;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.SparseArray;

import com.alvalin.tws.phoneside.store.database.UinDatabaseManager;
import com.alvalin.tws.phoneside.store.data.StoreInitializer;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;

import java.util.Iterator;

import qrom.component.log.QRomLog;

public class StoreApplication extends Application {
    /**
     * Set to the package name in attachBaseContext, which runs before onCreate, so isMainProcess
     * has it ready.
     */
    private String processName;
    private static Context appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext(){
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        processName = getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        QRomLog.d("StoreApplication", "[onCreate] mContext=" + appContext);
        // The check only decides whether a debug line is logged. Startup continues the same way in
        // any process.
        if (isMainProcess()) {
            QRomLog.d("StoreApplication", "api欺骗成功，让插件以为自己在主进程运行");
        }

        // Handlers are registered before the business singletons start.
        registerCommandHandlers();
        initBusiness();
    }

    /**
     * Scans the running processes for the entry whose pid is this process and whose name equals
     * the package name, which is the default name of an app's main process. Returns false when no
     * entry matches.
     */
    private boolean isMainProcess() {
        boolean isMain = false;

        ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);

        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if(info.pid == Process.myPid() && info.processName.equals(this.processName)) {
                isMain = true;
                break;
            }
        }

        return isMain;
    }
    private void initBusiness() {
        QRomLog.d("StoreApplication", "Store Application init business .");
        StoreTaskManager2.getInstance().init(this);
        StoreBusiness2.getInstance(this);

        StoreInitializer.getInstance().init(this);

    }

    private void registerCommandHandlers() {
        SparseArray<CommandHandler> handlers = PluginCommandRegistry.createCommandHandlers(this);
        MsgDispatcher dispatcher = MsgDispatcher.getInstance();
        dispatcher.appendPluginRecvMsg(handlers);
    }

    @Override
    public void onTerminate() {
        QRomLog.d("StoreApplication", "onTerminate action" );
        // Closes the current user database before the superclass callback runs.
        UinDatabaseManager.getInstance().closeCurrentUinDatabase();
        super.onTerminate();
    }

}
