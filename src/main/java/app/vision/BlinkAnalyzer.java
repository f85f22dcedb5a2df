/*
 * Runs ML Kit face detection on camera frames to drive a blink-based capture check whose state is
 * held in a shared CameraViewModel. Each frame goes through detectFaces, which derives a
 * horizontal limit from the screen width and hands the image to the detector. The success callback
 * proceeds only for exactly one face that is wide enough and left of that limit, skipping the
 * first frame of each tracking id. It then either checks for a blink in strict mode or posts a 500
 * ms timeout on the main looper. The timeout marks the tracker capture-ready, and the next
 * qualifying frame reports SUCCESS and resets everything.
 */
package app.vision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageAnalysis;

import com.google.android.gms.tasks.Task;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceDetection;

import com.google.mlkit.vision.common.InputImage;

import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui_ocr.FaceBlinkGraphic;
import fenbevia.co.in.sensephone.ui_ocr.GraphicOverlay;

import app.util.AppUtils;

import viewmodel.CameraViewModel;

public class BlinkAnalyzer implements ImageAnalysis.Analyzer {

    final ResultCallback listener;
    /**
     * Keys are face tracking ids. An id is added on its first qualifying frame, and only ids
     * already present reach the blink logic.
     */
    HashMap<Integer, Photo> photosByTrackingId = new HashMap<>();
    private final int lensFacing;
    boolean enabled;
    boolean strictMode;
    CameraViewModel blinkTracker;


    GraphicOverlay overlay;

    /**
     * These count consecutive frames with an eye-open probability below 0.2. Any frame at or above
     * 0.2 sets the count back to 0, and both are zeroed after a SUCCESS.
     */
    int leftEyeClosedFrames = 0, rightEyeClosedFrames = 0;
    Activity activity;
    FaceDetector faceDetector;

    /**
     * Starts as the constructor flag and is cleared after the first result, so the overlay's
     * source size is set at most once.
     */
    private boolean needsOverlaySize;

    /**
     * This handler runs on the main looper, so onBlinkTimeout runs on the main thread rather than
     * the analysis thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel the timeout that
     * postDelayed scheduled.
     */
    private final Runnable blinkTimeout = () -> onBlinkTimeout();

    public enum BlinkResult { SUCCESS, FAILURE, UNKNOWN }

    public interface ResultCallback {
        void onResult(BlinkResult result);
    }

