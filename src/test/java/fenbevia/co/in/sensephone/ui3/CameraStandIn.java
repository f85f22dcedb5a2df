/*
 * Stands in for a finished CameraX capture. It writes a small real JPEG into a fresh photo file,
 * then calls the screen's capture callback's onImageSaved directly, on the calling thread, with
 * that file's URI.
 */
package fenbevia.co.in.sensephone.ui3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.ImageCapture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import common.BitmapUtils;

/**
 * The device camera of the selfie screens (there is no camera under Robolectric): a capture saves
 * a placeholder picture into a new photo file and reports it saved to the screen's capture
 * callback, as CameraX does.
 */
public final class CameraStandIn {
    private CameraStandIn() {
    }

    public static void captureSelfie(GPSSelfieCameraActivity camera) throws Exception {
        File photo = placeholder(camera);
        // The selfie screen goes through PhotoCaptureCallback and the blink screen below goes
        // through SelfieCaptureCallback; each callback is given the same file that its result
        // points at.
        new PhotoCaptureCallback(camera, photo).onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(photo)));
    }

    public static void captureBlink(GPSBlinkCameraActivity camera) throws Exception {
        File photo = placeholder(camera);
        new SelfieCaptureCallback(camera, photo).onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(photo)));
    }

    private static File placeholder(Activity activity) throws Exception {
        File photo = BitmapUtils.createImageFile(activity);
        // A solid green 40 by 30 picture compressed at quality 90 gives a non-empty JPEG file,
        // which the face upload's size check in the blink camera test relies on.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }
}
