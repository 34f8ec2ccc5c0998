/*
 * Stand-in for the host's download manager (qrom.component.download): one download task.
 * Status: 0 waiting, 2 downloading, 3 done, 4 failed, 5 paused, 6 deleted.
 */
package qrom.component.download;

public class QRomDownloadData {
    public static final int WAITING = 0, DOWNLOADING = 2, DONE = 3, FAILED = 4, PAUSED = 5, DELETED = 6;

    private int id;
    private String url;
    private String title;
    private String fileName;
    private String fileFolder;
    private boolean autoRename;
    private boolean patch;
    private int taskType;
    private int netWorkRule;
    private volatile int status = WAITING;
    private volatile int errCode;
    private volatile long totalSize;
    private volatile long downloadedSize;
    private volatile float speed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public void setFileFolder(String fileFolder) {
        this.fileFolder = fileFolder;
    }

    public void setIsAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setIsPatch(boolean patch) {
        this.patch = patch;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setNetWorkRule(int netWorkRule) {
        this.netWorkRule = netWorkRule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /** Bytes a second. */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "QRomDownloadData{id=" + id + ", url=" + url + ", status=" + status + ", " + downloadedSize + "/"
                + totalSize + "}";
    }
}