    public BlinkAnalyzer(GraphicOverlay overlay, int lensFacing, ResultCallback resultListener,boolean needOverlaySize, Activity activity, CameraViewModel blinkTracker, boolean strictMode) {
        this.overlay = overlay;
        this.lensFacing = lensFacing;
        listener = resultListener;
        this.strictMode = strictMode;
        // Tracking must be enabled because getTrackingId keys the photo map. A minimum face size
        // of 0.2 makes the detector ignore faces smaller than that fraction of the image.
        faceDetector = FaceDetection.getClient(new FaceDetectorOptions.Builder()
                .setPerformanceMode(2)
                .setLandmarkMode(2)
                .setClassificationMode(2)
                .setContourMode(1)
                .setMinFaceSize(0.2f)
                .enableTracking()
                .build());
        this.needsOverlaySize = needOverlaySize;
        enabled=true;
        this.activity = activity;
        this.blinkTracker = blinkTracker;

    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        detectFaces(imageProxy);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private void detectFaces(ImageProxy imageProxy) {
        // No detection task will close this frame, so it is closed here and the overlay is told
        // analysis is paused.
        if (!enabled) {
            overlay.onAnalysisPaused();
            imageProxy.close();
            return;
        }
        if (imageProxy.getImage() == null)
            return;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // This is half the screen width minus 21 dp. For a 1080 px screen at density 3: 540 - 63 =
        // 477.
        int center_x = (int)((screenWidth/ 2) - dpToPx(21));

        InputImage image = InputImage.fromMediaImage(imageProxy.getImage(), imageProxy.getImageInfo().getRotationDegrees());
        // The complete listener fires after success or failure, so the proxy stays open until the
        // detector has finished with the image.
        faceDetector.process(image)
                .addOnSuccessListener(faces -> onFacesDetected(imageProxy, center_x, image, faces))
                .addOnFailureListener(e -> onDetectFailure(e))
                .addOnCompleteListener(task -> closeProxy(imageProxy, task));
    }

    /**
     * The density is cast to int before multiplying, so 2.75 becomes 2 and 21 dp gives 42 px.
     */
    public float dpToPx(int dp) {
        return (float) dp * (int)activity.getResources().getDisplayMetrics().density;
    }

    private void onFacesDetected(ImageProxy imageProxy, int center_x, InputImage image, List<Face> results) {

        updateOverlaySize(imageProxy);
        overlay.clear();
        // A null result, no face or several faces withdraws readiness and resets the tracker.
        if (results == null || results.size() != 1) {
            blinkTracker.setCaptureReady(false, "MLKitFacesAnalyzer", "too many faces");
            blinkTracker.reset();
            return;
        }
        Face face = results.get(0);
        showFaceOverlay(results, center_x);

        // Without a network connection the overlay is still drawn, but no blink processing
        // happens.
        if(!AppUtils.isNetworkConnected(activity)){
            return;
        }

        Rect boundingBox = face.getBoundingBox();
        int x1 = boundingBox.left;
        int y1 = boundingBox.top;
        int x2 = boundingBox.right;

        int faceWidth = x2-x1;
        // The face must be wider than one sixth of the image width. For a 480-wide image, a face
        // of 80 px or less is skipped.
        int imageWidth = image.getWidth()/6;

        if(faceWidth<=imageWidth){
            return;
        }

        // The left edge in image coordinates is compared with center_x, which is in screen pixels.
        if(x1<0 || y1<0 || x1>center_x){
            Log.e("MLKitFacesAnalyzer", "massive");
            blinkTracker.setCaptureReady(false, "MLKitFacesAnalyzer", "screen width");
            blinkTracker.reset();
            return;
        }

        // Frames whose face has no tracking id are ignored.
        Integer id = face.getTrackingId();
        if(id==null) return;

        // the first frame of a tracked face only registers it
        if (!photosByTrackingId.containsKey(id)) {
            Photo photo = new Photo();
            photosByTrackingId.put(id, photo);
            return;
        }

        Handler mainHandler = timeoutHandler;
        Runnable runnable= blinkTimeout;
        // Readiness is only set by onBlinkTimeout, so success is reported on the first qualifying
        // frame after the 500 ms delay has elapsed.
        if(blinkTracker.isCaptureReady()){
            mainHandler.removeCallbacks(runnable);
            blinkTracker.setCaptureReady(false, "MLKitFacesAnalyzer", "finishing step");
            blinkTracker.reset();
            Log.i("MLKitFacesAnalyzer", "reset blink called " + blinkTracker.isCaptureReady());
            rightEyeClosedFrames = leftEyeClosedFrames = 0;
            listener.onResult(BlinkResult.SUCCESS);
        } else {
            // Non-strict mode needs no blink: one qualifying face schedules the timeout. The
            // isCaptureScheduled flag stops a second post while one is pending.
            if(strictMode) {
                checkBlink(face, mainHandler, runnable);
            } else if (!blinkTracker.isCaptureScheduled()) {
                blinkTracker.setCaptureScheduled(true);
                mainHandler.postDelayed(runnable, 500);
            }
        }
    }

    /**
     * Records open probabilities above 0.8 with the tracker. It schedules the timeout once both
     * eyes have been under 0.2 for two consecutive frames and the tracker accepts either eye as a
     * blink. For example, left readings 0.9, 0.1, 0.05 give counts 0, 1, 2, so the third frame
     * qualifies if the right eye matches.
     */
    private void checkBlink(Face face, Handler mainHandler, Runnable runnable) {
        float leftEye = face.getLeftEyeOpenProbability();
        float rightEye = face.getRightEyeOpenProbability();
        Log.i("MLKitFacesAnalyzer", "leftEye -> " + leftEye + " rightEye -> " + rightEye);
        if (leftEye > 0.8) {
            blinkTracker.recordLeftEyeOpen(leftEye);
        }
        if (rightEye > 0.8) {
            blinkTracker.recordRightEyeOpen(rightEye);
        }
        if (leftEye < 0.2f) {
            leftEyeClosedFrames++;
        } else {
            leftEyeClosedFrames = 0;
        }
        if (rightEye < 0.2f) {
            rightEyeClosedFrames++;
        } else {
            rightEyeClosedFrames = 0;
        }

        if (leftEyeClosedFrames >= 2 && rightEyeClosedFrames >= 2) {

            if (blinkTracker.isLeftEyeBlink(leftEye) && !blinkTracker.isCaptureScheduled()) {
                blinkTracker.setCaptureScheduled(true);
                mainHandler.postDelayed(runnable, 500);
            }
            if (blinkTracker.isRightEyeBlink(rightEye) && !blinkTracker.isCaptureScheduled()) {
                blinkTracker.setCaptureScheduled(true);
                mainHandler.postDelayed(runnable, 500);
            }
        }
    }

    /**
     * This only sets the ready flag; the SUCCESS callback happens on the next frame in
     * onFacesDetected.
     */
    private void onBlinkTimeout() {
        if(!blinkTracker.isCaptureReady()){
            blinkTracker.setCaptureReady(true, "MLKitFacesAnalyzer", "runnable");
        }
    }

    /**
     * Detector errors report UNKNOWN, and the proxy is still closed by the complete listener.
     */
    private void onDetectFailure(@NonNull Exception e) {
        Log.i("MLKitFacesAnalyzer", e.toString());
        listener.onResult(BlinkResult.UNKNOWN);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private static void closeProxy(ImageProxy imageProxy, Task<List<Face>> task) {
        imageProxy.close();
    }

    private void showFaceOverlay(List<Face> results, int centerX) {
        overlay.add(
                new FaceBlinkGraphic(overlay, results, centerX));
    }

    private void updateOverlaySize(ImageProxy imageProxy) {
        if (needsOverlaySize) {
            // A lensFacing value of 0 is treated as mirrored.
            boolean isFlipped = (lensFacing == 0);
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            // For 90 or 270 degrees the width and height are swapped, so a 640x480 buffer at 90 is
            // passed as 480x640.
            if (rotationDegrees == 0 || rotationDegrees == 180) {
                overlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), isFlipped);
            } else {
                overlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), isFlipped);
            }
            needsOverlaySize = false;
        }
    }


}
