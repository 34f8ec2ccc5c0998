/*
 * Stand-in for the host's download manager: the record of a download by its URL.
 */
package qrom.component.download.core;

import android.content.Context;

import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;

public final class QRomDownloadProviderManager {
    private QRomDownloadProviderManager() {
    }

    public static QRomDownloadData getDownloadDataByUrl(Context context, String url) {
        return QRomDownloadManager.getInstance(context).getTaskDataByUrl(url);
    }
}
