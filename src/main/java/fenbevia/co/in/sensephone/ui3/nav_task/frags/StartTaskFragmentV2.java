/*
 * Runs the bottom-sheet screen for the employee's active task. It binds the task observed from
 * AttendanceViewModel and lets the user pick a client or site, edit the description, attach
 * photos, forms and custom-field values, and then finish or reschedule the task. Finishing passes
 * through checkLocationAndProceed, validateAndOpenForm, an optional mandatory form,
 * calculateFinishLocation, an optional OTP check and finally completeTask, with each step handing
 * off through an async callback or an activity result. All these steps share the mutable task
 * field and save it through taskRepository after each change. The request codes given to
 * startActivityForResult must match the branches in onActivityResult.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.form.UserSession;
import app.expense.CompletedFormsAdapter;
import app.expense.CustomFieldsAdapter2;
import app.expense.DialContactAdapter;
import belrara.viewmodel.AttendanceViewModel;
import belrara.viewmodel.CustomFieldViewModel;
import common.BitmapUtils;
import common.DialogUtils;
import app.binding.NewStartTaskBinding;
import app.binding.VerifyOtpDialogBinding;
import app.ui.dialogs.OtpPhoneDialog;
import forms.CompletedForm;
import forms.DynamicForm;
import app.field.EntityType3;
import listeners.PhotoClickListener;
import task.map.TaskMapFragment;
import app.permission.CameraPermissionFragment;
import app.clienttask.ImageSpinnerAdapter;
import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.DeeplinkUtils;
import app.util.FilePickerIntents;
import app.util.GeoFenceVerifier;
import app.util.SensephonePreferences;
import app.viewmodel.DateRangeViewModel;
import app.viewmodel.EmployeeViewModel;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.PhotoRVAdapter;
import fenbevia.co.in.sensephone.adapters.TravelAuditRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DialPhoneModel;
import fenbevia.co.in.sensephone.model.OtpMutationResult;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityV2;
import fenbevia.co.in.sensephone.workers.PhotoFlusherWorker;

/**
 * Extends CameraPermissionFragment and overrides its onPermissionsReady,
 * onPermissionPermanentlyDenied and onCameraRequestNeeded callbacks. The requestStoragePermission
 * and requestMediaPermissions calls used below are inherited from that base.
 */
public class StartTaskFragmentV2 extends CameraPermissionFragment {

    /**
     * Read from the "ovft" preference. When true, finishing loads the client's phone numbers and
     * asks for an OTP instead of completing straight away.
     */
    boolean otpRequired;
    NewStartTaskBinding binding;
    /**
     * Holds the active task as last delivered by the observer or by a task future. Most actions
     * return early or show an error while it is null, and every edit is written into it before it
     * is saved.
     */
    private Task task;
    private PhotoClickListener photoClickListener;
    private CustomFieldsAdapter2 customFieldsAdapter;
    AttendanceViewModel taskViewModel;
    private Location lastLocation;
    /**
     * Kept so that onDestroyView can cancel a lookup that is still running when the view goes
     * away.
     */
    private AddressLookupTask addressTask;
    private SensephonePreferences userPrefs;


    DateRangeViewModel bottomSheetViewModel;
    private ClientPickClickListener clientPickListener;

    /**
     * 0 selects client and 1 selects site. It decides which search ClientPickClickListener opens
     * and which prompt the name field shows.
     */
    private int clientSpinnerIndex=0;
    FormRepository taskRepository;

    /**
     * Field layouts read from the "ctf" preference. They are used to build empty custom fields
     * when the task has no stored inputs.
     */
    List<CustomFieldViewType> defaultCustomFields;
    public LinearLayoutManager employeeLayoutManager;
    EmployeeViewModel employeeViewModel;
    List<Employee> employees;

    /**
     * Only saved to instance state and restored from it here.
     */
    private Uri pendingUri;
    /**
     * Taken from the "seq" argument in onCreate. After recreation, the value saved in instance
     * state replaces it.
     */
    private int sequence;
    ClientDataRepository clientRepository;

    private PhotoRVAdapter photoAdapter;
    private CompletedFormsAdapter formListAdapter;
    private TravelAuditRVAdapter travelAdapter;

    private int employeeId;
    ActivityResultLauncher<Intent> formResultLauncher;
    private CustomFieldViewModel customFieldsViewModel;
    public Client selectedClient;
    /**
     * Taken from the "override" argument. A value of 1 forces the first address lookup even when
     * the task already has an address, and makes that lookup write the address to the client as
     * well as to the task.
     */
    private int overrideMode=0;
    SensephonePreferences appPrefs;

    /**
     * When on, picking a client first counts that client's tasks for today and allows the
     * assignment only when the count is 0.
     */
    boolean dailyLimitEnabled;
    OtpRepository otpRepository;
    VerifyOtpDialogBinding otpBinding;
    CustomFieldsViewModel customFieldsRepository;
    CountDownTimer otpTimer;
    com.afollestad.materialdialogs.MaterialDialog otpDialog;
    /**
     * Read from "tgr" with a default of 250. It only appears in the geofence warning title; the
     * distance check itself happens in AppUtils.isWithinGeofence.
     */
    private float geofenceRadius;
    UserSession session;
    private String[] quickNotes;
    /**
     * Counts OTP errors and resends. Once it reaches 1, the timer and error paths offer to proceed
     * without OTP, and leaving the digits empty then finishes the task as OTP_SKIPPED.
     */
    int otpAttempts;
    /**
     * Created in onResume and cleared in onDestroyView, so the delayed peek-height update cannot
     * run after the view is gone.
     */
    Handler resumeHandler;
    GeoFenceVerifier locationTracker;

    OtpPhoneDialog phoneDialog;

    /**
     * Counts spinner selection callbacks. The first callback after a reset is ignored, so
     * programmatic selections do not overwrite the bound client name with a prompt.
     */
    int spinnerChangeCount=0;
    /**
     * Number of shown form responses flagged isDuplicate. It is reset whenever a new list of forms
     * arrives.
     */
    int pendingFormCount=0;
    ArrayList<Employee> employeeItems=new ArrayList<>();
    private final TextWatcher descriptionWatcher;
    /**
     * Creates the form launcher and the description watcher while the fragment is constructed,
     * because registerForActivityResult must be called before the fragment is started. Results
     * from the launcher go to handleFormResult, which fills the form-type custom field.
     */
    public StartTaskFragmentV2()
    {

        formResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleFormResult(result));
        // Debounces description saves. Each keystroke cancels the pending save in onTextChanged,
        // and afterTextChanged posts a fresh one. Typing "abc" with short gaps therefore gives one
        // save 3 s after the last key, while the in-memory description is updated on every change.
        descriptionWatcher = new TextWatcher() {
            Runnable saveRunnable;
            // A Handler created without a Looper argument binds to the looper of the thread that
            // constructs the fragment, and the delayed saves run on that thread.
            Handler handler = new Handler();

            // Stamps the modifying employee and time before the synced save, so the change is
            // attributed like every other task edit.
            private void saveDescription() {
                if (task != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    task.lastModifiedByEmpID = employeeId;
                    task.lastModifiedTs = currentTimeMillis;
                    taskRepository.saveTaskSynced(task);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears any "required" error set by validateAndOpenForm as soon as the user types
                // again.
                binding.taskDescriptionEt.setError(null);
                if (task != null) {
                    task.taskDescription = editable.toString();
                }
                // saved after the user stops typing for a moment
                saveRunnable = () -> saveDescription();
                handler.postDelayed(saveRunnable, 3000);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both are null until the first afterTextChanged runs, so on the very first
                // keystroke there is nothing to cancel.
                if (handler != null && saveRunnable != null) {
                    handler.removeCallbacks(saveRunnable);
                }
            }
        };
    }
    boolean detailsLoaded=false;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The binding is inflated first because every later step attaches adapters and listeners
        // to its views.
        binding= NewStartTaskBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().inject(this);

