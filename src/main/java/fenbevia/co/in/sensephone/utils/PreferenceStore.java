package fenbevia.co.in.sensephone.utils;

/**
 * Domain getters and setters over the app's preferences. Members are added as their callers join
 * the build.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }
}
