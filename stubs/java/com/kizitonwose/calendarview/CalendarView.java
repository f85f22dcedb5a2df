// Stand-in for the 1.x calendar widget (com.github.kizitonwose:CalendarView, not served here; the served 2.x has other names), written from the app's shift and attendance screens:
// like the library, a RecyclerView that pages through months from setup's first to last month;
// each month is a grid of day cells inflated from the day view layout (cv_dayViewResource in
// XML) and filled by the day binder; the months' weeks and indices come from the served 2.x
// calendar data. The month that comes to rest is reported to the month scroll listener.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.data.MonthDataKt;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int dayViewResource;
    private DayBinder<?> dayBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    private CalendarMonth lastReported;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only cv_dayViewResource is read; other 1.x attributes, such as cv_orientation,
            // cv_scrollMode and cv_monthHeaderResource, are ignored, so the calendar always pages
            // horizontally with no month header.
            dayViewResource = attrs.getAttributeResourceValue(APP_NS, "cv_dayViewResource", 0);
        }
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    reportMonth();
                }
            }
        });
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        notifyCalendarChanged();
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) {
        this.monthScrollListener = listener;
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        setAdapter(new MonthAdapter());
        post(this::reportMonth);
    }

    public void scrollToMonth(YearMonth month) {
        if (startMonth == null) {
            return;
        }
        int index = MonthDataKt.getMonthIndex(startMonth, month);
        if (index >= 0 && getAdapter() != null && index < getAdapter().getItemCount()) {
            scrollToPosition(index);
            post(this::reportMonth);
        }
    }

    public void notifyCalendarChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private CalendarMonth findFirstVisibleMonth() {
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        return position == NO_POSITION || startMonth == null ? null : month(position);
    }

    private void reportMonth() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && monthScrollListener != null
                && (lastReported == null || !lastReported.getYearMonth().equals(month.getYearMonth()))) {
            lastReported = month;
            monthScrollListener.invoke(month);
        }
    }

    private CalendarMonth month(int position) {
        return CalendarMonth.of(startMonth.plusMonths(position), firstDayOfWeek);
    }

    private final class MonthAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout weeks = new LinearLayout(parent.getContext());
            weeks.setOrientation(LinearLayout.VERTICAL);
            weeks.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(weeks) {
            };
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout weeks = (LinearLayout) holder.itemView;
            // Every bind throws away the month's cells and inflates new ones, calling
            // dayBinder.create again for each, where the library keeps each cell's container and
            // only calls bind.
            weeks.removeAllViews();
            for (java.util.List<CalendarDay> week : month(position).getWeekDays()) {
                LinearLayout row = new LinearLayout(weeks.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (CalendarDay day : week) {
                    View cell = dayViewResource != 0
                            ? LayoutInflater.from(row.getContext()).inflate(dayViewResource, row, false)
                            : new TextView(row.getContext());
                    row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                    if (dayBinder != null) {
                        ViewContainer container = dayBinder.create(cell);
                        ((DayBinder) dayBinder).bind(container, day);
                    } else if (cell instanceof TextView) {
                        ((TextView) cell).setText(String.valueOf(day.getDay()));
                    }
                }
                weeks.addView(row);
            }
        }

        @Override
        public int getItemCount() {
            return MonthDataKt.getMonthIndicesCount(startMonth, endMonth);
        }
    }
}
