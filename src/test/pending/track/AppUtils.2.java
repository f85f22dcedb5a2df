package app.util;

// A piece of AppUtils (as the tree keeps other split classes in X.N.java files): the members that
// background tracking, its restarts and its queued uploads call (jobs 40 to 42). They name the
// repositories, which join the build with ApplicationClass; then these members move into
// AppUtils.java. The worker scheduling is in AppUtils.3.java.

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.sync.AppEventRepository;
import fenbevia.co.in.sensephone.model.AppEvent;
import android.app.ActivityManager;
import android.os.SystemClock;
import java.util.TimeZone;
import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Location;
import android.os.BatteryManager;
import android.os.PowerManager;
import app.sync.AppStateRepository;
import fenbevia.co.in.sensephone.model.AppState;
import androidx.core.util.Pair;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.receivers.LocationUpdatesBroadcastReceiver;
import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

    /**
     * Stores an app event (type eti, first parameter po, two text parameters) for upload; the
     * repository uploads type 3 at once when online.
     */
    public static void recordAppEvent(int eti, int po, String p2, String p3, long ts, AppEventRepository repository) {
        AppEvent event = new AppEvent();
        event.eti = eti;
        event.po = po;
        event.p2 = p2;
        event.p3 = p3;
        event.ts = ts;
        repository.saveAppEvent(event);
    }

    /** Stores an app event that carries only its first parameter. */
    public static void logAppEvent(int eti, int po, long ts, AppEventRepository repository) {
        recordAppEvent(eti, po, null, null, ts, repository);
    }

    /** Event type codes of an attendance fix: 8 marks attendance in, 9 marks it out. */
    public enum AttendanceType {
        ATTENDANCE_CHECK_IN(8), ATTENDANCE_CHECK_OUT(9);

        private final int code;

        AttendanceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Stores a fix in the Location table (src: 0 tracking, 2 a screen's own fix; la: location
     * availability 1/0, -1 unknown); a fix with an attendance event type is stored as attendance as
     * well, when an attendance repository is given.
     */
    public static void storeLocation(android.location.Location fix, SensephonePreferences preferences, int src, int eti,
                                     int la, LocationDataRepository locationRepository,
                                     AttendanceRepository attendanceRepository, int userId) {
        long age = SystemClock.elapsedRealtime() - fix.getElapsedRealtimeNanos() / 1000000L;
        Location location = new Location(fix.getLatitude(), fix.getLongitude(), fix.getTime(), fix.getAccuracy(),
                eti, fix.getSpeed(), fix.getBearing(), age, src, la);
        location.elapsedRealTime = fix.getElapsedRealtimeNanos() / 1000000L;
        location.elapsedRealTimeAge = age;
        locationRepository.saveLocation(location);
        if (eti != 0 && attendanceRepository != null) {
            Attendance attendance = new Attendance();
            attendance.id = location.id;
            attendance.lat = location.lat;
            attendance.lon = location.lon;
            attendance.ts = location.ts;
            attendance.ac = location.ac;
            attendance.eti = eti;
            attendance.spd = location.spd;
            attendance.br = location.br;
            attendance.age = age;
            attendance.src = src;
            attendance.la = la;
            attendance.elapsedRealTime = location.elapsedRealTime;
            attendance.elapsedRealTimeAge = age;
            attendance.tz = TimeZone.getDefault().getID();
            attendanceRepository.saveAttendance(attendance, "storeLocation:" + userId);
        }
    }

    /**
     * Stores one app-state snapshot for upload: uptime, battery level, how many of the app's
     * services run in the foreground, and flag 1 while the phone saves power.
     */
    public static void reportAppState(Context context, SensephonePreferences preferences, AppStateRepository repository) {
        AppState state = new AppState();
        state.ts = System.currentTimeMillis();
        state.ut = SystemClock.uptimeMillis();
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        state.bl = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.foreground && context.getPackageName().equals(service.service.getPackageName())) {
                state.nfs++;
            }
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        state.flag = power.isPowerSaveMode() ? 1 : 0;
        repository.saveAppState(state);
    }

    /** The sites stored under the key as a JSON list (the auto-attendance sites under "lbaak"). */
    public static List<Client> getClientList(SensephonePreferences preferences, String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Client> clients = new Gson().fromJson(json, new TypeToken<List<Client>>() {
        }.getType());
        return (clients != null) ? clients : new ArrayList<>();
    }

    /** Metres from the fix to the site's centre. */
    private static float distanceTo(android.location.Location fix, Client client) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), client.latitude, client.longitude, result);
        return result[0];
    }

    /** The sites the fix lies in: inside the site's outline when it has one, else within its radius. */
    public static List<Client> getClientsContainingLocation(android.location.Location fix, List<Client> clients) {
        List<Client> containing = new ArrayList<>();
        for (Client client : clients) {
            boolean inside;
            if (client.polyline != null && !client.polyline.isEmpty()) {
                inside = PolyUtil.containsLocation(new LatLng(fix.getLatitude(), fix.getLongitude()),
                        PolyUtil.decode(client.polyline), true);
            } else {
                inside = distanceTo(fix, client) <= client.radius;
            }
            if (inside) {
                containing.add(client);
            }
        }
        return containing;
    }

    /** The nearest site and its distance in metres, or null when there is no site. */
    public static Pair<Client, Float> getNearestClient(List<Client> clients, android.location.Location fix) {
        Pair<Client, Float> nearest = null;
        for (Client client : clients) {
            float distance = distanceTo(fix, client);
            if (nearest == null || distance < nearest.second) {
                nearest = new Pair<>(client, distance);
            }
        }
        return nearest;
    }

    /**
     * The sites whose wider zone still holds the fix: twice the radius for a fix accurate to 250 m,
     * two and a half times for a worse one, as the location receiver judges a check-out.
     */
    public static List<Client> getSiteClientsStillWithin(android.location.Location fix, List<Client> clients) {
        List<Client> within = new ArrayList<>();
        for (Client client : clients) {
            float zone = fix.getAccuracy() <= 250f ? client.radius * 2f : client.radius * 2.5f;
            if (distanceTo(fix, client) < zone) {
                within.add(client);
            }
        }
        return within;
    }

    /** Copies the fix's monotonic time, and its age now, into the attendance row, in milliseconds. */
    public static void copyElapsedRealtime(Attendance attendance, android.location.Location fix) {
        attendance.elapsedRealTime = fix.getElapsedRealtimeNanos() / 1000000L;
        attendance.elapsedRealTimeAge = SystemClock.elapsedRealtime() - attendance.elapsedRealTime;
    }

    /** Whether the fix lies inside the outline (the target country's, for a check-in). */
    public static boolean isPointInPolygon(android.location.Location fix, List<LatLng> polygon) {
        return PolyUtil.containsLocation(new LatLng(fix.getLatitude(), fix.getLongitude()), polygon, true);
    }

    /**
     * The broadcast the fused location client delivers batched fixes with: the location receiver's
     * PROCESS_UPDATES action (mutable, so the client can add the result).
     */
    public static PendingIntent getLocationUpdatesPendingIntent(Context context) {
        Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
        intent.setAction("fenbevia.co.in.sensephone.action.PROCESS_UPDATES");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
