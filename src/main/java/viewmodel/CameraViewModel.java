/*
 * Holds a LiveData of the latest face-detection result, plus plain flags for the blink check and
 * the capture state. A recordXEyeOpen call must come before the matching isXEyeBlink can return
 * true, because each sets a sticky flag that only reset clears. The flags are plain fields with no
 * synchronization.
 */
package viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.vision.FaceDetectAnalyzer;

/**
 * State of a selfie camera screen that outlives its analyzers: the face detector's last result
 * (the selfie screen enables its capture button from it) and the blink check of the liveness
 * camera (an eye seen open and then closed is a blink; a scheduled capture becomes ready after a
 * short wait).
 */
public class CameraViewModel extends ViewModel {

    public final MutableLiveData<FaceDetectAnalyzer.DetectionResult> detectionState = new MutableLiveData<>();

    private boolean captureReady;
    private boolean captureScheduled;
    private boolean leftEyeSeenOpen;
    private boolean rightEyeSeenOpen;

    /**
     * Uses setValue, which LiveData allows only on the main thread, so this must be called from
     * it.
     */
    public void setDetectionState(FaceDetectAnalyzer.DetectionResult state) {
        detectionState.setValue(state);
    }

    public boolean isCaptureReady() {
        return captureReady;
    }

    public void setCaptureReady(boolean ready, String tag, String reason) {
        // Every call is logged under the caller's tag with its reason, even when the value does
        // not change.
        Log.i(tag, "capture ready " + ready + ": " + reason);
        captureReady = ready;
    }

    public boolean isCaptureScheduled() {
        return captureScheduled;
    }

    public void setCaptureScheduled(boolean scheduled) {
        captureScheduled = scheduled;
    }

    public void recordLeftEyeOpen(float probability) {
        leftEyeSeenOpen = true;
    }

    public void recordRightEyeOpen(float probability) {
        rightEyeSeenOpen = true;
    }

    /** The left eye is closed now after it was seen open. */
    public boolean isLeftEyeBlink(float probability) {
        // Example: after recordLeftEyeOpen, a probability of 0.15 counts as a blink and 0.25 does
        // not; before any open record, even 0.0 gives false.
        return leftEyeSeenOpen && probability < 0.2f;
    }

    /** The right eye is closed now after it was seen open. */
    public boolean isRightEyeBlink(float probability) {
        return rightEyeSeenOpen && probability < 0.2f;
    }

    /** Starts the blink check again: no eye seen open, no capture scheduled. */
    public void reset() {
        leftEyeSeenOpen = false;
        rightEyeSeenOpen = false;
        // captureReady is left as it is, so a reset alone does not clear a capture already marked
        // ready.
        captureScheduled = false;
    }
}
