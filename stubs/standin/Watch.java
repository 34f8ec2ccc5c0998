/*
 * Stand-in watch: a plain watch that the plug-in talks to through the host stand-ins. It keeps
 * the files sent to it, its apps and its watch faces; it answers the plug-in's package requests
 * (through ApplicationManager) and its watch-face commands 42, 44, 46, 48 and 50 with 43, 45, 47,
 * 49 and 51 on a thread of its own, as they would come back over Bluetooth; it keeps every
 * command it receives, and sends commands (53, 9200) to the phone through MsgDispatcher. Its id,
 * system version and QUA come from the settings standin.watch.id, standin.watch.tos and
 * standin.watch.qua (system properties).
 */
package standin;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.WatchfaceDeleteReq;
import com.tencent.tws.proto.WatchfaceDeleteRsp;
import com.tencent.tws.proto.WatchfaceGetAllRsp;
import com.tencent.tws.proto.WatchfaceGetSpecifiedPkgReq;
import com.tencent.tws.proto.WatchfaceInstallReq;
import com.tencent.tws.proto.WatchfaceInstallRsp;
import com.tencent.tws.proto.WatchfaceItem;
import com.tencent.tws.proto.WatchfaceReplaceReq;
import com.tencent.tws.proto.WatchfaceReplaceRsp;
import com.tencent.tws.proto.WatchfaceReq;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class Watch {
    /** Answer codes: 1 installed / deleted, 0 refused, -1 not a package file, -3 no such file. */
    public static final int OK = 1, REFUSED = 0, BAD_FILE = -1, NO_FILE = -3;
    /** How long an answer takes to come back over Bluetooth, in ms. */
    public static final long LATENCY = 200;

    /** An app on the watch. */
    public static class App {
        public final String packageName;
        public final String name;
        public final int versionCode;
        public final boolean system;
        public final String cert;

        public App(String packageName, String name, int versionCode, boolean system, String cert) {
            this.packageName = packageName;
            this.name = name;
            this.versionCode = versionCode;
            this.system = system;
            this.cert = cert;
        }
    }

    /** A watch face on the watch. */
    public static class Face {
        public final String packageName;
        public final String name;
        public final int versionCode;
        public final boolean assetDefault;

        public Face(String packageName, String name, int versionCode, boolean assetDefault) {
            this.packageName = packageName;
            this.name = name;
            this.versionCode = versionCode;
            this.assetDefault = assetDefault;
        }
    }

    /** The watch's answer to a package query. */
    public static class Query {
        public final boolean installed;
        /** 1 the same version is installed, 2 the file is newer, 0 it is older. */
        public final int versionMatched;
        public final boolean certMatched;

        Query(boolean installed, int versionMatched, boolean certMatched) {
            this.installed = installed;
            this.versionMatched = versionMatched;
            this.certMatched = certMatched;
        }
    }

    private final Device device;
    private final WatchDeviceInfo info = new WatchDeviceInfo();
    private final List<TwsMsg> received = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, App> apps = new LinkedHashMap<>();
    private final Map<String, Face> faces = new LinkedHashMap<>();
    private String faceInUse;
    private volatile boolean answering = true;
    private volatile boolean refusingDeletes;
    private final AtomicLong seq = new AtomicLong(1);
    private final ExecutorService bluetooth = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "watch");
        t.setDaemon(true);
        return t;
    });

    public Watch() {
        this(System.getProperty("standin.watch.id", "watch01"));
    }

    public Watch(String devId) {
        device = new Device(devId);
        info.m_strDevId = devId;
        info.m_strTosVer = System.getProperty("standin.watch.tos", "200");
        info.m_strQua = System.getProperty("standin.watch.qua", "TOS_WATCH_200");
    }

    public Device device() {
        return device;
    }

    public WatchDeviceInfo info() {
        return info;
    }

    /** Whether the watch refuses to delete apps and faces (as when they are busy). */
    public void setRefusingDeletes(boolean refusing) {
        refusingDeletes = refusing;
    }

    /** Whether the watch answers commands (a watch that stops answering lets requests time out). */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public synchronized void addApp(App app) {
        apps.put(app.packageName, app);
    }

    public synchronized void addFace(Face face, boolean inUse) {
        faces.put(face.packageName, face);
        if (inUse || faceInUse == null) {
            faceInUse = face.packageName;
        }
    }

    public synchronized List<App> installedApps() {
        return new ArrayList<>(apps.values());
    }

    public synchronized List<Face> installedFaces() {
        return new ArrayList<>(faces.values());
    }

    public synchronized String faceInUse() {
        return faceInUse;
    }

    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** A file on the watch, or else (a query before the transfer) on the phone. */
    private synchronized PackageFile packageAt(String path) {
        byte[] data = files.get(path);
        if (data == null && path != null && new File(path).isFile()) {
            try {
                data = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                return null;
            }
        }
        return PackageFile.parse(data);
    }

    public synchronized Query queryPackage(String path) {
        PackageFile pkg = packageAt(path);
        App app = pkg == null ? null : apps.get(pkg.packageName);
        if (app == null) {
            return new Query(false, 2, true);
        }
        int matched = pkg.versionCode == app.versionCode ? 1 : (pkg.versionCode > app.versionCode ? 2 : 0);
        return new Query(true, matched, app.cert.equals(pkg.cert));
    }

    /** Installs the app in a file sent to the watch. */
    public synchronized int installPackage(String path) {
        if (!files.containsKey(path)) {
            return NO_FILE;
        }
        PackageFile pkg = PackageFile.parse(files.get(path));
        if (pkg == null || !"app".equals(pkg.type)) {
            return BAD_FILE;
        }
        apps.put(pkg.packageName, new App(pkg.packageName, pkg.name, pkg.versionCode, false, pkg.cert));
        return OK;
    }

    public synchronized int deletePackage(String packageName) {
        App app = apps.get(packageName);
        if (app == null || app.system || refusingDeletes) {
            return REFUSED;
        }
        apps.remove(packageName);
        return OK;
    }

    /** All apps (pkgNames null) or the given ones, with their icons when withIcon. */
    public synchronized List<AppItemInfo> apps(List<String> pkgNames, boolean withIcon) {
        List<AppItemInfo> list = new ArrayList<>();
        for (App app : apps.values()) {
            if (pkgNames == null || pkgNames.contains(app.packageName)) {
                byte[] icon = withIcon ? Png.solid(48, 48, app.packageName.hashCode() & 0xFFFFFF) : null;
                list.add(new AppItemInfo(app.packageName, app.name, app.versionCode, app.system ? 1 : 0, icon));
            }
        }
        return list;
    }

    private WatchfaceItem item(Face face, boolean preview) {
        return new WatchfaceItem(face.packageName, face.versionCode, face.name, face.packageName.equals(faceInUse),
                face.assetDefault, preview ? Png.solid(64, 64, face.packageName.hashCode() & 0xFFFFFF) : null);
    }

    private synchronized ArrayList<WatchfaceItem> items(List<String> pkgNames, boolean preview) {
        ArrayList<WatchfaceItem> list = new ArrayList<>();
        for (Face face : faces.values()) {
            if (pkgNames == null || pkgNames.contains(face.packageName)) {
                list.add(item(face, preview));
            }
        }
        return list;
    }

    /** A command from the phone: kept, and answered as a watch would. */
    public void receive(TwsMsg msg) {
        synchronized (received) {
            received.add(msg);
        }
        if (answering) {
            bluetooth.execute(() -> {
                latency();
                answer(msg);
            });
        }
    }

    /** Waits as long as an answer takes to come back. */
    public static void latency() {
        try {
            Thread.sleep(LATENCY);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void answer(TwsMsg msg) {
        long id = msg.msgId();
        switch (msg.cmd()) {
            case 42: {
                WatchfaceReq req = new WatchfaceReq();
                req.readFrom(msg.getInputStreamUTF8());
                send(43, new WatchfaceGetAllRsp(new RespondHead(id), req.getReqType(), items(null, req.getReqType() == 0)));
                break;
            }
            case 48: {
                WatchfaceGetSpecifiedPkgReq req = new WatchfaceGetSpecifiedPkgReq();
                req.readFrom(msg.getInputStreamUTF8());
                send(49, new WatchfaceGetAllRsp(new RespondHead(id), req.getReqType(),
                        items(req.getPkgNameList(), req.getReqType() == 0)));
                break;
            }
            case 44: {
                WatchfaceReplaceReq req = new WatchfaceReplaceReq();
                req.readFrom(msg.getInputStreamUTF8());
                int err;
                synchronized (this) {
                    err = faces.containsKey(req.getPkgName()) ? 0 : 1;
                    if (err == 0) {
                        faceInUse = req.getPkgName();
                    }
                }
                send(45, new WatchfaceReplaceRsp(id, err, req.getPkgName()));
                break;
            }
            case 46: {
                WatchfaceDeleteReq req = new WatchfaceDeleteReq();
                req.readFrom(msg.getInputStreamUTF8());
                ArrayList<String> deleted = new ArrayList<>();
                synchronized (this) {
                    for (String pkg : req.getPkgNameList()) {
                        Face face = faces.get(pkg);
                        if (face != null && !face.assetDefault && !pkg.equals(faceInUse) && !refusingDeletes) {
                            faces.remove(pkg);
                            deleted.add(pkg);
                        }
                    }
                }
                int err = deleted.size() == req.getPkgNameList().size() ? 0 : 1;
                send(47, new WatchfaceDeleteRsp(new RespondHead(id), err, deleted));
                break;
            }
            case 50: {
                WatchfaceInstallReq req = new WatchfaceInstallReq();
                req.readFrom(msg.getInputStreamUTF8());
                send(51, installFace(id, req.getPkgName()));
                break;
            }
            default:
                break;
        }
    }

    /** Installs the face of a file sent to the watch, named by its path or by its package. */
    private synchronized WatchfaceInstallRsp installFace(long id, String pkgOrPath) {
        byte[] data = files.get(pkgOrPath);
        if (data == null) {
            for (byte[] f : files.values()) {
                PackageFile p = PackageFile.parse(f);
                if (p != null && p.packageName.equals(pkgOrPath)) {
                    data = f;
                }
            }
        }
        PackageFile pkg = PackageFile.parse(data);
        if (pkg == null || !"face".equals(pkg.type)) {
            return new WatchfaceInstallRsp(id, 1, null);
        }
        Face face = new Face(pkg.packageName, pkg.name, pkg.versionCode, false);
        faces.put(face.packageName, face);
        return new WatchfaceInstallRsp(id, 0, item(face, true));
    }

    /** The commands received from the phone, oldest first. */
    public List<TwsMsg> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Sends a command to the phone; false when the phone has no handler for it. */
    public boolean send(int cmd, JceStruct body) {
        return MsgDispatcher.getInstance().dispatch(new TwsMsg(cmd, seq.getAndIncrement(), body.toByteArray("UTF-8")), device);
    }
}
