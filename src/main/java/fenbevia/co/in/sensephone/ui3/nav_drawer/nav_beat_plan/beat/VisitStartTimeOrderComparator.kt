/*
 * Orders visits by start time parsed with the given formatter. A visit whose startTime is null or
 * fails to parse counts as LocalTime.MAX and sorts after the others.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import fenbevia.co.`in`.sensephone.model.belraRa.Visit

class VisitStartTimeOrderComparator(private val formatter: DateTimeFormatter): Comparator<Visit>{

    override fun compare(o1: Visit, o2: Visit): Int = compareValues(
        try {
            // Parsing happens on every comparison, so a sort parses each string several times.
            o1.startTime?.let { LocalTime.parse(it, formatter) } ?: LocalTime.MAX
        } catch (e: java.time.format.DateTimeParseException) {
            LocalTime.MAX
        },
        try {
            o2.startTime?.let { LocalTime.parse(it, formatter) } ?: LocalTime.MAX
        } catch (e: java.time.format.DateTimeParseException) {
            LocalTime.MAX
        }
    )
}
