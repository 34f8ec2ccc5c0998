/*
 * Stand-in for the host's file transfer to the watch: told of each transfer's progress and end.
 */
package com.tencent.tws.filetransfermanager.listener;

public interface FileTransferListener {
    void onTransferCancel(long id, int reason);

    void onTransferComplete(long id, String filePath);

    void onTransferError(long id, String fileName, int errorCode);

    void onTransferProgress(long id, String fileName, long progress);
}
