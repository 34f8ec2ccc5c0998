/*
 * Moves store task records between StoreData objects and the device-scoped content provider table
 * described by StoreTaskTable2, offering insert, update, delete, single and bulk queries, and bulk
 * state resets. Each public operation checks its inputs and asks StoreTaskTable2 for a URI built
 * from the last connected device id. It returns a sentinel (-1, null or an empty collection) when
 * an input or the URI is missing. Rows are converted by toContentValues on the way in and by
 * fromCursor on the way out, with the branch list carried as JSON text through Gson. Every query
 * closes its cursor in a finally block and logs, rather than rethrows, exceptions raised while
 * reading.
 */
package com.alvalin.tws.phoneside.store.database.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.tws.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Holds only static helpers and no state of its own; each call resolves its URI afresh, so it acts
 * on whichever device is current at call time.
 */
public class StoreTaskDataProviderManager2 {

    private static final String TAG = "StoreTaskDataProviderManager";

    /**
     * Inserts one task row and returns the id parsed from the URI the provider hands back. It
     * returns -1 when the context, data, operate URI or returned URI is null. All columns come
     * from toContentValues, so every field of data is written, including a JSON form of its branch
     * list.
     */
    public static int insertTask(Context context, StoreData data) {
        int ret = -1;
        if (context == null) {
            QRomLog.w(TAG, "insert Context is NULl");
        } else if (data == null) {
            QRomLog.w(TAG, "insert data is NULl");
        } else {
            ContentValues values = toContentValues(data);
            Uri optUri = StoreTaskTable2.getOperateUri();
            if (optUri == null) {
                QRomLog.v(TAG, "insert optUri is NULl");
            } else {
                Uri retUri = context.getContentResolver().insert(optUri, values);
                if (retUri == null) {
                    QRomLog.v(TAG, "insert uri is NULl");
                } else {
                    // The result is the second path segment of the returned URI parsed as an int;
                    // for example, a returned path with segments [x, 7] yields 7. The provider
                    // must put a numeric value at that position for parseInt to succeed.
                    List<String> paths = retUri.getPathSegments();
                    String pathSegments = paths.get(1);
                    QRomLog.v(TAG, "insert pathSegments" + pathSegments + ", uri = " + retUri.toString());
                    ret = Integer.parseInt(pathSegments);
                }
            }
        }

        return ret;
    }

