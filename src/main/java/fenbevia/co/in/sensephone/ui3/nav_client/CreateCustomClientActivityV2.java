/*
 * Lets the user fill in a client's custom fields and save the client, returning it to the caller
 * as the "ClientObject" extra. onCreate builds the field list either from an existing client or
 * from a picked place plus a background address lookup, and CustomFieldsAdapter2 renders it. The
 * adapter calls back through CustomFieldsCallbacks to start camera, file, contact or form pickers,
 * whose results arrive in onActivityResult or the two launchers. Saving runs validation, then a
 * server duplicate check when online and a primary field exists, then an optional OTP step sent to
 * one of the client's numbers. pendingField and formField hold the field that is waiting for a
 * picker result between the request and its callback.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.BitmapUtils;
import common.DialogUtils;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.ActivityNewCreateCustomClientBinding;
import app.binding.VerifyOtpDialogBinding;

import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import app.field.EntityType3;

import permissions.dispatcher.PermissionRequest;

import app.ui.dialogs.OtpPhoneDialog;

import app.base2.BaseActivity;

import app.viewmodel.EmployeeViewModel;

import app.form.UserSession;

import app.expense.CustomFieldsAdapter2;
import app.expense.DialContactAdapter;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FilePickerIntents;
import app.util.SensephonePreferences;

import forms.CompletedForm;
import forms.DynamicForm;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DialPhoneModel;
import fenbevia.co.in.sensephone.model.DupCheckResult;
import fenbevia.co.in.sensephone.model.OtpMutationResult;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;

/**
 * State lives in plain fields shared by the UI callbacks. Everything here runs on the main thread
 * except AddressLookupTask.doInBackground, because the Play services task listeners are added
 * without an executor.
 */
public class CreateCustomClientActivityV2 extends BaseActivity {
    public static String TAG = CreateCustomClientActivityV2.class.getSimpleName();
    /**
     * Field definitions read from preferences in onCreate; they drive both createFields calls.
     */
    List<CustomFieldViewType> customFieldViewTypes;
    /**
     * otpEnabled decides whether saveClient asks for an OTP before finishing. isImageOptional is
     * read only when the OTP timer finishes, where it decides whether the cancel button is shown.
     */
    boolean otpEnabled, isImageOptional;
    Location location;
    PlaceResult place;
    ProgressDialog progressDialog;
    CustomFieldViewModel customFieldViewModel;
    /**
     * pendingField is the field waiting for a camera, file or contact result; it is set by the
     * adapter callbacks and cleared once a file has been attached. employeeField is only stored
     * here, by setEmployeeCfvm.
     */
    private CustomFieldViewModel employeeField, pendingField;
    ClientDataRepository duplicateChecker;
    EmployeeViewModel clientListViewModel;
    /**
     * Assigned only in the existing-client branch of onCreate.
     */
    List<CustomFieldViewModel> clients;
    CustomFieldsAdapter2 clientAdapter;
    Client client;
    AddressLookupTask addressTask;
    /**
     * formLauncher returns form results to onFormResult and contactLauncher returns picked
     * contacts to onContactPicked.
     */
    ActivityResultLauncher<Intent> formLauncher,contactLauncher;
    /**
     * The form-type field set through setFormCfvm. Form launch, form result and form deletion all
     * read it, and it is nulled after a match is updated.
     */
    private CustomFieldViewModel formField;
    OtpRepository otpRepository;
    private Uri photoUri;
    List<Employee> employees;
    CountDownTimer otpTimer;
    /**
     * Number lists for the two contact-picking paths. phoneNumbers serves the request-code-786
     * path and contactNumbers serves contactLauncher; each backs a "select a number" list dialog.
     */
    String [] phoneNumbers,contactNumbers;
    OtpPhoneDialog phoneDialog;
    /**
     * Counts OTP resends. Once it reaches 1, the timer's onFinish no longer re-enables the resend
     * link.
     */
    int resendCount;
    UserSession sessionHelper;
    CustomFieldsViewModel customFieldsRepository;
    ArrayList<Employee> employeeList = new ArrayList<>();
    SensephonePreferences preferences;
    com.afollestad.materialdialogs.MaterialDialog otpDialog;
    VerifyOtpDialogBinding otpBinding;
    ActivityNewCreateCustomClientBinding binding;

