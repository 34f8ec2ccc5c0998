/*
 * Builds three absolute directory paths under external storage for watch-face icons, app icons and
 * notification icons. Each path ends in a ".nomedia" directory followed by a trailing separator.
 * The paths are computed once when the class is initialized and each is logged by the static block
 * that follows it.
 */
package com.alvalin.tws.phoneside.store.file;

import android.os.Environment;

import java.io.File;

import qrom.component.log.QRomLog;

public final class FilePathConstant2 {

    /**
     * With a storage root of "/storage/emulated/0" and "/" as separator, this is
     * "/storage/emulated/0/twsDeviceManager/myWatchfaceIcon/.nomedia/", so callers can append a
     * file name directly.
     */
    public static final String PRIVATE_STORAGE_DIRECTORY_WATCHFACE = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"twsDeviceManager" + File.separator + "myWatchfaceIcon" + File.separator + ".nomedia" + File.separator;
    static{
        // Static initializers run in textual order, so each block logs the field just above it
        // after that field is set.
        QRomLog.i("FilePathConstant", "PRIVATE_STORAGE_DIRECTORY_WATCHFACE = " + PRIVATE_STORAGE_DIRECTORY_WATCHFACE);
    }
    public static final String PRIVATE_STORAGE_DIRECTORY_APP = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"twsDeviceManager" + File.separator + "myAppIcon" + File.separator + ".nomedia" + File.separator;
    static{
        QRomLog.i("FilePathConstant", "PRIVATE_STORAGE_DIRECTORY_APP = " + PRIVATE_STORAGE_DIRECTORY_APP);
    }
    /**
     * Uses the same root and layout as the two paths above, with "notification" as the
     * subdirectory.
     */
    public static final String NOTIFICATION_MANAGER_ICON_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"twsDeviceManager" + File.separator+ "notification" + File.separator+".nomedia" + File.separator;

    static {
        QRomLog.i("FilePathConstant", "NOTIFICATION_MANAGER_ICON_PATH = " + NOTIFICATION_MANAGER_ICON_PATH);
    }


}
