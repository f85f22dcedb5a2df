// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written from the app's target adapters:
// draws its data as a pie: one slice per entry in the data set's colours, with the values
// (through their formatter), the description and the legend when those are enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ChartData<IPieDataSet> data;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the data as the library's generic Chart.setData does once compiled (a ChartData). */
    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<IPieDataSet> getData() {
        return data;
    }

    /** Whether slice labels are drawn (the library's older name). */
    public void setDrawSliceText(boolean enabled) {
        // Stored but never read: onDraw draws no slice labels, whereas the library draws each
        // entry's label when enabled.
        this.drawEntryLabels = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The app only clears the selection (null), and this chart draws none: it redraws. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing without data, whereas the library shows its no-data text.
        if (data == null) {
            return;
        }
        IPieDataSet set = data.getDataSets().get(0);
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float angle = 270f;
        // A full pie with no centre hole, whereas the library's PieChart draws a hole by default.
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = 360f * value / total;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (set.isDrawValuesEnabled() && sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = size / 3f;
                // The formatter always gets the slice's percentage, whereas the library passes
                // percentages only after setUsePercentValues(true).
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(100f * value / total)
                        : String.valueOf(value);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, oval.centerX() + (float) (r * Math.cos(mid)), oval.centerY() + (float) (r * Math.sin(mid)), paint);
            }
            angle += sweep;
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(0xFF000000);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(8 * getResources().getDisplayMetrics().density);
            canvas.drawText(description.getText(), getWidth() - 5, getHeight() - 5, paint);
        }
        // One line with the data set's label, whereas the library lists every slice with its
        // colour.
        if (legend.isEnabled() && set.getLabel() != null) {
            paint.setColor(set.getColor(0));
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(10 * getResources().getDisplayMetrics().density);
            canvas.drawText(set.getLabel(), 5, getHeight() - 5, paint);
        }
    }
}
