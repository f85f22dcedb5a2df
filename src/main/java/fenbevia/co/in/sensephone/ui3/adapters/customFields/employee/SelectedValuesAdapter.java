/*
 * Backs a RecyclerView of Employee rows and shows a radio button per row in SINGLE mode or a
 * checkbox in MULTI mode. It keeps three lists: items is the full list, displayedItems is what the
 * view currently shows (all items or a filter result), and selectedItems is the running selection,
 * which the activity seeds and reads on submit. Each Employee's isSelected flag drives what bind
 * checks. filter and clearFilter recompute that flag from selectedItems, and the check handlers
 * update the flag and selectedItems together, redraw the row and report to the listener. setItems
 * must be called before filtering has anything to work on.
 */
package fenbevia.co.in.sensephone.ui3.adapters.customFields.employee;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.binding.ListEmployeeSearchItemBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.customFields.Employee;

public class SelectedValuesAdapter extends RecyclerView.Adapter<SelectedValuesAdapter.EmployeeViewHolder> {
    private List<Employee> items = new ArrayList<>();
    private final List<Employee> filteredItems = new ArrayList<>();
    /**
     * Package-private so SelectEmployeeActivity can add preselected employees and send this list
     * back as the result.
     */
    ArrayList<Employee> selectedItems = new ArrayList<>(); // Tracks selected items
    /**
     * Starts as a copy of the empty items list, so getItemCount returns 0 until setItems runs.
     */
    private ArrayList<Employee> displayedItems = new ArrayList<>(items); // Items being displayed
    private final SelectionMode mode;
    private final OnSelectionChangedListener listener;

    public enum SelectionMode {
        SINGLE, MULTI;

        /**
         * "0" and any unrecognised string give SINGLE, and only "1" gives MULTI. A switch on a
         * null String throws NullPointerException, which is why the activity checks the value for
         * null before calling this.
         */
        public static SelectionMode fromValue(String value) {
            switch (value) {
                case "0":
                default:
                    return SINGLE;
                case "1":
                    return MULTI;
            }
        }
    }

