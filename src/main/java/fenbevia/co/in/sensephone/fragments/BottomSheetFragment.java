/*
 * Drives the map screen's bottom sheet, which switches between a searchable client list and a
 * date-based timeline of tasks, forms and photos, and hosts the action buttons for adding clients,
 * starting tasks, taking photos and adding forms. onCreate reads the launch arguments,
 * onCreateView builds both adapters and wires every listener, and the hosting MapDashboardActivity
 * pushes timeline changes back in through the MapDashboardListener callbacks. Clients arrive from
 * a ClientViewModel, from preferences, or from EventBus downloads, depending on a preference.
 * Location updates reach both adapters through EventBus, and only while the fragment is between
 * onStart and onStop.
 */
package fenbevia.co.in.sensephone.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ClientListAdapter;
import fenbevia.co.in.sensephone.adapters.TimelineRVAdapterCopy;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.presenter.ClientPhotoView;
import app.presenter.ClientPhotoPresenter;
import fenbevia.co.in.sensephone.interfaces.CallRequestListener;
import listeners.ClientClickListener;
import fenbevia.co.in.sensephone.common.MeetingRecord;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.services.AttendanceApiService;
import fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityV2;
import fenbevia.co.in.sensephone.ui2.AttendanceActivity;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import belrara.viewmodel.ClientViewModel;
import fenbevia.co.in.sensephone.viewmodel.TaskViewModel;

/**
 * Must be hosted by MapDashboardActivity, because almost every handler casts getActivity() to it
 * without a check. ClientPhotoView receives the outcome of client photo uploads made through
 * photoUploader.
 */
public class BottomSheetFragment extends Fragment implements MapDashboardActivity.MapDashboardListener, ClientPhotoView {
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on REQ_CREATE_CLIENT
     * with RESULT_OK and on REQ_TAKE_PHOTO.
     */
    private static final int REQ_CREATE_CLIENT = 433;
    private static final int REQ_CALL_CONTACT = 786;
    private static final int REQ_TAKE_PHOTO = 436;
    private static final int REQ_CALL_PHONE = 787;
    /**
     * Argument keys read in onCreate; the host activity supplies these values when it creates the
     * fragment.
     */
    private static final String ARG_BOTTOM_SHEET_STATE = "BottomSheetState";
    private static final String ARG_LAST_LOCATION = "lastLocation";
    private static final String ARG_TASKS = "tasks";
    private static final String ARG_TASKS_FOR_DATE = "TasksForDate";
    private static final String ARG_TASK_SCREEN_VISIBLE = "IsTaskScreenVisible";//the filter state Task/Client
    private static final String ARG_DATE = "Date";

    /**
     * Sheet state passed in through the arguments; when it equals STATE_EXPANDED, onCreateView
     * makes the search view visible from the start.
     */
    private int bottomSheetState;
    private View rootView;

    ClientViewModel clientViewModel;
    TaskViewModel taskViewModel;

    private Unbinder unbinder;

    @BindView(R.id.layout_top_handle) ConstraintLayout topHandleLayout;

    //start:Bottom Button
    @BindView(R.id.btn_add_client_layout) ConstraintLayout btAddClientLayout;
    @BindView(R.id.btn_add_client) View btAddClient;
    @BindView(R.id.iv_add_client) ImageView ivAddClient;
    @BindView(R.id.tv_add_client) TextView tvAddClient;

    @BindView(R.id.btn_start_task_layout) ConstraintLayout btStartTaskLayout;
    @BindView(R.id.btn_start_task) View btStartTask;

    @BindView(R.id.btn_take_photo_layout) ConstraintLayout btAddPhotoLayout;
    @BindView(R.id.btn_take_photo) View btTakePhoto;

    @BindView(R.id.btn_add_form_layout) ConstraintLayout btAddFormLayout;
    @BindView(R.id.btn_add_form) View btAddForm;

    @BindView(R.id.btn_add_future_task) View btAddFutureTask;
    //end:Bottom Button

    @BindView(R.id.radio_group) RadioGroup radioGroup;
    @BindView(R.id.recycler_view) RecyclerView recyclerview;
    @BindView(R.id.iv_dropdown) ImageView ivDropdown;

    @BindView(R.id.hsv) HorizontalScrollView hsv;
    @BindView(R.id.layout_bs_bottom) ConstraintLayout layout;
    @BindView(R.id.right_scroll_arrow) FrameLayout rightArrow;
    @BindView(R.id.left_scroll_arrow) FrameLayout leftArrow;


    @BindView(R.id.layout_top_button) ConstraintLayout topButtonLayout;

    @BindView(R.id.layout_search_view) View viewSearchView;

    ClientListAdapter clientAdapter;

    private AttendanceApiService uploadService;
    private ClientPhotoPresenter photoUploader;

    /**
     * True while the timeline is shown. Set only by onFilterChanged, and read by the search
     * listener to decide which adapter to filter.
     */
    private Boolean showTimeline=false;

