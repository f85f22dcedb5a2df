/*
 * Lists date and name pairs, one row each, showing the name and a reformatted date. Data arrives
 * through setItems, which replaces the list and redraws all rows.
 */
package app.expense;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemPublicHolidayBinding;

import app.util.DateFormats;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.ShiftViewHolder> {
    String tag = "ShiftAdapter";

    /**
     * Each pair holds the date string first and the display name second.
     */
    private List<Pair<String, String>> items = new ArrayList<>();

    @NonNull
    @Override
    public ShiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPublicHolidayBinding binding = ItemPublicHolidayBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ShiftViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftViewHolder holder, int position) {
        Pair<String, String> item = items.get(position);

        String holidayName = item.second;

        holder.binding.holidayName.setText(holidayName);
        String dateString = item.first;
        // The date is parsed with DateFormats.inputFormat and shown in displayFormat. If parsing
        // throws or returns null, the raw string is shown unchanged.
        try {
            Date date = DateFormats.inputFormat.parse(dateString);
            String formattedDate = date != null ? DateFormats.displayFormat.format(date) : dateString;
            holder.binding.holidayDate.setText(formattedDate);
        } catch (Exception e) {
            holder.binding.holidayDate.setText(dateString);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Pair<String, String>> items) {
        // Keeps the caller's list object itself rather than a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    static class ShiftViewHolder extends RecyclerView.ViewHolder {
        ItemPublicHolidayBinding binding;

        public ShiftViewHolder(ItemPublicHolidayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
