/*
 * Shows the leave overview that the repository returns for one year as a vertical list. The year
 * comes from the fragment arguments or the current calendar year, and the year picker can change
 * it. Each change starts a fetch. A non-empty result is published to the activity-scoped view
 * model, and the observer on it fills the adapter. The loading, list and empty or error views swap
 * visibility as the fetch runs and completes.
 */
package leave.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import common.DialogUtils;

import app.binding.LeaveOverviewBinding;

import repository.LeaveRepository;

import app.leave.ui.LeaveOverviewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;

import dialog.MonthYearPickerDialog;

import app.viewmodel.LeaveViewModel;

import app.util.AppUtils;

public class LeaveHistoryFragment extends Fragment implements DatePickerDialog.OnDateSetListener {


    private LeaveViewModel viewModel;
    private LeaveOverviewBinding binding;
    /**
     * Year currently shown. It seeds the picker, and onDateSet compares against it to skip a
     * reload when the same year is picked again.
     */
    int year;
    private LeaveOverviewAdapter adapter;
    /**
     * Package-private so that LeaveHistoryFragmentInjector can assign it. It must be set before
     * onViewCreated reaches loadLeaves.
     */
    LeaveRepository leaveRepository;

    private void setupYearPickerButton() {
        binding.calendarLayout.setOnClickListener(this::showYearPicker);
    }

    /**
     * Switches to the loading state, then fetches asynchronously. The result is handled later in
     * handleLeavesResult, not returned here.
     */
    private void loadLeaves(String year) {
        showLoading();
        leaveRepository.fetchLeaveOverview(year)
                .addOnCompleteListener(this::handleLeavesResult);

    }

    private void showList() {
        binding.progressIndicator.setVisibility(GONE);
        binding.pleaseWaitText.setVisibility(GONE);
        binding.recyclerView.setVisibility(VISIBLE);
    }

    private void showYearPicker(View v) {
        MonthYearPickerDialog picker = new MonthYearPickerDialog(year);

        picker.setOnDateSetListener(this);
        picker.setAnchorView(binding.calendarLayout);

        picker.show(requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    private void handleLeavesResult(Task task) {
        // The task may complete after the fragment is detached, and getString needs an attached
        // fragment, so late results are dropped.
        if (!isAdded()) return;
        showList();

        if (task.isSuccessful()) {
            // A successful but null or empty map shows the empty message and is not published, so
            // the view model keeps its previous value.
            if (task.getResult() == null || ((HashMap) task.getResult()).isEmpty()) {
                binding.emptyListLayout.setVisibility(VISIBLE);
                binding.emptyErrorText.setVisibility(VISIBLE);
                binding.emptyErrorText.setText(getString(R.string.list_is_empty));
                binding.recyclerView.setVisibility(GONE);
            } else {
                viewModel.setLeaveOverview((HashMap) task.getResult());
            }
        } else {
            binding.emptyListLayout.setVisibility(VISIBLE);
            binding.recyclerView.setVisibility(GONE);
            binding.emptyErrorText.setVisibility(VISIBLE);

            if (task.getException() != null) {
                binding.emptyErrorText.setText(task.getException().getMessage());
            } else {
                binding.emptyErrorText.setText(getString(R.string.unexpected_error));
            }
        }
    }

    private void showLeaves(HashMap leavesTaken) {
        binding.recyclerView.setVisibility(VISIBLE);
        binding.emptyListLayout.setVisibility(GONE);

        // Only the map's values are listed, in the map's iteration order. The keys are not passed
        // to the adapter.
        adapter.setLeaves(new ArrayList<>(leavesTaken.values()));
        showList();
    }

    private void observeLeaves() {
        viewModel.getLeaveOverviewLive().observe(getViewLifecycleOwner(), this::showLeaves);

    }

    private void setupRecyclerView() {
        adapter = new LeaveOverviewAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        showList();
    }

    private void initYear() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments lack this key, getInt returns 0 and that value is used as the year.
            year = bundle.getInt("LeaveYear");
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        binding.calendarYearText.setText(String.valueOf(year));
        loadLeaves(String.valueOf(year));
    }

    private void showLoading() {
        binding.progressIndicator.setVisibility(VISIBLE);
        binding.pleaseWaitText.setVisibility(VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyErrorText.setVisibility(GONE);
        binding.emptyListLayout.setVisibility(GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = LeaveOverviewBinding.inflate(inflater, container, false);
        // Scoped to the activity rather than to this fragment, so every fragment of the activity
        // that asks for LeaveViewModel gets the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveViewModel.class);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().injectLeaveHistoryFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the year argument is used. Month and day are ignored, and picking the shown year
        // again does nothing.
        if (this.year == year) {
            return;
        }
        // The network check comes before the year is changed, so when offline the field and the
        // label keep the old year.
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

        // When offline, the method returns before any setup, so there is no adapter, observer or
        // picker listener until the view is created again.
        if (!AppUtils.isNetworkConnected(requireContext())) {
            DialogUtils.showErrorSnackbar(requireContext(), getString(R.string.no_internet), "", requireActivity());
            return;
        }
        // The adapter must exist before showLeaves runs. initYear comes last because it starts the
        // fetch.
        setupRecyclerView();
        observeLeaves();
        setupYearPickerButton();
        initYear();

    }
}
