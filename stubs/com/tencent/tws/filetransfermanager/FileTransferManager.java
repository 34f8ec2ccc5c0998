/*
 * Stand-in for the host's file transfer to the watch: copies a phone file to the connected
 * stand-in watch on a worker thread, telling every registered listener the transfer's progress
 * (percent) and the path on the watch; each listener picks its own transfers by id.
 */
package com.tencent.tws.filetransfermanager;

import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.DevMgr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.Watch;

public class FileTransferManager {
    /** Error codes of onTransferError. */
    public static final int ERR_READ = 1, ERR_DISCONNECTED = 2;
    /** The watch folder of a transfer that names none. */
    public static final String DEFAULT_DIR = "/sdcard/tws/receive/";

    private static final FileTransferManager INSTANCE = new FileTransferManager();
    private final List<FileTransferListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "file-transfer");
        t.setDaemon(true);
        return t;
    });

    public static FileTransferManager getInstance() {
        return INSTANCE;
    }

    public void setFileTransferListener(FileTransferListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterTransferListener(FileTransferListener listener) {
        listeners.remove(listener);
    }

    /** Starts the transfer; -1 when no watch is connected or the file does not exist, else 0. */
    public int sendFile(long id, String srcPath, String destDir, boolean replace) {
        Watch watch = DevMgr.getInstance().connectedWatch();
        File src = new File(srcPath);
        if (watch == null || !src.isFile()) {
            return -1;
        }
        String dir = destDir == null ? DEFAULT_DIR : (destDir.endsWith("/") ? destDir : destDir + "/");
        worker.execute(() -> transfer(watch, id, src, dir));
        return 0;
    }

    private void transfer(Watch watch, long id, File src, String dir) {
        byte[] data;
        try {
            data = Files.readAllBytes(src.toPath());
        } catch (IOException e) {
            for (FileTransferListener l : listeners) {
                l.onTransferError(id, src.getName(), ERR_READ);
            }
            return;
        }
        for (int percent = 50; percent <= 100; percent += 50) {
            if (DevMgr.getInstance().connectedWatch() != watch) {
                for (FileTransferListener l : listeners) {
                    l.onTransferError(id, src.getName(), ERR_DISCONNECTED);
                }
                return;
            }
            for (FileTransferListener l : listeners) {
                l.onTransferProgress(id, src.getName(), percent);
            }
        }
        String path = dir + src.getName();
        watch.putFile(path, data);
        for (FileTransferListener l : listeners) {
            l.onTransferComplete(id, path);
        }
    }
}
