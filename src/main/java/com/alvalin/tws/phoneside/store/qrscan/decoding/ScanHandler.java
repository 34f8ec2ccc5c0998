/*
 * Runs the scan loop across two threads. The main-thread handler asks CameraManager for one
 * preview frame, and the frame callback passes the bytes to a dedicated decode thread. The result
 * is posted back to the main thread, which either hands the text to the activity or asks for the
 * next frame. Only one frame is in flight at a time, and the running flag, cleared by quit, stops
 * the loop at both ends.
 */
package com.alvalin.tws.phoneside.store.qrscan.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.qrscan.CaptureActivity;
import com.alvalin.tws.phoneside.store.qrscan.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The scanner's main-thread handler. It asks the camera for preview frames and decodes each on a
 * thread of its own as a QR code, inside the activity's crop rectangle, which is given on the
 * portrait screen (the frame turned a quarter clockwise); a code goes to
 * handleScanResult, else the next frame is asked for. Its messages: restart_preview (scan
 * again), get_json (the redirect's answer, to handleScanText), scan_error (the code was not the
 * expected JSON) and network_error (the redirect could not be fetched).
 */
@SuppressWarnings("deprecation")
public final class ScanHandler extends Handler {
    private final CaptureActivity activity;
    /**
     * A separate looper thread keeps rotation and decoding off the main thread; frames queue here
     * in order.
     */
    private final HandlerThread decodeThread = new HandlerThread("qr-decode");
    private final Handler decodeHandler;
    private boolean running = true;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data);
                }
            });
        }
    };

    public ScanHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // The loop starts in the constructor, so CameraManager must be initialized and its driver
        // opened before a ScanHandler is created.
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            CameraManager.get().requestPreviewFrame(previewCallback);
        }
    }

    private void decode(byte[] data) {
        android.graphics.Point size = CameraManager.get().getCameraResolution();
        int w = size.x;
        int h = size.y;
        // Only the first w*h bytes, the NV21 luminance plane, are copied, turned a quarter
        // clockwise into an h-wide, w-tall image: source (x, y) lands at row x, column h-1-y.
        // Example with w=640, h=480: pixel (0,0) goes to index 479, the top-right of the 480-wide
        // result.
        byte[] portrait = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                portrait[x * h + (h - 1 - y)] = data[y * w + x];
            }
        }
        String text = null;
        try {
            // Width h and height w match the rotated buffer. A crop reaching outside it makes the
            // constructor throw IllegalArgumentException, which is caught below and treated as a
            // frame without a code.
            LuminanceSource source = new PlanarYUVLuminanceSource(portrait, h, w, activity.getCropLeft(),
                    activity.getCropTop(), activity.getCropWidth(), activity.getCropHeight(), false);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        }
        final String result = text;
        post(new Runnable() {
            @Override
            public void run() {
                // A result arriving after quit must neither call the activity nor ask the camera
                // for more frames.
                if (!running) {
                    return;
                }
                // A found code does not request another frame; scanning resumes only when
                // restart_preview is sent.
                if (result != null) {
                    activity.handleScanResult(result);
                } else {
                    requestFrame();
                }
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            requestFrame();
        } else if (message.what == R.id.get_json) {
            activity.handleScanText((String) message.obj);
        } else if (message.what == R.id.scan_error) {
            activity.showInfoError();
        } else if (message.what == R.id.network_error) {
            activity.showNetworkErrorAndFinish();
        }
    }

    public void quit() {
        running = false;
        // Drops queued results and messages on this handler, and quitting the looper drops frames
        // not yet decoded. A decode already running still posts, which the running check absorbs.
        removeCallbacksAndMessages(null);
        decodeThread.quit();
    }
}
