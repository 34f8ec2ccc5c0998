package com.alvalin.tws.phoneside.store.database;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.task.StoreTaskTable2;
import com.alvalin.tws.phoneside.store.database.task.WatchDataTable2;
import com.alvalin.tws.phoneside.store.database.helper.DeviceAccountHelper;

import java.util.List;

import qrom.component.log.QRomLog;

public class UinContentProvider extends AbstractUinContentProvider {

    private static final String TAG = "UinContentProvider";

    private static final String AUTHORITY = "com.tencent.tws.gdevicemanager.database.UinContentProvider";

    public static final Uri BASE_URI = buildBaseUri(AUTHORITY);
    /**
     * Match codes for the table paths registered in addToMatcher, numbered from 100 so they stay
     * apart from CODE_SWITCH_DATABASE.
     */
    private static final int CODE_STORE_TASK = 100;
    private static final int CODE_WATCH_DATA = 101;
    private static final int CODE_STORE_TASK_RESET_INSTALL = 102;
    private static final int CODE_STORE_TASK_DELETE = 103;

    /**
     * Accepts a URI only if it has at least two path segments and, unless it matches the switch
     * path, its second segment equals the last connected device id. For example,
     * _store_task_table/abc is rejected while the last connected device is xyz. It uses mMatcher,
     * so it can run only after initHelper has built the matcher.
     */
    private boolean checkSyntaxUri(Uri uri) {
        List<String> paths = uri.getPathSegments();
        if (paths == null || paths.isEmpty() || paths.size() < 2) {
            return false;
        }
        String deviceId = paths.get(1);
        if (mMatcher.match(uri) == CODE_SWITCH_DATABASE) {
            return true;
        }
        if (!deviceId.equals(DeviceAccountHelper.getLastConnectedDeviceId())) {
            return false;
        }
        return true;
    }

    /**
     * Drops the store-task table named by StoreTaskTable2, but only while the writable handle is
     * open and the name is not empty.
     */
    private void deleteTable() {
        if (mWriteDatabase == null || !mWriteDatabase.isOpen()) {
            return;
        }
        String sql;
        String taskTableName = StoreTaskTable2.getTableName();
        if (!TextUtils.isEmpty(taskTableName)) {
            sql = "drop table if exists " + taskTableName;
            mWriteDatabase.execSQL(sql);
        }
    }

    /**
     * Closes and drops the helper and both handles, then has the manager close its current
     * database, which also clears the manager singleton. The next data call therefore goes through
     * initHelper and gets a new helper. The device id is only logged, and 0 is returned as the row
     * count.
     */
    private int performSwitchDatabase(String newDeviceId) {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        mReadDatabase = null;
        mWriteDatabase = null;
        UinDatabaseManager.getInstance().closeCurrentUinDatabase();
        QRomLog.i(TAG, "performSwitchDatabase newDeviceId = " + newDeviceId);
        return 0;
    }

    /**
     * Logs every path segment at verbose level; callers run it before validation, so rejected URIs
     * are logged as well.
     */
    private void printPathSegments(String methodName, List<String> paths, int code) {
        for (int i = 0, size = paths.size(); i < size; ++i) {
            String rePath = paths.get(i);
            QRomLog.v(TAG, "methodName = " + methodName + ", code = " + code + ", path[" + i + "] =" + rePath);
        }
        QRomLog.v(TAG, "methodName = " + methodName + "---------- code = " + code + " ----------");
    }

    @Override
    protected void addToMatcher() {
        // A * matches exactly one segment, so the switch path and every table path put the device
        // id in segment 1, where checkSyntaxUri and the tws methods read it.
        addURI(AUTHORITY, "switch_database/*", CODE_SWITCH_DATABASE);

        addURI(AUTHORITY, "_store_task_table/*/delete", CODE_STORE_TASK_DELETE);
        addURI(AUTHORITY, "_store_task_table/*/reset", CODE_STORE_TASK_RESET_INSTALL);
        addURI(AUTHORITY, "_store_task_table/*", CODE_STORE_TASK);

        addURI(AUTHORITY, "_watch_data_table/*", CODE_WATCH_DATA);
    }

    /**
     * Counts entries of type table with the trimmed name in SQLite's schema table, so " t " checks
     * table t. A null name returns false without querying, and the cursor is closed on every path.
     */
    public boolean tableIsExist(SQLiteDatabase db, String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[] { tableName.trim() });
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
            // a failed lookup counts as a missing table
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public int twsDelete(Uri uri, String selection, String[] selectionArgs) {
        // The match code is read before validation. A URI that passes checkSyntaxUri but matches
        // no case falls through the switch with zero rows and no notification.
        int code = mMatcher.match(uri);
        List<String> paths = uri.getPathSegments();
        printPathSegments("twsDelete", paths, code);
        if (!checkSyntaxUri(uri)) {
            QRomLog.w(TAG, "twsDelete checkSyntaxUri false " + uri.toString());
            // A rejected URI gives -1, unlike the 0 the base class returns when the database
            // cannot be opened.
            return -1;
        }
        String deviceId = paths.get(1);
        String tableName = "dm_" + deviceId;
        int rows = 0;
        Uri notifyUri = null;
        switch (code) {
            case CODE_SWITCH_DATABASE:
                // The switch is reached only after the base delete() has opened the writable
                // database, so it needs a working helper first.
                return performSwitchDatabase(deviceId);
            case CODE_STORE_TASK: {
                tableName = tableName + "_store_task_table";
                rows = mWriteDatabase.delete(tableName, selection, selectionArgs);
                notifyUri = StoreTaskTable2.getTableUri();
                break;
            }
            // Same table as CODE_STORE_TASK; only the notified URI differs.
            case CODE_STORE_TASK_DELETE: {
                tableName = tableName + "_store_task_table";
                rows = mWriteDatabase.delete(tableName, selection, selectionArgs);
                notifyUri = StoreTaskTable2.getDeleteUri();
                break;
            }
            case CODE_WATCH_DATA: {
                tableName = tableName + "_watch_data_table";
                rows = mWriteDatabase.delete(tableName, selection, selectionArgs);
                notifyUri = WatchDataTable2.getTableUri();
                break;
            }
        }
        // Observers are told only when at least one row was removed.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }
        return rows;
    }

