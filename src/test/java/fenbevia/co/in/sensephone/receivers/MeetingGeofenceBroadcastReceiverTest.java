/*
 * Tests the meeting geofence receiver against the Firebase database of TestApplicationClass. Each
 * test writes a meeting under activities/6103/<today>/<id>, sends the receiver a geofence
 * transition for that meeting and drains the main looper, then reads the stored meeting back. The
 * stored geofenceEnterTime sets the case: zero for a meeting not yet entered, ten minutes ago for
 * one already entered. The dwell test checks the enter stamp; the exit test checks the exit stamp
 * and the notification posted on leaving.
 */
package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.Geofence;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Meeting;

/**
 * A meeting's geofence: lingering at the linked record's place stamps the meeting's enter
 * time; leaving it afterwards stamps the exit time and asks the user, in a notification, to check
 * in and complete the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class MeetingGeofenceBroadcastReceiverTest {

    /**
     * Key of the meeting in the database; the geofence request id sent in transition is this key
     * with the suffix -0.
     */
    private static final String MEETING_ID = "7f1c2e9a-5b3d-4c8e-9a10-2b4c6d8e0f12";

    /**
     * Puts company 6103 and user 31 in preferences, matching the path and owningEmployeeID, then
     * writes the meeting. It returns the day key it used, so the test reads back the same node
     * even if the date changes between the write and the read.
     */
    private static String storeMeeting(long enterTime) {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("ci", 6103);
        prefs.putInt2("user", 31);
        Meeting meeting = new Meeting();
        meeting.title = "Quarterly review";
        meeting.activityType = 0;
        meeting.owningEmployeeID = 31;
        meeting.date = DateFormats.dayIdFormat.format(new Date());
        meeting.geofenceEnterTime = enterTime;
        FirebaseDatabase.getInstance().getReference("activities/6103/" + meeting.date + "/" + MEETING_ID).setValue(meeting);
        return meeting.date;
    }

    private static void transition(int type) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.076);
        fix.setLongitude(72.8777);
        // geofenceTransition wraps the intent for this meeting's geofence at the fix. The
        // transition extra is then overwritten with the requested type, so one helper serves both
        // dwell and exit. EntityName is the name the exit notification's title shows.
        Intent intent = ShadowLocationServices.geofenceTransition(new Intent()
                        .putExtra("Date", System.currentTimeMillis()).putExtra("EntityName", "Metro Foods"),
                Geofence.GEOFENCE_TRANSITION_EXIT, fix, MEETING_ID + "-0")
                .putExtra("com.google.android.location.intent.extra.transition", type);
        new MeetingGeofenceBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        // Idling the main looper runs any work the receiver posted there before the test reads the
        // database or the notifications.
        ShadowLooper.idleMainLooper();
    }

    private static DataSnapshot stored(String day) {
        return FirebaseDatabase.getInstance().getReference("activities/6103/" + day + "/" + MEETING_ID).get().getResult();
    }

    @Test
    public void dwellingStampsTheEnterTime() {
        // Starting from 0 means any positive value read back must have been stamped by the dwell.
        String day = storeMeeting(0);

        transition(Geofence.GEOFENCE_TRANSITION_DWELL);

        // The enter time is read from the child get and must be above zero.
        assertTrue(((Number) stored(day).child("get").getValue()).longValue() > 0);
    }

    @Test
    public void leavingAfterDwellingStampsTheExitAndNotifies() {
        // An enter time 600000 ms (ten minutes) back makes this an exit that follows a dwell.
        String day = storeMeeting(System.currentTimeMillis() - 600000);

        transition(Geofence.GEOFENCE_TRANSITION_EXIT);

        // The exit time is read from the child gext.
        assertTrue(((Number) stored(day).child("gext").getValue()).longValue() > 0);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(manager).getNotification(0);
        assertNotNull(note);
        // The title is built from the EntityName extra sent in transition.
        assertEquals("You have just left Metro Foods's location",
                note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
