/*
 * Shows and edits the task the user is checked into, as a fragment inside MapDashboardActivity:
 * description, client or site, photos, completed forms, travel entries, custom fields, check-out
 * and reschedule. onCreateView picks one of two storage paths from preferences. In remote mode
 * changes go to Firebase Realtime Database under tasks/<employeeId> and clients/<clientId>, and a
 * cached active task is kept in preferences. In local mode they go through TaskRepository. The
 * task comes from that cached copy or from TaskViewModel's LiveData, and loadTask binds it and may
 * start an AddressFetchTask. Photos, forms, locations and bottom-sheet states arrive as EventBus
 * events between onStart and onStop, and onActivityResult handles request codes 8888 and 123.
 */
package fenbevia.co.in.sensephone.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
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

import androidx.appcompat.app.AlertDialog;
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

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.reginald.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.CustomFieldRVAdapter;
import fenbevia.co.in.sensephone.adapters.DrawableSpinnerAdapter;
import fenbevia.co.in.sensephone.adapters.FormsRVAdapter;
import fenbevia.co.in.sensephone.adapters.PhotoRVAdapter;
import fenbevia.co.in.sensephone.adapters.TravelAuditRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import listeners.PhotoClickListener;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.viewmodel.TaskViewModel;
import fenbevia.co.in.sensephone.model.BottomSheetStateEvent;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui.DisplayFormActivity;
import fenbevia.co.in.sensephone.ui.FillFormActivity;
import fenbevia.co.in.sensephone.ui2.ClientSearchActivity;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;

public class InATaskFragment extends Fragment {

