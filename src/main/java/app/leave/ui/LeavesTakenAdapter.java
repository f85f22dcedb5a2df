/*
 * Lists leave records in a RecyclerView, newest start date first, and opens a detail screen for a
 * tapped row. setLeaves sorts the given list in place through sortByStartDate and redraws all
 * rows. onBindViewHolder formats the dates and uses bindDuration to turn the day count into a
 * label, adding a half-day session when needed. It then styles the status badge from the status
 * string and sets a click listener. openLeaveDetail passes the tapped record to the navigation
 * destination as a serialized argument.
 */
package app.leave.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.DialogUtils;

import app.binding.ListLeaveV2Binding;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import app.util.AppUtils;
import app.util.DateFormats;

public class LeavesTakenAdapter extends RecyclerView.Adapter<LeavesTakenAdapter.LeaveTakenViewHolder> {

    List<LeavesTaken> leaves = new ArrayList<>();
    Activity activity;

    public LeavesTakenAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    /**
     * Drops a decimal part that is exactly "0", so "2.0" becomes "2", while "1.5" is returned
     * unchanged.
     */
    public String trimZeroDecimal(String day) {
        String fraction = day.substring(day.indexOf(".") + 1);
        if (fraction.equals("0")){
            return day.substring(0,day.indexOf("."));
        }
        return day;
    }

    /**
     * Chooses the label from the day count: above 1 gives "days", exactly 1 gives "day" and 0
     * gives "days". Any other value, such as 0.5, is treated as a half day and needs matching
     * sessions: both 1 gives "First Half" and both 2 gives "Second Half", so 0.5 with sessions 1
     * and 1 shows "( 0.5 day )" above "First Half". Mismatched sessions show a message dialog and
     * return without setting the label.
     */
    private void bindDuration(Double elapsedDays, ListLeaveV2Binding binding, LeavesTaken leavesTaken, Context context) {
        String date = trimZeroDecimal(String.valueOf(elapsedDays));
        String session = elapsedDays > 1
                ? "( " + date + " days )"
                : elapsedDays == 1 ? "( " + date + " day )"
                : elapsedDays == 0 ? "( "+ date + " days )"
                : null;
        if (session != null){
            binding.totalLeaveDays.setText(session);
        } else {
            String d = null;
            if (leavesTaken.startSession == 1 && leavesTaken.endSession == 1){
                d = "First Half";
            } else if (leavesTaken.startSession == 2 && leavesTaken.endSession == 2){
                d = "Second Half";
            }
            if (d == null){
                DialogUtils.showMessage(context, "session can't be defined", null);
                return;
            }
            session = "( " + date + " day )";
            binding.totalLeaveDays.setText(session + "\n" + d);
        }

    }

    @Override
    public void onBindViewHolder(LeaveTakenViewHolder holder, int position) {
        LeavesTaken leave = leaves.get(position);
        holder.binding.leaveDescription.setText(leave.remarks);

        DateTimeFormatter fromat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        DateTimeFormatter outputFormate = DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault());
        // Start and end dates must be yyyy-MM-dd text; they are shown as an abbreviated month and
        // a two-digit day.
        LocalDate startDate = LocalDate.parse(leave.startDate, fromat);
        holder.binding.startingLeaveDate.setText(outputFormate.format(startDate));
        LocalDate endDate = LocalDate.parse(leave.endDate, fromat);
        holder.binding.endingLeaveDate.setText(outputFormate.format(endDate));

        bindDuration(leave.leaveRange, holder.binding, leave, holder.itemView.getContext());


        holder.binding.leaveType.setText(leave.leaveType);

        // Only the exact upper-case strings REJECTED, APPROVED and PENDING get a style; any other
        // string leaves the badge as it was.
        switch (leave.leaveStatus) {
            case "REJECTED":
                AppUtils.applyTextStyle(holder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            case "APPROVED":
                AppUtils.applyTextStyle(holder.binding.statusTv, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                break;
            case "PENDING":
                AppUtils.applyTextStyle(holder.binding.statusTv, activity, R.color.black, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
        }

        holder.itemView.setOnClickListener(view -> {
            openLeaveDetail(leave, view);
        });

    }

    /**
     * Passes the record under the key "LEAVE" and navigates from the activity's main nav host to
     * leave_view_fragment.
     */
    private void openLeaveDetail(LeavesTaken leave, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("LEAVE", leave);

        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .navigate(R.id.leave_view_fragment, bundle);
    }

    @NonNull
    @Override
    public LeaveTakenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListLeaveV2Binding binding = ListLeaveV2Binding.inflate(inflater, parent, false);
        return new LeaveTakenViewHolder(binding);
    }

    /**
     * Sorts the caller's list in place and keeps that same list, so the caller also sees the new
     * order.
     */
    public void setLeaves(List<LeavesTaken> leaves) {
        this.leaves = sortByStartDate(leaves);
        notifyDataSetChanged();
    }


    /**
     * Compares with the arguments swapped so later start dates come first. If either start date is
     * null the pair counts as equal; a parse failure prints the stack trace and returns -4,
     * placing the first record before the second.
     */
    private static int compareStartDates(LeavesTaken o1, LeavesTaken o2) {

        try {
            if (o1.startDate != null && o2.startDate != null){
                long time1 = DateFormats.DATE_FORMAT.parse(o1.startDate).getTime();
                long time2 = DateFormats.DATE_FORMAT.parse(o2.startDate).getTime();

                return Long.compare(time2, time1);
            }
            return 0;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -4;
    }

    private List<LeavesTaken> sortByStartDate(List<LeavesTaken> leaves){
        Collections.sort(leaves, (o1, o2) -> {
            return compareStartDates(o1, o2);
        });
        return leaves;
    }

    static class LeaveTakenViewHolder extends RecyclerView.ViewHolder {
        ListLeaveV2Binding binding;

        public LeaveTakenViewHolder(@NonNull ListLeaveV2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
