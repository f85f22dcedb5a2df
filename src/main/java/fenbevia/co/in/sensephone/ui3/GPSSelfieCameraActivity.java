/*
 * Shows a front-camera preview with face detection, lets the user take a selfie once the detector
 * reports success, and passes the photo to PreviewPhotoActivity, whose result is handed back to
 * this activity's caller. CameraX binds preview, capture and analysis in bindCameraUseCases.
 * Analyzer results go to a view model, whose observer sets cameraState, and onCaptureClicked
 * checks that state before shooting. A saved photo goes through PhotoCaptureCallback and
 * PhotoLoadListener: for a task selfie they snapshot the map and screenshot the layout, and
 * otherwise they open the preview straight from the file. A default camera app can be used
 * instead, and attendance selfies are checked against a 60-second limit counted from onCreate
 * before each capture path.
 */
package fenbevia.co.in.sensephone.ui3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.binding.GpsCameraActivityBinding;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.util.concurrent.ListenableFuture;

import common.BitmapUtils;
import common.DialogUtils;

import app.vision.FaceDetectAnalyzer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.permission.LocationPermissionActivity;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui2.PreviewPhotoActivity;

import app.sync.AppEventRepository;

import app.util.AppUtils;
import app.util.DateFormats;

import viewmodel.CameraViewModel;

public class GPSSelfieCameraActivity extends LocationPermissionActivity implements OnMapReadyCallback {
    GpsCameraActivityBinding binding;

    /**
     * Content URIs from the app's file provider: photoUri holds the image sent to the preview,
     * mapImageUri holds the saved map snapshot and is read only in captureScreenshot, and
     * defaultCameraUri is the file handed to the external camera app and read again when its
     * result returns.
     */
    Uri photoUri;
    Uri mapImageUri;
    Uri defaultCameraUri;

    /**
     * lastLocation comes from the launching intent or from onLocationReceived and is forwarded to
     * every preview launch; locationMarkerAdded keeps onLocationReceived from drawing a second
     * marker once one is placed.
     */
    private Location lastLocation;
    private boolean locationMarkerAdded;

    /**
     * callbackExecutor is the application's shared executor, on which CameraX delivers
     * PhotoCaptureCallback; startTimeMillis is set once in onCreate and is the start of the
     * 60-second attendance limit.
     */
    private ExecutorService callbackExecutor;
    private long startTimeMillis;

    private GoogleMap googleMap;

    /**
     * cameraController is recreated on every bind, and cameraExecutor is the single thread that
     * runs its analysis. imageAnalysis is built once in onCreate and rebound each time; unbinding
     * it before a capture is what makes CameraStateListener ignore further results.
     */
    FaceDetectAnalyzer cameraController;
    ExecutorService cameraExecutor;
    ImageAnalysis imageAnalysis;
    ProcessCameraProvider cameraProvider;

    /**
     * Read from intent extras in onCreate; isTaskSelfie also shows the location layout and sends a
     * loaded photo down the map-screenshot path.
     */
    boolean isTaskSelfie, isCustomFieldCamera, isAttendanceSelfie;

    /**
     * Only the front lens is used, since nothing in this class assigns lensFacing. cameraState
     * starts as UNKNOWN and changes only through the view model observer set in onCreate; only
     * SUCCESS lets onCaptureClicked take a picture.
     */
    private int lensFacing = CameraSelector.LENS_FACING_FRONT;
    FaceDetectAnalyzer.DetectionResult cameraState = FaceDetectAnalyzer.DetectionResult.UNKNOWN;

    /**
     * At most one listener is kept at a time; onStart enables it and onStop disables it.
     */
    OrientationEventListener orientationListener;

    CameraViewModel viewModel;

    AppEventRepository eventLogger;

