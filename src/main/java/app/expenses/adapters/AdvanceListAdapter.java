/*
 * Shows a list of advance requests, each row with its date range, description, conveyance-mode
 * icons, amount and status label. Tapping a row opens the detail screen, passing the advance's
 * summary ID. Each bind first resets the recycled row's styling. Then, depending on
 * newApprovalModel, it uses either the status-enum path or the legacy path keyed on raw status
 * codes. The newer path stores the parsed status in the approvalStatus field, which bindAmounts
 * reads right afterwards, so the two calls must stay in that order.
 */
package app.expenses.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdvanceItemBinding;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.ExpenseUiHelper;

public class AdvanceListAdapter extends RecyclerView.Adapter<AdvanceListAdapter.AdvanceViewHolder> {
    private List<Advances> advances = new ArrayList<>();
    Context context;
    String currencySymbol;
    /**
     * Holds the status of the row currently being bound; it is only valid between
     * bindNewApprovalStatus setting it and bindAmounts reading it.
     */
    AppUtils.ExpenseStatus approvalStatus;
    Resources resources;

    public AdvanceListAdapter(Context context) {
        this.context = context;
        currencySymbol = AppUtils.getCurrencyPrefix(context);
        resources = context.getResources();
    }

    @NonNull
    @Override
    public AdvanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdvanceItemBinding binding = AdvanceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdvanceViewHolder(binding);
    }

    static class AdvanceViewHolder extends RecyclerView.ViewHolder {
        AdvanceItemBinding binding;

        public AdvanceViewHolder(AdvanceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Mode 0 shows the car icon, 1 the bike icon and 2 the public-transport icon. The amount line
     * is set only when either the conveyance or the expense detail list is non-empty.
     */
    private void bindNewApprovalStatus(AdvanceViewHolder holder, Advances advance) {
        holder.binding.statusTv.setVisibility(View.VISIBLE);
        approvalStatus = AppUtils.ExpenseStatus.fromCode(advance.status);
        if (advance.advanceConveyanceDetails != null && !advance.advanceConveyanceDetails.isEmpty()) {
            for (AdvanceConveyanceDetails advanceDetails : advance.advanceConveyanceDetails) {
                double amount = advanceDetails.amountProposed;
                switch (advanceDetails.mode) {
                    case 2:
                        holder.binding.publicTransportConveyance.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        holder.binding.carConveyance.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.binding.bikeConveyance.setVisibility(View.VISIBLE);
                        break;
                }
            }
            bindAmounts(holder.binding, advance);
        } else if (advance.advanceExpenseDetails != null && !advance.advanceExpenseDetails.isEmpty()) {
            bindAmounts(holder.binding, advance);
        }
        switch (approvalStatus) {
            case PENDING:
            case APPROVAL_IN_PROGRESS:
            case PARTIALLY_PENDING:
            case PARTIALLY_APPROVAL_IN_PROGRESS:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case REJECTED:
            case PARTIALLY_REJECTED:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                // For type 0 the expense detail list must be non-null, and for other types the
                // conveyance list, since its size is the denominator. Example: a rejected advance
                // with 3 items and 1 still pending reads as the rejected label followed by (1/3).
                int totalItems = advance.type == 0 ? advance.advanceExpenseDetails.size() : advance.advanceConveyanceDetails.size();
                int pendingItemsCount = advance.type == 0 ? ExpenseUiHelper.countPendingAdvances(advance, true) :
                        ExpenseUiHelper.countPendingAdvances(advance, false);
                // getText returns the label applyTextStyle has just set, so the count is appended
                // to the localised status word.
                String statusText = String.format("%s (%d/%d)", holder.binding.statusTv.getText(), pendingItemsCount, totalItems);
                holder.binding.statusTv.setText(statusText);
                break;
            case APPROVED:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                break;
            case PAID_OUT:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.paidout);
                break;
        }
    }

    /**
     * Used when newApprovalModel is not 1. The requested total is summed from conveyance details
     * when present, otherwise from expense details. Status codes -1 and 0 only style the label.
     * Codes 1, 2 and 3 also compare that total with lastApprovedAmount.
     */
    private void bindLegacyStatus(AdvanceViewHolder holder, Advances advance, Resources resources) {
        double amountProposedTotal = 0;
        if (advance.advanceConveyanceDetails != null && !advance.advanceConveyanceDetails.isEmpty()) {
            boolean isCar = false, isBike = false, isPublicTransport = false;
            for (AdvanceConveyanceDetails advanceDetails : advance.advanceConveyanceDetails) {
                amountProposedTotal += advanceDetails.amountProposed;
                switch (advanceDetails.mode) {
                    case 0:
                        isCar = true;
                        break;
                    case 1:
                        isBike = true;
                        break;
                    case 2:
                        isPublicTransport = true;
                        break;
                }
            }
            if (isCar) holder.binding.carConveyance.setVisibility(View.VISIBLE);
            if (isBike) holder.binding.bikeConveyance.setVisibility(View.VISIBLE);
            if (isPublicTransport) holder.binding.publicTransportConveyance.setVisibility(View.VISIBLE);
        } else if (advance.advanceExpenseDetails != null && !advance.advanceExpenseDetails.isEmpty()) {
            for (AdvanceExpenseDetails amountProposed : advance.advanceExpenseDetails) {
                amountProposedTotal += amountProposed.amountProposed;
            }
        }
        SpannableString spannableString;
        // The legacy path formats the summed proposed amount, not totalRequestedAmount.
        StringBuilder amount = new StringBuilder().append(currencySymbol).append(AppUtils.formatAmount(String.valueOf(amountProposedTotal)));
        holder.binding.amountTv.setText(amount);
        switch (advance.status) {
            case -1:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case 0:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            case 1:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                // When the approved amount differs, the requested figure is struck through at 14sp
                // grey and the approved figure appears below it. Example: proposed 500 and
                // approved 400 shows the symbol and 500 struck out, with the symbol and 400
                // underneath.
                if (amountProposedTotal != advance.lastApprovedAmount) {
                    spannableString = new SpannableString(amount);
                    // The span starts at index 1 so the first character, the currency symbol when
                    // it is one character long, is not struck.
                    spannableString.setSpan(new StrikethroughSpan(), 1, amount.length(), 0);
                    AppUtils.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", resources);
                    holder.binding.amountTv.setText(spannableString);

                    holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
                    holder.binding.reimburseAmount.setText(new StringBuilder().append(currencySymbol).append(AppUtils.formatAmount(String.valueOf(advance.lastApprovedAmount))));
                } else {
                    AppUtils.setTextBuilderStyled(holder.binding.amountTv, 18, R.color.newUnoloBlue, amount, resources);
                }
                break;
            case 2:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green, R.drawable.round_corner_green_fill, R.string.paidout);
                if (amountProposedTotal != advance.lastApprovedAmount) {
                    spannableString = new SpannableString(amount);
                    spannableString.setSpan(new StrikethroughSpan(), 1, amount.length(), 0);
                    AppUtils.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", resources);
                    holder.binding.amountTv.setText(spannableString);

                    holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
                    holder.binding.reimburseAmount.setText(new StringBuilder().append(currencySymbol).append(AppUtils.formatAmount(String.valueOf(advance.lastApprovedAmount))));
                } else {
                    AppUtils.setTextBuilderStyled(holder.binding.amountTv, 18, R.color.newUnoloBlue, amount, resources);
                }
                break;
            case 3:
                AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.approvals_started);
                if (amountProposedTotal != advance.lastApprovedAmount) {
                    spannableString = new SpannableString(amount);
                    spannableString.setSpan(new StrikethroughSpan(), 1, amount.length(), 0);
                    AppUtils.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", resources);
                    holder.binding.amountTv.setText(spannableString);

                    holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
                    holder.binding.reimburseAmount.setText(new StringBuilder().append(currencySymbol).append(AppUtils.formatAmount(String.valueOf(advance.lastApprovedAmount))));
                } else {
                    AppUtils.setTextBuilderStyled(holder.binding.amountTv, 18, R.color.newUnoloBlue, amount, resources);
                }
                break;
        }
    }

    /**
     * Recycled rows may carry the struck-out grey style, the reimbursed line or mode icons from an
     * earlier advance, so these are put back to defaults before every bind.
     */
    private void resetItemStyle(AdvanceItemBinding binding, Resources resources) {
        binding.amountTv.setTextSize(18);
        binding.amountTv.setTextColor(resources.getColor(R.color.newUnoloBlue));
        binding.reimburseAmount.setVisibility(View.GONE);
        binding.publicTransportConveyance.setVisibility(View.GONE);
        binding.carConveyance.setVisibility(View.GONE);
        binding.bikeConveyance.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(AdvanceViewHolder holder, int position) {
        Advances advance = advances.get(position);
        resetItemStyle(holder.binding, resources);
        if (advance.newApprovalModel == 1)
            bindNewApprovalStatus(holder, advance);
        else bindLegacyStatus(holder, advance, resources);

        // fromDate and toDate must match yyyy-MM-dd; LocalDate.parse throws on any other text. The
        // range is shown as day and short month for each end.
        final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        LocalDate localDate1 = LocalDate.parse(advance.fromDate, dateTimeFormatter);
        LocalDate localDate2 = LocalDate.parse(advance.toDate, dateTimeFormatter);
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault());

        String date = outputFormatter.format(localDate1) + " - " + outputFormatter.format(localDate2);
        holder.binding.dateTv.setText(date);
        holder.binding.description.setText(advance.description);
        holder.itemView.setOnClickListener(v -> {
            onItemClick(advance, v);
        });
    }

    private void onItemClick(Advances advance, View v) {
        String summaryId = advance.advanceSummaryID;
        openDetails(summaryId, v);
    }

    /**
     * The summary ID string travels under the key "Advances" in the navigation arguments.
     */
    private void openDetails(String advanceSummaryID, View view) {
        Bundle args = new Bundle();
        args.putSerializable("Advances", advanceSummaryID);
        Navigation.findNavController(view).navigate(R.id.advance_view_fragment, args);
    }

    @Override
    public int getItemCount() {
        return advances.size();
    }

    /**
     * Replaces the list reference rather than copying it and redraws every row.
     */
    public void setAdvances(List<Advances> advances) {
        this.advances = advances;
        notifyDataSetChanged();
    }

    /**
     * Both figures are shown when approved and requested differ and either the advance is rejected
     * or something has been approved. Example: requested 1000 with approved 0 shows both only when
     * rejected, and the reimbursed line then reads 0. A pending advance with approved 0 shows just
     * 1000.
     */
    private void bindAmounts(AdvanceItemBinding binding, Advances advance) {
        // then show both
        if (advance.lastApprovedAmount != advance.totalRequestedAmount
                && (approvalStatus == AppUtils.ExpenseStatus.REJECTED || advance.lastApprovedAmount != 0)) {
            binding.reimburseAmount.setVisibility(View.VISIBLE);
            binding.reimburseAmount.setText(currencySymbol + DateFormats.currencyFormat.format(
                            advance.status != 0 ? advance.lastApprovedAmount : 0));
            String amount = currencySymbol + DateFormats.currencyFormat.format(advance.totalRequestedAmount);
            SpannableString spannableString = new SpannableString(amount);
            spannableString.setSpan(new StrikethroughSpan(), 1, amount.length(), 0);
            // Unlike the legacy path, the struck-out requested amount keeps the 18sp size here.
            AppUtils.setTextStyled(binding.amountTv, 18, R.color.grey_400, "", resources);
            binding.amountTv.setText(spannableString);
        } else {
            binding.amountTv.setText(new StringBuilder().append(currencySymbol).append(DateFormats.currencyFormat.format(advance.totalRequestedAmount)));
        }
    }
}