    /**
     * Debounces saving of the description. Each edit updates the in-memory task at once, but the
     * write to storage runs only once typing has paused for 3000 ms. Example: typing "ab" within a
     * second schedules a save after "a", cancels it on "b" and saves "ab" 3 s after the last key.
     */
    private final TextWatcher descriptionWatcher = new TextWatcher() {

        // Created with the no-argument constructor, so it posts to the looper of the thread that
        // builds the fragment; pendingRunnable holds the one save that is still waiting.
        Handler handler = new Handler();
        Runnable pendingRunnable;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any keystroke drops the save scheduled by the previous edit, so at most one save is
            // pending at a time.
            if (handler != null && pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The task is updated right away so that checkOut and other readers see the latest
            // text even before the delayed save runs.
            if (task != null) {
                task.taskDescription = s.toString();
            }
            // The lambda keeps the Editable itself, so the save writes the field's contents as
            // they are when it runs, not as they were when it was posted.
            pendingRunnable = () -> saveDescription(s);
            handler.postDelayed(pendingRunnable, 3000);
        }

        private void saveDescription(Editable s) {
            if (task != null) {
                long now = System.currentTimeMillis();
                task.lastModifiedByEmpID = employeeId;
                task.lastModifiedTs = now;
                // In remote mode only the taskDescription child of
                // tasks/<employeeId>/<date>/<taskID> is written, plus the cached copy in
                // preferences. Local mode saves the whole task.
                if (!isLocalDb) {
                    AppUtils.saveActiveTask(prefs, task);
                    tasksRef.child(task.date).child(task.taskID).child("taskDescription").setValue(s.toString());
                } else {
                    taskRepository.saveTask(task);
                }
            }
        }
    };
    private SensephonePreferences prefs;
    private int employeeId;
    private int clientId;
    private DatabaseReference clientsRef;
    @BindView(R.id.client_name)
    TextView tvClientName;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.tv_form_count)
    TextView tvFormCount;
    /**
     * Latest known position. It is seeded from the "lastLocation" argument or saved state,
     * replaced by onNewLocation events, and needed for client search, distance checks, address
     * lookup and mock-location checks.
     */
    private Location lastLocation;
    @BindView(R.id.task_description)
    EditSpinner etTaskDescription;
    @BindView(R.id.bt_task_action)
    TextView btTaskAction;
    @BindView(R.id.bt_reschedule)
    TextView btReschedule;
    @BindView(R.id.layout_spinner)
    FrameLayout layoutSpinner;
    @BindView(R.id.spinner_icon)
    ImageView spinnerIcon;

    @BindView(R.id.layout_start_task)
    ConstraintLayout fragmentLayout;

    @BindView(R.id.bt_add_photo)
    TextView btAddPhoto;

    @BindView(R.id.bt_add_form)
    TextView btAddForm;

    /**
     * Suggestions for the description from preferences; SuggestionClickListener indexes this array
     * with the position of the chosen row.
     */
    private String[] descriptionSuggestions;

    @BindView(R.id.bt_cross)
    ImageView btCross;

    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    @BindView(R.id.custom_field_recycler_view)
    RecyclerView customFieldRecyclerView;

    @BindView(R.id.base_card_view_photo)
    ConstraintLayout baseCardViewPhoto;
    @BindView(R.id.baseCardViewForms)
    ConstraintLayout baseCardViewForm;
    @BindView(R.id.base_card_view_travel)
    ConstraintLayout baseCardViewTravel;

    @BindView(R.id.travel_RV)
    RecyclerView travelRecyclerView;

    @BindView(R.id.iv_down_arrow)
    ImageView ivDownArrow;

    @BindView(R.id.iv_down_arrow_form)
    ImageView ivDownArrowForm;

    @BindView(R.id.iv_down_arrow_travel)
    ImageView ivDownArrowTravel;

    @BindView(R.id.tv_travel_count)
    TextView tvTravelCount;

    @BindView(R.id.formsRecyclerView)
    RecyclerView formsRecyclerView;

    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;

    TaskViewModel taskViewModel;
    private DatabaseReference tasksRef;
    /**
     * Only the most recent address lookup is kept here, and onPause cancels just that one.
     */
    private AddressFetchTask addressTask;
    /**
     * Filled only by lookups started with FLAG_INITIAL, as onAddPhotoClick does.
     */
    private String taskAddressText;
    private CustomFieldRVAdapter customFieldAdapter;
    TaskRepository taskRepository;
    private CustomFieldViewModel customFieldViewModel;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Read from the "seq" argument or saved state and written back in onSaveInstanceState.
     */
    private int sequence;
    private PhotoRVAdapter photoAdapter;
    private FormsRVAdapter formsAdapter;
    private TravelAuditRVAdapter travelAdapter;
    /**
     * Request code for ClientSearchActivity; onActivityResult compares against this field.
     */
    public static int clientSearchRequestCode = 123;
    private ClientClickListener clientClickListener;
    /**
     * 0 means client, 1 means site. It matches the spinner positions in setupClientSpinner and
     * picks the search type in ClientClickListener.
     */
    private int selectedClientType = 0;
    @BindView(R.id.spinnerClient)
    Spinner spinnerClient;
    /**
     * Counts spinner selection callbacks since the last reset, so that the first one is not taken
     * as a user choice.
     */
    int spinnerSelectionCount = 0;
    /**
     * Read from the "tgr" preference with a default of 250. Here it is used only in the title of
     * the out-of-distance dialog.
     */
    private float clientDistanceLimit;
    private PhotoClickListener photoClickListener;

    /**
     * Restored from and saved to the "uri" key of the instance state.
     */
    private Uri savedImageUri;
    private Task task;
    /**
     * isLocalDb picks the storage path for every write below. isServerSync enables the per-day
     * client task check in onActivityResult.
     */
    boolean isLocalDb;
    boolean isServerSync;
    /**
     * Set by bindTaskDetails so that later task emissions in local mode do not bind the views or
     * add LiveData observers again.
     */
    boolean bound = false;
    private Unbinder unbinder;
    // Taken from the "override" argument; 1 also refreshes the client address
    private int overrideMode = 0;

    /**
     * Shows or hides the custom-field scroll view only when "ctf" custom fields exist; any other
     * sheet state leaves visibility unchanged.
     */
    private void updateSheetVisibility(BottomSheetStateEvent state) {
        if (AppUtils.hasCustomFields(prefs, "ctf")) {
            // expanded (3) or dragging (1) shows the fields, collapsed (4) hides them
            switch (state.state) {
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
     * Compares two form id lists. Two nulls are equal, one null is not, and lists of different
     * size never match.
     */
    private boolean formIdListsMatch(List<String> localFormIDs, List<String> fromServer) {
        if (localFormIDs == null && fromServer == null) {
            return true;
        } else if (localFormIDs == null || fromServer == null) {
            return false;
        } else if (localFormIDs.size() != fromServer.size()) {
            return false;
        }
        // Each local id must contain some server id as a substring, in any order. Example: local
        // ["f1-a","f2-b"] against server ["f2","f1"] matches, while ["f3"] against ["f1"] does
        // not. Server ids are not checked in the other direction.
        for (String localId : localFormIDs) {
            boolean found = false;
            for (String serverId : fromServer) {
                if (localId.contains(serverId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binds the current task and makes sure its address is known. It runs once from onCreateView
     * in remote mode and on every TaskViewModel emission in local mode.
     */
    private void loadTask() {
        if (task != null) {
            // The first bind in local mode also starts observing the task's photos and completed
            // forms; guarding with bound keeps a second emission from adding duplicate observers.
            if (!bound) {
                if (isLocalDb) {
                    taskRepository.getPhotos(task.taskID).observe(getViewLifecycleOwner(), this::addPhotos);
                    taskRepository.getCompletedForms(task.taskID).observe(getViewLifecycleOwner(), this::addCompletedForms);
                }
                bindTaskDetails(true);
            }
            // A lookup starts when there is no address yet, when the stored text is the
            // placeholder set by a lookup without a location, or when overrideMode is 1.
            if (task != null && (task.taskAddress == null || "Fetching address..(needs internet)".equals(task.taskAddress)
                    || overrideMode == 1)) {
                // Example: overrideMode 1 gives FLAG_STATUS|FLAG_CLIENT = 0x2|0x4 = 0x6, so both
                // the task and client addresses are rewritten; otherwise 0x2 updates only the
                // task.
                int flags = AddressFetchTask.FLAG_STATUS;
                if (overrideMode == 1) {
                    flags |= AddressFetchTask.FLAG_CLIENT;
                }
                addressTask = new AddressFetchTask(flags);
                addressTask.execute(lastLocation);
            }
        } else if (!isLocalDb){
            AppUtils.showMessage(getActivity(), R.string.this_shoud_be_never_happen, false);
            ((MapDashboardActivity) getActivity()).prepareSearch();
            Log.v("IATF", "Hey how come task to display is null!");
        }
    }

    /**
     * The title string ("Client" or "Site") is passed as the "Type" extra together with the
     * location; the result returns with clientSearchRequestCode.
     */
    private void openClientSearch(String title) {
        Intent intent = new Intent(getActivity(), ClientSearchActivity.class);
        intent.putExtra("LastLocation", lastLocation);
        intent.putExtra("Type", title);
        startActivityForResult(intent, clientSearchRequestCode);
    }

    /**
     * Checks the task out. When newDate is not null it also creates a copy of the task on that
     * date.
     */
    private void checkOut(String newDate) {
        if (task == null) {
            AppUtils.showMessage(getActivity(), R.string.unexpected_error_task_detail_is_empty, false);
            return;
        } else if (lastLocation != null && lastLocation.isFromMockProvider()) {
            AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
            return;
        }
        String mandatoryFormIds = prefs.getString("mfs", null);
        // A typed description always wins. An empty one is allowed only when a client is already
        // set, otherwise the field shows an error and check-out stops.
        if (etTaskDescription.getText().length() > 0) {
            task.taskDescription = etTaskDescription.getText().toString();
        } else if (task.clientInfo == null) {
            etTaskDescription.setError(getString(R.string.required));
            return;
        }
        if (AppUtils.hasCustomFields(prefs, "ctf")) {
            // A true result from validate stops check-out: the adapter gets the view model's
            // refreshed fields and the bottom sheet is set to state 3 so the user can see them.
            // Only a false result stores the built inputs on the task.
            if (customFieldViewModel.validate(customFieldAdapter.getFields(), getActivity())) {

                customFieldAdapter.setFields(customFieldViewModel.getFields());
                ((MapDashboardActivity) getActivity()).setBottomSheetState(3);
                return;
            } else {
                task.customFieldsInputList = customFieldViewModel.buildInputs(customFieldViewModel.getFields(), task.taskID);
            }
        }

        if (task != null) {
            // When the "mfs" preference holds mandatory form ids, check-out is finished later in
            // onActivityResult for request code 8888, after FillFormActivity returns.
            if (mandatoryFormIds != null) {
                Intent intent = new Intent(getActivity(), FillFormActivity.class);
                intent.putExtra("taskID", task.taskID);
                intent.putExtra("mandatoryForm", mandatoryFormIds);
                intent.putExtra("lastLocation", lastLocation);
                startActivityForResult(intent, 8888);
            } else {
                // Check-out time and last-modified time share one timestamp.
                long now = System.currentTimeMillis();
                task.timeCheckedOut = now;
                task.lastModifiedByEmpID = employeeId;
                task.lastModifiedTs = now;
                // In remote mode the whole task is written under its date and the cached active
                // task is cleared with null.
                if (!isLocalDb) {
                    tasksRef.child(task.date).child(task.taskID).setValue(task);
                    AppUtils.saveActiveTask(prefs, null);
                } else {
                    taskRepository.saveTask(task);
                }
                AppUtils.onTaskCheckedOut(getActivity());
                ((MapDashboardActivity) getActivity()).prepareSearch();
                // Rescheduling runs only after the current task has been saved as checked out, and
                // in that case the snackbar is not shown.
                if (newDate != null) {
                    rescheduleTask(newDate);
                } else {
                    ((MapDashboardActivity) getActivity()).showTaskSavedSnackbar(task);
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for an Activity context. It first sets the window's soft input mode
     * to always hidden, then hides the keyboard for the focused view when there is one with a
     * window token.
     */
    public static void hideKeyboard(Context context) {
        try {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity) context).getCurrentFocus() != null
                    && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                                .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the full photo list from the repository's LiveData; addPhoto skips entries for
     * other tasks.
     */
    private void addPhotos(List<Photo> photos) {
        for (Photo p : photos) {
            addPhoto(p);
        }
    }

    /**
     * Receives the full completed-form list from the repository's LiveData; addCompletedForm skips
     * entries for other tasks.
     */
    private void addCompletedForms(List<CompletedFormData> completedForms) {
        for (CompletedFormData f : completedForms) {
            addCompletedForm(f);
        }
    }


    /**
     * Looks up an address for one Location off the main thread and applies it according to the
     * flag bits in mode.
     */
    class AddressFetchTask extends AsyncTask<Location, Void, String> {
        /**
         * Bit flags combined with |. FLAG_CLIENT is tested only inside the FLAG_STATUS branch, so
         * 0x4 alone changes nothing.
         */
        static final int FLAG_INITIAL = 0x1;
        static final int FLAG_STATUS = 0x2;
        static final int FLAG_CLIENT = 0x4;
        int mode;

        AddressFetchTask(int mode) {
            this.mode = mode;
        }

        @Override
        protected String doInBackground(Location... locations) {
            String address;
            // Without a location the result is the placeholder text that loadTask and
            // onAddPhotoClick test for, so a later call retries the lookup.
            if (locations[0] == null) {
                address = "Fetching address..(needs internet)";
            } else {
                address = AppUtils.getAddressFromLatLng(locations[0].getLatitude(), locations[0].getLongitude(),
                        getActivity());
            }
            return address;
        }

        @Override
        protected void onPostExecute(String address) {
            // With FLAG_INITIAL the address is only kept in taskAddressText and is not saved
            // anywhere.
            if ((mode & FLAG_INITIAL) == FLAG_INITIAL) {
                taskAddressText = address;
            }
            // With FLAG_STATUS the address becomes the task's address and is persisted, unless the
            // task has become null meanwhile.
            if ((mode & FLAG_STATUS) == FLAG_STATUS && task != null) {
                task.taskAddress = address;
                long now = System.currentTimeMillis();

                // also save the client address
                if ((mode & FLAG_CLIENT) == FLAG_CLIENT && task.clientInfo != null) {
                    // The client is saved before the task, and both get the same timestamp and
                    // employee id.
                    task.clientInfo.address = address;
                    task.clientInfo.lastModifiedByEmpID = employeeId;
                    task.clientInfo.lastModifiedTs = now;
                    if (!isLocalDb) {
                        clientsRef.child(task.clientInfo.clientID).setValue(task.clientInfo);
                    } else {
                        taskRepository.saveClient(task.clientInfo);
                    }
                }
                task.lastModifiedByEmpID = employeeId;
                task.lastModifiedTs = now;
                // Remote mode writes the whole task and refreshes the cached copy; local mode
                // calls updateTask with false.
                if (!isLocalDb) {
                    AppUtils.saveActiveTask(prefs, task);
                    tasksRef.child(task.date).child(task.taskID).setValue(task);
                } else {
                    taskRepository.updateTask(task, false);
                }
            }
        }
    }

    /**
     * The calendar starts at the current date and time, and only the date is replaced. Month is
     * zero-based on both sides: picking 5 March gives monthOfYear 2, which the formatted date
     * shows as March.
     */
    private void onDatePicked(Calendar myCalendar, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        checkOut(DateFormats.DATE_FORMAT.format(myCalendar.getTime()));
    }

    /**
     * Result of counting today's tasks for the client; only a count of exactly 0 lets the client
     * be chosen.
     */
    private void onClientTaskCountResult(Client client, com.google.android.gms.tasks.Task<Integer> task) {
        if (task.getResult() == 0) {
            selectClient(client);
        } else {
            // Show client has a task for this day
            AppUtils.showMessage(getActivity(), "You can only create one task against each client every day",
                    false);
        }
    }

    /**
     * Opens client or site search for the name field, but only once a location is known.
     */
    class ClientClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A selectedClientType other than 0 or 1 does nothing.
            if (lastLocation != null) {

                switch (selectedClientType) {
                    case 0:
                        openClientSearch("Client");
                        break;
                    case 1:
                        openClientSearch("Site");
                        break;
                }
            } else {
                // Without a location the only feedback is a message when the GPS provider is off.
                // If GPS is on but no fix has arrived, the click does nothing.
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AppUtils.showMessage(getActivity(), R.string.enable_gps_to_see_clients, false);
                }
            }
        }
    }

    /**
     * Puts the chosen suggestion into the task's description.
     */
    class SuggestionClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (task != null) {
                task.taskDescription = descriptionSuggestions[position];
                // Only remote mode refreshes the cached active task here; local mode changes just
                // the in-memory task.
                if (!isLocalDb) {
                    AppUtils.saveActiveTask(prefs, task);
                }
            }
        }
    }

    /**
     * Opens the photo viewer with the Photo as the "Photo" extra, started from the activity.
     */
    private void openPhoto(Photo photo) {

        Intent intent = new Intent(getActivity(), ViewPhotoActivity.class);
        intent.putExtra("Photo", photo);
        getActivity().startActivity(intent);
    }

    /**
     * Observer for TaskViewModel in local mode. Each emission replaces the task and runs loadTask,
     * which binds only the first time.
     */
    private void onTaskLoaded(Task task) {
        this.task = task;
        loadTask();
    }

    /**
     * Collapses the forms list at once, but expands it with an AutoTransition on the card so that
     * showing animates. The arrow icon tracks the state.
     */
    private void toggleFormsList(View v) {
        if (formsRecyclerView.getVisibility() == View.VISIBLE) {
            formsRecyclerView.setVisibility(View.GONE);
            ivDownArrowForm.setImageResource(R.drawable.down_arrow);
        } else {
            TransitionManager.beginDelayedTransition(baseCardViewForm, new AutoTransition());
            formsRecyclerView.setVisibility(View.VISIBLE);
            ivDownArrowForm.setImageResource(R.drawable.up_arrow);
        }
    }

    /**
     * Same collapse and expand rule as toggleFormsList, for the travel list and its arrow.
     */
    private void toggleTravelList(View v) {
        if (travelRecyclerView.getVisibility() == View.VISIBLE) {
            travelRecyclerView.setVisibility(View.GONE);
            ivDownArrowTravel.setImageResource(R.drawable.down_arrow);
        } else {
            TransitionManager.beginDelayedTransition(baseCardViewTravel, new AutoTransition());
            travelRecyclerView.setVisibility(View.VISIBLE);
            ivDownArrowTravel.setImageResource(R.drawable.up_arrow);

        }
    }

    /**
     * Passes the measured height of the spacer view and a fixed 160 to the activity's map padding.
     * onCreateView posts this so that it runs after layout has given the view a height.
     */
    private void updateMapPadding() {
        if (viewForCalculateHeight != null) {
            int height = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(height, 160);
        }
    }

    /**
     * Photos need an on-duty user, a known location and a location that is not mocked, checked in
     * that order.
     */
    private void onAddPhotoClick(View v) {
        if (!prefs.isRequestingLocationUpdates()) {
            AppUtils.showMessage(getActivity(), R.string.not_on_duty, false);
        } else if (lastLocation == null) {
            AppUtils.showLocationUnavailable(getActivity());
        } else if (lastLocation.isFromMockProvider()) {
            AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
        } else {
            // When the address is still missing or the placeholder, an initial lookup starts that
            // only fills taskAddressText, before the camera opens.
            if (task.taskAddress == null || task.taskAddress.equals("Fetching address..(needs internet)")){
                addressTask = new AddressFetchTask(AddressFetchTask.FLAG_INITIAL);
                addressTask.execute(lastLocation);
            }
            // Goes through the permissions dispatcher, which calls openGpsCamera once camera
            // permission is available; the denial callbacks are further down.
            InATaskFragmentPermissionsDispatcher.openGpsCameraWithPermissionCheck(this);
        }
    }

    /**
     * Opens DisplayFormActivity for the task with request code 1214, which onActivityResult does
     * not handle.
     */
    private void onAddFormClick(View v) {
        if (!prefs.isRequestingLocationUpdates()) {
            AppUtils.showMessage(getActivity(), R.string.not_on_duty, false);
        } else if (task != null) {
            Intent intent = new Intent(getActivity(), DisplayFormActivity.class);
            // A null location still opens the forms, just without the "lastLocation" extra. A
            // mocked location aborts.
            if (lastLocation != null) {
                intent.putExtra("lastLocation", lastLocation);
                if (lastLocation.isFromMockProvider()) {
                    AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
                    return;
                }
            }
            intent.putExtra("taskID", task.taskID);
            startActivityForResult(intent, 1214);
        }
    }

    /**
     * Closing asks the activity to go back to search; the task itself is not changed.
     */
    private void onCloseClick(View v) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    /**
     * Plain check-out without rescheduling.
     */
    private void onCheckOutClick(View v) {
        checkOut(null);
    }

    /**
     * Rescheduling goes through the date picker, which then checks out with the chosen date.
     */
    private void onRescheduleClick(View v) {
        showDatePicker();
    }

    /**
     * Same collapse and expand rule as toggleFormsList, for the photo list and its arrow.
     */
    private void togglePhotoList(View v) {
        if (imgRecyclerView.getVisibility() == View.VISIBLE) {
            imgRecyclerView.setVisibility(View.GONE);
            ivDownArrow.setImageResource(R.drawable.down_arrow);

        } else {
            TransitionManager.beginDelayedTransition(baseCardViewPhoto, new AutoTransition());
            imgRecyclerView.setVisibility(View.VISIBLE);
            ivDownArrow.setImageResource(R.drawable.up_arrow);
        }
    }

    // Positive action of the distance dialog: moves the client to the current location
    private void overrideClientLocation(Client client, DialogInterface dialog, int which) {
        // task.clientInfo is set to client here, so the later task.clientInfo writes change the
        // same object.
        tvClientName.setText(client.clientName);
        task.clientInfo = client;
        client.canOverride = 0;
        // The client's old coordinates go to origLat and origLon before they are replaced with the
        // current location. canOverride set to 0 keeps selectClient from checking this client's
        // distance again.
        client.origLat = client.latitude;
        client.origLon = client.longitude;
        client.latitude = lastLocation.getLatitude();
        task.clientInfo.longitude = lastLocation.getLongitude();
        // The lookup with FLAG_STATUS|FLAG_CLIENT saves the client and task a second time, once
        // the new address arrives.
        addressTask = new AddressFetchTask(AddressFetchTask.FLAG_STATUS | AddressFetchTask.FLAG_CLIENT);
        addressTask.execute(lastLocation);
        task.clientInfo.lastModifiedByEmpID = employeeId;
        task.clientInfo.lastModifiedTs = System.currentTimeMillis();
        task.clientInfo.createdBySourceID = client.createdBySourceID;
        task.clientInfo.createdByAdminID = client.createdByAdminID;
        // The client is saved immediately, without waiting for the address. The cached task is
        // refreshed only in remote mode.
        if (!isLocalDb) {
            clientsRef.child(task.clientInfo.clientID).setValue(task.clientInfo);
            AppUtils.saveActiveTask(prefs, task);
        } else {
            taskRepository.saveClient(task.clientInfo);
        }
        dialog.dismiss();
    }

    /**
     * Ignores forms for other tasks. Otherwise it shows the forms card, adds or replaces the entry
     * and shows the adapter's new count.
     */
    private void addCompletedForm(CompletedFormData completedFormData) {
        if (completedFormData.taskID.equals(task.taskID)) {
            baseCardViewForm.setVisibility(View.VISIBLE);
            formsAdapter.addOrReplaceForm(completedFormData);
            tvFormCount.setText(String.valueOf(formsAdapter.getItemCount()));
        }
    }

    /**
     * Remote mode only. When the cached active task in preferences has a non-empty form id list
     * that formIdListsMatch finds different from the current task's, that list is adopted and the
     * cache rewritten.
     */
    private void syncFormIds() {
        if (!isLocalDb) {
            // Check cached task for any update in local data
            Task cachedTask = AppUtils.getActiveTask(prefs);
            if (cachedTask != null && cachedTask.formIDList != null && cachedTask.formIDList.size() > 0) {
                if (task != null && !formIdListsMatch(task.formIDList, cachedTask.formIDList)) {
                    task.formIDList = cachedTask.formIDList;
                    AppUtils.saveActiveTask(prefs, task);
                }
            }
        }
    }

    /**
     * Ignores photos for other tasks. Otherwise it shows the photo card, adds the photo and shows
     * the adapter's new count.
     */
    private void addPhoto(Photo photo) {
        if (photo.taskID.equals(task.taskID)) {
            baseCardViewPhoto.setVisibility(View.VISIBLE);
            photoAdapter.addPhoto(photo);
            tvPhotoCount.setText(String.valueOf(photoAdapter.getItemCount()));
        }
    }

    /**
     * A null or empty list leaves the travel card as it is; otherwise the adapter gets the whole
     * list and the count is shown.
     */
    private void showTravelObjects(List<TTT> objects) {
        if (objects != null && objects.size() > 0) {
            baseCardViewTravel.setVisibility(View.VISIBLE);
            travelAdapter.setTravelObjects(objects);
            tvTravelCount.setText(String.valueOf(travelAdapter.getItemCount()));
        }
    }

    /**
     * Shows the client name in bold in the normal text colour, then selects the spinner position
     * that matches its type.
     */
    private void showClient(Client clientInfo) {
        tvClientName.setText(clientInfo.clientName);
        tvClientName.setTypeface(Typeface.DEFAULT_BOLD);
        tvClientName.setTextColor(getResources().getColor(R.color.text_color));
        // Reset before setSelection, so that the callback from this programmatic selection is
        // counted as the first one and does not overwrite the name just shown.
        spinnerSelectionCount = 0;

        // employeeID -2 marks a site, spinner position 1
        if (clientInfo.employeeID == -2) {
            spinnerClient.setSelection(1);
            selectedClientType = 1;

        } else {
            spinnerClient.setSelection(0);
            selectedClientType = 0;
        }
    }


    /**
     * Makes a picked client the task's client. Clients with canOverride 1 must lie within the
     * geofence of lastLocation, otherwise a dialog offers to move the client to the current
     * location.
     */
    private void selectClient(Client clientInfo) {
        if (clientInfo.canOverride == 1) {
            boolean isWithinDistance = AppUtils.isWithinGeofence(clientInfo.latitude, clientInfo.longitude,
                    lastLocation.getLatitude(), lastLocation.getLongitude(), prefs, clientInfo);
            // Cancel only closes the dialog, so the task keeps its previous client.
            if (!isWithinDistance) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.client_is_more_than) + " " + clientDistanceLimit + " " + getString(R.string.meters_away))
                        .setMessage(R.string.override_client_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes,
                                (dialog, which) -> overrideClientLocation(clientInfo, dialog, which))
                        .setNegativeButton(R.string.cancel,
                                (dialog, which) -> dialog.dismiss()).show();
            } else {
                // Within the geofence the client is assigned directly, as in the branch below, but
                // without the null-task check.
                task.clientInfo = clientInfo;
                if (!isLocalDb) {
                    AppUtils.saveActiveTask(prefs, task);
                }
                tvClientName.setText(clientInfo.clientName);
            }
        } else {
            // A missing task here shows an error and finishes the whole activity.
            if (task == null) {
                AppUtils.showMessage(getActivity(), R.string.unexpected_error_task_detail_is_empty, true);
                getActivity().finish();
                return;
            }
            task.clientInfo = clientInfo;
            if (!isLocalDb) {
                AppUtils.saveActiveTask(prefs, task);
            }
            tvClientName.setText(clientInfo.clientName);
        }
        // The bold style is applied on every path, including while the distance dialog is still
        // open.
        tvClientName.setTypeface(Typeface.DEFAULT_BOLD);
        tvClientName.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Fills the views from the task according to task.adminAssigned. It requires a non-null task
     * and sets bound at the end.
     */
    public void bindTaskDetails(boolean showNotification) {
        if (task.taskDescription != null) {
            etTaskDescription.setText(task.taskDescription);
        }
        // The placeholder is set first so that a task without a client shows "select client";
        // showClient replaces it when there is one.
        tvClientName.setText(R.string.select_client);

        // 0 and 3 allow editing and client choice; 1 locks description and client; 2 also makes
        // the description non-editable and disables the action button. Any other value leaves the
        // views as set above.
        switch (task.adminAssigned) {
            case 0:
            case 3:
                tvTime.setText(getString(R.string.started_at) + ": " + DateFormats.TIME_FORMAT.format(new Date(task.timeCheckedIn)));
                if (task.clientInfo != null) {
                    showClient(task.clientInfo);
                }
                tvClientName.setOnClickListener(clientClickListener);
                spinnerClient.setEnabled(true);
                spinnerIcon.setVisibility(View.VISIBLE);
                if (showNotification) {
                    AppUtils.showTaskNotification(getActivity(), AppUtils.buildTaskNotification(task));
                }
                break;
            case 1:
                etTaskDescription.setEnabled(false);
                spinnerClient.setEnabled(false);
                spinnerIcon.setVisibility(View.INVISIBLE);
                if (task.clientInfo != null) {
                    showClient(task.clientInfo);
                    tvTime.setText(getString(R.string.started_at) + " " + DateFormats.TIME_FORMAT.format(new Date(task.timeCheckedIn)));
                } else {
                    tvTime.setText(getString(R.string.started_at) + " " + DateFormats.TIME_FORMAT.format(new Date(task.timeCheckedIn)));
                }
                if (showNotification) {
                    AppUtils.showTaskNotification(getActivity(), AppUtils.buildTaskNotification(task));
                }
                break;
            // Case 2 shows "auto task since" only when a client exists, and never posts the
            // notification.
            case 2:
                etTaskDescription.setEditable(false);
                etTaskDescription.setEnabled(false);
                spinnerClient.setEnabled(false);
                spinnerIcon.setVisibility(View.INVISIBLE);
                if (task.clientInfo != null) {
                    showClient(task.clientInfo);
                    tvTime.setText(getString(R.string.auto_task_since) + " " +
                            DateFormats.TIME_FORMAT.format(new Date(task.timeCheckedIn)));
                }
                // The action button is disabled and drawn at half opacity, so check-out is not
                // possible from this screen.
                btTaskAction.setEnabled(false);
                btTaskAction.setAlpha(0.5f);
                break;
        }

        bound = true;
    }


    /**
     * Shown when camera permission has been refused with "never ask again".
     */
    void showCameraPermanentlyDenied() {
        AppUtils.showMessage(getActivity(), R.string.camera_permission_neverask_explaination, false);
    }

    /**
     * Shows the camera rationale. Allow resumes the pending permission request and Deny cancels
     * it.
     */
    void showCameraRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * Creates a copy of the current task on newDate. It copies description, times, photos, forms,
     * client, location, status, custom fields and creation metadata.
     */
    public void rescheduleTask(String newDate) {

        Task rescheduleTask = new Task();
        rescheduleTask.taskDescription = task.taskDescription;
        rescheduleTask.startTime = task.startTime;
        rescheduleTask.photos = task.photos;
        rescheduleTask.formIDList = task.formIDList;
        rescheduleTask.endTime = task.endTime;
        rescheduleTask.employeeID = task.employeeID;
        rescheduleTask.origLat = task.origLat;
        rescheduleTask.origLon = task.origLon;
        rescheduleTask.latitude = task.latitude;
        rescheduleTask.longitude = task.longitude;
        rescheduleTask.status = task.status;
        rescheduleTask.clientInfo = task.clientInfo;
        rescheduleTask.adminAssigned = task.adminAssigned;
        rescheduleTask.evidence = task.evidence;
        rescheduleTask.travelObjects = task.travelObjects;
        rescheduleTask.eta = task.eta;
        rescheduleTask.rted = task.rted;
        rescheduleTask.rtsd = task.rtsd;
        rescheduleTask.repeatingJobID = task.repeatingJobID;
        rescheduleTask.rwd = task.rwd;
        rescheduleTask.bp = task.bp;
        rescheduleTask.taskAddress = task.taskAddress;
        rescheduleTask.customFields = task.customFields;
        // Check-in and check-out times start at 0 so the copy begins unstarted.
        rescheduleTask.timeCheckedIn = 0;
        rescheduleTask.timeCheckedOut = 0;
        // rescheduleFromTaskID links the copy back to the task it came from.
        rescheduleTask.rescheduleFromTaskID = task.taskID;
        rescheduleTask.date = newDate;
        rescheduleTask.lastModifiedByEmpID = employeeId;
        rescheduleTask.lastModifiedTs = System.currentTimeMillis();
        rescheduleTask.createdTS = task.createdTS;
        rescheduleTask.createdByEmpID = task.createdByEmpID;
        rescheduleTask.createdBySourceID = task.createdBySourceID;
        rescheduleTask.createdByAdminID = task.createdByAdminID;

        // Remote mode stores the copy under the new date rather than the original task's date.
        if (!isLocalDb) {
            tasksRef.child(newDate).child(rescheduleTask.taskID).setValue(rescheduleTask);
        } else {
            taskRepository.saveTask(rescheduleTask);
        }
    }

    /**
     * The picker opens on today's date, and the dialog's listener hands the choice to
     * onDatePicked.
     */
    public void showDatePicker() {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> onDatePicked(myCalendar, view, year, monthOfYear, dayOfMonth);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar c = Calendar.getInstance();
        // The minimum is one second before now, so today stays selectable and earlier days do not.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
        datePickerDialog.show();

    }

    /**
     * Opens the GPS camera with request code 436, which onActivityResult does not handle.
     */
    void openGpsCamera() {
        Intent intent = new Intent(getActivity(), GPSCameraActivity.class);
        startActivityForResult(intent, 436);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8888 is the mandatory-forms step of checkOut; any result code other than 900 completes
        // the check-out the same way as checkOut's direct path.
        if (requestCode == 8888) {

            if (resultCode != 900) {
                // Form ids are synced before the final write so the saved task carries forms
                // recorded in the cached copy.
                syncFormIds();
                long now = System.currentTimeMillis();
                task.timeCheckedOut = now;
                task.lastModifiedByEmpID = employeeId;
                task.lastModifiedTs = now;
                if (!isLocalDb) {
                    tasksRef.child(task.date).child(task.taskID).setValue(task);
                    AppUtils.saveActiveTask(prefs, null);
                } else {
                    taskRepository.saveTask(task);
                }

                AppUtils.onTaskCheckedOut(getActivity());
                ((MapDashboardActivity) getActivity()).prepareSearch();
            }
        } else if (requestCode == clientSearchRequestCode) {
            // A client search result carries the chosen Client as a Serializable "Client" extra; a
            // null Intent leaves the client unchanged.
            if (data != null) {
                Client client = (Client) data.getSerializableExtra("Client");
                // With local storage and server sync enabled, the client is selected only if it
                // has no task yet for today's date. The lambda's task is the query's result, not
                // the task field.
                if (isLocalDb && isServerSync) {
                    String date = DateFormats.DATE_FORMAT.format(new Date());
                    taskRepository.getClientTaskCount(client.clientID, date)
                            .addOnCompleteListener(task -> onClientTaskCountResult(client, task));
                } else {
                    selectClient(client);
                }
            }
        }
    }

    /**
     * Fills the fragment's injected members from the application's component as soon as it
     * attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);
    }

    /**
     * Bottom sheet state events arrive on the main thread, and only while the fragment is
     * registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomSheetStateChange(BottomSheetStateEvent state) {
        updateSheetVisibility(state);
    }

    /**
     * Reads the arguments; missing "override" or "seq" keys give 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null "lastLocation" argument leaves lastLocation null until saved state or an
        // onNewLocation event supplies one.
        if (getArguments() != null) {
            lastLocation = getArguments().getParcelable("lastLocation");
            overrideMode = getArguments().getInt("override");
            sequence = getArguments().getInt("seq");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_task, container, false);
        // View binding must come first because every later step touches bound views.
        unbinder = ButterKnife.bind(this, view);
        prefs = new SensephonePreferences(getActivity());
        employeeId = prefs.getInt("user", -1);
        clientId = prefs.getInt("ci", -1);
        clientDistanceLimit = prefs.getFloat("tgr", 250.0F);
        isLocalDb = AppUtils.isOfflineMode(prefs);
        isServerSync = !prefs.isSyncDisabled();
        // The custom-field view model is scoped to the activity, so its fields are shared with
        // other users of that activity.
        customFieldViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        List<CustomFieldViewType> fieldDefinitions = AppUtils.getCustomFieldViewTypes(prefs, "ctf");
        if (fieldDefinitions != null) {
            // Custom fields are set up only when "ctf" definitions exist; otherwise
            // customFieldAdapter stays null.
            setupCustomFields(customFieldViewModel.createFields(fieldDefinitions, null, null, null, null, null, null, null, false));
        }
        formsAdapter = new FormsRVAdapter(getActivity());

        LinearLayoutManager layoutManagerCardView = new LinearLayoutManager(getActivity());
        layoutManagerCardView.setOrientation(RecyclerView.VERTICAL);
        formsRecyclerView.setLayoutManager(layoutManagerCardView);
        formsRecyclerView.setAdapter(formsAdapter);

        // Taps on a photo row open the photo viewer.
        photoClickListener = photo -> openPhoto(photo);
        photoAdapter = new PhotoRVAdapter(getActivity(), photoClickListener);

        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(getActivity());
        photoLayoutManager.setOrientation(RecyclerView.VERTICAL);
        imgRecyclerView.setLayoutManager(photoLayoutManager);
        imgRecyclerView.setAdapter(photoAdapter);

        travelAdapter = new TravelAuditRVAdapter(getActivity());
        LinearLayoutManager travelLayoutManagerCardView = new LinearLayoutManager(getActivity());
        travelLayoutManagerCardView.setOrientation(RecyclerView.HORIZONTAL);
        travelRecyclerView.setLayoutManager(travelLayoutManagerCardView);
        travelRecyclerView.setAdapter(travelAdapter);

        clientClickListener = new ClientClickListener();

        // Database references exist only in remote mode; every tasksRef or clientsRef write is
        // behind a !isLocalDb check.
        if (!isLocalDb) {
            clientsRef = FirebaseDatabase.getInstance().getReference("clients/" + clientId);
            tasksRef = FirebaseDatabase.getInstance().getReference("tasks/" + employeeId);
        }

        // With suggestions, the field gets a drop-down, a Done handler and a pick handler. Without
        // them only a drop-down drawable is set.
        descriptionSuggestions = prefs.getTdValues();
        if (descriptionSuggestions.length > 0) {

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, descriptionSuggestions);
            etTaskDescription.setAdapter(adapter);
            etTaskDescription.setOnEditorActionListener(new EditorActionListener());
            etTaskDescription.setOnItemClickListener(new SuggestionClickListener());

            // With the "ftd" preference true the description can only come from the suggestion
            // list.
            if (prefs.getBoolean("ftd", false)) {
                etTaskDescription.setEditable(false);
            }
        } else {
            etTaskDescription.setDropDownDrawable(getResources().getDrawable(R.drawable.next), 80, 80);
        }
        // Saved state, when present, overrides the sequence and, when non-null, the location taken
        // from the arguments.
        if (savedInstanceState != null) {
            sequence = savedInstanceState.getInt("seq");
            if (savedInstanceState.containsKey("lastLocation")) {
                Location location = savedInstanceState.getParcelable("lastLocation");
                if (location != null) {
                    lastLocation = location;
                }
            }
            if (savedInstanceState.containsKey("uri")) {
                savedImageUri = Uri.parse(savedInstanceState.getString("uri"));
            }
        }


        // The client name row is shown or hidden according to AppUtils.isClientEnabled.
        if (AppUtils.isClientEnabled(prefs)) {
            tvClientName.setVisibility(View.VISIBLE);
        } else {
            tvClientName.setVisibility(View.GONE);
        }
        // The spinner and clientClickListener must exist before loadTask, because bindTaskDetails
        // uses both.
        setupClientSpinner();


        // Remote mode reads the cached active task and binds it right away. Local mode waits for
        // TaskViewModel, whose observer is tied to the view lifecycle.
        if (!isLocalDb) {
            task = AppUtils.getActiveTask(prefs);
            loadTask();
        } else {
            taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
            taskViewModel.getTask().observe(getViewLifecycleOwner(), task -> onTaskLoaded(task));
        }
        // Posted so the height is read after the first layout pass.
        view.post(() -> updateMapPadding());

        // The photo and form buttons appear and react only when their features are enabled in
        // preferences.
        if (AppUtils.isPhotosEnabled(prefs)) {
            btAddPhoto.setVisibility(View.VISIBLE);
            btAddPhoto.setOnClickListener(v -> onAddPhotoClick(v));
        }
        if (AppUtils.isFormsEnabled(prefs)) {
            btAddForm.setVisibility(View.VISIBLE);
            btAddForm.setOnClickListener(v -> onAddFormClick(v));
        }
        btCross.setOnClickListener(v -> onCloseClick(v));
        // The empty listener makes the layout consume taps, so they do not reach views behind the
        // fragment.
        fragmentLayout.setOnClickListener(v -> {
        });
        // Added after the remote-mode bind above, so filling the field from the cached task does
        // not schedule a save.
        etTaskDescription.addTextChangedListener(descriptionWatcher);
        btTaskAction.setOnClickListener(v -> onCheckOutClick(v));
        btReschedule.setOnClickListener(v -> onRescheduleClick(v));
        baseCardViewPhoto.setOnClickListener(v -> togglePhotoList(v));
        baseCardViewForm.setOnClickListener(v -> toggleFormsList(v));
        baseCardViewTravel.setOnClickListener(v -> toggleTravelList(v));

        return view;
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Forms completed elsewhere are added while the fragment is started; addCompletedForm filters
     * by task id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormAdded(CompletedFormData completedForm) {
        addCompletedForm(completedForm);
    }

    /**
     * Each location event replaces lastLocation; no check for mock providers is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        lastLocation = location;
    }

    /**
     * Cancelling with interruption means onPostExecute does not run for that lookup, so its
     * address is not saved.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (addressTask != null && !addressTask.isCancelled()) {
            addressTask.cancel(true);
        }
    }

    /**
     * Photos taken elsewhere are added while the fragment is started; addPhoto filters by task id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoAdded(Photo photo) {
        addPhoto(photo);
    }

    /**
     * The dispatcher decides from the grant results whether to open the camera or call a denial
     * callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        InATaskFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * Syncs form ids, expands the bottom sheet when custom fields exist and asks the activity to
     * send the task's photos and forms again.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncFormIds();
        if (AppUtils.hasCustomFields(prefs, "ctf")) {
            ((MapDashboardActivity) getActivity()).setBottomSheetState(3);
        }
        // Travel objects are read from the task only in remote mode.
        if (task != null) {
            ((MapDashboardActivity) getActivity()).notifyPhotosForTask(task.taskID);
            ((MapDashboardActivity) getActivity()).notifyFormsForTask(task.taskID);
            if (!isLocalDb) {
                showTravelObjects(task.travelObjects);
            }
        }
    }

    /**
     * Keys match the ones read back in onCreateView: "uri" only when an image URI exists, plus
     * "lastLocation" and "seq".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (savedImageUri != null) {
            outState.putString("uri", savedImageUri.toString());
        }
        outState.putParcelable("lastLocation", lastLocation);
        outState.putInt("seq", sequence);
    }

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
     * Shows the custom fields in a vertical list with the default item animator; checkOut later
     * reads them through customFieldAdapter.
     */
    public void setupCustomFields(List<CustomFieldViewModel> viewModels) {
        customFieldAdapter = new CustomFieldRVAdapter(getActivity(), viewModels);
        LinearLayoutManager customFieldLayoutManager = new LinearLayoutManager(getActivity());
        customFieldRecyclerView.setLayoutManager(customFieldLayoutManager);
        customFieldRecyclerView.setItemAnimator(new DefaultItemAnimator());
        customFieldRecyclerView.setAdapter(customFieldAdapter);
    }

    /**
     * Sets the two spinner entries: position 0 client, position 1 building for sites.
     */
    public void setupClientSpinner() {
        ArrayList<Drawable> list = new ArrayList<>();
        list.add(ContextCompat.getDrawable(getActivity(),
                R.drawable.client_3));
        list.add(ContextCompat.getDrawable(getActivity(),
                R.drawable.building_3));
        DrawableSpinnerAdapter serviceAdapter = new DrawableSpinnerAdapter(getActivity(), list);
        serviceAdapter.setDropDownViewResource(R.layout.spinner_imageview);
        spinnerClient.setAdapter(serviceAdapter);
        // Only counted callbacks past the first switch the name back to a hint for the chosen
        // type; the task's client is not cleared here.
        spinnerClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                spinnerSelectionCount++;
                // Example: the first callback after a reset makes the count 1 and is ignored; a
                // later user pick makes it 2 and shows the hint.
                if (spinnerSelectionCount > 1) {
                    tvClientName.setTypeface(Typeface.DEFAULT);
                    tvClientName.setTextColor(getResources().getColor(R.color.hint));
                    selectedClientType = position;
                    switch (position) {
                        case 0:
                            tvClientName.setText(R.string.select_client);
                            break;
                        case 1:
                            tvClientName.setText(R.string.select_site);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Handles the keyboard's Done action on the description field.
     */
    class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only Done with non-empty text is handled; the description is applied without waiting
            // for the delayed save.
            if ((actionId == EditorInfo.IME_ACTION_DONE) && (etTaskDescription.getText().length() > 0)) {
                if (task != null) {
                    // Apply the description right away
                    task.taskDescription = etTaskDescription.getText().toString();
                    if (!isLocalDb) {
                        AppUtils.saveActiveTask(prefs, task);
                    }
                }
                InATaskFragment.hideKeyboard(getActivity());
                // Returning true consumes the action; false lets the field handle other actions
                // normally.
                return true;
            }
            return false;
        }
    }

    /**
     * Shown when camera permission is refused without "never ask again".
     */
    void showCameraPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.camera_permission_denied_explaination, false);
    }
}
