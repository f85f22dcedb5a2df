/*
 * Shows one row per ExpenseSummaryMonth with the month's approved, pending and rejected totals,
 * and opens ExpenseSummaryActivity for a tapped month. onBindViewHolder walks the month's day
 * summaries and sums amountClaimed from their expenses or conveyances into three buckets chosen by
 * each summary's state. It prints each total after the currency prefix, which is read once in the
 * constructor. Totals are rebuilt from zero on every bind rather than stored.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.ExpenseSummaryMonth;
import fenbevia.co.in.sensephone.ui2.ExpenseSummaryActivity;

public class EmpExpensesRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ExpenseSummaryMonth> months;
    Activity activity;
    private String currency;

    public EmpExpensesRVAdapter(Activity activity, List<ExpenseSummaryMonth> months) {
        this.months = months;
        this.activity = activity;
        // The prefix is fetched only here, so a currency change made while this adapter exists is
        // not shown until a new adapter is built.
        currency = AppUtils.getCurrencyPrefix(activity);
    }

    @Override
    public int getItemCount() {
        if (months != null) {
            return months.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;

        final ExpenseSummaryMonth month = months.get(position);

        ExpenseSummary summary;
        // Totals start at zero on each bind, so a month with no matching claims shows the prefix
        // followed by 0.0.
        double approvedTotal = 0;
        double pendingTotal = 0;
        double rejectedTotal = 0;

        for (int i = 0; i < month.expenseSummariesDay.size(); i++) {
            summary = month.expenseSummariesDay.get(i);

            // Type 0 selects expenses; every other type value is read as conveyances.
            if (summary.type == 0) { //Expense type of summary

                // A null or empty list adds nothing and leaves the totals unchanged.
                if (summary.expenses != null && summary.expenses.size() != 0) {
                    Expense expense;

                    for (int j = 0; j < summary.expenses.size(); j++) {
                        expense = summary.expenses.get(j);

                        // The bucket comes from the day summary's state, not from each item: -1 is
                        // pending, 0 is rejected and 1 is approved, while any other state is not
                        // counted. For example, a state-1 day with claims of 100.0 and 50.5 raises
                        // approvedTotal by 150.5.
                        if (summary.state == -1) {
                            pendingTotal += expense.amountClaimed;
                        } else if (summary.state == 0) {
                            rejectedTotal += expense.amountClaimed;
                        } else if (summary.state == 1) {
                            approvedTotal += expense.amountClaimed;
                        }
                    }
                }

            } else { //Conveyance type of summary

                if (summary.conveyances != null && summary.conveyances.size() != 0) {
                    Conveyance conveyance;
                    for (int j = 0; j < summary.conveyances.size(); j++) {
                        conveyance = summary.conveyances.get(j);

                        if (summary.state == -1) {
                            pendingTotal += conveyance.amountClaimed;
                        } else if (summary.state == 0) {
                            rejectedTotal += conveyance.amountClaimed;
                        } else if (summary.state == 1) {
                            approvedTotal += conveyance.amountClaimed;
                        }
                    }
                }
            }
        }

        taskViewHolder.tvDate.setText(AppUtils.reformatDate(month.date, activity));
        // The double is concatenated directly, so 150.5 prints as the currency prefix plus "150.5"
        // and a whole amount keeps a trailing ".0", with no rounding or grouping.
        taskViewHolder.tvApprovedExpenses.setText(currency + approvedTotal);
        taskViewHolder.tvPendingExpenses.setText(currency + pendingTotal);
        taskViewHolder.tvRejectedExpenses.setText(currency + rejectedTotal);

        // Rebinding replaces the listener, so a recycled row opens the month it now shows.
        holder.itemView.setOnClickListener(view -> openSummary(month, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_emp_expenses, parent, false);
        return new TaskViewHolder(v);
    }

    /**
     * Only the month's date is passed, under the "Date" key; no totals are handed to the next
     * screen.
     */
    private void openSummary(ExpenseSummaryMonth summary, View view){
        Intent intent = new Intent(activity, ExpenseSummaryActivity.class);
        intent.putExtra("Date", summary.date);
        activity.startActivity(intent);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_expenses_approved)
        TextView tvApprovedExpenses;
        @BindView(R.id.tv_expenses_pending)
        TextView tvPendingExpenses;
        @BindView(R.id.tv_expenses_rejected)
        TextView tvRejectedExpenses;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
