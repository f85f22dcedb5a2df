/*
 * Reports a tapped weekday together with the id of the plan it belongs to.
 */
package listener

import model.WeekDay

/**
 * Told by the repeat-days row of a beat plan when a weekday is tapped; the day already holds its
 * new selection.
 */
interface RepeatDayViewListener {
    fun onWeekDayClick(belraRaID: String, day: WeekDay)
}
