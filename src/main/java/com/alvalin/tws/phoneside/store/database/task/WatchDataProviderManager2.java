/*
 * Stores and reads downloaded watchface and app records for the last connected device through a
 * ContentResolver, addressing the provider with WatchDataTable2.getOperateUri. Each row's apktype
 * column is 1 for a watchface or 2 for an app. Writes turn an entity into ContentValues via
 * myItemToValues, and reads turn each cursor row back into a WatchfaceEntity2 or AppEntity2 via
 * cursorToInfo. Every public method first checks the Context and the operate URI; if either is
 * missing, it returns -1, null or an empty list without touching the resolver. All methods are
 * static and share no mutable state.
 */
package com.alvalin.tws.phoneside.store.database.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.local.my.PackageDownloadInfo;
import com.alvalin.tws.phoneside.store.local.my.app.AppEntity2;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class WatchDataProviderManager2 {
    private static final String TAG = "WatchDataProviderManager";

    // apktype column: 1 = watchface, 2 = app
    public static int resetWatchfaceInUse(Context context) {
        int updateNum = -1;
        if (context == null) {
            QRomLog.w(TAG, "resetWatchfaceToNotInUse Context is NULl");
            return updateNum;
        }

        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "resetWatchfaceToNotInUse optUri is NULl");
            return updateNum;
        }

        ContentValues values = new ContentValues();
        values.put(WatchDataTable2.WATCHFACE_IN_USE, 0);

        StringBuilder builder = new StringBuilder();
        // The type value is written straight into the selection as "apktype=1", so no selection
        // arguments are passed.
        builder.append(WatchDataTable2.APKTYPE).append("=").append(1);

        String selection = builder.toString();

        updateNum = context.getContentResolver().update(optUri, values, selection, null);
        QRomLog.i(TAG, "resetWatchfaceToNotInUse updateNum = " + updateNum +
            ", selection = " + selection);

        return updateNum;
    }

    /**
     * Converts info with myItemToValues and inserts it, then takes the new row id from the result
     * URI. Returns -1 if the Context, info, operate URI or returned URI is null.
     */
    public static int insert(Context context, PackageDownloadInfo info) {
        int rowId = -1;
        if (context == null) {
            QRomLog.w(TAG, "insert Context is NULl");
            return rowId;
        }
        if (info == null) {
            QRomLog.w(TAG, "insert data is NULl");
            return rowId;
        }
        // An info that is neither a WatchfaceEntity2 nor an AppEntity2 yields an empty
        // ContentValues here.
        ContentValues values = myItemToValues(info);
        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.v(TAG, "insert optUri is NULl");
            return rowId;
        } else {
            Uri uri = context.getContentResolver().insert(optUri, values);
            if (uri == null) {
                QRomLog.v(TAG, "insert uri is NULl");
                return rowId;
            } else {
                // The row id is read from path segment index 1 of the returned URI, so a result
                // path such as "_watch_data_table/5" gives 5.
                String s = uri.getPathSegments().get(1);
                QRomLog.v(TAG, "insert pathSegments" + s + ", uri = " + uri.toString());
                rowId = Integer.parseInt(s);
                return rowId;
            }
        }
    }

    /**
     * Fixes apktype at 2 and stores the app's type in the flag column, which cursorToInfo reads
     * back through setType. No watchface_in_use value is put for apps.
     */
    private static ContentValues appInfoToValues(AppEntity2 data) {
        ContentValues values = new ContentValues();
        values.put(WatchDataTable2.PACKAGENAME, data.getPkgName());
        values.put(WatchDataTable2.ICON_PATH, data.getIconPath());
        values.put(WatchDataTable2.VERSIONCODE, data.getVersionCode());
        values.put(WatchDataTable2.APK_FILE_SIZE, data.getFileSize());
        values.put(WatchDataTable2.APKTYPE, 2);
        values.put(WatchDataTable2.NAME, data.getName());
        values.put(WatchDataTable2.FLAG, data.getType());
        return values;
    }

    /**
     * Chooses the converter by runtime type, so the stored apktype follows the entity's class
     * rather than any field on it.
     */
    private static ContentValues myItemToValues(PackageDownloadInfo info) {
        ContentValues values = new ContentValues();
        if (info instanceof WatchfaceEntity2) {
            values = watchfaceInfoToValues((WatchfaceEntity2) info);
        }
        if (info instanceof AppEntity2) {
            values = appInfoToValues((AppEntity2) info);
        }
        return values;
    }

    /**
     * Fixes apktype at 1 and stores both booleans as 1 or 0: assetDefault in flag and inUse in
     * watchface_in_use.
     */
    private static ContentValues watchfaceInfoToValues(WatchfaceEntity2 data) {
        ContentValues values = new ContentValues();
        values.put(WatchDataTable2.PACKAGENAME, data.getPkgName());
        values.put(WatchDataTable2.ICON_PATH, data.getIconPath());
        values.put(WatchDataTable2.VERSIONCODE, data.getVersionCode());
        values.put(WatchDataTable2.APK_FILE_SIZE, data.getFileSize());
        values.put(WatchDataTable2.APKTYPE, 1);
        values.put(WatchDataTable2.NAME, data.getName());
        values.put(WatchDataTable2.FLAG, data.isAssetDefault()?1:0);
        values.put(WatchDataTable2.WATCHFACE_IN_USE, data.isInUse()?1:0);
        return values;
    }

    /**
     * Looks up the row matching both apktype and packageName. Because these two columns form the
     * table's primary key, at most one row can match. Returns null on a missing Context, an empty
     * name, a missing URI, a null cursor, no match, or any exception while querying or converting.
     */
    private static PackageDownloadInfo queryOne(Context context, int apkType, String packageName) {
        PackageDownloadInfo info = null;
        if (context == null) {
            QRomLog.w(TAG, "query Context is NULl");
            return info;
        }
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "query packageName is NULl");
            return info;
        }
        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "query optUri is NULl");
            return info;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(WatchDataTable2.APKTYPE).append("=").append(apkType);
        builder.append(" AND ");
        // The package name is bound as a selection argument, while apkType is an int appended
        // directly into the selection.
        builder.append(WatchDataTable2.PACKAGENAME).append("=?");
        String selection = builder.toString();
        String[] selectionArgs = new String[]{packageName};

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(optUri, null, selection, selectionArgs, null);
            if (cursor == null) {
                QRomLog.w(TAG, "query cursor is NULL");
                return info;
            }
            // moveToFirst returns false when no row matches, which leaves the result null.
            boolean isHas = cursor.moveToFirst();
            if (!isHas) {
                QRomLog.v(TAG, "query empty. apkType = " + apkType + ", packageName = " + packageName);
                return info;
            }
            info = cursorToInfo(cursor);
        } catch (Exception e) {
            QRomLog.w(TAG, "query " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        QRomLog.i(TAG, "query apkType = " + apkType +
            ", packageName = " + packageName +
            ", data = " + (info == null ? "null" : info.toString()));

        return info;
    }

    /**
     * Builds an entity from the cursor's current row without moving the cursor. The flag column
     * means assetDefault for watchfaces and type for apps. The row's apktype must be 1 or 2; any
     * other value leaves out null when the shared setters below run.
     */
    private static PackageDownloadInfo cursorToInfo(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent. The callers
        // pass a null projection, so every column is returned.
        int pkg_index = cursor.getColumnIndexOrThrow(WatchDataTable2.PACKAGENAME);
        int apkType_index = cursor.getColumnIndexOrThrow(WatchDataTable2.APKTYPE);
        int icon_index = cursor.getColumnIndexOrThrow(WatchDataTable2.ICON_PATH);
        int name_index = cursor.getColumnIndexOrThrow(WatchDataTable2.NAME);
        int versioncode_index = cursor.getColumnIndexOrThrow(WatchDataTable2.VERSIONCODE);
        int isDefault_index = cursor.getColumnIndexOrThrow(WatchDataTable2.FLAG);
        int inUse_index = cursor.getColumnIndexOrThrow(WatchDataTable2.WATCHFACE_IN_USE);
        int fileSize_index = cursor.getColumnIndexOrThrow(WatchDataTable2.APK_FILE_SIZE);

        String pkg = cursor.getString(pkg_index);
        int apkType = cursor.getInt(apkType_index);
        String iconPath = cursor.getString(icon_index);
        String name = cursor.getString(name_index);
        int versioncode = cursor.getInt(versioncode_index);
        long fileSize = cursor.getLong(fileSize_index);
        int isDefault = cursor.getInt(isDefault_index);
        int inUse = cursor.getInt(inUse_index);

        PackageDownloadInfo out = null;
        // Example: a row with apktype 1, flag 1 and watchface_in_use 0 becomes a WatchfaceEntity2
        // with assetDefault true and inUse false.
        if (apkType == 1) {
            out = new WatchfaceEntity2();
            ((WatchfaceEntity2)out).setName(name);
            ((WatchfaceEntity2)out).setAssetDefault(isDefault==1);
            ((WatchfaceEntity2)out).setInUse(inUse==1);
        }
        if (apkType == 2) {
            out = new AppEntity2();
            ((AppEntity2)out).setName(name);
            ((AppEntity2)out).setType(isDefault);
        }

        // Fields shared by both subtypes are set after the type branch.
        out.setPkgName(pkg);
        out.setIconPath(iconPath);
        out.setVersionCode(versioncode);
        out.setFileSize(fileSize);

        return out;

    }

    /**
     * queryOne is filtered to apktype 1, so any non-null result was built as a WatchfaceEntity2
     * and the cast holds.
     */
    public static WatchfaceEntity2 getWatchfaceInfo(Context context, String packageName) {
        PackageDownloadInfo data = queryOne(context, 1, packageName);
        return (WatchfaceEntity2) data;
    }

    /**
     * Removes only app rows (apktype=2); watchface rows stay. Returns the deleted count, or -1
     * when the Context or the URI is missing.
     */
    public static int deleteAll(Context context) {
        int deleteCount = -1;
        if (context == null) {
            QRomLog.w(TAG, "deleteAll Context is NULl");
            return deleteCount;
        }
        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "deleteAll optUri is NULl");
            return deleteCount;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(WatchDataTable2.APKTYPE).append("=").append(2);

        String selection = builder.toString();
        deleteCount = context.getContentResolver().delete(optUri, selection, null);
        QRomLog.i(TAG, "deleteAll deleteCount = " + deleteCount);


        return deleteCount;
    }

    public static AppEntity2 getAppInfo(Context context, String packageName) {

        // Filtered to apktype 2, so any non-null result is an AppEntity2.
        PackageDownloadInfo data = queryOne(context, 2, packageName);

        return (AppEntity2) data;
    }

    /**
     * The selection matches on package name alone, so both the watchface row and the app row for
     * that package are removed. By the primary key that is at most two rows. Returns -1 for a
     * missing Context, an empty name or a missing URI.
     */
    public static int deleteByPackage(Context context, String packageName) {
        int deleteCount = -1;
        if (context == null) {
            QRomLog.w(TAG, "delete Context is NULl");
            return deleteCount;
        }
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "delete packageName is NULl");
            return deleteCount;
        }
        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "delete optUri is NULl");
            return deleteCount;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(WatchDataTable2.PACKAGENAME).append("=?");
        String selection = builder.toString();
        String[] selectionArgs = new String[]{packageName};
        deleteCount = context.getContentResolver().delete(optUri, selection, selectionArgs);
        QRomLog.i(TAG, "delete packageName = " + packageName +
            ", deleteCount = " + deleteCount);


        return deleteCount;
    }

    /**
     * Returns every app row (apktype=2) in the order the cursor delivers them. If an exception
     * occurs partway through, the rows already read are still returned, and the cursor is closed
     * in the finally block.
     */
    public static List<AppEntity2> getAppInfos(Context context) {
        List<AppEntity2> appList = new ArrayList<>();
        if (context == null) {
            QRomLog.w(TAG, "getMyAppInfos Context is NULl");
            return appList;
        }
        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "getMyAppInfos optUri is NULl");
            return appList;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(WatchDataTable2.APKTYPE).append("=").append(2);

        String selection = builder.toString();

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(optUri, null, selection, null, null);
            if (cursor == null) {
                QRomLog.w(TAG, "getMyAppInfos cursor is NULL");
                return appList;
            }
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once.
            while (cursor.moveToNext()) {
                appList.add((AppEntity2) cursorToInfo(cursor));
            }

        } catch (Exception e) {
            QRomLog.w(TAG, "getMyAppInfos " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        QRomLog.v(TAG, "getMyAppInfos size = " + appList.size());


        return appList;
    }

    /**
     * Same pattern as getAppInfos, but for watchface rows (apktype=1).
     */
    public static List<WatchfaceEntity2> getWatchfaceInfos(Context context) {
        List<WatchfaceEntity2> watchfaceList = new ArrayList<>();
        if (context == null) {
            QRomLog.w(TAG, "getWatchfaceInfos Context is NULl");
            return watchfaceList;
        }
        Uri optUri = WatchDataTable2.getOperateUri();
        if (optUri == null) {
            QRomLog.w(TAG, "getWatchfaceInfos optUri is NULl");
            return watchfaceList;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(WatchDataTable2.APKTYPE).append("=").append(1);

        String selection = builder.toString();

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(optUri, null, selection, null, null);
            if (cursor == null) {
                QRomLog.w(TAG, "getWatchfaceInfos cursor is NULL");
                return watchfaceList;
            }
            while (cursor.moveToNext()) {
                watchfaceList.add((WatchfaceEntity2) cursorToInfo(cursor));
            }

        } catch (Exception e) {
            QRomLog.w(TAG, "getWatchfaceInfos " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        QRomLog.v(TAG, "getWatchfaceInfos size = " + watchfaceList.size());


        return watchfaceList;
    }

}
