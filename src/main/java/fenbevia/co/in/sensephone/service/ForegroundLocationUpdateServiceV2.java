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

import location3.f_2;
import location3.m_2;
import location3.o_2;

import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;

import app.form.UserSession;

import fenbevia.co.in.sensephone.base.ApplicationClass;

import app.util.AppUtils;
import util.LocationRequestFactory;
import app.util.SensephonePreferences;

public class ForegroundLocationUpdateServiceV2 extends Service {

    private final IBinder binder = new LocalBinder();
    private f_2 fusedLocationClient;
    private Location lastLocation;
    private SensephonePreferences prefs;
    private int userId;
    private m_2 singleLocationCallback;
    private m_2 periodicLocationCallback;

    @Inject
    LocationDataRepository lastLocationRepository;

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

    private void onLocationTask(Task<fenbevia.co.in.sensephone.model.Location> task) {
        if (task.isSuccessful()) {
            fenbevia.co.in.sensephone.model.Location l = task.getResult();
            if (l != null) {
                long time = l.ts;
                if (System.currentTimeMillis() - time < (10L * 60 * 1000)) {
                    Location temp = new Location("foo");
                    temp.setLatitude(l.lat);
                    temp.setLongitude(l.lon);
                    temp.setAccuracy(l.ac);
                    temp.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    temp.setTime(System.currentTimeMillis());
                    vn.c_2.c().k(temp);
                    requestPeriodicUpdates();
                } else {
                    requestSingleLocation();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        fusedLocationClient = o_2.b(this);
        prefs = ((ApplicationClass) getApplicationContext()).getPreferences();
        userId = prefs.getInt("user", -1);
        if (userId == -1) {
            stopSelf();
        }
        singleLocationCallback = new m_2() {

            private int availabilityState = -1;

            @Override
            public void a(LocationAvailability locationAvailability) {
                super.a(locationAvailability);
                availabilityState = locationAvailability.h2() ? 1 : 0;
            }

            @Override
            public void b(LocationResult locationResult) {
                super.b(locationResult);

                if (locationResult.g2() != null) {
                    lastLocation = locationResult.g2();
                    vn.c_2.c().k(lastLocation);
                }

                if (prefs.isTrackingEnabled()) {
                    for (Location location : locationResult.h2()) {
                        AppUtils.logMessage("FLUS", "storing location lat: " + location.getLatitude() + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() +
                                " ts: " + location.getTime(), ForegroundLocationUpdateServiceV2.this);

                        AppUtils.storeLocation(location, prefs, 2, 0, availabilityState, lastLocationRepository, attendanceRepository, userId);
                    }
                }

                removeSingleUpdates();
                requestPeriodicUpdates();
            }
        };

        periodicLocationCallback = new m_2() {

            private int availabilityState = -1;

            @Override
            public void a(LocationAvailability locationAvailability) {
                super.a(locationAvailability);
                availabilityState = locationAvailability.h2() ? 1 : 0;
            }

            @Override
            public void b(LocationResult locationResult) {
                super.b(locationResult);

                if (locationResult.g2() != null) {
                    lastLocation = locationResult.g2();
                    vn.c_2.c().k(lastLocation);
                }

                if (prefs.isTrackingEnabled()) {
                    for (Location location : locationResult.h2()) {
                        AppUtils.logMessage("FLUS", "storing location lat: " + location.getLatitude() + " long: " + location.getLongitude() + " acc: " + location.getAccuracy() +
                                " ts: " + location.getTime(), ForegroundLocationUpdateServiceV2.this);

                        AppUtils.storeLocation(location, prefs, 2, 0, availabilityState, lastLocationRepository, attendanceRepository, userId);
                    }
                }
            }
        };


        lastLocationRepository.getLastLocationTask().e(task -> onLocationTask(task));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        removeSingleUpdates();
        removePeriodicUpdates();
    }

@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void requestSingleLocation() {
        LocationRequest locationRequest = LocationRequestFactory.createSingleLocationRequest();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.B(locationRequest, singleLocationCallback, null /* Looper */);
        }
    }

    private void requestPeriodicUpdates() {
        LocationRequest locationRequest = LocationRequestFactory.createPeriodicLocationRequest(prefs.getInt("fuf", 300000));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.B(locationRequest, periodicLocationCallback, null /* Looper */);
        }
    }

    private void removeSingleUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.y(singleLocationCallback);
        }
    }

    private void removePeriodicUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.y(periodicLocationCallback);
        }
    }

    public class LocalBinder extends Binder {
        public ForegroundLocationUpdateServiceV2 getService() {
            return ForegroundLocationUpdateServiceV2.this;
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
