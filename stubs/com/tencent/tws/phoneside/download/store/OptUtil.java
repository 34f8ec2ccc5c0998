/*
 * Stand-in for the host's download manager: the folder downloads go to.
 */
package com.tencent.tws.phoneside.download.store;

import android.os.Environment;

import java.io.File;

public final class OptUtil {
    private OptUtil() {
    }

    public static File getDownloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "twsDeviceManager/download");
        dir.mkdirs();
        return dir;
    }
}
