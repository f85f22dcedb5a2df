package fenbevia.co.in.sensephone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import storage.SharedPrefsFactory;

/**
 * Domain getters and setters over the app's preferences. Members are added as their callers join
 * the build.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    private SharedPreferences prefs;

    /** Reads the app's "Sensephone" preference file, the one the login and settings fill. */
    public PreferenceStore(Context context) {
        prefs = SharedPrefsFactory.create(context, "Sensephone");
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
