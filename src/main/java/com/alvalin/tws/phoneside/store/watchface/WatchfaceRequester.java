/*
 * Builds watchface request objects and sends each one to the last connected watch through
 * MsgSender, returning the command id that the send produces. Every method returns -1 without
 * sending when no device is connected, and only the install request also shows a toast in that
 * case. Only the replace request passes a send callback. Only the specified and get-all requests
 * fold a negative send result into -1.
 */
package com.alvalin.tws.phoneside.store.watchface;

import com.alvalin.tws.phoneside.store.R;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.WatchfaceDeleteReq;
import com.tencent.tws.proto.WatchfaceGetSpecifiedPkgReq;
import com.tencent.tws.proto.WatchfaceInstallReq;
import com.tencent.tws.proto.WatchfaceReplaceReq;
import com.tencent.tws.proto.WatchfaceReq;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * 表盘消息请求指令/消息列表请求/
 */
public class WatchfaceRequester {

    /**
     * The log tag is the runtime class's simple name.
     */
    private final String logTag = getClass().getSimpleName();
    private static volatile WatchfaceRequester instance;
    /**
     * Lock used for the double-checked creation in getInstance.
     */
    private static Object lock = new Object();

    /**
     * Lazily creates the shared requester. It holds no per-request state, so every caller can use
     * the same instance.
     */
    public static synchronized WatchfaceRequester getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WatchfaceRequester();
                }
            }
        }

        return instance;
    }

    /**
     * 发送安装表盘消息
     * @param pkgName 表盘包名
     */
    public long reqInstallWatchface(String pkgName) {
        long cmdId = -1;

        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device == null) {
            QRomLog.e(logTag, " reqInstallWatchface : no lastConnectedDev");
            Toast.makeText(GlobalObj.g_appContext, R.string.disconnect_cannot_install,
                    1).show();
            return cmdId;
        }

        WatchfaceInstallReq req = new WatchfaceInstallReq(pkgName);
        // The command id from sendCmd is returned as is, including any negative value.
        cmdId = MsgSender.getInstance().sendCmd(device,
                50, req, null);

        return cmdId;
    }

    /**
     * 发送更换表盘消息
     * @param pkgName 表盘包名
     */
    public long reqReplaceWatchface(String pkgName, final MsgSender.MsgSendCallBack callBack) {
        long cmdId = -1;

        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device == null) {
            QRomLog.e(logTag, " reqReplaceWatchface : no lastConnectedDev");
            return cmdId;
        }

        WatchfaceReplaceReq req = new WatchfaceReplaceReq(pkgName);
        // callBack is the only caller-supplied send callback among these requests.
        cmdId = MsgSender.getInstance().sendCmd(device,
                44, req, callBack);

        return cmdId;
    }

    /**
     * 发送删除表盘消息
     * @param pkgNamesList 表盘包名
     */
    public long reqDeleteWatchfaces(ArrayList<String> pkgNamesList) {
        long cmdId = -1;
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device == null) {
            QRomLog.e(logTag, " reqDeleteWatchfaces : no lastConnectedDev");
            return cmdId;
        }

        // The list is handed to the request object as given, and null or empty lists are not
        // checked here.
        WatchfaceDeleteReq req = new WatchfaceDeleteReq(pkgNamesList);
        cmdId = MsgSender.getInstance().sendCmd(device,
                46, req, null);

        return cmdId;
    }

    /**
     * 请求特定表盘
     * @param pkgNames 请求的表盘包名
     * @param getPreviewRes 是否需要返回预览图
     */
    public long reqSpecifiedWatchfaces(ArrayList<String> pkgNames, boolean getPreviewRes) {
        long cmdId = -1;
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device == null) {
            QRomLog.e(logTag, " reqSpecifiedWatchfaces : no lastConnectedDev");
            return cmdId;
        }

        WatchfaceGetSpecifiedPkgReq req;
        // Wanting the preview maps to type 0, otherwise type 1. A reply carrying type 0 has its
        // preview bytes saved by WatchfaceResultModule.
        if (getPreviewRes) {
            req = new WatchfaceGetSpecifiedPkgReq(0, pkgNames);
        } else {
            req = new WatchfaceGetSpecifiedPkgReq(1, pkgNames);
        }

        cmdId = MsgSender.getInstance().sendCmd(device,
                48, req, null);
        // Any negative id from sendCmd becomes -1, so callers test a single value.
        if (cmdId < 0) {
            QRomLog.e(logTag, "send watchface req fail, msgId < 0");
            cmdId = -1;
        }

        return cmdId;
    }

    /**
     * 发送消息请求手表所有表盘
     * @param getPreview 请求表盘-是否需要返回预览图
     */
    public long reqAllWatchfaces(boolean getPreview) {
        long cmdId = -1;
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device == null) {
            QRomLog.e(logTag, " reqAllWatchfaces : no lastConnectedDev device");
            return cmdId;
        }

        WatchfaceReq req;
        // The same mapping as the specified request: preview wanted gives type 0, otherwise type
        // 1.
        if (getPreview) {
            req = new WatchfaceReq(0);
        } else {
            req = new WatchfaceReq(1);
        }

        cmdId = MsgSender.getInstance().sendCmd(device,
                42, req, null);

        if (cmdId < 0) {
            QRomLog.e(logTag, "send watchface req fail, msgId < 0");
            cmdId = -1;
        }

        return cmdId;
    }
}
