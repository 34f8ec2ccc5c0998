/*
 * Stand-in for the host's download manager: downloads each task over HTTP into its folder on a
 * worker thread, and tells the task's observers of each state (QRomDownloadData's statuses) and
 * of the progress and speed on the way. A task is kept by URL until it is deleted.
 */
package com.tencent.tws.phoneside.download.store;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;

public class QRomDownloadManager {
    private static QRomDownloadManager instance;

    private final Map<String, QRomDownloadData> byUrl = new HashMap<>();
    private final Map<Integer, List<QRomDownloadTaskObserver>> observers = new HashMap<>();
    private final ExecutorService workers = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    });
    private int nextId = 1;

    public static synchronized QRomDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new QRomDownloadManager();
        }
        return instance;
    }

    public void addNewTask(QRomDownloadData data, QRomDownloadTaskObserver observer) {
        synchronized (this) {
            QRomDownloadData known = byUrl.get(data.getUrl());
            if (known != data) {
                data.setId(known != null ? known.getId() : nextId++);
                byUrl.put(data.getUrl(), data);
            }
            List<QRomDownloadTaskObserver> list = observers.computeIfAbsent(data.getId(), k -> new ArrayList<>());
            if (observer != null && !list.contains(observer)) {
                list.add(observer);
            }
        }
        data.setStatus(QRomDownloadData.WAITING);
        notifyObservers(data);
        workers.execute(() -> download(data));
    }

    public synchronized QRomDownloadData getTaskDataByUrl(String url) {
        return byUrl.get(url);
    }

    private synchronized QRomDownloadData byId(int id) {
        for (QRomDownloadData data : byUrl.values()) {
            if (data.getId() == id) {
                return data;
            }
        }
        return null;
    }

    /** Pauses a task: it keeps its bytes and goes on where it stopped when added again. */
    public void cancelTask(int id) {
        QRomDownloadData data = byId(id);
        if (data != null && data.getStatus() != QRomDownloadData.DONE) {
            data.setStatus(QRomDownloadData.PAUSED);
            notifyObservers(data);
        }
    }

    public void deleteTask(int id, boolean deleteFile) {
        QRomDownloadData data = byId(id);
        if (data == null) {
            return;
        }
        synchronized (this) {
            byUrl.remove(data.getUrl());
        }
        data.setStatus(QRomDownloadData.DELETED);
        notifyObservers(data);
        synchronized (this) {
            observers.remove(id);
        }
        if (deleteFile && data.getFileFolder() != null && data.getFileName() != null) {
            new File(data.getFileFolder(), data.getFileName()).delete();
        }
    }

    public synchronized void removeTaskObserver(int id) {
        observers.remove(id);
    }

    public synchronized void removeTaskObserver(int id, QRomDownloadTaskObserver observer) {
        List<QRomDownloadTaskObserver> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    private void notifyObservers(QRomDownloadData data) {
        List<QRomDownloadTaskObserver> list;
        synchronized (this) {
            list = new ArrayList<>(observers.getOrDefault(data.getId(), new ArrayList<>()));
        }
        for (QRomDownloadTaskObserver observer : list) {
            observer.onTaskStateChanged(data);
        }
    }

    private boolean stopped(QRomDownloadData data) {
        int status = data.getStatus();
        return status == QRomDownloadData.PAUSED || status == QRomDownloadData.DELETED;
    }

    private void download(QRomDownloadData data) {
        if (stopped(data)) {
            return;
        }
        File file = new File(data.getFileFolder(), data.getFileName());
        file.getParentFile().mkdirs();
        long have = file.exists() ? file.length() : 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (stopped(data)) {
                connection.disconnect();
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(data, code);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            data.setTotalSize(length < 0 ? -1 : (append ? have : 0) + length);
            data.setDownloadedSize(append ? have : 0);
            data.setStatus(QRomDownloadData.DOWNLOADING);
            notifyObservers(data);
            long start = System.nanoTime();
            long startBytes = data.getDownloadedSize();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (stopped(data)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    data.setDownloadedSize(data.getDownloadedSize() + n);
                    double seconds = Math.max((System.nanoTime() - start) / 1e9, 1e-3);
                    data.setSpeed((float) ((data.getDownloadedSize() - startBytes) / seconds));
                    notifyObservers(data);
                }
            }
            if (data.getTotalSize() < 0) {
                data.setTotalSize(data.getDownloadedSize());
            }
            data.setStatus(QRomDownloadData.DONE);
            notifyObservers(data);
        } catch (Exception e) {
            fail(data, -1);
        }
    }

    private void fail(QRomDownloadData data, int errCode) {
        data.setErrCode(errCode);
        data.setStatus(QRomDownloadData.FAILED);
        notifyObservers(data);
    }
}
