/*
 * Static helpers for an AppEntity2. One opens the detail screen for it, and the other decides from
 * its type and status whether it may be deleted.
 */
package com.alvalin.tws.phoneside.store.local.my.actions;

import android.content.Context;
import android.content.Intent;

import com.alvalin.tws.phoneside.store.local.my.app.AppEntity2;
import com.alvalin.tws.phoneside.store.views.AppDetailActivity;

/**
 * 处理app的行为
 */
public class AppActions {

	/**
	 * 打开详情
	 */
	public static void openDetail(Context context, AppEntity2 entity) {
	    String pkgName = entity.getPkgName();
		Intent detailActivity = new Intent(context, AppDetailActivity.class);
		// The detail activity must read these same extra keys to find the package and version.
		detailActivity.putExtra("INTENT_TAG_PKG_NAME", pkgName);
		detailActivity.putExtra("INTENT_TAG_VERSION_CODE", entity.getVersionCode());
		context.startActivity(detailActivity);
	}

	/**
	 * 判断是否可以删除
	 */
	public static boolean canDelete(AppEntity2 entity) {
	    // An entity is deletable only when its type is 0 and its status is not 2, 3, 4 or 5. For
	    // example, type 0 with status 1 gives true, type 0 with status 2 gives false, and type 1
	    // gives false for any status.
	    return (entity.getType() == 0 
	            && entity.getStatus() != 2 
	            && entity.getStatus() != 3
	            && entity.getStatus() != 5
	            && entity.getStatus() != 4);
	}
}
