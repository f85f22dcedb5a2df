/*
 * Shows a single task in a bottom sheet, read from the TaskClicked or AdminAssignedTask argument
 * (or an AutoAttendance record), and lets the employee start, resume, reschedule, edit or follow
 * it up. onCreateView binds the task's time and client views right away and loads its entity
 * metadata asynchronously; that metadata then drives the field list, button visibility and the
 * geo-validation radius and flags. Starting runs as a chain of callbacks: attendance check,
 * work-area check, metadata reload, an optional client or site pick through
 * ClientSearchActivityV2, one-task-per-day and geofence override checks, a location fix, then
 * check-in, save and hand-off to the enclosing TaskMapFragment. The task object, the last location
 * and the activity-scoped view models are shared state that these steps read and change in order.
 * The start button's label also acts as state, telling the start handlers whether the employee was
 * found at the task location.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.customentity.adapter.TaskFieldsAdapter;
import app.form.UserSession;
import app.schedule.TaskStatus;
import app.ui.dialogs.TaskRescheduleDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import common.DialogUtils;

import app.binding.FragmentCompletedCustomTaskBinding;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import forms.CompletedForm;

import entity.CustomEntityViewModel;

import app.sync.BelraRaRepository;
import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.common.dralaFen.DralaFenActivity;
import fenbevia.co.in.sensephone.model.AutoAttendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.TaskAudit;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;

import task.map.TaskMapFragment;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.DeeplinkUtils;
import app.util.SensephonePreferences;

import app.viewmodel.DateRangeViewModel;
import app.viewmodel.LastLocationViewModel;

/**
 * Must sit two fragment levels below a TaskMapFragment: many handlers cast
 * requireParentFragment().requireParentFragment() to it, which throws if the fragment is detached
 * or the grandparent is another type.
 */
public class CompletedOrAdminAssignedCustomTaskFragment extends Fragment {

    /**
     * Argument keys read in onCreateView: a Task under either of the first two keys, or an
     * AutoAttendance under the third, selects what gets bound, and the AutoAttendance key is
     * checked first.
     */
    public static String taskClickedKey = "TaskClicked";
    public static String adminAssignedTaskKey = "AdminAssignedTask";
    public static String autoAttendanceKey = "autoAttendance";

    /**
     * Created in initViewModels from the activity's ViewModelProvider, so their state is shared
     * with other fragments of the same activity; entityModel carries the chosen client/site field
     * and the selected client from one start-flow callback to the next.
     */
    DateRangeViewModel bottomSheetModel;
    CustomEntityViewModel entityModel;
    LastLocationViewModel locationModel;
    /**
     * The injected members are filled by the app component's inject call in onCreateView, which
     * runs before initViewModels or any handler reads them.
     */
    @Inject
    CustomFieldsViewModel fieldsModel;
    @Inject
    ClientDataRepository clientModel;
    @Inject
    CustomEntityRepository entityMetaModel;

    @Inject
    FormRepository taskModel;
    @Inject
    OrderRepository orderRepository;
    @Inject
    SensephonePreferences preferences;
    @Inject
    UserSession employeeSession;
    FragmentCompletedCustomTaskBinding binding;

    /**
     * The task on screen, deserialized from the arguments; check-in and reschedule change it in
     * place before saving, so later steps see those changes.
     */
    Task task;
    /**
     * Set from the one-shot fetches and from the live location observer; null until the first fix
     * arrives, which is why startTaskPressed fetches a location before check-in when it is
     * missing.
     */
    private Location lastLocation;

    /**
     * Holds the reverse-geocoding task started after a client location override, which writes the
     * address back to the client when it finishes.
     */
    private AddressFetchTask addressTask;

    public CompletedOrAdminAssignedCustomTaskFragment() {
    }


    /**
     * Passed to TaskRescheduleDialog in openTaskEditDialog; the chosen date and times go straight
     * to rescheduleTask, which validates them.
     */
    public TaskRescheduleDialog.OnRescheduleListener dialogListener = (startDate, startTime, endTime) -> {
        rescheduleTask(startDate, startTime, endTime);
    };

    /**
     * Only request code 123, the code used when handleEntityLoaded launches the client or site
     * search, is handled; any other code, including the follow-up screen's 122461, is ignored
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123 && data != null) {
            Client selectedClient = (Client) data.getSerializableExtra("Client");
            if (selectedClient == null) {
                DialogUtils.showToast(getContext(), "Selected client is null", null);
                return;
            }
            // The pick is stored on the shared view model before the checks below, so later steps
            // can read it from there as well as from the argument.
            entityModel.setSelectedClient(selectedClient);
            boolean oneTaskPerDay;
            // Without a selected client the app-wide one-task mode decides; otherwise the
            // client/site field's oneTaskPerClientPerDay flag does, and only a value of 1 turns
            // the check on.
            if (entityModel.getSelectedClient() == null) {
                oneTaskPerDay = AppUtils.isOneTaskMode(preferences);
            } else {
                oneTaskPerDay = entityModel.getEntityField().oneTaskPerClientPerDay == 1;
            }
            if (oneTaskPerDay) {
                String date = DateFormats.DATE_FORMAT.format(new Date());
                // The daily check runs asynchronously for today's DATE_FORMAT date and this task's
                // ID; the return keeps the start from going ahead until onClientTaskCountChecked
                // has the answer.
                taskModel.isClientLinkedOnDate(selectedClient.clientID, date, task.taskID)
                        .addOnCompleteListener(countTask -> onClientTaskCountChecked(selectedClient, countTask));
                return;
            }
            checkClientOverride(selectedClient);
        }
    }

    /**
     * Marks the task checked in at the current time, fills in its start details and saves it.
     * lastLocation must be non-null when this runs; startTaskPressed makes sure of that. Every
     * value left from an earlier run (check-out time, finish coordinates, exit time,
     * hold/reschedule state and comment) is reset, so a resumed or restarted task begins clean.
     */
    private void checkInTask(Client selectedClient, String metafieldId) {
        long timeNow = System.currentTimeMillis();
        this.task.timeCheckedIn = timeNow;
        this.task.timeCheckedOut = 0;

        // Without a stage the end date is cleared; otherwise only an end date before today is cleared
        if (task.stageOptionMetaData == null || task.endDate == null) {
            task.endDate = null;
        } else {
            try {
                Date taskEndDate = DateFormats.DATE_FORMAT.parse(task.endDate);
                DateFormat sdf = DateFormats.DATE_FORMAT;
                // Formatting now and parsing it back drops anything finer than DATE_FORMAT, so an
                // end date equal to today's formatted date compares equal and after() is false,
                // which keeps it; only an end date from before today gets cleared.
                Date currentDate = sdf.parse(sdf.format(new Date()));
                if (currentDate.after(taskEndDate)) {
                    task.endDate = null;
                }
            } catch (ParseException e) {
                // An end date that cannot be parsed is cleared, the same as a past one.
                task.endDate = null;
            }
        }
        task.lastModifiedByEmpID = employeeSession.getUserId();
        task.lastModifiedTs = timeNow;
        // The start position comes from the last known device location, not from the client, so
        // after an override it matches the client's new coordinates.
        task.latitude = lastLocation.getLatitude();
        task.longitude = lastLocation.getLongitude();
        task.finishLat = 0.0;
        task.finishLon = 0.0;
        task.exitTime = 0;
        task.holdOrReschedule = 0;
        task.holdOrRescheduleComment = null;

        // Record the selected client against the client/site field
        if (selectedClient != null) {
            // The entry ties the picked client's ID to the client/site field found in
            // handleEntityLoaded; isClientOrSiteAssignedByAdmin is false because the employee
            // chose it.
            List<CustomFieldsInput> customInputs = new ArrayList<>();
            CustomFieldsInput customFieldsInput = new CustomFieldsInput();
            customFieldsInput.id = this.task.taskID;
            customFieldsInput.fieldValue = selectedClient.clientID;
            customFieldsInput.fieldID = metafieldId;
            customFieldsInput.isClientOrSiteAssignedByAdmin = false;
            customInputs.add(customFieldsInput);
            // A null or empty list is replaced by the new one-element list; otherwise the entry is
            // added after the existing inputs.
            if (this.task.customFieldsInputList == null || this.task.customFieldsInputList.isEmpty()) {
                this.task.customFieldsInputList = customInputs;
            } else {
                this.task.customFieldsInputList.add(customFieldsInput);
            }
        }

        if (this.task.taskAuditList == null) {
            this.task.taskAuditList = new ArrayList<>();
        }
        // The audit entry is built after all the changes above, so it records the checked-in state
        // rather than the previous one.
        this.task.taskAuditList.add(TaskAudit.toTaskHistory(this.task));

        // Reminders are cancelled before the save, since a started task no longer needs them.
        AppUtils.cancelTaskReminders(getContext(), this.task);

        // onTaskReadyToStart opens the task screen only when the save succeeds with a result.
        taskModel.saveTask(this.task, true, true).addOnCompleteListener(task -> onTaskReadyToStart(task));
    }

