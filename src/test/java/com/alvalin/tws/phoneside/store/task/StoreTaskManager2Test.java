/*
 * Runs both store-to-watch paths from the detail screens against one market and one watch.
 * Calculator (app id 3) is opened and its button pressed. The test waits until the watch lists
 * com.example.watch.calculator and the market holds a report for it with action type 2 and version
 * code 1. Digital (face id 102) follows through WatchFaceDetailActivity, ending with the face on
 * the watch and a report with action type 1. hasApp scans the watch's installed apps by package
 * name.
 */
package com.alvalin.tws.phoneside.store.task;

import static standin.Stage.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.views.AppDetailActivity;
import com.alvalin.tws.phoneside.store.views.WatchFaceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MarketServer;
import standin.Stage;
import standin.Watch;

/** Download, send to the watch and install, from the detail screens' buttons. */
@RunWith(RobolectricTestRunner.class)
public class StoreTaskManager2Test {

    private static boolean hasApp(Watch watch, String pkg) {
        return watch.installedApps().stream().anyMatch(a -> a.packageName.equals(pkg));
    }

    @Test
    public void anAppAndAFaceReachTheWatchAndTheMarketHearsOfThem() throws Exception {
        Watch watch = Stage.up();
        MarketServer market = Stage.market();
        Intent app = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("INTENT_TAG_ID", 3);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, app).setup().get();
        TextView name = detail.findViewById(R.id.store_detail_name_text_view);
        waitFor(() -> "Calculator".contentEquals(name.getText()));
        // The extra settle gives the page's remaining main-looper work time after the name shows
        // and before the button is pressed.
        Stage.settle(200);
        detail.findViewById(R.id.store_detail_action_button).performClick();
        waitFor(() -> hasApp(watch, "com.example.watch.calculator"));
        // Reports are polled from the market rather than asserted after the install, so both
        // conditions are awaited in turn.
        waitFor(() -> market.reports().stream().anyMatch(r -> r.sPackageName.equals("com.example.watch.calculator")
                && r.eActionType == 2 && r.iVerCode == 1));

        Intent face = new Intent(RuntimeEnvironment.getApplication(), WatchFaceDetailActivity.class)
                .putExtra("INTENT_TAG_ID", 102);
        WatchFaceDetailActivity faceDetail = Robolectric.buildActivity(WatchFaceDetailActivity.class, face).setup().get();
        TextView faceName = faceDetail.findViewById(R.id.store_detail_name_text_view);
        waitFor(() -> "Digital".contentEquals(faceName.getText()));
        faceDetail.findViewById(R.id.store_detail_action_button).performClick();
        waitFor(() -> watch.installedFaces().stream().anyMatch(f -> f.packageName.equals("com.example.face.digital")));
        waitFor(() -> market.reports().stream().anyMatch(r -> r.sPackageName.equals("com.example.face.digital")
                && r.eActionType == 1));
    }
}
