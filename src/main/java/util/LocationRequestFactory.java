/*
 * Builds high-accuracy fused-location requests, a new object on each call.
 */
package util;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * The fused-location requests of the live location screens: one accurate fix, or accurate fixes
 * at a fixed interval (the "fuf" preference, in milliseconds).
 */
public final class LocationRequestFactory {

    private LocationRequestFactory() {
    }

    public static LocationRequest createSingleLocationRequest() {
        // With setMaxUpdates(1), the 1000 ms interval only bounds how soon the single fix is
        // wanted, and updates stop after it arrives.
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
                .setMaxUpdates(1)
                .build();
    }

    public static LocationRequest createPeriodicLocationRequest(int intervalMillis) {
        // The int widens to a long interval; for example, 5000 asks for a fix about every five
        // seconds with no update limit.
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, intervalMillis).build();
    }
}
