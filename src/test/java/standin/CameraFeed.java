/*
 * The phone's camera for the start and the tests: Robolectric's camera shadow stands in, and this
 * puts a QR code, or an image file, into the scanner's crop frame of a preview frame (NV21) and
 * hands it to the scanner.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.hardware.Camera;

import com.alvalin.tws.phoneside.store.qrscan.CaptureActivity;
import com.alvalin.tws.phoneside.store.qrscan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.imageio.ImageIO;

@SuppressWarnings("deprecation")
public final class CameraFeed {
    private CameraFeed() {
    }

    /** Shows the camera the QR code of the text. */
    public static void showCode(CaptureActivity activity, String text) throws WriterException, ReflectiveOperationException {
        // The code is square and takes the shorter side of the crop frame, so it fits wholly
        // inside; a 300 by 240 crop gives a 240 by 240 code.
        int side = Math.min(activity.getCropWidth(), activity.getCropHeight());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Dark modules are 0 and light ones 255. Past the code's side, along the crop's longer
        // direction, the crop stays white.
        show(activity, (x, y) -> x < side && y < side && code.get(x, y) ? 0 : 255);
    }

    /** Shows the camera an image file, scaled into the crop frame. */
    public static void showImage(CaptureActivity activity, File file) throws IOException, ReflectiveOperationException {
        BufferedImage image = ImageIO.read(file);
        int w = activity.getCropWidth();
        int h = activity.getCropHeight();
        show(activity, (x, y) -> {
            // Each crop pixel samples the image by integer scaling, and its grey level is the
            // plain mean of red, green and blue. For example, crop x 150 of 300 over a 1000-wide
            // image reads image x 500.
            int rgb = image.getRGB(x * image.getWidth() / w, y * image.getHeight() / h);
            return (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
        });
    }

    private interface Luminance {
        int at(int x, int y);
    }

    private static void show(CaptureActivity activity, Luminance inCrop) throws ReflectiveOperationException {
        Point size = CameraManager.get().getCameraResolution();
        int w = size.x;
        int h = size.y;
        // The portrait picture (h wide, w high) with the crop frame filled, then the landscape frame
        // the camera delivers, turned back a quarter.
        byte[] frame = new byte[w * h * 3 / 2];
        // NV21 holds a w by h luma plane followed by w*h/2 bytes of interleaved chroma, hence the
        // 3/2 size. Filling with 128 leaves the chroma neutral, so only the luma written below
        // matters.
        Arrays.fill(frame, (byte) 128);
        // py runs over the portrait picture's height, which is the landscape width w, and px over
        // its width h.
        for (int py = 0; py < w; py++) {
            for (int px = 0; px < h; px++) {
                int cx = px - activity.getCropLeft();
                int cy = py - activity.getCropTop();
                int lum = cx >= 0 && cy >= 0 && cx < activity.getCropWidth() && cy < activity.getCropHeight()
                        ? inCrop.at(cx, cy) : 255;
                // Portrait (px, py) goes to landscape (py, h - 1 - px); with h 480, the portrait
                // top-left (0, 0) lands at landscape x 0, y 479.
                int x = py;
                int y = h - 1 - px;
                frame[y * w + x] = (byte) lum;
            }
        }
        // The camera is taken from CameraManager's private field camera. Its shadow then calls the
        // registered preview callback with the frame, as a captured frame would.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        shadowOf((Camera) field.get(CameraManager.get())).invokePreviewCallback(frame);
    }
}
