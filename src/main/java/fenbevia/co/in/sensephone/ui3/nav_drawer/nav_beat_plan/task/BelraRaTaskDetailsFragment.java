/*
 * Shows one beat-plan task and lets the employee start it, override the location check, reschedule
 * it, edit it or create a follow-up. onCreateView injects dependencies and reads the
 * activity-scoped view models and the shared visit. It then either shows an auto-attendance record
 * read-only, or loads the argument task: its client, its entity metadata, its field inputs into
 * the list, and a live-location observer that switches the start button between starting and
 * travelling. Starting runs a chain of checks (day, attendance, work area, client or site choice,
 * one task per day, client distance) and ends in checkInTask, which saves the task and asks the
 * hosting BelraRaTaskFragment to open the custom task screen. Across these steps the task,
 * currentClient, lastLocation and the shared CustomEntityViewModel selection carry the state, so
 * the steps must run in the order the callbacks chain them.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import app.binding.BelraRaTaskDetailsBinding;
import app.customentity.adapter.TaskFieldsAdapter;
import app.form.UserSession;
import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;
import app.ui.dialogs.TaskRescheduleDialog;
import belrara.viewmodel.BelraRaViewModel;
import common.DialogUtils;
import androidx.navigation.Navigation;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import forms.CompletedForm;
import entity.CustomEntityViewModel;
import app.viewmodel.LastLocationViewModel;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AutoAttendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.belraRa.BelraRaVisit;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.FutureTaskActivity;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;

/**
 * Must sit two fragment levels below a BelraRaTaskFragment, because several handlers cast
 * requireParentFragment().requireParentFragment() to it and would throw a ClassCastException under
 * any other host.
 */
public class BelraRaTaskDetailsFragment extends Fragment {

    /**
     * Replaced on every onCreateView; the asynchronous callbacks below read this field when they
     * run, so they write into whichever binding is current at that moment.
     */
    BelraRaTaskDetailsBinding binding;

    /**
     * Saves the started and rescheduled tasks, answers the one-task-per-day query, and is handed
     * to the fields adapter.
     */
    @Inject
    FormRepository taskRepository;

    /**
     * Used here only as a constructor argument for TaskFieldsAdapter.
     */
    @Inject
    OrderRepository dataRepository;

    /**
     * Supplies the work-area polylines and saved-form check, the one-task mode flag, the geofence
     * settings and the radius shown in the override dialog.
     */
    @Inject
    SensephonePreferences preferences;

    @Inject
    ClientDataRepository clientRepository;

    /**
     * Provides the user ID stamped as lastModifiedByEmpID on every task and client this fragment
     * saves.
     */
    @Inject
    UserSession employeeSession;

    @Inject
    CustomEntityRepository entityRepository;

    /**
     * Injected rather than taken from a ViewModelProvider, and used only to fetch the stored field
     * inputs of a task by its ID.
     */
    @Inject
    CustomFieldsViewModel customFieldsRepository;

    /**
     * Activity-scoped; its live last location drives the start and override buttons, and
     * fetchLastLocation fills the gap when nothing has arrived yet at start time.
     */
    LastLocationViewModel locationViewModel;

    BelraRaViewModel belraRaViewModel;

    /**
     * Activity-scoped, so the chosen client or site field, selected client and selected site
     * survive between the start steps and the client search screen; checkInTask clears all three
     * once a start succeeds.
     */
    CustomEntityViewModel clientSelectionViewModel;

    /**
     * Set from the arguments; stays null when neither task key is present, which ends onCreateView
     * with an error alert.
     */
    Task task;
    /**
     * Filled by the first successful client lookup so that fetchClientThenHandle can reuse it
     * instead of querying again.
     */
    Client currentClient;
    /**
     * Null until the first live location or a stored location is fetched; several screens receive
     * it in extras or bundles even while it is still null.
     */
    private Location lastLocation;

    BelraRaVisit belraRaVisit;
    /**
     * Captured once in setupViewModels; when true the reschedule button is never shown.
     */
    boolean hasBelraRaVisit = false;

    /**
     * Holds the most recent address lookup started by a location override.
     */
    private AddressFetchTask addressFetchTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection right after this must finish before the client lookup and loadTaskDetails,
        // which call the injected repositories.
        binding = BelraRaTaskDetailsBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().inject(this);

        // Runs before the arguments are read so the visit, the cleared client selection and the
        // loading state are in place first.
        setupViewModels();

        // Listeners are attached before the task is known; each reads the task field only when
        // clicked.
        setClickListeners();

        if (getArguments() != null) {
            // An attendance record takes priority: when it is present and non-null, the task
            // arguments are never read and no back-press callback is registered.
            if (displayAttendanceIfPresent()) return binding.getRoot();

            // If both keys are present, the clicked-task key wins.
            if (getArguments().containsKey(CompletedOrAdminAssignedCustomTaskFragment.taskClickedKey)) {
                task = (Task) getArguments().getSerializable(CompletedOrAdminAssignedCustomTaskFragment.taskClickedKey);
            } else if (getArguments().containsKey(CompletedOrAdminAssignedCustomTaskFragment.adminAssignedTaskKey)) {
                task = (Task) getArguments().getSerializable(CompletedOrAdminAssignedCustomTaskFragment.adminAssignedTaskKey);
            }

            // Runs alongside the metadata load in loadTaskDetails; on success it fills
            // currentClient and task.clientInfo, which the later start and check-in steps reuse.
            if (task != null && task.clientID != null) {
                clientRepository.getClient(task.clientID)
                        .addOnSuccessListener((client) -> showClientAddress(client))
                        .addOnFailureListener((e) -> hideClientAddress(e));
            }

            // Without an entity ID no metadata can be loaded, so the screen shows an alert and
            // returns before the back-press callback is added.
            if (task == null || task.customEntityID == null) {
                DialogUtils.showAlert(requireContext(), "An error occurred", "NULL", requireActivity(), R.id.nav_host_fragment_content_main);
                return binding.getRoot();
            }
            loadTaskDetails(task);

        }

