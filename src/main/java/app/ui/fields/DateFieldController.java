/*
 * Builds a tappable row that captures a time of day for one field through a Material time picker.
 * A single Calendar per controller holds the current value. createView restores it from a saved
 * epoch-millisecond string, the picker opens at its hour and minute, and a confirmed pick updates
 * it and writes its millis back into input.fieldValue. The overlay is unclickable while the picker
 * is up and becomes clickable again on confirm, cancel or dismiss.
 */
package app.ui.fields;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;

import common.DialogUtils;

import app.binding.MyDynamicEditTextSmallBinding;
import app.binding.TaskItemBinding;

import java.util.Calendar;
import java.util.Date;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

import app.util.AppUtils;
import app.util.DateFormats;

public class DateFieldController {
    CustomEntityFieldsMetaData fieldsMetaData;
    CustomFieldsInput input;
    TaskItemBinding binding;
    private final Activity activity;
    Calendar calendar;

    public DateFieldController(Activity activity, CustomEntityFieldsMetaData fieldsMetaData, CustomFieldsInput input, TaskItemBinding binding) {
        this.activity = activity;
        this.fieldsMetaData = fieldsMetaData;
        this.binding = binding;
        this.input = input;
        calendar = Calendar.getInstance();
    }


    private void setClickListener(MyDynamicEditTextSmallBinding itemBinding, FragmentManager getChildFragmentManager) {
        itemBinding.invisibleView.setOnClickListener((view) -> this.showTimePicker(itemBinding, getChildFragmentManager, view));
    }

    /**
     * Only hour and minute are replaced; the date, seconds and milliseconds stay as the calendar
     * held them. For example, a calendar at 09:15:42 and a pick of 14:30 store the millis of
     * 14:30:42 on that same day.
     */
    private void onTimeSet(MaterialTimePicker timePicker, MyDynamicEditTextSmallBinding itemBinding, View v) {
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
        calendar.set(Calendar.MINUTE, timePicker.getMinute());

        input.fieldValue = String.valueOf(calendar.getTimeInMillis());

        itemBinding.materialEt.getEditText().setText(DateFormats.timeFormat.format(calendar.getTime()));
        itemBinding.invisibleView.setClickable(true);
        binding.questionText.setError(null);
        binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey_400));
        binding.cardView.setStrokeWidth(1);
    }

    /**
     * Cancel and dismiss both restore the overlay, and dismiss also follows a confirmed pick, so
     * each way of closing the picker re-enables taps.
     */
    private static void onTimePickerCancel(MyDynamicEditTextSmallBinding itemBinding, MaterialTimePicker timePicker, DialogInterface dialog) {
        itemBinding.invisibleView.setClickable(true);
        timePicker.dismiss();
    }

    private static void onTimePickerDismiss(MyDynamicEditTextSmallBinding itemBinding, MaterialTimePicker timePicker, DialogInterface dialog) {
        itemBinding.invisibleView.setClickable(true);
        timePicker.dismiss();
    }

    private void showTimePicker(MyDynamicEditTextSmallBinding itemBinding, FragmentManager getChildFragmentManager, View view) {
        // Taps are blocked before the picker is built so that a second tap cannot open another
        // picker. The keyboard is hidden so that it does not cover the dialog.
        itemBinding.invisibleView.setClickable(false);
        AppUtils.hideKeyboard(activity);
        // The picker opens at the calendar's hour and minute: the saved time, or the time the
        // controller was created if nothing is saved.
        MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                .setTimeFormat(0)
                .setTitleText(fieldsMetaData.fieldName)
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendar.get(Calendar.MINUTE))
                .build();
        timePicker.show(getChildFragmentManager, "timePicker");
        timePicker.addOnPositiveButtonClickListener((v) -> this.onTimeSet(timePicker, itemBinding, v));
        timePicker.addOnCancelListener((dialog) -> onTimePickerCancel(itemBinding, timePicker, dialog));
        timePicker.addOnDismissListener((dialog) -> onTimePickerDismiss(itemBinding, timePicker, dialog));

    }

    public ConstraintLayout createView(FragmentManager supportFragmentManager) {
        MyDynamicEditTextSmallBinding itemBinding = MyDynamicEditTextSmallBinding.inflate(activity.getLayoutInflater());
        itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_16, 0, 0, 0);
        itemBinding.materialEt.getEditText().setCompoundDrawablePadding(32);
        itemBinding.materialEt.getEditText().setIncludeFontPadding(false);
        // This placeholder stays when no value is saved or when the saved value fails to parse.
        itemBinding.materialEt.getEditText().setText(activity.getResources().getString(R.string.select_time));
        itemBinding.invisibleView.setEnabled(true);
        itemBinding.invisibleView.setVisibility(View.VISIBLE);
        this.setClickListener(itemBinding, supportFragmentManager);
        if (input.fieldValue != null && !input.fieldValue.isEmpty()) {
            try {
                // The saved value must be a decimal epoch-millisecond string as written by
                // onTimeSet. Anything else makes parseLong throw, and the message is shown in an
                // error dialog instead of a time.
                calendar.setTime(new Date(Long.parseLong(input.fieldValue)));
                itemBinding.materialEt.getEditText().setText(DateFormats.timeFormat.format(calendar.getTime()));
                binding.questionText.setError(null);
                binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey_400));
            } catch (Exception e) {
                DialogUtils.showError(activity, "Unexpected error -> " + e.getMessage(), null);
            }
        }
        return itemBinding.getRoot();
    }
}
