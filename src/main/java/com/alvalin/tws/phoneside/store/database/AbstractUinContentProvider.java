/*
 * Base content provider that defers all database setup until the first query, insert, update or
 * delete, then hands the call to a subclass hook. Each of those four entry points is synchronized.
 * Each one asks initHelper for the helper of the logged-in account's database, opens a readable or
 * writable handle on it, and only then calls twsQuery, twsInsert, twsUpdate or twsDelete. When the
 * account's helper changes, the helper, the cached handles and the URI matcher are all replaced
 * together. If no helper or handle can be had, query and insert return null and update and delete
 * return 0, and the subclass is never called.
 */
package com.alvalin.tws.phoneside.store.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import qrom.component.log.QRomLog;

public abstract class AbstractUinContentProvider extends ContentProvider {

	private static final String TAG = "AbstractContentProvider";

	public static final int CODE_SWITCH_DATABASE = 1;

	public static Uri buildBaseUri(String authority) {
		return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
				.authority(authority).build();
	}

	/**
	 * Helper for the current account's database, replaced by initHelper whenever the manager holds
	 * a different helper for the current name.
	 */
	protected UinSqliteHelper mHelper;

	/**
	 * Built only in initUriMatcher after a new helper is obtained, so it stays null until the
	 * first successful initHelper; the tws methods rely on this order.
	 */
	protected UriMatcher mMatcher;

	/**
	 * Cached handles taken from mHelper, set back to null whenever mHelper is replaced so they get
	 * reopened from the new helper.
	 */
	protected SQLiteDatabase mReadDatabase;
	protected SQLiteDatabase mWriteDatabase;

	/**
	 * Subclasses register their paths here through addURI; it runs again each time a fresh matcher
	 * is built for a new helper.
	 */
	protected abstract void addToMatcher();

	protected void addURI(String authority, String path, int code) {
		mMatcher.addURI(authority, path, code);
	}

	/**
	 * 删除指定条件的数据。
	 */
	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		// Delete needs the writable handle; if it cannot be opened, zero rows are reported and
		// twsDelete is not reached.
		if (!openWriteSqlite()) {
			return 0;
		}
		return twsDelete(uri, selection, selectionArgs);
	}

	/**
	 * No MIME type is reported for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * 延迟初始化 UinSqliteHelper 对象。
	 * 
	 * @return true : 初始化完成，false : 初始化失败.
	 */
	protected boolean initHelper() {
		// The current helper is reused only when it is the same object the manager holds for the
		// current name. An empty name, meaning no logged-in account, returns false at once.
		boolean inited = false;
		String uinDatabaseName = UinDatabaseManager.getInstance()
				.getCurrentUinDatabaseName();
		if (!TextUtils.isEmpty(uinDatabaseName)) {
			UinSqliteHelper currentHelper = UinDatabaseManager.getInstance()
					.getHelperByName(uinDatabaseName);
			if (mHelper != null && mHelper.equals(currentHelper)) {
				QRomLog.v(TAG, "initHelper initialization is complete");
				inited = true;
			} else {
				// The cached handles belong to the previous helper, so they are dropped before the
				// new helper is fetched.
				closeWriteReadDatabase();
				QRomLog.d(TAG, "produce the new help table");
				mHelper = UinDatabaseManager.getInstance().getCurrentUinHelper(
						getContext());
				if (mHelper != null) {
					// Every new helper gets a freshly built matcher.
					initUriMatcher();
					QRomLog.i(TAG, "initHelper initialization succeed");
					inited = true;
				} else {
					QRomLog.w(TAG, "initHelper initialization failed");
				}
			}
		}
		return inited;
	}

	/**
	 * 插入数据行，values 中未指定的列使用数据库表相应列的默认值。
	 */
	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		if (!openWriteSqlite()) {
			return null;
		}
		return twsInsert(uri, values);
	}

	@Override
	public boolean onCreate() {
		QRomLog.i(TAG, "onCreate defer initialization SQLiteOpenHelper");
		// No database work is done here; the helper is obtained lazily by initHelper on the first
		// data call.
		return false;
	}

	/**
	 * 从数据库中查询数据。
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (!openReadSqlite()) {
			return null;
		}
		return twsQuery(uri, projection, selection, selectionArgs, sortOrder);
	}

	public abstract int twsDelete(Uri uri, String selection,
			String[] selectionArgs);

	public abstract Uri twsInsert(Uri uri, ContentValues values);

	public abstract Cursor twsQuery(Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder);

	public abstract int twsUpdate(Uri uri, ContentValues values,
			String selection, String[] selectionArgs);

	/**
	 * 更新指定条件的数据。
	 */
	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if (!openWriteSqlite()) {
			return 0;
		}
		return twsUpdate(uri, values, selection, selectionArgs);
	}

	private boolean isReadSqliteOpen() {
		return mReadDatabase != null && mReadDatabase.isOpen();
	}

	private boolean isWriteSqliteOpen() {
		return mWriteDatabase != null && mWriteDatabase.isOpen();
	}

	/**
	 * Reuses the cached readable handle while it is still open. Otherwise it asks the helper for
	 * one, logging any exception, and reports success only if the handle is open afterwards.
	 */
	private boolean openReadSqlite() {
		boolean opened = false;
		if (initHelper()) {
			if (!isReadSqliteOpen()) {
				try {
					mReadDatabase = mHelper.getReadableDatabase();
				} catch (Exception e) {
					QRomLog.w(TAG,
							"openReadSqlite getReadableDatabase " + e.getMessage());
				}
				if (isReadSqliteOpen()) {
					opened = true;
				} else {
					QRomLog.e(TAG, "openReadSqlite not open");
				}
			} else {
				opened = true;
			}
		}
		return opened;
	}

	/**
	 * Same pattern as openReadSqlite but for the writable handle; a thrown exception or a handle
	 * that is not open makes it return false.
	 */
	private boolean openWriteSqlite() {
		boolean opened = false;
		if (initHelper()) {
			if (!isWriteSqliteOpen()) {
				try {
					mWriteDatabase = mHelper.getWritableDatabase();
				} catch (Exception e) {
					QRomLog.w(TAG,
							"openWriteSqlite getWritableDatabase " + e.toString());
				}
				if (isWriteSqliteOpen()) {
					opened = true;
				} else {
					QRomLog.e(TAG, "openWriteSqlite not open");
				}
			} else {
				opened = true;
			}
		}
		return opened;
	}
	
	private void initUriMatcher(){
		// The root URI maps to the same value that match() returns for an unmatched URI.
		mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		addToMatcher();
	}
	
	/**
	 * Only forgets the cached handles, so the next open call fetches fresh ones from mHelper.
	 */
	private void closeWriteReadDatabase(){
		if(mWriteDatabase != null){
			mWriteDatabase = null;
		}
		
		if(mReadDatabase != null){
			mReadDatabase = null;
		}
	}
	
}
