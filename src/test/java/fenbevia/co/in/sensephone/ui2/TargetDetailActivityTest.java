/*
 * Builds a target with two periods, passes it to the detail screen as the "Target" extra, and
 * checks the toolbar title, the period list and the figure shown for the first period. Each period
 * comes from a helper that holds a single achievement, so the figure for a period equals that one
 * achievement's values.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.ItemHistoricalTargetBinding;
import fenbevia.co.in.sensephone.model.Achievement;
import fenbevia.co.in.sensephone.model.HistoricalAchievements;
import fenbevia.co.in.sensephone.model.Target;
import fenbevia.co.in.sensephone.model.TargetMetaData;

@RunWith(RobolectricTestRunner.class)
public class TargetDetailActivityTest {

    /**
     * Makes one period with a single achievement of the given achieved and target values, so any
     * sum over the period's achievements is just those two numbers.
     */
    private static HistoricalAchievements period(String start, String end, double achieved, double value) {
        HistoricalAchievements period = new HistoricalAchievements();
        period.startDate = start;
        period.endDate = end;
        Achievement achievement = new Achievement();
        achievement.targetAchieved = achieved;
        achievement.targetValue = value;
        period.achievementsList = new ArrayList<>(Arrays.asList(achievement));
        // The daily list is set to an empty list rather than left unset, so code that reads it
        // while building the screen finds a list.
        period.dailyAchievementsList = new ArrayList<>();
        return period;
    }

    /** The target's periods are listed, and the newest (first) one is picked and summed. */
    @Test
    public void showsTheTargetsPeriodsAndSumsTheFirst() {
        Target target = new Target();
        target.targetMetaData = new TargetMetaData();
        target.targetMetaData.name = "Visits";
        target.targetMetaData.module = "Tasks";
        target.targetMetaData.duration = "Weekly";
        // List order is the order the screen shows, so the first period here is the one expected
        // at position 0 and the one that is summed.
        target.historicalAchievementsList = new ArrayList<>(Arrays.asList(
                period("2026-12-07", "2026-12-13", 12, 20),
                period("2026-11-30", "2026-12-06", 18, 20)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TargetDetailActivity.class)
                .putExtra("Target", target);

        // setup() takes the activity through create, start and resume, with a layout pass, so the
        // list's rows exist as child views before they are read.
        TargetDetailActivity activity = Robolectric.buildActivity(TargetDetailActivity.class, intent).setup().get();

        assertEquals("Visits", activity.binding.tvToolbarText.getText().toString());
        RecyclerView list = activity.binding.historicalTargetRecyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // The row at position 0 shows the first period's start and end dates as a two-digit day
        // and a short month, joined by " - ".
        assertEquals("07 Dec - 13 Dec", ItemHistoricalTargetBinding.bind(list.getChildAt(0)).tvTargetDateRange.getText().toString());
        // The first period's only achievement is 12 of 20, which the screen shows as "12/20"; the
        // second period's 18 does not enter the figure.
        assertEquals("12/20", activity.binding.tvValueForCumulativeChart.getText().toString());
    }
}
