/*
 * Dialog for picking options of one custom field, built from the field's option list and its
 * preselected option ids. Soft-deleted options are dropped unless already selected. The rest are
 * shown through CustomFieldOptionAdapter with a search box that narrows them by text. The adapter
 * edits this dialog's selection list in place. For single-select types, the first new pick returns
 * the result and closes the dialog. Checkbox fields return the list only when submit is pressed,
 * and cancel closes without returning anything.
 */
package app.customfield.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.MyOptionSelectionDialogBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.CustomFieldOption;

public class MultiSelectDialog extends DialogFragment implements CustomFieldOptionAdapter.OptionSelectionListener {

    MyOptionSelectionDialogBinding binding;
    CustomFieldViewModel field;
    CustomFieldOptionAdapter adapter;
    OptionPickerCallback callback;
    /**
     * Selection shared with the adapter. It is built by initialSelection in the constructor and
     * reassigned by each selection callback.
     */
    List<CustomFieldOption> selectedOptions;
    /**
     * Options left after the soft-delete filter. Searches narrow this list and an empty query
     * restores it.
     */
    List<CustomFieldOption> filteredOptions;

    /**
     * Used by the system to rebuild the dialog after a recreate; it then has no field or callback,
     * and onCreate closes it.
     */
    public MultiSelectDialog() {
    }

    public MultiSelectDialog(CustomFieldViewModel field, OptionPickerCallback callback) {
        this.callback = callback;
        this.field = field;
        this.selectedOptions = initialSelection();
    }

    // Keeps options that are not soft-deleted, plus any deleted ones that are still selected.
    private List<CustomFieldOption> filterOptions(List<CustomFieldOption> all, List<CustomFieldOption> selectedOptions) {
        List<CustomFieldOption> filteredOptions = new ArrayList<>();
        for (CustomFieldOption o : all) {
            // Selection is tested before softDeleted, so an option that is soft-deleted but
            // already held by the field stays visible. For example, softDeleted 1 and selected is
            // kept, while softDeleted 1 and unselected is dropped.
            if (selectedOptions != null && selectedOptions.contains(o)) {
                filteredOptions.add(o);
            } else if (o.softDeleted == 0) {
                filteredOptions.add(o);
            }
        }
        return filteredOptions;
    }

    /**
     * A null or empty query restores the full filtered list. Any other query keeps options whose
     * optionValue contains it, ignoring case, so "ban" matches "Urban". In both cases the
     * empty-state view and the list swap visibility.
     */
    private void filterByQuery(String query) {
        if (query == null || query.isEmpty()) {
            if (!filteredOptions.isEmpty()) {
                binding.emptyList.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            adapter.setOptions(filteredOptions);
        } else {
            List<CustomFieldOption> searchResult = new ArrayList<>();
            for (CustomFieldOption o : filteredOptions) {
                if (o.optionValue.toLowerCase().contains(query.toLowerCase())) {
                    searchResult.add(o);
                }
            }
            if (searchResult.isEmpty()) {
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.emptyError.setText("Nothing to show with \"" + query + "\"");
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyList.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setOptions(searchResult);
        }
    }

    /**
     * Maps field.selectedOptionIds to option objects, keeping the order of field.options. Ids with
     * no matching option are dropped, and a null or empty id list gives an empty selection.
     */
    private List<CustomFieldOption> initialSelection() {
        List<Integer> preselected = field.selectedOptionIds;
        if (preselected != null && !preselected.isEmpty()) {
            List<CustomFieldOption> selected = new ArrayList<>();
            for (CustomFieldOption o : field.options) {
                if (field.selectedOptionIds.contains(o.getOptionID())) {
                    selected.add(o);
                }
            }
            return selected;
        } else {
            return new ArrayList<>();
        }
    }

    private void setupAdapter() {
        // The adapter gets this same selectedOptions list, so its in-place edits are what
        // onConfirmClicked later returns.
        adapter = new CustomFieldOptionAdapter(field, this, selectedOptions, filteredOptions);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupContent() {
        binding.title.setText(field.name);
        filteredOptions = filterOptions(field.options, selectedOptions);
        // Only "dropDown", "status" and "checkbox" fields set up an adapter here.
        if (field.dataType.equals("dropDown") || field.dataType.equals("status")) {
            setupAdapter();
        } else if (field.dataType.equals("checkbox")) {
            setupAdapter();
        }
    }

    /**
     * Returns the current selection, which may be empty, and closes the dialog.
     */
    private void onConfirmClicked(View v) {
        callback.onResult(selectedOptions);
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void setupActions() {
        // Only checkbox fields show a submit button, because single-select fields return on the
        // pick itself.
        if (field.dataType.equals("checkbox")) {
            binding.submitBtn.setVisibility(View.VISIBLE);
            binding.submitBtn.setOnClickListener(this::onConfirmClicked);
        } else {
            binding.submitBtn.setVisibility(View.GONE);
        }
        binding.cancelBtn.setOnClickListener(this::onCancelClicked);
    }

    private void setupSearch() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The query is trimmed so leading and trailing spaces do not affect matching.
                // Submitting the query is consumed and does nothing further.
                filterByQuery(query.trim());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                return true;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (field == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = MyOptionSelectionDialogBinding.inflate(inflater, container, false);
        // setupContent must run first, because it builds filteredOptions and the adapter that
        // search callbacks later use through filterByQuery.
        setupContent();
        setupActions();
        setupSearch();
        return binding.getRoot();
    }

    @Override
    public void onSingleSelectionChanged(List<CustomFieldOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
        callback.onResult(selectedOptions);
        dismiss();
    }

    @Override
    public void onMultiSelectionChanged(List<CustomFieldOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public interface OptionPickerCallback {
        void onResult(List<CustomFieldOption> options);
    }
}
