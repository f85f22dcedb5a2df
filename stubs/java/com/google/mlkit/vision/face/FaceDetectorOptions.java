// Stand-in for ML Kit face detection (not served here), written from the app's face analyzers.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    final boolean trackingEnabled;

    private FaceDetectorOptions(Builder builder) {
        this.trackingEnabled = builder.trackingEnabled;
    }

    public static class Builder {
        private boolean trackingEnabled;

        /**
         * These setters drop their values, unlike ML Kit's, so no mode or minimum face size
         * changes detection.
         */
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
