/*
 * Holds the phone-side companion app of a store app: result code, checksum, download and icon
 * URLs, name, package, version, size and minimum SDK, plus local download progress.
 * InfoConverter.toPhoneAppData fills the server fields, and toString prints them all for logging.
 */
package com.alvalin.tws.phoneside.store.info;

public class PhoneAppData {
    /**
     * Starts at -1, the same value toPhoneAppData sets when the source record is null, so -1 also
     * covers an object that was never filled.
     */
    private int ret = -1;
    /**
     * Taken from the source record's checksum string with no check here.
     */
    private String md5;
    private String apkUrl;
    private String iconUrl;
    private String appName;
    private String packageName;
    /**
     * Stored as an int; toPhoneAppData narrows the source value with a cast.
     */
    private int versionCode;
    /**
     * A long, so file sizes past the int range fit.
     */
    private long fileSize;
    private int minSdkVersion;
    /**
     * Local download state, left at zero by toPhoneAppData and changed only through the setters.
     */
    private int localProgress;
    private int localStatus;
    private float localDownloadSpeed;
    private long localDownloadedSize;

    public String getMd5() {
        return md5;
    }

    public void setLocalDownloadSpeed(float speed) {
        localDownloadSpeed = speed;
    }

    /**
     * toPhoneAppData passes the source's ret code through, or -1 when the source is null.
     */
    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setLocalDownloadedSize(long localDownloadedSize) {
        this.localDownloadedSize = localDownloadedSize;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setLocalProgress(int progress) {
        this.localProgress = progress;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setLocalStatus(int status) {
        this.localStatus = status;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    /**
     * Null strings print as null; the downloaded size comes before the speed, the reverse of
     * BaseAppInfo.toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" mRet:").append(ret);
        builder.append(" mMD5:").append(this.md5);
        builder.append(" mApkUrl:").append(this.apkUrl);
        builder.append(" mIconUrl:").append(this.iconUrl);
        builder.append(" mAppName:").append(this.appName);
        builder.append(" mPackageName:").append(this.packageName);
        builder.append(" mVersionCode:").append(this.versionCode);
        builder.append(" mFileSize:").append(this.fileSize);
        builder.append(" mMinSdkVersion:").append(this.minSdkVersion);

        builder.append(" mLocalProgress:").append(this.localProgress);
        builder.append(" mLocalStatus:").append(this.localStatus);
        builder.append(" mLocalDownloadedSize:").append(this.localDownloadedSize);
        builder.append(" mLocalDownloadSpeed:").append(this.localDownloadSpeed);
        return builder.toString();
    }
}