    /**
     * Shared body of both public delete variants: it removes the rows matching apkType and
     * packageName and returns the provider's deleted-row count. It returns -1 when the context is
     * null, the package name is empty or no URI can be built. deleteUri picks the operate URI with
     * a trailing delete segment instead of the plain one; the provider decides how the two differ.
     */
    private static int deleteTaskRecord(Context context, int apkType, String packageName, boolean deleteUri) {
        int ret = -1;
        if (context == null) {
            QRomLog.w(TAG, "delete Context is NULl");
        } else if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "delete packageName is NULl");
        } else {
            Uri optUri;
            if (deleteUri) {
                optUri = StoreTaskTable2.getDeleteUri();
            } else {
                optUri = StoreTaskTable2.getOperateUri();
            }
            if (optUri == null) {
                QRomLog.w(TAG, "delete optUri is NULl");
            } else {
                // apkType is an int, so it is inlined into the SQL text, while the package name is
                // bound through the ? placeholder from select.
                String selection = StoreTaskTable2.StoreSQlColumns.apktype + "=" + apkType + " AND " + StoreTaskTable2.StoreSQlColumns.packagename + "=?";
                String[] select = {packageName};
                ret = context.getContentResolver().delete(optUri, selection, select);
                QRomLog.i(TAG, "delete apkType = " + apkType + ", packageName = " + packageName + ", deleteCount = " + ret);
            }
        }
        return ret;
    }

    /**
     * Deletes through the plain operate URI.
     */
    public static int deleteTask(Context context, int apkType, String packageName) {
        return deleteTaskRecord(context, apkType, packageName, false);
    }

    /**
     * Deletes through the operate URI with the extra delete segment.
     */
    public static int deleteTaskByDeleteUri(Context context, int apkType, String packageName) {
        return deleteTaskRecord(context, apkType, packageName, true);
    }

    /**
     * Overwrites the row keyed by data's apkType and package name with every column of data. It
     * returns the provider's updated-row count, or -1 when the context, data or URI is missing.
     * The key pair is taken from data itself, so it must match the stored row for anything to
     * change.
     */
    public static int updateTask(Context context, StoreData data) {
        int ret = -1;
        if (context == null) {
            QRomLog.w(TAG, "insert Context is NULl");
        } else if (data == null) {
            QRomLog.w(TAG, "insert data is NULl");
        } else {
            ContentValues values = toContentValues(data);
            Uri optUri = StoreTaskTable2.getOperateUri();
            if (optUri == null) {
                QRomLog.v(TAG, "insert optUri is NULl");
            } else {
                String where = StoreTaskTable2.StoreSQlColumns.apktype + "=" + data.getApkType() + " AND " + StoreTaskTable2.StoreSQlColumns.packagename + "=?";
                String[] select = {data.getPackageName()};

                ret = context.getContentResolver().update(optUri, values, where, select);
            }
        }
        return ret;
    }

    /**
     * Looks up one task by apkType and package name, skipping rows whose state is 33 or 0, and
     * returns it as StoreData or null. Only the first cursor row is read; the create SQL in
     * StoreTaskTable2 makes (packagename, apktype) the primary key, so at most one row is
     * expected.
     */
    public static StoreData queryTask(Context context, int apkType, String packageName) {
        StoreData storeData = null;
        if (context == null) {
            QRomLog.w(TAG, "query Context is NULl");
        } else if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "query packageName is NULl");
        } else {
            Uri optUri = StoreTaskTable2.getOperateUri();
            if (optUri == null) {
                QRomLog.w(TAG, "query optUri is NULl");
            } else {
                String selection = StoreTaskTable2.StoreSQlColumns.apktype + "=" + apkType + " AND " +
                        StoreTaskTable2.StoreSQlColumns.state + "!=" + 33 + " AND " +
                        StoreTaskTable2.StoreSQlColumns.state + "!=" + 0 + " AND " +
                        StoreTaskTable2.StoreSQlColumns.packagename + "=?";
                String[] select = {packageName};

                // The early returns inside try still pass through finally, so the cursor is closed
                // on every path. An exception while reading, such as a missing column in
                // fromCursor, is logged, and null is returned.
                Cursor c = null;
                try {
                    c = context.getContentResolver().query(optUri, null, selection, select, null);
                    if (c == null) {
                        QRomLog.w(TAG, "query cursor is NULL. apkType = " + apkType + ", packageName = " + packageName);
                        return storeData;
                    } else if (c.moveToFirst()) {
                        storeData = fromCursor(c);
                    } else {
                        QRomLog.v(TAG, "query cursor can not move to first. apkType = " + apkType + ", packageName = " + packageName);
                        return storeData;
                    }
                } catch (Exception e) {
                    QRomLog.w(TAG, "query " + e.getMessage());
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                QRomLog.i(TAG, "query apkType = " + apkType + ", packageName = " + packageName + ", data = " + storeData);
            }
        }
        return storeData;
    }

    /**
     * Returns every task whose state is neither 33 nor 0 in a SparseArray keyed by the hash code
     * of the Pair (apkType, packageName). Callers must build the same Pair and use its hashCode to
     * look up a task. A null context or URI gives an empty array.
     */
    public static SparseArray<StoreData> queryAllTasksKeyed(Context context) {
        SparseArray<StoreData> ret = new SparseArray<StoreData>();
        if (context == null) {
            QRomLog.w(TAG, "queryKeyAll Context is NULl");
        } else {
            Uri optUri = StoreTaskTable2.getOperateUri();
            if (optUri == null) {
                QRomLog.w(TAG, "queryKeyAll optUri is NULl");
            } else {
                String selection = StoreTaskTable2.StoreSQlColumns.state + "!=" + 33 + " AND " +
                        StoreTaskTable2.StoreSQlColumns.state + "!=" + 0;

                String sortOrder = StoreTaskTable2.StoreSQlColumns.createtime + " ASC";
                Cursor c = null;
                try {
                    c = context.getContentResolver().query(optUri, null, selection, null, sortOrder);
                    if (c == null) {
                        QRomLog.w(TAG, "queryKeyAll cursor is NULL");
                        return ret;
                    } else {
                        while (c.moveToNext()) {
                            StoreData storeData = fromCursor(c);
                            // keyed by the hash of (apkType, packageName)
                            Pair<Integer, String> key = Pair.create(storeData.getApkType(), storeData.getPackageName());
                            // Pair.hashCode combines the two element hashes, so keys do not arrive
                            // in ascending order and append falls back to put. Rows come in
                            // ascending createtime order, so a later row replaces an earlier one
                            // that yields the same key.
                            ret.append(key.hashCode(), storeData);
                        }
                    }
                } catch (Exception e) {
                    QRomLog.w(TAG, "queryKeyAll " + e.getMessage());
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                QRomLog.v(TAG, "queryKeyAll size = " + ret.size());
            }
        }
        return ret;
    }

    /**
     * Returns the same rows as queryAllTasksKeyed (state neither 33 nor 0) as a list ordered by
     * ascending createtime through queryTaskList; a null context gives an empty list.
     */
    public static List<StoreData> queryAllTasks(Context context) {
        List<StoreData> ret = new ArrayList<StoreData>();
        if (context == null) {
            QRomLog.w(TAG, "queryAll Context is NULl");
        } else {
            String selection = StoreTaskTable2.StoreSQlColumns.state + "!=" + 33 + " AND " +
                    StoreTaskTable2.StoreSQlColumns.state + "!=" + 0;
            ret = queryTaskList(context, selection, null, "queryAll");
        }

        return ret;

    }

    /**
     * Selects tasks for automatic retry. A task qualifies when its state is one of 14, 20, 21, 22,
     * 23, 30 or 32, its apktype is 1 or 2, its errorType is 0, 2 or 3, and its createtime falls
     * strictly between the value from TimeUtils.getCalculatedDate(1) and the current time. All
     * numbers are inlined into the SQL, so no selection arguments are passed to queryTaskList.
     */
    public static List<StoreData> queryAutoRetryTasks(Context context) {
        List<StoreData> ret = new ArrayList<StoreData>();
        if (context == null) {
            QRomLog.w(TAG, "queryAutoRetryTask Context is NULl");
        } else {
            long yesterday = TimeUtils.getCalculatedDate(1);
            long now = System.currentTimeMillis();
            QRomLog.v(TAG, "queryAutoRetryTask yesterday is = " + yesterday + "(" + TimeUtils.getTimeDayString(yesterday) +
                    "), now is = " + now + "(" + TimeUtils.getTimeDayString(now) + ")");

            // Both bounds are strict, so a task created exactly at either instant is left out.
            // createtime is compared directly with System.currentTimeMillis, so it is expected in
            // the same milliseconds.
            String timeLimitYesterday = StoreTaskTable2.StoreSQlColumns.createtime + ">" + yesterday;
            String timeLimitNow = StoreTaskTable2.StoreSQlColumns.createtime + "<" + now;

            String selection = StoreTaskTable2.StoreSQlColumns.state + "!=" + 33 + " AND " +
                    StoreTaskTable2.StoreSQlColumns.state + "!=" + 0 + " AND " +
                    " ( " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 14 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 20 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 21 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 22 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 23 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 30 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.state + "=" + 32 +
                    " ) " + " AND " +
                    timeLimitYesterday + " AND " + timeLimitNow + " AND " +
                    " ( " +
                    StoreTaskTable2.StoreSQlColumns.apktype + "=" + 2 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.apktype + "=" + 1 +
                    " ) " + " AND " +
                    " ( " +
                    StoreTaskTable2.StoreSQlColumns.errorType + "=" + 0 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.errorType + "=" + 2 + " OR " +
                    StoreTaskTable2.StoreSQlColumns.errorType + "=" + 3 + " " +
                    ") ";

            ret = queryTaskList(context, selection, null, "queryAutoRetryTask");
        }

        return ret;
    }

    /**
     * Runs a query on the operate URI with the given selection and arguments, ordered by ascending
     * createtime, and maps every row through fromCursor. methodName only prefixes log lines. On a
     * null URI or cursor, or an exception while reading, it returns the list built so far: empty,
     * or partial if the failure comes midway through the cursor.
     */
    private static List<StoreData> queryTaskList(Context context, String selection, String[] select, String methodName) {
        QRomLog.v(TAG, methodName + " queryList selection = " + selection);
        List<StoreData> ret = new ArrayList<StoreData>();
        Uri optUri = StoreTaskTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, methodName + " queryList optUri is NULl");
        } else {
            Cursor c = null;
            String sortOrder = StoreTaskTable2.StoreSQlColumns.createtime + " ASC";
            try {
                c = context.getContentResolver().query(optUri, null, selection, select, sortOrder);
                if (c == null) {
                    QRomLog.w(TAG, methodName + " queryList cursor is NULL");
                    return ret;
                } else {
                    while (c.moveToNext()) {
                        ret.add(fromCursor(c));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                QRomLog.w(TAG, methodName + " queryList " + e.getMessage());
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            QRomLog.v(TAG, methodName + " queryList size = " + ret.size());
        }

        return ret;
    }

    /**
     * Moves tasks in state 10 or 11 to state 12 across the whole table through the operate URI. It
     * returns the provider's updated-row count, or -1 when the context or URI is missing.
     */
    public static int resetDownloadTaskStatus(Context context) {
        int ret = -1;
        if (context == null) {
            QRomLog.w(TAG, "resetDownloadTaskStatus Context is NULl");
        } else {
            Uri optUri = StoreTaskTable2.getOperateUri();
            if (optUri == null) {
                QRomLog.w(TAG, "resetDownloadTaskStatus optUri is NULl");
            } else {
                ContentValues values = new ContentValues();
                // The state is boxed as a Byte, which ContentValues accepts and hands to the
                // provider as an integer value.
                values.put(StoreTaskTable2.StoreSQlColumns.state, (byte) 12);

                StringBuilder sb = new StringBuilder();
                sb.append(StoreTaskTable2.StoreSQlColumns.state).append("=").append(10);
                sb.append(" OR ").append(StoreTaskTable2.StoreSQlColumns.state).append("=").append(11);

                String selection = sb.toString();
                ret = context.getContentResolver().update(optUri, values, selection, null);
                QRomLog.i(TAG, "resetDownloadTaskStatus updateNum = " + ret + ", selection = " + selection);
            }
        }
        return ret;
    }

    /**
     * Moves tasks of apktype 1 or 2 in state 21, 20 or 30 to state 14 through the reset URI rather
     * than the operate URI, and returns the updated-row count or -1. State 14 is one of the states
     * queryAutoRetryTasks selects, so a reset row created within its time window becomes a retry
     * candidate.
     */
    public static int resetInstallTaskStatus(Context context) {
        int ret = -1;
        if (context == null) {
            QRomLog.w(TAG, "resetInstallTaskStatus Context is NULl");
        } else {
            Uri optUri = StoreTaskTable2.getResetInstallStatusUri();
            if (optUri == null) {
                QRomLog.w(TAG, "resetInstallTaskStatus optUri is NULl");
            } else {
                ContentValues values = new ContentValues();
                values.put(StoreTaskTable2.StoreSQlColumns.state, (byte) 14);

                StringBuilder sb = new StringBuilder();

                // The parentheses matter: without them AND binds tighter than OR. For example,
                // apktype=2 OR apktype=1 AND state=21 would match every apktype 2 row whatever its
                // state.
                sb.append("(");
                sb.append(StoreTaskTable2.StoreSQlColumns.apktype).append("=").append(2);
                sb.append(" OR ");
                sb.append(StoreTaskTable2.StoreSQlColumns.apktype).append("=").append(1);
                sb.append(")");

                sb.append(" AND ");

                sb.append("(");
                sb.append(StoreTaskTable2.StoreSQlColumns.state).append("=").append(21);
                sb.append(" OR ");
                sb.append(StoreTaskTable2.StoreSQlColumns.state).append("=").append(20);
                sb.append(" OR ");
                sb.append(StoreTaskTable2.StoreSQlColumns.state).append("=").append(30);
                sb.append(")");

                String selection = sb.toString();
                ret = context.getContentResolver().update(optUri, values, selection, null);
                QRomLog.i(TAG, "resetInstallTaskStatus updateNum = " + ret + ", selection = " + selection);
            }
        }

        return ret;
    }

    /**
     * Runs the download reset, then the install reset, and sums their results. Because each
     * returns -1 when it does nothing, a null context gives -2, and 3 updated rows plus a -1 give
     * 2.
     */
    public static int resetAllTaskStatus(Context context) {
        int ret = 0;
        ret += resetDownloadTaskStatus(context);
        ret += resetInstallTaskStatus(context);
        QRomLog.i(TAG, "resetAllTaskStatus updateNum = " + ret);
        return ret;
    }

    /**
     * Builds a StoreData from the cursor's current row, which the caller must already have
     * positioned. It reads all 23 columns by name. getColumnIndexOrThrow throws
     * IllegalArgumentException if any column is absent, and the querying methods catch and log
     * that exception.
     */
    private static StoreData fromCursor(Cursor c) {
        final int columnStoreId = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.store_id);
        final int columnPackageName = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.packagename);
        final int columnApktype = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.apktype);
        final int columnAppName = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.app_name);
        final int columnDownloadUrl = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.download_url);
        final int columnIconUrl = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.icon_url);
        final int columnFileName = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.filename);
        final int columnFolderPath = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.folder_path);
        final int columnVersionCode = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.versioncode);
        final int columnTotalSize = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.totalsize);
        final int columnCreateTime = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.createtime);
        final int columnLastInstallTime = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.last_installtime);
        final int columnMd5 = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.md5);
        final int columnState = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.state);
        final int columnErrorType = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.errorType);
        final int columnMinDmVer = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.min_dm_ver);
        final int columnMinRomVer = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.min_rom_Ver);
        final int columnMaxDmVer = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.max_dm_ver);
        final int columnMaxRomVer = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.max_rom_ver);
        final int columnMinOsVer = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.min_os_ver);
        final int columnMaxOsVer = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.max_os_ver);
        final int columnBranchList = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.branch_list);
        final int columnRomChannel = c.getColumnIndexOrThrow(StoreTaskTable2.StoreSQlColumns.rom_channel);

        int storeId = c.getInt(columnStoreId);
        String packagname = c.getString(columnPackageName);
        int apktype = c.getInt(columnApktype);
        String appName = c.getString(columnAppName);
        String downloadUrl = c.getString(columnDownloadUrl);
        String iconUrl = c.getString(columnIconUrl);
        String fileName = c.getString(columnFileName);
        String folderPath = c.getString(columnFolderPath);
        int versionCode = c.getInt(columnVersionCode);

        long totalSize = c.getLong(columnTotalSize);
        long createTime = c.getLong(columnCreateTime);
        long lastInstallTime = c.getLong(columnLastInstallTime);

        String md5 = c.getString(columnMd5);
        int state = c.getInt(columnState);

        int errorType = c.getInt(columnErrorType);
        // The two minimum versions are read as floats to match their REAL columns, while the
        // maximum and OS versions stay strings.
        float minDmVer = c.getFloat(columnMinDmVer);
        float minRomVer = c.getFloat(columnMinRomVer);

        String maxDmVer = c.getString(columnMaxDmVer);
        String maxRomVer = c.getString(columnMaxRomVer);
        String minOsVer = c.getString(columnMinOsVer);
        String maxOsVer = c.getString(columnMaxOsVer);

        String branchList = c.getString(columnBranchList);
        String romChannel = c.getString(columnRomChannel);


        StoreData storeData = new StoreData();
        storeData.setStoreId(storeId);
        storeData.setPackageName(packagname);
        storeData.setApkType(apktype);
        storeData.setName(appName);
        storeData.setDownloadUrl(downloadUrl);
        storeData.setIconUrl(iconUrl);
        storeData.setFileName(fileName);
        storeData.setFolderPath(folderPath);
        storeData.setVersionCode(versionCode);
        storeData.setTotalSize(totalSize);
        storeData.setCreateTime(createTime);
        storeData.setLastInstallTime(lastInstallTime);
        storeData.setMd5(md5);
        storeData.setStatus(state);
        storeData.setErrorType(errorType);
        storeData.setMinDmVer(minDmVer);
        storeData.setMinRomVer(minRomVer);
        storeData.setMaxDmVer(maxDmVer);
        storeData.setMaxRomVer(maxRomVer);
        storeData.setMinOsVer(minOsVer);
        storeData.setMaxOsVer(maxOsVer);

        // branch_list holds the JSON text written by toContentValues; Gson returns null for a null
        // string, so the resulting list can be null.
        ArrayList<String> branchListStr = jsonToBranchList(branchList);
        storeData.setBranchList(branchListStr);

        storeData.setRomChannel(romChannel);

        return storeData;
    }

    /**
     * Maps each StoreData field to its column, the inverse of fromCursor. All 23 columns are set,
     * so an update built from this replaces the whole row rather than only changed fields. data
     * must not be null.
     */
    public static ContentValues toContentValues(StoreData data) {
        ContentValues values = new ContentValues();
        values.put(StoreTaskTable2.StoreSQlColumns.store_id, data.getStoreId());
        values.put(StoreTaskTable2.StoreSQlColumns.packagename, data.getPackageName());
        values.put(StoreTaskTable2.StoreSQlColumns.apktype, data.getApkType());
        values.put(StoreTaskTable2.StoreSQlColumns.app_name, data.getName());
        values.put(StoreTaskTable2.StoreSQlColumns.download_url, data.getDownloadUrl());
        values.put(StoreTaskTable2.StoreSQlColumns.icon_url, data.getIconUrl());
        values.put(StoreTaskTable2.StoreSQlColumns.filename, data.getFileName());
        values.put(StoreTaskTable2.StoreSQlColumns.folder_path, data.getFolderPath());
        values.put(StoreTaskTable2.StoreSQlColumns.versioncode, data.getVersionCode());
        values.put(StoreTaskTable2.StoreSQlColumns.totalsize, data.getTotalSize());
        values.put(StoreTaskTable2.StoreSQlColumns.createtime, data.getCreateTime());
        values.put(StoreTaskTable2.StoreSQlColumns.last_installtime, data.getLastInstallTime());
        values.put(StoreTaskTable2.StoreSQlColumns.md5, data.getMd5());
        values.put(StoreTaskTable2.StoreSQlColumns.state, data.getStatus());
        values.put(StoreTaskTable2.StoreSQlColumns.errorType, data.getErrorType());
        values.put(StoreTaskTable2.StoreSQlColumns.min_dm_ver, data.getMinDmVer());
        values.put(StoreTaskTable2.StoreSQlColumns.min_rom_Ver, data.getMinRomVer());

        values.put(StoreTaskTable2.StoreSQlColumns.max_dm_ver, data.getMaxDmVer());
        values.put(StoreTaskTable2.StoreSQlColumns.max_rom_ver, data.getMaxRomVer());

        values.put(StoreTaskTable2.StoreSQlColumns.min_os_ver, data.getMinOsVer());
        values.put(StoreTaskTable2.StoreSQlColumns.max_os_ver, data.getMaxOsVer());

        // The list is stored as a JSON array; for example, a list of a and b becomes ["a","b"]. A
        // null list becomes the text null, which jsonToBranchList reads back as null.
        String branchListStr = branchListToJson(data.getBranchList());
        values.put(StoreTaskTable2.StoreSQlColumns.branch_list, branchListStr);
        values.put(StoreTaskTable2.StoreSQlColumns.rom_channel, data.getRomChannel());

        return values;
    }

    private static String branchListToJson(List<String> branchList) {
        Gson gson = new Gson();
        String json = gson.toJson(branchList);
        return json;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList<String> type at runtime, which
     * Gson needs to rebuild the elements as strings.
     */
    private static ArrayList<String> jsonToBranchList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> branchList = gson.fromJson(json, listType);

        return branchList;
    }

}
