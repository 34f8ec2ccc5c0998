/*
 * Adds a version code, package name and in-use flag to the shared info for a watch face;
 * InfoConverter.toWatchfaceInfo fills it.
 */
package com.alvalin.tws.phoneside.store.info;

public class WatchfaceInfo2 extends BaseAppInfo {
    private int verCode;
    private String packageName;
    /**
     * InfoConverter never sets it, so it stays false until setInUse is called.
     */
    private boolean inUse;

    public int getVerCode() {
        return verCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Subclass fields print before the BaseAppInfo fields.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" mVerCode:").append(this.verCode);
        builder.append(" mPackageName:").append(this.packageName);
        builder.append(" mIsInUse:").append(this.inUse);
        builder.append(super.toString());
        return builder.toString();
    }
}
