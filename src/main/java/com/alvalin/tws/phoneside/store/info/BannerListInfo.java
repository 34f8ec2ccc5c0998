/*
 * Holds a page of banners plus a total count, built by InfoConverter.toBannerList.
 */
package com.alvalin.tws.phoneside.store.info;

import java.util.List;

public class BannerListInfo {
    private List<BannerInfo> banners;
    /**
     * Set independently of banners, so it can differ from banners.size().
     */
    private int total;
    public List<BannerInfo> getBanners() {
        return banners;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null and empty lists are told apart in the log; two banners with total 10 give mInfo
        // size = 2, then each banner's fields, then mTotal = 10.
        if (banners == null) {
            builder.append("mInfos is NULL");
        } else {
            if (banners.size() == 0) {
                builder.append("mInfos is EMPTY");
            } else {
                builder.append("mInfo size = " + banners.size());
                for (BannerInfo banner : banners) {
                    builder.append(banner.toString());
                }
            }
        }
        builder.append(" mTotal = ").append(this.total);
        return builder.toString();
    }
}
