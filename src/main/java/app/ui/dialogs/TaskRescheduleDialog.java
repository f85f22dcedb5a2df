/*
 * Edits a task's date, start time and end time in a dialog. fillFrom seeds three Calendar fields
 * from the "Task" argument. The date picker and the time pickers replace those fields and refresh
 * the text through showValues. save checks that all three are set, joins each time's hour and
 * minute onto the chosen date with onDate, and sends the listener the date and both instants only
 * when the end comes after the start. Picker changes hide any error that is showing.
 */
package app.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.binding.TaskRescheduleDialogBinding;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Task;

/**
 * Picks a new date, start time and end time for a task. The task in the "Task" argument fills the
 * fields; Save hands the listener the date (yyyy-MM-dd) and both times as epoch millis on that
 * date, once the end time is after the start time.
 */
public class TaskRescheduleDialog extends DialogFragment {

    public interface OnRescheduleListener {
        void onReschedule(String date, long startTime, long endTime);
    }

    /**
     * Shared 12-hour display format used for both time fields.
     */
    private static final SimpleDateFormat DISPLAY_TIME = new SimpleDateFormat("hh:mm a", Locale.US);

    private TaskRescheduleDialogBinding binding;
    private OnRescheduleListener listener;
    /**
     * Each field is null until it is filled from the task or picked. Only the date's day and the
     * hour and minute of the two times are used when saving.
     */
    private Calendar date;
    private Calendar startTime;
    private Calendar endTime;

    public void setListener(OnRescheduleListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TaskRescheduleDialogBinding.inflate(inflater, container, false);
        Task task = getArguments() != null ? (Task) getArguments().getSerializable("Task") : null;
        if (task != null) fillFrom(task);

        binding.layoutDate.setOnClickListener(v -> pickDate());
        binding.etDate.setOnClickListener(v -> pickDate());
        binding.layoutStartTime.setOnClickListener(v -> pickTime(true));
        binding.etStartTime.setOnClickListener(v -> pickTime(true));
        binding.layoutEndTime.setOnClickListener(v -> pickTime(false));
        binding.etEndTime.setOnClickListener(v -> pickTime(false));
        binding.btnSave.setOnClickListener(v -> save());
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.ivCross.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    private void fillFrom(Task task) {
        // An unparseable date string leaves the date unset, which save later reports as a missing
        // date.
        if (task.date != null) {
            try {
                Date parsed = DateFormats.DATE_FORMAT.parse(task.date);
                date = Calendar.getInstance();
                date.setTime(parsed);
            } catch (ParseException ignored) {
                date = null;
            }
        }
        // A value of zero or less counts as no time, and that field stays null.
        if (task.startTime > 0) {
            startTime = Calendar.getInstance();
            startTime.setTimeInMillis(task.startTime);
        }
        if (task.endTime > 0) {
            endTime = Calendar.getInstance();
            endTime.setTimeInMillis(task.endTime);
        }
        showValues();
    }

    private void showValues() {
        // Unset fields show as empty text, not as a placeholder.
        binding.etDate.setText(date != null ? DateFormats.displayDateFormat.format(date.getTime()) : "");
        binding.etStartTime.setText(startTime != null ? DISPLAY_TIME.format(startTime.getTime()) : "");
        binding.etEndTime.setText(endTime != null ? DISPLAY_TIME.format(endTime.getTime()) : "");
    }

    private void pickDate() {
        // The picker opens on the current date when none is set yet.
        Calendar shown = date != null ? date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            date = Calendar.getInstance();
            // clear() zeroes every field before the day is set, so the stored date is midnight of
            // the picked day. The picker's month is zero-based, as Calendar expects.
            date.clear();
            date.set(year, month, day);
            binding.tvError.setVisibility(View.GONE);
            showValues();
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // A task can only be moved to today or later.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void pickTime(boolean start) {
        Calendar current = start ? startTime : endTime;
        Calendar shown = current != null ? current : Calendar.getInstance();
        new TimePickerDialog(requireContext(), (view, hour, minute) -> {
            // Only the hour and the minute come from the picker. The day part is today's date, and
            // onDate later replaces it with the chosen date.
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            if (start) startTime = picked;
            else endTime = picked;
            binding.tvError.setVisibility(View.GONE);
            showValues();
        }, shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE), false).show();
    }

    /** The picked time of day on the picked date. */
    private long onDate(Calendar time) {
        // Works on a clone so the stored date keeps its midnight time. Callers must make sure the
        // date is set, as save does first.
        Calendar at = (Calendar) date.clone();
        at.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        at.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        // Seconds and milliseconds are zeroed, so two equal picked times give equal instants.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    private void save() {
        // The checks run in order: date, then both times, then the time order. Only the first
        // failure is shown.
        if (date == null) {
            showError(getString(R.string.please_select_date));
            return;
        }
        if (startTime == null || endTime == null) {
            showError(getString(R.string.required));
            return;
        }
        long start = onDate(startTime);
        long end = onDate(endTime);
        // Both times fall on the same date, so an end that passes midnight is rejected. For
        // example, start 23:00 and end 01:00 give end < start. Equal times are also rejected.
        if (end <= start) {
            showError(getString(R.string.end_time_after_start_time));
            return;
        }
        if (listener != null) {
            listener.onReschedule(DateFormats.DATE_FORMAT.format(date.getTime()), start, end);
        }
        // The dialog closes after a valid save even when no listener is set.
        dismiss();
    }

    private void showError(String message) {
        binding.tvError.setText(message);
        binding.tvError.setVisibility(View.VISIBLE);
    }
}
