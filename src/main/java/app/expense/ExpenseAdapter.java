/*
 * Lists expenses with an amount, the ec text and an optional description. In mode 1 each row also
 * gets a status badge, and rejected claims or claims reimbursed at a different non-zero amount
 * show the claimed amount struck through beside the reimbursed one. In any other mode the status
 * and reimbursed amount are hidden. setExpenses swaps the list and redraws every row.
 */
package app.expense;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListExpenseViewBinding;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Expense;

import app.util.AppUtils;
import app.util.DateFormats;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ExpenseViewHolder> {

    Context context;
    String currencySymbol;

    private List<Expense> expenses;
    /**
     * 1 turns on the status badge and the reimbursement display; any other value hides them.
     */
    int mode;

    public ExpenseAdapter(List<Expense> expenses, Context context, int mode) {
        this.expenses = expenses;
        this.context = context;
        this.currencySymbol = AppUtils.getCurrencyPrefix(context);
        this.mode = mode;
    }

    private void bindStatus(@NonNull ExpenseAdapter.ExpenseViewHolder holder, Expense expense) {
        // fromCode maps the stored status code to the enum; each case sets text color, background
        // and label together.
        AppUtils.ExpenseStatus status = AppUtils.ExpenseStatus.fromCode(expense.status);
        switch (status) {
            case PENDING:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text,
                        R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case REJECTED:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.red,
                        R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            case APPROVED:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green,
                        R.drawable.round_corner_green_fill, R.string.approved);
                break;
        }
    }

    private void bindAmounts(@NonNull ExpenseViewHolder holder, Expense expense, Resources resources) {
        String original = currencySymbol + DateFormats.AMOUNT_FORMAT.format(expense.amountClaimed);
        boolean rejected = (expense.status == AppUtils.ExpenseStatus.REJECTED.getCode());
        // A reimbursementAmount of 0 counts as unset. Claimed 500 with 400 reimbursed shows 500
        // struck through and 400 beside it; claimed 500 with 0 shows 500 plain unless the status
        // is rejected.
        boolean reimbursedDiffersFromOriginal = expense.reimbursementAmount != 0
                && expense.amountClaimed != expense.reimbursementAmount;
        if (rejected || reimbursedDiffersFromOriginal) {
            SpannableString spannableString = new SpannableString(original);
            // The span starts at index 1, leaving the first character plain; with a one-character
            // symbol such as "$", "$500" keeps "$" plain and strikes "500".
            spannableString.setSpan(new StrikethroughSpan(), 1, original.length(), 0);
            // The text is set to empty here because the spanned string is set on the next line.
            AppUtils.setTextStyled(holder.binding.amountTv, 16, R.color.grey_400, "", resources);
            holder.binding.amountTv.setText(spannableString);
            holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
            holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(expense.reimbursementAmount));
        } else {
            // This branch hides reimburseAmount, since only a struck-through amount shows it.
            AppUtils.setTextStyled(holder.binding.amountTv, 16, R.color.newUnoloBlue, original, resources);
            holder.binding.reimburseAmount.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ExpenseAdapter.ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListExpenseViewBinding binding = ListExpenseViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new ExpenseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseAdapter.ExpenseViewHolder holder, int position) {

        Expense expense = expenses.get(position);

        // Set for every row with plain formatting; in mode 1, bindAmounts then restyles it.
        holder.binding.amountTv.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(expense.amountClaimed));
        holder.binding.spinnerText.setText(expense.ec);
        // The description is hidden when empty, so a recycled row does not keep an earlier
        // item's text.
        if (expense.desc != null && !expense.desc.isEmpty()) {
            holder.binding.descriptionTv.setVisibility(View.VISIBLE);
            holder.binding.descriptionTv.setText(expense.desc);
        } else {
            holder.binding.descriptionTv.setVisibility(View.GONE);
        }
        if (mode == 1) {
            holder.binding.statusTv.setVisibility(View.VISIBLE);
            bindAmounts(holder, expense, context.getResources());
            bindStatus(holder, expense);
        } else {
            holder.binding.statusTv.setVisibility(View.GONE);
            holder.binding.reimburseAmount.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    /**
     * The new list is kept by reference, and notifyDataSetChanged rebinds every row.
     */
    public void setExpenses(List<Expense> newExpenses) {
        this.expenses = newExpenses;
        notifyDataSetChanged();
    }

    public static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        ListExpenseViewBinding binding;
        public ExpenseViewHolder(ListExpenseViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
