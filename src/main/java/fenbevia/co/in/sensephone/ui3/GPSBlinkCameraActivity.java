/*
 * Captures a selfie with CameraX once a BlinkAnalyzer reports success, shows the user's position
 * on a Google map, and uploads a Photo for face matching. onResume binds the preview,
 * still-capture and analysis use cases, and CameraStateListener turns a SUCCESS result into
 * takePicture. SelfieCaptureCallback and PreviewLoadListener then display the saved file. They
 * hand it to onPhotoSaved, or, for task selfies, to scheduleRetake and uploadMapSnapshot, which
 * upload a map snapshot instead. The presenter answers through onRecognized or showError, which
 * stop the speed-toast loop and either finish with a result or rebind the camera for another
 * attempt.
 */
package fenbevia.co.in.sensephone.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;

import app.binding.GpsBlinkBinding;
import app.binding.PleaseWaitDialogBinding;
import app.form.UserSession;
import app.permission.LocationPermissionActivity;
import app.presenter.FacialRecognitionPresenter;
import app.presenter.FacialRecognitionView;
import app.util.AppUtils;
import app.util.DateFormats;
import viewmodel.CameraViewModel;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import common.BitmapUtils;
import common.DialogUtils;

import app.vision.BlinkAnalyzer;

import network.RemoteDataSource;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.FacialRecognition;
import fenbevia.co.in.sensephone.model.Photo;

public class GPSBlinkCameraActivity extends LocationPermissionActivity implements com.google.android.gms.maps.OnMapReadyCallback, FacialRecognitionView {
    private com.google.android.gms.maps.GoogleMap googleMap;

