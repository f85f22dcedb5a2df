/*
 * Wraps one SharedPreferences file with typed getters and setters, plus a few domain reads: the
 * tracking and service flags, the stored login ids and a state-to-cities map decoded from JSON.
 * Every read goes straight to the preferences, and every write is an edit applied asynchronously.
 * The store therefore keeps no copy of the values, which is why reload has nothing to do.
 */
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

    /**
     * The one preferences handle that every member reads and writes; only the Context constructor
     * sets it.
     */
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
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after sees the new value, but a process death before the write can lose it.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * The states the company's addresses use: the keys of the state-to-cities map stored as JSON
     * under "stateCities" (a new list each call, so callers may sort and add to it).
     */
    public java.util.List<String> getStates() {
        return new java.util.ArrayList<>(getStateCities().keySet());
    }

    /** The cities of one state in the "stateCities" map; an empty list for an unknown state. */
    public java.util.List<String> getCities(String state) {
        java.util.List<String> cities = getStateCities().get(state);
        return cities != null ? new java.util.ArrayList<>(cities) : new java.util.ArrayList<>();
    }

    /**
     * Decodes the whole JSON map with a fresh Gson on every call. A missing or empty string gives
     * an empty map, so getStates returns an empty list and getCities returns one for any state.
     * Example: {"Kerala":["Kochi"]} gives states [Kerala] and, for Kerala, cities [Kochi].
     */
    private java.util.Map<String, java.util.List<String>> getStateCities() {
        String json = prefs.getString("stateCities", null);
        if (json == null || json.isEmpty()) {
            return new java.util.HashMap<>();
        }
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<java.util.Map<String, java.util.List<String>>>() {
                }.getType());
    }

    /** Whether the user wants tracking on (the flag the punch and the tracking service keep). */
    public boolean isActive() {
        return prefs.getBoolean("requesting_locaction_updates", false);
    }

    /** Whether the setup started the background service (the flag the setup's last step stores). */
    public boolean isServiceEnabled() {
        return prefs.getBoolean("bss", false);
    }

    /**
     * The ids the login stored: the employee's ("user") first, then the company's ("ci"); empty
     * when no user is stored.
     */
    public String[] getStoredIds() {
        // Only "user" is checked. With "user" stored but no "ci", the second id reads "-1": user
        // 42 alone gives ["42", "-1"].
        if (!prefs.contains("user")) {
            return new String[0];
        }
        return new String[]{String.valueOf(prefs.getInt("user", -1)), String.valueOf(prefs.getInt("ci", -1))};
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** The values are read from the shared preferences on each call, so nothing is cached to reload. */
    public void reload() {
    }

    public void put(String key, long value) {
        // This overload stores a long exactly as putLong does.
        putLong(key, value);
    }

    /** Whether the employee is on duty (punched in): the flag the punch keeps. */
    public boolean isAttendanceMarked() {
        // Reads the same flag as isActive, so being punched in and having tracking on cannot
        // disagree here.
        return isActive();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
