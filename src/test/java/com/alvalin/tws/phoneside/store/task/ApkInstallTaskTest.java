/*
 * Checks the path of a companion phone app. The Weather detail page (id 1) is opened and its
 * action button pressed. The test then waits for an ACTION_VIEW intent typed as an APK to be
 * started and for a task row of type 3 for com.example.phone.weather. A PACKAGE_ADDED broadcast
 * for that package must then make queryTask return null for the same row.
 */
package com.alvalin.tws.phoneside.store.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.views.AppDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Stage;

/** The companion phone app: downloaded with its watch app, handed to the system installer, done when added. */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallTaskTest {

    @Test
    public void thePhoneAppReachesTheInstallerAndIsDoneWhenAdded() throws Exception {
        Stage.up();
        Application app = RuntimeEnvironment.getApplication();
        Intent weather = new Intent(app, AppDetailActivity.class).putExtra("INTENT_TAG_ID", 1);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, weather).setup().get();
        TextView name = detail.findViewById(R.id.store_detail_name_text_view);
        waitFor(() -> "Weather".contentEquals(name.getText()));
        detail.findViewById(R.id.store_detail_action_button).performClick();

        Intent[] installer = new Intent[1];
        // The one-element array lets the lambda hand the started intent out of waitFor.
        // getNextStartedActivity removes each intent it returns, so the loop keeps polling until
        // one has been started.
        waitFor(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        waitFor(() -> StoreTaskDataProviderManager2.queryTask(app, 3, "com.example.phone.weather") != null);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.phone.weather")));
        waitFor(() -> StoreTaskDataProviderManager2.queryTask(app, 3, "com.example.phone.weather") == null);
    }
}
