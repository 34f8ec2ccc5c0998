/*
 * Opens WatchFaceDetailActivity with face id 103 after Stage.up() and waits until the name view
 * reads Sport. It then checks that the developer line reads Dial Works. The wait comes first
 * because the page fills in asynchronously, so the developer is asserted only after the name has
 * arrived.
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

/** WatchFaceDetailActivity opened with a face's id, as the grid and the banner open it. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceDetailActivityTest {

    @Test
    public void showsTheFaceOfTheId() throws Exception {
        Stage.up();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchFaceDetailActivity.class)
                .putExtra("INTENT_TAG_ID", 103);
        WatchFaceDetailActivity activity = Robolectric.buildActivity(WatchFaceDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.store_detail_name_text_view);
        waitFor(() -> "Sport".contentEquals(name.getText()));
        assertEquals("Dial Works",
                ((TextView) activity.findViewById(R.id.store_detail_developer_text_view)).getText().toString());
    }
}
