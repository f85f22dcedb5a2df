/*
 * Shows one task without editing its plan. The task ID from the arguments is fetched through the
 * injected FormRepository, and showTask fills the header. It then starts three loads, each filling
 * its own adapter: photos and completed forms are observed on the view lifecycle, and custom
 * fields are fetched once. A photo field's capture passes through captureImage, the permission
 * request, GPSCameraActivity and onActivityResult. pendingCustomField carries the field across
 * those steps until attachPhoto stores the picture and saves the task's fields.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.binding.AssignedTaskBinding;
import app.expense.CompletedFormsAdapter;
import app.expense.CustomFieldsAdapter2;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import belrara.viewmodel.CustomFieldViewModel;
import common.BitmapUtils;
import common.DialogUtils;
import forms.CompletedForm;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.PhotoRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The task map sheet's step for a completed or admin-assigned task (task_bottom_sheet_navigation),
 * opened by its id ("arg_task_id"): the task's place, description and times, its photos, forms and
 * custom fields. A photo custom field is filled from the camera and saved with the task's fields.
 */
public class CompletedOrAdminAssignedTaskFragmentV2 extends androidx.fragment.app.Fragment {
    /**
     * Both injected fields are set in onCreateView by the app component, so nothing may use them
     * before that point.
     */
    @Inject
    FormRepository taskRepository;
    @Inject
    CustomFieldsViewModel fieldRepository;

