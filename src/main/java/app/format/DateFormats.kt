/*
 * Holds a fixed set of shared DateTimeFormatter instances for turning times into text. Each one is
 * built from a pattern with Locale.ENGLISH and zoned to ZoneOffset.UTC. Month names, weekday names
 * and AM/PM markers therefore come out in English, and clock fields are read in UTC whatever the
 * device settings. The fixed zone also lets them format an Instant, which has no date or time
 * fields of its own. DateTimeFormatter is immutable, so each instance is created once when the
 * object is first used and shared by every caller.
 */
package app.format

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormats {

private val TIME_HM: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val TIME_HM_AM: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm a", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val TIME_HMS: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * The hour and minute have no separator, so 09:05 prints as "0905".
 */
private val TIME_HHMM: DateTimeFormatter = DateTimeFormatter.ofPattern("HHmm", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DATETIME_HMS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DATETIME_HM: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * Lower-case hh is the 12-hour clock, 01 to 12, paired with the AM/PM marker, so thirty minutes
 * past midnight prints "12:30 AM".
 */
private val DATETIME_12H_AM: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_NUMBER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_SHORT: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_DAY_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd HH:mm", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_DAY_TIME_12H: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd hh:mm a", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_DAY_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * Reads the minute and second of the UTC clock time, not a length of time. An Instant 3,700
 * seconds past the epoch is 01:01:40 UTC and prints "01:40", with the hour dropped.
 */
private val MINUTE_SECOND: DateTimeFormatter = DateTimeFormatter.ofPattern("mm:ss", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DAY_OF_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DAY_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DATE_DMY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DAY_MONTH_SHORT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DAY_MONTH_TIME_12H: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM hh:mm a", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * yy keeps only the last two digits of the year.
 */
private val DAY_MONTH_YY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DAY_MONTH_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DAY_MONTH_YEAR_TIME_12H: DateTimeFormatter =
    DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * MMMM spells out the full English month name, where MMM gives a three-letter abbreviation such as
 * "Jan".
 */
private val DAY_MONTH_LONG_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * EEEE is the full weekday name, and a single d leaves the day unpadded, so the seventh prints as
 * 7, not 07.
 */
private val WEEKDAY_LONG: DateTimeFormatter =
    DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * Public, like DATE_ISO and DAY_MONTH_YEAR_COMMA; 13:05 UTC prints as "01:05 PM".
 */
val TIME_12H: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val SECOND: DateTimeFormatter = DateTimeFormatter.ofPattern("ss", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val YEAR_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM", Locale.ENGLISH).withZone(ZoneOffset.UTC)

val DATE_ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH).withZone(ZoneOffset.UTC)

/**
 * Uses only digits and one underscore, with no spaces or colons; 13:05:09 gives a time part of
 * "130509".
 */
private val FILE_STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val DATETIME_ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).withZone(ZoneOffset.UTC)

val DAY_MONTH_YEAR_COMMA: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC)

private val MONTH_DAY_LONG: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd", Locale.ENGLISH).withZone(ZoneOffset.UTC)

}
