/*
 * Builds the on-screen input row for one custom field and keeps its CustomFieldViewModel in step
 * with what the user enters. buildField creates an outlined TextInputLayout around a
 * TextInputEditText, fills in the stored value, and then wires behaviour by dataType. Text and
 * number fields write typed text to state.value through a TextWatcher. Date and option fields put
 * a clickable overlay over the input that opens a DatePickerDialog or a MultiSelectDialog.
 * autoIncr fields ask CustomFieldsViewModel for a value. The box field is assigned only inside
 * buildField, and the date, text, option and hint callbacks all use it, so buildField must run
 * before any of them fires.
 */
package app.form;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.DialogUtils;

import app.sync.CustomFieldsViewModel;

import belrara.viewmodel.CustomFieldViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.CustomFieldOption;

import app.customfield.ui.MultiSelectDialog;

import app.util.DateFormats;
import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds a material-styled TextInputLayout row for a custom field definition,
 * handling each supported data type in one place:
 * <ul>
 *     <li><b>number</b> / <b>varchar</b> / <b>address</b> free-text inputs — writes typed value to {@link CustomFieldViewModel#value}</li>
 *     <li><b>date</b> — date picker, stores the API formatted string and shows the display formatted one</li>
 *     <li><b>dropDown</b> / <b>checkbox</b> / <b>status</b> — multi-select {@link dialog.MultiSelectDialog}</li>
 *     <li><b>autoIncr</b> — fetched remotely through getAutoIncrement usecase if connected</li>
 * </ul>
 * Option selections are stored into {@link CustomFieldViewModel#selectedOptionIds} (IDs).
 */
public class CustomFieldViewBuilder {

    /**
     * Activity used to create every view and dialog and to resolve colors and strings.
     */
    private final Activity context;
    /**
     * Field model that this builder both reads and writes: value holds the text or the API-format
     * date, selectedOptionIds holds the chosen option IDs, and invalid marks a required-field
     * error.
     */
    private final CustomFieldViewModel state;
    /**
     * Used only for autoIncr fields, to request the next value.
     */
    CustomFieldsViewModel freeText;
    /**
     * Assigned in buildField; the listeners read this field, not a captured local, so calling
     * buildField again makes older listeners style the newest box.
     */
    private TextInputLayout box;
    public CustomFieldViewBuilder(Activity context, CustomFieldViewModel item, ImageView downArrow, CustomFieldsViewModel freeText) {
        this.state = item;
        this.context = context;
        this.freeText = freeText;
    }

    /**
     * Parses an API-format string and renders it as day-month-year with zero padding; Calendar
     * months are zero-based, so a MONTH of 2 with day 5 prints as "05-03-…". If parsing throws or
     * returns null, the catch returns the display-format text of the current time, not the stored
     * value.
     */
    private String formatDate(String input) {
        Calendar c = Calendar.getInstance();
        try {
            Date parsed = DateFormats.apiFormat.parse(input);
            c.setTime(Objects.requireNonNull(parsed));
            return String.format(
                    Locale.ENGLISH,
                    "%02d-%02d-%04d",
                    c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.YEAR)
            );
        } catch (Exception e) {
            return DateFormats.displayFormat.format(c.getTime());
        }
    }

    /**
     * Walks state.options in their own order, not in the order of ids. For "checkbox" it collects
     * every matching label, so options 1:"A", 2:"B", 3:"C" with ids [3,1] give "A, C". For
     * "dropDown" or "status" it returns the first match right away.
     */
    private String resolveOptionText(List<Integer> ids, String type) {
        List<String> temp = new ArrayList<>();
        for (CustomFieldOption option : state.options) {
            if (ids.contains(option.optionID)) {
                switch (type) {
                    case "checkbox":
                        temp.add(option.optionValue);
                        break;
                    case "status":
                    case "dropDown":
                        return option.optionValue;
                }
            }
        }
        // Returns null when nothing matched or the type is not handled; callers show empty text in
        // that case.
        return temp.size() > 0 ? TextUtils.join(", ", temp) : null;
    }

    /**
     * Builds a Calendar from the picked year, month and day, keeping the current time of day. It
     * then stores the API-format string in state.value, shows the display format, and clears any
     * error styling.
     */
    private void onDatePicked(Calendar cal, TextInputEditText field, android.widget.DatePicker vw, int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, day);
        // Copies into the shared cal instead of replacing it, so the click listener that captured
        // cal reopens the picker on the date just chosen.
        cal.setTimeInMillis(date.getTimeInMillis());
        state.value = DateFormats.apiFormat.format(cal.getTime());
        field.setText(DateFormats.displayFormat.format(cal.getTime()));
        box.setError(null);
        box.setBoxStrokeColor(ContextCompat.getColor(context, R.color.disabledGray));
        updateHintColor();
    }

    /**
     * Opens the picker on cal's date; DatePickerDialog uses the same zero-based month as Calendar,
     * so no adjustment is needed in either direction.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar cal, View button) {
        new DatePickerDialog(
                context,
                listener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    private static void enableView(TextView view) {
        view.setEnabled(true);
    }

    /**
     * Disables the overlay for one second so a quick double tap cannot open two dialogs; the
     * Handler re-enables it on the current thread's Looper.
     */
    private void showOptionPicker(TextView button, TextInputEditText field, List dialogItems, FragmentManager fm, View view) {
        button.setEnabled(false);
        try {
            final Handler handler = new Handler();
            handler.postDelayed(() -> enableView(button), 1000);
        } catch (Exception en) {
            //NOP
        }

        // The dialog receives the field model, and its result goes to OptionSelectionHandler,
        // which writes the chosen IDs back into state.
        MultiSelectDialog dialog = new MultiSelectDialog(state, new OptionSelectionHandler(field, dialogItems));

        dialog.show(fm, dialog.getTag());
    }

    // called after IO task operation
    private void onAutoIncrementResult(TextInputEditText field, Task task) {
        if (task.isSuccessful()) {
            state.value = (String) task.getResult();
            field.setText(state.value);
        } else {
            DialogUtils.showErrorDialog(context, task.getException(), context.getString(R.string.error));
        }
    }

    /**
     * Uses the plain hint color only when value is null or empty and no option IDs are selected;
     * any text or selection switches it to the dark text color.
     */
    private void updateHintColor() {
        if ((state.value == null || state.value.equals("")) && (state.selectedOptionIds == null || state.selectedOptionIds.size() <= 0)) {
            box.setDefaultHintTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.hint)));
        } else {
            box.setDefaultHintTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_text)));
        }
    }

    /**
     * Each change stores the trimmed text, so "  ab " is kept as "ab". The first edit after a
     * validation failure resets invalid and removes the error styling.
     */
    private void watchText(EditText field) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                state.value = s.toString().trim();
                updateHintColor();
                if (state.invalid) {
                    state.invalid = false;
                    box.setBoxStrokeColor(ContextCompat.getColor(context, R.color.disabledGray));
                    box.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing unless invalid is already set. It strips "*" from the name, so "Phone*" becomes
     * "Phone", and stores the same message in errorMessage that it shows on the input.
     */
    private void showRequiredError(TextInputLayout input) {
        if (state.invalid) {
            String cleaned = AppUtils.removeSubstring("*", state.name);
            input.setError(cleaned + context.getString(R.string.is_required));
            state.errorMessage = cleaned + context.getString(R.string.is_required);
        }
    }

    /**
     * Steps run in this order: create the input and box, set the hint color, attach the views, put
     * in the initial text, show any required error, wire per-type behaviour, and finally lock
     * read-only fields.
     */
    public FrameLayout buildField(final FragmentManager fm) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        final TextInputEditText valueInput = new TextInputEditText(context);
        valueInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        valueInput.setMinimumHeight(56);
        valueInput.setSingleLine(false);
        valueInput.setTextColor(context.getResources().getColor(R.color.dark_text));
        valueInput.setHintTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.hint)));
        // getDimension returns pixels and setTextSize(float) expects sp, so dividing by
        // scaledDensity converts back; for example 32 px at a scaledDensity of 2 gives 16.
        valueInput.setTextSize(context.getResources().getDimension(R.dimen.default_text) / context.getResources().getDisplayMetrics().scaledDensity);
        valueInput.setBackground(null);
        valueInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        valueInput.setHint(state.name);
        // Padding values are raw pixels, not dp.
        valueInput.setPadding(22, 22, 22, 22);

        box = new TextInputLayout(
                this.context, null, R.style.MyDenseOutlined);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        box.setLayoutParams(params);
        box.setHintTextAppearance(R.style.CustomTextSizeHint);
        box.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        box.setBoxCornerRadii(12.0F, 12.0F, 12.0F, 12.0F);
        box.setBoxBackgroundColor(ContextCompat.getColor(context, R.color.white));
        box.setBoxStrokeColor(ContextCompat.getColor(context, R.color.disabledGray));
        box.setBoxStrokeWidth(2);
        box.setBoxStrokeWidthFocused(2);
        box.setErrorTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.brightRed)));

        // This null-only check is overridden right away by updateHintColor. For example, a value
        // of "" with no selection first gets the dark color here, then the hint color there.
        if (!(state.value == null)) {
            box.setDefaultHintTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_text)));
        } else {
            box.setDefaultHintTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.hint)));
        }
        updateHintColor();

        box.addView(valueInput);
        layout.addView(box);

        // Masked fields always show the placeholder, whatever the value; unmasked dates are shown
        // through formatDate rather than in their stored API form.
        if (state.value != null && !state.value.equals("")) {
            if (state.dataType.equals("date")) {
                if (state.isMasked()) {
                    valueInput.setText(R.string.masked_placeholder);
                } else {
                    valueInput.setText(formatDate(state.value));
                }
            } else {
                if (state.isMasked()) {
                    valueInput.setText(R.string.masked_placeholder);
                } else {
                    valueInput.setText(state.value);
                }
            }
        } else if (state.isMasked()) {
            valueInput.setText(R.string.masked_placeholder);
        }

        // Shows an error only if invalid was set before this build; option fields with a saved
        // selection clear it again further down.
        showRequiredError(box);


        // A dataType not listed here falls to default and gets a plain input with no watcher, so
        // typing there never reaches state.value.
        switch (state.dataType) {
            // address fields are handled like varchar
            case "address":
            case "varchar":

                valueInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // Read-only text fields get no watcher, so state.value stays at its loaded value.
                if (state.writable) {
                    watchText(valueInput);
                }
                break;
            case "number":
                // Allows decimal input; no signed-number flag is set.
                valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                if (state.writable) {
                    watchText(valueInput);
                }

                break;
            case "status":
            case "dropDown":
            case "date":
            case "checkbox": {
                // An empty TextView added after the box is drawn on top of it, so taps open a
                // picker instead of placing a cursor in the input.
                TextView overlay = new TextView(context);
                overlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                layout.addView(overlay); // lies over the input and takes its clicks
                valueInput.setCursorVisible(false);

                // cal starts at the current time and moves to the stored date only if that date
                // parses; a ParseException leaves it at now.
                if (state.dataType.equals("date")) {
                    final Calendar cal = Calendar.getInstance();

                    try {
                        if (state.value != null && !state.value.isEmpty()) {
                            Date parsed = DateFormats.apiFormat.parse(state.value);
                            cal.setTime(Objects.requireNonNull(parsed));
                        }
                    } catch (ParseException pe) {
                        //Ignore date parsing errors
                    }

                    // The listener and the click handler share cal, which lets each picked date
                    // become the picker's next starting point.
                    DatePickerDialog.OnDateSetListener listener = (vw, year, month, day) -> onDatePicked(cal, valueInput, vw, year, month, day);
                    if (state.writable) {
                        overlay.setOnClickListener(v -> showDatePicker(listener, cal, v));
                    }
                } else if (state.dataType.equals("dropDown") || state.dataType.equals("checkbox") || state.dataType.equals("status")) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                            context, R.style.MyMaterialAlertDialog);


                    // With null options no click handler is set, so the field cannot be changed.
                    if (state.options != null) {
                        final List<String> dialogItems = new ArrayList<>();

                        // A missing or empty selection is replaced by a new empty list, so later
                        // code can always read or replace selectedOptionIds without a null check.
                        if (state.selectedOptionIds == null || state.selectedOptionIds.size() < 1) {
                            state.selectedOptionIds = new ArrayList<>();
                        } else {
                            // A single-choice type shows the first selected option found, or empty
                            // text if no selected ID matches any option.
                            if (state.dataType.equals("dropDown") || state.dataType.equals("status")) {
                                String singleOption = resolveOptionText(state.selectedOptionIds, state.dataType);
                                if (singleOption != null) {
                                    if (state.isMasked()) {
                                        valueInput.setText(R.string.masked_placeholder);
                                    } else {
                                        valueInput.setText(singleOption);
                                    }
                                } else {
                                    if (state.isMasked()) {
                                        valueInput.setText(R.string.masked_placeholder);
                                    } else {
                                        valueInput.setText("");
                                    }
                                }
                            } else if (state.dataType.equals("checkbox")) {
                                String multipleOptions = resolveOptionText(state.selectedOptionIds, "checkbox");
                                if (multipleOptions != null) {
                                    if (state.isMasked()) {
                                        valueInput.setText(R.string.masked_placeholder);
                                    } else {
                                        valueInput.setText(multipleOptions);
                                    }
                                } else {
                                    if (state.isMasked()) {
                                        valueInput.setText(R.string.masked_placeholder);
                                    } else {
                                        valueInput.setText("");
                                    }
                                }
                                // Only checkbox fields prefill dialogItems, by splitting the shown
                                // labels on ", ".
                                Collections.addAll(dialogItems, multipleOptions != null ? (multipleOptions.split(", ")) : new String[0]);
                            }
                            // A saved selection clears the error that showRequiredError may have
                            // shown a few steps earlier.
                            box.setError(null);
                            box.setBoxStrokeColor(ContextCompat.getColor(context, R.color.disabledGray));
                        }

                        if (state.writable) {
                            // The overlay passes itself as the button, so it is the view that gets
                            // disabled for the one-second guard.
                            overlay.setOnClickListener(v -> showOptionPicker(overlay, valueInput, dialogItems, fm, v));
                        }
                    }
                }
                break;
            }
            case "autoIncr":
                // An empty autoIncr value is replaced by the default placeholder string, which is
                // also the trigger for fetching a real value below.
                if (state.value == null || state.value.isEmpty()) {
                    state.value = context.getString(R.string.auto_increment_default_value);
                    valueInput.setText(state.value);
                }

                // Fetches only while the value still equals the placeholder and a network is
                // connected. Offline the placeholder stays, and an already stored number is never
                // fetched again.
                if (state.value.equals(context.getString(R.string.auto_increment_default_value)) && AppUtils.isNetworkConnected(context)) {
                    freeText.getAutoIncrement(
                            state.entityArgs,
                            "",
                            ""
                    ).addOnCompleteListener(t -> onAutoIncrementResult(valueInput, t));
                }
                break;

            default:
                break;
        }
        // TYPE_NULL stops the keyboard, and disabling the box greys out the row; date and option
        // overlays got no click handler for read-only fields, so every type ends up inert.
        if (!state.writable) {
            valueInput.setClickable(false);
            valueInput.setCursorVisible(false);
            valueInput.setInputType(InputType.TYPE_NULL);
            valueInput.setSingleLine(false);
            box.setEnabled(false);
            box.setClickable(false);
        }
        // Returns the outer FrameLayout, which holds the box and, for picker types, the overlay on
        // top of it.
        return layout;
    }


    // Receives the options chosen in the multi-select dialog
    public class OptionSelectionHandler implements MultiSelectDialog.OptionPickerCallback {
        /**
         * Starts as the dialogItems list prefilled in buildField; each non-empty result replaces
         * it with a new list.
         */
        TextInputEditText inputView;
        List<String> selectedValues;
        public OptionSelectionHandler (TextInputEditText inputView, List<String> selectedValues) {
            this.inputView = inputView;
            this.selectedValues = selectedValues;
        }

        /**
         * Always clears the shown text first. An empty result resets the IDs but leaves any error
         * in place. A non-empty result builds labels and IDs in the dialog's order, so
         * (4,"Red"),(7,"Blue") shows "Red, Blue" and stores [4,7].
         */
        @Override
        public void onResult(List<CustomFieldOption> selected) {
            inputView.setText("");
            if (selected.isEmpty()) {
                state.selectedOptionIds = new ArrayList<>();
            } else {
                List<Integer> selectedIds = new ArrayList<>();
                // Uses a new list, so the list passed to the constructor is left unchanged.
                selectedValues = new ArrayList<>();

                for (CustomFieldOption o : selected) {
                    selectedValues.add(o.optionValue);
                    selectedIds.add(o.optionID);
                }

                inputView.setText(TextUtils.join(", ", selectedValues));
                state.selectedOptionIds = selectedIds;
                box.setError(null);
                box.setBoxStrokeColor(ContextCompat.getColor(context, R.color.disabledGray));
            }
        }
    }
}
