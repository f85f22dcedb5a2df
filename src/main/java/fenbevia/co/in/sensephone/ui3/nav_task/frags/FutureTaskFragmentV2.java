/*
 * Shows a bottom-sheet form for scheduling a future task on a map screen: a client, site or
 * location, a date, an optional time, a description and configurable custom fields. onCreate reads
 * an existing task, a follow-up source task and the last location from the arguments, and
 * onCreateView builds the views, prefills them and starts loading custom-field inputs
 * asynchronously. Pickers launched from here report back through onActivityResult, keyed by
 * request code (client 123, location 179, file 111, camera 436 or 4360), or through the registered
 * launcher for dynamic forms. Each result is written straight into the shared task and the
 * custom-field adapter, and pendingField or formFieldModel remembers which field the picker fills.
 * validateAndSave checks the form and copies the values into the task, then saveTask persists it,
 * notifies the grandparent TaskMapFragment and navigates up.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import common.BitmapUtils;
import common.DialogUtils;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.FragmentNewFutureTaskBinding;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import task.map.TaskMapFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import forms.CompletedForm;
import forms.DynamicForm;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui2.SelectLocationActivity;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;

import app.viewmodel.DateRangeViewModel;
import app.viewmodel.EmployeeViewModel;

import app.clienttask.ImageSpinnerAdapter;

import app.permission.CameraPermissionFragment;

import app.expense.CustomFieldsAdapter2;

import app.form.UserSession;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FilePickerIntents;
import app.util.SensephonePreferences;

/**
 * Needs to be hosted two fragment levels below a TaskMapFragment, because sheet sizing and the
 * post-save calls cast requireParentFragment().requireParentFragment() to that type and would
 * throw ClassCastException otherwise.
 */
public class FutureTaskFragmentV2 extends CameraPermissionFragment {

    /**
     * Inflated in onCreateView; every view access in this class goes through it, so callbacks must
     * not run before onCreateView.
     */
    private FragmentNewFutureTaskBinding binding;
    private SensephonePreferences appConfig;

    /**
     * The single task being edited or created. onCreateView guarantees it is non-null once the
     * view exists, and every picker result, listener and save step writes into this same object.
     */
    private Task task;
    /**
     * Source task for a follow-up. Only its client, address and coordinates are copied into a new
     * task, and the new task is dated tomorrow.
     */
    private Task followupTask;
    /**
     * Passed to the client search, location picker, form and camera activities. While it is null
     * the client/location label does nothing except possibly warn about GPS.
     */
    private Location lastLocation;
    /**
     * Filled from the session in onCreateView and stamped as creator and last modifier on save.
     */
    private int employeeId;
    /**
     * Mirrors the spinner index and decides which picker ClientSelectClickListener opens.
     * populateFields and setupLocationSpinner set it directly, and the spinner listener sets it
     * only after its first callback.
     */
    private int selectorMode = 0/*client ; 1 for site ; 2 for location*/;
    /**
     * Counts spinner selection callbacks so the first one, fired when the spinner settles on its
     * initial or programmatic selection, does not reset the label that was already filled in.
     */
    int selectionCount = 0;

    ArrayList<Employee> selectedEmployees = new ArrayList<>();
    List<Employee> employees;
    /**
     * Holds the chosen day. It starts at the current moment and is replaced by the parsed
     * task.date when one exists. validateAndSave always formats it into task.date, so an untouched
     * picker saves today.
     */
    Calendar dateCalendar;
    /**
     * Only its hour and minute are read, and only when the time label is no longer the
     * placeholder.
     */
    Calendar timeCalendar;
    /**
     * Custom-field view types cached in preferences under "ctf", read in onCreateView. A null
     * value disables the blank-field fallback in onCustomFieldsLoaded and stops custom-field
     * inputs being rebuilt on save.
     */
    List<CustomFieldViewType> customFieldViewTypes;
    /**
     * Address shown when the selector is in location mode. It is set from an existing task or from
     * the fallback branch of the location picker result.
     */
    String addressText;

    /**
     * Dropdown suggestions for the description. Item clicks index into this array by position.
     */
    private String[] descriptionSuggestions;
    private CustomFieldsAdapter2 customFieldsAdapter;

    private CustomFieldViewModel customFieldViewModel;
    CustomFieldViewModel employeeFieldModel;
    /**
     * The form-type field whose dynamic form is being filled or deleted. It is set through
     * CustomFieldsListener.setFormCfvm and cleared once a result or deletion has been applied to
     * the adapter.
     */
    private CustomFieldViewModel formFieldModel;
    /**
     * The file or photo field waiting for a picker result. attachFileToField clears it only when a
     * matching adapter field is found.
     */
    private CustomFieldViewModel pendingField;

