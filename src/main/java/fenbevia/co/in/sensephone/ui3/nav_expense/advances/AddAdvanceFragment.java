/*
 * Lets a user create, edit or delete an advance request, entered either as a list of expense rows
 * held by AddExpenseAdapter or as car, bike and public-transport conveyance inputs. With an
 * "Advances" argument the screen loads that record, fills the form through populateForm and locks
 * the type radios; without one it starts a blank advance with one empty expense row. Each date
 * choice fetches the advances of the start date's month, and the overlap checks both warn about
 * clashing ranges and sort those advances into the monthly, weekly and daily lists that the limit
 * checks later sum. Saving runs submitOrSync, which for a synced edit first re-fetches the latest
 * copy and compares lastModifiedTs, then saveAdvance validates, checks limits, rebuilds the
 * advance from the UI and hands it to confirmSubmit or persistAdvance. Custom-field values,
 * including camera photos, picked files and dynamic-form results, are written into
 * advance.customFields along the way.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.advances;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textview.MaterialTextView;

import belrara.viewmodel.CustomFieldViewModel;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Constraints;
import androidx.work.WorkManager;

import app.binding.FragmentAddAdvanceBinding;

import app.sync.AdvancesDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.inject.Inject;

import androidx.core.util.Pair;

import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import forms.CompletedForm;
import forms.DynamicForm;

import common.BitmapUtils;
import common.DialogUtils;

import app.util.AppUtils;
import app.util.AppUtils.ExpenseStatus;
import app.util.DateFormats;
import app.util.ExpenseUiHelper;
import app.util.FilePickerIntents;
import app.util.SensephonePreferences;

import app.viewmodel.AdvancesViewModel;
import app.viewmodel.EmployeeViewModel;
import app.viewmodel.LastLocationViewModel;

import app.form.UserSession;

import app.permission.CameraPermissionFragment;

import app.expenses.adapters.AddExpenseAdapter;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.CompanyLevelLimit;
import fenbevia.co.in.sensephone.model.ConveyanceLimit;
import fenbevia.co.in.sensephone.model.ConveyanceLimitCategoryWise;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.ExpenseLimit;
import fenbevia.co.in.sensephone.model.ExpenseLimitCategoryWise;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceInterface;
import fenbevia.co.in.sensephone.model.expenses.Advances;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui3.adapters.CustomFieldRVAdapterV2Small;
import fenbevia.co.in.sensephone.workers.PhotoFlusherWorker;

/**
 * The base class handles the camera and storage permission requests, and this class overrides its
 * callbacks onPermissionsReady and onPermissionPermanentlyDenied to open the camera or a document
 * chooser for the field held in pendingField. Most fields below are shared state written by one
 * asynchronous callback and read by another, so the order in which loads, date picks and
 * validation run matters.
 */
public class AddAdvanceFragment extends CameraPermissionFragment {

