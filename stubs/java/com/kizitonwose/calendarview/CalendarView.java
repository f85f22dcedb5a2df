// Stand-in for the 1.x calendar widget (com.github.kizitonwose:CalendarView, not served here; the
// served 2.x has other package names), written from the app's layouts that hold it: like the
// library, a RecyclerView that shows months; the month/day binding API is not written yet.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CalendarView extends RecyclerView {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
