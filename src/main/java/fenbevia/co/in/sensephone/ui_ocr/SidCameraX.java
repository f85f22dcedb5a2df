/*
 * Binds the back camera's preview and capture on start. takePhoto saves to a new file in app
 * storage and hands the capture's outcome to PhotoCaptureCallback along with this activity.
 * verifyPhoto decodes the file, publishes it to the view model and asks for a reading. The view
 * model's loading, reading and error LiveData then close the wait dialog, fill the six boxes and
 * show messages. submit reads the boxes back, stores a Photo and, unless the reading is linked
 * with attendance, an OdoReading, then returns the result. capturedImage is the state shared
 * across these steps.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.SidCameraBinding;
import app.field.AttachmentCategory;
import app.form.UserSession;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;
import app.sync.OdometerRepository;
import app.util.AppUtils;
import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.OdoReading;
import fenbevia.co.in.sensephone.model.Photo;

/**
 * Odometer camera: shows the back camera, takes the odometer photo and, when photo verification is
 * on, sends it to the reading service (OdometerViewModel) and fills the six reading boxes with the
 * reply. The user may correct the boxes before submitting; the reading and the photo path go back
 * to the caller as the result.
 */
public class SidCameraX extends AppCompatActivity {

    /** What a frame analysis (TextAnalyzer) found: text read, nothing read, or not known. */
    public enum ResultCode {
        SUCCESS, FAILURE, UNKNOWN
    }

    /** Receives the outcome of each analysed frame. */
    public interface ResultListener {
        void onResult(ResultCode resultCode);
    }

    /** A captured photo: the saved file and its decoded image. */
    public static class PhotoResult {
        public final File file;
        public final Bitmap bitmap;

        public PhotoResult(File file, Bitmap bitmap) {
            this.file = file;
            this.bitmap = bitmap;
        }
    }

    /**
     * Case-sensitive and used with find, so only the first "reading:" followed by digits counts.
     * Quotes around the digits are optional, and group 1 holds the digits alone.
     */
    private static final Pattern READING = Pattern.compile("reading:\\s*'?(\\d+)'?");

    /**
     * Filled by the app component's inject in onCreate and null before it.
     */
    FormRepository taskDataRepository;
    OdometerRepository odometerRepository;
    AttendanceRepository attendanceRepository;
    SensephonePreferences preferences;
    UserSession userSession;

    int networkAvailable;
    /**
     * Set to the target file as soon as a capture starts, each new photo replacing it; submit
     * refuses to finish while it is null.
     */
    File capturedImage;

