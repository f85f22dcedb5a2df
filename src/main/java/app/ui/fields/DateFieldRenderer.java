/*
 * Renders date inputs for two different owners through two constructors. The form constructor sets
 * completedField and binding, and its path is createButtonView, then showDatePicker, then
 * onDateSet. The custom-field constructor sets fieldsMetaData, input and taskBinding, and its path
 * is createEditView, then showFieldDatePicker, then onFieldDateSet. Each path uses only the fields
 * its own constructor sets, so calling the other path's method on an instance leaves those fields
 * null. Both paths store the day with DateFormats.DATE_FORMAT, wait for the picker's positive
 * button, and clear the error state once a date is chosen.
 */
package app.ui.fields;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import app.binding.DynamicFormItemBinding;
import app.binding.MyDynamicEditTextSmallBinding;
import app.binding.TaskItemBinding;
import app.util.DateFormats;

import java.text.ParseException;
import java.util.Date;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import forms.CompletedFormQuestion;

/**
 * Draws a "date" question as a field that opens a date picker; the chosen day is stored in the
 * answer's questionValue as yyyy-MM-dd. A custom task's "date" field is drawn the same way, its
 * day stored in the input's fieldValue as yyyy-MM-dd and shown as dd-MM-yyyy.
 */
public class DateFieldRenderer {
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private CompletedFormQuestion completedField;
    private DynamicFormItemBinding binding;
    private CustomEntityFieldsMetaData fieldsMetaData;
    private CustomFieldsInput input;
    private TaskItemBinding taskBinding;

    /**
     * Form path: the answer's questionValue holds the date, and the form label shows the errors.
     */
    public DateFieldRenderer(Activity activity, FragmentManager fragmentManager, CompletedFormQuestion completedField,
                             DynamicFormItemBinding binding) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.completedField = completedField;
        this.binding = binding;
    }

    /**
     * Custom-field path: input.fieldValue holds the date, and the task card shows the error state.
     */
    public DateFieldRenderer(Activity activity, FragmentManager fragmentManager, CustomEntityFieldsMetaData fieldsMetaData,
                             CustomFieldsInput input, TaskItemBinding taskBinding) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fieldsMetaData = fieldsMetaData;
        this.input = input;
        this.taskBinding = taskBinding;
    }

    public ConstraintLayout createButtonView() {
        MyDynamicEditTextSmallBinding itemBinding = MyDynamicEditTextSmallBinding.inflate(activity.getLayoutInflater());
        itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_24, 0, 0, 0);
        itemBinding.materialEt.getEditText().setCompoundDrawablePadding(32);
        // A stored value is shown as it is stored. A null or empty value shows the select-date
        // prompt instead.
        if (completedField.questionValue != null && !completedField.questionValue.isEmpty()) {
            itemBinding.materialEt.getEditText().setText(completedField.questionValue);
        } else {
            itemBinding.materialEt.getEditText().setText(R.string.select_date);
        }
        itemBinding.invisibleView.setVisibility(View.VISIBLE);
        // The overlay takes the taps, so the text field itself is not edited by typing.
        itemBinding.invisibleView.setOnClickListener(view -> showDatePicker(itemBinding, view));
        return itemBinding.getRoot();
    }

    private void showDatePicker(MyDynamicEditTextSmallBinding itemBinding, View view) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        // An unparseable stored value is ignored, and the picker opens on its own default day.
        if (completedField.questionValue != null) {
            try {
                Date date = DateFormats.DATE_FORMAT.parse(completedField.questionValue);
                builder.setSelection(date.getTime());
            } catch (ParseException ignored) {
            }
        }
        MaterialDatePicker<Long> picker = builder.build();
        picker.addOnPositiveButtonClickListener(selection -> onDateSet(itemBinding, selection));
        picker.show(fragmentManager, "datePicker");
    }

    private void onDateSet(MyDynamicEditTextSmallBinding itemBinding, Long selection) {
        // The picker's selection is epoch milliseconds. Formatting it keeps only the day in
        // DATE_FORMAT's pattern.
        completedField.questionValue = DateFormats.DATE_FORMAT.format(new Date(selection));
        itemBinding.materialEt.getEditText().setText(completedField.questionValue);
        binding.questionText.setError(null);
    }

    /** The custom task field: the saved day, or a prompt, over a trigger that opens the picker. */
    public ConstraintLayout createEditView() {
        MyDynamicEditTextSmallBinding itemBinding = MyDynamicEditTextSmallBinding.inflate(activity.getLayoutInflater());
        itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_24, 0, 0, 0);
        itemBinding.materialEt.getEditText().setCompoundDrawablePadding(32);
        // The prompt is set first and replaced only if the stored value parses, so bad data shows
        // the prompt.
        itemBinding.materialEt.getEditText().setText(R.string.select_date);
        if (input.fieldValue != null && !input.fieldValue.isEmpty()) {
            try {
                Date date = DateFormats.DATE_FORMAT.parse(input.fieldValue);
                itemBinding.materialEt.getEditText().setText(DateFormats.displayFormat.format(date));
            } catch (ParseException ignored) {
            }
        }
        itemBinding.invisibleView.setVisibility(View.VISIBLE);
        itemBinding.invisibleView.setOnClickListener(view -> showFieldDatePicker(itemBinding, view));
        return itemBinding.getRoot();
    }

    private void showFieldDatePicker(MyDynamicEditTextSmallBinding itemBinding, View view) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        // The picker's title is the field's name from the metadata.
        builder.setTitleText(fieldsMetaData.fieldName);
        if (input.fieldValue != null && !input.fieldValue.isEmpty()) {
            try {
                builder.setSelection(DateFormats.DATE_FORMAT.parse(input.fieldValue).getTime());
            } catch (ParseException ignored) {
            }
        }
        MaterialDatePicker<Long> picker = builder.build();
        picker.addOnPositiveButtonClickListener(selection -> onFieldDateSet(itemBinding, selection));
        picker.show(fragmentManager, "datePicker");
    }

    private void onFieldDateSet(MyDynamicEditTextSmallBinding itemBinding, Long selection) {
        Date date = new Date(selection);
        // Stored in the storage format, while the field shows the display format. The two differ
        // in pattern.
        input.fieldValue = DateFormats.DATE_FORMAT.format(date);
        itemBinding.materialEt.getEditText().setText(DateFormats.displayFormat.format(date));
        taskBinding.questionText.setError(null);
        // Sets the card outline to a grey 1-pixel stroke, which replaces an error outline once a
        // date is chosen.
        taskBinding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey_400));
        taskBinding.cardView.setStrokeWidth(1);
    }
}
