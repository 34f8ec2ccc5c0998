/*
 * Stand-in for the host's log (tws.component.log): writes to Android's log.
 */
package tws.component.log;

import android.util.Log;

public final class TwsLog {
    private TwsLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
