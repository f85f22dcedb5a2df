/*
 * Shows one row per EmpDailySummary, with its formatted date and three totals, and opens
 * MapDashboardActivity for the day that is tapped. The caller passes in the list and the Activity
 * when building the adapter. The list is stored as given, so later changes to it appear only after
 * the caller notifies the adapter. onCreateViewHolder inflates each row as a TaskViewHolder,
 * onBindViewHolder fills it and sets the click handler, and openMapDashboard builds the launch
 * Intent.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

public class EmpTasksRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EmpDailySummary> summaries;
    /**
     * Serves as the Context for date formatting and as the Activity that starts the dashboard.
     */
    Activity activity;

    public EmpTasksRVAdapter(Activity activity, List<EmpDailySummary> summaries) {
        this.summaries = summaries;
        this.activity = activity;

    }

    /**
     * The Intent carries the summary's date under "Date" and the fixed value "Default" under
     * "DefaultScreen"; the clicked view v is not read.
     */
    private void openMapDashboard(@NonNull EmpDailySummary empDailySummary,View v) {
        Intent intent = new Intent(activity, MapDashboardActivity.class);
        intent.putExtra("Date",empDailySummary.date);
        intent.putExtra("DefaultScreen","Default");
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return summaries != null? summaries.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only TaskViewHolder instances.
        TaskViewHolder vh = (TaskViewHolder)holder;
        EmpDailySummary empDailySummary = summaries.get(position);
        vh.tvDate.setText(AppUtils.formatDisplayDate(empDailySummary.date,activity));
        vh.tvClientsVisit.setText(empDailySummary.totalClientVisits);
        vh.tvPhotosUploaded.setText(empDailySummary.totalEvidences);
        vh.tvFormsSubmitted.setText(empDailySummary.totalForms);
        // The lambda captures this row's summary, and each bind sets a new handler, so a recycled
        // view always opens the day it now shows.
        holder.itemView.setOnClickListener(v -> openMapDashboard(empDailySummary,v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_emp_tasks, parent, false);
        return new TaskViewHolder(view);
    }


    public class TaskViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_clients_visits) TextView tvClientsVisit;
        @BindView(R.id.tv_photos_uploaded) TextView tvPhotosUploaded;
        @BindView(R.id.tv_total_forms) TextView tvFormsSubmitted;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
