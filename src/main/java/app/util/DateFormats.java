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

    /** A day as the leave screens show and read it, for example "05-03-2024". */
    public static final SimpleDateFormat DMY_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /** Day of an expense or advance query, as the rows store it, e.g. 2024-03-05. */
    public static final SimpleDateFormat QUERY_DATE = DATE_FORMAT;

    /** The year of a date, e.g. 2024. */
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

    /** The month of a date, 1-based, e.g. 03. */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);

    /** A day as the ledger shows it, e.g. 05 Mar 2024. */
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    /** A money amount with two decimals and grouping, e.g. 1,250.50. */
    public static final java.text.DecimalFormat AMOUNT_FORMAT = new java.text.DecimalFormat("#,##0.00");

    /** {@link #AMOUNT_FORMAT}, under the names other screens use. */
    public static final java.text.DecimalFormat amountFormat = AMOUNT_FORMAT, currencyFormat = AMOUNT_FORMAT;
}
