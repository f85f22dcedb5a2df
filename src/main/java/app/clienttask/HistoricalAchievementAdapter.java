/*
 * Binds one row per HistoricalAchievements period, showing a date label, an achieved/target count,
 * a two-slice pie chart and a checkbox that adds the period to a selection list. The selection is
 * shared across rows and is handed in full to the listener whenever it grows or shrinks, and
 * binding row 0 seeds it. metaData is the same for every row, so either all rows open
 * DayTargetDetailActivity on tap or, when the duration is "Daily", all rows hide their checkbox.
 */
package app.clienttask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHistoricalTargetBinding;

import app.listener.AchievementsLoadedListener;

import app.util.DateFormats;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.HistoricalAchievements;
import fenbevia.co.in.sensephone.model.TargetMetaData;
import fenbevia.co.in.sensephone.ui2.DayTargetDetailActivity;

public class HistoricalAchievementAdapter extends RecyclerView.Adapter<HistoricalAchievementAdapter.HistoricalViewHolder> {

    private List<HistoricalAchievements> achievements;
    /**
     * Periods the user has ticked, matched with contains and remove, so matching depends on
     * HistoricalAchievements equality.
     */
    private List<HistoricalAchievements> selected;
    Context context;
    AchievementsLoadedListener listener;
    TargetMetaData metaData;

    public HistoricalAchievementAdapter(List<HistoricalAchievements> achievements,
                                        TargetMetaData metaData,
                                        Context context,
                                        AchievementsLoadedListener listener) {
        this.achievements = achievements;
        this.metaData = metaData;
        this.context = context;
        this.listener = listener;
        this.selected =  new ArrayList<>();
    }

    @Override
    public HistoricalAchievementAdapter.HistoricalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemHistoricalTargetBinding binding = ItemHistoricalTargetBinding.inflate(inflater, parent, false);
        return new HistoricalAchievementAdapter.HistoricalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoricalViewHolder holder, int position) {
        HistoricalAchievements achievements = this.achievements.get(position);

        try {
            Date startDate = DateFormats.INPUT
                    .parse(achievements.startDate);

            String dateStr;
            // Non-daily periods show a start and an end date; a "Daily" period shows only its
            // start date and never parses endDate.
            if (!metaData.duration.equals("Daily")) {
                Date endDate = DateFormats.INPUT
                        .parse(achievements.endDate);

                dateStr = String.format("%s - %s",
                        DateFormats.OUTPUT.format(startDate)
                        , DateFormats.OUTPUT.format(endDate));
            } else {
                dateStr = DateFormats.OUTPUT.format(startDate);
            }
            holder.binding.tvTargetDateRange
                    .setText(dateStr);
        } catch (ParseException e) {
            // A parse failure prints the stack trace and leaves the date text as it was.
            e.printStackTrace();
        }

        // Only the first entry of achievementsList is shown; an empty list gives 0 achieved of 0,
        // which takes the first branch below and shows "0/0".
        float entry1 = achievements.achievementsList.size() == 0 ? 0.0f :
                (float) achievements.achievementsList.get(0).targetAchieved;

        float entry2 = achievements.achievementsList.size() == 0 ? 0.0f :
                (float) achievements.achievementsList.get(0).targetValue;

        ArrayList<PieEntry> values = new ArrayList<>();
        values.add(new PieEntry(entry1));
        // Once the target is reached, the second slice is 0 so the chart is a full first slice.
        // With 7 of 10 the slices are 7 and 3.
        if (entry1 >= entry2) {
            values.add(new PieEntry(0));
        } else {
            values.add(new PieEntry(entry2 - entry1));
        }

        // %.0f rounds to whole numbers, so 6.6 of 10 shows as "7/10".
        holder.binding.tvTargetValue.setText(String.format("%.0f", entry1)
                + "/" + String.format("%.0f", entry2));

        PieDataSet dataSet = new PieDataSet(values, "name");
        // Colors apply in entry order: green for the achieved slice and brightRed for the
        // remainder.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.green));
        colors.add(ContextCompat.getColor(context, R.color.brightRed));
        dataSet.setColors(colors);
        // Values and slice labels are switched off, so the chart shows only its two colored
        // slices.
        dataSet.setDrawValues(false);
        holder.binding.pieChart.setDrawSliceText(false);
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        holder.binding.pieChart.setData(data);
        holder.binding.pieChart.getDescription().setEnabled(false);
        holder.binding.pieChart.getLegend().setEnabled(false);
        // Clears any highlight a reused chart carried and makes the chart not clickable;
        // invalidate then redraws it with the new data.
        holder.binding.pieChart.highlightValues(null);
        holder.binding.pieChart.setClickable(false);
        holder.binding.pieChart.invalidate();

        // Binding position 0 adds that period to the selection if it is not already there.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        // Because contains guards the add, rebinding row 0 neither duplicates it nor calls the
        // listener again; if row 0 was unticked, it is added back the next time that row is bound.
        if (position == 0) {
            if (!selected.contains(achievements)) {
                selected.add(achievements);
                listener.onAchievementsLoaded(selected);
            }
        }
        holder.binding.checkBox.setChecked(selected.contains(achievements));

        // The listener is set after setChecked, so the programmatic check does not trigger
        // onCheckedChanged. A recycled row's old listener is cleared before its state is restored.
        holder.binding.checkBox.setOnCheckedChangeListener(
                (v, c) -> onCheckedChanged(achievements, v, c));


        if (!metaData.duration.equals("Daily")) {
            holder.itemView.setOnClickListener(
                    v -> openDayDetail(achievements, v));
        } else {
            // Daily rows get no click listener and no visible checkbox, so they enter the
            // selection only through the row-0 rule.
            holder.binding.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Ticking adds the period once and notifies only if it was new; unticking removes it and
     * always notifies, even if it was not selected.
     */
    private void onCheckedChanged(HistoricalAchievements achievements, CompoundButton v, boolean c) {
        if (c) {
            if (!selected.contains(achievements)) {
                selected.add(achievements);
                listener.onAchievementsLoaded(selected);
            }
        } else {
            selected.remove(achievements);
            listener.onAchievementsLoaded(selected);
        }
    }

    /**
     * Both objects travel as intent extras, so they must be types putExtra accepts, Parcelable or
     * Serializable.
     */
    private void openDayDetail(HistoricalAchievements achievements, View view) {
        Intent intent = new Intent(context, DayTargetDetailActivity.class);
        intent.putExtra("HistoricalAchievements", achievements);
        intent.putExtra("TargetMetaData", metaData);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    static class HistoricalViewHolder extends RecyclerView.ViewHolder {
        ItemHistoricalTargetBinding binding;

        public HistoricalViewHolder(ItemHistoricalTargetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
