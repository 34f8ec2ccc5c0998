/*
 * Holds the store fields common to apps and watch faces: identity, download data, file checksum,
 * compatibility version bounds, brand list and channel, plus local download progress.
 * InfoConverter fills the server-side fields from TRom objects, while the local fields change only
 * through their setters. Identity for equals is the numeric id alone, and toString prints every
 * field for logging.
 */
package com.alvalin.tws.phoneside.store.info;

import java.util.List;

public abstract class BaseAppInfo {
    private int id;
    private String name;
    private String iconUrl;
    private String picUrl;
    /**
     * Copied unchanged from the TRom base info; this class reads no bits of it.
     */
    private int flag;
    /**
     * A long field, so sizes beyond the int range fit.
     */
    private long apkSize;
    private String fileMd5;
    private String downloadUrl;
    private String updateDesc;
    private String detailUrl;
    /**
     * The min and max version bounds are kept as opaque strings; nothing in this class parses or
     * compares them.
     */
    private String dmMinVer;
    private String romMinVer;
    private String dmMaxVer;
    private String romMaxVer;
    private String osMinVer;
    private String osMaxVer;
    /**
     * May be null or empty; toString prints both the same way.
     */
    private List<String> brandList;
    private String romChannel;

    /**
     * Local download state that InfoConverter never fills, so each starts at zero until its setter
     * is called.
     */
    private int localProgress;
    private int localStatus;
    private float localDownloadSpeed;
    private long localDownloadedSize;

    public void setLocalDownloadSpeed(float speed) {
        localDownloadSpeed = speed;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }

    public void setLocalDownloadedSize(long localDownloadedSize) {
        this.localDownloadedSize = localDownloadedSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The only value equals looks at.
     */
    public int getId() {
        return id;
    }

    public void setLocalProgress(int localProgress) {
        this.localProgress = localProgress;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


    public String getName() {
        return name;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setDmMinVer(String minVer) {
        this.dmMinVer = minVer;
    }

    public String getDmMinVer() {
        return dmMinVer;
    }

    public void setRomMinVer(String minVer) {
        this.romMinVer = minVer;
    }

    public String getRomMinVer() {
        return romMinVer;
    }

    public void setDmMaxVer(String maxVer) {
        this.dmMaxVer = maxVer;
    }

    public String getOsMinVer() {
        return osMinVer;
    }

    public void setRomMaxVer(String maxVer) {
        this.romMaxVer = maxVer;
    }

    public String getRomMaxVer() {
        return romMaxVer;
    }

    public String getOsMaxVer() {
        return osMaxVer;
    }

    public void setOsMinVer(String osMinVer) {
        this.osMinVer = osMinVer;
    }

    public int getLocalProgress() {
        return localProgress;
    }

    public void setOsMaxVer(String osMaxVer) {
        this.osMaxVer = osMaxVer;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setRomChannel(String channel) {
        this.romChannel = channel;
    }

    /**
     * Compares the id only, and isInstance accepts any subclass, so a StoreAppDetailInfo2 and a
     * WatchfaceInfo2 with the same id are equal, while names, URLs and local state are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !BaseAppInfo.class.isInstance(o)) {
            return false;
        }
        BaseAppInfo info = (BaseAppInfo) o;
        // For example, two objects with id 42 but different names compare equal, while ids 42 and
        // 43 never do.
        return id == info.getId();
    }

    /**
     * Subclasses print their own fields first and then append this output.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" mId:").append(this.id);
        builder.append(" mName:").append(this.name);
        builder.append(" mIconUrl:").append(this.iconUrl);
        builder.append(" mPicUrl:").append(this.picUrl);
        builder.append(" mFlag:").append(this.flag);
        builder.append(" mApkSize:").append(this.apkSize);
        builder.append(" mFileMd5:").append(this.fileMd5);
        builder.append(" mDownloadUrl:").append(this.downloadUrl);
        builder.append(" mUpdateDesc:").append(this.updateDesc);
        builder.append(" mDetailUrl:").append(this.detailUrl);
        builder.append(" mDmMinVer:").append(this.dmMinVer);
        builder.append(" mRomMinVer:").append(this.romMinVer);
        builder.append(" mDmMaxVer:").append(this.dmMaxVer);
        builder.append(" mRomMaxVer:").append(this.romMaxVer);
        builder.append(" mOsMinVer:").append(this.osMinVer);
        builder.append(" mOsMaxVer:").append(this.osMaxVer);

        // Null and empty lists print the same text, so the log cannot tell them apart.
        if (brandList == null || brandList.isEmpty()) {
            builder.append(" mBrandList is EMPTY");
        } else {
            int size = brandList.size();
            builder.append(" mBrandList size = ").append(size);
            builder.append(" mBrandList: ");
            // Each entry is written as index, value and a dash: for the list a, b the output is
            // mBrandList size = 2 mBrandList:  - [0] a-  - [1] b- .
            for (int i = 0; i < size; ++i) {
                builder.append(" - [").append(i).append("] ").append(brandList.get(i) + "- ");
            }
        }
        builder.append(" mRomChannel:").append(this.romChannel);

        // The local download fields show whatever the setters last stored, or zero if they were
        // never set.
        builder.append(" mLocalProgress:").append(this.localProgress);
        builder.append(" mLocalStatus:").append(this.localStatus);
        builder.append(" mLocalDownloadSpeed:").append(this.localDownloadSpeed);
        builder.append(" mLocalDownloadedSize:").append(this.localDownloadedSize);
        return builder.toString();
    }
}
