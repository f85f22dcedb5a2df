package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date and time formats the app shares. Members are added as their callers join the build.
 */
public final class DateFormats {
    private DateFormats() {
    }

    /** A calendar day as the server sends it, e.g. "2024-03-31". */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