    private SidCameraBinding binding;
    private ImageCapture imageCapture;
    private OdometerViewModel viewModel;
    private ProgressDialog progressDialog;
    Location lastLocation;
    boolean isAttendancePunchedIn;
    boolean isLinkedWithAttendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SidCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);

        Intent intent = getIntent();
        // Missing extras leave lastLocation null and both flags false.
        lastLocation = intent.getParcelableExtra("LastLocation");
        isAttendancePunchedIn = intent.getBooleanExtra("isAttendancePunchedIn", false);
        isLinkedWithAttendance = intent.getBooleanExtra("IsLinkedWithAttendance", false);

        viewModel = new ViewModelProvider(this).get(OdometerViewModel.class);
        viewModel.getLoading().observe(this, loading -> {
            // Both false and null count as not loading, so either closes the wait dialog.
            if (!Boolean.TRUE.equals(loading))
                cancelVerification();
        });
        viewModel.getReading().observe(this, this::showReading);
        viewModel.getErrorMessage().observe(this, error -> {
            if (error != null)
                AppUtils.showMessage(this, error, false);
        });
        viewModel.capturedPhoto.observe(this, photo -> {
            // A photo whose file could not be decoded leaves the previously shown image in place.
            if (photo != null && photo.bitmap != null) {
                binding.ivCapturedImage.setImageBitmap(photo.bitmap);
                binding.ivCapturedImage.setVisibility(View.VISIBLE);
            }
        });

        binding.btTakePhoto.setOnClickListener(v -> takePhoto());
        binding.btSubmit.setOnClickListener(v -> submit());
        binding.btSkipOdo.setOnClickListener(v -> {
            // Skipping returns RESULT_CANCELED with no data, so the caller gets neither reading
            // nor photo.
            setResult(RESULT_CANCELED);
            finish();
        });

        startCamera();
    }

    /** Binds the preview and the photo use case to the back camera for this activity's lifetime. */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so imageCapture is set on the UI thread. Until
        // it is, takePhoto only shows the not-captured message.
        providerFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = providerFuture.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                imageCapture = new ImageCapture.Builder().build();
                // Clears any earlier bindings to this provider so that binding the two use cases
                // does not conflict with them.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
            } catch (Exception e) {
                // A failure is only logged; imageCapture stays null and every photo attempt shows
                // the not-captured message.
                AppUtils.logInfo("SidCameraX", "Camera start failed: " + e.getMessage(), this);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void takePhoto() {
        if (imageCapture == null) {
            binding.tvImageNotCaptured.setVisibility(View.VISIBLE);
            return;
        }
        // The file name is unique per millisecond, in internal app storage.
        capturedImage = new File(getFilesDir(), "odo_" + System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(capturedImage).build();
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), new PhotoCaptureCallback(this));
    }

    /** Shows the wait dialog while the photo is being read. */
    void prepareVerification() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable by the user, so only cancelVerification closes it, through the loading
        // observer or a decode failure.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Sends the saved photo to the reading service; the reply fills the reading boxes. */
    void verifyPhoto(File image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        // Published even when decoding failed, which is why the capturedPhoto observer checks for
        // a null bitmap.
        viewModel.setCapturedPhoto(new PhotoResult(image, bitmap));
        if (bitmap == null) {
            cancelVerification();
            binding.tvImageNotCaptured.setVisibility(View.VISIBLE);
            return;
        }
        viewModel.requestReading(bitmap);
    }

    void cancelVerification() {
        // Can be called when no dialog was ever shown or it is already closed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    /** Keeps the photo without a reading; the user types the reading into the boxes. */
    void completeWithoutVerification() {
        // Reads capturedImage, so it must follow takePhoto.
        Bitmap bitmap = BitmapFactory.decodeFile(capturedImage.getAbsolutePath());
        viewModel.setCapturedPhoto(new PhotoResult(capturedImage, bitmap));
    }

    /** Puts the digits of a reply such as "reading: '123456', confidence: [..]" into the six boxes. */
    void showReading(String reply) {
        if (reply == null)
            return;
        Matcher matcher = READING.matcher(reply);
        if (!matcher.find()) {
            AppUtils.showMessage(this, reply, false);
            return;
        }
        String digits = matcher.group(1);
        android.widget.EditText[] boxes = otpBoxes();
        // Digits are right-aligned. "1234" gives offset 2, leaving boxes 0 and 1 empty and putting
        // 1 to 4 in boxes 2 to 5. "12345678" gives offset -2, so only the last six digits, 345678,
        // are shown.
        int offset = boxes.length - digits.length();
        for (int i = 0; i < boxes.length; i++) {
            int d = i - offset;
            boxes[i].setText(d >= 0 && d < digits.length() ? String.valueOf(digits.charAt(d)) : "");
        }
    }

    private android.widget.EditText[] otpBoxes() {
        return new android.widget.EditText[]{binding.edOtpOne, binding.edOtpTwo, binding.edOtpThree,
                binding.edOtpFour, binding.edOtpFive, binding.edOtpSix};
    }

    /**
     * Returns the reading from the six boxes, the photo path and the id of the kept photo to the
     * caller; a reading not linked to attendance is kept and sent from here.
     */
    private void submit() {
        StringBuilder reading = new StringBuilder();
        for (android.widget.EditText box : otpBoxes()) {
            // Each box is trimmed and joined, and an empty box adds nothing, so boxes "1", "", "3"
            // give "13".
            reading.append(box.getText() == null ? "" : box.getText().toString().trim());
        }
        // The photo is checked before the reading, so a missing photo shows that message even when
        // no reading was typed.
        if (capturedImage == null) {
            binding.tvImageNotCaptured.setVisibility(View.VISIBLE);
            return;
        }
        if (reading.length() == 0) {
            AppUtils.showMessage(this, "Enter the odometer reading", false);
            return;
        }
        Photo photo = new Photo();
        photo.photoPath = capturedImage.getAbsolutePath();
        photo.timestamp = System.currentTimeMillis();
        photo.category = AttachmentCategory.ODO.getValue();
        // The upload path is company id, then user id, then the photo id with a .jpg extension.
        photo.photoURL = userSession.getCompanyId() + "/" + userSession.getUserId() + "/" + photo.photoID + ".jpg";
        taskDataRepository.savePhotoAsync(photo);
        // A reading linked with attendance is not stored here; the caller gets it through the
        // result and handles it.
        if (!isLinkedWithAttendance) {
            OdoReading odoReading = new OdoReading();
            odoReading.ts = photo.timestamp;
            odoReading.initialReading = Integer.parseInt(reading.toString());
            odoReading.userConfirmedReading = odoReading.initialReading;
            odoReading.photoId = photo.photoID;
            odometerRepository.saveOdoReading(odoReading);
        }
        Intent result = new Intent();
        result.putExtra("odoReading", Integer.parseInt(reading.toString()));
        result.putExtra("photoPath", capturedImage.getAbsolutePath());
        result.putExtra("photoID", photo.photoID);
        // Sends back the punched-in flag this activity received, unchanged.
        result.putExtra("isAttendancePunchedIn", isAttendancePunchedIn);
        setResult(RESULT_OK, result);
        finish();
    }
}
