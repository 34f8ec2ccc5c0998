/*
 * Helpers for the operation-message flow: building the device base info attached to each request,
 * serializing icon infos to an app-private file, and encoding bitmaps as PNG bytes.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.DeviceBaseInfo;
import TRom.GetOperationMsgReq;
import TRom.OperationMsgIconInfos;
import TRom.RomBaseInfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public class OperMsgUtil {

    private static final String TAG = OperMsgUtil.class.getSimpleName();

    public static DeviceBaseInfo buildDeviceBaseInfo() {
        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();

        // Null is returned when either the phone or the watch base info is missing, and
        // attachBaseInfo then sets stBaseInfo to null.
        DeviceBaseInfo deviceBaseInfo = null;
        if (stPhoneBaseInfo == null) {
            QRomLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
        } else if (stWatchBaseInfo == null) {
            QRomLog.d(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
        } else {
            deviceBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
        }

        return deviceBaseInfo;
    }

    public static String saveIconInfos(OperationMsgIconInfos infos) {
        byte[] rspData = infos.toByteArray("UTF-8");
        boolean writeDone = writeFile(OperationMsgIconInfos.class.getSimpleName(), rspData);
        // The returned path is built separately from the write; it matches because openFileOutput
        // writes the named file under getFilesDir.
        String infoFilePath = GlobalObj.g_appContext.getFilesDir().getAbsolutePath() + "/" +
                OperationMsgIconInfos.class.getSimpleName();

        if (!writeDone) {
            infoFilePath = null;
        }
        return infoFilePath;
    }

    public static void attachBaseInfo(GetOperationMsgReq operMsgReq) {
        operMsgReq.stBaseInfo = buildDeviceBaseInfo();
    }


    private static boolean writeFile(String fileName, byte[] data) {
        boolean isWriteSuccessful = false;
        // MODE_PRIVATE replaces any earlier file of this name, and try-with-resources closes the
        // stream on both the success and the failure path.
        try (FileOutputStream out = GlobalObj.g_appContext.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data);
            QRomLog.d(TAG, "[writeFile] write ok");
            isWriteSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
            QRomLog.d(TAG, "[writeFile] write exception");
        }
        return isWriteSuccessful;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        return bos.toByteArray();
    }
}
