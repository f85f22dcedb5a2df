/*
 * Starts the month's task list with two day summaries passed in the intent. It checks that each
 * day gets one row and that a bound row shows its own day's visit count. The day helper fills the
 * other counts with fixed strings, so only the date and the visits differ between rows.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.EmpDailySummary;

/**
 * The month's tasks of the older employee dashboard (its tasks card hands over the month's days):
 * one row a day with its visits, photos and forms.
 */
@RunWith(RobolectricTestRunner.class)
public class EmpTasksActivityTest {

    @Test
    public void theMonthsDaysAreListedWithTheirVisits() {
        ArrayList<EmpDailySummary> month = new ArrayList<>();
        month.add(day("2026-12-01", "3"));
        month.add(day("2026-12-02", "5"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmpTasksActivity.class)
                .putExtra("EmpMonthSummaryList", month);

        EmpTasksActivity activity = Robolectric.buildActivity(EmpTasksActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Position 1 is the second day, so its "5" tells it apart from the first day's "3".
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("5", ((TextView) row.itemView.findViewById(R.id.tv_clients_visits)).getText().toString());
    }

    /**
     * Every total is a string; evidences and forms are the same for each day.
     */
    private static EmpDailySummary day(String date, String visits) {
        EmpDailySummary summary = new EmpDailySummary();
        summary.date = date;
        summary.totalClientVisits = visits;
        summary.totalEvidences = "1";
        summary.totalForms = "0";
        return summary;
    }
}
