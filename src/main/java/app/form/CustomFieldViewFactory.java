/*
 * Builds the on-screen input for one custom form field from a CustomFieldItem, and writes the
 * user's edits straight back into that same item. createView wraps an outlined TextInputLayout and
 * text field in a FrameLayout, then picks behaviour from model.dataType. Number, address and
 * varchar fields get typed text. An autoIncr field fetches its value from the server. Date,
 * dropDown and checkbox fields get a tap overlay that opens a date picker or a MultiSelectDialog.
 * The inputLayout field is only assigned inside createView, so the helpers and listeners that
 * touch it depend on createView having run first, and each text change ends in bridge.updateUI.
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

import app.sync.CustomFieldsViewModel;

import belrara.viewmodel.CustomFieldItem;

import common.DialogUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import picker.MultiSelectDialog;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;

import app.util.AppUtils;
import app.util.DateFormats;

public class CustomFieldViewFactory {
    private final Activity activity;
    private final CustomFieldItem model;
    /**
     * Assigned by each createView call and read later by the watchers, the pickers and the option
     * listener. Calling createView again on the same factory makes listeners from the earlier view
     * update the newer layout.
     */
    private TextInputLayout inputLayout;
    CustomFieldsViewModel api;

    CustomFieldsBridgeClass bridge;

    /**
     * The item is held by reference and mutated directly by watchers and dialogs, so the caller
     * sees edits in the same CustomFieldItem without a separate read-back.
     */
    public CustomFieldViewFactory(Activity context, CustomFieldItem item, ImageView imageView, CustomFieldsBridgeClass customFieldsBridgeClass, CustomFieldsViewModel api) {
        this.model = item;
        this.activity = context;
        this.bridge = customFieldsBridgeClass;
        this.api = api;
    }
    /**
     * Receives the MultiSelectDialog result for dropDown and checkbox fields, writing chosen ids
     * to model.selectedOptionIds and their labels to the text field.
     */
    public class OptionSelectionListener implements MultiSelectDialog.OptionPickerCallback {
        TextInputEditText text;
        List<String> values;

        public OptionSelectionListener(TextInputEditText text, List<String> values) {
            this.text = text;
            this.values = values;
        }

        @Override
        public void onOptionsSelected(List<CustomFieldOption> selectedOptions) {
            text.setText("");
            // An empty selection only resets the ids to an empty list; the error reset and the
            // bridge.updateUI call happen just for a non-empty selection.
            if (selectedOptions.isEmpty()) {
                model.selectedOptionIds = new ArrayList<>();
            } else {
                List<Integer> ids = new ArrayList<>();
                values = new ArrayList<>();
                for (CustomFieldOption option : selectedOptions) {
                    values.add(option.optionValue);
                    ids.add(option.optionID);
                }
                // Labels are joined in the order the dialog returned them, e.g. options "Red" then
                // "Blue" show as "Red, Blue".
                text.setText(TextUtils.join(", ", values));
                model.selectedOptionIds = ids;
                inputLayout.setError(null);
                inputLayout.setBoxStrokeColor(ContextCompat.getColor(activity, R.color.disabledGray));
                bridge.updateUI();
            }
        }

    }
    /**
     * Turns a stored VALUE_FORMAT date into zero-padded day-month-year, adding 1 because
     * Calendar.MONTH is zero-based; day 5 with Calendar.MONTH 2 prints as 05-03 followed by the
     * four-digit year. Any failure, including null or unparseable input, is caught and formats
     * calendar2, which still holds the current time, so the field then shows today's date.
     */
    private String formatDate(String date) {
        Calendar calendar2 = Calendar.getInstance();
        try {
            calendar2.setTime(Objects.requireNonNull(DateFormats.VALUE_FORMAT.parse(date)));
            return String.format(Locale.ENGLISH, "%02d-%02d-%04d",
                    calendar2.get(Calendar.DAY_OF_MONTH),
                    calendar2.get(Calendar.MONTH) + 1,
                    calendar2.get(Calendar.YEAR));
        } catch (Exception e) {
            return DateFormats.DISPLAY_FORMAT.format(calendar2.getTime());
        }
    }

    /**
     * Walks model.options in option order, not selection order. For "checkbox" it joins every
     * matching label; for "dropDown" it returns the first option whose id is selected. With ids
     * [3, 1] and options 1:A, 2:B, 3:C, checkbox gives "A, C" and dropDown gives "A".
     */
    private String getSelectedValue(List<Integer> selectedOptions, String getfieldType) {
        List<String> optionValues = new ArrayList<>();

        for (CustomFieldOption option : model.options) {
            if (selectedOptions.contains(option.optionID)) {
                switch (getfieldType) {
                    case "checkbox":
                        optionValues.add(option.optionValue);
                        break;
                    case "dropDown":
                        return option.optionValue;  // Return first selected item for drop-downs
                }
            }
        }
        // Null rather than an empty string when nothing matched or the type is neither case; the
        // callers in createView map null to "".
        return optionValues.size() > 0 ? TextUtils.join(", ", optionValues) : null;
    }

    private ArrayList<String> getOptionValues() {
        ArrayList<String> optionValues = new ArrayList<>();
        for (CustomFieldOption option : model.options) {
            optionValues.add(option.getOptionValue());
        }
        return optionValues;
    }

    /**
     * The array is sized from optionsArray but indexed by position in model.options; these line up
     * because optionsArray comes from getOptionValues, which walks model.options in the same
     * order. Selected id 2 among options 1, 2, 3 gives {false, true, false}.
     */
    private boolean[] buildCheckedState(List<Integer> selectedOptions, String[] optionsArray) {
        boolean[] checkedItems = new boolean[optionsArray.length];
        for (int i = 0; i < model.options.size(); i++) {
            if (selectedOptions.contains(model.options.get(i).optionID)) {
                checkedItems[i] = true;
            }
        }
        return checkedItems;
    }

    /**
     * Starts from the current moment and replaces only year, month and day, so the time of day is
     * whatever "now" was. The result is copied into the shared calendar so the picker reopens on
     * the chosen date. model.value keeps VALUE_FORMAT while the field shows DISPLAY_FORMAT.
     */
    private void onDateChosen(Calendar calendar, TextInputEditText text, DatePicker datePicker, int year, int month, int day) {
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.set(Calendar.YEAR, year);
        newCalendar.set(Calendar.MONTH, month);
        newCalendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.setTimeInMillis(newCalendar.getTimeInMillis());
        model.value = DateFormats.VALUE_FORMAT.format(calendar.getTime());
        text.setText(DateFormats.DISPLAY_FORMAT.format(calendar.getTime()));
        inputLayout.setError(null);
        inputLayout.setBoxStrokeColor(ContextCompat.getColor(activity, R.color.disabledGray));
        // Date fields have no value watcher, so this call is what keeps the hint colour in step
        // with a newly chosen date.
        updateHintColor();
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener dateListener, Calendar calendar, View ignored) {
        // Opens on the shared calendar's date, which is the stored value or today.
        new DatePickerDialog(activity, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void enableView(TextView textView) {
        textView.setEnabled(true);
    }

    private void showOptionDialog(TextView textView, TextInputEditText text, List<String> values, FragmentManager fm, View ignored) {
        // Disable the trigger briefly so repeated taps don't open several dialogs
        textView.setEnabled(false);
        try {
            // The no-argument Handler binds to the calling thread's Looper; click listeners run on
            // the main thread, which has one, so the overlay is re-enabled 1000 ms later.
            new Handler().postDelayed(() -> enableView(textView), 1000);
        } catch (Exception ignoredException) {
        }
        // A fresh listener per opening, seeded with the current label list.
        MultiSelectDialog dialog = new MultiSelectDialog(model, new OptionSelectionListener(text, values));
        dialog.show(fm, dialog.getTag());
    }

    /**
     * On success with a non-null result, the result is cast to String, stored as model.value and
     * shown. Any other outcome, including success with a null result, shows the error dialog with
     * task.getException().
     */
    private void onAutoIncrementResult(TextInputEditText text, Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            model.value = (String) task.getResult();
            text.setText(model.value);
        } else {
            DialogUtils.showErrorDialog(activity, task.getException(), activity.getString(R.string.error));
        }
    }

    private void updateHintColor() {

        // The hint turns dark when there is either a non-empty value or at least one selected
        // option id. Because the value watcher trims, a field holding only spaces counts as empty.
        if ((model.value != null && !model.value.equals("")) || (model.selectedOptionIds != null && model.selectedOptionIds.size() > 0)) {
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.dark_text)));
        } else {
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.hint)));
        }
    }

    /**
     * Stores the trimmed text as model.value on every change, so "  12 " is saved as "12". The
     * first edit after validation marked the field invalid also clears that flag, its error and
     * its stroke colour. This watcher is only attached for number, address and varchar.
     */
    private void addValueWatcher(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                model.value = s.toString().trim();
                updateHintColor();

                if (model.invalid) {
                    model.invalid = false;
                    inputLayout.setBoxStrokeColor(ContextCompat.getColor(activity,R.color.disabledGray));
                    inputLayout.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Notifies the bridge on every text change, whatever the field type.
     */
    private void addUpdateWatcher(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bridge.updateUI();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Acts only when model.invalid is set. It passes "*" and the field name to
     * AppUtils.removeSubstring, appends the is_required string, and shows the same message on the
     * layout and stores it in model.errorMessage.
     */
    private void showRequiredError(TextInputLayout inputLayout) {
        if (model.invalid) {
            String hint = AppUtils.removeSubstring("*", model.name);
            inputLayout.setError(hint + activity.getString(R.string.is_required));
            model.errorMessage = hint + activity.getString(R.string.is_required);
        }
    }



    /**
     * Must run before any listener or helper that uses inputLayout. It returns a frame the caller
     * adds to its form; fm is only used to show the option dialog.
     */
    public FrameLayout createView(FragmentManager fm) {
        FrameLayout frame = new FrameLayout(activity);

        frame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextInputEditText text = new TextInputEditText(activity);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setMinimumHeight(56);
        text.setSingleLine(false);
        text.setTextColor(activity.getResources().getColor(R.color.dark_text));
        text.setHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.hint)));
        // getDimension returns pixels while setTextSize(float) takes sp, so dividing by
        // scaledDensity converts, e.g. 42 px at scaledDensity 3 becomes 14 sp.
        text.setTextSize((activity.getResources().getDimension(R.dimen.default_text))/activity.getResources().getDisplayMetrics().scaledDensity);
        text.setBackground(null);
        text.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        text.setHint(model.name);
        text.setPadding(0,22,22,22);
        text.setScrollContainer(true);
        
        inputLayout = new TextInputLayout(activity, null, R.style.MyDenseOutlinedSmall);

        FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputLayout.setLayoutParams(inputParams);
        inputLayout.setHintTextAppearance(R.style.CustomTextSizeHint);
        inputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        inputLayout.setBoxCornerRadii(12f,12f, 12f, 12f);
        inputLayout.setBoxBackgroundColor(ContextCompat.getColor(activity,R.color.white));
        inputLayout.setBoxStrokeColor(ContextCompat.getColor(activity, R.color.disabledGray));

        text.setPadding(22,22, 22, 22);
        inputLayout.setHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.button_blue)));
        inputLayout.setBoxStrokeWidthFocused(2);
        inputLayout.setErrorTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.brightRed)));

        inputLayout.setScrollContainer(true);
        if (model.value!=null) {
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.dark_text)));
        } else {
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.hint)));
        }
        updateHintColor();
        inputLayout.addView(text);

        frame.addView(inputLayout);
        // Initial text is set before any watcher is attached, so loading neither rewrites
        // model.value nor calls bridge.updateUI. Dates are shown through formatDate while
        // model.value keeps its stored form.
        if (model.value != null && !model.value.equals("")) {
            if (model.dataType.equals("date")) {
                text.setText(formatDate(model.value));
            } else {
                text.setText(model.value);
            }
        }
        // Runs on every build, so a field already marked invalid shows its error again when the
        // form is redrawn.
        showRequiredError(inputLayout);

        switch (model.dataType) {
            case "number":
                text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                addValueWatcher(text);
                break;
            case "address":
            case "varchar":
                text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                addValueWatcher(text);
                break;
            // An empty value is replaced with the auto_increment_default_value placeholder. A
            // number is requested only while the value still equals that placeholder and the
            // network is connected, so offline the placeholder stays. The lambda passed to e
            // forwards its task to onAutoIncrementResult.
            case "autoIncr":
                String defaultValue = model.value;
                if (defaultValue == null || defaultValue.isEmpty()) {
                    model.value = activity.getString(R.string.auto_increment_default_value);
                    text.setText(model.value);
                }
                if (model.value.equals(activity.getString(R.string.auto_increment_default_value)) && AppUtils.isNetworkConnected(activity)) {
                    api.getAutoIncrement(model.entityArgs, "", "").e(task -> onAutoIncrementResult(text, task));
                }
                break;
            case "date":
            case "dropDown":
            case "checkbox":
                // Overlay that receives taps in place of the text field
                TextView textView = new TextView(activity);
                // The overlay fills the frame and is added after inputLayout, so it sits on top
                // and takes the taps.
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frame.addView(textView);


                text.setCursorVisible(false);
                 if (model.dataType.equals("date")) {
                    // Shared by the date listener and the picker. It starts at today and moves to
                    // the stored date only if parsing succeeds; a ParseException leaves it at
                    // today.
                    Calendar calendar = Calendar.getInstance();
                    try {
                        if(model.value!=null && !model.value.isEmpty()) {
                            calendar.setTime(Objects.requireNonNull(DateFormats.VALUE_FORMAT.parse(model.value)));
                        }
                    } catch (ParseException ignored) {}
                    DatePickerDialog.OnDateSetListener dateListener = (datePicker, year, month, day) -> {
                        onDateChosen(calendar, text, datePicker, year, month, day);
                    };

                    // Read-only date fields get no click listener, so the picker never opens.
                    if (model.writable) {
                        textView.setOnClickListener(v -> showDatePicker(dateListener, calendar, v));
                    }
                } else if (model.dataType.equals("dropDown") || model.dataType.equals("checkbox")) {
                    new MaterialAlertDialogBuilder(activity, R.style.MyMaterialAlertDialog);
                    // With null options no click listener is set, so the dialog cannot be opened
                    // for this field.
                    if(model.options != null) {
                        String[] optionsArray = getOptionValues().toArray(new String[0]);
                        boolean[] checkedItems = new boolean[optionsArray.length];
                        List<String> values = new ArrayList<>();

                        if(model.selectedOptionIds != null && model.selectedOptionIds.size() >= 1) {
                            if (model.dataType.equals("dropDown")) {
                                String selectedValue = getSelectedValue(model.selectedOptionIds, model.dataType);
                                text.setText(selectedValue != null ? selectedValue : "");
                            } else if (model.dataType.equals("checkbox")) {
                                String selectedValue = getSelectedValue(model.selectedOptionIds, model.dataType);
                                text.setText(selectedValue != null ? selectedValue : "");
                                checkedItems = buildCheckedState(model.selectedOptionIds, optionsArray);
                                // Splitting on the join separator gives the labels back as
                                // separate entries, e.g. "A, C" becomes "A" and "C". A dropDown
                                // leaves the list empty.
                                Collections.addAll(values, selectedValue != null ? selectedValue.split(", ") : new String[0]);
                            }
                            inputLayout.setError(null);
                            inputLayout.setBoxStrokeColor(ContextCompat.getColor(activity, R.color.disabledGray));
                        } else {
                            // Ensures selectedOptionIds is a non-null list once a field with
                            // options has been built without a selection.
                            model.selectedOptionIds = new ArrayList<>();
                        }
                        if(model.writable) {
                            textView.setOnClickListener(v -> showOptionDialog(textView, text, values, fm, v));
                        }
                    }
                }
                break;
        }
        // Applied after the switch so TYPE_NULL overrides the input types set above, which leaves
        // read-only fields with no keyboard input.
        if (!model.writable) {
            text.setClickable(false);
            text.setCursorVisible(false);
            text.setInputType(InputType.TYPE_NULL);
            text.setSingleLine(false);
            inputLayout.setEnabled(false);
            inputLayout.setClickable(false);
        }

        // Attached last, so text set during building, including the autoIncr placeholder, does not
        // call bridge.updateUI. Later changes such as the autoIncr result or a picker choice do
        // call it.
        addUpdateWatcher(text);
        return frame;
    }
}
