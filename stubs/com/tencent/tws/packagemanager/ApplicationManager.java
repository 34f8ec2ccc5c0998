/*
 * Stand-in for the host's watch package manager: asks the connected stand-in watch to query,
 * install, delete and list packages, and hands its answers to the AppEventListener on a worker
 * thread after the watch's latency, as they would come back over Bluetooth.
 */
package com.tencent.tws.packagemanager;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongConsumer;

import standin.Watch;

public class ApplicationManager {
    private static final ApplicationManager INSTANCE = new ApplicationManager();
    private final AtomicLong seq = new AtomicLong(1);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "watch-packages");
        t.setDaemon(true);
        return t;
    });
    private volatile AppEventListener listener;

    public static ApplicationManager getInstance() {
        return INSTANCE;
    }

    public void setAppEventListener(AppEventListener listener) {
        this.listener = listener;
    }

    private long run(LongConsumer answer) {
        if (DevMgr.getInstance().connectedWatch() == null) {
            return -1;
        }
        long id = seq.getAndIncrement();
        worker.execute(() -> {
            Watch.latency();
            answer.accept(id);
        });
        return id;
    }

    /**
     * queryOnly: the watch compares the package file with what it has (onPackageInfoQuery);
     * else it installs the file (onPackageInstalled, 1 = installed). -1 when no watch is connected.
     */
    public long installPackage(String path, boolean queryOnly) {
        Watch watch = DevMgr.getInstance().connectedWatch();
        return run(id -> {
            if (queryOnly) {
                Watch.Query q = watch.queryPackage(path);
                listener.onPackageInfoQuery(path, q.installed, q.versionMatched, q.certMatched);
            } else {
                int result = watch.installPackage(path);
                listener.onPackageInstalled(path, result);
            }
        });
    }

    public void deletePackage(String pkgName) {
        Watch watch = DevMgr.getInstance().connectedWatch();
        run(id -> listener.onPackageDeleted(pkgName, watch.deletePackage(pkgName)));
    }

    /** All apps (pkgNames null) or the given ones; withIcon 1 sends their icons too. */
    public long fetchAppInfoByPkgNames(List<String> pkgNames, int withIcon) {
        Watch watch = DevMgr.getInstance().connectedWatch();
        return run(id -> {
            List<AppItemInfo> apps = watch.apps(pkgNames, withIcon == 1);
            listener.onFetchAppInfoReceived(id, pkgNames == null ? 0 : 1, withIcon == 1 ? 1 : 0, apps);
        });
    }
}
