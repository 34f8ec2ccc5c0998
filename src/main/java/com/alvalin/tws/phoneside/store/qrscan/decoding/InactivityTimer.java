/*
 * Keeps a single delayed finish of the activity posted on the main looper. The constructor posts
 * it, and each onActivity cancels and reposts it, so the five minutes count from the latest call.
 * shutdown cancels it, so the activity is no longer finished later.
 */
package com.alvalin.tws.phoneside.store.qrscan.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanner after five minutes without a scan, so the camera is not left on.
 */
public final class InactivityTimer {
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        finish = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    /** A scan happened: the five minutes start again. */
    public void onActivity() {
        // Removing first keeps at most one pending finish, so the timer restarts rather than
        // adding a second deadline.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
