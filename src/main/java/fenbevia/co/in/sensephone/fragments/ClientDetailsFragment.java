/*
 * Shows one client's details in a card over the map dashboard and offers actions on that client:
 * directions, starting a task, calling, messaging and editing. onCreate reads the client and an
 * optional last location from the arguments, and onCreateView binds views and fills them through
 * bindClient. The Take Action label comes from updateTaskButton, which runs first on the argument
 * location and then on each location posted on EventBus between onStart and onStop. Edits are
 * written to the local TaskRepository in offline mode, or to the Firebase path
 * "clients/<companyID>" otherwise, and the visible fields are then rebound. The photo presenter is
 * attached in onResume and detached in onPause.
 */
package fenbevia.co.in.sensephone.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.CustomFieldRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.presenter.ClientPhotoView;
import app.presenter.ClientPhotoPresenter;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.ImageFileHelper;
import app.util.SensephonePreferences;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.services.AttendanceApiService;
import fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityV2;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

/**
 * Every action casts getActivity() to MapDashboardActivity, so this fragment must be hosted by
 * that activity.
 */
public class ClientDetailsFragment extends Fragment implements ClientPhotoView {

    /**
     * Argument keys: the caller puts a Serializable Client under "Client" and a Parcelable
     * Location under "lastLocation".
     */
    private static final String CLIENT = "Client";
    private static final String LAST_LOCATION = "lastLocation";

