/*
 * Measures and draws the description view from the detail layout with native graphics.
 * description() inflates the whole app_store_detail page and takes its description view, so the
 * view carries the layout's attributes. measure() forces an exact width, lays the view out at its
 * measured size and returns the height. inkedPixels() draws into a bitmap and counts pixels whose
 * alpha is not zero. The test compares heights across text and width changes, checks that a fixed
 * height still draws, and measures a two-pixel width on a separate thread with a deadline.
 */
package com.alvalin.tws.phoneside.store.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

import com.alvalin.tws.phoneside.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The detail page's description: collapsed to its lines for each text and width, drawn at any height and width. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollapsableTextViewTest {

    private static final String LONG = "Large digits, the date and the steps of the day, with a choice of four colours"
            + " for the hands and the background, a second dial for the heart rate, and a third one that"
            + " counts down to the next alarm, the next meeting or the end of a workout.";
    /**
     * An UNSPECIFIED height spec lets the view pick its own height, which is how the collapsed
     * height is observed.
     */
    private static final int WRAP = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    private static CollapsableTextView description(String text) {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.app_store_detail, null);
        CollapsableTextView view = page.findViewById(R.id.store_detail_description_detail_text_view);
        view.setText(text);
        return view;
    }

    private static int measure(CollapsableTextView view, int width, int heightSpec) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.getMeasuredHeight();
    }

    private static int inkedPixels(View view) {
        // The view must have been laid out first, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                inked += Color.alpha(bitmap.getPixel(x, y)) != 0 ? 1 : 0;
            }
        }
        return inked;
    }

    @Test
    public void collapsesForEachTextAndWidthAndDrawsAtAnySize() throws Exception {
        CollapsableTextView view = description(LONG);
        int collapsed = measure(view, 300, WRAP);
        view.setText("Short");
        int oneLine = measure(view, 300, WRAP);
        assertTrue(oneLine < collapsed);
        // A long text after a short one starts collapsed again.
        view.setText(LONG);
        assertEquals(collapsed, measure(view, 300, WRAP));
        // A width that takes the whole text breaks it anew, into one line.
        assertEquals(oneLine, measure(view, 20000, WRAP));

        // A height fixed by the layout still draws the text.
        CollapsableTextView fixed = description(LONG);
        measure(fixed, 300, MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertTrue(inkedPixels(fixed) > 0);

        // Narrower than one character: each character takes a line, and the collapsed last line
        // draws without its text.
        CollapsableTextView narrow = description(LONG);
        // Measuring runs on a daemon thread with a 10-second limit. A measure that never returns
        // then fails the test with a TimeoutException instead of hanging it. The daemon flag keeps
        // such a thread from holding the JVM open.
        ExecutorService measuring = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        measuring.submit(() -> measure(narrow, 2, WRAP)).get(10, TimeUnit.SECONDS);
        // The count is ignored, so drawing at this size fails the test only by throwing.
        inkedPixels(narrow);
    }
}
