/*
 * Exercises BelraRaRepository against AppDatabase and a signed-in server in three ways. It fetches
 * a date range of plans from the server store into the local tables. It reads today's plans as a
 * Kotlin Flow that also updates visit status from stored location fixes. It expands a weekly
 * schedule template into dated plans with their own visits and, when approval is off, tasks. Each
 * test seeds the database or the server store before calling the repository, and every assertion
 * reads back through the DAOs.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.schedule.TaskStatus;
import app.schedule.VisitType;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Location;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.BeatStatus;
import fenbevia.co.in.sensephone.model.belraRa.BelraRa;
import fenbevia.co.in.sensephone.model.belraRa.BelraRaMetaData;
import fenbevia.co.in.sensephone.model.belraRa.BelraRaVisit;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * BelraRaRepository against the stand-in server: the day's beat plans come down with their planned and
 * ad-hoc visits and are kept in the beat-plan tables, a planned visit taking its name and place
 * from the beat's visit the phone already holds; today's plan marks a visit without a task done
 * once a fix tracked since midnight lies within its radius; a weekly schedule becomes one plan per
 * chosen weekday, each with its own copy of the beat's visits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class BelraRaRepositoryTest {

    private AppServer server;
    private Application app;
    /**
     * Computed once per test instance from the default clock, so the fetched plan, the stored plan
     * and the queried range all fall on the same day.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the server record of plan-1, owned by employee 41 through Store.OWNER. Its planned
     * entry refers to visit-1 by ID only, while the ad-hoc entry carries its own name, address,
     * coordinates and radius.
     */
    private static Map<String, Object> beatPlan(String today) {
        Map<String, Object> planned = new LinkedHashMap<>();
        planned.put("belraRaVisitID", "plan-visit-1");
        planned.put("belraRaID", "plan-1");
        planned.put("visitID", "visit-1");
        planned.put("sequence", 1);
        planned.put("comment", "Carry the new price list");
        // isCompleted is 1 here and 0 on the ad-hoc entry, and the tests read those values back as
        // isCompleted() on the stored rows.
        planned.put("visitCompletionDetails", Map.of("isCompleted", 1));
        Map<String, Object> adhoc = new LinkedHashMap<>();
        adhoc.put("visitID", "adhoc-1");
        adhoc.put("belraRaID", "plan-1");
        adhoc.put("visitType", "CLIENT");
        adhoc.put("visitName", "Hill Road Stores");
        adhoc.put("visitAddress", "Hill Road");
        adhoc.put("lat", 19.05);
        adhoc.put("lon", 72.83);
        adhoc.put("radius", 300);
        adhoc.put("sequence", 2);
        adhoc.put("createdTs", 5L);
        adhoc.put("lastModifiedTs", 6L);
        adhoc.put("visitCompletionDetails", Map.of("isCompleted", 0));
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("belraRaID", "plan-1");
        plan.put("belraRaMetaDataID", "meta-1");
        plan.put("employeeID", 41);
        plan.put("beatID", "beat-1");
        plan.put("date", today);
        // The test expects the "APPROVED" string to be stored as status 1.
        plan.put("status", "APPROVED");
        plan.put("belraRaVisitDetailsList", List.of(planned));
        plan.put("belraRaAdhocVisitDetailsList", List.of(adhoc));
        plan.put("expectedVisitCount", 1);
        plan.put("didEmpOptimized", false);
        plan.put("createdTs", 10L);
        plan.put("lastModifiedTs", 20L);
        plan.put(Store.OWNER, 41);
        return plan;
    }

    /** A planned visit of plan-2 with no task: only the tracked fixes can complete it. */
    private static BelraRaVisit locationVisit(String id, double lat, double lon, int radius) {
        return new BelraRaVisit(id, null, "plan-2", id, null, null, 1, null, null, null, 2,
                VisitType.BeatVisit.getCode(), lat, lon, radius, null, null, TaskStatus.NOT_STARTED.getCode(), 1L, 1L, 0);
    }

    @Test
    public void theDaysBeatPlansAreFetchedAndKept() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        Beat beat = new Beat("beat-1", "North route", 1, 1L, 1L, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true);
        Visit visit = new Visit("visit-1", "beat-1", null, null, "Lakeview Pharmacy", 1, "MG Road", null,
                18.52, 73.85, 150, "client-7", "09:00:00", "10:00:00", null, 1, 1L, 1L, 0, 1);
        // The beat and visit-1 are written before the fetch, because the planned entry on the
        // server names visit-1 without any of its details.
        DashboardHost.offMain(() -> {
            db.beatDao().upsertBeat(beat);
            db.visitDao().insertVisit(visit);
            return null;
        });
        // The record is stored under the same ID that the local row is later read by.
        server.store().put("beatPlan", "plan-1", beatPlan(today));

        BelraRaRepository repository = new BelraRaRepository(app);
        // today is passed as both ends of the range, and the stored rows are read straight after
        // this returns.
        DashboardHost.await(repository.getBeatPlansByDates(today, today));

        BelraRa stored = DashboardHost.offMain(() -> db.belraRaDao().getBelraRaByID("plan-1"));
        assertNotNull(stored);
        assertEquals("beat-1", stored.getBeatID());
        assertEquals(today, stored.getDate());
        assertEquals(1, stored.getStatus());
        // A plan that came from the server is stored as synced and not deleted.
        assertTrue(stored.getSynced());
        assertEquals(0, stored.isDeleted());

        BelraRaVisit planned = DashboardHost.offMain(() -> db.belraRaVisitDao().getBelraRaVisitByID("plan-visit-1"));
        assertEquals("visit-1", planned.getBeatVisitID());
        assertEquals("Lakeview Pharmacy", planned.getVisitName());
        assertEquals("MG Road", planned.getVisitAddress());
        // 150 is the radius of local visit-1; the server entry holds no radius.
        assertEquals(150, planned.getRadius());
        assertEquals(VisitType.BeatVisit.getCode(), planned.getVisitType());
        assertEquals(1, planned.getBeatVisitType());
        // The planned visit is stored with status UNKNOWN even though its isCompleted value is 1.
        assertEquals(TaskStatus.UNKNOWN.getCode(), planned.getStatus());
        assertEquals(Integer.valueOf(1), planned.isCompleted());

        BelraRaVisit adhoc = DashboardHost.offMain(() -> db.belraRaVisitDao().getBelraRaVisitByID("adhoc-1"));
        // An ad-hoc visit has no beat visit behind it, so its beat visit ID stays null and its
        // type is AdhocVisit.
        assertNull(adhoc.getBeatVisitID());
        assertEquals("Hill Road Stores", adhoc.getVisitName());
        assertEquals(VisitType.AdhocVisit.getCode(), adhoc.getVisitType());
        assertEquals(Integer.valueOf(0), adhoc.isCompleted());
    }

    @Test
    public void todaysPlanMarksAVisitPassedTodayAsCompleted() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        BelraRa plan = new BelraRa("plan-2", null, "beat-1", today, 1, 0, true, null, null, null,
                1L, 1L, 41, false, null, null, false);
        // No radius of its own: the 250 m fallback applies, and today's fix lies about 110 m away.
        BelraRaVisit passed = locationVisit("passed", 18.5200, 73.8500, 0);
        // This visit lies 0.079 degrees of latitude and 0.05 of longitude from the fix, several
        // kilometres away and far beyond its 200 m radius, so it must stay NOT_STARTED.
        BelraRaVisit missed = locationVisit("missed", 18.6000, 73.9000, 200);
        // The single fix lies 0.001 degrees of latitude north of the passed visit, about 111 m
        // away. It is stamped with the current time, so it falls after midnight.
        Location fix = new Location(18.5210, 73.8500, System.currentTimeMillis(), 10f, 0, 0f, 0f, 0L, 0, 1);
        DashboardHost.offMain(() -> {
            db.belraRaDao().upsertBelraRa(plan);
            db.belraRaVisitDao().upsertBelraRaVisits(List.of(passed, missed));
            db.locationDao().insertLocation(fix);
            return null;
        });

        BelraRaRepository repository = new BelraRaRepository(app);
        // Midnight in the default zone. Adding 86,399,000 ms, one day less one second, gives
        // 23:59:59 of the same day, so the pair covers today only.
        long startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // runBlocking runs FlowKt.first, which suspends until the Flow emits once and returns that
        // list, so a plain JUnit test can read the repository's Flow.
        List<BelraRa> plans = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.first(repository.getAllBeatPlansWithinDateRangeFlow(
                        new Pair<>(startOfDay, startOfDay + 86_399_000L)), continuation));

        assertEquals(1, plans.size());
        List<BelraRaVisit> visits = plans.get(0).getBelraRaVisits();
        assertEquals(2, visits.size());
        for (BelraRaVisit visit : visits) {
            int expected = visit.getBelraRaVisitID().equals("passed")
                    ? TaskStatus.COMPLETED.getCode() : TaskStatus.NOT_STARTED.getCode();
            // The visit ID is used as the assertion message, so a failure names the visit with the
            // wrong status.
            assertEquals(visit.getBelraRaVisitID(), expected, visit.getStatus());
        }
        // Reading the row again shows that the status change was written to the database, and not
        // just set on the emitted object.
        assertEquals(TaskStatus.COMPLETED.getCode(),
                DashboardHost.offMain(() -> db.belraRaVisitDao().getBelraRaVisitByID("passed")).getStatus());
    }

    @Test
    public void aWeeklyScheduleGivesOnePlanPerChosenDay() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        // Unlike the next test, this visit has null times and a null task-type argument.
        BelraRa template = mondaysAndWednesdaysOfTheFirstWeek(new Visit("visit-9", "beat-9", null, null, "Ridge Mart", 0,
                "Ridge Road", null, 18.40, 73.90, 200, null, null, null, null, 1, 1L, 1L, 0, 1));

        BelraRaRepository repository = new BelraRaRepository(app);
        // With approval enabled, the generated plans are expected to be PENDING.
        repository.setBelraRaEnabled(true);
        // Plans are generated asynchronously, so the wait below polls until at least two exist for
        // meta-9.
        repository.syncBeatPlansFor(List.of(template));

        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.belraRaDao().getAllBeatPlansByMetaDataID("meta-9", "")).size() >= 2);
        List<BelraRa> plans = DashboardHost.offMain(() -> db.belraRaDao().getAllBeatPlansByMetaDataID("meta-9", ""));
        // The range runs from a Monday to a Sunday with only Monday and Wednesday chosen, so
        // exactly two dates result; they are sorted because the DAO's order is not relied on.
        assertEquals(List.of("2024-01-01", "2024-01-03"),
                plans.stream().map(BelraRa::getDate).sorted().collect(java.util.stream.Collectors.toList()));
        for (BelraRa plan : plans) {
            assertEquals(BeatStatus.PENDING.getStatus(), plan.getStatus());
            List<BelraRaVisit> visits = DashboardHost.offMain(() ->
                    db.belraRaVisitDao().getBelraRaVisitsByBelraRaID(plan.getBelraRaID(), VisitType.BeatVisit.getCode()));
            // Each plan holds its own copy of the single beat visit, keeping its beat visit ID and
            // name.
            assertEquals(1, visits.size());
            assertEquals("visit-9", visits.get(0).getBeatVisitID());
            assertEquals("Ridge Mart", visits.get(0).getVisitName());
        }
        // The schedule's metadata row is stored as well, under the ID of the template's
        // BelraRaMetaData.
        assertNotNull(DashboardHost.offMain(() -> db.belraRaMetaDataDao().getBelraRaMetaDataByID("meta-9")));
    }

    /** Without approval each day's plan gets a task for a visit with a task type, dated on that plan's day. */
    @Test
    public void aWeeklyScheduleDatesEachDaysTaskOnItsOwnDay() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        BelraRa template = mondaysAndWednesdaysOfTheFirstWeek(new Visit("visit-8", "beat-9", null, null, "Ridge Mart", 0,
                "Ridge Road", null, 18.40, 73.90, 200, null, "09:00:00", "10:00:00", "task-type-1", 1, 1L, 1L, 0, 1));

        BelraRaRepository repository = new BelraRaRepository(app);
        // With approval disabled, a task is expected for each day's visit that has a task type.
        repository.setBelraRaEnabled(false);
        repository.syncBeatPlansFor(List.of(template));

        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.belraRaDao().getAllBeatPlansByMetaDataID("meta-9", "")).size() >= 2);
        for (BelraRa plan : DashboardHost.offMain(() -> db.belraRaDao().getAllBeatPlansByMetaDataID("meta-9", ""))) {
            // The task ID comes from the plan's first BeatVisit, and the task is polled for
            // because it can appear after the plan rows.
            String taskID = DashboardHost.offMain(() ->
                    db.belraRaVisitDao().getBelraRaVisitsByBelraRaID(plan.getBelraRaID(), VisitType.BeatVisit.getCode())).get(0).getTaskID();
            DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.taskDao().getTaskByID(taskID)) != null);
            // Each task's date must equal its own plan's date, not the start date of the template.
            assertEquals(plan.getDate(), DashboardHost.offMain(() -> db.taskDao().getTaskByID(taskID)).date);
        }
    }

    /** A plan template for beat-9 (meta-9), Monday 2024-01-01 to Sunday 2024-01-07 on Mondays and Wednesdays, with one visit. */
    private static BelraRa mondaysAndWednesdaysOfTheFirstWeek(Visit visit) {
        // Of the seven flags after the null, the first and third are true, which matches the two
        // weekdays the method's comment names.
        BelraRaMetaData schedule = new BelraRaMetaData("meta-9", "beat-9", "2024-01-01", "2024-01-07", null,
                true, false, true, false, false, false, false, 1L, 1L, false, 41);
        Beat beat = new Beat("beat-9", "East route", 1, 1L, 1L, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true);
        beat.getVisitList().add(visit);
        // The generated plans get IDs of their own, which is why the tests look them up by
        // metadata ID and not by "template".
        BelraRa template = new BelraRa("template", "meta-9", "beat-9", "2024-01-01", 0, 0, false, null, null, null,
                1L, 1L, 41, false, null, null, false);
        // The schedule and the beat with its one visit travel on the template object; these tests
        // write nothing to the database beforehand.
        template.setBelraRaMetaData(schedule);
        template.setBeat(beat);
        return template;
    }
}
