package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.FormMetaData;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui.FillFormActivity;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The older tasks-and-clients map, started directly: a pin dropped on the map gets directions
 * from the server, travel starts on the fastest route and ends at the pin, and the user checks
 * in; each step is written to the task under tasks/<employee>/<day>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapDashboardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDroppedPinIsTravelledToAndCheckedIn() {
        MapDashboardActivity map = startTravelToAPin();

        DataSnapshot task = onlyTaskOfToday();
        DataSnapshot leg = task.child("travelObjects").getChildren().iterator().next();
        assertEquals(18.52, ((Number) leg.child("srcLat").getValue()).doubleValue(), 1e-9);
        assertEquals(18.60, ((Number) leg.child("destLat").getValue()).doubleValue(), 1e-9);
        assertEquals(0L, ((Number) leg.child("endTime").getValue()).longValue());

        // at the pin, travel ends there and the task can be started
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.60, 73.90, 5f));
        TextView endTravel = map.findViewById(R.id.bt_end_travel);
        endTravel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.start_task), endTravel.getText().toString());
        leg = onlyTaskOfToday().child("travelObjects").getChildren().iterator().next();
        assertTrue(((Number) leg.child("endTime").getValue()).longValue() > 0);

        endTravel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Number) onlyTaskOfToday().child("timeCheckedIn").getValue()).longValue() > 0);
        // the sheet turns to the task at work
        assertNotNull(map.findViewById(R.id.btn_taskAction));
    }

    @Test
    public void travelEndedAwayFromThePinIsMeasuredAgainAndMayBeOverridden() {
        MapDashboardActivity map = startTravelToAPin();
        DataSnapshot planned = onlyTaskOfToday().child("travelObjects").getChildren().iterator().next();
        double plannedDistance = ((Number) planned.child("distance").getValue()).doubleValue();

        // halfway, far from both ends: the user agrees to have the travelled route measured
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.56, 73.88, 5f));
        TextView endTravel = map.findViewById(R.id.bt_end_travel);
        endTravel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog notThere = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notThere.isShowing());
        notThere.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardHost.waitUntil(() -> app.getString(R.string.dismiss).equals(endTravel.getText().toString()));

        DataSnapshot leg = onlyTaskOfToday().child("travelObjects").getChildren().iterator().next();
        assertEquals(plannedDistance, ((Number) leg.child("origDistance").getValue()).doubleValue(), 1e-9);
        assertEquals(18.60, ((Number) leg.child("origDestLat").getValue()).doubleValue(), 1e-9);
        assertEquals(18.56, ((Number) leg.child("destLat").getValue()).doubleValue(), 1e-9);
        assertTrue(((Number) leg.child("distance").getValue()).doubleValue() < plannedDistance);
        assertTrue(((Number) leg.child("endTime").getValue()).longValue() > 0);
        assertEquals(0L, ((Number) onlyTaskOfToday().child("timeCheckedIn").getValue()).longValue());

        // a task with no client may be checked in where the user is
        TextView override = map.findViewById(R.id.bt_override_location);
        assertEquals(View.VISIBLE, override.getVisibility());
        override.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Number) onlyTaskOfToday().child("timeCheckedIn").getValue()).longValue() > 0);
    }

    @Test
    public void aPinWhereTheUserStandsStartsATaskThere() {
        prefs.setAttendanceState(true, app);
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class).putExtra("DefaultScreen", "Default")).setup().get();
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));

        map.onMapLongClick(new LatLng(18.5201, 73.8501));
        shadowOf(Looper.getMainLooper()).idle();
        TextView takeAction = map.findViewById(R.id.btn_TakeAction);
        assertEquals(app.getString(R.string.start_task), takeAction.getText().toString());
        takeAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DataSnapshot task = onlyTaskOfToday();
        assertTrue(((Number) task.child("timeCheckedIn").getValue()).longValue() > 0);
        assertEquals(18.52, ((Number) task.child("latitude").getValue()).doubleValue(), 1e-9);
        assertEquals(41L, ((Number) task.child("employeeID").getValue()).longValue());
        assertNotNull(map.findViewById(R.id.btn_taskAction));
    }

    @Test
    public void aTimelinePhotoIsShownInTheSheetAndClosedBackToTheMap() {
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class).putExtra("DefaultScreen", "Default")).setup().get();
        Photo photo = new Photo();
        photo.photoURL = "p/41.jpg";
        photo.description = "Shelf at the counter";
        photo.photoAddress = "MG Road, Pune";
        photo.timestamp = System.currentTimeMillis();
        // the map opens on the day's timeline, which a user can read and use
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(), ScreenCheck.problems(map));

        map.focusPhoto(photo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shelf at the counter", ((TextView) map.findViewById(R.id.tv_image_description)).getText().toString());
        assertEquals("MG Road, Pune", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.layout_bottom_bar).getVisibility());

        // no task came with the photo: closing goes back to the map's search
        map.findViewById(R.id.iv_cross).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(map.findViewById(R.id.tv_image_description));
        assertEquals(View.VISIBLE, map.findViewById(R.id.layout_bottom_bar).getVisibility());
    }

    @Test
    public void aFormPickedFromTheSheetOpensToBeFilled() {
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("formTemplateID", "f7");
        form.put("formDescription", "Shop audit");
        FirebaseDatabase.getInstance().getReference("formMetadata/-1/f7").setValue(form);
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class).putExtra("DefaultScreen", "Default")).setup().get();

        map.addForm();
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = map.findViewById(R.id.formheader);
        assertEquals("Shop audit", row.getText().toString());
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent fill = shadowOf(map).getNextStartedActivity();
        assertEquals(FillFormActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("f7", ((FormMetaData) fill.getSerializableExtra("selectedFormMetaData")).formTemplateID);
        assertEquals(View.VISIBLE, map.findViewById(R.id.layout_bottom_bar).getVisibility());
    }

    /** On duty, a pin dropped away from here: directions from the server, travel started on the fastest route. */
    private MapDashboardActivity startTravelToAPin() {
        prefs.setAttendanceState(true, app);
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class).putExtra("DefaultScreen", "Default")).setup().get();
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));

        map.onMapLongClick(new LatLng(18.60, 73.90));
        shadowOf(Looper.getMainLooper()).idle();
        TextView takeAction = map.findViewById(R.id.btn_TakeAction);
        assertEquals(app.getString(R.string.directions), takeAction.getText().toString());

        takeAction.performClick();
        DashboardHost.waitUntil(() -> map.findViewById(R.id.bt_start_travel) != null);
        map.findViewById(R.id.bt_start_travel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static DataSnapshot onlyTaskOfToday() {
        DataSnapshot day = FirebaseDatabase.getInstance()
                .getReference("tasks/41/" + DateFormats.DATE_FORMAT.format(new Date())).get().getResult();
        assertEquals(1, ((java.util.Map<?, ?>) day.getValue()).size());
        return day.getChildren().iterator().next();
    }
}
