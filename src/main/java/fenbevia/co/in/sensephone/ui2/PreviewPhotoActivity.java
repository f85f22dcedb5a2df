/*
 * Previews a captured photo and, on save, turns the visible screen into the stored image. onCreate
 * loads the image, plus an optional map and address, from the intent and chooses which controls
 * show. The back, retake and save handlers apply a one-minute limit to attendance selfies. Saving
 * hides the controls, finds a location, then has savePhoto snapshot the root container, rescale it
 * into a Photo and link it to the current task. The Photo is then either uploaded through
 * PhotoUploadPresenter or returned at once. Saves end in returnResult, while showError restores
 * the controls for another try.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import app.binding.ActivityPreviewPhotoBinding;

import app.permission.LocationPermissionActivity;

import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;

import belrara.viewmodel.AttendanceViewModel;

import common.BitmapUtils;

import app.presenter.PhotoUploadPresenter;
import app.presenter.PhotoUploadView;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;

import network.RemoteDataSource;

import app.util.AppUtils;
import app.util.DateFormats;

public class PreviewPhotoActivity extends LocationPermissionActivity implements
        PhotoUploadView {
    private PhotoUploadPresenter uploadPresenter;

    private ActivityPreviewPhotoBinding binding;
    Uri imageUri;
    Uri mapImageUri;
    Uri photoUri;
    String fullAddress;
    ProgressDialog progressDialog;
    /**
     * These intent flags decide which controls show, whether the time limit applies, and whether
     * the photo is stored locally and uploaded.
     */
    boolean isCameraOpenForTaskSelfie;
    boolean isCameraOpenForCustomField;
    boolean isCameraOpenForAttendanceSelfie;
    /**
     * Defaults to true when the extra is absent, so a custom-field capture hides its description
     * unless the caller passes false.
     */
    boolean hideDescription;
    private int userId;
    private int companyId;
    /**
     * Set in onCreate. The attendance-selfie checks measure 1 * 60 * 1000 = 60000 ms from this
     * moment, so the limit counts from when the preview opened.
     */
    private long startTime;
    ClientDataRepository clientRepository;
    FormRepository taskRepository;
    LocationDataRepository locationRepository;
    AttendanceViewModel attendanceViewModel;
    Task currentTask;
    /**
     * A location passed by the caller; when present, it is used without asking for a new fix.
     */
    Location lastLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startTime = System.currentTimeMillis();
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        settings = ((ApplicationClass) getApplicationContext()).getPreferences();
        userId = settings.getInt("user", -1);
        companyId = settings.getInt("ci", -1);
        RemoteDataSource repository = new RemoteDataSource(getApplication());
        uploadPresenter = new PhotoUploadPresenter(repository);
        Intent intent = getIntent();
        imageUri = Uri.parse(intent.getStringExtra("ImageUri"));
        Glide.with(this).load(imageUri).into(binding.ivShowImage);
        fullAddress = intent.getStringExtra("FullAddress");
        String mapImageUriString = intent.getStringExtra("MapImageUri");

        lastLocation = intent.getParcelableExtra("lastLocation");
        isCameraOpenForTaskSelfie = intent.getBooleanExtra("IsCameraOpenForTaskSelfie", false);
        isCameraOpenForCustomField = intent.getBooleanExtra("IsCameraOpenForCustomField", false);
        hideDescription = intent.getBooleanExtra("hideDescription", true);
        isCameraOpenForAttendanceSelfie = intent.getBooleanExtra("IsCameraOpenForAttendanceSelfie", false);
        // INVISIBLE hides the description box but keeps its space in the layout.
        if (isCameraOpenForCustomField && hideDescription) binding.textInputLayout.setVisibility(View.INVISIBLE);
        else binding.textInputLayout.setVisibility(View.VISIBLE);
        // Only a pure attendance selfie, with neither of the other flags set, hides the
        // description and offers a retake button.
        if (isCameraOpenForAttendanceSelfie && !isCameraOpenForCustomField && !isCameraOpenForTaskSelfie) {
            binding.textInputLayout.setVisibility(View.INVISIBLE);
            binding.btnRetake.setVisibility(View.VISIBLE);
            binding.btnRetake.setOnClickListener(view -> onRetakeClick(view));
        }

        attendanceViewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        // Keeps currentTask up to date so that savePhoto can attach the photo to whatever task is
        // current at save time.
        attendanceViewModel.getCurrentTaskLiveData().observe(this,
                this::onCurrentTaskChanged);
        // The map strip, showing the address and the current time, appears only when a map image
        // URI was passed; otherwise it takes no space.
        if (mapImageUriString != null) {
            mapImageUri = Uri.parse(mapImageUriString);
            binding.tvAddress.setText(fullAddress);
            binding.tvDateTime.setText(DateFormats.DATE_TIME_FORMAT.format(System.currentTimeMillis()));
            Glide.with(this).load(mapImageUri).into(binding.ivMap);
            binding.locationLayout.setVisibility(View.VISIBLE);

        } else binding.locationLayout.setVisibility(View.GONE);

        binding.btBack.setOnClickListener(v -> onBackClick(v));
        binding.btnSave.setOnClickListener(v -> onSaveClick(v));
    }

    private void onCurrentTaskChanged(Task task) {
        currentTask = task;
    }

    private void finishFromSave(DialogInterface dialog, int which) {
        finish();
    }

    private void finishFromRetake(DialogInterface dialog, int which) {
        finish();
    }

    private void finishFromBack(DialogInterface dialog, int which) {
        finish();
    }

    private void onRetakeClick(View view) {
        //for attendance selfie check for time
        if (isCameraOpenForAttendanceSelfie) {
            // Inside the limit, retake acts like back; past it, the listener handed to
            // isTimeLimitExceeded only finishes this activity.
            if(!AppUtils.isTimeLimitExceeded(PreviewPhotoActivity.this, startTime, 1 * 60 * 1000,(dialog, which) -> finishFromRetake
                        (dialog, which)))
            {
                onBackPressed();
            }
        }
        else onBackPressed();
    }

    private void onBackClick(View view) {
        //for attendance selfie check for time
        if (isCameraOpenForAttendanceSelfie)
        {
            if (!AppUtils.isTimeLimitExceeded(PreviewPhotoActivity.this, startTime, 1 * 60 * 1000, (dialog, which) -> finishFromBack
                    (dialog, which))) onBackPressed();
        } else onBackPressed();
    }

    private void onSaveClick(View view) {
        //for attendance selfie check for time
        if (isCameraOpenForAttendanceSelfie) {
            // Saving goes ahead only inside the time limit; past it, the listener finishes the
            // activity without saving.
            if (!AppUtils.isTimeLimitExceeded(PreviewPhotoActivity.this, startTime, 1 * 60 * 1000,(dialog, which) -> finishFromSave
                            (dialog, which))) {
                // The buttons, and the top area when the description is blank or only spaces, are
                // hidden because savePhoto photographs the whole root container.
                binding.btBack.setVisibility(View.GONE);
                binding.btnSave.setVisibility(View.GONE);

                if (binding.edDescription.getText().toString().trim().equals(""))
                    binding.topLayout.setVisibility(View.GONE);
                // Any older progress dialog is cancelled first so that only one shows. The new one
                // cannot be dismissed by the user; returnResult or showError cancels it.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The 500 ms delay lets the hidden views drop out of the layout before the
                // snapshot is taken.
                new Handler().postDelayed(() -> captureWithLocation(), 500);
            }
        }
        else {
            // Other captures follow the same steps without the time check.
            binding.btBack.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.GONE);

            if (binding.edDescription.getText().toString().trim().equals(""))
                binding.topLayout.setVisibility(View.GONE);
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Handler().postDelayed(() -> captureWithLocation(), 500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        uploadPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uploadPresenter.attachView(this);
    }

    private void returnResult(Photo photo, String uploadMessage) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        Intent intent = new Intent();
        // photoUri is set in savePhoto before any path reaches here. It points to the unscaled
        // snapshot file, while the scaled copy's path travels inside the Photo extra.
        intent.putExtra("ImageUri", photoUri.toString());
        intent.putExtra("UploadMsg", uploadMessage);
        intent.putExtra("TaskSelfie", photo);
        setResult(436, intent);
        finish();
    }

    @Override
    public void onPhotoDetailsUpdated(String photoID, String description, String date,
                                      String address,
                                      Photo photo) {
        // Returns with the network-error, saved-for-later message instead of the success message.
        returnResult(photo, getString(R.string.network_error_saving_photo_for_later_upload));
    }

    @Override
    public void onPhotoUpdated(String localPhotoId, Photo photo) {
        // The photo was created dirty in savePhoto; clearing the flag by id records the upload
        // before the caller gets the success message.
        taskRepository.markPhotoNonDirtyById(photo.photoID);
        returnResult(photo, getString(R.string.photo_uploaded_successfully));
    }

    private void showError(String error) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();

        // Brings back the controls hidden in onSaveClick, so the user can try again after the
        // error dialog.
        binding.btBack.setVisibility(View.VISIBLE);
        binding.btnSave.setVisibility(View.VISIBLE);
        binding.topLayout.setVisibility(View.VISIBLE);
        AppUtils.showMessageDialog(this, error, false);
    }

    private void captureWithLocation() {
        // Tries sources in order: the location from the intent, the last known fix, then an
        // asynchronous fetch whose result arrives in onLocationResult.
        Location locationObj = lastLocation;
        if (locationObj == null) locationObj = getLastLocation();
        if (locationObj != null) savePhoto(locationObj);
        else locationRepository.fetchLatestLocation().addOnCompleteListener(this::onLocationResult);
    }

    private void onLocationResult(com.google.android.gms.tasks.Task task) {
        // A failed fetch and an empty result both end in showError.
        if (task.isSuccessful()) {
            // The result is the app's own Location model. Its lat, lon and ac fields are copied
            // into an Android Location stamped with the current wall-clock and elapsed-realtime
            // times.
            fenbevia.co.in.sensephone.model.Location location = (fenbevia.co.in.sensephone.model.Location) task.getResult();
            if (location != null) {
                Location mLocation = new Location("foo");
                mLocation.setLatitude(location.lat);
                mLocation.setLongitude(location.lon);
                mLocation.setAccuracy(location.ac);
                mLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                mLocation.setTime(System.currentTimeMillis());
                savePhoto(mLocation);
            } else
                showError(getString(R.string.could_not_drive_loacation));
        } else
            showError(getString(R.string.could_not_drive_loacation));
    }

    private void savePhoto(Location locationObj) {
        try {
            View rootView = binding.rootContainer;
            // The drawing cache renders rootContainer as shown, with image, map strip and
            // description, and a bitmap is made from it before the cache is switched off.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmapWithMap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File photoFile = BitmapUtils.createImageFile(this);
            BitmapUtils.saveBitmap(photoFile, bitmapWithMap);
            // The snapshot file is exposed through the app's FileProvider authority, and
            // loadBitmap reads it back through that URI.
            photoUri = FileProvider.getUriForFile(getApplicationContext(),
                    "fenbevia.co.in.sensephone.provider", photoFile);

            String description = binding.edDescription.getText().toString();
            // The captured image is reloaded from its URI, scaled to 0.65 and turned upright
            // before the final save; 1000×2000 px becomes 650×1300 px.
            // The snapshot already shows the photo upright, so only its own orientation applies.
            Bitmap bitmap = BitmapUtils.loadBitmap(photoUri, this);
            // If the snapshot cannot be read back, saving stops with a message and no Photo is
            // built.
            if (bitmap == null) {
                AppUtils.showMessageResource(this, R.string.unable_to_extract_photo,
                        false);
                return;
            }
            bitmap = BitmapUtils.scaleBitmap(bitmap, 0.65f);
            bitmap = BitmapUtils.correctOrientation(this, photoUri, bitmap);
            try {
                // A second file holds the scaled, upright image; its path, not photoUri, becomes
                // photo.photoPath.
                photoFile = BitmapUtils.createImageFile(this);
                BitmapUtils.saveBitmap(photoFile, bitmap);
                String date = DateFormats.DATE_FORMAT.format(new Date());
                long timestamp = System.currentTimeMillis();

                Photo photo = new Photo();
                photo.photoPath = photoFile.getPath();
                photo.description = description;
                photo.timestamp = timestamp;
                photo.date = date;
                photo.latitude = locationObj.getLatitude();
                photo.longitude = locationObj.getLongitude();
                // Builds the upload path from the stored ids: company 12 and user 345 give
                // "12/345/" + photoID + ".jpg". A missing preference puts -1 in place of that id.
                photo.photoURL = companyId + "/" + userId + "/" + photo.photoID +
                        ".jpg";
                // Marks the photo as not yet uploaded; onPhotoUpdated clears the flag.
                photo.dirty = true;
                if (fullAddress != null) {
                    photo.photoAddress = fullAddress;
                } else {
                    photo.photoAddress = "Fetching address..(needs internet)";
                }
                //attach the photo to the current task unless the task belongs to a custom entity
                if (currentTask != null && (currentTask.customEntityID == null || currentTask.customEntityID.equals(""))) {
                    //get photo category
                    photo.category = app.field.AttachmentCategory.TASK.getValue();

                    // The task records the photo id and is saved in the background before any
                    // upload starts.
                    currentTask.addPhotoID(photo.photoID);
                    photo.taskID = currentTask.taskID;
                    taskRepository.saveTaskInBackground(currentTask, false);
                } else {
                    photo.category = app.field.AttachmentCategory.PHOTO.getValue();
                }


                //save in db only when the camera was not opened for a selfie or a custom field
                if (!isCameraOpenForTaskSelfie && !isCameraOpenForCustomField && !isCameraOpenForAttendanceSelfie)
                    taskRepository.savePhotoAsync(photo);

                // Custom-field captures send no task or client id; a task without clientInfo sends
                // a null client id.
                String taskId = null, clientId = null;
                if (currentTask != null && !isCameraOpenForCustomField) {
                    taskId = currentTask.taskID;
                    clientId = currentTask.clientInfo != null ? currentTask.clientInfo.clientID : null;
                }

                // A custom-field capture is never uploaded here; like an offline save, it returns
                // straight away with the saved-for-later message.
                if (AppUtils.isNetworkConnected(this) && !isCameraOpenForCustomField) {
                    uploadPresenter.uploadPhoto2(taskId, clientId, photo, date);
                } else {
                    returnResult(photo, getString(R.string.no_internet_saving_photo_for_later_upload));
                }
            } catch (IOException e) {
                AppUtils.showMessageResource(this, R.string.error_could_not_process_photo, false);
                showError(getString(R.string.error_could_not_process_photo));
            }
        } catch (Throwable error) {
            // Any other failure, including one in the snapshot or bitmap work, shows its message
            // and restores the controls.
            showError(error.getMessage());
        }
    }
}
