/*
 * Starts the Stage's host activity with the extra "tab" set to 1 and checks that StoreFragment
 * opens on the "app" tab with its list shown. It then switches to tab 0 and checks that the
 * "watchface" grid appears and the list is hidden. The tab host is found by walking the decor
 * view.
 */
package com.alvalin.tws.phoneside.store.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static standin.Stage.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TwsTabHost;

import com.alvalin.tws.phoneside.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import standin.Stage;
import standin.StoreStart;

/** The host's tab page: StoreFragment shows the tab that the host hands it, and switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    /**
     * Depth-first search that returns the first TwsTabHost found, or null when the tree has none.
     */
    private static TwsTabHost tabHost(View root) {
        if (root instanceof TwsTabHost) {
            return (TwsTabHost) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TwsTabHost found = tabHost(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A view absent from the tree counts as not shown. isShown is also false when any ancestor is
     * hidden, so a view inside an inactive tab counts as not shown.
     */
    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void showsTheTabItWasGivenAndSwitches() throws Exception {
        Stage.up();
        // Tab 1 must be the "app" tab, as the assertion below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreStart.HostActivity.class).putExtra("tab", 1);
        StoreStart.HostActivity host = Robolectric.buildActivity(StoreStart.HostActivity.class, intent).setup().get();
        View root = host.getWindow().getDecorView();
        TwsTabHost tabs = tabHost(root);
        assertNotNull(tabs);
        assertEquals("app", tabs.getCurrentTabTag());
        // The tab's content may arrive after setup, so its list is awaited rather than checked at
        // once.
        waitFor(() -> shown(root, R.id.footer_header_listview));

        tabs.setCurrentTab(0);
        assertEquals("watchface", tabs.getCurrentTabTag());
        // The old tab's list must be hidden as well as the new grid shown.
        waitFor(() -> shown(root, R.id.footer_header_gridview) && !shown(root, R.id.footer_header_listview));
    }
}
