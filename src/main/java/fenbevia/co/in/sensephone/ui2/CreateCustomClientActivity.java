/*
 * Runs a screen that builds or edits a client record as a list of custom fields shown in a
 * RecyclerView. When the intent carries a field list, that list is shown; otherwise fields are
 * generated from stored definitions and a picked place, and a background address lookup fills the
 * address. The camera, contact import and save buttons all write into the same adapter. State
 * moves between callbacks through fields: photoUri is set before the camera launches and read when
 * the photo returns and on save, and adapter is replaced on each setUpRecycler call. On a
 * successful save the updated Client is returned as the result and the activity finishes.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.CustomFieldRVAdapter;
import app.util.AppUtils;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.utils.ImageFileHelper;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.PlaceResult;

/**
 * The preferences object read in onCreate is not declared here, so it comes from BaseActivity.
 */
public class CreateCustomClientActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    @BindView(R.id.tv_import_client)
    TextView tvImportClient;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.bt_save)
    FrameLayout btSave;
    @BindView(R.id.iv_client_image)
    CircleImageView ivClientImage;
    /**
     * Replaced by each setUpRecycler call; every later getFields/applyContactDetails call goes to
     * the newest instance.
     */
    CustomFieldRVAdapter adapter;
    List<CustomFieldViewType> customFields;
    CustomFieldViewModel viewModel;
    PlaceResult pickedPlace;
    Location clientLocation;
    /**
     * Non-null only when the caller passed existing fields, which selects the edit path in
     * onCreate.
     */
    List<CustomFieldViewModel> clientList;
    /**
     * Passed to applyToClient on save, so an edited client keeps its values; may be null for a new
     * client.
     */
    Client client;
    private Unbinder unbinder;
    /**
     * Content URI the camera writes into; stays null until a photo file was created, and save
     * compresses a photo only when it is set.
     */
    private Uri photoUri;
    /**
     * Kept so onPause can cancel the lookup.
     */
    AddressTask addressTask;
    /**
     * Filled only when the picked contact has more than one phone row, in cursor row order, to
     * back the choice dialog.
     */
    String[] phoneNumbers;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_custom_client);
        unbinder = ButterKnife.bind(this);

        AppUtils.setupToolbar(this);

        btSave.setVisibility(View.VISIBLE);
        tvImportClient.setVisibility(View.VISIBLE);
        tvToolbarText.setText(R.string.client);

        // Field definitions come from preferences under the key as given; they are only used when
        // no field list was passed in.
        customFields = AppUtils.getCustomFieldViewTypes(preferences, "ccf");
        pickedPlace = (PlaceResult) getIntent().getSerializableExtra("pickedPlace");
        clientLocation = getIntent().getParcelableExtra("ClientLocation");
        clientList = (List<CustomFieldViewModel>) getIntent().getSerializableExtra("ClientObjectList");
        client = (Client) getIntent().getSerializableExtra("ClientObject");
        viewModel = obtainViewModel();

        // The default icon is loaded first and then loaded again or replaced by one of the
        // branches below.
        Glide.with(getApplicationContext()).load(R.drawable.selectclienticon).into(ivClientImage);

        // A stored photo is shown from a remote URL built from the company and client IDs; the
        // placeholder and error images fall back to the default icon.
        if (client != null && client.photoPath != null) {
            ivClientImage.setAlpha(1f);
            String url = "https://s3.ap-south-1.amazonaws.com/upload.sensestaff.com/clientPhotos/" + client.companyID + "/" + client.clientID + ".jpg";
            Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.drawable.selectclienticon).error(R.drawable.selectclienticon)).into(ivClientImage);
        } else {
            Glide.with(getApplicationContext()).load(R.drawable.selectclienticon).into(ivClientImage);
        }

        // Passed-in fields are all made writable so every one can be edited. Otherwise new fields
        // are built and the address is looked up, which needs a non-null ClientLocation extra, or
        // getLatitude throws.
        if (clientList != null) {
            for (CustomFieldViewModel customFieldViewModel : clientList) {
                customFieldViewModel.writable = true;
            }
            setUpRecycler(clientList);
        } else {
            setUpRecycler(viewModel.createFields(customFields, pickedPlace, null, null, null, null, null, null, false));
            fetchAddress(clientLocation.getLatitude(), clientLocation.getLongitude());
        }
        // Listeners are attached after setUpRecycler, so the adapter they use already exists.
        btSave.setOnClickListener(this::onSaveClicked);
        ivClientImage.setOnClickListener(this::onImageClicked);
        tvImportClient.setOnClickListener(this::onImportClicked);
    }

    private CustomFieldViewModel obtainViewModel() {
        return new ViewModelProvider(this).get(CustomFieldViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets all the bound view fields to null, so no view may be touched after this
        // point.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With cancel(true) the task's onPostExecute is not called, so no result reaches the
        // adapter after the screen pauses. The lookup is not started again on resume.
        if (addressTask != null && !addressTask.isCancelled())
            addressTask.cancel(true);
    }

    /**
     * Writes the chosen number into the one-element array shared with onActivityResult and applies
     * only the phone; the other arguments are null.
     */
    private void onNumberPicked(String[] pickedNumber, androidx.appcompat.app.AlertDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        pickedNumber[0] = parent.getItemAtPosition(position).toString();
        adapter.applyContactDetails(adapter.getFields(), null, null, pickedNumber[0], null);
        dialog.dismiss();
    }

    private void onSaveClicked(View view) {
        // When validate returns true, the adapter gets the view model's fields back and nothing is
        // saved. Otherwise the fields are copied into the client and returned.
        if (viewModel.validate(adapter.getFields(), this)) {
            adapter.setFields(viewModel.getFields());
        } else {
            Client client = viewModel.applyToClient(viewModel.getFields(), this.client);
            if (photoUri != null) {
                // If compression returns null, the client keeps its earlier photoPath.
                String photoPath = AppUtils.compressAndSavePhoto(photoUri, this, true);
                if (photoPath != null)
                    client.photoPath = photoPath;
            }
            Intent intent = new Intent();
            intent.putExtra("ClientObject", client);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void onImageClicked(View view) {
        // The generated dispatcher checks the camera permission. It calls dispatchTakePicture when
        // the permission is granted, and the showCamera methods below for the rationale, denial
        // and never-ask cases.
        CreateCustomClientActivityPermissionsDispatcher.dispatchTakePictureWithPermissionCheck(this);
    }

    private void onImportClicked(View view) {
        // The picker and the permission request share request code 786. When the permission is
        // granted later, onRequestPermissionsResult opens the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, 786);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 786);
        }

    }

    /**
     * Wraps the coordinates in a Location with an empty provider name and starts a new task,
     * replacing the addressTask reference.
     */
    private void fetchAddress(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        addressTask = new AddressTask();
        addressTask.execute(location);
    }

    /**
     * Creates a new adapter over the given list each time, with a vertical linear layout.
     */
    public void setUpRecycler(List<CustomFieldViewModel> data) {
        adapter = new CustomFieldRVAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    void showCameraDenied() {
        AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraNeverAsk() {
        AppUtils.showMessage(this, R.string.camera_permission_neverask_explaination, false);
    }

    void showCameraRationale(final PermissionRequest request) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.Deny, (dialog, button) -> request.cancel())
                .show();
    }

    /**
     * If no app can take the picture, nothing happens. The file is exposed through the
     * FileProvider authority as a content URI, and EXTRA_OUTPUT makes the camera write the full
     * image there.
     */
    void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = ImageFileHelper.createImageFile(this);
                photoUri = androidx.core.content.FileProvider.getUriForFile(this, "fenbevia.co.in.sensephone.provider", photoFile);
            } catch (IOException ex) {
                // On failure the error is shown and reported, and photoUri is cleared so save does
                // not compress a missing file.
                AppUtils.showMessage(this, getResources().getString(R.string.photo_skipping_msg, ex.getMessage()), false);
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex);
                photoUri = null;
                return;
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 436);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent is not read here; the image is loaded from photoUri, which was set
        // before the camera launched.
        if (requestCode == 436 && resultCode == RESULT_OK) {
            ivClientImage.setAlpha(1f);
            Glide.with(this)
                    .load(photoUri)
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(ivClientImage);
        } else if (requestCode == 786 && resultCode == RESULT_OK) {
            // Address parts default to empty strings while name and email stay null, so
            // applyContactDetails gets null for any field the contact lacks.
            String name = null, address = "", email = null, phoneContact = "", city = "", country = "", region = "";
            // A one-element array lets the number-picking lambda write a value that this method
            // also reads.
            String pickedNumber[] = new String[1];
            Uri contactData = data.getData();
            Cursor contactCursor = getContentResolver().query(contactData, null, null, null, null);
            if (contactCursor != null) {
                contactCursor.moveToFirst();
                try {
                    String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // Only the first postal row of the contact is used, selected by the contact ID
                    // joined into the selection string.
                    Cursor cursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = " + id,
                            null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        region = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                        country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                        // Each part is added only if non-null; for example, street "12 Main St"
                        // and city "Pune" with no other parts give "12 Main St,Pune".
                        address = address + (street == null ? "" : street + ",") + (city == null ? "" : city) + ((country == null ? "" : country + ",")) + ((region == null ? "" : "," + region));
                        cursor.close();
                    }
                    // HAS_PHONE_NUMBER is stored as a string here and parsed, and any value above
                    // zero counts as having a number.
                    if (Integer.parseInt(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor phones = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        // More than one phone row opens a choice dialog. Otherwise the first row's
                        // number is taken directly.
                        if (phones != null && phones.getCount() > 1) {
                            phones.moveToFirst();
                            phoneNumbers = new String[phones.getCount()];
                            int i = 0;
                            do {
                                // an empty number falls back to the columns named "1" and then "3"
                                phoneNumbers[i] = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) == null || phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).equals("")) {
                                    phoneNumbers[i] = phones.getString(phones.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));
                                    if (phones.getString(phones.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))) == null || phones.getString(phones.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME))).equals("")) {
                                        phoneNumbers[i] = phones.getString(phones.getColumnIndexOrThrow(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK)));
                                    }
                                }
                                i++;
                            } while (phones.moveToNext());
                            phones.close();
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.dialog_client_numberlist, null);
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                            alertDialog.setTitle(R.string.select_a_number);
                            alertDialog.setView(dialogView);
                            // The dialog cannot be dismissed without picking. Because it returns
                            // at once, pickedNumber[0] is still null when applyContactDetails runs
                            // below, and the choice is applied later by onNumberPicked.
                            alertDialog.setCancelable(false);
                            final androidx.appcompat.app.AlertDialog dialog = alertDialog.show();
                            ListView listView = (ListView) dialogView.findViewById(R.id.listview);
                            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phoneNumbers));
                            listView.setOnItemClickListener((parent1, view, position, id1)
                                    -> onNumberPicked(pickedNumber, dialog, parent1, view, position, id1));
                        } else {
                            // The single-row case falls back to the column named "1" when the
                            // number is empty, then trims the result.
                            phones.moveToFirst();
                            phoneContact = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (phoneContact == null || phoneContact.equals(""))
                                phoneContact = phones.getString(phones.getColumnIndex(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)));
                            pickedNumber[0] = phoneContact.trim();
                        }
                        phones.close();
                    }
                    // Only the first email row is used.
                    Cursor emailContact = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);
                    if (emailContact != null && emailContact.getCount() > 0) {
                        emailContact.moveToFirst();
                        email = emailContact.getString(emailContact.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                        emailContact.close();
                    }
                } catch (Exception e) {
                    AppUtils.showMessage(this, e.getMessage(), false);
                }
                contactCursor.close();
            }
            // Fills the address, name, phone and email into the current fields; values left null
            // here are passed as null.
            adapter.applyContactDetails(adapter.getFields(), address, name, pickedNumber[0], email);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 786 is the contact permission requested in onImportClicked. All other codes
        // go to the generated camera dispatcher.
        switch (requestCode) {
            case 786:
                // An empty result array returns without doing anything.
                if (grantResults.length == 0) {
                    return;
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 786);
                }
                break;
            default:
                CreateCustomClientActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
                break;
        }
    }

    /**
     * Reverse-geocodes one Location in the background and writes the result into the activity's
     * current adapter as the address.
     */
    class AddressTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... params) {
            Location location = params[0];
            // This text is returned unchanged when the location is null.
            String address = "Fetching address..(needs internet)";
            if (location != null) {
                // Runs off the main thread, so the lookup does not block the UI.
                address = AppUtils.getAddressFromLatLng(location.getLatitude(), location.getLongitude(), CreateCustomClientActivity.this);
            }
            return address;
        }

        @Override
        protected void onPostExecute(String address) {
            // Runs on the main thread after a normal finish. Only the address is applied, and the
            // other contact fields are left null.
            adapter.applyContactDetails(adapter.getFields(), address, null, null, null);
        }
    }
}