    /**
     * The expanded and half-expanded states show the scroll content and the collapsed state hides
     * it. Any other sheet state leaves visibility as it is.
     */
    private void setSectionVisibility(int index) {
        switch (index) {
            case BottomSheetBehavior.STATE_EXPANDED:
            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                binding.nestedScrollView.setVisibility(View.VISIBLE);
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                binding.nestedScrollView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The metadata result goes to handleEntityLoaded, which decides whether a client or site must
     * be picked before check-in.
     */
    private void loadEntityMetadata(String id) {
        entityModel.loadEntity(id).addOnCompleteListener(task -> handleEntityLoaded(task));
    }

    /**
     * When AppUtils.hasSavedForms reports true, the last location must lie in one of the stored
     * polylines before starting, so lastLocation has to be set by the time this runs. Outside
     * them, a deeplink start (start-task argument) is redirected with code "10" and a normal start
     * shows a message. When hasSavedForms is false the work-area check is skipped.
     */
    private void startIfInsideWorkArea() {
        if (AppUtils.hasSavedForms(preferences)) {
            if (AppUtils.isInAnyPolyline(lastLocation, preferences)) {
                loadEntityMetadata(task.customEntityID);
            } else if (getArguments() != null && getArguments().getBoolean("start-task")) {
                DeeplinkUtils.handleRedirect("10", "User outside work area", task, getActivity(), getArguments());
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.you_are_outside_your_work_area, false);
            }
        } else {
            loadEntityMetadata(task.customEntityID);
        }
    }

    /**
     * Acts only on a task not yet checked in or out that has stored coordinates; a latitude or
     * longitude of exactly 0 counts as none and leaves the buttons untouched. Outside the radius
     * the start button reads start travel and the override button shows only when
     * AppUtils.canOverrideTask allows it; inside, it reads start task and override is hidden. The
     * label set here is what onStartButtonClicked and onLastLocationReceived compare against
     * later.
     */
    private void updateLocationButtons(int radius, boolean checkMeta) {
        if (task.timeCheckedIn == 0
                && task.timeCheckedOut == 0
                && task.latitude != 0
                && task.longitude != 0) {
            double curLat = lastLocation.getLatitude();
            double curLon = lastLocation.getLongitude();
            if (!AppUtils.isWithinRadiusAt(
                    curLat,
                    curLon,
                    task.latitude,
                    task.longitude,
                    task.clientInfo,
                    radius)) {
                AppUtils.logMessage("CompletedCustomTaskFrag", "Not inside location for task", requireContext());

                binding.btStartTask.setVisibility(View.VISIBLE);
                binding.btStartTask.setText(R.string.start_travel);
                if (AppUtils.canOverrideTask(task, checkMeta)) {
                    AppUtils.logMessage("CompletedCustomTaskFrag", "Override location allowed", requireContext());

                    binding.btOverrideLocation.setVisibility(View.VISIBLE);
                } else {
                    AppUtils.logMessage("CompletedCustomTaskFrag", "Override location not allowed", requireContext());

                    binding.btOverrideLocation.setVisibility(View.GONE);
                }
            } else {
                AppUtils.logMessage("CompletedCustomTaskFrag", "Inside location for task", requireContext());

                binding.btStartTask.setText(R.string.start_task);
                binding.btStartTask.setVisibility(View.VISIBLE);
                binding.btOverrideLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The placeholder text is what AddressFetchTask returns when it could not geocode, so it
     * counts as no address; bindClientInfo then hides the address row.
     */
    private String getTaskAddress(Task task) {
        if (task.taskAddress == null
                || "Fetching address..(needs internet)".equals(task.taskAddress)) {
            return null;
        }
        return task.taskAddress;
    }

    /**
     * Returns the first field, in section order, whose dataType is client or site, or null when
     * neither exists; a client field in an earlier section wins over a site field in a later one.
     */
    private CustomEntityFieldsMetaData findClientOrSiteField(CustomEntityMetaData entity) {
        for (CustomEntitySectionsMetaData sect : entity.sections) {
            for (CustomEntityFieldsMetaData f1 : sect.fields) {
                if (f1.dataType.equals("client")) {
                    return f1;
                }
                if (f1.dataType.equals("site")) {
                    return f1;
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when an AutoAttendance record is present; onCreateView then stops and no
     * Task is loaded. Start and override buttons are hidden because such a record cannot be
     * started here. The time reads not yet started unless both check-in and check-out are set, and
     * then shows them as a range.
     */
    private boolean bindAutoAttendance() {
        if (getArguments() != null && getArguments().containsKey(autoAttendanceKey)) {
            AutoAttendance autoTask = (AutoAttendance) getArguments().getSerializable(autoAttendanceKey);
            if (autoTask != null) {
                if (autoTask.clientInfo != null) {
                    binding.nameTv.setText(R.string.meeting);
                    binding.tvProprietor.setText(autoTask.clientInfo.clientName);
                } else {
                    binding.nameTv.setText(R.string.task_text);
                }
                binding.tvTime.setText(R.string.not_yet_started);
                if (autoTask.timeCheckedIn != 0 &&
                        autoTask.timeCheckedOut != 0) {
                    Format sdf = DateFormats.DISPLAY_FORMAT;
                    String inTime = sdf.format(autoTask.timeCheckedIn);
                    String outTime = sdf.format(autoTask.timeCheckedOut);
                    binding.tvTime.setText(inTime + "-" + outTime);
                }
                binding.btStartTask.setVisibility(View.GONE);
                binding.btOverrideLocation.setVisibility(View.GONE);
                binding.ivProprietor.setImageResource(R.drawable.ic_location_dropdown);
                // This replaces the client name set above, so the text shown is always the
                // record's address.
                binding.tvProprietor.setText(autoTask.taskAddress);
                return true;
            }
        }
        return false;
    }


    /**
     * Only clients with canOverride == 1 are checked against the geofence; any other value starts
     * the task without it. When the device is out of range a non-cancelable dialog offers to move
     * the client to the current position: yes goes to overrideClientLocation, cancel just closes
     * the dialog and the task is not started.
     */
    private void checkClientOverride(Client selectedClient) {
        if (selectedClient.canOverride == 1) {
            boolean isWithinRange = AppUtils.isWithinGeofence(
                    selectedClient.latitude,
                    selectedClient.longitude,
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude(),
                    preferences,
                    selectedClient);

            // The "tgr" preference, 250 when unset, is used only in the dialog title here; the
            // range test itself is done by AppUtils.isWithinGeofence.
            float threshold = preferences.getFloat("tgr", 250F);

            if (!isWithinRange) {

                new AlertDialog.Builder(this.requireActivity())
                        .setTitle(getString(R.string.client_is_more_than) + " " +
                                threshold + " " + getString(R.string.meters_away))
                        .setMessage(R.string.override_client_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes,
                                (dialog, which) -> overrideClientLocation(
                                        selectedClient, dialog, which))
                        .setNegativeButton(R.string.cancel,
                                (dialog, which) -> dismissDialog(dialog, which))
                        .show();
                return;
            }
        }
        startTaskWithField(selectedClient);
    }

    /**
     * Deeplink start path, used when the start-task argument is set. A task not active today
     * dismisses the wait dialog and redirects with code "12"; a completed task pops the back stack
     * up to and including second_nav_task and redirects with code "11". Otherwise a fresh location
     * is fetched and onLastLocationReceived carries on.
     */
    private void startTaskIfAssigned(Task task, boolean geoValid, int radius, boolean checkMeta) {
        if (!AppUtils.isTaskActiveToday(task)) {
            closeBottomSheet();
            DeeplinkUtils.handleRedirect("12", "Task not assigned for today", task, getActivity(), getArguments());
            return;
        }
        // Without an activity neither the navigation controller nor the redirect can run, so
        // nothing more is done.
        if (getActivity() == null) return;
        if (BelraRaRepository.getTaskStatus(task) == TaskStatus.COMPLETED) {
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment_content_main)
                    .popBackStack(R.id.second_nav_task, true);
            DeeplinkUtils.handleRedirect(
                    "11",
                    "Cannot start task because it is already finished",
                    null, getActivity(), getArguments());
            return;
        }

        locationModel.fetchLastLocation().addOnCompleteListener(locationTask ->
                onLastLocationReceived(geoValid, radius, checkMeta, task, locationTask));
    }

    /**
     * Tied to the view lifecycle, so updates stop when the view is destroyed; each update
     * refreshes lastLocation and, with geo validation on, the start/override buttons.
     */
    private void observeLocation(boolean geoValid, int radius, boolean checkMeta) {
        locationModel.getLastLocationLive().observe(getViewLifecycleOwner(), location ->
                onLocationUpdate(geoValid, radius, checkMeta, location));
    }

    /**
     * Dismisses the wait dialog of the enclosing TaskMapFragment when one is found, and does
     * nothing otherwise.
     */
    private void closeBottomSheet() {
        TaskMapFragment frag = TaskMapFragment.findTaskFragment(this);
        if (frag != null) {
            frag.dismissWaitDialog();
        }
    }

    /**
     * Must run after the binding is inflated, since it writes to the binding's views.
     */
    private void initViewModels() {

        bottomSheetModel = new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        // The value observed here is treated as a BottomSheetBehavior state by
        // setSectionVisibility; updateSheetHeight posts STATE_EXPANDED through setStartDateIndex.
        bottomSheetModel.getStartDateLive().observe(getViewLifecycleOwner(), state -> setSectionVisibility(state));
        locationModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);

        entityModel = new ViewModelProvider(requireActivity()).get(CustomEntityViewModel.class);
        // Clears any client picked on an earlier screen, because the shared view model outlives
        // this fragment and the one-task-per-day check reads it.
        entityModel.setSelectedClient(null);
        // The loader stays visible and the content hidden until onEntityLoaded or onFieldsLoaded
        // has filled the list.
        binding.loading.setVisibility(View.VISIBLE);
        binding.materialCv.setVisibility(View.GONE);
        binding.nestedScrollView.setVisibility(View.GONE);
        binding.ivProprietor.setVisibility(View.GONE);
        binding.tvProprietor.setVisibility(View.GONE);
    }

    /**
     * The parameter is the metadata load result; this.task is the task model. A failed or empty
     * load shows a toast and the start stops there.
     */
    private void handleEntityLoaded(com.google.android.gms.tasks.Task<CustomEntityMetaData> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            DialogUtils.showToast(getContext(), "Please try again", null);
            return;
        }

        CustomEntityFieldsMetaData f = findClientOrSiteField(task.getResult());
        if (f != null) {
            entityModel.setEntityField(f);
            // If the task already holds a non-empty value for the client/site field, it starts at
            // once with no new client, so no search screen is shown.
            for (CustomFieldsInput custFld : this.task.customFieldsInputList) {
                if (custFld.fieldID.equals(f.fieldID)) {
                    if (!(custFld.fieldValue == null || custFld.fieldValue.equals(""))) {
                        startTaskWithField(null);
                        return;
                    }
                }
            }
            // Only a required client or site field opens ClientSearchActivityV2 with request code
            // 123; the result comes back in onActivityResult. A field that is not required starts
            // the task without a pick.
            if (f.dataType.equals("client")
                    && f.isRequired == 1) {
                Intent selectClientIntent = new Intent(requireActivity(), ClientSearchActivityV2.class);
                selectClientIntent.putExtra("LastLocation", lastLocation);
                selectClientIntent.putExtra("Type", "Client");
                // TaskType is true when geo validation is off for that field (clientGeoValidation
                // or siteGeoValidation equal to 0).
                selectClientIntent.putExtra("TaskType", f.clientGeoValidation == 0);
                selectClientIntent.putExtra("AllowClientModification", f.clientModification == 1);
                selectClientIntent.putExtra("isFromBaseTaskActivity", true);
                startActivityForResult(selectClientIntent, 123);
            } else if (f.dataType.equals("site")
                    && f.isRequired == 1) {
                Intent selectSiteIntent = new Intent(requireActivity(), ClientSearchActivityV2.class);
                selectSiteIntent.putExtra("LastLocation", lastLocation);
                selectSiteIntent.putExtra("Type", "Site");
                selectSiteIntent.putExtra("TaskType", f.siteGeoValidation == 0);
                selectSiteIntent.putExtra("isFromBaseTaskActivity", true);
                startActivityForResult(selectSiteIntent, 123);
            } else{
                startTaskWithField(null);
            }
        } else {
            startTaskWithField(null);
        }
    }


    /**
     * Moves the client to the device's current position, keeps the old coordinates in origLat and
     * origLon, and sets canOverride to 0 so this client is not offered the override again. The
     * client is saved and the task started before the address lookup finishes; the address is
     * written later by AddressFetchTask.
     */
    private void overrideClientLocation(Client selectedClient, DialogInterface dialog, int which) {
        selectedClient.canOverride = 0;
        selectedClient.origLat = selectedClient.latitude;
        selectedClient.origLon = selectedClient.longitude;
        selectedClient.latitude = lastLocation.getLatitude();
        selectedClient.longitude = lastLocation.getLongitude();
        // Action 4 is the only action AddressFetchTask.onPostExecute handles; it writes the
        // address to the view model's current client and saves it again.
        addressTask = new AddressFetchTask(4);
        addressTask.execute(lastLocation);

        selectedClient.lastModifiedByEmpID = employeeSession.getUserId();
        selectedClient.lastModifiedTs = System.currentTimeMillis();

        clientModel.saveClient(selectedClient, false);

        startTaskWithField(selectedClient);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The confirmation can arrive after the fragment was detached, so it proceeds only when still
     * added with a context and the answer is true.
     */
    private void onStartTaskConfirmed(Boolean confirm) {
        if (isAdded() && getContext() != null && confirm) {
            startIfInsideWorkArea();
        }
    }

    /**
     * Second step of the deeplink start. A location is stored and, with geo validation on, the
     * buttons are relabelled first. Then the start button's label picks the path: start task asks
     * TaskMapFragment for attendance and continues in onStartTaskConfirmed, any other label
     * redirects with code "2". A null result redirects with code "5", and a failed fetch with code
     * "5" plus the error message.
     */
    private void onLastLocationReceived(boolean geoValid, int radius, boolean checkMeta, Task task, com.google.android.gms.tasks.Task<LastLocation> locationTask) {
        closeBottomSheet();
        if (locationTask.isSuccessful()) {
            if (locationTask.getResult() != null) {
                LastLocation ll = locationTask.getResult();
                Location lastLocation = new Location("");
                lastLocation.setLatitude(ll.lat);
                lastLocation.setLongitude(ll.lon);
                this.lastLocation = lastLocation;
                if (geoValid) {
                    updateLocationButtons(radius, checkMeta);
                }
                // With geo validation off the label is not updated above, so the label set earlier
                // decides the branch.
                if (binding.btStartTask.getText().toString().equals(getString(R.string.start_task))) {
                    AppUtils.logMessage("CompletedCustomTaskFrag", "starting task from deeplink", getContext());
                    ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).requireAttendance(getString(R.string.start_a_task),
                            (x) -> onStartTaskConfirmed(x));
                } else {
                    AppUtils.logMessage("CompletedCustomTaskFrag", "Start travel from deeplink", getContext());
                    DeeplinkUtils.handleRedirect("2", "User not at client/site", task, getActivity(), getArguments());
                }
            } else {
                DeeplinkUtils.handleRedirect("5", "An unknown error occurred", this.task, getActivity(), getArguments());
            }
        } else {
            DeeplinkUtils.handleRedirect("5", DialogUtils.getErrorMessage(locationTask, LastLocation.class), this.task, getActivity(), getArguments());
        }
    }

    /**
     * A null update is ignored and keeps the previous lastLocation.
     */
    private void onLocationUpdate(boolean geoValid, int radius, boolean checkMeta, LastLocation ll) {
        if (ll != null) {
            Location lastLocation = new Location("");
            lastLocation.setLatitude(ll.lat);
            lastLocation.setLongitude(ll.lon);
            this.lastLocation = lastLocation;
            if (geoValid) {
                updateLocationButtons(radius, checkMeta);
            }
        }
    }

    /**
     * A failed or null check shows an error toast and stops. A true result means the client
     * already has a task today, so the start is refused with a message; false continues to the
     * geofence check.
     */
    private void onClientTaskCountChecked(Client selectedClient, com.google.android.gms.tasks.Task<Boolean> countTask) {
        if (!countTask.isSuccessful() || countTask.getResult() == null) {
            DialogUtils.showToast(getContext(), getString(R.string.unexpected_error_please_try_again), null);
            return;
        }
        if (countTask.getResult()) {
            AppUtils.showMessageDialog(this.requireActivity(),
                    "You can only create one task against each client every day", false);
            return;
        }
        checkClientOverride(selectedClient);
    }

    /**
     * Callbacks that arrive after the fragment was detached are dropped. On success the fetched
     * inputs are stored on the task, so the later start flow sees the same list that was shown.
     */
    private void onFieldsLoaded(Task currentTask,
                                CustomEntityMetaData metaData,
                                com.google.android.gms.tasks.Task<List<CustomFieldsInput>> fieldsTask) {
        if (!isAdded()) return;

        if (fieldsTask.isSuccessful()) {
            currentTask.customFieldsInputList = fieldsTask.getResult();
            populateFieldList(fieldsTask.getResult(), metaData.sections);
        } else {
            DialogUtils.showErrorDialog(getContext(),
                    "Please try again",
                    null,
                    getActivity(),
                    R.id.nav_host_fragment_task_bottom_sheet
            );
        }
        // The loader is hidden and the list shown in both outcomes, so a failure does not leave
        // the sheet spinning.
        binding.loading.setVisibility(View.GONE);
        binding.nestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the sheet from the entity metadata. A failed load shows an error dialog; a missing
     * entity shows a deleted message, hides the start button and falls back to the task
     * description. Otherwise the reschedule button, title, field list and completed-task buttons
     * are set, the geo settings are read from the fields, and the sheet either starts the deeplink
     * path or begins watching the location.
     */
    private void onEntityLoaded(Task task, com.google.android.gms.tasks.Task<CustomEntityMetaData> entityTask) {
        if (!isAdded()) return;
        if (!entityTask.isSuccessful()) {
            DialogUtils.showErrorDialog(
                    this.requireContext(),
                    "An error occurred,please try again",
                    "NULL",
                    this.requireActivity(),
                    R.id.nav_host_fragment_task_bottom_sheet
            );
            return;
        } else if (entityTask.getResult() != null) {
            if (getView() == null) {
                AppUtils.logMessage("CompletedCustomTaskFrag", "getView was null", getContext());
                return;
            }
            // Defaults when no field overrides them: geo validation on, a radius of 200 and
            // meta-location validation off.
            boolean geoValidation = true;
            int radius = 200;
            boolean checkMeta = false;
            boolean showEdit = false;
            CustomEntityMetaData metaData = entityTask.getResult();


            // Reschedule is offered only for a task with no belraRaVisitID that is not checked
            // out, whose adminAssigned is 1 or 3, and whose entity has allowRescheduleForEmp == 1;
            // in every other case the button is hidden.
            if (task.belraRaVisitID == null && task.timeCheckedOut == 0) {
                if ((task.adminAssigned == 1
                        || task.adminAssigned == 3)
                        && metaData.allowRescheduleForEmp == 1) {
                    binding.btnReschedule.setVisibility(View.VISIBLE);
                } else {
                    binding.btnReschedule.setVisibility(View.GONE);
                }
            } else {
                binding.btnReschedule.setVisibility(View.GONE);
            }


            binding.nameTv.setText(metaData.customEntityName);
            // Inputs not yet on the task are fetched and bound in onFieldsLoaded; inputs already
            // present are bound at once.
            if (task.customFieldsInputList == null) {
                fieldsModel.getCustomFields(task.taskID).addOnCompleteListener(fieldsTask -> {
                    onFieldsLoaded(task, metaData, fieldsTask);
                });
            } else {
                populateFieldList(task.customFieldsInputList, metaData.sections);
                binding.loading.setVisibility(View.GONE);
                binding.nestedScrollView.setVisibility(View.VISIBLE);
            }

            // Every field is scanned and later matches overwrite earlier ones. For example, with a
            // site field having siteGeoValidation 1 followed by a client field having
            // clientGeoValidation 0, geoValidation ends up false. showEdit turns true once any
            // field has editAfterSubmit == 1.
            for (CustomEntitySectionsMetaData sect : metaData.sections) {
                for (CustomEntityFieldsMetaData f1 : sect.fields) {
                    if (!showEdit && f1.editAfterSubmit == 1) {
                        showEdit = true;
                    }
                    if (f1.dataType.equals("metaLocation")) {
                        radius = f1.metaLocationGeoValidationRadius;
                        checkMeta = f1.metaLocationGeoValidation == 1;
                    }
                    if (f1.dataType.equals("site")) {
                        if (f1.siteGeoValidation == 1) {
                            geoValidation = true;
                        } else {
                            geoValidation = false;
                        }
                    }
                    if (f1.dataType.equals("client")) {
                        geoValidation = f1.clientGeoValidation == 1;
                    }
                }
            }

            // A task with both check-in and check-out set is finished: start and override are
            // hidden, follow-up shows unless the entity is named "Check-In Task", and edit shows
            // when a field allows editing after submit.
            if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
                binding.btStartTask.setVisibility(View.GONE);
                binding.btOverrideLocation.setVisibility(View.GONE);
                if (metaData.customEntityName.equals("Check-In Task")) {
                    binding.followUpTask.setVisibility(View.GONE);
                } else {
                    binding.followUpTask.setVisibility(View.VISIBLE);
                }
                if (showEdit) {
                    binding.btEditCustomTask.setVisibility(View.VISIBLE);
                } else {
                    binding.btEditCustomTask.setVisibility(View.GONE);
                }
                // A stage that is not terminal (terminalState 0) brings the start button back as
                // resume and hides follow-up; onStartButtonClicked checks the same condition.
                if (task.stageOptionMetaData != null) {
                    if (task.stageOptionMetaData.terminalState == 0) {
                        binding.btStartTask.setVisibility(View.VISIBLE);
                        binding.btStartTask.setText(R.string.resume_task);
                        binding.followUpTask.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.followUpTask.setVisibility(View.GONE);
            }
            Bundle args = getArguments();
            // The deeplink start path is taken only when the start-task argument is true;
            // otherwise the buttons follow live location updates.
            if (args != null && args.getBoolean("start-task")) {
                startTaskIfAssigned(task, geoValidation, radius, checkMeta);
            } else {
                observeLocation(geoValidation, radius, checkMeta);
            }
        } else {
            DialogUtils.showErrorDialog(this.requireContext(),
                    "Entity has been deleted.\n" +
                            "Please sync or contact Your admin",
                    "Deleted",
                    this.requireActivity(),
                    R.id.nav_host_fragment_task_bottom_sheet);
            binding.btStartTask.setVisibility(View.GONE);
            binding.nameTv.setText(task.taskDescription);
        }
    }

    /**
     * Success stores the location and checks in at once. The failure is reported by a code "5"
     * redirect on the deeplink path, otherwise by a toast with the exception message or a generic
     * text.
     */
    private void onLocationForStart(Client selectedClient, String metafieldId, com.google.android.gms.tasks.Task<LastLocation> locationTask) {
        if (locationTask.isSuccessful()) {
            LastLocation ll = locationTask.getResult();
            Location lastLocation = new Location("foo");
            lastLocation.setLatitude(ll.lat);
            lastLocation.setLongitude(ll.lon);
            this.lastLocation = lastLocation;
            checkInTask(selectedClient, metafieldId);
        } else {
            if (getArguments() != null && getArguments().getBoolean("start-task")) {
                DeeplinkUtils.handleRedirect("5", "An unknown error occurred", task, getActivity(), getArguments());
            } else {
                Throwable e = locationTask.getException();
                if (e != null) {
                    DialogUtils.showToast(getContext(), e.getMessage(), null);
                } else {
                    DialogUtils.showToast(getContext(), "An exception occurred while fetching location.\n" +
                            "Please try again", null);
                }
            }
        }
    }

    private void onStartTaskPromptConfirmed(Boolean confirm) {
        if (isAdded() && getContext() != null && confirm) {
            startIfInsideWorkArea();
        }
    }

    /**
     * Opens directions from the last known location to the task's stored coordinates.
     */
    private void openDirections(DialogInterface dialog, int which) {
        AppUtils.openDirections(lastLocation, task.latitude, task.longitude, getActivity());
    }

    /**
     * Requires a network connection; without one only a snackbar is shown.
     */
    private void openTaskHistory(View view) {
        if (!AppUtils.isNetworkConnected(getContext())) {
            DialogUtils.showSnackbar(getContext(), getString(R.string.please_check_your_internet));
            return;
        }
        Intent openTaskHistoryIntent = new Intent(getActivity(), DralaFenActivity.class);
        openTaskHistoryIntent.putExtra("open_task_history_screen", task.taskID);
        startActivity(openTaskHistoryIntent);
    }

    /**
     * Attached to the root layout so it is clickable and takes touches on empty areas of the
     * sheet; it does nothing else.
     */
    private static void ignoreClick(View view) {
    }

    private static void dismissAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A task whose stage is not terminal resumes: if active today and TaskMapFragment's attendance
     * and travel check passes, it goes through the work-area check, and either way it returns
     * before the normal path. On the normal path a task not active today gets a message, the start
     * task label asks for attendance before starting, and any other label shows a dialog offering
     * directions.
     */
    private void onStartButtonClicked(View view) {
        if (task.stageOptionMetaData != null) {
            if (task.stageOptionMetaData.terminalState == 0) {
                if (AppUtils.isTaskActiveToday(task)) {
                    if (((TaskMapFragment) this.requireParentFragment().requireParentFragment())
                            .checkAttendanceAndTravel(getString(R.string.start_a_task))) {
                        startIfInsideWorkArea();
                    }
                } else {
                    AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false);
                }
                return;
            }
        }
        if (!AppUtils.isTaskActiveToday(task)) {
            AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false);
            return;
        }
        if (binding.btStartTask.getText().toString().equals(getString(R.string.start_task))) {
            ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).requireAttendance(getString(R.string.start_a_task),
                    (x) -> onStartTaskPromptConfirmed(x));
        } else {
            AppUtils.logMessage("CompletedCustomTaskFrag", "Start travel pressed", getContext());
            if (getContext() != null) {
                new MaterialAlertDialogBuilder(getContext(), R.style.MyMaterialAlertDialog)
                        .setTitle(null)
                        .setMessage("Travel feature has been removed. Use 'Directions' to view the distance to your client and navigate using Google Maps.")
                        .setPositiveButton(getContext().getString(R.string.directions),
                                (dialog, which) -> openDirections(dialog, which))
                        .setNegativeButton(getContext().getString(R.string.OK),
                                (dialog, which) -> dismissAlert(dialog, which))
                        .create()
                        .show();
            }
        }
    }

    /**
     * Starts the task without the location check: after the attendance and today checks, the task,
     * the last location and override 1 are handed to TaskMapFragment.fetchLocationForTask. The
     * normal start in onTaskReadyToStart passes override 0.
     */
    private void onOverrideClicked(View view) {
        if (((TaskMapFragment) this.requireParentFragment().requireParentFragment())
                .checkAttendanceAndTravel(getString(R.string.start_a_task))) {
            if (!AppUtils.isTaskActiveToday(task)) {
                AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false);
            } else {
                AppUtils.logMessage("CompletedCustomTaskFrag", "Override button pressed", getContext());
                Bundle bundle = new Bundle();
                bundle.putParcelable("lastLocation", lastLocation);
                bundle.putInt("override", 1);
                bundle.putSerializable("override_task", task);
                ((TaskMapFragment) this.requireParentFragment()
                        .requireParentFragment()).fetchLocationForTask(task, bundle);
            }
        }
    }

    /**
     * The bundle is empty; only the task ID tells openCustomTaskActivity what to open.
     */
    private void openTaskDetail(View view) {
        Bundle args = new Bundle();
        ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).openCustomTaskActivity(args, task.taskID);
    }

    /**
     * The dialog gets the task and dialogListener, so its result ends up in rescheduleTask.
     */
    private void openTaskEditDialog(View view) {
        TaskRescheduleDialog dialog = new TaskRescheduleDialog();
        dialog.setListener(dialogListener);
        Bundle b = new Bundle();
        b.putSerializable("Task", task);
        dialog.setArguments(b);
        dialog.show(getChildFragmentManager(), "CompletedCustomTaskFrag");
    }

    private void openFutureTaskPlan(View view) {
        Bundle args = new Bundle();
        args.putString("futureTask", task.taskID);
        ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).openFutureTaskActivity(args);
    }

    /**
     * Decides which navigation host to go up in. When the current back-stack entry was opened from
     * a client-centric task or a task reminder, or this fragment was started by a deeplink start,
     * the main host goes up; otherwise only the bottom-sheet host does. A missing back-stack entry
     * counts as no flags.
     */
    private void navigateBack(View view) {
        Bundle bundle = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                .getCurrentBackStackEntry() != null ?
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                        .getCurrentBackStackEntry().getArguments() : null;
        if ((bundle != null && (bundle.getBoolean("navFromClientCentricTask")
                || bundle.getBoolean("navFromTaskReminder"))) ||
                getArguments() != null && (getArguments().getBoolean("start-task"))) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigateUp();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet)
                    .navigateUp();
        }
    }

    /**
     * The sheet is closed right after the launch; result code 122461 is not handled by this
     * fragment's onActivityResult.
     */
    private void openFutureTaskActivity(View view) {
        Intent i = new Intent(getContext(), FutureTaskActivity.class);
        i.putExtra("completedTask", task.taskID);
        startActivityForResult(i, 122461);
        if (getActivity() != null)
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment_task_bottom_sheet)
                    .navigateUp();
    }

    /**
     * On a successful save the task screen is opened through TaskMapFragment. The fragment's own
     * arguments are reused (and written to) only when a start-new-task, start-task or end-task
     * flag is set, so those flags reach the next screen; otherwise a fresh bundle is used.
     */
    private void onTaskReadyToStart(com.google.android.gms.tasks.Task<Boolean> saveResult) {
        if (saveResult.isSuccessful() && saveResult.getResult() != null) {
            Bundle args = getArguments();
            if (args == null)
                args = new Bundle();
            else if (!args.getBoolean("start-new-task") && !args.getBoolean("start-task")
                    && !args.getBoolean("end-task")) {
                args = new Bundle();
            }
            args.putParcelable("lastLocation", lastLocation);
            args.putInt("override", 0);
            // The shared selections are cleared so the next start does not reuse this task's
            // field, client or site.
            entityModel.setEntityField(null);
            entityModel.setSelectedClient(null);
            entityModel.setSelectedSite(null);
            TaskMapFragment frag = TaskMapFragment.findTaskFragment(this);

            if (frag != null) {
                frag.openCustomTaskActivity(args, null);
            } else {
                if (getContext() != null) {
                    DialogUtils.showSnackbar(getContext(), getString(R.string.unexpected_error_please_try_again));
                }
            }
        } else {
            DialogUtils.showSnackbar(getContext(), "An error occurred while starting task.\n" +
                    "Please try again");
        }
    }

    /**
     * The metadata loads asynchronously into onEntityLoaded, while status and client info are
     * bound at once from the task itself.
     */
    private void loadTaskDetails(Task task) {
        entityMetaModel.getMetaDataByName(task.customEntityID).addOnCompleteListener(entityTask ->
                onEntityLoaded(task, entityTask));
        bindTaskStatus(task);
        bindClientInfo(task);
    }

    /**
     * Last step before check-in: with no location yet, one is fetched and onLocationForStart
     * checks in once it arrives.
     */
    private void startTaskPressed(Client selectedClient, String metafieldId) {
        AppUtils.logMessage("CompletedCustomTaskFrag", "Start Task pressed", getContext());
        if (lastLocation == null) {
            AppUtils.logMessage("CompletedCustomTaskFrag", "location was null, calling listener", getContext());

            locationModel.fetchLastLocation().addOnCompleteListener(locationTask ->
                    onLocationForStart(selectedClient, metafieldId, locationTask));

        } else {
            checkInTask(selectedClient, metafieldId);
        }
    }

    /**
     * Moves the task to a new single-day slot. Empty input (null date or zero times) and a missing
     * task only show a toast. Check-in, check-out, finish coordinates and exit time are cleared so
     * the task counts as not started, and date and end date are both set to the chosen date.
     */
    private void rescheduleTask(String date, long startTime, long endTime) {
        if (date == null || startTime == 0 || endTime == 0) {
            DialogUtils.showToast(getContext(), getString(R.string.please_try_again), null);
            return;
        }

        if (task == null) {
            DialogUtils.showToast(getContext(), getString(R.string.unexpected_error_please_try_again), null);
            return;
        }
        task.timeCheckedOut = 0;
        task.timeCheckedIn = 0;
        task.finishLat = 0;
        task.finishLon = 0;
        task.exitTime = 0;
        task.startTime = startTime;
        task.endTime = endTime;
        task.date = date;
        task.endDate = date;
        // holdOrReschedule is set to 2 here, while checkInTask resets it to 0.
        task.holdOrReschedule = 2;
        taskModel.saveTaskSynced(task);
        ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).onTaskRescheduled(task);
    }

    /**
     * Fields of type metaLocation are left out, since they only feed the geo settings in
     * onEntityLoaded; the rest keep their section order.
     */
    private void populateFieldList(List<CustomFieldsInput> metaInput, List<CustomEntitySectionsMetaData> sections) {
        List<CustomEntityFieldsMetaData> fieldsMetaList = new ArrayList<>();

        // Flatten the sections' fields, leaving out location metadata fields
        for (CustomEntitySectionsMetaData sect : sections) {
            List<CustomEntityFieldsMetaData> list = new ArrayList<>();
            for (CustomEntityFieldsMetaData f : sect.fields) {
                if (!f.dataType.equals("metaLocation")) {
                    list.add(f);
                }
            }
            fieldsMetaList.addAll(list);
        }

        // Inputs are keyed by field ID so the adapter can find each field's value; with duplicate
        // IDs the later input wins. A null input list gives an empty map.
        HashMap<String, CustomFieldsInput> mMap = new HashMap<>();
        if (metaInput != null) {
            for (CustomFieldsInput input : metaInput) {
                mMap.put(input.fieldID, input);
            }
        }

        String clientName = "";
        if (task.clientInfo != null && task.clientInfo.clientName != null) {
            clientName = task.clientInfo.clientName;
        }

        // ItemActionsHandler lets the adapter open completed forms and orders; the client name is
        // an empty string when the task has none.
        TaskFieldsAdapter adapter = new TaskFieldsAdapter(getActivity(), clientName, taskModel,
                orderRepository, new ItemActionsHandler(), AppUtils.getCurrencyPrefix(getContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(fieldsMetaList, mMap);
    }

    /**
     * Sets the sheet's peek height to the description area plus the button row plus 10 dp, then
     * asks for the expanded state. For example, heights of 120 px and 56 px with 10 dp worth 30 px
     * give a peek of 206 px. Heights are 0 before layout, hence the delay in onResume.
     */
    private void updateSheetHeight() {
        if (binding == null || getParentFragment() == null) {
            return;
        }
        int paddingDp = (int) ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).dpToPx(10);
        int descriptionHeight = binding.viewForCalculateHeight.getHeight();
        int buttonHeight = binding.layoutButtons.getHeight();
        ((TaskMapFragment) this.requireParentFragment().requireParentFragment()).setSheetPeek(descriptionHeight + paddingDp + buttonHeight);
        bottomSheetModel.setStartDateIndex(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reverse-geocodes a location off the main thread; with no location or no activity it returns
     * the placeholder that getTaskAddress treats as no address.
     */
    class AddressFetchTask extends AsyncTask<Location, Void, String> {

        int action;

        AddressFetchTask(int action) {
            this.action = action;
        }

        @Override
        protected String doInBackground(Location... locations) {
            if (locations[0] != null && getActivity() != null) {
                return AppUtils.getAddressFromLatLng(locations[0].getLatitude(), locations[0].getLongitude(), requireActivity());
            }
            return "Fetching address..(needs internet)";
        }

        @Override
        protected void onPostExecute(String address) {
            // Only action 4 writes back; the address goes to the view model's current client,
            // which is stamped and saved again.
            if (action == 4) {
                long curTime = System.currentTimeMillis();
                Client cTask = entityModel.getCurrentClient();
                cTask.address = address;
                cTask.lastModifiedByEmpID = employeeSession.getUserId();
                cTask.lastModifiedTs = curTime;
                entityModel.setSelectedClient(cTask);
                clientModel.saveClient(cTask, false);
            }
        }
    }

    /**
     * A task with client info shows its name, with the site icon when employeeID is -2 and the
     * client icon otherwise; without client info the address is shown with a location icon, or the
     * row is hidden when there is no usable address.
     */
    private void bindClientInfo(Task task) {
        binding.ivProprietor.setVisibility(View.VISIBLE);
        binding.tvProprietor.setVisibility(View.VISIBLE);
        if (task.clientInfo != null) {
            binding.tvProprietor.setText(task.clientInfo.clientName);
            if (task.clientInfo.employeeID == -2) {
                binding.ivProprietor.setImageResource(R.drawable.ic_site_dropdown);
            } else {
                binding.ivProprietor.setImageResource(R.drawable.ic_client_dropdown);
            }
        } else {
            binding.ivProprietor.setImageResource(R.drawable.ic_location_dropdown);
            String address = getTaskAddress(task);
            if (address == null) {
                binding.ivProprietor.setVisibility(View.GONE);
                binding.tvProprietor.setVisibility(View.GONE);
            } else {
                binding.tvProprietor.setText(address);
            }
        }
    }

    /**
     * Admin-assigned tasks (adminAssigned 1 or 3) not yet checked in show their schedule, or a
     * not-started text when either time is 0, and keep the start button; once checked in,
     * reschedule is hidden and the check-in and check-out times show. Other tasks show start only
     * before check-in and show times by priority: a full check-in/out range, then the planned
     * start with an end added when set.
     */
    private void bindTaskStatus(Task task) {
        if (task.adminAssigned == 1
                || task.adminAssigned == 3) {
            if (task.timeCheckedIn == 0) {
                if (task.startTime == 0 || task.endTime == 0) {
                    binding.tvTime.setText(R.string.assigned_task_not_started_yet);
                } else {
                    binding.tvTime.setText(getString(R.string.scheduled) + ": " + DateFormats.DISPLAY_FORMAT.format(task.startTime) +
                            "-" + DateFormats.DISPLAY_FORMAT.format(task.endTime));
                }
                binding.btStartTask.setVisibility(View.VISIBLE);
            } else {
                binding.btnReschedule.setVisibility(View.GONE);
                String inTime = DateFormats.DISPLAY_FORMAT.format(task.timeCheckedIn);
                String outTime = DateFormats.DISPLAY_FORMAT.format(task.timeCheckedOut);
                binding.tvTime.setText(inTime + " - " + outTime);
            }
        } else {
            binding.btnReschedule.setVisibility(View.GONE);
            binding.tvTime.setText(R.string.not_yet_started);
            if (task.timeCheckedIn == 0) {
                binding.btStartTask.setVisibility(View.VISIBLE);
            } else {
                binding.btStartTask.setVisibility(View.GONE);
            }
            if (task.timeCheckedIn != 0 &&
                    task.timeCheckedOut != 0) {
                Format sdf = DateFormats.DISPLAY_FORMAT;
                String inTime = sdf.format(task.timeCheckedIn);
                String outTime = sdf.format(task.timeCheckedOut);
                binding.tvTime.setText(inTime + " - " + outTime);
            } else if (task.startTime > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(DateFormats.DISPLAY_FORMAT.format(task.startTime));
                if (task.endTime != 0) {
                    sb.append(" - ");
                    sb.append(DateFormats.DISPLAY_FORMAT.format(task.endTime));
                }
                binding.tvTime.setText(sb);
            }
            // The future-plan edit icon appears only for a task not yet started and without travel
            // objects; nothing here hides it again.
            if (task.timeCheckedIn == 0 && task.timeCheckedOut == 0 && task.travelObjects == null) {
                binding.ivEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setClickListeners() {
        DateFormats.DATE_FORMAT.format(new Date());
        binding.btStartTask.setOnClickListener(view -> onStartButtonClicked(view));
        binding.btOverrideLocation.setOnClickListener(view -> onOverrideClicked(view));
        binding.btEditCustomTask.setOnClickListener(view -> openTaskDetail(view));
        binding.btnReschedule.setOnClickListener(view -> openTaskEditDialog(view));
        binding.ivEdit.setOnClickListener(view -> openFutureTaskPlan(view));
        binding.ivCross.setOnClickListener(view -> navigateBack(view));
        binding.followUpTask.setOnClickListener(view -> openFutureTaskActivity(view));
        binding.ivHistory.setOnClickListener(view -> openTaskHistory(view));
        // Keeps taps on empty parts of the sheet from reaching views beneath it.
        binding.rootLayout.setOnClickListener(view -> ignoreClick(view));
    }

    /**
     * A null entity field, meaning none was found or none was stored, gives a null field ID, and
     * checkInTask then records no client input.
     */
    private void startTaskWithField(Client selectedClient) {
        CustomEntityFieldsMetaData fieldsMeta = entityModel.getEntityField();

        if (fieldsMeta == null) {
            startTaskPressed(selectedClient, null);
            return;
        }
        startTaskPressed(selectedClient, fieldsMeta.fieldID);
    }

    /**
     * Actions for rows of the field list that link to a completed form or an order.
     */
    public interface ItemActions {
        void viewForm(CompletedForm form);

        void viewOrder(Order order);
    }

    public class ItemActionsHandler implements ItemActions {

        @Override
        public void viewForm(CompletedForm form) {
            // buildCompletedFormIntent may return null, and then nothing is opened.
            Intent i = AppUtils.buildCompletedFormIntent(getActivity(), form, lastLocation, false);
            if (i != null) {
                startActivity(i);
            }
        }

        @Override
        public void viewOrder(Order order) {
            // Orders open read-only by ID in a separate screen.
            Intent openOrderIntent = new Intent(getActivity(), OpenTempScreenActivity.class);
            openOrderIntent.putExtra("orderID", order.orderID);
            openOrderIntent.putExtra("openReadOnlyOrderScreen", true);
            startActivity(openOrderIntent);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentCompletedCustomTaskBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().inject(this);
        initViewModels();
        setClickListeners();
        if (getArguments() != null) {
            // An AutoAttendance record wins over any Task argument and skips the metadata load.
            if (bindAutoAttendance()) {
                return binding.getRoot();
            }
            if (getArguments().containsKey(taskClickedKey)) {
                task = (Task) getArguments().getSerializable(taskClickedKey);
            } else if (getArguments().containsKey(adminAssignedTaskKey)) {
                task = (Task) getArguments().getSerializable(adminAssignedTaskKey);
            }
            // Without a task or its customEntityID nothing can be loaded, so an error dialog is
            // shown and the views keep their loading state.
            if (task == null || task.customEntityID == null) {
                DialogUtils.showErrorDialog(
                        this.requireContext(),
                        "An error occurred",
                        "NULL",
                        this.requireActivity(),
                        R.id.nav_host_fragment_task_bottom_sheet
                );
                return binding.getRoot();
            }
            loadTaskDetails(task);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay lets the first layout pass finish so updateSheetHeight reads measured heights.
        new Handler().postDelayed(() -> updateSheetHeight(), 200);
    }
}
