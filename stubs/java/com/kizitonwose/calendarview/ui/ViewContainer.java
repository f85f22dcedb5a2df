// Stand-in for the 1.x calendar widget (com.github.kizitonwose:CalendarView, not served here; the served 2.x has other names), written from the app's shift and attendance screens:
// holds one day cell's view.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
