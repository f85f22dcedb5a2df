/*
 * Lets the user place a new client on a map, either by tapping it or by choosing a search result,
 * and then collects the client's details before returning a Client as the activity result. The
 * chosen point lives in clientLocation; map taps and loaded place details both move it, and
 * GeocodeTask turns it into address text for the details form. When the cached list "ccf" exists,
 * details are gathered by CreateCustomClientActivity under request 7861; otherwise a full-screen
 * dialog is shown whose fields can be prefilled from a picked place, a picked contact (786) or a
 * camera photo (436). Place search runs in PlaceSearchActivity (179), and the returned place id is
 * resolved through the attached PlaceDetailPresenter, which calls onPlaceDetailLoaded. The
 * dialog's open state and field text survive recreation through onSaveInstanceState and onCreate.
 */
package fenbevia.co.in.sensephone.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import permissions.dispatcher.PermissionRequest;
import fenbevia.co.in.sensephone.R;
import app.base2.BaseActivity;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.ImageFileHelper;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.model.AddressComponent;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.ui2.CreateCustomClientActivity;
import fenbevia.co.in.sensephone.ui2.PlaceSearchActivity;

/**
 * Lets the user pick a location on the map and enter the details of a new <code>Client</code>,
 * which is returned as the activity result.
 */