    @Override
    public Uri twsInsert(Uri uri, ContentValues values) {
        // Only the two plain table paths insert; every other code, including the switch, delete
        // and reset paths, returns null.
        int code = mMatcher.match(uri);
        List<String> paths = uri.getPathSegments();
        printPathSegments("twsInsert", paths, code);
        if (!checkSyntaxUri(uri)) {
            QRomLog.w(TAG, "twsInsert checkSyntaxUri false " + uri.toString());
            return null;
        }
        String deviceId = paths.get(1);
        String tableName = "dm_" + deviceId;
        Uri notifyUri = null;
        switch (code) {
            case CODE_STORE_TASK: {
                tableName = tableName + "_store_task_table";
                // replace() inserts the row, or replaces it on a constraint conflict, and returns
                // its row id, or -1 on failure.
                long newRowId = mWriteDatabase.replace(tableName, null, values);
                if (newRowId == -1) {
                    QRomLog.w(TAG, "failed to insert row into " + tableName);
                    return null;
                }
                notifyUri = StoreTaskTable2.getTableUri();
                if (notifyUri == null) {
                    QRomLog.w(TAG, "failed to insert row into " + tableName);
                    return null;
                }
                // The result is the table URI with the row id appended, e.g. id 7 gives
                // <tableUri>/7, and the same URI is sent to observers.
                notifyUri = ContentUris.withAppendedId(notifyUri, newRowId);
                break;
            }
            case CODE_WATCH_DATA: {
                tableName = tableName + "_watch_data_table";
                long newRowId = mWriteDatabase.replace(tableName, null, values);
                if (newRowId == -1) {
                    QRomLog.w(TAG, "failed to insert row into " + tableName);
                    return null;
                }
                notifyUri = WatchDataTable2.getTableUri();
                if (notifyUri == null) {
                    QRomLog.w(TAG, "failed to insert row into " + tableName);
                    return null;
                }
                notifyUri = ContentUris.withAppendedId(notifyUri, newRowId);
                break;
            }
        }
        if (notifyUri != null) {
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }
        return notifyUri;
    }

    @Override
    public Cursor twsQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // Only the two plain table paths produce a cursor; a rejected URI or any other code
        // returns null.
        int code = mMatcher.match(uri);
        List<String> paths = uri.getPathSegments();
        printPathSegments("twsQuery", paths, code);
        if (!checkSyntaxUri(uri)) {
            QRomLog.w(TAG, "twsQuery checkSyntaxUri false " + uri.toString());
            return cursor;
        }
        String deviceId = paths.get(1);
        String tableName = "dm_" + deviceId;
        switch (code) {
            case CODE_STORE_TASK: {
                tableName = tableName + "_store_task_table";
                // Reads use the readable handle opened by the base query(); no group-by or having
                // clause is passed.
                cursor = mReadDatabase.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case CODE_WATCH_DATA: {
                tableName = tableName + "_watch_data_table";
                cursor = mReadDatabase.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
        }
        return cursor;
    }

    @Override
    public int twsUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The hint toward insert is logged on every call, but the update still runs.
        QRomLog.w(TAG, "Please use insert method.");
        int code = mMatcher.match(uri);
        List<String> paths = uri.getPathSegments();
        printPathSegments("twsUpdate", paths, code);
        if (!checkSyntaxUri(uri)) {
            QRomLog.w(TAG, "twsUpdate checkSyntaxUri false " + uri.toString());
            return -1;
        }
        String deviceId = paths.get(1);
        String tableName = "dm_" + deviceId;
        int rows = 0;
        Uri notifyUri = null;
        switch (code) {
            case CODE_STORE_TASK: {
                tableName = tableName + "_store_task_table";
                // Only this case checks that the table exists first; if it does not, rows stays 0
                // and nothing is notified.
                if (tableIsExist(mWriteDatabase, tableName)) {
                    rows = mWriteDatabase.update(tableName, values, selection, selectionArgs);
                    notifyUri = StoreTaskTable2.getTableUri();
                }
                break;
            }
            case CODE_WATCH_DATA: {
                tableName = tableName + "_watch_data_table";
                rows = mWriteDatabase.update(tableName, values, selection, selectionArgs);
                notifyUri = WatchDataTable2.getTableUri();
                break;
            }
            // Updates the same store-task table as CODE_STORE_TASK, without the existence check,
            // but notifies the reset-install URI instead.
            case CODE_STORE_TASK_RESET_INSTALL: {
                tableName = tableName + "_store_task_table";
                rows = mWriteDatabase.update(tableName, values, selection, selectionArgs);
                notifyUri = StoreTaskTable2.getResetInstallStatusUri();
                break;
            }
        }
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }
        // Returns -1 for a rejected URI; otherwise it returns the updated row count, which is 0
        // for the switch and delete paths.
        return rows;
    }

}
