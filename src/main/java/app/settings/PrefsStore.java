/*
 * A thin typed wrapper over one private SharedPreferences file. Each getter supplies a fixed
 * default. Each setter opens its own editor and commits with apply(), so later reads see the
 * change at once while the disk write happens in the background.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The SDK's own preferences file. A missing key reads as null, 0 or false.
 */
final class PrefsStore {

    private final SharedPreferences prefs;

    PrefsStore(Context context) {
        // The application context keeps the store from holding an Activity, and MODE_PRIVATE
        // limits the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences("sdk_settings", Context.MODE_PRIVATE);
    }

    boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    void putBoolean(String key, boolean value) {
        // Each put is its own edit, so several related puts are not applied together as one
        // change.
        prefs.edit().putBoolean(key, value).apply();
    }

    int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    String getString(String key) {
        return prefs.getString(key, null);
    }

    void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, null);
    }

    void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    /**
     * After removal, the key's getter returns its default again.
     */
    void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
