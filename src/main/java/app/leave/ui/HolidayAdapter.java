/*
 * Shows holiday ranges in a RecyclerView, one row per HolidayRange, and lets the user open a
 * read-only details dialog for a row. setHolidays replaces the list and sorts it by start date.
 * onBindViewHolder formats dates, day counts and an approval badge, then attaches a click handler
 * that opens showDetails. For pending ranges the dialog offers delete, which goes through
 * confirmDelete to deleteRange; that removes one database child per day of the range, then takes
 * the range out of holidays and notifies the adapter. Binding, sorting and deletion all work on
 * the same holidays list instance.
 */
package app.leave.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import app.binding.ListLeaveBinding;
import app.binding.NewRequestDialogBinding;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.HolidayRange;
import fenbevia.co.in.sensephone.model.LeavesDataClass;

import app.util.AppUtils;
import app.util.DateFormats;

@SuppressLint({"NotifyDataSetChanged", "InflateParams"})
public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder> {
    private String logTag = "LeavesAdapterV2";
    // Parent node whose children are keyed by date strings; deleteRange removes entries from it.
    DatabaseReference database;
    Activity activity;

    ArrayList<LeavesDataClass> leavesData = new ArrayList<>();
    // Backing list for the rows; setHolidays stores the caller's list itself rather than a copy,
    // so later outside changes to that list are seen here without any adapter notification.
    public List<HolidayRange> holidays = new ArrayList<>();

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HolidayViewHolder holder, int position) {
        HolidayRange holidayRange = holidays.get(position);
        bindReason(holder.binding, holder.getAbsoluteAdapterPosition(), holidayRange);
        // Dates are stored as yyyy-MM-dd text and shown as an abbreviated month plus a two-digit
        // day; LocalDate.parse throws DateTimeParseException if a stored date does not fit that
        // pattern.
        DateTimeFormatter fromat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        DateTimeFormatter outputFormate = DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault());
        holder.binding.leaveDescription.setText(holidayRange.reason);
        // A one-day range is detected by equal start and end strings and gets the singular "day"
        // label; any other range shows both ends joined by a dash and "days".
        if (holidayRange.startDate.equals(holidayRange.endDate)){
            LocalDate date = LocalDate.parse(holidayRange.startDate, fromat);
            holder.binding.startingLeaveDate.setText(outputFormate.format(date));
            holder.binding.totalLeaveDays.setText("( "+holidayRange.totalDays +" day )");
        } else {
            holder.binding.startingLeaveDate.setText(AppUtils.reformatDateShort(holidayRange.startDate, activity));
            Log.i(logTag, "date " + holidayRange.startDate + " " + activity.getResources().getString(R.string.to) + " " + holidayRange.endDate);
            LocalDate startDate = LocalDate.parse(holidayRange.startDate, fromat);
            LocalDate endDate = LocalDate.parse(holidayRange.endDate, fromat);
            // This text replaces the one set a few lines above from AppUtils.reformatDateShort.
            holder.binding.startingLeaveDate.setText(outputFormate.format(startDate) + " - " + outputFormate.format(endDate));
            holder.binding.totalLeaveDays.setText("( "+ holidayRange.totalDays +" days )");
        }



        int approved = holidayRange.approved;
        // approved is coded as 0 rejected, 1 approved, 2 pending, each mapped to a text colour, a
        // rounded background and a label; any other value applies no style.
        switch (approved) {
            case 0: {
                AppUtils.applyTextStyle(holder.binding.statusText, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            }
            case 1: {
                AppUtils.applyTextStyle(holder.binding.statusText, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                break;
            }
            case 2: {
                AppUtils.applyTextStyle(holder.binding.statusText, activity, R.color.black, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            }
        }
        // The listener captures this position's range, so when a recycled view is bound again it
        // is replaced with the new row's range.
        holder.itemView.setOnClickListener(view -> showDetails(holidayRange, holder, view));
    }

    // Sets the description only when a reason exists, leaving the previous text for a null reason.
    private void bindReason(ListLeaveBinding binding, int adapterPosition, HolidayRange range) {
        String reason = range.reason;

        if (reason != null) {
            binding.leaveDescription.setText(reason);
        }
    }

    // The activity supplies resources, the theme for alert dialogs and the context for dialogs;
    // the reference is the node deleteRange removes date children from.
    public HolidayAdapter(Activity activity, DatabaseReference Database) {
        this.activity = activity;
        this.database = Database;
    }

    @NonNull
    @Override
    public HolidayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListLeaveBinding binding = ListLeaveBinding.inflate(inflater, parent, false);

        return new HolidayViewHolder(binding);
    }

    // A null list is ignored and the previous rows stay; otherwise the list is sorted in place,
    // which reorders the caller's list too, and every row is redrawn.
    public void setHolidays(List<HolidayRange> holidayRanges) {
        if (holidayRanges != null){
            this.holidays = holidayRanges;
            sortRanges();
            notifyDataSetChanged();
        }

    }
    

    static class HolidayViewHolder extends RecyclerView.ViewHolder {
        ListLeaveBinding binding;

        public HolidayViewHolder(@NonNull ListLeaveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Removes the database entry for every day in the range, then the row. A one-day range uses
    // its start string directly as the child key; a longer range is parsed with
    // DateFormats.DATE_FORMAT and walked in steps of 86,400,000 ms, which is 24 × 60 × 60 × 1000,
    // formatting each instant back into a key. For a range ending two days after it starts, f
    // takes three values and three children are removed. If either date fails to parse, the stack
    // trace is printed and no child is removed, yet the dialog still closes and the row is still
    // removed.
    private void deleteRange(HolidayViewHolder holder, HolidayRange range, Dialog dialog, DialogInterface dialogInterface, int i) {
        if (range.startDate.equals(range.endDate)){
            database.child(range.startDate)
                    .removeValue();
        } else {
            try {
                Date from = DateFormats.DATE_FORMAT.parse(range.startDate);
                Date to = DateFormats.DATE_FORMAT.parse(range.endDate);
                long f = from.getTime();
                long t = to.getTime();
                while (f <= t){
                    String date = DateFormats.DATE_FORMAT.format(f);
                    database.child(date)
                            .removeValue();
                    f += 24 * 60 * 60 * 1000;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // dialog is the details dialog; the confirmation alert closes itself when its button is
        // pressed.
        dialog.dismiss();
        // The range is taken out of holidays at its current index, so getItemCount stays in step
        // with the removal notification.
        int index = holidays.indexOf(range);
        // If the range is no longer in the list, indexOf gives -1 and neither the list nor the
        // view changes.
        if (index >= 0) {
            holidays.remove(index);
            notifyItemRemoved(index);
        }
    }

    private static void ignoreCancel(DialogInterface dialogInterface, int i) {
        // Nothing
    }

    // Only the Ok button reaches deleteRange; Cancel does nothing beyond closing the alert.
    private void confirmDelete(HolidayViewHolder holder, HolidayRange range, Dialog dialog, View view) {
        new MaterialAlertDialogBuilder(activity, R.style.MyMaterialAlertDialog)
                .setTitle("Are you sure ?")
                .setMessage(" leave will be deleted.")
                .setPositiveButton("Ok", (dialogInterface, i) -> deleteRange(holder,range, dialog, dialogInterface, i))
                .setNegativeButton("Cancel", (dialogInterface, i) -> ignoreCancel(dialogInterface, i))
                .create()
                .show();
    }

    // Reuses the request-form layout with the send button hidden and the date and reason fields
    // filled in and disabled, so the dialog only displays the range.
    @SuppressLint("UseCompatLoadingForDrawables")
    private void showDetails(HolidayRange range, HolidayViewHolder holder, View view) {
        NewRequestDialogBinding newRequestDialog = NewRequestDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        newRequestDialog.sendLeaveRequestBtn.setVisibility(View.GONE);
        int approved = range.approved;

        // The delete button is made visible only in this pending branch, so a deletion can start
        // from this dialog only for pending ranges.
        if (approved == 2){
            newRequestDialog.deleteBtn.setVisibility(View.VISIBLE);
            AppUtils.setTextWithColor(newRequestDialog.titleTv, R.color.black, R.string.pending, activity.getResources());

        } else if (approved == 1){
            AppUtils.setTextWithColor(newRequestDialog.titleTv, R.color.green, R.string.approved, activity.getResources());

        } else if (approved == 0){
            // A reject reason is shown only when it is neither null nor empty, prefixed by the
            // localized reason label.
            if (range.rejectReason != null && !range.rejectReason.equals("")){
                newRequestDialog.rejectedReasonTv.setVisibility(View.VISIBLE);
                newRequestDialog.rejectedReasonTv.setText(String.format("%s : %s", activity.getResources().getString(R.string.reason), range.rejectReason));
            }
            AppUtils.setTextWithColor(newRequestDialog.titleTv, R.color.red, R.string.rejected, activity.getResources());
        }

        newRequestDialog.newReqFromTv.setText(range.startDate);
        newRequestDialog.newReqFromTv.setTextColor(ContextCompat.getColor(activity, R.color.black));
        newRequestDialog.newReqFromTv.setEnabled(false);

        newRequestDialog.newReqToTv.setText(range.endDate);
        newRequestDialog.newReqToTv.setTextColor(ContextCompat.getColor(activity, R.color.black));
        newRequestDialog.newReqToTv.setEnabled(false);


        newRequestDialog.newReqReasonTv.setText(range.reason);
        newRequestDialog.newReqReasonTv.setTextColor(ContextCompat.getColor(activity, R.color.black));
        newRequestDialog.newReqReasonTv.setEnabled(false);


        Dialog dialog = new Dialog(activity);
        dialog.setContentView(newRequestDialog.getRoot());
        // The size is set after setContentView, giving the dialog full width while its height
        // follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The listeners are attached after show; both act on this dialog instance, which
        // deleteRange later dismisses.
        dialog.show();
        // cancel
        newRequestDialog.newReqCrossBtn.setOnClickListener(view1 -> dismissDialog(dialog, view1));

        // delete
        newRequestDialog.deleteBtn.setOnClickListener(view1 -> {
            confirmDelete(holder, range, dialog, view1);
        });

    }

    // Orders ranges by parsed start time, earliest first. If either start date fails to parse, the
    // stack trace is printed and -4 is returned, which Collections.sort reads as the first range
    // coming before the second.
    private static int compareStartDates(HolidayRange o1, HolidayRange o2) {

        try {
            long time1 = DateFormats.DATE_FORMAT.parse(o1.startDate).getTime();
            long time2 = DateFormats.DATE_FORMAT.parse(o2.startDate).getTime();

            return Long.compare(time1, time2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -4;
    }

    // Sorts holidays in place, so the list handed to setHolidays ends up in start-date order.
    private void sortRanges() {
        Collections.sort(holidays, (o1, o2) -> {
            return compareStartDates(o1, o2);
        });
    }

}
