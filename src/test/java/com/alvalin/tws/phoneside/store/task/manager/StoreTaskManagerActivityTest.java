/*
 * Drives the task manager list through pause, continue and delete, with the market holding
 * downloads so the tasks stay open. Two downloads, the Sport face (103) and Calculator (3), are
 * started from their detail pages. Row order is not fixed, so the Calculator row is found from the
 * first task's name and the face row is the other. Both rows are paused by their buttons.
 * Calculator is continued after downloads are released and must reach the watch. A reopened
 * manager, left with only Sport, then deletes it through the action mode reached by a long press.
 */
package com.alvalin.tws.phoneside.store.task.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.views.AppDetailActivity;
import com.alvalin.tws.phoneside.store.views.WatchFaceDetailActivity;
import com.tencent.tws.assistant.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.MarketServer;
import standin.Stage;
import standin.Watch;

/** The task manager: a task listed, paused and continued; a task deleted through delete mode. */
@RunWith(RobolectricTestRunner.class)
public class StoreTaskManagerActivityTest {

    /**
     * Opens the given detail screen by catalog id, waits for its name so the button acts on a
     * loaded item, then presses the action button.
     */
    private static void download(Class<? extends android.app.Activity> screen, int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("INTENT_TAG_ID", id);
        android.app.Activity detail = Robolectric.buildActivity(screen, intent).setup().get();
        TextView title = detail.findViewById(R.id.store_detail_name_text_view);
        waitFor(() -> name.contentEquals(title.getText()));
        detail.findViewById(R.id.store_detail_action_button).performClick();
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.store_task_status)).getText().toString();
    }

    /**
     * Counts only task rows. When headers are added, the adapter's count includes header and
     * footer views, so these are subtracted: one header, no footer and an adapter count of 3 give
     * 2 tasks.
     */
    private static int tasks(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void listsPausesContinuesAndDeletesTasks() throws Exception {
        Watch watch = Stage.up();
        MarketServer market = Stage.market();
        market.holdDownloads(true);
        download(WatchFaceDetailActivity.class, 103, "Sport");
        download(AppDetailActivity.class, 3, "Calculator");
        StoreTaskManagerActivity manager = Robolectric.buildActivity(StoreTaskManagerActivity.class).setup().get();
        ListView list = manager.findViewById(R.id.store_task_listview);
        waitFor(() -> tasks(list) == 2);
        // Calculator sits at offset 0 if it is the first task after the headers, otherwise at 1.
        // For example, with one header and Sport first, calculator is 2. getChildAt takes the same
        // index, which holds while the list is unscrolled and every row is on screen.
        int calculator = list.getHeaderViewsCount() + ("Calculator".equals(((StoreData) list.getItemAtPosition(
                list.getHeaderViewsCount())).getName()) ? 0 : 1);
        View row = list.getChildAt(calculator);
        assertEquals("Calculator", ((TextView) row.findViewById(R.id.store_task_name)).getText().toString());

        row.findViewById(R.id.store_task_update_button).performClick();
        String paused = manager.getString(R.string.store_task_manager_item_download_pause);
        waitFor(() -> paused.equals(status(list.getChildAt(calculator))));
        // The face row is the other of the two task positions: right after Calculator when
        // Calculator is first, else the first task position.
        int face = calculator == list.getHeaderViewsCount() ? calculator + 1 : list.getHeaderViewsCount();
        list.getChildAt(face).findViewById(R.id.store_task_update_button).performClick();
        waitFor(() -> paused.equals(status(list.getChildAt(face))));

        // Downloads are released before the click, so the continued Calculator download can finish
        // and install on the watch.
        market.holdDownloads(false);
        list.getChildAt(calculator).findViewById(R.id.store_task_update_button).performClick();
        waitFor(() -> watch.installedApps().stream().anyMatch(a -> a.packageName.equals("com.example.watch.calculator")));

        // A new manager reads the tasks again. Once Calculator has installed, only Sport should be
        // listed, as the wait for one task checks.
        StoreTaskManagerActivity reopened = Robolectric.buildActivity(StoreTaskManagerActivity.class).setup().get();
        ListView sport = reopened.findViewById(R.id.store_task_listview);
        waitFor(() -> tasks(sport) == 1);
        int position = sport.getHeaderViewsCount();
        sport.getOnItemLongClickListener().onItemLongClick(sport, sport.getChildAt(position), position, 0);
        // The action mode is read from the private field mActionMode, because the test needs its
        // menu to check and invoke the first item.
        Field field = StoreTaskManagerActivity.class.getDeclaredField("mActionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(reopened);
        // Sport goes on from its detail page while checked here; unchecked again, nothing is left to delete.
        market.holdDownloads(true);
        download(WatchFaceDetailActivity.class, 103, "Sport");
        // status / 10 == 1 accepts 10 to 19, and 13 is excluded. For example, 11 ends the wait,
        // while 13 and 21 do not.
        waitFor(() -> ((StoreData) sport.getItemAtPosition(position)).getStatus() / 10 == 1
                && ((StoreData) sport.getItemAtPosition(position)).getStatus() != 13);
        Stage.settle(200);
        sport.performItemClick(sport.getChildAt(position), position, 0);
        // After one item click has checked the row, the first menu item must be disabled.
        assertFalse(mode.getMenu().getItem(0).isEnabled());
        sport.performItemClick(sport.getChildAt(position), position, 0);
        // The first menu item is invoked by its id and the confirm dialog's bottom button 0 is
        // pressed. The list must then reach zero tasks.
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getBottomButton(0).performClick();
        waitFor(() -> tasks(sport) == 0);
    }
}
