// Stand-in for ML Kit face detection (not served here), written from the app's face analyzers.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect boundingBox;
    private final Integer trackingId;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;

    /**
     * In ML Kit only the detector makes faces; this stub lets any code build one directly.
     */
    public Face(Rect boundingBox, Integer trackingId, Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Integer getTrackingId() {
        return trackingId;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
