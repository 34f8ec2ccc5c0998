/*
 * Receives watchface commands from the watch, parses each into its protocol object and reports the
 * outcome to one WatchfaceResultListener, which WatchfaceManager installs. doCommand dispatches by
 * command number. List and install replies become WatchfaceEntity2 objects whose icon path lies
 * under a per-device folder, and when the reply type is 0 the preview bytes are written to that
 * file. List and install replies need the last connected device id and are dropped when it is
 * empty; replace, delete and the get-all notification do not need it. With no listener set,
 * results are parsed and discarded.
 */
package com.alvalin.tws.phoneside.store.watchface;

import android.text.TextUtils;
import android.util.Log;

import com.alvalin.tws.phoneside.store.file.FilePathConstant2;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.proto.WatchfaceDeleteRsp;
import com.tencent.tws.proto.WatchfaceGetAllRsp;
import com.tencent.tws.proto.WatchfaceInstallRsp;
import com.tencent.tws.proto.WatchfaceItem;
import com.tencent.tws.proto.WatchfaceReplaceRsp;
import com.tencent.tws.proto.WatchfaceReq;
import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class WatchfaceResultModule implements ICommandHandler {

    private final String TAG = getClass().getSimpleName();
    /**
     * The single receiver, overwritten by each setWatchfaceRspListener call. While it is null,
     * parsed results are dropped.
     */
    private WatchfaceResultListener mWatchfaceRspListener;
    private static volatile WatchfaceResultModule instance;
    private static Object lockObject = new Object();

    /**
     * Both paths are canonicalized, so ".." segments and symbolic links are resolved before the
     * prefix test. The separator suffix stops a sibling such as "abc2" from matching base "abc".
     * For base /w/abc and name "x.png" the target is /w/abc/x.png, which passes; for "../x.png"
     * the target becomes /w/x.png, which fails. An empty name resolves to the base itself and
     * fails, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the item's fields into a new entity, always with canDelete false. iconPath is set to
     * the watchface directory plus deviceId/pkg.png whether or not an icon file gets written.
     */
    private WatchfaceEntity2 convertItemToData(int reqType, String deviceId, WatchfaceItem item) {
        WatchfaceEntity2 watchfaceEntity = new WatchfaceEntity2();
        String pkg = item.getWatchfacePkgName();
        watchfaceEntity.setPkgName(pkg);
        watchfaceEntity.setVersionCode(item.getWatchfaceVersionCode());
        watchfaceEntity.setName(item.getWatchfaceName());
        watchfaceEntity.setInUse(item.getIsInUse());
        watchfaceEntity.setAssetDefault(item.getIsAssetDefault());
        watchfaceEntity.setCanDelete(false);

        watchfaceEntity.setIconPath(
                FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator + pkg + ".png");

        // reqType 0 carries the preview image, which is written to the icon path
        if (reqType == 0) {
            byte[] iconBytes = item.getWatchfacePreviewByte();
            String iconFolder = FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator;
            // The file name comes from the package name sent by the watch, so it must stay inside
            // the device folder before anything is written. A failing name is logged, and the
            // entity is still returned.
            if (!isInsideFolder(iconFolder, pkg + ".png")) {
                QRomLog.e(TAG, "invalid icon file name, pkgName = " + pkg);
            } else if (iconBytes != null && iconBytes.length != 0) {
                FileUtils.getFile(iconBytes, iconFolder,
                        pkg + ".png");
            } else {
                QRomLog.e(TAG,
                        "iconBytes is null or length is 0, set iconPath to empty string. " + "pkgName = "
                                + pkg + ", watchfaceName = " + item.getWatchfaceName());
            }
        }

        return watchfaceEntity;
    }

    /**
     * Lazily creates the shared module.
     */
    public static synchronized WatchfaceResultModule getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new WatchfaceResultModule();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        QRomLog.d(TAG, "[WatchfaceResultModule.doCommand] cmd=" + twsMsg.cmd() + "this=" + this);

        switch (twsMsg.cmd()) {
            case 43:
                handleGetAllWatchfacesRsp(twsMsg, device);
                break;
            case 49:
                handleGetSpecifiedPkgWatchfacesRsp(twsMsg, device);
                break;
            case 53:
                // This is the only handler that takes no device argument.
                handleWatchNotifyPhoneToGetWatchfacesReq(twsMsg);
                break;
            case 51:
                handleInstallWatchfaceRsp(twsMsg, device);
                break;
            case 45:
                handleReplaceWatchfaceRsp(twsMsg, device);
                break;
            case 47:
                handleDeleteWatchfacesRsp(twsMsg, device);
                break;
            default:
                break;
        }
        return false;
    }

    private void handleGetAllWatchfacesRsp(TwsMsg twsMsg, Device device) {
        Log.d(TAG, "handleGetAllWatchfacesRsp");

        WatchfaceGetAllRsp rsp = new WatchfaceGetAllRsp();
        // The message body is parsed into the reply object before any field is read.
        rsp.readFrom(twsMsg.getInputStreamUTF8());

        ArrayList<WatchfaceItem> watchfaceInfoList = rsp.getWatchfaceList();
        // The id of the phone command this reply answers, which the manager passes on to its
        // observer as cmdId.
        long cmdId = rsp.getInternalRespondHead().CmdIdRespondTo;
        int reqType = rsp.getReqType();

        ArrayList<WatchfaceEntity2> watchfaceList = new ArrayList<>();
        WatchfaceEntity2 watchfaceEntity;

        // Icon files are stored per last connected watch. With an empty id, no entity is built and
        // the listener is not called.
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
        } else {
            // Each entity is built inline the same way convertItemToData builds one, including the
            // folder check before writing preview bytes for type 0.
            int size = watchfaceInfoList.size();
            for (int i = 0; i < size; i++) {
                WatchfaceItem item = watchfaceInfoList.get(i);
                watchfaceEntity = new WatchfaceEntity2();
                String pkg = item.getWatchfacePkgName();
                QRomLog.d(TAG, "pkg=" + pkg);
                watchfaceEntity.setPkgName(pkg);
                watchfaceEntity.setVersionCode(item.getWatchfaceVersionCode());
                watchfaceEntity.setName(item.getWatchfaceName());
                watchfaceEntity.setInUse(item.getIsInUse());
                watchfaceEntity.setIconPath(
                        FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator + pkg + ".png");
                watchfaceEntity.setAssetDefault(item.getIsAssetDefault());
                watchfaceEntity.setCanDelete(false);

                if (reqType == 0) {
                    byte[] iconBytes = item.getWatchfacePreviewByte();
                    String iconFolder = FilePathConstant2.PRIVATE_STORAGE_DIRECTORY_WATCHFACE + deviceId + File.separator;
                    if (!isInsideFolder(iconFolder, pkg + ".png")) {
                        QRomLog.e(TAG, "invalid icon file name, pkgName = " + pkg);
                    } else if (iconBytes != null && iconBytes.length != 0) {
                        FileUtils.getFile(iconBytes,
                                iconFolder,
                                pkg + ".png");
                    } else {
                        QRomLog.e(TAG,
                                "iconBytes is null or length is 0, set iconPath to empty string");
                    }
                }

                watchfaceList.add(watchfaceEntity);
            }

            // Wrapped with cmdId and reqType so the manager can report which request this list
            // answers.
            WatchfaceListResult listRsp = new WatchfaceListResult(cmdId, reqType, watchfaceList);
            QRomLog.d(TAG, "mWatchfaceRspListener=" + mWatchfaceRspListener);
            if (mWatchfaceRspListener != null) {
                mWatchfaceRspListener.onAllWatchfacesRsp(listRsp);
            }
        }
    }

    private void handleGetSpecifiedPkgWatchfacesRsp(TwsMsg twsMsg, Device device) {
        // Specified-package replies are parsed with the same reply class as get-all replies.
        WatchfaceGetAllRsp rsp = new WatchfaceGetAllRsp();
        rsp.readFrom(twsMsg.getInputStreamUTF8());

        // Read through the respond-head getter, giving the id of the request this reply answers.
        long cmdId = rsp.internalRespondHead.getCmdIdRespondTo();
        int reqType = rsp.getReqType();
        ArrayList<WatchfaceItem> watchfaceItems = rsp.getWatchfaceList();

        int size = watchfaceItems.size();
        ArrayList<WatchfaceEntity2> watchfaceEntityList = new ArrayList<>();

        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;

        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
        } else {
            for (int i = 0; i < size; i++) {
                WatchfaceItem watchfaceItem = watchfaceItems.get(i);
                WatchfaceEntity2 watchfaceEntity =
                        convertItemToData(reqType, deviceId, watchfaceItem);
                watchfaceEntityList.add(watchfaceEntity);
            }
            if (mWatchfaceRspListener != null) {
                mWatchfaceRspListener.onSpecifiedWatchfacesRsp(cmdId, reqType, watchfaceEntityList);
            }
        }
    }

    private void handleWatchNotifyPhoneToGetWatchfacesReq(TwsMsg twsMsg) {
        WatchfaceReq req = new WatchfaceReq();
        req.readFrom(twsMsg.getInputStreamUTF8());

        // Only request type 2 is treated as the watch's prompt to fetch all watchfaces. Other
        // types are logged and ignored.
        if (req.getReqType() != 2) {
            QRomLog.d(TAG,
                    "handleWatchNotifyPhoneToGetWatchfacesReq, reqType is not this type");
        } else {
            QRomLog.d(TAG, "handleWatchNotifyPhoneToGetWatchfacesReq");
            if (mWatchfaceRspListener != null) {
                mWatchfaceRspListener.notifyGetAllWatchfacesReq();
            }
        }
    }

    private void handleInstallWatchfaceRsp(TwsMsg twsMsg, Device device) {
        WatchfaceInstallRsp rsp = new WatchfaceInstallRsp();
        rsp.readFrom(twsMsg.getInputStreamUTF8());

        int errCode = rsp.getErrCode();
        long rspMsgId = rsp.getRspMsgId();
        WatchfaceItem watchfaceItem = rsp.getWatchfaceItem();
        String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;

        QRomLog.v(TAG + ".BugID:54474107",
                "handleInstallWatchfaceRsp errCode: " + errCode + ", rspMsgId: " + rspMsgId
                        + ", deviceId: " + deviceId);

        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "deviceId is empty");
        } else {
            // Passing 0 as reqType means the install reply's preview bytes are written to the icon
            // file when present.
            WatchfaceEntity2 watchfaceEntity =
                    convertItemToData(0, deviceId, watchfaceItem);

            if (mWatchfaceRspListener != null) {
                mWatchfaceRspListener.onInstallWatchfaceRsp(errCode, rspMsgId, watchfaceEntity);
            }
        }
    }

    private void handleReplaceWatchfaceRsp(TwsMsg twsMsg, Device device) {
        WatchfaceReplaceRsp rsp = new WatchfaceReplaceRsp();
        rsp.readFrom(twsMsg.getInputStreamUTF8());

        long rspMsgId = rsp.getRspMsgId();
        int errCode = rsp.getErrCode();
        // No device id is needed here. The package name goes straight to the manager, which uses
        // it to cancel that package's replace timeout.
        String pkgName = rsp.getPkgName();

        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onReplaceWatchfaceRsp(rspMsgId, errCode, pkgName);
        }
    }

    private void handleDeleteWatchfacesRsp(TwsMsg twsMsg, Device device) {
        Log.d(TAG, "handleDeleteWatchfacesRsp");

        WatchfaceDeleteRsp rsp = new WatchfaceDeleteRsp();
        rsp.readFrom(twsMsg.getInputStreamUTF8());

        // Delete replies take their id from the respond head, whereas replace and install replies
        // use their own rspMsgId field.
        long rspMsgId = rsp.getInternalRespondHead().CmdIdRespondTo;
        int errCode = rsp.getEnumErrCode();
        ArrayList<String> pkgNameList = rsp.getPkgNameList();

        if (mWatchfaceRspListener != null) {
            mWatchfaceRspListener.onDeleteWatchfacesRsp(rspMsgId, errCode, pkgNameList);
        }
    }

    /**
     * Overwrites any previous listener, so only one receiver exists at a time.
     */
    public void setWatchfaceRspListener(WatchfaceResultListener listener) {
        mWatchfaceRspListener = listener;
        QRomLog.d(TAG, "[setWatchfaceRspListener] =" + mWatchfaceRspListener + "this=" + this);
    }

    /**
     * WatchfaceManager supplies an implementation that forwards each call to its observer, or, for
     * installs, to all of its event listeners.
     */
    public interface WatchfaceResultListener {
        void notifyGetAllWatchfacesReq();

        void onSpecifiedWatchfacesRsp(long rspMsgId, int reqType,
                ArrayList<WatchfaceEntity2> watchfaceEntityList);

        void onInstallWatchfaceRsp(int errCode, long rspMsgId, WatchfaceEntity2 watchfaceEntity);

        void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName);

        void onAllWatchfacesRsp(WatchfaceListResult listRsp);

        void onDeleteWatchfacesRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList);

    }
}
