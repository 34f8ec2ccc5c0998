/*
 * Receives a task's StoreData after every status or error change.
 */
package com.alvalin.tws.phoneside.store.task;

import com.alvalin.tws.phoneside.store.database.task.StoreData;

public interface TaskStateListener {
    void onTaskStateChanged(StoreData storeData);
}
