/*
 * Recognizes text in camera frames and reports a SidCameraX result code for each recognized frame.
 * analyze drops work while disabled, and recognizeText hands the rotated image to the recognizer.
 * On success, showTextOverlay classifies the trimmed text by length, and recognizer errors report
 * UNKNOWN. The frame is closed when the recognition task completes. The overlay's source size is
 * set once, on the first result.
 */
package app.vision;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import camera.CameraFrame;
import camera.FrameAnalysis;

import com.google.android.gms.tasks.Task;

import imaging.DetectorImage;

import fenbevia.co.in.sensephone.ui_ocr.GraphicOverlay;
import fenbevia.co.in.sensephone.ui_ocr.OcrResultGraphic;
import fenbevia.co.in.sensephone.ui_ocr.SidCameraX;

import textoptions.TextRecognizerOptions;

import textrecognition.RecognizedText;
import textrecognition.TextRecognizer;
import textrecognition.TextRecognizers;

public class TextAnalyzer implements FrameAnalysis.Analyzer {

    TextRecognizer textRecognizer;
    SidCameraX.ResultListener resultListener;

    GraphicOverlay overlay;

    private final int lensFacing;
    /**
     * This stays true only until the first recognized frame sets the overlay's source size.
     */
    private boolean needsOverlaySize;
    boolean enabled;

    public TextAnalyzer(GraphicOverlay overlay, int lens,
                        SidCameraX.ResultListener resultListener, boolean needsOverlaySize) {
        this.lensFacing = lens;
        this.textRecognizer = TextRecognizers.create(TextRecognizerOptions.DEFAULT_OPTIONS);
        this.resultListener = resultListener;
        this.overlay = overlay;
        this.needsOverlaySize = needsOverlaySize;
        enabled = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void analyze(@NonNull CameraFrame imageProxy) {
        // While disabled, the overlay is told analysis is paused and no recognition runs.
        if (!enabled) {
            overlay.onAnalysisPaused();
            return;
        }
        if (imageProxy.getImage() == null)
            return;

        recognizeText(imageProxy);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private void recognizeText(CameraFrame imageProxy) {
        if (imageProxy.getImage() == null)
            return;

        DetectorImage image = DetectorImage.fromMediaImage(imageProxy.getImage(), imageProxy.getInfo().getRotationDegrees());
        // The complete listener closes the frame after either the success or the failure path, so
        // the image stays open while the recognizer reads it.
        textRecognizer.process(image)
                .addOnSuccessListener(text ->  onTextRecognized(imageProxy, text))
                .addOnFailureListener(e -> onRecognizeFailure(e))
                .addOnCompleteListener(task -> closeProxy(imageProxy, task));
    }

    private void onTextRecognized(CameraFrame imageProxy, RecognizedText text) {
        showTextOverlay(imageProxy, text);
    }

    /**
     * Any recognizer error is reported as UNKNOWN, and the exception is not logged.
     */
    private void onRecognizeFailure(Exception e) {
        resultListener.onResult(SidCameraX.ResultCode.UNKNOWN);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private static void closeProxy(CameraFrame imageProxy, Task<RecognizedText> task) {
        imageProxy.close();
    }

    private void showTextOverlay(CameraFrame imageProxy, RecognizedText results) {
        updateOverlaySize(imageProxy);
        overlay.clear();
        // Results are classified by trimmed length: empty gives FAILURE, 1 to 50 characters gives
        // SUCCESS with the recognized text drawn, and more than 50 gives SUCCESS with nothing
        // drawn. For example, "  Hello  " trims to 5 characters, so it is drawn.
        if (results.getText().trim().isEmpty()) {
            resultListener.onResult(SidCameraX.ResultCode.FAILURE);
        } else if( results.getText().trim().length() <= 50 ){
            resultListener.onResult(SidCameraX.ResultCode.SUCCESS);
            overlay.add(
                    new OcrResultGraphic(overlay, results, true, false));
        }
        else if( results.getText().trim().length() > 50 ){
            resultListener.onResult(SidCameraX.ResultCode.SUCCESS);
        }
        else {
            resultListener.onResult(SidCameraX.ResultCode.UNKNOWN);
        }
    }

    private void updateOverlaySize(CameraFrame imageProxy) {
        if (needsOverlaySize) {
            // A lens value of 0 is treated as mirrored. At 90 or 270 degrees the width and height
            // are swapped so the overlay gets upright dimensions.
            boolean isFlipped = (lensFacing == 0);
            int rotationDegrees = imageProxy.getInfo().getRotationDegrees();
            if (rotationDegrees == 0 || rotationDegrees == 180) {
                overlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), isFlipped);
            } else {
                overlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), isFlipped);
            }
            needsOverlaySize = false;
        }
    }

}
