/*
 * Market server replacement: a small WUP server on a loopback port that answers the functions of
 * the servant "watchMarketLogic" that the plug-in calls, from a catalog data file (JSON; setting
 * market.catalog, stubs/catalog.json by default): getWatchList (apps, faces, recommend, banners;
 * paged), getWatchDetail, getWatchDetailByPkgName, getPkgInfoBatch (the entries newer than the
 * versions sent), getDefaultWatchDialICON, reportUserAction (kept, see reports()) and
 * GetOperationMsg (with the md5 of the message list). Errors carry the codes of
 * TRom.E_WATCHMARKET_RTN_CODE. It also serves, at URLs made from its own address, the icons
 * (/icon/<name>.png, plain placeholder PNGs), the package files (/pkg/<package>-<version>.apk, see
 * PackageFile) and the QR codes' redirect answers (/qr/<face id>, the face as JSON).
 *
 * Standalone: java -cp target/classes:<gson> standin.MarketServer [port]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import TRom.DeviceBaseInfo;
import TRom.GetDefaultWatchDialICONReq;
import TRom.GetDefaultWatchDialICONRsp;
import TRom.GetOperationMsgReq;
import TRom.GetOperationMsgRsp;
import TRom.GetPkgInfoBatchReq;
import TRom.GetPkgInfoBatchRsp;
import TRom.GetWatchDetailByPkgNameReq;
import TRom.GetWatchDetailByPkgNameRsp;
import TRom.GetWatchDetailReq;
import TRom.GetWatchDetailRsp;
import TRom.GetWatchListReq;
import TRom.GetWatchListRsp;
import TRom.OperationMsgInfo;
import TRom.PackageInfo;
import TRom.PhoneAppInfo;
import TRom.PkgVerInfo;
import TRom.ReportUserActionReq;
import TRom.ReportUserActionRsp;
import TRom.UserAuthInfo;
import TRom.WatchAppBaseInfo;
import TRom.WatchAppDetail;
import TRom.WatchAppListInfo;
import TRom.WatchBannerInfo;
import TRom.WatchBannerListInfo;
import TRom.WatchDialBaseInfo;
import TRom.WatchDialDetail;
import TRom.WatchDialListInfo;

public class MarketServer {
    /** TRom.E_WATCHMARKET_RTN_CODE. */
    static final int OK = 0, SYS = -1, AUTH_ILLEGAL = -2, PARAM = -4, NO_MORE = -5, NOT_EXIST = -6,
            NO_DEVICE_INFO = -7, NO_OPER_MSG = -8, MSG_UNCHANGED = -9;
    /** TRom.E_WATCH_REQUEST_TYPE and the eRspType of the answers. */
    static final int DIAL_MARKET = 2, APP_MARKET = 4, DIAL_DETAIL = 5, APP_DETAIL = 6, BANNER = 7, DIAL_BANNER = 8,
            APP_BATCH = 9, DIAL_BATCH = 10, APP_BY_PKG = 13, DIAL_BY_PKG = 14;
    static final int RSP_DIAL_LIST = 1, RSP_APP_LIST = 2, RSP_DIAL_DETAIL = 3, RSP_APP_DETAIL = 4, RSP_BANNERS = 5;

    private final HttpServer http;
    private final JsonObject catalog;
    private final String base;
    private final List<PackageInfo> reports = Collections.synchronizedList(new ArrayList<>());
    private final Object hold = new Object();
    private boolean holding;

    public MarketServer(int port, JsonObject catalog) throws IOException {
        this.catalog = catalog;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on a free loopback port with the catalog of the setting market.catalog. */
    public static MarketServer start() throws IOException {
        return new MarketServer(0, loadCatalog(System.getProperty("market.catalog", "stubs/catalog.json")));
    }

    public static JsonObject loadCatalog(String path) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8),
                JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        MarketServer server = new MarketServer(port,
                loadCatalog(System.getProperty("market.catalog", "stubs/catalog.json")));
        System.out.println("market server at " + server.url() + " (Ctrl-C stops it)");
    }

    /** The URL for the setting wup.server. */
    public String url() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * While held, package downloads wait (10 s at most) before their answer starts, as on a slow
     * network.
     */
    public void holdDownloads(boolean on) {
        synchronized (hold) {
            holding = on;
            hold.notifyAll();
        }
    }

    private void waitWhileHeld() {
        long end = System.currentTimeMillis() + 10000;
        synchronized (hold) {
            while (holding && System.currentTimeMillis() < end) {
                try {
                    hold.wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** The user actions reported so far, oldest first. */
    public List<PackageInfo> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    // ---- catalog ----

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = catalog.getAsJsonArray(name);
        if (array != null) {
            array.forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    private static String str(JsonObject o, String key, String otherwise) {
        return o.has(key) ? o.get(key).getAsString() : otherwise;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private PackageFile packageOf(JsonObject o, String type) {
        return new PackageFile(o.get("package").getAsString(), o.get("version").getAsInt(), o.get("name").getAsString(),
                type, str(o, "cert", "market"));
    }

    private String fileUrl(PackageFile p) {
        return base + "/pkg/" + p.packageName + "-" + p.versionCode + ".apk";
    }

    private String iconUrl(String name) {
        return base + "/icon/" + name;
    }

    /** A message's icon: a name served here, or a URL of its own. */
    private String icon(String nameOrUrl) {
        return nameOrUrl.contains("://") ? nameOrUrl : iconUrl(nameOrUrl);
    }

    private WatchAppBaseInfo app(JsonObject o) {
        PackageFile file = packageOf(o, "app");
        PhoneAppInfo phone = null;
        if (o.has("phone")) {
            JsonObject p = o.getAsJsonObject("phone");
            PackageFile phoneFile = packageOf(p, "phone");
            phone = new PhoneAppInfo(0, md5(phoneFile.toBytes()), fileUrl(phoneFile), iconUrl(phoneFile.packageName + ".png"),
                    phoneFile.name, phoneFile.packageName, phoneFile.versionCode, phoneFile.toBytes().length, 19);
        }
        return new WatchAppBaseInfo(o.get("id").getAsInt(), file.name, iconUrl(file.packageName + ".png"),
                iconUrl(file.packageName + "-pic.png"), phone == null ? 0 : (int) phone.iVersionCode, file.versionCode,
                phone == null ? "" : phone.sPackageName, file.packageName, 0, file.toBytes().length, md5(file.toBytes()),
                fileUrl(file), str(o, "update", ""), "", "1.0", str(o, "romMin", "1.0.0"), "99.0", str(o, "romMax", "9.9.9"),
                "1.0", "99.0", new ArrayList<>(), "", phone, "", "android");
    }

    private WatchDialBaseInfo face(JsonObject o) {
        PackageFile file = packageOf(o, "face");
        return new WatchDialBaseInfo(o.get("id").getAsInt(), file.name, iconUrl(file.packageName + ".png"),
                iconUrl(file.packageName + "-pic.png"), file.versionCode, 0, file.packageName, file.toBytes().length,
                md5(file.toBytes()), fileUrl(file), str(o, "update", ""), "", "1.0", str(o, "romMin", "1.0.0"), "99.0",
                str(o, "romMax", "9.9.9"), "1.0", "99.0", new ArrayList<>(), "", "");
    }

    private ArrayList<String> pictures(JsonObject o) {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(iconUrl(o.get("package").getAsString() + "-pic.png"));
        return pics;
    }

    private byte[] appDetail(JsonObject o) {
        return new WatchAppDetail(app(o), pictures(o), new ArrayList<>(), str(o, "desc", ""), 4.5, str(o, "author", ""),
                100, str(o, "verName", ""), 0).toByteArray("UTF-8");
    }

    private byte[] faceDetail(JsonObject o) {
        return new WatchDialDetail(face(o), pictures(o), str(o, "verName", ""), new ArrayList<>(), str(o, "desc", ""), 4,
                str(o, "author", ""), 100, 0).toByteArray("UTF-8");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- functions ----

    private static boolean hasDevice(DeviceBaseInfo info) {
        return info != null && info.stPhoneBaseInfo != null && info.stWatchBaseInfo != null;
    }

    private static boolean hasUser(UserAuthInfo auth) {
        return auth != null && auth.stRomAccountInfo != null && !auth.stRomAccountInfo.sAccount.isEmpty();
    }

    private int check(DeviceBaseInfo device, UserAuthInfo auth, boolean needsUser) {
        if (!hasDevice(device)) {
            return NO_DEVICE_INFO;
        }
        return needsUser && !hasUser(auth) ? AUTH_ILLEGAL : OK;
    }

    GetWatchListRsp getWatchList(GetWatchListReq req) {
        int ret = check(req.stBaseInfo, req.stAuthInfo, true);
        if (ret != OK) {
            return new GetWatchListRsp(ret, 0, 0, null);
        }
        if (req.eReqType == BANNER || req.eReqType == DIAL_BANNER) {
            List<JsonObject> all = list(req.eReqType == BANNER ? "recommend" : "banners");
            ArrayList<WatchBannerInfo> banners = new ArrayList<>();
            for (JsonObject b : all) {
                banners.add(new WatchBannerInfo(b.get("type").getAsInt(), b.get("id").getAsInt(),
                        iconUrl("banner-" + b.get("id").getAsInt() + ".png"), ""));
            }
            return new GetWatchListRsp(OK, banners.size(), RSP_BANNERS,
                    new WatchBannerListInfo(banners, banners.size()).toByteArray("UTF-8"));
        }
        boolean apps = req.eReqType == APP_MARKET;
        if (!apps && req.eReqType != DIAL_MARKET) {
            return new GetWatchListRsp(PARAM, 0, 0, null);
        }
        List<JsonObject> all = list(apps ? "apps" : "faces");
        if (req.iStartPos < 0 || req.iPageSize <= 0) {
            return new GetWatchListRsp(PARAM, all.size(), 0, null);
        }
        if (req.iStartPos >= all.size()) {
            return new GetWatchListRsp(NO_MORE, all.size(), 0, null);
        }
        List<JsonObject> page = all.subList(req.iStartPos, Math.min(all.size(), req.iStartPos + req.iPageSize));
        JceStruct data;
        if (apps) {
            ArrayList<WatchAppBaseInfo> infos = new ArrayList<>();
            page.forEach(o -> infos.add(app(o)));
            data = new WatchAppListInfo(infos);
        } else {
            ArrayList<WatchDialBaseInfo> infos = new ArrayList<>();
            page.forEach(o -> infos.add(face(o)));
            data = new WatchDialListInfo(infos);
        }
        return new GetWatchListRsp(OK, all.size(), apps ? RSP_APP_LIST : RSP_DIAL_LIST, data.toByteArray("UTF-8"));
    }

    GetWatchDetailRsp getWatchDetail(GetWatchDetailReq req) {
        int ret = check(req.stBaseInfo, req.stAuthInfo, true);
        if (ret != OK) {
            return new GetWatchDetailRsp(ret, 0, null);
        }
        if (req.eReqType != APP_DETAIL && req.eReqType != DIAL_DETAIL) {
            return new GetWatchDetailRsp(PARAM, 0, null);
        }
        boolean app = req.eReqType == APP_DETAIL;
        JsonObject o = find(app ? "apps" : "faces", "id", String.valueOf(req.id));
        if (o == null) {
            return new GetWatchDetailRsp(NOT_EXIST, 0, null);
        }
        return new GetWatchDetailRsp(OK, app ? RSP_APP_DETAIL : RSP_DIAL_DETAIL, app ? appDetail(o) : faceDetail(o));
    }

    GetWatchDetailByPkgNameRsp getWatchDetailByPkgName(GetWatchDetailByPkgNameReq req) {
        if (!hasDevice(req.stBaseInfo)) {
            return new GetWatchDetailByPkgNameRsp(NO_DEVICE_INFO, 0, null);
        }
        if (req.eReqType != APP_BY_PKG && req.eReqType != DIAL_BY_PKG) {
            return new GetWatchDetailByPkgNameRsp(PARAM, 0, null);
        }
        boolean app = req.eReqType == APP_BY_PKG;
        JsonObject o = find(app ? "apps" : "faces", "package", req.sPackageName);
        if (o == null) {
            return new GetWatchDetailByPkgNameRsp(NOT_EXIST, 0, null);
        }
        return new GetWatchDetailByPkgNameRsp(OK, app ? RSP_APP_DETAIL : RSP_DIAL_DETAIL,
                app ? appDetail(o) : faceDetail(o));
    }

    GetPkgInfoBatchRsp getPkgInfoBatch(GetPkgInfoBatchReq req) {
        int ret = check(req.stBaseInfo, req.stAuthInfo, true);
        if (ret != OK) {
            return new GetPkgInfoBatchRsp(ret, 0, null);
        }
        boolean apps = req.eReqType == APP_BATCH;
        if (!apps && req.eReqType != DIAL_BATCH) {
            return new GetPkgInfoBatchRsp(PARAM, 0, null);
        }
        ArrayList<WatchAppBaseInfo> newerApps = new ArrayList<>();
        ArrayList<WatchDialBaseInfo> newerFaces = new ArrayList<>();
        for (PkgVerInfo asked : req.vPkgList == null ? new ArrayList<PkgVerInfo>() : req.vPkgList) {
            JsonObject o = find(apps ? "apps" : "faces", "package", asked.sPkgName);
            if (o != null && o.get("version").getAsInt() > asked.iVersionCode) {
                if (apps) {
                    newerApps.add(app(o));
                } else {
                    newerFaces.add(face(o));
                }
            }
        }
        JceStruct data = apps ? new WatchAppListInfo(newerApps) : new WatchDialListInfo(newerFaces);
        return new GetPkgInfoBatchRsp(OK, apps ? RSP_APP_LIST : RSP_DIAL_LIST, data.toByteArray("UTF-8"));
    }

    GetDefaultWatchDialICONRsp getDefaultWatchDialICON(GetDefaultWatchDialICONReq req) {
        if (!hasDevice(req.stBaseInfo)) {
            return new GetDefaultWatchDialICONRsp(NO_DEVICE_INFO, new HashMap<>());
        }
        Map<String, String> icons = new HashMap<>();
        JsonObject known = catalog.getAsJsonObject("defaultIcons");
        for (String pkg : req.vPkgNameList == null ? new ArrayList<String>() : req.vPkgNameList) {
            if (known != null && known.has(pkg)) {
                icons.put(pkg, iconUrl(known.get(pkg).getAsString()));
            }
        }
        return new GetDefaultWatchDialICONRsp(OK, icons);
    }

    ReportUserActionRsp reportUserAction(ReportUserActionReq req) {
        int ret = check(req.stBaseInfo, req.stAuthInfo, true);
        if (ret == OK && req.vPackgaeList != null) {
            reports.addAll(req.vPackgaeList);
        }
        return new ReportUserActionRsp(ret);
    }

    GetOperationMsgRsp getOperationMsg(GetOperationMsgReq req) {
        if (!hasDevice(req.stBaseInfo)) {
            return new GetOperationMsgRsp(NO_DEVICE_INFO, "", null);
        }
        ArrayList<OperationMsgInfo> messages = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (JsonObject m : list("messages")) {
            OperationMsgInfo info = new OperationMsgInfo(m.get("id").getAsLong(), str(m, "title", ""), str(m, "content", ""),
                    icon(str(m, "icon", "message.png")), m.get("begin").getAsLong(), m.get("end").getAsLong());
            messages.add(info);
            all.append(info.lMsgID).append('|').append(info.sTtitle).append('|').append(info.sContent).append('|')
                    .append(str(m, "icon", "")).append('|').append(info.lBeginTimestamp).append('|')
                    .append(info.lEndTimestamp).append('\n');
        }
        if (messages.isEmpty()) {
            return new GetOperationMsgRsp(NO_OPER_MSG, "", null);
        }
        String md5 = md5(all.toString().getBytes(StandardCharsets.UTF_8));
        if (md5.equals(req.sLatestMD5)) {
            return new GetOperationMsgRsp(MSG_UNCHANGED, md5, null);
        }
        return new GetOperationMsgRsp(OK, md5, messages);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 200, wup(exchange.getRequestBody().readAllBytes()), "application/octet-stream");
            } else if (path.startsWith("/icon/")) {
                String name = path.substring("/icon/".length());
                reply(exchange, 200, Png.solid(96, 96, name.hashCode() & 0xFFFFFF), "image/png");
            } else if (path.startsWith("/pkg/")) {
                waitWhileHeld();
                byte[] file = packageFile(path.substring("/pkg/".length()));
                reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            } else if (path.startsWith("/qr/")) {
                JsonObject face = find("faces", "id", path.substring("/qr/".length()));
                byte[] json = face == null ? new byte[0] : qrAnswer(face).getBytes(StandardCharsets.UTF_8);
                reply(exchange, face == null ? 404 : 200, json, "application/json");
            } else {
                reply(exchange, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The face as the scanner reads it after a redirect. */
    private String qrAnswer(JsonObject o) {
        WatchDialBaseInfo f = face(o);
        JsonObject json = new JsonObject();
        json.addProperty("id", f.id);
        json.addProperty("iVerCode", f.iVerCode);
        json.addProperty("sName", f.sName);
        json.addProperty("sPkgName", f.sPkgName);
        json.addProperty("iSize", f.iSize);
        json.addProperty("sDownloadUrl", f.sDownloadUrl);
        json.addProperty("sIconUrl", f.sIconUrl);
        json.addProperty("minRomVer", f.sRomMinVer);
        json.addProperty("maxRomVer", f.sRomMaxVer);
        return json.toString();
    }

    private byte[] packageFile(String name) {
        for (String kind : new String[] {"apps", "faces"}) {
            for (JsonObject o : list(kind)) {
                PackageFile file = packageOf(o, "apps".equals(kind) ? "app" : "face");
                if (fileUrl(file).endsWith("/" + name)) {
                    return file.toBytes();
                }
                if (o.has("phone")) {
                    PackageFile phone = packageOf(o.getAsJsonObject("phone"), "phone");
                    if (fileUrl(phone).endsWith("/" + name)) {
                        return phone.toBytes();
                    }
                }
            }
        }
        return null;
    }

    private byte[] wup(byte[] body) {
        UniPacket request = new UniPacket();
        request.decode(body);
        UniPacket response = new UniPacket();
        response.setServantName(request.getServantName());
        response.setFuncName(request.getFuncName());
        response.setRequestId(request.getRequestId());
        // The servant's return value ("") is 0 once a function ran; its answer's iRet has the result.
        JceStruct rsp;
        int ret = OK;
        switch (request.getFuncName()) {
            case "getWatchList":
                rsp = getWatchList(request.getByClass("stReq", new GetWatchListReq()));
                break;
            case "getWatchDetail":
                rsp = getWatchDetail(request.getByClass("stReq", new GetWatchDetailReq()));
                break;
            case "getWatchDetailByPkgName":
                rsp = getWatchDetailByPkgName(
                        request.getByClass("stReq", new GetWatchDetailByPkgNameReq()));
                break;
            case "getPkgInfoBatch":
                rsp = getPkgInfoBatch(request.getByClass("stReq", new GetPkgInfoBatchReq()));
                break;
            case "getDefaultWatchDialICON":
                rsp = getDefaultWatchDialICON(
                        request.getByClass("stReq", new GetDefaultWatchDialICONReq()));
                break;
            case "reportUserAction":
                rsp = reportUserAction(request.getByClass("stReq", new ReportUserActionReq()));
                break;
            case "GetOperationMsg":
                rsp = getOperationMsg(request.getByClass("stReq", new GetOperationMsgReq()));
                break;
            default:
                rsp = null;
                ret = SYS;
                break;
        }
        response.put("", ret);
        if (rsp != null) {
            response.put("stRsp", rsp);
        }
        return response.encode();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