    /**
     * Set once showLocationOnMap has drawn a marker, so later location updates neither re-center
     * the map nor add further markers.
     */
    private boolean mapCentered;
    /**
     * Filled from the "lastLocation" intent extra when present, otherwise by each accepted
     * location update.
     */
    private Location lastLocation;
    GpsBlinkBinding binding;
    /**
     * Still-capture use case that writes the selfie file; its target rotation is updated by the
     * orientation listener created in bindCameraUseCases.
     */
    ImageCapture captureUseCase;
    /**
     * Despite its name this is the ImageAnalysis use case that feeds frames to BlinkAnalyzer;
     * CameraStateListener only acts while it is bound.
     */
    ImageAnalysis imageCapture;
    Uri tempPhotoUri;
    /**
     * Content URI of the map snapshot file written by scheduleRetake and read back by
     * uploadMapSnapshot.
     */
    Uri selfieUri;
    boolean isTaskSelfie, isAttendanceSelfie, isCustomFieldCamera;
    CameraViewModel viewModel;
    BlinkAnalyzer cameraSession;
    /**
     * Passed unchanged to requireLensFacing and to every new BlinkAnalyzer; nothing in this class
     * changes it.
     */
    private int lensFacing = 0;
    UserSession userSession;
    BlinkAnalyzer.BlinkResult cameraState = BlinkAnalyzer.BlinkResult.UNKNOWN;
    private ExecutorService backgroundExecutor;
    /**
     * Taken in onCreate; attendance selfies compare it against a 30000 ms limit both in onResume
     * and when a blink succeeds.
     */
    private long startTime;
    androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    /**
     * Main-looper handler and the single toast Runnable that runStatusLoop posts repeatedly;
     * onRecognized removes pending posts of it.
     */
    Handler pollHandler;
    Runnable statusUpdater;
    /**
     * cameraExecutor runs frame analysis and workExecutor runs the status loop, each on its own
     * single thread.
     */
    ExecutorService cameraExecutor, workExecutor;
    /**
     * Loop condition for runStatusLoop, cleared by onRecognized, showError, onDestroy and an
     * interrupt of the loop thread.
     */
    private boolean polling = true;
    OrientationEventListener orientationListener;
    FacialRecognitionPresenter uploader;
    AlertDialog resultDialog, waitingDialog;
    PleaseWaitDialogBinding waitingBinding;
    /**
     * Controls whether the capture hint and animation are shown, and is handed to each
     * BlinkAnalyzer.
     */
    boolean livenessCheckEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GpsBlinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        startTime = System.currentTimeMillis();
        settings = ((ApplicationClass) getApplicationContext()).getPreferences();
        backgroundExecutor = ((ApplicationClass) getApplicationContext()).getExecutor();

        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);

        captureUseCase = new ImageCapture.Builder().build();
        binding.selfieInstructionLayout.setVisibility(View.VISIBLE);
        cameraExecutor = Executors.newSingleThreadExecutor();
        workExecutor = Executors.newSingleThreadExecutor();
        // The analyzer itself is attached later in bindCameraUseCases; here only the builder
        // settings are fixed, with internal work on cameraExecutor.
        imageCapture = new ImageAnalysis.Builder().setBackpressureStrategy(0).setBackgroundExecutor(cameraExecutor).
                setTargetResolution(new Size(binding.cameraPreview.getWidth(), binding.cameraPreview.getHeight())).
                build();

        // The presenter is only attached to this view in onResume when a network is available, and
        // detached again in onPause.
        uploader = new FacialRecognitionPresenter(new RemoteDataSource(getApplication()));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // A location passed in by the caller is used directly, and in that case no live location
        // listener is registered below.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("lastLocation"))
            lastLocation = extras.getParcelable("lastLocation");

        isTaskSelfie = getIntent().getBooleanExtra("IsCameraOpenForTaskSelfie", false);
        isCustomFieldCamera = getIntent().getBooleanExtra("IsCameraOpenForCustomField", false);
        isAttendanceSelfie = getIntent().getBooleanExtra("IsCameraOpenForAttendanceSelfie", false);
        livenessCheckEnabled = getIntent().getBooleanExtra("IsLivenessCheckEnabled", false);
        if (livenessCheckEnabled) {
            binding.captureText.setVisibility(View.VISIBLE);
            binding.lottieAnimation.setVisibility(View.VISIBLE);
        } else {
            binding.captureText.setVisibility(View.GONE);
            binding.lottieAnimation.setVisibility(View.GONE);
        }

        binding.locationLayout.setVisibility(View.GONE);

        // Only without a passed-in location do updates flow to onLocationUpdate, which checks for
        // mock locations and draws the first fix.
        if (lastLocation == null)
            locationListener = this::onLocationUpdate;
        // The wait dialog is not cancelable; it is shown by takePicture and hidden by
        // onRecognized, showError, upload failures and onDestroy.
        waitingBinding = PleaseWaitDialogBinding.inflate(getLayoutInflater());
        waitingBinding.messageTextView.setText("Please wait while we get your selfie status");
        waitingDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this).
                setView(waitingBinding.getRoot()).setCancelable(false).create();
    }


    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        googleMap = map;
        // The map view is drawn at 0.7 alpha over the camera layout.
        getSupportFragmentManager().findFragmentById(R.id.map).getView().setAlpha(0.7f); //sets map opacity to 70%
        // If a location is already known it is drawn now; otherwise onLocationUpdate draws the
        // first fix once googleMap is set.
        if (lastLocation != null) {
            showLocationOnMap(lastLocation);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    /**
     * Requires googleMap to be non-null, which both callers ensure. Zooms to level 13, adds an
     * 80x80 pixel marker, marks the map as centered and starts the address lookup.
     */
    private void showLocationOnMap(Location loc) {
        if (loc != null) {
            LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 13.0f));
            Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.task_marker)).getBitmap();
            icon = Bitmap.createScaledBitmap(icon, 80, 80, false);
            LatLng loc1 = new LatLng(loc.getLatitude(), loc.getLongitude());
            com.google.android.gms.maps.model.MarkerOptions markerWithMyLocation = new com.google.android.gms.maps.model.MarkerOptions().position(loc1).title("Your Location").icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(icon));
            googleMap.addMarker(markerWithMyLocation);
            mapCentered = true;
            new AddressLookupTask().execute(loc);
        }
    }

    /**
     * Resolves a street address off the main thread and writes it to addressText in onPostExecute,
     * which runs on the main thread.
     */
    class AddressLookupTask extends AsyncTask<Location, Void, String> {
        @Override
        protected String doInBackground(Location... params) {
            Location loc = params[0];
            // A null location yields this placeholder text instead of a lookup.
            if (loc == null)
                return "Fetching address..(needs internet)";
            return AppUtils.getAddressFromLatLng(params[0].getLatitude(), params[0].getLongitude(), GPSBlinkCameraActivity.this);
        }

        @Override
        protected void onPostExecute(String address) {
            binding.addressText.setText(address);
        }
    }

    private void onLocationUpdate(Location location) {
        // A location from a mock provider shows the spoofing message and finishes the activity.
        if (location.isFromMockProvider()) {
            AppUtils.showMessage(this, R.string.gps_spoofer_detected, true);
            finish();
        }
        lastLocation = location;

        // Only the first location after the map is ready is drawn; mapCentered blocks the rest.
        if (!mapCentered && googleMap != null) {
            showLocationOnMap(location);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for request code 436 are passed straight back to this activity's caller under
        // the same extra keys via returnResult.
        if (requestCode == 436) {
            try {
                AppUtils.logMessage("GPSBlinkCameraActivity", "onActivityResult: Image captured", this);
                Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                String msg = data.getStringExtra("UploadMsg");
                Photo photo = (Photo) data.getSerializableExtra("TaskSelfie");
                returnResult(imageUri.toString(), msg, photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.graphicOverlay.clear();
        uploader.detachView();
        // The result dialog is hidden here; onResume rebinds the camera when the user comes back.
        hideResultDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideWaitDialog();
        // Clearing polling and shutting down workExecutor, which interrupts its sleep, ends
        // runStatusLoop.
        polling = false;
        if (workExecutor != null && !workExecutor.isShutdown())
            workExecutor.shutdownNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For attendance selfies, isTimeLimitExceeded is given finishOnTimeout as the dialog
        // callback. When it reports that 30000 ms have passed since onCreate (for example a resume
        // 31 s later), the camera is not bound.
        if (isAttendanceSelfie &&
                AppUtils.isTimeLimitExceeded(this, startTime, 30000L,
                        this::finishOnTimeout)) {
            return;
        }
        binding.dateTimeText.setText(DateFormats.DATE_TIME_FORMAT.format(System.currentTimeMillis()));
        binding.cameraPreview.setVisibility(View.VISIBLE);
        binding.screenshotImage.setVisibility(View.GONE);
        // Without a network the presenter stays detached.
        if (AppUtils.isNetworkAvailable(this)) {
            uploader.attachView(this);
        }
        // Everything is unbound first so bindCamera starts from a clean provider state.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        binding.selfieInstructionLayout.setVisibility(View.VISIBLE);
        AppUtils.logMessage("GPSBlinkCameraActivity", "OnResume: Opening camera", this);
        bindCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orientationListener != null) {
            // onStart re-enables the listener when the activity becomes visible again.
            orientationListener.disable();
        }
        AppUtils.logMessage("GPSBlinkCameraActivity", "OnStop: closing camera", this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Receives BlinkAnalyzer results. Anything arriving after takePicture has unbound the analysis
     * use case is ignored by the isBound check. Only SUCCESS is handled; other results do nothing.
     */
    public class CameraStateListener implements BlinkAnalyzer.ResultCallback {
        @Override
        public void onResult(BlinkAnalyzer.BlinkResult state) {
            if (cameraProvider != null &&
                    cameraProvider.isBound(imageCapture)) {
                cameraState = BlinkAnalyzer.BlinkResult.SUCCESS;
                switch (state) {
                    case SUCCESS:
                        // An attendance selfie past the 30000 ms limit unbinds every use case
                        // instead of capturing, and the dialog's button finishes the activity.
                        if (isAttendanceSelfie && AppUtils.isTimeLimitExceeded(GPSBlinkCameraActivity.this, startTime, 30000L,
                                this::finishActivity)) {
                            if (cameraProvider != null)
                                cameraProvider.unbindAll();
                            break;
                        } else {
                            takePicture();
                        }
                        break;
                }
            }
        }

        private void finishActivity(DialogInterface dialog, int which) {
            finish();
        }
    }

    /**
     * Shows the wait dialog and creates the output file. It then detaches and unbinds the analysis
     * use case so no further SUCCESS result can start a second capture. Finally it saves the still
     * on backgroundExecutor, and SelfieCaptureCallback takes over.
     */
    private void takePicture() {
        try {
            AppUtils.logMessage("GPSBlinkCameraActivity", "starting please wait dialog", this);
            waitingDialog.show();
            File photoFile = BitmapUtils.createImageFile(this);
            ImageCapture.OutputFileOptions outputFileOptions =
                    new ImageCapture.OutputFileOptions.Builder(photoFile).build();
            if (imageCapture != null) {
                if (cameraSession != null) {
                    cameraSession.setEnabled(false);
                }
                imageCapture.clearAnalyzer();
                cameraProvider.unbind(imageCapture);
            }
            captureUseCase.takePicture(outputFileOptions, backgroundExecutor,
                    new SelfieCaptureCallback(this, photoFile));
        } catch (IOException e) {
            // Only file creation can fail here; the message is shown and no capture starts.
            AppUtils.showMessage(this, "Error: " + e.getMessage(), false);
        }
    }

    // Shows the current link speeds every two seconds while the selfie uploads
    private void startStatusUpdates() {
        pollHandler = new Handler(Looper.getMainLooper());
        // Link speeds are read once, so every toast repeats the same text, e.g. "Upload speed:
        // 10000 Kbps" and "Download speed: 50000 Kbps" on two lines.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        int downSpeed = (nc.getLinkDownstreamBandwidthKbps());
        int upSpeed = (nc.getLinkUpstreamBandwidthKbps());
        String message = "Upload speed: " + upSpeed + " Kbps\n" + "Download speed: " + downSpeed + " Kbps";
        statusUpdater = () -> showToast(message);
        // The loop runs on workExecutor, while each toast is posted back to the main looper.
        workExecutor.execute(this::runStatusLoop);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps posting statusUpdater until polling is false; an interrupt during the sleep also stops
     * the loop by clearing polling.
     */
    private void runStatusLoop() {
        while (polling) {
            pollHandler.post(statusUpdater);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                polling = false;
            }
        }
    }

    private void bindCamera() {
        // Getting the provider is asynchronous, and the listener runs on the main executor, where
        // CameraX expects binding to happen.
        final com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> onCameraProviderReady(cameraProviderFuture), ContextCompat.getMainExecutor(this));
    }

    private void onCameraProviderReady(com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> cameraProviderFuture) {
        try {
            // The provider is kept in a field so takePicture, retryCapture, showError and the
            // callbacks can unbind it later.
            cameraProvider = cameraProviderFuture.get();
            bindCameraUseCases(cameraProvider, lensFacing);
        } catch (ExecutionException | InterruptedException e) {
        }
    }

    @Override
    public void onRecognized(FacialRecognition status, Photo photo) {
        // Pending toast posts are removed and the loop is stopped before any result dialog
        // appears.
        if (pollHandler != null && statusUpdater != null)
            pollHandler.removeCallbacks(statusUpdater);
        polling = false;
        hideWaitDialog();
        AppUtils.logMessage("GPSBlinkCameraActivity", "Upload Selfie Success: " + status.success, this);
        // An error takes precedence over success; its dialog's OK button calls retryCapture for a
        // new attempt.
        if (status.error != null) {
            resultDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialog).setCancelable(false).
                    setMessage(status.error).setPositiveButton(getString(R.string.OK), this::retryCapture).create();
            resultDialog.show();
        } else {
            // On a match the photo's remote path is returned under "FacialRecognitionPhotoURL"
            // with RESULT_OK.
            if (status.success) {
                AppUtils.showMessage(this, "Face matched successfully", true);
                Intent intent = new Intent();
                intent.putExtra("FacialRecognitionPhotoURL", photo.photoURL);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A non-matching result shows the server message, and OK finishes the activity
                // without setting a result.
                resultDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialog).setCancelable(false).
                        setMessage(status.message).setPositiveButton(getString(R.string.OK), this::finishOnDialogOk).create();
                resultDialog.show();
            }
        }
    }

    /**
     * Each bind creates a new BlinkAnalyzer reporting to a new CameraStateListener. It replaces
     * the orientation listener and binds capture, preview and analysis to this activity's
     * lifecycle.
     */
    void bindCameraUseCases(androidx.camera.lifecycle.ProcessCameraProvider cameraProvider, int lensFacing) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        binding.graphicOverlay.setVisibility(View.VISIBLE);
        cameraSession = new BlinkAnalyzer(binding.graphicOverlay, lensFacing,
                new CameraStateListener(), true, this, viewModel, livenessCheckEnabled);
        imageCapture.setAnalyzer(cameraExecutor, cameraSession);
        preview.setSurfaceProvider(binding.cameraPreview.getSurfaceProvider());

        // The previous listener is disabled before it is replaced so repeated binds leave only one
        // listener active.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int deg) {
                // Degrees map to a rotation value by the first matching branch: 100° gives 3,
                // exactly 135° also gives 3, 200° gives 2, 300° gives 1, and 20° or 330° gives 0.
                if (deg == ORIENTATION_UNKNOWN) {
                    orientation = 0; // If unknown, request a default constant set for 0
                } else if (deg >= 45 && deg <= 135) {
                    orientation = 3;
                } else if (deg >= 135 && deg <= 225) {
                    orientation = 2;
                } else if (deg >= 225 && deg <= 315) {
                    orientation = 1;
                } else {
                    orientation = 0;
                }
                captureUseCase.setTargetRotation(orientation);
            }

            int orientation = 0;
        };
        orientationListener.enable();
        try {
            cameraProvider.bindToLifecycle(this, cameraSelector, captureUseCase, preview, imageCapture);
        } catch (Exception e) {
            // A bind failure only shows the exception message, leaving the camera unbound.
            AppUtils.showMessage(this, e.getMessage(), false);
        }
    }

    /**
     * Returns the values under the same keys they were received with in onActivityResult, then
     * finishes.
     */
    private void returnResult(String imageURI, String message, Photo photo) {
        Intent data = new Intent();
        data.putExtra("ImageUri", imageURI);
        data.putExtra("UploadMsg", message);
        data.putExtra("TaskSelfie", photo);
        setResult(RESULT_OK, data);
        AppUtils.logMessage("GPSBlinkCameraActivity", "Finishing activity with image result", this);
        finish();
    }

    /**
     * Used for task selfies: snapshots the map and saves it to a new file. It shows the file in
     * mapImage, stores its URI in selfieUri and starts uploadMapSnapshot after 500 ms.
     */
    public void scheduleRetake() {
        googleMap.snapshot(new com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback() {
            Bitmap bitmap;

            private void startUpload() {
                GPSBlinkCameraActivity.this.uploadMapSnapshot();
            }

            @Override
            public void onSnapshotReady(Bitmap bit) {
                bitmap = bit;

                try {
                    File photoFile = BitmapUtils.createImageFile(GPSBlinkCameraActivity.this);
                    BitmapUtils.saveBitmap(photoFile, bitmap);

                    Glide.with(GPSBlinkCameraActivity.this).
                            load(photoFile).
                            into(
                                    GPSBlinkCameraActivity.this.binding.mapImage
                            );
                    selfieUri = FileProvider.getUriForFile(getApplicationContext(), "fenbevia.co.in.sensephone.provider", photoFile);

                    // The Handler is created on the thread running onSnapshotReady, so the upload
                    // starts there after the delay.
                    new Handler().postDelayed(() -> startUpload(), 500);
                } catch (Exception e) {
                    // If saving or the URI lookup fails, the location layout and camera preview
                    // are shown again and no upload starts.
                    AppUtils.showMessage(GPSBlinkCameraActivity.this, R.string.unable_to_extract_photo, false);
                    GPSBlinkCameraActivity.this.binding.locationLayout.setVisibility(View.VISIBLE);
                    GPSBlinkCameraActivity.this.binding.cameraPreview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void finishOnTimeout(DialogInterface dialog, int which) {
        finish();
    }

    private void finishOnDialogOk(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * OK on the error dialog restores the camera views and rebinds, which creates a fresh analyzer
     * for another blink.
     */
    private void retryCapture(DialogInterface dialog, int which) {
        binding.graphicOverlay.clear();
        binding.graphicOverlay.setVisibility(View.VISIBLE);
        binding.cameraPreview.setVisibility(View.VISIBLE);
        binding.selfieInstructionLayout.setVisibility(View.VISIBLE);
        binding.screenshotImage.setVisibility(View.GONE);
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        bindCamera();
    }

    private void hideResultDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            // hide() keeps the dialog object, and the isShowing check makes repeated calls
            // harmless.
            resultDialog.hide();
        }
    }

    private void hideWaitDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.hide();
        }
    }

    @Override
    public void showError(String error) {
        // Stops the toast loop, shows the error, then resets the views and rebinds the camera
        // exactly as retryCapture does.
        polling = false;
        hideWaitDialog();
        AppUtils.logMessage("GPSBlinkCameraActivity", "Upload Selfie failure: " + error, this);
        DialogUtils.showError(this, error);
        binding.graphicOverlay.clear();
        binding.graphicOverlay.setVisibility(View.VISIBLE);
        binding.cameraPreview.setVisibility(View.VISIBLE);
        binding.selfieInstructionLayout.setVisibility(View.VISIBLE);
        binding.screenshotImage.setVisibility(View.GONE);
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        bindCamera();
    }

    private void uploadMapSnapshot() {
        try {
            // The snapshot saved in scheduleRetake is decoded here and written to a freshly
            // created file for the upload.
            File photoFile = BitmapUtils.createImageFile(this);
            tempPhotoUri = FileProvider.getUriForFile(getApplicationContext(),
                    "fenbevia.co.in.sensephone.provider", photoFile);
            // The image is scaled by 0.65 and orientation-corrected from selfieUri before being
            // written to the new file.
            Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapUtils.decodeBitmap(selfieUri, this), 0.65f);
            Bitmap bitmap1 = BitmapUtils.correctOrientation(this, selfieUri, bitmap);
            AppUtils.logMessage("GPSBlinkCameraActivity", "Screenshot taken", this);
            BitmapUtils.saveBitmap(photoFile, bitmap1);
            Photo photo = new Photo();
            photo.photoPath = photoFile.getPath();
            // The remote path is companyId/userId/photoID.jpg, e.g. "12/345/" followed by the
            // photo ID and ".jpg".
            photo.photoURL = userSession.getCompanyId() + "/" + userSession.getUserId() + "/" + photo.photoID + ".jpg";
            photo.date = DateFormats.DATE_FORMAT.format(new Date());
            AppUtils.logMessage("GPSBlinkCameraActivity", "Uploading selfie to backend", this);
            // Status toasts start just before the upload, so they run until onRecognized or
            // showError clears polling.
            startStatusUpdates();
            uploader.uploadFacialRecognitionPhoto2(photo, photo.date);
        } catch (Throwable e) {
            // Any failure, including errors, hides the wait dialog so the user is not left
            // blocked.
            hideWaitDialog();
            AppUtils.showMessage(this, R.string.unable_to_extract_photo, false);
        }
    }

    /**
     * Called for non-task selfies after the preview loads. It scales the captured file by 0.65,
     * fixes its orientation, overwrites the same file and uploads it with the same path scheme as
     * uploadMapSnapshot.
     */
    final void onPhotoSaved(File photoFile) {
        try {
            tempPhotoUri = FileProvider.getUriForFile(getApplicationContext(),
                    "fenbevia.co.in.sensephone.provider", photoFile);
            Bitmap bitmap = BitmapUtils.decodeBitmap(tempPhotoUri, this);

            bitmap = BitmapUtils.scaleBitmap(bitmap, 0.65f);
            Bitmap bitmap1 = BitmapUtils.correctOrientation(this, tempPhotoUri, bitmap);
            AppUtils.logMessage("GPSBlinkCameraActivity", "Screenshot taken", this);
            BitmapUtils.saveBitmap(photoFile, bitmap1);
            Photo photo = new Photo();
            photo.photoPath = photoFile.getPath();
            photo.photoURL = userSession.getCompanyId() + "/" + userSession.getUserId() + "/" + photo.photoID + ".jpg";
            photo.date = DateFormats.DATE_FORMAT.format(new Date());

            startStatusUpdates();
            AppUtils.logMessage("GPSBlinkCameraActivity", "Uploading selfie to backend", this);
            uploader.uploadFacialRecognitionPhoto2(photo, photo.date);
        } catch (Throwable e) {
            hideWaitDialog();
            AppUtils.showMessage(this, R.string.unable_to_extract_photo, false);
        }
    }
}
