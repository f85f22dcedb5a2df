package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import storage.SharedPrefsFactory;

import java.util.Map;
import java.util.Set;

/**
 * Wraps the "Sensephone" preference file. getAll returns null and listener registration does
 * nothing, so use the wrapper's own setters.
 */
public class SensephonePreferences implements SharedPreferences {
    private static final String USER_ID = "user";
    private static final String LOCATION_UPDATE_FREQ = "uf";
    private static final String BEING_STARTED = "bss";

    private static final String LOCATION_PAUSED = "ps";
    public static final String LOCATION_ENABLED = "el";

    private static final String LPK_VALUE = "lpk";
    private static final String LRPK_VALUE_KEY = "lrpk";

    private static final String TD_VALUES = "td";
    private static final String GK_VALUES = "gk";
    private static final String ECK_VALUES = "eck";
    private static final String ECOK_VALUES = "ecok";
    private static final String AOK_VALUES = "aok";

    public static final String LOCATION_ATTENDANCE_ALLOWED = "lbaae";
    public static final String ENABLE_AUTO_SIGN_OUT = "easoe";

    public static final String IS_NEW_AUTO_SIGN_OUT_ENABLED = "isNewAsoEnabled";

    private static final String REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";

    private static final String PHOTO_SYNC_PENDING = "photo_sync_pending";

    SharedPreferences prefs;

    public SensephonePreferences(Context context) {
        prefs = SharedPrefsFactory.create(context,"Sensephone");
    }

    public void setLocationEnabled(boolean enable) {
        prefs.edit().putBoolean(LOCATION_ENABLED, enable).apply();
    }

    public void noOp() {
    }

    /**
     * A null array leaves the stored value untouched. Values joined with "," are split on "," when
     * read back, so a value that contains a comma comes back as several entries.
     */
    public void setEckValues(String[] eckValues) {
        if (eckValues != null) {
            String store = TextUtils.join(",", eckValues);
            prefs.edit().putString(ECK_VALUES, store).apply();
        }
    }

    public void setEcokValues(String[] ok) {
        if (ok != null) {
            String store = TextUtils.join(",", ok);
            prefs.edit().putString(ECOK_VALUES, store).apply();
        }
    }

    /**
     * Unlike the other array setters, null removes the stored key.
     */
    public void saveGkValues(String[] gkValues) {
        if (gkValues != null) {
            String store = TextUtils.join(",", gkValues);
            prefs.edit().putString(GK_VALUES, store).apply();
        } else {
            prefs.edit().remove(GK_VALUES).apply();
        }
    }



    public void setLpkStatus(int value) {
        prefs.edit().putInt(LPK_VALUE, value).apply();
    }
    public void setLrpkValue(String value) {
        prefs.edit().putString(LRPK_VALUE_KEY, value).apply();
    }
    public void setTdValues(String[] values) {
        if (values != null) {
            String store = TextUtils.join(",", values);
            prefs.edit().putString(TD_VALUES, store).apply();
        }
    }

    public void setBackgroundServiceStarted(boolean started) {
        prefs.edit().putBoolean(BEING_STARTED, started).apply();
    }

    public String[] getEckValues() {
        // A missing key reads as an empty string, so TextUtils.split returns an empty array.
        String result = prefs.getString(ECK_VALUES,"");
        return TextUtils.split(result, ",");
    }
    public boolean isAokStatusOne() {
        return prefs.getInt(AOK_VALUES,-1)==1;
    }
    public boolean isAokStatusTwo() {
        return prefs.getInt(AOK_VALUES,-1)==2;
    }
    public String[] getGkValues() {
        String result = prefs.getString(GK_VALUES,"");
        return TextUtils.split(result,",");
    }
    /**
     * Stored codes 0 to 3 map to 100, 102, 104 and 105. Any other stored value falls through
     * default to 100.
     */
    public int getLpkResultCode() {
        switch(prefs.getInt(LPK_VALUE, 0)) {
            default:
            case 0:
                return 100;
            case 1:
                return 102;
            case 2:
                return 104;
            case 3:
                return 105;
        }
    }

    public String getLrpkValue() {
        return  prefs.getString(LRPK_VALUE_KEY,null);
    }
    public String[] getTdValues() {
        String result = prefs.getString(TD_VALUES,"");
        return TextUtils.split(result,",");
    }
    public int getUserId() {
        int userId = -1;
        try {
            userId = prefs.getInt(USER_ID, -1);
        } catch (NumberFormatException e) {}
        return userId;
    }

    /**
     * When the new auto sign-out flag is set, this returns false whatever the older flag says.
     */
    public boolean isAsoEnabled() {
        boolean allowedForNewSetup = prefs.getBoolean(IS_NEW_AUTO_SIGN_OUT_ENABLED, false);
        if(allowedForNewSetup) return false;
        return prefs.getBoolean(ENABLE_AUTO_SIGN_OUT, false);
    }
    public long getUpdateFrequency() {
        // Defaults to 5 × 60 × 1000 = 300000 ms, which is five minutes, when nothing is stored.
        return prefs.getLong(LOCATION_UPDATE_FREQ, 5 * 60 * 1000L);
    }