    @BindView(R.id.bt_meeting_history)
    TextView btMeetingHistory;
    @BindView(R.id.layout_client)
    ConstraintLayout layoutClient;

    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_take_action)
    TextView btTakeAction;
    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    /**
     * Starts as the argument location and is replaced by each EventBus location; null means no
     * fix, and then no task can be started.
     */
    private Location lastLocation;


    /**
     * Read from the "user" preference, or -1 if that is absent, and stamped on edited clients as
     * lastModifiedByEmpID.
     */
    private int userId;

    @BindView(R.id.iv_client_image)
    ImageView ivClientImage;

    @BindView(R.id.edit_name_display)
    EditText tvName;

    @BindView(R.id.edit_address_display)
    EditText tvAddress;

    @BindView(R.id.edit_deacription_display)
    EditText tvDescription;

    @BindView(R.id.edit_number_display)
    EditText tvNumber;

    @BindView(R.id.edit_email_display)
    EditText tvEmail;

    @BindView(R.id.edit_proprietor_display)
    EditText tvProprietor;

    @BindView(R.id.edit_city_display)
    EditText tvCity;

    @BindView(R.id.edit_pincode_display)
    EditText tvPincode;


    @BindView(R.id.rv_custom_fields)
    RecyclerView recyclerView;

    @BindView(R.id.iv_client_details_city)
    ImageView ivCity;

    @BindView(R.id.iv_client_details_pincode)
    ImageView ivPincode;

    @BindView(R.id.iv_client_details_description)
    ImageView ivDescription;

    @BindView(R.id.iv_client_details_number)
    ImageView ivNumber;

    @BindView(R.id.iv_client_details_email)
    ImageView ivEmail;

    @BindView(R.id.iv_client_details_proprietor)
    ImageView ivProprietor;

    @BindView(R.id.bt_close)
    ImageView btCross;
    @BindView(R.id.bt_edit)
    TextView btEdit;
    @BindView(R.id.bt_route)
    ImageView btRoute;
    @BindView(R.id.bt_whatsapp)
    ImageView btWhatsapp;
    @BindView(R.id.bt_phone)
    ImageView btPhone;

    private Unbinder unbinder;

    /**
     * Set only in onRouteClicked, just before the two values are handed to the external maps call.
     */
    private double longitude, latitude;
    /**
     * The client on display; the edit and save paths replace it with the edited copy.
     */
    Client client;


    private SensephonePreferences sessionManager;

    /**
     * Chooses where edits are written (local repository or Firebase). It also gates the
     * one-task-per-day check and the reload of clients on the dashboard.
     */
    private boolean offlineMode;

    /**
     * Rebuilt on every bindClient call; enterEditMode hands this list to the edit screen.
     */
    private List<CustomFieldViewModel> customFields;


    /**
     * Only usable after the app component injects it in onCreateView.
     */
    @Inject
    TaskRepository clientDatabase;


    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so other fragments
     * of that activity get the same instance.
     */
    private CustomFieldViewModel viewModel;


    /**
     * Must run before onCreateView, which dereferences client without a null check, so the
     * "Client" argument has to be present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (Client) getArguments().getSerializable(CLIENT);
            lastLocation = getArguments().getParcelable(LAST_LOCATION);
        }
    }


    public ClientDetailsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rowView = inflater.inflate(R.layout.fragment_client_details, container, false);
        unbinder = ButterKnife.bind(this, rowView);
        // Created on every view creation; it receives upload callbacks only while attached, which
        // happens in onResume or in onActivityResult.
        photoUploader = new ClientPhotoPresenter(new AttendanceApiService(getActivity().getApplication()).getDataSource());
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(ClientDetailsFragment.this);


        sessionManager = new SensephonePreferences(getActivity());
        // Returns -1 when the "ci" key is missing. A company ID of 12 gives the Firebase path
        // "clients/12".
        int companyID = sessionManager.getInt("ci", -1);
        userId = sessionManager.getInt("user", -1);

        offlineMode = AppUtils.isOfflineMode(sessionManager);

        viewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);


        // In offline mode no reference is made; each write below checks offlineMode before
        // touching firebaseReference.
        if (!offlineMode) {
            firebaseReference = FirebaseDatabase.getInstance().getReference("clients/" + companyID);
        }
        bindClient(client);
        // Sets the initial button state; later locations arrive through onNewLocation.
        if (lastLocation != null)
            updateTaskButton(lastLocation);
        else
            AppUtils.showLocationUnavailable(getActivity());
        // A client whose employeeID is -2 cannot be edited from here, so the edit button is
        // hidden.
        if (client.employeeID == -2) {
            btEdit.setVisibility(View.GONE);
        } else {
            btEdit.setVisibility(View.VISIBLE);
        }

        btEdit.setOnClickListener(this::onEditClicked);
        btMeetingHistory.setOnClickListener(this::onMeetingHistoryClicked);
        btCancel.setOnClickListener(this::onCancelClicked);
        btTakeAction.setOnClickListener(this::onTakeActionClicked);

        // Posted so that the height is read after layout; before the first layout pass getHeight()
        // returns 0.
        rowView.post(this::updateMapPadding);

        btCross.setOnClickListener(this::onCloseClicked);
        btRoute.setOnClickListener(this::onRouteClicked);
        btWhatsapp.setOnClickListener(this::onWhatsappClicked);
        btPhone.setOnClickListener(this::onPhoneClicked);
        // An empty listener makes the card clickable, so taps on it are consumed and do not fall
        // through to views underneath.
        layoutClient.setOnClickListener(v -> {
        });

        return rowView;
    }


    /**
     * Builds a Task stamped with the current time. A siteType of 0 uses the client's point, and 1
     * uses the centre of its polygon. Any other siteType leaves the task's coordinates at their
     * defaults.
     */
    private void onTakeActionClicked(View view) {

        final Task task = new Task();

        long currentTimeMillis = System.currentTimeMillis();
        task.adminAssigned = 0;
        task.date = DateFormats.dateFormat.format(currentTimeMillis);
        task.employeeID = sessionManager.getUserId();
        if (client.siteType == 0) {
            task.latitude = client.latitude;
            task.longitude = client.longitude;
        } else if (client.siteType == 1) {
            LatLng latLng = AppUtils.getPolygonCenterPoint(client.polyline);
            task.latitude = latLng.latitude;
            task.longitude = latLng.longitude;
        }

        task.taskAddress = client.address;
        task.clientInfo = client;
        task.clientID = client.clientID;
        task.createdTS = currentTimeMillis;
        task.lastModifiedTs = currentTimeMillis;

        // The label set by updateTaskButton decides the action. "Directions" starts travel to the
        // client, and any other label starts a task.
        if (btTakeAction.getText().equals(getString(R.string.directions))) {
            if (((MapDashboardActivity) getActivity()).canStartAction(getString(R.string.start_directions))) {
                ((MapDashboardActivity) getActivity()).startTravelToTask(task);
            }

        } else {
            //check if new task can be started based on client, tasks executed for the day
            if (offlineMode && AppUtils.isOneTaskMode(sessionManager)) {
                // The count is for today's date string and arrives asynchronously, so
                // checkTaskLimit runs later in the completion listener.
                String reportDateString = DateFormats.dateFormat.format(currentTimeMillis);
                clientDatabase.getClientTaskCount(client.clientID, reportDateString).addOnCompleteListener(taskCount -> {
                    checkTaskLimit(task, taskCount);
                });
            } else {
                startTask(task);
            }
        }
    }

    /**
     * Skips the work when the view field is null, as it is after ButterKnife unbinds.
     */
    private void updateMapPadding() {
        if (viewForCalculateHeight != null) {
            int height = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(height, 20);
        }
    }


    private void onCloseClicked(View view) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }


    /**
     * Uses the client's stored latitude and longitude, not the polygon centre that
     * onTakeActionClicked computes for siteType 1.
     */
    private void onRouteClicked(View view) {
        latitude = client.latitude;
        longitude = client.longitude;
        ((MapDashboardActivity) getActivity()).openExternalMaps(latitude, longitude);
    }

    /**
     * Checks that the messaging app's package is installed before firing its intent; otherwise it
     * shows a message instead.
     */
    private void onWhatsappClicked(View view) {
        String whatsappNumber = client.phoneNumber;
        if (!isAppInstalled(getContext(), "com.whatsapp")) {
            AppUtils.showMessage(getActivity(), R.string.whatsapp_not_installed, false);
        } else {
            openWhatsappChat(whatsappNumber);
        }
    }

    /**
     * The permissions dispatcher calls callNumber once CALL_PHONE is granted and
     * onCallPermissionDenied if it is refused. That is why those two methods are package-private
     * rather than private.
     */
    private void onPhoneClicked(View view) {
        ClientDetailsFragmentPermissionsDispatcher.callNumberWithPermissionCheck(this, client.phoneNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so that a pending call can go ahead after the user
        // grants permission.
        ClientDetailsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onCallPermissionDenied() {
        AppUtils.showMessage(getActivity(), R.string.call_phone_permisssion_denied, false);
    }

    /**
     * Checks the permission again before placing the call, so the method does nothing without
     * CALL_PHONE. Request code 787 has no branch in onActivityResult.
     */
    void callNumber(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
            startActivityForResult(intent, 787);
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception is mapped to false.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openWhatsappChat(String phoneNumber) {

        // A number "123" becomes "smsto:123". setPackage limits the SENDTO intent to that single
        // app, so no chooser appears.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.setPackage("com.whatsapp");
        getActivity().startActivity(i);
    }

    /**
     * Each optional row is shown only when its value is non-null and non-empty and the
     * custom-field configuration stored under "ccf" contains a field with that label. Otherwise
     * both the icon and the text are hidden.
     */
    private void bindClient(Client client) {
        List<CustomFieldViewType> list = AppUtils.getCustomFieldViewTypes(sessionManager, "ccf");

        customFields = viewModel.createFields(list, null, null, client, null, null, null, null, false);

        tvName.setText(client.clientName);
        tvAddress.setText(client.address);
        // A non-empty city with no "City" field in the configuration is still hidden, and so is a
        // configured "City" whose value is "".
        if (client.city != null && !client.city.equals("") && viewModel.hasField(customFields, "City")) {
            tvCity.setText(client.city);
            ivCity.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);

        } else {
            ivCity.setVisibility(View.GONE);
            tvCity.setVisibility(View.GONE);

        }
        if (client.pincode != null && !client.pincode.equals("") && viewModel.hasField(customFields, "Pincode")) {
            tvPincode.setText(client.pincode);
            ivPincode.setVisibility(View.VISIBLE);
            tvPincode.setVisibility(View.VISIBLE);

        } else {
            ivPincode.setVisibility(View.GONE);
            tvPincode.setVisibility(View.GONE);

        }
        if (client.description != null && !client.description.equals("") && viewModel.hasField(customFields, "Description")) {
            tvDescription.setText(client.description);
            ivDescription.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);

        } else {
            ivDescription.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);

        }
        if (client.phoneNumber != null && !client.phoneNumber.equals("") && viewModel.hasField(customFields, "Contact Number")) {
            tvNumber.setText(client.phoneNumber);
            ivNumber.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.VISIBLE);

        } else {
            ivNumber.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);

        }
        if (client.email != null && !client.email.equals("") && viewModel.hasField(customFields, "Email")) {
            tvEmail.setText(client.email);
            ivEmail.setVisibility(View.VISIBLE);
            tvEmail.setVisibility(View.VISIBLE);

        } else {
            ivEmail.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);

        }
        if (client.proprietorName != null && !client.proprietorName.equals("") && viewModel.hasField(customFields, "Contact Person")) {
            tvProprietor.setText(client.proprietorName);
            ivProprietor.setVisibility(View.VISIBLE);
            tvProprietor.setVisibility(View.VISIBLE);

        } else {
            ivProprietor.setVisibility(View.GONE);
            tvProprietor.setVisibility(View.GONE);

        }

        // When photoPath is null, the image view keeps its layout visibility and gets no image
        // here.
        if (client.photoPath != null) {
            File photoFile = new File(client.photoPath);
            if (photoFile.exists()) {
                try {
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured paths. In that case Glide loads the file directly.
                    Uri uri = FileProvider.getUriForFile(getActivity(), "fenbevia.co.in.sensephone.provider", photoFile);
                    Bitmap scaledBitmap = ImageFileHelper.loadBitmap(uri, getActivity());
                    ivClientImage.setImageBitmap(scaledBitmap);
                } catch (IllegalArgumentException iae) {
                    Glide.with(getActivity()).load(photoFile).into(ivClientImage);
                }
            } else {
                // When the local file is gone, the remote image is addressed by company and
                // client: company 5 and client "abc" give ".../clientPhotos/5/abc.jpg".
                String clientImageURL = "https://s3.ap-south-1.amazonaws.com/uploads.example/clientPhotos/" + client.companyID + "/" + client.clientID + ".jpg";
                Glide.with(getActivity()).load(clientImageURL).into(ivClientImage);
            }
            ivClientImage.setVisibility(View.VISIBLE);
        }

        // Inside the loop, viewModel means each field model and hides the ViewModel field of the
        // same name. Fields with no value and no selected options are skipped. Default fields
        // other than "Category" already have their own rows above, so they are skipped too. The
        // fields that remain are made read-only.
        if (list != null && client.customFields != null) {
            List<CustomFieldViewModel> uiCustomFields = new ArrayList<>();
            for (CustomFieldViewModel viewModel : customFields) {
                if ((viewModel.value == null || viewModel.value.equals("")) && (viewModel.selectedOptionIds == null || viewModel.selectedOptionIds.size() <= 0))
                    continue;
                if (viewModel.defaultField && !viewModel.fieldName.equals("Category"))
                    continue;
                viewModel.writable = false;
                uiCustomFields.add(viewModel);
            }
            showCustomFields(uiCustomFields);
        }
    }

    /**
     * getResult is read inside the completion listener. A count of 0 means no task has been made
     * for this client today, so the task starts; any other count is refused.
     */
    private void checkTaskLimit(final Task task, com.google.android.gms.tasks.Task<Integer> result) {
        int taskCount = result.getResult();
        if (taskCount == 0) {
            startTask(task);
        } else {
            AppUtils.showMessage(getActivity(), "You can only create one task against each client every day", false);
        }
    }

    /**
     * Runs only if the dashboard allows a new action. A location is required, and one from a mock
     * provider is rejected.
     */
    private void startTask(Task task) {
        if(((MapDashboardActivity) getActivity()).canStartAction(getString(R.string.start_a_task))) {

            if(lastLocation != null) {
                if (lastLocation.isFromMockProvider()) {
                    AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
                } else {
                    ((MapDashboardActivity) getActivity()).startTask(task);
                }
            } else {
                AppUtils.showLocationUnavailable(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onActivityResult may already have attached the presenter, so attach only when it is not
        // attached.
        if (!photoUploader.isAttached()) {
            photoUploader.attach(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        photoUploader.detach();
    }


    /**
     * Request code 7861 matches the one used by enterEditMode. The edited client is marked
     * unsynced and stamped with the current time and this user. Its creator fields are copied from
     * the previous copy so the edit screen cannot lose them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7861 && resultCode == Activity.RESULT_OK) {
            Client editedClient = (Client) data.getSerializableExtra("ClientObject");
            long now = System.currentTimeMillis();
            editedClient.synced = false;
            editedClient.timestamp = now;
            editedClient.lastModifiedTs = now;
            editedClient.lastModifiedByEmpID = userId;

            editedClient.createdBySourceID = client.createdBySourceID;
            editedClient.createdByAdminID = client.createdByAdminID;

            if (offlineMode) {
                clientDatabase.updateClient(editedClient);

            } else {
                firebaseReference.child(editedClient.clientID).setValue(editedClient);

            }
            // The current client is replaced before the photo upload and the rebind, so both work
            // on the edited data.
            client = editedClient;

            String[] employeeDetails = sessionManager.getStoragePaths();
            // A photo path on the edited client starts an upload. The presenter is attached first
            // so the result callbacks reach this fragment.
            if (client.photoPath != null) {

                if (!photoUploader.isAttached()) {
                    photoUploader.attach(this);
                }
                uploadClientPhoto(client, client.employeeID, employeeDetails[1]);
            }

            bindClient(editedClient);
            // Online, the dashboard reloads its clients so its markers show the edit; offline, the
            // local write is all that happens.
            if (!offlineMode)
                ((MapDashboardActivity) getActivity()).loadClients();
        }
    }

    /**
     * Saves the inline edit. The phone number is validated first, then the name. A failure sets an
     * error on that field and returns, which leaves edit mode active and writes nothing.
     */
    private void saveClient(Client client) {
        String clientName, clientAddress, clientNumber;

        clientNumber = tvNumber.getText().toString().trim();
        if (!AppUtils.isValidPhone(clientNumber)) {
            tvNumber.setError(getString(R.string.phone_number_validation));
            return;
        }

        clientName = tvName.getText().toString();
        if (clientName.length() == 0) {
            tvName.setError(getString(R.string.business_name_validation));
            return;
        }

        client.phoneNumber = clientNumber;
        client.clientName = clientName;
        client.address = tvAddress.getText().toString();
        client.description = tvDescription.getText().toString();
        client.proprietorName = tvProprietor.getText().toString();
        client.email = tvEmail.getText().toString();
        client.city = tvCity.getText().toString();
        client.pincode = tvPincode.getText().toString();
        client.lastModifiedByEmpID = userId;
        client.lastModifiedTs = System.currentTimeMillis();

        client.createdBySourceID = this.client.createdBySourceID;
        client.createdByAdminID = this.client.createdByAdminID;

        if (offlineMode) {
            clientDatabase.updateClient(client);
        } else {
            firebaseReference.child(client.clientID).setValue(client);
        }

        this.client = client;
        bindClient(client);
        // Null is passed because bindClient has just run, so lockFields does not bind a second
        // time.
        lockFields(null);
        if (!offlineMode)
            ((MapDashboardActivity) getActivity()).loadClients();

    }

    private ClientPhotoPresenter photoUploader;

    /**
     * The upload record is marked dirty and carries only the path and client ID.
     */
    private void uploadClientPhoto(Client client, int employeeID, String companyName) {
        ClientPhoto photo = new ClientPhoto();
        photo.ppath = client.photoPath;
        photo.dirty = true;
        photo.clientID = client.clientID;
        photoUploader.uploadClientPhoto(photo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; bound view fields must not be used after this.
        unbinder.unbind();
    }


    /**
     * Delivered on the main thread, and only while registered, which is between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        lastLocation = location;
        updateTaskButton(location);
    }

    private DatabaseReference firebaseReference;


    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so that no location events arrive while the
        // fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Undoes the inline branch of enterEditMode: it disables the inputs, restores the actions and
     * puts the label back to "Edit". A non-null client is rebound, which discards any typed text.
     */
    private void lockFields(Client client) {
        tvName.setEnabled(false);
        tvAddress.setEnabled(false);
        tvDescription.setEnabled(false);
        tvNumber.setEnabled(false);
        tvEmail.setEnabled(false);
        tvProprietor.setEnabled(false);
        tvCity.setEnabled(false);
        tvPincode.setEnabled(false);

        tvName.setBackgroundResource(R.color.transparent);
        tvAddress.setBackgroundResource(R.color.transparent);
        tvDescription.setBackgroundResource(R.color.transparent);
        tvNumber.setBackgroundResource(R.color.transparent);
        tvEmail.setBackgroundResource(R.color.transparent);
        tvProprietor.setBackgroundResource(R.color.transparent);
        tvCity.setBackgroundResource(R.color.transparent);
        tvPincode.setBackgroundResource(R.color.transparent);


        btRoute.setAlpha(1f);
        btPhone.setAlpha(1f);
        btWhatsapp.setAlpha(1f);
        btTakeAction.setAlpha(1f);

        btRoute.setEnabled(true);
        btPhone.setEnabled(true);
        btWhatsapp.setEnabled(true);
        btTakeAction.setEnabled(true);

        btEdit.setText(R.string.edit);
        btCancel.setVisibility(View.GONE);

        if (client != null)
            bindClient(client);
    }

    /**
     * Outside the client's geofence the button reads "Directions", and only if both task
     * navigation and tasks are enabled. Inside it reads "Start task" when tasks are enabled.
     * Otherwise the button is hidden.
     */
    private void updateTaskButton(Location location) {
        if (!AppUtils.isWithinGeofenceRadius(location, client.latitude, client.longitude, sessionManager, client)) {
            if (AppUtils.isTasksNavigationEnabled(sessionManager) && AppUtils.isTasksEnabled(sessionManager)) {
                btTakeAction.setVisibility(View.VISIBLE);
                btTakeAction.setText(R.string.directions);
            } else {
                btTakeAction.setVisibility(View.GONE);
            }
        } else {
            if (AppUtils.isTasksEnabled(sessionManager)) {
                btTakeAction.setVisibility(View.VISIBLE);
                btTakeAction.setText(R.string.start_task);
            } else {
                btTakeAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When a cached "ccf" field list exists, editing happens in CreateCustomClientActivityV2 and
     * returns through onActivityResult with code 7861. Otherwise the fields here become editable,
     * and the actions are dimmed and disabled.
     */
    private void enterEditMode() {
        if (AppUtils.hasCachedList(sessionManager, "ccf")) {
            Intent intent = new Intent(getActivity(), CreateCustomClientActivityV2.class);
            // The field list and the client are passed as Serializable extras, and the edit screen
            // returns the result under "ClientObject".
            intent.putExtra("ClientObjectList", (Serializable) customFields);
            intent.putExtra("ClientObject", client);
            startActivityForResult(intent, 7861);
        } else {
            tvName.setEnabled(true);
            tvAddress.setEnabled(true);
            tvDescription.setEnabled(true);
            tvNumber.setEnabled(true);
            tvEmail.setEnabled(true);
            tvProprietor.setEnabled(true);
            tvCity.setEnabled(true);
            tvPincode.setEnabled(true);

            tvName.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvAddress.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvDescription.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvNumber.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvEmail.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvProprietor.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvCity.setBackgroundResource(R.drawable.edittext_backgound_round_corner);
            tvPincode.setBackgroundResource(R.drawable.edittext_backgound_round_corner);


            btRoute.setAlpha(0.5f);
            btPhone.setAlpha(0.5f);
            btWhatsapp.setAlpha(0.5f);
            btTakeAction.setAlpha(0.5f);

            btRoute.setEnabled(false);
            btPhone.setEnabled(false);
            btWhatsapp.setEnabled(false);
            btTakeAction.setEnabled(false);


            // The "Done" label is what later sends onEditClicked to saveClient.
            btEdit.setText(R.string.done);
            btCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button label works as the mode flag: "Edit" enters edit mode, and any other label saves
     * the inline edit.
     */
    private void onEditClicked(View view) {
        if (btEdit.getText().equals(getString(R.string.edit))) {
            enterEditMode();
        } else {
            saveClient(client);
        }
    }

    private void onMeetingHistoryClicked(View view) {

        ((MapDashboardActivity) getActivity()).showClientHistory(client, null);
    }


    /**
     * Rebinding the unchanged client throws away whatever was typed during inline editing.
     */
    private void onCancelClicked(View v) {
        lockFields(client);
    }

    /**
     * Builds a new adapter and layout manager on every call, replacing whatever list was shown
     * before.
     */
    public void showCustomFields(List<CustomFieldViewModel> clientInfoArrayList) {
        CustomFieldRVAdapter customFieldRVAdapter = new CustomFieldRVAdapter(getActivity(), clientInfoArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(customFieldRVAdapter);
    }

    @Override
    public void onClientPhotoUploaded(ClientPhoto photo) {
        AppUtils.showMessage(getActivity(), R.string.photo_uploaded_successfully, false);
    }

    /**
     * A failed upload is stored in preferences through AppUtils so it can be uploaded later.
     */
    @Override
    public void onError(String error, ClientPhoto photo) {
        AppUtils.showMessage(getActivity(), R.string.network_error_saving_photo_for_later_upload, false);
        AppUtils.saveClientPhoto(sessionManager, photo);
    }
}