    FormRepository formRepository;
    /**
     * The launchers are registered at construction, before the activity reaches the started state,
     * as the Activity Result API requires; registering later would throw.
     */
    public CreateCustomClientActivityV2() {
        formLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFormResult(result));
        contactLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onContactPicked(result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewCreateCustomClientBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        // Both the preference key and the "ccf" tag are passed through unchanged; the list they
        // produce defines which fields the form shows.
        customFieldViewTypes = AppUtils.getCustomFieldViewTypes(((ApplicationClass) getApplicationContext()).getPreferences(), "ccf");
        otpEnabled = preferences.getBoolean("ovfc", false);
        isImageOptional = preferences.getBoolean("iomfc", false);
        // The caller supplies the picked place, the location and optionally an existing client;
        // all three may be absent from the intent and come back null.
        place = (PlaceResult) getIntent().getSerializableExtra("pickedPlace");
        location = (Location) getIntent().getParcelableExtra("ClientLocation");
        progressDialog = new ProgressDialog(this);
        client = (Client) getIntent().getSerializableExtra("ClientObject");
        customFieldViewModel = createCustomFieldViewModel();
        clientListViewModel = new ViewModelProvider(this).get(EmployeeViewModel.class);
        RequestManager requestManager = Glide.with(getApplicationContext());
        Integer placeholder = R.drawable.selectclienticon;
        // Shows the default client icon first, so the image view is never empty while a stored
        // photo loads.
        requestManager.load(placeholder).into(binding.ivClientImage);
        // A client that already has a photoPath gets its uploaded photo, at a URL built from
        // companyID and clientID, with the default icon as both placeholder and error image.
        if (client != null && client.photoPath != null) {
            binding.ivClientImage.setAlpha(1.0f);
            String photoUrl = "https://uploads.example/clientPhotos/" + client.companyID + "/"
                    + client.clientID + ".jpg";
            Glide.with(this).load(photoUrl)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.selectclienticon)
                    .error(R.drawable.selectclienticon)).into(binding.ivClientImage);
        } else {
            Glide.with(getApplicationContext()).load(placeholder).into(binding.ivClientImage);
            if (client == null) {
                // A new, empty Client is created so that later code (applyToClient,
                // attachFileToCustomField, the OTP flow) always has an object to write into.
                client = new Client();
            }
        }
        // A non-zero createdTS marks a client that was already created, so its stored values fill
        // the fields. Otherwise the fields start from the picked place and the address is filled
        // in later by the background lookup.
        if (client != null && client.createdTS != 0L) {
            setupClientList(clients = customFieldViewModel.createFields(customFieldViewTypes, null, null, client, null, null, null, null, false));
        } else {
            setupClientList(customFieldViewModel.createFields(customFieldViewTypes, place, null, null, null, null, null, null, false));
            // Starts the reverse lookup from the caller's location; its result overwrites the
            // address through applyContactDetails when the task finishes.
            fetchAddress(location.getLatitude(), location.getLongitude());
        }
        binding.saveBtn.setOnClickListener(view -> onSaveClicked(view));
        binding.ivClientImage.setOnClickListener(view -> onTakePhotoClicked(view));
        binding.backButton.setOnClickListener(view -> onCancelClicked(view));
    }

    /**
     * Reverse-geocodes one Location off the main thread and writes the resulting text into the
     * adapter's fields. It is cancelled in onPause, in which case onPostExecute does not run.
     */
    class AddressLookupTask extends AsyncTask<Location, Void, String> {


        @Override
        protected String doInBackground(Location... locations) {
            String message = "Fetching address..(needs internet)";

            // With no location, the progress text itself is returned, so it is what ends up in the
            // address field.
            if (locations[0] == null) {
                return message;
            }

            return AppUtils.getAddressFromLatLng(locations[0].getLatitude(), locations[0].getLongitude(), CreateCustomClientActivityV2.this);
        }

        @Override
        protected void onPostExecute(String address) {
            // Passes only the address; the name, number and email arguments are null.
            clientAdapter.applyContactDetails(clientAdapter.getFields(), address, null, null, null);
        }
    }

    /**
     * Lets the user choose whether the pending camera permission request goes ahead (proceed) or
     * is abandoned (cancel).
     */
    void showCameraPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (d, w) -> grantPermissionRequest(request, d, w))
                .setNegativeButton(R.string.Deny, (d, w) -> cancelPermissionRequest(request, d, w))
                .show();
    }

    void showCameraPermissionDenied() {
        AppUtils.showMessageResource(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraPermissionNeverAsk() {
        AppUtils.showMessageResource(this, R.string.camera_permission_neverask_explaination, false);
    }

    /**
     * Builds a 30-second countdown ticking once a second. It must exist before sendOtp completes,
     * because onOtpSendComplete starts it or calls its onFinish.
     */
    private void createOtpTimer() {
        otpTimer = new CountDownTimer(30000L, 1000L) {
            @Override
            public void onTick(long l) {
                // The minutes part is fixed at 0 and the seconds come from the remaining
                // milliseconds; for example, 29000 ms left gives "00:29".
                String text = String.format("%02d:%02d", 0, l / 1000);
                otpBinding.timerText.setText(text);
                // While counting, the resend link is dimmed, made unclickable and shown in normal
                // weight.
                otpBinding.resendText.setAlpha(0.5f);
                otpBinding.resendText.setClickable(false);
                otpBinding.resendText.setTypeface(null, Typeface.NORMAL);


            }

            @Override
            public void onFinish() {

                // The first expiry re-enables resend. After a resend has been used, expiry either
                // shows the cancel button or relabels the verify button as proceed-without-OTP,
                // and onOtpSubmitClicked then treats that label as permission to skip when the
                // digits are empty.
                if (resendCount < 1) {
                    otpBinding.resendText.setAlpha(1.0f);
                    otpBinding.resendText.setClickable(true);
                    otpBinding.resendText.setTypeface(null, Typeface.BOLD);
                } else if (isImageOptional){
                    otpBinding.cancelButton.setVisibility(View.VISIBLE);
                }
                else
                    otpBinding.verifyOtpButton.setText(getString(R.string.proceed_without_otp));

                String text = String.format("%02d:%02d", 0, 0);
                otpBinding.timerText.setText(text);
                otpTimer.cancel();
            }
        };
    }

    /**
     * Request code 111 routes the chosen document to the file branch of onActivityResult.
     */
    public void launchFilePicker() {
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(this), 111);
    }

    void launchCamera() {

        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture.
        if (capture.resolveActivity(getPackageManager()) != null) {
            try {
                // The capture target is a new image file exposed through the app's FileProvider
                // authority. If the file cannot be created, the user is told, the exception is
                // reported to Crashlytics, and photoUri is cleared so that save does not try to
                // compress it.
                photoUri = FileProvider.getUriForFile(CreateCustomClientActivityV2.this, "fenbevia.co.in.sensephone.provider", BitmapUtils.createImageFile(this));
            } catch (IOException ex) {

                AppUtils.showMessageDialog(this, getResources().getString(R.string.photo_skipping_msg, ex.getMessage()), false);
                FirebaseCrashlytics.getInstance().recordException(ex);
                photoUri = null;
                return;
            }
            // The camera writes its output to photoUri, which onActivityResult then displays and
            // onSaveClicked later compresses into the client's photoPath.
            capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(capture, 436);
        }
    }

    /**
     * Opens the in-app GPS camera with request code 436. Only a capture made for a custom field
     * gets the flag and the last location as extras.
     */
    void launchGpsCamera() {

        Intent intent = new Intent(CreateCustomClientActivityV2.this, GPSCameraActivity.class);

        if (pendingField != null) {
            intent.putExtra("IsCameraOpenForCustomField", true);
            intent.putExtra("lastLocation", location);
        }
        startActivityForResult(intent, 436);
    }

    /**
     * Wraps the coordinates in a new Location with an empty provider name and runs a fresh
     * AddressLookupTask, kept in addressTask so onPause can cancel it.
     */
    private void fetchAddress(double lat, double lng) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        addressTask = new AddressLookupTask();
        addressTask.execute(new Location[]{location});
    }

    /**
     * The last step of saving. With OTP off, the client is returned at once, marked as skipped.
     * With OTP on and online, the client's contact numbers are gathered and either a single number
     * is used directly or the user picks one. Offline with OTP on, only a message is shown and the
     * client is not returned.
     */
    private void saveClient(Client client) {
        if (otpEnabled) {
            if (AppUtils.isNetworkConnected(this)) {
                // The numbers come from freshly built custom-field inputs for this.client's ID,
                // not from the client argument's stored list.
                List<DialPhoneModel> contactPhoneModels = AppUtils.getContactPhoneModels(customFieldViewModel.buildInputs(clientAdapter.getFields(), this.client.clientID), preferences);
                if (contactPhoneModels.isEmpty()) {
                    DialogUtils.showAlert(this,"Cannot send otp. No contact number found for selected client","Error");
                } else if(contactPhoneModels.size() == 1){
                    showOtpDialog(client, contactPhoneModels.get(0).contactNumber);
                } else {
                    phoneDialog = new OtpPhoneDialog();

                    phoneDialog.configure(new PhoneNumberListener(), client, null, EntityType3.CLIENT);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PhoneNumbers",(Serializable)contactPhoneModels);
                    phoneDialog.setArguments(bundle);
                    phoneDialog.show(getSupportFragmentManager(),TAG);
                }
            } else {
                AppUtils.showMessageDialog(this, "OTP Verification Enabled: 2132018132", false);
            }
        } else {
            // Returns the client immediately, with otpVerified set to the skipped status.
            finishWithResult(client, DateFormats.OTP_SKIPPED);
        }
    }

    /**
     * Builds and shows the four-box OTP dialog, wires the focus-moving watchers, creates the timer
     * and sends the first OTP. The timer is created before sendOtp because the send callback
     * starts it.
     */
    private void showOtpDialog(Client client, String no) {
        otpBinding = VerifyOtpDialogBinding.inflate(LayoutInflater.from(CreateCustomClientActivityV2.this));
        // autoDismiss(false) keeps the dialog open after button taps, so only cancel() calls in
        // this class close it. Touching outside does not cancel it, but the back key can.
        otpDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(CreateCustomClientActivityV2.this)
                .customView(otpBinding.getRoot(), false)
                .autoDismiss(false)
                .cancelable(true).canceledOnTouchOutside(false).build();
        otpDialog.show();
        otpBinding.otpOneInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpOneInput));
        otpBinding.otpTwoInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpTwoInput));
        otpBinding.otpThreeInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpThreeInput));
        otpBinding.otpFourInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpFourInput));
        createOtpTimer();
        sendOtp(client, no);
        // The resend link reuses the same client and number. It stays dimmed and unclickable until
        // the timer's onFinish enables it.
        otpBinding.resendText.setOnClickListener(v -> onResendOtpClicked(client, no, v));
    }

    /**
     * Shared exit for a saved client: it closes any open OTP dialog, records the OTP status on the
     * client, returns the client as "ClientObject" with RESULT_OK and finishes the activity.
     */
    private void finishWithResult(Client client, int otpSkipped) {
        if (otpDialog != null && otpDialog.isShowing())
            otpDialog.cancel();
        client.otpVerified = otpSkipped;
        Intent data = new Intent();
        data.putExtra("ClientObject", client);
        setResult(RESULT_OK, data);
        AppUtils.showMessageDialog(this, "Client saved.", true);
        finish();
    }

    private void sendOtp(Client client, String no) {
        otpBinding.progressBar.setVisibility(View.VISIBLE);
        // Shows the progress bar until the repository task completes. The result object carries
        // the OTP that onOtpSubmitClicked compares against.
        otpRepository.verifyOtp(no, client.email, "foo", EntityType3.CLIENT)
                .addOnCompleteListener(task -> onOtpSendComplete(client, task));
    }

    /**
     * Runs for both the first send and every resend. The verify and cancel buttons get their
     * handlers only here, after a task succeeds, so before that they do nothing from this class.
     * Each resend replaces the handlers with ones bound to the newest result.
     */
    private void onOtpSendComplete(Client client, Task<OtpMutationResult> task) {
        if (task.isSuccessful()) {
            otpBinding.progressBar.setVisibility(View.GONE);
            OtpMutationResult otpMutationResult = task.getResult();
            if (otpMutationResult.success) {
                // The countdown starts only when the server reports success.
                otpTimer.start();
            } else {
                if (otpTimer != null) {
                    // On a server-side failure, onFinish is called directly so the timer UI jumps
                    // to its expired state without waiting 30 seconds.
                    otpTimer.onFinish();
                }
                if (otpMutationResult.error != null) {
                    // This one error text closes the OTP dialog before the message is shown; any
                    // other error leaves the dialog open.
                    if (otpMutationResult.error.equals("Please enter 10 digit mobile number."))
                        otpDialog.cancel();
                    AppUtils.showMessageDialog(this, otpMutationResult.error, false);
                }
            }
            otpBinding.verifyOtpButton.setOnClickListener(v -> onOtpSubmitClicked(otpMutationResult, client, v));
            otpBinding.cancelButton.setOnClickListener(v -> onOtpCancelClicked(v));
        } else {
            otpBinding.progressBar.setVisibility(View.GONE);
            // A failed task has no result object, so the verify and cancel buttons stay without
            // handlers; only the exception text is shown.
            AppUtils.showMessageDialog(CreateCustomClientActivityV2.this, task.getException().getMessage(), false);
        }
    }

    private static void grantPermissionRequest(PermissionRequest request, DialogInterface d, int w) {
        request.proceed();
    }

    private static void cancelPermissionRequest(PermissionRequest request, DialogInterface d, int w) {
        request.cancel();
    }

    /**
     * Shows a blocking progress dialog while the server duplicate check runs;
     * onDuplicateCheckComplete dismisses it and decides whether to save. Without a check, the
     * client goes straight to saveClient.
     */
    private void checkDuplicatesThenSave(Client client, boolean shouldCheckForDuplicates) {
        if (shouldCheckForDuplicates) {
            progressDialog.setTitle("Checking for duplicates");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            duplicateChecker.checkDuplicate(client)
                    .addOnCompleteListener((task) -> {
                        onDuplicateCheckComplete(client, task);
                    });
        } else {
            saveClient(client);
        }
    }

    /**
     * The OTP cancel path finishes with RESULT_OK but with a null "ClientObject" extra, so the
     * caller gets no client back.
     */
    private void onOtpCancelClicked(View v) {
        if (otpDialog != null && otpDialog.isShowing())
            otpDialog.cancel();
        Intent data = new Intent();
        data.putExtra("ClientObject", (String) null);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Restarts the countdown, counts the resend and sends a new OTP. The new result replaces the
     * old one in the verify handler once it arrives.
     */
    private void onResendOtpClicked(Client client, String number, View v) {
        otpTimer.start();
        resendCount++;
        sendOtp(client, number);
    }

    private static void dismissDialog(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * Three outcomes. A duplicate found shows a red alert and stops, without saving. No duplicate
     * saves with isDuplicate false. A failed check shows the error and still saves, marked as not
     * duplicate and check not done.
     */
    private void onDuplicateCheckComplete(Client client, Task<DupCheckResult> task) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (task.isSuccessful()) {
            DupCheckResult result = task.getResult();
            // Marks that the check completed, so the saved client records whether its duplicate
            // status was actually checked.
            client.isDupPerformDone = true;
            if (result.isDuped()) {
                client.isDuplicate = true;
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(CreateCustomClientActivityV2.this, R.style.MyMaterialRedAlertDialog)
                        .setTitle(R.string.duplicate_client)
                        .setMessage(result.getMessage())
                        .setCancelable(false)
                        .setPositiveButton(R.string.OK, (dialog, which) -> {
                            dismissDialog(dialog, which);
                        })
                        .setIcon(R.drawable.alert_icon_red)
                        .create().show();
            } else {
                client.isDuplicate = false;
                saveClient(client);
            }
        } else {
            if (task.getException() != null) {
                // a failed duplicate check does not block saving the client.
                Exception ex = task.getException();
                AppUtils.showMessageDialog(this, ex.getMessage(), true);
            }
            client.isDuplicate = false;
            client.isDupPerformDone = false;
            saveClient(client);
        }
    }

    /**
     * Needs all four boxes filled before comparing. With any box empty, the only way forward is
     * the proceed-without-OTP label, which the timer's onFinish sets after a resend.
     */
    private void onOtpSubmitClicked(OtpMutationResult result, Client client, View view) {
        String otpdgt1 = otpBinding.otpOneInput.getText().toString().trim();
        String otpdgt2 = otpBinding.otpTwoInput.getText().toString().trim();
        String otpdgt3 = otpBinding.otpThreeInput.getText().toString().trim();
        String otpdgt4 = otpBinding.otpFourInput.getText().toString().trim();

        // Each box is trimmed first, so a box holding only spaces counts as empty.
        if (otpdgt1.equals("") || otpdgt2.equals("") || otpdgt3.equals("") || otpdgt4.equals("")) {
            if (otpBinding.verifyOtpButton.getText().equals(getString(R.string.proceed_without_otp)))
                finishWithResult(client, DateFormats.OTP_SKIPPED);
            else
                AppUtils.showMessageResource(CreateCustomClientActivityV2.this, R.string.please_enter_valid_otp, false);
        } else {
            // The boxes are joined in order; for example 4, 0, 7, 2 gives "4072". This is compared
            // with the server OTP after AppUtils.formatOtp.
            String otp = otpdgt1 + otpdgt2 + otpdgt3 + otpdgt4;
            String genotp = AppUtils.formatOtp(result.otp);
            // A match finishes with the verified status; a mismatch leaves the dialog open for
            // another try.
            if (otp.equals(genotp)) {
                finishWithResult(client, DateFormats.OTP_VERIFIED);
            } else {
                AppUtils.showMessageResource(CreateCustomClientActivityV2.this, R.string.otp_does_not_match, false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 786 is the contacts permission request made by importContact. Once granted, it opens the
        // system contact picker under the same code, whose result is handled in onActivityResult
        // rather than by contactLauncher.
        if (requestCode == 786) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, 786);
            }
        } else {
            // all other permission results go to the helper.
            CameraPermissionHelper.onRequestPermissionsResult(CreateCustomClientActivityV2.this, requestCode, grantResults);
        }
    }

    /**
     * The camera permission check and the launch are delegated to CameraPermissionHelper.
     */
    private void onTakePhotoClicked(View view) {
        CameraPermissionHelper.requestCameraPermission(this);
    }

    /**
     * Validates, copies the field values into the client, attaches a compressed photo if one was
     * taken, then chooses between a duplicate check and a direct save.
     */
    private void onSaveClicked(View view) {
        // A true result from validate is treated as failure: the adapter is reloaded with the view
        // model's marked fields and the first error is toasted.
        if (customFieldViewModel.validate(clientAdapter.getFields(), this)) {
            clientAdapter.setFields(customFieldViewModel.getFields());
            Toast.makeText(this, customFieldViewModel.getFirstError(), Toast.LENGTH_SHORT).show();
        } else {
            // The view model's fields are used here, not the adapter's list directly.
            Client savedClient = customFieldViewModel.applyToClient(customFieldViewModel.getFields(), client);
            // photoUri is set only by launchCamera. If compression returns null, the client keeps
            // its previous photoPath.
            if (photoUri != null) {
                String photoPath = AppUtils.compressAndSavePhoto(photoUri, this, true);
                if (photoPath != null)
                    savedClient.photoPath = photoPath;
            }

            if (AppUtils.isNetworkConnected(this)) {
                boolean shouldCheckForDuplicates = false;
                // The duplicate check runs only if at least one field has primaryFlag 1; the loop
                // stops at the first such field.
                if (clientAdapter.getFields() != null) {
                    for (CustomFieldViewModel field : clientAdapter.getFields()) {
                        if (!shouldCheckForDuplicates && field.primaryFlag == 1) {
                            shouldCheckForDuplicates = true;
                            break;
                        }
                    }
                } else {
                    // A null field list shows an error but still saves without a duplicate check.
                    AppUtils.showMessageResource(this, R.string.unexpected_error, false);
                    saveClient(savedClient);
                    return;
                }
                // When offline, the duplicate check is skipped entirely and saveClient decides the
                // OTP path.
                checkDuplicatesThenSave(savedClient, shouldCheckForDuplicates);
            } else {
                saveClient(savedClient);
            }
        }
    }

    /**
     * Moves focus between the four single-digit OTP boxes. Typing one character advances to the
     * next box and clearing a box steps back. The first box never steps back and the last never
     * advances.
     */
    public class OtpTextWatcher implements TextWatcher {

        private View view;

        private OtpTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // The switch uses the id of the box this watcher was built with, so one class serves
            // all four boxes.
            switch (view.getId()) {

                case R.id.ed_otp_one:
                    if (text.length() == 1)
                        otpBinding.otpTwoInput.requestFocus();
                    break;
                case R.id.ed_otp_two:
                    if (text.length() == 1)
                        otpBinding.otpThreeInput.requestFocus();
                    else if (text.length() == 0)
                        otpBinding.otpOneInput.requestFocus();
                    break;
                case R.id.ed_otp_three:
                    if (text.length() == 1)
                        otpBinding.otpFourInput.requestFocus();
                    else if (text.length() == 0)
                        otpBinding.otpTwoInput.requestFocus();
                    break;

                case R.id.ed_otp_four:
                    if (text.length() == 0)
                        otpBinding.otpThreeInput.requestFocus();
                    break;
            }
        }

    }

    private void onCancelClicked(View view) {
        finish();
    }
 /**
  * Keeps the observed employee list and hands it to the adapter each time the LiveData emits.
  */
 private void onClientsLoaded(List<Employee> employees) {
        this.employees = employees;
        clientAdapter.setEmployees(employees);
    }

    public void setupClientList(List<CustomFieldViewModel> fields) {
        // The adapter owns the working field list; every later read and update goes through
        // clientAdapter.getFields() and setFields().
        clientAdapter = new CustomFieldsAdapter2(this, fields, new CustomFieldsCallbacks(), getSupportFragmentManager(), false, true,customFieldsRepository);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerview.setAdapter(clientAdapter);

        // The observer is bound to this activity's lifecycle. Each call adds another observer, and
        // onCreate calls this once.
        clientListViewModel.employeesLive.observe(this, employees -> onClientsLoaded(employees));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the address lookup when leaving the screen, with interruption, so its result is
        // not written after the user has gone.
        if (addressTask != null && !addressTask.isCancelled()) {
            addressTask.cancel(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branch order matters. Every successful 436 result, from either camera, lands here and
        // only shows photoUri. The later 436/4360 branch is reached only by 4360 or by 436 results
        // that are not RESULT_OK.
        if (requestCode == 436 && resultCode == RESULT_OK) {
            binding.ivClientImage.setAlpha(1.0f);
            Glide.with(this).load(photoUri).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(binding.ivClientImage);
        } else if (requestCode == 786 && resultCode == RESULT_OK) {
            String name = null;
            String email = null;
            String address = "";

            // A one-element array lets the list-dialog lambda, which can only capture effectively
            // final locals, hand the chosen number back.
            final String[] contactNumber = new String[1];
            Uri contactUri = data.getData();
            // Reads the picked contact's row to get its id and display name. The id is then used
            // to query postal, phone and email data.
            Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
            String phone_no = "has_phone_number";
            if (cursor != null) {
                cursor.moveToFirst();
                try {
                    String phoneNumber = null;
                    // Everything from here to the email lookup is inside one try, so any cursor or
                    // parse error shows its message and skips the remaining lookups.
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Cursor cur = getContentResolver().query(
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)}, null);

                    if (cur != null) {
                        if (cur.getCount() > 0) {
                            // only the first postal address is used
                            cur.moveToFirst();
                            String street = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            String city = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            String region = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                            String postcode = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                            // The first postal row's parts are appended in the order street, city,
                            // postcode, region, and a missing part adds nothing.
                            address += street == null ? "" : (street + ",");
                            address += city == null ? "" : city;
                            address += postcode == null ? "" : (postcode + ",");
                            address += region == null ? "" : ("," + region);
                            cur.close();
                        }
                    }

                    // The has_phone_number column is parsed as an integer; only a value above zero
                    // leads to the phone query.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(phone_no))) > 0) {
                        Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{String.valueOf(id)},
                                null);
                        // With more than one phone row, every number is collected and the user
                        // picks one in a non-cancelable list. contactNumber[0] is still null when
                        // applyContactDetails runs below, so the picked number is applied later by
                        // onContactNumberItemClicked.
                        if (pCur != null && pCur.getCount() > 1) {
                            pCur.moveToFirst();
                            phoneNumbers = new String[pCur.getCount()];
                            // The loop is bounded by both the array length and moveToNext. When
                            // NUMBER is empty, it falls back to the columns named by those two
                            // numbers.
                            for (int i=0; i < phoneNumbers.length;i++){
                                phoneNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (phoneNumbers[i] == null || phoneNumbers[i].equals("")){
                                    phoneNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(1)));
                                    if (phoneNumbers[i] == null || phoneNumbers[i].equals("")){
                                        phoneNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(3)));
                                    }
                                }
                                if (!pCur.moveToNext()){
                                    break;
                                }
                            }
                            pCur.close();
                            LayoutInflater listInflater = getLayoutInflater();
                            View convertView = listInflater.inflate(R.layout.dialog_client_numberlist, null);
                            AlertDialog.Builder listBuilder = new AlertDialog.Builder(this);
                            listBuilder.setTitle(R.string.select_a_number);
                            listBuilder.setView(convertView);
                            listBuilder.setCancelable(false);
                            final AlertDialog listDialog = listBuilder.show();
                            final ListView listView = convertView.findViewById(R.id.listview);
                            listView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,phoneNumbers));
                            listView.setOnItemClickListener((parent, view, position, id1) ->
                                    onContactNumberItemClicked(contactNumber, listDialog, parent, view, position, id1));
                        } else {
                            // With one phone row (or none), the first row's NUMBER is trimmed into
                            // contactNumber[0].
                            pCur.moveToFirst();
                            phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (phoneNumber == null || phoneNumber.equals("")) {
                                phoneNumber = pCur.getString(pCur.getColumnIndex(String.valueOf(1)));
                            }
                            contactNumber[0] = phoneNumber.trim();
                            pCur.close();
                        }
                    }
                    // Only the first email row is used.
                    Cursor emailCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)},
                            null);
                    if (emailCursor != null && emailCursor.getCount() > 0) {
                        emailCursor.moveToFirst();

                        email = emailCursor.getString(
                                emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        emailCursor.close();
                    }

                } catch (Exception ex) {
                    AppUtils.showMessageDialog(this, ex.getMessage(), false);
                }
                cursor.close();
            }

            // Writes the address, name, number and email into the adapter's fields. It runs even
            // if the try block failed, using whatever values were read before the error.
            clientAdapter.applyContactDetails(clientAdapter.getFields(), address, name, contactNumber[0], email);

        } else if (requestCode == 111) {
            // a file has been selected for upload.
            if (data == null) {
                // No data means no file was returned, so an unexpected-error alert is shown.
                DialogUtils.showAlert(this, getString(R.string.unexpected_error), null);
                return;
            }

            Uri fileUri = data.getData();
            ContentResolver cr = getContentResolver();

            // The size limit is 5*1024*1024 = 5,242,880 bytes; a larger file is rejected before
            // anything is copied.
            if (AppUtils.isFileTooLarge(fileUri, cr, (double) 5*1024*1024)) {
                DialogUtils.showAlert(this, "File size must not be greater than 5mb.", "File Upload Error");
                return;
            }

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Both the extension and the MIME type come from the content resolver's type for the
            // URI, and the display name from its OpenableColumns row.
            String ext = mime.getExtensionFromMimeType(cr.getType(fileUri));
            String mimeType = cr.getType(fileUri);

            Cursor returnCursor =
                    cr.query(fileUri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();

            String filename = returnCursor.getString(nameIndex);

            try {
                // The chosen file is copied into a new app file named from the extension and
                // display name, then attached to pendingField. Any failure is shown as an alert.
                File temp = BitmapUtils.createFile(this, ext, filename);
                // copy the file to app's storage and attach it to the custom field being uploaded.
                AppUtils.copyFile(cr, fileUri, Uri.fromFile(temp));
                attachFileToCustomField(temp, ext, mimeType);
            } catch (Exception ex) {
                DialogUtils.showAlert(this, ex.getMessage(), null);
            }
        } else if (requestCode == 436 || requestCode == 4360) {
            // A cancelled capture is ignored and a missing intent asks the user to try again.
            if (resultCode == RESULT_CANCELED)
                return;
            if (data == null) {
                DialogUtils.showError(this, getString(R.string.please_try_again));
                return;
            }
            try {
                // Only a capture made for a custom field is processed. The image is read from the
                // "ImageUri" extra, re-saved as a new JPEG file and attached to pendingField.
                if (pendingField != null && client != null) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    data.getStringExtra("UploadMsg");
                    Bitmap bitmap = BitmapUtils.loadBitmap(uri, this);
                    File destination = BitmapUtils.createImageFile(this);
                    BitmapUtils.saveBitmap(destination, bitmap);
                    attachFileToCustomField(destination, "jpg", "image/jpeg");

                }
            } catch (Exception ex) {
                AppUtils.showMessageDialog(this, ex.getMessage(), false);
            }
        }
    }

    private static void ignoreDialog(DialogInterface d, int w) {
        // ignore
    }

    /**
     * pendingField must be set when this runs. The loop finds the adapter field with the same
     * fieldID and appends one new selected value to it. If no field matches, nothing changes and
     * pendingField stays set.
     */
    private void attachFileToCustomField(File file, String ext,String mimeType) {
        for (CustomFieldViewModel field : clientAdapter.getFields()) {

            if (!pendingField.fieldID.equals(field.fieldID))
                continue;

            CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
            // fieldValue is composed from the session's company id, the value's customFieldID and
            // the extension. fieldValue2 keeps the local file name and filePath keeps the local
            // path.
            selectedFieldValues.fieldValue = "https://files.example/" +
                    sessionHelper.getCompanyId() +
                    "/" +
                    selectedFieldValues.customFieldID + "." + ext;
            selectedFieldValues.fieldValue2 = file.getName();
            // dirty marks the value as changed, and it is stored with the client's ID and the
            // field's entity.
            selectedFieldValues.dirty = true;
            selectedFieldValues.fileExt = ext;
            selectedFieldValues.filePath = file.getPath();
            selectedFieldValues.id = client.clientID;
            selectedFieldValues.fieldID = pendingField.fieldID;
            selectedFieldValues.mimeType = mimeType;
            selectedFieldValues.entityType = field.entity;

            // After the value is added, the field is marked valid, the client's input list is
            // rebuilt from all fields, the value is persisted through the repository and the
            // adapter is refreshed.
            field.selectedFieldValues.add(selectedFieldValues);
            field.invalid = false;
            client.customFieldsInputList = customFieldViewModel.buildInputs(clientAdapter.getFields(), client.clientID);
            customFieldsRepository.saveSelectedValue(selectedFieldValues);
            clientAdapter.setFields(clientAdapter.getFields());

            pendingField = null;
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Receives requests from CustomFieldsAdapter2. Each request stores the field concerned in
     * pendingField or formField and then starts the matching picker or form screen.
     */
    public class CustomFieldsCallbacks implements CustomFieldsBridgeClass {


        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues selectedFieldValues) {

        }

        @Override
        public void captureImage(CustomFieldViewModel cfvm) {
            // Stores the field before launching the GPS camera, so the extras are added and the
            // result can be attached to this field.
            pendingField = cfvm;
            launchGpsCamera();
        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel field) {
            employeeField = field;
        }

        /**
         * Stores the field, then opens the document chooser under request code 111.
         */
        @Override
        public void selectFilePhoto(CustomFieldViewModel cfvm) {
            pendingField = cfvm;
            launchFilePicker();
        }


        /**
         * With the contacts permission, the system picker opens through contactLauncher. Without
         * it, permission is requested under 786, and a grant opens the picker through the older
         * request-code path instead.
         */
        @Override
        public void importContact(CustomFieldViewModel field) {
            pendingField = field;
            if (ContextCompat.checkSelfPermission(CreateCustomClientActivityV2.this, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactLauncher.launch(contactPickerIntent);
            } else {
                // do a permission request here
                ActivityCompat.requestPermissions(CreateCustomClientActivityV2.this, new String[]{Manifest.permission.READ_CONTACTS}, 786);
            }
        }

        /**
         * After the user confirms, the stored form input is deleted for this client, and both
         * formField and the matching adapter field lose value and value2. formField must be set
         * beforehand, through setFormCfvm.
         */
        @Override
        public void deleteFormResponse(final String removeFormId) {
           DialogUtils.showConfirmDialog(CreateCustomClientActivityV2.this, "Do you want to delete form response?", "Delete Form Response", (d, i) -> {
                customFieldsRepository.deleteInput(removeFormId, client.clientID);
                // set empty value to field

                    formField.value = null;
                    formField.value2 = null;
                    // Once the first matching field is cleared, the adapter is refreshed and
                    // formField is nulled.
                    for (CustomFieldViewModel field : clientAdapter.getFields()) {

                        if (!formField.fieldID.equals(field.fieldID))
                            continue;

                        field.value = null;
                        field.value2 = null;
                        clientAdapter.setFields(clientAdapter.getFields());

                        formField = null;
                        break;
                    }

            }, (d, w) -> ignoreDialog(d, w));
        }

        @Override
        public void launchDynamicFormActivity() {
           // Loads the form named by formField.entityArgs and, only on success, launches it
           // through formLauncher with the current location. The result returns to onFormResult.
           AppUtils.fetchByIdAsync(formField.entityArgs,formRepository).addOnSuccessListener(
                    form -> {
                        launchForm(form);
                    }
            );
        }

        @Override
        public void setFormCfvm(CustomFieldViewModel field) {
            formField = field;
        }

        private void launchForm(DynamicForm form) {
            formLauncher.launch(AppUtils.buildFormIntent(CreateCustomClientActivityV2.this, form, location));
        }

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> selectedFieldValuesList) {

        }

        @Override
        public void editOrShowForm(CompletedForm form) {
            // Opens a completed form for viewing or editing. Whether it can be edited follows
            // formField.writable, so formField must be set beforehand.
            formLauncher.launch(AppUtils.buildCompletedFormIntent(CreateCustomClientActivityV2.this, form, location,formField.writable));


        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues item) {

        }

        @Override
        public void updateUI() {

        }
    }

    /**
     * Runs after the completed form has been fetched. It writes the completed form id into value
     * (only when both the URL and the id are present) and the form score into value2, copies them
     * onto the matching field, then saves the rebuilt input list and refreshes the adapter.
     */
    private void onFormCompleted(String formURL, String completedFormId, CompletedForm completedForm) {
        if (formURL != null && completedFormId != null) {
            formField.value = completedFormId;
        }
        if (completedForm != null){
            formField.value2 = String.valueOf(completedForm.formScore);
        }
        // Only the first field whose fieldID matches formField is updated, and formField is nulled
        // afterwards.
        for (CustomFieldViewModel field : clientAdapter.getFields()) {

                if (!formField.fieldID.equals(field.fieldID))
                    continue;

                field.value = formField.value;
                field.value2 = formField.value2;
                field.name = formField.name;
                field.fieldID = formField.fieldID;
                field.invalid = false;
                client.customFieldsInputList = customFieldViewModel.buildInputs(clientAdapter.getFields(), client.clientID);
                customFieldsRepository.saveCustomFieldsList(client.customFieldsInputList);
                clientAdapter.setFields(clientAdapter.getFields());

                formField = null;

                break;

        }
    }

    /**
     * Only RESULT_OK is handled. The returned "completedFormId" is fetched from formRepository
     * before onFormCompleted updates the field.
     */
    private void onFormResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            try {


                Intent data = result.getData();
                if (data != null) {

                        String completedFormId = data.getStringExtra("completedFormId");
                        String formURL = data.getStringExtra("formURL");
                    formRepository.getCompletedForm(completedFormId).addOnSuccessListener(
                            task -> onFormCompleted(formURL, completedFormId, task)
                    );
                } else {
                    // A RESULT_OK with no intent is reported as a form that was not filled.
                    DialogUtils.showAlert(this, "Form Not Filled", "Error");
                }
            } catch (Exception ex) {
                DialogUtils.showAlert(this, ex.getMessage(), null);
            }
        }
    }

    /**
     * Handles a tap in the contactLauncher number list. It stores the chosen number and writes it,
     * with the contact's name, into pendingField's field, then closes the list.
     */
    private void onContactPhoneSelected(final String[] contactNumber, String name, final AlertDialog listDialog, AdapterView<?> parent, View view, int position, long id) {
        contactNumber[0] = parent.getItemAtPosition(position).toString();
        Log.d(TAG,"onActivityResult: "+name);
        if(pendingField != null) {
            clientAdapter.updateContactNumber(clientAdapter.getFields(), contactNumber[0], name, pendingField.fieldID);
        }
        listDialog.dismiss();
    }

    /**
     * Same lookups as the 786 branch of onActivityResult. The picked number goes to pendingField
     * through updateContactNumber. The address, name, number and email are applied together only
     * when pendingField's fieldName is "Contact".
     */
    private void onContactPicked(ActivityResult result){
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String name = null;
            String email = null;
            String address = "";
            final String[] contactNumber = new String[1];
            Cursor cursor = getContentResolver().query(result.getData().getData(), null, null, null, null);
            String phone_no = "has_phone_number";
            if (cursor != null) {
                cursor.moveToFirst();
                try {
                    String phoneNumber = null;
                    final String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Cursor cur = getContentResolver().query(
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)}, null);

                    if (cur != null) {
                        if (cur.getCount() > 0) {
                            // only the first postal address is used
                            cur.moveToFirst();
                            String street = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            String city = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            String region = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                            String postcode = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                            address += street == null ? "" : (street + ",");
                            address += city == null ? "" : city;
                            address += postcode == null ? "" : (postcode + ",");
                            address += region == null ? "" : ("," + region);
                            cur.close();
                        }
                    }

                    // Reads has_phone_number as an integer; a contact without phones skips
                    // straight to the email lookup.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(phone_no))) > 0) {
                        Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{String.valueOf(id)},
                                null);
                        // With several numbers, a list dialog lets the user choose. Unlike the 786
                        // path, this dialog can be cancelled, and a cancelled choice leaves the
                        // field unchanged.
                        if (pCur != null && pCur.getCount() > 1) {
                            pCur.moveToFirst();
                            contactNumbers = new String[pCur.getCount()];
                            for (int i=0; i < contactNumbers.length;i++){
                                contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (contactNumbers[i] == null || contactNumbers[i].equals("")){
                                    contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(1)));
                                    if (contactNumbers[i] == null || contactNumbers[i].equals("")){
                                        contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(3)));
                                    }
                                }
                                if (!pCur.moveToNext()){
                                    break;
                                }
                            }
                            pCur.close();
                            LayoutInflater listInflater = getLayoutInflater();
                            View convertView = listInflater.inflate(R.layout.dialog_client_numberlist, null);
                            AlertDialog.Builder listBuilder = new AlertDialog.Builder(this);
                            listBuilder.setTitle(R.string.select_a_number);
                            listBuilder.setView(convertView);
                            final AlertDialog listDialog = listBuilder.show();
                            final String finalName = name;
                            final ListView listView = convertView.findViewById(R.id.listview);
                            listView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,contactNumbers));
                            listView.setOnItemClickListener((parent, view, position, id1) -> {
                                onContactPhoneSelected(contactNumber, finalName, listDialog, parent, view, position, id1);
                            });
                        } else {
                            pCur.moveToFirst();
                            phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (phoneNumber == null || phoneNumber.equals("")) {
                                phoneNumber = pCur.getString(pCur.getColumnIndex(String.valueOf(1)));
                            }
                            // A single number is applied to pendingField's field right away. The
                            // name captured with it is the display name read above.
                            contactNumber[0] = phoneNumber.trim();
                            if (pendingField != null){
                                clientAdapter.updateContactNumber(clientAdapter.getFields(), contactNumber[0], name,pendingField.fieldID);
                            }
                            pCur.close();
                        }
                    }
                    Cursor emailCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)},
                            null);
                    if (emailCursor != null && emailCursor.getCount() > 0) {
                        emailCursor.moveToFirst();

                        email = emailCursor.getString(
                                emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        emailCursor.close();
                    }

                } catch (Exception ex) {
                    AppUtils.showMessageDialog(this, ex.getMessage(), false);
                }
                cursor.close();
            }
            // For a "Contact" field, contactNumber[0] is still null if the list dialog is open, so
            // the full details are written without a number and the later tap fills it in.
            if(pendingField != null && Objects.equals(pendingField.fieldName, "Contact")) {
                clientAdapter.applyContactDetails(clientAdapter.getFields(), address, name, contactNumber[0], email);
            }
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private CustomFieldViewModel createCustomFieldViewModel(){
        return new ViewModelProvider(this).get(CustomFieldViewModel.class);
    }

    /**
     * Handles a tap in the 786-path number list: only the number is written into the fields, and
     * the other details are passed as null.
     */
    private void onContactNumberItemClicked(String[] contactNumber, AlertDialog listDialog, AdapterView<?> parent, View view, int position, long id) {
        contactNumber[0] = parent.getItemAtPosition(position).toString();
        clientAdapter.applyContactDetails(clientAdapter.getFields(),null,null,contactNumber[0],null);
        listDialog.dismiss();
    }

    /**
     * Receives the number chosen in OtpPhoneDialog. For a client, it closes the picker and starts
     * OTP verification with that number; for a task, it only closes the picker.
     */
    public class PhoneNumberListener implements DialContactAdapter.ContactSelectionListener {

        @Override
        public void onContactForTask(DialPhoneModel model, String phoneNO) {
            if (phoneDialog != null) phoneDialog.dismiss();
        }

        @Override
        public void onContactForClient(DialPhoneModel model, Client client) {
            if (phoneDialog != null) phoneDialog.dismiss();
            showOtpDialog(client,model.contactNumber);
        }
    }
}
