/*
 * SQLiteOpenHelper for one account database at schema version 2. It creates the store-task and
 * watch-data tables from the SQL that their table classes supply. Any version change, up or down,
 * drops both tables and recreates them, so their rows are discarded.
 */
package com.alvalin.tws.phoneside.store.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.task.StoreTaskTable2;
import com.alvalin.tws.phoneside.store.database.task.WatchDataTable2;

import qrom.component.log.QRomLog;

public class UinSqliteHelper extends SQLiteOpenHelper {

	/**
	 * Changing this number makes SQLiteOpenHelper call onUpgrade or onDowngrade, and both of them
	 * reset every table.
	 */
	private static final int VERSION = 2;

	public UinSqliteHelper(Context context, String name) {
		super(context, name, null, VERSION);
		QRomLog.i("UinSQLiteOpenHelper", "create database succeed, databaseName = " + name);
	}

	/**
	 * Drops each table only when its class supplies a non-empty name, then recreates both through
	 * onCreate.
	 */
	private void resetTables(SQLiteDatabase db) {
		String sql;
		String tableName = StoreTaskTable2.getTableName();
		if (!TextUtils.isEmpty(tableName)) {
			sql = "drop table if exists " + tableName;
			db.execSQL(sql);
		}
		tableName = WatchDataTable2.getTableName();
		if (!TextUtils.isEmpty(tableName)) {
			sql = "drop table if exists " + tableName;
			db.execSQL(sql);
		}
		onCreate(db);
	}

	@Override
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		QRomLog.d("UinSQLiteOpenHelper", "[onCreate]");
		String sql;
		sql = StoreTaskTable2.getCreateTableSql();
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
		sql = WatchDataTable2.getCreateTableSql();
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		QRomLog.v("UinSQLiteOpenHelper", "onDowngrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
		resetTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		QRomLog.v("UinSQLiteOpenHelper", "onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
		resetTables(db);
	}

}
