/*
 * Reacts to location-provider broadcasts by building a LocationManager2 on the received context
 * and asking it to check the GPS state; every other broadcast action is ignored.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.location.LocationManager2;

/**
 * While the location service runs: a location provider switched on or off is checked at once.
 */
public class ProviderStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant's side keeps a null action from throwing; such a broadcast
        // just returns.
        if (!LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        try {
            new LocationManager2(context).checkGpsState();
        } catch (Exception e) {
            // The next change is checked again.
        }
    }
}
