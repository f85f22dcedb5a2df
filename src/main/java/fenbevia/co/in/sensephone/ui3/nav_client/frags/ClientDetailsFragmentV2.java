/*
 * Shows one client's details in a bottom sheet whose host, the ClientMapFragment two parent levels
 * up, handles attendance, navigation and task start. onCreate reads the client and last location
 * from the arguments plus several preference flags, and onCreateView wires activity-scoped view
 * models, loads the client's custom fields into a read-only list and observes location and
 * bottom-sheet state. Starting a task runs through an attendance check, a work-area check, an
 * optional selfie taken in GPSCameraActivity and then createTask, which either opens travel
 * navigation or applies a one-task-per-day count before handing the task to the host. Masked
 * custom fields and the address can be revealed after a server round trip and a 15-second
 * countdown. Fields such as currentFormField, employeeField and pendingCustomField carry state
 * from a launch or request to its result callback, so they must be set before the matching launch.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import belrara.viewmodel.AttendanceViewModel;
import belrara.viewmodel.ClientViewModel;
import belrara.viewmodel.CustomFieldViewModel;

import app.binding.FragmentNewClientDetailsBinding;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import common.DialogUtils;

import app.ui.dialogs.PhoneChooserDialog;

import app.clientmap.ClientMapFragment;
import app.clientmap.SyncResult;

import app.presenter.ClientPhotoPresenter;
import app.presenter.ClientPhotoView;

import forms.CompletedForm;

import app.viewmodel.EmployeeViewModel;
import app.viewmodel.LastLocationViewModel;

import app.form.UserSession;

import app.permission.CameraPermissionFragment;

import app.expense.CustomFieldsAdapter2;
import app.expense.DialPhoneAdapter;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FilePickerIntents;
import app.util.SensephonePreferences;

import network.RemoteDataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DialPhoneModel;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;

/**
 * Implements ClientPhotoView to report client photo uploads and builds on
 * CameraPermissionFragment, whose permission requests come back through onPermissionsReady and
 * onPermissionPermanentlyDenied.
 */
public class ClientDetailsFragmentV2 extends CameraPermissionFragment implements ClientPhotoView {

    ClientViewModel taskViewModel;
    Client client;
    LastLocationViewModel locationViewModel;
    Handler handler;
    Runnable handlerRunnable;
    /**
     * Read from the "task_btn_disabled" preference in onCreate; when true, updateButtonVisibility
     * hides the action button in each branch that would otherwise show it.
     */
    boolean taskButtonDisabled = false;

    private SensephonePreferences preferences;
    /**
     * Set only in onDirectionsClicked, from the client's coordinates, just before external
     * navigation opens.
     */
    private double latitude;
    private double longitude;
    /**
     * Set by the bridge's setFormCfvm before a form is opened, read by the form launcher result
     * and the delete confirmation, and set back to null once the matching adapter field has been
     * updated.
     */
    private CustomFieldViewModel currentFormField;
    /**
     * Activity-scoped view model used both to create the field rows from customFieldTypes and to
     * rebuild client.customFieldsInputList after an edit.
     */
    private CustomFieldViewModel customFieldViewModel;

    AttendanceViewModel dialogViewModel;
    CustomFieldsViewModel customFieldsRepository;
    /**
     * Attached in onResume when not already attached and detached in onPause, so photo callbacks
     * only reach a resumed fragment.
     */
    private ClientPhotoPresenter permissionHelper;
    /**
     * Scoped to this fragment, unlike the other view models; its employeesLive list is pushed into
     * the adapter in onEmployeesChanged.
     */
    EmployeeViewModel sharedViewModel;
    /**
     * Main-looper handler created in onResume that re-enables the action button 5000 ms after a
     * task start; its callback is removed in onPause.
     */
    private Handler enableTaskHandler;
    Runnable enableTaskRunnable;

    UserSession sessionManager;
    FormRepository photoRepository;
    /**
     * One chooser dialog field shared by the WhatsApp and phone paths; the CallType argument tells
     * the dialog which action to offer.
     */
    PhoneChooserDialog whatsappDialog;
    CustomFieldsAdapter2 customFieldsAdapter;

    private List<CustomFieldViewModel> customFieldViewModelList;
    ArrayList<Employee> employeeList = new ArrayList<>();
    List<Employee> employees;

    /**
     * Set by setEmployeeCfvm before the employee picker opens; onEmployeeResult reads it and then
     * sets it to null.
     */
    private CustomFieldViewModel employeeField;

    /**
     * Parsed from preferences under "ccf" in onCreate and may be null; showCustomFields returns
     * early on a non-empty input list when it is null.
     */
    List<CustomFieldViewType> customFieldTypes;
    /**
     * Read from the "cemp" preference, default 0; the value 2 hides the action button in several
     * cases and makes the start-task click show an explanation dialog instead.
     */
    int employeeMode = 0;
    /**
     * Starts as UnMasked; for a client of TargetType.Client it is derived from the "clma" flag,
     * and every non-null unmask result replaces it. showClientInfo masks the address only when
     * this is Masked and addressMasked is true.
     */
    private SyncResult unmaskState;
    /**
     * True only when a custom field type named "Address" has a mask flag of 1.
     */
    private boolean addressMasked;
    /**
     * 15-second countdown started after a successful unmask; cancelled in onDestroyView so it
     * stops with the view.
     */
    private CountDownTimer unmaskTimer;
    /**
     * Non-cancelable please-wait dialog shown while the unmask request runs; onUnmaskResult and
     * onDestroyView close it.
     */
    AlertDialog loadingDialog;
    /**
     * Seeded from the "lastLocation" argument and replaced on every location update. While null,
     * startTask shows the GPS status prompt instead of starting; it is also passed to the form and
     * custom-field camera intents.
     */
    private Location lastLocation;
    /**
     * Set before a permission request so onPermissionsReady can tell a custom-field photo from a
     * task selfie; it is cleared before a task selfie request so the camera opens in selfie mode.
     */
    private CustomFieldViewModel pendingCustomField;

