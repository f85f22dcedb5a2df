/*
 * Shows a single year wheel in a Material alert dialog and reports the chosen year through a
 * DatePickerDialog listener. No DatePicker view is involved: the month is always 0 and the day
 * always 1. The start year and the listener are plain fields, read when the dialog is created and
 * when OK is pressed.
 */
package dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;

/**
 * Picks a calendar year, starting on the given one. The choice reaches the listener as
 * onDateSet(null, year, 0, 1).
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * How many years below the current year the wheel reaches.
     */
    private static final int YEARS_BACK = 10;

    private final int year;
    private DatePickerDialog.OnDateSetListener listener;
    private View anchorView;

    public MonthYearPickerDialog(int year) {
        this.year = year;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    /** The view the picker belongs to; the dialog itself is shown centred. */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker yearPicker = new NumberPicker(requireContext());
        // The range always includes the start year. With the current year Y and a start year of Y
        // - 15, the wheel runs from Y - 15 to Y. A start year of Y + 2 stretches the top of the
        // range to Y + 2.
        yearPicker.setMinValue(Math.min(year, currentYear - YEARS_BACK));
        yearPicker.setMaxValue(Math.max(year, currentYear));
        yearPicker.setValue(year);
        // Without wrapping, scrolling stops at the ends of the range instead of jumping from the
        // newest year to the oldest.
        yearPicker.setWrapSelectorWheel(false);
        return new MaterialAlertDialogBuilder(requireContext())
                .setView(yearPicker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // The wheel's value is read only when OK is pressed; Cancel sends nothing.
                        listener.onDateSet(null, yearPicker.getValue(), 0, 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
