/*
 * Shows one month's expenses grouped by day: entries from the Intent are bucketed by their date
 * string, each bucket becomes an ExpenseSummaryMonth, and the buckets are sorted by parsed date
 * before being handed to EmpExpensesRVAdapter. A null or empty list shows the empty view with
 * R.string.no_expense_for_this_month instead.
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.EmpExpensesRVAdapter;
import app.util.AppUtils;
import app.util.DateFormats;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.ExpenseSummaryMonth;

public class EmpExpensesActivity extends BaseActivity {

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

        tvToolbarText.setText(R.string.expenses);

        List<ExpenseSummaryMonth> expenseList = new ArrayList<>();
        List<ExpenseSummary> expenseSummaryList = (ArrayList<ExpenseSummary>) getIntent().getSerializableExtra("ExpenseMonthList");
        // Unlike the distance and tasks screens, a missing extra is treated the same as an empty
        // list rather than closing the screen.
        if(expenseSummaryList!=null && expenseSummaryList.size()!=0) {

            // Entries are grouped by exact date string and keep their original order within each
            // day. For example, dates A, B, A give two groups: A with two entries and B with one.
            HashMap<String, List<ExpenseSummary>> expenseMap = new HashMap<>();
            for(int i=0;i<expenseSummaryList.size();i++) {
                String date = expenseSummaryList.get(i).date;
                if (expenseMap.get(date)!=null){
                    expenseMap.get(date).add(expenseSummaryList.get(i));
                }else{
                    List<ExpenseSummary> tempExpenseSummariesDay = new ArrayList<>();
                    tempExpenseSummariesDay.add(expenseSummaryList.get(i));
                    expenseMap.put(date, tempExpenseSummariesDay);
                }
            }

            // HashMap iteration order is unspecified, so the groups must be sorted afterwards.
            for (String key : expenseMap.keySet()) {
                List<ExpenseSummary> tempExpenseSummariesDay = expenseMap.get(key);
                ExpenseSummaryMonth expenseSummaryMonth = new ExpenseSummaryMonth();
                expenseSummaryMonth.date = key;
                expenseSummaryMonth.expenseSummariesDay = tempExpenseSummariesDay;
                expenseList.add(expenseSummaryMonth);
            }

            expenseList = sortByDate(expenseList);
            showMonths(expenseList);
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.no_expense_for_this_month);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Sorts the list in place, oldest date first, and returns the same list.
     */
    private List<ExpenseSummaryMonth> sortByDate(List<ExpenseSummaryMonth> expenseList){
        Collections.sort(expenseList, new Comparator<ExpenseSummaryMonth>() {
            @Override
            public int compare(ExpenseSummaryMonth o1, ExpenseSummaryMonth o2)
            {
                try {
                    long timestamp1 = 0, timestamp2 = 0;
                    // If either date is null, both timestamps stay 0 and the pair compares as
                    // equal.
                    if(o1.date!=null && o2.date!=null) {
                        timestamp1 = DateFormats.DATE_FORMAT.parse(o1.date).getTime();
                        timestamp2 = DateFormats.DATE_FORMAT.parse(o2.date).getTime();
                    }
                    if (timestamp1 < timestamp2)
                        return -1;
                    if (timestamp1 == timestamp2)
                        return 0;
                    return 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reached only when a date fails to parse; the negative value puts o1 first.
                return -4;
            }

        });
        return expenseList;
    }

    /**
     * Each ExpenseSummaryMonth becomes one row, in the sorted order.
     */
    public void showMonths(List<ExpenseSummaryMonth> expenseList) {
        EmpExpensesRVAdapter adapter = new EmpExpensesRVAdapter(this, expenseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