    /**
     * True unless a negative frequency was stored, because the default is positive.
     */
    public boolean isUpdateFrequencySet() {
        return getUpdateFrequency() > -1;
    }

    public boolean isBackgroundServiceStarted() {
        return prefs.getBoolean(BEING_STARTED, false);
    }

    /** Whether photos still wait for upload; FormRepository then syncs photos even with the photo features off. */
    public boolean isPhotoSyncPending() {
        return prefs.getBoolean(PHOTO_SYNC_PENDING, false);
    }

    public boolean isLocationAttendanceAllowed() {
        return prefs.getInt(LOCATION_ATTENDANCE_ALLOWED,0)==1;
    }

    public boolean isLocationEnabled() {
        return prefs.getBoolean(LOCATION_ENABLED, false);
    }
    public void setPsTimestamp(long lat) {
        prefs.edit().putLong(LOCATION_PAUSED, lat).apply();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Saves the state, broadcasts it, and then records the current time as the paused timestamp.
     * Receivers of the broadcast may run before that timestamp is written.
     */
    public void setAttendanceState(boolean attendanceIn, Context context) {
        AppUtils.logMessage("Preferences", "attendanceIn:" + attendanceIn + ", writing to myPreferences!", context);
        //store the attendance state under the location updates flag
        prefs.edit().putBoolean(REQUESTING_LOCATION_UPDATES, attendanceIn).apply();
        //broadcast the attendance state
        Intent intent = new Intent("fenbevia.co.in.sensephone.rl");
        intent.putExtra("fenbevia.co.in.sensephone.st", attendanceIn);
        context.sendBroadcast(intent);
        setPsTimestamp(System.currentTimeMillis());
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean isRequestingLocationUpdates() {
        return prefs.getBoolean(REQUESTING_LOCATION_UPDATES, false);
    }

    @Override
    public Map<String, ?> getAll() {
        return null;
    }

    @Override
    public String getString(String s, String s1) {
        return prefs.getString(s, s1);
    }

    @Override
    public Set<String> getStringSet(String s, Set<String> set) {
        return prefs.getStringSet(s, set);
    }


    @Override
    public int getInt(String s, int i) {
        return prefs.getInt(s, i);
    }

    @Override
    public long getLong(String s, long l) {
        return prefs.getLong(s, l);
    }

    @Override
    public float getFloat(String s, float v) {
        return prefs.getFloat(s, v);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return prefs.getBoolean(s, b);
    }

    @Override
    public boolean contains(String s) {
        return prefs.contains(s);
    }

    @Override
    public Editor edit() {
        return prefs.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {

    }

    /**
     * Re-reads the stored values. The preferences are read through one SharedPreferences instance
     * that other writers of this file share, so there is nothing cached to drop.
     */
    public void reload() {
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    /** Whether the company tracks this user's location ("el", set from the settings). */
    public boolean isTrackingEnabled() {
        return prefs.getBoolean(LOCATION_ENABLED, false);
    }

    /**
     * The area (an encoded polygon) where a quick check-in is allowed ("geofence"); null when the
     * company sets none, and then any place is allowed.
     */
    public String getGeofence() {
        return prefs.getString("geofence", null);
    }

    /**
     * Whether the user marks attendance on the attendance screen; with location-based automatic
     * attendance ("lbaae") the app marks it and the screen only shows the duty status.
     */
    public boolean isSelfMarkingEnabled() {
        return !isLocationAttendanceAllowed();
    }

    /** When attendance was last marked in or out (the time {@link #setAttendanceState} stores); 0 when never. */
    public long getLastAttendanceTime() {
        return prefs.getLong(LOCATION_PAUSED, 0);
    }

    /** This user's photo folders on the server: the company's ("ci") and the employee's ("ci/user") in it. */
    public String[] getStoragePaths() {
        String company = String.valueOf(prefs.getInt("ci", -1));
        return new String[]{company, company + "/" + prefs.getInt(USER_ID, -1)};
    }

    /** Whether nothing can be uploaded: no REST server ("sss") is stored. */
    public boolean isSyncDisabled() {
        return prefs.getString("sss", null) == null;
    }

    /** Whether the employee is on duty (punched in): the flag the punch keeps. */
    public boolean isAttendanceMarked() {
        return prefs.getBoolean(REQUESTING_LOCATION_UPDATES, false);
    }

    /** The stored login: the user's id ("user") as text and the token ("token"), either null when not logged in. */
    public String[] getIdAndToken() {
        int user = prefs.getInt("user", -1);
        return new String[]{user == -1 ? null : String.valueOf(user), prefs.getString("token", null)};
    }
}
