/*
 * Holds the destination directory given to the file transfer and used as the icon-file prefix in
 * watch responses.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import android.os.Environment;

public class OperMsgConstants {
    public static final String OPER_MSG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/android/data/com.tencent.tws.watchside/files/oper_msg/";
}
