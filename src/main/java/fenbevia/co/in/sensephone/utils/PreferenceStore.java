package fenbevia.co.in.sensephone.utils;

/**
 * Domain getters and setters over the app's preferences. Members are added as their callers join
 * the build.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    private app.util.SensephonePreferences preferences;

    /** The app's preferences (the store SensephonePreferences reads). */
    public PreferenceStore(android.content.Context context) {
        preferences = new app.util.SensephonePreferences(context);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