    @Inject
    AdvancesDataRepository advanceRepository;
    FragmentAddAdvanceBinding binding;
    /**
     * Rebuilt from the three conveyance inputs by collectConveyanceDetails, which validateForm
     * calls; saveAdvance and conveyanceTotalsByCategory read it afterwards, so validation has to
     * run before either of them.
     */
    private List<AdvanceConveyanceDetails> conveyanceDetailsList;
    String currencySymbol;
    ArrayList<Employee> employeeList = new ArrayList<>();
    /**
     * Holds the request total for whichever mode is showing: AmountUpdater sets it from the
     * adapter in expense mode, recalculateTotals sets it to the rounded reimbursement in
     * conveyance mode, and resetModeSelection and setupExpenseList zero it. validateForm, the
     * company-level expense limit and checkExpenseAmounts all read it.
     */
    private double totalAmount;
    /**
     * Set by recalculateTotals; the company-level conveyance limit adds totalReimbursement when
     * conveyanceLimitType is 0 and totalDistance, car plus bike kilometres, otherwise.
     */
    public double totalReimbursement;
    public double totalDistance;
    /**
     * Accumulated only under the new approval model, from the typed distances times the rates plus
     * the public-transport amount; saveAdvance stores it as totalRequestedAmount for conveyance
     * edits under that model.
     */
    private double totalRequested;
    List<CustomFieldViewType> customFieldTypes;
    LinearLayoutManager layoutManager;
    EmployeeViewModel sharedViewModel;
    List<Employee> employees;
    ExpenseLimit expenseLimit;
    ConveyanceLimit conveyanceLimit;
    /**
     * Null while adding and set once the record named by the "Advances" argument has loaded, so
     * many branches test it to tell add mode from edit mode. submitOrSync and onFetchedForDelete
     * replace it with the server copy when that copy's lastModifiedTs differs.
     */
    private Advances currentAdvance;
    /**
     * The custom field waiting for a camera or file result; FormFieldCallbacks sets it before
     * asking for permission and attachFile clears it after attaching, and onActivityResult ignores
     * camera results while it is null.
     */
    private CustomFieldViewModel pendingField;
    /**
     * formField is set through setFormCfvm before the adapter launches or edits a form, read by
     * the formLauncher callback and removeFormResponse, and set back to null once the matching
     * field has been updated.
     */
    CustomFieldViewModel formField, employeeField;
    LastLocationViewModel locationViewModel;
    Location lastLocation;
    /**
     * Subtracted from the existing-advance totals in sumExpenseAll and sumExpenseByCategory when
     * it is positive; at its default of 0 those totals pass through unchanged.
     */
    double deductedAmount;
    /**
     * allAdvances keeps the list from the latest month fetch; the other three are recreated by
     * checkAdvanceOverlap and checkRangeOverlap and stay null until one of those has run.
     */
    List<Advances> allAdvances, monthlyAdvances, weeklyAdvances, dailyAdvances;
    private AddExpenseAdapter advanceAdapter;
    CustomFieldViewModel customFieldViewModel;
    @Inject
    FormRepository formRepository;
    @Inject
    CustomFieldsViewModel formResponseRepository;
    CustomFieldRVAdapterV2Small customFieldAdapter;
    @Inject
    UserSession tenantInfo;
    @Inject
    SensephonePreferences prefs;
    /**
     * expenseRequestMode and expenseRequestDays come from the preference keys "erm" and "erd" with
     * default 0; conveyanceLimitType is reloaded from "clt" on each checkConveyanceLimit, where 0
     * compares amounts and any other value compares kilometres.
     */
    int expenseRequestMode, conveyanceLimitType;
    int expenseRequestDays;
    private androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * The advance being built: a new Advances from setupExpenseList(null) in add mode, or the
     * loaded record, set by setupExpenseList for expense advances and by populateForm for
     * conveyance ones. saveAdvance fills it from the UI, and attachFile and the form callbacks use
     * its advanceSummaryID.
     */
    Advances advance;
    /**
     * Per-kilometre rates from the "br" and "cr" preferences, defaulting to 0; labels and totals
     * multiply the typed distances by these cached values, while collectConveyanceDetails reads
     * the same keys again with a default of -1.
     */
    private float bikeRate, carRate;
    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the fragment reaches the created state. On RESULT_OK it reads the completedFormId and
     * formURL extras, fetches that completed form, stores the id in value and the form score in
     * value2, and copies both onto the adapter item with the same fieldID. An exception thrown
     * synchronously here is shown in an error dialog; results other than RESULT_OK are ignored.
     */
    ActivityResultLauncher<Intent> formLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    String completedFormId = data.getStringExtra("completedFormId");
                    String formURL = data.getStringExtra("formURL");
                    // The fetch is asynchronous, so formField must still point at the launching
                    // field when this listener runs; it is cleared only after a match below.
                    formRepository.getCompletedForm(completedFormId).addOnSuccessListener(completedForm -> {
                        // The id is recorded only when both extras came back; the score is
                        // recorded whenever the fetch returns a form.
                        if (formURL != null && completedFormId != null) {
                            formField.value = completedFormId;
                        }
                        if (completedForm != null) {
                            formField.value2 = String.valueOf(completedForm.formScore);
                        }
                        // Fields are matched by fieldID and only the first match is updated, after
                        // which the loop stops.
                        for (CustomFieldViewModel customField : customFieldAdapter.getItems()) {
                            if (formField.fieldID.equals(customField.fieldID)) {
                                customField.value = formField.value;
                                customField.value2 = formField.value2;
                                customField.name = formField.name;
                                customField.fieldID = formField.fieldID;
                                customField.invalid = false;
                                // buildInputs turns every adapter item into the advance's
                                // custom-field inputs keyed by advance.advanceSummaryID, and these
                                // are saved at once rather than waiting for the advance itself to
                                // be submitted.
                                advance.customFields = customField.buildInputs(customFieldAdapter.getItems(), advance.advanceSummaryID);
                                formResponseRepository.saveCustomFieldsList(advance.customFields);
                                // Passing the adapter's own list back to setItems makes it redraw
                                // with the updated values.
                                customFieldAdapter.setItems(customFieldAdapter.getItems());
                                formField = null;
                                break;
                            }
                        }
                    });
                } else {
                    // RESULT_OK arrived without any extras, so there is no response to attach.
                    DialogUtils.showErrorDialog(getContext(), "Form Not Filled", "Error");
                }
            } catch (Exception e) {
                DialogUtils.showErrorDialog(getActivity(), e.getMessage(), null);
            }
        }
    });

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Injection has to happen before the preference reads below, since prefs is one of the
        // injected fields.
        binding = FragmentAddAdvanceBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);

        // The prefix is reused in front of every amount label on the screen.
        currencySymbol = AppUtils.getCurrencyPrefix(requireContext());
        expenseRequestMode = prefs.getInt("erm", 0);
        expenseRequestDays = prefs.getInt("erd", 0);
        // Starting label before any row or distance has been entered.
        binding.calculatedAmount.setText(new StringBuilder().append(currencySymbol).append("0.0"));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Brings back the bottom navigation hidden in onResume and dismisses a still-showing
        // please-wait dialog, so it does not outlive the view.
        super.onDestroyView();
        AppUtils.setBottomNavVisibility(requireActivity(), View.VISIBLE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom bar while this form is open. onDestroyView shows it again.
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);
        // In add mode every top-bar button is hidden; once a record has loaded the third one is
        // shown, the same pattern setupDelete uses. Because the record loads asynchronously, a
        // resume that happens before the load completes still takes the add-mode branch.
        if (currentAdvance == null) {
            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        } else {
            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four view models are scoped to the activity, so their state is shared with other
        // fragments of the same activity and survives this view being recreated.
        customFieldViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        advancesViewModel = new ViewModelProvider(requireActivity()).get(AdvancesViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(EmployeeViewModel.class);
        locationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);
        // Either limit may be null, in which case checkLimits skips that mode's check.
        expenseLimit = AppUtils.getExpenseLimit(prefs);
        conveyanceLimit = AppUtils.getConveyanceLimit(prefs);
        bikeRate = prefs.getFloat("br", 0);
        carRate = prefs.getFloat("cr", 0);
        // setupView needs the view models and rates assigned just above.
        setupView();
    }

    private void setupView() {
        // The newest known location is kept for the camera intent and the dynamic-form intents;
        // updates are observed only while the view exists.
        locationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::setLastLocation);
        customFieldTypes = AppUtils.getCustomFieldViewTypes(prefs, "cAdvancesF");
        // The argument carries the advanceSummaryID; the form stays hidden behind a loader until
        // the fetch completes and setAdvance calls populateForm.
        if (getArguments() != null && getArguments().containsKey("Advances")) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loadingTv.setVisibility(View.VISIBLE);
            binding.nestedScrollView.setVisibility(View.GONE);
            String advanceSummaryId = getArguments().getString("Advances");
            advancesViewModel.getAdvance(advanceSummaryId).addOnSuccessListener(this::setAdvance);
        } else {
            // Add mode: blank custom fields and a fresh advance with one empty expense row.
            refreshCustomFields();
            setupExpenseList(null);
        }
        // Listeners are attached in both modes and straight away, even while an existing record is
        // still loading.
        bindListeners();
    }

    private void setLastLocation(LastLocation lastLocation) {
        if (lastLocation != null) {
            // A Location with an empty provider name is rebuilt from the stored latitude,
            // longitude, accuracy and timestamp; a null update leaves the previous location in
            // place.
            Location location = new Location("");
            location.setLatitude(lastLocation.lat);
            location.setLongitude(lastLocation.lon);
            location.setAccuracy(lastLocation.ac);
            location.setTime(lastLocation.ts);
            this.lastLocation = location;
        }
    }

    /**
     * Callback of the load started in setupView.
     */
    private void setAdvance(Advances advances) {
        currentAdvance = advances;
        populateForm();
    }

    /**
     * Builds the custom fields with no stored values, or hides the list when no field types are
     * configured. Under the new approval model, a loaded advance whose status is neither rejected
     * nor pending first gets write set to 0 on every type, which changes the objects in the shared
     * customFieldTypes list for later calls too.
     */
    private void refreshCustomFields() {
        if (customFieldTypes != null && customFieldTypes.size() > 0) {
            if (currentAdvance != null && currentAdvance.newApprovalModel == 1 && !(currentAdvance.status == ExpenseStatus.REJECTED.getCode() || currentAdvance.status == ExpenseStatus.PENDING.getCode())) {
                for (CustomFieldViewType customFieldViewType : customFieldTypes) {
                    customFieldViewType.write = 0;
                }
            }
            List<CustomFieldViewModel> customFieldViewModelList = customFieldViewModel
                    .createFields(customFieldTypes, null, null, null, null,
                            null, null, null, false);
            setupCustomFields(customFieldViewModelList);
        } else {
            binding.customFieldsRv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from currentAdvance: rebuilds the adapter rows from the stored details, sets
     * up the expense or conveyance view by type, shows dates and description, switches the button
     * to update, starts the custom-field load, offers delete when the status allows it and locks
     * the type radios. It runs after the first load and again when submitOrSync or
     * onFetchedForDelete bring in a newer server copy.
     */
    private void populateForm() {
        // Clearing first means the size test on the next line passes whenever it is reached, so
        // each call rebuilds the rows from the detail lists instead of appending to rows left by
        // an earlier call.
        currentAdvance.advanceInterfaceList.clear();
        if (currentAdvance.advanceInterfaceList == null || currentAdvance.advanceInterfaceList.size() == 0) {
            currentAdvance.advanceInterfaceList = new ArrayList<>();
            currentAdvance.advanceInterfaceList.addAll(currentAdvance.advanceConveyanceDetails);
            // peek marks each stored expense detail with isEdit = true before map wraps it in a
            // new AdvanceExpenseDetails built from it; conveyance details go in as they are.
            currentAdvance.advanceInterfaceList.addAll(currentAdvance.advanceExpenseDetails.stream().peek(x -> x.isEdit = true).map(AdvanceExpenseDetails::new).collect(Collectors.toList()));
        }
        switch (currentAdvance.type) {
            case 0: {// expense
                // A positive count from countPendingAdvances shows the explanatory banner above
                // the form.
                if (ExpenseUiHelper.countPendingAdvances(currentAdvance, false) > 0) {
                    showDefaultAmount();
                }
                setupExpenseList(currentAdvance);
                break;
            }
            case 1: {// conveyance
                binding.conveyanceRb.setChecked(true);
                // The expense branch gets advance set inside setupExpenseList; this branch never
                // calls it, so advance is set here.
                advance = currentAdvance;
                if (ExpenseUiHelper.countPendingAdvances(currentAdvance, false) > 0) {
                    showDefaultAmount();
                }
                setupConveyanceUi();
                // The inputs are filled after setupConveyanceUi has added its text watchers, so
                // each setText also refreshes that row's amount label and the totals.
                fillConveyanceFields(currentAdvance.advanceConveyanceDetails);
                break;
            }
            default:
                break;
        }

        showDates(currentAdvance);
        binding.descriptionEt.getEditText().setText(currentAdvance.description);  //populating description
        // The description is locked under the new approval model unless the advance is pending or
        // rejected; the old model leaves it editable.
        binding.descriptionEt.setEnabled(!(currentAdvance.newApprovalModel == 1 && currentAdvance.status != ExpenseStatus.PENDING.getCode() && currentAdvance.status != ExpenseStatus.REJECTED.getCode()));
        // The button starts grey and disabled; updateSubmitState turns it back on after the first
        // change.
        setupUpdateButton();
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingTv.setVisibility(View.GONE);
        // Stored custom-field values load asynchronously into onCustomFieldsLoaded, which falls
        // back to blank fields when none exist.
        advancesViewModel.getCustomFields(currentAdvance.advanceSummaryID).addOnSuccessListener(this::onCustomFieldsLoaded);

        updateDayCount();
        // New-model advances can be deleted while pending or rejected, old-model ones only while
        // pending.
        if (currentAdvance.newApprovalModel == 1) {
            if (currentAdvance.status == ExpenseStatus.PENDING.getCode() || currentAdvance.status == ExpenseStatus.REJECTED.getCode())
                setupDelete(currentAdvance);
        } else {
            if (currentAdvance.status == ExpenseStatus.PENDING.getCode()) {
                setupDelete(currentAdvance);
            }
        }
        // The type chosen when the advance was created cannot be changed while editing.
        binding.radioGroup.setEnabled(false);
        binding.expenseRb.setEnabled(false);
        binding.conveyanceRb.setEnabled(false);
    }

    /**
     * Wires the date pickers, the type radios, the add-row button, the description watcher and the
     * submit button. Any change to the description re-enables the submit button without checking
     * the text.
     */
    @SuppressLint("SetTextI18n")
    private void bindListeners() {
        binding.startDateTv.setOnClickListener(this::onStartDateClick);
        binding.endDateTv.setOnClickListener(this::onEndDateClick);
        binding.radioGroup.setOnCheckedChangeListener(this::onModeChanged);
        binding.nestedScrollView.setSmoothScrollingEnabled(true);
        binding.addMoreBtn.setOnClickListener(this::onAddRowClick);
        binding.descriptionEt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        binding.submitButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Returns true only when every check passes. A true result from validate on the custom fields
     * is treated as failure: the first error is shown and the form is marked not done, but the
     * date and description checks below still run, so more than one message can appear. In expense
     * mode a type-0 row with a zero amountProposed blocks saving, in conveyance mode a zero total
     * does; both zero checks are skipped for deletes.
     */
    private boolean validateForm(boolean isDelete) {
        boolean notDone;
        if (customFieldAdapter != null && customFieldAdapter.getItems() != null
                && customFieldViewModel.validate(customFieldAdapter.getItems(), getContext())) {
            AppUtils.hideKeyboard(requireContext());
            // Reloading the validated fields lets the adapter show each field's error state.
            customFieldAdapter.setItems(customFieldViewModel.getFields());
            Toast.makeText(requireContext(), customFieldViewModel.getFirstError(), Toast.LENGTH_SHORT).show();
            notDone = false;
        } else {
            notDone = true;
        }
        // The views hold their placeholder text until a date is picked, so matching it means no
        // date was chosen.
        if (binding.startDateTv.getText().toString().equals(getString(R.string.start_date))) {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.please_select_start_date), null);
            return false;
        }
        if (binding.endDateTv.getText().toString().equals(getString(R.string.end_date))) {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.please_select_end_date), null);
            return false;
        }
        if (binding.descriptionEt.getEditText().getText().toString().equals("")) {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.fill_description), null);
            return false;
        }
        int checkedId = binding.radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.expenseRb) {
            for (AdvanceInterface e : advanceAdapter.getExpenses()) {
                // Rows of any other type are not checked here.
                if (e.getAdvanceType() == 0) {
                    AdvanceExpenseDetails expense = (AdvanceExpenseDetails) e;
                    if (!isDelete && expense.amountProposed == 0) {
                        DialogUtils.showErrorDialog(requireContext(), getString(R.string.amount_can_not_zero), null);
                        return false;
                    }
                }
            }
        } else if (checkedId == R.id.conveyanceRb) {
            if (!isDelete && totalAmount == 0) {
                DialogUtils.showErrorDialog(requireContext(), getString(R.string.amount_can_not_zero), null);
                return false;
            }
            // In conveyance mode a bad number in the inputs stops the save, as do invalid
            // custom fields.
            return collectConveyanceDetails() && notDone;
        }
        return notDone;
    }

    /**
     * Makes one detail per non-blank input: car as mode 0, bike as mode 1, public transport as
     * mode 2. Car and bike amounts are distance times the stored rate, for example 12.5 km at a
     * rate of 8 gives 100.0; public transport keeps the typed amount with distance 0. When
     * editing, status, reimbursement and id come from the first stored detail of the same mode; in
     * add mode status is -1. On the first unparseable number it shows a message and returns false,
     * leaving the rows built so far in the list.
     */
    private boolean collectConveyanceDetails() {
        conveyanceDetailsList = new ArrayList<>();

        if (!binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().trim().equals("")) {
            AdvanceConveyanceDetails details = new AdvanceConveyanceDetails();
            try {
                details.distanceClaimed = Double.parseDouble(binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString());
            } catch (NumberFormatException e) {
                AppUtils.showMessage(requireActivity(), R.string.invalid_number_in_car_distance, false);
                return false;
            }
            details.mode = 0;
            // Reads "cr" afresh with a default of -1, not the cached carRate whose default is 0.
            details.amountProposed = details.distanceClaimed * prefs.getFloat("cr", -1);
            // for editing copy the status, reimbursement amount and id
            if (currentAdvance != null && currentAdvance.advanceConveyanceDetails != null) {
                // Only the first stored car detail is consulted; if none exists, status and id
                // keep the defaults of the new object.
                currentAdvance.advanceConveyanceDetails.stream().filter(AddAdvanceFragment::isCarDetail).findFirst().ifPresent(it -> copyCarState(details, it));
            } else {
                details.status = -1;
            }
            conveyanceDetailsList.add(details);
        }

        if (!binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().trim().equals("")) {
            AdvanceConveyanceDetails details = new AdvanceConveyanceDetails();
            try {
                details.distanceClaimed = Double.parseDouble(binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString());
            } catch (NumberFormatException e) {
                AppUtils.showMessage(requireActivity(), R.string.invalid_number_in_bike_distance, false);
                return false;
            }
            details.mode = 1;
            details.amountProposed = details.distanceClaimed * prefs.getFloat("br", -1);
            // for editing copy the status, reimbursement amount and id
            if (currentAdvance != null && currentAdvance.advanceConveyanceDetails != null) {
                currentAdvance.advanceConveyanceDetails.stream().filter(AddAdvanceFragment::isBikeDetail).findFirst().ifPresent(it -> copyBikeState(details, it));
            } else {
                details.status = -1;
            }
            conveyanceDetailsList.add(details);
        }

        if (!binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString().trim().equals("")) {
            AdvanceConveyanceDetails details = new AdvanceConveyanceDetails();
            details.mode = 2;

            try {
                details.amountProposed = Double.parseDouble(binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString());
            } catch (NumberFormatException e) {
                AppUtils.showMessage(requireActivity(), R.string.invalid_number_in_public_transport_amount, false);
                return false;
            }

            details.distanceClaimed = 0;
            // for editing copy the status, reimbursement amount and id
            if (currentAdvance != null && currentAdvance.advanceConveyanceDetails != null) {
                currentAdvance.advanceConveyanceDetails.stream().filter(AddAdvanceFragment::isPublicTransport).findFirst().ifPresent(it -> copyPublicState(details, it));
            } else {
                details.status = -1;
            }
            conveyanceDetailsList.add(details);
        }


        return true;
    }

    /**
     * The three copy methods are identical: they carry over the stored row's status,
     * reimbursementAmount and advanceConveyanceID so the rebuilt row keeps the identity and review
     * state of the one it replaces.
     */
    private static void copyCarState(final AdvanceConveyanceDetails targetInFileItem,
             final AdvanceConveyanceDetails sourceFromGqlItem) {
        targetInFileItem.status = sourceFromGqlItem.status;
        targetInFileItem.reimbursementAmount = sourceFromGqlItem.reimbursementAmount;
        targetInFileItem.advanceConveyanceID = sourceFromGqlItem.advanceConveyanceID;
    }

    private static void copyBikeState(final AdvanceConveyanceDetails targetInFileItem,
            final AdvanceConveyanceDetails sourceFromGqlItem) {
        targetInFileItem.status = sourceFromGqlItem.status;
        targetInFileItem.reimbursementAmount = sourceFromGqlItem.reimbursementAmount;
        targetInFileItem.advanceConveyanceID = sourceFromGqlItem.advanceConveyanceID;
    }

    private static void copyPublicState(final AdvanceConveyanceDetails targetInFileItem,
             final AdvanceConveyanceDetails sourceFromGqlItem) {
        targetInFileItem.status = sourceFromGqlItem.status;
        targetInFileItem.reimbursementAmount = sourceFromGqlItem.reimbursementAmount;
        targetInFileItem.advanceConveyanceID = sourceFromGqlItem.advanceConveyanceID;
    }

    /**
     * Mode predicates used as stream filters when matching a rebuilt row to its stored
     * counterpart.
     */
    private static boolean isPublicTransport(final AdvanceConveyanceDetails conveyance) {
        return conveyance.mode == 2;
    }

    private static boolean isBikeDetail(final AdvanceConveyanceDetails conveyance) {
        return conveyance.mode == 1;
    }

    private static boolean isCarDetail(final AdvanceConveyanceDetails conveyance) {
        return conveyance.mode == 0;
    }

    /**
     * Runs validation, then the limit check, which deletes skip, then rebuilds advance from the
     * UI. Add mode stamps createdTs on the fresh advance; edit mode works on currentAdvance itself
     * and a delete sets deleted to 1. Deletes are persisted straight away, while other saves go
     * through confirmSubmit. A failed validation or limit check returns before anything is
     * changed.
     */
    private void saveAdvance(boolean deleteCheck) {
        if (!validateForm(deleteCheck)) return;
        if (!deleteCheck && !checkLimits()) return;
        // The delete button was disabled in onDeleteClick; it is enabled again here once
        // validation has passed.
        if (deleteCheck && getActivity() != null) {
            requireActivity().findViewById(R.id.topBar_delete_btn).setEnabled(true);
        }
        // Blocks a second tap while the confirmation dialog is open; the dialog's buttons and
        // cancel listener turn it back on.
        binding.submitButton.setEnabled(false);
        String toastMsg;
        if (currentAdvance == null) {// addMode
            advance.createdTs = System.currentTimeMillis();
            toastMsg = "Advance submitted successfully";
        } else {// editMode
            advance = currentAdvance;
            if (deleteCheck) {
                advance.deleted = 1;
                toastMsg = "Advance deleted successfully";
            } else {
                toastMsg = "Advance updated successfully";
            }
        }

        // Both detail lists are emptied and refilled from what is on screen, so the saved record
        // holds exactly the visible rows of the checked type and none of the other type.
        advance.advanceExpenseDetails.clear();
        advance.advanceConveyanceDetails.clear();

        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.expenseRb) {//expense
            List<AdvanceInterface> advanceItems = advanceAdapter.getExpenses();
            advance.type = 0;
            for (AdvanceInterface e : advanceItems) {
                // Rows are picked by comparing the runtime class's simple name with
                // AdvanceExpenseDetails.getClassName().
                if (e.getClass().getSimpleName().equals(AdvanceExpenseDetails.getClassName())) {
                    AdvanceExpenseDetails expense = (AdvanceExpenseDetails) e;
                    expense.advanceSummaryID = advance.advanceSummaryID;
                    //setting statuses for editing
                    if(currentAdvance != null && currentAdvance.newApprovalModel == 1) // for new approval model
                        expense.status = (expense.status == 1) ? 1 : -1;
                    advance.advanceExpenseDetails.add(expense);
                }
            }
            advance.totalRequestedAmount = advanceAdapter.getTotalProposed();
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.conveyanceRb) {//conveyance
            // A new-model edit stores the requested total computed from the typed inputs;
            // otherwise the rounded total shown on screen is stored.
            advance.totalRequestedAmount = (currentAdvance != null && currentAdvance.newApprovalModel == 1) ? totalRequested : totalAmount;
            advance.type = 1;
            // conveyanceDetailsList was rebuilt by validateForm at the start of this method, so it
            // matches the current inputs.
            advance.advanceConveyanceDetails = conveyanceDetailsList.stream().map(this::applyApprovalStatus).collect(Collectors.toList());
        }
        String fromText = binding.startDateTv.getText().toString();
        String toText = binding.endDateTv.getText().toString();
        // The date views hold dd-MM-yyyy text and the stored fields use yyyy-MM-dd; validateForm
        // has already ruled out the placeholder texts that would make these parses throw.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        LocalDate fromLocalDate = LocalDate.parse(fromText, formatter);
        LocalDate toLocalDate = LocalDate.parse(toText, formatter);
        DateTimeFormatter targetFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        advance.fromDate = targetFormat.format(fromLocalDate);
        advance.toDate = targetFormat.format(toLocalDate);
        advance.description = binding.descriptionEt.getEditText().getText().toString();
        // Status rules for edits: the old model always resets to -1; the new model resets -1 or 0
        // to -1, turns 4 or 5 into 5 while keeping adminName, and leaves any other status as it
        // was, since advance is currentAdvance here.
        if (currentAdvance != null) {
            advance.newApprovalModel = currentAdvance.newApprovalModel;
            if(currentAdvance.newApprovalModel == 0) {
                advance.status = -1;
            }else if(currentAdvance.status == -1 || currentAdvance.status == 0) {
                advance.status = -1;
            }else if(currentAdvance.status == 4 || currentAdvance.status == 5) {
                advance.status = 5;
                advance.adminName = currentAdvance.adminName;
            }
        } else {
            // A new advance takes its approval model from the preferences and starts at status -1.
            advance.newApprovalModel = AppUtils.isNewApprovalModel(prefs) ? 1:0;
            advance.status = -1;
        }
        /*call intermediate model to put CF values to advance model*/
        if (customFieldAdapter != null && customFieldAdapter.getItems() != null) {
            // Custom-field values are rebuilt only when the adapter exists, that is when field
            // types were configured.
            advance.customFields = customFieldViewModel.buildInputs(customFieldAdapter.getItems(), advance.advanceSummaryID);
        }
        if(deleteCheck) {
            persistAdvance(advance, toastMsg);
        } else {
            confirmSubmit(advance, toastMsg);
        }
    }

    /**
     * Stamps the advance's summary id on each conveyance row and, under the new approval model,
     * keeps status 1 and resets every other status to -1, the same rule the expense rows get.
     */
    private AdvanceConveyanceDetails applyApprovalStatus(AdvanceConveyanceDetails details) {
        details.advanceSummaryID = advance.advanceSummaryID;
        if (currentAdvance != null && currentAdvance.newApprovalModel == 1) {
            details.status = (details.status == 1) ? 1 : -1;
        }
        return details;
    }

    /**
     * Asks the user to confirm the amount now shown before saving; without a context there is no
     * dialog, so the advance is saved without asking. On OK it stamps lastModifiedTs, saves and
     * enqueues the photo-flush work; the negative button and cancelling the dialog each re-enable
     * submit.
     */
    private void confirmSubmit(Advances advance, String toastMsg) {
        if (getContext() == null) {
            persistAdvance(advance, toastMsg);
            return;
        }
        new MaterialAlertDialogBuilder(getContext(), R.style.MyMaterialAlertDialog)
                .setTitle(getString(R.string.submit_advance))
                .setMessage(getString(R.string.submitting_advance_for) + " " + binding.calculatedAmount.getText().toString() + " ?")
                .setPositiveButton(getContext().getString(R.string.OK), (dialog, which) -> {
                    dialog.dismiss();
                    advance.lastModifiedTs = System.currentTimeMillis();
                    persistAdvance(advance, toastMsg);
                    binding.submitButton.setEnabled(true);
                    // The work runs only with a network connection, and enqueueUniqueWork with
                    // REPLACE under the name "syncFilesPhotos" replaces a pending request of that
                    // name. Deletes go through persistAdvance directly and do not enqueue it.
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build();
                    OneTimeWorkRequest req = new OneTimeWorkRequest
                            .Builder(PhotoFlusherWorker.class)
                            .setConstraints(constraints)
                            .addTag("Photo_Flusher_Tag")
                            .build();
                    WorkManager.getInstance(requireContext())
                            .enqueueUniqueWork("syncFilesPhotos", ExistingWorkPolicy.REPLACE, req);
                })
                .setNegativeButton(getContext().getText(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    binding.submitButton.setEnabled(true);
                })
                .setOnCancelListener(dialog -> binding.submitButton.setEnabled(true))
                .create()
                .show();
    }

    /**
     * Writes the advance through the repository, then shows the message and leaves the screen. A
     * caught save error shows a dialog, and the message and navigation below still run afterwards.
     * Nothing past the save runs once the fragment is detached.
     */
    private void persistAdvance(Advances advances, String toastMsg) {
        try {
            advanceRepository.saveAdvance(advances);
        } catch (Exception e) {
            if (getContext() != null)
                DialogUtils.showErrorDialog(requireContext(), e.getMessage(), "Upsert Advance");
        }

        if (getActivity() == null || getContext() == null) {
            return;
        }

        AppUtils.showMessage(requireActivity(), toastMsg, true);
        // Add mode simply goes up; edit mode pops the back stack up to and including
        // advance_view_fragment, so the screen this one was opened from is removed too.
        if (currentAdvance == null) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.advance_view_fragment, true);
        }
    }


    /**
     * Given to AddExpenseAdapter so that row edits can refresh the total shown here; as an inner
     * class it reaches the fragment's fields directly.
     */
    public class AmountUpdater {

        /**
         * Sets totalAmount from the adapter so validation and limits see the same value as the
         * label, then formats with two decimals rounding down: 12.349 shows as 12.34 and 12.5 as
         * 12.50, before AppUtils.formatAmount is applied.
         */
        @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
        public void updateAmountText() {
            totalAmount = advanceAdapter.computeTotalAmount();
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            String formattedAmount = decimalFormat.format(totalAmount);
            formattedAmount = AppUtils.formatAmount(formattedAmount);
            binding.calculatedAmount.setText(currencySymbol + formattedAmount);
        }
    }

    /**
     * Uses the configured categories when there are any, otherwise the expense_array resource.
     */
    private ArrayAdapter<String> createCategoryAdapter(String[] categories) {
        if (categories != null && categories.length > 0) {
            return new ArrayAdapter<>(requireContext(), R.layout.support_simple_spinner_dropdown_item, categories);
        } else {
            String[] defaultList = getResources().getStringArray(R.array.expense_array);
            List<String> exp = Arrays.asList(defaultList);
            // Default categories list
            return new ArrayAdapter<>(requireContext(), R.layout.support_simple_spinner_dropdown_item, exp);
        }
    }

    /**
     * The three range views stay hidden when getDayCount returns 0, which covers a missing date
     * and a start after the end; otherwise they show the count, with "day" for exactly 1.
     */
    private void updateDayCount() {
        binding.emptyView2.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.dateRange.setVisibility(View.GONE);
        long days = getDayCount();
        if (days == 0) return;
        binding.emptyView2.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.dateRange.setVisibility(View.VISIBLE);
        if (days == 1) {
            binding.dateRange.setText(days + " day");
        } else {
            binding.dateRange.setText(days + " days");
        }
    }

    /**
     * Shows the delete button and points it at onDeleteClick for this advance.
     */
    private void setupDelete(Advances item) {
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.VISIBLE, View.GONE);
        requireActivity().findViewById(R.id.topBar_delete_btn).setOnClickListener(x -> onDeleteClick(item, x));
    }

    /**
     * The delete button is disabled to stop repeated taps; confirmDelete and saveAdvance enable it
     * again. Under the new approval model a delete needs a network connection, and a synced
     * advance is first re-fetched so a change made elsewhere can block the delete. Unsynced and
     * old-model advances go straight to confirmation.
     */
    private void onDeleteClick(Advances item, View view) {
        // The click can arrive after the view is destroyed, when binding is no longer usable.
        if (binding == null) return;

        requireActivity().findViewById(R.id.topBar_delete_btn).setEnabled(false);
        if (item.newApprovalModel == 1) {
            if (!AppUtils.isNetworkAvailable(getContext())) {
                DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
            } else if (item.synced) {
                progressDialog = ExpenseUiHelper.createPleaseWaitDialog(requireContext());
                progressDialog.show();
                advancesViewModel.getLatestAdvance(item.advanceSummaryID).addOnCompleteListener(task -> onFetchedForDelete(item, task));
            } else {
                confirmDelete();
            }
        } else {
            confirmDelete();
        }
    }

    /**
     * Every outcome re-enables the delete button; OK calls submitOrSync(true), whose delete branch
     * goes straight to saveAdvance(true).
     */
    private void confirmDelete() {
        new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.this_advance_request_will_be_deleted)
                .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                    if (getActivity() != null)
                        requireActivity().findViewById(R.id.topBar_delete_btn).setEnabled(true);
                    submitOrSync(true);
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    if (getActivity() != null)
                        requireActivity().findViewById(R.id.topBar_delete_btn).setEnabled(true);
                })
                .setOnCancelListener(dialog -> {
                    if (getActivity() != null)
                        requireActivity().findViewById(R.id.topBar_delete_btn).setEnabled(true);
                })
                .create()
                .show();
    }

    //region listener methods
    private void onStartDateClick(View v) {
        openStartDatePicker();
    }

    private void onEndDateClick(View v) {
        openDateRangePicker();
    }

    private void onSaveClick(View v) {
        // Passing false sends edits of a synced advance through the freshness check before saving.
        submitOrSync(false/*isDelete*/);
    }

    /**
     * Re-enables submit and colours it blue without checking the form; the change paths call it
     * and validateForm does the real checking on save.
     */
    public void updateSubmitState() {

        binding.submitButton.setEnabled(true);
        if (getContext() != null)
            binding.submitButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_blue));
    }

    /**
     * isPressed tells a tap by the user from setChecked calls made in code, in setupExpenseList,
     * populateForm, revertRadio and confirmModeChange, so only a user tap starts the overlap and
     * mode-change checks. The other radio button is passed along so a cancel can restore it.
     */
    private void onModeChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.expenseRb && binding.expenseRb.isPressed()) {
            checkOverlap(getString(R.string.expense), binding.conveyanceRb);
        } else if (checkedId == R.id.conveyanceRb && binding.conveyanceRb.isPressed()) {
            checkOverlap(getString(R.string.conveyance), binding.expenseRb);
        }
    }


    /**
     * Writes the stored conveyance rows into the inputs and their amount labels, then recomputes
     * totals. Under the new approval model a car or bike row with a nonzero reimbursementAmount
     * shows that amount, with the proposed amount struck through beside it; otherwise the label is
     * distance times the cached rate.
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void fillConveyanceFields(List<AdvanceConveyanceDetails> conveyanceDetailsList) {

        for (int i = 0; i < conveyanceDetailsList.size(); i++) {
            AdvanceConveyanceDetails conveyanceDetail = conveyanceDetailsList.get(i);
            switch (conveyanceDetail.mode) {
                case 0:
                    // This setText fires the watcher from addAmountWatchers, which refreshes the
                    // label and totals before the lines below set the label again.
                    binding.includeConveyanceCategory.carInputLayout.getEditText().setText(DateFormats.NUMBER_FORMAT.format(conveyanceDetail.distanceClaimed));
                    if (currentAdvance.newApprovalModel == 1) {
                        if(conveyanceDetail.reimbursementAmount != 0) {
                            binding.includeConveyanceCategory.carAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(conveyanceDetail.reimbursementAmount));
                            binding.includeConveyanceCategory.carAmountReverseText.setVisibility(View.VISIBLE);
                            // This text is replaced a few lines further down by the struck-through
                            // proposed amount; the style is applied in between.
                            binding.includeConveyanceCategory.carAmountReverseText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble(binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("") ? "0" :binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate));
                            AppUtils.setTextStyled(binding.includeConveyanceCategory.carAmountReverseText, 16, R.color.gray_text_t, "", getResources());
                            binding.includeConveyanceCategory.carAmountReverseText.setText(strikethroughAmount(conveyanceDetail.amountProposed));
                        }else {
                            binding.includeConveyanceCategory.carAmountReverseText.setVisibility(View.GONE);
                            // An empty input counts as 0 here and in the other amount labels.
                            binding.includeConveyanceCategory.carAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble(binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("") ? "0" :binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate));
                        }
                    }else {
                        binding.includeConveyanceCategory.carAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble(binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("") ? "0" :binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate));
                    }
                    break;
                case 1:
                    binding.includeConveyanceCategory.bikeInputLayout.getEditText().setText(DateFormats.NUMBER_FORMAT.format(conveyanceDetail.distanceClaimed));
                    if (currentAdvance.newApprovalModel == 1) {
                        if(conveyanceDetail.reimbursementAmount != 0) {
                            binding.includeConveyanceCategory.bikeAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(conveyanceDetail.reimbursementAmount));
                            binding.includeConveyanceCategory.bikeAmountReverseText.setVisibility(View.VISIBLE);
                            binding.includeConveyanceCategory.bikeAmountReverseText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble(binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("") ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate));
                            AppUtils.setTextStyled(binding.includeConveyanceCategory.bikeAmountReverseText, 16, R.color.gray_text_t, "", getResources());
                            binding.includeConveyanceCategory.bikeAmountReverseText.setText(strikethroughAmount(conveyanceDetail.amountProposed));
                        }else {
                            binding.includeConveyanceCategory.bikeAmountReverseText.setVisibility(View.GONE);
                            binding.includeConveyanceCategory.bikeAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble(binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("") ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate));
                        }
                    }else {
                        binding.includeConveyanceCategory.bikeAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble(binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("") ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate));
                    }
                    break;

                case 2:
                    if (currentAdvance.newApprovalModel == 1) {
                        // Under the new approval model the public-transport input shows the
                        // reimbursement when one is set and the proposed amount when it is 0.0.
                        binding.includeConveyanceCategory.publicTransportInput.getEditText().setText(DateFormats.NUMBER_FORMAT.format(conveyanceDetail.reimbursementAmount == 0.0 ? conveyanceDetail.amountProposed : conveyanceDetail.reimbursementAmount));
                    } else {
                        binding.includeConveyanceCategory.publicTransportInput.getEditText().setText(DateFormats.NUMBER_FORMAT.format(conveyanceDetail.amountProposed));
                    }
                    break;
            }
        }

        recalculateTotals();
    }

    /**
     * The span starts at index 1, so the first character of the text is left unstruck; with a
     * one-character symbol such as "$", in "$45" only "45" is struck through.
     */
    private SpannableString strikethroughAmount(final double amountProposed) {
        String amt = currencySymbol + DateFormats.NUMBER_FORMAT.format(amountProposed);
        SpannableString spannableString = new SpannableString(amt);
        spannableString.setSpan(new StrikethroughSpan(), 1, amt.length(), 0);
        return spannableString;
    }

    /**
     * Under the new approval model it walks the stored rows, not the inputs: for each stored mode
     * it adds the typed amount to totalRequested, and adds the stored reimbursementAmount to
     * totalReimbursement when the row's status is 1 and that amount is nonzero, the typed amount
     * otherwise. A mode typed in without a stored row adds nothing. Otherwise totalReimbursement
     * is public transport plus bike and car distance times rate.
     */
    private void recalculateTotals() {
        totalRequested = 0;
        totalAmount = 0;
        totalReimbursement = 0;
        if (currentAdvance != null && currentAdvance.newApprovalModel == 1) {
            for (AdvanceConveyanceDetails cd : currentAdvance.advanceConveyanceDetails) {
                switch (cd.mode) {
                    case 0: {
                        totalRequested += Double.parseDouble((binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate;
                        if (cd.status == 1 && cd.reimbursementAmount != 0)
                            totalReimbursement += cd.reimbursementAmount; // status 1 with a reimbursement amount counts that amount
                        else
                            totalReimbursement += Double.parseDouble((binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate;
                        break;
                    }
                    case 1: {
                        totalRequested += Double.parseDouble((binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate;
                        if (cd.status == 1 && cd.reimbursementAmount != 0)
                            totalReimbursement += cd.reimbursementAmount; // status 1 with a reimbursement amount counts that amount
                        else
                            totalReimbursement += Double.parseDouble((binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate;
                        break;
                    }
                    case 2: {
                        totalRequested += Double.parseDouble((binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString());
                        if (cd.status == 1 && cd.reimbursementAmount != 0)
                            totalReimbursement += cd.reimbursementAmount; // status 1 with a reimbursement amount counts that amount
                        else
                            totalReimbursement += Double.parseDouble((binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString());
                        break;
                    }
                    default:
                        break;
                }
            }
            // Distance is car plus bike kilometres; public transport has none.
            totalDistance = 0 + Double.parseDouble((binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString())
                    + Double.parseDouble((binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString());
            // Rounded half-up to two decimals and shown after the symbol, so a total of 115 reads
            // as the symbol followed by 115.0.
            totalAmount = roundTo(totalReimbursement, 2);
            binding.calculatedAmount.setText(currencySymbol + totalAmount);
        } else {
            // For example car 10 km at rate 8, bike 5 km at rate 3 and public transport 20 give 80
            // + 15 + 20 = 115.
            totalReimbursement = 0 + Double.parseDouble((binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().toString())
                    + Double.parseDouble((binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate
                    + Double.parseDouble((binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate;
            totalDistance = 0 + Double.parseDouble((binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString())
                    + Double.parseDouble((binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString());
            totalAmount = roundTo(totalReimbursement, 2);
            binding.calculatedAmount.setText(currencySymbol + totalAmount);
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds half-up to 2.68
     * instead of being pulled down by its binary value; a negative precision throws
     * IllegalArgumentException.
     */
    public static double roundTo(double value, int precision) {
        if (precision < 0)
            throw new IllegalArgumentException();
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Opens a range picker preselected with the current start and end; both ends come back from
     * it. The start view is disabled so a second tap cannot open another picker, and each picker
     * listener enables it again. Placeholder text gives -1, which becomes today, and text that
     * fails to parse also falls back to today.
     */
    private void openStartDatePicker() {
        AppUtils.hideKeyboard(requireActivity());
        binding.startDateTv.setEnabled(false);
        long startTime;
        try {
            CharSequence existingDate = binding.startDateTv.getText();
            if (!existingDate.equals(getResources().getString(R.string.start_date))) {
                startTime = DateFormats.displayFormat.parse(existingDate.toString()).getTime();
            } else startTime = -1;
        } catch (Exception e) {
            startTime = MaterialDatePicker.todayInUtcMilliseconds();
        }

        long endTime;
        try {
            CharSequence existingEndDate = binding.endDateTv.getText();
            if (!existingEndDate.equals(getResources().getString(R.string.end_date))) {
                endTime = DateFormats.displayFormat.parse(existingEndDate.toString()).getTime();
            } else endTime = -1;
        } catch (Exception e) {
            endTime = MaterialDatePicker.todayInUtcMilliseconds();
        }
        // A date not yet picked falls back to today (the picker's todayInUtcMilliseconds). A date that fails to parse
        // falls back the same way.
        long s = startTime == -1 ? MaterialDatePicker.todayInUtcMilliseconds() : startTime;
        long f = endTime == -1 ? MaterialDatePicker.todayInUtcMilliseconds() : endTime;
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder
                .dateRangePicker().setSelection(Pair.create(s, f)).setTheme(R.style.MyMaterialDatePicker);
        // Build constraints.
        configureDatePicker(builder);


        MaterialDatePicker<Pair<Long, Long>> materialDatePicker = builder.build();
        materialDatePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        // Dismiss also fires after the positive and negative buttons, so the view is enabled again
        // whichever way the picker closes.
        materialDatePicker.addOnPositiveButtonClickListener(this::onStartRangePicked);
        materialDatePicker.addOnCancelListener(this::onStartPickerCanceled);
        materialDatePicker.addOnNegativeButtonClickListener(this::onStartPickerCancel);
        materialDatePicker.addOnDismissListener(this::onStartPickerDismiss);
    }

    /**
     * Same picker as openStartDatePicker but started from the end view, which it disables, and its
     * positive result goes to onDateRangePicked.
     */
    private void openDateRangePicker() {
        AppUtils.hideKeyboard(requireActivity());
        binding.endDateTv.setEnabled(false);
        long startTime;
        try {
            CharSequence existingDate = binding.startDateTv.getText();
            if (!existingDate.equals(getResources().getString(R.string.start_date))) {
                startTime = DateFormats.displayFormat.parse(existingDate.toString()).getTime();
            } else startTime = -1;
        } catch (Exception e) {
            startTime = MaterialDatePicker.todayInUtcMilliseconds();
        }

        long endTime;
        try {
            CharSequence existingEndDate = binding.endDateTv.getText();
            if (!existingEndDate.equals(getResources().getString(R.string.end_date))) {
                endTime = DateFormats.displayFormat.parse(existingEndDate.toString()).getTime();
            } else endTime = -1;
        } catch (Exception e) {
            endTime = MaterialDatePicker.todayInUtcMilliseconds();
        }
        long s = startTime == -1 ? MaterialDatePicker.todayInUtcMilliseconds() : startTime;
        long f = endTime == -1 ? MaterialDatePicker.todayInUtcMilliseconds() : endTime;
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder
                .dateRangePicker().setSelection(Pair.create(s, f)).setTheme(R.style.MyMaterialDatePicker);
        // Build constraints.
        configureDatePicker(builder);


        MaterialDatePicker<Pair<Long, Long>> materialDatePicker = builder.build();
        materialDatePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        materialDatePicker.addOnPositiveButtonClickListener(this::onDateRangePicked);
        materialDatePicker.addOnCancelListener(this::onEndPickerCanceled);
        materialDatePicker.addOnNegativeButtonClickListener(this::onEndPickerCancel);
        materialDatePicker.addOnDismissListener(this::onEndPickerDismiss);
    }

    /**
     * Only sets the month the picker opens on; no bounds are set, so past and future dates can be
     * picked.
     */
    private void configureDatePicker(MaterialDatePicker.Builder<Pair<Long, Long>> builder) {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setOpenAt(Calendar.getInstance().getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());
    }

    /**
     * Writes both chosen dates, enables submit, then loads the advances from the first to the last
     * day of the start date's month for the overlap and limit lists. With a limit configured,
     * onConveyanceRangeSelected runs the overlap check; the day count is refreshed either way.
     */
    private void onStartRangePicked(Pair<Long, Long> selection) {
        binding.startDateTv.setEnabled(true);

        binding.startDateTv.setText(DateFormats.displayFormat.format(selection.first));
        binding.endDateTv.setText(DateFormats.displayFormat.format(selection.second));
        updateSubmitState();
        DateTimeFormatter displayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
        // The DATE_FORMAT output is parsed with a yyyy-MM-dd pattern, so this works only while
        // DATE_FORMAT writes dates in that form.
        LocalDate monthDate = LocalDate.parse(dateFormat.format(selection.first), displayDateFormatter);
        // Calendar months are zero-based, hence the -1.
        Calendar firstDayCalendar = createCalendar(monthDate.getYear(), monthDate.getMonthValue() - 1, 1);
        // getActualMaximum gives the month's real length, so a February start in a leap year ends
        // the range on day 29.
        Calendar lastDayCalendar = createCalendar(monthDate.getYear(), monthDate.getMonthValue() - 1, firstDayCalendar.getActualMaximum(Calendar.DATE));
        advancesViewModel.getAdvances(dateFormat.format(firstDayCalendar.getTime()),
                dateFormat.format(lastDayCalendar.getTime())).addOnSuccessListener(it -> onConveyanceRangeSelected(selection, it));
    }

    private void onStartPickerCanceled(DialogInterface dialog) {
        binding.startDateTv.setEnabled(true);
    }

    private void onStartPickerCancel(View view) {
        binding.startDateTv.setEnabled(true);
    }

    private void onStartPickerDismiss(DialogInterface dialog) {
        binding.startDateTv.setEnabled(true);
    }

    /**
     * Same as onStartRangePicked except that onRangeLoaded runs the overlap check whenever the
     * list is non-null, with or without limits.
     */
    private void onDateRangePicked(Pair<Long, Long> selection) {
        binding.endDateTv.setEnabled(true);

        binding.startDateTv.setText(DateFormats.displayFormat.format(selection.first));
        binding.endDateTv.setText(DateFormats.displayFormat.format(selection.second));
        updateSubmitState();
        DateTimeFormatter displayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
        LocalDate monthDate = LocalDate.parse(dateFormat.format(selection.first), displayDateFormatter);
        Calendar firstDayCalendar = createCalendar(monthDate.getYear(), monthDate.getMonthValue() - 1, 1);
        Calendar lastDayCalendar = createCalendar(monthDate.getYear(), monthDate.getMonthValue() - 1, firstDayCalendar.getActualMaximum(Calendar.DATE));
        advancesViewModel.getAdvances(dateFormat.format(firstDayCalendar.getTime()),
                dateFormat.format(lastDayCalendar.getTime())).addOnSuccessListener(it -> onRangeLoaded(selection, it));
    }

    private void onEndPickerCanceled(DialogInterface dialog) {
        binding.endDateTv.setEnabled(true);
    }

    private void onEndPickerCancel(View view) {
        binding.endDateTv.setEnabled(true);
    }

    private void onEndPickerDismiss(DialogInterface dialogInterface) {
        binding.endDateTv.setEnabled(true);
    }

    /**
     * The scroll is posted so it runs after the new row has been laid out; scrolling at once would
     * stop short of it.
     */
    private void onAddRowClick(View v) {
        advanceAdapter.addExpense();
        binding.nestedScrollView.post(this::scrollToBottom);
    }

    private void scrollToBottom() {
        binding.nestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Sets the rate suffixes, for example symbol "$" and rate 8.0 give "$8.0/km", hides the
     * expense list and add button, shows the conveyance inputs with any status badges and attaches
     * the amount watchers.
     */
    private void setupConveyanceUi() {
        binding.includeConveyanceCategory.bikeInputLayout.setSuffixText(currencySymbol+bikeRate+"/km");
        binding.includeConveyanceCategory.carInputLayout.setSuffixText(currencySymbol+carRate+"/km");
        binding.recyclerView.setVisibility(View.GONE);
        binding.addMoreBtn.setVisibility(View.GONE);
        updateConveyanceRows();
        addAmountWatchers();
    }

    /**
     * Edit mode under the new approval model shows a status badge for each stored row and passes
     * each approved row's container to disableListItemLayout; in every other case the three badges
     * are hidden.
     */
    private void updateConveyanceRows() {
        binding.includeConveyanceCategory.getRootView().setVisibility(View.VISIBLE);

        if (currentAdvance != null) {
            if (currentAdvance.newApprovalModel == 1) {
                for (AdvanceConveyanceDetails row : currentAdvance.advanceConveyanceDetails) {
                    switch (row.mode) {
                        case 0:
                            binding.includeConveyanceCategory.carStatusText.setVisibility(View.VISIBLE);
                            if (row.status == ExpenseStatus.APPROVED.getCode()) {
                                ExpenseUiHelper.disableListItemLayout(null, binding.includeConveyanceCategory.carContainer);
                            }
                            setStatusBadge(binding.includeConveyanceCategory.carStatusText, row);
                            break;
                        case 1:
                            binding.includeConveyanceCategory.bikeStatusText.setVisibility(View.VISIBLE);
                            if (row.status == ExpenseStatus.APPROVED.getCode()) {
                                ExpenseUiHelper.disableListItemLayout(null, binding.includeConveyanceCategory.bikeContainer);
                            }
                            setStatusBadge(binding.includeConveyanceCategory.bikeStatusText, row);
                            break;
                        case 2:
                            binding.includeConveyanceCategory.publicTransportStatusText.setVisibility(View.VISIBLE);
                            if (row.status == ExpenseStatus.APPROVED.getCode()) {
                                ExpenseUiHelper.disableListItemLayout(null, binding.includeConveyanceCategory.publicTransportContainer);
                            }
                            setStatusBadge(binding.includeConveyanceCategory.publicTransportStatusText, row);
                            break;
                    }
                }
            } else {
                binding.includeConveyanceCategory.carStatusText.setVisibility(View.GONE);
                binding.includeConveyanceCategory.bikeStatusText.setVisibility(View.GONE);
                binding.includeConveyanceCategory.publicTransportStatusText.setVisibility(View.GONE);
            }
        } else {
            binding.includeConveyanceCategory.carStatusText.setVisibility(View.GONE);
            binding.includeConveyanceCategory.bikeStatusText.setVisibility(View.GONE);
            binding.includeConveyanceCategory.publicTransportStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Approved, pending and rejected each get a colour, background and label; any other status
     * leaves the view as it was, though updateConveyanceRows has already made it visible.
     */
    private void setStatusBadge(MaterialTextView textView, AdvanceConveyanceDetails item) {
        switch (ExpenseStatus.fromCode(item.status)) {
            case APPROVED:
                AppUtils.setStatusBadge(textView, requireContext(), R.color.green, R.drawable.round_corner_green_fill, R.string.approved);
                break;
            case PENDING:
                AppUtils.setStatusBadge(textView, requireContext(), R.color.yellow_text, R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case REJECTED:
                AppUtils.setStatusBadge(textView, requireContext(), R.color.red, R.drawable.round_corner_red_fill, R.string.rejected);
                break;
            default:
                break;
        }
    }


    /**
     * Adds a watcher to each conveyance input. Car and bike refresh their own amount label as
     * distance times rate; all three recompute the totals and re-enable submit.
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void addAmountWatchers() {
        binding.includeConveyanceCategory.carInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." would fail Double.parseDouble, so it becomes "0." with the cursor at
                // the end. That setText runs this method again with "0.", which parses to 0.0, so
                // it does not loop.
                if(editable.toString().equals(".")) {
                    binding.includeConveyanceCategory.carInputLayout.getEditText().setText("0.");
                    binding.includeConveyanceCategory.carInputLayout.getEditText().setSelection(binding.includeConveyanceCategory.carInputLayout.getEditText().getText().length());
                }
                binding.includeConveyanceCategory.carAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble((binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString().equals("")) ? "0" : binding.includeConveyanceCategory.carInputLayout.getEditText().getText().toString()) * carRate));
                recalculateTotals();
                updateSubmitState();
            }
        });
        binding.includeConveyanceCategory.bikeInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().equals(".")) {
                    binding.includeConveyanceCategory.bikeInputLayout.getEditText().setText("0.");
                    binding.includeConveyanceCategory.bikeInputLayout.getEditText().setSelection(binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().length());
                }
                binding.includeConveyanceCategory.bikeAmountText.setText(currencySymbol + DateFormats.NUMBER_FORMAT.format(Double.parseDouble((binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString().equals(""))?"0" : binding.includeConveyanceCategory.bikeInputLayout.getEditText().getText().toString()) * bikeRate));
                updateSubmitState();
                recalculateTotals();
            }
        });
        binding.includeConveyanceCategory.publicTransportInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().equals(".")) {
                    binding.includeConveyanceCategory.publicTransportInput.getEditText().setText("0.");
                    binding.includeConveyanceCategory.publicTransportInput.getEditText().setSelection(binding.includeConveyanceCategory.publicTransportInput.getEditText().getText().length());
                }
                recalculateTotals();
                updateSubmitState();
            }
        });
    }

    /**
     * Builds the adapter with FormFieldCallbacks as its bridge to this fragment and keeps handing
     * it the shared employee list as that list changes.
     */
    private void setupCustomFields(List<CustomFieldViewModel> customFieldViewModelList) {
        customFieldAdapter = new CustomFieldRVAdapterV2Small(requireActivity(), customFieldViewModelList, new FormFieldCallbacks(), getLayoutInflater(), getChildFragmentManager(), formResponseRepository);
        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.customFieldsRv.setLayoutManager(layoutManager);
        binding.customFieldsRv.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsRv.setAdapter(customFieldAdapter);
        sharedViewModel.employeesLive.observe(getViewLifecycleOwner(), this::onCustomFieldsUpdated);
    }

    /**
     * The latest employee list is kept and passed to the adapter.
     */
    private void onCustomFieldsUpdated(List<Employee> employees) {
        this.employees = employees;
        customFieldAdapter.setEmployees(employees);
    }

    /**
     * Receives requests from the custom-field adapter. Camera and file requests record the field
     * in pendingField and start the base class's permission request; the picked or captured file
     * comes back through onActivityResult and attachFile. Form requests use formField, which the
     * adapter sets through setFormCfvm beforehand, and return through formLauncher.
     */
    public class FormFieldCallbacks implements CustomFieldsBridgeClass {
        @Override public void importContact(CustomFieldViewModel fieldViewModel) { }
        @Override public void launchDynamicFormActivity() {
            // Needs formField already set; the fetched form is opened with the last known
            // location.
            AppUtils.fetchByIdAsync(formField.entityArgs, formRepository).addOnSuccessListener(this::openDynamicForm);
        }
        private void openDynamicForm(DynamicForm form) {
            formLauncher.launch(AppUtils.buildFormIntent(getActivity(), form, lastLocation));
        }
        @Override public void captureImage(CustomFieldViewModel fieldViewModel) {
            pendingField = fieldViewModel;
            requestCameraPermission();
        }
        @Override public void selectFilePhoto(CustomFieldViewModel fieldViewModel) {
            pendingField = fieldViewModel;
            requestStoragePermission();
        }
        @Override public void deleteFormResponse(String completedFormId) {
            // Only OK removes the response; cancel does nothing.
            DialogUtils.showConfirmDialog(getContext(), "Do you want to delete form response?", "Delete Form Response", (dialog, which) -> removeFormResponse(completedFormId, dialog, which), FormFieldCallbacks::ignoreDialog);
        }
        @Override public void setFormCfvm(CustomFieldViewModel fieldViewModel) {
            formField = fieldViewModel;
        }
        @Override public void setEmployeeCfvm(CustomFieldViewModel fieldViewModel) {
            employeeField = fieldViewModel;
        }
        private static void ignoreDialog(DialogInterface dialog, int id) { }
        /**
         * Deletes the stored input for this completed form and advance, then clears the id and
         * score on formField and on the matching adapter item, and redraws the list.
         */
        private void removeFormResponse(String completedFormId, DialogInterface dialog, int id) {
            Log.d("AddAdvanceFragment", "deleteFormResponse: " + completedFormId);
            formResponseRepository.deleteInput(completedFormId, advance.advanceSummaryID);
            formField.value = null;
            formField.value2 = null;
            for (CustomFieldViewModel customField : customFieldAdapter.getItems()) {
                if (formField.fieldID.equals(customField.fieldID)) {
                    customField.value = null;
                    customField.value2 = null;
                    customFieldAdapter.setItems(customFieldAdapter.getItems());
                    formField = null;
                    break;
                }
            }
        }
        @Override public void editOrShowForm(CompletedForm completedForm) {
            // formField.writable is passed along with the completed form and location.
            formLauncher.launch(AppUtils.buildCompletedFormIntent(getActivity(), completedForm, lastLocation, formField.writable));
        }
        @Override public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues oldCustomFieldValue) { }
        /**
         * Any value change or removed value makes the form savable again.
         */
        @Override public void updateUI() { updateSubmitState(); }
        @Override public void deleteItem(CustomFieldsSelectedFieldValues selectedFieldValues) { updateSubmitState(); }
        @Override public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> list) { }
    }

    //endregion

    private void setupExpenseList(Advances item) {
        // Without an item it creates a fresh advance with an empty row list; with one it reuses it
        // and, under the old approval model, shows the sum of its amountProposed values. The
        // adapter works on advance.advanceInterfaceList itself. Checking expenseRb from code does
        // not run onModeChanged's checks, since the button is not being pressed then. A blank row
        // is added only for a new advance.
        totalAmount = 0;
        binding.calculatedAmount.setText(currencySymbol + " 0");
        if (item == null) {
            advance = new Advances();
            advance.advanceInterfaceList = new ArrayList<>();
        } else {
            this.advance = item;
            if (item.newApprovalModel != 1) {
                List<AdvanceExpenseDetails> details = item.advanceExpenseDetails;
                if (details != null) {
                    for (AdvanceExpenseDetails expenseDetails : details) {
                        totalAmount += expenseDetails.amountProposed;
                    }
                    binding.calculatedAmount.setText(currencySymbol + " " + totalAmount);
                }
            }
        }
        String[] categoryList = prefs.getEckValues();
        if (item != null && item.newApprovalModel == 1) {
            // Under the new approval model the adapter gets the model flag and the shown total
            // comes from it; the adapter also receives the submit button.
            advanceAdapter = new AddExpenseAdapter(requireActivity(), advance.advanceInterfaceList, createCategoryAdapter(categoryList), new AmountUpdater(), categoryList, prefs, binding.submitButton, item.newApprovalModel);
            binding.calculatedAmount.setText(currencySymbol + " " + advanceAdapter.computeTotalAmount());
        } else {
            advanceAdapter = new AddExpenseAdapter(requireActivity(), advance.advanceInterfaceList, createCategoryAdapter(categoryList), new AmountUpdater(), categoryList, prefs, binding.submitButton, 0);
        }
        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(advanceAdapter);
        binding.expenseRb.setChecked(true);
        if (advance.advanceInterfaceList.size() == 0 && item == null)
            advanceAdapter.addExpense();
    }

    /**
     * Switches the screen to the chosen mode once the user agreed or nothing needed discarding.
     * Expense mode clears the conveyance inputs and starts a new advance with one blank row,
     * dropping any earlier rows; conveyance mode zeroes the total and shows the conveyance inputs.
     * Any other mode string shows an error. With isDelete the dates are reset as well.
     */
    private void resetModeSelection(String currentMode, boolean isDelete) {
        if (isDelete) {
            resetDates();
        }
        if (currentMode.equals(getString(R.string.expense))) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.addMoreBtn.setVisibility(View.VISIBLE);
            binding.includeConveyanceCategory.getRootView().setVisibility(View.GONE);
            // Clearing the inputs fires their watchers, if attached, so the totals fall back to 0.
            clearCostFields();
            setupExpenseList(null);
        } else if (currentMode.equals((getString(R.string.conveyance)))) {
            totalAmount = 0;
            binding.calculatedAmount.setText(currencySymbol + " 0");
            setupConveyanceUi();
        } else {
            DialogUtils.showErrorWithActivity(requireContext(), "Some error occurred, please try again", null, requireActivity());
        }
        AppUtils.hideKeyboard(getContext());
    }

    void clearCostFields() {
        binding.includeConveyanceCategory.bikeInputLayout.getEditText().setText("");
        binding.includeConveyanceCategory.carInputLayout.getEditText().setText("");
        binding.includeConveyanceCategory.publicTransportInput.getEditText().setText("");
    }

    /**
     * Dismisses the wait dialog and compares lastModifiedTs with the copy on screen; equal means
     * nothing changed, so deletion goes to confirmation. Otherwise the server copy replaces
     * currentAdvance and, under the new approval model, pending or rejected still allows the
     * delete, approved, paid-out or in-progress states refill the form, hide the top bar and send
     * the user back on OK, and partially rejected or pending states refill the form with a
     * message. Other statuses and the old model take no further step.
     */
    private void onFetchedForDelete(Advances advances, Task<Advances> task) {
        progressDialog.dismiss();
        if (task.isSuccessful()) {
            Advances gqlResponse = task.getResult();
            if (gqlResponse != null) {
                if (Long.valueOf(gqlResponse.lastModifiedTs).equals(advances.lastModifiedTs)) {
                    confirmDelete();
                } else {
                    currentAdvance = gqlResponse;
                    if (currentAdvance.newApprovalModel == 1) {
                        if (currentAdvance.status == ExpenseStatus.PENDING.getCode() || currentAdvance.status == ExpenseStatus.REJECTED.getCode()) {
                            confirmDelete();
                        } else if (currentAdvance.status == ExpenseStatus.APPROVED.getCode() || currentAdvance.status == ExpenseStatus.PAID_OUT.getCode() || currentAdvance.status == ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() || currentAdvance.status == ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                            populateForm();
                            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
                            DialogUtils.showAlertDialog(getContext(), "This Advance status has changed; it can no longer be deleted.", null, (dialog, which) -> onDeleteBlockedAck(gqlResponse, dialog, which));
                        } else if (currentAdvance.status == ExpenseStatus.PARTIALLY_REJECTED.getCode() || currentAdvance.status == ExpenseStatus.PARTIALLY_PENDING.getCode()) {
                            populateForm();
                            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
                            DialogUtils.showMessage(getContext(), "This Advance status has changed; it can no longer be deleted.");
                        }
                    }
                }
            } else {
                DialogUtils.showMessage(getContext(), "Unable to fetch advance from gql with result: null");
            }
        } else {
            if (task.getException() != null) {
                DialogUtils.showMessage(getContext(), "Unable to fetch advance from gql with error: " + task.getException().getMessage());
            } else {
                DialogUtils.showMessage(getContext(), "Unable to fetch advance from gql with error: null");
            }
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap. OK resets the screen to the new
     * mode; cancel re-checks the previous radio button from code, which does not re-run the checks
     * because it is not pressed.
     */
    private void confirmModeChange(String mode, RadioButton revertButton, boolean isDelete) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                .setCancelable(false)
                .setMessage("Items will be deleted, after changing to " + mode)
                .setPositiveButton(requireContext().getString(R.string.OK), (dialog, which) -> {
                    resetModeSelection(mode, isDelete);
                    if (isDelete) {
                        resetDates();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    revertButton.setChecked(true);
                    dialog.dismiss();
                });

        dialogBuilder.create().show();
    }

    /**
     * Shows the banner with the text from createRejectedMessage for argument 3.
     */
    private void showDefaultAmount() {
        binding.editOrDeleteTv.setText(ExpenseUiHelper.createRejectedMessage(requireContext(), 3));
        binding.editOrDeleteTextLL.setVisibility(View.VISIBLE);
        binding.editOrDeleteTv.setText(ExpenseUiHelper.createRejectedMessage(requireContext(), 3));
    }

    /**
     * Shows the stored dates converted from yyyy-MM-dd to dd-MM-yyyy; the date views stay editable
     * only while the status is 0. It then loads the from-date's month and runs the overlap check
     * with this advance excluded, which also fills the period lists the limit check uses even when
     * the dates are left unchanged.
     */
    private void showDates(Advances advances) {
        DateTimeFormatter gqlFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        DateTimeFormatter baseFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        LocalDate fromDate = LocalDate.parse(advances.fromDate, gqlFormat);
        String formatFromDate = baseFormat.format(fromDate);
        binding.startDateTv.setText(formatFromDate);
        binding.startDateTv.setTextSize(16);
        binding.startDateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_blue));
        binding.startDateTv.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_medium));
        LocalDate toDate = LocalDate.parse(advances.toDate, gqlFormat);
        String formatToDate = baseFormat.format(toDate);
        binding.endDateTv.setText(formatToDate);
        binding.endDateTv.setTextSize(16);
        binding.endDateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_blue));
        binding.endDateTv.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_medium));
        if (advances.status == 0) {
            binding.endDateTv.setEnabled(true);
            binding.startDateTv.setEnabled(true);
        } else {
            binding.endDateTv.setEnabled(false);
            binding.startDateTv.setEnabled(false);
        }
        Calendar firstDayCalendar = createCalendar(fromDate.getYear(), fromDate.getMonthValue() - 1, 1);
        Calendar lastDayCalendar = createCalendar(fromDate.getYear(), fromDate.getMonthValue() - 1, firstDayCalendar.getActualMaximum(Calendar.DATE));
        advancesViewModel.getAdvances(DateFormats.DATE_FORMAT.format(firstDayCalendar.getTime()),
                DateFormats.DATE_FORMAT.format(lastDayCalendar.getTime())).addOnSuccessListener(it -> onRangeSelected(advances, it));
    }

    /**
     * Assigned in onViewCreated, before setupView uses it.
     */
    AdvancesViewModel advancesViewModel;

    /**
     * Grey, disabled and labelled update until updateSubmitState runs after an edit.
     */
    private void setupUpdateButton() {
        binding.submitButton.setEnabled(false);
        binding.submitButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_500));
        binding.submitButton.setText(R.string.update);
    }

    /**
     * Restores the placeholder texts that validateForm, getDayCount and checkOverlap read as no
     * date chosen, and hides the day count.
     */
    private void resetDates() {
        binding.startDateTv.setText(getString(R.string.start_date));
        binding.endDateTv.setText(getString(R.string.end_date));
        binding.emptyView2.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.dateRange.setVisibility(View.GONE);
        binding.dateRange.setText("0");
    }

    private void onRangeSelected(Advances advances, List<Advances> list) {
        allAdvances = list;
        checkAdvanceOverlap(advances.fromDate, advances.toDate, advances);
    }

    /**
     * Called when the user taps a type radio. Without both dates there is nothing to overlap, so
     * it goes straight to the mode check. Otherwise it loads the start month's advances and hands
     * them to checkRangeOverlap, which asks about any clash first.
     */
    private void checkOverlap(String mode, RadioButton revertButton) {
        String from = binding.startDateTv.getText().toString();
        String to = binding.endDateTv.getText().toString();
        if (from.equals(getString(R.string.start_date))
                || to.equals(getString(R.string.end_date))) {
            if (mode.equals(getString(R.string.conveyance))) {
                checkConveyanceMode(false);
            } else {
                checkExpenseAmounts(false);
            }
            return;
        }
        DateTimeFormatter displayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        DateTimeFormatter displayFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        // The views hold dd-MM-yyyy text; the overlap helper takes yyyy-MM-dd, which onRangeChosen
        // converts to.
        LocalDate fromLocalDate = LocalDate.parse(from, displayFormatter);
        LocalDate toLocalDate = LocalDate.parse(to, displayFormatter);
        Calendar firstDayCalendar = createCalendar(fromLocalDate.getYear(), fromLocalDate.getMonthValue() - 1, 1);
        Calendar lastDayCalendar = createCalendar(fromLocalDate.getYear(), fromLocalDate.getMonthValue() - 1, firstDayCalendar.getActualMaximum(Calendar.DATE));
        advancesViewModel.getAdvances(DateFormats.DATE_FORMAT.format(firstDayCalendar.getTime()),
                DateFormats.DATE_FORMAT.format(lastDayCalendar.getTime())).addOnSuccessListener(it -> onRangeChosen(displayDateFormatter, fromLocalDate, toLocalDate, revertButton, mode, it));
    }

    private void onRangeChosen(DateTimeFormatter displayDateFormatter,
                               LocalDate fromLocalDate,
                               LocalDate toLocalDate,
                               RadioButton revertButton,
                               String mode,
                               List<Advances> advancesList) {
        allAdvances = advancesList;
        checkRangeOverlap(displayDateFormatter.format(fromLocalDate), displayDateFormatter.format(toLocalDate), revertButton, mode);
    }

    /**
     * The overlap check runs only when an expense or conveyance limit is configured and the list
     * is non-null; otherwise allAdvances is updated but the period lists are not rebuilt.
     */
    private void onConveyanceRangeSelected(Pair<Long, Long> selection, List<Advances> advances) {
        allAdvances = advances;
        if ((expenseLimit != null || conveyanceLimit != null) && advances != null) {
            checkAdvanceOverlap(DateFormats.DATE_FORMAT.format(selection.first), DateFormats.DATE_FORMAT.format(selection.second), currentAdvance);
        }
        updateDayCount();
    }

    private void onRangeLoaded(Pair<Long, Long> selection, List<Advances> advances) {
        allAdvances = advances;
        if (advances != null) {
            checkAdvanceOverlap(DateFormats.DATE_FORMAT.format(selection.first), DateFormats.DATE_FORMAT.format(selection.second), currentAdvance);
        }
        updateDayCount();
    }

    /**
     * The user chose to keep editing an advance the admin rejected; currentAdvance already holds
     * the server copy, so the save uses it.
     */
    private void onRejectAcknowledged(DialogInterface dialog, int id) {
        saveAdvance(false);
    }

    /**
     * Warns when the selected range shares a day with another advance that has rows of the
     * currently checked type, and after the non-cancelable OK clears the dates so a new range must
     * be picked. While scanning it rebuilds the period lists: an advance whose fromDate falls in
     * the same month as the selected start goes into monthly, and into daily once for each
     * selected date with the same day of month; one in the same year and week goes into weekly.
     * The parameter shadows the field of the same name.
     */
    private void checkAdvanceOverlap(String fromDate, String toDate, Advances currentAdvance) {
        monthlyAdvances = new ArrayList<>();
        weeklyAdvances = new ArrayList<>();
        dailyAdvances = new ArrayList<>();
        if (allAdvances == null) return;
        DateTimeFormatter displayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        DateTimeFormatter displayFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        LocalDate fromLocalDate = LocalDate.parse(fromDate, displayDateFormatter);
        LocalDate toLocalDate = LocalDate.parse(toDate, displayDateFormatter);
        boolean flag = false;
        String message = "";

        List<LocalDate> dates = AppUtils.getDatesBetween(fromDate, toDate, displayDateFormatter);
        for (Advances gqlA : allAdvances) {
            // The advance being edited cannot clash with itself, and skipping it also keeps its
            // stored amounts out of the period lists, so an edit is not counted twice against the
            // limits.
            if (currentAdvance != null && gqlA.advanceSummaryID.equals(currentAdvance.advanceSummaryID))
                continue;
            // Once a clash is found the scan stops, so advances after it are left out of the
            // period lists.
            if (flag) {
                //exit if overlap detected
                break;
            }
            List<LocalDate> gqlDates = AppUtils.getDatesBetween(gqlA.fromDate, gqlA.toDate, displayDateFormatter);
            for (LocalDate lDate : dates) {
                if (flag) {
                    //exit if overlap detected
                    break;
                }
                for (LocalDate lDate2 : gqlDates) {
                    // Each selected day is compared with each day of the other advance, so 3
                    // selected days against 2 stored ones make 6 comparisons.
                    if (displayDateFormatter.format(lDate).equals(displayDateFormatter.format(lDate2))) {
                        if (binding.expenseRb.isChecked() && (gqlA.advanceExpenseDetails != null && gqlA.advanceExpenseDetails.size() > 0)) {
                            message = "The selected date range " + displayFormatter.format(fromLocalDate) + " to " + displayFormatter.format(toLocalDate) + " overlaps with an existing raised Expense";
                            flag = true;
                            break;
                        } else if (binding.conveyanceRb.isChecked() && (gqlA.advanceConveyanceDetails != null && gqlA.advanceConveyanceDetails.size() > 0)) {
                            message = "The selected date range " + displayFormatter.format(fromLocalDate) + " to " + displayFormatter.format(toLocalDate) + " overlaps with an existing raised Conveyance";
                            flag = true;
                            break;
                        }
                    }
                }
            }
            // The advance that caused a clash is still sorted into the period lists, since this
            // runs before the next pass breaks out.
            if (gqlA.fromDate != null) {
                if (isInSamePeriod(gqlA.fromDate, 2, fromDate)) {
                    monthlyAdvances.add(gqlA);
                    for (LocalDate lDate : dates) {
                        if (isInSamePeriod(gqlA.fromDate, 0, displayDateFormatter.format(lDate)))
                            dailyAdvances.add(gqlA);
                    }
                }
                if (isInSamePeriod(gqlA.fromDate, 1, fromDate))
                    weeklyAdvances.add(gqlA);
            }
        }
        if (flag) {
            new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(requireActivity().getString(R.string.OK), (dialog, id) -> onOverlapAcknowledged(dialog, id))
                    .create()
                    .show();
        }
    }

    /**
     * The mode-change counterpart of checkAdvanceOverlap: with no advances loaded it goes straight
     * to the mode check, and it excludes by the advance field instead of currentAdvance. A clash
     * asks whether to override: OK runs the mode check with isDelete true, which also resets the
     * dates, and cancel restores the previous radio. Without a clash the mode check runs and the
     * dates stay.
     */
    private void checkRangeOverlap(String fromDate, String toDate, RadioButton revertButton, String mode) {
        monthlyAdvances = new ArrayList<>();
        weeklyAdvances = new ArrayList<>();
        dailyAdvances = new ArrayList<>();
        if (allAdvances == null || allAdvances.size() == 0) {
            if (mode.equals(getString(R.string.conveyance))) {
                checkConveyanceMode(false);
            } else {
                checkExpenseAmounts(false);
            }
            return;
        }
        DateTimeFormatter displayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        List<LocalDate> dates = AppUtils.getDatesBetween(fromDate, toDate, displayDateFormatter);
        DateTimeFormatter displayFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        LocalDate fromLocalDate = LocalDate.parse(fromDate, displayDateFormatter);
        LocalDate toLocalDate = LocalDate.parse(toDate, displayDateFormatter);
        boolean flag = false;
        String message = "";
        for (Advances gqlA : allAdvances) {
            if (advance != null && gqlA.advanceSummaryID.equals(advance.advanceSummaryID))
                continue;
            if (flag) {
                break;
            }
            List<LocalDate> gqlDates = AppUtils.getDatesBetween(gqlA.fromDate, gqlA.toDate, displayDateFormatter);
            for (LocalDate lDate : dates) {
                if (flag) {
                    break;
                }
                for (LocalDate lDate2 : gqlDates) {
                    if (displayDateFormatter.format(lDate).equals(displayDateFormatter.format(lDate2))) {
                        if (binding.expenseRb.isChecked() && (gqlA.advanceExpenseDetails != null && gqlA.advanceExpenseDetails.size() > 0)) {
                            message = "The selected date range " + displayFormatter.format(fromLocalDate) + " to " + displayFormatter.format(toLocalDate) + " overlaps with an existing raised " + mode + ". Would you like to override?";
                            flag = true;
                            break;
                        } else if (binding.conveyanceRb.isChecked() && (gqlA.advanceConveyanceDetails != null && gqlA.advanceConveyanceDetails.size() > 0)) {
                            message = "The selected date range " + displayFormatter.format(fromLocalDate) + " to " + displayFormatter.format(toLocalDate) + " overlaps with an existing raised " + mode + ". Would you like to override?";
                            flag = true;
                            break;
                        }
                    }
                }
            }
            if (gqlA.fromDate != null) {
                if (isInSamePeriod(gqlA.fromDate, 2, fromDate)) {
                    monthlyAdvances.add(gqlA);
                    for (LocalDate lDate : dates) {
                        if (isInSamePeriod(gqlA.fromDate, 0, displayDateFormatter.format(lDate)))
                            dailyAdvances.add(gqlA);
                    }
                }
                if (isInSamePeriod(gqlA.fromDate, 1, fromDate))
                    weeklyAdvances.add(gqlA);
            }
        }
        if (flag) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(requireActivity().getString(R.string.OK), (dialog, id) -> onOverrideConfirmed(mode, dialog, id))
                    .setNegativeButton(requireActivity().getString(R.string.cancel), (dialog, id) -> revertRadio(revertButton, dialog, id));

            dialogBuilder.create().show();
        } else {
            if (mode.equals(getString(R.string.conveyance))) {
                checkConveyanceMode(false);
            } else {
                checkExpenseAmounts(false);
            }
        }
    }

    /**
     * Clears the dates so the clashing range cannot be submitted as it is.
     */
    private void onOverlapAcknowledged(DialogInterface dialog, int id) {
        resetDates();
        dialog.dismiss();
    }

    /**
     * Passing true makes the mode switch also reset the dates.
     */
    private void onOverrideConfirmed(String mode, DialogInterface dialog, int id) {
        dialog.dismiss();
        if (mode.equals(getString(R.string.conveyance))) {
            checkConveyanceMode(true);
        } else checkExpenseAmounts(true);
    }

    private static void revertRadio(RadioButton revertButton, DialogInterface dialog, int id) {
        dialog.dismiss();
        revertButton.setChecked(true);
    }

    /**
     * Sends the user back with the advance id once they acknowledge that it can no longer be
     * edited.
     */
    private void onExpenseEdited(Advances gqlAdvance, DialogInterface dialog, int id) {
        returnUpdatedAdvance(gqlAdvance.advanceSummaryID);
    }

    private static void onCancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Same as onExpenseEdited, for a delete that is no longer allowed.
     */
    private void onDeleteBlockedAck(Advances gqlAdvance, DialogInterface dialog, int id) {
        returnUpdatedAdvance(gqlAdvance.advanceSummaryID);
    }

    /**
     * Puts the id under "Advances" in this fragment's own arguments bundle, publishes it as the
     * "updatedAdvance" fragment result and pops back. Add mode has no arguments, so nothing
     * happens there.
     */
    private void returnUpdatedAdvance(String currentAdvanceID) {
        if (getArguments() != null && getActivity() != null) {
            getArguments().putSerializable("Advances", currentAdvanceID);
            getActivity().getSupportFragmentManager().setFragmentResult("updatedAdvance", getArguments());
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment_content_main).popBackStack();
        }
    }

    /**
     * With no stored values the blank fields from refreshCustomFields are shown. Otherwise the
     * values are kept on currentAdvance, the field types are read again, made read-only under the
     * new approval model unless the advance is pending or rejected, and built into fields that
     * take their values from currentAdvance. Without configured field types nothing is shown or
     * changed.
     */
    private void onCustomFieldsLoaded(List field) {
        if (field == null || field.size() <= 0) {
            refreshCustomFields();
            return;
        }
        currentAdvance.customFields = field;
        List<CustomFieldViewType> customFieldViewTypes = AppUtils.getCustomFieldViewTypes(prefs, "cAdvancesF");
        if (customFieldViewTypes == null) return;
        if (currentAdvance.newApprovalModel == 1 && !(currentAdvance.status == ExpenseStatus.REJECTED.getCode() || currentAdvance.status == ExpenseStatus.PENDING.getCode())) {

            for (CustomFieldViewType customFieldViewType : customFieldViewTypes) {
                customFieldViewType.write = 0;
            }
        }
        List<CustomFieldViewModel> customFields = customFieldViewModel.createFields(customFieldViewTypes, null,
                null, null,
                null, null, currentAdvance, null, false);
        if (customFields == null || customFields.size() == 0) {
            binding.customFieldsRv.setVisibility(View.GONE);
        } else {
            setupCustomFields(customFields);
        }
    }

    /**
     * Only the limit for the checked type is applied; with no limit of that type saving goes
     * ahead.
     */
    private boolean checkLimits() {
        if (binding.expenseRb.isChecked() && expenseLimit != null) {
            return checkExpenseLimit(true);
        }
        if (binding.conveyanceRb.isChecked() && conveyanceLimit != null) {
            return checkConveyanceLimit(true);
        }
        return true;
    }


    /**
     * Category limits take precedence: when any exist the company-level limit is not looked at,
     * and categories without a limit of their own are not checked. Each total is the existing
     * advances in the matching period list plus this request. The daily limit is scaled by the day
     * count, so 500 a day over 3 days allows 1500, and 400 existing plus 1200 requested is over by
     * 100 and stops saving; weekly and monthly limits are not scaled.
     */
    private boolean checkExpenseLimit(boolean allowSaving) {
        HashMap<String, Double> totalExpenseMap = expenseTotalsByCategory();
        List<ExpenseLimitCategoryWise> specificLimits = expenseLimit.specificLimits;
        CompanyLevelLimit companyLevelLimit = expenseLimit.companyLevelLimit;
        if (specificLimits != null && specificLimits.size() > 0) {
            for (String key : totalExpenseMap.keySet()) {
                ExpenseLimitCategoryWise expenseCategory = findExpenseCategory(key, specificLimits);
                if (expenseCategory == null) continue;

                switch (expenseCategory.period) {
                    case 0:
                        double dailyTotal = sumExpenseByCategory(key, dailyAdvances);
                        // The value can be unboxed directly because each key comes from this map's
                        // own key set.
                        dailyTotal += totalExpenseMap.get(key);
                        double dailyLimit = expenseCategory.limit;
                        if (getDayCount() != 0) {
                            dailyLimit = expenseCategory.limit * getDayCount();
                        }
                        if (dailyTotal > dailyLimit) {
                            showExpenseCategoryOverLimit(expenseCategory, dailyTotal, "daily", dailyLimit);
                            return false;
                        }
                        break;
                    case 1:
                        double weeklyTotal = sumExpenseByCategory(key, weeklyAdvances);
                        weeklyTotal += totalExpenseMap.get(key);
                        double weeklyLimit = expenseCategory.limit;
                        if (weeklyTotal > weeklyLimit) {
                            showExpenseCategoryOverLimit(expenseCategory, weeklyTotal, "weekly", weeklyLimit);
                            return false;
                        }
                        break;
                    case 2:
                        double monthlyTotal = sumExpenseByCategory(key, monthlyAdvances);
                        monthlyTotal += totalExpenseMap.get(key);
                        double monthlyLimit = expenseCategory.limit;
                        if (monthlyTotal > monthlyLimit) {
                            showExpenseCategoryOverLimit(expenseCategory, monthlyTotal, "monthly", monthlyLimit);
                            return false;
                        }
                        break;
                }
            }
        } else if (companyLevelLimit != null) {
            switch (companyLevelLimit.period) {
                case 0:
                    double dailyTotal = sumExpenseAll(dailyAdvances);
                    // The company-level check adds this request's totalAmount to the period's
                    // existing expenses.
                    dailyTotal = dailyTotal + totalAmount;
                    double dailyLimit = companyLevelLimit.limit;
                    if (getDayCount() != 0) {
                        dailyLimit = companyLevelLimit.limit * getDayCount();
                    }
                    if (dailyTotal > dailyLimit) {
                        showExpenseOverLimit(dailyTotal - dailyLimit, "daily", dailyLimit);
                        return false;
                    }
                    break;
                case 1:
                    double weeklyTotal = sumExpenseAll(weeklyAdvances);
                    weeklyTotal = weeklyTotal + totalAmount;
                    double weeklyLimit = companyLevelLimit.limit;
                    if (weeklyTotal > weeklyLimit) {
                        showExpenseOverLimit(weeklyTotal - weeklyLimit, "weekly", weeklyLimit);
                        return false;
                    }
                    break;
                case 2:
                    double monthlyTotal = sumExpenseAll(monthlyAdvances);
                    monthlyTotal = monthlyTotal + totalAmount;
                    double monthlyLimit = companyLevelLimit.limit;
                    if (monthlyTotal > monthlyLimit) {
                        showExpenseOverLimit(monthlyTotal - monthlyLimit, "monthly", monthlyLimit);
                        return false;
                    }
                    break;
            }
        }

        return allowSaving;
    }

    /**
     * Compares amounts when conveyanceLimitType is 0 and kilometres otherwise. Category totals
     * come from conveyanceTotalsByCategory, which needs conveyanceDetailsList built by
     * validateForm, so this must run after validation. In distance mode public transport has no
     * total, so its category is not checked. With a weekly limit of 100 km, 30 km existing plus 80
     * km requested stops saving as 10 km over.
     */
    private boolean checkConveyanceLimit(boolean allowSaving) {
        List<ConveyanceLimitCategoryWise> specificLimits = conveyanceLimit.specificLimits;
        CompanyLevelLimit companyLevelLimit = conveyanceLimit.companyLevelLimit;
        conveyanceLimitType = prefs.getInt("clt",0);
        if (specificLimits != null && specificLimits.size() > 0) {
            HashMap<String, Double> totalConveyanceMode = conveyanceTotalsByCategory();
            for (String key : totalConveyanceMode.keySet()) {
                ConveyanceLimitCategoryWise conveyanceCategory = findConveyanceCategory(key, specificLimits);
                if (conveyanceCategory == null) continue;

                switch (conveyanceCategory.period) {
                    case 0:
                        double dailyTotal = sumConveyanceByMode(key, dailyAdvances);
                        // doubleOrZero turns a missing entry into 0.
                        dailyTotal += AppUtils.doubleOrZero(totalConveyanceMode.get(key));
                        double dailyLimit = conveyanceCategory.limit;
                        if (getDayCount() != 0) {
                            dailyLimit = conveyanceCategory.limit * getDayCount();
                        }
                        if (dailyTotal > dailyLimit) {
                            if(conveyanceLimitType == 0)
                                showConveyanceCategoryOverAllowance(conveyanceCategory, dailyTotal, "daily", dailyLimit);
                            else
                                showConveyanceDistanceOverLimit(conveyanceCategory, dailyTotal, "daily", dailyLimit);
                            return false;
                        }
                        break;
                    case 1:
                        double weeklyTotal = sumConveyanceByMode(key, weeklyAdvances);
                        weeklyTotal += AppUtils.doubleOrZero(totalConveyanceMode.get(key));
                        double weeklyLimit = conveyanceCategory.limit;
                        if (weeklyTotal > weeklyLimit) {
                            if(conveyanceLimitType == 0)
                                showConveyanceCategoryOverAllowance(conveyanceCategory, weeklyTotal, "weekly", weeklyLimit);
                            else
                                showConveyanceDistanceOverLimit(conveyanceCategory, weeklyTotal, "weekly", weeklyLimit);
                            return false;
                        }
                        break;
                    case 2:
                        double monthlyTotal = sumConveyanceByMode(key, monthlyAdvances);
                        monthlyTotal += AppUtils.doubleOrZero(totalConveyanceMode.get(key));
                        double monthlyLimit = conveyanceCategory.limit;
                        if (monthlyTotal > monthlyLimit) {
                            if(conveyanceLimitType == 0)
                                showConveyanceCategoryOverAllowance(conveyanceCategory, monthlyTotal, "monthly", monthlyLimit);
                            else
                                showConveyanceDistanceOverLimit(conveyanceCategory, monthlyTotal, "monthly", monthlyLimit);
                            return false;
                        }
                        break;
                }
            }
        } else if (companyLevelLimit != null) {
            switch (companyLevelLimit.period) {
                case 0:
                    double dailyTotal = sumConveyanceAll(dailyAdvances);
                    double dailyLimit = companyLevelLimit.limit;
                    if (getDayCount() != 0) {
                        dailyLimit = companyLevelLimit.limit * getDayCount();
                    }
                    if(conveyanceLimitType == 0) {
                        dailyTotal = dailyTotal + totalReimbursement;
                        if (dailyTotal > dailyLimit) {
                            showConveyanceOverAllowance(dailyTotal - dailyLimit, "daily", dailyLimit);
                            return false;
                        }
                    }else {
                        dailyTotal = dailyTotal + totalDistance;
                        if (dailyTotal > dailyLimit) {
                            showDistanceOverLimit(dailyTotal - dailyLimit, "daily", dailyLimit);
                            return false;
                        }
                    }
                    break;
                case 1:
                    double weeklyTotal = sumConveyanceAll(weeklyAdvances);
                    if(conveyanceLimitType == 0) {
                        weeklyTotal = weeklyTotal + totalReimbursement;
                        double weeklyLimit = companyLevelLimit.limit;
                        if (weeklyTotal > weeklyLimit) {
                            showConveyanceOverAllowance(weeklyTotal - weeklyLimit, "weekly", weeklyLimit);
                            return false;
                        }
                    }else {
                        weeklyTotal = weeklyTotal + totalDistance;
                        double weeklyLimit = companyLevelLimit.limit;
                        if (weeklyTotal > weeklyLimit) {
                            showDistanceOverLimit(weeklyTotal - weeklyLimit, "weekly", weeklyLimit);
                            return false;
                        }
                    }
                    break;
                case 2:
                    double monthlyTotal = sumConveyanceAll(monthlyAdvances);
                    if(conveyanceLimitType == 0) {
                        monthlyTotal = monthlyTotal + totalReimbursement;
                        double monthlyLimit = companyLevelLimit.limit;
                        if (monthlyTotal > monthlyLimit) {
                            showConveyanceOverAllowance(monthlyTotal - monthlyLimit, "monthly", monthlyLimit);
                            return false;
                        }
                    }else {
                        monthlyTotal = monthlyTotal + totalDistance;
                        double monthlyLimit = companyLevelLimit.limit;
                        if (monthlyTotal > monthlyLimit) {
                            showDistanceOverLimit(monthlyTotal - monthlyLimit, "monthly", monthlyLimit);
                            return false;
                        }
                    }
                    break;
            }
        }
        return allowSaving;
    }

    /**
     * Advances with status 0 are left out; each row adds its proposed amount or its distance
     * depending on conveyanceLimitType.
     */
    private double sumConveyanceAll(List<Advances> advances) {
        double total = 0;
        for (Advances gqlAdvance : advances) {
            if (gqlAdvance.advanceConveyanceDetails != null && gqlAdvance.advanceConveyanceDetails.size() > 0) {
                if(gqlAdvance.status == 0)
                    continue;
                for (AdvanceConveyanceDetails details : gqlAdvance.advanceConveyanceDetails) {
                    total = (conveyanceLimitType == 0) ? (total + details.amountProposed) : (total + details.distanceClaimed);
                }
            }
        }
        return total;

    }

    /**
     * The category name picks the mode; an unknown name gives -1, which no row has, so the total
     * is 0.
     */
    private double sumConveyanceByMode(String key, List<Advances> advances) {
        double total = 0;
        int mode;
        switch (key) {
            case "Car":
                mode = 0;
                break;
            case "Bike":
                mode = 1;
                break;
            case "Public Transport":
                mode = 2;
                break;
            default:
                mode = -1;
                break;
        }
        for (Advances gqlAdvance : advances) {
            if (gqlAdvance.advanceConveyanceDetails != null && gqlAdvance.advanceConveyanceDetails.size() > 0) {
                if(gqlAdvance.status == 0)
                    continue;
                for (AdvanceConveyanceDetails details : gqlAdvance.advanceConveyanceDetails) {
                    if (details.mode == mode) {
                        total = (conveyanceLimitType == 0) ? (total + details.amountProposed) : (total + details.distanceClaimed);
                    }
                }
            }
        }
        return total;

    }

    /**
     * The first limit whose name matches exactly, case included, is returned; a null key never
     * matches.
     */
    private ExpenseLimitCategoryWise findExpenseCategory(String key, List<ExpenseLimitCategoryWise> specificLimits) {
        for (ExpenseLimitCategoryWise limit : specificLimits) {
            if (limit.categoryName.equals(key)) {
                return limit;
            }
        }
        return null;
    }

    private ConveyanceLimitCategoryWise findConveyanceCategory(String key, List<ConveyanceLimitCategoryWise> specificLimits) {
        for (ConveyanceLimitCategoryWise limit : specificLimits) {
            if (limit.categoryName.equals(key)) {
                return limit;
            }
        }
        return null;
    }

    /**
     * Advances with status 0 are left out, and deductedAmount is taken off the total when
     * positive.
     */
    private double sumExpenseAll(List<Advances> advances) {
        double total = 0;
        for (Advances gqlAdvance : advances) {
            if (gqlAdvance.advanceExpenseDetails != null && gqlAdvance.advanceExpenseDetails.size() > 0) {
                for (AdvanceExpenseDetails details : gqlAdvance.advanceExpenseDetails) {
                    if(gqlAdvance.status == 0)
                        continue;
                    total += details.amountProposed;
                }
            }
        }
        return deductedAmount > 0 ? total-deductedAmount : total;

    }

    /**
     * Only rows whose category equals the key count; status-0 advances are left out and
     * deductedAmount is taken off when positive.
     */
    private double sumExpenseByCategory(String key, List<Advances> advances) {
        double total = 0;
        for (Advances gqlAdvance : advances) {
            if (gqlAdvance.advanceExpenseDetails != null && gqlAdvance.advanceExpenseDetails.size() > 0) {
                if(gqlAdvance.status == 0)
                    continue;
                for (AdvanceExpenseDetails details : gqlAdvance.advanceExpenseDetails) {
                    String gqlKey = details.category;
                    if (gqlKey.equals(key)) {
                        total += details.amountProposed;
                    }
                }
            }
        }
        return deductedAmount > 0 ? total-deductedAmount : total;

    }

    /**
     * The difference and limit are printed as raw doubles after the currency symbol.
     */
    private void showExpenseOverLimit(double difference, String description, double limit) {
        AppUtils.showMessage(requireActivity(), "You have exceeded your " + description + " allowance of " + currencySymbol + limit + " by " + currencySymbol + difference, false);
    }

    private void showConveyanceOverAllowance(double difference, String description, double limit) {
        AppUtils.showMessage(requireActivity(), "You have exceeded your " + description + " allowance of " + currencySymbol + limit + " by " + currencySymbol + difference, false);
    }

    /**
     * The amount over is the period total minus the limit passed in.
     */
    private void showExpenseCategoryOverLimit(ExpenseLimitCategoryWise expenseCategory, double totalExpense, String description, double limit) {
        String category = expenseCategory.categoryName;
        double difference = totalExpense - limit;
        AppUtils.showMessage(requireActivity(), "You have exceeded your " + description + " allowance of " + currencySymbol + limit + " for " + category + " by " + currencySymbol + difference, false);
    }

    private void showConveyanceCategoryOverAllowance(ConveyanceLimitCategoryWise conveyanceCategory, double totalExpense, String description, double limit) {
        String category = conveyanceCategory.categoryName;
        double difference = totalExpense - conveyanceCategory.limit;
        AppUtils.showMessage(requireActivity(), "You have exceeded your " + description + " allowance of " + currencySymbol + limit + " for " + category + " by " + currencySymbol + difference, false);
    }

    /**
     * Printed in kilometres with no currency symbol.
     */
    private void showConveyanceDistanceOverLimit(ConveyanceLimitCategoryWise conveyanceCategory, double totalDistance, String description, double limit) {
        String category = conveyanceCategory.categoryName;
        double difference = totalDistance - conveyanceCategory.limit;
        AppUtils.showMessage(requireActivity(), "You have exceeded your " + description + " distance limit of " + limit + " Km for " + category + " by " + difference + " Km", false);
    }

    /**
     * Adds up this request's rows per category, so two Travel rows of 200 and 150 give Travel 350.
     * Rows of other classes are left out.
     */
    private HashMap<String, Double> expenseTotalsByCategory() {
        HashMap<String, Double> totalsMap = new HashMap<>();
        List<AdvanceInterface> expenses = advanceAdapter.getExpenses();
        for (AdvanceInterface item : expenses) {
            if (item.getClass().getSimpleName().equals(AdvanceExpenseDetails.getClassName())) {
                AdvanceExpenseDetails expense = (AdvanceExpenseDetails) item;
                if (totalsMap.get(expense.category) != null) {
                    totalsMap.put(expense.category, totalsMap.get(expense.category) + expense.amountProposed);
                } else {
                    totalsMap.put(expense.category, expense.amountProposed);
                }
            }
        }

        return totalsMap;
    }

    /**
     * collectConveyanceDetails makes at most one row per mode, so each key is written once. Under
     * amount limits car and bike use distance times the cached rate and public transport its
     * proposed amount; under distance limits only car and bike distances are recorded.
     */
    private HashMap<String, Double> conveyanceTotalsByCategory() {
        HashMap<String, Double> totalsMap = new HashMap<>();
        for (AdvanceInterface item : conveyanceDetailsList) {
            if (item.getClass().getSimpleName().equals(AdvanceConveyanceDetails.getClassName())) {
                AdvanceConveyanceDetails details = (AdvanceConveyanceDetails) item;
                double distance = details.distanceClaimed;
                // amounts when the limit is on allowance, distances otherwise
                if (conveyanceLimitType == 0) {
                    switch (details.mode) {
                        case 0:
                            totalsMap.put("Car", distance * carRate);
                            break;
                        case 1:
                            totalsMap.put("Bike", distance * bikeRate);
                            break;
                        case 2:
                            totalsMap.put("Public Transport", details.amountProposed);
                            break;
                    }
                } else {
                    switch (details.mode) {
                        case 0:
                            totalsMap.put("Car", distance);
                            break;
                        case 1:
                            totalsMap.put("Bike", distance);
                            break;
                    }
                }
            }
        }
        return totalsMap;
    }

    private void showDistanceOverLimit(double difference, String description, double limit) {
        AppUtils.showMessage(requireActivity(), "You have exceeded your " + description + " distance limit of " + limit + " Km by " + difference + " Km", false);
    }

    /**
     * Midnight of the given day in the default time zone; milliseconds keep the current time's
     * value, which does not show in the date-only formats these values are printed with.
     */
    private Calendar createCalendar(int year, int month, int date) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }

    /**
     * Add mode and deletes go straight to saveAdvance. An edit needs a network connection; an
     * unsynced one is saved directly, while a synced one is re-fetched and saved only if its
     * lastModifiedTs still matches the copy on screen. A changed new-model advance is then handled
     * by status: pending states save, rejected refills the form and asks whether to continue,
     * partially rejected refills it and shows a message, and approved, paid or in-progress states
     * refill it and send the user back. A changed old-model advance takes no further step.
     */
    private void submitOrSync(boolean isDelete) {
        if (currentAdvance != null && !isDelete) {
            if (!AppUtils.isNetworkAvailable(getContext())) {
                DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
            } else {
                if (!currentAdvance.synced) {
                    saveAdvance(false);
                } else {
                    progressDialog = ExpenseUiHelper.createPleaseWaitDialog(requireContext());
                    progressDialog.show();

                    advancesViewModel.getLatestAdvance(currentAdvance.advanceSummaryID).addOnCompleteListener(task -> {
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            Advances gqlAdvance = task.getResult();
                            if (gqlAdvance != null) {
                                // Equal timestamps mean the advance has not changed since it was
                                // loaded, so the edit can be saved over it.
                                if (Long.valueOf(gqlAdvance.lastModifiedTs).equals(currentAdvance.lastModifiedTs)) {
                                    saveAdvance(false);
                                } else {
                                    currentAdvance = gqlAdvance;
                                    if (currentAdvance.newApprovalModel == 1) {
                                        if (currentAdvance.status == ExpenseStatus.REJECTED.getCode() || currentAdvance.status == ExpenseStatus.PARTIALLY_REJECTED.getCode()) {
                                            populateForm();
                                            // After a partial rejection the refilled form needs
                                            // fresh edits, so the update button goes grey and the
                                            // top-bar buttons are hidden.
                                            if (currentAdvance.status == ExpenseStatus.PARTIALLY_REJECTED.getCode()) {
                                                setupUpdateButton();
                                                AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
                                                DialogUtils.showMessage(getContext(), "Some Advance statuses have been updated, but you can still make changes.");
                                            } else {
                                                DialogUtils.showConfirmDialog(getContext(), "The admin has rejected this advance. Would you still like to proceed with editing?", null,
                                                        (dialog, which) -> onRejectAcknowledged(dialog, which),
                                                        (dialog, which) -> onCancelDialog(dialog, which));
                                            }
                                        } else if (currentAdvance.status == ExpenseStatus.PENDING.getCode() || currentAdvance.status == ExpenseStatus.PARTIALLY_PENDING.getCode()) {
                                            saveAdvance(false);
                                        } else if (currentAdvance.status == ExpenseStatus.APPROVED.getCode() || currentAdvance.status == ExpenseStatus.PAID_OUT.getCode() || currentAdvance.status == ExpenseStatus.APPROVAL_IN_PROGRESS.getCode() || currentAdvance.status == ExpenseStatus.PARTIALLY_APPROVAL_IN_PROGRESS.getCode()) {
                                            populateForm();
                                            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
                                            DialogUtils.showAlertDialog(getContext(), "This advance status has changed; it can no longer be edited.", null, (dialog, which) -> onExpenseEdited(gqlAdvance, dialog, which));
                                        }
                                    }
                                }
                            } else {
                                DialogUtils.showMessage(getContext(), "Unable to fetch advance from gql with result: null");
                            }
                        } else {
                            if (task.getException() != null) {
                                DialogUtils.showMessage(getContext(), "Unable to fetch advance from gql with error: " + task.getException().getMessage());
                            } else {
                                DialogUtils.showMessage(getContext(), "Unable to fetch advance from gql with error: null");
                            }
                        }
                    });
                }
            }
        } else {
            saveAdvance(isDelete);
        }
    }

    /**
     * No extra step is taken before the camera permission request.
     */
    @Override
    public void onCameraRequestNeeded() {}

    /**
     * Opens the GPS camera with request code 436; the custom-field extras are added only when a
     * field is waiting for the photo. The result arrives in onActivityResult.
     */
    @Override
    public void onPermissionsReady() {
        Intent openCamera = new Intent(requireActivity(), GPSCameraActivity.class);
        if (pendingField != null) {
            openCamera.putExtra("IsCameraOpenForCustomField", true);
            openCamera.putExtra("lastLocation", lastLocation);
        }
        startActivityForResult(openCamera, 436);
    }

    /**
     * Falls back to a document chooser with request code 111, handled in onActivityResult.
     */
    @Override
    public void onPermissionPermanentlyDenied() {
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(requireActivity()), 111);
    }

    /**
     * Attaches the file to the adapter item whose fieldID matches pendingField: the new value
     * records a remote path built from the company id, the value's customFieldID and the
     * extension, plus the file name, local path, MIME type and advance id, and is marked dirty.
     * The advance's custom-field inputs are then rebuilt, the list redrawn, pendingField cleared
     * and submit enabled. Without a match nothing changes and pendingField stays set.
     */
    private void attachFile(final File imgFile, final String ext, final String mimeType) {
        for (CustomFieldViewModel customField : customFieldAdapter.getItems()) {
            if (pendingField.fieldID.equals(customField.fieldID)) {
                CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();
                String imageUrlPath = "https://s3.ap-south-1.amazonaws.com/files.app.example/" + tenantInfo.getCompanyId() + "/" + selectedFieldValue.customFieldID + "." + ext;
                selectedFieldValue.fieldValue = imageUrlPath;
                selectedFieldValue.fieldValue2 = imgFile.getName();
                selectedFieldValue.dirty = true;
                selectedFieldValue.fileExt = ext;
                selectedFieldValue.filePath = imgFile.getPath();
                selectedFieldValue.id = advance.advanceSummaryID;
                selectedFieldValue.fieldID = pendingField.fieldID;
                selectedFieldValue.mimeType = mimeType;
                selectedFieldValue.entityType = customField.entity;
                customField.selectedFieldValues.add(selectedFieldValue);
                customField.invalid = false;
                advance.customFields = customField.buildInputs(customFieldAdapter.getItems(), advance.advanceSummaryID);
                customFieldAdapter.setItems(customFieldAdapter.getItems());
                pendingField = null;
                updateSubmitState();
                break;
            }
        }
    }

    /**
     * Counts days inclusively: the same start and end give 1, the 1st to the 3rd give 3, and a
     * missing date gives 0. A start after the end clears the end date and hides the range views as
     * a side effect, so the end must be picked again; limit checks calling it then see 0 too.
     */
    public long getDayCount() {
        if (binding.startDateTv.getText().equals(getString(R.string.start_date))) return 0L;
        String startDateStr = binding.startDateTv.getText().toString();
        if (binding.endDateTv.getText().equals(getString(R.string.end_date))) return 0L;
        String endDateStr = binding.endDateTv.getText().toString();
        //extract date from string
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
        LocalDate fromDateLocal = LocalDate.parse(startDateStr, format);
        LocalDate toDateLocal = LocalDate.parse(endDateStr, format);
        if (fromDateLocal.isAfter(toDateLocal)) {
            binding.endDateTv.setText(getString(R.string.end_date));
            binding.emptyView2.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.dateRange.setVisibility(View.GONE);
            binding.dateRange.setText("0");
            return 0L;
        }
        long noOfDaysBetween = ChronoUnit.DAYS.between(fromDateLocal, toDateLocal) + 1;
        return noOfDaysBetween;
    }

    /**
     * Parses both dates with DATE_FORMAT and compares by type: 0 by day of month alone, 1 by year
     * and WEEK_OF_YEAR, 2 by year and month. The overlap checks test type 0 only inside a type-2
     * match, so year and month already agree there. Week numbering follows the default locale's
     * Calendar rules, and a parse failure gives false.
     */
    public boolean isInSamePeriod(String gqlDate, int type, String startDate) {
        // Set the dates to compare
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        try {
            cal2.setTime(DateFormats.DATE_FORMAT.parse(startDate));
            cal1.setTime(DateFormats.DATE_FORMAT.parse(gqlDate));

            // Extract the year, month, week, and day for each date
            int year1 = cal2.get(Calendar.YEAR);
            int month1 = cal2.get(Calendar.MONTH);
            int week1 = cal2.get(Calendar.WEEK_OF_YEAR);
            int day1 = cal2.get(Calendar.DAY_OF_MONTH);

            int year2 = cal1.get(Calendar.YEAR);
            int month2 = cal1.get(Calendar.MONTH);
            int week2 = cal1.get(Calendar.WEEK_OF_YEAR);
            int day2 = cal1.get(Calendar.DAY_OF_MONTH);

            // Compare the dates based on the specified type
            switch (type) {
                case 0: // Daily
                    return day1 == day2;
                case 1: // Weekly
                    return (year1 == year2) && (week1 == week2);
                case 2: // Monthly
                    return (year1 == year2) && (month1 == month2);
                default:
                    return false; // Invalid type
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Switching to conveyance discards the expense rows, so confirmation is asked for when there
     * is more than one row or the single row has an amount or description; an empty single row
     * switches at once. With no adapter or no rows nothing happens.
     */
    private void checkConveyanceMode(boolean isDelete) {
        if (advanceAdapter == null || advanceAdapter.getExpenses().size() <= 0) return;
        if (advanceAdapter.getExpenses().size() > 1) {
            confirmModeChange(getString(R.string.conveyance), binding.expenseRb, isDelete);
            return;
        }

        for (AdvanceInterface item : advanceAdapter.getExpenses()) {
            if (item.getClass().getSimpleName().equals(AdvanceExpenseDetails.getClassName())) {
                AdvanceExpenseDetails details = (AdvanceExpenseDetails) item;
                if(details.amountProposed > 0 || (details.description != null && !details.description.isEmpty())){
                    confirmModeChange(getString(R.string.conveyance), binding.expenseRb, isDelete);
                    return;
                }
            }
        }
        resetModeSelection(getString(R.string.conveyance), isDelete);
    }

    /**
     * Switching to expense asks first when the conveyance inputs add up to more than 0, then
     * applies the same row rules as checkConveyanceMode to the adapter rows, looking for
     * conveyance rows among them.
     */
    private void checkExpenseAmounts(boolean isDelete) {
        if (totalAmount > 0) {
            confirmModeChange(getString(R.string.expense), binding.conveyanceRb, isDelete);
            return;
        }
        if (advanceAdapter == null || advanceAdapter.getExpenses().size() <= 0) return;
        if (advanceAdapter.getExpenses().size() > 1) {
            confirmModeChange(getString(R.string.expense), binding.conveyanceRb, isDelete);
            return;
        }

        for (AdvanceInterface item : advanceAdapter.getExpenses()) {
            if (item.getClass().getSimpleName().equals(AdvanceConveyanceDetails.getClassName())) {
                AdvanceConveyanceDetails details = (AdvanceConveyanceDetails) item;
                if(details.amountProposed > 0 || (details.description != null && !details.description.isEmpty())){
                    confirmModeChange(getString(R.string.expense), binding.conveyanceRb, isDelete);
                    return;
                }
            }
        }
        resetModeSelection(getString(R.string.expense), isDelete);
    }

    /**
     * Request codes 436 and 4360 bring back a camera photo for pendingField, which is decoded,
     * saved to a new image file and attached as a jpg; a failure on that path shows its message.
     * Request code 111 brings back a picked document, which is checked for size, copied into a new
     * local file named after it and attached with its MIME type and extension.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 436 || requestCode == 4360) {
            try {
                // Results for no pending field, no advance or no data are ignored.
                if (pendingField != null) {
                    if (advance == null) return;
                    if (data == null) return;
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    data.getStringExtra("UploadMsg");
                    Bitmap bitmap = BitmapUtils.decodeBitmap(uri, requireContext());
                    File file = BitmapUtils.createImageFile(requireContext());
                    BitmapUtils.saveBitmap(file, bitmap);
                    attachFile(file, "jpg", "image/jpeg");
                }
            } catch (Exception e) {
                AppUtils.showMessage(requireActivity(), e.getMessage(), false);
            }
        } else if (requestCode == 111) {
            if (data == null) {
                DialogUtils.showErrorDialog(requireContext(), getString(R.string.unexpected_error), null);
                return;
            }
            Uri uri = data.getData();
            ContentResolver cr = requireActivity().getContentResolver();
            final double maxMb = 5;
            // 1 MiB in bytes, so the limit is 5 × 1,048,576 = 5,242,880 bytes.
            final int bytes_in_a_mb = 1_048_576;
            if (AppUtils.isFileTooLarge(uri, cr, bytes_in_a_mb * maxMb)) {
                DialogUtils.showErrorDialog(getContext(), "File size must not be greater than 5mb.", "File Upload Error");
                return;
            }
            // The extension is derived from the resolver's MIME type through MimeTypeMap, so
            // image/png gives png.
            String fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
            String mimeType = cr.getType(uri);
            Cursor returnCursor = cr.query(uri, null, null, null, null);
            // The file name comes from the DISPLAY_NAME column of the provider's first row.
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String fileName = returnCursor.getString(nameIndex);
            try {
                File file = BitmapUtils.createFile(requireContext(), fileExt, fileName);
                AppUtils.copyFile(cr, uri, Uri.fromFile(file));
                attachFile(file, fileExt, mimeType);
            } catch (Exception e) {
                DialogUtils.showErrorDialog(requireContext(), e.getMessage(), null);
            }
        }
    }
}
