/*
 * Static checks and requests around location tracking, with no state of their own. The is… methods
 * read system services and return false when a service is missing. They report permission,
 * provider, Play Services, airplane, power-save and battery-optimization state. The request…
 * methods open the system permission dialogs or settings screens with the SDK's request codes, so
 * the results arrive in the activity's callbacks under those codes. disableBatteryOptimization
 * relies on isBackgroundEnabled, so its screen opens only while the exemption is still missing.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.valnetia.sdk.Roam;
import com.valnetia.sdk.api.ResultNotifier;
import com.valnetia.sdk.models.RoamErrors;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Location checks of the tracking SDK: permission, Play Services, location switch, mock fixes.
 */
public final class GpsUtils {

    private GpsUtils() {
    }

    public static boolean isPlayServicesAvailable(Context context) {
        // Any result other than SUCCESS, such as missing, disabled or outdated Play Services,
        // counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    /**
     * Fine or coarse location is enough.
     */
    public static boolean hasLocationPermission(Context context) {
        // Coarse permission alone passes, so a true result does not promise precise fixes.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reads the device-wide location switch, not one provider; isGpsEnabled and
        // isNetworkEnabled check single providers.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Whether the fix came from a mock location provider.
     */
    public static boolean isMockLocation(Context context, Location location) {
        // From Android 12 (S) on, isMock takes the place of the deprecated isFromMockProvider; the
        // context is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return location.isMock();
        }
        return location.isFromMockProvider();
    }

    /**
     * Whether the GPS provider is switched on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Whether the network location provider is switched on.
     */
    public static boolean isNetworkEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Whether the system may stop the app in the background, i.e. battery optimization still
     * applies to it.
     */
    public static boolean isBackgroundEnabled(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Inverted meaning: true says the app is not exempt, so battery optimization may still
        // restrict it in the background.
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the user to exempt the app from battery optimization.
     */
    public static void disableBatteryOptimization(Context context) {
        // An app that is already exempt returns here without opening the settings screen.
        if (!isBackgroundEnabled(context)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestLocationPermission(Activity activity) {
        // Fine and coarse are requested together; the user may grant only coarse, which
        // hasLocationPermission still accepts.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, Roam.REQUEST_CODE_LOCATION_PERMISSION);
    }

    public static void requestBackgroundLocationPermission(Activity activity) {
        // Below Android 10 (Q), background access comes with the foreground grant, so nothing is
        // requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    Roam.REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION);
        }
    }

    public static void requestLocationServices(Activity activity) {
        // The settings screen returns no data, so isLocationEnabled must be checked again when the
        // result arrives.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                Roam.REQUEST_CODE_LOCATION_ENABLED);
    }

    public static boolean isAirplaneModeOn(Context context) {
        // The setting is read as an int with 0 when it is absent, and any non-zero value means on.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isPowerSaveMode(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    /**
     * Fixes carry a vertical accuracy from Android 8.0 on.
     */
    public static boolean isVerticalAccuracySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Background services must run in the foreground from Android 8.0 on.
     */
    public static boolean isForegroundServiceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Reports through the SDK's log whether the GPS provider is on.
     */
    public static void checkGpsStatus(Context context) {
        // Only the GPS provider is checked, so having network location on still logs the error
        // here.
        if (isGpsEnabled(context)) {
            ResultNotifier.logInfo("GPS enabled");
        } else {
            ResultNotifier.logError(RoamErrors.gpsDisabled());
        }
    }
}
