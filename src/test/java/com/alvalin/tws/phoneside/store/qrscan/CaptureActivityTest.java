/*
 * Drives the QR scanner from start to finish. scanner() builds a CaptureActivity, lets the main
 * looper settle and fires the preview surface's callbacks; CameraFeed.showCode then paints a code
 * into a camera frame. Against one market and watch, the test runs three scans, each on a fresh
 * activity. A JSON redirect to qr/102 must end with com.example.face.digital on the watch. Plain
 * text must raise the info-error toast. A redirect to qr/104 must raise the version-low toast.
 * Each outcome is awaited with waitFor, because the work finishes on later looper turns.
 */
package com.alvalin.tws.phoneside.store.qrscan;

import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvalin.tws.phoneside.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CameraFeed;
import standin.MarketServer;
import standin.Stage;
import standin.Watch;

/** QR install: a face's code ends on the watch; a code that is no face, and a face the watch is too old for. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Opens the scanner and lets the camera start on its preview surface, as the display would. */
    static CaptureActivity scanner() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Stage.settle(200);
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        // Robolectric never creates a real surface, so each registered callback is told by hand
        // that the surface exists. CameraFeed reads the camera from CameraManager, so this step
        // must come before any frame is shown.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return activity;
    }

    @Test
    public void aFacesCodeInstallsItAndOtherCodesAreRefused() throws Exception {
        // The watch gives its system version in the dotted form.
        System.setProperty("standin.watch.tos", "2.0.0");
        // The version property is set before Stage.up(), which builds the watch from the
        // standin.watch.* settings.
        Watch watch = Stage.up();
        MarketServer market = Stage.market();
        CameraFeed.showCode(scanner(), "{\"redirect\":\"" + market.url() + "qr/102\"}");
        waitFor(() -> watch.installedFaces().stream().anyMatch(f -> f.packageName.equals("com.example.face.digital")));

        CaptureActivity notAFace = scanner();
        CameraFeed.showCode(notAFace, "hello");
        // The expected toast text comes from the activity's own resources, so the comparison
        // follows the string resource rather than a literal.
        String infoError = notAFace.getString(R.string.scan_download_info_error);
        waitFor(() -> infoError.equals(ShadowToast.getTextOfLatestToast()));

        CaptureActivity tooNew = scanner();
        CameraFeed.showCode(tooNew, "{\"redirect\":\"" + market.url() + "qr/104\"}");
        String versionLow = tooNew.getString(R.string.scan_download_watch_version_low);
        waitFor(() -> versionLow.equals(ShadowToast.getTextOfLatestToast()));
    }
}
