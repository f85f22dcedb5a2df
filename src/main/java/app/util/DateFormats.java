/*
 * Holds the app's shared formatters and a few constants as static fields: SimpleDateFormat and
 * DecimalFormat instances, three java.time formatters, notification ids and OTP status codes. Many
 * names point to the same object (QUERY_DATE, apiDateFormat and dayIdFormat are all DATE_FORMAT),
 * while fields with an identical pattern such as INPUT, parseFormat and SERVER_DATE_FORMAT are
 * separate instances. Changing the pattern, time zone or lenience of one object therefore changes
 * every name that shares it, but leaves the look-alike instances untouched. The static methods
 * build Play services LocationRequest objects, and all but buildLocationRequest hand the work to
 * LocationRequestFactory. The class keeps no state of its own beyond these fields, so no call
 * order is required.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import util.LocationRequestFactory;

/**
 * The date and time formats the app shares. Members are added as their callers join the build.
 */
public final class DateFormats {
    /** File name of the app's Room database. */
    public static final String DATABASE_NAME = "AppDatabase";

    /** Day of a row (tasks, photos, forms): sorts as text in the order of the days. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** A date value as stored in a custom field (as the date field writes it): DATE_FORMAT. */
    public static final SimpleDateFormat storedDateFormat = DATE_FORMAT;

    /** A day as the user reads it: "14 Mar 2030". */
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    /** The day heading of the change history: a day as DATE_FORMAT writes it. */
    public static final SimpleDateFormat INPUT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Times kept as strings, e.g. 0930 or 2359. */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm", Locale.US);

