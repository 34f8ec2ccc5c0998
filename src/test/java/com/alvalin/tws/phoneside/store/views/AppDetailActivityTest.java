package com.alvalin.tws.phoneside.store.views;

import static org.junit.Assert.assertEquals;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.net.Uri;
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
        // Only the companion's own package changes its status, not one that starts with its name.
        weather.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.phone.weather.lite")));
        Stage.settle(200);
        assertEquals("Phone app not installed", text(weather, R.id.store_detail_phone_app_status));
        weather.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.phone.weather")));
        waitFor(() -> text(weather, R.id.store_detail_phone_app_status).equals(weather.getString(R.string.store_app_phone_app_installed)));

        Intent byPackage = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("INTENT_TAG_PKG_NAME", "com.example.watch.compass")
                .putExtra("INTENT_TAG_VERSION_CODE", 5);
        AppDetailActivity compass = Robolectric.buildActivity(AppDetailActivity.class, byPackage).setup().get();
        waitFor(() -> text(compass, R.id.store_detail_name_text_view).equals("Compass"));
        assertEquals("Version: 2.0", text(compass, R.id.store_detail_developer_version_text_view));
    }
}
