// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written from the app's target adapters.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Declares only part of MPAndroidChart's IDataSet, which also offers value ranges and axis
 * dependency.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    String getLabel();

    boolean isDrawValuesEnabled();

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    void setValueTextSize(float size);

    float getValueTextSize();

    void setValueTextColor(int color);

    int getValueTextColor();
}
