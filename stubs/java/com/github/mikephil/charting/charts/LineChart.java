// Stand-in for MPAndroidChart's LineChart (not served here), written from the app's layout that
// holds it (nothing else calls it): a plain view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike MPAndroidChart's LineChart, which plots its line data.
 */
public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
