/*
 * One counter of started activities decides the app state. The first start writes "F" and the last
 * stop writes "B" into SdkSettings. Each write is followed by a refresh of LocationManager2, so
 * the service picks its tracking for the new state. Only the started and stopped callbacks carry
 * logic; the other callbacks are required by the interface and do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.location.LocationManager2;
import app.settings.SdkSettings;

/**
 * Tells the tracking SDK whether the host app is in the foreground ("F") or the background ("B"),
 * by the number of its started activities, and lets the location service follow the tracking
 * setting for that state.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private final SdkSettings settings;
    private final LocationManager2 locationManager;
    /**
     * Counts activities between onActivityStarted and onActivityStopped; it never drops below
     * zero.
     */
    private int started;

    public ActivityLifecycleListener(Context context, SdkSettings settings, LocationManager2 locationManager) {
        this.settings = settings;
        this.locationManager = locationManager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 reports
        // foreground; a second activity starting raises 1 to 2 with no state change.
        if (started++ == 0) {
            changeState("F");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps an unmatched stop from driving the count negative; only the
        // step from 1 to 0 reports background.
        if (started > 0 && --started == 0) {
            changeState("B");
        }
    }

    private void changeState(String state) {
        settings.setAppState(state);
        // The state is stored before the refresh, so it stands even if the refresh throws.
        try {
            locationManager.refreshService();
        } catch (Exception e) {
            // The service keeps its current state.
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
