/*
 * Names the columns, the per-device table, its create statement and the provider URIs that
 * WatchDataProviderManager2 uses. Each derived value comes from
 * DeviceAccountHelper.getLastConnectedDeviceId and is null when that id is empty, so switching
 * devices switches tables.
 */
package com.alvalin.tws.phoneside.store.database.task;

import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.UinContentProvider;
import com.alvalin.tws.phoneside.store.database.helper.DeviceAccountHelper;

import qrom.component.log.QRomLog;

public class WatchDataTable2 {
    private static final String TAG = "WatchDataTable";

    /**
     * packagename and apktype together form the primary key in getCreateTableSql.
     */
    public static final String PACKAGENAME = "packagename";
    public static final String ICON_PATH = "icon_path";
    public static final String NAME = "name";
    public static final String APKTYPE = "apktype";
    public static final String VERSIONCODE = "versioncode";
    public static final String FLAG = "flag";
    public static final String WATCHFACE_IN_USE = "watchface_in_use";
    public static final String APK_FILE_SIZE = "apk_file_size";

    /**
     * Builds "dm_" + deviceId + "_watch_data_table"; for example, device id "abc" gives
     * dm_abc_watch_data_table.
     */
    public static String getTableName() {
        String tableName = null;
        String deviceId = DeviceAccountHelper.getLastConnectedDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getTableName deviceId is NULL");
            return tableName;
        }
        tableName = "dm_" + deviceId + "_watch_data_table";
        QRomLog.i(TAG, "getTableName " + tableName);
        return tableName;
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless. The composite key (packagename, apktype) lets
     * one package hold both a watchface row and an app row.
     */
    public static String getCreateTableSql() {
        String tableName = getTableName();
        if (TextUtils.isEmpty(tableName)) {
            QRomLog.w(TAG, "getCreateTableSql tableName is NULL");
            return null;
        }
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
            + PACKAGENAME + " TEXT" + " NOT NULL, "
            + APKTYPE + " INTEGER NOT NULL, "
            + ICON_PATH + " TEXT, "

            + NAME + " TEXT, "
            + VERSIONCODE + " INTEGER, "
            + FLAG + " INTEGER, "
            + WATCHFACE_IN_USE + " INTEGER, "

            + APK_FILE_SIZE + " INTEGER, "

            + "PRIMARY KEY (" + PACKAGENAME + ", " + APKTYPE
            + ")"
            + ");";
        QRomLog.i(TAG, "getCreateTableSql sql = " + sql);
        return sql;
    }

    public static Uri getTableUri() {
        Uri uri = null;
        String tableName = getTableName();
        if (TextUtils.isEmpty(tableName)) {
            QRomLog.w(TAG, "getUri tableName is NULL");
            return uri;
        }
        // The table URI appends the full table name to BASE_URI.
        uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, tableName);
        return uri;
    }

    /**
     * All of WatchDataProviderManager2's queries, inserts, updates and deletes go through this
     * URI. Its path is "_watch_data_table/" plus the device id, so id "abc" gives
     * BASE_URI/_watch_data_table/abc, with the id placed after the table suffix instead of being
     * built into the table name.
     */
    public static Uri getOperateUri() {
        Uri uri = null;
        String deviceId = DeviceAccountHelper.getLastConnectedDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getOperateUri deviceId is NULL");
            return uri;
        }
        String path = "_watch_data_table" + "/" + deviceId;
        uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, path);
        return uri;
    }
}
