/*
 * Static accessors over Build constants, plus two pieces of state refreshed on demand. One is the
 * host app's version name, held in a static field. The other is the battery level and state,
 * written into SdkSettings. Callers must run refresh before reading getAppVersion, which is null
 * until then and also when the package lookup fails.
 */
package user;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import app.settings.SdkSettings;

/**
 * The device and SDK details that the tracking SDK sends with its requests.
 */
public final class UserInfo {

    private static final String SDK_VERSION = "0.0.30";

    private static String appVersion;

    private UserInfo() {
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The API level, e.g. "35".
     */
    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * The release name, e.g. "15".
     */
    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * The host app's version name, known once {@link #refresh} has run.
     */
    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * Reads the battery level and charging state into the settings before a request is built, and
     * notes the host app's version.
     */
    public static void refresh(Context context) {
        try {
            // Any lookup failure leaves appVersion null instead of being passed on to the caller.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = null;
        }
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // Intent and leaves nothing registered. A null result means there is no battery state, and
        // the settings keep their earlier values.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        SdkSettings settings = SdkSettings.getInstance(context);
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            // Long arithmetic scales the level to a percentage. For example, level 45 of scale 50
            // gives 4500 / 50 = 90. A missing level (-1) or a scale of 0 leaves the stored
            // percentage unchanged.
            settings.setBatteryPercentage(level * 100L / scale);
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Only charging and full count as CHARGING; discharging, not charging and unknown all
        // become UNPLUGGED.
        settings.setBatteryState(status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL ? "CHARGING" : "UNPLUGGED");
    }
}
