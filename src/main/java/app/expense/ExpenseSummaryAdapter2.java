/*
 * Lists expense summaries. Each row shows a formatted date, a description, conveyance mode icons,
 * an amount pair and a coloured status badge. Binding first resets the row style, then picks one
 * of two renderings by newApprovalModel: one is driven by ExpenseStatus and the approved versus
 * requested totals, the other by the raw state code and a total summed from the conveyances. When
 * the claimed and final amounts differ, the claimed amount appears struck through in small grey
 * text beside the final one. Tapping a type 1 row sends the summary and the whole list to a
 * navigation destination, and updateList diffs and replaces the list contents in place.
 */
package app.expense;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListExpenseBinding;

import app.util.AppUtils;
import app.util.AppUtils.ExpenseStatus;
import app.util.DateFormats;
import app.util.ExpenseDiffCallback;
import app.util.ExpenseUiHelper;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.ExpenseSummary;

public class ExpenseSummaryAdapter2 extends RecyclerView.Adapter<ExpenseSummaryAdapter2.ExpenseViewHolder> {
    Context context;
    /**
     * Held by reference: updateList clears and refills this same list object, so the caller's list
     * changes too.
     */
    private List<ExpenseSummary> summaries;
    String currencySymbol;
    String tag = "conveyance";

    public ExpenseSummaryAdapter2(List<ExpenseSummary> summaries, Context context) {
        this.summaries = summaries;
        this.context = context;
        // The currency prefix is read once here and reused for every amount text.
        currencySymbol = AppUtils.getCurrencyPrefix(context);
    }

