/*
 * Restarts the location service so that changed settings take effect. It does nothing while
 * tracking is off, and any failure during the restart is swallowed.
 */
package com.valnetia.sdk.models;

import android.content.Context;

import app.location.LocationManager2;
import app.settings.SdkSettings;

/**
 * Puts changed tracking settings into effect: the location service is stopped and started again
 * (when tracking is on) so that it reads them afresh.
 */
public final class SettingsApplier {

    private SettingsApplier() {
    }

    public static void apply(Context context, SdkSettings settings) {
        // With tracking off, the method returns before any LocationManager2 is made or the service
        // is touched.
        if (!settings.isSdkTracking()) {
            return;
        }
        LocationManager2 locationManager = new LocationManager2(context);
        try {
            // The stop comes before the refresh, so the service is brought up again from a stopped
            // state.
            locationManager.stopLocationService();
            locationManager.refreshService();
        } catch (Exception e) {
            // Tracking stays as it was.
        }
    }
}
