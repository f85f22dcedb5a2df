/*
 * Lists one row per EmpDailySummary with its distance, date, setup rating and compliance rating,
 * and opens EmpDayDistanceActivity for a tapped day. onBindViewHolder fills the texts from the
 * summary at that position and sets a click listener that chooses which route data to pass on. The
 * Activity given to the constructor supplies the strings and starts the next screen. A null list
 * shows no rows.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.ui2.EmpDayDistanceActivity;

public class EmpDistanceRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EmpDailySummary> summaries;
    private Activity activity;

    public EmpDistanceRVAdapter(Activity activity, List<EmpDailySummary> summaries) {
        this.summaries = summaries;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (summaries != null) {
            return summaries.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;

        final EmpDailySummary summary = summaries.get(position);
        // rkDistance is joined as is with a space and the km string, so a value of 12.5 shows as
        // "12.5 " followed by that text.
        taskViewHolder.tvDistance.setText(summary.rkDistance + " " + activity.getString(R.string.km_text));
        taskViewHolder.tvDate.setText(AppUtils.reformatDate(summary.date, activity));

        /* Setting rating */
        if (summary.setupRating != null) {
            taskViewHolder.tvSetupRating.setText(summary.setupRating);
        } else {
            // A null rating shows the NA string, so the field is set on every bind and a recycled
            // row never keeps the previous day's rating.
            taskViewHolder.tvSetupRating.setText(activity.getString(R.string.na));
        }

        /* Setting compliance rating */
        if (summary.complianceRating != null) {
            taskViewHolder.tvComplianceRating.setText(summary.complianceRating);
        } else {
            taskViewHolder.tvComplianceRating.setText(activity.getString(R.string.na));
        }

        // The listener is replaced on every bind and captures this final summary, so a recycled
        // row opens the day it currently shows.
        taskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EmpDayDistanceActivity.class);
                // Travel records take precedence: when there are any, only they are sent, and the
                // polyline branch is tried only when travels is empty.
                if (summary.travels.size() != 0) {
                    // The cast selects putExtra(String, Serializable); it throws
                    // ClassCastException if the list's runtime class is not Serializable.
                    intent.putExtra("Travel", (Serializable) summary.travels);
                    activity.startActivity(intent);
                } else {
                    if (summary.rkPolyline.size() != 0) {
                        // Without travels, the polyline is sent together with the tracked time and
                        // the distance.
                        intent.putExtra("rkPolyLine", (Serializable) summary.rkPolyline);
                        intent.putExtra("totalTimeTracked", summary.totalTimeTracked);
                        intent.putExtra("rkDistance", summary.rkDistance);
                        activity.startActivity(intent);
                    } else {
                        // When there are neither travels nor polyline points, no screen opens and
                        // only a message is shown.
                        AppUtils.showMessage(activity, R.string.route_not_available, false);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_emp_distance, parent, false);
        return new TaskViewHolder(v);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_setup_rating)
        TextView tvSetupRating;
        @BindView(R.id.tv_compliance_raing)
        TextView tvComplianceRating;

        public TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
