/*
 * Builds or edits a client through a RecyclerView of custom fields, then saves it locally,
 * optionally after a duplicate check and an OTP step. onCreateView reads the picked place,
 * location and client from the arguments and asks customFieldHelper for the field list. A new
 * client (createdTS 0) gets its address reverse-geocoded by AddressFetchTask, and an existing one
 * gets its fields filled from its own data. The adapter's callbacks store the field the user acted
 * on in pendingField or formFieldItem before starting a camera, file, contact or form activity;
 * each result finds that field again by fieldID, writes a value and refreshes the adapter. Saving
 * runs validate, applyToClient, an optional duplicate check, saveClient's OTP gate and
 * finishOtpVerification, then uploads any photo and goes back to the client list with
 * resultBundle.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.BitmapUtils;
import common.DialogUtils;

import belrara.viewmodel.ClientViewModel;
import belrara.viewmodel.CustomFieldViewModel;

import app.binding.VerifyOtpDialogBinding;
import app.binding.CreateCustomClientBinding;

import app.sync.ClientDataRepository;
import app.sync.OtpRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.field.EntityType3;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.presenter.ClientPhotoPresenter;
import app.presenter.ClientPhotoView;

import network.RemoteDataSource;

import app.form.UserSession;

import app.ui.dialogs.OtpPhoneDialog;

import bottomsheet.BottomDialog;

import forms.CompletedForm;
import forms.DynamicForm;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DialPhoneModel;
import fenbevia.co.in.sensephone.model.DupCheckResult;
import fenbevia.co.in.sensephone.model.OtpMutationResult;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;

import app.viewmodel.EmployeeViewModel;

import app.permission.CameraPermissionFragment;

import app.expense.DialContactAdapter;
import app.expense.CustomFieldsAdapter2;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import app.util.FilePickerIntents;

/**
 * Overrides the callbacks onPermissionsReady, onPermissionPermanentlyDenied and
 * onCameraRequestNeeded. As a ClientPhotoView attached to ClientPhotoPresenter, it receives upload
 * results through onClientPhotoUploaded and onError.
 */
public class CreateCustomClientFragment extends CameraPermissionFragment implements ClientPhotoView {


    /**
     * Taken from the application object in onCreateView. It holds the "ovfc", "iomfc" and "ccf"
     * values read there and the "tgr" radius read in saveNewClient, and it is passed to AppUtils
     * when collecting contact numbers and when storing a photo for later upload.
     */
    SensephonePreferences preferences;
    CreateCustomClientBinding binding;
    /**
     * Attached in onResume, and again before an upload if it was detached; detached in
     * onDestroyView. Uploads report back through onClientPhotoUploaded or onError.
     */
    private ClientPhotoPresenter photoUploader;
    /**
     * Built once per view in setupCustomFields. Its getFields list is the live list that every
     * result handler searches by fieldID and then passes back to setFields to redraw.
     */
    CustomFieldsAdapter2 clientFormAdapter;

    /**
     * Assigned only on the existing-client path in onCreateView; the new-client path hands its
     * list straight to setupCustomFields.
     */
    List<CustomFieldViewModel> customFieldList;
    /**
     * Either the "ClientObject" argument or a fresh Client made in onCreateView, so it is non-null
     * once onCreateView has run. Its createdTS decides between the new and existing paths, both
     * when the fields are built and in finishOtpVerification.
     */
    Client client;
    /**
     * Comes from the "ClientLocation" argument or is rebuilt from the client's latitude and
     * longitude. It is used for the address lookup, the GPS camera and form intents, and a new
     * client's coordinates, which become 0.0, 0.0 when it is null.
     */
    Location clientLocation;
    AddressFetchTask addressTask;
    /**
     * Target of the camera intent as a FileProvider URI. It is kept across recreation under the
     * "uri" key and, on save, compressed into client.photoPath.
     */
    private Uri photoUri;
    PlaceResult pickedPlace;
    ClientViewModel clientViewModel;
    /**
     * Filled with the saved client by updateExistingClient or saveNewClient and handed to the
     * client list by goBackToClientList. It is null if the screen is left through onOtpCancel
     * before any save has filled it.
     */
    Bundle resultBundle;
    /**
     * Created for each upload in uploadClientPhoto and dismissed by whichever presenter callback
     * arrives.
     */
    ProgressDialog photoProgressDialog;

    // numbers of a picked contact that has more than one
    String[] contactNumbers;

    /**
     * From the "ovfc" preference; when false, saveClient goes straight to finishOtpVerification
     * with OTP_SKIPPED.
     */
    boolean otpEnabled;
    /**
     * Recreated by each showOtpDialog call, so the watchers, timer and buttons always act on the
     * dialog shown last.
     */
    VerifyOtpDialogBinding otpBinding;
    /**
     * Built in createOtpTimer before the OTP is sent, because onOtpSent starts it when the send
     * succeeds.
     */
    CountDownTimer otpTimer;
    BottomDialog otpDialog;
    /**
     * Counts resends and is never reset in this class, so once one resend has happened, a later
     * end of the countdown does not offer resend again for this fragment instance.
     */
    int resendCount;

    @Inject
    ClientDataRepository clientRepository;
    @Inject
    OtpRepository otpService;
    @Inject
    UserSession companySession;
    @Inject
    CustomFieldsViewModel customFieldRepo;
    @Inject
    FormRepository formRepo;


    /**
     * Set by setFormCfvm from the adapter before a form is launched, edited or deleted.
     * onFormResultReceived and deleteFormResponseConfirmed dereference it, then clear it after
     * writing to the matching field.
     */
    private CustomFieldViewModel formFieldItem;

    // used during save: duplicate check dialog
    ProgressDialog duplicateProgressDialog;

    /**
     * Cleared only by attachFileToField once a matching field is found. The contact flow reads it,
     * both its fieldID and whether its name is "Contact", but leaves it set.
     */
    CustomFieldViewModel pendingField;// holds the field which was clicked for camera, contact or file
    private CustomFieldViewModel employeeField;

    EmployeeViewModel employeeViewModel;
    List<Employee> employees;
    ArrayList<Employee> selectedEmployees = new ArrayList<>();

    /**
     * Shown by saveClient when more than one contact number is found; NumberPickListener dismisses
     * it when a number is picked.
     */
    OtpPhoneDialog dialPickerSheet;
    /**
     * From the "iomfc" preference. When the countdown ends after a resend, true shows the cancel
     * button and false relabels the verify button as proceed-without-OTP.
     */
    boolean otpFieldsRequired;

    /**
     * Scoped to the activity, so it keeps its own field list between validate and the getFields
     * and applyToClient calls in onSaveClicked.
     */
    CustomFieldViewModel customFieldHelper;
    /**
     * The field definitions stored under the "ccf" preference key; createFields turns them into
     * view models.
     */
    List<CustomFieldViewType> viewTypes;



