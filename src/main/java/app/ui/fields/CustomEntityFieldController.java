/*
 * Builds and drives the input row for one custom-entity field. Number and text fields become
 * editable text that writes into the shared CustomFieldsInput. Writable checkbox, dropDown and
 * stage fields instead get a tappable overlay that opens a picker, and its
 * OptionsSelectionCallback records the chosen options. Chosen options are shown as a comma-joined
 * label. For dropDown fields they also pick the next section through the task view model and set
 * the bridge's next-button text, while stage fields publish the chosen option to the task. Each
 * change clears the error styling on the enclosing question card.
 */
package app.ui.fields;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.binding.MyDynamicEditTextSmallBinding;
import app.binding.TaskItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.picker.CustomFieldPickerFragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityBridgeClass;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModel;

public class CustomEntityFieldController {
    /**
     * The field metadata, the mutable answer object and the card binding are shared with the
     * picker callback, which reads and writes them after createView has returned.
     */
    CustomEntityFieldsMetaData fieldsMetaData;
    CustomFieldsInput input;
    TaskItemBinding binding;
    CustomEntitySectionsMetaData sectionsMetaData;
    private final Activity activity;
    CustomEntityBridgeClass bridge;
    CustomTaskViewModel task;

    public CustomEntityFieldController(Activity activity, CustomEntityFieldsMetaData fieldsMetaData, CustomFieldsInput input, TaskItemBinding binding,
                                       CustomEntitySectionsMetaData sectionsMetaData, CustomEntityBridgeClass bridge, CustomTaskViewModel taski) {
        this.activity = activity;
        this.fieldsMetaData = fieldsMetaData;
        this.binding = binding;
        this.input = input;
        this.sectionsMetaData = sectionsMetaData;
        this.bridge = bridge;
        this.task = taski;
    }

    // Only refreshes the next button when some option of this field leads to a section
    private void navigateToNextSection(CustomEntityOptionsMetaData items) {
        // The flag is set at the first option with a non-empty nextSection, and the loop breaks on
        // the next pass. The selected item, not that option, then goes to updateNextSection, so a
        // selection with no nextSection of its own falls back to the section's.
        boolean setNextButtonAsFinish = false;
        for (CustomEntityOptionsMetaData option : fieldsMetaData.options) {
            if (!setNextButtonAsFinish) {
                if (option.nextSection != null && !option.nextSection.isEmpty()) {
                    setNextButtonAsFinish = true;
                }
            } else break;
        }
        if (setNextButtonAsFinish) {
            bridge.refreshNextButtonText(updateNextSection(items));
        }
    }

