/*
 * Package download record that adds a display name and an integer type. AppActions.canDelete
 * allows deletion only for type 0, subject to status. toString puts these two fields before the
 * parent's text.
 */
package com.alvalin.tws.phoneside.store.local.my.app;

import com.alvalin.tws.phoneside.store.local.my.PackageDownloadInfo;

public class AppEntity2 extends PackageDownloadInfo{
    
	private String name;
	private int type;

	public AppEntity2() {
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public int getType() {
		return type;
	}
	
	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("appName:").append(name).append(" appType:").append(type).append(" -- " + super.toString());
	    return sb.toString();
	}
}
