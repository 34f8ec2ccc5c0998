/*
 * Converts TRom store objects into this package's info classes: app and watch face base info,
 * their detail pages, banners, and the nested phone app record. Each converter makes a new object
 * and copies fields one by one through setters; detail converters first convert the nested base
 * info and pass it to the typed setter, and list converters call the single-item converter for
 * each element. Inputs must be non-null except where noted, and list converters return null rather
 * than an empty list when the source list is null or empty.
 */
package com.alvalin.tws.phoneside.store.info;

import TRom.PhoneAppInfo;
import TRom.WatchAppBaseInfo;
import TRom.WatchAppDetail;
import TRom.WatchAppListInfo;
import TRom.WatchBannerInfo;
import TRom.WatchBannerListInfo;
import TRom.WatchDialBaseInfo;
import TRom.WatchDialDetail;
import TRom.WatchDialListInfo;

import java.util.ArrayList;
import java.util.List;

public final class InfoConverter {
    /**
     * Copies every server-side field of the base info; the local download fields stay at zero, and
     * a phone app record is always created, even when the source has none.
     */
    public static StoreAppDetailInfo2 toAppInfo(WatchAppBaseInfo baseInfo) {
        StoreAppDetailInfo2 appInfo = new StoreAppDetailInfo2();
        appInfo.setId(baseInfo.getId());
        appInfo.setName(baseInfo.getSName());
        appInfo.setIconUrl(baseInfo.getSIconUrl());
        appInfo.setPicUrl(baseInfo.getSPicUrl());
        appInfo.setPhoneVerCode(baseInfo.getIPhoneVerCode());
        appInfo.setWatchVerCode(baseInfo.getIWatchVerCode());
        appInfo.setPhonePackageName(baseInfo.getSPhonePkgName());
        appInfo.setWatchPackageName(baseInfo.getSWatchPkgName());
        appInfo.setFlag(baseInfo.getIFlag());
        appInfo.setApkSize(baseInfo.getISize());
        appInfo.setFileMd5(baseInfo.getSFileMD5());
        appInfo.setDownloadUrl(baseInfo.getSDownloadUrl());
        appInfo.setUpdateDesc(baseInfo.getSUpdateDesc());
        appInfo.setDetailUrl(baseInfo.getSDetailUrl());
        appInfo.setDmMinVer(baseInfo.getSDmMinVer());
        appInfo.setRomMinVer(baseInfo.getSRomMinVer());
        appInfo.setDmMaxVer(baseInfo.getSDmMaxVer());
        appInfo.setRomMaxVer(baseInfo.getSRomMaxVer());
        appInfo.setOsMaxVer(baseInfo.getSOsMaxVer());
        appInfo.setOsMinVer(baseInfo.getSOsMinVer());
        appInfo.setBrandList(baseInfo.getVBrandList());
        appInfo.setRomChannel(baseInfo.getSRomChannel());
        // toPhoneAppData never returns null, so getPhoneAppInfo on the result is non-null; a
        // missing source record is marked with ret -1.
        appInfo.setPhoneAppInfo(
                toPhoneAppData(baseInfo.getStPhoneAppInfo()));
        return appInfo;
    }

    /**
     * toAppInfo never returns null, so setAppDetailInfo's null check cannot throw here;
     * getStAppBase must be non-null because toAppInfo reads it directly. Score is not copied for
     * apps.
     */
    public static StoreAppDetail toAppDetail(WatchAppDetail detailInfo) {
        StoreAppDetail appDetail = new StoreAppDetail();
        appDetail.setAppDetailInfo(toAppInfo(detailInfo.getStAppBase()));
        appDetail.setPicUrls(detailInfo.getVPicUrls());
        appDetail.setVerName(detailInfo.getSVerName());
        appDetail.setTags(detailInfo.getVTags());
        appDetail.setDesc(detailInfo.getSDesc());
        appDetail.setDevAuthor(detailInfo.getSAuthor());
        appDetail.setDownloadNum(detailInfo.getIDownloadNum());
        appDetail.setUpdateTime(detailInfo.getIUpdateTime());
        return appDetail;
    }

    /**
     * Copies the four banner fields; the source id replaces BannerInfo's default of -1.
     */
    public static BannerInfo toBannerInfo(WatchBannerInfo bannerInfo) {
        BannerInfo info = new BannerInfo();
        info.setBannerType(bannerInfo.getEBannerType());
        info.setId(bannerInfo.getId());
        info.setPicUrl(bannerInfo.getSPicUrl());
        info.setUrl(bannerInfo.getSUrl());
        return info;
    }

    /**
     * Banners end up null when the source list is null or empty, and total is taken as given, not
     * counted from the list.
     */
    public static BannerListInfo toBannerList(WatchBannerListInfo bannerListInfo) {
        BannerListInfo info = new BannerListInfo();
        info.setBanners(toBannerInfoList(bannerListInfo.getVBannerList()));
        info.setTotal(bannerListInfo.getITotal());
        return info;
    }

    /**
     * Never returns null: a null source gives a record with ret -1 and every other field at its
     * default, so callers can test ret instead of testing for null.
     */
    private static PhoneAppData toPhoneAppData(PhoneAppInfo phoneAppInfo) {
        PhoneAppData data = new PhoneAppData();
        if (phoneAppInfo == null) {
            data.setRet(-1);
        } else {
            data.setRet(phoneAppInfo.getIRet());
            data.setMd5(phoneAppInfo.getSMd5());
            data.setApkUrl(phoneAppInfo.getSAPKUrl());
            data.setIconUrl(phoneAppInfo.getSIconUrl());
            data.setAppName(phoneAppInfo.getSAppName());
            data.setPackageName(phoneAppInfo.getSPackageName());
            // The casts narrow the getter results to the int fields of PhoneAppData.
            data.setVersionCode((int) phoneAppInfo.getIVersionCode());
            data.setFileSize(phoneAppInfo.getIFileSize());
            data.setMinSdkVersion((int) phoneAppInfo.getIMinSdkVersion());
        }
        return data;
    }

