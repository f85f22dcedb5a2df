/*
 * Orders visits by start time, parsing each string with the supplied formatter and comparing the
 * resulting LocalTime values.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import fenbevia.co.`in`.sensephone.model.belraRa.Visit

class VisitStartTimeComparator(private val formatter: DateTimeFormatter): Comparator<Visit>{

    // Visits with a missing or unparsable start time sort last.
    override fun compare(o1: Visit, o2: Visit): Int = compareValues(
        try {
            // Both times are parsed again on every comparison. Two visits that both fall back to
            // MAX compare equal, so their relative order is left to the sort.
            o1.startTime?.let { LocalTime.parse(it, formatter) } ?: LocalTime.MAX
        } catch (e: DateTimeParseException) {
            LocalTime.MAX
        },
        try {
            o2.startTime?.let { LocalTime.parse(it, formatter) } ?: LocalTime.MAX
        } catch (e: DateTimeParseException) {
            LocalTime.MAX
        }
    )
}
