/*
 * Puts a month wheel and a year wheel side by side in a Material alert dialog and reports both on
 * OK through a DatePickerDialog listener. setOnDateSetListener and setListener fill the same
 * field. The start month, start year, year window and listener are held in fields and read when
 * the dialog is created.
 */
package dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month (0-based) and a year, starting on the given ones. The years run from
 * {@code yearsBack} years before the current one (10 when null) to the current one. The choice
 * reaches the listener as onDateSet(null, year, month, 1).
 */
public class MonthYearPickerDialogFragment extends DialogFragment {

    private static final int DEFAULT_YEARS_BACK = 10;

    private final int month;
    private final int year;
    /**
     * Boxed so that null selects DEFAULT_YEARS_BACK.
     */
    private final Integer yearsBack;
    private DatePickerDialog.OnDateSetListener listener;

    public MonthYearPickerDialogFragment(int month, int year, Integer yearsBack) {
        this.month = month;
        this.year = year;
        this.yearsBack = yearsBack;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    /** {@link #setListener}. */
    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        setListener(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // The wheel shows the locale's short month names, but its values stay 0 to 11, so the
        // value read back is the 0-based month index.
        monthPicker.setDisplayedValues(new DateFormatSymbols(Locale.getDefault()).getShortMonths());
        // Out-of-range months are clamped: -1 starts on the first month and 12 on the last.
        monthPicker.setValue(Math.max(0, Math.min(11, month)));

        NumberPicker yearPicker = new NumberPicker(requireContext());
        int back = yearsBack == null ? DEFAULT_YEARS_BACK : yearsBack;
        // A start year below the window widens it. With yearsBack 3, a start year of Y - 5 and a
        // current year of Y, the wheel runs from Y - 5 to Y.
        yearPicker.setMinValue(Math.min(year, currentYear - back));
        yearPicker.setMaxValue(Math.max(year, currentYear));
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The month wheel comes first, then the year. Neither view is given layout params, so each
        // gets the layout's default size.
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        return new MaterialAlertDialogBuilder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // The day is always 1 and the DatePicker argument is null, so a listener
                        // that reads the view gets null.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
