/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** A face on the watch. */
public class WatchfaceItem extends JceStruct {
    public String watchfacePkgName = "";
    public int watchfaceVersionCode = 0;
    public String watchfaceName = "";
    public boolean isInUse = false;
    public boolean isAssetDefault = false;
    public byte[] watchfacePreviewByte = null;

    public WatchfaceItem() {
    }

    public WatchfaceItem(String pkgName, int versionCode, String name, boolean inUse, boolean assetDefault,
            byte[] preview) {
        watchfacePkgName = pkgName;
        watchfaceVersionCode = versionCode;
        watchfaceName = name;
        isInUse = inUse;
        isAssetDefault = assetDefault;
        watchfacePreviewByte = preview;
    }

    public String getWatchfacePkgName() {
        return watchfacePkgName;
    }

    public int getWatchfaceVersionCode() {
        return watchfaceVersionCode;
    }

    public String getWatchfaceName() {
        return watchfaceName;
    }

    public boolean getIsInUse() {
        return isInUse;
    }

    public boolean getIsAssetDefault() {
        return isAssetDefault;
    }

    public byte[] getWatchfacePreviewByte() {
        return watchfacePreviewByte;
    }

    public void writeTo(JceOutputStream os) {
        os.write(watchfacePkgName, 0);
        os.write(watchfaceVersionCode, 1);
        os.write(watchfaceName, 2);
        os.write(isInUse, 3);
        os.write(isAssetDefault, 4);
        if (watchfacePreviewByte != null) {
            os.write(watchfacePreviewByte, 5);
        }
    }

    public void readFrom(JceInputStream is) {
        watchfacePkgName = is.readString(0, true);
        watchfaceVersionCode = is.read(watchfaceVersionCode, 1, true);
        watchfaceName = is.readString(2, false);
        isInUse = is.read(isInUse, 3, false);
        isAssetDefault = is.read(isAssetDefault, 4, false);
        watchfacePreviewByte = is.read(new byte[0], 5, false);
    }
}
