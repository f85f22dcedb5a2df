/*
 * Receives system and SDK broadcasts and routes them by action. A location provider change
 * rechecks GPS state, the geofence action goes to the geofence handler, and boot completion
 * refreshes the location service.
 */
package com.valnetia.sdk.core.event;

import location.GeofenceIntentHandler;
import app.location.LocationManager2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Broadcast receiver for location provider changes, boot completion and geofence intents.
 */
public class BootEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LocationManager2 locationManager = new LocationManager2(context);
            String action = intent.getAction();
            // A null action makes this switch throw NullPointerException, which the catch swallows
            // like any other failure; unmatched actions do nothing.
            switch (action) {
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    locationManager.checkGpsState();
                    break;
                case "dev.roam.sdk.RoamReceiver.GEOFENCE":
                    GeofenceIntentHandler.getInstance(context).handleIntent(intent);
                    break;
                case Intent.ACTION_BOOT_COMPLETED:
                    locationManager.refreshService();
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
