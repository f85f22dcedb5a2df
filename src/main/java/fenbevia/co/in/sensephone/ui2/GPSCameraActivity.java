/*
 * Runs a camera screen that captures a photo together with a map, address and date overlay, then
 * hands it on through PreviewPhotoActivity. onResume starts the camera, and bindCamera wires the
 * shutter button to takePhoto. PhotoCaptureCallback shows the saved photo, and PhotoLoadListener
 * then calls takeMapSnapshot, which saves the map image and 500 ms later runs takeScreenshot to
 * capture the whole layout. The system camera path skips the overlay and previews its own file.
 * Both paths come back through request 436, where finishWithResult passes the preview's image,
 * message and Photo to the caller.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCapture.OutputFileOptions;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.util.concurrent.ListenableFuture;

import app.binding.GpsCameraBinding;
import common.BitmapUtils;
import common.DialogUtils;
import app.permission.LocationPermissionActivity;
import app.sync.AppEventRepository;
import app.util.AppUtils;
import app.util.DateFormats;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Photo;

public class GPSCameraActivity extends LocationPermissionActivity implements OnMapReadyCallback {

    GpsCameraBinding binding;
    /**
     * imageUri is the content URI of the layout screenshot. mapImageUri is set by takeMapSnapshot
     * and must exist before takeScreenshot reads it.
     */
    Uri imageUri, mapImageUri;
    /**
     * Output URI handed to the system camera, read back when request 4360 returns.
     */
    Uri defaultCameraUri;
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Comes from the launching intent or from the latest location update, and is forwarded to the
     * preview screen.
     */
    private Location lastLocation;
    private GoogleMap map;
    /**
     * Set after the first marker is drawn, so later location updates neither add markers nor start
     * another address lookup.
     */
    private boolean locationMarkerPlaced;
    private ExecutorService executor;
    /**
     * Stays null until the first provider future completes in onCameraProviderAvailable.
     */
    ProcessCameraProvider cameraProvider;
    /**
     * Read from the launching intent and forwarded unchanged to PreviewPhotoActivity.
     */
    boolean cameraOpenForTaskSelfie, cameraOpenForCustomField, hideDescription;
    /**
     * Main-looper handler that PhotoCaptureCallback posts to from the executor thread; onDestroy
     * clears it.
     */
    Handler handler;
    /**
     * One listener per camera binding; bindCamera disables the old one before replacing it.
     */
    OrientationEventListener orientationListener;
    AppEventRepository analyticsLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GpsCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settings = ((ApplicationClass) getApplicationContext()).getPreferences();
        executor = ((ApplicationClass) getApplicationContext()).getExecutor();
        handler = new Handler(Looper.getMainLooper());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, once the map is available.
        mapFragment.getMapAsync(this);

        Bundle extras = getIntent().getExtras();
        // A location passed by the caller is shown as soon as the map is ready, with no need to
        // wait for a fix.
        if (extras != null && extras.containsKey("lastLocation"))
            lastLocation = extras.getParcelable("lastLocation");

        cameraOpenForTaskSelfie = getIntent().getBooleanExtra("IsCameraOpenForTaskSelfie", false);
        cameraOpenForCustomField = getIntent().getBooleanExtra("IsCameraOpenForCustomField", false);
        // Unlike the other two flags, hideDescription defaults to true when the extra is absent.
        hideDescription = getIntent().getBooleanExtra("hideDescription", true);

        if (lastLocation == null) {
            // The listener is assigned only when no location came with the intent, so
            // onLocationChanged is hooked up only in that case.
            locationListener = this::onLocationChanged;
        }

        // Take photo using default Camera
        binding.takePhotoDefaultCamText.setOnClickListener(this::openSystemCamera);

        binding.switchCameraButton.setOnClickListener(this::toggleLensFacing);
    }

    /**
     * Reverse-geocodes off the UI thread; onPostExecute runs on the UI thread and writes the
     * result into addressText.
     */
    class AddressLookupTask extends AsyncTask<Location, Void, String> {
        @Override
        protected String doInBackground(Location... locations) {
            Location location = locations[0];
            if (location == null) {
                // A null location yields this placeholder text in place of an address.
                return "Fetching address..(needs internet)";
            }
            String address = AppUtils.getAddressFromLatLng(locations[0].getLatitude(), locations[0].getLongitude(), GPSCameraActivity.this);
            return address;
        }

        @Override
        protected void onPostExecute(String address) {
            binding.addressText.setText(address);
        }
    }

    private void showLocation(Location location) {
        if (location != null) {
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom level 13 centres the map on the fix.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));

            //Change the dimensions of the bitmap image according to your requirement
            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.mipmap.task_marker);
            // The marker icon is scaled to 80 by 80 pixels without filtering.
            Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapdraw.getBitmap(), 80, 80, false);
            LatLng markerPosition = new LatLng(location.getLatitude(), location.getLongitude());

            map.addMarker(new MarkerOptions()
                    .position(markerPosition)
                    .title("Your Location")
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
            // Blocks onLocationChanged from calling this again.
            locationMarkerPlaced = true;
            new AddressLookupTask().execute(location);
        }
    }

    private void takeScreenshot() {
        try {
            File imageFile;
            View rootLayout = binding.rootLayout;
            rootLayout.setDrawingCacheEnabled(true);

            //get the bitmap
            Bitmap bitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
            // The copy made by createBitmap keeps the pixels after the drawing cache is released
            // here.
            rootLayout.setDrawingCacheEnabled(false);

            imageFile = BitmapUtils.createImageFile(GPSCameraActivity.this);
            BitmapUtils.saveBitmap(imageFile, bitmap);
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "fenbevia.co.in.sensephone.provider", imageFile);
            AppUtils.logMessage("GpsCameraActivity", "Screenshot taken", this);

            // The captured photo is hidden only after the capture, so it is part of the saved
            // image.
            binding.screenshotImage.setVisibility(View.GONE);
            Intent previewIntent = new Intent(GPSCameraActivity.this, PreviewPhotoActivity.class);
            previewIntent.putExtra("ImageUri", imageUri.toString());
            // Depends on takeMapSnapshot having set mapImageUri. Any failure in this method lands
            // in the catch below.
            previewIntent.putExtra("MapImageUri", mapImageUri.toString());
            previewIntent.putExtra("FullAddress", binding.addressText.getText().toString());
            previewIntent.putExtra("IsCameraOpenForTaskSelfie", cameraOpenForTaskSelfie);
            previewIntent.putExtra("IsCameraOpenForCustomField", cameraOpenForCustomField);
            previewIntent.putExtra("hideDescription", hideDescription);
            previewIntent.putExtra("lastLocation", lastLocation);
            startActivityForResult(previewIntent, 436);

        } catch (Throwable e) {
            // The camera controls hidden by PhotoCaptureCallback stay hidden until onResume
            // restores them.
            AppUtils.showMessageResource(GPSCameraActivity.this, R.string.unable_to_extract_photo, false);
        }
    }

    /**
     * CameraX calls the callback on the shared executor, not the main thread. The file is passed
     * along so the callback can display it.
     */
    private void takePhoto(ImageCapture imageCapture,
                           OutputFileOptions outputFileOptions, File file, View capture) {
        imageCapture.takePicture(
                outputFileOptions, executor, new PhotoCaptureCallback(this, file));
    }

    public void takeMapSnapshot() {
        final GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            Bitmap bitmap;

            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                bitmap = snapshot;
                try {

                    File imageFile = BitmapUtils.createImageFile(GPSCameraActivity.this);
                    BitmapUtils.saveBitmap(imageFile, bitmap);
                    Glide.with(GPSCameraActivity.this).load(imageFile).into(binding.mapImage);

                    mapImageUri = FileProvider.getUriForFile(getApplicationContext(), "fenbevia.co.in.sensephone.provider", imageFile);

                    // The half-second delay gives Glide's asynchronous load into mapImage time to
                    // finish before the layout is captured.
                    new Handler().postDelayed(this::runScreenshot, 500);

                } catch (Exception e) {
                    AppUtils.showMessageResource(GPSCameraActivity.this, R.string.unable_to_extract_photo, false);
                    // On failure, restores the controls that PhotoCaptureCallback hid so the user
                    // can try again.
                    binding.takePhotoButton.setVisibility(View.VISIBLE);
                    binding.takePhotoDefaultCamText.setVisibility(View.VISIBLE);
                    binding.camera.setVisibility(View.VISIBLE);
                    binding.locationLayout.setVisibility(View.VISIBLE);
                    binding.switchCameraButton.setVisibility(View.VISIBLE);
                }
            }

            private void runScreenshot() {
                takeScreenshot();
            }
        };

        map.snapshot(callback);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.map);
        // The map fragment's view is drawn at 70% opacity.
        f.getView().setAlpha(0.7F);

        // Covers locations that arrived before the map was ready, because onLocationChanged stores
        // them but cannot draw without a map.
        if (lastLocation != null) {
            showLocation(lastLocation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked for 436. A null data intent or a missing ImageUri throws,
        // the error is only printed, and the activity stays open.
        if (requestCode == 436) {
            try {
                AppUtils.logMessage("GpsCameraActivity", "onActivityResult: Image captured", this);
                Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                String msg = data.getStringExtra("UploadMsg");
                Photo photo = (Photo) data.getSerializableExtra("TaskSelfie");
                // Reached from both the overlay path and the system camera path.
                finishWithResult(imageUri.toString(), msg, photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4360 && resultCode == Activity.RESULT_OK) {
            // Get photo from capture activity of system camera
            try {
                // Only RESULT_OK reaches here; a cancelled system camera leaves the screen as it
                // is.
                AppUtils.logMessage("GpsCameraActivity", "onActivityResult: Image captured from default camera", this);
                binding.screenshotImage.setVisibility(View.GONE);
                Intent previewIntent = new Intent(GPSCameraActivity.this, PreviewPhotoActivity.class);
                // Unlike takeScreenshot, this path sends no map image, address or location.
                previewIntent.putExtra("ImageUri", defaultCameraUri.toString());
                previewIntent.putExtra("IsCameraOpenForTaskSelfie", cameraOpenForTaskSelfie);
                previewIntent.putExtra("IsCameraOpenForCustomField", cameraOpenForCustomField);
                previewIntent.putExtra("hideDescription", hideDescription);
                startActivityForResult(previewIntent, 436);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent imgIntent = new Intent();
        // Reports RESULT_CANCELED with an empty intent.
        setResult(Activity.RESULT_CANCELED, imgIntent);
        finish();
    }

    @SuppressWarnings({"MissingPermission"})
    private void onLocationChanged(Location location) {
        // A mocked fix logs an app event and shows a dialog whose confirm action closes the
        // screen.
        if (location.isFromMockProvider()) {
            long currentTime = System.currentTimeMillis();
            AppUtils.logAppEvent(25, 1, currentTime, analyticsLogger);

            DialogUtils.showConfirmDialog(this, getString(R.string.gps_spoofer_detected), null, (dialog, which) -> {
                GPSCameraActivity.this.exitOnSpoofWarning(dialog, which);
            });
        }

        // The location is stored even when it is mocked.
        lastLocation = location;
        // Draws at most one marker. Updates that arrive before the map exists are picked up later
        // by onMapReady.
        if (!locationMarkerPlaced && map != null) {
            showLocation(location);
        }
    }

    private void exitOnSpoofWarning(DialogInterface dialog, int which) {
        finish();
    }

    private void openSystemCamera(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the click does nothing.
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            try {
                File photoFile = BitmapUtils.createImageFile(this);
                defaultCameraUri = FileProvider.getUriForFile(getApplicationContext(), "fenbevia.co.in.sensephone.provider", photoFile);
                if (photoFile == null) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, defaultCameraUri);
                // Lets the camera app access the FileProvider URI it writes the photo to.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 4360);
            } catch (IOException e) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.photo_skipping_msg, e.getMessage()), false);
            }
        }
    }

    private void toggleLensFacing(View v) {
        // Unbinding first lets bindCamera attach fresh use cases for the new lens.
        cameraProvider.unbindAll();
        if (CameraSelector.LENS_FACING_BACK == lensFacing) {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        } else {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        }
        startCamera();
    }

    private void onCameraProviderAvailable(ListenableFuture<?> cameraProviderFuture) {
        try {
            // The listener runs only after the future completes, so get() does not block. Errors
            // are swallowed, which leaves the camera unbound.
            cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            bindCamera(cameraProvider, lensFacing);
        } catch (ExecutionException | InterruptedException e) {
        }
    }

    private void finishWithResult(String imageUri, String uploadMsg, Photo taskSelfie) {
        Intent prevResult = new Intent();
        prevResult.putExtra("ImageUri", imageUri);
        prevResult.putExtra("UploadMsg", uploadMsg);
        prevResult.putExtra("TaskSelfie", taskSelfie);
        // Uses 436 as the result code, not RESULT_OK, so the caller must check for that value.
        setResult(436, prevResult);
        AppUtils.logMessage("GpsCameraActivity", "Finishing activity with image result", this);
        finish();
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // Runs on the main executor, so binding and the view work in bindCamera happen on the UI
        // thread.
        cameraProviderFuture.addListener(() -> {
            GPSCameraActivity.this.onCameraProviderAvailable(cameraProviderFuture);
        }, ContextCompat.getMainExecutor(this));
    }

    void bindCamera(ProcessCameraProvider cameraProvider, int lensFacing) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector =
                new CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build();
        preview.setSurfaceProvider(binding.camera.getSurfaceProvider());

        try {
            // Binds the preview alone first; if that fails, the method returns before any
            // ImageCapture is created.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview);
        } catch (Exception exc) {
            AppUtils.showMessageDialog(GPSCameraActivity.this, exc.getMessage(), false);
            return;
        }

        final ImageCapture imageCapture = new ImageCapture.Builder().build();

        // Maps device orientation in degrees to Surface rotation constants, reversed because the
        // screen turns against the device: 90 degrees becomes ROTATION_270 and 270 becomes
        // ROTATION_90. An unknown orientation maps to ROTATION_0.
        if (orientationListener != null)
            orientationListener.disable();
        orientationListener = new OrientationEventListener(this) {
            int rotation = Surface.ROTATION_0;

            @Override
            public void onOrientationChanged(int orientation) {
                // The range ends overlap and the first match wins: 135 gives ROTATION_270, 225
                // gives ROTATION_180, 315 gives ROTATION_90, and 316 to 359 or 0 to 44 give
                // ROTATION_0.
                if (orientation == ORIENTATION_UNKNOWN)
                    rotation = Surface.ROTATION_0;
                else if (orientation >= 45 && orientation <= 135 ) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation <= 225 )
                    rotation = Surface.ROTATION_180;
                else if (orientation >= 225 && orientation <= 315 )
                    rotation = Surface.ROTATION_90;
                else
                    rotation = Surface.ROTATION_0;

                // The new rotation applies to photos taken after this point.
                imageCapture.setTargetRotation(rotation);
            }
        };
        orientationListener.enable();
        try {
            // Rebinds with both use cases so shutter presses have an ImageCapture to use.
            cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, preview);
        } catch (Exception exc) {
            AppUtils.showMessageDialog(GPSCameraActivity.this, exc.getMessage(), false);
            return;
        }

        try {
            // A new file is created for each binding, meaning each resume or lens switch. Every
            // shutter press within one binding writes to the same file.
            File file = BitmapUtils.createImageFile(GPSCameraActivity.this);
            OutputFileOptions outputFileOptions = new OutputFileOptions.Builder(file).build();

            binding.takePhotoButton.setOnClickListener(capture -> takePhoto(imageCapture, outputFileOptions, file, capture));
        } catch (IOException e) {
            AppUtils.showMessageDialog(this, "Error: " + e.getMessage(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any results PhotoCaptureCallback posted after the screen went away.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The date and time are refreshed on every resume.
        binding.dateTimeText.setText(DateFormats.dateTimeFormat.format(System.currentTimeMillis()));

        // Restores the controls that PhotoCaptureCallback hid, for example when the user returns
        // from the preview screen.
        binding.takePhotoButton.setVisibility(View.VISIBLE);
        binding.takePhotoDefaultCamText.setVisibility(View.VISIBLE);
        binding.camera.setVisibility(View.VISIBLE);
        binding.locationLayout.setVisibility(View.VISIBLE);
        binding.switchCameraButton.setVisibility(View.VISIBLE);

        // On the first resume cameraProvider is still null. Later resumes unbind it so startCamera
        // can rebind.
        if (cameraProvider != null)
            cameraProvider.unbindAll();

        AppUtils.logMessage("GpsCameraActivity", "OnResume: Opening camera", this);
        startCamera();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is enabled only while the screen is started and disabled again in onStop.
        if (orientationListener != null)
            orientationListener.enable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orientationListener != null)
            orientationListener.disable();
    }
}