        // The callback is bound to the view lifecycle, so it is removed when this view is
        // destroyed.
        if (getActivity() != null) {
            // Add back press logic to this fragment
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Disabled before navigating so that a second back press during the pop falls
                    // through to default handling instead of repeating this one.
                    setEnabled(false);

                    // The inclusive pop removes the belraRaTaskFragment destination as well as
                    // everything above it.
                    if (getActivity() != null)
                        // Go back to Nav Beat Plan Fragment
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                                .popBackStack(R.id.belraRaTaskFragment, true);
                }
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupViewModels() {
        // All three providers use the activity, so these view models are shared with the other
        // fragments of the same activity.
        locationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);
        belraRaViewModel = new ViewModelProvider(requireActivity()).get(BelraRaViewModel.class);
        // The visit comes from a static field on BelraRaViewModel that is shared across screens,
        // and its presence turns off reschedule and sends starts through the client path.
        belraRaVisit = BelraRaViewModel.selectedVisit;
        // The flag is fixed here and not re-read if the static visit changes later.
        hasBelraRaVisit = belraRaVisit != null;


        clientSelectionViewModel = new ViewModelProvider(requireActivity()).get(CustomEntityViewModel.class);
        // Clears any client picked on an earlier screen, since onActivityResult reads this shared
        // selection.
        clientSelectionViewModel.setSelectedClient(null);

        // The spinner stays up and the list hidden until loadTaskDetails has the field inputs.
        binding.loading.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.ivProprietor.setVisibility(View.GONE);
        binding.tvProprietor.setVisibility(View.GONE);

