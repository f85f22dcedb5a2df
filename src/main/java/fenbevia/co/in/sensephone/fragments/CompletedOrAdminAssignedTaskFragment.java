/*
 * Shows one task's details in a bottom sheet whose host activity must be MapDashboardActivity,
 * which it casts to for every navigation call. onCreate reads the task, client, meeting history
 * and last location from the arguments. onCreateView then binds the views, builds the photo, form
 * and travel adapters, fills in the title, time and description, and wires the buttons that start,
 * check into, edit or delete the task. Photos and forms arrive both from repository LiveData
 * observed in onViewCreated and from EventBus events received between onStart and onStop, and both
 * paths filter by task ID before touching an adapter. Location events recompute the start buttons,
 * and start or delete writes go to the local repository in offline mode or to the Firebase tasks
 * tree otherwise.
 */
package fenbevia.co.in.sensephone.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.CustomFieldRVAdapter;
import fenbevia.co.in.sensephone.adapters.FormsRVAdapter;
import fenbevia.co.in.sensephone.adapters.PhotoRVAdapter;
import fenbevia.co.in.sensephone.adapters.TravelAuditRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.common.MeetingRecord;
import listeners.PhotoClickListener;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.model.BottomSheetStateEvent;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;

public class CompletedOrAdminAssignedTaskFragment extends Fragment {
    /**
     * Obtained with requireActivity() as owner, so it is the activity-scoped instance; here it is
     * only used to build the custom-field list.
     */
    private CustomFieldViewModel viewModel;
    @BindView(R.id.btCross)
    ImageView btCross;
    /**
     * Its text doubles as state: onStartTaskClicked compares it with start_task to choose between
     * checking in and starting travel.
     */
    @BindView(R.id.cv_btStartTasks)
    TextView btStartTasks;

