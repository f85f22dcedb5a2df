package app.util;

/**
 * The date and time formats the app shares. Members are added as their callers join the build.
 */
public final class DateFormats {
    private DateFormats() {
    }
}