    /**
     * Centers the map at zoom 13, adds a marker using task_marker scaled to 80 by 80 pixels, sets
     * locationMarkerAdded and starts a background lookup that fills addressTv. Callers reach it
     * only once googleMap is set; a null location does nothing and leaves the flag unset, so a
     * later fix can still draw.
     */
    private void showCurrentLocation(Location location) {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
            Drawable currentLocationDraw = getResources().getDrawable(R.mipmap.task_marker);
            Bitmap smallMarker = Bitmap.createScaledBitmap((((BitmapDrawable) currentLocationDraw).getBitmap()), 80, 80, false);
            googleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("Your Location").
                    icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
            locationMarkerAdded = true;

            new LocationAddressTask().execute(location);
        }
    }

    /**
     * Copies the rendered containerLayout into a bitmap, saves it to a new image file and opens
     * PreviewPhotoActivity with it, the map snapshot URI and the shown address. It is reached only
     * from captureMapSnapshot after mapImageUri is set. Any failure is caught and reported with
     * the unable_to_extract_photo message.
     */
    private void captureScreenshot() {
        try {
            View v = binding.containerLayout;
            v.setDrawingCacheEnabled(true);
            // The cached bitmap is copied before the cache is switched off, because turning the
            // cache off releases that bitmap.
            Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            File file = BitmapUtils.createImageFile(GPSSelfieCameraActivity.this);
            BitmapUtils.saveBitmap(file, b);

            GPSSelfieCameraActivity.this.photoUri = FileProvider.getUriForFile(GPSSelfieCameraActivity.this.getApplicationContext(), "fenbevia.co.in.sensephone.provider", file);
            AppUtils.logMessage("GPSSelfieCameraActivity", "Screenshot taken", GPSSelfieCameraActivity.this);

            binding.screenshotIv.setVisibility(View.GONE);

            Intent intent = new Intent(GPSSelfieCameraActivity.this, PreviewPhotoActivity.class);
            intent.putExtra("ImageUri", photoUri.toString());
            intent.putExtra("MapImageUri", mapImageUri.toString());
            intent.putExtra("FullAddress", binding.addressTv.getText().toString());
            intent.putExtra("IsCameraOpenForTaskSelfie", isTaskSelfie);
            intent.putExtra("IsCameraOpenForCustomField", isCustomFieldCamera);
            intent.putExtra("IsCameraOpenForAttendanceSelfie", isAttendanceSelfie);
            intent.putExtra("lastLocation", lastLocation);
            // Request code 436 routes PreviewPhotoActivity's answer to the first branch of
            // onActivityResult.
            startActivityForResult(intent, 436);
        } catch (Throwable t) {
            AppUtils.showMessage(GPSSelfieCameraActivity.this, R.string.unable_to_extract_photo, false);
        }
    }

    /**
     * Non-task path: wraps the captured file in a provider URI and opens the preview without map
     * or address extras; the same request code 436 brings the result back.
     */
    final void openPreviewFromFile(File file) {
        try {
            photoUri = FileProvider.getUriForFile(GPSSelfieCameraActivity.this.getApplicationContext(), "fenbevia.co.in.sensephone.provider", file);

            Intent intent = new Intent(GPSSelfieCameraActivity.this, PreviewPhotoActivity.class);
            intent.putExtra("ImageUri", photoUri.toString());
            intent.putExtra("IsCameraOpenForTaskSelfie", isTaskSelfie);
            intent.putExtra("IsCameraOpenForCustomField", isCustomFieldCamera);
            intent.putExtra("IsCameraOpenForAttendanceSelfie", isAttendanceSelfie);
            intent.putExtra("lastLocation", lastLocation);
            startActivityForResult(intent, 436);
        } catch (Throwable t) {
            AppUtils.showMessage(GPSSelfieCameraActivity.this, R.string.unable_to_extract_photo, false);
        }
    }

    // take photo on details capture
    private void onCaptureClicked(ProcessCameraProvider cameraProvider, ImageCapture imageCapture, ImageCapture.OutputFileOptions outputFileOptions, File file, View view) {
        // For attendance selfies, isTimeLimitExceeded compares the time since onCreate with 60000
        // ms and is given a listener that finishes the activity. A true result, for example a
        // click 75 s after opening, skips the capture. In other modes the short-circuit && skips
        // the check entirely.
        long maxUploadTime = 60000;
        boolean res = isAttendanceSelfie && AppUtils.isTimeLimitExceeded(GPSSelfieCameraActivity.this, startTimeMillis, maxUploadTime,
                (dialog, which) -> finish());

        // If already finishing from timeout
        if(res) {
            return ;
        }

        // Analysis is shut down before shooting: the analyzer is disabled and cleared and its use
        // case unbound. CameraStateListener checks isBound, so it then ignores late results and
        // the button and state stay fixed while the file is saved.
        if (this.cameraState == FaceDetectAnalyzer.DetectionResult.SUCCESS) {
            if (this.imageAnalysis != null) {
                if (this.cameraController != null) this.cameraController.setEnabled(false);
                this.imageAnalysis.clearAnalyzer();
                cameraProvider.unbind(this.imageAnalysis);
            }

            // The picture goes into the file chosen at bind time; PhotoCaptureCallback continues
            // on callbackExecutor.
            imageCapture.takePicture(outputFileOptions, callbackExecutor, new PhotoCaptureCallback(GPSSelfieCameraActivity.this, file));
        } else AppUtils.showMessage(GPSSelfieCameraActivity.this, "Please focus the camera to cover your face within image", true);
    }

    private void disableCaptureButton() {
        binding.takePhotoBtn.setEnabled(false);
        binding.takePhotoBtn.setAlpha(0.5f);
    }

    private void enableCaptureButton() {
        binding.takePhotoBtn.setEnabled(true);
        binding.takePhotoBtn.setAlpha(1.0f);
    }

    private void setCameraState(FaceDetectAnalyzer.DetectionResult state) {
        // A null state from the view model is stored as UNKNOWN, so cameraState is never null.
        if (state == null) this.cameraState = FaceDetectAnalyzer.DetectionResult.UNKNOWN;
        else this.cameraState = state;
    }

    /**
     * Builds preview and capture use cases for the given lens, attaches a new face analyzer to the
     * shared imageAnalysis and binds all three to this activity's lifecycle. startCameraProvider
     * calls it on the main executor after onResume has unbound everything. The capture button is
     * wired only after a successful bind, with one output file per bind, so every click until the
     * next bind writes into that same file.
     */
    void bindCameraUseCases(ProcessCameraProvider cameraProvider, int lensFacing) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

        // The analyzer draws on graphicOverlay and reports through CameraStateListener;
        // setAnalyzer replaces the analyzer from any earlier bind.
        this.cameraController = new FaceDetectAnalyzer(binding.graphicOverlay, lensFacing, new CameraStateListener(), true);
        this.imageAnalysis.setAnalyzer(cameraExecutor, this.cameraController);

        preview.setSurfaceProvider(binding.camera.getSurfaceProvider());
        ImageCapture imageCapture = new ImageCapture.Builder().build();

        // A new listener is created on each bind; the previous one is disabled first so only the
        // newest stays enabled.
        if (orientationListener != null) orientationListener.disable();
        orientationListener = new OrientationEventListener(this) {
            int orientation = 0;

            @Override
            public void onOrientationChanged(int i) {
                // Maps the sensor angle in degrees to a Surface rotation constant, where 0 to 3
                // stand for 0, 90, 180 and 270 degrees, turned opposite to the device so the saved
                // image is upright. For example, an angle of 90 gives 3. Boundary angles take the
                // earlier branch, so 135 gives 3 and 225 gives 2, while unknown angles, angles
                // below 45 and angles above 315 give 0.
                if (i == ORIENTATION_UNKNOWN) {
                    orientation = 0;
                } else if (i >= 45 && i <= 135) {
                    orientation = 3;
                } else if (i >= 135 && i <= 225) {
                    orientation = 2;
                } else if (i >= 225 && i <= 315) {
                    orientation = 1;
                } else {
                    orientation = 0;
                }
                imageCapture.setTargetRotation(orientation);
            }
        };

        orientationListener.enable();

        try {
            // If binding fails, the message is shown and the method returns before the capture
            // click handler is replaced.
            cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, preview, this.imageAnalysis);
        } catch (Exception ex) {
            AppUtils.showMessage(GPSSelfieCameraActivity.this, ex.getMessage(), false);
            return;
        }

        try {
            // An IOException while creating the output file leaves the button without a new click
            // handler.
            File file = BitmapUtils.createImageFile(GPSSelfieCameraActivity.this);
            ImageCapture.OutputFileOptions outputFileOptions =
                    new ImageCapture.OutputFileOptions.Builder(file).build();

            binding.takePhotoBtn.setOnClickListener(view -> onCaptureClicked(cameraProvider, imageCapture, outputFileOptions, file, view));
        } catch (IOException ex) {
            AppUtils.showMessage(GPSSelfieCameraActivity.this, "Error: " + ex.getMessage(), false);
        }
    }

    private void startCameraProvider() {
        // Gets the process-wide camera provider asynchronously and binds on the main thread once
        // it is ready. Execution or interruption errors are dropped, so nothing gets bound and no
        // message is shown.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                bindCameraUseCases(cameraProvider, lensFacing);
            } catch (ExecutionException | InterruptedException ex) {
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The boolean from the time check is discarded, so setup continues either way and only the
        // check's own side effects apply.
        long maxUploadTime = 60000;
        if (isAttendanceSelfie) {
            AppUtils.isTimeLimitExceeded(GPSSelfieCameraActivity.this, startTimeMillis, maxUploadTime,
                    (dialog, which) -> finish());
        }

        // Resets the screen to live-camera mode on every resume, including the return from a
        // preview: the photo view is hidden and the camera and button are shown.
        binding.dateTimeTv.setText(DateFormats.DATE_TIME_FORMAT.format(System.currentTimeMillis()));
        binding.takePhotoBtn.setVisibility(View.VISIBLE);
        binding.camera.setVisibility(View.VISIBLE);
        binding.screenshotIv.setVisibility(View.GONE);

        // Everything is unbound before rebinding, so imageAnalysis can be bound again after
        // onCaptureClicked removed it.
        if (this.cameraProvider != null) this.cameraProvider.unbindAll();
        // The button is enabled here before any detection result arrives, but onCaptureClicked
        // still requires cameraState to be SUCCESS.
        enableCaptureButton();
        binding.selfieInstructionTv.setVisibility(View.VISIBLE);

        AppUtils.logMessage("GPSSelfieCameraActivity", "OnResume: Opening camera", GPSSelfieCameraActivity.this);
        startCameraProvider();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clears face graphics so stale boxes are not left on the overlay when the screen returns.
        binding.graphicOverlay.clear();
    }

    /**
     * Task-selfie path after the photo is shown: grabs the map's current image, saves it, shows it
     * in mapIv and records its URI, then takes the layout screenshot 500 ms later. The delay gives
     * Glide's asynchronous load time to put the map image on screen before the layout is copied.
     * On failure the message is shown and the camera controls are made visible again.
     */
    public void captureMapSnapshot() {
        GoogleMap.SnapshotReadyCallback snapshotReadyCallback = new GoogleMap.SnapshotReadyCallback() {
            Bitmap snapshot;

            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                snapshot = bitmap;

                try {
                    File file = BitmapUtils.createImageFile(GPSSelfieCameraActivity.this);
                    BitmapUtils.saveBitmap(file, snapshot);

                    Glide.with(GPSSelfieCameraActivity.this).load(file).into(binding.mapIv);
                    mapImageUri = FileProvider.getUriForFile(GPSSelfieCameraActivity.this.getApplicationContext(), "fenbevia.co.in.sensephone.provider", file);

                    new Handler().postDelayed(() -> scheduleCapture(), 500);
                } catch (Exception ex) {
                    AppUtils.showMessage(GPSSelfieCameraActivity.this, R.string.unable_to_extract_photo, false);

                    binding.takePhotoBtn.setVisibility(View.VISIBLE);
                    binding.locationLayout.setVisibility(View.VISIBLE);
                    binding.takePhotoDefaultCamTv.setVisibility(View.VISIBLE);
                    binding.camera.setVisibility(View.VISIBLE);
                }
            }

            private void scheduleCapture() {
                captureScreenshot();
            }
        };

        googleMap.snapshot(snapshotReadyCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 436 comes from PreviewPhotoActivity and is handled whatever its result code: its
        // image URI, upload message and Photo are passed straight to this activity's caller. A
        // missing data intent throws and is only printed, leaving this screen open.
        if (requestCode == 436) {
            try {
                AppUtils.logMessage("GPSSelfieCameraActivity", "onActivityResult: Image captured", GPSSelfieCameraActivity.this);

                Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                String uploadMsg = data.getStringExtra("UploadMsg");
                Photo photo = (Photo) data.getSerializableExtra("TaskSelfie");

                returnPhotoResult(uri.toString(), uploadMsg, photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4360 && resultCode == RESULT_OK) {
            try {
                long maxUploadTime = 60000;
                boolean res = isAttendanceSelfie && AppUtils.isTimeLimitExceeded(GPSSelfieCameraActivity.this, startTimeMillis, maxUploadTime,
                        (dialog, which) -> finish());

                // If already finishing from timeout
                if(res) {
                    return ;
                }

                AppUtils.logMessage("GPSSelfieCameraActivity", "onActivityResult: Image captured from default camera", GPSSelfieCameraActivity.this);
                binding.screenshotIv.setVisibility(View.GONE);

                Intent intent = new Intent(GPSSelfieCameraActivity.this, PreviewPhotoActivity.class);
                intent.putExtra("ImageUri", defaultCameraUri.toString());
                intent.putExtra("IsCameraOpenForTaskSelfie", isTaskSelfie);
                intent.putExtra("IsCameraOpenForCustomField", isCustomFieldCamera);
                intent.putExtra("IsCameraOpenForAttendanceSelfie", isAttendanceSelfie);
                intent.putExtra("lastLocation", lastLocation);
                startActivityForResult(intent, 436);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GpsCameraActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // Start of the 60-second attendance window used by every time check.
        startTimeMillis = System.currentTimeMillis();

        ((ApplicationClass) getApplication()).getAppComponent().inject(this);

        this.settings = ((ApplicationClass) getApplicationContext()).getPreferences();
        this.callbackExecutor = ((ApplicationClass) getApplicationContext()).getExecutor();

        this.viewModel = new ViewModelProvider(this).get(CameraViewModel.class);

        // Capture stays disabled until CameraStateListener or onResume enables it.
        disableCaptureButton();
        binding.selfieInstructionTv.setVisibility(View.VISIBLE);

        this.cameraExecutor = Executors.newSingleThreadExecutor();
        // Keeps only the newest frame, so analysis never queues behind the camera; the target size
        // is read from the preview view at creation time.
        this.imageAnalysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).setBackgroundExecutor(cameraExecutor).setTargetResolution(new Size(binding.camera.getWidth(), binding.camera.getHeight())).build();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);

        Bundle extras = getIntent().getExtras();
        // A location passed in by the caller is used as is. Only when none is given is
        // locationListener set, so that onLocationReceived receives later fixes.
        if (extras != null && extras.containsKey("lastLocation")) {
            this.lastLocation = extras.getParcelable("lastLocation");
        }

        this.isTaskSelfie = getIntent().getBooleanExtra("IsCameraOpenForTaskSelfie", false);
        this.isCustomFieldCamera = getIntent().getBooleanExtra("IsCameraOpenForCustomField", false);
        this.isAttendanceSelfie = getIntent().getBooleanExtra("IsCameraOpenForAttendanceSelfie", false);

        if (this.isTaskSelfie) binding.locationLayout.setVisibility(View.VISIBLE);
        else binding.locationLayout.setVisibility(View.GONE);

        if (this.lastLocation == null) {
            locationListener = location -> onLocationReceived(location);
        }

        binding.takePhotoDefaultCamTv.setOnClickListener(v -> onDefaultCameraClicked(v));
        // Detection states reach cameraState only through this LiveData observer, which runs on
        // the main thread.
        this.viewModel.detectionState.observe(this, state -> GPSSelfieCameraActivity.this.setCameraState(state));
    }

    // take photo with the device's default camera app
    private void onDefaultCameraClicked(View view) {
        // Same 60-second attendance guard as onCaptureClicked.
        long maxUploadTime = 60000;
        boolean res = isAttendanceSelfie && AppUtils.isTimeLimitExceeded(GPSSelfieCameraActivity.this, startTimeMillis, maxUploadTime,
                (dialog, which) -> finish());

        // If already finishing from timeout
        if(res) {
            return ;
        }

        // Runs only when some app can handle the capture intent; otherwise the click does nothing.
        // The output file's provider URI is kept in defaultCameraUri because onActivityResult
        // reads the image from that URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = BitmapUtils.createImageFile(GPSSelfieCameraActivity.this);
                defaultCameraUri = FileProvider.getUriForFile(GPSSelfieCameraActivity.this.getApplicationContext(), "fenbevia.co.in.sensephone.provider", photoFile);
            } catch (IOException ex) {
                AppUtils.showMessage(GPSSelfieCameraActivity.this, getResources().getString(R.string.photo_skipping_msg, ex.getMessage()), false);
                return;
            }

            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, defaultCameraUri);
                // Lets the camera app open the provider URI it is handed.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 4360);
            }
        }
    }

    /**
     * A mock location records an app event and shows an alert whose button finishes the activity,
     * but the location is still stored and drawn until then. This method draws only while no
     * marker exists and the map is ready; if the map is not ready yet, onMapReady draws from
     * lastLocation instead.
     */
    private void onLocationReceived(Location location) {
        if (location.isFromMockProvider()) {
            AppUtils.recordAppEvent(25, 1, null, null, System.currentTimeMillis(), eventLogger);
            DialogUtils.showAlertDialog(GPSSelfieCameraActivity.this, getString(R.string.gps_spoofer_detected), null, ((dialog, which) -> finish()));
        }

        this.lastLocation = location;

        if (!this.locationMarkerAdded && this.googleMap != null) showCurrentLocation(location);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map, makes its fragment view 70% opaque and draws a location that is already
        // known; otherwise the first fix in onLocationReceived draws it.
        this.googleMap = googleMap;

        getSupportFragmentManager().findFragmentById(R.id.map).getView().setAlpha(0.7f);

        if (this.lastLocation != null) showCurrentLocation(lastLocation);
    }

    /**
     * Returns RESULT_OK with the preview's extras, even when the message or Photo is null, and
     * closes this activity.
     */
    private void returnPhotoResult(String imageString, String msg, Photo photo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ImageUri", imageString);
        resultIntent.putExtra("UploadMsg", msg);
        resultIntent.putExtra("TaskSelfie", photo);
        setResult(Activity.RESULT_OK, resultIntent);

        AppUtils.logMessage("GPSSelfieCameraActivity", "Finishing activity with image result", GPSSelfieCameraActivity.this);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The listener exists only after the first bind; it is re-enabled when the activity is
        // started again.
        if (orientationListener != null) orientationListener.enable();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (orientationListener != null) orientationListener.disable();
    }

    /**
     * Looks up the street address off the main thread and writes it to addressTv in onPostExecute
     * on the main thread; a null location yields placeholder text instead of a lookup.
     */
    class LocationAddressTask extends AsyncTask<Location, Void, String> {
        @Override
        protected String doInBackground(Location... params) {
            if (params[0] == null) return "Fetching address..(needs internet)";
            return AppUtils.getAddressFromLatLng(params[0].getLatitude(), params[0].getLongitude(), GPSSelfieCameraActivity.this);
        }

        @Override
        protected void onPostExecute(String address) {
            binding.addressTv.setText(address);
        }
    }

    /**
     * Drops results unless imageAnalysis is still bound, so nothing changes after onCaptureClicked
     * unbinds it or onResume unbinds everything. Otherwise the state goes to the view model, whose
     * observer sets cameraState, and the button is toggled by the state's ordinal; ordinals above
     * 2 leave it as it is.
     */
    public class CameraStateListener implements FaceDetectAnalyzer.ResultCallback {
        @Override
        public void onResult(FaceDetectAnalyzer.DetectionResult state) {
            if(cameraProvider != null && cameraProvider.isBound(imageAnalysis)) {
                viewModel.setDetectionState(state);

                // the first state enables capture, the next two disable it
                switch (state.ordinal()) {
                    case 0: {
                        enableCaptureButton();
                        break;
                    }
                    case 1:
                    case 2: {
                        disableCaptureButton();
                        break;
                    }
                }
            }
        }
    }
}