    @BindView(R.id.tvProprietor)
    TextView tvProprietor;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.ivProprietor)
    ImageView ivProprietor;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;

    @BindView(R.id.tvPhotoCount)
    TextView tvPhotoCount;

    @BindView(R.id.tvFormCount)
    TextView tvFormCount;
    @BindView(R.id.formsRecyclerView)
    RecyclerView formsRecyclerView;

    @BindView(R.id.tvTravelCount)
    TextView tvTravelCount;
    @BindView(R.id.travelRecyclerView)
    RecyclerView travelRecyclerView;

    private PhotoRVAdapter photoAdapter;
    private FormsRVAdapter formsAdapter;
    private TravelAuditRVAdapter travelAdapter;

    @BindView(R.id.ivDownArrow)
    ImageView ivDownArrow;
    @BindView(R.id.ivDownArrowForm)
    ImageView ivDownArrowForm;
    @BindView(R.id.ivDownArrowTravel)
    ImageView ivDownArrowTravel;

    @BindView(R.id.btEdit)
    ImageView btEdit;
    @BindView(R.id.btDelete)
    ImageView btDelete;
    @BindView(R.id.baseCardViewPhoto)
    ConstraintLayout baseCardViewPhoto;
    @BindView(R.id.baseCardViewTravel)
    ConstraintLayout baseCardViewTravel;

    /**
     * Used for offline-mode writes and for the photo and form LiveData; onViewCreated dereferences
     * it, so it must be set by then.
     */
    TaskRepository repository;

    @BindView(R.id.baseCardViewForm)
    ConstraintLayout baseCardViewForm;
    @BindView(R.id.btOverrideLocation)
    TextView btOverrideLocation;

    @BindView(R.id.layoutFragment)
    ConstraintLayout layoutFragment;

    /**
     * Deserialized from the TaskList argument; most methods dereference it without a null check,
     * so that argument is required.
     */
    private Task task;
    /**
     * Points at tasks/<userId>/<today>; it stays null in offline mode, where writes go through
     * repository instead.
     */
    private DatabaseReference taskDbReference;
    private PhotoClickListener photoClickListener;

    private SensephonePreferences prefsHelper;
    private Unbinder unbinder;

    private Client client;
    /**
     * Read from the user preference with -1 as the default and used as a segment of the Firebase
     * paths.
     */
    private int userId;

    /**
     * Handed back to showClientHistory when the sheet is closed for a client task.
     */
    List<MeetingRecord> meetingHistory;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Replaced on every Location event; updateStartButtons reads its latitude and longitude for
     * the geofence check.
     */
    private Location lastLocation;

    private List<CustomFieldViewModel> customFieldList;

    @BindView(R.id.customFieldRecyclerView)
    RecyclerView recyclerView;

    /**
     * Its measured height is what updateBottomSheetHeight reports to the activity as map padding.
     */
    @BindView(R.id.viewForCalculateHeight)
    View viewForCalculateHeight;

    /**
     * Collapsing is instant; only expanding starts an AutoTransition on the card, so the list
     * animates open, and the arrow icon flips to match the new state.
     */
    private void toggleTravelList(View view) {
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
     * Reopens the task in the activity's future-task sheet; the edit button is only made visible
     * for unstarted, self-created tasks.
     */
    private void onEditClicked(View view) {
        ((MapDashboardActivity) getActivity()).openFutureTaskSheet(task, null);
    }

    /**
     * Offline deletes through the repository; online removes tasks/<userId>/<task.date>/<taskID>,
     * keyed by the task's own date rather than today's. The activity then returns to search.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        if (AppUtils.isOfflineMode(prefsHelper)) {
            repository.deleteTask(task.taskID);
        } else {
            FirebaseDatabase.getInstance().getReference("tasks/" + userId).child(task.date).child(task.taskID).removeValue();
        }
        dialogInterface.dismiss();
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    private void onDeleteClicked(View view) {
        // task.date is needed for the Firebase path, so without it no dialog appears;
        // setCancelable(false) forces an explicit Cancel or Delete choice.
        if (task != null && task.date != null) {
            new AlertDialog
                    .Builder(getActivity())
                    .setCancelable(false)
                    .setMessage("Delete this task?")
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.delete, (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i))
                    .show();
        }
    }

    /**
     * Runs through view.post after layout, so getHeight returns the measured height rather than 0;
     * the null check skips the call once the views are unbound. The 180 is passed through
     * unchanged.
     */
    private void updateBottomSheetHeight() {
        if (viewForCalculateHeight != null) {
            int bottomSheetHeight = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(bottomSheetHeight, 180);
        }
    }

    /**
     * The override button only appears outside the geofence, so this checks in without the
     * location match, but still requires the activity's permission to start an action and a task
     * dated today (dateStr is today in dayFormat).
     */
    private void onOverrideLocationClicked(String dateStr, View view) {
        if (((MapDashboardActivity) getActivity()).canStartAction(getString(R.string.start_a_task))) {
            if (dateStr.equals(task.date)) {
                ((MapDashboardActivity) getActivity()).checkInToTask(task);
            } else {
                AppUtils.showMessage(getActivity(), R.string.task_not_for_today, false);
            }
        }
    }

    /**
     * Closing returns to the client's history when the sheet was opened for a client, otherwise to
     * search.
     */
    private void onCloseClicked(View view) {
        if (client == null) {
            ((MapDashboardActivity) getActivity()).prepareSearch();
        } else {
            ((MapDashboardActivity) getActivity()).showClientHistory(client, meetingHistory);
        }
    }

    /**
     * LiveData delivers a raw List; each element is cast to Photo, so any other element type
     * throws ClassCastException.
     */
    private void addPhotos(List photos) {
        for (Object photoObject : photos) {
            Photo photo = (Photo) photoObject;
            addPhoto(photo);
        }
    }

    /**
     * Same cast-and-forward loop as addPhotos, here for CompletedFormData.
     */
    private void addForms(List forms) {
        for (Object formObject : forms) {
            CompletedFormData completedFormData = (CompletedFormData) formObject;
            addForm(completedFormData);
        }
    }

    /**
     * Forms for other tasks are ignored; the first match reveals the card, and the count is read
     * back from the adapter after each add rather than tracked here.
     */
    private void addForm(CompletedFormData completedFormData) {
        if (completedFormData.taskID.equals(task.taskID)) {
            baseCardViewForm.setVisibility(View.VISIBLE);
            formsAdapter.addOrReplaceForm(completedFormData);
            tvFormCount.setText(String.valueOf(formsAdapter.getItemCount()));
        }
    }

    /**
     * Same task-ID filter as addForm; photos belonging to other tasks are dropped silently.
     */
    private void addPhoto(Photo photo) {
        if (photo.taskID.equals(task.taskID)) {
            baseCardViewPhoto.setVisibility(View.VISIBLE);
            photoAdapter.addPhoto(photo);
            tvPhotoCount.setText(String.valueOf(photoAdapter.getItemCount()));
        }
    }

    /**
     * A null or empty list leaves the travel card as it was, so a task with no travel records
     * never shows it.
     */
    private void showTravelObjects(List<TTT> travelObjects) {
        if (travelObjects!= null && travelObjects.size() > 0) {
            baseCardViewTravel.setVisibility(View.VISIBLE);
            travelAdapter.setTravelObjects(travelObjects);
            tvTravelCount.setText(String.valueOf(travelAdapter.getItemCount()));
        }
    }

    /**
     * A client task shows the client name, with the building icon when employeeID is -2 and the
     * client icon for any other value; a task without clientInfo shows its address and a location
     * marker.
     */
    private void setProprietorInfo(Task task) {
        // Set proprietor info
        if (task.clientInfo != null) {
            tvProprietor.setText(task.clientInfo.clientName);
            if (task.clientInfo.employeeID == -2) {
                ivProprietor.setImageResource(R.drawable.building_3);
            } else {
                ivProprietor.setImageResource(R.drawable.client_3);
            }
        } else {
            ivProprietor.setImageResource(R.drawable.add_location_marker);
            tvProprietor.setText(getAddressText(task));
        }
    }

    /**
     * Does nothing unless custom fields exist for ctf. States 1 and 3 show the scroll view, 4
     * hides it, and any other state leaves it unchanged.
     */
    private void handleBottomSheetState(BottomSheetStateEvent bottomSheetStateEvent) {
        if (AppUtils.hasCustomFields(prefsHelper, "ctf")) {
            switch (bottomSheetStateEvent.state) {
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
     * Only unstarted tasks (both check times 0) are touched. Outside the geofence, the start
     * button reads Start travel if travel tracking is on and is hidden otherwise, and the override
     * button follows canOverrideLocation. Inside, it reads Start task and override is hidden.
     * Called from onCreateView and on each Location event, so the buttons follow the device.
     */
    private void updateStartButtons() {
        if (task.timeCheckedIn == 0 && task.timeCheckedOut == 0) {
            if(!AppUtils.isWithinGeofence(lastLocation.getLatitude(),
                    lastLocation.getLongitude(),
                    task.latitude,
                    task.longitude, prefsHelper, task.clientInfo)) {
                if(AppUtils.isTravelTrackingEnabled(prefsHelper)) {
                    btStartTasks.setVisibility(View.VISIBLE);
                    btStartTasks.setText(R.string.start_travel);
                } else {
                    btStartTasks.setVisibility(View.GONE);
                }
                if(AppUtils.canOverrideLocation(task)) {
                    btOverrideLocation.setVisibility(View.VISIBLE);
                } else {
                    btOverrideLocation.setVisibility(View.GONE);
                }
            } else {
                btStartTasks.setVisibility(View.VISIBLE);
                btStartTasks.setText(R.string.start_task);
                btOverrideLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null address and the fetching placeholder text both display as Address TBD; any other
     * value is shown as stored.
     */
    private String getAddressText(Task task) {
        String addressText;
        if (task.taskAddress == null || "Fetching address..(needs internet)".equals(task.taskAddress)) {
            addressText = "Address TBD";
        } else {
            addressText = task.taskAddress;
        }
        return addressText;
    }

    /**
     * ViewPhotoActivity receives the photo as an extra under the key Photo.
     */
    private void openPhoto(Photo photo) {
        Intent viewPhotoActivity = new Intent(getActivity(), ViewPhotoActivity.class);
        viewPhotoActivity.putExtra("Photo", photo);
        getActivity().startActivity(viewPhotoActivity);
    }

    /**
     * Checks the date first, then asks the activity whether an action may start. Start task stamps
     * one timestamp into timeCheckedIn and lastModifiedTs and records the user; otherwise the
     * button read Start travel, so it warns and starts travel to the task.
     */
    private void onStartTaskClicked(String dateStr, View view) {
        if(dateStr.equals(task.date)) {
            if (((MapDashboardActivity) getActivity()).canStartAction(getString(R.string.start_a_task))) {
                if (btStartTasks.getText().toString().equals(getString(R.string.start_task))) {
                    long timeInMills = System.currentTimeMillis();
                    task.timeCheckedIn = timeInMills;
                    task.lastModifiedByEmpID = userId;
                    task.lastModifiedTs = timeInMills;
                    // Online, the task is saved as the active task in preferences before the whole
                    // task is written under today's node; offline, the repository update replaces
                    // both.
                    if (!AppUtils.isOfflineMode(prefsHelper)) {
                        AppUtils.saveActiveTask(prefsHelper, task);
                        taskDbReference
                                .child(task.taskID)
                                .setValue(task);
                    } else {
                        repository.updateTask(task);
                    }
                    ((MapDashboardActivity) getActivity()).showInATask(lastLocation, 0);

                } else {
                    AppUtils.showMessage(getActivity(), R.string.not_at_location, false);
                    ((MapDashboardActivity) getActivity()).startTravelToTask(task);
                }
            }
        } else {
            AppUtils.showMessage(getActivity(), R.string.task_not_for_today, false);
        }
    }

    private void togglePhotos(View view) {
        if (imgRecyclerView.getVisibility() == View.VISIBLE) {
            imgRecyclerView.setVisibility(View.GONE);
            ivDownArrow.setImageResource(R.drawable.down_arrow);
        } else {
            TransitionManager.beginDelayedTransition(baseCardViewPhoto, new AutoTransition());
            imgRecyclerView.setVisibility(View.VISIBLE);
            ivDownArrow.setImageResource(R.drawable.up_arrow);
        }
    }

    private void toggleForms(View view) {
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
     * Builds a fresh adapter and layout manager on each call, so each call replaces whatever list
     * was shown before.
     */
    public void setCustomFields(List<CustomFieldViewModel> customFieldViewModelList) {
        CustomFieldRVAdapter customFieldRVAdapter = new CustomFieldRVAdapter(getActivity(), customFieldViewModelList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(customFieldRVAdapter);
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomSheetStateChange(BottomSheetStateEvent bottomSheetStateEvent) {
        handleBottomSheetState(bottomSheetStateEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so task is available before onCreateView; the meeting-history
        // cast is unchecked.
        if (getArguments() != null) {
            task = (Task) getArguments().getSerializable("TaskList");
            client = (Client) getArguments().getSerializable("Client");
            meetingHistory = (List<MeetingRecord>) getArguments().getSerializable("ClientMeetingHistoryList");
            lastLocation = getArguments().getParcelable("lastLocation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewResult = inflater.inflate(R.layout.fragment_tasks_details, container, false);
        // Binding has to come first, since everything below touches the bound views.
        unbinder = ButterKnife.bind(this, viewResult);

        // prefsHelper and userId must exist before updateStartButtons and the Firebase path below
        // use them.
        prefsHelper = new SensephonePreferences(getActivity());
        userId = prefsHelper.getInt("user", -1);

        viewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);

        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);

        // For a task already checked in this does nothing; finished tasks have their buttons
        // hidden further down.
        updateStartButtons();

        // Create the database reference to update the task start/end
        String dateStr = DateFormats.dayFormat.format(new Date());
        // dateStr is captured by the start and override click lambdas, so their notion of today is
        // the day this view was created.
        if (!AppUtils.isOfflineMode(prefsHelper)) {
            taskDbReference = FirebaseDatabase.getInstance().getReference("tasks/" + userId + "/" + dateStr);
        }

        formsAdapter = new FormsRVAdapter(getActivity());
        LinearLayoutManager formsLinearLayoutManager = new LinearLayoutManager(getActivity());
        formsLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        formsRecyclerView.setLayoutManager(formsLinearLayoutManager);
        formsRecyclerView.setAdapter(formsAdapter);


        photoClickListener = photo -> openPhoto(photo);
        photoAdapter = new PhotoRVAdapter(getActivity(), photoClickListener);
        LinearLayoutManager photosLinearLayoutManager = new LinearLayoutManager(getActivity());
        photosLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imgRecyclerView.setLayoutManager(photosLinearLayoutManager);
        imgRecyclerView.setAdapter(photoAdapter);

        travelAdapter = new TravelAuditRVAdapter(getActivity());
        LinearLayoutManager travelAuditLinearLayoutManager = new LinearLayoutManager(getActivity());
        travelAuditLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        travelRecyclerView.setLayoutManager(travelAuditLinearLayoutManager);
        travelRecyclerView.setAdapter(travelAdapter);

        // Admin-assigned tasks split three ways: unstarted with a client (Meeting), unstarted
        // without one (Task), and started. Unstarted ones show Scheduled followed by start and end
        // joined by a dash when both are non-zero, otherwise a not-started message.
        if (task.adminAssigned == 1) {
            if (task.clientInfo != null && task.timeCheckedIn == 0) {
                tvName.setText(R.string.meeting);
                if (task.startTime != 0 && task.endTime != 0)
                    tvTime.setText(getString(R.string.scheduled) + " " + DateFormats.timeFormat.format(task.startTime) + "-" + DateFormats.timeFormat.format(task.endTime));
                else
                    tvTime.setText(R.string.assigned_meeting_not_started_yet);
                tvDescription.setText(task.taskDescription + " @ " + task.clientInfo.clientName);
            } else if (task.clientInfo == null && task.timeCheckedIn == 0) {
                tvName.setText(R.string.task_text);
                if (task.startTime != 0 && task.endTime != 0)
                    tvTime.setText(getString(R.string.scheduled) + " " + DateFormats.timeFormat.format(task.startTime) + "-" + DateFormats.timeFormat.format(task.endTime));
                else
                    tvTime.setText(R.string.assigned_task_not_started_yet);
                tvDescription.setText(task.taskDescription);
            } else {
                String timeInString;
                String timeOutString;
                if (task.clientInfo != null) {
                    tvName.setText(R.string.meeting);
                    tvDescription.setText(task.taskDescription + " @ " + task.clientInfo.clientName);
                } else {
                    tvName.setText(R.string.task_text);
                    tvDescription.setText(task.taskDescription);
                }
                // timeCheckedOut may still be 0 here, in which case the check-out time is left
                // blank.
                timeInString = DateFormats.timeFormat.format(task.timeCheckedIn);
                // A task checked in but not out therefore shows only the check-in time followed by
                // a trailing dash.
                timeOutString = task.timeCheckedOut == 0 ? "" : DateFormats.timeFormat.format(task.timeCheckedOut);
                tvTime.setText(timeInString + "-" + timeOutString);
            }
        } else {
            // Self-created tasks: the time first reads not_yet_started, then becomes check-in-out
            // once both times exist, or the scheduled date and time if startTime is positive.
            if (task.clientInfo != null) {
                tvName.setText(R.string.meeting);
                tvDescription.setText(task.clientInfo.clientName);
            } else {
                tvName.setText(R.string.task_text);
            }
            // A null description is replaced by the no_description_entered text.
            if (task.taskDescription == null) {
                tvDescription.setText(R.string.no_description_entered);
            } else {
                tvDescription.setText(task.taskDescription);
            }

            tvTime.setText(R.string.not_yet_started);

            if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
                String timeInString = DateFormats.timeFormat.format(task.timeCheckedIn);
                String timeOutString = DateFormats.timeFormat.format(task.timeCheckedOut);

                tvTime.setText(timeInString + "-" + timeOutString);
            } else if (task.startTime > 0) {
                tvTime.setText(DateFormats.dateTimeFormat.format(task.startTime));
            }
        }

        setProprietorInfo(task);

        // In case the task has checked in and checked out, hide the start task button
        if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
            btStartTasks.setVisibility(View.GONE);
            btOverrideLocation.setVisibility(View.GONE);
        }

        // Edit and delete are offered only for self-created tasks that have not been checked in or
        // out.
        if (task.timeCheckedIn == 0 && task.timeCheckedOut == 0 && task.adminAssigned == 0) {
            btEdit.setVisibility(View.VISIBLE);
            btDelete.setVisibility(View.VISIBLE);
        }

        List<CustomFieldViewType> customFieldViewTypes = AppUtils.getCustomFieldViewTypes(prefsHelper, "ctf");

        // Custom fields are shown only when the ctf definitions and the task's own values both
        // exist; each field is set non-writable so the list is display-only.
        if (customFieldViewTypes != null && task.customFields != null) {
            customFieldList = viewModel.createFields(customFieldViewTypes, null, null, null, task, null, null, null, false);
            List<CustomFieldViewModel> customFieldViewModelList = new ArrayList<>();

            for(CustomFieldViewModel customField: customFieldList) {
                customField.writable = false;
                customFieldViewModelList.add(customField);
            }

            setCustomFields(customFieldViewModelList);
        }

        btStartTasks.setOnClickListener(view -> onStartTaskClicked(dateStr, view));

        btEdit.setOnClickListener(view -> onEditClicked(view));

        btDelete.setOnClickListener(view -> onDeleteClicked(view));

        // Posted so the height is read after the first layout pass.
        viewResult.post(() -> updateBottomSheetHeight());

        btOverrideLocation.setOnClickListener(view -> onOverrideLocationClicked(dateStr, view));

        btCross.setOnClickListener(view -> onCloseClicked(view));

        layoutFragment.setOnClickListener(view -> {
            // Intentionally empty: consumes clicks on this layout
        });

        // Each card header toggles its own list open or closed.
        baseCardViewPhoto.setOnClickListener(view -> togglePhotos(view));

        baseCardViewForm.setOnClickListener(view -> toggleForms(view));
        
        baseCardViewTravel.setOnClickListener(view -> toggleTravelList(view));

        return viewResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the ButterKnife view fields, which is what the null check in
        // updateBottomSheetHeight relies on.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormAdded(CompletedFormData completedFormData) {
        addForm(completedFormData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        // Stores the new fix before recomputing buttons, since updateStartButtons reads
        // lastLocation.
        lastLocation = location;
        updateStartButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoAdded(Photo photo) {
        addPhoto(photo);
    }

    /**
     * Registration in onStart happens before onResume, so any Photo or CompletedFormData events
     * posted in response to these requests reach the handlers; the travel list is refreshed from
     * the task each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MapDashboardActivity)getActivity()).notifyPhotosForTask(task.taskID);
        ((MapDashboardActivity)getActivity()).notifyFormsForTask(task.taskID);
        showTravelObjects(task.travelObjects);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events are received only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers use the view lifecycle, so they stop with the view; each emission re-adds its
        // whole list, filtered by task ID in addPhoto and addForm.
        repository.getPhotos(task.taskID).observe(getViewLifecycleOwner(), photos -> addPhotos(photos));
        repository.getCompletedForms(task.taskID).observe(getViewLifecycleOwner(), forms -> addForms(forms));
    }
}
