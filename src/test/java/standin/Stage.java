/*
 * The stage of the start and the tests: the market server replacement on a loopback port (the
 * setting wup.server points at it; when it is given, at the market of that URL) and a stand-in
 * watch connected to the plug-in.
 */
package standin;

import com.tencent.tws.framework.common.DevMgr;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public final class Stage {
    /**
     * Created once per process by market() and reused by every later call.
     */
    private static MarketServer market;
    /** A market named on the command line (-Dwup.server), which the start uses instead of its own. */
    private static final String EXTERNAL_MARKET = System.getProperty("wup.server");

    private Stage() {
    }

    /** The market server in this process, started on first use. */
    public static synchronized MarketServer market() throws IOException {
        // The server starts only once, but wup.server is set on every call, since marketWith and
        // marketDown may have pointed it elsewhere in between.
        if (market == null) {
            market = MarketServer.start();
        }
        System.setProperty("wup.server", market.url());
        return market;
    }

    /**
     * Starts the market and connects a stand-in watch (settings standin.watch.*), which it
     * returns, holding a few apps and faces: the Weather app and the Classic face at versions
     * older than the catalog's, a system app, and the watch's own face in use. The phone's
     * speaker plays any sound as 200 ms long and its storage has room.
     */
    public static Watch up() throws IOException {
        // When -Dwup.server is given, no local market is started and the setting stays on that
        // URL.
        if (EXTERNAL_MARKET == null) {
            market();
        } else {
            System.setProperty("wup.server", EXTERNAL_MARKET);
        }
        if (Boolean.getBoolean("store.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // Every media source reports a 200 ms duration and no preparation delay, so sounds
        // complete quickly under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The phone's storage: 4 GB free.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(),
                1 << 20, 1 << 20, 1 << 20);
        Watch watch = new Watch();
        watch.addApp(new Watch.App("com.example.watch.weather", "Weather", 2, false, "market"));
        watch.addApp(new Watch.App("com.example.watch.timer", "Timer", 1, false, "market"));
        watch.addApp(new Watch.App("com.tws.settings", "Settings", 1, true, "system"));
        watch.addFace(new Watch.Face("com.tws.face.default", "Default", 1, true), true);
        watch.addFace(new Watch.Face("com.example.face.classic", "Classic", 1, false), false);
        // The watch is connected only after its apps and faces are added, so it already holds them
        // when DevMgr receives it.
        DevMgr.getInstance().connect(RuntimeEnvironment.getApplication(), watch);
        return watch;
    }

    /**
     * Runs the main looper (and lets the stand-ins' threads run) until done, 10 s at most; the
     * plug-in's clock runs faster, 100 ms for each 20 ms, so its timers (10 s at most) fire.
     */
    public static void waitFor(BooleanSupplier done) {
        // The 10 s deadline is wall-clock time. Each pass advances the looper 100 ms and sleeps 20
        // ms, so up to about 50 s of looper time can run before the timeout. A condition that is
        // already true returns at once, without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // A plain AssertionError makes a timeout fail the test like any failed assertion.
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a market with a catalog of n apps (ids 1..n) and n faces (ids 101..), and points wup.server at it. */
    public static MarketServer marketWith(int n) throws IOException {
        // App i gets package com.example.app{i}, name App {i} and version 1, and face i gets id
        // 100 + i. With n = 2, this yields apps 1 and 2 and faces 101 and 102.
        JsonObject catalog = new JsonObject();
        JsonArray apps = new JsonArray();
        JsonArray faces = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject app = new JsonObject();
            app.addProperty("id", i);
            app.addProperty("name", "App " + i);
            app.addProperty("package", "com.example.app" + i);
            app.addProperty("version", 1);
            apps.add(app);
            JsonObject face = new JsonObject();
            face.addProperty("id", 100 + i);
            face.addProperty("name", "Face " + i);
            face.addProperty("package", "com.example.face" + i);
            face.addProperty("version", 1);
            faces.add(face);
        }
        catalog.add("apps", apps);
        catalog.add("faces", faces);
        // This server is not kept in the market field, so each call starts another and the caller
        // stops it, as StoreTaskErrorsTest does.
        MarketServer server = new MarketServer(0, catalog);
        System.setProperty("wup.server", server.url());
        return server;
    }

    /** Points wup.server at a loopback port where nothing answers. */
    public static void marketDown() throws IOException {
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves
        // nothing listening there, so requests to that URL find no server.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("wup.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Lets the main thread and the stand-ins' threads work for a while. */
    public static void settle(long millis) throws InterruptedException {
        // Unlike waitFor, each pass sleeps 50 ms and then advances the looper 50 ms, so looper
        // time keeps pace with wall time; settle(200) makes about four passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
