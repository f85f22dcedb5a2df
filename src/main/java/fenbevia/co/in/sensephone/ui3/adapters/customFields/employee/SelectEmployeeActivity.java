/*
 * Shows a searchable list of employees and returns the ones the user picks to whoever launched
 * this screen. The launching intent supplies the preselected employee IDs and a selection-mode
 * string, and the mode decides how SelectedValuesAdapter draws and handles each row. Employees
 * arrive from the view model's LiveData; applyEmployees marks the preselected ones and seeds the
 * adapter's selection. Search text is passed to the adapter's filter methods, and every check
 * change comes back through onSelectionChanged to refresh the names label. Submit sends the
 * adapter's selection back with RESULT_OK, while toolbar navigation finishes with RESULT_CANCELED.
 */
package fenbevia.co.in.sensephone.ui3.adapters.customFields.employee;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivitySelectEmployeeBinding;

import app.viewmodel.EmployeeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import fenbevia.co.in.sensephone.model.customFields.Employee;

public class SelectEmployeeActivity extends AppCompatActivity
        implements SelectedValuesAdapter.OnSelectionChangedListener {

    // UI
    private ActivitySelectEmployeeBinding binding;

    // Adapters
    SelectedValuesAdapter adapter;

    // ViewModel
    EmployeeViewModel employeeViewModel;

    // Lists
    List<Employee> employees;
    List<String> selectedIds;

    // Enums
    String selectionModeValue;
    SelectedValuesAdapter.SelectionMode selectionMode ;

    /**
     * Runs on each LiveData delivery and replaces the list. The copy still holds the same Employee
     * objects, so setting isSelected here is what the adapter's bind later reads to check the
     * preselected rows. Matching is by empID against the string IDs from the intent.
     */
    private void applyEmployees(List<Employee> employees) {
        this.employees = employees;
        List<Employee> filteredData = new ArrayList<>(this.employees);
        List<Employee> selectedItems = new ArrayList<>();
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (Employee employee : filteredData) {
                if (selectedIds.contains(employee.empID)) {
                    employee.isSelected = true;
                    selectedItems.add(employee);
                }
            }
        }
        if (!selectedItems.isEmpty()) {
            showSelectedNames(selectedItems);
        } else {
            binding.tvEmployeeNames.setText("No Employee Selected");
        }
        // The selection is seeded before setItems, so filter and clearFilter already know the
        // preselected employees when they recompute the flags.
        adapter.selectedItems.addAll(selectedItems);
        adapter.setItems(filteredData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectEmployeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The IDs and mode are read only when the intent carries the "EmployeeList" key. When that
        // key is present but "EmpSelectionMode" is absent, the mode falls back to SINGLE.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EmployeeList")) {
            selectedIds = getIntent().getExtras().getStringArrayList("EmployeeList");
            selectionModeValue = getIntent().getExtras().getString("EmpSelectionMode");
            if (selectionModeValue != null) {
                selectionMode = SelectedValuesAdapter.SelectionMode.fromValue(selectionModeValue);
            } else {
                selectionMode = SelectedValuesAdapter.SelectionMode.SINGLE;
            }
        }
        employeeViewModel = new ViewModelProvider(this).get(EmployeeViewModel.class);

        // The activity is passed as the adapter's selection listener, which is how check changes
        // reach onSelectionChanged.
        adapter = new SelectedValuesAdapter(this, selectionMode);

        binding.rvEmployees.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvEmployees.setAdapter(adapter);

        // The observer is tied to this activity's lifecycle, so deliveries stop once it is
        // destroyed.
        employeeViewModel.employeesLive.observe(this, employees -> applyEmployees(employees));

        binding.svEmployees.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String input) {
                // Submit is consumed without further work because filtering already happens on
                // every keystroke in onQueryTextChange.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String input) {
                // An emptied query restores the full list through clearFilter, which also
                // recomputes every item's flag from the current selection.
                if (input.length() > 0) {
                    adapter.filter(input);
                } else {
                    adapter.clearFilter();
                }
                return true;
            }
        });

        binding.employeesSubmitBtn.setOnClickListener(this::onSubmit);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

    }

    private void onSubmit(View unused) {
        // Logs each selected employee as "empID: empName".
        Log.d("SelectEmployeeActivity", "onCreate: " + adapter.selectedItems.stream().map(SelectEmployeeActivity::formatEmployee).collect(Collectors.toList()));
        // The launching intent is reused, so its other extras travel back with the result. The
        // selected Employee list replaces the ID strings under the same "EmployeeList" key.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("EmployeeList", adapter.selectedItems);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private static String formatEmployee(Employee employee) {
        return employee.empID + ": " + employee.empName;
    }

    private void onBackClick(View unused) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released so the destroyed view hierarchy is not kept alive by this field.
        binding = null;
    }

    @Override
    public void onSelectionChanged(List<Employee> selectedItems) {
        if (!selectedItems.isEmpty()) {
            showSelectedNames(selectedItems);
        } else {
            binding.tvEmployeeNames.setText("No Employee Selected");
        }
    }

    private void showSelectedNames(List<Employee> selectedItems) {
        List<String> names = selectedItems.stream()
                .map(SelectEmployeeActivity::getEmployeeName)
                .collect(Collectors.toList());
        // For example, names "X" and "Y" produce the label "X, Y".
        binding.tvEmployeeNames.setText(String.join(", ", names));
    }

    private static String getEmployeeName(Employee e) {
        return e.empName;
    }
}
