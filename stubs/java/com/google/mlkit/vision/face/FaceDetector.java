// Stand-in for ML Kit face detection (not served here), written from the app's face analyzers.
// The detector is a device; this one finds the person in front of the camera in every frame:
// one face, eyes open, in the middle half of the image, with the same tracking id while tracking
// is on.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        Rect box = new Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
        // Eye probabilities are set even without the ALL classification mode, where ML Kit gives
        // null.
        Face face = new Face(box, options.trackingEnabled ? 1 : null, 0.99f, 0.99f);
        return Tasks.forResult(Collections.singletonList(face));
    }

    @Override
    public void close() {
    }
}
