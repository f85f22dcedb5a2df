/*
 * Tests the beat details screen opened from the beat list. setUp stores one beat with one visit
 * both on the phone and on the test server. It also saves the "visit" custom entity metadata from
 * CustomTaskActivityTest, whose name the visit row is expected to show as its task. The test taps
 * the first approved beat and waits for BeatDetailsFragment. It then binds the single visit row to
 * read the store name, the task name and the time range in 12-hour form.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sync.CustomEntityRepository;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivityTest;
import stubs.server.AppServer;

/**
 * A beat's details: tapping a beat in the beat list opens its details, which list its
 * visits with their task type's name and their times.
 */
@RunWith(RobolectricTestRunner.class)
public class BeatDetailsFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // Sets the same "beat" flag as BeatNavFragmentTest's setUp.
        new SensephonePreferences(app).putInt2("beat", 1);
        long now = System.currentTimeMillis();
        Beat beat = new Beat("beat-1", "Market Road", 1, now, now, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true);
        // The visit matches BeatNavFragmentTest's except that it carries "14:30:00", "15:00:00"
        // and "visit" where that one has nulls.
        Visit visit = new Visit("bv-1", "beat-1", null, null, "Kiran Stores", 1, "Market Road",
                null, 19.07, 72.87, 200, "c1", "14:30:00", "15:00:00", "visit", 0, now, now, 0, 1);
        // The wait at the end of setUp makes sure this metadata can be read back before any test
        // opens the screen.
        new CustomEntityRepository(app).saveMetaData(Collections.singletonList(CustomTaskActivityTest.visitEntity(1)));
        // Both upserts run on one worker thread, and get() waits for them, so the beat and its
        // visit are on the phone before the server copy is written.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).visitDao().upsertVisits(Collections.singletonList(visit));
            AppDatabase.getInstance(app).beatDao().upsertBeat(beat);
        }).get();
        // The server copy is needed as well, since the beat screens' sync hides phone beats the
        // server does not hold.
        BeatNavFragmentTest.beatOnTheServer(server, beat, visit);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        // The lookup goes through offMain so the query stays off the main thread, and the wait
        // repeats it until the record is found.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> entities.getMetaDataByNameSync("visit") != null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTappedBeatShowsItsVisitWithItsTaskAndTimes() {
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        // approvedList returns only after the approved page shows the one stored beat.
        RecyclerView beats = BeatNavFragmentTest.approvedList(BeatNavFragmentTest.current(activity));
        RecyclerView.Adapter<RecyclerView.ViewHolder> beatAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) beats.getAdapter();
        RecyclerView.ViewHolder beatRow = beatAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        beatAdapter.onBindViewHolder(beatRow, 0);
        // Clicking the bound row navigates to the details, so the wait below checks both the
        // destination and that its view exists.
        beatRow.itemView.performClick();

        DashboardHost.waitUntil(() -> BeatNavFragmentTest.current(activity) instanceof BeatDetailsFragment
                && BeatNavFragmentTest.current(activity).getView() != null);
        RecyclerView visits = BeatNavFragmentTest.current(activity).requireView().findViewById(R.id.rv_visits);
        DashboardHost.waitUntil(() -> visits.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> visitAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) visits.getAdapter();
        RecyclerView.ViewHolder row = visitAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        visitAdapter.onBindViewHolder(row, 0);
        assertEquals("Kiran Stores", ((TextView) row.itemView.findViewById(R.id.visit_name)).getText().toString());
        assertEquals("Store visit", ((TextView) row.itemView.findViewById(R.id.tv_task_name)).getText().toString());
        // "14:30:00" and "15:00:00" must show in 12-hour form, as 02:30 PM and 03:00 PM.
        assertEquals("02:30 PM to 03:00 PM", ((TextView) row.itemView.findViewById(R.id.tv_task_time)).getText().toString());
    }
}
