/*
 * Runs the leave request form, which either shows an existing leave read-only with an edit option
 * or collects a new request and submits it through LeaveRepository. Leave types and balances come
 * from a year overview fetch that is stored in the activity-scoped LeaveViewModel and observed
 * back into the dropdown. Each date or session change calls fetchLeaveRange, which asks the
 * repository for the day count of the chosen dates and sessions. handleRangeResult stores that
 * count in the view model, where validateInput and submitLeave read it. Session numbers are (1, 2)
 * for a full day, (1, 1) for the first half and (2, 2) for the second half, and they are stored
 * through the view model's setSelectedLeaveType and setSelectedLeaveCount.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import app.util.DateFormats;

import app.binding.FragmentLeaveRequestBinding;

import repository.LeaveRepository;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LeaveOverview;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import app.viewmodel.LeaveViewModel;

import common.DialogUtils;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class LeaveRequestFragment extends Fragment {
    /**
     * This Fragment encompasses both creating a new request and editing an existing one.
     * When creating a new request, the user selects a leave type (loaded from the repository),
     * a start date and an end date. Once both dates are chosen, the leave duration (in days)
     * is loaded onscreen. The user can then refine the request by specifying if the leave is
     * full-day or half-day. If the latter, it may be either the first session of the day or
     * the second.
     */
    private LeavesTaken editingLeave;
    /**
     * Filled from the same HashMap as the dropdown adapter, so a dropdown position is also an
     * index into this list.
     */
    private List<LeaveOverview> leaveTypes;
    private int selectedLeaveTypeIndex;
    /**
     * Stays 0 until a leave type is picked, so both date pickers refuse to open before a type with
     * a nonzero balance is selected.
     */
    private double leaveBalance;
    private LeaveViewModel viewModel;
    /**
     * Built in onViewCreated and shared by the range fetch and the submit request.
     * handleRangeResult and handleSubmitResult hide it.
     */
    AlertDialog progressDialog;
    private FragmentLeaveRequestBinding binding;
    @Inject
    LeaveRepository leaveRepo;

    /**
     * Uses the plural only above 1, so 0.5 shows "( 0.5 day )", 1.0 shows "( 1 day )" and 2.0
     * shows "( 2 days )".
     */
    private void showLeaveRange(Double leaveRange) {
        String leaveRangeString = dropTrailingZero(String.valueOf(leaveRange));
        if (leaveRange > 1) {
            binding.totalLeaveDays.setText("( " + leaveRangeString + " days )");
        } else {
            binding.totalLeaveDays.setText("( " + leaveRangeString + " day )");
        }
    }

    /**
     * Does nothing until both date fields hold real dates rather than their placeholder strings.
     * Shown dates are dd-MM-yyyy and are sent to the repository reformatted as yyyy-MM-dd.
     */
    private void fetchLeaveRange(int startSesh, int endSesh) {
        if (binding.startDate.getText().equals(getString(R.string.start_date)))
            return;
        String s = binding.startDate.getText().toString();
        if (binding.endDate.getText().equals(getString(R.string.end_date)))
            return;
        String e = binding.endDate.getText().toString();
        // -1 marks the count as pending, and validateInput refuses to submit while it stays there.
        viewModel.setSelectedLeaveDays(-1d);
        DateTimeFormatter dateFormatterS = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        LocalDate start = LocalDate.parse(s, dateFormatterS);
        LocalDate end = LocalDate.parse(e, dateFormatterS);
        DateTimeFormatter dateFormatterE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        // A start after the end clears the end date and returns the day selector, range label and
        // session buttons to their initial full-day look, without fetching.
        if (start.isAfter(end)) {
            binding.endDate.setText(getString(R.string.end_date));
            binding.emptyView.setVisibility(View.GONE);
            binding.emptyView2.setVisibility(View.GONE);
            binding.totalLeaveDays.setVisibility(View.GONE);
            binding.totalLeaveDays.setText("0");
            binding.daySelectorCard.setVisibility(View.GONE);
            binding.session1.setChecked(false);
            binding.session2.setChecked(false);
            binding.halfDay.setTextColor(getResources().getColor(R.color.grey_500));
            binding.halfDay.setAlpha(0.5f);
            binding.fullDay.setAlpha(1);
            binding.divider.setVisibility(View.GONE);
            binding.fullDay.setTextColor(getResources().getColor(R.color.black));
            binding.fullDay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.round_corner_light_blue_fill));
        } else {
            // The sessions are stored before the request, so submitLeave uses the sessions of the
            // last requested range even before the result arrives.
            progressDialog.show();
            viewModel.setSelectedLeaveType(startSesh);
            viewModel.setSelectedLeaveCount(endSesh);
            leaveRepo.fetchLeaveBalance(String.valueOf(dateFormatterE.format(start)), startSesh, String.valueOf(dateFormatterE.format(end)), endSesh)
                    .addOnCompleteListener(task -> handleRangeResult(s, e, task));
        }
    }

    /**
     * Read-only state for viewing an existing leave. The submit button is hidden, and setEditable
     * restores everything except submitButton's enabled flag, which enableSubmit sets.
     */
    private void setReadOnly() {
        binding.pleaseWait.setVisibility(View.GONE);
        binding.progressIndicator.setVisibility(View.GONE);

        binding.startDate.setEnabled(false);
        binding.endDate.setEnabled(false);
        binding.leaveReason.setEnabled(false);
        binding.submitButton.setEnabled(false);
        binding.dropdownMenu.setEnabled(false);
        binding.daySelectorCard.setEnabled(false);
        binding.radioGroup.setEnabled(false);
        binding.dropDownLayout.setEnabled(false);
        binding.fullDay.setEnabled(false);
        binding.halfDay.setEnabled(false);
        binding.session1.setEnabled(false);
        binding.session2.setEnabled(false);
        binding.submitButton.setVisibility(View.GONE);
    }

    private void setEditable() {
        binding.startDate.setEnabled(true);
        binding.endDate.setEnabled(true);
        binding.leaveReason.setEnabled(true);
        binding.dropdownMenu.setEnabled(true);
        binding.daySelectorCard.setEnabled(true);
        binding.radioGroup.setEnabled(true);
        binding.dropDownLayout.setEnabled(true);
        binding.fullDay.setEnabled(true);
        binding.halfDay.setEnabled(true);
        binding.session1.setEnabled(true);
        binding.session2.setEnabled(true);
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the main fields visible and turns the submit button on in blue. It runs after nearly
     * every user change, so the button is re-enabled even after showLoading greyed it out.
     */
    private void enableSubmit() {
        binding.startDate.setVisibility(View.VISIBLE);
        binding.endDate.setVisibility(View.VISIBLE);
        binding.balanceLabel.setVisibility(View.VISIBLE);
        binding.leaveBalance.setVisibility(View.VISIBLE);
        binding.leaveReason.setVisibility(View.VISIBLE);
        binding.leaveReason.getEditText().setEnabled(true);
        binding.submitButton.setEnabled(true);
        binding.submitButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.button_blue));
    }

    /**
     * Stored dates are yyyy-MM-dd and are shown as dd-MM-yyyy, the format fetchLeaveRange and
     * submitLeave parse back. The form starts read-only, and the session values go into the view
     * model so that an unchanged resubmit keeps them.
     */
    private void populateForm(LeavesTaken leave) {
        setReadOnly();
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        LocalDate start = LocalDate.parse(leave.startDate, dateFormatter);
        LocalDate end = LocalDate.parse(leave.endDate, dateFormatter);
        DateTimeFormatter dateFormatter2 = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);

        binding.dropdownMenu.setText(leave.leaveType);
        binding.startDate.setText(dateFormatter2.format(start));
        binding.endDate.setText(dateFormatter2.format(end));
        showLeaveRange(leave.leaveRange);
        binding.leaveReason.getEditText().setText(leave.remarks);
        viewModel.setSelectedLeaveType(leave.startSession);
        viewModel.setSelectedLeaveCount(leave.endSession);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.VISIBLE, View.GONE, View.GONE);

        binding.startDate.setVisibility(View.VISIBLE);
        binding.endDate.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyView2.setVisibility(View.VISIBLE);
        binding.startDate.setVisibility(View.VISIBLE);
        binding.totalLeaveDays.setVisibility(View.VISIBLE);
        binding.dropDownLayout.setVisibility(View.VISIBLE);

        // A range of 1 gives full-day mode and refetches with sessions (1, 2). A range below 1
        // gives half-day mode with the session button picked: both sessions 1 means the first
        // half, and anything else the second. Ranges above 1 leave the day selector as it is.
        if (leave.leaveRange == 1) {
            setFullDayMode(true);
        } else if (leave.leaveRange < 1) {
            setHalfDayMode();
            if (leave.startSession == 1 && leave.endSession == 1)
                binding.session1.setChecked(true);
            else
                binding.session2.setChecked(true);
        }
        // The edit button belongs to the activity's top bar, so its listener is set here, only
        // when an existing leave is shown.
        requireActivity().findViewById(R.id.topBar_edit_btn).setOnClickListener(this::onEditClicked);
    }

    /**
     * The form's starting state: the inputs are hidden and submit is greyed out until
     * showLeaveTypes hides the loader and the user's choices call enableSubmit.
     */
    private void showLoading() {
        binding.startDate.setVisibility(View.GONE);
        binding.endDate.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.emptyView2.setVisibility(View.GONE);
        binding.totalLeaveDays.setVisibility(View.GONE);
        binding.radioGroup.setVisibility(View.GONE);
        binding.daySelectorCard.setVisibility(View.GONE);
        binding.dropDownLayout.setVisibility(View.GONE);
        binding.leaveReason.getEditText().setEnabled(false);
        binding.submitButton.setEnabled(false);
        binding.submitButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_500));
        binding.progressIndicator.setVisibility(View.VISIBLE);
        binding.pleaseWait.setVisibility(View.VISIBLE);
    }

    /**
     * When all is false, the day count is not refetched, because date-selection callers run
     * fetchLeaveRange themselves right after.
     */
    private void setFullDayMode(boolean all) {
        binding.halfDay.setTextColor(getResources().getColor(R.color.grey_500));
        binding.halfDay.setAlpha(0.5f);
        binding.fullDay.setAlpha(1);
        binding.divider.setVisibility(View.GONE);
        binding.fullDay.setTextColor(getResources().getColor(R.color.black));
        binding.fullDay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.round_corner_light_blue_fill));
        binding.radioGroup.setVisibility(View.GONE);
        binding.daySelectorCard.setVisibility(View.VISIBLE);
        if (all)
            fetchLeaveRange(1, 2);
        enableSubmit();
    }

    /**
     * Clears both session buttons and does not fetch, so the day count changes only once the user
     * presses a session, through onSessionChanged.
     */
    private void setHalfDayMode() {
        binding.fullDay.setTextColor(getResources().getColor(R.color.grey_500));
        binding.fullDay.setAlpha(0.5f);
        binding.halfDay.setAlpha(1);
        binding.divider.setVisibility(View.VISIBLE);
        binding.halfDay.setTextColor(getResources().getColor(R.color.black));
        binding.halfDay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.round_corner_light_blue_fill));
        binding.daySelectorCard.setVisibility(View.VISIBLE);
        binding.radioGroup.setVisibility(View.VISIBLE);
        binding.session1.setChecked(false);
        binding.session2.setChecked(false);
        enableSubmit();
    }

    /**
     * Checks run in order, and the first failure shows its message and stops: start date, end
     * date, a pending count (-1), a zero count, then a zero balance for the chosen type.
     */
    private boolean validateInput() {
        if (binding.startDate.getText().equals(getString(R.string.start_date))) {
            DialogUtils.showMessage(requireContext(), "Please fill the start date", null);
            return false;
        }

        if (binding.endDate.getText().equals(getString(R.string.end_date))) {
            DialogUtils.showMessage(requireContext(), "Please fill the end date", null);
            return false;
        }

        if (viewModel.getSelectedLeaveDays() == -1) {
            DialogUtils.showMessage(requireContext(), "Please wait to get the date range", null);
            return false;
        }

        if (viewModel.getSelectedLeaveDays() == 0) {
            DialogUtils.showMessage(requireContext(), "Date range must be greater than 0 to submit the leave", null);
            return false;
        }

        if (leaveBalance == 0) {
            DialogUtils.showMessage(requireContext(), "Your balance is 0 for the selected leave type \nKindly select another one", null);
            return false;
        }

        return true;
    }

    /**
     * A successful result goes into the shared view model, where loadLeaveTypes' observer shows
     * it. A null result returns early and leaves the loader visible. A failure with an exception
     * shows an error and leaves the screen, but only while the fragment is attached.
     */
    private void handleBalanceResult(Task<HashMap<String, LeaveOverview>> task) {
        if (task.isSuccessful()) {
            HashMap<String, LeaveOverview> overview = task.getResult();
            if(overview==null)
                return;
            viewModel.setLeaveOverview(overview);
        } else if (task.getException() != null && getActivity() != null) {
            AppUtils.showMessageDialog(getActivity(), "Unexpected Error", true);
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        }
    }

    /**
     * s and e are the dd-MM-yyyy strings captured when the request was sent, not the current field
     * text.
     */
    private void handleRangeResult(String s, String e, Task<Double> task) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
        if (task.isSuccessful()) {
            binding.emptyView2.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.totalLeaveDays.setVisibility(View.VISIBLE);
            viewModel.setSelectedLeaveDays(task.getResult());
            showLeaveRange(task.getResult());
            // The full/half-day choice appears only for a single date counted as more than 0 and
            // at most 1. For example, one date giving 1.0 shows it, while two dates giving 2.0, or
            // a zero count, hide both it and the session buttons.
            if (s.equals(e) && task.getResult() <= 1 && task.getResult() > 0)
                binding.daySelectorCard.setVisibility(View.VISIBLE);
            else {
                binding.daySelectorCard.setVisibility(View.GONE);
                binding.radioGroup.setVisibility(View.GONE);
            }
        } else {
            if (task.getException() != null) {
                DialogUtils.showMessage(requireContext(), task.getException().getMessage(), null);
            } else {
                DialogUtils.showMessage(requireContext(), getString(R.string.unexpected_error), null);
            }
        }
    }

    private void onEditClicked(View view) {
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.VISIBLE, View.GONE);
        setEditable();
    }

    /**
     * The names come from keySet and the objects from values of the same unchanged HashMap, which
     * iterate in the same order, so adapter positions match leaveTypes indexes. A null map leaves
     * the loader showing.
     */
    private void showLeaveTypes(HashMap<String, LeaveOverview> leaves) {
        if (leaves != null) {
            ArrayList<String> leaveTypesStr = new ArrayList<>();
            for (String leaveTypeId : leaves.keySet()) {
                leaveTypesStr.add(leaves.get(leaveTypeId).leaveType);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    requireContext(),
                    R.layout.support_simple_spinner_dropdown_item,
                    leaveTypesStr);
            binding.dropdownMenu.setAdapter(adapter);
            leaveTypes = new ArrayList<>(leaves.values());
            binding.dropDownLayout.setVisibility(View.VISIBLE);
            binding.progressIndicator.setVisibility(View.GONE);
            binding.pleaseWait.setVisibility(View.GONE);
        }
    }

    /**
     * Records the index later used by submitLeave for leaveTypeID, and shows the balance with the
     * same plural rule as showLeaveRange: 1.0 gives "1 day" and 2.5 gives "2.5 days".
     */
    private void onLeaveTypeSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectedLeaveTypeIndex = position;
        LeaveOverview leaveType = leaveTypes.get(position);
        leaveBalance = leaveType.leaveBalance;
        String leaveBalanceString = dropTrailingZero(String.valueOf(leaveBalance));
        if (leaveBalance > 1) {
            binding.leaveBalance.setText(leaveBalanceString + " days");
        } else {
            binding.leaveBalance.setText(leaveBalanceString + " day");
        }
        enableSubmit();
        AppUtils.hideKeyboard(requireContext());
    }

    private void onStartDateClicked(View view) {
        AppUtils.hideKeyboard(requireActivity());
        if (leaveBalance == 0) {
            DialogUtils.showMessage(requireContext(), "Your balance is 0 for the selected leave type \nKindly select another one", null);
            return;
        } else {
            // Disabled so a second tap cannot open another picker while this one is up. Each of
            // the four picker callbacks enables it again.
            binding.startDate.setEnabled(false);
        }

        // The picker opens on the date already in the field. If the field still shows its
        // placeholder, or its text fails to parse, it opens on today's date in UTC.
        long selectedDate = -1L;
        try {
            if (!binding.startDate.getText().equals(getResources().getString(R.string.start_date)))
                selectedDate = DateFormats.DMY_FORMAT.parse(binding.startDate.getText().toString()).getTime();
        } catch (Exception e) {
            selectedDate = MaterialDatePicker.todayInUtcMilliseconds();
        }
        if (selectedDate == -1L)
            selectedDate = MaterialDatePicker.todayInUtcMilliseconds();


        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(selectedDate)
                .setTheme(R.style.MyMaterialDatePicker);
        configureDatePicker(builder);

        MaterialDatePicker<Long> datePicker = builder.build();


        datePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        datePicker.addOnPositiveButtonClickListener(this::onStartDateSelected);
        datePicker.addOnDismissListener(this::onStartPickerDismiss);
        datePicker.addOnNegativeButtonClickListener(this::onStartPickerCancel);
        datePicker.addOnCancelListener(this::onStartPickerClose);


    }

    /**
     * setFullDayMode(false) resets the day selector to its full-day look without fetching, because
     * the fetchLeaveRange(1, 2) below requests the full-day count for the new dates.
     */
    private void onStartDateSelected(Long selection) {
        setFullDayMode(false);
        binding.daySelectorCard.setVisibility(View.GONE);
        binding.startDate.setEnabled(true);
        binding.startDate.setText(DateFormats.DMY_FORMAT.format(selection));
        fetchLeaveRange(1, 2);
        enableSubmit();
    }

    private void onStartPickerDismiss(DialogInterface dialogInterface) {
        binding.startDate.setEnabled(true);
    }

    private void onStartPickerCancel(View view) {
        binding.startDate.setEnabled(true);
    }

    private void onStartPickerClose(DialogInterface dialogInterface) {
        binding.startDate.setEnabled(true);
    }

    /**
     * Re-enables the submit button that submitLeave disabled. A completed task whose result is
     * false is shown as an insertion error titled separately from a failed task.
     */
    private void handleSubmitResult(Task<Boolean> task) {
        binding.submitButton.setEnabled(true);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
        if (task.isSuccessful()) {
            if (task.getResult()) {
                AppUtils.showMessageDialog(requireActivity(), "Leave submitted Successfully", true);
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
            } else {
                if (task.getException() != null) {
                    DialogUtils.showTitledMessage(requireContext(), task.getException().getMessage(), "Leave Insertion Error");
                } else {
                    DialogUtils.showTitledMessage(requireContext(), "Success was false with no message", "Leave Insertion Error");
                }
            }
        } else {
            if (task.getException() != null) {
                DialogUtils.showMessage(requireContext(), task.getException().getMessage(), "Leave Insertion Error");
            } else {
                DialogUtils.showMessage(requireContext(), getString(R.string.unexpected_error), "Leave Insertion Error");
            }
        }
    }

    private void onEndDateSelected(Long selection) {
        setFullDayMode(false);
        binding.daySelectorCard.setVisibility(View.GONE);
        binding.endDate.setEnabled(true);
        binding.endDate.setText(DateFormats.DMY_FORMAT.format(selection));
        fetchLeaveRange(1, 2);
        enableSubmit();
    }

    private void onEndPickerDismiss(DialogInterface dialogInterface) {
        binding.endDate.setEnabled(true);
    }

    private void onEndPickerCancel(View view) {
        binding.endDate.setEnabled(true);
    }

    private void onEndPickerClose(DialogInterface dialogInterface) {
        binding.endDate.setEnabled(true);
    }

    /**
     * Limits selection to the span from January 2023 to December of the current year. Both ends
     * keep today's day of month and time of day, since only the year and month fields are set.
     */
    private void configureDatePicker(MaterialDatePicker.Builder<Long> builder) {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2023);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.MONTH, Calendar.DECEMBER);

        constraintsBuilder.setStart(startDate.getTimeInMillis());
        constraintsBuilder.setEnd(endDate.getTimeInMillis());

        builder.setCalendarConstraints(constraintsBuilder.build());
    }

    /**
     * The picker opens on the current end date if there is one, otherwise on the start date,
     * otherwise on today's date in UTC. A parse failure also falls back to today.
     */
    private void onEndDateClicked(View view) {
        AppUtils.hideKeyboard(requireActivity());
        if (leaveBalance == 0) {
            DialogUtils.showMessage(requireContext(), "Your balance is 0 for the selected leave type \nKindly select another one", null);
            return;
        } else {
            binding.endDate.setEnabled(false);
        }

        long selectedDate = -1L;
        try {
            if (!binding.endDate.getText().equals(getResources().getString(R.string.end_date)))
                selectedDate = DateFormats.DMY_FORMAT.parse(binding.endDate.getText().toString()).getTime();
            else {
                if (!binding.startDate.getText().equals(getResources().getString(R.string.start_date)))
                    selectedDate = DateFormats.DMY_FORMAT.parse(binding.startDate.getText().toString()).getTime();
            }
        } catch (Exception e) {
            selectedDate = MaterialDatePicker.todayInUtcMilliseconds();
        }
        if (selectedDate == -1L)
            selectedDate = MaterialDatePicker.todayInUtcMilliseconds();


        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker()
                .setSelection(selectedDate)
                .setTheme(R.style.MyMaterialDatePicker);
        configureDatePicker(builder);

        MaterialDatePicker<Long> datePicker = builder.build();


        datePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        datePicker.addOnPositiveButtonClickListener(this::onEndDateSelected);
        datePicker.addOnDismissListener(this::onEndPickerDismiss);
        datePicker.addOnNegativeButtonClickListener(this::onEndPickerCancel);
        datePicker.addOnCancelListener(this::onEndPickerClose);

    }

    private void onFullDayClicked(View view) {
        setFullDayMode(true);
    }

    private void onHalfDayClicked(View view) {
        setHalfDayMode();
    }

    /**
     * Fetches only when the checked button is also pressed, so checks set from code, such as in
     * populateForm or after a fetch, do not start a range request. Session 1 requests (1, 1) and
     * session 2 requests (2, 2).
     */
    private void onSessionChanged(RadioGroup radioGroup, int i) {
        enableSubmit();
        if (i == R.id.session1Rb && binding.session1.isPressed()) {
            fetchLeaveRange(1, 1);
            binding.session1.setChecked(true);
        } else if (i == R.id.session2Rb && binding.session2.isPressed()) {
            fetchLeaveRange(2, 2);
            binding.session2.setChecked(true);
        }
    }

    private void onSubmitClicked(View view) {
        submitLeave();
    }

    private void bindListeners() {
        binding.dropdownMenu.setOnItemClickListener(this::onLeaveTypeSelected);

        binding.fullDay.setOnClickListener(this::onFullDayClicked);
        binding.halfDay.setOnClickListener(this::onHalfDayClicked);
        binding.radioGroup.setOnCheckedChangeListener(this::onSessionChanged);

        // Any edit to the reason text turns the submit button back on.
        binding.leaveReason.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableSubmit();
            }
        });
        binding.submitButton.setOnClickListener(this::onSubmitClicked);

        binding.startDate.setOnClickListener(this::onStartDateClicked);

        binding.endDate.setOnClickListener(this::onEndDateClicked);

    }

    /**
     * Checks connectivity, then validateInput, and only then disables submit and shows the
     * progress dialog. handleSubmitResult undoes both when the repository task completes.
     */
    private void submitLeave() {
        if (!(AppUtils.isNetworkConnected(requireContext()))) {
            DialogUtils.showMessage(requireContext(), getString(R.string.no_internet), "");
            return;
        }

        if (!validateInput()) {
            return;
        }

        binding.submitButton.setEnabled(false);
        progressDialog.show();
        // When editing, the passed-in leave object itself is filled in and sent. A new leave gets
        // its creation time here.
        LeavesTaken leave = editingLeave;
        if (leave == null) {
            leave = new LeavesTaken();
            leave.createdTs = System.currentTimeMillis();
        } else {
            leave.createdTs = editingLeave.createdTs;
        }


        // The fields hold dd-MM-yyyy text and are converted to yyyy-MM-dd before they are stored
        // on the leave.
        String strStart = binding.startDate.getText().toString();
        String strEnd = binding.endDate.getText().toString();

        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);

        LocalDate start = LocalDate.parse(strStart, dateFormatter);
        LocalDate end = LocalDate.parse(strEnd, dateFormatter);


        DateTimeFormatter dateFormatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);

        leave.startDate = dateFormatter2.format(start);
        leave.endDate = dateFormatter2.format(end);


        // These are the sessions stored by the last fetchLeaveRange or populateForm.
        leave.startSession = viewModel.getSelectedLeaveType();
        leave.endSession = viewModel.getSelectedLeaveCount();

        // This relies on leaveTypes having been filled by showLeaveTypes. The index comes from the
        // last dropdown pick and is 0 if no pick has been made.
        leave.leaveTypeID = leaveTypes.get(selectedLeaveTypeIndex).leaveTypeID;
        leave.remarks = binding.leaveReason.getEditText().getText().toString();
        leave.lastModifiedTs = System.currentTimeMillis();


        Task<Boolean> res = leaveRepo.applyLeave(leave);

        res.addOnCompleteListener(this::handleSubmitResult);

    }

    /**
     * Fetches the current year's overview, and handleBalanceResult stores it in the view model.
     */
    public void loadYearBalances() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Task<HashMap<String, LeaveOverview>> ret = leaveRepo.fetchLeaveOverview(year);
        ret.addOnCompleteListener(this::handleBalanceResult);
    }

    /**
     * The fetch result reaches showLeaveTypes through the view model's live data, observed for as
     * long as this view exists.
     */
    private void loadLeaveTypes() {
        loadYearBalances();
        viewModel.getLeaveOverviewLive().observe(getViewLifecycleOwner(), this::showLeaveTypes);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The repository is injected here, before onViewCreated uses it for the first time. The
        // top-bar buttons and the bottom navigation are hidden for the form.
        binding = FragmentLeaveRequestBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveViewModel.class);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().injectLeaveRequest(this);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides a progress dialog that is still showing so that it does not remain on screen after
        // the view is gone.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
        if (getActivity() != null)
            viewModel.getLeaveOverviewLive().removeObservers(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form starts in its loading state. Existing-leave data comes next when the "LEAVE"
        // argument is present, then the leave type fetch starts.
        showLoading();
        // The dialog is built before populateForm. In editing mode, a range of exactly 1 reaches
        // fetchLeaveRange, which calls show on progressDialog.
        progressDialog = new MaterialAlertDialogBuilder(requireContext()).setView(R.layout.dialog_please_wait).setCancelable(false).create();
        if (getArguments() != null && getArguments().containsKey("LEAVE")) {
            editingLeave = (LeavesTaken) getArguments().getSerializable("LEAVE");
            populateForm(editingLeave);
        }
        loadLeaveTypes();
        // Bound last, so the setChecked and setText calls made while populating an existing leave
        // do not reach these listeners.
        bindListeners();
    }

    /** Drops a trailing ".0" from a formatted number. */
    public String dropTrailingZero(String number) {
        // Cuts the text at its decimal point when only "0" follows it. For example, "2.0" becomes
        // "2", while "2.5" and "0.5" stay as they are.
        int ix = number.indexOf(".");
        if (number.substring(ix + 1).equals("0")) {
            return number.substring(0, ix);
        }
        return number;
    }
}
