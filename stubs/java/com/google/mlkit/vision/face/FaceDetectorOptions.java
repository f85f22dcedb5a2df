// Stand-in for ML Kit face detection (not served here), written from the app's face analyzers.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    final boolean trackingEnabled;
    final float minFaceSize;

    private FaceDetectorOptions(Builder builder) {
        this.trackingEnabled = builder.trackingEnabled;
        this.minFaceSize = builder.minFaceSize;
    }

    public static class Builder {
        private boolean trackingEnabled;
        private float minFaceSize = 0.1f;

        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setLandmarkMode(int landmarkMode) {
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public Builder enableTracking() {
            this.trackingEnabled = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
