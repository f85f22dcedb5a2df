/*
 * Drives the meeting, call and task forms through Robolectric against an in-process realtime
 * database and a local server, then reads back what each save wrote under "activities/4522/<day>"
 * and which alarm it scheduled. signIn runs before every test: it sets company 4522, user 31, the
 * server's REST address and one status dropdown per activity kind, and fixes day to tomorrow.
 * tearDown stops the server. The helpers type into fields, pick reminders and custom options, read
 * the single saved record and check the alarm. They rely on the main looper being idled after each
 * click that saves or opens something.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.CallDetail;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.receivers.ActivityReminderAlarm;

/**
 * The CRM activity forms (started directly, as nothing in the app opens them): a meeting,
 * a call or a task typed into its form and saved is written under "activities/<ci>/<day>/<id>",
 * owned by the employee, and its reminder alarm is set; an option picked in a form's custom field
 * is saved with the record; a deal picked in its picker is linked; a
 * reminder's day and id open the stored call; a check-in off duty asks for attendance first, on
 * duty it stores the phone's place and time; a call just made is confirmed into the call form as
 * a logged call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ActivityFormsTest {

    /**
     * Tomorrow in DateFormats.DATE_FORMAT. It is used both as the typed form date and as the
     * database day node, so a save lands where savedOn looks.
     */
    private String day;
    /**
     * Started for each test and stopped in tearDown, so no server outlives its test.
     */
    private stubs.server.AppServer server;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 4522);
        prefs.putInt2("user", 31);
        // The server is started before its address is stored under "sss", since restUrl is read
        // from the running instance.
        server = new stubs.server.AppServer().start();
        prefs.putString2("sss", server.restUrl());
        // One dropdown definition with options 1 "Planned" and 2 "Done". It is filled in per kind
        // with its own field id and name, so a saved record's field id shows which definition the
        // form used.
        String status = "[{\"fieldID\":\"%s\",\"fieldName\":\"%s\",\"dataType\":\"dropdown\",\"isDefault\":1,"
                + "\"options\":[{\"optionID\":1,\"optionValue\":\"Planned\"},{\"optionID\":2,\"optionValue\":\"Done\"}]}]";
        prefs.putString2("cmf", String.format(status, "m1", "Meeting Status"));
        prefs.putString2("ccaf", String.format(status, "c1", "Call Status"));
        prefs.putString2("sftf", String.format(status, "t1", "Task Status"));
        // Adding one day through Calendar rolls over month and year ends, e.g. 31 December becomes
        // 1 January.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        day = DateFormats.DATE_FORMAT.format(tomorrow.getTime());
        // Makes the shadow alarm manager report that exact alarms may be scheduled, so a form that
        // checks this before setting a reminder goes on to set it.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets text directly, bypassing any pickers, so the forms read dates and times from their text
     * views when saving.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void pickReminder(Activity activity, int position) {
        Spinner spinner = activity.findViewById(R.id.reminder_spinner);
        spinner.setSelection(position);
        // Spinner.setSelection does not run the listener right away, so the form's listener is
        // called directly with no view and the position as id.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /**
     * Taps the form's first custom field (the status field) and picks the named option in the
     * option picker it opens; the field then shows the option's name.
     */
    private static void pickOption(androidx.fragment.app.FragmentActivity form, String option) {
        RecyclerView fields = form.findViewById(R.id.custom_fields_recycler);
        // The first list child is the first custom field, here the status dropdown from signIn;
        // the list must already be laid out for this child to exist.
        android.view.ViewGroup row = fields.getChildAt(0).findViewById(R.id.layout_blank);
        // Walks the row's view tree by index (first child, first child again, then second child)
        // to reach the value text; a change to the row layout breaks this path.
        TextView value = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row.getChildAt(0)).getChildAt(0)).getChildAt(1);
        value.performClick();
        // Lets the click's fragment work complete so the picker is in the fragment manager.
        ShadowLooper.idleMainLooper();
        java.util.List<androidx.fragment.app.Fragment> shown = form.getSupportFragmentManager().getFragments();
        // The most recently added fragment is taken to be the option picker that the click opened.
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) shown.get(shown.size() - 1)).getDialog();
        RecyclerView options = dialog.findViewById(R.id.recyclerView);
        // Every option row whose text matches is clicked, and only rows already laid out as
        // children are searched.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i).findViewById(R.id.option)).getText().toString().equals(option)) {
                options.getChildAt(i).performClick();
            }
        }
        // Lets the pick update the field before its text is compared.
        ShadowLooper.idleMainLooper();
        assertEquals(option, value.getText().toString());
    }

    /**
     * Reads "activities/4522/<day>", asserts that it holds exactly one record and returns that
     * record, so each test saves at most one activity for the day.
     */
    private DataSnapshot savedOn(String day) {
        // getResult is read without waiting, which works only if the read has already completed;
        // callers idle the main looper after saving, before calling this.
        DataSnapshot saved = FirebaseDatabase.getInstance().getReference("activities/4522/" + day).get().getResult();
        assertEquals(1, ((java.util.Map<?, ?>) saved.getValue()).size());
        return saved.getChildren().iterator().next();
    }

    /** The reminder alarm is set for the given time and fires the reminder receiver for the activity. */
    private void assertReminder(Activity form, long at, String activityId, String title) {
        // Takes the next alarm the shadow alarm manager holds for the form's context.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(form.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        // The alarm's PendingIntent is unwrapped to the intent it will send, which names the
        // receiver and carries the activity's id, title and date.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ActivityReminderAlarm.class.getName(), fired.getComponent().getClassName());
        assertEquals(activityId, fired.getStringExtra("activityID"));
        assertEquals(title, fired.getStringExtra("title"));
        assertEquals(day, fired.getStringExtra("activityDate"));
    }

    /**
     * Start time in milliseconds: the parsed day plus the hours and minutes of a four-digit
     * 24-hour string, e.g. "1030" adds (10 × 60 + 30) × 60000 = 37,800,000.
     */
    private long at(String hhmm) throws Exception {
        return DateFormats.DATE_FORMAT.parse(day).getTime()
                + (Integer.parseInt(hhmm.substring(0, 2)) * 60L + Integer.parseInt(hhmm.substring(2))) * 60_000L;
    }

    @Test
    public void savedMeetingIsWrittenForItsDayAndReminded() throws Exception {
        CreateMeetingActivity activity = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        // ScreenCheck.problems is expected to find nothing on the freshly built form.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
        type(activity, R.id.meeting_title, "Plant visit");
        type(activity, R.id.date_text, day);
        type(activity, R.id.start_time_text, "10:30 AM");
        type(activity, R.id.end_time_text, "11:00 AM");
        // Position 3 shows up as 900000 ms, fifteen minutes, in the saved "r" and in the alarm
        // time checked below.
        pickReminder(activity, 3);
        // Done is optionID 2, which is the value the saved selectedOptions entry holds.
        pickOption(activity, "Done");
        activity.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        DataSnapshot meeting = savedOn(day);
        assertEquals("m1", meeting.child("customFields/0/fieldID").getValue());
        assertEquals(2L, meeting.child("customFields/0/selectedOptions/0").getValue());
        assertEquals("Plant visit", meeting.child("t").getValue());
        // The typed "10:30 AM" and "11:00 AM" are stored in 24-hour form, "1030" and "1100", with
        // no colon.
        assertEquals("1030", meeting.child("mst").getValue());
        assertEquals("1100", meeting.child("met").getValue());
        // tp is 0 for a meeting, 1 for a call and 2 for a task in these tests, and oe is the user
        // id 31 from the preferences; whole numbers come back from the database as Long.
        assertEquals(0L, meeting.child("tp").getValue());
        assertEquals(31L, meeting.child("oe").getValue());
        assertEquals(900000L, meeting.child("r").getValue());
        // The alarm fires 15 × 60000 ms before 10:30 on day and names the saved record's key as
        // the activity id.
        assertReminder(activity, at("1030") - 15 * 60_000L, meeting.getKey(), "Plant visit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCallIsWrittenForItsDayAndReminded() throws Exception {
        CreateCallActivity activity = Robolectric.buildActivity(CreateCallActivity.class).setup().get();
        type(activity, R.id.call_title, "Price follow-up");
        type(activity, R.id.date_text, day);
        type(activity, R.id.start_time_text, "04:00 PM");
        type(activity, R.id.end_time_text, "04:30 PM");
        // Position 2 gives a ten-minute lead, as the alarm check below shows.
        pickReminder(activity, 2);
        activity.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        DataSnapshot call = savedOn(day);
        assertEquals("Price follow-up", call.child("t").getValue());
        assertEquals(day, call.child("cd").getValue());
        // Unlike the meeting, the call keeps its start time as typed, "04:00 PM", under st and its
        // date under cd.
        assertEquals("04:00 PM", call.child("st").getValue());
        assertEquals(1L, call.child("tp").getValue());
        assertEquals(31L, call.child("oe").getValue());
        // 04:00 PM is "1600" for at, and the alarm is set 10 × 60000 ms earlier.
        assertReminder(activity, at("1600") - 10 * 60_000L, call.getKey(), "Price follow-up");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedTaskIsWrittenForItsDueDayAndReminded() throws Exception {
        CreateSfaTaskActivity activity = Robolectric.buildActivity(CreateSfaTaskActivity.class).setup().get();
        type(activity, R.id.task_title, "Send quotation");
        type(activity, R.id.due_date, day);
        type(activity, R.id.due_time, "05:00 PM");
        // Position 5 gives sixty minutes.
        pickReminder(activity, 5);
        activity.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        DataSnapshot task = savedOn(day);
        assertEquals("Send quotation", task.child("t").getValue());
        assertEquals(day, task.child("dd").getValue());
        // The due time is stored in 24-hour form, "05:00 PM" becoming "1700", and the date under
        // dd.
        assertEquals("1700", task.child("dt").getValue());
        assertEquals(2L, task.child("tp").getValue());
        assertEquals(31L, task.child("oe").getValue());
        assertReminder(activity, at("1700") - 60 * 60_000L, task.getKey(), "Send quotation");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedTaskShowsItsReminderWhenTheCompanyHasNoTaskFields() {
        // With "sftf" removed, the task form has no task field definitions to build.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).removeKey("sftf");
        fenbevia.co.in.sensephone.model.SFATask task = new fenbevia.co.in.sensephone.model.SFATask();
        task.title = "Send quotation";
        task.dueDate = day;
        // 15 × 60000 = 900000 ms, the same reminder that spinner position 3 produced for the
        // meeting.
        task.reminder = 15 * 60_000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSfaTaskActivity.class).putExtra("SfaTaskObject", task);
        CreateSfaTaskActivity form = Robolectric.buildActivity(CreateSfaTaskActivity.class, intent).setup().get();

        // The stored reminder maps back to position 3 even though no custom fields exist.
        assertEquals(3, ((Spinner) form.findViewById(R.id.reminder_spinner)).getSelectedItemPosition());
    }

    @Test
    public void confirmedCallOpensTheCallFormAsALoggedCall() {
        // An outgoing call of 95 seconds to a number, with one lead to link and an empty call
        // list.
        CallDetail detail = new CallDetail();
        detail.number = "9876543210";
        detail.duration = 95;
        detail.startTime = 1_700_000_000_000L;
        detail.type = android.provider.CallLog.Calls.OUTGOING_TYPE;
        Lead lead = new Lead();
        lead.Id = "lead-3";
        ArrayList<Lead> leads = new ArrayList<>();
        leads.add(lead);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmCallActivity.class)
                .putExtra("CallDetail", detail)
                .putExtra("CallList", new ArrayList<Call>())
                .putExtra("Lead", leads);
        ConfirmCallActivity activity = Robolectric.buildActivity(ConfirmCallActivity.class, intent).setup().get();
        // The confirm click starts the call form at once, so no looper idling is needed before
        // reading the started intent.
        activity.findViewById(R.id.btn_confirm).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCallActivity.class.getName(), opened.getComponent().getClassName());
        // The Call carries the detail's number, duration and start time unchanged, plus the lead
        // id from the list passed in.
        assertTrue(opened.getBooleanExtra("IsActualCall", false));
        Call call = (Call) opened.getSerializableExtra("CallObject");
        assertEquals("9876543210", call.callPhoneNumber);
        assertEquals(95, call.callDuration);
        assertEquals(1_700_000_000_000L, call.callActualStartTime);
        assertEquals("lead-3", call.linkedLeadID);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dealPickedForATaskIsLinkedToIt() {
        // Stored under "deals/4522/deal-1" and owned by employee 31, for the deal picker to list.
        Deal deal = new Deal();
        deal.name = "Cold room supply";
        deal.owningEmployeeID = 31;
        FirebaseDatabase.getInstance().getReference("deals/4522/deal-1").setValue(deal);
        CreateSfaTaskActivity form = Robolectric.buildActivity(CreateSfaTaskActivity.class).setup().get();
        form.findViewById(R.id.linked_deal).performClick();
        // Clicking the linked-deal field starts SelectDealActivity; the intent is captured rather
        // than followed.
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectDealActivity.class.getName(), opened.getComponent().getClassName());

        // The picker is built from the captured intent, so it gets whatever extras the form sent.
        SelectDealActivity picker = Robolectric.buildActivity(SelectDealActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // Laying out the list creates row views, so getChildAt(0) exists to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The picker finishes with result code 1245, and that same number is passed as the request
        // code when its result intent is delivered back to the form below.
        assertEquals(1245, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();

        shadowOf(form).receiveResult(opened, 1245, picked);
        assertEquals("Cold room supply", ((TextView) form.findViewById(R.id.linked_deal)).getText().toString());
        type(form, R.id.task_title, "Send quotation");
        type(form, R.id.due_date, day);
        form.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
        // did holds the deal's database key, "deal-1", not its name.
        assertEquals("deal-1", savedOn(day).child("did").getValue());
    }

    @Test
    public void reminderOpensTheStoredCallByDayAndId() {
        // Stored at the day and "call-1" path that the extras below name.
        Call call = new Call();
        call.title = "Price follow-up";
        call.callDate = day;
        call.callStartTime = "04:00 PM";
        call.activityType = 1;
        call.owningEmployeeID = 31;
        FirebaseDatabase.getInstance().getReference("activities/4522/" + day + "/call-1").setValue(call);
        // These are the same "activityID" and "activityDate" extras that assertReminder checks on
        // a fired alarm, so this is how a reminder's intent opens the stored call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCallActivity.class)
                .putExtra("activityID", "call-1")
                .putExtra("activityDate", day);
        CreateCallActivity form = Robolectric.buildActivity(CreateCallActivity.class, intent).setup().get();
        // Idling lets the stored call's fields reach the form before they are checked.
        ShadowLooper.idleMainLooper();

        assertEquals("Price follow-up", ((TextView) form.findViewById(R.id.call_title)).getText().toString());
        assertEquals("04:00 PM", ((TextView) form.findViewById(R.id.start_time_text)).getText().toString());
        // The header reads the call string resource, showing that the form opened as a call.
        assertEquals(form.getString(R.string.call), ((TextView) form.findViewById(R.id.title)).getText().toString());
    }

    /**
     * The phone's geocoder: the address at the point asked about, named after its coordinates, as
     * a geocoding service answers.
     */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * maxResults is ignored: one English Address is always returned, with first line
         * "latitude, longitude", locality "Mumbai" and the coordinates as given.
         */
        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            android.location.Address address = new android.location.Address(java.util.Locale.ENGLISH);
            address.setAddressLine(0, latitude + ", " + longitude);
            address.setLocality("Mumbai");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return java.util.Collections.singletonList(address);
        }
    }

    /**
     * Both shadows apply only to this test, replacing location services and the geocoder.
     */
    @Test
    @Config(shadows = {fenbevia.co.in.sensephone.base.ShadowLocationServices.class, PlaceGeocoder.class})
    public void checkInOnDutyRecordsWhereTheUserIsAndWhen() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine and coarse location are granted so the form can obtain a position.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Setting this flag true is what separates this on-duty case from the off-duty test, which
        // leaves it unset.
        new SensephonePreferences(app).putBoolean2("requesting_locaction_updates", true);
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        // A GPS fix at 19.076, 72.8777 with accuracy 10 is simulated after the form is built, then
        // the looper runs so the form receives it.
        shadowOf(locations).simulateLocation(fenbevia.co.in.sensephone.base.ShadowLocationServices.freshFix(
                android.location.LocationManager.GPS_PROVIDER, 19.076, 72.8777, 10f));
        ShadowLooper.idleMainLooper();

        type(form, R.id.meeting_title, "Plant visit");
        type(form, R.id.date_text, day);
        type(form, R.id.start_time_text, "10:30 AM");
        type(form, R.id.end_time_text, "11:00 AM");
        form.findViewById(R.id.check_in_button).performClick();
        // On duty, the click shows the check-in section at once; the off-duty test sees it stay
        // GONE.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.check_in_layout).getVisibility());
        form.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        DataSnapshot meeting = savedOn(day);
        // The coordinates are read as Number, since the database may hand back either a whole or a
        // fractional type, and compared within 1e-9.
        assertEquals(19.076, ((Number) meeting.child("clat").getValue()).doubleValue(), 1e-9);
        assertEquals(72.8777, ((Number) meeting.child("clng").getValue()).doubleValue(), 1e-9);
        // chts is taken at check-in, so only its being positive is checked.
        assertTrue(((Number) meeting.child("chts").getValue()).longValue() > 0);
    }

    @Test
    public void checkInOffDutyAsksToMarkAttendanceFirst() {
        // No location flag or permissions are set here.
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        form.findViewById(R.id.check_in_button).performClick();

        // The latest dialog is the attendance prompt, and its positive button opens
        // AttendanceActivity.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(fenbevia.co.in.sensephone.ui2.AttendanceActivity.class.getName(), opened.getComponent().getClassName());
        // The check-in section stays hidden after the user is sent to attendance.
        assertEquals(android.view.View.GONE, form.findViewById(R.id.check_in_layout).getVisibility());
    }
}
