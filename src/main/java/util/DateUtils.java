/*
 * Static helpers that write and read one fixed UTC pattern with millisecond precision, so strings
 * from formatDate round-trip through toMillis. Each call builds its own SimpleDateFormat for that
 * pattern, and timeouts and differences are derived from the parsed milliseconds.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of the tracking SDK: instants as ISO-8601 UTC strings, the device's zone as an offset.
 */
public final class DateUtils {

    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private DateUtils() {
    }

    /**
     * The given epoch milliseconds in UTC, e.g. "2026-01-05T10:00:00.000Z".
     */
    public static String formatDate(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * The device's current offset from UTC, e.g. "+05:30".
     */
    public static String getTimezoneOffset() {
        // Uses the device's default time zone, unlike the UTC helpers, so the result follows zone
        // changes and daylight saving.
        return new SimpleDateFormat("XXX", Locale.US).format(new Date());
    }

    /** A task's stored date, e.g. "2024-03-05". */
    public static final SimpleDateFormat DATE_ISO = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Epoch milliseconds of a time written by {@link #formatDate}; 0 when there is none.
     */
    public static long toMillis(String date) {
        if (date == null) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Strings of any other shape, such as a date with no time part, fail to parse and give
            // 0.
            return format.parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }

    /**
     * Milliseconds from {@code from} to {@code to}, both written by {@link #formatDate}.
     */
    public static long getTimeDifference(String to, String from) {
        // Example: to "…T10:00:01.500Z" and from "…T10:00:00.000Z" give 1500. If one side cannot
        // be parsed it counts as 0, so the result is then the other side's epoch milliseconds,
        // positive or negative.
        return toMillis(to) - toMillis(from);
    }
}
