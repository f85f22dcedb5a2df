// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written from the app's target adapters.
package com.github.mikephil.charting.data;

public class Entry {
    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
