/*
 * Adds the phone and watch version codes and package names, and the linked phone app record, to
 * the shared app info; InfoConverter.toAppInfo fills it.
 */
package com.alvalin.tws.phoneside.store.info;

public class StoreAppDetailInfo2 extends BaseAppInfo {
    private int phoneVerCode;
    /**
     * Version codes are plain ints copied from the source, with no comparison done here.
     */
    private int watchVerCode;
    private String phonePackageName;
    private String watchPackageName;
    /**
     * Non-null when built by InfoConverter, which always creates one; a missing source record
     * shows as ret -1 inside it.
     */
    private PhoneAppData phoneAppInfo;

    public int getWatchVerCode() {
        return watchVerCode;
    }

    public void setPhoneVerCode(int phoneVerCode) {
        this.phoneVerCode = phoneVerCode;
    }

    public void setPhoneAppInfo(PhoneAppData appInfo) {
        phoneAppInfo = appInfo;
    }

    public void setPhonePackageName(String pkgName) {
        phonePackageName = pkgName;
    }

    public String getPhonePackageName() {
        return phonePackageName;
    }

    public void setWatchVerCode(int verCode) {
        watchVerCode = verCode;
    }

    public void setWatchPackageName(String pkgName) {
        watchPackageName = pkgName;
    }

    public String getWatchPackageName() {
        return watchPackageName;
    }

    public PhoneAppData getPhoneAppInfo() {
        return phoneAppInfo;
    }

    /**
     * Prints this class's fields first and then the BaseAppInfo fields, so the id appears after
     * the phone app record.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" mPhoneVerCode:").append(this.phoneVerCode);
        builder.append(" mWatchVerCode:").append(this.watchVerCode);
        builder.append(" mPhonePackageName:").append(this.phonePackageName);
        builder.append(" mWatchPackageName:").append(this.watchPackageName);
        // A phoneAppInfo that was never set shows as null.
        builder.append(" mPhoneAppInfo: [ ").append(this.phoneAppInfo + " ] ");
        builder.append(super.toString());
        return builder.toString();
    }
}
