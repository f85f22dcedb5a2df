/*
 * Turns epoch-millisecond times and date strings into display text, and defines a sort direction
 * enum; every member is stateless.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun shiftToLocalTime(time: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val timezone = calendar.timeZone
        // getOffset includes any daylight saving in force at that instant; a +05:30 zone adds
        // 19,800,000 ms.
        val offsetFromUTC = timezone.getOffset(time)
        return Date(time + offsetFromUTC)
    }

    fun String.reformatDate(): String {
        return DateFormats.INPUT_FORMAT.parse(this)?.let {
            DateFormats.OUTPUT_FORMAT.format(it)
        } ?: this
    }

    fun formatTime(time: Long): String {
        // Uses the default time zone and a 12-hour clock with an English AM/PM marker, e.g. "03:07
        // PM".
        return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(time))
    }

    enum class SortOrder {
        ASCENDING,
        DESCENDING;
    }
}