public class CreateClientActivity extends BaseActivity implements OnMapReadyCallback,
        app.presenter.PlaceDetailView {

    @BindView(R.id.satellite)
    CheckBox satelliteView;
    @BindView(R.id.rl_search_edittext)
    View searchView;
    @BindView(R.id.search_place)
    SearchView tvSearchPlace;
    @BindView(R.id.tv_no_internet_connection_warning)
    TextView tv_noInternetConnectionWarning;
    /**
     * Sends a press on the search box to PlaceSearchActivity instead of editing text in place.
     */
    SearchTouchListener searchTouchListener;
    Unbinder unbinder;
    View dialogView;
    ImageView photoView;
    EditText addressInput, descriptionInput, proprietorNameInput, emailInput, cityInput, pincodeInput;
    private GeocodeTask geocodeTask; // an AsyncTask to fetch the address of a coordinate.
    private GoogleMap map; // the fully managed instance of the Google Map API
    private FusedLocationProviderClient locationClient;
    /**
     * The point the new client will be saved at; map taps and loaded place details change it,
     * while currentLocation stays at the user's starting position.
     */
    private Location clientLocation;
    /**
     * Separate copy of the user's position taken in onCreate; it is passed to PlaceSearchActivity
     * and saved across recreation, and map taps never move it.
     */
    private Location currentLocation;
    /**
     * Resolves a place id into full details; attached in onCreate and onRestart, detached in
     * onStop, and reports a result through onPlaceDetailLoaded.
     */
    private app.presenter.PlaceDetailPresenter placesClient;
    private SensephonePreferences sessionManager = null;
    /**
     * -1 until the details dialog is first shown, then 0; onSaveInstanceState and onCreate use 0
     * to save the form and reopen the dialog with its field text.
     */
    private int lifecycleStage = -1;
    /**
     * The details dialog, kept so its buttons can dismiss it and onDestroy can close it if it is
     * still showing.
     */
    private AlertDialog dialog = null;
    /**
     * True when started with the fromInATask extra; map taps then only show a message and the
     * search box is hidden.
     */
    private boolean locationLocked = false;
    /**
     * Holds the spinner position, which is used directly as the category value; it starts at the
     * END_CUSTOMER value and returns to it when nothing is selected.
     */
    private int selectedCategory = AppUtils.ClientCategory.END_CUSTOMER.getValue();
    /**
     * Content URI the camera writes to; set in openCamera, cleared if the file cannot be made, and
     * compressed into client.photoPath on save.
     */
    Uri photoUri;
    /**
     * Details of the place chosen through search; when set, the dialog prefills address, business
     * name, city and pincode from it instead of using the geocoded address.
     */
    private PlaceResult pickedPlace;
    /**
     * The single marker on the map; updateMarker replaces it and map taps move it.
     */
    Marker locationMarker;
    /**
     * All numbers of a picked contact that has more than one, shown in a list for the user to
     * choose from.
     */
    String phoneNumbers[];
    Spinner categorySpinner;

    /**
     * Switches between satellite and normal map tiles from the checkbox state; does nothing before
     * onMapReady has stored the map.
     */
    private void setMapType(CompoundButton button, boolean checked) {
        if (map == null) {
            return;
        }

        if (checked) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    // callback that is fired when map is clicked.
    private void onMapClicked(LatLng latLng) {
        // While the location is locked the tap is refused with a message; otherwise the marker and
        // the stored coordinates follow the tap and a new address lookup starts.
        if (locationLocked) {
            //as in a task
            AppUtils.showMessage(this, R.string.can_not_change_postion_of_new_client, false);
        } else {
            // move the marker
            locationMarker.setPosition(latLng);
            // update stored location
            clientLocation.setLatitude(latLng.latitude);
            clientLocation.setLongitude(latLng.longitude);
            // update address
            fetchAddress(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Treats the device as offline when there is no active network, or it is not connected, or not
     * available; onResume uses this to show or hide the warning.
     */
    private boolean isOffline() {
        ConnectivityManager cm = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable();
    }

    // obtain address from latitude/longitude.
    private void fetchAddress(double latitude, double longitude) {
        // an ugly way of constructing Location object for the AsyncTask.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Each call replaces geocodeTask, so only the newest lookup may write into addressInput;
        // an older task that is still running finishes, but its result is dropped in
        // onPostExecute.
        geocodeTask = new GeocodeTask();
        geocodeTask.execute(location);
    }

    // updates the marker to reflect a new location.
    private void updateMarker() {
        // Does nothing until a location exists. Clearing the whole map first leaves exactly one
        // marker, which the camera is then moved to.
        if (clientLocation != null) {
            map.clear(); // remove the previous marker.
            // instantiate a new LatLng object for the lat & lng coordinates.
            LatLng loc = new LatLng(
                    clientLocation.getLatitude(), clientLocation.getLongitude());

            // The marker is not draggable, so its position changes only through map taps or a new
            // place result.
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(loc)
                    .draggable(false);
            locationMarker = map.addMarker(markerOptions); // place the marker on the map.
            // move the camera to the marker's location.
            AppUtils.moveCameraTo(loc, map);
        }
    }

    /**
     * This dialog is shown to collect address and phone number for the new client.
     */
    private void showClientDialog() {
        // Marks the dialog as open so onSaveInstanceState stores the form and a recreated activity
        // reopens it.
        lifecycleStage = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        builder.setTitle(R.string.enter_client_details);
        // Inflated with no parent because the dialog supplies its own container through setView.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_addnewclient_v2, null);
        phoneInput = (EditText) dialogView.findViewById(R.id.edt_clietnmobile);
        addressInput = (EditText) dialogView.findViewById(R.id.edt_clientaddress);
        descriptionInput = (EditText) dialogView.findViewById(R.id.edt_clientdescription);
        proprietorNameInput = (EditText) dialogView.findViewById(R.id.edt_proprietorName);
        emailInput = (EditText) dialogView.findViewById(R.id.edt_clientemail);
        businessNameInput = dialogView.findViewById(R.id.edt_businessName);
        photoView = dialogView.findViewById(R.id.iv_addClientPhoto);
        categorySpinner = dialogView.findViewById(R.id.clientCatSpinner);
        cityInput = (EditText) dialogView.findViewById(R.id.edt_client_city);
        pincodeInput = (EditText) dialogView.findViewById(R.id.edt_client_pincode);

        // preset the address from the location obtained.
        fetchAddress(clientLocation.getLatitude(), clientLocation.getLongitude());
        // A picked place supplies its own formatted address below, so the lookup just started is
        // cancelled to keep it from overwriting that text; a cancelled task never reaches
        // onPostExecute.
        if (pickedPlace != null) {
            geocodeTask.cancel(true);
        }

        // Spinner rows come from AppUtils.getClientCategories; their positions must match the
        // category values because the selected position is stored as the category.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item
                , AppUtils.getClientCategories(this));
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);

        if (pickedPlace != null) {
            addressInput.setText(pickedPlace.formatted_address);
            if (pickedPlace.name != null)
                businessNameInput.setText(pickedPlace.name);
            // Walks every address component: a locality fills the city and a postal_code fills the
            // pincode; if several components match, the last one wins.
            if (pickedPlace.address_components != null && pickedPlace.address_components.size() != 0) {
                for (AddressComponent addressComponent :
                        pickedPlace.address_components) {
                    if (addressComponent.types.contains("locality")) {
                        cityInput.setText(addressComponent.short_name);
                    }
                    if (addressComponent.types.contains("postal_code")) {
                        pincodeInput.setText(addressComponent.short_name);
                    }

                }
            }

        }
        // if a keyboard action is invoked, the action should be handled here.
        addressInput.setOnEditorActionListener((v, actionId, event) ->
                CreateClientActivity.this.onEditorAction(v, actionId, event));

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedCategory = AppUtils.ClientCategory.END_CUSTOMER.getValue();
            }
        });
        photoView.setOnClickListener(view -> CreateClientActivity.this.onPhotoClicked(view));
        builder.setView(dialogView);
        // these buttons are set to null; in order to prevent the dialog from dismissing before
        // we start validating the input data.
        builder.setPositiveButton(R.string.OK, null);
        builder.setNegativeButton(R.string.cancel, null);
        // The picker fills name, address, phone and email from a chosen contact through
        // onActivityResult.
        Button pickContact = (Button) dialogView.findViewById(R.id.radiobutton_sync_contacts);
        pickContact.setOnClickListener(v -> CreateClientActivity.this.pickContact(v));
        // show() must come before getButton, which returns the buttons only once the dialog has
        // been created; the listeners set afterwards replace the null ones so a failed validation
        // keeps the dialog open.
        dialog = builder.show();
        // the click listeners are set manually to prevent dialog auto-dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> CreateClientActivity.this.onSaveClient(view));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> CreateClientActivity.this.onCancelClient(view));
    }

    /**
     * @param email
     * @return Email validation with regular expression
     */

    private boolean isValidEmail(String email) {
        if (AppUtils.isValidEmail(email)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the keyboard when the address field's Done action fires; returns false so the default
     * handling of the action still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(this);
        }

        return false;
    }

    /**
     * Business name and phone fields of the details dialog, looked up in showClientDialog; both
     * are required on save and can be filled from a picked place or contact.
     */
    EditText businessNameInput;
    EditText phoneInput;

    private void onPhotoClicked(View view) {
        CreateClientActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
    }

    /**
     * Opens the contact picker under request code 786 if contacts can be read; otherwise asks for
     * the permission with the same code, and onRequestPermissionsResult opens the picker once it
     * is granted.
     */
    private void pickContact(View v) {
        if (ContextCompat.checkSelfPermission(v.getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 786);
        } else {
            ActivityCompat.requestPermissions(CreateClientActivity.this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 786);
        }

        // Clear the SearchView
        tvSearchPlace.setQuery("", false);
    }

    /**
     * Checks run in order and stop at the first failure: a non-empty email must be valid, then the
     * phone, then the name. When the phone fails, a blank name is flagged as well, so an invalid
     * phone and a blank name both show errors at once and nothing is saved.
     */
    private void onSaveClient(View v) {
        if (!emailInput.getText().toString().trim().equals("")){
            if (!isValidEmail(emailInput.getText().toString().trim())){
                emailInput.setError(getString(R.string.email_validation));
                return;
            }
        }
        if (!AppUtils.isValidPhone(phoneInput.getText().toString())) {
            phoneInput.setError(getString(R.string.phone_number_validation));
            if (businessNameInput.getText().toString().equals(""))
                businessNameInput.setError(getString(R.string.name_validation));
            return;
        }

        String name = businessNameInput.getText().toString();
        if (name.length() == 0) {
            businessNameInput.setError(getString(R.string.name_validation));
            return;
        }
        // obtain the parameters of location based on which the new client will be located.
        if (clientLocation != null) {
            double latitude = clientLocation.getLatitude();
            double longitude = clientLocation.getLongitude();
            // The first element is parsed into employeeID, so it must hold a decimal int or the
            // save throws NumberFormatException.
            String[] userDetails = sessionManager.getIdAndToken();
            // construct a Client object from the entered values.
            Client client = new Client();
            // Each save gets a fresh random UUID as the client ID.
            client.clientID = UUID.randomUUID().toString();
            // 0 is passed as the default for a missing "ci" value.
            client.companyID = sessionManager.getInt("ci", 0);
            client.employeeID = Integer.parseInt(userDetails[0]);
            client.timestamp = System.currentTimeMillis();
            client.latitude = latitude;
            client.longitude = longitude;
            client.canOverride = 0;
            client.phoneNumber = phoneInput.getText().toString(); // save the client contact information.
            client.clientName = name;
            client.email = emailInput.getText().toString().trim();
            client.address = addressInput.getText().toString().trim();
            client.description = descriptionInput.getText().toString().trim();
            client.proprietorName = proprietorNameInput.getText().toString().trim();
            client.cat = selectedCategory;
            client.city = cityInput.getText().toString().trim();
            client.pincode = pincodeInput.getText().toString().trim();
            client.radius = 200.0f;
            // the radius defaults to 200m
            if (photoUri != null) {
                // The photo is compressed into a saved file; if that returns null the client is
                // saved without a photo path.
                String photoPath = AppUtils.compressAndSavePhoto(photoUri, this, true);
                if (photoPath != null)
                    client.photoPath = photoPath;
            }
            // The dialog is dismissed before finish, and the Client is returned to the caller
            // under the "ClientObject" extra with RESULT_OK.
            dialog.dismiss(); // get rid of the dialog InputLayout
            Intent intent = new Intent();
            intent.putExtra("ClientObject", client);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Without a location nothing is saved and the dialog stays open.
            AppUtils.showMessage(this, R.string.please_try_again, false);
        }
    }

    /**
     * Will be called if cancel button is clicked.
     *
     * @param v - the <code>View</code> instance of the button that was clicked.
     */
    private void onCancelClient(View v) {
        dialog.dismiss();
    }

    /**
     * When the "ccf" cached list exists, details are collected by CreateCustomClientActivity,
     * which receives the picked place and the location and answers under request 7861; otherwise
     * the built-in dialog is used.
     */
    private void onLocationSelected(View view) {
        if (AppUtils.hasCachedList(sessionManager, "ccf")) {
            Intent intent = new Intent(this, CreateCustomClientActivity.class);
            intent.putExtra("pickedPlace", pickedPlace);
            intent.putExtra("ClientLocation", clientLocation);
            startActivityForResult(intent, 7861);
        } else {
            showClientDialog();
        }
    }

    /**
     * Stores the map for the other methods, draws the marker for the current clientLocation and
     * only then enables taps, so onMapClicked finds a marker to move.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        //get instance of the map here.
        map = googleMap;
        // The user's own location dot is drawn while its recentring button is hidden.
        map.setMyLocationEnabled(true);
        //Disabling the my location button.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // place marker on the map.
        updateMarker();
        // listener to handle map clicks.
        map.setOnMapClickListener(latLng -> CreateClientActivity.this.onMapClicked(latLng));
    }

    void showCameraPermissionDenied() {
        AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraPermissionNeverAsk() {
        AppUtils.showMessage(this, R.string.camera_permission_neverask_explaination, false);
    }

    /**
     * Explains why the camera is needed and lets the user continue the pending permission request
     * with Allow or drop it with Deny.
     */
    void showCameraPermissionRationale(PermissionRequest request) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.Deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Shows the given message to the user after a fixed prefix string.
     */
    @Override
    public void onError(String message) {
        AppUtils.showMessage(this, "2131820865" + message, false);
    }

    /**
     * Does nothing when no app can take pictures. The output file is made through ImageFileHelper
     * and shared as a FileProvider content URI, and EXTRA_OUTPUT makes the camera write the full
     * image there before answering under request 436.
     */
    void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = ImageFileHelper.createImageFile(CreateClientActivity.this);
                Uri pendingUri = FileProvider.getUriForFile(this, "fenbevia.co.in.sensephone.provider", photoFile);
                photoUri = pendingUri;
                if (photoFile == null)
                    return;
            } catch (IOException ex) {
                // Error occurred while creating the File
                AppUtils.showMessage(
                        this, getResources().getString(R.string.photo_skipping_msg, ex.getMessage()), false);
                // A failed file creation is shown with the exception message, reported to
                // Crashlytics, and clears photoUri so a later save does not use it.
                FirebaseCrashlytics.getInstance().recordException(ex);
                photoUri = null;
                return;
            }
            // Continue only if the File was successfully created
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 436);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 436 camera, 786 contact, 179 place search, 7861 custom
        // client form. Results for 179 and 7861 are used whenever data is present, whatever the
        // result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 436 && resultCode == RESULT_OK) {
            // The photo is already at photoUri, so only the preview needs loading, cropped to a
            // circle.
            Glide.with(this).load(photoUri).apply(new RequestOptions().circleCrop()).into(photoView);
        } else if (requestCode == 786 && resultCode == Activity.RESULT_OK) {
            Cursor cursor =
                    getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor != null) {
                // Only the first row of the picked contact is read; its _ID keys the follow-up
                // queries for postal address, phones and email.
                cursor.moveToFirst();
                // Any exception in the reads below ends prefilling at that point; fields already
                // set keep their values and the contact cursor is still closed afterwards.
                try {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    businessNameInput.setText(name);

                    Cursor cursorAddress = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?", new String[]{id}, null);

                    if (cursorAddress != null && cursorAddress.getCount() > 0) {
                        cursorAddress.moveToFirst();
                        String street = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        String city = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        String state = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                        String postalCode = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                        // Joins the postal parts that are present; for example street "A", city
                        // "B", no postcode and state "C" give "A," + "B" + "" + ",C" = "A,B,C".
                        String address = "";
                        address += (street == null) ? "" : (street + ",");
                        address += (city == null) ? "" : city;
                        address += (postalCode == null) ? "" : postalCode + ',';
                        address += (state == null) ? "" : ("," + state);
                        addressInput.setText(address);
                        cursorAddress.close();
                    }

                    String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // The flag is parsed as an int, and phone rows are queried only when it is
                    // above zero.
                    if (Integer.parseInt(hasPhoneNumber) > 0) {
                        Cursor cursorNo = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                        // With several numbers the user chooses one from a list; with one number
                        // it is copied straight into the phone field.
                        if (cursorNo.getCount() > 1) {
                            cursorNo.moveToFirst();
                            phoneNumbers = new String[cursorNo.getCount()];
                            int i = 0;
                            // Fills one array slot per phone row; when NUMBER is null or empty it
                            // falls back to further columns looked up by name.
                            do {
                                phoneNumbers[i] = cursorNo.getString(cursorNo.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (cursorNo.getString(cursorNo.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) == null || cursorNo.getString(cursorNo.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).equals("")) {
                                    phoneNumbers[i] = cursorNo.getString(cursorNo.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));
                                    if (cursorNo.getString(cursorNo.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))) == null || cursorNo.getString(cursorNo.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))).equals("")) {
                                        phoneNumbers[i] = cursorNo.getString(cursorNo.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK)));
                                    }
                                }
                                i++;
                            } while (cursorNo.moveToNext());
                            cursorNo.close();

                            View listview = getLayoutInflater().inflate(R.layout.dialog_client_numberlist, null);

                            AlertDialog.Builder listAlertDialogBuilder = new AlertDialog.Builder(dialogView.getContext());
                            listAlertDialogBuilder.setTitle(R.string.select_a_number);
                            listAlertDialogBuilder.setView(listview);
                            // The list dialog cannot be cancelled, so it closes only when a number
                            // is tapped.
                            listAlertDialogBuilder.setCancelable(false);

                            AlertDialog dialogList = listAlertDialogBuilder.show();

                            ListView lv = (ListView) listview.findViewById(R.id.listview);
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(dialogView.getContext(), android.R.layout.simple_list_item_1, phoneNumbers);
                            lv.setAdapter(arrayAdapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped number is trimmed before it replaces the phone
                                    // field's text.
                                    String number = parent.getItemAtPosition(position).toString().trim();
                                    phoneInput.setText(number);
                                    dialogList.dismiss();
                                }
                            });

                        } else {
                            // Single-number path: NUMBER is used, falling back to another column
                            // when it is empty, and the result is trimmed into the phone field.
                            cursorNo.moveToFirst();
                            String number = cursorNo.getString(cursorNo.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (number == null || number.equals("")) {
                                number = cursorNo.getString(cursorNo.getColumnIndex(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));
                            }
                            phoneInput.setText(number.trim());
                        }
                        cursorNo.close();
                    }

                    Cursor cursorEmail =
                            getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                    // Only the first email row of the contact is used.
                    if (cursorEmail != null && cursorEmail.getCount() > 0) {
                        cursorEmail.moveToFirst();
                        String email = cursorEmail.getString(cursorEmail.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        cursorEmail.close();
                        emailInput.setText(email);
                    }
                } catch (Exception e) {

                }
                cursor.close();
            }
        } else if (requestCode == 179 && data != null) {
            // Search results are read only when data is present; extras without a "Place" entry
            // are ignored.
            Bundle extras = data.getExtras();
            // The search result carries only a place id. Coordinates and address arrive later in
            // onPlaceDetailLoaded.
            if (extras.containsKey("Place")) {
                Place place = (Place) extras.getSerializable("Place");
                // The fields string limits the response to address components, formatted address,
                // geometry and name, which are the parts onPlaceDetailLoaded and showClientDialog
                // read.
                placesClient.fetchPlaceDetail(place.place_id,
                        "address_component,formatted_address,geometry,name", "YOUR_PLACES_API_KEY");
            }
        } else if (requestCode == 7861 && data != null) {
            // The Client built by the form gets its ID, coordinates, company, visibility,
            // timestamp and radius set here, overwriting whatever the form put in those fields.
            String[] userDetails = sessionManager.getIdAndToken();
            double latitude = clientLocation.getLatitude();
            double longitude = clientLocation.getLongitude();
            // take the Client object returned by CreateCustomClientActivity.
            Client client = (Client) data.getSerializableExtra("ClientObject");
            client.clientID = UUID.randomUUID().toString();
            client.latitude = latitude;
            client.longitude = longitude;
            client.canOverride = 0;
            client.companyID = sessionManager.getInt("ci", 0);
            try {
                // also set client visibility type
                int clVisType = sessionManager.getInt("cvta", 0);
                // cvta 0 keeps the client for this user, 1 stores -1, and 2 ties it to the profile
                // in "pi" with employeeID -100; any other value leaves employeeID as the form set
                // it.
                switch (clVisType) {
                    case 0:
                        client.employeeID = Integer.parseInt(userDetails[0]);
                        break;
                    case 1:
                        client.employeeID = -1;
                        break;
                    case 2:
                        client.visibleToProfileID = sessionManager.getInt("pi", 0);
                        client.employeeID = -100;
                        break;
                }
            } catch (Exception ex) {
                // If reading cvta as an int throws, the setting is read as a boolean instead.
                if (sessionManager.getBoolean("cvta", false)) {
                    // if true, use -1 as visibility id
                    client.employeeID = -1;
                } else {
                    // otherwise it for this user alone
                    client.employeeID = Integer.parseInt(userDetails[0]);
                }
            }
            client.timestamp = System.currentTimeMillis();
            client.radius = 200.0f;
            Intent intent = new Intent();
            intent.putExtra("ClientObject", client);
            setResult(Activity.RESULT_OK, data);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_client_location);

        // Binding must come before any use of the @BindView fields below, such as hiding the
        // search box or setting the satellite listener.
        unbinder = ButterKnife.bind(this);
        sessionManager = new SensephonePreferences(this);
        // get a reference to the Google Play map fragment that displays inside this activity
        SupportMapFragment attendanceMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.travel_map);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The presenter is attached once here; onStop and onRestart then detach and reattach it.
        placesClient = new app.presenter.PlaceDetailPresenter(new network.PlacesDataSource());
        placesClient.attach(this);

        // get the current location of user
        Location currentLocation = getLastLocation();
        // The last known location is tried first, then the fallback; if neither gives a location
        // the activity closes with a message.
        if (currentLocation == null) {
            // fall back to another location source when none is available
            currentLocation = getFallbackLocation();
        }
        // the location may sometimes be null; we should notify the user in such instances
        if (currentLocation != null) {
            double latitude = currentLocation.getLatitude();
            double longitude = currentLocation.getLongitude();

            // Two separate copies are made, so moving clientLocation later never changes
            // currentLocation.
            this.clientLocation = new Location("foo");
            this.clientLocation.setLatitude(latitude);
            this.clientLocation.setLongitude(longitude);
            this.currentLocation = new Location("foo");
            this.currentLocation.setLatitude(latitude);
            this.currentLocation.setLongitude(longitude);
            // Starts an address lookup for the starting point; its text lands only once the dialog
            // has created addressInput.
            fetchAddress(latitude, longitude);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.getBoolean("fromInATask")) {
                    this.locationLocked = true;
                    tvSearchPlace.setVisibility(View.INVISIBLE);
                    searchView.setVisibility(View.INVISIBLE);
                }
            }
            // register a callback with respect to the Map API
            attendanceMap.getMapAsync(this);
            // Restored state replaces the starting locations; when the dialog was open it is
            // rebuilt and its fields are refilled from the saved text.
            if (savedInstanceState != null) {
                clientLocation = savedInstanceState.getParcelable("clientLocation");
                this.currentLocation = savedInstanceState.getParcelable("currentLocation");
                lifecycleStage = savedInstanceState.getInt("lifecycleStage");
                if (lifecycleStage == 0) {
                    showClientDialog();

                    phoneInput.setText(savedInstanceState.getString("number"));
                    addressInput.setText(savedInstanceState.getString("addr"));
                    // Cancels the lookup that showClientDialog just began, so it cannot replace
                    // the restored address.
                    geocodeTask.cancel(true);
                    descriptionInput.setText(savedInstanceState.getString("desc"));
                    proprietorNameInput.setText(savedInstanceState.getString("propName"));
                    emailInput.setText(savedInstanceState.getString("email"));
                    businessNameInput.setText(savedInstanceState.getString("busName"));
                    // Restores the spinner by position, which works because selectedCategory holds
                    // a position.
                    categorySpinner.setSelection(savedInstanceState.getInt("clientCat"));
                    String uri = savedInstanceState.getString("uri");
                    if (uri != null) {
                        photoUri = Uri.parse(uri);
                        Glide.with(CreateClientActivity.this).load(photoUri).apply(new RequestOptions().circleCrop()).into(photoView);
                    }
                }
            }
            // register the event handler for the location selection button
            Button locBtn = (Button) findViewById(R.id.btn_locationSelected);
            locBtn.setOnClickListener(view -> CreateClientActivity.this.onLocationSelected(view));
            // register the event handler to open the search activity
            searchTouchListener = new SearchTouchListener();
            searchView.setOnTouchListener(searchTouchListener);
            // Checks if the user wants to see the satellite view of the map.
            satelliteView.setOnCheckedChangeListener((compoundButton, b) -> {
                setMapType(compoundButton, b);

            });
        } else {
            // Without any location there is nothing to place, so the user is told and the activity
            // closes.
            AppUtils.showMessage(this, "Mark your attendance first", true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // prevent Window leaks
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unbinding releases the ButterKnife view references taken in onCreate.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop the GeocodeTask if running
        if (geocodeTask != null) {
            if (!geocodeTask.isCancelled()) {
                geocodeTask.cancel(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 786 is the contacts request from pickContact; an empty result means the request was
        // interrupted, so nothing is done. Other codes go to the permissions dispatcher.
        if (requestCode == 786) {
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 786);
            }
        } else {
            CreateClientActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the warning reflects the network state whenever the screen
        // returns.
        if (isOffline()) {
            tv_noInternetConnectionWarning.setVisibility(View.VISIBLE);
        } else {
            tv_noInternetConnectionWarning.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("clientLocation", clientLocation);
        outState.putParcelable("currentLocation", currentLocation);
        outState.putInt("lifecycleStage", lifecycleStage);
        // Form text is saved only while the dialog is open; the photo URI is stored as a string
        // and parsed back in onCreate.
        if (lifecycleStage == 0) {
            outState.putString("number", phoneInput.getText().toString());
            outState.putString("addr", addressInput.getText().toString());
            outState.putString("desc", descriptionInput.getText().toString());
            outState.putString("propName", proprietorNameInput.getText().toString());
            outState.putString("email", emailInput.getText().toString());
            outState.putString("busName", businessNameInput.getText().toString());
            outState.putInt("clientCat", selectedCategory);
            if (photoUri != null)
                outState.putString("uri", photoUri.toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reattaches the view that onStop detached, so place details are delivered again.
        placesClient.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released on every stop, and attached again on restart.
        placesClient.detach();
    }

    @Override
    public void onPlaceDetailLoaded(PlaceDetailResponse detailResponse) {
        // Only a status equal to the OK string resource is handled; any other status is ignored
        // without a message.
        if (detailResponse.status.equals(getString(R.string.OK))) {
            PlaceResult placeResult = detailResponse.result;
            // The stored coordinates move first so updateMarker places the marker at the found
            // place.
            clientLocation.setLatitude(placeResult.geometry.location.lat);
            clientLocation.setLongitude(placeResult.geometry.location.lng);
            updateMarker();
            tvSearchPlace.setQuery(placeResult.name, false);
            // Storing the result before opening the form lets both the dialog and
            // CreateCustomClientActivity prefill from it.
            pickedPlace = placeResult;
            if (AppUtils.hasCachedList(sessionManager, "ccf")) {
                Intent intent = new Intent(this, CreateCustomClientActivity.class);
                intent.putExtra("pickedPlace", pickedPlace);
                intent.putExtra("ClientLocation", clientLocation);
                startActivityForResult(intent, 7861);
            } else {
                showClientDialog();
            }

        }
    }

    /**
     * <code>AsyncTask</code> for extracting address of a location from latitude and longitude
     * values.
     */
    class GeocodeTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... locations) {
            // A null location gives a placeholder text instead of a lookup.
            if (locations[0] == null) {
                return "Fetching address..(needs internet)";
            }
            // Runs off the main thread; a null result is ignored by onPostExecute.
            String address = AppUtils.
                    getAddressFromLatLng(locations[0].getLatitude(),
                            locations[0].getLongitude(), CreateClientActivity.this);
            // return the address.
            return address;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                // addressInput is null until the dialog is built, and the identity check drops
                // results from tasks replaced by a newer fetchAddress.
                if (addressInput != null && this == geocodeTask) {
                    addressInput.setText(s);
                }
            }
        }
    }

    /**
     * <code>onTouchListener</code> for handling touch events on the search box.
     */
    public class SearchTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN opens search, so one press starts one activity; returning true for
            // every event keeps the search view from handling the touches itself.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // invoke search activity
                    Intent searchIntent =
                            new Intent(CreateClientActivity.this, PlaceSearchActivity.class);
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The user's starting position, not the picked point, is passed as "location".
                    searchIntent.putExtra("location", currentLocation);
                    // start the activity and await for result.
                    startActivityForResult(searchIntent, 179);
                    break;
            }
            return true;
        }
    }
}
