/*
 * Lists per-type leave summaries in a RecyclerView, one row per LeaveOverview, showing
 * entitlement, balance, taken, pending and approved figures. setLeaves swaps in a new list and
 * redraws all rows, and onBindViewHolder reads each row's fields and formats them as text.
 */
package app.leave.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LeaveOverviewItemBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.LeaveOverview;

import app.util.AppUtils;

public class LeaveOverviewAdapter extends RecyclerView.Adapter<LeaveOverviewAdapter.LeaveOverviewHolder> {

    List<LeaveOverview> leaves = new ArrayList<>();

    /**
     * String.valueOf on a double always keeps a decimal point, so 3.0 becomes "3.0" before
     * AppUtils.trimSingleZero runs and " days" is appended.
     */
    public String formatDays(double days){
        return AppUtils.trimSingleZero(String.valueOf(days)) + " days";
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveOverviewHolder holder, int position) {
        LeaveOverview overview = leaves.get(position);
        holder.binding.leaveType.setText(overview.leaveType);
        holder.binding.entitlementText.setText(formatDays(overview.entitlement));
        holder.binding.balanceText.setText(formatDays(overview.leaveBalance));
        holder.binding.leavesTakenText.setText(formatDays(overview.leavesTaken));
        // Pending and approved counts go through the same trimming but get no " days" suffix.
        holder.binding.leavePendingText.setText(AppUtils.trimSingleZero(String.valueOf(overview.leavesPending)));
        holder.binding.leaveApprovedText.setText(AppUtils.trimSingleZero(String.valueOf(overview.leavesApproved)));

    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    static class LeaveOverviewHolder extends RecyclerView.ViewHolder{
        LeaveOverviewItemBinding binding;

        public LeaveOverviewHolder(@NonNull LeaveOverviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public LeaveOverviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LeaveOverviewItemBinding binding = LeaveOverviewItemBinding.inflate(inflater, parent, false);
        return new LeaveOverviewHolder(binding);
    }

    /**
     * Keeps the given list by reference, without copying or sorting it, and redraws every row.
     */
    public void setLeaves(List<LeaveOverview> leaves){
        this.leaves = leaves;
        notifyDataSetChanged();
    }
}