    /**
     * Activity-scoped view model whose start-date live value is used here as a bottom-sheet state,
     * so it is shared with whatever else observes it in the activity.
     */
    DateRangeViewModel taskViewModel;
    EmployeeViewModel viewModel;

    ActivityResultLauncher<Intent> activityLauncher;

    @Inject
    FormRepository taskRepository;

    @Inject
    CustomFieldsViewModel formRepository;

    @Inject
    UserSession session;

    /**
     * The launcher is registered in the constructor because registerForActivityResult has to be
     * called before the fragment reaches the started state. Every dynamic-form launch returns
     * through handleFormResult.
     */
    public FutureTaskFragmentV2() {
        activityLauncher = this.registerForActivityResult(new StartActivityForResult(),
                result -> {
                    handleFormResult(result);

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the task and locations stay null and onCreateView creates a blank
        // task.
        if (getArguments() != null) {
            lastLocation = getArguments().getParcelable("lastLocation");
            task = (Task) getArguments().getSerializable("FutureTask");
            followupTask = (Task) getArguments().getSerializable("FollowupTask");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dependency injection and the session user id come before anything that uses the
        // repositories or employeeId.
        binding = FragmentNewFutureTaskBinding.inflate(inflater, container, false);
        appConfig = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();
        ApplicationClass app = (ApplicationClass) requireActivity().getApplication();
        app.getAppComponent().inject(this);
        employeeId = session.getUserId();
        viewModel = new ViewModelProvider(this).get(EmployeeViewModel.class);
        // Runs before populateFields so that the spinner already has its adapter when
        // populateFields calls setSelection on it.
        setupLocationSpinner();
        dateCalendar = Calendar.getInstance();
        timeCalendar = Calendar.getInstance();

        // Three starting modes: edit an existing task, create a follow-up prefilled from
        // followupTask, or start an empty task.
        if (task != null) {
            addressText = task.taskAddress;
            populateFields();
        } else {
            task = new Task();
            if (followupTask != null) {
                // The follow-up date is one calendar day ahead of now. For example, a follow-up
                // created on the 10th is dated the 11th, and the block further down then moves
                // dateCalendar to that day so the picker opens on it.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                Date tomorrow = calendar.getTime();
                task.clientInfo = followupTask.clientInfo;
                task.date = DateFormats.apiDateFormat.format(tomorrow);
                task.taskAddress = followupTask.taskAddress;
                task.latitude = followupTask.latitude;
                task.longitude = followupTask.longitude;
                populateFields();
            }
        }

        customFieldViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        customFieldViewTypes = AppUtils.getCustomFieldViewTypes(appConfig, "ctf");
        // Loaded asynchronously, so the custom fields appear only after onCustomFieldsLoaded runs.
        // task is non-null here because of the branches above.
        formRepository.getCustomFields(task.taskID).addOnSuccessListener(this::onCustomFieldsLoaded);

        taskViewModel = new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        // Each emitted value is treated as a BottomSheetBehavior state and used to show or hide
        // the custom-field scroll view.
        taskViewModel.getStartDateLive().observe(getViewLifecycleOwner(), this::onSheetStateChanged);

        ClientSelectClickListener clientSelectClickListener = new ClientSelectClickListener();

        descriptionSuggestions = appConfig.getTdValues();
        // Suggestions turn the description into a dropdown. Without them, the end icon that would
        // open the dropdown is removed.
        if (descriptionSuggestions.length > 0) {
            ArrayAdapter<String> suggestionAdapter = new ArrayAdapter<>(
                    getActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    descriptionSuggestions);
            binding.taskDescriptionEt.setAdapter(suggestionAdapter);
            binding.taskDescriptionEt.setOnEditorActionListener(new DescriptionEditorActionListener());
            binding.taskDescriptionEt.setOnItemClickListener(new DescriptionItemClickListener());

            // When the "ftd" preference is true, keyboard input is turned off, so the description
            // can only come from a picked suggestion.
            if (appConfig.getBoolean("ftd", false)) {
                binding.taskDescriptionEt.setInputType(InputType.TYPE_NULL);
            }
        } else {
            binding.taskDescription.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }


        binding.tvClientName1.setOnClickListener(clientSelectClickListener);
        binding.layout.setOnClickListener(view -> onNoOpClick(view));
        binding.ivCross.setOnClickListener(view -> onNavigateClick(view));
        binding.btnSchedule.setOnClickListener(view -> onSaveClick(view));

        // Parse failures are ignored, so an unparsable date leaves dateCalendar at the current
        // moment.
        if (task.date != null) {
            try {
                Date date = DateFormats.apiDateFormat.parse(task.date);
                if (date != null) {
                    dateCalendar.setTime(date);
                }
            } catch (ParseException e) {
            }
        }
        binding.tvDateFutureTask.setOnClickListener(view -> onDateClick(view));
        binding.tvTimeFutureTask.setOnClickListener(view -> onTimeClick(view));
        binding.btnCancel.setOnClickListener(view -> onCancelClick(view));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred by 200 ms so the measured heights read in adjustSheetHeight are non-zero after
        // layout. The same post is repeated after a location is picked.
        postAdjustSheetHeight();
    }

    private void postAdjustSheetHeight() {
        new Handler().postDelayed(() -> {
            adjustSheetHeight();
        }, 200);
    }

    /**
     * Pops the main navigation host when the current entry came from the client-centric task
     * screen or a task reminder, and otherwise pops only the bottom-sheet host.
     */
    private void onNavigateClick(View view) {
        NavBackStackEntry wildcardStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        Bundle wildcardArguments = wildcardStackEntry != null ? wildcardStackEntry.getArguments() : null;
        if (wildcardArguments != null && (wildcardArguments.getBoolean("navFromClientCentricTask")
                || wildcardArguments.getBoolean("navFromTaskReminder")
        )) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
        }
    }

    /**
     * Works only when a custom-field list is cached. Expanded and half-expanded states show the
     * fields and collapsed hides them, while any other state, such as dragging, leaves visibility
     * unchanged.
     */
    private void updateViewVisibility(int newState) {
        if(AppUtils.hasCachedList(appConfig, "ctf")) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                binding.scrollview.setVisibility(View.VISIBLE);

            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.scrollview.setVisibility(View.GONE);
                // Handle when the bottom sheet is collapsed
            }
        }
    }

