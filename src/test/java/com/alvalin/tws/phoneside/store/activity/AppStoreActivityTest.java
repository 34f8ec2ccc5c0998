/*
 * Drives AppStoreActivity through Robolectric against the Stage's market in three scenarios, each
 * with a fresh activity. The first pages through a 15-app catalog. The second has the market down,
 * then retries with 3 apps. The third has no active network. The market is set before each
 * activity is built, since each activity loads during setup.
 */
package com.alvalin.tws.phoneside.store.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.views.MultiUIStatesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Stage;

/** AppStoreActivity as a user opens it: the market's apps, paging, and the error and offline views. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreActivityTest {

    /**
     * The adapter also counts footer rows, so they are subtracted to leave only app rows. For
     * example, 13 adapter items with one footer give 12 apps.
     */
    private static int apps(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The market's apps page by page; a market that does not answer, then retry; offline. */
    @Test
    public void listsPagesRetriesAndShowsOffline() throws Exception {
        Stage.up();
        Stage.marketWith(15);
        AppStoreActivity paged = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        ListView list = paged.findViewById(R.id.footer_header_listview);
        // The first page holds 12 of the 15 apps.
        waitFor(() -> apps(list) == 12);
        assertEquals("App 1", ((StoreAppDetailInfo2) list.getItemAtPosition(0)).getName());
        // Selecting the last loaded row, index 11, makes the list ask for the next page, which
        // brings the remaining 3.
        list.setSelection(11);
        waitFor(() -> apps(list) == 15);
        assertEquals("App 15", ((StoreAppDetailInfo2) list.getItemAtPosition(14)).getName());
        // Selecting past the 15th app, when none are left, shows the footer with the no-more-apps
        // text.
        list.setSelection(15);
        waitFor(() -> paged.findViewById(R.id.load_more_footer_text_view).isShown());
        assertEquals(paged.getString(R.string.store_home_load_more_no_more_app),
                ((TextView) paged.findViewById(R.id.load_more_footer_text_view)).getText().toString());

        Stage.marketDown();
        AppStoreActivity failing = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        MultiUIStatesView states = failing.findViewById(R.id.multi_states_view);
        // State 1 is the view shown while the market does not answer. State 0, awaited after the
        // retry, is the loaded list.
        waitFor(() -> states.getViewState() == 1);
        // The market is given apps again before the retry button is pressed, so the retry has
        // something to load.
        Stage.marketWith(3);
        failing.findViewById(R.id.store_network_erro_retry_btn).performClick();
        ListView retried = failing.findViewById(R.id.footer_header_listview);
        waitFor(() -> states.getViewState() == 0 && apps(retried) == 3);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next activity finds no connection during setup. So state 4
        // and the network exception view are checked at once, without waitFor.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppStoreActivity offline = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        assertEquals(4, ((MultiUIStatesView) offline.findViewById(R.id.multi_states_view)).getViewState());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.network_exception_id).getVisibility());
    }
}