    @NonNull
    @Override
    public ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListExpenseBinding binding = ListExpenseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExpenseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseViewHolder holder, int position) {
        ExpenseSummary summary = summaries.get(position);
        Resources res = context.getResources();
        // Must run before either binder. The binders only ever make icons visible and may shrink
        // the amount text, so a recycled row would otherwise keep the previous row's icons and
        // style.
        resetRowStyle(holder.binding, res);
        // A summary with null conveyances is left with only the reset styling; its date,
        // description, amount and click listener are cleared.
        if (summary.conveyances != null) {
            // A value of 1 selects the status-enum rendering; any other value takes the state-code
            // path.
            if (summary.newApprovalModel == 1) {
                bindNewApprovalModel(holder, summary, res);
            } else {
                // new approval model turned off
                bindLegacyStatus(holder, summary, res);
            }
            // Create a DateTimeFormatter with the correct pattern
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
            // Parse the date using LocalDate
            LocalDate inputDate = LocalDate.parse(summary.date, dtf);
            // Create a new DateTimeFormatter for the desired output format
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault());
            // Format the LocalDate to the desired output format
            String formattedDate = outputFormatter.format(inputDate);
            // summary.date must be in yyyy-MM-dd form, since LocalDate.parse throws
            // DateTimeParseException otherwise. Month names in the output follow the device
            // locale.
            holder.binding.dateTv.setText(formattedDate);
            holder.binding.expenseDescription.setText(summary.description);
            // The listener captures this row's summary, so it is set again each time the holder is
            // reused.
            holder.itemView.setOnClickListener(V -> onItemClick(summary, V));
        } else {
            holder.binding.dateTv.setText("");
            holder.binding.expenseDescription.setText("");
            holder.binding.amountTv.setText("");
            holder.binding.reimburseAmount.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Strikes through the requested total only when the approved amount differs from it and either
     * the status is REJECTED or something was approved. For example, requested 500 and approved
     * 300 shows 300 as the reimbursement with 500 struck through. Requested 500 with approved 0
     * and not rejected takes the else branch and shows 500 with no struck amount. A state code of
     * 0 forces the shown reimbursement to 0 whatever the approved amount is.
     */
    private void bindNewApprovalModel(ExpenseViewHolder holder, ExpenseSummary summary, Resources res) {
        ExpenseStatus status = ExpenseStatus.fromCode(summary.state);
        if (summary.lastFullOrPartiallyApprovedAmount != summary.totalRequestedAmount && (status == ExpenseStatus.REJECTED || summary.lastFullOrPartiallyApprovedAmount != 0.0)) {
            //Adding Reimbursement above amount
            holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.amountFormat.format(summary.state == 0 ? 0.0 : summary.lastFullOrPartiallyApprovedAmount));
            String text = currencySymbol + DateFormats.amountFormat.format(summary.totalRequestedAmount);
            SpannableString redSpannable = new SpannableString(text);
            // The span starts at index 1, so the first character of the text is left unstruck.
            redSpannable.setSpan(new StrikethroughSpan(), 1, text.length(), 0);
            AppUtils.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", res);
            holder.binding.amountTv.setText(redSpannable);
        } else {
            holder.binding.amountTv.setText("");
            holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.amountFormat.format(summary.totalRequestedAmount));
        }

        //Filling Conveyance Images for Conveyance Type
        List<Conveyance> conveyances = summary.conveyances;
        // Icons appear only for conveyances with a nonzero claim: mode 1 shows the car, 2 the
        // bike, 3 public transport, and other modes show nothing.
        for (int i = 0; i < conveyances.size(); i++) {
            Conveyance convey = conveyances.get(i);
            if (convey.amountClaimed != 0)
                switch (convey.mode) {
                    case 1:
                        holder.binding.carConveyance.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.binding.bikeConveyance.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.binding.publicTransportConveyance.setVisibility(View.VISIBLE);
                        break;
                }
        }
        //Adding Approvals Stage
        switch (status) {
            // Four in-progress states share the pending badge; a status with no case here sets no
            // badge.
            case APPROVED:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                break;
            case PENDING:
            case APPROVAL_IN_PROGRESS:
            case PARTIALLY_APPROVAL_IN_PROGRESS:
            case PARTIALLY_PENDING:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case PAID_OUT:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.paidout);
                break;
            case PARTIALLY_REJECTED:
            case REJECTED:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                // Reads back the rejected label just applied and appends the helper's count over
                // the number of conveyances. For example, a count of 2 with five conveyances gives
                // the label followed by " (2/5)".
                CharSequence previousApprovalLevel = holder.binding.statusTv.getText();
                Integer count = ExpenseUiHelper.countPendingItems(summary, false);
                int size = 0;
                if (summary.conveyances != null) size = summary.conveyances.size();
                String txt = String.format("%s (%d/%d)", previousApprovalLevel, count, size);
                holder.binding.statusTv.setText(txt);
                break;
        }
    }

    /**
     * Totals the claimed amounts, rounding each to two places before adding, so 12.5 and 7.25 give
     * 19.75, shown as the reimbursement. The state code then picks the badge: 0 rejected, 1
     * approved, 2 paid out, 3 approvals started, and -1 pending, or approvals started once an
     * admin has acted. Codes 1 to 3 also compare the total with the reimbursed amount, while 0 and
     * -1 clear the claimed-amount text.
     */
    private void bindLegacyStatus(ExpenseViewHolder holder, ExpenseSummary summary, Resources res) {
        double amount = 0;
        List<Conveyance> conveyances = summary.conveyances;
        for (int i = 0; i < conveyances.size(); i++) {
            amount = amount + AppUtils.roundToPlaces(conveyances.get(i).amountClaimed, 2);
            Conveyance convey = conveyances.get(i);
            if (convey.amountClaimed != 0)
                switch (convey.mode) {
                    case 1:
                        holder.binding.carConveyance.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.binding.bikeConveyance.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.binding.publicTransportConveyance.setVisibility(View.VISIBLE);
                        break;
                }
        }
        holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.amountFormat.format(amount));
        switch (summary.state) {
            case 0:
                AppUtils.applyTextStyle(holder.binding.statusTv, holder.binding.getRoot().getContext(), R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                holder.binding.amountTv.setText("");
                break;
            case 1:
                AppUtils.applyTextStyle(holder.binding.statusTv, holder.binding.getRoot().getContext(), R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                bindReimbursement(holder, amount, summary, currencySymbol + DateFormats.amountFormat.format(amount), res);
                break;
            case 2:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.paidout);
                bindReimbursement(holder, amount, summary, currencySymbol + DateFormats.amountFormat.format(amount), res);
                break;
            case 3:
                AppUtils.applyTextStyle(holder.binding.statusTv, holder.binding.getRoot().getContext(), R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.approvals_started);
                bindReimbursement(holder, amount, summary, currencySymbol + DateFormats.amountFormat.format(amount), res);
                break;
            case -1:
                if (summary.lastActionByAdmin != null) {
                    AppUtils.applyTextStyle(holder.binding.statusTv, holder.binding.getRoot().getContext(), R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.approvals_started);

                } else {
                    AppUtils.applyTextStyle(holder.binding.statusTv, holder.binding.getRoot().getContext(), R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                }
                holder.binding.amountTv.setText("");
                break;
        }

    }

    //Resetting the binding row to default properties.
    private void resetRowStyle(ListExpenseBinding binding, Resources res) {
        // Size 18 sp and blue undo the 14 sp grey styling that the struck-through paths apply.
        binding.amountTv.setTextSize(18f);
        binding.amountTv.setTextColor(res.getColor(R.color.newUnoloBlue));
        binding.publicTransportConveyance.setVisibility(View.GONE);
        binding.carConveyance.setVisibility(View.GONE);
        binding.bikeConveyance.setVisibility(View.GONE);
    }

    private void onItemClick(ExpenseSummary summary, View view) {
        openConveyance(summary, view);
    }

    /**
     * Only type 1 summaries open anything: conveyanceType 0 navigates to the conveyance view, 1
     * only logs, and other values do nothing.
     */
    private void openConveyance(ExpenseSummary summary, View view) {
        if (summary.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Conveyance", summary);
            // The cast requires the list implementation to be Serializable, as ArrayList is, or it
            // throws ClassCastException.
            bundle.putSerializable("ExpenseSummaryList", (Serializable) summaries);
            switch (summary.conveyanceType) {
                case 0:
                    Navigation.findNavController(view).navigate(R.id.conveyanceViewFragment, bundle);
                    Log.i(tag, "case 0 non itemized");
                    break;
                case 1:
                    Log.i(tag, "case 0 itemized");
                    break;
            }
        }
    }

    /**
     * showing reimbursement amount
     */
    private void bindReimbursement(ExpenseViewHolder holder, double amount, ExpenseSummary summary, String text, Resources res) {
        // Uses an exact double comparison. Claimed 200 and reimbursed 150 shows 200 struck through
        // with 150 beside it. Equal values clear the claimed text and show the total alone in 18
        // sp blue.
        if (amount != summary.reimbursementAmount) {
            SpannableString redSpannable = new SpannableString(text);
            redSpannable.setSpan(new StrikethroughSpan(), 1, text.length(), 0);
            AppUtils.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", res);
            holder.binding.amountTv.setText(redSpannable);
            holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
            holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.amountFormat.format(summary.reimbursementAmount));
        } else {
            holder.binding.amountTv.setText("");
            AppUtils.setTextStyled(holder.binding.reimburseAmount, 18, R.color.newUnoloBlue, text, res);
        }
    }

    @Override
    public int getItemCount() {
        // summaries must be non-null from construction onward.
        return summaries.size();
    }

    public void updateList(List<ExpenseSummary> newItems) {
        // The diff is computed against the old contents before they are cleared. newItems must be
        // a different list object from summaries, or clear() would empty it before addAll.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ExpenseDiffCallback(summaries, newItems));
        summaries.clear();
        summaries.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Holds the row binding so that bind code reaches the row views without lookups.
     */
    static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        ListExpenseBinding binding;

        public ExpenseViewHolder(ListExpenseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
