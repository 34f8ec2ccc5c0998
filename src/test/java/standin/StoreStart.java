/*
 * The start: boots the plug-in under Robolectric as Android would (StoreApplication from the
 * manifest), with the stand-ins playing host, watch and market server, opens the screen named by
 * -Dscreen (an activity's simple name, or StoreFragment in a plain host activity) with the extras
 * of -Dextras (key=value,...), lets it load and writes what it shows to target/<screen>.png and
 * target/<screen>.txt (the view tree with its texts), and what the stand-in watch holds to
 * target/watch.txt. The scanner (CaptureActivity) gets its preview surface, and its camera sees
 * the image file of -Dqr.image. Without a screen it starts the application alone and writes
 * target/StoreApplication.txt.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.fragments.StoreFragment;
import com.alvalin.tws.phoneside.store.qrscan.CaptureActivity;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.TwsMsg;

import TRom.GetOperationMsgReq;
import TRom.OperationMsgRspForWatch;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs as a JUnit test under Robolectric. Native graphics mode makes root.draw paint real pixels
 * into the PNG. The qualifiers fix the device at 360x640 dp with hdpi density, which is 1.5 pixels
 * per dp, so the screen is 540x960 pixels and the sizes in the .txt dump use that scale.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StoreStart {

    /** The host's plain activity holding the store tab page, as the host's home screen does. */
    public static class HostActivity extends TwsFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout page = new FrameLayout(this);
            // The frame needs an id because the transaction below places the fragment by container
            // id; generateViewId gives an id with no resource name, so dump prints no #name for
            // this frame.
            page.setId(View.generateViewId());
            setContentView(page);
            StoreFragment fragment = new StoreFragment();
            // The int extra tab reaches the fragment before it is attached. It is 0 when the extra
            // is absent or arrived as text, because getIntExtra returns the default for an extra
            // of another type: tab=2 in store.extras gives 2, but tab=two gives 0.
            fragment.acceptExtras(getIntent().getIntExtra("tab", 0));
            // commit only queues the add, so the fragment's view does not exist yet on return; it
            // is built when the queued transaction runs later on the main thread.
            getSupportFragmentManager().beginTransaction().add(page.getId(), fragment).commit();
        }
    }

    /**
     * store.screen picks one of two modes. Empty starts only the application and writes
     * StoreApplication.txt and watch.txt. Any other value builds one activity from an intent,
     * waits, draws it to <screen>.png, dumps its views to <screen>.txt and writes watch.txt.
     */
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("store.screen", "");
        Watch watch = Stage.up();
        // Boolean.getBoolean is true only when the property is the text true, in any case; the
        // request goes out before any screen is built and carries watch.md5, which is empty when
        // unset.
        if (Boolean.getBoolean("watch.opermsg")) {
            watch.send(9200, new GetOperationMsgReq(null, System.getProperty("watch.md5", "")));
        }
        if (screen.isEmpty()) {
            // Long.getLong falls back to 3000 when store.wait is unset or not a number; the screen
            // mode below uses the same wait.
            Stage.settle(Long.getLong("store.wait", 3000));
            write("StoreApplication.txt", "started: " + RuntimeEnvironment.getApplication().getClass().getName()
                    + "\nwatch: " + DevMgr.getInstance().connectedDev().getDevId() + "\n");
            writeWatch(watch);
            return;
        }
        // StoreFragment is not an activity, so it is shown inside HostActivity; any other name
        // must match an activity in the manifest, or activity() throws.
        Class<? extends Activity> type = "StoreFragment".equals(screen) ? HostActivity.class : activity(screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // store.extras is split on commas into key=value pairs, so tab=2,from=home gives an int
        // extra tab of 2 and a string extra from of home. A pair without '=' is skipped, and so is
        // the single empty pair that an unset property yields. The limit 2 keeps later '=' signs
        // in the value, so q=a=b gives q the string a=b.
        for (String pair : System.getProperty("store.extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                try {
                    // Only values that parse as an int become int extras; 2147483648 overflows
                    // int, falls to the catch and is put as a string.
                    intent.putExtra(kv[0].trim(), Integer.parseInt(kv[1].trim()));
                } catch (NumberFormatException e) {
                    intent.putExtra(kv[0].trim(), kv[1].trim());
                }
            }
        }
        // setup() takes the activity through create, start, resume and visible, so its window is
        // attached before the waits below.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (activity instanceof CaptureActivity) {
            // The short wait comes first, so work the activity queued while starting has run
            // before its surface callbacks are collected. Robolectric never creates a real
            // surface, so surfaceCreated is called by hand on each registered callback.
            Stage.settle(200);
            SurfaceView preview = activity.findViewById(R.id.capture_preview);
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder());
            }
            String image = System.getProperty("qr.image", "");
            if (!image.isEmpty()) {
                CameraFeed.showImage((CaptureActivity) activity, new File(image));
            }
        }
        Stage.settle(Long.getLong("store.wait", 3000));
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a width or height of 0, so the decor view must already be laid
        // out at this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is fully transparent; filling it white first keeps areas that no
        // view paints from showing as transparent in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // target is resolved against the working directory and must already exist, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target", screen + ".png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        write(screen + ".txt", tree.toString());
        writeWatch(watch);
    }

    /** What the stand-in watch holds, and the operation messages (9201) it received. */
    private static void writeWatch(Watch watch) throws IOException {
        // The output has apps: and faces: sections with one "package versionCode" line each, then
        // every received command on one line, then one line for each 9201 message decoded from its
        // body.
        StringBuilder held = new StringBuilder("apps:\n");
        watch.installedApps().forEach(a -> held.append("  ").append(a.packageName).append(' ').append(a.versionCode).append('\n'));
        held.append("faces:\n");
        watch.installedFaces().forEach(f -> held.append("  ").append(f.packageName).append(' ').append(f.versionCode)
                .append(f.packageName.equals(watch.faceInUse()) ? " (in use)" : "").append('\n'));
        held.append("commands received:");
        watch.received().forEach(m -> held.append(' ').append(m.cmd()));
        held.append('\n');
        // This second pass over the same messages decodes only the 9201 ones; the others appear
        // only in the commands line above.
        for (TwsMsg msg : watch.received()) {
            if (msg.cmd() == 9201) {
                OperationMsgRspForWatch rsp = new OperationMsgRspForWatch();
                // readFrom fills rsp from the message body read as UTF-8. When the inner rsp is
                // missing, the line says iRet none and leaves out md5 and titles; a null vMsgList
                // adds no titles.
                rsp.readFrom(msg.getInputStreamUTF8());
                held.append("9201: iRet ").append(rsp.rsp == null ? "none" : rsp.rsp.iRet);
                if (rsp.rsp != null) {
                    held.append(", md5 ").append(rsp.rsp.sMd5);
                    if (rsp.rsp.vMsgList != null) {
                        rsp.rsp.vMsgList.forEach(m -> held.append(", \"").append(m.sTtitle).append('"'));
                    }
                }
                // A null result means the watch holds no file of that name; otherwise the file's
                // byte count is printed.
                byte[] icons = watch.file(rsp.iconInfosUrl);
                held.append(", icon file ").append(rsp.iconInfosUrl).append(icons == null ? " (not on the watch)"
                        : " (" + icons.length + " bytes)").append('\n');
            }
        }
        write("watch.txt", held.toString());
    }

    /**
     * Looks through the manifest's activities for a name ending in a dot and the simple name, so
     * CaptureActivity matches ...qrscan.CaptureActivity but not XCaptureActivity. If two
     * activities share a simple name, the first listed wins. Class.forName throws if that class
     * can't be loaded, and no match at all throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(String simpleName) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return (Class<? extends Activity>) Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no activity " + simpleName + " in the manifest");
    }

    /**
     * Writes one line per visible view, indented two spaces per level. A view that is INVISIBLE or
     * GONE is left out together with all its children, even visible ones. Each line holds the
     * class, the #resource name if there is one, the text if it is not empty, and the size in
     * pixels.
     */
    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids made at run time, such as HostActivity's
            // generateViewId frame; that line then simply has no #name.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id without a name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * Writes the text as UTF-8 into target, replacing any file of that name; target must already
     * exist.
     */
    private static void write(String name, String text) throws IOException {
        Files.write(new File("target", name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
