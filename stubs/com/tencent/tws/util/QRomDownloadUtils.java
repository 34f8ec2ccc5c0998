/*
 * Stand-in for the host's utilities: a download's progress from 0 to 1.
 */
package com.tencent.tws.util;

import qrom.component.download.QRomDownloadData;

public final class QRomDownloadUtils {
    private QRomDownloadUtils() {
    }

    public static float getProgress(QRomDownloadData data) {
        if (data == null || data.getTotalSize() <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) data.getDownloadedSize() / data.getTotalSize());
    }
}
