/*
 * Lists the leaves taken in one calendar year and lets the user narrow them by status and by leave
 * type. The initial year or a picked year triggers a fetch over that year's date range. The result
 * goes into the activity-scoped view model and comes back through the observer to showLeaves.
 * showLeaves stores it in allLeaves, refreshes the pending, approved and rejected counts and
 * collects the leave types. The two filters read each other's current dropdown text, so each
 * filter change recomputes the visible list from allLeaves using both labels. Taps on the count
 * panels and choices in the status popup both go through filterByStatus.
 */
package leave.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import common.DialogUtils;

import app.binding.LeaveHistoryBinding;

import app.leave.ui.LeavesTakenAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import dialog.MonthYearPickerDialog;

import repository.LeaveRepository;

import app.viewmodel.LeaveViewModel;

import app.util.AppUtils;

public class LeaveListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Last map delivered by the view model, and every filter starts from it. It stays null until
     * the first delivery, which filterByStatus checks.
     */
    HashMap<String, LeavesTaken> allLeaves;
    /**
     * Rebuilt from scratch on each filtered pass and keyed by each leave's leaveID.
     */
    HashMap<String, LeavesTaken> filteredLeaves;
    /**
     * Maps leaveTypeID to the type's display name. Its names fill the type popup.
     */
    HashMap<String, String> leaveTypes;
    /**
     * Package-private so that LeaveListFragmentInjector can assign it before loadLeaves uses it.
     */
    LeaveRepository leaveRepository;

    private LeaveHistoryBinding binding;
    LeavesTakenAdapter adapter;
    int year;

    private LeaveViewModel viewModel;

    /**
     * The counts are reset to zero first, so a failed fetch does not leave the previous year's
     * numbers on screen.
     */
    private void handleLeavesResult(Task<HashMap<String, LeavesTaken>> task) {
        showList();
        binding.pendingText.setText("0");
        binding.rejectedText.setText("0");
        binding.approvedText.setText("0");

        if (task.isSuccessful()) {
            if (task.getResult() == null || task.getResult().isEmpty()) {
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.emptyError.setVisibility(View.VISIBLE);
                binding.emptyError.setText(getString(R.string.list_is_empty));
                binding.recyclerView.setVisibility(View.GONE);
            }
            // An empty or null result is still published. showLeaves then replaces allLeaves with
            // an empty map, so the previous year's entries can no longer be filtered back in.
            viewModel.setLeavesTaken(task.getResult());
        } else {
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyError.setVisibility(View.VISIBLE);

            if (task.getException() != null) {
                binding.emptyError.setText(task.getException().getMessage());
            } else {
                binding.emptyError.setText(getString(R.string.unexpected_error));
            }
        }
    }

    /**
     * The count panels filter by the localized status label. applyStatusFilter compares it with
     * leaveStatus after uppercasing both, so a label that differs only in letter case still
     * matches.
     */
    private void onPendingClicked(View v) {
        String pending = getString(R.string.pending);
        filterByStatus(pending);
    }

    private void onApprovedClicked(View v) {
        String approved = getString(R.string.approved);
        filterByStatus(approved);
    }

    private void onRejectedClicked(View v) {
        String rejected = getString(R.string.rejected);
        filterByStatus(rejected);
    }

    private void showLeaves(HashMap<String, LeavesTaken> leavesTaken) {

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyList.setVisibility(View.GONE);


        // A new delivery resets the status label to all, while the type label keeps whatever text
        // it had.
        binding.spinnerStatusDropDown.setText(getString(R.string.all));

        // A null map becomes an empty one so that the counting and the filters can iterate it
        // without null checks.
        if (leavesTaken == null) {
            allLeaves = new HashMap<>();
        } else {
            allLeaves = leavesTaken;
        }

        updateCounts();

        if (leavesTaken == null || leavesTaken.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
        } else {
            adapter.setLeaves(new ArrayList<>(leavesTaken.values()));
            leaveTypes = new HashMap<>();

            // For each type ID, the first name met is kept.
            for (LeavesTaken leave : allLeaves.values()) {
                if (!leaveTypes.containsKey(leave.leaveTypeID)) {
                    leaveTypes.put(leave.leaveTypeID, leave.leaveType);
                }
            }
            showList();
        }
    }

    private boolean onStatusMenuItemClicked(MenuItem item) {
        // The item's text becomes the status. For any leave to match, the menu resource's titles
        // must be either the all label or a leaveStatus value, compared case-insensitively.
        filterByStatus(String.valueOf(item));
        return true;
    }

    private void onStatusMenuDismissed(PopupMenu menu) {
        binding.spinnerStatusDropDown.setEnabled(true);
    }

    private boolean onTypeMenuItemClicked(MenuItem item) {
        // The label is written before filtering because applyStatusFilter reads the type back from
        // this label.
        binding.spinnerLeaveTypeDropDown.setText(String.valueOf(item));
        applyTypeFilter(String.valueOf(item));
        binding.spinnerLeaveTypeDropDown.setEnabled(true);
        return true;
    }

    private void onTypeMenuDismissed(PopupMenu menu) {
        binding.spinnerLeaveTypeDropDown.setEnabled(true);
    }

    private void observeLeaves() {
        viewModel.getLeavesTakenLive().observe(getViewLifecycleOwner(), leavesTaken -> {
            showLeaves(leavesTaken);
        });
    }

    private void setupRecyclerView() {
        adapter = new LeavesTakenAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initYear() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getInt("LeaveYear");
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        binding.calendarYearText.setText(String.valueOf(year));
        loadLeaves(String.valueOf(year));
    }

    private void showStatusMenu(View v, int menuRes) {
        // Disabled while the popup is open so that another tap cannot open a second one. The
        // dismiss listener re-enables it.
        binding.spinnerStatusDropDown.setEnabled(false);
        Context wrapper = new ContextThemeWrapper(requireContext(), R.style.MyCustomPopUpStyle);
        PopupMenu popup = new PopupMenu(wrapper, v);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onStatusMenuItemClicked);
        popup.setOnDismissListener(this::onStatusMenuDismissed);
        popup.show();
    }

    private void showTypeMenu(View v) {
        // With no loaded types there is nothing to choose from, so no popup is shown.
        if (leaveTypes == null || leaveTypes.values().isEmpty()) {
            return;
        }
        binding.spinnerLeaveTypeDropDown.setEnabled(false);
        Context wrapper = new ContextThemeWrapper(requireContext(), R.style.MyCustomPopUpStyle);
        PopupMenu popup = new PopupMenu(wrapper, v);
        // The all entry comes first, and choosing it takes the unfiltered branch of
        // applyTypeFilter.
        popup.getMenu().add(getString(R.string.all));
        for (String type : leaveTypes.values()) {
            popup.getMenu().add(type);
        }
        popup.setOnMenuItemClickListener(this::onTypeMenuItemClicked);
        popup.setOnDismissListener(this::onTypeMenuDismissed);
        popup.show();
    }

    private void showLoading() {
        binding.progressIndicator.setVisibility(VISIBLE);
        binding.pleaseWaitText.setVisibility(VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyList.setVisibility(GONE);
        binding.emptyError.setVisibility(GONE);
    }

    private void filterByStatus(String status) {
        // Before the first delivery, or when onViewCreated returned early while offline, there is
        // nothing to filter, so taps on the count panels do nothing.
        if (allLeaves == null || adapter == null) {
            return;
        }
        // The label is set first because applyTypeFilter, if it is reached, reads the status back
        // from this label.
        binding.spinnerStatusDropDown.setText(status);
        applyStatusFilter(status);
        binding.spinnerStatusDropDown.setEnabled(true);
    }

    private void updateCounts() {
        int pending = 0;
        int approved = 0;
        int rejected = 0;

        // Only the exact uppercase values PENDING, REJECTED and APPROVED are counted, and other
        // statuses are ignored. A null entry ends the method before the labels are written.
        for (String id : allLeaves.keySet()) {
            LeavesTaken leaveTaken = allLeaves.get(id);
            if (leaveTaken == null) {
                return;
            }
            switch (leaveTaken.leaveStatus) {
                case "PENDING":
                    pending++;
                    break;
                case "REJECTED":
                    rejected++;
                    break;
                case "APPROVED":
                    approved++;
                    break;
            }
        }
        binding.pendingText.setText(String.valueOf(pending));
        binding.approvedText.setText(String.valueOf(approved));
        binding.rejectedText.setText(String.valueOf(rejected));
    }

    private void setupClickListeners() {
        binding.spinnerStatusDropDown.setOnClickListener(this::onStatusButtonClicked);
        binding.spinnerLeaveTypeDropDown.setOnClickListener(this::showTypeMenu);
        binding.calendarLayout.setOnClickListener(this::showYearPicker);
    }

    private void applyStatusFilter(String status) {

        // For status all, every leave is shown, then narrowed by type if a specific type is
        // selected. applyTypeFilter with a specific type takes its filtering branch, so the two
        // methods call each other at most once.
        if (status.toUpperCase(Locale.ENGLISH).equals(getString(R.string.all).toUpperCase(Locale.ENGLISH))) {

            String type = binding.spinnerLeaveTypeDropDown.getText().toString().toUpperCase(Locale.ENGLISH);
            if (allLeaves.isEmpty()) {
                binding.emptyList.setVisibility(VISIBLE);
                binding.emptyError.setVisibility(VISIBLE);
                binding.emptyError.setText(getString(R.string.list_is_empty));
            } else {
                binding.emptyList.setVisibility(GONE);
                binding.emptyError.setVisibility(GONE);
            }

            adapter.setLeaves(new ArrayList<>(allLeaves.values()));
            // If the type selected is all then we donot have to apply the filter
            // since all leaves are displayed
            if (!type.equals(getString(R.string.all).toUpperCase(Locale.ENGLISH))) {
                // We have already obtained all the leaves irrespective of status so
                // now apply the filter of type
                applyTypeFilter(type);
            }
            return;
        }

        // Example: with leaves Sick/PENDING, Sick/APPROVED and Casual/APPROVED, status APPROVED
        // with type label SICK keeps only Sick/APPROVED. With the type label all, both APPROVED
        // leaves are kept.
        filteredLeaves = new HashMap<>();
        String type = binding.spinnerLeaveTypeDropDown.getText().toString().toUpperCase(Locale.ENGLISH);

        for (String id : allLeaves.keySet()) {
            LeavesTaken taken = allLeaves.get(id);
            // A null entry ends the pass before the adapter is updated, so the previous list stays
            // on screen.
            if (taken == null) {
                return;
            }
            boolean checkType = false;

            // If type is ALL then all the filtered (status) should be added
            if (type.equals(getString(R.string.all).toUpperCase(Locale.ENGLISH))) {
                checkType = true;
            } else {
                checkType = type.equals(taken.leaveType.toUpperCase(Locale.ENGLISH));
            }
            if (taken.leaveStatus.toUpperCase(Locale.ENGLISH).equals(status.toUpperCase(Locale.ENGLISH)) && checkType) {
                // Keyed by leaveID, so leaves that share an ID collapse into one entry.
                filteredLeaves.put(taken.leaveID, taken);
            }
        }
        // An empty result shows the empty panel, and the adapter is still given the empty list.
        if (filteredLeaves.isEmpty()) {
            binding.emptyList.setVisibility(VISIBLE);
            binding.emptyError.setVisibility(VISIBLE);
            binding.emptyError.setText(getString(R.string.list_is_empty));
        } else {
            binding.emptyList.setVisibility(GONE);
            binding.emptyError.setVisibility(GONE);
        }
        adapter.setLeaves(new ArrayList<>(filteredLeaves.values()));
    }

    /**
     * Mirrors applyStatusFilter with the roles of type and status swapped. The type is matched
     * against leaveType after uppercasing both.
     */
    private void applyTypeFilter(String type) {
        if (type.toUpperCase(Locale.ENGLISH).equals(getString(R.string.all).toUpperCase(Locale.ENGLISH))) {
            String status = binding.spinnerStatusDropDown.getText().toString().toUpperCase(Locale.ENGLISH);

            if (allLeaves.isEmpty()) {
                binding.emptyList.setVisibility(VISIBLE);
                binding.emptyError.setVisibility(VISIBLE);
                binding.emptyError.setText(getString(R.string.list_is_empty));
            } else {
                binding.emptyList.setVisibility(GONE);
                binding.emptyError.setVisibility(GONE);
            }

            adapter.setLeaves(new ArrayList<>(allLeaves.values()));
            // If the status selected is all then we donot have to apply the filter
            // since all leaves are displayed
            if (!status.equals(getString(R.string.all).toUpperCase(Locale.ENGLISH))) {
                // We have already obtained all the leaves irrespective of type so
                // now apply the filter of status
                applyStatusFilter(status);
            }
            return;
        }

        filteredLeaves = new HashMap<>();
        String status = binding.spinnerStatusDropDown.getText().toString().toUpperCase(Locale.ENGLISH);

        for (String id : allLeaves.keySet()) {
            LeavesTaken taken = allLeaves.get(id);
            if (taken == null) {
                return;
            }
            boolean checkStatus = false;

            // A status label of all accepts every status. Otherwise leaveStatus must equal the
            // label, ignoring case.
            if (status.equals(getString(R.string.all).toUpperCase(Locale.ENGLISH))) {
                checkStatus = true;
            } else {
                checkStatus = status.equals(taken.leaveStatus.toUpperCase(Locale.ENGLISH));
            }
            if (taken.leaveType.toUpperCase(Locale.ENGLISH).equals(type.toUpperCase(Locale.ENGLISH))
                    && checkStatus) {
                filteredLeaves.put(taken.leaveID, taken);
            }
        }
        if (filteredLeaves.isEmpty()) {
            binding.emptyList.setVisibility(VISIBLE);
            binding.emptyError.setVisibility(VISIBLE);
            binding.emptyError.setText(getString(R.string.list_is_empty));
        } else {

            binding.emptyList.setVisibility(GONE);
            binding.emptyError.setVisibility(GONE);
        }
        adapter.setLeaves(new ArrayList<>(filteredLeaves.values()));

    }

    private void loadLeaves(String year) {
        // The year becomes a whole-year range, from January 1 to December 31 of that year, as
        // year-MM-DD strings.
        String startDate = year + "-01-01";
        String endDate = year + "-12-31";

        showLoading();
        // The completion listener runs handleLeavesResult when the task finishes, whether it
        // succeeded or failed.
        leaveRepository.fetchLeavesTaken(startDate, endDate)
                .addOnCompleteListener(this::handleLeavesResult);
    }

    private void showList() {
        binding.progressIndicator.setVisibility(GONE);
        binding.pleaseWaitText.setVisibility(GONE);
        binding.recyclerView.setVisibility(VISIBLE);
    }

    private void onStatusButtonClicked(View v) {
        showStatusMenu(v, R.menu.leave_popup_menu);
    }

    private void showYearPicker(View v) {
        MonthYearPickerDialog picker = new MonthYearPickerDialog(year);
        picker.setOnDateSetListener(this);
        // The picker is not anchored to a view here, and its choice comes back through onDateSet.
        picker.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = LeaveHistoryBinding.inflate(inflater, container, false);
        // This shared, activity-scoped view model carries the leaves-taken data that this screen
        // observes.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveViewModel.class);

        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().injectLeaveListFragment(this);

        // These listeners are attached here, before the network check in onViewCreated, so they
        // exist even offline. filterByStatus then returns because nothing was loaded.
        binding.pendingLayout.setOnClickListener(this::onPendingClicked);
        binding.approvedLayout.setOnClickListener(this::onApprovedClicked);
        binding.rejectedLayout.setOnClickListener(this::onRejectedClicked);
        return binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the year is used, and picking the shown year again does nothing.
        if (this.year == year) {
            return;
        }
        // The network check comes before the year changes, so when offline the old year stays on
        // screen.
        if (!AppUtils.isNetworkConnected(requireContext())) {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.no_internet), null);
            return;
        }
        this.year = year;
        binding.calendarYearText.setText(String.valueOf(year));
        loadLeaves(String.valueOf(this.year));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When offline, only the count-panel listeners exist. No adapter, observer, dropdown or
        // picker listeners are set up.
        if (!AppUtils.isNetworkConnected(requireContext())) {
            DialogUtils.showErrorSnackbar(requireContext(), getString(R.string.no_internet), "", requireActivity());
            return;
        }

        // initYear runs last because it starts the fetch, which needs the adapter and the observer
        // in place.
        setupClickListeners();
        setupRecyclerView();
        observeLeaves();
        initYear();

    }
}
