/*
 * Binds each Ledger to a row inflated from LedgerItemBinding. The list and the currency symbol are
 * fixed at construction, and the adapter reads the caller's list directly, so a change to that
 * list shows only after the caller notifies the adapter. Dates and amounts go through the shared
 * DateFormats formatters.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import app.binding.LedgerItemBinding;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.expenses.Ledger;

/**
 * The rows of the advance ledger: the day of the final approval, the description, and the amount,
 * taken off ("-") for an expense and added ("+") for an advance.
 */
public class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.LedgerViewHolder> {
    private final List<Ledger> items;
    private final String currencySymbol;

    public LedgerAdapter(List<Ledger> items, String currencySymbol) {
        this.items = items;
        this.currencySymbol = currencySymbol;
    }

    @NonNull
    @Override
    public LedgerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LedgerViewHolder(LedgerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LedgerViewHolder holder, int position) {
        Ledger item = items.get(position);
        // Date reads finalApprovalTimestamp as milliseconds since the epoch, and displayFormat
        // then turns it into the shown day.
        holder.binding.dateTv.setText(DateFormats.displayFormat.format(new Date(item.finalApprovalTimestamp)));
        holder.binding.descriptionTv.setText(item.description);
        // Calling equals on the literal lets a null type through without throwing, and any type
        // but "EXPENSE", null included, gets "+ ".
        String sign = "EXPENSE".equals(item.type) ? "- " : "+ ";
        // For example, an expense of 250 with the symbol "₹" shows "- ₹" followed by 250 as
        // AMOUNT_FORMAT writes it.
        holder.binding.transactionTv.setText(sign + currencySymbol + DateFormats.AMOUNT_FORMAT.format(item.amount));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LedgerViewHolder extends RecyclerView.ViewHolder {
        final LedgerItemBinding binding;

        LedgerViewHolder(LedgerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
