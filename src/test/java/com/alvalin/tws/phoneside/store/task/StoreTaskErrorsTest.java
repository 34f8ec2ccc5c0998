/*
 * Covers two failure paths. First, with the watch disconnected through DevMgr, pressing
 * Stopwatch's action must raise the bluetooth-not-connected toast and leave its task at status 22
 * with error type 2. Second, against a two-app market whose server is stopped after App 1's page
 * has loaded, pressing download must post a notification whose text is the download-failed string
 * formatted with the name, and leave the task at status 12. detail() opens a page by catalog id
 * and waits until the name shows, so every click lands on a loaded page.
 */
package com.alvalin.tws.phoneside.store.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.views.AppDetailActivity;
import com.tencent.tws.framework.common.DevMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MarketServer;
import standin.Stage;

/** A download that fails, and an install with the watch gone, each end as the code shows errors. */
@RunWith(RobolectricTestRunner.class)
public class StoreTaskErrorsTest {

    private static AppDetailActivity detail(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("INTENT_TAG_ID", id);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.store_detail_name_text_view);
        waitFor(() -> name.contentEquals(title.getText()));
        return detail;
    }

    @Test
    public void aFailedDownloadNotifiesAndAGoneWatchIsToldByToast() throws Exception {
        Stage.up();
        Application app = RuntimeEnvironment.getApplication();
        DevMgr.getInstance().disconnect(app);
        detail(2, "Stopwatch").findViewById(R.id.store_detail_action_button).performClick();
        String btGone = app.getString(R.string.store_error_bluetooth_not_connected);
        waitFor(() -> btGone.equals(ShadowToast.getTextOfLatestToast()));
        StoreData stopwatch = StoreTaskDataProviderManager2.queryTask(app, 2, "com.example.watch.stopwatch");
        assertEquals(22, stopwatch.getStatus());
        assertEquals(2, stopwatch.getErrorType());

        // The page loads before gone.stop(), so the name still arrives and only the later download
        // finds no server.
        MarketServer gone = Stage.marketWith(2);
        AppDetailActivity app1 = detail(1, "App 1");
        gone.stop();
        app1.findViewById(R.id.store_detail_action_button).performClick();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // EXTRA_TEXT goes through String.valueOf, so a notification without text reads as "null"
        // and simply does not match.
        String failed = String.format(app.getString(R.string.store_error_download_failed), "App 1");
        waitFor(() -> shadowOf(nm).getAllNotifications().stream().anyMatch(
                (Notification n) -> failed.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        assertEquals(12, StoreTaskDataProviderManager2.queryTask(app, 2, "com.example.app1").getStatus());
    }
}
