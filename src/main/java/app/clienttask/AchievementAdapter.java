/*
 * Shows one row per DailyAchievement in a RecyclerView. Each row's date is reparsed from the input
 * format into the output format, and its actual progress is shown as a whole number. Each holder
 * keeps its view binding, so binding a row only sets text on views that already exist.
 */
package app.clienttask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDayTargetBinding;
import app.util.DateFormats;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.model.DailyAchievement;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder> {

    /**
     * Held by reference, so a caller that changes this list must also notify the adapter.
     */
    private List<DailyAchievement> achievements;
    Context context;

    public AchievementAdapter(List<DailyAchievement> achievements, Context context) {
        this.achievements = achievements;
        this.context = context;
    }

    @Override
    public AchievementAdapter.AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDayTargetBinding binding = ItemDayTargetBinding.inflate(inflater, parent, false);
        return new AchievementViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, int position) {
        DailyAchievement target = achievements.get(position);

        try {
            // If the date cannot be parsed, the stack trace is printed and the date text keeps
            // whatever it held before.
            Date date = DateFormats.INPUT
                    .parse(target.date);

            String dateStr = DateFormats.OUTPUT.format(date);
            holder.binding.tvTargetDateRange
                    .setText(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The inner format rounds to no decimals, so 12.6 becomes "13"; the outer %s passes that
        // string through unchanged.
        holder.binding.tvTargetValue.setText(String.format("%s", String.format("%.0f", target.actualProgress)));
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    static class AchievementViewHolder extends RecyclerView.ViewHolder {
        ItemDayTargetBinding binding;

        public AchievementViewHolder(ItemDayTargetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
