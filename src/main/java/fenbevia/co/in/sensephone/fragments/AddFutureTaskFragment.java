/*
 * A bottom-sheet form on the map dashboard that creates or edits a scheduled task. The form holds
 * a Task built from the fragment arguments: an existing task to edit, a follow-up source to copy
 * client and place from with tomorrow's date, or a blank one. It fills that Task from the form
 * fields and from location or client results returned by child activities. On schedule it checks
 * the input and saves the task either to the local TaskRepository or under the user's node in
 * Firebase. EventBus delivers location updates and bottom-sheet state changes only between onStart
 * and onStop. The host activity is cast to MapDashboardActivity for map padding, sheet state and
 * closing the form.
 */
package fenbevia.co.in.sensephone.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.reginald.editspinner.EditSpinner;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.CustomFieldRVAdapter;
import fenbevia.co.in.sensephone.adapters.DrawableSpinnerAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.model.BottomSheetStateEvent;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.ClientSearchActivity;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;
import fenbevia.co.in.sensephone.ui2.SelectLocationActivity;

public class AddFutureTaskFragment extends Fragment {

    /**
     * Request code for ClientSearchActivity, matched in onActivityResult; location selection uses
     * the literal 179.
     */
    public static int clientRequestCode = 123;
    @BindView(R.id.et_task_description)
    EditSpinner etTaskDescription;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.spinner_client)
    Spinner spinnerClient;
    @BindView(R.id.tv_date_futureTask)
    TextView tvDateFutureTask;
    @BindView(R.id.tv_time_futureTask)
    TextView tvTimeFutureTask;
    @BindView(R.id.viewForCalculateHeight)
    View viewForCalculateHeight;
    @BindView(R.id.fragmentLayout)
    ConstraintLayout fragmentLayout;
    @BindView(R.id.layout_spinner)
    FrameLayout layoutSpinner;
    @BindView(R.id.layout_future_task_date_time)
    ConstraintLayout layoutFutureTaskDateTime;
    @BindView(R.id.customFieldRecyclerView)
    RecyclerView customFieldRecyclerView;
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_schedule)
    TextView btSchedule;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btCross)
    ImageView btCross;
    /**
     * Holds the picked date; created in onCreateView, so the picker callbacks require the view to
     * exist.
     */
    Calendar dateCalendar;
    /**
     * Holds the picked time; its millis are copied into task.startTime only at validation.
     */
    Calendar timeCalendar;
    /**
     * True when an existing task came in the arguments; in that mode the date field gets no click
     * listener, so its date cannot be changed.
     */
    boolean isEditMode;
    Task followupTask;
    List<CustomFieldViewType> customFieldList;
    @Inject
    TaskRepository taskRepository;
    boolean isLocalMode;
    /**
     * Counts spinner callbacks so that the first one, which the spinner fires by itself, does not
     * clear the chosen client.
     */
    int spinnerSelectionCount = 0;
    private Location currentLocation;
    private Task task;
    private DatabaseReference firebaseTaskRef;
    private CustomFieldRVAdapter customFieldAdapter;
    private int userEmployeeId;
    /**
     * Spinner position 0, 1 or 2 (client, site, free location); decides which screen
     * LocationClickListener opens.
     */
    private int selectedClientType = 0;
    private Unbinder unbinder;
    private SensephonePreferences prefs;
    private String[] taskDescriptionSuggestions;
    private LocationClickListener locationClickListener;
    private CustomFieldViewModel viewModel;

    /**
     * Writes the storage-format date into the task and the display-format date into the view, and
     * clears the required error that validation may have set.
     */
    private void setDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, monthOfYear);
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        task.date = DateFormats.TASK_DATE_FORMAT.format(dateCalendar.getTime());
        tvDateFutureTask.setText(DateFormats.displayDateFormat.format(dateCalendar.getTime()));
        tvDateFutureTask.setTextColor(getResources().getColor(R.color.text_color));
        tvDateFutureTask.setError(null);
    }

    /**
     * Uses the measured height of the marker view as the map's padding, so the map is not covered
     * by the form.
     */
    private void adjustMapPadding() {
        if (viewForCalculateHeight != null) {
            int height = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(height, 130);
        }
    }

    private void onCrossClicked(View view) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    private void onCancelClicked(View view) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    private void onScheduleClicked(View view) {
        validateTaskInput();
    }

    private void onDateFieldClicked(View view) {
        showDatePicker();
    }

    private void onTimeFieldClicked(View view) {
        showTimePicker();
    }

    /**
     * Only hour and minute change; the date fields of timeCalendar stay as they were.
     */
    private void setTime(TimePicker timePicker, int hourOfDay, int minute) {
        timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        timeCalendar.set(Calendar.MINUTE, minute);
        tvTimeFutureTask.setTextColor(getResources().getColor(R.color.text_color));
        tvTimeFutureTask.setText(DateFormats.timeFormat.format(timeCalendar.getTimeInMillis()));
    }

    /**
     * The result comes back to onActivityResult under clientRequestCode with a serializable Client
     * extra.
     */
    private void openClientSearch(String type) {
        Intent intent = new Intent(getActivity(), ClientSearchActivity.class);
        intent.putExtra("LastLocation", currentLocation);
        intent.putExtra("Type", type);
        intent.putExtra("TaskType", true);
        startActivityForResult(intent, clientRequestCode);
    }

    /**
     * Only when custom task fields exist, states 3 and 1 show the scroll area and 4 hides it; any
     * other state leaves it unchanged.
     */
    private void handleBottomSheetState(BottomSheetStateEvent event) {
        if (AppUtils.hasCustomFields(prefs, "ctf")) {
            switch (event.state) {
                case 3:
                case 1:
                    scrollView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    scrollView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Collects every field error before deciding, so all missing fields are marked at once; only a
     * missing task or a mock GPS location stops early with a message and saves nothing.
     */
    private void validateTaskInput() {
        boolean isError = false;
        if (task == null) {
            AppUtils.showMessage(getActivity(), R.string.unexpected_error_task_detail_is_empty, false);
            return;
        }

        if (currentLocation != null) {
            if (currentLocation.isFromMockProvider()) {
                AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
                return;
            }
        }

        if (task.taskAddress == null) {
            tvClientName.setError(getString(R.string.required));
            isError = true;
        }

        // The date counts as missing while the view still shows the placeholder label.
        if (tvDateFutureTask.getText().toString().trim().equals(getString(R.string.select_date_label))) {
            tvDateFutureTask.setError(getString(R.string.required));
            isError = true;
        }

        // Time is optional: if the view still shows the placeholder, startTime keeps its earlier
        // value.
        if (!tvTimeFutureTask.getText().toString().trim().equals(getString(R.string.select_time))) {
            task.startTime = timeCalendar.getTimeInMillis();
        }

        // A description is required only when no client is attached; with a client, an empty
        // description passes.
        if (etTaskDescription.getText().toString().trim().length() > 0) {
            task.taskDescription = etTaskDescription.getText().toString();
        } else if (task.clientInfo == null) {
            etTaskDescription.setError(getString(R.string.required));
            isError = true;
        }

        if (customFieldList != null) {
            // Turns the current values of the custom field rows into the task's input list, keyed
            // by its task ID.
            task.customFieldsInputList = viewModel.buildInputs(customFieldAdapter.getFields(), task.taskID);
        }

        if (!isError) {
            saveTask();
        }
    }

    /**
     * Casts the context to Activity; any exception, including a failed cast, is printed and
     * ignored.
     */
    public static void hideKeyboard(Context context) {
        try {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token, so the call is skipped when nothing
            // has focus.
            if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(((Activity) context)
                        .getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupCustomFields(List<CustomFieldViewModel> fieldsList) {
        customFieldAdapter = new CustomFieldRVAdapter(getActivity(), fieldsList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        customFieldRecyclerView.setLayoutManager(mLayoutManager);
        customFieldRecyclerView.setItemAnimator(new DefaultItemAnimator());
        customFieldRecyclerView.setAdapter(customFieldAdapter);
    }

    /**
     * Copies the task into the views; onCreateView must create the calendars and the spinner
     * adapter before this runs, because it writes to timeCalendar and selects spinner positions.
     */
    public void populateForm() {
        if (task.taskDescription != null) {
            etTaskDescription.setText(task.taskDescription);
        }

        if (task.date != null) {
            try {
                Date date = DateFormats.TASK_DATE_FORMAT.parse(task.date);
                tvDateFutureTask.setText(DateFormats.displayDateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvDateFutureTask.setTextColor(getResources().getColor(R.color.text_color));

        if (task.startTime != 0) {
            tvTimeFutureTask.setText(DateFormats.timeFormat.format(new Date(task.startTime)));
            tvTimeFutureTask.setTextColor(getResources().getColor(R.color.text_color));
            timeCalendar.setTimeInMillis(task.startTime);
        } else {
            tvTimeFutureTask.setText(R.string.select_time);
        }

        if (task.clientInfo != null) {
            tvClientName.setText(task.clientInfo.clientName);
            // A client whose employeeID is -2 is shown at spinner position 1, the site icon; any
            // other client uses position 0.
            if (task.clientInfo.employeeID == -2) {
                spinnerClient.setSelection(1);
                selectedClientType = 1;
            } else {
                spinnerClient.setSelection(0);
                selectedClientType = 0;
            }
        } else {
            // With no client, the task is a free location at position 2, and its address stands in
            // for the client name.
            spinnerClient.setSelection(2);
            selectedClientType = 2;
            tvClientName.setText(task.taskAddress);
        }

        tvClientName.setTypeface(Typeface.DEFAULT_BOLD);
        tvClientName.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * The three icons are in position order 0 client, 1 site, 2 location, which selectedClientType
     * and LocationClickListener rely on.
     */
    public void setupClientSpinner() {
        ArrayList<Drawable> clientList = new ArrayList<>();
        clientList.add(ContextCompat.getDrawable(getActivity(), R.drawable.client_3));
        clientList.add(ContextCompat.getDrawable(getActivity(), R.drawable.building_3));
        clientList.add(ContextCompat.getDrawable(getActivity(), R.drawable.add_location_marker));
        ArrayAdapter<Drawable> clientAdapter = new DrawableSpinnerAdapter(getActivity(), clientList);
        clientAdapter.setDropDownViewResource(R.layout.spinner_imageview);
        spinnerClient.setAdapter(clientAdapter);
        spinnerClient.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerSelectionCount++;
                // The first callback comes from the initial selection, not the user
                if (spinnerSelectionCount > 1) {
                    tvClientName.setTypeface(Typeface.DEFAULT);
                    tvClientName.setTextColor(getResources().getColor(R.color.hint));

                    // Changing the type clears any client or address already picked, so the task
                    // cannot keep a client of the wrong type.
                    selectedClientType = i;
                    task.taskAddress = null;
                    task.clientInfo = null;

                    switch (selectedClientType) {
                        case 0:
                            tvClientName.setText(R.string.select_client);
                            break;
                        case 1:
                            tvClientName.setText(R.string.select_site);
                            break;
                        case 2:
                            tvClientName.setText(R.string.select_location);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    public void showTimePicker() {
        TimePickerDialog.OnTimeSetListener getTimeListener = (timePicker, hour, minute) -> {
            setTime(timePicker, hour, minute);
        };
        // The dialog opens at the last picked time, or at the current time if none was picked, in
        // 24-hour mode.
        int hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = timeCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), getTimeListener, hour, minute, true);
        timePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A client result sets client, coordinates and address in one step and clears the required
        // error.
        if (requestCode == clientRequestCode) {
            if (data != null) {
                Client client = (Client) data.getSerializableExtra("Client");
                if (client != null) {
                    task.clientInfo = client;
                    task.latitude = client.latitude;
                    task.longitude = client.longitude;
                    task.taskAddress = client.address;
                    tvClientName.setText(client.clientName);
                    tvClientName.setTypeface(Typeface.DEFAULT_BOLD);
                    tvClientName.setTextColor(getResources().getColor(R.color.text_color));
                    tvClientName.setError(null);
                }
            }
        } else if (requestCode == 179) {
            if (data != null) {
                PlaceResult placeResult = (PlaceResult) data.getSerializableExtra("PlaceResult");
                Client client = new Client();
                if (placeResult != null) {
                    task.latitude = placeResult.geometry.location.lat;
                    task.longitude = placeResult.geometry.location.lng;
                    task.taskAddress = placeResult.formatted_address;
                    tvClientName.setText(task.taskAddress);
                } else {
                    String address = data.getStringExtra("Address");
                    Location location = data.getParcelableExtra("Location");

                    task.latitude = location.getLatitude();
                    task.longitude = location.getLongitude();
                    task.taskAddress = address;
                    tvClientName.setText(address);
                }

                tvClientName.setTypeface(Typeface.DEFAULT_BOLD);
                tvClientName.setTextColor(getResources().getColor(R.color.text_color));
                tvClientName.setError(null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomSheetStateChange(BottomSheetStateEvent event) {
        handleBottomSheetState(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only reads the arguments; onCreateView decides from task and followupTask whether this
        // is edit mode, a follow-up or a new task.
        if (getArguments() != null) {
            currentLocation = getArguments().getParcelable("lastLocation");
            task = (Task) getArguments().getSerializable("FutureTask");
            followupTask = (Task) getArguments().getSerializable("FollowupTask");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_future_task, container, false);
        unbinder = ButterKnife.bind(this, view);

        prefs = new SensephonePreferences(getActivity());
        // -1 when no user is stored; it is used for the Firebase path and the created/modified
        // fields.
        userEmployeeId = prefs.getInt("user", -1);
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);

        setupClientSpinner();

        dateCalendar = Calendar.getInstance();
        timeCalendar = Calendar.getInstance();

        // An incoming task means edit mode; the form is filled from it.
        if (task != null) {
            isEditMode = true;
            populateForm();
        } else {
            isEditMode = false;
            task = new Task();

            // Example: a follow-up from a task on the 10th gets the 11th as its date, with the
            // same client, address and coordinates, while description and time stay empty.
            if (followupTask != null) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, 1);
                Date tomorrow = c.getTime();

                task.clientInfo = followupTask.clientInfo;
                task.date = DateFormats.TASK_DATE_FORMAT.format(tomorrow);
                task.taskAddress = followupTask.taskAddress;
                task.latitude = followupTask.latitude;
                task.longitude = followupTask.longitude;

                populateForm();
            }
        }

        viewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        customFieldList = AppUtils.getCustomFieldViewTypes(prefs, "ctf");
        if (customFieldList != null) {
            // Builds one field model per custom field type for this task; the other arguments are
            // passed as null with a false flag.
            List<CustomFieldViewModel> viewModelList = viewModel.createFields(customFieldList, null, null, null, task, null, null, null, false);
            setupCustomFields(viewModelList);
        }

        locationClickListener = new LocationClickListener();

        isLocalMode = AppUtils.isOfflineMode(prefs);
        if (!isLocalMode) {
            // Tasks are stored under tasks/<employee id>/<date>/<task ID>; in offline mode this
            // reference stays null and saveTask uses the repository.
            firebaseTaskRef = FirebaseDatabase.getInstance().getReference("tasks/" + userEmployeeId);
        }

        taskDescriptionSuggestions = prefs.getTdValues();

        // The suggestion list is attached only when values exist; with the ftd preference true,
        // the description can only be picked from the list, not typed.
        if (taskDescriptionSuggestions.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, taskDescriptionSuggestions);
            etTaskDescription.setAdapter(adapter);
            etTaskDescription.setOnEditorActionListener(new EditorActionListener());
            etTaskDescription.setOnItemClickListener(new DescriptionItemClickListener());
            if (prefs.getBoolean("ftd", false)) {
                etTaskDescription.setEditable(false);
            }
        } else {
            etTaskDescription.setDropDownDrawable(getResources().getDrawable(R.drawable.next), 80, 80);
        }

        // With clients disabled, the type spinner and the client/location field are both hidden.
        if (AppUtils.isClientsEnabled(prefs)) {
            layoutSpinner.setVisibility(View.VISIBLE);
            tvClientName.setVisibility(View.VISIBLE);
        } else {
            layoutSpinner.setVisibility(View.GONE);
            tvClientName.setVisibility(View.GONE);
        }

        tvClientName.setOnClickListener(locationClickListener);

        // Posted so it runs after layout; before that the marker view's height is still 0.
        view.post(() -> {
            adjustMapPadding();
        });

        fragmentLayout.setOnClickListener((view1) -> {
            // Intentionally empty: swallows clicks on the layout
        });

        btCross.setOnClickListener((view1) -> {
            onCrossClicked(view1);
        });

        btCancel.setOnClickListener(view1 -> onCancelClicked(view1));
        btSchedule.setOnClickListener(view1 -> onScheduleClicked(view1));
        // The date field is clickable only in add mode.
        if (!isEditMode) tvDateFutureTask.setOnClickListener(view1 -> onDateFieldClicked(view1));
        tvTimeFutureTask.setOnClickListener(view1 -> onTimeFieldClicked(view1));
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        currentLocation = location;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When custom fields exist, the host sheet is set to state 3 so there is room for the
        // field list.
        if (AppUtils.hasCustomFields(prefs, "ctf")) {
            ((MapDashboardActivity) getActivity()).setBottomSheetState(3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the two @Subscribe methods receive events only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called only after validateTaskInput passes, so a date is set; the Firebase path uses
     * task.date and task.taskID as its keys.
     */
    public void saveTask() {
        task.adminAssigned = 0;
        // The owner ID comes from prefs.getUserId(), while the created and modified IDs use the
        // value of the "user" preference read in onCreateView.
        task.employeeID = prefs.getUserId();

        // Update our last modified details
        long ts = System.currentTimeMillis();
        task.lastModifiedByEmpID = userEmployeeId;
        task.lastModifiedTs = ts;
        task.createdByEmpID = userEmployeeId;
        // Creation and modification get the same timestamp, including when an existing task is
        // saved in edit mode.
        task.createdTS = ts;

        // Submit task
        if (isLocalMode) {
            taskRepository.saveTask(task);
        } else {
            firebaseTaskRef.child(task.date).child(task.taskID).setValue(task);
        }

        ((MapDashboardActivity) getActivity()).prepareSearch();
        ((MapDashboardActivity) getActivity()).showTaskScheduledSnackbar(task);
    }

    public void showDatePicker() {
        DatePickerDialog.OnDateSetListener setDateListener = (datePicker, year, monthOfYear, dayOfMonth) -> {
            setDate(datePicker, year, monthOfYear, dayOfMonth);
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), setDateListener, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so past days cannot be picked while today still
        // can.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }


    /**
     * Opens the picker that matches the spinner type; nothing opens until a location fix has
     * arrived through onNewLocation or the arguments.
     */
    class LocationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (currentLocation != null) {
                switch (selectedClientType) {
                    case 0:
                        openClientSearch("Client");
                        break;
                    case 1:
                        openClientSearch("Site");
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                        intent.putExtra("location", currentLocation);
                        startActivityForResult(intent, 179);
                        break;
                }
            } else {
                // Without a fix, a message appears only if GPS is off; with GPS on, the click does
                // nothing until a location arrives.
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabled) {
                    AppUtils.showMessage(getActivity(), R.string.enable_gps_to_see_clients, false);
                }
            }
        }
    }

    class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Consumes the Done action only when text is present, storing it at once; otherwise
            // the event is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE && etTaskDescription.getText().length() > 0) {
                if (task != null) {
                    task.taskDescription = etTaskDescription.getText().toString();
                }
                hideKeyboard(getActivity());
                return true;
            }
            return false;
        }
    }

    class DescriptionItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (task != null) {
                // The clicked position indexes the suggestions array that the adapter was built
                // from.
                task.taskDescription = taskDescriptionSuggestions[position];
            }
        }
    }

}
