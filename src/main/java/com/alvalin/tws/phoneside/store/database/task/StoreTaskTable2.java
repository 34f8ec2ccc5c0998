/*
 * Names the per-device store task table, its columns and the content URIs used to reach it. Each
 * name and URI is derived from the last connected device id, read fresh on every call. An empty id
 * makes each builder return null, which StoreTaskDataProviderManager2 treats as nothing to do. The
 * create SQL fixes (packagename, apktype) as the row key that the manager's selections rely on.
 */
package com.alvalin.tws.phoneside.store.database.task;

import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.UinContentProvider;
import com.alvalin.tws.phoneside.store.database.helper.DeviceAccountHelper;

import qrom.component.log.QRomLog;

public class StoreTaskTable2 {
    private static final String TAG = "StoreTaskTable";

    public static final String TABLE_NAME = "store_task_table";

    /**
     * Column names shared by the create SQL, the selections and the ContentValues keys; each
     * constant equals its own identifier, so changing a value changes the stored schema and every
     * query that uses it.
     */
    public static final class StoreSQlColumns {

        public static final String store_id = "store_id";
        public static final String packagename = "packagename";
        public static final String apktype = "apktype";
        public static final String app_name = "app_name";
        public static final String download_url = "download_url";
        public static final String icon_url = "icon_url";
        public static final String filename = "filename";
        public static final String folder_path = "folder_path";
        public static final String versioncode = "versioncode";
        public static final String totalsize = "totalsize";
        public static final String createtime = "createtime";
        public static final String last_installtime = "last_installtime";
        public static final String md5 = "md5";

        public static final String state = "state";// 运行状态
        public static final String errorType = "errorType";
        public static final String min_dm_ver = "min_dm_ver";
        public static final String min_rom_Ver = "min_rom_Ver";

        public static final String max_dm_ver = "max_dm_ver";
        public static final String max_rom_ver = "max_rom_ver";
        public static final String min_os_ver = "min_os_ver";
        public static final String max_os_ver = "max_os_ver";

        public static final String branch_list = "branch_list";
        public static final String rom_channel = "rom_channel";
    }

    /**
     * Returns the physical table name for the last connected device, or null when no id is known.
     * For example, device id abc gives dm_abc_store_task_table, so each device gets its own table.
     */
    public static String getTableName() {
        String deviceId = DeviceAccountHelper.getLastConnectedDeviceId();
        String tableName = null;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getTableName deviceId is NULL");
        } else {
            tableName = "dm_" + deviceId + "_" + TABLE_NAME;
            QRomLog.i(TAG, "getTableName " + tableName);
        }
        return tableName;
    }

    /**
     * URI naming that physical table directly under the provider's base URI; a null table name
     * yields null.
     */
    public static Uri getTableUri() {
        String tableName = getTableName();
        Uri uri = null;
        if (TextUtils.isEmpty(tableName)) {
            QRomLog.w(TAG, "getUri tableName is NULL");
        } else {
            uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, tableName);
        }
        return uri;
    }

    /**
     * CREATE TABLE IF NOT EXISTS makes the statement harmless to run again for the same device.
     * The composite primary key (packagename, apktype) is why updates, deletes and single queries
     * all select on that pair.
     */
    public static String getCreateTableSql() {
        String tableName = getTableName();
        String sql = null;
        if (TextUtils.isEmpty(tableName)) {
            QRomLog.w(TAG, "getCreateTableSql tableName is NULL");
        } else {
            sql = "CREATE TABLE IF NOT EXISTS "
                    + tableName
                    + " ("
                    + StoreSQlColumns.store_id + " INTEGER , "
                    + StoreSQlColumns.packagename + " TEXT NOT NULL, "
                    + StoreSQlColumns.apktype + " INTEGER NOT NULL, "
                    + StoreSQlColumns.app_name + " TEXT, "
                    + StoreSQlColumns.download_url + " TEXT, "
                    + StoreSQlColumns.icon_url + " TEXT, "
                    + StoreSQlColumns.filename + " TEXT, "
                    + StoreSQlColumns.folder_path + " TEXT, "
                    + StoreSQlColumns.md5 + " TEXT, "
                    + StoreSQlColumns.versioncode + " INTEGER, "
                    + StoreSQlColumns.totalsize + " INTEGER, "
                    + StoreSQlColumns.createtime + " INTEGER, "
                    + StoreSQlColumns.last_installtime + " INTEGER, "
                    + StoreSQlColumns.state + " INTEGER, "
                    + StoreSQlColumns.errorType + " INTEGER, "
                    + StoreSQlColumns.min_dm_ver + " REAL, "
                    + StoreSQlColumns.min_rom_Ver + " REAL, "
                    + StoreSQlColumns.max_dm_ver + " TEXT, "
                    + StoreSQlColumns.max_rom_ver + " TEXT, "
                    + StoreSQlColumns.min_os_ver + " TEXT, "
                    + StoreSQlColumns.max_os_ver + " TEXT, "
                    + StoreSQlColumns.branch_list + " TEXT, "
                    + StoreSQlColumns.rom_channel + " TEXT"
                    + ", " + "PRIMARY KEY (" + StoreSQlColumns.packagename
                    + ", " + StoreSQlColumns.apktype + ")" + ");";
            QRomLog.i(TAG, "getCreateTableSql sql = " + sql);
        }
        return sql;
    }

    /**
     * Operate URI for the current device. For id abc it is the base URI plus
     * _store_task_table/abc; withAppendedPath keeps the slash as a separator, so the id becomes
     * its own path segment.
     */
    public static Uri getOperateUri() {
        String deviceId = DeviceAccountHelper.getLastConnectedDeviceId();
        Uri uri = null;

        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getOperateUri deviceId is NULL");
        } else {
            String optTableName = "_" + TABLE_NAME + "/" + deviceId;
            uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, optTableName);
        }

        return uri;
    }

    /**
     * The operate URI with a final delete segment, such as .../_store_task_table/abc/delete, or
     * null when no device id is known.
     */
    public static Uri getDeleteUri() {
        Uri uri = getOperateUri();
        return uri == null ? null : uri.buildUpon().appendEncodedPath("delete").build();
    }

    /**
     * The operate path with a final reset segment, such as .../_store_task_table/abc/reset;
     * resetInstallTaskStatus sends its update here.
     */
    public static Uri getResetInstallStatusUri() {
        String deviceId = DeviceAccountHelper.getLastConnectedDeviceId();
        Uri uri = null;

        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getResetInstallStatusUri deviceId is NULL");
        } else {
            String optTableName = "_" + TABLE_NAME + "/" + deviceId + "/reset";
            uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, optTableName);
        }

        return uri;
    }
}
