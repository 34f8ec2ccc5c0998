/*
 * Process-wide registry of SQLite helpers, one per account database named dm_<account>.db, where
 * the account is the login account name. getCurrentUinHelper opens or reuses the helper for the
 * current name and runs its table creation. For a new helper, it also notifies observers before
 * and after creation and resets task status. closeCurrentUinDatabase closes every helper and
 * clears the singleton, so a later getInstance builds a fresh manager with an empty map and no
 * observers.
 */
package com.alvalin.tws.phoneside.store.database;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.database.helper.DeviceAccountHelper;
import com.tencent.tws.assistant.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class UinDatabaseManager {

	/**
	 * Zero-length array used only as the monitor for creating and clearing the singleton.
	 */
	private static final byte[] LOCK = new byte[0];

	/**
	 * volatile so that the unlocked null check in getInstance sees a fully built manager.
	 */
	private static volatile UinDatabaseManager instance = null;

	private String currentDatabaseName;
	private ArrayMap<String, UinSqliteHelper> helpers = new ArrayMap<String, UinSqliteHelper>();
	/**
	 * Created lazily by addObserver; reads and writes of its contents are synchronized on the list
	 * itself.
	 */
	private List<DatabaseObserver> observers;

	public static UinDatabaseManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new UinDatabaseManager();
				}
			}
		}
		return instance;
	}

	private UinDatabaseManager() {
	}

	/**
	 * Returns early when nothing is registered; otherwise it calls each observer in registration
	 * order under the list lock.
	 */
	private void notifyBeforeCreate(String databaseName) {
		if (observers == null || observers.isEmpty()) {
			return;
		}
		synchronized (observers) {
			for (int i = 0, size = observers.size(); i < size; ++i) {
				observers.get(i).onBeforeCreate(databaseName);
			}
		}
	}

	private void notifyAfterCreate(String databaseName) {
		if (observers == null || observers.isEmpty()) {
			return;
		}
		synchronized (observers) {
			for (int i = 0, size = observers.size(); i < size; ++i) {
				observers.get(i).onAfterCreate(databaseName);
			}
		}
	}

	/**
	 * Returns null when the context, the last connected device id or the account database name is
	 * empty. Otherwise it records the name as current. An existing helper has onCreate rerun on
	 * its writable database. A new helper is created, initialized and stored, with observer
	 * callbacks before and after.
	 */
	public UinSqliteHelper getCurrentUinHelper(Context context) {
		UinSqliteHelper helper = null;
		QRomLog.v("UinSqliteOpenHelperManager", "getCurrentUinHelper");
		if (context == null) {
			QRomLog.w("UinSqliteOpenHelperManager", "build context is NULL.");
		} else if (TextUtils.isEmpty(DeviceAccountHelper
				.getLastConnectedDeviceId())) {
			QRomLog.w("UinSqliteOpenHelperManager", "build deviceId is NULL.");
		} else {
			String databaseName = getCurrentUinDatabaseName();
			if (TextUtils.isEmpty(databaseName)) {
				QRomLog.w("UinSqliteOpenHelperManager",
						"getCurrentUinHelper build uinDatabaseName is NULL.");
			} else {
				currentDatabaseName = databaseName;
				helper = helpers.get(databaseName);
				if (helper != null) {
					QRomLog.i("UinSqliteOpenHelperManager", "build " + databaseName +
							" database already created.");
					helper.onCreate(helper.getWritableDatabase());
				} else {
					notifyBeforeCreate(databaseName);
					helper = new UinSqliteHelper(context, databaseName);
					helper.onCreate(helper.getWritableDatabase());
					QRomLog.i("UinSqliteOpenHelperManager",
							"build create " + databaseName + "database.");
					helpers.put(databaseName, helper);
					// Task status is reset only when a new helper is created, never when an
					// existing one is reused.
					StoreTaskDataProviderManager2.resetAllTaskStatus(context);
					notifyAfterCreate(databaseName);
				}
			}
		}
		return helper;
	}

	/**
	 * Returns null for an empty name, for a name not opened yet, and once closeCurrentUinDatabase
	 * has set the map to null.
	 */
	public UinSqliteHelper getHelperByName(String databaseName) {
		if (TextUtils.isEmpty(databaseName) || helpers == null
				|| !helpers.containsKey(databaseName)) {
			return null;
		}
		return helpers.get(databaseName);
	}

	public void addObserver(DatabaseObserver observer) {
		if (observers == null) {
			observers = new ArrayList<DatabaseObserver>();
		}
		if (observer == null) {
			throw new NullPointerException("addObserver observer is NULL");
		}
		synchronized (observers) {
			observers.add(observer);
		}
	}

	/**
	 * True only if a helper is stored under the current account's name; the state of its
	 * connection is not examined.
	 */
	public boolean isCurrentUinDatabaseOpen() {
		boolean isOpen = false;
		if (helpers == null || helpers.isEmpty()) {
			QRomLog.w("UinSqliteOpenHelperManager",
					"isCurrentUinDatabaseOpen mHelpers is NULL.");
		} else {
			String databaseName = getCurrentUinDatabaseName();
			if (TextUtils.isEmpty(databaseName)) {
				QRomLog.w("UinSqliteOpenHelperManager",
						"isCurrentUinDatabaseOpen uinDatabaseName is NULL.");
			} else {
				isOpen = helpers.containsKey(databaseName);
				QRomLog.i("UinSqliteOpenHelperManager",
						"isCurrentUinDatabaseOpen contain = " + isOpen +
								", uinDatabaseName = " + databaseName);
			}
		}
		return isOpen;
	}

	public void closeCurrentUinDatabase() {
		QRomLog.v("UinSqliteOpenHelperManager",
				"closeCurrentUinDatabase mCurrentUinDatabaseName = " + currentDatabaseName);
		// Does nothing when no helper was ever stored, and only logs when getCurrentUinHelper has
		// not recorded a current name.
		if (helpers == null || helpers.isEmpty()) {
		} else if (TextUtils.isEmpty(currentDatabaseName)) {
			QRomLog.w("UinSqliteOpenHelperManager",
					"closeCurrentUinDatabase build mCurrentUinDatabaseName is NULL.");
		} else {
			// After removing the entry, the singleton reference and the whole map are cleared.
			// Other callers must fetch getInstance() again to see the new, empty manager.
			// Every helper is closed first, so no database connection outlives the manager.
			for (UinSqliteHelper helper : helpers.values()) {
				helper.close();
			}
			helpers.remove(currentDatabaseName);
			currentDatabaseName = null;
			synchronized (LOCK) {
				instance = null;
			}
			helpers = null;
		}
	}

	/**
	 * Derived on every call from the login account name, e.g. account 12345 gives dm_12345.db; an
	 * empty account name returns null.
	 */
	public String getCurrentUinDatabaseName() {
		String uin = DeviceAccountHelper.getLoginAccountName();
		if (TextUtils.isEmpty(uin)) {
			QRomLog.w("UinSqliteOpenHelperManager", "getCurrentUinDatabaseName uin is NULL.");
			return null;
		}
		String uinDatabaseName = "dm_"
				+ uin + ".db";
		QRomLog.i("UinSqliteOpenHelperManager", "getCurrentUinDatabaseName uinDatabaseName = "
				+ uinDatabaseName);
		return uinDatabaseName;
	}
}
