/*
 * Watch-face download record that adds a name, an in-use flag and an asset-default flag to
 * PackageDownloadInfo. Marking a face in use also clears its deletable flag. Clearing in-use
 * leaves that flag unchanged, so callers set it again when needed.
 */
package com.alvalin.tws.phoneside.store.local.my.watchface;

import com.alvalin.tws.phoneside.store.local.my.PackageDownloadInfo;

public class WatchfaceEntity2 extends PackageDownloadInfo{

	private String name;
	private boolean inUse;
    private boolean assetDefault;

	public WatchfaceEntity2() {
	}
	
	public void setInUse(boolean inUse) {
		this.inUse = inUse;
		// Call order matters: calling setCanDelete(true) after setInUse(true) makes the face
		// deletable again.
		if(inUse){
		    setCanDelete(false);
		}
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAssetDefault(boolean assetDefault) {
        this.assetDefault = assetDefault;
    }
	public String getName() {
		return name;
	}
	public boolean isInUse() {
		return inUse;
	}
	
    public boolean isAssetDefault() {
        return assetDefault;
    }

	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder();
        sb.append("watchfaceName:").append(name)
            .append(" isUse:").append(inUse)
            .append(" isAssetDefault:").append(assetDefault)
            .append(" -- " + super.toString());
	    return sb.toString();
	}
}
