package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date and time formats the app shares. Members are added as their callers join the build.
 */
public final class DateFormats {
    /** Day keys of stored records, e.g. 2024-03-01. */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private DateFormats() {
    }
}