    private AssignedTaskBinding binding;
    private SensephonePreferences preferences;
    private Task task;
    private PhotoRVAdapter photoAdapter;
    private CompletedFormsAdapter formsAdapter;
    private CustomFieldsAdapter2 customFieldsAdapter;
    /**
     * It is taken from the activity's ViewModelProvider, so it is shared with other fragments of
     * the same activity; it builds the field rows and their inputs.
     */
    private CustomFieldViewModel customFieldsViewModel;
    /**
     * This is the photo field waiting for a picture. It is set by captureImage, cleared on
     * permission denial or after attachPhoto, and required by onActivityResult.
     */
    private CustomFieldViewModel pendingCustomField;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AssignedTaskBinding.inflate(inflater, container, false);
        ApplicationClass app = (ApplicationClass) requireActivity().getApplication();
        // Injection must come before the fetch below, which uses taskRepository.
        app.getAppComponent().inject(this);
        preferences = app.getPreferences();
        customFieldsViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);

        photoAdapter = new PhotoRVAdapter(requireActivity(), this::openPhoto);
        binding.imgRecyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.imgRecyclerview.setAdapter(photoAdapter);
        formsAdapter = new CompletedFormsAdapter(requireActivity());
        binding.formsRecyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.formsRecyclerview.setAdapter(formsAdapter);
        binding.ivCross.setOnClickListener(this::onCloseClick);
        // The start, override, reschedule and add-form actions are hidden, which leaves a
        // view-only sheet.
        binding.btStartTask.setVisibility(View.GONE);
        binding.btOverrideLocation.setVisibility(View.GONE);
        binding.btnReschedule.setVisibility(View.GONE);
        binding.btAddForm.setVisibility(View.GONE);

        Bundle args = getArguments();
        // Missing arguments and a missing id both become an empty string, which ends in the toast.
        String taskId = args != null ? args.getString("arg_task_id", "") : "";
        if (taskId.isEmpty()) {
            DialogUtils.showToast(getContext(), "No task arguments found");
        } else {
            // Only success is handled; a failed fetch leaves the sheet with its layout defaults.
            taskRepository.fetchTaskAsync(taskId).addOnSuccessListener(this::showTask);
        }
        return binding.getRoot();
    }

    private void showTask(Task t) {
        // The fetch may finish after the fragment is detached, and isAdded stops it from touching
        // the views then.
        if (t == null || !isAdded()) {
            return;
        }
        task = t;
        binding.tvDescription.setText(task.taskDescription);
        if (task.clientInfo != null) {
            binding.tvName.setText(task.clientInfo.clientName);
            binding.tvProprietor.setText(task.clientInfo.clientName);
        } else {
            // A missing address, or the placeholder text shown while the address is being fetched,
            // is replaced by "Address TBD".
            String address = task.taskAddress == null || "Fetching address..(needs internet)".equals(task.taskAddress) ? "Address TBD" : task.taskAddress;
            binding.tvName.setText(address);
            binding.tvProprietor.setText(address);
        }
        // The time line has three states: not started, started only (the check-in time), or
        // check-in and check-out joined by " - ".
        if (task.timeCheckedIn == 0) {
            binding.tvTime.setText(R.string.assigned_task_not_started_yet);
        } else if (task.timeCheckedOut == 0) {
            binding.tvTime.setText(DateFormats.messageTimeFormat.format(new Date(task.timeCheckedIn)));
        } else {
            binding.tvTime.setText(DateFormats.messageTimeFormat.format(new Date(task.timeCheckedIn)) + " - " + DateFormats.messageTimeFormat.format(new Date(task.timeCheckedOut)));
        }
        // Photos and forms are observed with the view lifecycle, so their updates stop when the
        // view is destroyed; custom fields are read once.
        taskRepository.getTasksPhotos(task.taskID).observe(getViewLifecycleOwner(), this::showPhotos);
        taskRepository.getDynamicCompletedForms(task.taskID).observe(getViewLifecycleOwner(), this::showForms);
        fieldRepository.getCustomFields(task.taskID).addOnSuccessListener(this::showCustomFields);
    }

    private void showPhotos(List<Photo> photos) {
        for (Photo photo : photos) {
            // Only photos of this task are added, and the photo section becomes visible only if at
            // least one matches.
            if (photo.taskID != null && photo.taskID.equals(task.taskID)) {
                binding.baseViewPhoto.setVisibility(View.VISIBLE);
                photoAdapter.addPhoto(photo);
                binding.tvPhotoCount.setText(String.valueOf(photoAdapter.getItemCount()));
            }
        }
    }

    private void showForms(List<CompletedForm> forms) {
        for (CompletedForm form : forms) {
            // Calling equals on the task's ID tolerates forms whose taskId is null.
            if (task.taskID.equals(form.taskId)) {
                binding.baseViewForm.setVisibility(View.VISIBLE);
                formsAdapter.addOrUpdateForm(form);
                binding.tvFormCount.setText(String.valueOf(formsAdapter.getItemCount()));
            }
        }
    }

    private void showCustomFields(List<CustomFieldsInput> inputs) {
        if (!isAdded()) {
            return;
        }
        // The loaded inputs are stored on the task, which createFields receives, before the rows
        // are built.
        task.customFieldsInputList = inputs;
        List<CustomFieldViewType> types = AppUtils.getCustomFieldViewTypes(preferences, "ctf");
        // Without view types stored under "ctf" in the preferences, no custom field list is shown.
        if (types == null) {
            return;
        }
        List<CustomFieldViewModel> fields = customFieldsViewModel.createFields(types, null, null, null, task, null, null, null, false);
        // A new adapter is made on each call and replaces any earlier one on the list.
        customFieldsAdapter = new CustomFieldsAdapter2(requireActivity(), fields, new CustomFieldsCallback(), getChildFragmentManager(), false, false, fieldRepository);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerview.setAdapter(customFieldsAdapter);
    }

    private void openPhoto(Photo photo) {
        Intent intent = new Intent(requireActivity(), ViewPhotoActivity.class);
        intent.putExtra("Photo", photo);
        startActivity(intent);
    }

    private void onCloseClick(View view) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
    }

    /** The camera opens for the pending photo field, at the task's place. */
    void onCameraPermissionGranted() {
        // The camera is given the task's coordinates as its location, not the device's position.
        Location place = new Location("");
        place.setLatitude(task.latitude);
        place.setLongitude(task.longitude);
        Intent intent = new Intent(requireActivity(), GPSCameraActivity.class);
        intent.putExtra("IsCameraOpenForCustomField", true);
        intent.putExtra("lastLocation", place);
        // 436 is the request code that onActivityResult matches for the captured image.
        startActivityForResult(intent, 436);
    }

    void onCameraPermissionDenied() {
        pendingCustomField = null;
        AppUtils.showMessageResource(requireActivity(), R.string.camera_permission_rationale, false);
    }

    void showCameraRationale(PermissionRequest request) {
        new MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 15 is handled here: a grant opens the camera, and anything else clears
        // the pending field.
        if (requestCode == 15) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                onCameraPermissionGranted();
            } else {
                onCameraPermissionDenied();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it has code 436, an "ImageUri" extra and a field still
        // pending. Otherwise it is ignored, and a pending field stays pending.
        if (requestCode == 436 && data != null && data.getStringExtra("ImageUri") != null && pendingCustomField != null) {
            try {
                // The image is decoded and written again into a new file from BitmapUtils, and
                // that file is attached; any failure shows its message and leaves the field
                // pending.
                Bitmap bitmap = BitmapUtils.decodeBitmap(Uri.parse(data.getStringExtra("ImageUri")), requireContext());
                File compressed = BitmapUtils.createImageFile(requireContext());
                BitmapUtils.saveBitmap(compressed, bitmap);
                attachPhoto(compressed);
            } catch (Exception e) {
                AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
            }
        }
    }

    /** The photo becomes the pending field's value for this task, saved with the task's fields. */
    private void attachPhoto(File file) {
        CustomFieldsSelectedFieldValues value = new CustomFieldsSelectedFieldValues();
        value.fieldValue = "https://s3.ap-south-1.amazonaws.com/files.example/" + preferences.getInt("ci", -1) + "/" + value.customFieldID + ".jpg";
        // The value records the local file name and path, is flagged dirty, and belongs to this
        // task's ID and the pending field.
        value.fieldValue2 = file.getName();
        value.dirty = true;
        value.fileExt = "jpg";
        value.filePath = file.getPath();
        value.id = task.taskID;
        value.fieldID = pendingCustomField.fieldID;
        value.mimeType = "image/jpeg";
        value.entityType = pendingCustomField.entity;
        // The value is appended, so repeated captures add more photos to the same field.
        pendingCustomField.selectedFieldValues.add(value);
        pendingCustomField.invalid = false;
        // The inputs are rebuilt after the append, so the new photo is part of what is saved with
        // the task's fields.
        task.customFieldsInputList = customFieldsViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
        fieldRepository.saveSelectedValue(value);
        fieldRepository.saveCustomFieldsList(task.customFieldsInputList);
        // The fields are handed back to the adapter so that the new photo shows.
        customFieldsAdapter.setFields(customFieldsAdapter.getFields());
        // The field is cleared last, so a later camera result without a new capture is ignored.
        pendingCustomField = null;
    }

    /**
     * Bridges the field rows to this sheet: redraws, photo capture and value deletion are acted
     * on, and the other requests do nothing here.
     */
    private class CustomFieldsCallback implements CustomFieldsBridgeClass {
        @Override
        public void launchDynamicFormActivity() {
        }

        @Override
        public void updateUI() {
            customFieldsAdapter.notifyDataSetChanged();
        }

        @Override
        public void captureImage(CustomFieldViewModel cfvm) {
            // The field is stored before the permission request, because the grant handler and the
            // camera result both read it.
            pendingCustomField = cfvm;
            CompletedTaskCameraPermissions.requestCameraPermission(CompletedOrAdminAssignedTaskFragmentV2.this);
        }

        @Override
        public void selectFilePhoto(CustomFieldViewModel cfvm) {
        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues selectedFieldValues) {
            customFieldsAdapter.notifyDataSetChanged();
        }

        @Override
        public void setFormCfvm(CustomFieldViewModel customFieldViewModel) {
        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel customFieldViewModel) {
        }

        @Override
        public void editOrShowForm(CompletedForm completedForm) {
        }

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> selectedFieldValues) {
        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues selectedFieldValues) {
            // The stored value is deleted, but this call does not redraw the rows.
            fieldRepository.deleteSelectedValue(selectedFieldValues);
        }

        @Override
        public void deleteFormResponse(String formResponseID) {
        }

        @Override
        public void importContact(CustomFieldViewModel cfvm) {
        }
    }
}
