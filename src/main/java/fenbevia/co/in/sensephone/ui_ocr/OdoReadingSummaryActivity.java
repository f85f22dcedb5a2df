package fenbevia.co.in.sensephone.ui_ocr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;

import app.sync.OdometerRepository;
import app.sync.FormRepository;

import app.binding.ActivityOdoReadingSummaryBinding;

import java.io.File;
import java.util.Date;

import network.RemoteDataSource;

import app.form.UserSession;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.OdoReadingV2;
import fenbevia.co.in.sensephone.model.Photo;

import app.presenter.OdometerPhotoPresenter;
import app.presenter.PhotoUploadView2;

import app.util.AppUtils;
import app.util.DateFormats;

public class OdoReadingSummaryActivity extends AppCompatActivity implements PhotoUploadView2 {

    private ActivityOdoReadingSummaryBinding binding;
    OdoReadingV2 odoReading;
    Photo photo;

    Photo loadedPhoto;
    String timeStamp;
    UserSession kmLimits;
    OdometerRepository dataSource;
    FormRepository repository;
    int minKm, maxKm;
    ProgressDialog progressDialog;
    OdometerPhotoPresenter presenter;
    private long startTime;

    /**
     * This method is called when the activity is initially created. It initializes the activity's layout,
     * retrieves data passed from the previous activity via intent extras, and sets up the UI components accordingly.
     *
     * @param savedInstanceState A Bundle containing the activity's previously saved state, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityOdoReadingSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // The start time marks the beginning of the five-minute session window checked again on
        // resume and on submit.
        startTime = System.currentTimeMillis();

        ((ApplicationClass) getApplicationContext()).getAppComponent().injectOdoReadingSummaryActivity(this);
        minKm = kmLimits.getMinKm();
        maxKm = kmLimits.getMaxKm();

        timeStamp = DateFormats.TIMESTAMP_FORMAT.format(new Date());



        Intent intent = getIntent();
        odoReading = (OdoReadingV2) intent.getSerializableExtra("OdoReading");
        photo = (Photo) intent.getSerializableExtra("Photo");

        RemoteDataSource remoteDataSource = new RemoteDataSource(getApplication());
        presenter = new OdometerPhotoPresenter(remoteDataSource);


        // The reading passed in must be non-null; both the extra and its fields are used without a
        // check.
        int inReading = odoReading.inReading;
        int outReading = odoReading.outReading;

        binding.odoPunchInLayout.getEditText().setText(String.valueOf(inReading));
        binding.odoPunchOutLayout.getEditText().setText(String.valueOf(outReading));
        // The initial total is simply punch-out minus punch-in, e.g. 10250 - 10000 shows "250 Km".
        binding.totalKmText.setText((outReading - inReading) + " Km");

        // The punch-in photo is fetched asynchronously by ID, while the punch-out photo arrives
        // directly in the intent.
        repository.getPhoto(odoReading.inPhotoID)
                .addOnCompleteListener(this::onPhotoTaskResult);
        loadPhotoInto(photo, binding.punchOutImage);

        // Both fields share the same recalculation, so editing either one refreshes the total.
        binding.punchInReadingEdit.addTextChangedListener(new TotalKmWatcher());
        binding.punchOutReadingEdit.addTextChangedListener(new TotalKmWatcher());

        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * A TextWatcher implementation used to track changes in the punch-in and punch-out reading EditTexts.
     * It calculates and updates the total kilometers traveled based on the input values.
     */
    public class TotalKmWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }


        @Override
        public void afterTextChanged(Editable editable) {
            String sPunchIn = binding.odoPunchInLayout.getEditText().getText().toString().trim();
            String sPunchOut = binding.odoPunchOutLayout.getEditText().getText().toString().trim();

            // Non-numeric text or a value beyond int range would make parseInt throw here.
            int inReading = sPunchIn.equals("") ? 0 : Integer.parseInt(sPunchIn);
            int outReading = sPunchOut.equals("") ? 0 : Integer.parseInt(sPunchOut);

            //calculate total kilometer
            int totalKm = outReading - inReading;
            binding.totalKmText.setText(totalKm + " Km");
        }
    }

    /**
     * Handles the result of the task that retrieves the photo. Loads the photo into the punchInImage ImageView.
     *
     * @param task The Task object containing the result of the photo retrieval.
     */
    private void onPhotoTaskResult(Task task) {
        // getResult throws if the task failed, and a null photo leaves the image blank.
        loadedPhoto = (Photo) task.getResult();
        loadPhotoInto(loadedPhoto, binding.punchInImage);
    }

    /**
     * A local file is preferred when present; otherwise the image is fetched remotely using
     * photoURL, and a null photo draws nothing.
     */
    private void loadPhotoInto(Photo photo, ImageView imageView) {

        if (photo != null) {
            if (photo.photoPath != null) {
                File file = new File(photo.photoPath);
                if (file.exists()) {
                    Glide.with(this).load(file).into(imageView);
                } else {
                    String downloadPath = "https://s3.ap-south-1.amazonaws.com/upload.example/" + photo.photoURL;
                    Glide.with(this).load(downloadPath).into(imageView);
                }
            } else {
                String downloadPath = "https://s3.ap-south-1.amazonaws.com/upload.example/" + photo.photoURL;
                Glide.with(this).load(downloadPath).into(imageView);
            }
        }
    }

    /**
     * Handles the submit button click event. Validates the input readings and ensures the total kilometers are valid.
     * If valid, it returns the result with the punch-in, punch-out readings, and total kilometers. Otherwise, it shows appropriate error messages.
     *
     * @param v The View that was clicked (the submit button).
     */
    private void onSubmitClicked(View v) {

        // An expired session shows a dialog that finishes the activity, and the submission is
        // dropped.
        if (AppUtils.checkSessionTimeout(this, startTime, 5*60*1000, (dialog, which) -> {
            finish();
        })) {
            return;
        }
        String sPunchIn = binding.odoPunchInLayout.getEditText().getText().toString().trim();
        String sPunchOut = binding.odoPunchOutLayout.getEditText().getText().toString().trim();
        int inReading = sPunchIn.equals("") ? 0 : Integer.parseInt(sPunchIn);
        int outReading = sPunchOut.equals("") ? 0 : Integer.parseInt(sPunchOut);

        int totalKm = outReading - inReading;
        // A zero total is allowed only after the user confirms it; cancelling keeps the screen
        // open.
        if (totalKm == 0) {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(OdoReadingSummaryActivity.this, R.style.MyLargeMaterialAlertDialog)
                    .setCancelable(false)
                    .setTitle(getString(R.string.warning))
                    .setMessage(R.string.you_are_claiming_0_km_conveyance_are_you_sure)
                    .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                        dialog.dismiss();
                        returnResult(inReading, outReading, totalKm);
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
            return;
        }

        // Accepted totals fall in 1 to 2000 km, or exactly 0 once confirmed.
        if (totalKm < 0) {
            AppUtils.showMessage(OdoReadingSummaryActivity.this, "Total km should be more than 0 Km", false);
            return;
        }
        if (totalKm > 2000) {
            AppUtils.showMessage(OdoReadingSummaryActivity.this, "Total km should not exceed 2000 km", false);
            return;
        }

        returnResult(inReading, outReading, totalKm);
    }

    /**
     * Returns the calculated result, including the punch-in reading, punch-out reading, and total kilometers,
     * to the parent activity and finishes this activity. When the network is available and a punch-out photo
     * exists, the photo is uploaded first and the activity finishes once the upload reports back.
     *
     * @param inReading  The punch-in reading value.
     * @param outReading The punch-out reading value.
     * @param totalKm    The total kilometers calculated from the punch-in and punch-out readings.
     */
    private void returnResult(int inReading, int outReading, int totalKm) {

        // The total is always recomputed, while the readings are copied back into the object
        // passed in.
        if (odoReading.inReading != inReading) {
            odoReading.inReading = inReading;
        }
        if (odoReading.outReading != outReading) {
            odoReading.outReading = outReading;
        }
        odoReading.totalKm = totalKm;

        Intent resultIntent = new Intent();
        resultIntent.putExtra("punchOutReading", odoReading);
        // The result is set before any upload so the caller receives it whether the activity
        // finishes now or after the upload.
        setResult(4361, resultIntent);

        // Without network or a photo the activity finishes at once; otherwise finishing waits for
        // the upload callback.
        if (AppUtils.isNetworkAvailable(this) && photo != null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            presenter.uploadOdometerPhoto(photo, timeStamp);
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The timeout result is ignored here, and the view is reattached either way.
        AppUtils.checkSessionTimeout(this, startTime, 5*60*1000, (dialog, which) -> {
            finish();
        });
        presenter.attach(this);
    }

    @Override
    public void onPhotoUploaded(String photoID, Photo photo) {

        // Both success and error paths dismiss the dialog and finish.
        repository.markPhotoUploaded(photo.photoID);

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();

        finish();
    }

    @Override
    public void showError(String err) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the dialog and detaches the view, so an upload finishing while paused
        // may not reach this screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();

        presenter.detach();
    }
}
