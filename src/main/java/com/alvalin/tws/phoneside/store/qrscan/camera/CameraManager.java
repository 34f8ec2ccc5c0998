/*
 * Process-wide holder of one Camera. init creates the singleton, and get returns it (null before
 * init). openDriver opens the camera, records its preview size and starts the preview on the given
 * surface; closeDriver stops and releases it. requestPreviewFrame registers a one-shot callback,
 * so a caller must ask again for every frame it wants, and calls made while closed are ignored.
 */
package com.alvalin.tws.phoneside.store.qrscan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera for the scanner: opens it, shows its preview on the SurfaceView and hands
 * single preview frames (NV21) to whoever asks for the next one.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager instance;

    private Camera camera;
    private Point resolution;

    private CameraManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    public static CameraManager get() {
        return instance;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second openDriver while already open does nothing and keeps the first surface and
        // size.
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none; that case becomes an IOException for the caller.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // Read once per open, before the preview starts. getCameraResolution is null until the
            // first open and keeps the last size after close.
            Camera.Size size = camera.getParameters().getPreviewSize();
            resolution = new Point(size.width, size.height);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The preview size: x is its width, y its height, as the camera delivers frames. */
    public Point getCameraResolution() {
        return resolution;
    }

    /** The next preview frame goes to the callback, once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // Ignored while closed, so a frame request after closeDriver never delivers.
            camera.setOneShotPreviewCallback(callback);
        }
    }
}
