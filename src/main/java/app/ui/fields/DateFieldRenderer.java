package app.ui.fields;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import app.binding.DynamicFormItemBinding;
import app.binding.MyDynamicEditTextSmallBinding;
import app.util.DateFormats;

import java.text.ParseException;
import java.util.Date;

import fenbevia.co.in.sensephone.R;
import forms.CompletedFormQuestion;

/**
 * Draws a "date" question as a field that opens a date picker; the chosen day is stored in the
 * answer's questionValue as yyyy-MM-dd.
 */
public class DateFieldRenderer {
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final CompletedFormQuestion completedField;
    private final DynamicFormItemBinding binding;

    public DateFieldRenderer(Activity activity, FragmentManager fragmentManager, CompletedFormQuestion completedField,
                             DynamicFormItemBinding binding) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.completedField = completedField;
        this.binding = binding;
    }

    public ConstraintLayout createButtonView() {
        MyDynamicEditTextSmallBinding itemBinding = MyDynamicEditTextSmallBinding.inflate(activity.getLayoutInflater());
        itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_24, 0, 0, 0);
        itemBinding.materialEt.getEditText().setCompoundDrawablePadding(32);
        if (completedField.questionValue != null && !completedField.questionValue.isEmpty()) {
            itemBinding.materialEt.getEditText().setText(completedField.questionValue);
        } else {
            itemBinding.materialEt.getEditText().setText(R.string.select_date);
        }
        itemBinding.invisibleView.setVisibility(View.VISIBLE);
        itemBinding.invisibleView.setOnClickListener(view -> showDatePicker(itemBinding, view));
        return itemBinding.getRoot();
    }

    private void showDatePicker(MyDynamicEditTextSmallBinding itemBinding, View view) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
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
        completedField.questionValue = DateFormats.DATE_FORMAT.format(new Date(selection));
        itemBinding.materialEt.getEditText().setText(completedField.questionValue);
        binding.questionText.setError(null);
    }
}
