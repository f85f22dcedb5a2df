/*
 * Draws a scrolling list of months, each a grid of week rows of day cells, over a row of Clear,
 * Cancel and OK buttons. The composable holds no selection: selectedDates comes from the caller,
 * each enabled tap calls onDateToggle with the day's date, and the caller must pass the changed
 * set back before the cell shows it. The months are computed once per start and end month and kept
 * across recompositions. Header, wrapper and button contents come from the ComposableSingletons
 * members.
 */
package app.belrara.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.data.getCalendarMonthData
import com.kizitonwose.calendar.data.getMonthIndicesCount
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * A month-by-month calendar on which several dates are picked: a day between [minDate] and
 * [maxDate] toggles on tap; Clear empties the choice, Cancel goes back, OK hands the chosen dates
 * to [onSave] and goes back.
 */
@Composable
fun MultiDateCalendar(
    modifier: Modifier = Modifier,
    startMonth: YearMonth,
    endMonth: YearMonth,
    minDate: LocalDate,
    maxDate: LocalDate,
    selectedDates: Set<LocalDate>,
    onDateToggle: (LocalDate) -> Unit,
    onSave: (Set<LocalDate>) -> Unit,
    onNavigateBack: () -> Unit,
    onClear: () -> Unit,
) {
    // The months' weeks as the calendar library lays them out (days of the neighbouring months
    // fill the first and last rows).
    val months = remember(startMonth, endMonth) {
        // This is read inside remember, so a locale change takes effect only when the start or end
        // month changes.
        val firstDayOfWeek = firstDayOfWeekFromLocale()
        (0 until getMonthIndicesCount(startMonth, endMonth)).map { offset ->
            getCalendarMonthData(startMonth, offset, firstDayOfWeek, OutDateStyle.EndOfRow).calendarMonth
        }
    }
    Column(modifier = modifier) {
        // weight(1f) gives the list the height left after the button row, so the buttons stay on
        // screen however many months there are.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Each month is one lazy item, composed only when it scrolls into view.
            items(months) { month ->
                Column {
                    ComposableSingletons.verticalMonthContent(this, month)
                    ComposableSingletons.monthWrapperContent(this, month) {
                        // weekDays lists the month's weeks, each a list of CalendarDay.
                        for (week in month.weekDays) {
                            Row(modifier = Modifier.fillMaxWidth()) {
                                for (day in week) {
                                    // Each cell gets an equal share of the row's width, and the
                                    // cell's aspectRatio then makes it square.
                                    Box(modifier = Modifier.weight(1f)) {
                                        // Both ends of the range are inclusive: with minDate the
                                        // 5th and maxDate the 10th, the 5th and the 10th can be
                                        // tapped, but the 4th and the 11th cannot.
                                        CalendarDayCell(
                                            day = day,
                                            enabled = !day.date.isBefore(minDate) && !day.date.isAfter(maxDate),
                                            selected = day.date in selectedDates,
                                            onClick = onDateToggle,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            // Clear only calls onClear; emptying the set is the caller's job.
            TextButton(onClick = onClear, content = ComposableSingletons.clearButtonContent)
            TextButton(onClick = onNavigateBack, content = ComposableSingletons.cancelButtonContent)
            // OK saves the set this composition received, then leaves; saving comes first so the
            // caller has the dates before navigating away.
            TextButton(
                onClick = {
                    onSave(selectedDates)
                    onNavigateBack()
                },
                content = ComposableSingletons.okButtonContent,
            )
        }
    }
}

/** The month's name and year over its days. */
@Composable
internal fun MonthHeader(month: CalendarMonth) {
    // The name uses the default locale: in an English locale the third month shows as "March",
    // then a space and the year.
    val yearMonth = month.yearMonth
    Text(
        text = yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + yearMonth.year,
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}

/** Days of the neighbouring months are left blank; days out of range show but do not toggle. */
@Composable
private fun CalendarDayCell(day: CalendarDay, enabled: Boolean, selected: Boolean, onClick: (LocalDate) -> Unit) {
    // Modifier order matters here. Padding before clip leaves a 2dp gap between neighbouring
    // circles, and clip before background and clickable makes both the fill and the ripple round.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .padding(2.dp)
            .clip(CircleShape)
            .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
            .clickable(enabled = enabled && day.position == DayPosition.MonthDate) { onClick(day.date) },
        contentAlignment = Alignment.Center,
    ) {
        // Days of the neighbouring months draw no number.
        if (day.position == DayPosition.MonthDate) {
            Text(
                text = day.date.dayOfMonth.toString(),
                color = when {
                    // Selected wins over enabled, so a chosen day always shows in the on-primary
                    // colour; disabled days fall to the 38% alpha.
                    selected -> MaterialTheme.colorScheme.onPrimary
                    enabled -> MaterialTheme.colorScheme.onSurface
                    else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                },
            )
        }
    }
}
