/*
 * Inflates the task manager row and sets its status button to progress 50. The button is laid out
 * at 144 by 64 and drawn into a bitmap with native graphics. The test then counts pixels exactly
 * equal to the progress border colour and requires at least one.
 */
package com.alvalin.tws.phoneside.store.views;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

import com.alvalin.tws.phoneside.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A task's button shows its download progress as a stroke in the progress colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusButtonTest {

    @Test
    public void progressShowsAsAStroke() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_store_task_manager_item, null);
        StatusButton button = row.findViewById(R.id.store_task_update_button);
        button.setProgress(50);
        button.measure(MeasureSpec.makeMeasureSpec(144, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(64, MeasureSpec.EXACTLY));
        button.layout(0, 0, 144, 64);
        Bitmap bitmap = Bitmap.createBitmap(144, 64, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // Equality is exact over all ARGB bits, so blended edge pixels do not count; the test
        // passes only if some pixel is drawn fully in this colour.
        int progressColour = RuntimeEnvironment.getApplication().getColor(R.color.status_btn_progress_border_color);
        int stroke = 0;
        for (int x = 0; x < 144; x++) {
            for (int y = 0; y < 64; y++) {
                stroke += bitmap.getPixel(x, y) == progressColour ? 1 : 0;
            }
        }
        assertTrue(stroke > 0);
    }
}
