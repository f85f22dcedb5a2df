/*
 * Shows the model's date as text and, on tap, opens a date dialog starting at that date or at
 * today. The chosen day is written to the model, and the model's refresh then puts the formatted
 * date back into the text view.
 */
package fenbevia.co.in.sensephone.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** A date chosen in a date picker; the date goes into the model and shows in the given format. */
public class DatePickerController extends LabeledFieldController {
    private final SimpleDateFormat displayFormat;
    private TextView dateView;

    public DatePickerController(Context context, String name, String labelText, boolean required, SimpleDateFormat displayFormat) {
        super(context, name, labelText, required);
        this.displayFormat = displayFormat;
    }

    @Override
    protected View createFieldView() {
        dateView = new TextView(getContext());
        dateView.setOnClickListener(v -> showPicker());
        return dateView;
    }

    private void showPicker() {
        Calendar calendar = Calendar.getInstance();
        Object value = getModel().getValue(getName());
        if (value instanceof Date) {
            calendar.setTime((Date) value);
        }
        // Calendar months are 0-based, as the dialog expects, so the values pass through unchanged
        // in both directions.
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            // Clearing first drops the current time of day, so the stored Date is midnight local
            // time of the chosen day.
            chosen.clear();
            chosen.set(year, month, day);
            getModel().setValue(getName(), chosen.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void refresh() {
        // The model can call refresh before the view exists, so there may be nothing to update
        // yet.
        if (dateView == null) {
            return;
        }
        Object value = getModel().getValue(getName());
        // Any value that is not a Date shows as empty text.
        dateView.setText(value instanceof Date ? displayFormat.format((Date) value) : "");
    }
}
