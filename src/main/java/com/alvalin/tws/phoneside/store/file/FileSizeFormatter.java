package com.alvalin.tws.phoneside.store.file;

import java.util.Locale;

public final class FileSizeFormatter {
	public static String formatFileSize(long size, boolean si) {
        int unit = 1024;
        // Any size below 1024 bytes, negatives included, prints as raw bytes.
        if (size < unit)
            return size + " B";
        // Both forms divide by 1024; si only drops the "i". Example: 1536 gives exp 1, f 1.5,
        // "1.50KiB".
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp - 1)
                + (si ? "" : "i");
        float f = (float) (size / Math.pow(unit, exp));

        /*
         * Fewer decimals as the value grows: two below 10, one below 100, none above.
         */
        String formatString = "%.1f%sB";
        if (f < 10) {
            formatString = "%.2f%sB";
        } else if (f >= 100) {
            formatString = "%.0f%sB";
        }
        return String.format(Locale.getDefault(), formatString, f, pre);
    }
}
