/*
 * Drives WatchfaceStoreActivity against the Stage's market in three scenarios, each with its own
 * activity. The first pages a 15-face catalog in a grid under a banner row. The second uses the
 * default catalog, where a banner tap opens a face's detail. The third has the market down. The
 * market is set before each activity is built.
 */
package com.alvalin.tws.phoneside.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.widget.GridView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.views.MultiUIStatesView;
import com.alvalin.tws.phoneside.store.views.WatchFaceDetailActivity;
import com.alvalin.tws.phoneside.store.views.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Stage;

/** WatchfaceStoreActivity: the grid of the market's faces under the banner, paging, banner taps, errors. */
@RunWith(RobolectricTestRunner.class)
public class WatchfaceStoreActivityTest {

    /** The faces in the grid: every item that is not a header or footer row. */
    private static int faces(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getItemAtPosition(i) != null) {
                n++;
            }
        }
        return n;
    }

    /** The market's faces page by page; a banner tap opens its face; a market that does not answer. */
    @Test
    public void listsPagesOpensBannersAndShowsErrors() throws Exception {
        Stage.up();
        Stage.marketWith(15);
        WatchfaceStoreActivity paged = Robolectric.buildActivity(WatchfaceStoreActivity.class).setup().get();
        GridView grid = paged.findViewById(R.id.footer_header_gridview);
        // The first page is 12 of the 15 faces.
        waitFor(() -> faces(grid) == 12);
        // The banner row takes the first two cells of the two-column grid.
        assertEquals("Face 1", ((WatchfaceInfo2) grid.getItemAtPosition(2)).getName());
        // Selecting the adapter's last cell reaches the end of the grid and brings the next page,
        // the last 3 faces.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        waitFor(() -> faces(grid) == 15);

        // Switches the market to its default catalog, the one that carries banners.
        Stage.market();
        WatchfaceStoreActivity withBanners = Robolectric.buildActivity(WatchfaceStoreActivity.class).setup().get();
        MultiUIStatesView loaded = withBanners.findViewById(R.id.multi_states_view);
        waitFor(() -> loaded.getViewState() == 0);
        GridView bannerGrid = withBanners.findViewById(R.id.footer_header_gridview);
        // The banner is the first child of the grid's first child, the header row that spans two
        // cells.
        Banner banner = (Banner) ((android.view.ViewGroup) bannerGrid.getChildAt(0)).getChildAt(0);
        // The click is repeated inside the wait because the banner may not have its data yet. The
        // wait ends on the first click that starts an activity.
        waitFor(() -> {
            banner.performClick();
            return shadowOf(withBanners).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity removes the intent that peekNextStartedActivity only looked at.
        Intent detail = shadowOf(withBanners).getNextStartedActivity();
        assertEquals(WatchFaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The banner shown (it moves on every few seconds) is one of the catalog's: faces 101 and 103.
        int id = detail.getIntExtra("INTENT_TAG_ID", 0);
        assertTrue(String.valueOf(id), id == 101 || id == 103);

        Stage.marketDown();
        WatchfaceStoreActivity down = Robolectric.buildActivity(WatchfaceStoreActivity.class).setup().get();
        MultiUIStatesView states = down.findViewById(R.id.multi_states_view);
        // State 1 is the view for a market that does not answer, as in the app store test.
        waitFor(() -> states.getViewState() == 1);
    }
}