    /**
     * An asynchronous callback, so it returns early if the fragment has been detached. Stored
     * inputs are attached to the task and passed to createFields so the fields are prefilled. With
     * no stored inputs, blank fields are built from the view types cached in onCreateView.
     */
    private void onCustomFieldsLoaded(List customFieldsInputList) {
        if(!isAdded()) {
            return;
        }
        if (customFieldsInputList != null && customFieldsInputList.size() > 0) {
            task.customFieldsInputList = customFieldsInputList;
            // Re-reads the cached view types rather than using the field, and gives up silently if
            // none are stored.
            List<CustomFieldViewType> customFieldViewTypes = AppUtils.getCustomFieldViewTypes(appConfig, "ctf");
            if (customFieldViewTypes == null) {
                return;
            }
            List<CustomFieldViewModel> customFieldViewModelList = customFieldViewModel.createFields(
                    customFieldViewTypes, null, null, null, task, null, null, null, false);
            if (customFieldViewModelList == null || customFieldViewModelList.size() == 0) {
                AppUtils.logMessage("IATF", "customFieldViewModelList was null", getContext());
                return;
            }
            setCustomFieldList(customFieldViewModelList);
        } else {
            if (customFieldViewTypes != null) {
                List<CustomFieldViewModel> customFieldViewModelList = customFieldViewModel.createFields(
                        customFieldViewTypes, null, null, null, null, null, null, null, false);
                setCustomFieldList(customFieldViewModelList);
            }
        }
    }

    private void onSheetStateChanged(Integer integer) {
        updateViewVisibility(integer);
    }

