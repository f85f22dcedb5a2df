package util

import model.WeekDay

/**
 * Weekday helpers of the repeat-days row.
 */
object WeekDayUtils {
    /** The selection a tap gives the day: the opposite of what it has. */
    fun dayFlag(day: WeekDay): Boolean = !day.isSelected
}
