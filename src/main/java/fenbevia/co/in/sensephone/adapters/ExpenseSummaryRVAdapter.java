/*
 * Lists expense summaries in a RecyclerView, one row each, and opens the matching detail screen
 * when a row is tapped. onBindViewHolder totals the claimed amounts of a summary's conveyances, or
 * failing that its expenses. It puts the currency symbol fetched in the constructor before the
 * total, then styles the status text, type badge colour and reimbursed amount by the summary's
 * state. openDetails picks the target activity from type and conveyanceType. The list is held by
 * reference: clear empties it in place without notifying, while replaceItems swaps the list and
 * redraws every row.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.ui2.ExpenseActivity;
import fenbevia.co.in.sensephone.ui2.ExpenseSummaryActivity;
import fenbevia.co.in.sensephone.ui2.ItemizedConveyanceActivity;
import fenbevia.co.in.sensephone.ui2.NonItemizedConveyanceActivity;

import app.util.AppUtils;

public class ExpenseSummaryRVAdapter extends RecyclerView.Adapter<ExpenseSummaryRVAdapter.ViewHolder> {

    Context context;
    private List<ExpenseSummary> summaries;
    private ExpenseSummaryActivity.ExpenseSummaryRemover listener;
    /**
     * Fetched once at construction, so every row uses the same prefix for the life of this
     * adapter.
     */
    String currencySymbol;


    public ExpenseSummaryRVAdapter(List<ExpenseSummary> summaries, Context context,ExpenseSummaryActivity.ExpenseSummaryRemover listener) {
        this.summaries = summaries;
        this.context = context;
        this.listener = listener;
        currencySymbol = AppUtils.getCurrencyPrefix(context);

    }

    private void onItemClicked(ExpenseSummary summary, View view) {
        openDetails(summary);
    }

    /**
     * Type 0 opens the expense screen with the summary and the whole summary list as extras. Type
     * 1 opens a conveyance screen chosen by conveyanceType: 0 for non-itemized, 1 for itemized.
     * Any other type or conveyanceType starts nothing.
     */
    private void openDetails(ExpenseSummary summary) {
        switch (summary.type) {
            case 0:
                Intent intent = new Intent(context, ExpenseActivity.class);
                intent.putExtra("Expense", summary);
                // The cast throws ClassCastException unless the held list is Serializable, for
                // example an ArrayList.
                intent.putExtra("ExpenseSummaryList", (Serializable) summaries);
                context.startActivity(intent);
                break;

            case 1:
                switch (summary.conveyanceType) {
                    case 0:
                        Intent intent1 = new Intent(context, NonItemizedConveyanceActivity.class);
                        intent1.putExtra("Conveyance", summary);
                        context.startActivity(intent1);
                        break;

                    case 1:
                        Intent intent2 = new Intent(context, ItemizedConveyanceActivity.class);
                        intent2.putExtra("Conveyance", summary);
                        context.startActivity(intent2);
                        break;
                }
                break;
        }
    }

    /**
     * Empties the shared list in place, which also empties the caller's list. It does not notify
     * the RecyclerView, so a redraw must be triggered separately.
     */
    public void clear(){
        summaries.clear();
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExpenseSummary summary = summaries.get(position);
        // Conveyances take precedence: when both lists are present, only the conveyances are
        // summed. For example, claims 12.25 and 7.75 add to 20.00, which is shown as the prefix
        // followed by 20.
        BigDecimal sum = BigDecimal.ZERO;
        if (summary.conveyances!=null){
            for (int i = 0; i < summary.conveyances.size(); i++){
                // Summed as decimals so fractional parts of each amount are kept exactly; a whole
                // total still shows without decimals, e.g. "70".
                sum = sum.add(BigDecimal.valueOf(summary.conveyances.get(i).amountClaimed));
            }
        }else if (summary.expenses != null){
            for (int i = 0; i < summary.expenses.size(); i++){
                sum = sum.add(BigDecimal.valueOf(summary.expenses.get(i).amountClaimed));
            }
        }
        String total = currencySymbol + sum.stripTrailingZeros().toPlainString();
        // When both lists are null, the amount text keeps whatever an earlier bind of this
        // recycled holder set, unless state 1 or 2 rewrites it below.
        if (summary.conveyances != null || summary.expenses != null) {
            holder.txt_amount.setText(total);
        }
        // Type 1 is labelled conveyance; every other type, including 0, is labelled expense.
        holder.txtType.setText(summary.type == 1 ? R.string.conveyance:R.string.expense);
        Resources resources = context.getResources();
        // Hidden on every bind so a recycled row never keeps the reimbursed amount shown for an
        // earlier item. Only states 1 and 2 make it visible again.
        holder.txt_reimburse_amount.setVisibility(View.GONE);
        // State -1 is pending, 0 rejected, 1 approved and 2 paid out. Any other state leaves the
        // status text and badge colour from the holder's previous bind.
        switch (summary.state) {
            case -1:
                // A pending summary that already has an admin action is shown as approvals started
                // instead of pending.
                if (summary.lastActionByAdmin!=null){
                    holder.txt_status.setText(R.string.approvals_started);
                }else{
                    holder.txt_status.setText(R.string.pending);
                }
                holder.txtType.setBackgroundColor(resources.getColor(R.color.pending));
                break;
            case 1:
                holder.txt_status.setText(R.string.approved);
                holder.txtType.setBackgroundColor(resources.getColor(R.color.approved));
                String amt = total;
                // The total is compared as a double with the reimbursed amount. For example, a
                // total of 70 with a reimbursement of 60 strikes out the claimed amount and shows
                // 60.0 beside it, while an equal reimbursement shows the total plainly.
                if (sum.doubleValue() != summary.reimbursementAmount){
                    // strike through the claimed amount, leaving the leading currency symbol
                    SpannableString spannableString = new SpannableString(amt);
                    // Index 1 leaves exactly one leading character unstruck, matching a
                    // one-character currency prefix.
                    spannableString.setSpan(new StrikethroughSpan(), 1, amt.length(), 0);
                    holder.txt_amount.setText(spannableString);
                    holder.txt_reimburse_amount.setVisibility(View.VISIBLE);
                    // String.valueOf prints the reimbursed amount without the currency prefix, for
                    // example 60.0.
                    holder.txt_reimburse_amount.setText(String.valueOf(summary.reimbursementAmount));
                }else{
                    holder.txt_amount.setText(amt);
                }
                break;
            case 2:
                holder.txt_status.setText(R.string.paidout);
                holder.txtType.setBackgroundColor(resources.getColor(R.color.approved));
                String amount = total;
                // Same comparison and display as the approved case; only the status text differs.
                if (sum.doubleValue() != summary.reimbursementAmount){
                    SpannableString spannableString = new SpannableString(amount);
                    spannableString.setSpan(new StrikethroughSpan(), 1, amount.length(), 0);
                    holder.txt_amount.setText(spannableString);
                    holder.txt_reimburse_amount.setVisibility(View.VISIBLE);
                    holder.txt_reimburse_amount.setText(String.valueOf(summary.reimbursementAmount));
                }else{
                    holder.txt_amount.setText(amount);
                }
                break;
            case 0:
                holder.txt_status.setText(R.string.rejected);
                holder.txtType.setBackgroundColor(resources.getColor(R.color.rejected));
                break;
        }

        holder.txt_date.setText(summary.date);
        // The lambda captures this position's summary, so it is set again on every bind to follow
        // the holder as it is recycled.
        holder.itemView.setOnClickListener(view -> onItemClicked(summary, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_summary, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The new list is kept by reference, and every row is redrawn since no per-item change is
     * computed.
     */
    public void replaceItems(List<ExpenseSummary> summaries) {
        this.summaries = summaries;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_amount)
        TextView txt_amount;
        @BindView(R.id.txt_reimburse_amount)
        TextView txt_reimburse_amount;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.txtType)
        TextView txtType;
        View view;
        @BindView(R.id.tv_reason_label)
        TextView tvReasonLabel;

        public ViewHolder(View v) {
            super(v);
            this.view = v;
            // Runs after super so the annotated fields are filled from this row's views before any
            // bind.
            ButterKnife.bind(this, v);
        }
    }
}
