/*
 * Shows one row per daily summary, with the date and the counts of client visits, pending tasks,
 * photos uploaded and forms. Tapping a row clears the back stack down to and including the
 * dashboard, then opens the task destination with that row's date under the key "Date". The list
 * is kept by reference, and a null list shows no rows.
 */
package app.expense;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListEmpTaskBinding;

import java.util.List;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.EmpDailySummary;

import app.util.AppUtils;

public class EmpDailySummaryAdapter extends RecyclerView.Adapter<EmpDailySummaryAdapter.SummaryViewHolder> {

    private final List<EmpDailySummary> items;
    private final Activity activity;

    /**
     * The data list is not copied, so changes to it reach the screen only when a notify call is
     * made.
     */
    public EmpDailySummaryAdapter(Activity activity, List<EmpDailySummary> data) {
        this.items  = data;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        EmpDailySummary item = items.get(position);

        // The stored date is reformatted with the activity before display.
        holder.binding.tvDate.setText(AppUtils.reformatDateShort(item.date,activity));
        holder.binding.tvClientsVisits.setText(item.totalClientVisits);
        holder.binding.tvPendingTasks.setText(item.totalPendingTasks);
        holder.binding.tvPhotosUploaded.setText(item.totalEvidences);
        holder.binding.tvTotalForms.setText(item.totalForms);

        // The item is captured at bind time, so the tap opens the date of the row as it was last
        // bound.
        holder.itemView.setOnClickListener(v-> openTaskDetails(item,v));
    }

    private void openTaskDetails(EmpDailySummary employeeTask, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Date", employeeTask.date);

        // popBackStack with inclusive true removes nav_dashboard and everything above it before
        // navigate runs.
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_dashboard, true);

        // The "Date" bundle becomes the argument of the nav_task destination.
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_task,bundle);
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListEmpTaskBinding binding = ListEmpTaskBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,false
        );
        return new SummaryViewHolder(binding);
    }


    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        ListEmpTaskBinding binding;
        public SummaryViewHolder(ListEmpTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
