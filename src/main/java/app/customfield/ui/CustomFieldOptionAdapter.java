/*
 * Shows a field's options as checkbox rows or radio rows, picking the row layout from the field's
 * data type, and keeps a selection list in step with clicks. For checkbox fields, a click on the
 * checkbox or on the row toggles that option in the list. For other fields, a click makes the list
 * hold just the clicked option. After each change the list is passed to the listener. The list is
 * the caller's own object and is edited in place, so the caller sees every change. setOptions
 * swaps the displayed options and redraws all rows.
 */
package app.customfield.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.MultiSelectItemBinding;
import app.binding.ItemSingleSelectBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.model.CustomFieldOption;

public class CustomFieldOptionAdapter extends RecyclerView.Adapter<CustomFieldOptionAdapter.OptionViewHolder> {

    /**
     * Options currently shown. setOptions replaces this list, and onBindViewHolder and
     * notifyPreviousSelection index into it by row position.
     */
    List<CustomFieldOption> options;
    private final OptionSelectionListener selectionListener;
    /**
     * The caller's selection list, edited in place by the click handlers. It is never
     * null-checked, so the caller must pass a real list.
     */
    List<CustomFieldOption> selectedOptions;
    /**
     * Its dataType picks the row kind: "checkbox" gives multi-select checkbox rows, and any other
     * value gives single-select radio rows.
     */
    CustomFieldViewModel formField;


    public CustomFieldOptionAdapter(CustomFieldViewModel formField,
                                    OptionSelectionListener callback,
                                    List<CustomFieldOption> selectedOptions,
                                    List<CustomFieldOption> availableOptions) {
        this.formField = formField;
        this.options = availableOptions;
        // A null option list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (this.options == null) this.options = new ArrayList<>();
        this.selectedOptions = selectedOptions;

        this.selectionListener = callback;
    }


    /**
     * Each holder is built with one of the two bindings and the other stays null, so code must
     * read the binding that matches the field's data type.
     */
    public  class OptionViewHolder extends RecyclerView.ViewHolder {

        public MultiSelectItemBinding checkboxBinding;
        public ItemSingleSelectBinding radioBinding;

        public OptionViewHolder(@NonNull MultiSelectItemBinding checkboxBinding) {
            super(checkboxBinding.getRoot());
            this.checkboxBinding = checkboxBinding;
        }

        public OptionViewHolder(@NonNull ItemSingleSelectBinding radioBinding) {
            super(radioBinding.getRoot());
            this.radioBinding = radioBinding;
        }
    }

    /**
     * Sets two listeners. A click on the checkbox itself is handled by toggleOption, and a click
     * elsewhere on the row is handled by toggleOptionWithCheck, which also sets the checkbox
     * state.
     */
    private void bindCheckboxClicks(OptionViewHolder holder, final CustomFieldOption option) {
        holder.checkboxBinding.checkBox.setOnClickListener(v -> toggleOption(option, v));
        holder.itemView.setOnClickListener(v -> toggleOptionWithCheck(option, holder, v));
    }