    /**
     * Mirrors toAppInfo for watch faces, with one version code and package instead of phone and
     * watch pairs; inUse is not set and stays false, and there is no phone app record.
     */
    public static WatchfaceInfo2 toWatchfaceInfo(WatchDialBaseInfo baseInfo) {
        WatchfaceInfo2 watchfaceInfo = new WatchfaceInfo2();
        watchfaceInfo.setId(baseInfo.getId());
        watchfaceInfo.setName(baseInfo.getSName());
        watchfaceInfo.setIconUrl(baseInfo.getSIconUrl());
        watchfaceInfo.setPicUrl(baseInfo.getSPicUrl());
        watchfaceInfo.setVerCode(baseInfo.getIVerCode());
        watchfaceInfo.setFlag(baseInfo.getIFlag());
        watchfaceInfo.setPackageName(baseInfo.getSPkgName());
        watchfaceInfo.setApkSize(baseInfo.getISize());
        watchfaceInfo.setFileMd5(baseInfo.getSFileMD5());
        watchfaceInfo.setDownloadUrl(baseInfo.getSDownloadUrl());
        watchfaceInfo.setUpdateDesc(baseInfo.getSUpdateDesc());
        watchfaceInfo.setDetailUrl(baseInfo.getSDetailUrl());
        watchfaceInfo.setDmMinVer(baseInfo.getSDmMinVer());
        watchfaceInfo.setRomMinVer(baseInfo.getSRomMinVer());
        watchfaceInfo.setDmMaxVer(baseInfo.getSDmMaxVer());
        watchfaceInfo.setRomMaxVer(baseInfo.getSRomMaxVer());
        watchfaceInfo.setOsMaxVer(baseInfo.getSOsMaxVer());
        watchfaceInfo.setOsMinVer(baseInfo.getSOsMinVer());
        watchfaceInfo.setBrandList(baseInfo.getVBrandList());
        watchfaceInfo.setRomChannel(baseInfo.getSRomChannel());
        return watchfaceInfo;
    }

    /**
     * Unlike the app detail, score is copied here, and the author comes from getSDevAuthor.
     */
    public static WatchfaceDetail toWatchfaceDetail(WatchDialDetail detailInfo) {
        WatchfaceDetail watchfaceDetail = new WatchfaceDetail();
        watchfaceDetail.setWatchfaceInfo(toWatchfaceInfo(detailInfo.getStDialBase()));
        watchfaceDetail.setPicUrls(detailInfo.getVPicUrls());
        watchfaceDetail.setVerName(detailInfo.getSVerName());
        watchfaceDetail.setTags(detailInfo.getVTags());
        watchfaceDetail.setDesc(detailInfo.getSDesc());
        watchfaceDetail.setScore(detailInfo.getIScore());
        watchfaceDetail.setDevAuthor(detailInfo.getSDevAuthor());
        watchfaceDetail.setDownloadNum(detailInfo.getIDownloadNum());
        watchfaceDetail.setUpdateTime(detailInfo.getIUpdateTime());
        return watchfaceDetail;
    }

    /**
     * Returns null, not an empty list, when the source has no apps, so callers must null-check;
     * appListInfo itself must be non-null.
     */
    public static List<StoreAppDetailInfo2> toAppInfoList(WatchAppListInfo appListInfo) {
        ArrayList<WatchAppBaseInfo> infoList = appListInfo.getVAppList();
        List<StoreAppDetailInfo2> appInfoList = null;
        if (infoList != null && !infoList.isEmpty()) {
            int size = infoList.size();
            // Presized to the source size because exactly one item is added per source element, in
            // the same order.
            appInfoList = new ArrayList<>(size);
            for (WatchAppBaseInfo info : infoList) {
                appInfoList.add(toAppInfo(info));
            }
        }
        return appInfoList;
    }

    /**
     * Same null-for-empty contract as toAppInfoList.
     */
    public static List<WatchfaceInfo2> toWatchfaceInfoList(WatchDialListInfo dialListInfo) {
        ArrayList<WatchDialBaseInfo> baseInfoList = dialListInfo.getVDialList();
        List<WatchfaceInfo2> watchfaceInfoList = null;
        if (baseInfoList != null && !baseInfoList.isEmpty()) {
            int size = baseInfoList.size();
            watchfaceInfoList = new ArrayList<>(size);
            for (WatchDialBaseInfo info : baseInfoList) {
                watchfaceInfoList.add(toWatchfaceInfo(info));
            }
        }
        return watchfaceInfoList;
    }

    /**
     * Takes the raw list rather than the list wrapper and returns null for a null or empty list;
     * three source banners give three BannerInfo objects in the same order.
     */
    public static List<BannerInfo> toBannerInfoList(
            ArrayList<WatchBannerInfo> bannerInfoArrayList) {
        List<BannerInfo> infoList = null;
        if (bannerInfoArrayList != null && !bannerInfoArrayList.isEmpty()) {
            int size = bannerInfoArrayList.size();
            infoList = new ArrayList<>(size);
            for (WatchBannerInfo info : bannerInfoArrayList) {
                infoList.add(toBannerInfo(info));
            }
        }
        return infoList;
    }
}
