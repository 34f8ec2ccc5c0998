/*
 * Downloads an APK through the shared store task flow, hands the finished file to the system
 * installer, and then waits for that package to appear. The constructor registers a package-added
 * receiver straight away. It stays registered until this task's package is added (status 33), an
 * error is reported, or status 13 arrives, and a flag stops these exits from unregistering twice.
 * Download names are post-processed so that links carrying the name in an fsname query parameter
 * still yield an .apk name.
 */
package com.alvalin.tws.phoneside.store.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import com.alvalin.tws.phoneside.store.database.task.StoreData;

import qrom.component.log.QRomLog;

public class ApkInstallTask extends StoreTask2 {

    private PackageReceiver receiver = new PackageReceiver();
    /**
     * True between registering and the first unregister. Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so every exit checks this
     * first.
     */
    private boolean receiverRegistered;

    public ApkInstallTask(Context context, StoreData storeData) {
        super(context, storeData);
        registerPackageReceiver();
    }

    /**
     * A name already ending in .apk (any case) is returned as is. Otherwise the text from after
     * the first "fsname=" through the last ".apk&", minus the "&", is taken:
     * "dl?fsname=Foo.apk&v=1" gives "foo.apk". Both fallback branches return lowercased text. The
     * result is null for empty input, or when the last ".apk&" comes before the fsname value and
     * substring throws.
     */
    private static String getRealFileName(String url) {
        String rv = null;
        if (TextUtils.isEmpty(url)) {
            QRomLog.e("StorePhoneAppTask", "getRealFileName fileName is EMPTY");
        } else if (url.toLowerCase(Locale.getDefault()).endsWith(".apk")) {
            rv = url;
        } else {
            final String fsName = "fsname=".toLowerCase(Locale.getDefault());
            final String APK_TAG = ".apk&".toLowerCase(Locale.getDefault());
            String temp = url.toLowerCase(Locale.getDefault());
            if (temp.contains(fsName) && temp.contains(APK_TAG)) {
                int begin = temp.indexOf(fsName) + fsName.length();
                int end = temp.lastIndexOf(APK_TAG) + ".apk".length();

                try {
                    rv = temp.substring(begin, end);
                } catch (Exception e) {
                    QRomLog.e("StorePhoneAppTask", "getRealFileName fileName" + temp + ", e = "
                            + e.toString());
                }
                QRomLog.i("StorePhoneAppTask", "getRealFileName fileName = " + temp + ", apkName = "
                        + rv);
            } else {
                QRomLog.e("StorePhoneAppTask", "getRealFileName NOT have fsname, fileName = "
                        + temp);
                // Without both markers the lowercased name is kept whole, so it need not end in
                // .apk.
                rv = temp;
            }
        }
        return rv;
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    private void unregisterPackageReceiver() {
        if (receiverRegistered) {
            // Cleared before the call, so a later exit, such as an error after status 13, does
            // nothing.
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * A failed download or install, and a paused one (13), end this task: taking it up again
     * makes a new task with a receiver of its own.
     */
    @Override
    protected void notifyErrorEvent(byte errorStatus, int errorType) {
        super.notifyErrorEvent(errorStatus, errorType);
        unregisterPackageReceiver();
    }

    @Override
    protected void notifyStatusChanged(byte status) {
        super.notifyStatusChanged(status);
        // The super call runs first, so the record and listener see status 13 before the receiver
        // is dropped; every other status leaves it registered.
        if (status == 13) {
            unregisterPackageReceiver();
        }
    }

    @Override
    protected String getFileName(String url) {
        // The base class still applies toBaseName and its MD5 fallback to whatever this returns.
        url = super.getFileName(url);
        url = getRealFileName(url);
        return url;
    }

    @Override
    protected boolean canInstall() {
        // Always true, so isDownloadValid never rejects this task with error type 10.
        return true;
    }

    @Override
    protected void startInstall() {
        // apkPath is set by onDownloadFinished just before this runs. FLAG_ACTIVITY_NEW_TASK is
        // required when starting an activity from a context that is not an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getNetWorkRule() {
        return 2;
    }

    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The scheme-specific part of a package: URI is the bare package name, which is
            // compared with the outer task's pkgName.
            String packageName = intent.getData().getSchemeSpecificPart();
            QRomLog.v("StorePhoneAppTask", "PackageReceiver intent = " + intent.toString());
            if (!TextUtils.isEmpty(packageName)) {
                QRomLog.v("StorePhoneAppTask", "PackageReceiver mPackageName = " + pkgName
                        + ", packageName = " + packageName);
                if (packageName.equals(pkgName)) {
                    // Only an add of this task's own package completes it; broadcasts for other
                    // packages leave the receiver waiting.
                    if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                        notifyStatusChanged((byte) 33);
                        unregisterPackageReceiver();
                    }
                }
            }
        }
    }
}
