/*
 * Lists one row per daily summary, showing distance, date, an optional odometer figure and two
 * ratings. Tapping a row writes that day's route data into the Bundle given at construction and
 * navigates to the day screen, or shows a message when the day has no route.
 */
package app.expense;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListEmpDistanceBinding;

import java.io.Serializable;
import java.util.List;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.EmpDailySummary;

import app.util.AppUtils;

public class DailySummaryAdapter extends RecyclerView.Adapter<DailySummaryAdapter.DailySummaryViewHolder> {

    private final List<EmpDailySummary> summaries;
    private final Activity activity;
    /**
     * Shared across taps and passed to each navigation; this adapter writes into it but never
     * clears it.
     */
    Bundle arguments;

    public DailySummaryAdapter(Activity activity, List<EmpDailySummary> userData, Bundle arguments) {
        summaries = userData;
        this.activity = activity;
        this.arguments =arguments;
    }

    /**
     * travels takes priority: when non-empty, it is passed on its own. Otherwise rkPolyline is
     * passed together with the total tracked time and rkDistance. Both lists are cast to
     * Serializable, so their implementations must be serializable. When both lists are empty, no
     * navigation happens.
     */
    private void openDaySummary(EmpDailySummary userData, View v) {
        arguments.putString("DateSelected", userData.date);
        if(userData.travels.size() != 0) {
            arguments.putSerializable("Travel", (Serializable) userData.travels);
            Navigation.findNavController(v).navigate(R.id.attendanceDayScreenFragment, arguments);
        } else {
            if(userData.rkPolyline.size() != 0) {
                arguments.putSerializable("rkPolyLine", (Serializable) userData.rkPolyline);
                arguments.putString("totalTimeTracked", userData.totalTimeTracked);
                arguments.putDouble("rkDistance", userData.rkDistance);

                Navigation.findNavController(v).navigate(R.id.attendanceDayScreenFragment, arguments);
            } else {
                AppUtils.showMessage(activity, R.string.route_not_available, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (summaries != null) {
            return summaries.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull DailySummaryViewHolder holder, int position) {
        EmpDailySummary summary = summaries.get(position);
        // rkDistance is joined directly to the km_text string, so 12.5 reads "12.5" followed by
        // that string.
        holder.binding.distanceText.setText(summary.rkDistance + activity.getString(R.string.km_text));
        holder.binding.dateText.setText(AppUtils.reformatDateShort(summary.date, activity));
        // The odometer block appears only when odoDistance is set; the else branch hides it again
        // for a recycled row.
        if (summary.odoDistance != null) {
            holder.binding.odoMeterContainer.setVisibility(View.VISIBLE);
            holder.binding.distanceOdoText.setText(summary.odoDistance + activity.getString(R.string.km_text));
        } else {
            holder.binding.odoMeterContainer.setVisibility(View.GONE);
        }

        // Missing ratings fall back to the na string rather than empty text.
        if (summary.setupRating != null) {
            holder.binding.setupRatingText.setText(summary.setupRating);
        } else {
            holder.binding.setupRatingText.setText(activity.getString(R.string.na));
        }

        if (summary.complianceRating != null) {
            holder.binding.complianceRatingText.setText(summary.complianceRating);
        } else {
            holder.binding.complianceRatingText.setText(activity.getString(R.string.na));
        }

        holder.itemView.setOnClickListener(v -> openDaySummary(summary, v));
    }

    @NonNull
    @Override
    public DailySummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListEmpDistanceBinding binding = ListEmpDistanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DailySummaryViewHolder(binding);
    }


    public static class DailySummaryViewHolder extends RecyclerView.ViewHolder {
        ListEmpDistanceBinding binding;

        public DailySummaryViewHolder(ListEmpDistanceBinding binding) {
            super(binding.getRootView());
            this.binding = binding;

        }
    }
}
