// Stand-in for the 1.x calendar widget (com.github.kizitonwose:CalendarView, not served here; the served 2.x has other names), written from the app's shift and attendance screens:
// one month as weeks of seven days, with the neighbouring months' days that fill its first and
// last weeks (laid out by the served 2.x calendar data).
package com.kizitonwose.calendarview.model;

import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.core.OutDateStyle;
import com.kizitonwose.calendar.data.MonthDataKt;

import java.io.Serializable;
import java.time.DayOfWeek;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public final class CalendarMonth implements Serializable {
    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    /** The weeks of a month, starting on firstDayOfWeek, as the served 2.x calendar data lays them out. */
    public static CalendarMonth of(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
        // Out-dates always run to the end of the row, as with the 1.x default END_OF_ROW; setting
        // cv_outDateStyle to endOfGrid or none does not change this.
        com.kizitonwose.calendar.core.CalendarMonth month =
                MonthDataKt.getCalendarMonthData(yearMonth, 0, firstDayOfWeek, OutDateStyle.EndOfRow).getCalendarMonth();
        List<List<CalendarDay>> weeks = new ArrayList<>();
        for (List<com.kizitonwose.calendar.core.CalendarDay> week : month.getWeekDays()) {
            List<CalendarDay> days = new ArrayList<>();
            for (com.kizitonwose.calendar.core.CalendarDay day : week) {
                DayOwner owner = day.getPosition() == DayPosition.InDate ? DayOwner.PREVIOUS_MONTH
                        : day.getPosition() == DayPosition.MonthDate ? DayOwner.THIS_MONTH : DayOwner.NEXT_MONTH;
                days.add(new CalendarDay(day.getDate(), owner));
            }
            weeks.add(days);
        }
        return new CalendarMonth(yearMonth, weeks);
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return yearMonth.getMonthValue();
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }
}
