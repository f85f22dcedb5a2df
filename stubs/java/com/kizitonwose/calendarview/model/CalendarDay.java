// Stand-in for the 1.x calendar widget (com.github.kizitonwose:CalendarView, not served here; the served 2.x has other names), written from the app's shift and attendance screens.
package com.kizitonwose.calendarview.model;

import java.io.Serializable;
import java.time.LocalDate;

public final class CalendarDay implements Comparable<CalendarDay>, Serializable {
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    @Override
    public int compareTo(CalendarDay other) {
        return date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).date.equals(date) && ((CalendarDay) o).owner == owner;
    }

    @Override
    public int hashCode() {
        return date.hashCode() * 31 + owner.hashCode();
    }
}
