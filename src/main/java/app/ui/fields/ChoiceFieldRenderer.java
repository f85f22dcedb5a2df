/*
 * Builds the input widget for one form question and writes the answer straight into its
 * CompletedFormQuestion. Choice types show the chosen options over a transparent trigger. The
 * trigger opens ItemPickerFragment with a ChoiceSelectionHandler tied to that widget, and the
 * handler stores the options and notifies the form's callbacks. Other types become an editable
 * text field whose content is copied, trimmed, into questionValue on every change. Any error shown
 * on the question label is cleared once the answer changes.
 */
package app.ui.fields;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.binding.DynamicFormItemBinding;
import app.binding.MyDynamicEditTextSmallBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import forms.DynamicFormQuestion;
import forms.FormOptionValueEntity;
import ui.picker.ItemPickerFragment;

/**
 * Draws a text question ("varchar", "int", "address") as an input that writes the answer's
 * questionValue, and a choice question ("dd", "mChoice", "cb") as a field that opens the option
 * picker and writes the answer's options.
 */
public class ChoiceFieldRenderer {
    private final Activity activity;
    private final DynamicFormQuestion field;
    private final CompletedFormQuestion completedField;
    private final DynamicFormItemBinding binding;
    private final boolean readOnly;
    private final FillDynamicFormActivity.FormFieldCallbacks fieldCallback;
    private final FragmentManager fragmentManager;

    public ChoiceFieldRenderer(Activity activity, DynamicFormQuestion field, CompletedFormQuestion completedField,
                               DynamicFormItemBinding binding, boolean readOnly,
                               FillDynamicFormActivity.FormFieldCallbacks fieldCallback, FragmentManager fragmentManager) {
        this.activity = activity;
        this.field = field;
        this.completedField = completedField;
        this.binding = binding;
        this.readOnly = readOnly;
        this.fieldCallback = fieldCallback;
        this.fragmentManager = fragmentManager;
    }

    private boolean isChoice() {
        // Exactly these three codes take the picker path. Every other type falls through to the
        // text input.
        return field.questionType.equals("dd") || field.questionType.equals("mChoice") || field.questionType.equals("cb");
    }

    public ConstraintLayout createView() {
        MyDynamicEditTextSmallBinding itemBinding = MyDynamicEditTextSmallBinding.inflate(activity.getLayoutInflater());
        // The click-catching overlay starts hidden and becomes visible only for an editable choice
        // question, so read-only choices cannot open the picker.
        itemBinding.invisibleView.setVisibility(View.GONE);
        if (isChoice()) {
            // The current options are shown first, for read-only and editable fields alike.
            setSelectedText(completedField.options, itemBinding);
            if (!readOnly) {
                itemBinding.invisibleView.setVisibility(View.VISIBLE);
                itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down_filled, 0);
                itemBinding.invisibleView.setOnClickListener(view -> openPicker(itemBinding, view));
            }
            return itemBinding.getRoot();
        }
        if (field.questionType.equals("int")) {
            // Numeric keyboard that also allows a decimal point and a sign.
            itemBinding.materialEt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (field.questionType.equals("address")) {
            itemBinding.materialEt.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        }
        // A null value leaves the field empty rather than showing the text "null".
        if (completedField.questionValue != null) {
            itemBinding.materialEt.getEditText().setText(completedField.questionValue);
        }
        // A read-only text field is disabled but still shows the saved value.
        itemBinding.materialEt.setEnabled(!readOnly);
        itemBinding.materialEt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the answer always matches the visible text with
                // surrounding spaces removed. Clearing the field stores an empty string, not null.
                completedField.questionValue = s.toString().trim();
                binding.questionText.setError(null);
            }
        });
        return itemBinding.getRoot();
    }

    private void openPicker(MyDynamicEditTextSmallBinding itemBinding, View view) {
        // The handler holds this widget's binding, so a pick updates the field that was tapped.
        ItemPickerFragment picker = new ItemPickerFragment(field, completedField, new ChoiceSelectionHandler(itemBinding));
        picker.show(fragmentManager, "itemPicker");
    }

    /**
     * Shows the chosen option values joined by ", ", or a grey "Select" when nothing is chosen.
     */
    private void setSelectedText(List<CompletedFormOption> options, MyDynamicEditTextSmallBinding itemBinding) {
        // A null or empty list shows the grey "Select" prompt and leaves any existing error on the
        // question untouched.
        if (options == null || options.isEmpty()) {
            itemBinding.materialEt.getEditText().setText("Select");
            itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.grey40)));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (CompletedFormOption option : options) {
            // The separator goes before every value except the first. For example, options A and B
            // show as "A, B".
            if (text.length() > 0) text.append(", ");
            text.append(option.optionValue);
        }
        // The color is reset to black because an earlier empty state may have turned the text
        // grey.
        itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.black)));
        itemBinding.materialEt.getEditText().setText(text.toString());
        binding.questionText.setError(null);
    }

    /**
     * Receives the picker's choice, stores it as the answer's options (and, for a single choice,
     * as its value) and tells the form so it can follow the option's next section.
     */
    public class ChoiceSelectionHandler {
        private final MyDynamicEditTextSmallBinding itemBinding;

        ChoiceSelectionHandler(MyDynamicEditTextSmallBinding itemBinding) {
            this.itemBinding = itemBinding;
        }

        public void onOptionsSelected(List<FormOptionValueEntity> selected) {
            // New answer objects are built from the picked entities, each tagged with this
            // question's id and the completed form's id.
            List<CompletedFormOption> options = new ArrayList<>();
            for (FormOptionValueEntity item : selected) {
                CompletedFormOption option = new CompletedFormOption();
                option.optionValue = item.optionValue;
                option.questionId = field.questionID;
                option.completedFormId = completedField.completedFormId;
                options.add(option);
            }
            // The previous options are replaced outright, not merged with the new ones.
            completedField.options = options;
            // The first option becomes the value only for single-choice types. For example, a "dd"
            // pick of "Yes" stores "Yes", while any "cb" pick or an empty pick stores null.
            completedField.questionValue = options.isEmpty() || field.questionType.equals("cb") ? null : options.get(0).optionValue;
            setSelectedText(options, itemBinding);
            // The form receives the raw picked entities after the answer is stored, so it reads
            // the updated answer when it follows the options.
            fieldCallback.onOptionsSelected(field, selected);
        }
    }
}
