// Stand-in for the 1.x calendar widget (com.github.kizitonwose:CalendarView, not served here; the served 2.x has other names), written from the app's shift and attendance screens:
// makes a container for a new day cell and fills it for a day.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
