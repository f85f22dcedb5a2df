package app.base2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.permission.LocaleHelper;

/**
 * Base for activities that must render in the language stored by LocaleHelper rather than the
 * system locale.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes resources resolve in the stored language from the
        // first inflation.
        super.attachBaseContext(LocaleHelper.applyStoredLanguage(newBase));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the locale, so the stored language is applied again
        // afterwards.
        LocaleHelper.applyStoredLanguage(this);
    }

    /** The app's preferences, for the older screens that read them directly. */
    protected app.util.SensephonePreferences preferences;

    /**
     * Set by a screen that wants the device's location while it is shown: it is told of each fix
     * between onResume and onPause, once the location permission is granted. Null for none.
     */
    protected com.google.android.gms.location.LocationListener locationCallback;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new app.util.SensephonePreferences(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationCallback != null && androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(
                    app.util.DateFormats.createLocationRequest(), locationCallback, android.os.Looper.getMainLooper());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationCallback != null) {
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The newest fix the phone's location providers already hold, or null without the location
     * permission or before any fix.
     */
    protected android.location.Location getLastLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager manager = (android.location.LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        android.location.Location newest = null;
        for (String provider : manager.getProviders(true)) {
            android.location.Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        return newest;
    }

    /** The action bar's back arrow of an older screen (AppUtils.setupBackButton) closes it. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The last fix the phone's passive provider holds (any app's), when no provider gave this app
     * one; null without the location permission or any fix.
     */
    protected android.location.Location getFallbackLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager manager = (android.location.LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        return manager.getLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER);
    }
}