    /**
     * Applies a default when nothing is selected yet. Each option with considerOption 1 is written
     * into the text, the answer and the task, and because the loop never breaks, the last such
     * option wins. The answer's selectedOptions is replaced by a new one-element list keyed to
     * input.id, and the next button is reset to non-finish without consulting nextSection.
     */
    private void applyConsideredOption(MyDynamicEditTextSmallBinding itemBinding) {
        for (CustomEntityOptionsMetaData option : fieldsMetaData.options) {
            if (option.considerOption == 1) {
                Objects.requireNonNull(itemBinding.materialEt.getEditText()).setText(option.optionValue);
                final List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
                CustomFieldsSelectedOptions selection = new CustomFieldsSelectedOptions();
                selection.fieldID = option.fieldID;
                selection.selectedOption = option.optionID;
                selection.id = input.id;
                selectedOptions.add(selection);
                input.selectedOptions = selectedOptions;
                task.optionsMetaData = option;
                itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.black)));
                bridge.refreshNextButtonText(false);
            }
        }
    }

    /**
     * Uses the option's own nextSection when non-empty, otherwise the section's, and returns true
     * only when that value is exactly "TERMINATE". For example, an option nextSection of "" with a
     * section nextSection of "Visit" sets the entity name to "Visit" and returns false. The
     * section's nextSection must be non-null on the fallback path, because equals is called on it.
     */
    private boolean updateNextSection(CustomEntityOptionsMetaData item) {
        boolean setNextButtonAsFinish;
        task.setEntityName(null);
        if (item.nextSection != null && !item.nextSection.isEmpty()) {
            setNextButtonAsFinish = item.nextSection.equals("TERMINATE");
            task.setEntityName(item.nextSection);
        } else {
            setNextButtonAsFinish = sectionsMetaData.nextSection.equals("TERMINATE");
            task.setEntityName(sectionsMetaData.nextSection);
        }
        return setNextButtonAsFinish;
    }


    private static void enableButton(MyDynamicEditTextSmallBinding itemBinding) {
        itemBinding.invisibleView.setEnabled(true);
    }

    /**
     * Disables the overlay for one second so a quick second tap cannot open a second picker. The
     * no-argument Handler binds to the calling thread's Looper, and the catch absorbs the
     * exception thrown when that thread has none.
     */
    private void onButtonClick(MyDynamicEditTextSmallBinding itemBinding, FragmentManager getChildFragmentManager, View view) {
        itemBinding.invisibleView.setEnabled(false);
        try {
            Handler handler = new Handler();
            handler.postDelayed(() -> enableButton(itemBinding), 1000);
        } catch (Exception ignored) {

        }
        // Each open builds a new callback with an empty selection list, bound to this row's views,
        // the shared answer and the field's data type.
        CustomFieldPickerFragment pickerFragment = new CustomFieldPickerFragment(this.fieldsMetaData, this.input,
                new OptionsSelectionCallback(itemBinding, this.binding, this.input, this.fieldsMetaData.dataType));
        pickerFragment.show(getChildFragmentManager, pickerFragment.getTag());
    }

    private void addTextWatcher(MyDynamicEditTextSmallBinding itemBinding) {
        itemBinding.materialEt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText that createView later uses to restore
                // a saved value. It stores the trimmed text as the answer and clears the card's
                // error state.
                input.fieldValue = s.toString().trim();
                binding.questionText.setError(null);
                binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey_400));
                binding.cardView.setStrokeWidth(1);
            }
        });
    }

    public ConstraintLayout createView(FragmentManager getChildFragmentManager) {
        MyDynamicEditTextSmallBinding itemBinding = MyDynamicEditTextSmallBinding.inflate(activity.getLayoutInflater());
        // The overlay and the trailing icon start hidden and come back only for writable option
        // fields.
        itemBinding.invisibleView.setVisibility(View.GONE);
        itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (fieldsMetaData.dataType.equals("number")) {
            // Number fields accept signed decimals such as -3.5.
            itemBinding.materialEt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // Option fields show their saved selection first. Writable ones return here with the
        // picker overlay, so they get no text watcher and fieldValue is not restored into the
        // text.
        if (fieldsMetaData.dataType.equals("checkbox") || fieldsMetaData.dataType.equals("dropDown") || fieldsMetaData.dataType.equals("stage")) {
            setSelectedText(input.selectedOptions, itemBinding, this.fieldsMetaData.dataType);
            if (fieldsMetaData.write == 1) {
                itemBinding.invisibleView.setVisibility(View.VISIBLE);
                itemBinding.materialEt.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down_filled, 0);
                itemBinding.invisibleView.setOnClickListener((view) -> this.onButtonClick(itemBinding, getChildFragmentManager, view));
                return itemBinding.getRoot();
            }
        }
        // Read-only option fields fall through to this point and are disabled like plain fields.
        if (fieldsMetaData.write == 0) {
            itemBinding.materialEt.setEnabled(false);
        } else {
            itemBinding.materialEt.setEnabled(true);
            addTextWatcher(itemBinding);
        }
        if (input.fieldValue != null && !input.fieldValue.isEmpty()) {
            Objects.requireNonNull(itemBinding.materialEt.getEditText()).setText(input.fieldValue);
        }
        return itemBinding.getRoot();
    }

    /**
     * With no saved selection, shows a grey "Select" placeholder and lets applyConsideredOption
     * substitute a default. Otherwise, selections are matched to options by optionID in source
     * order, and their labels are joined with ", ". Only the first match drives navigation for
     * dropDown fields or the task update for stage fields. For example, ids 3 then 5 labelled Red
     * and Blue give "Red, Blue", with Red deciding the next section. If no id matches, the text
     * becomes empty.
     */
    public void setSelectedText(List<CustomFieldsSelectedOptions> source, MyDynamicEditTextSmallBinding itemBinding, String dataType) {
        StringBuilder optionsValue = null;
        if (source.isEmpty()) {
            itemBinding.materialEt.getEditText().setText("Select");
            itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.grey40)));
            applyConsideredOption(itemBinding);
            return;
        } else {
            itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.black)));
        }
        binding.questionText.setError(null);
        binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey_400));
        binding.cardView.setStrokeWidth(1);
        for (CustomFieldsSelectedOptions selectedOptions : source) {
            for (CustomEntityOptionsMetaData item : fieldsMetaData.options) {
                if (item.optionID == selectedOptions.selectedOption) {
                    if (optionsValue == null) {
                        optionsValue = new StringBuilder(item.optionValue);
                        if (dataType.equals("dropDown")) {
                            navigateToNextSection(item);
                        } else if (dataType.equals("stage")) {
                            task.optionsMetaData = item;
                            bridge.refreshNextButtonText(false);
                        }
                    } else {
                        optionsValue.append(", ").append(item.optionValue);
                    }
                }
            }
        }
        itemBinding.materialEt.getEditText().setText(optionsValue != null ? optionsValue.toString() : "");
    }


    /**
     * Receives the picker's chosen options and writes them into the answer, the label and the
     * task. Each picker open creates one instance with its own selection list, which is then
     * assigned to input.selectedOptions.
     */
    public class OptionsSelectionCallback {
        MyDynamicEditTextSmallBinding itemBinding;
        TaskItemBinding taskBinding;
        CustomFieldsInput input;
        List<CustomFieldsSelectedOptions> selectedOptions;
        String dataType;

        public OptionsSelectionCallback(MyDynamicEditTextSmallBinding itemBinding, TaskItemBinding taskItemBinding,
                                        CustomFieldsInput input, String dataType) {
            this.itemBinding = itemBinding;
            this.taskBinding = taskItemBinding;
            this.input = input;
            this.selectedOptions = new ArrayList<>();
            this.dataType = dataType;
        }


        /**
         * An empty choice clears the list and restores the grey placeholder, without applying a
         * default or touching navigation. Otherwise, each chosen option is appended with the
         * answer's id, and the list is not cleared first, so repeated non-empty calls on one
         * instance add to earlier entries.
         */
        public void onOptionsSelected(List<CustomEntityOptionsMetaData> list) {
            StringBuilder optionsValue = null;
            if (list.isEmpty()) {
                selectedOptions.clear();
                input.selectedOptions = selectedOptions;
                itemBinding.materialEt.getEditText().setText("Select");
                itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.grey40)));
                return;
            } else {
                itemBinding.materialEt.getEditText().setTextColor(ColorStateList.valueOf(activity.getColor(R.color.black)));
            }
            taskBinding.questionText.setError(null);
            taskBinding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey_400));
            taskBinding.cardView.setStrokeWidth(1);
            for (CustomEntityOptionsMetaData item : list) {
                CustomFieldsSelectedOptions option = new CustomFieldsSelectedOptions();
                option.id = input.id;
                option.selectedOption = item.optionID;
                option.fieldID = item.fieldID;
                selectedOptions.add(option);
                if (optionsValue == null) {
                    optionsValue = new StringBuilder(item.optionValue);
                } else {
                    optionsValue.append(", ").append(item.optionValue);
                }
            }
            if (optionsValue == null) {
                optionsValue = new StringBuilder();
            }
            input.selectedOptions = selectedOptions;
            itemBinding.materialEt.getEditText().setText(optionsValue.toString());
            // The first chosen option alone picks the next section for dropDown fields and becomes
            // the task's option for stage fields.
            if (dataType.equals("dropDown")) {
                navigateToNextSection(list.get(0));
            } else if (dataType.equals("stage")) {
                task.optionsMetaData = list.get(0);
                bridge.refreshNextButtonText(false);
            }
        }
    }
}
