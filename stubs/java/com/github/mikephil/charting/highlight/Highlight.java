// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written from the app's target adapters:
// a selected slice; the app only passes none (null) to clear the selection, so it has no members.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
