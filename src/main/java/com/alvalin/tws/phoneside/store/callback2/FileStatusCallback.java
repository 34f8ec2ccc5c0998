package com.alvalin.tws.phoneside.store.callback2;

/**
 * Receives per-file status changes and the final transfer result, with its error code.
 */
public interface FileStatusCallback {
    public void onFileStatusChanged(String fileName, int status);

    public void onFileTransferResult(String fileName, boolean success,int errCode,boolean showDialog);
}
