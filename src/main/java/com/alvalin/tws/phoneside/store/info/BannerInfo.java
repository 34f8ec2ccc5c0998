/*
 * Plain holder for one banner, filled from a WatchBannerInfo by InfoConverter.toBannerInfo and
 * printed for logs by toString.
 */
package com.alvalin.tws.phoneside.store.info;

public class BannerInfo {
    /**
     * Copied unchanged from WatchBannerInfo's banner type; nothing here limits its range.
     */
    private int bannerType;

    // 图片地址
    private String picUrl;

    // 详情url
    private String url;

    // 默认id为-1
    private int id = -1;

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * A null picUrl or url prints as the text null, since StringBuilder.append writes null strings
     * that way.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" mId:").append(this.id);
        builder.append(" mBannerType:").append(this.bannerType);
        builder.append(" mPicUrl:").append(this.picUrl);
        builder.append(" mUrl:").append(this.url);
        return builder.toString();
    }
}