    public SelectedValuesAdapter(OnSelectionChangedListener listener, SelectionMode mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filter(String text) {
        // Does nothing before items are loaded, leaving the displayed list unchanged.
        if (items == null || items.size() == 0) return;
        filteredItems.clear();
        for (Employee item : items) {
            // Matching is a case-insensitive substring test, so a query of "an" matches a name
            // containing "AN". Employees with a null name never match.
            if (item.empName != null && item.empName.toLowerCase().contains(text.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        // Only the matching items get their flag recomputed. Items hidden by the filter keep
        // whatever flag they had until clearFilter runs.
        for (Employee item : filteredItems) {
            if (selectedItems.contains(item)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
        }
        // A fresh copy is displayed, so the next filteredItems.clear() cannot empty the list the
        // RecyclerView is reading.
        displayedItems = new ArrayList<>(filteredItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeViewHolder holder, int position) {
        Employee employee = displayedItems.get(position);
        holder.bind(employee, position);
    }

    @NonNull
    @Override
    public EmployeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListEmployeeSearchItemBinding binding = ListEmployeeSearchItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new EmployeeViewHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearFilter() {
        filteredItems.clear();
        // Every item's flag is rebuilt from selectedItems, so checks made while filtered show
        // correctly in the full list.
        for (Employee item : items) {
            if (selectedItems.contains(item)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
        }
        displayedItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Employee> items) {
        // The incoming list is stored by reference, while the displayed list is a separate
        // ArrayList copy of it.
        this.items = items;
        displayedItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast expects the default SimpleItemAnimator subclass. Turning off change animations
        // stops a row from cross-fading each time notifyItemChanged redraws it after a check.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
    }

    public class EmployeeViewHolder extends RecyclerView.ViewHolder {
        ListEmployeeSearchItemBinding binding;

        public EmployeeViewHolder(ListEmployeeSearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void bind(final Employee employee, final int id) {
            binding.tvEmployeeName.setText(employee.empName);
            if (SelectedValuesAdapter.this.mode == SelectionMode.SINGLE) {
                binding.rbEmployeeList.setVisibility(View.VISIBLE);
                binding.cbEmployeeList.setVisibility(View.GONE);
                binding.rbEmployeeList.setOnCheckedChangeListener(null);
                binding.rbEmployeeList.setChecked(employee.isSelected);
                // Tapping anywhere on the row clicks the button, so row taps and direct taps go
                // through the same checked-change handler.
                binding.getRoot().setOnClickListener(this::onRootClickSingle);

                binding.rbEmployeeList.setOnCheckedChangeListener((buttonView, isChecked) ->
                        onSingleChecked(employee, id, buttonView, isChecked));
            } else if (SelectedValuesAdapter.this.mode == SelectionMode.MULTI) {
                binding.cbEmployeeList.setVisibility(View.VISIBLE);
                binding.rbEmployeeList.setVisibility(View.GONE);
                binding.cbEmployeeList.setOnCheckedChangeListener(null);
                binding.cbEmployeeList.setChecked(employee.isSelected);
                binding.getRoot().setOnClickListener(this::onRootClickMulti);
                binding.cbEmployeeList.setOnCheckedChangeListener((buttonView, isChecked) ->
                        onMultiChecked(employee, id, buttonView, isChecked));
            }

        }

        private void onRootClickSingle(@SuppressLint("UnknownNullness") View unused) {
            binding.rbEmployeeList.performClick();
        }

        private void onRootClickMulti(@SuppressLint("UnknownNullness") View unused) {
            binding.cbEmployeeList.performClick();
        }

        /**
         * First clears the flag on every displayed employee that has it and redraws each of those
         * rows, so at most one radio button stays checked. The selection is then replaced with
         * this employee. If this employee is already in selectedItems it is removed instead, and
         * an uncheck empties the selection. For example, with A selected and B tapped, A's row is
         * cleared and redrawn, and selectedItems becomes [B].
         */
        private void onSingleChecked(Employee employee, int position, @SuppressWarnings("UnusedVariable") @SuppressLint("UnknownNullness") CompoundButton unused, boolean isChecked) {
            for (int i = 0; i < displayedItems.size(); i++) {
                Employee e = displayedItems.get(i);
                if (e.isSelected) {
                    e.isSelected = false;
                    notifyItemChanged(i);
                }
            }
            if (isChecked) {
                // Check if already selected, if so then unselect
                if (selectedItems.contains(employee)) {
                    employee.isSelected = false;
                    selectedItems.remove(employee);
                } else {
                    // Deselect previously selected item if a new item is selected
                    selectedItems.clear();
                    employee.isSelected = true;
                    selectedItems.add(employee);
                }
            } else {
                // Remove employee from selected list when unchecked
                employee.isSelected = false;
                selectedItems.clear();
            }
            // Redraws the tapped row from its new flag before the listener updates the activity's
            // label.
            notifyItemChanged(position);
            listener.onSelectionChanged(selectedItems); // Notify listener
        }

        /**
         * In MULTI mode, a check adds the employee only if it is absent, so repeated checks never
         * duplicate an entry. An uncheck removes it.
         */
        private void onMultiChecked(Employee employee, int position, @SuppressWarnings("UnusedVariable") @SuppressLint("UnknownNullness") CompoundButton unused, boolean isChecked) {
                if (isChecked) {
                    if (!selectedItems.contains(employee)) {
                        employee.isSelected = true;
                        selectedItems.add(employee);
                    }
                } else {
                    employee.isSelected = false;
                    selectedItems.remove(employee); // Remove employee from selected list when unchecked
                }
                notifyItemChanged(position);
                listener.onSelectionChanged(selectedItems); // Notify listener
            }
    }

    /**
     * Implemented by SelectEmployeeActivity, which receives the adapter's live selectedItems list
     * itself.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<Employee> selectedItems);
    }
}
