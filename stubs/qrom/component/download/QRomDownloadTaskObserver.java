/*
 * Stand-in for the host's download manager: told of each change of a task's state or progress.
 */
package qrom.component.download;

public interface QRomDownloadTaskObserver {
    void onTaskStateChanged(QRomDownloadData data);
}
