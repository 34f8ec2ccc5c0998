/*
 * Callback pair that UinDatabaseManager invokes around creating a new account database.
 */
package com.alvalin.tws.phoneside.store.database;

public interface DatabaseObserver {

	public void onBeforeCreate(String name);

	public void onAfterCreate(String name);
}