    /*start: Timeline View*/
    private List<MeetingRecord> timelineItems;
    public TimelineRVAdapterCopy timelineAdapter;
    @BindView(R.id.search_view) SearchView searchViewClient;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.btn_date) View btDate;
    /*end: Timeline View*/

    private Location location;
    /**
     * Filled from preferences only when useRemoteData is false.
     */
    private List<Client> clients; //To hold all clients before the fragment's view is created.

    /**
     * Null when the fragment has no arguments, in which case onCreateView falls back to the client
     * list.
     */
    private Boolean isTaskScreenVisible;

    private DatabaseReference clientsRef;

    Calendar calendar;
    String selectedDate;
    /**
     * One-shot flag: when it is true, the first updateSheetHeight expands the sheet and loads the
     * timeline for selectedDate, then clears the flag.
     */
    Boolean tasksForDate;
    TaskRepository database;
    /**
     * Holds the result of AppUtils.isLocalDataEnabled; when true, data goes through the view
     * models and the repository, otherwise through preferences and Firebase.
     */
    boolean useRemoteData;
    private SensephonePreferences prefs;

    public BottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Opens the future-task sheet with no preset values; returning true consumes the long press so
     * that no click follows it.
     */
    private boolean onAddFutureTaskLongClick(View v){
        ((MapDashboardActivity)getActivity()).openFutureTaskSheet(null, null);
        return true;
    }

    /**
     * Uploads the photo of the given {@code Client} to the server.
     */
    private void uploadClientPhoto(Client c, int employeeID, String photoPath) {
        // The upload uses c.photoPath and c.clientID; the employeeID and photoPath parameters play
        // no part. The record is marked dirty before it is handed to the presenter, whose result
        // comes back through onClientPhotoUploaded or onError.
        ClientPhoto clientPhoto = new ClientPhoto();
        clientPhoto.ppath = c.photoPath;
        clientPhoto.dirty = true;
        clientPhoto.clientID = c.clientID;

        photoUploader.uploadClientPhoto(clientPhoto);
    }

    /**
     * Each action button reacts to a plain tap with this hint; the action itself needs a long
     * press.
     */
    private void showPressAndHoldHint(View view) {
        AppUtils.showMessage(getActivity(), R.string.press_and_hold_to_activate, false);
    }

    /**
     * Long-press path for adding a client; the location checks happen inside launchCreateClient.
     */
    private boolean onAddClientLongClick(View view){
        launchCreateClient();
        return true;
    }

    /**
     * Shows or hides the scroll arrows at the two ends of the button strip and leaves them
     * unchanged in between.
     */
    private void onHorizontalScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        // The maximum scroll offset is the content width minus the viewport width. For example,
        // content of 900 px in a 400 px strip is at its right end when scrollX is 500.
        if(scrollX == hsv.getChildAt(0).getMeasuredWidth() - hsv.getMeasuredWidth()){
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        } else if(scrollX == 0) {
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * fullScroll moves to the far edge, and the resulting scroll events update the arrows through
     * onHorizontalScroll.
     */
    private void scrollToEnd() {
        hsv.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Posted so that the scroll runs on the strip's message queue rather than inside the click
     * dispatch.
     */
    private void onRightArrowClick(View v){
        hsv.post(() -> scrollToEnd());
    }

    private void scrollToStart() {
        hsv.fullScroll(View.FOCUS_LEFT);
    }

    private void onLeftArrowClick(View v){
        hsv.post(() -> scrollToStart());
    }


    /**
     * Month is zero-based, as the DatePicker reports it and as Calendar expects, so it is stored
     * as is. The same calendar is then checked by isDateTooOld inside loadTimelineForDate.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Two formats are used: the stored format is the key passed to the activity's
        // loadTimeline, and the display format is shown in tvDate.
        selectedDate = DateFormats.storedDateFormat.format(calendar.getTime());
        tvDate.setText(DateFormats.displayDate.format(calendar.getTime()));

        loadTimelineForDate(selectedDate);
    }


    /**
     * Applies the type filter to the client list and tells the activity the matching index: 0 for
     * all, 1 for clients, 2 for sites.
     */
    private void onClientTypeChanged(RadioGroup group, int checkedId){
        // The query is cleared first, which can reach the query listener and reset the filter.
        // Doing it in this order means the type filter set below is not undone afterwards.
        searchViewClient.setQuery("", false);
        searchViewClient.clearFocus();
        // Any other checked id changes neither the adapter nor the activity.
        switch (checkedId){
            case R.id.rb_all:
                clientAdapter.resetFilter();
                ((MapDashboardActivity)getActivity()).onClientFilterChanged(0);
                break;
            case R.id.rb_clients:
                clientAdapter.filterByType("Clients");
                ((MapDashboardActivity)getActivity()).onClientFilterChanged(1);
                break;
            case R.id.rb_sites:
                clientAdapter.filterByType("Sites");
                ((MapDashboardActivity)getActivity()).onClientFilterChanged(2);
                break;
        }
    }

    /**
     * The dialog opens on the date held in calendar, which is the current moment until a date has
     * been picked.
     */
    private void showDatePicker(View view) {
        new DatePickerDialog(getActivity(), dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The hint appears only if the activity allows the action; otherwise canStartAction handles
     * the refusal.
     */
    private void onStartTaskClick(View view){
        if(((MapDashboardActivity)getActivity()).canStartAction(getString(R.string.start_a_task))) {
            AppUtils.showMessage(getActivity(), R.string.press_and_hold_to_activate, false);
        }
    }

    /**
     * Long press starts a task with no preset only after the activity allows the action and the
     * user is checked in; without a check-in it shows the check-in prompt.
     */
    private boolean onStartTaskLongClick(View v) {
        if(((MapDashboardActivity)getActivity()).canStartAction(getString(R.string.start_a_task))) {
            if(AttendanceActivity.isCheckedIn(getActivity())){
                ((MapDashboardActivity)getActivity()).startTask(null);
            } else {
                AppUtils.showCheckInRequired(getActivity());
            }
        }
        return true;
    }

    private void onTakePhotoClick(View view){
        if(((MapDashboardActivity)getActivity()).canStartAction(getString(R.string.take_a_photo))) {
            AppUtils.showMessage(getActivity(), R.string.press_and_hold_to_activate, false);
        }

    }

    /**
     * Same gating as starting a task: the activity must allow the action and the user must be
     * checked in before takePhoto runs its own location checks.
     */
    private boolean onTakePhotoLongClick(View v) {
        if(((MapDashboardActivity)getActivity()).canStartAction(getString(R.string.take_a_photo))) {
            if(AttendanceActivity.isCheckedIn(getActivity())){
                takePhoto();
            } else {
                AppUtils.showCheckInRequired(getActivity());
            }
        }
        return true;
    }

    private void onAddFormClick(View view){
        if(((MapDashboardActivity)getActivity()).canStartAction(getString(R.string.add_a_form))) {
            AppUtils.showMessage(getActivity(), R.string.press_and_hold_to_activate, false);
        }
    }

    /**
     * Same gating as the other long-press actions; the form flow itself is opened by the activity.
     */
    private boolean onAddFormLongClick(View v) {
        if(((MapDashboardActivity)getActivity()).canStartAction(getString(R.string.add_a_form))) {
            if(AttendanceActivity.isCheckedIn(getActivity())){
                ((MapDashboardActivity)getActivity()).addForm();
            } else {
                AppUtils.showCheckInRequired(getActivity());
            }
        }
        return true;
    }

    /**
     * Delivered on the main thread while registered (onStart to onStop). Both adapters already
     * exist by then because onCreateView runs before onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location){
        this.location = location;
        // The location is stored before it is used, so launchCreateClient and takePhoto read the
        // latest fix.
        clientAdapter.setLocation(location);
        timelineAdapter.setLocation(this.location.getLatitude(), this.location.getLongitude());
    }

    /**
     * A null list from the view model is ignored and the adapter keeps its current clients.
     */
    private void onClientsLoaded(List<Client> clients){
        if(clients != null){
            clientAdapter.setClients(clients);
        }
    }

    /**
     * Tells the map how much of the screen the sheet covers by adding up the visible view heights.
     * With hasRadioGroup the radio group is included: for example, handle 40, buttons 120, search
     * 56, radio 48 and bottom bar 64 give 328, which is passed with 10 to updateMapPadding.
     */
    private void updateSheetHeight(boolean hasRadioGroup) {
        int h;
        // The null check on topHandleLayout skips the measurement when the views are not bound.
        if(topHandleLayout!=null) {
            int bottomContainerH = getActivity().findViewById(R.id.layout_bottom_bar).getHeight();
            int topHandleH = topHandleLayout.getHeight();
            int topButtonH = topButtonLayout.getHeight();
            int searchViewH = viewSearchView.getHeight();
            int rgH = radioGroup.getHeight();
            // In timeline mode the radio group is GONE, so its height is left out of the sum.
            if(hasRadioGroup)
                h = topHandleH + topButtonH + searchViewH + rgH + bottomContainerH;
            else
                h = topHandleH + topButtonH + searchViewH + bottomContainerH;
            ((MapDashboardActivity) getActivity()).updateMapPadding(h, 10);
        }

        // Runs after the padding update so that the timeline requested through the arguments loads
        // only once, with the sheet fully expanded.
        if(tasksForDate!=null && tasksForDate){
            tasksForDate=false;
            ((MapDashboardActivity)getActivity()).setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
            loadTimelineForDate(selectedDate);
        }
    }

    /**
     * Linear scan that matches only Task entries, by taskID; it returns -1 for an empty list or
     * when nothing matches.
     */
    private int indexOfTask(List<MeetingRecord> mis, Task task) {
        for(int i=0,count=mis.size();i<count;i++){
            if(mis.get(i) instanceof Task){
                Task t = (Task)mis.get(i);
                if(task.taskID.equals(t.taskID)){
                    return i;
                }
            }
        }
        return -1;
    }



    /**
     * A local copy of location is taken so that the checks and the extras use the same fix even if
     * an EventBus update replaces the field.
     */
    private void launchCreateClient() {
        Location loc = location;
        // Creating a client needs a real position: with no fix it shows the location-unavailable
        // message, and with a mock-provider fix it refuses.
        if (loc == null) {
            AppUtils.showLocationUnavailable(getActivity());
            return;
        } else if(loc.isFromMockProvider()) {
            AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
            return;
        }

        // The activity receives the position as "lat" and "lon" extras, and its result returns in
        // onActivityResult under REQ_CREATE_CLIENT.
        Intent i = new Intent(getActivity(), CreateCustomClientActivityV2.class);
        Bundle extras = new Bundle();
        extras.putDouble("lat", loc.getLatitude());
        extras.putDouble("lon", loc.getLongitude());
        i.putExtras(extras);
        startActivityForResult(i, REQ_CREATE_CLIENT);
    }

    /**
     * Opens the system contact picker, tagged with REQ_CALL_CONTACT.
     */
    void pickContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQ_CALL_CONTACT);
    }


    /**
     * Three conditions must hold in turn: location updates are on, a fix exists, and the fix is
     * not from a mock provider. Each failure shows its own message.
     */
    private void takePhoto() {
        // This preference stands for being on duty, so when it is false the user sees the
        // not-on-duty message.
        if(prefs.isRequestingLocationUpdates()) {
            if(location != null) {

                if(location.isFromMockProvider()) {
                    AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
                    return;
                }
                // Goes through the PermissionsDispatcher helper, which runs openGpsCamera once
                // camera permission is granted and otherwise calls the rationale, denied or
                // never-ask handlers below.
                BottomSheetFragmentPermissionsDispatcher.openGpsCameraWithPermissionCheck(this);
            } else {
                AppUtils.showLocationUnavailable(getActivity());
            }
        } else {
            AppUtils.showMessage(getActivity(), R.string.not_on_duty, false);
        }
    }




    /**
     * Inner rather than static so that it can pass the enclosing fragment to the permission
     * helper. Calls requested from client list rows are routed through callPhone.
     */
    public class PhoneCallListener implements CallRequestListener {

        @Override
        public void onCallRequested(String phoneNumber) {
            BottomSheetFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(BottomSheetFragment.this, phoneNumber);
        }
    }

    /**
     * Heights are read later through rootView.post instead of at once, because this is first
     * reached during onCreateView, before the views have been laid out.
     */
    private void postSheetHeightUpdate(boolean hasRadioGroup){
        rootView.post(() -> updateSheetHeight(hasRadioGroup));
    }

    /**
     * Only reads arguments; no views exist yet, so all view work waits for onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // ArrayList.clone makes a shallow copy, so timeline edits here do not change the list
            // held in the arguments.
            ArrayList l = (ArrayList<MeetingRecord>)getArguments().getSerializable(ARG_TASKS);
            if(l!=null)
                timelineItems = (ArrayList<MeetingRecord>)l.clone();
            bottomSheetState = getArguments().getInt(ARG_BOTTOM_SHEET_STATE);
            location = getArguments().getParcelable(ARG_LAST_LOCATION);
            isTaskScreenVisible = getArguments().getBoolean(ARG_TASK_SCREEN_VISIBLE);
            selectedDate = getArguments().getString(ARG_DATE);
            // Defaults to false when the key is absent, which means no automatic timeline load.
            tasksForDate = getArguments().getBoolean(ARG_TASKS_FOR_DATE, false);
        }
    }

    /**
     * The order matters here: views are bound first, prefs next because the data source and button
     * visibility depend on it, then the adapters, and only then onFilterChanged, because it
     * attaches one of the adapters to the RecyclerView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        // The binding is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);

        prefs = new SensephonePreferences(getActivity());
        ((ApplicationClass)getActivity().getApplication()).getAppComponent().inject(this);

        // Decides between the two data sources used for the rest of the fragment's life: view
        // models, observed in onViewCreated, or a client list from preferences together with a
        // Firebase reference.
        useRemoteData = AppUtils.isLocalDataEnabled(prefs);
        if(useRemoteData) {
            taskViewModel = new ViewModelProvider(getActivity()).get(TaskViewModel.class);
            clientViewModel = new ViewModelProvider(getActivity()).get(ClientViewModel.class);
        } else {
            // The "clients" entry holds the cached client list, shown at once further down.
            this.clients = AppUtils.getClientList(prefs, "clients");
            int ci = prefs.getInt("ci", -1);
            // New clients are written under "clients/<ci>/<clientID>"; for example, ci 7 gives the
            // path "clients/7". When the preference is missing, ci is -1.
            clientsRef = FirebaseDatabase.getInstance().getReference("clients/"+ci);
        }



        // The presenter uploads through this service's data source and reports back to this
        // fragment once attached in onResume.
        uploadService = new AttendanceApiService(getActivity().getApplication());

        photoUploader = new ClientPhotoPresenter(uploadService.getDataSource());

        // Each of the four action buttons is shown or removed according to its feature setting in
        // prefs.
        if(AppUtils.isClientModificationAllowed(prefs)){
            btAddClientLayout.setVisibility(View.VISIBLE);
        } else {
            btAddClientLayout.setVisibility(View.GONE);
        }

        if(AppUtils.isTaskModuleEnabled(prefs)) {
            btStartTaskLayout.setVisibility(View.VISIBLE);
        } else {
            btStartTaskLayout.setVisibility(View.GONE);
        }

        if(AppUtils.isFormsEnabled(prefs)) {
            btAddFormLayout.setVisibility(View.VISIBLE);
        } else {
            btAddFormLayout.setVisibility(View.GONE);
        }

        if(AppUtils.isPhotosEnabled(prefs)) {
            btAddPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            btAddPhotoLayout.setVisibility(View.GONE);
        }

        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(llm);

        // One call listener is shared by every client row; tapping a client opens its details
        // through the activity.
        PhoneCallListener callRequestListener = new PhoneCallListener();
        ClientClickListener ccl = (client) -> openClient(client);
        // Without a known location the adapter is given 0,0 as its reference point until
        // onNewLocation supplies a real one.
        if(this.location != null) {
            clientAdapter = new ClientListAdapter(getActivity(), this.location.getLatitude(), this.location.getLongitude(), callRequestListener, ccl);
        } else {
            clientAdapter = new ClientListAdapter(getActivity(), 0, 0, callRequestListener, ccl);
        }


        // In remote mode the list stays empty until the view model or an EventBus download
        // delivers clients.
        if(!useRemoteData && clients!=null) {
            clientAdapter.setClients(clients);
        }

        // Timeline items exist only if the arguments carried them; otherwise the adapter starts
        // with an empty list.
        if(timelineItems == null)
            timelineItems = new ArrayList<>();
        if(this.location != null) {
            timelineAdapter = new TimelineRVAdapterCopy(timelineItems, getActivity(), this.location.getLatitude(), this.location.getLongitude(), false, null);
        } else {
            timelineAdapter = new TimelineRVAdapterCopy(timelineItems, getActivity(), 0.0, 0.0, false, null);
        }
        // With no date in the arguments the timeline date is today; otherwise the stored string is
        // parsed back to a Date so it can be shown in display format.
        if(selectedDate==null) {
            long t = System.currentTimeMillis();
            selectedDate = DateFormats.storedDateFormat.format(t);
            tvDate.setText(DateFormats.displayDate.format(t));
        } else {
            // If parsing fails, tvDate is left as it was and selectedDate keeps the unparsed
            // string.
            try {
                Date d = DateFormats.storedDateFormat.parse(selectedDate);
                tvDate.setText(DateFormats.displayDate.format(d));
            } catch (ParseException e) {}
        }
        // The date picker and the one-year check both read this calendar, which starts at the
        // current moment and changes only in onDateSet.
        calendar = Calendar.getInstance();
        dateSetListener = (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth);

        btDate.setOnClickListener(view -> showDatePicker(view));
        // Picks the initial mode, which attaches the matching adapter and posts the first
        // sheet-height update.
        if(isTaskScreenVisible!=null) {
            onFilterChanged(isTaskScreenVisible);
        } else {
            onFilterChanged(false);
        }

        btStartTask.setOnClickListener(view -> onStartTaskClick(view));
        btStartTask.setOnLongClickListener(view -> onStartTaskLongClick(view));
        btTakePhoto.setOnClickListener(view -> onTakePhotoClick(view));
        btTakePhoto.setOnLongClickListener(view -> onTakePhotoLongClick(view));
        btAddForm.setOnClickListener(view -> onAddFormClick(view));
        btAddForm.setOnLongClickListener(view -> onAddFormLongClick(view));
        btAddFutureTask.setOnClickListener(view -> onAddFutureTaskClick(view));
        btAddFutureTask.setOnLongClickListener(view -> onAddFutureTaskLongClick(view));

        // With "ce" false (it defaults to true) the add-client label and icon are dimmed and the
        // button hidden; the listeners are still attached to the hidden button.
        if(!prefs.getBoolean("ce", true)){
            tvAddClient.setAlpha(0.5f);
            ivAddClient.setAlpha(0.5f);
            btAddClient.setVisibility(View.GONE);
        }
        btAddClient.setOnClickListener(view -> showPressAndHoldHint(view));
        btAddClient.setOnLongClickListener(view -> onAddClientLongClick(view));

        ((MapDashboardActivity) getActivity()).setMapDashboardListener(this);

        ((MapDashboardActivity)getActivity()).setSheetListener(new MapDashboardActivity.SheetListener() {
            @Override
            public void hideSearchView() {
                if(searchViewClient != null)
                    searchViewClient.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showSearchView() {
                if(searchViewClient != null)
                    searchViewClient.setVisibility(View.VISIBLE);
            }
        });

        // The search view starts hidden unless the sheet opens expanded; later, the activity shows
        // and hides it through the SheetListener.
        if(bottomSheetState == BottomSheetBehavior.STATE_EXPANDED){
            searchViewClient.setVisibility(View.VISIBLE);
        }


        // Filters live on every keystroke. Submit only consumes the event, because the list is
        // already filtered by then.
        searchViewClient.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text is sent to whichever adapter the current mode shows; an empty query resets
                // that adapter instead.
                if (newText.length() > 0) { //checking for a query
                    //this is where filter method is called
                    if(!showTimeline) {
                        clientAdapter.filter(newText);
                    } else {
                        timelineAdapter.filterItems(newText);
                    }


                } else {
                    if(!showTimeline) {
                        clientAdapter.resetFilter();
                    } else {
                        timelineAdapter.resetItems();
                    }

                }
                return true;
            }
        });

        //intercept touch event on background
        layout.setOnClickListener((view) -> {});

        // The strip starts at offset 0, so only the right arrow is shown.
        leftArrow.setVisibility(View.INVISIBLE);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the arrows
        // do not follow manual scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onHorizontalScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }

        rightArrow.setOnClickListener(view -> onRightArrowClick(view));
        leftArrow.setOnClickListener(view -> onLeftArrowClick(view));

        // Registered last, after the client adapter exists, because the handler filters it.
        radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> onClientTypeChanged(group, checkedId));

        return rootView;
    }

    /**
     * Observing with the view lifecycle owner stops updates when the view is destroyed, even if
     * the fragment instance lives on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(useRemoteData) {
            clientViewModel.getClients().observe(getViewLifecycleOwner(), clients -> onClientsLoaded(clients));
        }
    }

    /**
     * Releases the bound views and lets the activity know that the sheet is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unbinder.unbind();

        ((MapDashboardActivity)getActivity()).onBottomSheetDestroyed();
    }

    /**
     * Dials straight away only if CALL_PHONE is already granted; otherwise it does nothing. The
     * permission helper calls it once the permission is granted.
     */
    void callPhone(String phoneNumber) {
        if(ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel",phoneNumber, null));
            startActivityForResult(intentCall, REQ_CALL_PHONE);
        }
    }

    public void addClient(Client c) {
        clientAdapter.addClient(c);
    }

    /**
     * The subscription is limited to the started state, so onNewLocation and onClientDownload are
     * never delivered while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The presenter is detached while paused so that results do not reach a fragment that is off
     * screen; onResume reattaches it.
     */
    @Override
    public void onPause() {
        super.onPause();
        photoUploader.detach();
    }

    /**
     * The isAttached check avoids attaching twice when onActivityResult has already attached the
     * presenter before resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MapDashboardActivity)getActivity()).onBottomSheetResumed();
        // onActivityResult runs before onResume, which is why both places check isAttached.
        if(!photoUploader.isAttached()) {
            photoUploader.attach(this);
        }
    }

    void showCallPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.call_phone_permisssion_denied, false);
    }

    void showContactsPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.access_contacts_permisssion_denied, false);
    }

    void showContactsPermissionNeverAsk() {
        AppUtils.showMessage(getActivity(), R.string.access_contacts_permission_neverask_explaination, false);
    }

    /**
     * Works as an insert-or-replace keyed by taskID. The list is re-sorted in both cases so that a
     * changed time moves the task to its place.
     */
    @Override
    public void onTaskAdded(Task task) {
        try {
            List<MeetingRecord> mis = timelineAdapter.getItems();
            int index = indexOfTask(mis, task);
            // For example, a task missing from the list is appended, and one found at index 3 is
            // overwritten at index 3 before sorting.
            if(index == -1){
                mis.add(task);
                timelineAdapter.sortItems();
            } else {
                mis.set(index, task);
                timelineAdapter.sortItems();
            }
        } catch (DatabaseException e) {
            AppUtils.showMessage(getActivity(), getString(R.string.failed_to_parse_task) + e.getMessage(), false);
        }
    }


    /**
     * Removing a task that is not in the timeline does nothing.
     */
    @Override
    public void onTaskRemoved(Task task) {
        try {
            List<MeetingRecord> mis = timelineAdapter.getItems();
            int index = indexOfTask(mis, task);
            if(index != -1){
                mis.remove(index);
                timelineAdapter.sortItems();
            }
        } catch (DatabaseException e) {
            AppUtils.showMessage(getActivity(), getString(R.string.failed_to_parse_task) + e.getMessage(), false);
        }
    }

    /**
     * Appends without looking for an existing entry with the same ID; sortItems then places it.
     */
    @Override
    public void onFormAdded(CompletedFormData completedForm) {
        timelineAdapter.getItems().add(completedForm);
        timelineAdapter.sortItems();
    }

    /**
     * The loop leaves i equal to the list size when no form matches, and the size check below
     * turns that case into a no-op.
     */
    @Override
    public void onFormChanged(CompletedFormData completedForm) {
        List<MeetingRecord> mis = timelineAdapter.getItems();
        int i;
        for(i=0;i<mis.size();i++){
            if(mis.get(i) instanceof CompletedFormData) {
                CompletedFormData t = (CompletedFormData) mis.get(i);
                if(completedForm.completedFormID.equals(t.completedFormID)){
                    break;
                }
            }
        }
        // A match is replaced in place and the list re-sorted, since the changed form may now
        // belong at another position.
        if(i<mis.size()) {
            mis.set(i, completedForm);
            timelineAdapter.sortItems();
        }
    }

    /**
     * Like onFormAdded, this appends and sorts without any duplicate check.
     */
    @Override
    public void onPhotoAdded(Photo photo) {
        timelineAdapter.getItems().add(photo);
        timelineAdapter.sortItems();
    }

    /**
     * Called by the permission helper before the system prompt; Allow continues the request and
     * Deny cancels it.
     */
    void showCameraPermissionRationale(PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    void showCameraPermissionNeverAsk() {
        AppUtils.showMessage(getActivity(), R.string.camera_permission_neverask_explaination, false);
    }

    void showCameraPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.camera_permission_denied_explaination, false);
    }
    /**
     * The photo result returns under REQ_TAKE_PHOTO and is shown as a Snackbar in
     * onActivityResult.
     */
    public void openGpsCamera() {
        Intent intent = new Intent(getActivity(), GPSCameraActivity.class);
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /**
     * Client mode shows the radio group and hides the date controls; timeline mode does the
     * reverse. Each case posts a height update with the matching radio-group flag.
     */
    @Override
    public void onFilterChanged(Boolean showTimeline) {
        this.showTimeline = showTimeline;
        if(!showTimeline){
            radioGroup.setVisibility(View.VISIBLE);
            recyclerview.setAdapter(clientAdapter);
            tvDate.setVisibility(View.INVISIBLE);
            ivDropdown.setVisibility(View.INVISIBLE);
            btDate.setVisibility(View.INVISIBLE);

            // The radio group was just made visible, so it is counted in the sheet height.
            postSheetHeightUpdate(true);
        } else {
            radioGroup.setVisibility(View.GONE);
            recyclerview.setAdapter(timelineAdapter);
            tvDate.setVisibility(View.VISIBLE);
            ivDropdown.setVisibility(View.VISIBLE);
            btDate.setVisibility(View.VISIBLE);

            postSheetHeightUpdate(false);
        }
    }

    /**
     * Same matching as onFormChanged, by completedFormID, but the match is removed; a form that is
     * not found leaves the list unchanged.
     */
    @Override
    public void onFormRemoved(CompletedFormData completedForm) {
        List<MeetingRecord> mis = timelineAdapter.getItems();
        int i;
        for(i=0;i<mis.size();i++){
            if(mis.get(i) instanceof CompletedFormData) {
                CompletedFormData t = (CompletedFormData) mis.get(i);
                if(completedForm.completedFormID.equals(t.completedFormID)){
                    break;
                }
            }
        }
        if(i<mis.size()) {
            mis.remove(i);
            timelineAdapter.sortItems();
        }
    }

    /**
     * The null check covers a refresh that arrives before onCreateView has created the adapter.
     */
    @Override
    public void onRefresh() {
        if(timelineAdapter!=null)
            timelineAdapter.resetItems();
    }

    /**
     * EventBus event carrying a full client list, which replaces the adapter's clients; it is
     * delivered only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientDownload(List<Client> clients) {
        clientAdapter.setClients(clients);
    }

    /**
     * Replaces a matching photo, matched by photoID, and re-sorts. Unknown photos are ignored
     * rather than added.
     */
    @Override
    public void onPhotoLoaded(Photo photo) {
        List<MeetingRecord> mis = timelineAdapter.getItems();
        int i;
        for(i=0;i<mis.size();i++){
            if(mis.get(i) instanceof Photo) {
                Photo p = (Photo) mis.get(i);
                if(photo.photoID.equals(p.photoID)){
                    break;
                }
            }
        }
        if(i<mis.size()) {
            mis.set(i, photo);
            timelineAdapter.sortItems();
        }
    }

    /**
     * Removing an entry keeps the others in order, so no re-sort is needed here.
     */
    @Override
    public void onPhotoRemoved(Photo photo) {
        List<MeetingRecord> mis = timelineAdapter.getItems();
        int i;
        for(i=0;i<mis.size();i++){
            if(mis.get(i) instanceof Photo) {
                Photo p = (Photo) mis.get(i);
                if(photo.photoID.equals(p.photoID)){
                    break;
                }
            }
        }
        // A removal is signalled as a removal at the removed position instead of a full refresh.
        if(i<mis.size()){
            mis.remove(i);
            timelineAdapter.notifyItemRemoved(i);
        }
    }

    /**
     * Confirms the upload started from onActivityResult through uploadClientPhoto.
     */
    @Override
    public void onClientPhotoUploaded(ClientPhoto clientPhoto) {
        AppUtils.showMessage(getActivity(), R.string.photo_uploaded_successfully, false);
    }

    /**
     * On failure the photo record is kept in prefs so it can be uploaded later, and the user is
     * told so.
     */
    @Override
    public void onError(String error, ClientPhoto clientPhoto) {
        AppUtils.showMessage(getActivity(), R.string.network_error_saving_photo_for_later_upload, false);
        AppUtils.saveClientPhoto(prefs, clientPhoto);
    }

    private void onAddFutureTaskClick(View v){
        AppUtils.showMessage(getActivity(), R.string.press_and_hold_to_activate, false);
    }

    /**
     * Results for the other request codes, and create-client results other than RESULT_OK, are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the stored paths and the client object are read before use; orgLocs[1] is passed to
        // uploadClientPhoto, which takes its path from client.photoPath.
        if(requestCode == REQ_CREATE_CLIENT && resultCode == Activity.RESULT_OK) {
            String[] orgLocs = prefs.getStoragePaths();
            Client client = (Client)data.getSerializableExtra("ClientObject");

            // In local mode the list is updated at once; in remote mode the new client reaches the
            // list through the view model.
            if(!useRemoteData)
                addClient(client);

            // Creation and last modification get the same employee and the same timestamp, because
            // the client has just been created.
            client.lastModifiedByEmpID = client.employeeID;
            client.lastModifiedTs = System.currentTimeMillis();

            client.createdByEmpID = client.employeeID;
            client.createdTS = client.lastModifiedTs;

            // Remote mode saves through the repository. Local mode writes to Firebase under the
            // client's ID and then tells the activity that a client was created.
            if(useRemoteData) {
                database.saveClient(client);
            } else {
                clientsRef.child(client.clientID).setValue(client);

                ((MapDashboardActivity) getActivity()).onClientCreated();
            }

            if(client.photoPath != null) {
                // This result can arrive before onResume has reattached the presenter, so it is
                // attached here to receive the upload callbacks.
                if(!photoUploader.isAttached()) {
                    photoUploader.attach(this);
                }

                uploadClientPhoto(client, client.employeeID, orgLocs[1]);
            }

        } else if(requestCode == REQ_TAKE_PHOTO) {
            // resultCode is not checked. A cancelled capture with no data throws, and the catch
            // turns any such failure into the could-not-process message.
            try {
                Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                final String msg = data.getStringExtra("UploadMsg");

                Snackbar.make(layout, msg, Snackbar.LENGTH_LONG)
                        .setAction("VIEW", (view) -> viewPhoto(uri, view))
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            } catch (Exception e) {
                AppUtils.showMessage(getActivity(), R.string.error_could_not_process_photo, false);
            }
        }
    }

    /**
     * Hands the photo URI to the viewer as a string extra under "ImageUri".
     */
    private void viewPhoto(Uri uri, View view) {
        Intent viewPhotoInt = new Intent(getActivity(), ViewPhotoActivity.class);
        viewPhotoInt.putExtra("ImageUri", uri.toString());
        startActivity(viewPhotoInt);
    }

    /**
     * Client rows hand the selected client to the activity, which shows its details.
     */
    private void openClient(Client client) {
        ((MapDashboardActivity)getActivity()).showClientDetails(client);
    }

    /**
     * Clears the adapter's search filter and the local items before asking the activity to load
     * the new date; the results come back through onTaskAdded, onFormAdded and onPhotoAdded.
     */
    private void loadTimelineForDate(String date){
        if(!isDateTooOld(calendar)) {
            timelineAdapter.resetItems(); //Clear filter
            timelineItems.clear();
            ((MapDashboardActivity) getActivity()).loadTimeline(date);
        } else {
            AppUtils.showMessage(getActivity(), R.string.only_last_one_year_data_available, false);
        }
    }

    /**
     * True when the date lies more than one calendar year before now. For example, a date 400 days
     * ago is refused, while one 300 days ago loads.
     */
    private boolean isDateTooOld(Calendar c) {
        Calendar oneYearAgo = Calendar.getInstance();
        oneYearAgo.add(Calendar.YEAR, -1);
        return c.getTimeInMillis() < oneYearAgo.getTimeInMillis();
    }

    /**
     * Forwards the grant results to the permission helper, which then runs the pending camera or
     * call action or the matching denial handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        BottomSheetFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the device's location settings screen.
     */
    void showGpsSettings() {
        AppUtils.openGpsSettings(getActivity());
    }
}
