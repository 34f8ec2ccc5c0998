/*
 * Mutable record of one package's download and update state: package name, version, icon path,
 * progress, status, URLs, minimum versions, size and an attached BaseAppInfo. It has no validation
 * or synchronization. Fields are set one by one through setters. Only some fields have getters;
 * toString dumps nearly all of them in one line for logging.
 */
package com.alvalin.tws.phoneside.store.local.my;

import com.alvalin.tws.phoneside.store.info.BaseAppInfo;

public class PackageDownloadInfo {
    private String pkgName;
    private int versionCode;
    private String iconPath;
    private boolean haveUpdate;
    /**
     * Stored as given; no range is enforced.
     */
    private int progress;
    private boolean canDelete;
    /**
     * A new instance reports status 1 until setStatus is called.
     */
    private int status = 1;
    /**
     * Has only a setter; within this class it is read only by toString.
     */
    private long reqId;
    private String downloadUrl;
    /**
     * minDmVer and minRomVer are write-only through their setters and appear only in toString
     * output, under the labels mMinDmVer and mMinRomVer.
     */
    private float minDmVer;
    private float minRomVer;
    /**
     * Has a getter and setter but is not included in toString.
     */
    private BaseAppInfo extra;

    private long fileSize = 0;   //SIZE in bytes

    public String getIconPath() {
        return iconPath;
    }

    public void setMinDmVer(float minDmVer) {
        this.minDmVer = minDmVer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public void setExtra(BaseAppInfo extra) {
        this.extra = extra;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setHaveUpdate(boolean haveUpdate) {
        this.haveUpdate = haveUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setMinRomVer(float minRomVer) {
        this.minRomVer = minRomVer;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public int getStatus() {
        return status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isHaveUpdate() {
        return haveUpdate;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public long getFileSize() {
        return fileSize;
    }

    public BaseAppInfo getExtra() {
        return extra;
    }

    /**
     * Null string fields are appended as "null"; the last three labels carry an "m" prefix the
     * field names do not have.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append("pkgName:").append(pkgName)
                .append(" versionCode:").append(versionCode)
                .append(" iconPath:").append(iconPath)
                .append(" haveUpdate:").append(haveUpdate)
                .append(" progress:").append(progress)
                .append(" canDelete: ").append(canDelete)
                .append(" status: ").append(status)
                .append(" reqId: ").append(reqId)
                .append(" downloadUrl: ").append(downloadUrl)
                .append(" mMinDmVer: ").append(minDmVer)
                .append(" mMinRomVer: ").append(minRomVer)
                .append(" mFileSize: ").append(fileSize);

        return stringBuilder.toString();
    }
}