    /**
     * Peek height = 10dp converted by the map fragment + button row height + height of the
     * measurement view. For example, if dpToPx returns 30 and the two views measure 150 and 400
     * px, the peek is 580 px.
     */
    private void adjustSheetHeight() {
        TaskMapFragment mapFragment = ((TaskMapFragment) requireParentFragment().requireParentFragment());
        int dpOffset = (int) mapFragment.dpToPx(10); // 10dp
        int buttonsHeight = binding.buttonsLayout.getHeight();
        int totalHeight = dpOffset + buttonsHeight;
        int calculatedHeight = binding.viewForCalculateHeight.getHeight();
        int sheetPeekHeight = calculatedHeight + totalHeight;
        // Now set the sheet peek height
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).setSheetPeek(sheetPeekHeight);
        // When a custom-field list is cached, the expanded state is pushed to the shared view model.
        // updateViewVisibility reads that value as a sheet state, which shows the scroll view.
        if (AppUtils.hasCachedList(appConfig, "ctf")) {
            taskViewModel.setStartDateIndex(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    /**
     * Creates a new adapter on every call and replaces the recycler's adapter. It also starts
     * observing employees, and onEmployeesChanged forwards each list to this adapter.
     */
    public void setCustomFieldList(List<CustomFieldViewModel> customFieldViewModels) {
        customFieldsAdapter = new CustomFieldsAdapter2(
                requireActivity(),
                customFieldViewModels,
                new CustomFieldsListener(),
                getChildFragmentManager(),
                false,
                false,
                formRepository);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.cFRecyclerview.setLayoutManager(linearLayoutManager);
        binding.cFRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.cFRecyclerview.setAdapter(customFieldsAdapter);

        viewModel.employeesLive.observe(this.getViewLifecycleOwner(), this::onEmployeesChanged);
    }

    /**
     * Depends on setCustomFieldList having run first, because it writes to customFieldsAdapter.
     */
    private void onEmployeesChanged(List list) {
        employees = list;
        customFieldsAdapter.setEmployees(list);
    }

    /**
     * Copies the task into the views and syncs timeCalendar and selectorMode with it. A startTime
     * of 0 means no time was chosen and shows the placeholder.
     */
    public void populateFields() {
        String taskDesc = task.taskDescription;
        if (taskDesc != null) {
            binding.taskDescriptionEt.setText(taskDesc);
        }

        String taskDate = task.date;
        if (taskDate != null) {
            Date date;
            try {
                date = DateFormats.apiDateFormat.parse(taskDate);
                binding.tvDateFutureTask.setText(DateFormats.displayDateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        binding.tvDateFutureTask.setTextColor(getResources().getColor(R.color.text_color));

        if (task.startTime != 0) {
            binding.tvTimeFutureTask.setText(DateFormats.timeFormat.format(new Date(task.startTime)));
            binding.tvTimeFutureTask.setTextColor(getResources().getColor(R.color.text_color));
            timeCalendar.setTimeInMillis(task.startTime);
        } else {
            binding.tvTimeFutureTask.setText(R.string.select_time);
        }

        if (task.clientInfo != null) {
            binding.tvClientName1.setText(task.clientInfo.clientName);
            // A client whose employeeID is -2 is shown in site mode (index 1). Any other client is
            // shown in client mode (0), and no client means location mode (2).
            if (task.clientInfo.employeeID == -2) {
                binding.spinnerClient.setSelection(1);   // site
                selectorMode = 1;
            } else {
                binding.spinnerClient.setSelection(0);   // client
                selectorMode = 0;
            }
        } else {
            binding.spinnerClient.setSelection(2);   // location
            selectorMode = 2;
            binding.tvClientName1.setText(addressText);
        }
        binding.tvClientName1.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvClientName1.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * The drawable list has client and site icons only when clients are enabled, and the location
     * icon is always added last. With clients disabled, location mode is forced and the label
     * shows the address or a prompt.
     */
    public void setupLocationSpinner() {
        ArrayList<Drawable> spinnerArr = new ArrayList<Drawable>();
        if (AppUtils.isClientsEnabled(appConfig)) {
            spinnerArr.add(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_client_dropdown));
            spinnerArr.add(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_site_dropdown));
        } else {
            selectorMode = 2;
            if (addressText != null) {
                binding.tvClientName1.setText(addressText);
                binding.tvClientName1.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvClientName1.setTextColor(getResources().getColor(R.color.text_color));
                binding.tvClientName1.setError(null);
            } else {
                binding.tvClientName1.setText(R.string.select_location);
            }
        }
        spinnerArr.add(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_dropdown));
        ImageSpinnerAdapter spinnerAdapter = new ImageSpinnerAdapter(getActivity(), spinnerArr);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_imageview);
        binding.spinnerClient.setAdapter(spinnerAdapter);
        binding.spinnerClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // When a later selection changes the mode, the label is reset to the matching
                // prompt in hint style, so an earlier client or site choice no longer appears
                // chosen. The task itself is not changed.
                selectionCount++;
                if (selectionCount > 1) {
                    binding.tvClientName1.setTypeface(Typeface.DEFAULT);
                    binding.tvClientName1.setTextColor(getResources().getColor(R.color.hint));
                    selectorMode = i;
                    switch (i) {
                        case 0:
                            binding.tvClientName1.setText(R.string.select_client);
                            break;
                        case 1:
                            binding.tvClientName1.setText(R.string.select_site);
                            break;
                        case 2:
                            if (addressText != null) {
                                binding.tvClientName1.setText(addressText);
                                binding.tvClientName1.setTypeface(Typeface.DEFAULT_BOLD);
                                binding.tvClientName1.setTextColor(getResources().getColor(R.color.text_color));
                                binding.tvClientName1.setError(null);
                            } else {
                                binding.tvClientName1.setText(R.string.select_location);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    class ClientSelectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens the picker for the current mode only when a last location is known. Otherwise
            // the only action is a message asking to enable GPS, shown when the GPS provider is
            // off.
            if (lastLocation != null) {
                switch (selectorMode) {
                    case 0:
                        openClientSearch("Client");
                        break;
                    case 1:
                        openClientSearch("Site");
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                        intent.putExtra("location", lastLocation);
                        // Request code 179 is matched in onActivityResult, which stores the picked
                        // address and coordinates.
                        startActivityForResult(intent, 179);
                        break;
                }
            } else {
                LocationManager lManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!lManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AppUtils.showMessageResource(getActivity(), R.string.enable_gps_to_see_clients, false);
                }
            }
        }
    }

    private void openClientSearch(String type) {
        Intent intent = new Intent(getActivity(), ClientSearchActivityV2.class);
        intent.putExtra("Type", type);
        intent.putExtra("TaskType", true);
        intent.putExtra("LastLocation", lastLocation);
        // Request code 123 is matched in onActivityResult, which stores the returned Client and
        // its address and coordinates.
        startActivityForResult(intent, 123);
    }

    /**
     * Opens a 24-hour picker at the hour and minute stored in timeCalendar. onTimeSet updates only
     * those two fields and the label.
     */
    public void showTimePicker() {
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hour, minute) -> onTimeSet(view, hour, minute);
        int hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = timeCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), onTimeSetListener, hour, minute, true);
        timePickerDialog.show();
    }

