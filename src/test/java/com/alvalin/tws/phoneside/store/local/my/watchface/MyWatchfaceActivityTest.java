/*
 * Runs MyWatchfaceActivity against the Stage's watch with 23 added faces, enough that the grid
 * scrolls. It covers the face in use, switching by tap, update marks, deleting through delete mode
 * and a refused delete. It also covers a switch the watch never answers, a face switched while
 * disconnected, and a checked face scrolled out of view that must not be deleted once the mode is
 * left. Helpers look faces up by name each time, since positions shift as faces are switched,
 * deleted and reordered.
 */
package com.alvalin.tws.phoneside.store.local.my.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Stage.waitFor;

import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.proto.WatchfaceReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.Stage;
import standin.Watch;

/** My watch faces: the watch's faces with the one in use, switching, update marks, delete mode. */
@RunWith(RobolectricTestRunner.class)
public class MyWatchfaceActivityTest {

    /**
     * Linear search of the adapter that returns -1 when the name is absent; face turns that into
     * null.
     */
    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            WatchfaceEntity2 face = (WatchfaceEntity2) grid.getItemAtPosition(i);
            if (face != null && name.equals(face.getName())) {
                return i;
            }
        }
        return -1;
    }

    private static WatchfaceEntity2 face(GridView grid, String name) {
        int at = position(grid, name);
        return at < 0 ? null : (WatchfaceEntity2) grid.getItemAtPosition(at);
    }

    /**
     * A grid has child views only for visible positions, so the child index is the position minus
     * the first visible one. The wait lasts until that cell is laid out.
     */
    private static View cell(GridView grid, String name) {
        waitFor(() -> grid.getChildAt(position(grid, name) - grid.getFirstVisiblePosition()) != null);
        return grid.getChildAt(position(grid, name) - grid.getFirstVisiblePosition());
    }

    private static void tap(GridView grid, String name) {
        int at = position(grid, name);
        grid.performItemClick(cell(grid, name), at, at);
    }

    /**
     * Long-presses the first name to enter delete mode and taps the others to check them too. It
     * then runs the mode's first menu item and confirms with the dialog's first button.
     */
    private static void delete(MyWatchfaceActivity activity, GridView grid, String... names) throws Exception {
        int first = position(grid, names[0]);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, names[0]), first, first);
        for (int i = 1; i < names.length; i++) {
            tap(grid, names[i]);
        }
        Field field = MyWatchfaceActivity.class.getDeclaredField("mActionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(activity);
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getBottomButton(0).performClick();
    }

    @Test
    public void listsSwitchesMarksUpdatesAndDeletes() throws Exception {
        Watch watch = Stage.up();
        // The second argument says whether the face is in use; all of these start unused.
        watch.addFace(new Watch.Face("com.example.face.digital", "Digital", 1, false), false);
        watch.addFace(new Watch.Face("com.example.face.sport", "Sport", 4, false), false);
        watch.addFace(new Watch.Face("com.example.face.retro", "Retro", 1, false), false);
        // More faces than the screen shows, after the others by name.
        for (int i = 10; i < 30; i++) {
            watch.addFace(new Watch.Face("com.example.face.zone" + i, "Zone " + i, 1, false), false);
        }
        // Command 53 with WatchfaceReq(2) makes the plug-in ask the watch for its faces again, so
        // the added faces reach the phone.
        watch.send(53, new WatchfaceReq(2));
        MyWatchfaceActivity activity = Robolectric.buildActivity(MyWatchfaceActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.my_watchface_gridview);
        waitFor(() -> face(grid, "Retro") != null && face(grid, "Default") != null);
        assertTrue(face(grid, "Default").isInUse());
        // The update mark comes from the market and may arrive after the list.
        waitFor(() -> face(grid, "Classic").isHaveUpdate());

        tap(grid, "Digital");
        // The watch's face is checked first; the grid's in-use marks are awaited after it.
        waitFor(() -> "com.example.face.digital".equals(watch.faceInUse()));
        waitFor(() -> face(grid, "Digital").isInUse() && !face(grid, "Default").isInUse());

        delete(activity, grid, "Classic", "Sport");
        waitFor(() -> face(grid, "Classic") == null && face(grid, "Sport") == null);
        // 23 left after deleting two means the watch held 25: the 23 added here, plus Default and
        // Classic.
        assertEquals(23, watch.installedFaces().size());

        watch.setRefusingDeletes(true);
        delete(activity, grid, "Retro");
        // Command 46 reaching the watch for the second time in all shows the refused delete was
        // sent. The settle lets the refusal be handled before Retro is checked.
        waitFor(() -> watch.received().stream().filter(m -> m.cmd() == 46).count() == 2);
        Stage.settle(500);
        assertTrue(face(grid, "Retro") != null);

        // With the watch silent, the tapped face must show the switching label, later clear it on
        // its own, and leave Digital in use.
        watch.setAnswering(false);
        tap(grid, "Retro");
        String switching = activity.getString(R.string.my_watchface_switching_watchface);
        // The label is the action button's second child. The next wait looks the cell up again
        // because the grid may rebind its views.
        TextView label = (TextView) ((android.view.ViewGroup) cell(grid, "Retro")
                .findViewById(R.id.my_watch_face_action_button)).getChildAt(1);
        waitFor(() -> switching.contentEquals(label.getText()));
        waitFor(() -> !switching.contentEquals(((TextView) ((android.view.ViewGroup) cell(grid, "Retro")
                .findViewById(R.id.my_watch_face_action_button)).getChildAt(1)).getText()));
        assertEquals("com.example.face.digital", watch.faceInUse());

        // The watch switched its face while away: on the next connect the list shows it in use, first.
        watch.setAnswering(true);
        // Retro is added as in use while disconnected, so only the reconnect can tell the phone.
        // The list must then mark it in use and move it ahead of Digital.
        DevMgr.getInstance().disconnect(RuntimeEnvironment.getApplication());
        watch.addFace(new Watch.Face("com.example.face.retro", "Retro", 1, false), true);
        DevMgr.getInstance().connect(RuntimeEnvironment.getApplication(), watch);
        waitFor(() -> face(grid, "Retro").isInUse() && !face(grid, "Digital").isInUse());
        waitFor(() -> position(grid, "Retro") < position(grid, "Digital"));

        // A face checked further down, then delete mode left while it is out of sight: deleting
        // one face later deletes that face alone.
        watch.setRefusingDeletes(false);
        // Digital is long-pressed to start delete mode, and Zone 29 is scrolled to and checked.
        // The grid then returns to the top, so Zone 29's cell is out of sight when the mode is
        // finished.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, "Digital"), position(grid, "Digital"), 0);
        grid.setSelection(position(grid, "Zone 29"));
        tap(grid, "Zone 29");
        grid.setSelection(0);
        waitFor(() -> grid.getFirstVisiblePosition() == 0);
        Field mode = MyWatchfaceActivity.class.getDeclaredField("mActionMode");
        mode.setAccessible(true);
        ((ActionMode) mode.get(activity)).finish();
        Stage.settle(200);
        // Deleting Digital alone must take exactly one face off the watch; a check left over on
        // Zone 29 would make it two.
        int faces = watch.installedFaces().size();
        delete(activity, grid, "Digital");
        waitFor(() -> face(grid, "Digital") == null);
        Stage.settle(500);
        assertEquals(faces - 1, watch.installedFaces().size());
    }
}
