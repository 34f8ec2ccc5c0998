/*
 * A plain mutable bean: DownloadPathHelper's builders fill the identity, source and version-limit
 * fields, and task code later moves status, errorFlag and progress. Two records stand for the same
 * task when apkType and packageName match, whatever their version or storeId. getStage is derived
 * from status alone, so any new status code must keep its stage in the tens digit. Nothing here is
 * synchronized, so a record shared between threads needs outside coordination.
 */
package com.alvalin.tws.phoneside.store.database.task;

import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;

import java.util.ArrayList;

import qrom.component.download.QRomDownloadData;

/**
 * One download-and-install task: a row of the store task table, plus the state that lives only
 * while the task runs (download record, progress, error flag, check mark in the task list).
 * apkType: 1 watch face, 2 watch app, 3 phone app. status: 0 removed, 10 waiting, 11 downloading,
 * 12 download failed, 13 paused, 14 downloaded, 20 install requested, 21 transferring, 22 transfer
 * failed, 23 transferred, 30 installing, 32 install failed, 33 installed. The stage is the tens
 * digit of the status: 0 created, 1 download, 2 transfer, 3 install.
 */
public class StoreData {
    /**
     * Market id of the item; createPhoneStoreData leaves it 0.
     */
    private int storeId;
    private String packageName;
    private int apkType;
    private String name;
    private String downloadUrl;
    private String iconUrl;
    private String fileName;
    private String folderPath;
    private int versionCode;
    private long totalSize;
    private long createTime;
    private long lastInstallTime;
    private String md5;
    /**
     * One of the codes listed on the class; DownloadPathHelper.isManageable reads it to block
     * actions at 20, 21, 23 and 30.
     */
    private int status;
    private int errorType;
    private boolean errorFlag;
    /**
     * Converted to float by MarketVersionConvertUtil when the record is built, while the maximum
     * and OS bounds stay as strings.
     */
    private float minDmVer;
    /**
     * DownloadPathHelper.isInstallable compares this against the watch's converted system version.
     */
    private float minRomVer;
    /**
     * Neither builder sets it, so it stays null unless filled elsewhere.
     */
    private String maxDmVer;
    private String maxRomVer;
    private String minOsVer;
    private String maxOsVer;
    private ArrayList<String> branchList;
    private String romChannel;
    private int progress;
    private boolean manually;
    private boolean checked;
    private QRomDownloadData downloadData;
    private WatchfaceEntity2 watchfaceEntity;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getApkType() {
        return apkType;
    }

    public void setApkType(int apkType) {
        this.apkType = apkType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastInstallTime() {
        return lastInstallTime;
    }

    public void setLastInstallTime(long lastInstallTime) {
        this.lastInstallTime = lastInstallTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 0 created, 1 download, 2 transfer, 3 install. */
    public int getStage() {
        // Example: 21 / 10 = 2 (transfer) and 33 / 10 = 3 (install); integer division drops the
        // units digit, and 0 gives stage 0.
        return status / 10;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public boolean isError() {
        // Set only through setErrorFlag; status is not consulted.
        return errorFlag;
    }

    public void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public float getMinDmVer() {
        return minDmVer;
    }

    public void setMinDmVer(float minDmVer) {
        this.minDmVer = minDmVer;
    }

    public float getMinRomVer() {
        return minRomVer;
    }

    public void setMinRomVer(float minRomVer) {
        this.minRomVer = minRomVer;
    }

    public String getMaxDmVer() {
        return maxDmVer;
    }

    public void setMaxDmVer(String maxDmVer) {
        this.maxDmVer = maxDmVer;
    }

    public String getMaxRomVer() {
        return maxRomVer;
    }

    public void setMaxRomVer(String maxRomVer) {
        this.maxRomVer = maxRomVer;
    }

    public String getMinOsVer() {
        return minOsVer;
    }

    public void setMinOsVer(String minOsVer) {
        this.minOsVer = minOsVer;
    }

    public String getMaxOsVer() {
        return maxOsVer;
    }

    public void setMaxOsVer(String maxOsVer) {
        this.maxOsVer = maxOsVer;
    }

    public ArrayList<String> getBranchList() {
        return branchList;
    }

    public void setBranchList(ArrayList<String> branchList) {
        this.branchList = branchList;
    }

    public String getRomChannel() {
        return romChannel;
    }

    public void setRomChannel(String romChannel) {
        this.romChannel = romChannel;
    }

    /** Transfer progress, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isManually() {
        return manually;
    }

    public void setManually(boolean manually) {
        this.manually = manually;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public QRomDownloadData getDownloadData() {
        return downloadData;
    }

    public void setDownloadData(QRomDownloadData downloadData) {
        this.downloadData = downloadData;
    }

    public WatchfaceEntity2 getWatchfaceEntity() {
        return watchfaceEntity;
    }

    public void setWatchfaceEntity(WatchfaceEntity2 watchfaceEntity) {
        this.watchfaceEntity = watchfaceEntity;
    }

    /** The same package of the same type. */
    public boolean isSameTask(StoreData other) {
        // Version and storeId are ignored, so two versions of one package count as the same task;
        // a null packageName never matches, not even another null.
        return other != null && apkType == other.apkType && packageName != null
                && packageName.equals(other.packageName);
    }

    @Override
    public String toString() {
        // Prints a subset for logs; md5, sizes, times, ids and version limits are left out.
        return "StoreData{" + "packageName=" + packageName + ", apkType=" + apkType + ", name=" + name
                + ", versionCode=" + versionCode + ", status=" + status + ", errorType=" + errorType
                + ", errorFlag=" + errorFlag + ", downloadUrl=" + downloadUrl + ", folderPath=" + folderPath
                + ", fileName=" + fileName + ", progress=" + progress + "}";
    }
}
