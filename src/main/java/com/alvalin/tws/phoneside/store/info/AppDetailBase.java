/*
 * Holds the detail-page fields shared by app and watch face details: screenshots, version name,
 * tags, description, score, author, download count and update time. Subclasses store their own
 * BaseAppInfo subtype in baseInfo through a typed setter, and InfoConverter fills the remaining
 * fields from the TRom detail objects.
 */
package com.alvalin.tws.phoneside.store.info;

import java.util.ArrayList;

public abstract class AppDetailBase {
    /**
     * Assigned only through the subclass setters, which reject null, so it is null only until one
     * of them has run.
     */
    protected BaseAppInfo baseInfo;

    private ArrayList<String> picUrls;
    private String verName;
    private ArrayList<String> tags;
    private String desc;
    /**
     * Filled by InfoConverter.toWatchfaceDetail only; toAppDetail never sets it, so app details
     * keep 0.
     */
    private int score;
    private String devAuthor;
    private int downloadNum;
    private int updateTime;

    public void setScore(int score) {
        this.score = score;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getVerName() {
        return verName;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getDevAuthor() {
        return devAuthor;
    }

    public void setDevAuthor(String devAuthor) {
        this.devAuthor = devAuthor;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" mBaseInfo:").append(this.baseInfo);
        // toString() is called on picUrls and tags directly, so both must already hold non-null
        // lists when this runs.
        builder.append(" mPicUrls:").append(this.picUrls.toString());
        builder.append(" mVerName:").append(this.verName);
        builder.append(" mTags:").append(this.tags.toString());
        builder.append(" mDesc:").append(this.desc);
        builder.append(" mScore:").append(this.score);
        builder.append(" mDevAuthor:").append(this.devAuthor);
        builder.append(" mDownloadNum:").append(this.downloadNum);
        builder.append(" mUpdateTime:").append(this.updateTime);
        return builder.toString();
    }
}
