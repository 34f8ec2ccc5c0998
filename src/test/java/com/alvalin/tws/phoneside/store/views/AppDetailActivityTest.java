/*
 * Opens AppDetailActivity in two ways and checks what it shows. By catalog id 1 it must load
 * Weather with its developer, version and phone-app status lines. Its action button must then come
 * to read the update string, since the watch holds Weather at version 2 from Stage.up. By package
 * name and version code (com.example.watch.compass at 5) it must load Compass with version 2.0.
 * The name is awaited first because the page fills in asynchronously, and the other fields are
 * asserted once it shows.
 */
package com.alvalin.tws.phoneside.store.views;

import static org.junit.Assert.assertEquals;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Stage;

/** AppDetailActivity opened by id (from the store) and by package and version (from My apps). */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {

    /**
     * Reads a TextView by id and copies its text into a String, so equals compares content rather
     * than CharSequence identity.
     */
    private static String text(AppDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnAppByIdAndByPackageAndVersion() throws Exception {
        Stage.up();
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("INTENT_TAG_ID", 1);
        AppDetailActivity weather = Robolectric.buildActivity(AppDetailActivity.class, byId).setup().get();
        waitFor(() -> text(weather, R.id.store_detail_name_text_view).equals("Weather"));
        assertEquals("Developer: Example Studio", text(weather, R.id.store_detail_developer_text_view));
        assertEquals("Version: 1.3", text(weather, R.id.store_detail_developer_version_text_view));
        assertEquals("Phone app not installed", text(weather, R.id.store_detail_phone_app_status));
        // Once the watch's apps are synced, the older Weather on the watch is offered an update.
        StatusButton action = weather.findViewById(R.id.store_detail_action_button);
        waitFor(() -> weather.getString(R.string.store_update).contentEquals(action.getText()));

        Intent byPackage = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("INTENT_TAG_PKG_NAME", "com.example.watch.compass")
                .putExtra("INTENT_TAG_VERSION_CODE", 5);
        AppDetailActivity compass = Robolectric.buildActivity(AppDetailActivity.class, byPackage).setup().get();
        waitFor(() -> text(compass, R.id.store_detail_name_text_view).equals("Compass"));
        assertEquals("Version: 2.0", text(compass, R.id.store_detail_developer_version_text_view));
    }
}