        // The visit address is shown first; showClientAddress replaces it with the client address
        // on a successful lookup, and hideClientAddress hides the row on failure.
        if (belraRaVisit != null) {
            String visitAddress = belraRaVisit.getVisitAddress();
            if (visitAddress != null && !visitAddress.isEmpty()) {
                binding.ivLocation.setVisibility(View.VISIBLE);
                binding.tvLocation.setText(visitAddress);
                binding.tvLocation.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * A null client, not only a failed lookup, also hides the location row, including any visit
     * address shown by setupViewModels.
     */
    private void showClientAddress(Client client) {
        if (client != null) {
            this.currentClient = client;
            this.task.clientInfo = client;
            showTaskClient(task);
            binding.ivLocation.setVisibility(View.VISIBLE);
            binding.tvLocation.setVisibility(View.VISIBLE);
            binding.tvLocation.setText(client.address);
        } else {
            binding.ivLocation.setVisibility(View.GONE);
            binding.tvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * The exception is ignored; only the location row is hidden.
     */
    private void hideClientAddress(Exception e) {
        binding.ivLocation.setVisibility(View.GONE);
        binding.tvLocation.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the attendance key is present and its value is non-null; the screen
     * then becomes read-only, with start and override hidden and the proprietor row ending on the
     * task address with a location icon.
     */
    private boolean displayAttendanceIfPresent() {
        if (getArguments() == null || !getArguments().containsKey(CompletedOrAdminAssignedCustomTaskFragment.autoAttendanceKey)) {
            return false;
        }

        AutoAttendance attendance = (AutoAttendance) getArguments().getSerializable(CompletedOrAdminAssignedCustomTaskFragment.autoAttendanceKey);
        if (attendance == null) {
            return false;
        }

        if (attendance.clientInfo != null) {
            binding.tvProprietor.setText(attendance.clientInfo.clientName);
        }

        binding.tvTime.setText(R.string.not_yet_started);

        // The range replaces the not-started text only when both times are non-zero; a check-in
        // without a check-out still reads as not yet started.
        if (attendance.timeCheckedIn != 0 && attendance.timeCheckedOut != 0) {
            String startTime = DateFormats.TIME_FORMAT.format(attendance.timeCheckedIn);
            String endTime = DateFormats.TIME_FORMAT.format(attendance.timeCheckedOut);
            binding.tvTime.setText(startTime + "-" + endTime);
        }

        binding.btStartTask.setVisibility(View.GONE);
        binding.btOverrideLocation.setVisibility(View.GONE);

        binding.ivProprietor.setImageResource(R.drawable.ic_location_dropdown);
        binding.tvProprietor.setText(attendance.taskAddress);

        return true;
    }

    private void setClickListeners() {

        DateFormats.DATE_FORMAT.format(new Date());

        // The button's current text selects the action: the start_task text, set by
        // updateLocationStatus when inside the radius, starts the task; any other text, such as
        // start_travel, shows the directions dialog.
        binding.btStartTask.setOnClickListener((view) -> {

            // The today check comes first here, before the attendance check, so it applies to both
            // button modes.
            if (!AppUtils.isTaskActiveToday(task)) {
                AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false);
            } else {
                if (binding.btStartTask.getText().toString().equals(getString(R.string.start_task))) {
                    BelraRaTaskFragment belraRaTaskFragment = (BelraRaTaskFragment) requireParentFragment().requireParentFragment();
                    // Only when the hosting fragment reports attendance and no other active task
                    // does the start chain begin.
                    if (belraRaTaskFragment.checkAttendanceAndNoActiveTask(getString(R.string.start_a_task))) {
                        startTaskIfInsideArea();
                    }
                } else {
                    AppUtils.logMessage("BelraRaTaskDetailsFragment", "Start travel pressed", getContext());

                    if (getContext() != null) {
                        new MaterialAlertDialogBuilder(getContext(), R.style.MyMaterialAlertDialog)
                                .setTitle(null)
                                .setMessage("Travel feature has been removed. Use 'Directions' to view the distance to your client and navigate using Google Maps.")
                                .setPositiveButton(getContext().getString(R.string.directions), (dialog, which) -> {
                                    // lastLocation may still be null here if no location has
                                    // arrived yet.
                                    AppUtils.openDirections(lastLocation, task.latitude, task.longitude, getActivity());
                                })
                                .setNegativeButton(getContext().getString(R.string.OK), (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                })
                                .create()
                                .show();
                    }
                }
            }
        });

        // Unlike the start button, the attendance check runs before the today check.
        binding.btOverrideLocation.setOnClickListener((view) -> {
            BelraRaTaskFragment belraRaTaskFragment = (BelraRaTaskFragment) requireParentFragment().requireParentFragment();
            if (belraRaTaskFragment.checkAttendanceAndNoActiveTask(getString(R.string.start_a_task))) {
                if (!AppUtils.isTaskActiveToday(task)) {
                    AppUtils.showMessageResource(requireActivity(), R.string.task_not_for_today, false);
                } else {
                    AppUtils.logMessage("BelraRaTaskDetailsFragment", "Override button pressed", getContext());
                    // override set to 1 marks this bundle as an override start; checkInTask builds
                    // the same bundle with 0.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("lastLocation", lastLocation);
                    bundle.putInt("override", 1);
                    bundle.putSerializable("override_task", task);
                    ((BelraRaTaskFragment) requireParentFragment().requireParentFragment()).fetchFreshLocation(task, bundle);
                }
            }
        });

        // Passes an empty bundle with the task ID, while checkInTask passes its bundle with a null
        // ID.
        binding.btEditCustomTask.setOnClickListener((view) -> {
            ((BelraRaTaskFragment) requireParentFragment().requireParentFragment()).openCustomTaskActivity(new Bundle(), task.taskID);
        });

        // The dialog reports back through rescheduleCallback, which creates the rescheduled task
        // in rescheduleTask.
        binding.btnReschedule.setOnClickListener((view) -> {
            TaskRescheduleDialog dialog = new TaskRescheduleDialog();
            dialog.setListener(rescheduleCallback);

            Bundle bundle = new Bundle();
            bundle.putSerializable("Task", task);

            dialog.setArguments(bundle);

            dialog.show(getChildFragmentManager(), "BelraRaTaskDetailsFragment");
        });

        // onActivityResult reacts only to request code 123, so the result for 122461 is not
        // processed here; the screen also navigates up right after launching.
        binding.followUpTask.setOnClickListener((view) -> {
            Intent intent = new Intent(getContext(), FutureTaskActivity.class);
            intent.putExtra("completedTask", task.taskID);
            startActivityForResult(intent, 122461);

            if (getActivity() != null)
                // Go back to the previous screen
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment_content_main)
                        .navigateUp();
        });
    }

    /**
     * Loads the entity metadata, shows the task fields and watches the location to update the start buttons
     */
    private void loadTaskDetails(Task task) {


        // Get meta data
        entityRepository.getMetaDataByName(task.customEntityID).addOnCompleteListener((result) -> {
            // The metadata callback can fire after the fragment is detached, when requireContext
            // and requireActivity would throw.
            if (!isAdded()) {
                return;
            }

            // A successful lookup with a null result means the entity no longer exists; only the
            // start button is hidden and nothing else loads.
            if (result.isSuccessful()) {
                if (result.getResult() == null) {
                    DialogUtils.showAlert(requireContext(), "Entity has been deleted.\nPlease sync or contact Your admin", "Deleted", requireActivity(), R.id.nav_host_fragment_content_main);
                    binding.btStartTask.setVisibility(View.GONE);
                    return;
                }
            } else {
                DialogUtils.showAlert(requireContext(), "An error occurred,please try again", "NULL", requireActivity(), R.id.nav_host_fragment_content_main);
                return;
            }

            CustomEntityMetaData entityInfo = result.getResult();
            // With no view the callback only logs, so buttons and list stay in their loading
            // state.
            if (getView() != null) {

                // make the edit admin task button is visible if edit admin task setting is on
                boolean showEditAdminTask = hasBelraRaVisit ? false : ((task.adminAssigned == 1 || task.adminAssigned == 3) && entityInfo.allowRescheduleForEmp == 1);

                // hide the admin task button if check-out has been done
                if (task.timeCheckedOut != 0) {
                    showEditAdminTask = false;
                }

                // Reschedule shows only when there is no visit, the task is admin-assigned type 1
                // or 3, the entity allows employee reschedule and no check-out is recorded.
                if (showEditAdminTask) {
                    binding.btnReschedule.setVisibility(View.VISIBLE);
                } else {
                    binding.btnReschedule.setVisibility(View.GONE);
                }

                // Load the field inputs if they aren't on the task yet
                if (task.customFieldsInputList == null) {

                    // Stored inputs are fetched only when the task did not arrive with them; the
                    // result is kept on the task for the start steps.
                    customFieldsRepository.getCustomFields(task.taskID)
                            .addOnCompleteListener((result1) -> {

                                // Same detached-fragment guard as the outer callback, since this
                                // result arrives later still.
                                if (!isAdded()) {
                                    return;
                                }

                                // Get custom field inputs and send them to the recyclerview adapter
                                if (result1.isSuccessful()) {
                                    // The fetched list becomes the one checkInTask edits and
                                    // saves, so start and save act on the same inputs.
                                    task.customFieldsInputList = result1.getResult();
                                    populateCustomFields(result1.getResult(), entityInfo.sections);
                                } else {
                                    // On failure the task's list stays null, and
                                    // startTaskIfInsideArea then refuses to start.
                                    DialogUtils.showAlert(getContext(), "Please try again", null, getActivity(), R.id.nav_host_fragment_content_main);
                                }
                                // The spinner is hidden on both outcomes so the screen never stays
                                // stuck loading.
                                binding.loading.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                            });
                } else {
                    populateCustomFields(task.customFieldsInputList, entityInfo.sections);
                    binding.loading.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }

                // Defaults used when no matching field exists: radius 200, meta-location
                // validation off and client validation on.
                int metaGeoValidationRadius = 200;
                boolean metaGeoValidation = false;
                boolean clientGeoValidation = true;
                boolean editAfterSubmit = false;
                // Every field of every section is scanned and the last match of each type wins;
                // site and client fields both write clientGeoValidation, so a site field with 0
                // followed by a client field with 1 leaves it true.
                for (CustomEntitySectionsMetaData sectionsMetaData : entityInfo.sections) {
                    for (CustomEntityFieldsMetaData fieldsMetaData : sectionsMetaData.fields) {
                        if (!editAfterSubmit && fieldsMetaData.editAfterSubmit == 1) {
                            editAfterSubmit = true;
                        }

                        if (fieldsMetaData.dataType.equals("metaLocation")) {
                            metaGeoValidationRadius = fieldsMetaData.metaLocationGeoValidationRadius;
                            metaGeoValidation = fieldsMetaData.metaLocationGeoValidation == 1;
                        }

                        if (fieldsMetaData.dataType.equals("site")) {
                            clientGeoValidation = fieldsMetaData.siteGeoValidation == 1;
                        }

                        if (fieldsMetaData.dataType.equals("client")) {
                            clientGeoValidation = fieldsMetaData.clientGeoValidation == 1;
                        }
                    }
                }

                // A task with both check-in and check-out is finished; start and override are
                // hidden, and follow-up is offered unless the entity name is exactly "Check-In
                // Task".
                if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
                    binding.btStartTask.setVisibility(View.GONE);
                    binding.btOverrideLocation.setVisibility(View.GONE);

                    if (entityInfo.customEntityName.equals("Check-In Task")) {
                        binding.followUpTask.setVisibility(View.GONE);
                    } else {
                        binding.followUpTask.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.followUpTask.setVisibility(View.GONE);
                }

                // Effectively final copies, since the observer lambda cannot capture the
                // loop-assigned locals.
                boolean finalClientGeoValidation = clientGeoValidation;
                int finalMetaGeoValidationRadius = metaGeoValidationRadius;
                boolean finalMetaGeoValidation = metaGeoValidation;
                // Fires on every location update for the life of the view, re-evaluating the
                // buttons each time.
                locationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), (location) -> {
                    updateLastLocation(finalClientGeoValidation, finalMetaGeoValidationRadius, finalMetaGeoValidation, location);
                });


                return;
            }
            AppUtils.logMessage("BelraRaTaskDetailsFragment", "getView was null", getContext());
        });

        // Runs immediately, before the metadata callback, so times and start visibility show while
        // metadata is still loading.
        showTaskTimes(task);
    }

    /**
     * A null location leaves the previous lastLocation in place; with client validation off the
     * location is still stored but the buttons keep what showTaskTimes set.
     */
    private void updateLastLocation(boolean clientGeoValidation, int metaGeoValidationRadius, boolean metaGeoValidation, LastLocation location) {
        if (location != null) {

            // Only latitude and longitude are copied; the provider string is left empty.
            Location last = new Location("");
            last.setLatitude(location.lat);
            last.setLongitude(location.lon);

            lastLocation = last;

            if (clientGeoValidation) {
                updateLocationStatus(metaGeoValidationRadius, metaGeoValidation);
            }
        }
    }

    /**
     * The work-area check applies only when hasSavedForms is true; then lastLocation must fall
     * inside a polyline from preferences before either start path runs.
     */
    private void startTaskIfInsideArea() {
        // The field inputs are still loading or failed to load, and a start now would save the
        // task without them.
        if (task.customFieldsInputList == null) {
            DialogUtils.showMessage(getContext(), "Please try again", null);
            return;
        }
        if (AppUtils.hasSavedForms(preferences)) {
            if (AppUtils.isInAnyPolyline(this.lastLocation, this.preferences)) {
                // A visit with a non-blank client ID takes the client path; anything else takes
                // the field path, which may ask the user to pick a client or site.
                if (belraRaVisit != null && belraRaVisit.getClientID() != null && !belraRaVisit.getClientID().trim().isBlank()) {
                    fetchClientThenHandle(task.customEntityID);
                } else {
                    fetchEntityThenCheckFields(task.customEntityID);
                }
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.you_are_outside_your_work_area, false);
            }
        } else {
            if (belraRaVisit != null && belraRaVisit.getClientID() != null && !belraRaVisit.getClientID().trim().isBlank()) {
                fetchClientThenHandle(task.customEntityID);
            } else {
                fetchEntityThenCheckFields(task.customEntityID);
            }
        }
    }