    FragmentNewClientDetailsBinding binding;


    /**
     * Result of the employee picker opened by the bridge's launchEmployeeActivity.
     */
    ActivityResultLauncher<Intent> employeeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onEmployeeResult);

    /**
     * Result of a dynamic or completed form opened by the bridge; the form id and template id are
     * written into the field that was set through setFormCfvm.
     */
    ActivityResultLauncher<Intent> formLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        Intent data = result.getData();
                        if (data != null) {
                            String completedFormIdStr = data.getStringExtra("completedFormId");
                            final String formURL = data.getStringExtra("formURL");
                            // The completed form loads asynchronously, so currentFormField must
                            // still be set when this listener runs.
                            photoRepository.fetchCompletedFormAsync(completedFormIdStr).addOnSuccessListener(completedForm -> {
                                // The completed form id is stored only when both extras came back;
                                // value2 gets the template id only when the stored form was found.
                                if (formURL != null && completedFormIdStr != null) {
                                    currentFormField.value = completedFormIdStr;
                                }
                                if (completedForm != null) {
                                    currentFormField.value2 = String.valueOf(completedForm.formTemplateId);
                                }
                                // Copies the result onto the adapter's own field with the same
                                // fieldID, rebuilds the client's whole input list from all adapter
                                // fields, saves it and refreshes; the loop stops at the first
                                // match, and with no match currentFormField stays set.
                                for (CustomFieldViewModel field : customFieldsAdapter.getFields()) {
                                    if (currentFormField.fieldID.equals(field.fieldID)) {
                                        field.value = currentFormField.value;
                                        field.value2 = currentFormField.value2;
                                        field.name = currentFormField.name;
                                        field.fieldID = currentFormField.fieldID;
                                        field.invalid = false;
                                        client.customFieldsInputList = customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), client.clientID);
                                        customFieldsRepository.saveCustomFieldsList(client.customFieldsInputList);
                                        customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                                        // Cleared so a later form result cannot reuse this field.
                                        currentFormField = null;
                                        break;
                                    }
                                }

                            });
                        } else {
                            // A RESULT_OK with no data means no form was returned.
                            DialogUtils.showAlert(getContext(), "Form Not Filled", "Error");
                        }

                    } catch (Exception e) {
                        DialogUtils.showAlert(getActivity(), e.getMessage(), null);
                    }

                }
            });

    /**
     * Chooses whether the action button shows "Directions" or "Start task". Outside the geofence
     * with employeeMode 0, task navigation and tasks enabled and the button not disabled, it shows
     * Directions; inside the geofence with tasks enabled it shows Start task. The label chosen
     * here is later compared in onTaskButtonClicked and createTask to pick the directions path.
     */
    private void updateButtonVisibility(Location lastLocation) {
        if (!AppUtils.isWithinGeofenceRadius(lastLocation, client.latitude, client.longitude, preferences, client)) {
            if (employeeMode == 2) {
                binding.btnTakeAction.setVisibility(View.GONE);
            } else {
                if (AppUtils.isTasksNavigationEnabled(preferences) && (AppUtils.isTasksEnabled(preferences))) {
                    if (taskButtonDisabled) {
                        binding.btnTakeAction.setVisibility(View.GONE);
                    } else {
                        binding.btnTakeAction.setVisibility(View.VISIBLE);
                        binding.btnTakeAction.setText(R.string.directions);
                    }
                } else {
                    binding.btnTakeAction.setVisibility(View.GONE);
                }
            }

        } else {
            // Inside the geofence, employeeMode 2 hides the button only when the company id
            // exceeds 14536; otherwise the task-enabled check decides.
            if (employeeMode == 2 && sessionManager.getCompanyId() > 14536) {
                binding.btnTakeAction.setVisibility(View.GONE);
            } else {
                if (AppUtils.isTasksEnabled(preferences)) {
                    if (!taskButtonDisabled) {
                        binding.btnTakeAction.setVisibility(View.VISIBLE);
                        binding.btnTakeAction.setText(R.string.start_task);
                    } else {
                        binding.btnTakeAction.setVisibility(View.GONE);
                    }

                } else {
                    binding.btnTakeAction.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Undoes the dimming applied in onTaskAllowed; called on resume, when the attendance check
     * fails, and by the delayed runnable.
     */
    private void enableTaskButton() {
        binding.btnTakeAction.setAlpha(1.0f);
        binding.btnTakeAction.setEnabled(true);
    }

    /**
     * Runs after the host's attendance check allows a task.
     */
    private void onTaskButtonClicked() {
        //when a work area is set, the client must lie inside it
        Location clientLocation = new Location("");
        clientLocation.setLatitude(client.latitude);
        clientLocation.setLongitude(client.longitude);
        // When saved work-area shapes exist, the client must fall inside one of them before either
        // path runs; without any, both paths are open.
        boolean hasPolygons = AppUtils.hasSavedForms(preferences);
        if (hasPolygons) {
            if (AppUtils.isInAnyPolyline(clientLocation, preferences)) {
                // The button's current label, set by updateButtonVisibility, selects travel
                // navigation over a task start.
                if (binding.btnTakeAction.getText().equals(getString(R.string.directions))) {
                    createTask(null);
                } else {
                    checkSelfieAndStart();
                }

            } else {
                AppUtils.showMessageDialog(requireActivity(), "Selected client is outside your work area", false);
            }

        } else {
            if (binding.btnTakeAction.getText().equals(getString(R.string.directions))) {
                createTask(null);
            } else {
                checkSelfieAndStart();
            }

        }

    }

    /**
     * The custom field inputs arrive asynchronously, possibly after the view is gone;
     * showCustomFields and setupRecyclerView check for that.
     */
    private void loadCustomFields() {
        customFieldsRepository.getCustomFields(client.clientID).addOnSuccessListener(this::showCustomFields);
    }


    /**
     * Completion of the unmask request started in onUnmaskClicked. Any failure or a null result
     * re-enables the unmask icon so the user can retry; an UnMasked result hides the icon, shows
     * the countdown and starts the timer, and any other result reports that the viewing limit is
     * exceeded.
     */
    private void onUnmaskResult(@NonNull Task<SyncResult> task) {
        if (getContext() == null || !isAdded()) {
            return;
        }
        // The dialog is closed before any branch so it never stays up after a reply.
        loadingDialog.cancel();
        if (!task.isSuccessful()) {
            if (task.getException() != null) {
                DialogUtils.showMessage(getContext(), "Unable to un-mask custom fields error: " + task.getException().getMessage() + ". Please try again later");
            } else {
                DialogUtils.showMessage(getContext(), "Unable to un-mask custom fields due to an unknown error. Please try again later");
            }
            setUnmaskEnabled(true);
            return;
        }

        SyncResult result = task.getResult();
        if (result == null) {
            DialogUtils.showMessage(getContext(), "Unable to un-mask custom fields due to result(null). Please try again later");
            setUnmaskEnabled(true);
        } else {
            unmaskState = result;
            if (result.equals(SyncResult.UnMasked)) {
                binding.ivVisibility.setVisibility(View.GONE);
                binding.progressTimer.getRoot().setVisibility(View.VISIBLE);
                startUnmaskTimer(result);

            } else {
                setUnmaskEnabled(true);
                DialogUtils.showAlert(getContext(), "Viewing limit exceeded for masked field", "Limit Exceeded");
            }
        }

    }

    /**
     * The icon is disabled first so repeated taps cannot start overlapping requests; it is enabled
     * again when there is no network or the request fails.
     */
    private void onUnmaskClicked(View v) {
        setUnmaskEnabled(false);
        boolean hasInternet = AppUtils.isNetworkConnected(getContext());
        if (!hasInternet) {
            DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
            setUnmaskEnabled(true);
        } else {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext());

            builder.setView(R.layout.dialog_please_wait).setCancelable(false);
            loadingDialog = builder.create();
            loadingDialog.show();
            taskViewModel.checkConnection().addOnCompleteListener(this::onUnmaskResult);
        }
    }

    /**
     * Builds read-only rows from customFieldTypes. A non-empty input list is stored on the client
     * first; the last createFields argument is true unless client.employeeID is -2.
     */
    private void showCustomFields(List customFieldsInputList) {
        if (!isAdded()) {
            return;
        }

        if (customFieldsInputList != null && customFieldsInputList.size() > 0) {
            client.customFieldsInputList = customFieldsInputList;
            if (customFieldTypes == null) {
                return;
            }
            customFieldViewModelList = customFieldViewModel.createFields(customFieldTypes,
                    null, null, client, null, null,
                    null, null, !(client.employeeID == -2));
            // Nothing is shown if no rows could be created; the case is only logged.
            if (customFieldViewModelList == null || customFieldViewModelList.isEmpty()) {
                AppUtils.logMessage("ClientDetailsFragmentV2", "customFieldViewModelList was null", getContext());
                return;
            }
            //make fields non-writable
            for (CustomFieldViewModel field : customFieldViewModelList) {
                // Details are view-only here; editing happens in the client edit screen.
                field.writable = false;
            }
            setupRecyclerView(customFieldViewModelList);

        } else {
            // With no saved inputs, rows are still created from the field types so empty fields
            // are listed, and the list is not stored on the client.
            List<CustomFieldViewModel> customFieldViewModelList = customFieldViewModel.createFields(customFieldTypes,
                    null, null, client, null, null,
                    null, null, !(client.employeeID == -2));

            //make fields non-writable
            for (CustomFieldViewModel field : customFieldViewModelList) {
                field.writable = false;
            }
            setupRecyclerView(customFieldViewModelList);
        }
    }

    /**
     * Creating a new adapter each time resets the list. The employee observer is registered
     * against the view lifecycle, so it is removed with the view. Once the view is gone (the edit
     * form took its place) there is nothing to set up; a new view loads the fields again.
     */
    public void setupRecyclerView(@NonNull List<CustomFieldViewModel> customFieldList) {
        if (getView() == null) {
            return;
        }
        customFieldsAdapter = new CustomFieldsAdapter2(getActivity(),
                customFieldList, new CustomFieldsBridgeHandler(), getChildFragmentManager(), true, false, customFieldsRepository);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(customFieldsAdapter);
        sharedViewModel.employeesLive.observe(getViewLifecycleOwner(), this::onEmployeesChanged);


        // Tells the new adapter that all rows were inserted, starting at position 0.
        customFieldsAdapter.notifyItemRangeInserted(0, customFieldList.size());
        // The unmask icon appears only when the "clma" preference is true, some field is masked or
        // the address is masked, and the client resolves to TargetType.Client.
        if (preferences.getBoolean("clma", false) && (customFieldsAdapter.hasMarkedField() || addressMasked) && client != null && Objects.equals(ClientBottomSheetFragment.toTargetType(client.employeeID), ClientBottomSheetFragment.TargetType.Client)) {
            binding.ivVisibility.setVisibility(View.VISIBLE);
            setUnmaskListener();
        } else {
            binding.ivVisibility.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the selected values of employeeField with one entry per employee returned by the
     * picker: each entry takes the client id as id, the employee id as fieldValue and the field
     * id. For example, three picked employees give three entries.
     */
    private void onEmployeeResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    employeeList = (ArrayList<Employee>) data.getSerializableExtra("EmployeeList");
                    employeeField.selectedFieldValues = new ArrayList<>();
                    for (Employee employee : employeeList) {
                        CustomFieldsSelectedFieldValues values = new CustomFieldsSelectedFieldValues();
                        values.id = client.clientID;
                        values.fieldValue = employee.empID;
                        values.fieldID = employeeField.fieldID;
                        employeeField.selectedFieldValues.add(values);
                    }
                    Log.d("ClientDetailsFragmentV2", "activityResult: " + String.join(", ", customFieldViewModel.selectedFieldValues.stream().map(ClientDetailsFragmentV2::getFieldValue2).collect(Collectors.toList())));
                    // Only the adapter field with the same fieldID receives the new list; the
                    // selected values are then saved and the list refreshed.
                    for (CustomFieldViewModel field : customFieldsAdapter.getFields()) {
                        if (employeeField.fieldID.equals(field.fieldID)) {
                            field.selectedFieldValues = employeeField.selectedFieldValues;

                            client.customFieldsInputList = customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), client.clientID);
                            customFieldsRepository.saveSelectedValues(employeeField.selectedFieldValues);
                            customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                            // Cleared so the next picker result must come from a fresh
                            // setEmployeeCfvm.
                            employeeField = null;
                            break;
                        }
                    }
                } else {
                    // A RESULT_OK with no data means no employee came back.
                    DialogUtils.showAlert(getContext(), "No Employee Selected", "Error");
                }

            } catch (Exception e) {
                DialogUtils.showAlert(getContext(), e.getMessage(), null);
            }

        }
    }

    /**
     * Receives callbacks from the custom field adapter. The set*Cfvm methods must run before the
     * matching launch, because the launchers and their results read currentFormField and
     * employeeField.
     */
    public class CustomFieldsBridgeHandler implements CustomFieldsBridgeClass {

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> employeeIDs) {
            // Depends on employeeField having been set through setEmployeeCfvm, since its
            // entityArgs pick the entity for the picker.
            employeeLauncher.launch(AppUtils.buildSelectEmployeeIntent(getActivity(), employeeIDs, employeeField.entityArgs));
        }

        @Override
        public void captureImage(CustomFieldViewModel cfvm) {
            // A non-null pendingCustomField makes onPermissionsReady open the camera in
            // custom-field mode rather than for a task selfie.
            pendingCustomField = cfvm;
            requestStoragePermission();
        }

        @Override
        public void importContact(CustomFieldViewModel cfvm) {

        }

        @Override
        public void updateUI() {

        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues value) {

        }

        @Override
        public void launchDynamicFormActivity() {
            // Loads the form definition named by the field's entityArgs, then opens it with the
            // current location; the result comes back through formLauncher.
            AppUtils.fetchByIdAsync(currentFormField.entityArgs, photoRepository).addOnSuccessListener(dynamicForm -> formLauncher.launch(AppUtils.buildFormIntent(getActivity(), dynamicForm, lastLocation)));
        }

        @Override
        public void editOrShowForm(CompletedForm completedForm) {
            // Opens an already completed form, passing the field's writable flag and the current
            // location.
            formLauncher.launch(AppUtils.buildCompletedFormIntent(getActivity(), completedForm, lastLocation, currentFormField.writable));
        }

        @Override
        public void setFormCfvm(CustomFieldViewModel cfvm) {
            currentFormField = cfvm;
        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel cfvm) {
            employeeField = cfvm;
        }

        @Override
        public void deleteFormResponse(final String deleteFormResponse) {
            // After confirmation the stored input is deleted and both values of the current field
            // and its adapter copy are cleared, so the row shows no form.
            DialogUtils.showConfirmDialog(getContext(), "Do you want to delete form response?", "Delete Form Response",
                    (dialog, which) -> {
                        Log.d("ClientDetailsFragmentV2", "deleteFormResponse: " + deleteFormResponse);
                        customFieldsRepository.deleteInput(deleteFormResponse, client.clientID);
                        currentFormField.value = null;
                        currentFormField.value2 = null;
                        for (CustomFieldViewModel field : customFieldsAdapter.getFields()) {
                            if (currentFormField.fieldID.equals(field.fieldID)) {
                                field.value = currentFormField.value;
                                field.value2 = currentFormField.value2;
                                customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                                currentFormField = null;
                                break;
                            }
                        }

                    }, (dialog, which) -> {
                        // "No": nothing to do
                    });

        }

        @Override
        public void selectFilePhoto(CustomFieldViewModel cfvm) {
            // Same pending-field rule as captureImage, but the request goes through media
            // permissions.
            pendingCustomField = cfvm;
            requestMediaPermissions();
        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues value) {

        }
    }

    /**
     * Used only to build the debug log text in onEmployeeResult.
     */
    private static String getFieldValue2(CustomFieldsSelectedFieldValues value) {
        return value.fieldValue2;
    }


    /**
     * Null updates are ignored; each non-null one becomes a Location and the action button's
     * geofence decision is recomputed.
     */
    private void onLastLocationChanged(LastLocation lastLocation) {
        if (lastLocation != null) {
            Location lastLocation1 = new Location("");
            lastLocation1.setLatitude(lastLocation.lat);
            lastLocation1.setLongitude(lastLocation.lon);
            this.lastLocation = lastLocation1;
            updateButtonVisibility(this.lastLocation);
        }
    }

    /**
     * Keeps the latest employee list and passes it to the current adapter; the observer is tied to
     * the view lifecycle.
     */
    private void onEmployeesChanged(List<Employee> employeeList) {
        employees = employeeList;
        customFieldsAdapter.setEmployees(employeeList);
    }

    /**
     * With employeeMode 2, a dialog explains how to start a task through a default task type;
     * otherwise the host checks attendance and then calls onTaskAllowed with the outcome.
     */
    private void onStartTaskClicked(View view) {
        if (employeeMode == 2) {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), R.style.MyMaterialAlertDialog)
                    .setTitle("Please note")
                    .setMessage("To start a task with this client, start a task of type \"Default task/Sample task\" and select the client there")
                    .setPositiveButton("See Video", this::onVideoClicked)
                    .setNegativeButton(getString(R.string.OK), ClientDetailsFragmentV2::onDismissClicked).create().show();
        } else {
            ((ClientMapFragment) requireParentFragment().requireParentFragment()).checkAttendanceThen(getString(R.string.start_a_task), this::onTaskAllowed);
        }
    }

    private void onOpenClientClicked(View view) {
        openClientCentricTask(client);
    }

    /**
     * Popping the bottom-sheet navigation host's back stack closes this details screen.
     */
    private void onBottomSheetClicked(View view) {
        NavController controller = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_client_bottom_sheet);
        controller.popBackStack();
    }


    private void onDirectionsClicked(View view) {
        latitude = client.latitude;
        longitude = client.longitude;


        ((ClientMapFragment) requireParentFragment().requireParentFragment()).openExternalNavigation(latitude, longitude);
    }

    /**
     * The WhatsApp package check comes before the number count. No number gives an alert, one
     * number opens the chat at once, and two or more open the chooser with the Whatsapp call type.
     */
    private void onWhatsappContactsResult(@NonNull Task<List<DialPhoneModel>> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            List<DialPhoneModel> numbers = task.getResult();

            if (!isPackageInstalled(requireContext(), "com.whatsapp")) {
                AppUtils.showMessageResource(getActivity(), R.string.whatsapp_not_installed, false);
            } else {
                if (numbers.isEmpty()) {
                    DialogUtils.showAlert(getActivity(), "No contact number found for selected client", "Error");
                } else if (numbers.size() == 1) {
                    sendWhatsappMessage(numbers.get(0).contactNumber);
                } else {
                    whatsappDialog = new PhoneChooserDialog();
                    whatsappDialog.setListener(new PhoneDialCallback());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PhoneNumbers", (Serializable) numbers);
                    bundle.putInt("CallType", PhoneChooserDialog.CallType.Whatsapp.code);
                    whatsappDialog.setArguments(bundle);
                    whatsappDialog.show(getChildFragmentManager(), "ClientDetailsFragmentV2");
                }
            }

        } else {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.unexpected_error_please_try_again), true);
        }
    }

    private void onWhatsappClicked(View view) {
        taskViewModel.getDialPhoneModels(client).addOnCompleteListener(this::onWhatsappContactsResult);
    }

    /**
     * A NameNotFoundException from the package manager is taken to mean the package is not
     * installed.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same selection as the WhatsApp path without a package check: one number is dialled through
     * CallPermissionHelper and several open the chooser with the Phone call type.
     */
    private void onPhoneContactsResult(@NonNull Task<List<DialPhoneModel>> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            List<DialPhoneModel> numbers = task.getResult();
            if (numbers.isEmpty()) {
                DialogUtils.showAlert(getActivity(), "No contact number found for selected client", "Error");
            } else if (numbers.size() == 1) {
                CallPermissionHelper.callPhoneNumber(this, numbers.get(0).contactNumber);
            } else {
                whatsappDialog = new PhoneChooserDialog();
                whatsappDialog.setListener(new PhoneDialCallback());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PhoneNumbers", (Serializable) numbers);
                bundle.putInt("CallType", PhoneChooserDialog.CallType.Phone.code);
                whatsappDialog.setArguments(bundle);
                whatsappDialog.show(getChildFragmentManager(), "ClientDetailsFragmentV2");
            }

        } else {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.unexpected_error_please_try_again), true);
        }
    }

    private void onPhoneClicked(View view) {
        taskViewModel.getDialPhoneModels(client).addOnCompleteListener(this::onPhoneContactsResult);
    }


    /**
     * Returns without action when the CALL_PHONE permission is not granted. Request code 787 is
     * passed, while onActivityResult in this class acts only on 436.
     */
    void callPhone(String phoneNumber) {
        if (getActivity() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null)), 787);
        }
    }

    void onCallPermissionDenied() {
        AppUtils.showMessageResource(getActivity(), R.string.call_phone_permisssion_denied, false);
    }

    /**
     * Chooser callbacks: a message opens a WhatsApp chat with the number, and a call goes through
     * CallPermissionHelper so the permission is handled first.
     */
    public class PhoneDialCallback implements DialPhoneAdapter.DialPhoneListener {

        @Override
        public void onMessage(DialPhoneModel dialPhoneModel) {
            String mobile = dialPhoneModel.contactNumber;
            AppUtils.openWhatsAppChat(mobile, getContext());
        }

        @Override
        public void onCall(DialPhoneModel dialPhoneModel) {
            CallPermissionHelper.callPhoneNumber(ClientDetailsFragmentV2.this, dialPhoneModel.contactNumber);
        }
    }

    /**
     * Opens the edit screen in the main navigation host with the client passed under
     * "ClientObject".
     */
    private void onEditClientClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ClientObject", client);
        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
        navController.navigate(R.id.createCustomClientFragment, bundle);
    }

    /**
     * Registering a listener makes the scroll view clickable, so taps on it are consumed here.
     */
    private static void onNoOpClicked(View view) {
        //Do nothing
    }

    private void onOpenBottomSheetClicked(View view) {

        ((ClientMapFragment) requireParentFragment().requireParentFragment()).showMeetingHistory(client, null);
    }

    /**
     * Opens the tutorial URI with the intent limited to the YouTube package.
     */
    private void onVideoClicked(DialogInterface dialog, int which) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        appIntent.setPackage("com.google.android.youtube");
        appIntent.setData(DateFormats.TUTORIAL_VIDEO_URI);
        startActivity(appIntent);
    }


    private static void onDismissClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Runs the task flow, then dims and disables the button so it cannot be tapped twice in a row.
     * It is re-enabled after 5000 ms only when onResume has created the handler and runnable; a
     * denied check enables it at once.
     */
    private void onTaskAllowed(Boolean taskAllowed) {
        if (!isAdded() || getContext() == null) {
            return; // Return if fragment is not in a valid state
        }

        if (taskAllowed) {

            this.onTaskButtonClicked();
            binding.btnTakeAction.setAlpha(0.5f);
            binding.btnTakeAction.setEnabled(false);

            if (enableTaskRunnable != null && enableTaskHandler != null) {
                //re-enable the button after a short delay
                enableTaskHandler.postDelayed(enableTaskRunnable, 5000);
            }

        } else {
            this.enableTaskButton();
        }
    }

    /**
     * One-task mode: a count of 0 for this client today starts the task; any other count shows the
     * one-task-per-day message.
     */
    private void onTaskCountResult(final fenbevia.co.in.sensephone.model.Task task, @NonNull com.google.android.gms.tasks.Task<Integer> countTask) {
        if (countTask.isSuccessful() && countTask.getResult() != null) {
            int taskCount = countTask.getResult();
            if (taskCount == 0) {
                startTask(task);
            } else {
                AppUtils.showMessageDialog(getActivity(), "You can only create one task against each client every day", false);
            }

        } else {
            DialogUtils.showAlert(getActivity(), getString(R.string.unexpected_error_please_try_again), getString(R.string.error));
        }
    }


    /**
     * An smsto URI with ACTION_SENDTO, limited to the WhatsApp package, opens a chat with that
     * number.
     */
    private void sendWhatsappMessage(String mobile) {
        Uri uri = Uri.parse("smsto:" + mobile);
        Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO, uri);
        whatsappIntent.setPackage("com.whatsapp"); //give hard coded Package id to send msg only through whatsApp
        getActivity().startActivity(whatsappIntent);
    }



    /**
     * Opens the client-centric task screen in the main navigation host with the client and a flag
     * marking where it came from.
     */
    public void openClientCentricTask(Client client) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("navFromClientCentricTask", true);
        bundle.putSerializable("client", client);
        NavController controller = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
        controller.navigate(R.id.action_clientNavFragment_to_nav_client_centric, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 436: task selfie taken in GPSCameraActivity
        if (requestCode == 436) {
            try {
                if (data != null) {
                    Photo taskSelfie = (Photo) data.getSerializableExtra("TaskSelfie");
                    if (taskSelfie != null) {
                        AppUtils.logMessage("ClientDetailsFragmentV2", "Continue after take selfie", requireContext());
                        createTask(taskSelfie);
                    }

                } else {
                    // A null result here means no selfie came back, so the task is not created.
                    AppUtils.showMessageDialog(requireActivity(), "Selfie is required before starting task", false);
                }

            } catch (Exception e) {
                AppUtils.logMessage("ClientDetailsFragmentV2", "Exception with photo: " + e.getMessage(), requireContext());
                AppUtils.showMessageResource(requireActivity(), R.string.error_could_not_process_photo, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ApplicationClass app = (ApplicationClass) requireActivity().getApplication();
        // Injection happens before anything else reads the injected fields.
        app.getAppComponent().inject(this);

        if (getArguments() != null) {
            client = (Client) getArguments().getSerializable("Client");
            lastLocation = (Location) getArguments().getParcelable("lastLocation");

        }
        preferences = ((ApplicationClass) requireActivity().getApplicationContext()).getPreferences();
        // All preference flags are read once here, so changes made elsewhere take effect only when
        // the fragment is created again.
        taskButtonDisabled = preferences.getBoolean("task_btn_disabled", false);
        employeeMode = preferences.getInt("cemp", 0);
        customFieldTypes = AppUtils.getCustomFieldViewTypes(preferences, "ccf");

        addressMasked = false;
        unmaskState = SyncResult.UnMasked;
        // Address masking and the unmask state apply only to clients of TargetType.Client; other
        // targets keep the unmasked defaults.
        if (client != null && Objects.equals(ClientBottomSheetFragment.toTargetType(client.employeeID), ClientBottomSheetFragment.TargetType.Client)) {
            if (customFieldTypes != null) {
                for (CustomFieldViewType customFieldViewType : customFieldTypes) {
                    // If several field types are named "Address", the last one decides
                    // addressMasked.
                    if (Objects.equals(customFieldViewType.fieldName, "Address")) {
                        addressMasked = customFieldViewType.getMaskField() == 1;
                    }
                }
            }
            unmaskState = SyncResult.fromMaskFlag(preferences.getBoolean("clma", false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentNewClientDetailsBinding.inflate(inflater, container, false);
        // The client must be non-null from here on, because the edit-button check below reads its
        // employeeID without a null check.
        if (client != null && Integer.valueOf(client.employeeID).equals(-2)) {
            binding.ivHistory.setVisibility(View.GONE);
        } else {
            binding.ivHistory.setVisibility(View.VISIBLE);
        }
        permissionHelper = new ClientPhotoPresenter(new RemoteDataSource(requireActivity().getApplication()));
        // These four view models are scoped to the activity, so other screens of the same activity
        // share them; the employee view model alone is scoped to this fragment.
        customFieldViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        locationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);
        dialogViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        taskViewModel = new ViewModelProvider(requireActivity()).get(ClientViewModel.class);
        sharedViewModel = new ViewModelProvider(this).get(EmployeeViewModel.class);
        loadCustomFields();
        locationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::onLastLocationChanged);
        // Posting the collapsed state hides materialCv through onStatusChanged until another
        // status arrives.
        taskViewModel.postCount(BottomSheetBehavior.STATE_COLLAPSED);
        taskViewModel.getCount().observe(getViewLifecycleOwner(), this::onStatusChanged);


        // Editing is hidden when "clma" is set, when client.employeeID is -2, or when client
        // modification is not allowed.
        if (preferences.getBoolean("clma", false) || client.employeeID == -2 || !AppUtils.isClientModificationAllowed(preferences)) {
            binding.btEdit.setVisibility(View.GONE);
        } else {
            binding.btEdit.setVisibility(View.VISIBLE);
        }
        setClickListeners();
        return binding.getRoot();
    }

    private void setClickListeners() {
        binding.historyTv.setOnClickListener(this::onOpenBottomSheetClicked);
        binding.btnTakeAction.setOnClickListener(this::onStartTaskClicked);
        binding.ivHistory.setOnClickListener(this::onOpenClientClicked);
        binding.ivCross.setOnClickListener(this::onBottomSheetClicked);
        binding.ivDirection.setOnClickListener(this::onDirectionsClicked);
        binding.ivWhatsapp.setOnClickListener(this::onWhatsappClicked);
        binding.ivPhone.setOnClickListener(this::onPhoneClicked);
        binding.btEdit.setOnClickListener(this::onEditClientClicked);
        binding.contentScrollView.setOnClickListener(ClientDetailsFragmentV2::onNoOpClicked);
    }

    /**
     * Cancels the unmask timer and the please-wait dialog when the view goes away, and drops the
     * navigation flags from the arguments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearNavArguments();
        if (unmaskTimer != null) {
            unmaskTimer.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * The host's attendance and duty check runs synchronously; a failed check re-enables the
     * action button, and a missing location shows the GPS status instead of starting.
     */
    private void startTask(fenbevia.co.in.sensephone.model.Task task) {
        boolean isAttendanceDone = ((ClientMapFragment) requireParentFragment().requireParentFragment()).checkAttendanceAndDuty(getString(R.string.start_a_task));
        if (isAttendanceDone) {
            if (lastLocation != null) {
                ((ClientMapFragment) requireParentFragment().requireParentFragment()).startTask(task);
            } else {
                AppUtils.checkGpsAndShowStatus(requireActivity());
            }

        } else {
            this.enableTaskButton();
        }


    }

    /**
     * Counts down 15000 ms in 500 ms ticks.
     */
    private void startUnmaskTimer(SyncResult result) {
        unmaskTimer = new CountDownTimer(15000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                // Remaining share as a percentage: 7500 ms left gives 7500 / 15000 × 100 = 50.
                int progress = (int) ((millisUntilFinished / 15000.0) * 100.0);
                binding.progressTimer.progressBar.setProgress(progress);
                // The seconds label truncates, so 7500 ms shows 7 and 500 ms shows 0.
                binding.progressTimer.tvCountDown.setText(String.valueOf(TimeUnit.SECONDS.convert(millisUntilFinished, TimeUnit.MILLISECONDS)));
            }

            @Override
            public void onFinish() {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                // Hides the countdown and resets the bar to full so a later countdown starts from
                // 100.
                binding.progressTimer.progressBar.setProgress(0);
                binding.progressTimer.tvCountDown.setText(String.valueOf(TimeUnit.SECONDS.convert(15000, TimeUnit.MILLISECONDS)));
                binding.progressTimer.getRoot().setVisibility(View.GONE);
                binding.progressTimer.progressBar.setProgress(100);


                // The reveal happens when the countdown ends: the open-lock icon appears, further
                // unmask taps are disabled, the address is shown and the adapter is told to show
                // masked fields.
                if (Objects.equals(result, SyncResult.UnMasked)) {
                    binding.ivVisibility.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.lock_open));
                    binding.ivVisibility.setVisibility(View.VISIBLE);
                    setUnmaskEnabled(false);
                    //show address
                    showAddress();
                    if (customFieldsAdapter != null) {
                        customFieldsAdapter.selectOption(SyncResult.toMaskFlag(SyncResult.UnMasked));
                    }


                } else if (Objects.equals(result, SyncResult.Masked)) {
                    binding.ivVisibility.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.lock));
                    binding.ivVisibility.setVisibility(View.VISIBLE);
                    setUnmaskEnabled(true);
                    if (customFieldsAdapter != null) {
                        customFieldsAdapter.selectOption(SyncResult.toMaskFlag(SyncResult.Masked));
                    }
                    DialogUtils.showAlert(getContext(), "Viewing limit exceeded for masked field", "Limit Exceeded");
                }


            }
        }.start();
    }

    @Override
    public void onCameraRequestNeeded() {

    }

    /**
     * The peek height is the sum of the two measuring views' heights, then the collapsed state is
     * posted again so materialCv is hidden. It runs 200 ms after onResume because heights read
     * before layout are 0.
     */
    private void adjustBottomSheet() {
        int height = binding.viewOneForCalculateHeight.getHeight();
        ((ClientMapFragment) requireParentFragment().requireParentFragment()).setBottomSheetPeek(height + binding.bottomHeightView.getHeight(), 24);
        taskViewModel.postCount(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Detaches the presenter and removes both pending callbacks; the bottom-sheet handler is
     * dropped, and onResume creates new handlers.
     */
    @Override
    public void onPause() {
        super.onPause();
        permissionHelper.detach();

        if (enableTaskHandler != null && enableTaskRunnable != null) {
            enableTaskHandler.removeCallbacks(enableTaskRunnable);
        }
        if (handler != null && handlerRunnable != null) {
            handler.removeCallbacks(handlerRunnable);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Call permission results go to CallPermissionHelper, which uses the request code to tell
        // whether they concern a call.
        CallPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }


    /**
     * Each resume redraws the client info, hides the map, schedules the peek adjustment and
     * re-enables the action button, so a button dimmed before pausing becomes usable again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!permissionHelper.isAttached())
            permissionHelper.attach(this);

        showClientInfo(client);
        ((ClientMapFragment) requireParentFragment().requireParentFragment()).setMapVisibility(View.GONE);
        handler = new Handler();
        handlerRunnable = this::adjustBottomSheet;
        handler.postDelayed(handlerRunnable, 200);

        enableTaskHandler = new Handler(Looper.getMainLooper());
        enableTaskRunnable = this::enableTaskButton;

        this.enableTaskButton();
    }


    /**
     * The real address and the directions icon are shown unless the address is masked and the
     * unmask state is still Masked.
     */
    private void showClientInfo(Client client) {
        binding.tvName.setText(client.clientName);
        if (!addressMasked || !Objects.equals(unmaskState, SyncResult.Masked)) {
            binding.tvAddress.setText(client.address);
            binding.ivDirection.setVisibility(View.VISIBLE);
        } else {
            binding.tvAddress.setText(R.string.masked_address);
            binding.ivDirection.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts when "navFromTask" is true; both keys are removed from the argument bundle so they
     * are not read again from it.
     */
    private void clearNavArguments() {
        if (getArguments() != null && getArguments().getBoolean("navFromTask")) {
            //now, clear arguments
            getArguments().remove("navFromTask");
            getArguments().remove("SelectedClient");

        }
    }

    /**
     * Builds a task dated now for the signed-in user. A point site (siteType 0) uses the client's
     * coordinates, a polyline site (siteType 1) uses the polyline's center, and any other siteType
     * leaves the coordinates unset.
     */
    private void createTask(Photo taskSelfie) {
        //create new task first then move on
        fenbevia.co.in.sensephone.model.Task task = new fenbevia.co.in.sensephone.model.Task();
        long now = System.currentTimeMillis();
        task.adminAssigned = 0;
        task.date = DateFormats.DATE_FORMAT.format(now);
        task.employeeID = sessionManager.getUserId();
        if (client.siteType == 0) {
            task.latitude = client.latitude;
            task.longitude = client.longitude;
        } else if (client.siteType == 1) {
            LatLng center = AppUtils.getPolylineCenter(client.polyline);
            task.latitude = center.latitude;
            task.longitude = center.longitude;
        }
        task.taskAddress = client.address;
        task.clientInfo = client;
        task.clientID = client.clientID;
        task.createdTS = now;

        task.lastModifiedTs = now;
        // The selfie and the task refer to each other: the task gets the photo id and the photo
        // gets the task id before the photo is saved.
        if (taskSelfie != null) {
            //link the selfie to the task
            task.addPhotoID(taskSelfie.photoID);
            taskSelfie.taskID = task.taskID;
            // Save the updated task selfie to the repository
            photoRepository.savePhotoAsync(taskSelfie);
        }

        // With the Directions label, the host checks attendance for directions and opens travel
        // navigation with the task; the task is not started here.
        if (binding.btnTakeAction.getText().equals(getString(R.string.directions))) {
            boolean isAttendanceDone = ((ClientMapFragment) requireParentFragment().requireParentFragment()).checkAttendanceAndDuty(getString(R.string.start_directions));
            if (isAttendanceDone) {
                ((ClientMapFragment) requireParentFragment().requireParentFragment()).navigateToTravel(task);
            } else {
                this.enableTaskButton();
            }

        } else {
            // In one-task mode the task count for today's date decides in onTaskCountResult
            // whether startTask runs.
            if (AppUtils.isOneTaskMode(preferences)) {
                // Handle the 'one task mode' case
                String date = DateFormats.DATE_FORMAT.format(now);
                photoRepository.fetchTaskCountAsync(this.client.clientID, date).addOnCompleteListener(taskCountTask -> onTaskCountResult(task, taskCountTask));
            } else {
                // If none of the above conditions apply
                startTask(task);
            }


        }
    }


    /**
     * With task selfies enabled, the task is created only after the camera returns a selfie
     * through onActivityResult; otherwise it is created at once with no photo.
     */
    private void checkSelfieAndStart() {

        //is selfie required?
        if (AppUtils.isTaskSelfieEnabled(preferences)) {
            AppUtils.logMessage("ClientDetailsFragmentV2", "Task selfie enabled.. going for permission check", requireContext());
            pendingCustomField = null;
            requestStoragePermission();
        } else {
            AppUtils.logMessage("ClientDetailsFragmentV2", "Task selfie not enabled", requireContext());
            createTask(null);
        }
    }

    @Override
    public void onPermissionsReady() {
        Intent intent = new Intent(requireActivity(), GPSCameraActivity.class);
        // The camera mode depends on pendingCustomField: custom-field capture also gets the last
        // location, while a null field opens it for a task selfie.
        if (pendingCustomField != null) {
            intent.putExtra("IsCameraOpenForCustomField", true);
            intent.putExtra("lastLocation", lastLocation);

        } else {
            AppUtils.logMessage("ClientDetailsFragmentV2", "Permission checked.. going to open GPSCameraActivity", requireContext());
            intent.putExtra("IsCameraOpenForTaskSelfie", true);
        }
        startActivityForResult(intent, 436);
    }

    /**
     * The half-transparent icon marks the disabled state while a request or countdown is in
     * progress.
     */
    private void setUnmaskEnabled(boolean enable) {
        if (enable) {
            binding.ivVisibility.setEnabled(true);
            binding.ivVisibility.setAlpha(1.0f);
        } else {
            binding.ivVisibility.setEnabled(false);
            binding.ivVisibility.setAlpha(0.5f);
        }
    }

    /**
     * Shows the real address after a completed unmask countdown; does nothing without a client.
     */
    private void showAddress() {
        if (client != null) {
            binding.tvAddress.setText(client.address);
            binding.ivDirection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set only from setupRecyclerView when the unmask icon is shown.
     */
    private void setUnmaskListener() {
        binding.ivVisibility.setOnClickListener(this::onUnmaskClicked);
    }

    @Override
    public void onClientPhotoUploaded(ClientPhoto clientPhoto) {
        AppUtils.showMessageResource(getActivity(), R.string.photo_uploaded_successfully, false);
    }

    /**
     * When the upload fails the photo is stored in preferences so it can be uploaded later.
     */
    @Override
    public void onError(String error, ClientPhoto clientPhoto) {
        AppUtils.showMessageResource(getActivity(), R.string.network_error_saving_photo_for_later_upload, false);
        AppUtils.saveClientPhoto(preferences, clientPhoto);
    }

    /**
     * Acts only when a cached "ccf" list exists: expanded and half-expanded states show
     * materialCv, collapsed hides it, and any other state leaves it unchanged.
     */
    private void onStatusChanged(int status) {
        // Show or hide the materialCv based on the status
        if (AppUtils.hasCachedList(preferences, "ccf")) {
            switch (status) {
                case BottomSheetBehavior.STATE_EXPANDED:
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    binding.materialCv.setVisibility(View.VISIBLE);
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    binding.materialCv.setVisibility(View.GONE);
                    break;
            }
        }


    }

    /**
     * When permission is permanently denied, a document chooser is opened instead, under request
     * code 111, which onActivityResult in this class does not act on.
     */
    @Override
    public void onPermissionPermanentlyDenied() {
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(requireActivity()), 111);
    }
}
