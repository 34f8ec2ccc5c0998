/*
 * Stand-in for the host's utilities: dates.
 */
package com.tencent.tws.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Now moved by the given number of days, in milliseconds. */
    public static long getCalculatedDate(int days) {
        return System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
    }

    public static String getTimeDayString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
