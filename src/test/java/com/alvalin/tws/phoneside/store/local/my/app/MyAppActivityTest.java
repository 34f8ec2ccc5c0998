/*
 * Runs MyAppActivity with the Stage's watch connected. The list shows Weather and Timer but not
 * Settings, and only Weather is marked as having an update. A successful uninstall through
 * long-press delete mode removes the row, removes the app from the watch and sends an
 * uninstall-success broadcast. With the watch refusing deletes, a failure toast appears, the row
 * stays and no broadcast is sent.
 */
package com.alvalin.tws.phoneside.store.local.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.view.ActionMode;
import android.widget.ListView;

import com.alvalin.tws.phoneside.store.R;
import com.tencent.tws.assistant.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.Stage;
import standin.Watch;

/** My apps: the watch's apps with the market's update marks; uninstalls through delete mode. */
@RunWith(RobolectricTestRunner.class)
public class MyAppActivityTest {

    /**
     * Searches from position 1, as uninstall does. It returns null when no row has the name, which
     * the test uses to see that a row is gone.
     */
    private static AppEntity2 row(ListView list, String name) {
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            AppEntity2 app = (AppEntity2) list.getItemAtPosition(i);
            if (app != null && name.equals(app.getName())) {
                return app;
            }
        }
        return null;
    }

    /**
     * Long-presses the app's row to enter delete mode, runs the mode's first menu item, then
     * confirms with the dialog's first bottom button. The name must be in the list, or the search
     * loop runs off its end.
     */
    private static void uninstall(MyAppActivity activity, ListView list, String name) throws Exception {
        int position = 1;
        while (!name.equals(((AppEntity2) list.getItemAtPosition(position)).getName())) {
            position++;
        }
        int at = position;
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(at), at, 0);
        // The action mode is held only in a private field, so reflection reads it to reach the
        // mode's menu.
        Field field = MyAppActivity.class.getDeclaredField("mActionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(activity);
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getBottomButton(0).performClick();
    }

    /**
     * Looks through every broadcast the application has sent for the uninstall-success action
     * carrying this package name.
     */
    private static boolean uninstallBroadcast(String pkg) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch((Intent i) ->
                "com.alvalin.uninstall.success".equals(i.getAction()) && pkg.equals(i.getStringExtra("package_name")));
    }

    @Test
    public void listsTheWatchsAppsMarksUpdatesAndUninstalls() throws Exception {
        Watch watch = Stage.up();
        MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_app_listview);
        waitFor(() -> row(list, "Weather") != null && row(list, "Timer") != null);
        assertEquals(null, row(list, "Settings"));
        // Update marks can arrive after the rows, so the mark is awaited on its own.
        waitFor(() -> row(list, "Weather").isHaveUpdate());
        assertFalse(row(list, "Timer").isHaveUpdate());

        uninstall(activity, list, "Timer");
        waitFor(() -> row(list, "Timer") == null);
        assertTrue(watch.installedApps().stream().noneMatch(a -> a.packageName.equals("com.example.watch.timer")));
        assertTrue(uninstallBroadcast("com.example.watch.timer"));

        // From here the watch refuses deletes, so uninstalling Weather must leave its row in place
        // and send no broadcast.
        watch.setRefusingDeletes(true);
        uninstall(activity, list, "Weather");
        String failed = activity.getString(R.string.delete_failed);
        // Only the start of the toast is matched, so extra text after the failure message is
        // allowed. String.valueOf turns a missing toast into "null" instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(failed));
        assertTrue(row(list, "Weather") != null);
        assertFalse(uninstallBroadcast("com.example.watch.weather"));
    }
}