    /**
     * Loads the entity, stores its client or site field (possibly null) in the shared view model,
     * then resolves the client from currentClient, a lookup by task.clientID, or none, before
     * proceedWithClient.
     */
    private void fetchClientThenHandle(String customEntityID) {

        clientSelectionViewModel.loadEntity(customEntityID).addOnCompleteListener((result) -> {
            if (result.isSuccessful() && result.getResult() != null) {
                CustomEntityMetaData entityInfo = result.getResult();
                CustomEntityFieldsMetaData selectedField = CustomTaskListFragmentV2.findClientOrSiteField(entityInfo);

                // Set field
                clientSelectionViewModel.setEntityField(selectedField);

                if (currentClient != null) {
                    task.clientInfo = currentClient;
                    proceedWithClient(currentClient);
                } else if (task.clientID != null) {
                    clientRepository
                            .getClient(task.clientID)
                            .addOnCompleteListener((result1) -> {
                                if (result1.isSuccessful()) {
                                    // A successful lookup that returns no client is reported as
                                    // lost access and stops the start.
                                    if (result1.getResult() != null) {
                                        currentClient = result1.getResult();
                                        task.clientInfo = result1.getResult();

                                        proceedWithClient(result1.getResult());
                                    } else {
                                        DialogUtils.showAlert(requireContext(), "You no longer have access to the client associated with this beat plan visit. Please reach out to the admin for assistance.",
                                                null,
                                                requireActivity(),
                                                R.id.nav_host_fragment_content_main);
                                    }
                                } else {
                                    // Fallback text used when the failed task carries no
                                    // exception.
                                    String errorMessage = "result: (null)";
                                    if (result1.getException() != null) {
                                        Exception e = result1.getException();
                                        errorMessage = e.getMessage();
                                    }
                                    DialogUtils.showAlert(requireContext(),
                                            "Getting client from db failed with exception: " + errorMessage,
                                            "Error",
                                            requireActivity(),
                                            R.id.nav_host_fragment_content_main);
                                }
                            });
                } else {
                    proceedWithClient(null);
                }
            } else {
                // Covers both a failed load and a successful load with no metadata.
                DialogUtils.showError(getContext(), "Unable to get client or site custom entity metadata");
            }
        });
    }

    /**
     * A null stored field starts without a field ID, so checkInTask writes no client or site
     * input.
     */
    private void proceedWithClient(Client client) {

        CustomEntityFieldsMetaData field = clientSelectionViewModel.getEntityField();

        if (field == null) {
            startTask(client, null);
        } else {
            startTask(client, field.fieldID);
        }
    }

    /**
     * Field path: all decisions happen in handleCustomEntityResult once the entity loads.
     */
    private void fetchEntityThenCheckFields(String customEntityID) {
        clientSelectionViewModel.loadEntity(customEntityID).addOnCompleteListener((result -> {
            handleCustomEntityResult(result);
        }));
    }

    /**
     * Decides how a start proceeds from the entity's client or site field: none, already filled,
     * required client, required site, or optional.
     */
    private void handleCustomEntityResult(com.google.android.gms.tasks.Task<CustomEntityMetaData> result) {
        if (result.isSuccessful() && result.getResult() != null) {
            CustomEntityMetaData entityInfo = result.getResult();
            CustomEntityFieldsMetaData selectedField = CustomTaskListFragmentV2.findClientOrSiteField(entityInfo);

            if (selectedField == null) {
                // no client or site field, proceed without a client
                proceedWithClient(null);
                return;
            }

            // Set field
            clientSelectionViewModel.setEntityField(selectedField);

            // Proceed directly if the field already has a value
            for (CustomFieldsInput customFieldsInput : task.customFieldsInputList) {
                if (customFieldsInput.fieldID.equals(selectedField.fieldID) &&
                        customFieldsInput.fieldValue != null && !customFieldsInput.fieldValue.equals("")) {
                    startTask(null, null);
                    return;
                }
            }

            // A required client field opens the search screen; TaskType is true when geo
            // validation is off, and the choice returns in onActivityResult under request code
            // 123.
            if (selectedField.dataType.equals("client") && selectedField.isRequired == 1) {
                Intent clientChooser = new Intent(requireActivity(), ClientSearchActivityV2.class);
                clientChooser.putExtra("LastLocation", lastLocation);
                clientChooser.putExtra("Type", "Client");
                clientChooser.putExtra("TaskType", selectedField.clientGeoValidation == 0);
                clientChooser.putExtra("AllowClientModification", selectedField.clientModification == 1);
                clientChooser.putExtra("isFromBaseTaskActivity", true);

                startActivityForResult(clientChooser, 123);
            } else if (selectedField.dataType.equals("site") && selectedField.isRequired == 1) {
                // Same search for a required site, without the client-modification extra.
                Intent intent = new Intent(requireActivity(), ClientSearchActivityV2.class);
                intent.putExtra("LastLocation", lastLocation);
                intent.putExtra("Type", "Site");
                intent.putExtra("TaskType", selectedField.siteGeoValidation == 0);
                intent.putExtra("isFromBaseTaskActivity", true);

                startActivityForResult(intent, 123);
            } else {
                // An optional, unfilled client or site field starts without a client.
                proceedWithClient(null);
            }
        } else {
            DialogUtils.showMessage(getContext(), "Please try again", null);
        }
    }

