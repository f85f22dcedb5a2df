/*
 * Follows the device location with the fused location provider, posts each fix on EventBus, and
 * stores fixes while tracking is enabled. onCreate first reads the latest stored location. If that
 * fix is under 10 minutes old, it is re-posted as a current fix and periodic updates start at
 * once; otherwise a single-fix request runs first, and its callback then swaps itself out for
 * periodic updates. Both callbacks update lastLocation, which bound clients read through
 * LocalBinder. onDestroy sets destroyed and removes both callbacks so that a late lookup cannot
 * start updates again.
 */
package fenbevia.co.in.sensephone.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;

import app.form.UserSession;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;
import util.LocationRequestFactory;
import app.util.SensephonePreferences;

public class ForegroundLocationUpdateServiceV2 extends Service {

    /**
     * Returned from every bind; getService hands out this instance directly, so clients must run
     * in the same process.
     */
    private final IBinder binder = new LocalBinder();
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Newest fix from either callback, null until one arrives; the fix rebuilt from storage in
     * onLocationTask is only posted, never kept here.
     */
    private Location lastLocation;
    private SensephonePreferences prefs;
    /**
     * -1 when preferences hold no user, in which case onCreate calls stopSelf.
     */
    private int userId;
    private LocationCallback singleLocationCallback;
    private LocationCallback periodicLocationCallback;
    /**
     * Set in onDestroy and checked in onLocationTask, whose lookup may complete after the
     * callbacks were removed.
     */
    private boolean destroyed;

    @Inject
    LocationDataRepository locationDataRepository;

    @Inject
    AttendanceRepository attendanceRepository;

    @Inject
    UserSession userSession;

    public ForegroundLocationUpdateServiceV2() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Picks how updates begin, based on the stored latest location. Example: a fix stored 4
     * minutes ago (under 600000 ms) is rebuilt, posted and followed by periodic updates; a
     * 12-minute-old fix, a null result or a failed lookup falls back to a single-fix request.
     */
    private void onLocationTask(Task<fenbevia.co.in.sensephone.model.Location> task) {
        // A lookup that ends after onDestroy removed the callbacks registers no updates.
        if (destroyed) {
            return;
        }
        if (task.isSuccessful()) {
            fenbevia.co.in.sensephone.model.Location l = task.getResult();
            if (l != null) {
                long time = l.ts;
                if (System.currentTimeMillis() - time < (10L * 60 * 1000)) {
                    // The provider name is only a label; both timestamps are set to now, so
                    // receivers see the rebuilt fix as current rather than at its stored age.
                    Location temp = new Location("foo");
                    temp.setLatitude(l.lat);
                    temp.setLongitude(l.lon);
                    temp.setAccuracy(l.ac);
                    temp.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    temp.setTime(System.currentTimeMillis());
                    org.greenrobot.eventbus.EventBus.getDefault().post(temp);
                    requestPeriodicUpdates();
                } else {
                    requestSingleLocation();
                }
            } else {
                requestSingleLocation();
            }
        } else {
            requestSingleLocation();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        prefs = ((ApplicationClass) getApplicationContext()).getPreferences();
        userId = prefs.getInt("user", -1);
        if (userId == -1) {
            stopSelf();
        }
        singleLocationCallback = new LocationCallback() {

            // -1 until the provider reports availability, then 1 or 0; each callback keeps its own
            // value and passes it with every stored fix.
            private int availabilityState = -1;

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                availabilityState = locationAvailability.isLocationAvailable() ? 1 : 0;
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                if (locationResult.getLastLocation() != null) {
                    lastLocation = locationResult.getLastLocation();
                    org.greenrobot.eventbus.EventBus.getDefault().post(lastLocation);
                }

                // Every location in the batch is stored, not only the last one; when tracking is
                // off nothing is stored, but the newest fix is still posted.
                if (prefs.isTrackingEnabled()) {
                    for (Location location : locationResult.getLocations()) {
                        AppUtils.logMessage("FLUS", "storing location lat: " + location.getLatitude() + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() +
                                " ts: " + location.getTime(), ForegroundLocationUpdateServiceV2.this);

                        AppUtils.storeLocation(location, prefs, 2, 0, availabilityState, locationDataRepository, attendanceRepository, userId);
                    }
                }

                // After its first result this callback is removed and periodic updates take over,
                // so the single request delivers one batch.
                removeSingleUpdates();
                requestPeriodicUpdates();
            }
        };

        // Handles results like the single callback but stays registered until onDestroy.
        periodicLocationCallback = new LocationCallback() {

            private int availabilityState = -1;

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                availabilityState = locationAvailability.isLocationAvailable() ? 1 : 0;
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                if (locationResult.getLastLocation() != null) {
                    lastLocation = locationResult.getLastLocation();
                    org.greenrobot.eventbus.EventBus.getDefault().post(lastLocation);
                }

                if (prefs.isTrackingEnabled()) {
                    for (Location location : locationResult.getLocations()) {
                        AppUtils.logMessage("FLUS", "storing location lat: " + location.getLatitude() + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() +
                                " ts: " + location.getTime(), ForegroundLocationUpdateServiceV2.this);

                        AppUtils.storeLocation(location, prefs, 2, 0, availabilityState, locationDataRepository, attendanceRepository, userId);
                    }
                }
            }
        };


        // The lookup result decides which request starts first; its listener runs after onCreate
        // returns.
        locationDataRepository.fetchLatestLocation().addOnCompleteListener(task -> onLocationTask(task));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before removal so that an onLocationTask still pending sees it and requests nothing.
        destroyed = true;
        removeSingleUpdates();
        removePeriodicUpdates();
    }

@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // All setup happens in onCreate, so repeated start requests add no new requests or
        // callbacks.
        return super.onStartCommand(intent, flags, startId);
    }

    private void requestSingleLocation() {
        LocationRequest locationRequest = LocationRequestFactory.createSingleLocationRequest();
        // Without fine location permission no request is registered and nothing reports the skip.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null Looper delivers the callbacks on the calling thread's Looper.
            fusedLocationClient.requestLocationUpdates(locationRequest, singleLocationCallback, null /* Looper */);
        }
    }

    private void requestPeriodicUpdates() {
        // The value passed to LocationRequestFactory comes from the fuf preference and defaults to
        // 300000.
        LocationRequest locationRequest = LocationRequestFactory.createPeriodicLocationRequest(prefs.getInt("fuf", 300000));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, periodicLocationCallback, null /* Looper */);
        }
    }

    private void removeSingleUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.removeLocationUpdates(singleLocationCallback);
        }
    }

    private void removePeriodicUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.removeLocationUpdates(periodicLocationCallback);
        }
    }

    public class LocalBinder extends Binder {
        public ForegroundLocationUpdateServiceV2 getService() {
            return ForegroundLocationUpdateServiceV2.this;
        }
    }

    /**
     * Returns null until a callback has delivered a fix.
     */
    public Location getLastLocation() {
        return lastLocation;
    }
}
