/*
 * Keeps the latest stored location in a field and gates the sheet's four buttons on it. Starting a
 * task or taking a photo needs the user on duty, meaning location updates are being requested, and
 * a known location; starting a task also passes the map's attendance check first. Planning a
 * future task has no such check. The fields are injected in onCreateView, so no handler may run
 * before the view exists. Camera and contact permission outcomes come back through
 * onRequestPermissionsResult, which hands them to TaskBottomSheetPermissions.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;


import javax.inject.Inject;

import app.form.UserSession;
import fenbevia.co.in.sensephone.model.LastLocation;
import app.sync.AppEventRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import permissions.dispatcher.PermissionRequest;
import task.map.TaskMapFragment;

/**
 * The first step of the task map's sheet (task_bottom_sheet_navigation): start a task where the
 * user stands, plan a future task, take a photo or fill a form. Starting a task opens the active
 * task's step (StartTaskFragmentV2); the map (TaskMapFragment, the parent's parent) checks
 * attendance and that no other task is active first.
 */
public class TaskBottomSheetFragment extends Fragment {
    /**
     * Injected in onCreateView and null until then; only taskRepository and session are read in
     * the code shown.
     */
    @Inject
    FormRepository taskRepository;
    @Inject
    LocationDataRepository locationRepository;
    @Inject
    LastLocationRepository locationStore;
    @Inject
    UserSession session;
    @Inject
    ClientDataRepository clientRepository;
    @Inject
    AppEventRepository sessionLog;

    private SensephonePreferences preferences;
    /**
     * Null until the first non-null LastLocation arrives, then replaced by each later non-null
     * one; a null emission keeps the previous value.
     */
    private Location lastLocation;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_task_bottom_sheet, container, false);
        ApplicationClass app = (ApplicationClass) requireActivity().getApplication();
        app.getAppComponent().inject(this);
        preferences = app.getPreferences();
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and resume with
        // a new view.
        locationStore.getLastLocationLiveData().observe(getViewLifecycleOwner(), this::onLastLocation);
        root.findViewById(R.id.bt_start_task).setOnClickListener(this::onStartTaskClick);
        root.findViewById(R.id.bt_add_future_task).setOnClickListener(this::onAddFutureTaskClick);
        root.findViewById(R.id.bt_take_photo).setOnClickListener(this::onTakePhotoClick);
        root.findViewById(R.id.bt_add_form).setOnClickListener(this::onAddFormClick);
        return root;
    }

    private void onLastLocation(LastLocation location) {
        if (location != null) {
            // A fresh Location carrying only latitude and longitude from the stored value, with no
            // time or accuracy.
            lastLocation = new Location("");
            lastLocation.setLatitude(location.lat);
            lastLocation.setLongitude(location.lon);
        }
    }

    private TaskMapFragment taskMap() {
        // Assumes this fragment sits in a nav host whose parent is TaskMapFragment; any other
        // nesting fails with an IllegalStateException or a ClassCastException.
        return (TaskMapFragment) requireParentFragment().requireParentFragment();
    }

    /**
     * The duty check runs first, so an off-duty user sees the not-on-duty message even when no
     * location is known; a missing location instead shows the GPS status.
     */
    private boolean isOnDutyWithLocation() {
        if (!preferences.isRequestingLocationUpdates()) {
            AppUtils.showMessageResource(requireActivity(), R.string.not_on_duty, false);
            return false;
        }
        if (lastLocation == null) {
            AppUtils.checkGpsAndShowStatus(requireActivity());
            return false;
        }
        return true;
    }

    private void onStartTaskClick(View view) {
        taskMap().requireAttendance(getString(R.string.start_a_task), allowed -> {
            // isAdded is checked inside the callback because isOnDutyWithLocation and startTask
            // call requireActivity and requireContext, which throw once the fragment is detached.
            if (allowed && isAdded() && isOnDutyWithLocation()) {
                startTask();
            }
        });
    }

    /** A new task of the user's at the last location, checked in now; the sheet shows it as the active task. */
    private void startTask() {
        // The task is saved before onTaskStarted and before navigating, so the next step finds it
        // saved.
        taskRepository.saveTaskSynced(AppUtils.startTaskHere(null, session.getUserId(), lastLocation));
        AppUtils.onTaskStarted(requireContext());
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigate(R.id.newStartTaskFragment);
    }

    private void onAddFutureTaskClick(View view) {
        Bundle args = new Bundle();
        // No duty or location check here, so lastLocation may go into the arguments as null.
        args.putParcelable("lastLocation", lastLocation);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigate(R.id.newFutureTaskFragment, args);
    }

    private void onTakePhotoClick(View view) {
        if (isOnDutyWithLocation()) {
            // Only requests the permission; launchGpsCamera and the denial methods below are
            // package-private for TaskBottomSheetPermissions to call.
            TaskBottomSheetPermissions.requestCameraPermission(this);
        }
    }

    private void onAddFormClick(View view) {
        if (isOnDutyWithLocation()) {
            Bundle args = new Bundle();
            args.putParcelable("lastLocation", lastLocation);
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigate(R.id.newFormListFragment, args);
        }
    }

    /**
     * When reached from onTakePhotoClick, lastLocation was non-null at the check.
     */
    void launchGpsCamera() {
        Intent intent = new Intent(requireActivity(), GPSCameraActivity.class);
        intent.putExtra("lastLocation", lastLocation);
        startActivity(intent);
    }

    void showCameraRationale(PermissionRequest request) {
        // request.proceed continues to the system permission prompt, and request.cancel ends the
        // request without asking.
        new MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    void onCameraPermissionDenied() {
        AppUtils.showMessageResource(requireActivity(), R.string.camera_permission_rationale, false);
    }

    void onCameraPermissionNeverAsk() {
        DialogUtils.showPermissionDialog(requireActivity());
    }

    void pickContact() {
        // Started with startActivity rather than for a result, so the picked contact never comes
        // back to this fragment.
        startActivity(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
    }

    void onContactsPermissionDenied() {
        AppUtils.showMessageResource(requireActivity(), R.string.click_to_grant_permissions, false);
    }

    void onContactsPermissionNeverAsk() {
        DialogUtils.showPermissionDialog(requireActivity());
    }

    void openPermissionSettings() {
        DialogUtils.showPermissionDialog(requireActivity());
    }

    void onCallPermissionDenied() {
        AppUtils.showMessageResource(requireActivity(), R.string.click_to_grant_permissions, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the request code and grant results go to the permission helper.
        TaskBottomSheetPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