        userPrefs = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();
        // The feature flags and the radius are read once per view creation, so preference changes
        // take effect when the view is created again.
        otpRequired = userPrefs.getBoolean("ovft", false);
        employeeId=session.getUserId();
        geofenceRadius=userPrefs.getFloat("tgr",250);
        dailyLimitEnabled=AppUtils.isOneTaskMode(userPrefs);
        // Activity-scoped, so this sheet and its host share one bottom-sheet state. The start-date
        // stream carries BottomSheetBehavior states that show or hide the scroll view.
        bottomSheetViewModel=new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        employeeViewModel=new ViewModelProvider(this).get(EmployeeViewModel.class);
        bottomSheetViewModel.getStartDateLive().observe(getViewLifecycleOwner(),state->updateBottomSheetState(state));
        locationTracker=new GeoFenceVerifier(getContext());
        // Registered as a lifecycle observer so the verifier follows this fragment's lifecycle
        // before it is used to compute the finish location.
        getLifecycle().addObserver(locationTracker);
        // Activity-scoped, so validation errors and built fields stay shared across this sheet's
        // recreations within the activity.
        customFieldsViewModel=new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);
        defaultCustomFields= AppUtils.getCustomFieldViewTypes(userPrefs,"ctf");



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding. formsRecyclerView.setLayoutManager(linearLayoutManager);
        formListAdapter = new CompletedFormsAdapter(requireActivity());
        binding.formsRecyclerView.setAdapter(formListAdapter);

        // Tapping a photo opens it full screen through openPhotoViewer.
        photoClickListener=this::openPhotoViewer;
        photoAdapter=new PhotoRVAdapter(requireActivity(),photoClickListener);
        LinearLayoutManager photoLayoutManager=new LinearLayoutManager(requireActivity());
        photoLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding. imgRecyclerView.setLayoutManager(photoLayoutManager);
        binding.imgRecyclerView.setAdapter(photoAdapter);

        // The travel list scrolls horizontally, unlike the vertical photo and form lists.
        travelAdapter=new TravelAuditRVAdapter(requireActivity());
        LinearLayoutManager  travelLayoutManager = new LinearLayoutManager(requireActivity());
        travelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding. travelRecyclerView.setLayoutManager(travelLayoutManager);
        binding.travelRecyclerView.setAdapter(travelAdapter);

        clientPickListener=new ClientPickClickListener();
        // Quick notes turn the description field into a dropdown. With "ftd" set, the input type
        // becomes TYPE_NULL so only the listed notes can be chosen. With no notes, the end icon is
        // removed because there is nothing to drop down.
        quickNotes=userPrefs.getTdValues();
        if(quickNotes.length>0)
        {
            ArrayAdapter<String> natureAdapter = new ArrayAdapter<>(requireActivity(),android.R.layout.simple_spinner_dropdown_item,  quickNotes);
            binding.taskDescriptionEt.setAdapter(natureAdapter);
            binding.taskDescriptionEt.setOnEditorActionListener(new DescriptionEditorActionListener());
            binding.taskDescriptionEt.setOnItemClickListener(new QuickNoteItemClickListener());
            if(userPrefs.getBoolean("ftd",false))
                binding.taskDescriptionEt.setInputType(InputType.TYPE_NULL);
        }else binding.taskDescriptionLayout.setEndIconMode(0);

        // Restores the sequence, the last location and the pending URI after recreation. A saved
        // location is used only if the parcel is non-null; otherwise the observed task supplies
        // one later.
        if (savedInstanceState!=null){
            sequence = savedInstanceState.getInt("seq");

            if (savedInstanceState.containsKey("lastLocation")){
                Location savedLoc = savedInstanceState.getParcelable("lastLocation");
                if (savedLoc!=null){
                    lastLocation=savedLoc;
                }
            }
            if (savedInstanceState.containsKey("uri")){
                pendingUri= Uri.parse(savedInstanceState.getString("uri"));
            }
        }
        // The spinner needs its adapter before the task observer can call bindClient, which sets
        // its selection.
        setupClientSiteSpinner();
        taskViewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        // Each emission replaces task and lastLocation, then loads the details once per view.
        taskViewModel.getCurrentTaskLiveData().observe(getViewLifecycleOwner(),task->onActiveTaskChanged(task));
          // The photo, form and order buttons appear only when their feature is enabled. The photo
          // button runs onStartTaskClick, which checks duty, location and task before asking for
          // storage permission.
          if (AppUtils.isPhotosEnabled(userPrefs)){
            binding.btAddPhoto.setVisibility(View.VISIBLE);
            binding.btAddPhoto.setOnClickListener(this::onStartTaskClick);

        }
        // The forms button also needs isFormButtonVisible to return true, that is, visibility mode
        // 0 or 1.
        if (AppUtils.isFormsEnabled(userPrefs)&&isFormButtonVisible()){
            binding.btAddForm.setVisibility(View.VISIBLE);
            binding.btAddForm.setOnClickListener(this::onFormListClick);

        }else {
            binding.btAddForm.setVisibility(View.GONE);

        }
        if (AppUtils.isOrdersEnabled(userPrefs)){
            binding.btAddOrder .setVisibility(View.VISIBLE);
            binding.btAddOrder.setOnClickListener(this::onNewOrdersClick);

        }else binding.btAddOrder.setVisibility(View.GONE);



        binding.ivCross.setOnClickListener(this::onNavigateBack);
        // The empty handler makes the root clickable, so taps on the sheet background are consumed
        // rather than passed to views underneath.
        binding.rootContainer.setOnClickListener(StartTaskFragmentV2::ignoreClick);
        binding.taskDescriptionEt.addTextChangedListener(descriptionWatcher);
        // The main action button starts the finish flow with a null reschedule date, which means a
        // plain finish.
        binding.btnTaskAction.setOnClickListener(this::onFetchAddressClick);
        binding.btnReschedule.setOnClickListener(this::onRescheduleClick);
        binding.baseViewPhoto.setOnClickListener(this::togglePhotosSection);
        binding.baseViewForm.setOnClickListener(this::toggleFormsSection);
        binding.baseViewTravel.setOnClickListener(this::toggleTravelSection);
        return binding.getRoot();
    }
    /**
     * Shows an already linked client in bold and points the spinner at the matching client or site
     * icon.
     */
    private void bindClient(Client client) {
        binding.clientNameText.setText(client.clientName);
        binding.clientNameText.setTypeface(Typeface.DEFAULT_BOLD);
        binding.clientNameText.setTextColor(getResources().getColor(R.color.text_color));
        // Resetting the counter makes the next selection callback, triggered by the setSelection
        // below, count as the ignored first one, so the name just set is kept.
        spinnerChangeCount = 0;
        // A client whose employeeID is -2 selects the site entry (index 1); any other value
        // selects the client entry (index 0).
        if (client.employeeID == -2) {
            binding.spinnerClient.setSelection(1);
            clientSpinnerIndex = 1;
        } else {
            binding.spinnerClient.setSelection(0);
            clientSpinnerIndex = 0;

        }
    }
    /**
     * Sizes the collapsed sheet so that the summary area and the button row are visible.
     */
    private void updatePeekHeight() {
        try {
            // Peek height is the height of heightCalculatorView, plus the buttons row, plus 20 dp.
            // For example, views of 300 px and 120 px at density 2 give 300 + 120 + 40 = 460 px.
            int padding = (int) ((TaskMapFragment) requireParentFragment().requireParentFragment()).dpToPx(20);
            int buttonsHeight = binding.buttonsLayout.getHeight();
            int calculatorHeight = binding.heightCalculatorView.getHeight();
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).setSheetPeek(calculatorHeight + buttonsHeight + padding);
            // Reports the sheet as collapsed, so updateBottomSheetState hides the scroll view to
            // match the new peek.
            bottomSheetViewModel.setStartDateIndex(BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception e) {
            Log.i("StartTaskFragmentV2", "peek height");
        }
    }

    /**
     * A client can be picked before the observer has delivered a task. In that case the task
     * future is awaited, and onTaskCreatedForClient assigns the client once it arrives.
     */
    private void ensureTaskThenAssignClient(Client client) {
        if (task == null) {
            taskViewModel.getTaskFuture().addOnCompleteListener(t -> onTaskCreatedForClient(client, t));
        } else {
            assignClient(client);
        }
    }

    /**
     * A 30 s countdown that ticks every second. onTick shows "00:SS" (12,400 ms left gives
     * "00:12") and keeps resend disabled. onFinish enables resend while no attempt has failed;
     * after a failure or a resend, it offers to proceed without OTP and keeps resend disabled.
     */
    private void createOtpTimer() {
        otpTimer = new CountDownTimer(30000, 1000) {
            public void onFinish() {
                if (otpAttempts < 1) {
                    otpBinding.resendText.setAlpha(1f);
                    otpBinding.resendText.setClickable(true);
                    otpBinding.resendText.setTypeface(null, Typeface.BOLD);
                } else {
                    otpBinding.verifyOtpButton.setText("Proceed without Otp");
                    otpBinding.resendText.setAlpha(0.5f);
                    otpBinding.resendText.setClickable(false);
                    otpBinding.resendText.setTypeface(null, Typeface.NORMAL);
                }
                String text = String.format("%02d:%02d", 0, 0);
                otpBinding.timerText.setText(text);
                // onFinish is also called directly from onOtpResult while the timer may still be
                // running, so the cancel stops any remaining ticks.
                otpTimer.cancel();
            }

            public void onTick(long millisUntilFinished) {
                String text = String.format("%02d:%02d", 0, millisUntilFinished / 1000);
                otpBinding.timerText.setText(text);
                otpBinding.resendText.setAlpha(0.5f);
                otpBinding.resendText.setClickable(false);
                otpBinding.resendText.setTypeface(null, Typeface.NORMAL);
            }
        };
    }

    /**
     * The expected OTP is captured in the listener, so each send rebinds the button with the
     * latest code. When the send call itself fails, 0 is bound.
     */
    private void bindProceedButton(String rescheduleDate, int otp) {
        otpBinding.verifyOtpButton.setOnClickListener(v -> verifyOtp(otp, rescheduleDate, v));
    }

    /**
     * Attaches a photo or file to the field held in pendingCustomField. It finds the adapter field
     * with the same fieldID and adds a dirty selected value pointing at the local file. It then
     * clears that field's invalid flag, rebuilds the task inputs, saves the value, refreshes the
     * adapter and clears pendingCustomField. If no field matches, nothing is added and
     * pendingCustomField stays set.
     */
    private void attachFileToCustomField(File file, String extension, String mimeType) {
        for (CustomFieldViewModel field : customFieldsAdapter.getFields()) {
            if (!pendingCustomField.fieldID.equals(field.fieldID)) continue;
            CustomFieldsSelectedFieldValues value = new CustomFieldsSelectedFieldValues();
            // fieldValue holds a remote object location built from the company id and the
            // extension. The local copy is recorded in filePath and marked dirty.
            value.fieldValue = "https://s3.ap-south-1.amazonaws.com/files.example/" + session.getCompanyId() + "/" + value.customFieldID + "." + extension;
            value.fieldValue2 = file.getName();
            value.dirty = true;
            value.fileExt = extension;
            value.filePath = file.getPath();
            value.id = task.taskID;
            value.fieldID = pendingCustomField.fieldID;
            value.mimeType = mimeType;
            value.entityType = field.entity;
            field.selectedFieldValues.add(value);
            field.invalid = false;
            // Rebuilt after the add so that the task's inputs include the new value.
            task.customFieldsInputList = customFieldsViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
            customFieldsRepository.saveSelectedValue(value);
            customFieldsAdapter.setFields(customFieldsAdapter.getFields());
            pendingCustomField = null;
            break;
        }
    }

    /**
     * Without a client on the task there is no one to send an OTP to, so the task completes as
     * OTP_SKIPPED. Otherwise a dialog with four digit boxes opens that an outside touch cannot
     * close. For adminAssigned 1, the stored task.otp is used and nothing is sent; for any other
     * value, sendOtp requests a code and starts the timer on success.
     */
    private void showOtpDialog(String rescheduleDate, String phone) {
        if (task.clientInfo != null) {
            otpBinding = VerifyOtpDialogBinding.inflate(LayoutInflater.from(requireActivity()));
            otpDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(requireActivity())
                    .customView(otpBinding.getRoot(), false).autoDismiss(false).cancelable(true).canceledOnTouchOutside(false).build();
            otpDialog.show();
            // Each digit box moves focus forward when a digit is entered and back when the box is
            // cleared, through OtpDigitWatcher.
            otpBinding.otpOneInput.addTextChangedListener(new OtpDigitWatcher(otpBinding.otpOneInput));
            otpBinding.otpTwoInput.addTextChangedListener(new OtpDigitWatcher(otpBinding.otpTwoInput));
            otpBinding.otpThreeInput.addTextChangedListener(new OtpDigitWatcher(otpBinding.otpThreeInput));
            otpBinding.otpFourInput.addTextChangedListener(new OtpDigitWatcher(otpBinding.otpFourInput));
            // The timer must exist before sendOtp runs, because its result callback starts the
            // timer or calls onFinish on it.
            createOtpTimer();
            if (task.adminAssigned != 1) sendOtp(rescheduleDate, phone);
            else {
                otpTimer.start();
                bindProceedButton(rescheduleDate, task.otp);
            }
            otpBinding.resendText.setOnClickListener(v -> onResendOtp(rescheduleDate, phone, v));
        } else {
            completeTask(rescheduleDate, DateFormats.OTP_SKIPPED);
        }
    }

    /**
     * Receives the contact picked in OtpPhoneDialog when the client has several phone numbers. The
     * task callback closes the picker and opens the OTP dialog for the chosen number; the client
     * callback only closes the picker.
     */
    public class DialPhoneSelectionHandler implements DialContactAdapter.ContactSelectionListener {
        @Override public void onContactForTask(DialPhoneModel contact, String date) {
            if (StartTaskFragmentV2.this.phoneDialog != null) StartTaskFragmentV2.this.phoneDialog.dismiss();
            StartTaskFragmentV2.this.showOtpDialog(date, contact.contactNumber);
        }
        @Override public void onContactForClient(DialPhoneModel contact, Client client) {
            if (StartTaskFragmentV2.this.phoneDialog != null) StartTaskFragmentV2.this.phoneDialog.dismiss();
        }
    }

    /**
     * Expanded and half-expanded states show the scrollable details, and the collapsed state hides
     * them. Other states, such as dragging, leave visibility unchanged.
     */
    private void updateBottomSheetState(int state) {
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            binding.scrollView.setVisibility(View.VISIBLE);
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the original start's hour and minute on the picked day: a task that started at 14:30
     * and is moved to another day gets that day at 14:30. Seconds and milliseconds come from the
     * current time because the calendar starts at now. If parsing returns null, the current time
     * is returned unchanged.
     */
    private Calendar parseRescheduleDate(String dateStr, Date existingTime) throws ParseException {
        Calendar cal = Calendar.getInstance();
        Date date = DateFormats.dateFormat.parse(dateStr);
        if (date != null) {
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, existingTime.getHours());
            cal.set(Calendar.MINUTE, existingTime.getMinutes());
        }
        return cal;
    }

    private void openClientSearch(String clientOrSite) {
        if (task == null) {
            AppUtils.showMessageDialog(getActivity(),"Unexpected Error Task already finished",false);
            return;
        }
        Intent i = new Intent(requireActivity(), ClientSearchActivityV2.class);
        i.putExtra("Type", clientOrSite);
        // The search is centred on the task's stored coordinates, not on lastLocation.
        Location l = new Location("");
        l.setLatitude(task.latitude);
        l.setLongitude(task.longitude);
        i.putExtra("LastLocation", l);
        // Request code 123 sends the picked client back to onActivityResult.
        startActivityForResult(i, 123);
    }

    /**
     * Opens the search only once a location is known. Without a location, it warns only when GPS
     * is off and otherwise does nothing, since the location comes with the observed task.
     */
    class ClientPickClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            if (lastLocation != null) {
                switch (clientSpinnerIndex)
                {
                    case 0: openClientSearch("Client");
                        break;
                    case 1: openClientSearch("Site");
                }

            } else {
                LocationManager manager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AppUtils.showMessageResource(requireActivity(), R.string.enable_gps_to_see_clients, false);
                }
            }
        }
    }




    private void loadTaskDetails() {
        // detailsLoaded stops repeated task emissions from adding observers again. It is reset in
        // onDestroyView so that a new view loads again.
        if (task == null || detailsLoaded) return;


        // The photo and form observers use the view lifecycle, so they stop with the view.
        taskRepository.getTasksPhotos(task.taskID).observe(getViewLifecycleOwner(), this::showPhotos);
        taskRepository.getDynamicCompletedForms(task.taskID).observe(getViewLifecycleOwner(), this::showFormResponses);
        bindTaskDetails(true);
        // Starts a lookup when the task has no address, still holds the placeholder text, or
        // override mode 1 is on. The flag 2 writes to the task only, and 2 | 4 = 6 also writes to
        // the client.
        if (task != null && (task.taskAddress == null || "Fetching address..(needs internet)".equals(task.taskAddress) || overrideMode == 1)) {
            addressTask = new AddressLookupTask(AddressLookupTask.BIND_TO_TASK | (overrideMode == 1 ? AddressLookupTask.BIND_TO_CLIENT : 0));
            addressTask.execute(lastLocation);
        }
    }

    /**
     * Gate before finishing. With a cached "ctf" list, validate returning true counts as errors:
     * the sheet expands, the first error is shown and finishing is blocked. Otherwise the inputs
     * are rebuilt into the task. A client may then be required, and a description is required when
     * there is no client. If "mfs" names a form template, that form is filled first under request
     * 8888; otherwise the finish location is computed directly.
     */
    private void validateAndOpenForm(String rescheduleDate) {
        boolean valid = true;
        if (AppUtils.hasCachedList(userPrefs, "ctf")) {
            if (customFieldsViewModel.validate(customFieldsAdapter.getFields(), getContext())) {
                customFieldsAdapter.setFields(customFieldsViewModel.getFields());
                bottomSheetViewModel.setStartDateIndex(BottomSheetBehavior.STATE_EXPANDED);
                Toast.makeText(requireContext(), customFieldsViewModel.getFirstError(), Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                task.customFieldsInputList = customFieldsViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
                task.lastModifiedTs = System.currentTimeMillis();
                task.lastModifiedByEmpID = employeeId;
            }
        }
        if (AppUtils.isClientSelectionEnforced(userPrefs)) {
            // When enforcement is on, only tasks with adminAssigned 0 need a client.
            if (task.clientInfo == null && task.adminAssigned == 0) {
                binding.clientNameText.setError(getString(R.string.required));
                return;
            }
        }
        if (binding.taskDescriptionEt.getText().length() > 0) {
            task.taskDescription = binding.taskDescriptionEt.getText().toString();
        } else if (task.clientInfo == null) {
            binding.taskDescriptionEt.setError(getString(R.string.required));
            return;
        }
        // The custom-field result is applied only here, so the client and description checks above
        // still mark their views in the same pass.
        if (!valid) return;
        if (task != null) {
            String selectedFormId = userPrefs.getString("mfs", null);
            if (selectedFormId != null) {
                Intent i = new Intent(requireContext(), FillDynamicFormActivity.class);
                i.putExtra("iflwt", true);
                i.putExtra("selectedFormTemplateId", selectedFormId);
                i.putExtra("lastLocation", lastLocation);
                i.putExtra("rescheduleDate", rescheduleDate);
                startActivityForResult(i, 8888);
            } else {
                calculateFinishLocation(rescheduleDate);
            }
        }
    }

    /**
     * Reads lastLocation, which ClientPickClickListener required before opening the search. An
     * overridable client outside the geofence needs confirmation, and confirming moves that client
     * to the current position. Any other client is stored on the task and saved at once. The name
     * is styled bold in every branch, even while the dialog is still open.
     */
    private void assignClient(Client client) {
        if (client.canOverride == 1) {
            if (!AppUtils.isWithinGeofence(client.latitude, client.longitude, lastLocation.getLatitude(), lastLocation.getLongitude(), userPrefs, client)) {
                new AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.client_is_more_than) + " " + geofenceRadius + " " + getString(R.string.meters_away))
                        .setMessage(R.string.override_client_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, (di, which) -> overrideClientAssignment(client, di, which))
                        .setNegativeButton(R.string.cancel, (di, which) -> dismissDialog(di, which))
                        .show();
            } else {
                task.clientInfo = client;
                task.lastModifiedTs = System.currentTimeMillis();
                task.lastModifiedByEmpID = employeeId;
                taskRepository.saveTaskSynced(task);
                binding.clientNameText.setText(client.clientName);
            }
        } else {
            task.clientInfo = client;
            task.lastModifiedTs = System.currentTimeMillis();
            task.lastModifiedByEmpID = employeeId;
            taskRepository.saveTaskSynced(task);
            binding.clientNameText.setText(client.clientName);
        }
        binding.clientNameText.setTypeface(Typeface.DEFAULT_BOLD);
        binding.clientNameText.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Finishing requires the fine location permission and location services to be on. If no task
     * has been observed yet, the task future is awaited first. rescheduleDate is null for a plain
     * finish and a formatted date when the picker was used.
     */
    private void checkLocationAndProceed(String rescheduleDate) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AppUtils.showMessageResource(requireActivity(), R.string.need_to_grant_location_permissions, true);
            return;
        }
        LocationManager manager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        if (!AppUtils.isLocationEnabled(requireContext(), manager)) {
            AppUtils.showMessageResource(requireActivity(), R.string.please_enable_gps, true);
            return;
        }
        if (task == null) {
            taskViewModel.getTaskFuture().addOnCompleteListener(t -> onTaskFetchedForSubmit(rescheduleDate, t));
        } else {
            validateAndOpenForm(rescheduleDate);
        }
    }

    /**
     * Modes 0 and 1 of "form_button_visibility" show the forms button; any other value hides it.
     */
    private boolean isFormButtonVisible() {
        int mode = userPrefs.getInt("form_button_visibility", 0);
        return mode == 0 || mode == 1;
    }

    private void showPhotos(List<Photo> photos) {
        for (Photo photo : photos) showPhotoItem(photo);
    }

    /**
     * The duplicate counter starts again for each list, because every emission redraws all forms.
     */
    private void showFormResponses(List<CompletedForm> forms) {
        pendingFormCount = 0;
        for (CompletedForm form : forms) showFormItem(form);
    }

    /**
     * Moves the client to where the employee stands. The old coordinates go to origLat and
     * origLon, the new ones come from lastLocation, and canOverride drops to 0 so the prompt is
     * not shown again. A lookup with both flags then rewrites both addresses. The client is saved
     * now and saved again when the address arrives in onPostExecute.
     */
    private void overrideClientAssignment(Client client, DialogInterface di, int which) {
        binding.clientNameText.setText(client.clientName);
        task.clientInfo = client;
        client.canOverride = 0;
        client.origLat = client.latitude;
        client.origLon = client.longitude;
        client.latitude = lastLocation.getLatitude();
        // task.clientInfo was just set to client, so this writes the longitude of the same object.
        task.clientInfo.longitude = lastLocation.getLongitude();
        addressTask = new AddressLookupTask(AddressLookupTask.BIND_TO_TASK | AddressLookupTask.BIND_TO_CLIENT);
        addressTask.execute(lastLocation);
        task.clientInfo.lastModifiedByEmpID = employeeId;
        task.clientInfo.lastModifiedTs = System.currentTimeMillis();
        task.clientInfo.createdBySourceID = client.createdBySourceID;
        task.clientInfo.createdByAdminID = client.createdByAdminID;
        clientRepository.saveClient(task.clientInfo, false);
        di.dismiss();
    }

    private static void dismissDialog(DialogInterface di, int which) {
        di.dismiss();
    }

    /**
     * Reuses the calendar from showDatePicker. DatePicker months are zero-based, like
     * Calendar.MONTH. The formatted date becomes the reschedule date for the finish flow.
     */
    private void onDatePicked(Calendar calendar, DatePicker view, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String date = DateFormats.dateFormat.format(calendar.getTime());
        checkLocationAndProceed(date);
    }

    /**
     * Resumes the finish flow once the task future completes. An empty result and a failed future
     * each show their own alert and stop the flow.
     */
    private void onTaskFetchedForSubmit(String rescheduleDate, com.google.android.gms.tasks.Task<Task> taskTask) {
        if (taskTask.isSuccessful()) {
            if (taskTask.getResult() == null) {
                AppUtils.logMessage("StartTaskFragmentV2", "task detail is empty while finishing task", getContext());
                DialogUtils.showAlert(getContext(), getString(R.string.unexpected_error_task_detail_is_empty), null);
            } else {
                task = taskTask.getResult();
                validateAndOpenForm(rescheduleDate);
            }
        } else {
            DialogUtils.showAlert(getContext(), "Please close the app and try again", "Unexpected error");
        }
    }

    /**
     * Copies the completed form's id into value and its score into value2 on formFieldItem,
     * mirrors them onto the matching adapter field, saves the rebuilt inputs and clears
     * formFieldItem. The id is stored only when both the id and the form URL came back.
     */
    private void applyFormValuesToField(String completedFormId, String formURL, CompletedForm completedForm) {
        if (formURL != null && completedFormId != null) {
            formFieldItem.value = completedFormId;
        }
        if (completedForm != null) {
            formFieldItem.value2 = String.valueOf(completedForm.formScore);
        }
        for (CustomFieldViewModel field : customFieldsAdapter.getFields()) {
            if (!formFieldItem.fieldID.equals(field.fieldID)) continue;
            field.value = formFieldItem.value;
            field.value2 = formFieldItem.value2;
            field.name = formFieldItem.name;
            field.fieldID = formFieldItem.fieldID;
            field.invalid = false;
            task.customFieldsInputList = customFieldsViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
            customFieldsRepository.saveCustomFieldsList(task.customFieldsInputList);
            customFieldsAdapter.setFields(customFieldsAdapter.getFields());
            formFieldItem = null;
            break;
        }
    }

    /**
     * Handles results from formResultLauncher; any result other than RESULT_OK is ignored. The
     * completed form is fetched asynchronously and applied only on success, so a failed fetch
     * leaves the field unchanged.
     */
    private void handleFormResult(ActivityResult res) {
        if (res.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = res.getData();
                if (data != null) {
                    String id = data.getStringExtra("completedFormId");
                    String formURL = data.getStringExtra("formURL");
                    taskRepository.fetchCompletedFormAsync(id).addOnSuccessListener(form -> applyFormValuesToField(id, formURL, form));
                } else {
                    DialogUtils.showAlert(getContext(), "Form Not Filled", "Error");
                }
            } catch (Exception e) {
                DialogUtils.showAlert(getActivity(), e.getMessage(), null);
            }
        }
    }

    /**
     * getResult() is the number of tasks already created for this client today. A count of 0
     * allows the assignment, and any other count shows the one-per-day message. getResult throws
     * if the count query failed.
     */
    private void checkDailyTaskLimit(Client client, com.google.android.gms.tasks.Task<Integer> task) {
        if (task.getResult() == 0) {
            ensureTaskThenAssignClient(client);
        } else {
            AppUtils.showMessageDialog(requireActivity(), "You can only create one task against each client every day", false);
        }
    }

    private void onRescheduleClick(View view) {
        showDatePicker();
    }

    /**
     * Collapsing is instant, while expanding animates over 500 ms. The arrow rotates 180° on every
     * toggle, so its direction follows the visible state as long as only this method changes it.
     */
    private void togglePhotosSection(View view) {
        if (binding.imgRecyclerView.getVisibility() == View.VISIBLE) {
            binding.imgRecyclerView.setVisibility(View.GONE);
            binding.ivDownPhoto.animate().rotationBy(180f).setDuration(0).setInterpolator(new LinearInterpolator()).start();
        } else {
            TransitionManager.beginDelayedTransition(binding.baseViewPhoto, new AutoTransition());
            binding.imgRecyclerView.setVisibility(View.VISIBLE);
            binding.ivDownPhoto.animate().rotationBy(180f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
        }
    }

    private void toggleFormsSection(View view) {
        if (binding.formsRecyclerView.getVisibility() == View.VISIBLE) {
            binding.formsRecyclerView.setVisibility(View.GONE);
            binding.ivDownForm.animate().rotationBy(180f).setDuration(0).setInterpolator(new LinearInterpolator()).start();
        } else {
            TransitionManager.beginDelayedTransition(binding.baseViewForm, new AutoTransition());
            binding.formsRecyclerView.setVisibility(View.VISIBLE);
            binding.ivDownForm.animate().rotationBy(180f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
        }
    }

    private void toggleTravelSection(View view) {
        if (binding.travelRecyclerView.getVisibility() == View.VISIBLE) {
            binding.travelRecyclerView.setVisibility(View.GONE);
            binding.ivDownTravel.animate().rotationBy(180f).setDuration(0).setInterpolator(new LinearInterpolator()).start();
        } else {
            TransitionManager.beginDelayedTransition(binding.baseViewTravel, new AutoTransition());
            binding.travelRecyclerView.setVisibility(View.VISIBLE);
            binding.ivDownTravel.animate().rotationBy(180f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
        }
    }

    private void openPhotoViewer(Photo photo) {
        Intent i = new Intent(requireActivity(), ViewPhotoActivity.class);
        i.putExtra("Photo", photo);
        requireActivity().startActivity(i);
    }

    /**
     * lastLocation is rebuilt from the task's stored coordinates, replacing any restored location.
     * On null the previous lastLocation stays, and loadTaskDetails returns at once.
     */
    private void onActiveTaskChanged(Task t) {
        task = t;
        if (t != null) {
            Location l = new Location("");
            l.setLatitude(t.latitude);
            l.setLongitude(t.longitude);
            lastLocation = l;
        } else {
            AppUtils.logMessage("StartTaskFragmentV2", "active task came null from observer", getContext());
        }
        loadTaskDetails();
    }

    /**
     * Handler for the photo button. It requires being on duty, a known location and a task. When
     * no address is stored it starts a lookup, then asks for storage permission, which leads to
     * onPermissionsReady and the camera.
     */
    private void onStartTaskClick(View view) {
        if (!userPrefs.isRequestingLocationUpdates()) {
            AppUtils.showMessageResource(requireActivity(), R.string.not_on_duty, false);
        } else if (lastLocation == null) {
            AppUtils.checkGpsAndShowStatus(requireActivity());
        } else if (task == null) {
            return;
        } else {
            if (task.taskAddress == null || task.taskAddress.equals("Fetching address..(needs internet)")) {
                addressTask = new AddressLookupTask(1);
                addressTask.execute(lastLocation);
            }
            requestStoragePermission();
        }
    }

    /**
     * Forms opened here return under request 1214, which only records the completed form id on the
     * task.
     */
    private void onFormListClick(View view) {
        if (!userPrefs.isRequestingLocationUpdates()) {
            AppUtils.showMessageResource(requireActivity(), R.string.not_on_duty, false);
            return;
        }
        if (task != null) {
            Intent i = new Intent(requireActivity(), FormListActivityV2.class);
            if (lastLocation != null) {
                i.putExtra("lastLocation", lastLocation);
            }
            i.putExtra("taskID", task.taskID);
            startActivityForResult(i, 1214);
        }
    }

    /**
     * Orders need a client id on the task. That id is passed to the orders screen in the main
     * navigation host.
     */
    private void onNewOrdersClick(View view) {
        if (task == null) {
            return;
        } else if (task.clientID == null) {
            AppUtils.showMessageDialog(requireActivity(), getString(R.string.please_select_a_client), false);
            return;
        } else if (!userPrefs.isRequestingLocationUpdates()) {
            AppUtils.showMessageResource(requireActivity(), R.string.not_on_duty, false);
            return;
        } else {
            Bundle args = new Bundle();
            args.putString("clientID", task.clientID);
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.newOrdersFragment, args);
        }
    }

    /**
     * If the main back-stack entry carries the client-centric-task or task-reminder flag, or this
     * fragment has a navFromHome argument, the screen sits on the main graph and that graph is
     * popped. Otherwise it lives in the task bottom-sheet host, which is popped instead.
     */
    private void onNavigateBack(View view) {
        NavBackStackEntry entry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        Bundle args = entry != null ? entry.getArguments() : null;
        if (args != null && (args.getBoolean("navFromClientCentricTask") || args.getBoolean("navFromTaskReminder"))) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
        } else if (getArguments() != null && getArguments().getBoolean("navFromHome")) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).popBackStack();
        }
    }

    private static void ignoreClick(View view) {
        // intentionally empty
    }

    private void onFetchAddressClick(View view) {
        checkLocationAndProceed(null);
    }

    /**
     * After a successful send the countdown starts. After a reported failure the error is shown
     * and onFinish updates the resend state. The returned otp is bound in both cases; when the
     * call itself fails, 0 is bound and the exception message is shown.
     */
    private void onOtpResult(String rescheduleDate, com.google.android.gms.tasks.Task<OtpMutationResult> task) {
        otpBinding.progressBar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            OtpMutationResult result = task.getResult();
            if (result.success) {
                otpTimer.start();
            } else {
                if (result.error != null) {
                    showOtpError(result.error);
                }
                if (otpTimer != null) otpTimer.onFinish();
            }
            bindProceedButton(rescheduleDate, result.otp);
        } else {
            bindProceedButton(rescheduleDate, 0);
            showOtpError(task.getException().getMessage());
        }
    }

    /**
     * No contact numbers means the task completes without OTP. A single number opens the OTP
     * dialog directly. Several numbers open OtpPhoneDialog, whose handler then opens the OTP
     * dialog for the chosen one.
     */
    private void onPhoneNumbersLoaded(String rescheduleDate, List<CustomFieldsInput> fields) {
        List<DialPhoneModel> phoneNumbers = AppUtils.getContactPhoneModels(fields, appPrefs);
        if (phoneNumbers.isEmpty()) {
            completeTask(rescheduleDate, DateFormats.OTP_SKIPPED);
        } else if (phoneNumbers.size() == 1) {
            showOtpDialog(rescheduleDate, phoneNumbers.get(0).contactNumber);
        } else {
            phoneDialog = new OtpPhoneDialog();
            phoneDialog.configure(new DialPhoneSelectionHandler(), null, rescheduleDate, EntityType3.TASK);
            Bundle b = new Bundle();
            b.putSerializable("PhoneNumbers", (Serializable) phoneNumbers);
            phoneDialog.setArguments(b);
            phoneDialog.show(getChildFragmentManager(), "StartTaskFragmentV2");
        }
    }

    /**
     * Every error counts as an attempt. After the first error the button offers to proceed without
     * OTP, and empty digits then complete the task. Resend becomes available again and the timer
     * is reset to 00:00.
     */
    private void showOtpError(String message) {
        AppUtils.logMessage("StartTaskFragmentV2", message, getContext());
        AppUtils.showMessageDialog(getActivity(), message, false);
        otpAttempts++;
        otpBinding.verifyOtpButton.setText("Proceed without Otp");
        otpBinding.resendText.setAlpha(1f);
        otpBinding.resendText.setClickable(true);
        otpBinding.resendText.setTypeface(null, Typeface.BOLD);
        String text = String.format("%02d:%02d", 0, 0);
        otpBinding.timerText.setText(text);
        otpTimer.cancel();
    }

    private void sendOtp(String rescheduleDate, String phone) {
        otpBinding.progressBar.setVisibility(View.VISIBLE);
        // The client's email is sent along with the phone number. clientInfo is non-null here
        // because showOtpDialog checked it before calling.
        otpRepository.verifyOtp(phone, task.clientInfo.email, task.taskID, EntityType3.TASK).addOnCompleteListener(otpTask -> onOtpResult(rescheduleDate, otpTask));
    }

    /**
     * The verifier computes the finish coordinates and exit time from lastLocation and the task.
     * Completion continues in onFinishLocationCalculated whatever the outcome.
     */
    private void calculateFinishLocation(String rescheduleDate) {
        locationTracker.computeFinishLocation(lastLocation, task, null).addOnCompleteListener(locTask -> onFinishLocationCalculated(rescheduleDate, locTask));
    }

    /**
     * Last step of finishing. It closes an open OTP dialog, stamps the check-out time, copies date
     * into endDate, records the OTP outcome, saves the task and sends the finish notification. A
     * task launched by deep link clears its start and end flags and opens the redirect URI,
     * finishing the activity. A non-null reschedule date then creates the follow-up task. The
     * navigation afterwards mirrors onNavigateBack, except that the map parent resets its sheet
     * and is told the task finished.
     */
    private void completeTask(String rescheduleDate, int otpVerified) {
        Dialog dialog = this.otpDialog;
        if (dialog != null && dialog.isShowing()) {
            this.otpDialog.cancel();
        }
        long currentTimeMillis = System.currentTimeMillis();
        task.timeCheckedOut = currentTimeMillis;
        task.lastModifiedByEmpID = employeeId;
        task.lastModifiedTs = currentTimeMillis;
        task.endDate = task.date;
        task.otpVerified = otpVerified;
        taskRepository.saveTaskSynced(task);
        AppUtils.notifyTaskFinished(getContext(), task);
        Log.i("StartTaskFragmentV2", "getArguments" + getArguments());
        Bundle arguments = getArguments();
        // The flags are cleared in the arguments bundle, so later reads of these arguments no
        // longer see a pending start or end action.
        if (arguments != null && (getArguments().containsKey("end-task") || getArguments().containsKey("start-task"))) {
            getArguments().putBoolean("start-task", false);
            getArguments().putBoolean("end-task", false);
            if (getArguments().containsKey("redirectURI") && getArguments().getString("redirectURI") != null) {
                String redirect = DeeplinkUtils.buildRedirectUri(task, Uri.parse(getArguments().getString("redirectURI")).toString(), null, null);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(redirect));
                requireActivity().finish();
                startActivity(intent);
            }
        }
        // Runs after the finished task is saved, so the follow-up copies the task's final values.
        if (rescheduleDate != null) {
            rescheduleTask(rescheduleDate);
        }
        // Stops when the fragment is no longer attached, because everything below needs the
        // activity.
        if (getActivity() == null) {
            return;
        }
        AppUtils.refreshAfterTaskFinish(requireActivity());
        if (getArguments() != null && getArguments().getBoolean("navFromHome")) {
            // Passing inclusive true pops everything up to and including second_nav_task.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.second_nav_task, true);
            Toast.makeText(requireActivity(), "Task finished", Toast.LENGTH_SHORT).show();
            return;
        }
        NavBackStackEntry entry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        Bundle args = entry != null ? entry.getArguments() : null;
        if (args != null && (args.getBoolean("navFromClientCentricTask") || args.getBoolean("navFromTaskReminder"))) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
            return;
        }
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).resetBottomSheet();
        // The bottom-sheet host is popped only if it exists in the current activity layout.
        if (requireActivity().findViewById(R.id.nav_host_fragment_task_bottom_sheet) != null) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).popBackStack();
        }
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).onTaskFinished(task);
    }

    /**
     * A failed calculation is only logged; the task keeps whatever finish values it had and
     * finishing continues. When OTP is required, the client's custom fields are loaded to find
     * phone numbers, which needs a network connection. When offline, the flow stops with a
     * message.
     */
    private void onFinishLocationCalculated(String rescheduleDate, com.google.android.gms.tasks.Task<Pair<Location, Long>> task) {
        if (task.isSuccessful()) {
            Location finishLocation = task.getResult().first;
            long finishTime = task.getResult().second;
            this.task.finishLat = finishLocation.getLatitude();
            this.task.finishLon = finishLocation.getLongitude();
            this.task.exitTime = finishTime;
        } else {
            Throwable exception = task.getException();
            if (exception != null) {
                AppUtils.logMessage("StartTaskFragmentV2", "Not able to calculate finish task location/time because of exception:" + exception.getMessage(), getContext());
            } else {
                AppUtils.logMessage("StartTaskFragmentV2", "Not able to calculate finish task location/time, no exception!", getContext());
            }
        }
        if (otpRequired) {
            if (AppUtils.isNetworkConnected(requireActivity())) {
                // Only success continues the flow, so a failed fetch leaves the task unfinished
                // and shows no message.
                customFieldsRepository.getCustomFields(this.task.clientID).addOnSuccessListener(fields -> onPhoneNumbersLoaded(rescheduleDate, fields));
            } else {
                AppUtils.showMessageDialog(requireActivity(), "OTP Verification Enabled: " + getString(R.string.please_check_your_internet), false);
            }
        } else {
            completeTask(rescheduleDate, DateFormats.OTP_SKIPPED);
        }
    }

    /**
     * The adapter receives each new employee list as the stream emits it.
     */
    private void setEmployees(List<Employee> employees) {
        this.employees = employees;
        customFieldsAdapter.setEmployees(employees);
    }

    /**
     * Resumes a client pick once the task future completes. An empty result and a failed future
     * each show their own alert and do not assign the client.
     */
    private void onTaskCreatedForClient(Client client, com.google.android.gms.tasks.Task<Task> task) {
        if (task.isSuccessful()) {
            if (task.getResult() == null) {
                AppUtils.logMessage("StartTaskFragmentV2", "task detail is empty after selecting client", getContext());
                DialogUtils.showAlert(getContext(), getString(R.string.unexpected_error_task_detail_is_empty), null);
            } else {
                this.task = task.getResult();
                assignClient(client);
            }
        } else {
            DialogUtils.showAlert(getContext(), "Please close the app and try again", "Unexpected error");
        }
    }

    /**
     * Joins the four boxes and compares the result with formatOtp(otp); digits 0, 4, 2, 7 give
     * "0427". If any box is empty and at least one attempt has failed or been resent, the task
     * finishes as OTP_SKIPPED, matching the "Proceed without Otp" label. Before that, the user is
     * asked for a valid OTP. A mismatch only shows a message and keeps the dialog open.
     */
    private void verifyOtp(int otp, String rescheduleDate, View view) {
        String d1 = otpBinding.otpOneInput.getText().toString().trim();
        String d2 = otpBinding.otpTwoInput.getText().toString().trim();
        String d3 = otpBinding.otpThreeInput.getText().toString().trim();
        String d4 = otpBinding.otpFourInput.getText().toString().trim();
        if (d1.equals("") || d2.equals("") || d3.equals("") || d4.equals("")) {
            if (otpAttempts >= 1) completeTask(rescheduleDate, DateFormats.OTP_SKIPPED);
            else AppUtils.showMessageResource(getActivity(), R.string.please_enter_valid_otp, false);
        } else {
            String combined = d1 + d2 + d3 + d4;
            if (combined.equals(AppUtils.formatOtp(otp))) {
                completeTask(rescheduleDate, DateFormats.OTP_VERIFIED);
            } else {
                AppUtils.showMessageResource(getActivity(), R.string.otp_does_not_match, false);
            }
        }
    }

    /**
     * A resend counts as an attempt, so when this timer ends the dialog offers to proceed without
     * OTP.
     */
    private void onResendOtp(String rescheduleDate, String phone, View view) {
        otpTimer.start();
        otpAttempts++;
        sendOtp(rescheduleDate, phone);
    }

    /**
     * Stored inputs become the task's list, and fields are built from the "ctf" layouts together
     * with the task's values. When nothing is stored, empty fields are built from
     * defaultCustomFields. The isAdded check ignores a callback that arrives after the fragment
     * detached.
     */
    private void onCustomFieldsLoaded(List<CustomFieldsInput> list) {
        if (!isAdded()) return;
        if (list != null && list.size() > 0) {
            task.customFieldsInputList = list;
            List<CustomFieldViewType> types = AppUtils.getCustomFieldViewTypes(userPrefs, "ctf");
            if (types == null) return;
            List<CustomFieldViewModel> fields = customFieldsViewModel.createFields(types, null, null, null, task, null, null, null, false);
            if (fields != null && fields.size() != 0) setupCustomFields(fields);
            else AppUtils.logMessage("StartTaskFragmentV2", "customFieldViewModelList was null", getContext());
        } else if (defaultCustomFields != null) {
            setupCustomFields(customFieldsViewModel.createFields(defaultCustomFields, null, null, null, null, null, null, null, false));
        }
    }

    /**
     * Replaces the adapter on each call, and row events arrive in CustomFieldsCallback. Employee
     * observation starts here, so setEmployees never runs before an adapter exists.
     */
    public void setupCustomFields(List<CustomFieldViewModel> fields) {
        if (getActivity() == null) return;
        customFieldsAdapter = new CustomFieldsAdapter2(getActivity(), fields, new CustomFieldsCallback(), getChildFragmentManager(), false, false, customFieldsRepository);
        employeeLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.cfRecyclerView.setLayoutManager(employeeLayoutManager);
        binding.cfRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.cfRecyclerView.setAdapter(customFieldsAdapter);
        employeeViewModel.employeesLive.observe(getViewLifecycleOwner(), employees -> setEmployees(employees));
    }

    /**
     * The form-type field the user is working with. setFormCfvm sets it, and it is cleared once
     * the form result is applied or its response deleted.
     */
    private CustomFieldViewModel formFieldItem;

    /**
     * Connects custom-field rows to this fragment. Photo and file rows store their field in
     * pendingCustomField before asking for permissions. Form rows store theirs in formFieldItem
     * before a form launches. Later results find the field again by fieldID. Several hooks do
     * nothing here.
     */
    public class CustomFieldsCallback implements CustomFieldsBridgeClass {

        @Override
        public void captureImage(CustomFieldViewModel field) {
            pendingCustomField = field;
            requestStoragePermission();
        }

        @Override
        public void selectFilePhoto(CustomFieldViewModel field) {
            pendingCustomField = field;
            requestMediaPermissions();
        }

        @Override
        public void importContact(CustomFieldViewModel field) {
        }

        @Override
        public void updateUI() {
        }

        @Override
        public void launchDynamicFormActivity() {
            // Looks up the form template named by the field's entityArgs, and only a successful
            // lookup launches the form.
            AppUtils.fetchByIdAsync(StartTaskFragmentV2.this.formFieldItem.entityArgs, taskRepository).addOnSuccessListener(this::launchFormActivity);
        }

        private void launchFormActivity(DynamicForm form) {
            formResultLauncher.launch(AppUtils.buildFormIntent(getActivity(), form, lastLocation));
        }

        @Override
        public void deleteFormResponse(String id) {
            DialogUtils.showConfirmDialog(StartTaskFragmentV2.this.getContext(), "Do you want to delete form response?", "Delete Form Response", (di, which) -> this.deleteFormResponseConfirmed(id, di, which), (di, which) -> cancelDialogAction(di, which));
        }

        /**
         * Deletes the stored input, then clears value and value2 on both formFieldItem and the
         * matching adapter field.
         */
        private void deleteFormResponseConfirmed(String id, DialogInterface di, int which) {
            customFieldsRepository.deleteInput(id, task.taskID);
            formFieldItem.value = null;
            formFieldItem.value2 = null;
            for (CustomFieldViewModel cfi : customFieldsAdapter.getFields()) {
                if (!formFieldItem.fieldID.equals(cfi.fieldID)) continue;
                cfi.value = null;
                cfi.value2 = null;
                customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                formFieldItem = null;
                break;
            }
        }

        private static void cancelDialogAction(DialogInterface di, int which) {
        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues item) {
            customFieldsRepository.deleteSelectedValue(item);
        }

        @Override
        public void editOrShowForm(CompletedForm formItem) {
            // Opens an existing response. The writable flag of the current form field decides
            // whether it can be edited, so formFieldItem must already be set by setFormCfvm.
            formResultLauncher.launch(AppUtils.buildCompletedFormIntent(getActivity(), formItem, lastLocation, formFieldItem.writable));
        }

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> value) {
        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues value) {
        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel cfvm) {
            pendingEmployeeField = cfvm;
        }

        @Override
        public void setFormCfvm(CustomFieldViewModel cfvm) {
            formFieldItem = cfvm;
        }
    }

    /**
     * Opens a document chooser under request 111. The picked file is size-checked and attached in
     * onActivityResult.
     */
    @Override
    public void onPermissionPermanentlyDenied() {
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(requireActivity()), 111);
    }

    /**
     * Two image entries: index 0 is the client and index 1 is the site, matching
     * clientSpinnerIndex.
     */
    public void setupClientSiteSpinner() {
        ArrayList<Drawable> spinnerArray = new ArrayList<>();
        spinnerArray.add(ContextCompat.getDrawable(requireContext(), R.drawable.ic_client_dropdown));
        spinnerArray.add(ContextCompat.getDrawable(requireContext(), R.drawable.ic_site_dropdown));
        ArrayAdapter<Drawable> spinnerAdapter = new ImageSpinnerAdapter(requireActivity(), spinnerArray);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_imageview);

        binding.spinnerClient.setAdapter(spinnerAdapter);
        binding.spinnerClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Skips the first callback after setup or bindClient. Later callbacks are user
                // choices and reset the name field to a grey prompt for the chosen kind.
                if (++spinnerChangeCount > 1) {
                    binding.clientNameText.setTypeface(Typeface.DEFAULT);
                    binding.clientNameText.setTextColor(getResources().getColor(R.color.hint));
                    clientSpinnerIndex
                            = position;

                    switch (clientSpinnerIndex) {
                        case 0:
                            binding.clientNameText.setText(R.string.select_client);
                            break;

                        case 1:
                            binding.clientNameText.setText(R.string.select_site);
                            break;

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @Override
    public void onCameraRequestNeeded() {
    }

    /**
     * Sets up the sheet according to adminAssigned. Value 1 is read-only but can still be
     * finished, 2 also disables the finish button, and 0 and 3 allow picking a client. For 1, 0
     * and 3, an end-task reminder is scheduled when isActive. Any other value sets only the
     * description and the prompt. Custom fields are then loaded for the task.
     */
    public void bindTaskDetails(boolean isActive) {
        if (task.taskDescription != null) binding.taskDescriptionEt.setText(task.taskDescription);
        // The prompt is set first, and bindClient replaces it when the task has a client.
        binding.clientNameText.setText(R.string.select_client);
        switch (task.adminAssigned) {
            case 1: // Admin assigned - read-only
                binding.taskDescriptionLayout.setEnabled(false);
                binding.spinnerClient.setEnabled(false);
                binding.downSort.setVisibility(View.INVISIBLE);
                if (task.clientInfo != null) bindClient(task.clientInfo);
                binding.timeText.setText(getString(R.string.started_at) + " " + DateFormats.dateTimeFormat.format(new Date(task.timeCheckedIn)));
                if (isActive) {
                    AppUtils.enableEndTaskReminderAlarm(requireActivity(), AppUtils.getTaskReminderDelay(task));
                }
                break;
            case 2: // Auto task
                binding.taskDescriptionEt.setInputType(InputType.TYPE_NULL);
                binding.taskDescriptionLayout.setEnabled(false);
                binding.spinnerClient.setEnabled(false);
                binding.downSort.setVisibility(View.INVISIBLE);
                if (task.clientInfo != null) {
                    bindClient(task.clientInfo);
                    binding.timeText.setText(getString(R.string.auto_task_since) + " " + DateFormats.dateTimeFormat.format(new Date(task.timeCheckedIn)));
                }
                binding.btnTaskAction.setEnabled(false);
                binding.btnTaskAction.setAlpha(0.5f);
                break;

            case 0:
            case 3:
                binding.timeText.setText(getString(R.string.started_at) + ": " + DateFormats.dateTimeFormat.format(new Date(task.timeCheckedIn)));
                if (task.clientInfo != null) bindClient(task.clientInfo);
                binding.clientNameText.setOnClickListener(clientPickListener);
                binding.spinnerClient.setEnabled(true);
                binding.downSort.setVisibility(View.VISIBLE);
                if (isActive) {
                    AppUtils.enableEndTaskReminderAlarm(requireActivity(), AppUtils.getTaskReminderDelay(task));
                }
                break;
        }
        // Set before the async fetch, so a task emission during the fetch does not start a second
        // load.
        detailsLoaded = true;
        customFieldsRepository.getCustomFields(task.taskID).addOnSuccessListener(list -> onCustomFieldsLoaded(list));
    }

    /**
     * Creates a follow-up task on the chosen day that copies the finished task's details and
     * custom-field values, then saves it and schedules its reminders.
     */
    public void rescheduleTask(String rescheduleDate) {
        Task rescheduledTask = new Task();
        try {
            // On a parse failure, the original start time is kept.
            rescheduledTask.startTime = parseRescheduleDate(rescheduleDate, new Date(task.startTime)).getTimeInMillis();
        } catch (ParseException e) {
            rescheduledTask.startTime = task.startTime;
        }
        rescheduledTask.taskDescription = task.taskDescription;
        rescheduledTask.photos = task.photos;
        rescheduledTask.formIDList = task.formIDList;
        rescheduledTask.endTime = task.endTime;
        rescheduledTask.employeeID = task.employeeID;
        rescheduledTask.origLat = task.origLat;
        rescheduledTask.origLon = task.origLon;
        rescheduledTask.latitude = task.latitude;
        rescheduledTask.longitude = task.longitude;
        rescheduledTask.status = task.status;
        rescheduledTask.clientInfo = task.clientInfo;
        rescheduledTask.adminAssigned = task.adminAssigned;
        rescheduledTask.evidence = task.evidence;
        rescheduledTask.travelObjects = task.travelObjects;
        rescheduledTask.eta = task.eta;
        rescheduledTask.rted = task.rted;
        rescheduledTask.rtsd = task.rtsd;
        rescheduledTask.repeatingJobID = task.repeatingJobID;
        rescheduledTask.rwd = task.rwd;
        rescheduledTask.bp = task.bp;
        rescheduledTask.taskAddress = task.taskAddress;
        rescheduledTask.customFieldsInputList = task.customFieldsInputList;
        // Check-in and check-out are zeroed so the copy starts as not yet begun.
        // rescheduleFromTaskID links it back to the finished task.
        rescheduledTask.timeCheckedIn = 0;
        rescheduledTask.timeCheckedOut = 0;
        rescheduledTask.rescheduleFromTaskID = task.taskID;
        rescheduledTask.date = rescheduleDate;
        rescheduledTask.lastModifiedByEmpID = employeeId;
        rescheduledTask.lastModifiedTs = System.currentTimeMillis();
        rescheduledTask.createdTS = task.createdTS;
        rescheduledTask.createdByEmpID = task.createdByEmpID;
        rescheduledTask.createdBySourceID = task.createdBySourceID;
        rescheduledTask.createdByAdminID = task.createdByAdminID;
        // When the adapter has fields, the inputs are rebuilt from it and re-keyed to the new
        // task's id. Each selected value and option is copied into a new object carrying that id.
        // When the adapter is not ready, the list copied from the task above stays.
        if (customFieldsAdapter != null && customFieldsAdapter.getFields() != null) {
            List<CustomFieldsInput> inputs = customFieldsViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
            if (inputs != null) {
                List<CustomFieldsInput> copy = new ArrayList<>(inputs);
                if (!copy.isEmpty()) {
                    for (CustomFieldsInput input : copy) {
                        List<CustomFieldsSelectedFieldValues> newValues = new ArrayList<>();
                        List<CustomFieldsSelectedOptions> newOptions = new ArrayList<>();
                        input.id = rescheduledTask.taskID;
                        if (input.selectedFieldValues != null && !input.selectedFieldValues.isEmpty()) {
                            for (CustomFieldsSelectedFieldValues v : input.selectedFieldValues) {
                                CustomFieldsSelectedFieldValues nv = new CustomFieldsSelectedFieldValues();
                                nv.id = rescheduledTask.taskID;
                                nv.fieldID = v.fieldID;
                                nv.fieldValue = v.fieldValue;
                                nv.fieldValue2 = v.fieldValue2;
                                nv.fileExt = v.fileExt;
                                nv.filePath = v.filePath;
                                nv.dirty = v.dirty;
                                nv.mimeType = v.mimeType;
                                nv.entityType = v.entityType;
                                newValues.add(nv);
                            }
                            input.selectedFieldValues = newValues;
                        }
                        if (input.selectedOptions != null && !input.selectedOptions.isEmpty()) {
                            for (CustomFieldsSelectedOptions o : input.selectedOptions) {
                                CustomFieldsSelectedOptions no = new CustomFieldsSelectedOptions();
                                no.id = rescheduledTask.taskID;
                                no.fieldID = o.fieldID;
                                no.selectedOption = o.selectedOption;
                                newOptions.add(no);
                            }
                            input.selectedOptions = newOptions;
                        }
                    }
                }
                rescheduledTask.customFieldsInputList = copy;
            }
        }
        taskRepository.saveTaskSynced(rescheduledTask);
        AppUtils.createRemindersForTask(getContext(), rescheduledTask);
    }

    public void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = (view, year, month, day) -> onDatePicked(cal, view, year, month, day);
        DatePickerDialog picker = new DatePickerDialog(requireActivity(), dateListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The minimum date is now minus one second, so today can still be chosen and past days
        // cannot.
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        picker.show();
    }

    /**
     * The custom field waiting for a camera photo or a picked file. Null means a photo is not for
     * a custom field.
     */
    private CustomFieldViewModel pendingCustomField;
    CustomFieldViewModel pendingEmployeeField;

    /**
     * Opens the GPS camera under request 436. For a custom field, it also passes the custom-field
     * flag and the last location.
     */
    @Override
    public void onPermissionsReady() {
        Intent graphIntent = new Intent(requireActivity(), GPSCameraActivity.class);
        if (pendingCustomField != null) {
            graphIntent.putExtra("IsCameraOpenForCustomField", true);
            graphIntent.putExtra("lastLocation", lastLocation);
        }
        startActivityForResult(graphIntent, 436);



    }

    /**
     * Routes results by request code: 123 is the client search, 8888 the mandatory finish form,
     * 1214 an individual form, 436 and 4360 the camera, and 111 the document chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (data != null) {
                Client client = (Client) data.getSerializableExtra("Client");
                selectedClient = client;
                // With the daily limit on, tasks for this client on today's formatted date are
                // counted before the client is assigned.
                if (dailyLimitEnabled) {
                    String today = DateFormats.dateFormat.format(new Date());
                    taskRepository.fetchTaskCountAsync(client.clientID, today).addOnCompleteListener(task -> checkDailyTaskLimit(client, task));
                } else {
                    ensureTaskThenAssignClient(client);
                }
            }
        } else if (requestCode == 8888) {
            // Result code 900 from the form screen stops the finish. Any other result, even one
            // without data, goes on to compute the finish location.
            if (resultCode == 900) {
                return;
            }
            String rescheduleDate = null;
            String completedFormId = null;
            if (data != null) {
                completedFormId = data.getStringExtra("CompletedFormId");
                rescheduleDate = data.getStringExtra("rescheduleDate");
                // The form screen returns the reschedule date as well as the form id, because the
                // date was passed into it.
                task.addFormID(completedFormId);
            }
            calculateFinishLocation(rescheduleDate);
        } else if (requestCode == 1214) {
            if (data != null) {
                String completedFormId = data.getStringExtra("CompletedFormId");
                task.addFormID(completedFormId);
                Log.v("StartTaskFragmentV2", "Individual form submitted: " + task.toString());
            }
        } else if (requestCode == 436 || requestCode == 4360) {
            // A cancelled capture drops the pending field, so a later photo is not attached to it.
            if (resultCode == Activity.RESULT_CANCELED) {
                pendingCustomField = null;
                return;
            }
            try {
                // Only custom-field photos are handled here: the image is decoded, written to a
                // new image file and attached as JPEG.
                if (pendingCustomField != null) {
                    if (task != null) {
                        Uri imgUri = Uri.parse(data.getStringExtra("ImageUri"));
                        data.getStringExtra("UploadMsg");
                        Bitmap bitmap = BitmapUtils.decodeBitmap(imgUri, requireContext());
                        File compressed = BitmapUtils.createImageFile(requireContext());
                        BitmapUtils.saveBitmap(compressed, bitmap);
                        attachFileToCustomField(compressed, "jpg", "image/jpeg");
                    }
                }
            } catch (Exception e) {
                AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
            }
        } else if (requestCode == 111) {
            if (data == null) {
                DialogUtils.showAlert(requireContext(), getString(R.string.unexpected_error), null);
                return;
            }
            ContentResolver cr = requireActivity().getContentResolver();
            Uri uri = data.getData();
            // The limit is 5.24288E06 bytes, which is 5 × 1024 × 1024, matching the 5 MB message.
            if (AppUtils.isFileTooLarge(uri, cr, 5.24288E06)) {
                DialogUtils.showAlert(getContext(), "File size must not be greater than 5mb.", "File Upload Error");
            } else {
                // The extension and MIME type both come from the content resolver's type for the
                // URI.
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
                String mime = cr.getType(uri);
                // The display name reported by the provider becomes the name of the local copy.
                Cursor c = cr.query(uri, null, null, null, null);
                int idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                c.moveToFirst();
                String name = c.getString(idx);
                try {
                    File file = BitmapUtils.createFile(requireContext(), ext, name);
                    Uri dest = Uri.fromFile(file);
                    AppUtils.copyFile(cr, uri, dest);
                    attachFileToCustomField(file, ext, mime);
                } catch (Exception e) {
                    DialogUtils.showAlert(requireContext(), e.getMessage(), null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here rather than in onCreateView; after recreation, onCreateView
        // overwrites sequence with the saved value.
        if (getArguments() != null) {
            overrideMode = getArguments().getInt("override");
            sequence = getArguments().getInt("seq");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingUri!=null)
            outState.putString("uri",pendingUri.toString());
        // lastLocation may be null and is stored as such; onCreateView then ignores the null
        // parcel.
        outState.putParcelable("lastLocation", lastLocation);
        outState.putInt("seq", sequence);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On leaving, unsaved custom-field input is stored in the background, but only for a task
        // that is not yet checked out. One photo and file upload is then queued that waits for a
        // network connection. REPLACE means repeated pauses leave only the latest request queued
        // under "syncFilesPhotos".
        if (AppUtils.hasCachedList(userPrefs, "ctf") && task != null) {
            if (customFieldsAdapter != null && customFieldsAdapter.getFields() != null) {
                if (task != null && task.timeCheckedOut == 0) {
                    task.customFieldsInputList = customFieldsViewModel.buildInputs(customFieldsAdapter.getFields(), task.taskID);
                    task.lastModifiedTs = System.currentTimeMillis();
                    task.lastModifiedByEmpID = employeeId;
                    taskRepository.saveTaskInBackground(task, false);
                }
                Constraints networkConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                OneTimeWorkRequest flushPhotos = new OneTimeWorkRequest.Builder(PhotoFlusherWorker.class)
                        .setConstraints(networkConstraints)
                        .addTag("Photo_Flusher_Tag")
                        .build();
                WorkManager.getInstance(requireContext()).enqueueUniqueWork("syncFilesPhotos", ExistingWorkPolicy.REPLACE, flushPhotos);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeHandler = new Handler();
        // The 200 ms delay lets the layout be measured before the heights are read.
        resumeHandler.postDelayed(this::updatePeekHeight, 200);
    }

    @Override
    public void onDestroyView() {
        // Removes pending peek updates and cancels an unfinished lookup. A cancelled AsyncTask
        // does not call onPostExecute, so nothing is written after the view is gone.
        super.onDestroyView();
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
        if (addressTask != null && !addressTask.isCancelled()) {
            addressTask.cancel(true);
        }
        detailsLoaded = false;
    }

    /**
     * A picked quick note is stored on the task directly. The field's text also changes, so the
     * description watcher schedules the save.
     */
    class QuickNoteItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (task != null) {
                task.taskDescription = quickNotes[position];
            }
        }

    }

    /**
     * Pressing Done with a non-empty description stores it, hides the keyboard and consumes the
     * action. Otherwise it returns false so the default handling runs.
     */
    class DescriptionEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.taskDescriptionEt.getText().length() > 0) {
                    if (task != null) {
                        task.taskDescription = binding.taskDescriptionEt.getText().toString();
                    }
                    AppUtils.hideKeyboard(requireActivity());
                    return true;
                }
            }
            return false;
        }

    }
    /**
     * Watches one digit box and uses that view's id to move focus to the next box when a digit is
     * typed, or back to the previous box when the box is emptied. The first box never moves back
     * and the last never moves forward.
     */
    public class OtpDigitWatcher implements TextWatcher {
        private View watchedView;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String etStr = s.toString();
            switch (watchedView.getId()) {
                case R.id.ed_otp_one:
                    if (etStr.length() == 1) {
                        otpBinding.otpTwoInput.requestFocus();
                    }
                    break;
                case R.id.ed_otp_two:
                    if (etStr.length() == 1) {
                        otpBinding.otpThreeInput.requestFocus();
                    } else if (etStr.length() == 0) {
                        otpBinding.otpOneInput.requestFocus();
                    }
                    break;
                case R.id.ed_otp_three:
                    if (etStr.length() == 1) {
                        otpBinding.otpFourInput.requestFocus();
                    } else if (etStr.length() == 0) {
                        otpBinding.otpTwoInput.requestFocus();
                    }
                    break;
                case R.id.ed_otp_four:
                    if (etStr.length() == 0) {
                        otpBinding.otpThreeInput.requestFocus();
                    }
                    break;
            }
        }

        private OtpDigitWatcher(View view) {
            watchedView = view;
        }
    }
    /**
     * Looks up an address for a location off the main thread. The flags choose what onPostExecute
     * writes: BIND_TO_TASK (2) updates the task, and adding BIND_TO_CLIENT (4) also updates the
     * task's client. The client is written only when the task bit is set as well.
     */
    class AddressLookupTask extends AsyncTask<Location, Void, String> {


        public static final int BIND_TO_TASK = 0b10;

        int flags;

        public static final int BIND_TO_CLIENT = 0b100;


        AddressLookupTask(int flags) {
            this.flags = flags;
        }



        @Override
        protected String doInBackground(Location... params) {
            // A null location or a detached fragment returns the placeholder text, which
            // loadTaskDetails and onStartTaskClick treat as still needing a lookup.
            if (params[0] != null && getActivity() != null) {
                return AppUtils.getAddressFromLatLng(params[0].getLatitude(), params[0].getLongitude(), requireActivity());
            } else {

                return "Fetching address..(needs internet)";
            }
        }

        @Override
        protected void onPostExecute(String address) {
            if ((flags & BIND_TO_TASK) == BIND_TO_TASK && task != null) {
                task.taskAddress = address;
                // One timestamp is shared by the client and task writes below.
                long ts = System.currentTimeMillis();
                if ((flags & BIND_TO_CLIENT) == BIND_TO_CLIENT && task.clientInfo != null) {
                    task.clientInfo.address = address;
                    task.clientInfo.lastModifiedByEmpID = employeeId;
                    task.clientInfo.lastModifiedTs = ts;
                    clientRepository.saveClient(task.clientInfo, false);
                }
                task.lastModifiedByEmpID = employeeId;
                task.lastModifiedTs = ts;
                taskRepository.saveTaskInBackground(task, false);
            }
        }
    }

    // Helper to show photo in RecyclerView
    private void showPhotoItem(Photo photo) {
        // Only photos that belong to the current task are added, and the count shows the adapter's
        // total.
        if (task != null && photo.taskID.equals(task.taskID)) {
            binding.baseViewPhoto.setVisibility(View.VISIBLE);
            photoAdapter.addPhoto(photo);
            binding.photoCountText.setText(String.valueOf(photoAdapter.getItemCount()));
        }
    }

    // Helper to show form item in RecyclerView
    private void showFormItem(CompletedForm form) {
        if (task != null && form.taskId.equals(task.taskID)) {
            binding.baseViewForm.setVisibility(View.VISIBLE);
            formListAdapter.addOrUpdateForm(form);
            binding.formCountText.setText(String.valueOf(formListAdapter.getItemCount()));
            // Duplicate-flagged forms add to pendingFormCount, which showFormResponses resets for
            // each list. The duplicate badge shows only while the count is above 0.
            if (form.isDuplicate) {
                pendingFormCount++;
            }
            if (pendingFormCount > 0) {
                binding.dupCount.setText(String.valueOf(pendingFormCount));
                binding.duplicateText.setVisibility(View.VISIBLE);
                binding.dupCount.setVisibility(View.VISIBLE);
                binding.duplicateLayout.setVisibility(View.VISIBLE);
            } else {
                binding.duplicateText.setVisibility(View.GONE);
                binding.dupCount.setVisibility(View.GONE);
                binding.duplicateLayout.setVisibility(View.GONE);
            }
        }
    }
}
