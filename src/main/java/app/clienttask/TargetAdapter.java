/*
 * Binds one row per Target, showing its name, module, the current period's date range, an
 * achieved/target count and a two-slice pie chart of achieved against remaining. Every value comes
 * from target.currentAchievements and target.targetMetaData. Tapping the row's viewSeparator view
 * opens TargetDetailActivity with the Target passed as an extra.
 */
package app.clienttask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTargetBinding;

import app.util.AppUtils;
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
import fenbevia.co.in.sensephone.model.Target;
import fenbevia.co.in.sensephone.ui2.TargetDetailActivity;

public class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.TargetViewHolder> {

    /**
     * Kept by reference; the caller must notify the adapter after changing it.
     */
    private List<Target> targets;
    Context context;
    String language;

    public TargetAdapter(List<Target> targets, Context context) {
        this.targets = targets;
        this.context = context;
        language = AppUtils.getCurrencyPrefix(context);
    }

    @Override
    public TargetAdapter.TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTargetBinding binding = ItemTargetBinding.inflate(inflater, parent, false);
        return new TargetAdapter.TargetViewHolder(binding);
    }

    /**
     * The Target travels as an intent extra under the key "Target", so it must be Parcelable or
     * Serializable for putExtra to accept it.
     */
    private void openTargetDetail(Target target, View view) {
        Intent intent = new Intent(context, TargetDetailActivity.class);
        intent.putExtra("Target", target);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetViewHolder holder, int position) {
        Target target = targets.get(position);

        holder.binding.tvTargetName
                .setText(target.targetMetaData.name);

        holder.binding.tvTargetModule
                .setText("Module: " + target.targetMetaData.module);


        // Both dates must parse; if either fails, the stack trace is printed and the date text
        // keeps its previous value.
        try {
            Date startDate = DateFormats.INPUT
                    .parse(target.currentAchievements.startDate);
            Date endDate = DateFormats.INPUT
                    .parse(target.currentAchievements.endDate);

            String dateStr = DateFormats.OUTPUT.format(startDate)
                    + " - " + DateFormats.OUTPUT.format(endDate);
            holder.binding.tvTargetDateRange
                    .setText(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the first achievement entry is used; with an empty list both values are 0, so the
        // chart gets slices 0 and 0 and the text reads "0/0".
        float entry1 = target.currentAchievements.achievementsList.size() == 0 ? 0.0f :
                (float) target.currentAchievements.achievementsList.get(0).targetAchieved;

        float entry2 = target.currentAchievements.achievementsList.size() == 0 ? 0.0f :
                (float) target.currentAchievements.achievementsList.get(0).targetValue;

        ArrayList<PieEntry> values = new ArrayList<>();
        values.add(new PieEntry(entry1));

        // The second slice is zeroed once the achieved value reaches the target, so the chart
        // shows a full first slice. With 3 of 5 the slices are 3 and 2; with 6 of 5 they are 6 and
        // 0.
        if (entry1 >= entry2) {
            values.add(new PieEntry(0));
        } else {
            values.add(new PieEntry(entry2 - entry1));
        }
        // Counts are rounded to whole numbers, so 2.6 of 5 shows as "3/5".
        holder.binding.tvTargetValue.setText(String.format("%.0f", entry1)
                + "/" + String.format("%.0f", entry2));

        // The data set label is the target name, though the legend that would show it is turned
        // off below.
        PieDataSet dataset = new PieDataSet(values, target.targetMetaData.name);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors apply in entry order, so the achieved slice is green and the remainder brightRed.
        colors.add(ContextCompat.getColor(context, R.color.green));
        colors.add(ContextCompat.getColor(context, R.color.brightRed));
        dataset.setColors(colors);
        // Slice values and labels are not drawn, so the chart shows only its two colored slices.
        dataset.setDrawValues(false);
        holder.binding.pieChart.setDrawSliceText(false);
        ChartData<IPieDataSet> data = new PieData(dataset);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        holder.binding.pieChart.setData(data);
        holder.binding.pieChart.getDescription().setEnabled(false);
        holder.binding.pieChart.getLegend().setEnabled(false);
        // Clears any highlight a reused chart kept before invalidate redraws it.
        holder.binding.pieChart.highlightValues(null);
        holder.binding.pieChart.invalidate();

        // Only the viewSeparator view takes the tap, not the whole row; the listener is set again
        // on every bind because it captures this row's Target.
        holder.binding.viewSeparator.setOnClickListener(v -> openTargetDetail(target, v));
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    static class TargetViewHolder extends RecyclerView.ViewHolder {
        ItemTargetBinding binding;

        public TargetViewHolder(ItemTargetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