    /**
     * Toggles by list membership using CustomFieldOption.equals. For example, with a list [A], a
     * click on A leaves [], and a click on B gives [A, B].
     */
    private void toggleOption(CustomFieldOption option, View v) {
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option);
        } else {
            selectedOptions.add(option);
        }
        selectionListener.onMultiSelectionChanged(selectedOptions);
    }

    /**
     * Same toggle as toggleOption, but it also sets the checkbox, because the row's own click
     * listener does not change the checkbox state.
     */
    private void toggleOptionWithCheck(CustomFieldOption option, OptionViewHolder holder, View v) {
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option);
            holder.checkboxBinding.checkBox.setChecked(false);
        } else {
            selectedOptions.add(option);
            holder.checkboxBinding.checkBox.setChecked(true);
        }
        selectionListener.onMultiSelectionChanged(selectedOptions);
    }

    /**
     * Compares options by optionID rather than equals. Clicking the option that is already
     * selected changes nothing and fires no callback. Otherwise the list is cleared and given the
     * new option.
     */
    private void selectSingleOption(CustomFieldOption option, View v) {
        if (!selectedOptions.isEmpty()) {
            if (!Objects.equals(selectedOptions.get(0).optionID, option.optionID)) {
                // Must run before clear, because notifyPreviousSelection finds the old row through
                // selectedOptions.get(0).
                notifyPreviousSelection();
                selectedOptions.clear();
                selectedOptions.add(option);
                selectionListener.onSingleSelectionChanged(selectedOptions);
            }
        } else {
            selectedOptions.clear();
            selectedOptions.add(option);
            selectionListener.onSingleSelectionChanged(selectedOptions);
        }
    }

    /**
     * Row-click version of selectSingleOption. It also checks the radio button, because the row's
     * click listener does not change it.
     */
    private void selectSingleOptionWithCheck(CustomFieldOption option, OptionViewHolder holder, View v) {
        if (!selectedOptions.isEmpty()) {
            if (!Objects.equals(selectedOptions.get(0).optionID, option.optionID)) {
                notifyPreviousSelection();
                selectedOptions.clear();
                selectedOptions.add(option);
                selectionListener.onSingleSelectionChanged(selectedOptions);
                holder.radioBinding.radioButton.setChecked(true);
            }
        } else {
            selectedOptions.clear();
            selectedOptions.add(option);
            selectionListener.onSingleSelectionChanged(selectedOptions);
            holder.radioBinding.radioButton.setChecked(true);
        }
    }

    private void bindRadioClicks(OptionViewHolder holder, final CustomFieldOption option) {
        holder.radioBinding.radioButton.setOnClickListener(v -> selectSingleOption(option, v));
        holder.itemView.setOnClickListener(v -> selectSingleOptionWithCheck(option, holder, v));
    }

    // Redraws the row of the currently selected option so its radio button gets cleared.
    private void notifyPreviousSelection() {
        if (selectedOptions.isEmpty()) return;
        // Scans the whole list and keeps the last match. If the index stays -1, the old option is
        // not shown (for example, it was hidden by a search), so no row is redrawn.
        int selectedIndex = -1;
        for (int i = 0; i < options.size(); i++) {
            CustomFieldOption option = options.get(i);
            if (Objects.equals(selectedOptions.get(0).optionID, option.optionID)) {
                selectedIndex = i;
            }
        }
        if (selectedIndex != -1)
            notifyItemChanged(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        CustomFieldOption option = options.get(position);
        // The check state is set from the selection list on every bind, because a recycled row may
        // still show the state of the option it showed before. Listeners are rebound so they
        // capture this row's option.
        if (formField.dataType.equals("checkbox")) {
            holder.checkboxBinding.optionText.setText(option.optionValue);
            if (!selectedOptions.isEmpty()) {
                holder.checkboxBinding.checkBox.setChecked(selectedOptions.contains(option));
            } else {
                holder.checkboxBinding.checkBox.setChecked(false);
            }
            bindCheckboxClicks(holder, option);
        } else {
            holder.radioBinding.optionTv.setText(option.optionValue);
            if (!selectedOptions.isEmpty()) {
                holder.radioBinding.radioButton.setChecked(selectedOptions.contains(option));
            } else {
                holder.radioBinding.radioButton.setChecked(false);
            }
            bindRadioClicks(holder, option);
        }
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter uses the same layout, chosen by the
        // field's data type.
        if (formField.dataType.equals("checkbox")) {
            MultiSelectItemBinding checkboxBinding = MultiSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionViewHolder(checkboxBinding);
        } else {
            ItemSingleSelectBinding radioBinding = ItemSingleSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionViewHolder(radioBinding);
        }
    }

    /**
     * Replaces the list by reference and redraws every row. The selection is left alone, so a
     * selected option that the new list hides stays selected.
     */
    public void setOptions(List<CustomFieldOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * Each callback receives the adapter's live selection list, not a copy.
     */
    public interface OptionSelectionListener {
        void onSingleSelectionChanged(List<CustomFieldOption> selectedOptions);

        void onMultiSelectionChanged(List<CustomFieldOption> selectedOptions);
    }
}
