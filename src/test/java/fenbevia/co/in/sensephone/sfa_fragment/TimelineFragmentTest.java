/*
 * Seeds the in-process realtime database with one lead and two meetings for company 6102 and
 * employee 31. It then opens the lead's view and checks that the timeline list holds only the
 * meeting whose linkedLeadID names that lead. The preferences are written first so the activity
 * reads the same company and user ids that the database paths use.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.sfa_ui.ViewLeadActivity;

/**
 * A record's timeline: the lead's view lists, on its timeline tab, the meeting saved for
 * the lead and not the employee's other meetings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class TimelineFragmentTest {

    /**
     * Builds a meeting for today owned by employee 31. The date string is also the middle path
     * segment, so every meeting this test stores sits under the same day node.
     */
    private static void storeMeeting(String id, String title, String leadId) {
        Meeting meeting = new Meeting();
        meeting.title = title;
        meeting.activityType = 0;
        meeting.owningEmployeeID = 31;
        meeting.date = DateFormats.dayIdFormat.format(new Date());
        meeting.startTime = "1000";
        meeting.endTime = "1100";
        meeting.linkedLeadID = leadId;
        FirebaseDatabase.getInstance().getReference("activities/6102/" + meeting.date + "/" + id).setValue(meeting);
    }

    @Test
    public void leadTimelineShowsItsSavedMeeting() {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("ci", 6102);
        prefs.putInt2("user", 31);
        Lead lead = new Lead();
        lead.Id = "lead-3";
        lead.firstName = "Kiran";
        lead.lastName = "Shah";
        lead.owningEmployeeID = 31;
        FirebaseDatabase.getInstance().getReference("leads/6102/lead-3").setValue(lead);
        storeMeeting("meeting-1", "Quarterly review", "lead-3");
        // This meeting differs only in linking "lead-9", so a timeline that ignored the link would
        // show two rows.
        storeMeeting("meeting-2", "Other visit", "lead-9");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewLeadActivity.class).putExtra("LeadObject", lead);
        ViewLeadActivity activity = Robolectric.buildActivity(ViewLeadActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup before the list is read.
        ShadowLooper.idleMainLooper();

        RecyclerView timeline = activity.findViewById(R.id.rv_lead_activity);
        // Measuring and laying out the list makes it bind rows, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        timeline.measure(0, 0);
        timeline.layout(0, 0, 1080, 1600);
        assertEquals(1, timeline.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = timeline.findViewHolderForAdapterPosition(0);
        // Reads the bound row's label to confirm that the one item is the meeting linked to
        // "lead-3".
        assertEquals("Quarterly review", ((TextView) row.itemView.findViewById(R.id.tv_record_label)).getText().toString());
    }
}
