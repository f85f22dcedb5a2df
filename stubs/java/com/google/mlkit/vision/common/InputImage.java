// Stand-in for ML Kit's vision input (com.google.mlkit, not served here), written from the app's
// face analyzers: a camera frame with its size.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final int width;
    private final int height;

    private InputImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // Keeps only the size; the pixels and rotationDegrees are dropped, where ML Kit keeps
        // both.
        return new InputImage(image.getWidth(), image.getHeight());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
