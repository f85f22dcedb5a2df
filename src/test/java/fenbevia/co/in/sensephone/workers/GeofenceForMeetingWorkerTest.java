package fenbevia.co.in.sensephone.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import app.geo.GeoPoint;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.Meeting;

/**
 * Meeting geofences: with attendance on, a meeting of today linked to a lead with a place
 * gets a geofence around that place (id "meeting-0"), and the meeting and its geofence count are
 * kept ("mgl", "mgc") to remove them later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class, shadows = GeofenceForMeetingWorkerTest.ShadowGeofencing.class)
public class GeofenceForMeetingWorkerTest {

    static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<>());
    /** The geofences the client watches now, by request id: an id registered again replaces its place. */
    static final Map<String, String> WATCHED = new ConcurrentHashMap<>();

    /** The geofencing client of the location library, answering at once and keeping what it registers. */
    @Implements(LocationServices.class)
    public static class ShadowGeofencing {
        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return (GeofencingClient) Proxy.newProxyInstance(GeofencingClient.class.getClassLoader(),
                    new Class<?>[]{GeofencingClient.class}, (proxy, method, args) -> {
                        if (method.getName().equals("addGeofences")) {
                            for (Geofence geofence : ((GeofencingRequest) args[0]).getGeofences()) {
                                REGISTERED.add(geofence.getRequestId());
                                WATCHED.put(geofence.getRequestId(), geofence.getLatitude() + "," + geofence.getLongitude());
                            }
                        }
                        if (method.getName().equals("removeGeofences")) {
                            if (args[0] instanceof List) WATCHED.keySet().removeAll((List<?>) args[0]);
                            else WATCHED.clear();
                        }
                        return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : Tasks.forResult(null);
                    });
        }
    }

    @Test
    public void todaysLinkedMeetingGetsAGeofence() throws Exception {
        SensephonePreferences prefs = todaysMeetingLinkedToALead();

        assertEquals(ListenableWorker.Result.success(), runTheWorker());
        assertEquals(Collections.singletonList("meeting-1-0"), REGISTERED);
        assertTrue(prefs.getString("mgl", "").contains("Quarterly review"));
        assertTrue(prefs.getString("mgc", "").contains("\"geofenceCount\":1"));
    }

    /**
     * A meeting kept from an earlier run (linked then to a contact, not to a lead) that is now
     * linked to a lead gets the lead's geofence; the run does not fail on the kept copy's missing
     * lead.
     */
    @Test
    public void aKeptMeetingNewlyLinkedToALeadGetsItsGeofence() throws Exception {
        SensephonePreferences prefs = todaysMeetingLinkedToALead();
        Meeting kept = new Meeting();
        kept.Id = "meeting-1";
        kept.linkedContactID = "contact-9";
        prefs.putString2("mgl", new Gson().toJson(Collections.singletonList(kept)));

        assertEquals(ListenableWorker.Result.success(), runTheWorker());
        assertEquals(Collections.singletonList("meeting-1-0"), REGISTERED);
    }

    /**
     * A meeting linked to a lead and also to an account, each with its own place, is watched at
     * both places; once it is linked to neither, both geofences are removed. The account's
     * geofence took the lead's request id and replaced it.
     */
    @Test
    public void aMeetingLinkedToALeadAndAnAccountIsWatchedAtBothPlacesUntilUnlinked() throws Exception {
        todaysMeetingLinkedToALead();
        Account account = new Account();
        account.firstName = "Kiran Traders";
        account.owningEmployeeID = 31;
        account.getLocationList().add(new GeoPoint(18.5204, 73.8567));
        FirebaseDatabase.getInstance().getReference("accounts/6104/account-7").setValue(account);
        DatabaseReference meeting = FirebaseDatabase.getInstance().getReference("activities/6104/" + DateFormats.dayIdFormat.format(new Date()) + "/meeting-1");
        meeting.child("aid").setValue("account-7");

        assertEquals(ListenableWorker.Result.success(), runTheWorker());
        assertEquals(new HashSet<>(Arrays.asList("19.076,72.8777", "18.5204,73.8567")), new HashSet<>(WATCHED.values()));

        meeting.child("lid").removeValue();
        meeting.child("aid").removeValue();
        assertEquals(ListenableWorker.Result.success(), runTheWorker());
        assertEquals(Collections.emptyMap(), WATCHED);
    }

    /** Signed in to company 6104 as employee 31, with today's meeting "meeting-1" linked to a lead that has a place. */
    private static SensephonePreferences todaysMeetingLinkedToALead() {
        REGISTERED.clear();
        WATCHED.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 6104);
        prefs.putInt2("user", 31);
        Lead lead = new Lead();
        lead.firstName = "Kiran";
        lead.owningEmployeeID = 31;
        lead.getLocationList().add(new GeoPoint(19.076, 72.8777));
        FirebaseDatabase.getInstance().getReference("leads/6104/lead-3").setValue(lead);
        Meeting meeting = new Meeting();
        meeting.title = "Quarterly review";
        meeting.activityType = 0;
        meeting.owningEmployeeID = 31;
        meeting.date = DateFormats.dayIdFormat.format(new Date());
        meeting.linkedLeadID = "lead-3";
        FirebaseDatabase.getInstance().getReference("activities/6104/" + meeting.date + "/meeting-1").setValue(meeting);
        return prefs;
    }

    /** Runs the worker as the attendance action starts it, the main looper turning meanwhile. */
    private static ListenableWorker.Result runTheWorker() throws InterruptedException {
        GeofenceForMeetingWorker worker = TestWorkerBuilder.from(RuntimeEnvironment.getApplication(), GeofenceForMeetingWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(new Data.Builder().putBoolean("attendanceAction", true).build())
                .build();
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        Thread work = new Thread(() -> result.set(worker.doWork()));
        work.start();
        while (work.isAlive()) {
            ShadowLooper.idleMainLooper();
            work.join(20);
        }
        return result.get();
    }
}
