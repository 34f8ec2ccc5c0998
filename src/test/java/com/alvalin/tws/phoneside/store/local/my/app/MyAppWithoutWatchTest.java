/*
 * With no Stage and so no watch, MyAppActivity shows its empty view and a toast saying that apps
 * cannot be fetched while disconnected.
 */
package com.alvalin.tws.phoneside.store.local.my.app;

import static org.junit.Assert.assertEquals;
import static standin.Stage.waitFor;

import android.view.View;

import com.alvalin.tws.phoneside.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My apps with no watch ever connected: the empty view and the toast that says why. */
@RunWith(RobolectricTestRunner.class)
public class MyAppWithoutWatchTest {

    @Test
    public void showsTheEmptyViewAndSaysTheWatchIsNotConnected() {
        MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        String disconnected = activity.getString(R.string.disconnect_cannot_get_app);
        // The toast may appear after setup, so it is awaited. The empty view is then checked once.
        waitFor(() -> disconnected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_app_empty_view).getVisibility());
    }
}
