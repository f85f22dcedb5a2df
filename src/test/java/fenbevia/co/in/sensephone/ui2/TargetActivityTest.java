/*
 * Puts one target record owned by user 41 on the server, opens TargetActivity and reads the first
 * row of its list through ItemTargetBinding. The list loads asynchronously, so the test waits for
 * the adapter count and then lays the list out so that the row view exists. The second test
 * instead waits for the progress bar to go away and checks the empty-state note.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.binding.ItemTargetBinding;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * The drawer's targets item (nav_targets) opens TargetActivity, which lists the user's
 * targets from the server with the current period's achievement against the target.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TargetActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersTargetsWithTheirAchievementFromTheServer() {
        // Target metadata in the shape the server returns it: a weekly quantity target on tasks
        // for an employee, with no selectors.
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("targetMetadataID", "T1");
        metadata.put("name", "Visits");
        metadata.put("module", "Tasks");
        metadata.put("metric", "QUANTITY");
        metadata.put("targetFor", "EMPLOYEE");
        metadata.put("selectors", List.of());
        metadata.put("duration", "Weekly");
        metadata.put("chartLabel", "Visits");
        metadata.put("status", "ACTIVE");
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("startDate", "2026-12-07");
        current.put("endDate", "2026-12-13");
        // Employee 41 has achieved 12 of a target of 20, which the row shows as 12/20.
        current.put("achievements", List.of(Map.of("employeeID", 41, "targetValue", 20.0, "targetAchieved", 12.0)));
        current.put("dailyAchievements", List.of(Map.of("employeeID", 41, "actualProgress", 4.0, "date", "2026-12-07")));
        Map<String, Object> target = new LinkedHashMap<>();
        target.put("targetMetadata", metadata);
        target.put("currentAchievements", current);
        target.put("historicalAchievements", List.of());
        // The record is owned by 41, the same employee the achievements name.
        target.put("_owner", 41);
        server.store().put("targetAchievement", "T1", target);

        // Started with a plain intent that carries no extras.
        TargetActivity activity = Robolectric.buildActivity(TargetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetActivity.class)).setup().get();

        RecyclerView list = activity.binding.targetRecyclerView;
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Rows exist as child views only after layout; without it getChildAt(0) returns null.
        DashboardHost.layOut(list);
        ItemTargetBinding row = ItemTargetBinding.bind(list.getChildAt(0));
        assertEquals("Visits", row.tvTargetName.getText().toString());
        assertEquals("12/20", row.tvTargetValue.getText().toString());
        // The progress bar is hidden once the list has loaded.
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // the pie tells the achieved slice from the rest
        com.github.mikephil.charting.interfaces.datasets.IPieDataSet slices = row.pieChart.getData().getDataSets().get(0);
        org.junit.Assert.assertNotEquals(slices.getColor(0), slices.getColor(1));
        // The finished screen must pass the screen checks with nothing to report.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
    }

    @Test
    public void withNoTargetsTheNoteSaysNoneAreDefined() {
        TargetActivity activity = Robolectric.buildActivity(TargetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetActivity.class)).setup().get();

        // With no records stored, loading ends with the progress bar gone.
        DashboardHost.waitUntil(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.binding.tvNoTargetsDefined.getVisibility());
        assertEquals("No targets defined", activity.binding.tvNoTargetsDefined.getText().toString());
        // No adapter is set on the list when there is nothing to show.
        assertEquals(null, activity.binding.targetRecyclerView.getAdapter());
    }
}
