/*
 * Tracks whether the face chosen by a scan is still pending and tells listeners when that changes.
 * setCurrentWatchface records the face's package and asks StoreTaskManager2 to download it. This
 * singleton registers as that manager's task observer when first built. It then adds the package
 * to a pending set on status 10, removes it on status 4 or 33, and notifies listeners each time.
 */
package com.alvalin.tws.phoneside.store.qrscan;

import android.text.TextUtils;

import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.task.TaskStateListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import qrom.component.log.QRomLog;

public class QrWatchfaceTaskManager implements TaskStateListener {
	/********************************** 子类/接口 **********************************/
	public interface TaskChangeListener {
		void onQRWatchfaceTaskChanged();
	}

	/********************************** 常量 **********************************/
	private static final String TAG = QrWatchfaceTaskManager.class.getSimpleName();
	/********************************** 变量 **********************************/

	private Set<String> pendingPackages = new HashSet<String>();
	/**
	 * Only a status-10 change for this package is added to the pending set. After a newer scan,
	 * additions for the older package stop, but its removals still apply.
	 */
	private String currentPackage = "";
	private List<TaskChangeListener> listeners = new ArrayList<TaskChangeListener>();

	/**
	 * Construction, and with it the observer registration, is deferred to the first getInstance
	 * call and happens once even with concurrent callers.
	 */
	private static class SingletonHolder {
		private static final QrWatchfaceTaskManager INSTANCE = new QrWatchfaceTaskManager();
	}

	public static QrWatchfaceTaskManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	/********************************** 方法 **********************************/


	private QrWatchfaceTaskManager() {
		StoreTaskManager2.getInstance().addTaskObserver(this);
	}

	private void addPendingPackage(String pkg){
		synchronized (pendingPackages){
			// Empty or non-current packages are ignored. Listeners are notified even when the
			// package was already pending, and they run while this lock is held.
			if(!TextUtils.isEmpty(pkg) && pkg.equals(currentPackage)){
				pendingPackages.add(pkg);
				notifyListeners();
			}
		}
	}

	private void removePendingPackage(String pkg){
		synchronized (pendingPackages){
			Iterator<String> it = pendingPackages.iterator();
			while(it.hasNext()){
				// A set holds each name once, so a removal produces at most one notification.
				if(pkg.equals(it.next())){
					it.remove();
					notifyListeners();
				}

			}
		}
	}

	private void notifyListeners(){
		// Listeners run on the thread that delivered the task change, with the listeners lock
		// held.
		synchronized (listeners){
			if(listeners != null){
				for(TaskChangeListener listener : listeners){
					listener.onQRWatchfaceTaskChanged();
				}
			}
		}
	}

	public void setCurrentWatchface(WatchfaceInfo2 info){
		if(info != null){
			currentPackage = info.getPackageName();
			StoreTaskManager2.getInstance().requestDownload(null, info);
		}
	}

	public void addListener(TaskChangeListener listener){
		if(listener != null){
			synchronized (listeners){
				// Duplicates are ignored, so each listener is called once per change.
				if(!listeners.contains(listener)){
					listeners.add(listener);
				}
			}
		}
	}

	public void removeListener(TaskChangeListener listener){
		if(listener != null){
			synchronized (listeners){
				if(listeners.contains(listener)){
					listeners.remove(listener);
				}
			}
		}
	}

	public boolean isIdle(){
		// True before the first status 10 for the current package and again once every pending
		// package has been removed.
		return pendingPackages.isEmpty();
	}

	@Override
	public void onTaskStateChanged(StoreData storeData) {
		if(storeData != null){
			String pkg = storeData.getPackageName();
			int taskStatus = storeData.getStatus();
			QRomLog.d(TAG, "[onTaskStateChanged] pkg=" + pkg + "taskStatus=" + taskStatus);
			// Other status values leave the pending set unchanged.
			switch(taskStatus){
				case 4:
				case 33:
					removePendingPackage(pkg);
					break;
				case 10:
					addPendingPackage(pkg);
					break;
			}
		}

	}

}
