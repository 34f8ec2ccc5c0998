/*
 * A lazily created singleton whose constructor registers one anonymous AppEventListener with
 * ApplicationManager. Install results and package-info queries fan out to every
 * PackageInstallListener in a queue. Delete results and fetched app lists go only to the single
 * delete listener. Fetch and delete requests pass straight through to ApplicationManager. The
 * queue is a LinkedBlockingQueue, whose iterator is weakly consistent, so listeners can be added
 * or removed on other threads while a notify loop runs.
 */
package com.alvalin.tws.phoneside.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.callback2.PackageInstallListener;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.AppDeleteListener;
import com.tencent.tws.packagemanager.AppEventListener;
import com.tencent.tws.packagemanager.ApplicationManager;
import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import qrom.component.log.QRomLog;

/**
 * Singleton that forwards ApplicationManager package events to PackageInstallListener listeners and to
 * a single AppDeleteListener.
 */
public class AppManagerBusiness2 {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile AppManagerBusiness2 instance;
    private static Object instanceLock = new Object();
    Context context;
    private Queue<PackageInstallListener> listeners;
    AppEventListener appEventListener;
    protected AppDeleteListener deleteListener;

    /**
     * The queue and context are set before init, because init registers the callbacks that read
     * both.
     */
    public AppManagerBusiness2(){
        listeners = new LinkedBlockingQueue<>();
        context = GlobalObj.g_appContext;
        init();
    }

    /**
     * The outer check avoids taking the lock once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static AppManagerBusiness2 getInstance () {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppManagerBusiness2();
                }
            }
        }
        return instance;
    }

    private void init() {
        initAppEventListener();
    }

    private void initAppEventListener () {
        appEventListener = new AppEventListener() {
            @Override
            public void onPackageInstalled(String pkgName, int resultCode) {
                notifyPackageInstalled(pkgName, resultCode);

            }

            @Override
            public void onPackageDeleted(String pkgName, int resultCode) {
                // The uninstall broadcast is sent only when a delete listener is set and the
                // delete succeeded. The toast below is shown either way.
                if (deleteListener != null) {
                    QRomLog.d("AppManagerBusiness", "onPackageDeleted");
                    deleteListener.packageDeleted(pkgName, resultCode);
                    if (resultCode == 1) {
                        this.sendPackageBroadcast("com.alvalin.uninstall.success", pkgName);
                    }
                }
                String tip = null;
                // Result code 1 takes the success text. Any other code shows the failure text
                // followed by the numeric code.
                if (resultCode == 1) {
                    tip = String.format("%s", context.getString(R.string.delete_success));
                } else {
                    tip = String.format(
                            "%s, 失败代码：%d", context.getString(R.string.delete_failed), resultCode);
                }
                Toast toast = Toast.makeText(context, tip, 0);
                toast.show();
            }

            @Override
            public void onFetchAppInfoReceived(long operId, int error, int count, List<AppItemInfo> infoList) {
                // Without a delete listener the fetched list is dropped and only an error is
                // logged.
                if (deleteListener == null) {
                    QRomLog.e("AppManagerBusiness", "listener is null");
                    return;
                }
                QRomLog.d("AppManagerBusiness", "onFetchAppInfoReceived() size = " + infoList.size());
                deleteListener.onAppListReceived(operId, error, count, infoList);
            }

            @Override
            public void onPackageInfoQuery(String filePath, boolean isInstalled, int millVersionMatched,
                                           boolean isCertificationMatched) {
                QRomLog.d("AppManagerBusiness", "onPackageInfoQuery -- " + "isInstalled = " + isInstalled + ", " +
                        "versionMatched = " + millVersionMatched + ", " + "isCertificationMatched = " +
                        isCertificationMatched + ", " + "filePath = " + filePath);
                notifyPackageInfoQuery(filePath, isInstalled, millVersionMatched, isCertificationMatched);
            }
            // Sends a broadcast with the given action and the package name under the
            // "package_name" extra, through the global application context.
            private void sendPackageBroadcast(String action, String packageName) {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("package_name", packageName);
                GlobalObj.g_appContext.sendBroadcast(intent);
            }
        };
        // Events reach this object only after getInstance has been called at least once, because
        // registration happens in the constructor.
        ApplicationManager.getInstance().setAppEventListener(this.appEventListener);
    }

    /**
     * Delegates with a null package-name list; what null selects is decided by ApplicationManager.
     */
    public long fetchAppInfo (int startIndex) {
        return fetchAppInfo((List<String>)null, startIndex);
    }

    public long fetchAppInfo (List<String> pkgNames, int startIndex) {
        return ApplicationManager.getInstance().fetchAppInfoByPkgNames(pkgNames, startIndex);
    }

    public void addListener(PackageInstallListener listener) {
        // Null is ignored. The same listener can be added more than once and will then be notified
        // once per entry.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Replaces any earlier delete listener. Passing null turns off delete forwarding, the
     * uninstall broadcast and fetch forwarding, but the delete toast is still shown.
     */
    public void setDeleteListener(AppDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void deletePackage (String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            QRomLog.e("AppManagerBusiness", "package name is null");
        }
        ApplicationManager.getInstance().deletePackage(pkgName);
    }
    /**
     * Calls listeners on the caller's thread in insertion order. An exception thrown by one
     * listener stops the listeners after it.
     */
    public void notifyPackageInstalled (String pkgName, int resultCode) {
        Iterator<PackageInstallListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPackageInstalled(pkgName, resultCode);
        }
    }

    /**
     * Uses the same iteration as notifyPackageInstalled, for the results of package-info queries.
     */
    public void notifyPackageInfoQuery(String filePath, boolean isInstalled, int millVersionMatched,
                                          boolean isCertificationMatched) {

        Iterator<PackageInstallListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPackageInfoQuery(filePath, isInstalled, millVersionMatched, isCertificationMatched);
        }
    }


    /**
     * Removes only one matching entry, so a listener added twice stays registered once.
     */
    public void removeListener(PackageInstallListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
