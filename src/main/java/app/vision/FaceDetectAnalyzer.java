/*
 * Runs ML Kit face detection on each camera frame and reports whether any face is present.
 * detectFaces skips work while disabled and sends the rotated image to the detector. The success
 * callback reports SUCCESS and draws the faces when at least one is found, and FAILURE when none
 * are. Detector errors report UNKNOWN. The frame is closed when the detection task completes, and
 * the overlay's source size is set once, on the first result.
 */
package app.vision;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageAnalysis;

import com.google.android.gms.tasks.Task;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceDetection;

import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import fenbevia.co.in.sensephone.ui_ocr.GraphicOverlay;
import fenbevia.co.in.sensephone.ui_ocr.TextBlockGraphic;

public class FaceDetectAnalyzer implements ImageAnalysis.Analyzer {

    final ResultCallback listener;
    private final int lensFacing;
    boolean enabled;


    GraphicOverlay overlay;

    FaceDetector faceDetector;

    /**
     * This stays true until the first detection result sets the overlay size, then stays false.
     */
    private boolean needsOverlaySize;

    public enum DetectionResult { SUCCESS, FAILURE, UNKNOWN }

    public interface ResultCallback {
        void onResult(DetectionResult result);
    }

    public FaceDetectAnalyzer(GraphicOverlay overlay, int lensFacing, ResultCallback resultListener, boolean needOverlaySize) {
        this.overlay = overlay;
        this.lensFacing = lensFacing;
        listener = resultListener;
        // The minimum face size of 0.2 makes the detector skip faces smaller than that fraction of
        // the image. Tracking assigns an id to each face across frames.
        faceDetector = FaceDetection.getClient(new FaceDetectorOptions.Builder()
                .setPerformanceMode(1)
                .setLandmarkMode(1)
                .setClassificationMode(1)
                .setContourMode(1)
                .setMinFaceSize(0.2f)
                .enableTracking()
                .build());
        this.needsOverlaySize = needOverlaySize;
        enabled=true;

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
        // While disabled, the frame is closed here because no detection task will close it.
        if (!enabled) {
            overlay.onAnalysisPaused();
            imageProxy.close();
            return;
        }
        if (imageProxy.getImage() == null)
            return;

        InputImage image = InputImage.fromMediaImage(imageProxy.getImage(), imageProxy.getImageInfo().getRotationDegrees());
        // Closing happens in the complete listener, which runs after either the success or the
        // failure path, so the image stays valid while it is processed.
        faceDetector.process(image)
                .addOnSuccessListener(faces -> onFacesDetected(imageProxy, faces))
                .addOnFailureListener(e -> onDetectFailure(e))
                .addOnCompleteListener(task -> closeProxy(imageProxy, task));
    }

    private void onFacesDetected(ImageProxy imageProxy, List<Face> results) {
        updateOverlaySize(imageProxy);
        overlay.clear();
        // Any number of faces above zero counts as SUCCESS, and every face is passed to the
        // overlay graphic.
        if (!results.isEmpty()) {
            listener.onResult(DetectionResult.SUCCESS);
            showFaceOverlay(results);
        } else {
            listener.onResult(DetectionResult.FAILURE);
        }
    }

    /**
     * Errors are logged and reported as UNKNOWN rather than FAILURE.
     */
    private void onDetectFailure(@NonNull Exception e) {
        Log.i("MLKitFacesAnalyzer", e.toString());
        listener.onResult(DetectionResult.UNKNOWN);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private static void closeProxy(ImageProxy imageProxy, Task<List<Face>> task) {
        imageProxy.close();
    }

    private void showFaceOverlay(List<Face> results) {
        overlay.add(
                new TextBlockGraphic(overlay, results));
    }

    private void updateOverlaySize(ImageProxy imageProxy) {
        if (needsOverlaySize) {
            // A lensFacing of 0 is treated as mirrored. For 90 or 270 degree rotations the buffer
            // width and height are swapped before being given to the overlay.
            boolean isFlipped = (lensFacing == 0);
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            if (rotationDegrees == 0 || rotationDegrees == 180) {
                overlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), isFlipped);
            } else {
                overlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), isFlipped);
            }
            needsOverlaySize = false;
        }
    }


}