    private void onTimeSet(TimePicker timePicker, int hour, int minute) {
        timeCalendar.set(Calendar.HOUR_OF_DAY, hour);
        timeCalendar.set(Calendar.MINUTE, minute);
        binding.tvTimeFutureTask.setTextColor(getResources().getColor(R.color.text_color));
        binding.tvTimeFutureTask.setText(DateFormats.timeFormat.format(timeCalendar.getTimeInMillis()));
    }

    public void showDatePicker() {
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth);

        int year = dateCalendar.get(Calendar.YEAR);
        int month = dateCalendar.get(Calendar.MONTH);
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
        // The minimum date is one second before now, so today stays selectable but earlier days
        // are blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Calendar and DatePickerDialog both use zero-based months, so the month value is stored
     * unchanged. Clearing the error undoes a "required" mark from an earlier save attempt.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, month);
        dateCalendar.set(Calendar.DAY_OF_MONTH, day);
        binding.tvDateFutureTask.setText(DateFormats.displayDateFormat.format(dateCalendar.getTime()));
        binding.tvDateFutureTask.setTextColor(getResources().getColor(R.color.text_color));
        binding.tvDateFutureTask.setError(null);
    }

    /**
     * Like onNavigateClick, except that only the client-centric flag, not the task-reminder flag,
     * sends it to the main host.
     */
    private void onCancelClick(View view) {
        NavBackStackEntry wildcardStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        Bundle wildcardArguments = wildcardStackEntry != null ? wildcardStackEntry.getArguments() : null;
        if (wildcardArguments != null && wildcardArguments.getBoolean("navFromClientCentricTask")) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
        }
    }

    private void onTimeClick(View view) {
        this.showTimePicker();
    }

    private void onDateClick(View view) {
        this.showDatePicker();
    }

    private void onSaveClick(View view) {
        validateAndSave();
    }

    private static void onNoOpClick(View view) {
        /* swallows clicks on the content area */
    }

    /**
     * Checks every rule before deciding, so all missing fields are marked at once. task.date and
     * startTime are written into the task even when an error stops the save.
     */
    private void validateAndSave() {
        boolean error = false;
        if (task == null) {
            AppUtils.showMessageResource(getActivity(), R.string.unexpected_error_task_detail_is_empty, false);
            return;
        }
        // Always overwrites the date from dateCalendar. The label check below is what catches a
        // date that was never picked.
        task.date = DateFormats.apiDateFormat.format(dateCalendar.getTime());
        // An address counts as the location, and it is set by both the client and the location
        // pickers.
        if (task.taskAddress == null) {
            error = true;
            binding.tvClientName1.setError(getString(R.string.required));
        }
        if (binding.tvDateFutureTask.getText().toString().trim().equals(getString(R.string.select_date_label))) {
            error = true;
            binding.tvDateFutureTask.setError(getString(R.string.required));
        }
        // Combines the day from dateCalendar with the hour and minute from timeCalendar. For
        // example, 12 March plus 14:30 gives 12 March 14:30, with seconds and milliseconds carried
        // over from dateCalendar.
        if (!binding.tvTimeFutureTask.getText().toString().trim().equals(getString(R.string.select_time))) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(dateCalendar.getTime());
            calendar1.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
            calendar1.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
            task.startTime = calendar1.getTimeInMillis();
        }
        // A description is required only when no client is attached.
        if (binding.taskDescriptionEt.getText().toString().trim().isEmpty()) {
            if (task.clientInfo == null) {
                error = true;
                binding.taskDescription.setError(getString(R.string.required));
            }
        } else {
            task.taskDescription = binding.taskDescriptionEt.getText().toString();
        }
        // Custom-field inputs are rebuilt from the adapter only when field types were configured
        // at load time and the adapter has been built.
        if (customFieldViewTypes != null && customFieldsAdapter != null) {
            task.customFieldsInputList = customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
            task.lastModifiedTs = System.currentTimeMillis();
            task.lastModifiedByEmpID = employeeId;
        }

        if (!error) {
            saveTask();
        }
    }

    /**
     * Stamps the current user as owner, creator and last modifier with one shared timestamp, and
     * sets adminAssigned to 0. It then persists the task, queues photo sync, creates reminders and
     * tells the map fragment to refresh its route and show the task before navigating up.
     */
    public void saveTask() {
        task.adminAssigned = 0;
        task.employeeID = session.getUserId();
        long now = System.currentTimeMillis();
        task.lastModifiedByEmpID = employeeId;
        task.lastModifiedTs = now;
        task.createdByEmpID = employeeId;
        task.createdTS = now;
        taskRepository.saveTaskSynced(task);
        AppUtils.enqueuePhotoSync(getContext());
        AppUtils.createRemindersForTask(getActivity(), task);
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).prepareRouteSearch();
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).showTaskScheduledForTask(task);

        NavBackStackEntry wildcardStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        Bundle wildcardArguments = wildcardStackEntry != null ? wildcardStackEntry.getArguments() : null;
        if (wildcardArguments != null && wildcardArguments.getBoolean("navFromClientCentricTask")) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
        }
    }

    /**
     * Receives callbacks from the custom-field adapter. The form callbacks need setFormCfvm to
     * have run first, because they read formFieldModel.
     */
    public class CustomFieldsListener implements CustomFieldsBridgeClass {
        @Override
        public void updateUI() {

        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues selectedFieldValue) {

        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues selectedFieldValue) {

        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel customFieldViewModel) {
            employeeFieldModel = customFieldViewModel;

        }

        @Override
        public void setFormCfvm(CustomFieldViewModel customFieldViewModel) {
            formFieldModel = customFieldViewModel;
        }

        @Override
        public void launchDynamicFormActivity() {
            // Fetches the form named by the form field's entity arguments, then launches its
            // editor. The result returns through handleFormResult.
            AppUtils.fetchByIdAsync(formFieldModel.entityArgs, taskRepository).addOnSuccessListener(form -> launchFormEditor(form));
        }

        private void launchFormEditor(DynamicForm form) {
            Intent intent = AppUtils.buildFormIntent(getActivity(), form, lastLocation);
            activityLauncher.launch(intent);
        }

        @Override
        public void editOrShowForm(CompletedForm completedForm) {
            // Launched through the same launcher, so edits also arrive in handleFormResult. The
            // form field's writable flag is passed along with the intent.
            Intent intent = AppUtils.buildCompletedFormIntent(getActivity(), completedForm, lastLocation, formFieldModel.writable);
            activityLauncher.launch(intent);
        }

        @Override
        public void deleteFormResponse(String id) {
            DialogUtils.showConfirmDialog(getContext(), "Do you want to delete form response?", "Delete Form Response",
                    (dialog, which) -> removeFormResponse(id, dialog, which), (dialog, which) -> onCancelDialog(dialog, which));
        }

        /**
         * Deletes the stored input, clears the value and score from both the remembered field and
         * its adapter copy, refreshes the list, and forgets the form field.
         */
        private void removeFormResponse(String id, DialogInterface dialog, int which) {
            Log.d("IATF", "deleteFormResponse: " + id);
            formRepository.deleteInput(id, task.taskID);
            formFieldModel.value = null;
            formFieldModel.value2 = null;
            for (CustomFieldViewModel cfvm : customFieldsAdapter.getFields()) {
                if (formFieldModel.fieldID.equals(cfvm.fieldID)) {
                    cfvm.value = null;
                    cfvm.value2 = null;
                    customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                    formFieldModel = null;
                    break;
                }
            }
        }

        private static void onCancelDialog(DialogInterface dialogInterface, int i) {

        }

        @Override
        public void selectFilePhoto(CustomFieldViewModel customFieldViewModel) {
            // Remembers the field before asking for permissions, so the file or camera result can
            // be attached to it later.
            pendingField = customFieldViewModel;
            requestMediaPermissions();
        }

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> selectedFieldValues) {

        }

        @Override
        public void importContact(CustomFieldViewModel customFieldViewModel) {

        }

        @Override
        public void captureImage(CustomFieldViewModel customFieldViewModel) {
            pendingField = customFieldViewModel;
            // Also records the field, but asks for storage permission instead of media
            // permissions. The resulting picker flow ends in attachFileToField.
            requestStoragePermission();
        }
    }

    /**
     * The form id is stored only when both the URL and the id came back. A form's score becomes
     * value2 as text, so a score of 85 is stored as "85". The matching adapter field is updated,
     * the task's inputs are rebuilt and saved, and the form field is cleared.
     */
    private void onFormResult(String url, String id, CompletedForm form) {
        if (url != null && id != null) {
            formFieldModel.value = id;
        }
        if (form != null) {
            formFieldModel.value2 = String.valueOf(form.formScore);
        }
        for (CustomFieldViewModel cfvm : customFieldsAdapter.getFields()) {
            if (formFieldModel.fieldID.equals(cfvm.fieldID)) {
                cfvm.value = formFieldModel.value;
                cfvm.value2 = formFieldModel.value2;
                cfvm.name = formFieldModel.name;
                cfvm.fieldID = formFieldModel.fieldID;
                cfvm.invalid = false;
                task.customFieldsInputList =
                        customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
                formRepository.saveCustomFieldsList(task.customFieldsInputList);
                customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                formFieldModel = null;
                break;
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. The completed form is loaded asynchronously by the
     * returned id before onFormResult applies it.
     */
    private void handleFormResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    String completedFormId = data.getStringExtra("completedFormId");
                    String url = data.getStringExtra("formURL");
                    taskRepository.fetchCompletedFormAsync(completedFormId)
                            .addOnSuccessListener((CompletedForm form) -> {
                                onFormResult(url, completedFormId, form);
                            });
                } else {
                    DialogUtils.showAlert(getContext(), "Form Not Filled", "Error");
                }
            } catch (Exception e) {
                DialogUtils.showAlert(getActivity(), e.getMessage(), null);
            }
        }
    }

    @Override
    public void onPermissionsReady() {
        // The custom-field flag and location extras are added only when a field is waiting for the
        // photo. Code 436 routes the result to the camera branch of onActivityResult.
        Intent captureImageIntent = new Intent(requireActivity(), GPSCameraActivity.class);
        if (pendingField != null) {
            captureImageIntent.putExtra("IsCameraOpenForCustomField", true);
            captureImageIntent.putExtra("lastLocation", lastLocation);
        }
        startActivityForResult(captureImageIntent, 436);
    }

    @Override
    public void onCameraRequestNeeded() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request codes used in this class. 436 and 4360 are camera results, 111
        // is a chosen document, and any other unknown code is ignored.
        if (requestCode == 123) {
            if (data != null) {
                Client c = (Client) data.getSerializableExtra("Client");
                if (c != null) {
                    task.clientInfo = c;
                    task.latitude = c.latitude;
                    task.longitude = c.longitude;
                    task.taskAddress = c.address;
                    binding.tvClientName1.setText(c.clientName);
                    binding.tvClientName1.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.tvClientName1.setTextColor(getResources().getColor(R.color.text_color));
                    binding.tvClientName1.setError(null);
                }
            }
        } else if (requestCode == 179) {
            if (data != null) {
                // A PlaceResult supplies coordinates and a formatted address. Otherwise the extras
                // "Address" and "Location" are used, and only that fallback also updates
                // addressText for later spinner changes.
                PlaceResult t = (PlaceResult) data.getSerializableExtra("PlaceResult");
                if (t != null) {
                    task.latitude = t.geometry.location.lat;
                    task.longitude = t.geometry.location.lng;
                    task.taskAddress = t.formatted_address;
                    binding.tvClientName1.setText(task.taskAddress);
                } else {
                    String location_text = data.getStringExtra("Address");
                    Location loc = data.getParcelableExtra("Location");
                    task.latitude = loc.getLatitude();
                    task.longitude = loc.getLongitude();
                    task.taskAddress = location_text;
                    addressText = location_text;
                    binding.tvClientName1.setText(addressText);
                }
                binding.tvClientName1.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvClientName1.setTextColor(getResources().getColor(R.color.text_color));
                binding.tvClientName1.setError(null);
                // The label height can change with the address text, so the sheet peek is
                // recalculated.
                postAdjustSheetHeight();
            }
        } else if (requestCode != 436 && requestCode != 4360) {
            if (requestCode == 111) {
                if (data == null) {
                    DialogUtils.showAlert(requireContext(), getString(R.string.unexpected_error), null);
                    return;
                }
                ContentResolver contentResolver = requireActivity().getContentResolver();
                Uri selectedFileUri = data.getData();
                // The limit is 5.0 × 1024 × 1024 = 5,242,880 bytes, and larger files are rejected
                // before anything is copied.
                if (AppUtils.isFileTooLarge(selectedFileUri, contentResolver, (5.0 * 1024 * 1024))) {
                    DialogUtils.showAlert(getContext(), "File size must not be greater than 5mb.", "File Upload Error");
                    return;
                }
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // The extension comes from the content's MIME type and the file name from the
                // provider's display-name column, and both are reused for the local copy.
                String ext = mime.getExtensionFromMimeType(contentResolver.getType(selectedFileUri));
                String mimeType = contentResolver.getType(selectedFileUri);

                Cursor cursor = contentResolver.query(selectedFileUri, null, null, null, null);
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                String fileName = cursor.getString(nameIndex);

                try {
                    // Copies the picked content into a new local file so the attachment no longer
                    // depends on the source URI.
                    File file = BitmapUtils.createFile(requireContext(), ext, fileName);
                    AppUtils.copyFile(contentResolver, selectedFileUri, Uri.fromFile(file));
                    attachFileToField(file, ext, mimeType);
                } catch (Exception ie) {
                    DialogUtils.showAlert(requireContext(), ie.getMessage(), null);
                }
            }
        } else {
            try {
                // A camera result is used only when a field is waiting for it. The returned image
                // is decoded and saved again as a new JPEG file before attaching.
                if(pendingField == null || task == null) { return; }
                if (data == null || data.getStringExtra("ImageUri") == null) {
                    AppUtils.showMessageDialog(requireActivity(), "Error unable to capture image", false);
                    return;
                }
                Uri selectedImage = Uri.parse(data.getStringExtra("ImageUri"));
                String address = data.getStringExtra("UploadMsg");

                Bitmap bitmap = BitmapUtils.loadBitmap(selectedImage, requireContext());
                File f = BitmapUtils.createImageFile(requireContext());
                BitmapUtils.saveBitmap(f, bitmap);
                attachFileToField(f, "jpg", "image/jpeg");
            } catch (Exception ie) {
                AppUtils.showMessageDialog(requireActivity(), ie.getMessage(), false);
            }
        }
    }

    @Override
    public void onPermissionPermanentlyDenied() {
        // Opens a document chooser whose result comes back under request code 111.
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(requireActivity()), 111);
    }

    /**
     * Finds the adapter field matching pendingField and appends a new dirty selected value to it,
     * so repeated picks add attachments instead of replacing them. fieldValue is a remote path
     * built from the company id and extension, and fieldValue2 is the local file name. The task
     * inputs are rebuilt and the value is saved before the list is refreshed.
     */
    private void attachFileToField(File f, String ext, String mimeType) {
        for (CustomFieldViewModel cfvm : customFieldsAdapter.getFields()) {
            if (pendingField.fieldID.equals(cfvm.fieldID)) {
                CustomFieldsSelectedFieldValues v = new CustomFieldsSelectedFieldValues();
                v.fieldValue = "https://s3.ap-south-1.amazonaws.com/files.example/" + session.getCompanyId() + "/" + v.customFieldID + "." + ext;
                v.fieldValue2 = f.getName();
                v.dirty = true;
                v.fileExt = ext;
                v.filePath = f.getPath();
                v.id = task.taskID;
                v.fieldID = pendingField.fieldID;
                v.mimeType = mimeType;
                v.entityType = cfvm.entity;
                cfvm.selectedFieldValues.add(v);
                cfvm.invalid = false;
                task.customFieldsInputList = customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
                formRepository.saveSelectedValue(v);
                customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                pendingField = null;
                break;
            }
        }
    }

    /**
     * Stores the suggestion at the clicked position, which assumes the dropdown shows
     * descriptionSuggestions unfiltered and in order.
     */
    class DescriptionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (task != null)
                task.taskDescription = descriptionSuggestions[position];
        }
    }


    class DescriptionEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView mTaskDescriptionEt, int actionId, KeyEvent event) {
            // Only the Done action with non-empty text is consumed. Returning false lets the
            // default editor handling run in every other case.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.taskDescriptionEt.getText().length() > 0) {
                    if (task != null)
                        task.taskDescription = binding.taskDescriptionEt.getText().toString();
                    AppUtils.hideKeyboard(getActivity());
                    return true;
                }
            }
            return false;
        }

    }

}