    /** A chat message's day and time under the sender's name, e.g. 14 Dec, 09:30 AM. */
    public static final SimpleDateFormat messageTimeFormat = new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH);

    /** Day and time a form was filled, as the form lists show it. */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US);

    /** When a change of the history was made, as the server writes it. */
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** The day a change of the history falls on; the day headings read it back with INPUT. */
    public static final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * The constructor is private and nothing here calls it, so the class can never be instantiated
     * and every member is used through the class name.
     */
    private DateFormats() {
    }

    /** How date custom fields are stored. */
    public static final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** How dates are shown (and searched): date custom fields, the ledger range. */
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /** A day as the server sends it (plans, shifts, rosters), e.g. "2026-12-14". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** {@code otpVerified} of a record whose contact confirmed the sent code. */
    public static final int OTP_VERIFIED = 1;

    /** {@code otpVerified} of a record saved without the code (skipped or not received). */
    public static final int OTP_SKIPPED = 2;

    /** A time of day as the user reads it, e.g. 09:30 AM (check-in and sign-in/out results, rosters). */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    /** Date and time in the debug log, e.g. 2026-12-14 09:30:05. */
    public static final SimpleDateFormat LOG_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * The tracking request: accurate fixes every "location update frequency" milliseconds (five
     * minutes when unset).
     */
    public static LocationRequest buildLocationRequest(SensephonePreferences preferences) {
        // The preference value is passed unchanged as the builder's interval in milliseconds, at
        // high-accuracy priority. Any default for an unset value comes from getUpdateFrequency,
        // not from this method.
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, preferences.getUpdateFrequency()).build();
    }

    /** Accurate fixes at the given interval in milliseconds (the on-site attendance watch). */
    public static LocationRequest periodicLocationRequest(int intervalMillis) {
        // Forwards the interval untouched, so the factory alone decides the priority and any other
        // settings; a zero or negative interval reaches it as given.
        return LocationRequestFactory.createPeriodicLocationRequest(intervalMillis);
    }

    /** One accurate fix, for a check-in. */
    public static LocationRequest checkInLocationRequest() {
        // This method and the no-argument createLocationRequest below return the same factory
        // result, so check-ins and automatic sign-in/out always get identical single-fix requests.
        // Changing createSingleLocationRequest changes both.
        return LocationRequestFactory.createSingleLocationRequest();
    }

    /** One accurate fix, for an automatic sign-in or sign-out. */
    public static LocationRequest createLocationRequest() {
        // This no-argument overload returns a single fix, while the overload that takes
        // SensephonePreferences returns a periodic request. Callers pick between them only by
        // passing settings or not.
        return LocationRequestFactory.createSingleLocationRequest();
    }

    /** A target period's first and last day as the user reads them: "14 Mar". */
    public static final SimpleDateFormat OUTPUT = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

    /** A day as the leave screens show and read it, for example "05-03-2024". */
    public static final SimpleDateFormat DMY_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /** Day of an expense or advance query, as the rows store it, e.g. 2024-03-05. */
    public static final SimpleDateFormat QUERY_DATE = DATE_FORMAT;

    /** The year of a date, e.g. 2024. */
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

    /** The month of a date, 1-based, e.g. 03. */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);

    /** A money amount with two decimals and grouping, e.g. 1,250.50. */
    public static final java.text.DecimalFormat AMOUNT_FORMAT = new java.text.DecimalFormat("#,##0.00");

    /**
     * An amount as the expense and advance forms fill their edit fields with it, which their
     * listeners read back with Double.parseDouble: two decimals, no grouping, e.g. 1250.50 (the
     * expense tab's totals share these names).
     */
    public static final java.text.DecimalFormat amountFormat = new java.text.DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(Locale.US)), currencyFormat = amountFormat;

    /** A date as the server sends it, e.g. the account's "accountValidTill": 2026-12-14. */
    public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Date and time as shown to the user for the administrator, e.g. 2026-12-14 09:30:05. */
    public static final SimpleDateFormat DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * The help video the drawer opens (in the YouTube app when installed). The tree names no
     * video of its own, so this is the video site's start page.
     */
    public static final android.net.Uri TUTORIAL_VIDEO_URI = android.net.Uri.parse("https://www.youtube.com/");

    /**
     * The request a location screen checks the device's location settings against: the live
     * location service's periodic request at the "fuf" interval (milliseconds, 5 minutes unset).
     */
    public static LocationRequest createLocationRequest(app.util.SensephonePreferences settings) {
        // The "fuf" setting is read as an int of milliseconds. When it is absent the default
        // 300000 is used, which is 300000 / 1000 / 60 = 5 minutes; the value then goes to the same
        // factory method as periodicLocationRequest.
        return LocationRequestFactory.createPeriodicLocationRequest(settings.getInt("fuf", 300000));
    }

    /** The date and time stamped on a captured photo, e.g. "05 Mar 2024, 04:30 PM". */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);

    /** {@link #DATE_TIME_FORMAT}, as the GPS camera's overlay names it. */
    public static final SimpleDateFormat dateTimeFormat = DATE_TIME_FORMAT;

    /** {@link #OUTPUT} (day and short month, e.g. 05 Mar), under the name the order list uses. */
    public static final SimpleDateFormat dayMonthFormat = OUTPUT;

    /** How a date custom field's value is stored and sent, e.g. "2024-03-05". */
    public static final SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** A task's start time in its reminder notifications, e.g. "09:30 AM". */
    public static final SimpleDateFormat TASK_TIME_FORMAT = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    /** Notification id of a task's start reminder; the task id is its tag, so each task has one. */
    public static final int NOTIFICATION_ID = 65345501;

    /** {@link #NOTIFICATION_ID}: the start reminder the reminder receiver posts. */
    public static final int TASK_REMINDER_NOTIFICATION_ID = NOTIFICATION_ID;

    /** Notification id of a task's delayed-start notice, apart from its start reminder. */
    public static final int DELAYED_TASK_NOTIFICATION_ID = 65345502;

    /** {@link #amountFormat}, under the name the expense view and the advance form's travel fields use. */
    public static final java.text.DecimalFormat NUMBER_FORMAT = amountFormat;

    /** A stored date ("2024-03-09") and the way it is shown ("09 Mar 2024"): DateUtils.reformatDate. */
    public static final SimpleDateFormat INPUT_FORMAT = INPUT, OUTPUT_FORMAT = displayDateFormat;

    /** The task list's dates on java.time: a task's stored date, its shown date and a 12-hour time ("01:05 PM"). */
    public static final java.time.format.DateTimeFormatter FORMATTER_YYYY_MM_DD = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Uses the same "dd MMM yyyy" pattern as displayDateFormat but as an immutable java.time
     * formatter, so 2024-03-05 is shown as "05 Mar 2024". Its English locale fixes the month
     * abbreviations regardless of the device language.
     */
    public static final java.time.format.DateTimeFormatter FORMATTER_DISPLAY_DATE = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    /**
     * The hh field is the clock hour 01 to 12 and a is the AM/PM marker, so 13:05 is formatted as
     * "01:05 PM" and 00:05 as "12:05 AM".
     */
    public static final java.time.format.DateTimeFormatter FORMATTER_TIME12 = java.time.format.DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    /** A beat visit's stored start and end time ("14:30:00") and the way its card shows it ("02:30 PM"). */
    public static final SimpleDateFormat visitTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * This is a separate instance from TIME_FORMAT, using Locale.US rather than ENGLISH. A stored
     * "14:30:00" is parsed with visitTimeFormat and then formatted here as "02:30 PM".
     */
    public static final SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    /** A task's scheduled or check-in and check-out times on the task views, e.g. "09:30 AM". */
    public static final SimpleDateFormat DISPLAY_FORMAT = TIME_FORMAT, DISPLAY_TIME_FORMAT = TIME_FORMAT;

    /** {@link #DATE_FORMAT}: how a date custom field's value is stored ("2024-03-05"). */
    public static final SimpleDateFormat STORED_DATE_FORMAT = DATE_FORMAT;

    /** A beat plan's stored date ("2024-03-09"). */
    public static final SimpleDateFormat storageFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /** A beat plan's date as stored and compared ("2024-03-09"): DATE_FORMAT, under the names the beat-plan screens use. */
    public static final SimpleDateFormat DATE = DATE_FORMAT, PLAN_DATE_FORMAT = DATE_FORMAT, dayFormat = DATE_FORMAT;

    /** The beat-plan screen's date range ("09 Mar - 15 Mar 2024"). */
    public static final SimpleDateFormat RANGE_START = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
    /**
     * RANGE_START leaves out the year and only this end format carries it, so a range such as 09
     * Mar to 15 Mar 2024 names its year once.
     */
    public static final SimpleDateFormat RANGE_END = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    /** A beat visit's stored time ("14:30:00") and the way a plan's visit card shows it ("02:30 PM"). */
    public static final SimpleDateFormat timestampFormat = visitTimeFormat, readableFormat = displayTimeFormat;

    /**
     * The client screens' dates: a custom field's stored date and its shown form (as the
     * client-centric search matches it), the days sent with a client's task and order queries,
     * and the two ends of a shown date range ("01 Mar - 31 Mar 2024").
     */
    public static final SimpleDateFormat FIELD_DATE_FORMAT = STORED_DATE_FORMAT;
    /**
     * displayFormat writes day-month-year with dashes, so a stored "2024-03-05" is shown, and
     * matched in searches, as "05-03-2024".
     */
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = displayFormat;
    /**
     * Query days go out in DATE_FORMAT's "yyyy-MM-dd", the same form the rows store, so text
     * comparison orders them by day.
     */
    public static final SimpleDateFormat apiDateFormat = DATE_FORMAT, requestFormat = DATE_FORMAT;
    /**
     * Both names share OUTPUT ("dd MMM", no year): the start of a shown range, and short dates.
     */
    public static final SimpleDateFormat shortDateFormat = OUTPUT, startDisplayFormat = OUTPUT;
    /**
     * Both names share displayDateFormat ("dd MMM yyyy"), which supplies the year that closes a
     * range such as "01 Mar - 31 Mar 2024".
     */
    public static final SimpleDateFormat longDateFormat = displayDateFormat, endDisplayFormat = displayDateFormat;

    /** A timeline row's task day as stored ("2024-03-01") and a photo's or a day's shown day ("01 Mar"). */
    public static final SimpleDateFormat TASK_DATE_FORMAT = DATE_FORMAT;
    /**
     * DAY_FORMAT is the year-less OUTPUT instance, so "2024-03-01" parsed with TASK_DATE_FORMAT is
     * shown as "01 Mar".
     */
    public static final SimpleDateFormat DAY_FORMAT = OUTPUT;

    /** The end-travel step's start/end time ("09:30 AM") and day ("01 Mar 2024"), and a task's day as stored ("2024-03-01"). */
    public static final SimpleDateFormat displayTime = displayTimeFormat, displayDate = displayDateFormat, taskDate = TASK_DATE_FORMAT;

    /** A CRM activity's day as stored and as its key under "activities/<ci>" ("2024-03-01"). */
    public static final SimpleDateFormat dayIdFormat = DATE_FORMAT;

    /** The CRM activity forms' times: shown ("09:30 AM"), as stored and as a picker's seed ("0930"), a check-in or completion moment shown. */
    public static final SimpleDateFormat TIME = TIME_FORMAT, HOUR_MINUTE_FORMAT = timeFormat, HOUR_MINUTE = timeFormat;
    /**
     * Both names are the single "dd MMM yyyy, hh:mm a" English instance that also stamps photos,
     * so a moment reads as "05 Mar 2024, 04:30 PM".
     */
    public static final SimpleDateFormat DATE_TIME = DATE_TIME_FORMAT, CHECK_IN_FORMAT = DATE_TIME_FORMAT;

    /** A shift's length ("08:30:00"), read and written as a time since the epoch in UTC, so lengths add up as milliseconds. */
    public static final SimpleDateFormat durationFormat = utcFormat("HH:mm:ss");

    /**
     * Builds a formatter fixed to UTC. durationFormat calls it during static initialisation, which
     * works because it is a method rather than a field read in textual order.
     */
    private static SimpleDateFormat utcFormat(String pattern) {
        // Locale.US keeps the digits and separators ASCII no matter what the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // In UTC there is no offset or daylight shift, so "08:30:00" parses to 8.5 × 3,600,000 =
        // 30,600,000 ms. Two such lengths add to 61,200,000 ms, which formats back as "17:00:00".
        // HH only reaches 23, so a total of 24 hours or more is shown modulo a day (25 hours gives
        // "01:00:00").
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // Each call returns a new instance, so later UTC-based formats made with this helper will
        // not share state with durationFormat.
        return format;
    }

    /** The help video the older dashboard's help tile opens. */
    public static final android.net.Uri helpVideoUri = android.net.Uri.parse("http://www.youtube.com/watch?v=3m9ONU0emFo");

    /** The older expense list's month filter: a month as its number ("03") and a year ("2024"). */
    public static final SimpleDateFormat MONTH = monthFormat, YEAR = yearFormat;
}