    /**
     * Both launchers are registered in the constructor and deliver to onContactPicked and
     * onFormActivityResult. Camera and file picks still go through startActivityForResult and
     * onActivityResult.
     */
    ActivityResultLauncher<Intent> contactPickerLauncher;
    ActivityResultLauncher<Intent> formLauncher;



    
    /**
     * registerForActivityResult must run before the fragment is created, and registering in the
     * constructor meets that rule. Registering later, such as from a click handler, would throw
     * IllegalStateException.
     */
    public CreateCustomClientFragment() {
        super();
        contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactPicked);
        formLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFormActivityResult);
    }

    /**
     * Needs binding, employeeViewModel and the injected customFieldRepo to exist, so it is only
     * called from onCreateView after they are set. The employee observer uses the view lifecycle
     * owner, so it is removed along with the view, and each new list reaches the adapter through
     * onEmployeesLoaded.
     */
    public void setupCustomFields(List<CustomFieldViewModel> customFields) {
        CustomFieldsCallbacks customFieldsCallbacks = new CustomFieldsCallbacks();
        clientFormAdapter = new CustomFieldsAdapter2(requireActivity(), customFields, customFieldsCallbacks, getChildFragmentManager(),
                false, true, customFieldRepo);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(clientFormAdapter);
        employeeViewModel.employeesLive.observe(getViewLifecycleOwner(), this::onEmployeesLoaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection runs right after inflation and before anything reads the @Inject fields.
        binding = CreateCustomClientBinding.inflate(inflater, container, false);
        ApplicationClass applicationClass = (ApplicationClass) requireActivity().getApplication();
        applicationClass.getAppComponent().inject(this);

        // Looks up the application again through getApplicationContext to read the preferences.
        applicationClass = (ApplicationClass) requireActivity().getApplicationContext();
        preferences = applicationClass.getPreferences();
        // Both OTP settings and the field definitions are read once per view creation, so
        // preference changes take effect the next time this screen builds its view.
        otpEnabled = preferences.getBoolean("ovfc", false);
        otpFieldsRequired = preferences.getBoolean("iomfc", false);
        viewTypes = AppUtils.getCustomFieldViewTypes(preferences, "ccf");


        RemoteDataSource remoteDataSource = new RemoteDataSource(requireActivity().getApplication());
        // ClientViewModel is scoped to the activity and so shared with its other screens, while
        // EmployeeViewModel is scoped to this fragment.
        clientViewModel = new ViewModelProvider(requireActivity()).get(ClientViewModel.class);
        employeeViewModel = new ViewModelProvider(this).get(EmployeeViewModel.class);
        photoUploader = new ClientPhotoPresenter(remoteDataSource);
        // One dialog is reused for every duplicate check; onDestroyView dismisses it if it is
        // still showing.
        duplicateProgressDialog = new ProgressDialog(requireContext());

        Bundle args = getArguments();
        if (args != null) {
            pickedPlace = (PlaceResult) args.getSerializable("pickedPlace");
            clientLocation = args.getParcelable("ClientLocation");
            client = (Client) args.getSerializable("ClientObject");


            // A client passed without a location still gets coordinates from its own record, so
            // the camera, forms and save have a Location to use; the provider name is only a
            // label.
            if (clientLocation == null && client != null) {
                clientLocation = new Location("foo");
                clientLocation.setLatitude(client.latitude);
                clientLocation.setLongitude(client.longitude);
            }
        }

        customFieldHelper = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);


        // uri is used for saving image!
        if (savedInstanceState != null) {
            // The camera writes to photoUri. If the fragment is recreated while the camera is
            // open, restoring the URI here lets the 436 result still load the picture.
            String uri = savedInstanceState.getString("uri");
            if (uri != null) {
                photoUri = Uri.parse(uri);
            }
        }

        if (client != null) {
            if (client.photoPath != null) {
                binding.clientImage.setAlpha(1f);

                // For an existing client with a photoPath, the local file is preferred and shown
                // through a FileProvider URI. If the file lies outside the paths the provider
                // covers, getUriForFile throws IllegalArgumentException and the File itself is
                // loaded instead. Placeholder and error use the same drawable.
                File clientPhotoFile = new File(client.photoPath);

                if (clientPhotoFile.exists()) {
                    try {
                        Uri uri = FileProvider.getUriForFile(
                                requireContext(),
                                "fenbevia.co.in.sensephone.provider",
                                clientPhotoFile);
                        Glide.with(requireContext())
                                .load(uri)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.selectclienticon)
                                        .error(R.drawable.selectclienticon))
                                .into(binding.clientImage);
                    } catch (IllegalArgumentException e) {
                        Glide.with(requireContext())
                                .load(clientPhotoFile)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.selectclienticon)
                                        .error(R.drawable.selectclienticon))
                                .into(binding.clientImage);
                    }
                } else {
                    // With no local file, the picture is loaded from a remote image URL made of
                    // companyID and clientID plus ".jpg".
                    String url = "https://storage-b.example/clientPhotos" +
                            "/" + client.companyID + "/" + client.clientID + ".jpg";
                    Glide.with(requireContext())
                            .load(url)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.selectclienticon)
                                    .error(R.drawable.selectclienticon))
                            .into(binding.clientImage);

                }

            }
        } else {
            Glide.with(requireContext())
                    .load(R.drawable.selectclienticon)
                    .into(binding.clientImage);

            // A blank Client, so the rest of the screen and the save path always have an object to
            // write into.
            client = new Client();
        }

        // client is non-null here, so the branch depends only on createdTS. A new client needs a
        // non-null clientLocation because getLatitude is called on it; without the
        // "ClientLocation" argument that call throws NullPointerException.
        if (client == null || client.createdTS == 0) {

            setupCustomFields(customFieldHelper.createFields(viewTypes, pickedPlace, null, null, null, null, null, null, false));
            // The address arrives later, through AddressFetchTask.onPostExecute, once the adapter
            // exists.
            fetchAddress(clientLocation.getLatitude(), clientLocation.getLongitude());

        } else {
            customFieldList = customFieldHelper.createFields(viewTypes, null, null, client, null, null, null, null,false);
            setupCustomFields(customFieldList);
        }


        bindClickListeners();

        // ADJUST_RESIZE shrinks the layout when the keyboard opens so lower fields stay reachable;
        // onDestroyView sets ADJUST_PAN back.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Detaching keeps presenter results from reaching this view after it is gone. Cancelling
        // the address task with cancel(true) makes AsyncTask call onCancelled instead of
        // onPostExecute, so a lookup still running does not write to the adapter after the view is
        // destroyed.
        super.onDestroyView();
        photoUploader.detach();

        if (addressTask != null && !addressTask.isCancelled()) {
            addressTask.cancel(true);
        }

        // restore back
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // dismiss if progress dialog is showing
        if (duplicateProgressDialog != null && duplicateProgressDialog.isShowing())
            duplicateProgressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is reattached here because onDestroyView detached it the last time the
        // view was destroyed.
        if (!photoUploader.isAttached()) {
            photoUploader.attach(this);
        }

        // Changes the top-bar item visibility, hides the import-contacts button and hides the
        // bottom navigation while this screen is shown.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.VISIBLE);
        requireActivity().findViewById(R.id.topBar_import_contacts).setVisibility(View.GONE);

        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

    }

    /**
     * Copies the coordinates into a fresh Location and starts the background lookup; the task is
     * kept in addressTask so onDestroyView can cancel it.
     */
    private void fetchAddress(double latitude, double longitude) {

        Location mLocation = new Location("");
        mLocation.setLatitude(latitude);
        mLocation.setLongitude(longitude);

        addressTask = new AddressFetchTask();
        addressTask.execute(mLocation);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera target needs saving; without it, a recreated fragment could not find the
        // picture it asked for.
        if (photoUri != null) outState.putString("uri", photoUri.toString());
    }

    /**
     * Opens GPSCameraActivity with request code 436. With a pending custom field, it adds the
     * custom-field flag and the last location, and onActivityResult handles what comes back.
     */
    @Override
    public void onPermissionsReady() {
        Intent myIntent = new Intent(requireActivity(), GPSCameraActivity.class);

        if (pendingField != null) {
            myIntent.putExtra("IsCameraOpenForCustomField", true);
            myIntent.putExtra("lastLocation", clientLocation);
        }

        startActivityForResult(myIntent, 436);

    }

    /**
     * Falls back to the image chooser with request 111, whose result is copied and attached to
     * pendingField.
     */
    @Override
    public void onPermissionPermanentlyDenied() {

        Intent filePickerIntent = FilePickerIntents.createImageChooserIntent(requireActivity());
        startActivityForResult(filePickerIntent, 111);

    }

    /**
     * Finds pendingField again in the adapter's live list by fieldID, because the adapter draws
     * its own objects. The new selected value records the local file path, its name, extension and
     * MIME type, the client's id and the field's entity, and is marked dirty. pendingField must be
     * non-null when this is called; if no field matches, nothing is stored and pendingField stays
     * set.
     */
    private void attachFileToField(File pickedFile, String fileExt, String mimeType) {
        // 1. find cf-vm in pendingField from original list
        CustomFieldViewModel finalItem = pendingField;
        for (CustomFieldViewModel originalField : clientFormAdapter.getFields()) {
            if (!finalItem.fieldID.equals(originalField.fieldID)) continue;

            // 2. create new cfsfv
            CustomFieldsSelectedFieldValues cfsfv = new CustomFieldsSelectedFieldValues();
            // The stored value is a remote location built from the company id, the value's
            // customFieldID and the extension.
            cfsfv.fieldValue = "https://storage-a.example/" + companySession.getCompanyId() + "/" + cfsfv.customFieldID + "." + fileExt;
            cfsfv.fieldValue2 = pickedFile.getName();
            cfsfv.dirty = true;
            cfsfv.fileExt = fileExt;
            cfsfv.filePath = pickedFile.getPath();
            cfsfv.id = client.clientID;
            cfsfv.fieldID = pendingField.fieldID;
            cfsfv.mimeType = mimeType;
            cfsfv.entityType = originalField.entity;

            // 3. add this new-cfsfv to cf-vm
            originalField.selectedFieldValues.add(cfsfv);
            // Clearing invalid removes any validation error the field was showing.
            originalField.invalid = false;

            // Rebuilds the whole input list from every field, so client also carries this new
            // value when it is saved.
            client.customFieldsInputList = customFieldHelper.buildInputs(clientFormAdapter.getFields(), client.clientID);

            // 4. update the db
            customFieldRepo.saveSelectedValue(cfsfv);

            // 5. update the UI
            clientFormAdapter.setFields(clientFormAdapter.getFields());
            // Clearing pendingField after a match means a later result with no pending field is
            // ignored by the 436/4360 branch.
            pendingField = null;
            break;
        }
    }

    /**
     * The branches are tested in order: 436 with RESULT_OK (client image from photoUri), 786 with
     * RESULT_OK (contact), 436 or 4360 with any other result (photo for pendingField), then 111
     * (picked file). The last two branches do not check the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 436 && resultCode == Activity.RESULT_OK) {
            // Loads the camera output that onCameraRequestNeeded pointed at photoUri, cropped to a
            // circle.
            binding.clientImage.setAlpha(1f);
            Glide.with(requireContext())
                    .load(photoUri)
                    .apply(new RequestOptions().circleCrop())
                    .into(binding.clientImage);
        } else if (requestCode == 786 && resultCode == Activity.RESULT_OK) {

            // A one-element array lets the number-list click lambda store the chosen number, since
            // a captured local variable must be effectively final.
            String[] phoneNo = new String[1];

            Uri contactData = data.getData();
            ContentResolver cr = requireActivity().getContentResolver();
            // A null cursor skips all reading, and the details are then applied with name, email
            // and phone null and address empty.
            Cursor c = cr.query(contactData, null, null, null, null);
            String name = null;
            String email = null;
            String address = "";
            if (c != null) {
                c.moveToFirst();
                try {
                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Cursor postalCursor = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)}, null);
                    if (postalCursor != null && postalCursor.getCount() > 0) {
                        postalCursor.moveToFirst();

                        String a1 = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)),
                                city = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)),
                                state = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)),
                                zip = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                        // The address pieces are joined as street + ",", then city, then zip +
                        // ",", then "," + state, skipping null ones. For example, street "S", city
                        // "C", zip "Z" and state "R" give "S,CZ,,R", and city "C" alone gives "C".
                        address = "";
                        address += (a1 == null) ? "" : (a1 + ",");
                        address += (city == null) ? "" : city;
                        address += (zip == null) ? "" : (zip + ",");
                        address += (state == null) ? "" : "," + state;

                        postalCursor.close();
                    }

                    String phone = null;
                    // HAS_PHONE_NUMBER is read as a string and parsed; a value above zero means
                    // the contact has phone rows to query.
                    if (Integer.parseInt(c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{String.valueOf(id)}, null);

                        // With more than one phone row, every number is collected into
                        // contactNumbers and the user chooses one from a list; with a single row
                        // the else branch uses it directly.
                        if (pCur != null && pCur.getCount() > 1) {
                            pCur.moveToFirst();

                            contactNumbers = new String[pCur.getCount()];

                            int i = 0;
                            while (true) {

                                contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                // When NUMBER is null or empty, the columns named by
                                // String.valueOf of the TYPE_HOME and then TYPE_WORK constants are
                                // read instead.
                                if (pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) == null ||
                                        pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).equals("")) {

                                    contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));

                                    if (pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))) == null ||
                                            pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))).equals("")) {

                                        contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK)));

                                    }
                                }

                                // After the last row, the cursor is closed and a list of the
                                // numbers is shown that cannot be cancelled. The choice is applied
                                // later by onPhoneNumberPicked, so phoneNo[0] is still null when
                                // applyContactDetails runs below.
                                if (pCur.moveToNext()) {
                                    i++;
                                } else {

                                    pCur.close();
                                    View showContactDialog = getLayoutInflater().inflate(R.layout.dialog_client_numberlist, null);

                                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());
                                    alertBuilder.setTitle(R.string.select_a_number);
                                    alertBuilder.setView(showContactDialog);
                                    alertBuilder.setCancelable(false);
                                    final AlertDialog alertDialog = alertBuilder.show();
                                    ListView list = showContactDialog.findViewById(R.id.listview);
                                    ArrayAdapter phoneAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, contactNumbers);
                                    list.setAdapter(phoneAdapter);

                                    String finalName = name;
                                    list.setOnItemClickListener((parent, view, position, id1) -> onPhoneNumberPicked(phoneNo, finalName, alertDialog, parent, view, position, id1));
                                    break;
                                }
                            }
                        } else {
                            // Single phone row: its NUMBER, with the same fallback, is trimmed and
                            // written to the contact number at once.
                            pCur.moveToFirst();

                            phone = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));

                            if (phone == null || phone.equals("")) {
                                phone = pCur.getString(pCur.getColumnIndex(
                                        String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));
                            }

                            phone = phone.trim();
                            phoneNo[0] = phone;

                            // apply here phone no.
                            clientFormAdapter.updateContactNumber(clientFormAdapter.getFields(), phoneNo[0], name);
                        }
                        pCur.close();
                    }

                    // Only the first email row is used.
                    Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)}, null);
                    if (emailCursor != null && emailCursor.getCount() > 0) {
                        emailCursor.moveToFirst();
                        email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        emailCursor.close();

                    }
                } catch (Exception e) {
                    // Any failure while reading the contact is shown as a message, and whatever
                    // was read before it is still applied below.
                    AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
                }

                c.close();
            }

            // Applies address, name, phone and email together; in the list-dialog case, the number
            // arrives separately through onPhoneNumberPicked.
            clientFormAdapter.applyContactDetails(clientFormAdapter.getFields(), address, name, phoneNo[0], email);


        } else if (requestCode == 436 || requestCode == 4360) {

            try {

                // A null pendingField means the picture was not taken for a custom field, so there
                // is nothing to attach.
                if (pendingField == null) return; // coz pendingField is field for which photo waz clicked.

                // The camera activity returns the picture as an "ImageUri" string. It is decoded
                // and saved again as a JPEG in a new app file, and that file is what gets
                // attached.
                Uri uriFromPath = Uri.parse(data.getStringExtra("ImageUri"));
                data.getStringExtra("UploadMsg");

                Bitmap bitmap = BitmapUtils.loadBitmap(uriFromPath, requireContext());

                File pickedFile = BitmapUtils.createImageFile(requireContext());
                BitmapUtils.saveBitmap(pickedFile, bitmap);

                attachFileToField(pickedFile, "jpg", "image/jpeg");


            } catch (Exception e) {
                AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
            }
        } else if (requestCode == 111) {

            // A null intent means no file came back; an alert is shown and pendingField stays set.
            if (data == null) {
                DialogUtils.showAlert(requireContext(), getString(R.string.unexpected_error), null);
                return;
            }

            Uri uri = data.getData();//selected file uri

            ContentResolver cr = requireActivity().getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The extension is derived from the content's MIME type, both read through the
            // ContentResolver; for example "application/pdf" gives "pdf".
            String fileExt = mime.getExtensionFromMimeType(cr.getType(uri));//extension from Uri
            String mimeType = cr.getType(uri);

            // copy uri to our file

            Cursor returnCursor = cr.query(uri, null, null, null, null);
            // The picked document's display name is used when naming the local copy.
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String displayName = returnCursor.getString(nameIndex);

            try {
                // The content is copied into an app file first. A source larger than 5242880 bytes
                // (5 × 1024 × 1024) then stops the attach with an alert and leaves the field
                // unchanged.
                File pickedFile = BitmapUtils.createFile(requireContext(), fileExt, displayName);
                AppUtils.copyFile(cr, uri, Uri.fromFile(pickedFile));

                // if file > 5mb, dont allow!
                if (AppUtils.isFileTooLarge(uri, cr, 5242880.0)) {
                    DialogUtils.showAlert(getContext(), "File size must not be greater than 5mb.", "File Upload Error");
                    return;
                }

                attachFileToField(pickedFile, fileExt, mimeType);

            } catch (Exception e) {
                DialogUtils.showAlert(requireContext(), e.getMessage(), null);
            }

        }
    }

    /**
     * Takes the tapped list item as the number, applies it with the contact name to the contact
     * number fields, and closes the list.
     */
    private void onPhoneNumberPicked(String[] phoneNo, String finalName, AlertDialog alertDialog, AdapterView<?> parent, View view, int position, long id1) {
        phoneNo[0] = parent.getItemAtPosition(position).toString();
        Log.d("CreateCustomClientFragm", "onActivityResult: " + finalName);
        clientFormAdapter.updateContactNumber(clientFormAdapter.getFields(), phoneNo[0], finalName);
        alertDialog.dismiss();
    }

    /**
     * The launcher counterpart of the 786 branch; it returns at once on a non-OK result or a
     * missing intent. It differs in three ways: the number list can be cancelled, numbers go to
     * pendingField's fieldID, and the full contact details are applied only when pendingField's
     * name is exactly "Contact".
     */
    private void onContactPicked(ActivityResult result) {

        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;

        String[] phoneNo = new String[1];

        Uri contactData = result.getData().getData();
        ContentResolver cr = requireActivity().getContentResolver();
        Cursor c = cr.query(contactData, null, null, null, null);
        String name = null;
        String email = null;
        String address = "";
        if (c != null) {
            c.moveToFirst();
            try {
                String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Cursor postalCursor = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(id)}, null);
                if (postalCursor != null && postalCursor.getCount() > 0) {
                    postalCursor.moveToFirst();

                    String a1 = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)),
                            city = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)),
                            state = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)),
                            zip = postalCursor.getString(postalCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                    address = "";
                    address += (a1 == null) ? "" : (a1 + ",");
                    address += (city == null) ? "" : city;
                    address += (zip == null) ? "" : (zip + ",");
                    address += (state == null) ? "" : "," + state;

                    postalCursor.close();
                }

                String phone = null;
                if (Integer.parseInt(c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(id)}, null);
                    if (pCur != null && pCur.getCount() > 1) {
                        pCur.moveToFirst();

                        contactNumbers = new String[pCur.getCount()];

                        int i = 0;
                        while (true) {

                            contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            if (pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) == null ||
                                    pCur.getString(pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).equals("")) {

                                contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));

                                if (pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))) == null ||
                                        pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))).equals("")) {

                                    contactNumbers[i] = pCur.getString(pCur.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK)));

                                }
                            }

                            if (pCur.moveToNext()) {
                                i++;
                            } else {

                                pCur.close();
                                View showContactDialog = getLayoutInflater().inflate(R.layout.dialog_client_numberlist, null);

                                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());
                                alertBuilder.setTitle(R.string.select_a_number);
                                alertBuilder.setView(showContactDialog);
                                final AlertDialog alertDialog = alertBuilder.show();
                                ListView list = showContactDialog.findViewById(R.id.listview);
                                ArrayAdapter phoneAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, contactNumbers);
                                list.setAdapter(phoneAdapter);
                                String finalName = name;
                                list.setOnItemClickListener((parent, view, position, id1) -> onPhoneSelectedFromContact(phoneNo, finalName, alertDialog, parent, view, position, id1));

                                break;
                            }
                        }
                    } else {
                        pCur.moveToFirst();

                        phone = pCur.getString(pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));

                        if (phone == null || phone.equals("")) {
                            phone = pCur.getString(pCur.getColumnIndex(
                                    String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));
                        }

                        phone = phone.trim();
                        phoneNo[0] = phone;

                        // apply here phone no.
                        if (pendingField != null) {
                            // Without a pending field, the single number is read but not written
                            // anywhere.
                            clientFormAdapter.updateContactNumber(clientFormAdapter.getFields(), phoneNo[0], name, pendingField.fieldID);
                        }
                    }
                    pCur.close();
                }

                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(id)}, null);
                if (emailCursor != null && emailCursor.getCount() > 0) {
                    emailCursor.moveToFirst();
                    email = emailCursor.getString(emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                    emailCursor.close();

                }
            } catch (Exception e) {
                AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
            }

            c.close();
        }


        // create and set new text immediately!
        if (pendingField != null && Objects.equals(pendingField.name, "Contact")) {
            // Objects.equals tolerates a null name; any field with another name receives only the
            // number.
            clientFormAdapter.applyContactDetails(clientFormAdapter.getFields(), address, name, phoneNo[0], email);
        }
    }

    /**
     * Works like onPhoneNumberPicked but targets pendingField's fieldID; when no field is pending,
     * it only closes the list.
     */
    private void onPhoneSelectedFromContact(String[] phoneNo, String finalName, AlertDialog alertDialog, AdapterView<?> parent, View view, int position, long id1) {
        phoneNo[0] = parent.getItemAtPosition(position).toString();
        Log.d("CreateCustomClientFragm", "onActivityResult: " + finalName);
        if (pendingField != null) {
            clientFormAdapter.updateContactNumber(clientFormAdapter.getFields(), phoneNo[0], finalName, pendingField.fieldID);
        }
        alertDialog.dismiss();
    }

    /**
     * Does nothing when no activity can handle ACTION_IMAGE_CAPTURE. The file and its FileProvider
     * URI are created first and kept in photoUri before launch, because the camera writes there
     * and the 436 result loads from it. If the file cannot be created, the user is told, the
     * exception is recorded in Crashlytics, photoUri is cleared and no camera is started.
     */
    @Override
    public void onCameraRequestNeeded() {
        // launch camera only if an app can handle it
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // create a photo-file.
            Uri uri = null;
            try {
                File file = BitmapUtils.createImageFile(requireContext());

                uri = FileProvider.getUriForFile(
                        requireContext(),
                        "fenbevia.co.in.sensephone.provider",
                        file
                );
                this.photoUri = uri;
            } catch (IOException ex) {
                AppUtils.showMessageDialog(requireActivity(), getResources().getString(R.string.photo_skipping_msg, ex.getMessage()), false);
                FirebaseCrashlytics.getInstance().recordException(ex);
                photoUri = null;
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The read grant lets the camera app access the content URI passed as EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 436);
        }

    }


    /**
     * Used as the OK action of the duplicate-client dialog; it only dismisses, so the save does
     * not continue from there.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Ignores anything but RESULT_OK. The "completedFormId" and "formURL" extras are read here and
     * the completed form is fetched asynchronously; onFormResultReceived writes them into the form
     * field only when the fetch succeeds, since no failure listener is added.
     */
    private void onFormActivityResult(ActivityResult activityResult) {
        int code = activityResult.getResultCode();
        if (code != Activity.RESULT_OK) return;


        try {
            Intent intent = activityResult.getData();
            if (intent == null) {
                DialogUtils.showAlert(getContext(), "Form Not Filled", "Error");
                return;
            }

            String savedCompletedFormID = intent.getStringExtra("completedFormId");
            String formURL = intent.getStringExtra("formURL");

            formRepo.fetchCompletedFormAsync(savedCompletedFormID).addOnSuccessListener(completedForm -> this.onFormResultReceived(formURL, savedCompletedFormID, completedForm));

        } catch (Exception ex) {
            DialogUtils.showAlert(getActivity(), ex.getMessage(), null);
        }
    }

    /**
     * Requires formFieldItem to still be set from setFormCfvm. The id is stored only when both
     * extras are non-null, and the score as String.valueOf(formScore) only when the form was
     * found. Both are copied to the matching live field, then the inputs are rebuilt and
     * persisted, the list is redrawn and formFieldItem is cleared.
     */
    private void onFormResultReceived(String formURL, String savedCompletedFormID, CompletedForm completedForm) {
        if (formURL != null && savedCompletedFormID != null) formFieldItem.value = savedCompletedFormID;
        if (completedForm != null) formFieldItem.value2 = String.valueOf(completedForm.formScore);

        for (CustomFieldViewModel originalField : clientFormAdapter.getFields()) {
            if (!formFieldItem.fieldID.equals(originalField.fieldID)) continue;

            originalField.value = formFieldItem.value;//savedCompletedFormID
            originalField.value2 = formFieldItem.value2;
            originalField.name = formFieldItem.name;
            originalField.fieldID = formFieldItem.fieldID;
            originalField.invalid = false;

            client.customFieldsInputList = customFieldHelper.buildInputs(clientFormAdapter.getFields(), client.clientID);
            customFieldRepo.saveCustomFieldsList(client.customFieldsInputList);
            clientFormAdapter.setFields(clientFormAdapter.getFields());
            formFieldItem = null;
            break;
        }
    }

    /**
     * Tapping the client image goes through onBackClicked to showPhotoOptions. The save button
     * belongs to the activity's top bar, so it is looked up through requireActivity rather than
     * binding, and its listener is replaced each time a view is created.
     */
    private void bindClickListeners() {
        binding.clientImage.setOnClickListener(this::onBackClicked);

        // save-btn
        View btnSave = requireActivity().findViewById(R.id.topBar_save_btn);
        btnSave.setOnClickListener(this::onSaveClicked);
    }

    private void onBackClicked(View view) {
        showPhotoOptions();
    }


    /**
     * Returns at once if binding is not set. validate returns true when any field fails; in that
     * case the keyboard is hidden, the helper's field list is pushed to the adapter, the first
     * error is toasted, and nothing is saved.
     */
    private void onSaveClicked(View view) {

        if (binding == null) return;

        boolean hasErrors = customFieldHelper.validate(clientFormAdapter.getFields(), getContext());
        if (hasErrors) {
            AppUtils.hideKeyboard(requireContext());
            clientFormAdapter.setFields(customFieldHelper.getFields());
            Toast.makeText(requireContext(), customFieldHelper.getFirstError(), Toast.LENGTH_SHORT).show();
        } else {
            // build client-model from cfvm-list.
            Client client = customFieldHelper.applyToClient(customFieldHelper.getFields(), this.client);


            // The local client, produced by applyToClient from the helper's fields and
            // this.client, shadows the field for the rest of the method. A camera photo is
            // compressed, and the result replaces photoPath only when compression returned a path.
            if (photoUri != null) {
                String compressedPath = AppUtils.compressAndSavePhoto(photoUri, requireActivity(), Boolean.TRUE);

                if (compressedPath != null)
                    client.photoPath = compressedPath;
            }


            // Offline, the client is saved without a duplicate check. Online with a field list,
            // the check runs only when some field is primary. A null field list shows an error but
            // still saves.
            if (!AppUtils.isNetworkConnected(getContext())) {
                saveClient(client);
            } else if (clientFormAdapter.getFields() != null) {

                // Stops at the first field with primaryFlag 1; for example, flags 0, 1, 0 turn the
                // check on at the second field.
                boolean doDuplicateCheck = false;
                for (CustomFieldViewModel field : clientFormAdapter.getFields()) {
                    if (doDuplicateCheck) break;
                    if (field.primaryFlag == 1) doDuplicateCheck = true;
                }

                checkDuplicatesIfNeeded(client, doDuplicateCheck);//saves client
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.unexpected_error, false);
                saveClient(client);
            }
        }
    }

    /**
     * Shows the blocking dialog, which cannot be cancelled, while the repository checks;
     * onDuplicateCheckDone then decides whether to save.
     */
    private void checkDuplicatesIfNeeded(Client client, boolean doDuplicateCheck) {
        if (doDuplicateCheck) {
            duplicateProgressDialog.setTitle("Checking for duplicates");
            duplicateProgressDialog.setMessage("Please wait..");
            duplicateProgressDialog.setCancelable(false);
            duplicateProgressDialog.setCanceledOnTouchOutside(false);
            duplicateProgressDialog.show();

            clientRepository.checkDuplicate(client).addOnCompleteListener(duplicateTask -> onDuplicateCheckDone(client, duplicateTask));
        } else {
            saveClient(client);
        }
    }

    /**
     * A successful check sets isDupPerformDone. A duplicate sets isDuplicate and shows the check's
     * message with only an OK button, so the client is not saved. A failed check shows the
     * exception message, clears both flags and saves anyway.
     */
    private void onDuplicateCheckDone(Client client, Task<DupCheckResult> task) {
        if (duplicateProgressDialog != null && duplicateProgressDialog.isShowing()) {
            duplicateProgressDialog.dismiss();
        }

        if (task.isSuccessful()) {
            DupCheckResult result = task.getResult();
            client.isDupPerformDone = true;

            if (result.isDuped()) {
                client.isDuplicate = true;
                Log.i("CreateCustomClientFragm", "client is duplicate");
                //show dialog

                AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialRedAlertDialog)
                        .setTitle(R.string.duplicate_client)
                        .setMessage(result.getMessage())
                        .setCancelable(false)

                        .setPositiveButton(R.string.OK, (dialog1, which) -> dismissDialog(dialog1, which))
                        .setIcon(R.drawable.alert_icon_red)
                        .create();

                dialog.show();
            } else {
                // client not duplicate
                client.isDuplicate = false;
                saveClient(client);
            }
        } else {
            if (task.getException() != null)
                AppUtils.showMessageDialog(requireActivity(), task.getException().getMessage(), true);
            client.isDuplicate = false;
            client.isDupPerformDone = false;
            // proceed save
            saveClient(client);
        }
    }

    /**
     * The OTP gate before the real save. Contact numbers come from inputs freshly built from the
     * live fields: none shows an error and stops, one opens the OTP dialog directly, and several
     * open OtpPhoneDialog so the user picks one, with the choice returning through
     * NumberPickListener.onContactForClient. With OTP enabled but no network, nothing is saved;
     * with OTP disabled, the client is saved as OTP_SKIPPED.
     */
    private void saveClient(Client client) {
        if (otpEnabled) {
            if (AppUtils.isNetworkConnected(requireContext())) {
                List<DialPhoneModel> phoneModels = AppUtils.getContactPhoneModels(customFieldHelper.buildInputs(clientFormAdapter.getFields(), this.client.clientID), preferences);

                if (phoneModels.isEmpty()) {
                    DialogUtils.showAlert(getActivity(), "Cannot send otp. No contact number found for selected client", "Error");
                } else if (phoneModels.size() == 1) {
                    showOtpDialog(client, phoneModels.get(0).contactNumber);
                } else {
                    dialPickerSheet = new OtpPhoneDialog();
                    NumberPickListener listener = new NumberPickListener();
                    dialPickerSheet.configure(listener, client, null, EntityType3.CLIENT);
                    Bundle args = new Bundle();
                    // A Bundle needs a Serializable here, so the returned List implementation must
                    // be Serializable or this cast throws ClassCastException.
                    args.putSerializable("PhoneNumbers", (Serializable) phoneModels);
                    dialPickerSheet.setArguments(args);
                    dialPickerSheet.show(getChildFragmentManager(), "CreateCustomClientFragm");
                }
            } else {
                AppUtils.showMessageDialog(requireActivity(), "OTP Verification Enabled: " + getString(R.string.please_check_your_internet), false);
            }
        } else {
            finishOtpVerification(client, DateFormats.OTP_SKIPPED);
        }
    }

    /**
     * Reverse-geocodes a location off the UI thread and writes the result into the address field.
     */
    class AddressFetchTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... locations) {

            // A null location returns this placeholder text, which is then shown as the address.
            String address = "Fetching address..(needs internet)";

            if (locations[0] != null) {
                address = AppUtils.getAddressFromLatLng(locations[0].getLatitude(), locations[0].getLongitude(), requireContext());
            }

            return address;
        }

        // This is run in UI-Thread, so safe to update UI.
        @Override
        protected void onPostExecute(String s) {
            //  update adapter
            clientFormAdapter.applyContactDetails(clientFormAdapter.getFields(), s, null, null, null);
        }
    }

    // from adapter
    public class CustomFieldsCallbacks implements CustomFieldsBridgeClass {


        /**
         * The adapter hands over the field being acted on before a form is launched, edited or
         * deleted; everything else in this class reads formFieldItem as set here.
         */
        @Override
        public void setFormCfvm(CustomFieldViewModel item) {
            formFieldItem = item;
        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel item) {
            employeeField = item;
        }

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> selectedEmployeesList) {
        }


        /**
         * Looks up the form named by formFieldItem.entityArgs and, once found, launches it with
         * clientLocation through formLauncher; the result arrives in onFormActivityResult.
         * setFormCfvm must have run first.
         */
        @Override
        public void launchDynamicFormActivity() {
            AppUtils.fetchByIdAsync(formFieldItem.entityArgs, formRepo).addOnSuccessListener(this::onFormLaunchResult);
        }

        private void onFormLaunchResult(DynamicForm dynamicForm) {
            formLauncher.launch(AppUtils.buildFormIntent(getActivity(), dynamicForm, clientLocation));
        }


        @Override
        public void updateUI() {
        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues selectedFieldValues) {
        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues item) {
        }

        /**
         * Stores the field first, because the photo comes back asynchronously and
         * attachFileToField finds the field again through pendingField.
         */
        @Override
        public void captureImage(CustomFieldViewModel field) {
            pendingField = field; //store for use in onActivityResult, where we directly create field-value.
            startImageCapture();
        }

        /**
         * The negative action of the delete confirmation; closing the dialog leaves the response
         * in place.
         */
        private static void onDeleteCancelled(DialogInterface dialog, int which) {

        }

        /**
         * Works like captureImage but opens the document chooser; the result comes back as 111.
         */
        @Override
        public void selectFilePhoto(CustomFieldViewModel field) {
            pendingField = field;
            startFileSelection();
        }

        /**
         * Removes the stored input for formID and this client. It then clears the value and score
         * on both formFieldItem and the matching live field, redraws and clears formFieldItem.
         */
        private void deleteFormResponseConfirmed(String formID, DialogInterface dialog, int which) {
            Log.d("CreateCustomClientFragm", "deleteFormResponse: " + formID);

            customFieldRepo.deleteInput(formID, client.clientID);

            formFieldItem.value = null;
            formFieldItem.value2 = null;
            for (CustomFieldViewModel originalField : clientFormAdapter.getFields()) {
                if (!formFieldItem.fieldID.equals(originalField.fieldID)) continue;

                originalField.value = null;
                originalField.value2 = null;
                clientFormAdapter.setFields(clientFormAdapter.getFields());
                formFieldItem = null;
                break;
            }
        }

        /**
         * Deletion happens only after the user confirms.
         */
        @Override
        public void deleteFormResponse(String formID) {
            DialogUtils.showConfirmDialog(getContext(), "Do you want to delete form response?", "Delete Form Response",
                    (dialog, which) -> deleteFormResponseConfirmed(formID, dialog, which),
                    CreateCustomClientFragment.CustomFieldsCallbacks::onDeleteCancelled);
        }

        /**
         * Opens the completed form, passing the field's writable flag; its result comes back to
         * onFormActivityResult just like a new form's.
         */
        @Override
        public void editOrShowForm(CompletedForm completedForm) {
            // show completed form
            formLauncher.launch(AppUtils.buildCompletedFormIntent(getActivity(), completedForm, clientLocation, formFieldItem.writable));
        }

        /**
         * The field is stored before the picker starts, so onContactPicked knows which field to
         * fill. Without READ_CONTACTS, only the permission request (code 786) is made, and the
         * picker is not started in this call.
         */
        @Override
        public void importContact(CustomFieldViewModel field) {
            pendingField = field;//store for onActivityResult
            int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactPickerLauncher.launch(contactIntent);
            } else ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 786);
        }

    }


    /**
     * On success the progress bar is hidden. A successful send starts the countdown, while a
     * refused one ends it at once and shows the error, also closing the dialog for the ten-digit
     * message. The verify and cancel buttons are wired only here, each time to the latest result,
     * so verifyOtp compares against the OTP of the last send. A failed task shows an error and
     * leaves the buttons as they were.
     */
    private void onOtpSent(Client client, Task<OtpMutationResult> task) {
        if (task.isSuccessful()) {
            otpBinding.progressBar.setVisibility(View.GONE);
            OtpMutationResult result = task.getResult();

            if (result.success) {
                otpTimer.start();
            } else {
                if (otpTimer != null) {
                    // Calling onFinish directly runs the end-of-countdown updates, and those
                    // cancel the timer themselves.
                    otpTimer.onFinish();
                }
                if (result.error != null) {
                    // Matched by exact text; any other error leaves the dialog open.
                    if (result.error.equals("Please enter 10 digit mobile number.")) {
                        otpDialog.cancel();
                    }
                    AppUtils.showMessageDialog(requireActivity(), result.error, false);
                }
            }
            otpBinding.verifyOtpButton.setOnClickListener(v -> verifyOtp(result, client, v));
            otpBinding.cancelButton.setOnClickListener(this::onOtpCancel);
        } else {
            otpBinding.progressBar.setVisibility(View.GONE);
            String error;
            if (task.getException() != null && task.getException().getMessage() != null) {
                error = task.getException().getMessage();
            } else {
                error = getString(R.string.unexpected_error);
            }
            DialogUtils.showError(getContext(), error);
        }
    }

    /**
     * Shows progress until onOtpSent runs; the task's result carries the OTP that verifyOtp later
     * compares with the typed digits.
     */
    private void sendOtp(Client client, String phoneNumber) {
        otpBinding.progressBar.setVisibility(View.VISIBLE);
        otpService.verifyOtp(phoneNumber, client.email, "foo", EntityType3.CLIENT).addOnCompleteListener(task -> onOtpSent(client, task));
    }


    /**
     * Moves focus between the four one-digit boxes: typing a digit moves forward and clearing a
     * box moves back. For example, typing "7" in box two focuses box three, and deleting it
     * focuses box one. Box one has no earlier box and box four no later one.
     */
    public class OtpTextWatcher implements TextWatcher {
        private View boundView;

        private OtpTextWatcher(View view) {
            boundView = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (boundView.getId()) {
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

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }

    /**
     * Leaves without saving; goBackToClientList still runs, with resultBundle as it currently
     * stands.
     */
    private void onOtpCancel(View view) {
        if (otpDialog != null && otpDialog.isShowing())
            otpDialog.cancel();
        goBackToClientList();
    }

    /**
     * Queues a photo sync, then pops this screen and the client list, both inclusive, and
     * navigates to the list again with resultBundle. The list is therefore rebuilt with the result
     * and appears only once in the back stack.
     */
    public void goBackToClientList() {

        AppUtils.enqueuePhotoSync(getContext());

        AppUtils.hideKeyboard(requireContext());

        //finish this frag
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.createClientFragment, true);

        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);

        // goto client list with the result bundle
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_client, resultBundle);

    }

    /**
     * Handles picks from OtpPhoneDialog. For a client, the sheet is closed and the OTP dialog
     * opens for the chosen number; for a task, the sheet is only closed.
     */
    public class NumberPickListener implements DialContactAdapter.ContactSelectionListener {

        @Override
        public void onContactForTask(DialPhoneModel phoneModel, String employeeId) {
            if (dialPickerSheet != null) {
                dialPickerSheet.dismiss();
            }
        }

        @Override
        public void onContactForClient(DialPhoneModel phoneModel, Client client) {
            if (dialPickerSheet != null) {
                dialPickerSheet.dismiss();
            }
            showOtpDialog(client, phoneModel.contactNumber);
        }
    }


    /**
     * Creates a fresh binding and dialog on each call; the dialog stays open on button taps
     * because auto dismiss is off, and it ignores touches outside. The timer is created before
     * sendOtp because onOtpSent starts it, and resend reuses the same client and number.
     */
    private void showOtpDialog(Client client, String phoneNumber) {
        otpBinding = VerifyOtpDialogBinding.inflate(LayoutInflater.from(requireContext()));
        otpDialog = new BottomDialog.BottomDialogBuilder(requireContext())
                .setView(otpBinding.getRoot(), false)
                .setAutoDismiss(false)
                .setCancelable(true)
                .setOutsideTouchable(false)
                .build();

        otpDialog.show();

        // Each box gets its own watcher bound to that box, so afterTextChanged can tell which box
        // changed from its id.
        otpBinding.otpOneInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpOneInput));
        otpBinding.otpTwoInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpTwoInput));
        otpBinding.otpThreeInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpThreeInput));
        otpBinding.otpFourInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpFourInput));

        // The timer for resend text.
        createOtpTimer();

        // send OTP
        sendOtp(client, phoneNumber);

        otpBinding.resendText.setOnClickListener(v -> onResendOtp(client, phoneNumber, v));
    }


    /**
     * Counts down 30 seconds, ticking once a second. Each tick shows "00:SS" and keeps resend
     * dimmed and unclickable. When the first countdown ends, resend is enabled; after a resend,
     * otpFieldsRequired decides between showing the cancel button and relabelling verify as
     * proceed-without-OTP.
     */
    private void createOtpTimer() {
        otpTimer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are always 0 because the countdown lasts at most 30 s; for example,
                // 25400 ms left gives 25 and "00:25".
                String text = String.format("%02d:%02d", 0, millisUntilFinished / 1000);
                otpBinding.timerText.setText(text);
                otpBinding.resendText.setAlpha(0.5f);
                otpBinding.resendText.setClickable(false);
                otpBinding.resendText.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onFinish() {
                // A resendCount below 1 means no resend has happened yet, so resend is offered
                // this once.
                if (resendCount < 1) {
                    otpBinding.resendText.setAlpha(1f);
                    otpBinding.resendText.setClickable(true);
                    otpBinding.resendText.setTypeface(null, Typeface.BOLD);
                } else if (otpFieldsRequired) {
                    otpBinding.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    // The countdown can end after the fragment has been detached, when getString
                    // would throw, so the label changes only while a context exists.
                    if (getContext() != null) {
                        otpBinding.verifyOtpButton.setText(getString(R.string.proceed_without_otp));
                    }
                }
                String text = String.format("%02d:%02d", 0, 0);
                otpBinding.timerText.setText(text);
                otpTimer.cancel();
            }
        };
    }


    /**
     * Restarts the countdown and counts the resend before sending again, so the next end of the
     * countdown no longer offers resend.
     */
    private void onResendOtp(Client client, String phoneNumber, View view) {
        otpTimer.start();
        resendCount++;
        sendOtp(client, phoneNumber);
    }

    /**
     * The four boxes are joined in order and must equal AppUtils.formatOtp of the sent OTP; for
     * example, 4, 0, 7, 2 gives "4072". With any box empty, a verify button already relabelled
     * proceed-without-OTP saves as OTP_SKIPPED; otherwise the user is asked for a valid OTP.
     */
    private void verifyOtp(OtpMutationResult result, Client client, View view) {
        String p1 = otpBinding.otpOneInput.getText().toString().trim();
        String p2 = otpBinding.otpTwoInput.getText().toString().trim();
        String p3 = otpBinding.otpThreeInput.getText().toString().trim();
        String p4 = otpBinding.otpFourInput.getText().toString().trim();
        if (!p1.equals("") && !p2.equals("") && !p3.equals("") && !p4.equals("")) {

            String user_entered_otp = p1 + p2 + p3 + p4;
            String saved_Otp = AppUtils.formatOtp(result.otp);

            if (user_entered_otp.equals(saved_Otp)) {
                finishOtpVerification(client, DateFormats.OTP_VERIFIED);
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.otp_does_not_match, false);
            }
        } else {
            // otp not entered by user
            if (otpBinding.verifyOtpButton.getText().equals(getString(R.string.proceed_without_otp))) {
                finishOtpVerification(client, DateFormats.OTP_SKIPPED);
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.please_enter_valid_otp, false);
            }
        }
    }

    /**
     * Closes the OTP dialog and records the status. The new-or-existing choice reads this.client,
     * the client the screen started with, not the parameter; the existing path updates this.client
     * and the new path the passed client. Either way, the passed client is also saved through the
     * shared ClientViewModel.
     */
    private void finishOtpVerification(Client client, int status) {
        if (otpDialog != null && otpDialog.isShowing())
            otpDialog.cancel();

        client.otpVerified = status;
        if (this.client.createdTS != 0) {
            updateExistingClient(this.client);
        } else saveNewClient(client);
        clientViewModel.saveClient(client);
    }

    /**
     * Saves with the flag true and puts the client into resultBundle. With a photo path,
     * navigation waits for the upload callback; without one, it goes back at once and shows a
     * toast.
     */
    private void updateExistingClient(Client client) {
        clientRepository.saveClient(client, true);

        resultBundle = new Bundle();
        resultBundle.putSerializable("ClientObject", client);
        if (client.photoPath != null) {
            if (!photoUploader.isAttached()) photoUploader.attach(this);
            uploadClientPhoto(client);
        } else {
            // no photo, back to client list
            goBackToClientList();
            Toast.makeText(requireContext(), "Client updated Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills what a new record needs: coordinates from clientLocation (or 0.0, 0.0), the company,
     * the "tgr" radius defaulting to 250, and employeeID as both creator and last modifier.
     * createdTS is set equal to lastModifiedTs, which makes it non-zero. The same save, bundle and
     * photo flow as updateExistingClient follows.
     */
    private void saveNewClient(Client client) {

        double lt, lg;
        if (clientLocation != null) {
            lt = clientLocation.getLatitude();
            lg = clientLocation.getLongitude();
        } else lt = lg = 0.0;

        client.latitude = (lt);
        client.longitude = (lg);
        client.canOverride = 0;
        client.companyID = companySession.getCompanyId();
        client.timestamp = System.currentTimeMillis();
        client.radius = preferences.getFloat("tgr", 250f);
        client.lastModifiedByEmpID = client.employeeID;
        client.lastModifiedTs = System.currentTimeMillis();
        client.createdByEmpID = client.employeeID;
        client.createdTS = client.lastModifiedTs;


        clientRepository.saveClient(client, true);

        resultBundle = new Bundle();
        resultBundle.putSerializable("ClientObject", client);
        if (client.photoPath != null) {
            if (!photoUploader.isAttached()) photoUploader.attach(this);
            uploadClientPhoto(client);
        } else {
            goBackToClientList();//will return bundle
            Toast.makeText(requireContext(), "Client saved Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the list and passes it to the adapter each time the observed employee list changes.
     */
    private void onEmployeesLoaded(List<Employee> employees) {
        this.employees = employees;
        clientFormAdapter.setEmployees(employees);
    }

    /**
     * Starts the upload, then shows a progress dialog that cannot be cancelled; the presenter's
     * onClientPhotoUploaded or onError dismisses it.
     */
    public void uploadClientPhoto(Client client) {

        ClientPhoto clientPhoto = new ClientPhoto();
        clientPhoto.ppath = client.photoPath;
        clientPhoto.dirty = (true);
        clientPhoto.clientID = client.clientID;
        photoUploader.uploadClientPhoto(clientPhoto);
        photoProgressDialog = new ProgressDialog(requireActivity());
        photoProgressDialog.setTitle(R.string.syncing);
        photoProgressDialog.setMessage(getString(R.string.upload_photo_please_wait));
        photoProgressDialog.setCancelable(false);
        photoProgressDialog.setCanceledOnTouchOutside(false);
        photoProgressDialog.show();
    }

    /**
     * Navigates back first, then dismisses the progress dialog if it is still shown.
     */
    @Override
    public void onClientPhotoUploaded(ClientPhoto clientPhoto) {
        // flow here for success.
        AppUtils.showMessageResource(getActivity(), R.string.photo_uploaded_successfully, true);
        goBackToClientList();

        if (photoProgressDialog != null && photoProgressDialog.isShowing())
            photoProgressDialog.dismiss();
    }

    /**
     * A failed upload does not block leaving the screen. The photo is stored in preferences for a
     * later upload, and goBackToClientList queues a photo sync on the way out.
     */
    @Override
    public void onError(String payload, ClientPhoto clientPhoto) {
        AppUtils.showMessageResource(getActivity(), R.string.network_error_saving_photo_for_later_upload, true);
        AppUtils.saveClientPhoto(preferences, clientPhoto);
        goBackToClientList();
        if (photoProgressDialog != null && photoProgressDialog.isShowing())
            photoProgressDialog.dismiss();
    }


    /** The client's photo: the camera, once its permission is there (the result comes back as 436). */
    private void showPhotoOptions() {
        requestCameraPermission();
    }

    /** A photo field: the GPS camera once the camera may be used, else a picked image (111). */
    private void startImageCapture() {
        requestStoragePermission();
    }

    /** A file field: a document or image chosen from the phone (the result comes back as 111). */
    private void startFileSelection() {
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(requireActivity()), 111);
    }
}
