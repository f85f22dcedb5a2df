/*
 * Lists the daily summaries from the launching Intent under the tasks title, using
 * EmpTasksRVAdapter in a vertical RecyclerView. A missing extra shows an error and finishes, and
 * an empty list swaps in the empty view with R.string.no_task_for_this_month.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.EmpTasksRVAdapter;
import app.util.AppUtils;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.model.EmpDailySummary;

public class EmpTasksActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        unbinder = ButterKnife.bind(this);

        AppUtils.setupToolbar(this);

        tvToolbarText.setText(R.string.tasks_title);

        // Reads the same "EmpMonthSummaryList" extra as EmpDistanceActivity, so the caller must
        // supply an ArrayList of EmpDailySummary; the cast is unchecked.
        List<EmpDailySummary> empMonthSummaryList = (ArrayList<EmpDailySummary>) getIntent().getSerializableExtra("EmpMonthSummaryList");
        if(empMonthSummaryList!=null) {
            if(empMonthSummaryList.size()!=0){
                showTasks(empMonthSummaryList);
            }else{
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.no_task_for_this_month);
            }
        }else{
            // A null extra counts as an error, whereas an empty list is shown as a month with no
            // tasks.
            AppUtils.showMessage(EmpTasksActivity.this, R.string.unexpected_error, true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Each summary becomes one row, in the order received.
     */
    public void showTasks(List<EmpDailySummary> summaryList) {
        EmpTasksRVAdapter adapter = new EmpTasksRVAdapter(this, summaryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
