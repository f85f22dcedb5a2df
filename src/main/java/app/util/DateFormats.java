package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date and time formats the app shares. Members are added as their callers join the build.
 */
public final class DateFormats {
    /** File name of the app's Room database. */
    public static final String DATABASE_NAME = "AppDatabase";

    /** Day of a row (tasks, photos, forms): sorts as text in the order of the days. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Times kept as strings, e.g. 0930 or 2359. */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm", Locale.US);

    /** A chat message's day and time under the sender's name, e.g. 14 Dec, 09:30 AM. */
    public static final SimpleDateFormat messageTimeFormat = new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH);

    private DateFormats() {
    }
}
