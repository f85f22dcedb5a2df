/*
 * Holds fixed composable lambdas for calendar slots. The month slot draws MonthHeader for the
 * given month, the wrapper lays out its content in a plain Column, and three button slots each
 * show a single label.
 */
package app.belrara.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.kizitonwose.calendar.core.CalendarMonth

import androidx.compose.material3.Text

/**
 * Composable lambdas used by MultiDateSelectionCalendarView.
 */
internal object ComposableSingletons {
    /* ----------  VerticalCalendar slots  ---------- */

    val verticalMonthContent: @Composable ColumnScope.(CalendarMonth) -> Unit = { month ->
        MonthHeader(month)
    }

    /**
     * Ignores the month argument and puts the passed content in a Column with the default
     * modifier, top arrangement and start alignment. The wrapper adds no spacing or styling of its
     * own.
     */
    val monthWrapperContent: @Composable ColumnScope.(CalendarMonth, @Composable () -> Unit) -> Unit =
        { _, content ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }

    /**
     * The Clear, Cancel and OK slots differ only in the label text passed to Text.
     */
    val clearButtonContent: @Composable RowScope.() -> Unit = {
        Text("Clear")
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
}