    /**
     * Handles a choice from the search screen opened with 123; the picked entity is read from the
     * "Client" extra whichever type was searched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123 && data != null) {
            Client client = (Client) data.getSerializableExtra("Client");

            if (client == null) {
                DialogUtils.showMessage(getContext(), "Selected client is null", null);
                return;
            }

            // After this is stored, the one-task rule below comes from the field's
            // oneTaskPerClientPerDay when a selection is present, else from the app-wide one-task
            // mode.
            clientSelectionViewModel.setSelectedClient(client);

            // Check if the setting is on for one task per day
            boolean isOneTask;
            if (clientSelectionViewModel.getSelectedClient() == null) {
                isOneTask = AppUtils.isOneTaskMode(preferences);
            } else {
                isOneTask = clientSelectionViewModel.getEntityField().oneTaskPerClientPerDay == 1;
            }

            if (isOneTask) {
                // Today's date string, the client and the current task ID are sent to the
                // repository; a true result means the client is already linked that day and blocks
                // the start.
                String today = DateFormats.DATE_FORMAT.format(new Date());
                taskRepository.isClientLinkedOnDate(client.clientID, today, task.taskID).addOnCompleteListener((result -> {
                    handleOneTaskPerDayCheck(client, result);
                }));
            } else {
                checkClientOverride(client);
            }
        }
    }

    private void handleOneTaskPerDayCheck(Client client, com.google.android.gms.tasks.Task<Boolean> result) {
        // A failed query or a null answer asks the user to retry rather than guessing either way.
        if (!result.isSuccessful() || result.getResult() == null) {
            DialogUtils.showMessage(getContext(), "Please try again", null);
            return;
        }
        if (result.getResult()) {
            AppUtils.showMessageDialog(requireActivity(), "You can only create one task against each client every day", false);
        } else {
            checkClientOverride(client);
        }
    }

    /**
     * The distance check runs only for clients that allow overriding their location. Other clients
     * go through regardless of distance. Before the first location arrives the check can't be made,
     * so the user is asked to wait.
     */
    private void checkClientOverride(Client client) {
        // The dialog title shows the "tgr" preference as a float, so the default reads "250.0"
        // between the two strings; the distance decision itself comes from isWithinGeofence.
        if (client.canOverride == 1) {
            if (lastLocation == null) {
                AppUtils.showLocationUnavailable(requireActivity());
                return;
            }
            boolean withinLocation =
                    AppUtils.isWithinGeofence(client.latitude, client.longitude, lastLocation.getLatitude(), lastLocation.getLongitude(), preferences, client);
            float taskGeofenceRadius = preferences.getFloat("tgr", 250);
            if (!withinLocation) {
                // The dialog cannot be cancelled by tapping outside; Yes overrides and continues,
                // while Cancel only closes it and the start stops.
                new AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.client_is_more_than) + " " + taskGeofenceRadius + " " + getString(R.string.meters_away))
                        .setMessage(R.string.override_client_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, (dialogInterface, i) -> overrideClientLocation(client, dialogInterface, i))
                        .setNegativeButton(R.string.cancel, BelraRaTaskDetailsFragment::dismissDialog).show();
            } else {
                proceedWithClient(client);
            }
        } else {
            proceedWithClient(client);
        }
    }

    /**
     * Moves the client to the current location, keeping the old coordinates in origLat and
     * origLon; canOverride becomes 0 so the distance check is skipped for this client afterwards.
     */
    private void overrideClientLocation(Client client, DialogInterface dialogInterface, int i) {
        client.canOverride = 0;
        client.origLat = client.latitude;
        client.origLon = client.longitude;
        client.latitude = lastLocation.getLatitude();
        client.longitude = lastLocation.getLongitude();

        // The lookup is asynchronous: the client is saved and the start continues now, and
        // onPostExecute saves it again once the address arrives.
        addressFetchTask = new AddressFetchTask(4, client);
        addressFetchTask.execute(lastLocation);

        client.lastModifiedByEmpID = employeeSession.getUserId();
        client.lastModifiedTs = System.currentTimeMillis();
        clientRepository.saveClient(client, false);

        proceedWithClient(client);

        dialogInterface.dismiss();
    }

    /**
     * Static so it can serve as the Cancel handler through a method reference.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Updates the start button text and override location button's visibility based on its status
     */
    private void updateLocationStatus(int geofenceRadius, boolean geoValidationEnabled) {

        // Any recorded check-in or check-out leaves the buttons as showTaskTimes set them.
        if (task.timeCheckedIn != 0 || task.timeCheckedOut != 0) {
            // Stop the flow since a checkin or checkout has happened
            return;
        }

        // A zero latitude or longitude is treated as no task location.
        if (task.latitude == 0 || task.longitude == 0) {
            // No location was passed so can't set any navigation state
            return;
        }

        // Non-null here because the only caller stores it just before calling.
        double latitude = lastLocation.getLatitude();
        double longitude = lastLocation.getLongitude();

        // Compares against the metadata radius, 200 by default; for example a user 350 m from the
        // task with radius 200 gets the start-travel text.
        if (!AppUtils.isWithinRadiusAt(latitude, longitude, task.latitude, task.longitude, task.clientInfo,  geofenceRadius)) {
            AppUtils.logMessage("BelraRaTaskDetailsFragment", "Not inside location for task", requireContext());
            binding.btStartTask.setVisibility(View.VISIBLE);
            binding.btStartTask.setText(R.string.start_travel);

            if (AppUtils.canOverrideTask(task, geoValidationEnabled)) {
                AppUtils.logMessage("BelraRaTaskDetailsFragment", "Override location allowed", requireContext());
                binding.btOverrideLocation.setVisibility(View.VISIBLE);
            } else {
                AppUtils.logMessage("BelraRaTaskDetailsFragment", "Override location not allowed", requireContext());
                binding.btOverrideLocation.setVisibility(View.GONE);
            }
        } else {
            AppUtils.logMessage("BelraRaTaskDetailsFragment", "Inside location for task", requireContext());
            // This text is what the start button's click handler matches to run the start chain.
            binding.btStartTask.setText(R.string.start_task);
            binding.btStartTask.setVisibility(View.VISIBLE);

            binding.btOverrideLocation.setVisibility(View.GONE);
        }
    }

    /**
     * When no location is cached yet, the stored last location is fetched first, and check-in
     * continues only if that fetch succeeds and finds one.
     */
    private void startTask(Client client, String fieldID) {
        AppUtils.logMessage("BelraRaTaskDetailsFragment", "Start Task pressed", getContext());
        if (lastLocation == null) {
            AppUtils.logMessage("BelraRaTaskDetailsFragment", "location was null, calling listener", getContext());

            // The result is handled in handleLocationResult, which continues to check-in only on a
            // stored location.
            locationViewModel.fetchLastLocation().addOnCompleteListener((result -> {
                handleLocationResult(client, fieldID, result);
            }));
        } else {
            checkInTask(client, fieldID);
        }
    }

    private void handleLocationResult(Client client, String fieldID, com.google.android.gms.tasks.Task<LastLocation> result) {
        // A successful fetch with no stored location shows the unavailable message and stops the
        // start.
        if (result.isSuccessful() && result.getResult() == null) {
            // No location has been stored yet
            AppUtils.showLocationUnavailable(requireActivity());
        } else if (result.isSuccessful()) {

            LastLocation locationDb = result.getResult();
            Location location = new Location("foo");
            location.setLatitude(locationDb.lat);
            location.setLongitude(locationDb.lon);

            this.lastLocation = location;

            // From here the stored location is used exactly like a live one.
            checkInTask(client, fieldID);
        } else {
            Exception e = result.getException();
            if (e == null) {
                DialogUtils.showMessage(getContext(), "An exception occurred while fetching location.\nPlease try again", null);
            } else {
                DialogUtils.showMessage(getContext(), e.getMessage(), null);
            }
        }
    }

    /**
     * Stamps the check-in and moves the task's coordinates to the current location before writing
     * the client or site input and saving.
     */
    private void checkInTask(Client client, String fieldID) {
        // Save check-in time
        long milli = System.currentTimeMillis();
        task.timeCheckedIn = milli;
        task.lastModifiedByEmpID = employeeSession.getUserId();
        task.lastModifiedTs = milli;

        task.latitude = lastLocation.getLatitude();
        task.longitude = lastLocation.getLongitude();

        if (fieldID != null) {

            List<CustomFieldsInput> customFieldsInputList = new ArrayList<>();
            CustomFieldsInput opCFI = new CustomFieldsInput();
            opCFI.id = task.taskID;
            opCFI.fieldID = fieldID;

            if (client != null) {
                opCFI.fieldValue = client.clientID;
                opCFI.isClientOrSiteAssignedByAdmin = true;
            } else {
                // Without a client, the input value comes from the visit address.
                opCFI.fieldValue = belraRaVisit.getVisitAddress();
            }


            customFieldsInputList.add(opCFI);

            // Appends the client or site input when other inputs exist and none already uses this
            // field ID, and puts it in place of the input that does; a null or empty list is
            // replaced by the one-item list.
            if (task.customFieldsInputList != null &&
                    !task.customFieldsInputList.isEmpty() &&
                    isFieldIdAbsent(task.customFieldsInputList, fieldID)) {
                task.customFieldsInputList.add(opCFI);
            } else if (task.customFieldsInputList != null && !task.customFieldsInputList.isEmpty()) {
                // replaceAll swaps every input carrying this field ID, so with inputs A and B and
                // field B the list becomes A and the new input.
                task.customFieldsInputList.replaceAll(item -> matchesFieldId(fieldID, item) ? opCFI : item);
            } else {

                task.customFieldsInputList = customFieldsInputList;
            }
        }

        // The task is saved before reminders are cancelled and before the screen opens, so it
        // stays checked in even if the screen cannot open.
        taskRepository.saveTask(task);

        //Cancel Reminders
        AppUtils.cancelTaskReminders(getContext(), task);

        // override 0 marks a normal start, as opposed to the override button's 1.
        Bundle bundle = new Bundle();
        bundle.putParcelable("lastLocation", lastLocation);
        bundle.putInt("override", 0);

        // Clearing the shared selection makes the next start on any screen begin with no field,
        // client or site chosen.
        clientSelectionViewModel.setEntityField(null);
        clientSelectionViewModel.setSelectedClient(null);
        clientSelectionViewModel.setSelectedSite(null);

        // When no BelraRaTaskFragment is found, the task has already been saved as checked in but
        // the custom task screen does not open.
        BelraRaTaskFragment f = BelraRaTaskFragment.findFragment(this);

        if (f != null) {
            f.openCustomTaskActivity(bundle, null);
        } else {
            if (getContext() != null) {
                DialogUtils.showError(getContext(), getString(R.string.unexpected_error_please_try_again));
            }
        }
    }

    /**
     * Bound to this instance at construction and passed to every reschedule dialog this fragment
     * opens.
     */
    public TaskRescheduleDialog.OnRescheduleListener rescheduleCallback = this::rescheduleTask;

    /**
     * Builds a new Task from the current one with the new date and times; it keeps the same taskID
     * and also records that ID in rescheduleFromTaskID.
     */
    public void rescheduleTask(String newTaskDate, long startTime, long endTime) {

        Task newTask = new Task();

        // A missing date or zero start or end time stops before anything is saved.
        if (newTaskDate == null || startTime == 0 || endTime == 0) {
            DialogUtils.showMessage(getContext(), getString(R.string.please_try_again), null);
            return;
        }

        if (task == null) {
            DialogUtils.showMessage(getContext(), getString(R.string.unexpected_error_please_try_again), null);
        }

        newTask.startTime = startTime;
        newTask.endTime = endTime;
        newTask.date = newTaskDate;
        newTask.taskID = task.taskID;
        newTask.taskDescription = task.taskDescription;
        newTask.employeeID = task.employeeID;
        newTask.origLat = task.origLat;
        newTask.origLon = task.origLon;
        newTask.latitude = task.latitude;
        newTask.longitude = task.longitude;
        newTask.status = task.status;
        newTask.clientID = task.clientID;
        newTask.clientInfo = task.clientInfo;
        newTask.adminAssigned = task.adminAssigned;
        newTask.eta = task.eta;
        newTask.rted = task.rted;
        newTask.rtsd = task.rtsd;
        newTask.repeatingJobID = task.repeatingJobID;
        newTask.rwd = task.rwd;
        newTask.bp = task.bp;
        newTask.taskAddress = task.taskAddress;

        // Check-in and check-out are reset so the rescheduled task starts out unstarted.
        newTask.timeCheckedIn = 0;
        newTask.timeCheckedOut = 0;

        newTask.rescheduleFromTaskID = task.taskID;

        // Update these generated Task fields that are passed below
        newTask.lastModifiedByEmpID = employeeSession.getUserId();
        newTask.lastModifiedTs = System.currentTimeMillis();
        newTask.createdTS = task.createdTS;
        newTask.createdByEmpID = task.createdByEmpID;
        newTask.createdBySourceID = task.createdBySourceID;
        newTask.createdByAdminID = task.createdByAdminID;

        // Custom Entity Fields
        newTask.customEntityID = task.customEntityID;

        // Each input is rebuilt with its id set to the new task's ID; an empty or null list leaves
        // the new task without inputs.
        if (task.customFieldsInputList != null && task.customFieldsInputList.size() > 0) {

            List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();

            for (CustomFieldsInput customFieldsInput : task.customFieldsInputList) {

                CustomFieldsInput newCustomFieldsInput = new CustomFieldsInput();

                newCustomFieldsInput.id = newTask.taskID;
                newCustomFieldsInput.fieldID = customFieldsInput.fieldID;
                newCustomFieldsInput.fieldValue = customFieldsInput.fieldValue;
                newCustomFieldsInput.fieldValue2 = customFieldsInput.fieldValue2;
                newCustomFieldsInput.fieldValue3 = customFieldsInput.fieldValue3;
                newCustomFieldsInput.isClientOrSiteAssignedByAdmin = customFieldsInput.isClientOrSiteAssignedByAdmin;

                // Selected values are rebuilt one by one, keeping file and type details and
                // re-keying each to the new task.
                if (customFieldsInput.selectedFieldValues != null && !customFieldsInput.selectedFieldValues.isEmpty()) {

                    ArrayList<CustomFieldsSelectedFieldValues> fieldValues = new ArrayList<>();

                    for (CustomFieldsSelectedFieldValues fieldValue : customFieldsInput.selectedFieldValues) {
                        CustomFieldsSelectedFieldValues selectedFieldValue = new CustomFieldsSelectedFieldValues();

                        selectedFieldValue.id = newTask.taskID;
                        selectedFieldValue.fieldID = fieldValue.fieldID;
                        selectedFieldValue.fieldValue = fieldValue.fieldValue;
                        selectedFieldValue.fieldValue2 = fieldValue.fieldValue2;
                        selectedFieldValue.fileExt = fieldValue.fileExt;
                        selectedFieldValue.filePath = fieldValue.filePath;
                        selectedFieldValue.dirty = fieldValue.dirty;
                        selectedFieldValue.mimeType = fieldValue.mimeType;
                        selectedFieldValue.entityType = fieldValue.entityType;

                        fieldValues.add(selectedFieldValue);
                    }

                    newCustomFieldsInput.selectedFieldValues = fieldValues;
                }

                // Selected options are rebuilt the same way, keeping only field ID and option.
                if (customFieldsInput.selectedOptions != null && !customFieldsInput.selectedOptions.isEmpty()) {

                    ArrayList<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();

                    for (CustomFieldsSelectedOptions selectedOption : customFieldsInput.selectedOptions) {
                        CustomFieldsSelectedOptions options = new CustomFieldsSelectedOptions();

                        options.id = newTask.taskID;
                        options.fieldID = selectedOption.fieldID;
                        options.selectedOption = selectedOption.selectedOption;

                        selectedOptions.add(options);
                    }

                    newCustomFieldsInput.selectedOptions = selectedOptions;
                }

                customFieldsInputs.add(newCustomFieldsInput);
            }

            newTask.customFieldsInputList = customFieldsInputs;
        }

        // Saved first; the hosting fragment then shows the snackbar for the new task.
        taskRepository.saveTask(newTask);

        BelraRaTaskFragment frag = (BelraRaTaskFragment) requireParentFragment().requireParentFragment();

        frag.showTaskRescheduledSnackbar(newTask);
    }

    /**
     * A client shows its name with a site or client icon; without one the task address is shown
     * with a location icon, and the row hides when no usable address exists.
     */
    private void showTaskClient(Task task) {
        binding.ivProprietor.setVisibility(View.VISIBLE);
        binding.tvProprietor.setVisibility(View.VISIBLE);

        if (task.clientInfo != null) {
            binding.tvProprietor.setText(task.clientInfo.clientName);
            // an employee ID of -2 marks a site
            if (task.clientInfo.employeeID == -2)
                binding.ivProprietor.setImageResource(R.drawable.ic_site_dropdown);
            else
                binding.ivProprietor.setImageResource(R.drawable.ic_client_dropdown);
        } else {
            binding.ivProprietor.setImageResource(R.drawable.ic_location_dropdown);
            final String addr = getValidTaskAddress(task);
            if (addr == null) {
                binding.ivProprietor.setVisibility(View.GONE);
                binding.tvProprietor.setVisibility(View.GONE);
            } else {
                binding.tvProprietor.setText(addr);
            }
        }
    }

    /**
     * The placeholder text that AddressFetchTask returns when it cannot look up an address counts
     * as no address.
     */
    private String getValidTaskAddress(Task task) {
        if (task.taskAddress != null && !"Fetching address..(needs internet)".equals(task.taskAddress))
            return task.taskAddress;

        return null;
    }

    /**
     * For admin-assigned types 1 and 3 an unstarted task shows its schedule and the start button,
     * and a started one hides reschedule and shows check-in to check-out. Other tasks show the
     * completed range, or the planned start with an end when one is set, else the not-started
     * text; for example start set and end 0 shows only the start time.
     */
    private void showTaskTimes(Task task) {
        if (task.adminAssigned == 1 || task.adminAssigned == 3) {
            if (task.timeCheckedIn == 0) {
                if (task.startTime != 0 && task.endTime != 0) {
                    binding.tvTime.setText(getString(R.string.scheduled) + ": " + DateFormats.TIME_FORMAT.format(task.startTime) + "-" + DateFormats.TIME_FORMAT.format(task.endTime));
                } else {
                    binding.tvTime.setText(R.string.assigned_task_not_started_yet);
                }
                binding.btStartTask.setVisibility(View.VISIBLE);
            } else {
                binding.btnReschedule.setVisibility(View.GONE);
                String startTime = DateFormats.TIME_FORMAT.format(task.timeCheckedIn);
                String endTime = DateFormats.TIME_FORMAT.format(task.timeCheckedOut);
                binding.tvTime.setText(startTime + " - " + endTime);
            }
        } else {
            binding.btnReschedule.setVisibility(View.GONE);
            binding.tvTime.setText(R.string.not_yet_started);
            if (task.timeCheckedIn == 0) {
                binding.btStartTask.setVisibility(View.VISIBLE);
            } else {
                binding.btStartTask.setVisibility(View.GONE);
            }

            if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
                String startTime = DateFormats.TIME_FORMAT.format(task.timeCheckedIn);
                String endTime = DateFormats.TIME_FORMAT.format(task.timeCheckedOut);
                binding.tvTime.setText(startTime + " - " + endTime);
            } else if (task.startTime > 0) {
                StringBuilder timeBuilder = new StringBuilder();
                timeBuilder.append(DateFormats.TIME_FORMAT.format(task.startTime));
                if (task.endTime != 0) {
                    timeBuilder.append(" - ");
                    timeBuilder.append(DateFormats.TIME_FORMAT.format(task.endTime));
                }
                binding.tvTime.setText(timeBuilder);
            }
        }
    }

    /**
     * Flattens the fields of all sections in order, dropping metaLocation fields, and maps inputs
     * by field ID, with a later duplicate replacing an earlier one; a new adapter is built on
     * every call.
     */
    private void populateCustomFields(List<CustomFieldsInput> customFieldsInputList, List<CustomEntitySectionsMetaData> sections) {

        List<CustomEntityFieldsMetaData> fields = new ArrayList<>();

        for (CustomEntitySectionsMetaData section : sections) {

            List<CustomEntityFieldsMetaData> fieldMetaDataList = new ArrayList<>();
            for (CustomEntityFieldsMetaData field : section.fields) {
                if (!field.dataType.equals("metaLocation")) {
                    fieldMetaDataList.add(field);
                }
            }

            fields.addAll(fieldMetaDataList);
        }

        HashMap<String, CustomFieldsInput> inputsMap = new HashMap<>();
        if (customFieldsInputList != null) {
            for (CustomFieldsInput inputItem : customFieldsInputList) {
                inputsMap.put(inputItem.fieldID, inputItem);
            }
        }

        String subtitle = "";

        // The subtitle is the client name when task.clientInfo is already set, otherwise empty.
        if (task.clientInfo != null && task.clientInfo.clientName != null) {
            subtitle = task.clientInfo.clientName;
        }

        TaskFieldsAdapter adapter = new TaskFieldsAdapter(getActivity(), subtitle, taskRepository, dataRepository, new TaskActionListener(), AppUtils.getCurrencyPrefix(getContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(fields, inputsMap);
    }

    /**
     * Returns false for a null or empty list, not true, which is why checkInTask tests emptiness
     * before it; for inputs A and B and field C it returns true.
     */
    public static boolean isFieldIdAbsent(List<CustomFieldsInput> customFieldsInputList, String fieldID) {
        if (customFieldsInputList == null || customFieldsInputList.isEmpty()) {
            return false;
        }

        return !customFieldsInputList.stream().anyMatch(item -> matchesFieldId(fieldID, item));
    }

    /**
     * Objects.equals makes a null field ID match another null.
     */
    private static boolean matchesFieldId(String fieldID, CustomFieldsInput item) {
        return Objects.equals(item.fieldID, fieldID);
    }

    /**
     * Receives view actions from the field list rows and opens the matching read-only screen.
     */
    public class TaskActionListener implements CompletedOrAdminAssignedCustomTaskFragment.ItemActions {

        @Override
        public void viewForm(CompletedForm completedForm) {
            // A null intent is ignored and nothing opens.
            Intent intent = AppUtils.buildCompletedFormIntent(getActivity(), completedForm, lastLocation, false);
            if (intent != null) {
                startActivity(intent);
            }
        }

        @Override
        public void viewOrder(Order order) {
            // Opens the order by ID in read-only mode.
            Intent intent = new Intent(getActivity(), OpenTempScreenActivity.class);
            intent.putExtra("orderID", order.orderID);
            intent.putExtra("openReadOnlyOrderScreen", true);
            startActivity(intent);
        }
    }

    /**
     * Fetches the address of a location in the background. For action 4 the address is stored on
     * the given client and the client is saved.
     */
    class AddressFetchTask extends AsyncTask<Location, Void, String> {
        /**
         * Only action 4 is handled in onPostExecute; any other value fetches an address and
         * discards it.
         */
        int action;
        Client client;

        AddressFetchTask(int action, Client client) {
            this.action = action;
            this.client = client;
        }

        @Override
        protected String doInBackground(Location... locations) {

            // Returned unchanged when no location was given or the fragment is no longer attached.
            String fetchedAddress = "Fetching address..(needs internet)";

            // getActivity is checked first so that requireActivity does not throw on this
            // background thread when the fragment has detached.
            if (locations[0] != null && getActivity() != null) {
                Location location = locations[0];

                // Now fetch the address from the Geo coded location
                fetchedAddress = AppUtils
                        .getAddressFromLatLng(location.getLatitude(), location.getLongitude(),
                                requireActivity());
            }

            return fetchedAddress;
        }

        @Override
        protected void onPostExecute(String fetchedAddress) {

            switch (action) {
                case 4: {
                    // Attach the fetched address to the client
                    long milli = System.currentTimeMillis();
                    // The client whose location was overridden; check-in clears the selected
                    // client before this runs.
                    Client updateClient = client;
                    updateClient.address = fetchedAddress;
                    updateClient.lastModifiedByEmpID = employeeSession.getUserId();
                    updateClient.lastModifiedTs = milli;

                    // Sets the selected client again after check-in has already cleared the
                    // selection.
                    clientSelectionViewModel.setSelectedClient(updateClient);

                    // Second save of this client, now carrying the fetched address.
                    clientRepository.saveClient(updateClient, false);
                    break;
                }
            }
        }
    }
}
