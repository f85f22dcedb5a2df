// Stand-in for MPAndroidChart's PieChart (not served here), written from the app's layouts that
// hold it: a plain view for now; the callers that fill it use the chart library's data classes,
// which are not written yet.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
