/*
 * Renders a mixed list of advance entries in RecyclerView rows that all use one layout. Each
 * item's advance type decides how it is bound: type 0 as an expense with a category label, type 1
 * as a conveyance with a travel-mode label and icon. setItems supplies the list together with a
 * display mode that both bind paths read. When that mode is 1, each row also gets a status badge
 * and may show a struck-out proposed amount next to the reimbursed amount. Row changes are
 * announced through a DiffUtil pass between the old and new lists.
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListExpenseViewBinding;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.DateFormats;
import app.util.ListDiffCallback;
import app.util.AppUtils;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceInterface;

public class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.AdvanceViewHolder> {
    /**
     * Used in the constructor for the currency prefix and mode labels, and later for resources and
     * status styling while binding.
     */
    Context context;
    DecimalFormat amountFormat;
    /**
     * Indexed by conveyance mode: 0 car, 1 bike, 2 public transport. The order of the adds in the
     * constructor must match the mode codes and the icon switch in bindConveyance.
     */
    List<String> modeLabels;
    /**
     * Written only by setItems. A value of 1 turns on the status badge and the
     * proposed-versus-reimbursed amount view; any other value hides both.
     */
    int displayMode;
    String currencySymbol;
    /**
     * Starts empty, so the first setItems diff reports every new entry as an insertion. After
     * that, this field holds the caller's own list, not a copy.
     */
    private List<AdvanceInterface> items = new ArrayList<>();


    public AdvanceAdapter(Context context) {
        this.context = context;
        currencySymbol = AppUtils.getCurrencyPrefix(context);
        modeLabels = new ArrayList<>();
        modeLabels.add(context.getString(R.string.car));
        modeLabels.add(context.getString(R.string.bike));
        modeLabels.add(context.getString(R.string.public_transport));
        // DOWN truncates toward zero instead of rounding, so 12.349 formats as 12.34 and 0.999 as
        // 0.99.
        amountFormat = new DecimalFormat("#0.00");
        amountFormat.setRoundingMode(RoundingMode.DOWN);
    }

    public static class AdvanceViewHolder extends RecyclerView.ViewHolder {
        ListExpenseViewBinding binding;

        public AdvanceViewHolder(ListExpenseViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdvanceViewHolder holder, int position) {
        // The holder's view type comes from getItemViewType. A 0 means the item is an
        // AdvanceExpenseDetails and a 1 means an AdvanceConveyanceDetails, and the casts in the
        // bind methods rely on that pairing. Any other type leaves the row unbound.
        int advanceType = holder.getItemViewType();
        switch (advanceType) {
            case 0:
                bindExpense(holder, position);
                break;
            case 1:
                bindConveyance(holder, position);
                break;
        }
    }

    private void bindConveyance(@NonNull AdvanceViewHolder holder, int position) {
        AdvanceConveyanceDetails conveyanceDetails = (AdvanceConveyanceDetails) items.get(position);
        // Baseline amount text: truncated to two decimals, passed through
        // AppUtils.stripDecimalZeros and prefixed with the currency. In display mode 1,
        // bindAmounts overwrites it further down.
        String amountStr = currencySymbol +
                AppUtils.stripDecimalZeros(amountFormat.format(conveyanceDetails.amountProposed));
        holder.binding.amountTv.setText(amountStr);
        // The mode must be 0, 1 or 2; any other value makes modeLabels.get throw
        // IndexOutOfBoundsException before the icon switch is reached.
        holder.binding.spinnerText.setText(modeLabels.get(conveyanceDetails.mode));
        // Hidden when this item has none, so a recycled holder does not keep the description of
        // an earlier row.
        if (conveyanceDetails.description != null && !conveyanceDetails.description.isEmpty()) {
            holder.binding.descriptionTv.setVisibility(View.VISIBLE);
            holder.binding.descriptionTv.setText(conveyanceDetails.description);
        } else {
            holder.binding.descriptionTv.setVisibility(View.GONE);
        }
        // Icons follow the same mode order as modeLabels.
        switch (conveyanceDetails.mode) {
            case 0: {
                setModeIcon(holder, R.drawable.ic_car_icon_conveyance);
                break;
            }
            case 1: {
                setModeIcon(holder, R.drawable.ic_bike_icon_conveyance);
                break;
            }
            case 2: {
                setModeIcon(holder, R.drawable.ic_public_transport_icon_conveyance);
                break;
            }
        }
        // Runs after the baseline amount is set, so in mode 1 its style and text replace the
        // baseline.
        if (displayMode == 1) {
            bindAmounts(holder, conveyanceDetails, context.getResources());
        }
        // Called in every mode, because outside mode 1 this call is what hides a status badge or
        // reimbursed amount left over in a recycled holder.
        bindStatus(holder, conveyanceDetails.status);
    }

    private void bindExpense(@NonNull AdvanceViewHolder holder, int position) {
        // Follows the same steps as bindConveyance, except that the label is the item's category
        // text and no mode icon is set.
        AdvanceExpenseDetails item = (AdvanceExpenseDetails) items.get(position);
        String amountStr = currencySymbol +
                AppUtils.stripDecimalZeros(amountFormat.format(item.amountProposed));
        holder.binding.amountTv.setText(amountStr);
        holder.binding.spinnerText.setText(item.category);
        if (item.description != null && !item.description.isEmpty()) {
            holder.binding.descriptionTv.setVisibility(View.VISIBLE);
            holder.binding.descriptionTv.setText(item.description);
        } else {
            holder.binding.descriptionTv.setVisibility(View.GONE);
        }
        if (displayMode == 1) {
            bindAmounts(holder, item, context.getResources());
        }
        bindStatus(holder, item.status);
    }

    /**
     * Puts the icon on the start side of the label, which is the right side in right-to-left
     * layouts, with 8 pixels between icon and text.
     */
    private static void setModeIcon(@NonNull AdvanceViewHolder holder, int iconRes) {
        holder.binding.spinnerText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        holder.binding.spinnerText.setCompoundDrawablePadding(8);
    }

    private void bindStatus(@NonNull AdvanceViewHolder holder, int status) {
        if (displayMode == 1) {
            holder.binding.statusTv.setVisibility(View.VISIBLE);
            // Only PENDING, REJECTED and APPROVED have a text colour, background and label set
            // here.
            AppUtils.ExpenseStatus expenseStatus = AppUtils.ExpenseStatus.fromCode(status);
            switch (expenseStatus) {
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
        } else {
            // The reimbursed amount is hidden here too, because only bindAmounts shows it and
            // bindAmounts runs only in mode 1.
            holder.binding.statusTv.setVisibility(View.GONE);
            holder.binding.reimburseAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the proposed amount, reimbursed amount and status from whichever concrete type the
     * item is. For any other AdvanceInterface it returns without touching the row.
     */
    private void bindAmounts(@NonNull AdvanceViewHolder holder, AdvanceInterface advance, Resources res) {
        double amountProposed, amountApproved;
        int statusCode;
        if (advance instanceof AdvanceExpenseDetails) {
            AdvanceExpenseDetails expenseDetails = (AdvanceExpenseDetails) advance;
            amountProposed = expenseDetails.amountProposed;
            amountApproved = expenseDetails.reimbursementAmount;
            statusCode = expenseDetails.status;
        } else if (advance instanceof AdvanceConveyanceDetails) {
            AdvanceConveyanceDetails conveyanceDetails = (AdvanceConveyanceDetails) advance;
            amountProposed = conveyanceDetails.amountProposed;
            amountApproved = conveyanceDetails.reimbursementAmount;
            statusCode = conveyanceDetails.status;
        } else {
            return;
        }
        // Formatted with DateFormats.AMOUNT_FORMAT rather than amountFormat, so in mode 1 the
        // number's formatting comes from that shared format.
        String proposedAmountStr = currencySymbol +
                DateFormats.AMOUNT_FORMAT.format(amountProposed);
        // A single amount is shown when the item is not rejected and the reimbursement is either 0
        // or equal to the proposal. For example, proposed 500, reimbursed 0, pending shows 500 in
        // blue at size 20. Proposed 500 with 400 reimbursed goes to the struck-through branch, and
        // so does any rejected item, even with 0 reimbursed.
        if (statusCode != AppUtils.ExpenseStatus.REJECTED.getCode() &&
                (amountApproved == 0 || amountProposed == amountApproved)) {
            AppUtils.setTextStyled(holder.binding.amountTv, 20,
                    R.color.newUnoloBlue, proposedAmountStr, res);
            // Hidden explicitly because a recycled holder may still show a reimbursed amount from
            // an earlier row.
            holder.binding.reimburseAmount.setVisibility(View.GONE);
        } else {
            SpannableString spannable = new SpannableString(proposedAmountStr);
            // The span runs from index 1 to the end, so the first character of the text is drawn
            // without the line.
            spannable.setSpan(new StrikethroughSpan(), 1, proposedAmountStr.length(), 0);
            // Applies the smaller grey style first; the setText that follows makes the spannable
            // the text left showing.
            AppUtils.setTextStyled(holder.binding.amountTv, 16,
                    R.color.grey_400, "", res);
            holder.binding.amountTv.setText(spannable);
            holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
            // For a rejected item with nothing reimbursed, this shows the prefix followed by 0
            // formatted through AMOUNT_FORMAT.
            holder.binding.reimburseAmount.setText(currencySymbol +
                    DateFormats.AMOUNT_FORMAT.format(amountApproved));
        }

    }


    @NonNull
    @Override
    public AdvanceAdapter.AdvanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself. The parent is
        // still passed so the row root's layout params are resolved.
        ListExpenseViewBinding binding = ListExpenseViewBinding.inflate(layoutInflater, parent, false);
        return new AdvanceAdapter.AdvanceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself and feeds onBindViewHolder's switch; every type gets
        // the same layout in onCreateViewHolder.
        AdvanceInterface expense = items.get(position);
        return expense.getAdvanceType();
    }

    /**
     * Stores the display mode before diffing, so rows rebound during dispatch read the new mode.
     * The diff is computed on the calling thread. this.items must be replaced before
     * dispatchUpdatesTo, because the adapter callbacks it fires read counts and items from the new
     * list.
     */
    public void setItems(List<AdvanceInterface> items, int displayMode) {
        this.displayMode = displayMode;
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback<>(this.items, items));
        this.items = items;
        diffResult.dispatchUpdatesTo(this);
    }
}
