/*
 * Drives the screen for creating a new order or opening an existing one for viewing or editing.
 * readArguments decides which: a new order gets empty adapters at once, while an existing order is
 * drawn only when OrderViewModel emits it, in onOrderChanged, bindOrder and then bindOrderDetails.
 * Item, recipient and payment lists live in three adapters, and custom fields live in
 * CustomFieldsAdapter2. formField and capturedField mark which custom field an outside activity is
 * filling until its result is applied. saveOrder checks the input, copies it into the Order and
 * then saves it either directly or after OTP verification by phone.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import common.BitmapUtils;
import common.DialogUtils;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.FragmentNewOrdersBinding;
import app.binding.VerifyOtpDialogBinding;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.sync.OtpRepository;

import app.field.EntityType3;

import viewmodel.OrderViewModel;

import app.orders.OrderItemAdapter;
import app.orders.OrderPaymentAdapter;
import app.orders.OrderRecipientAdapter;

import bottomsheet.BottomDialog;

import app.ui.dialogs.OtpPhoneDialog;

import androidx.navigation.Navigation;

import forms.CompletedForm;
import forms.DynamicForm;

import app.viewmodel.CurrentLocationViewModel;

import app.permission.CameraPermissionFragment;

import app.expense.CustomFieldsAdapter2;
import app.expense.DialContactAdapter;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FilePickerIntents;
import app.util.SensephonePreferences;

import app.form.UserSession;

import java.io.File;
import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DialPhoneModel;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;
import fenbevia.co.in.sensephone.model.OtpMutationResult;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;

public class AddOrdersFragment extends CameraPermissionFragment implements
        View.OnClickListener, OrderPaymentAdapter.OnPaymentRemovedListener, OrderItemAdapter.OrderItemListener, DialContactAdapter.ContactSelectionListener {

    /**
     * These non-private services are filled by the app component's inject(this) call in
     * onCreateView and are used from setupViews onward, so that call must come first.
     */
    OtpRepository otpService;
    CustomFieldsViewModel customFieldService;
    UserSession userSession;
    FormRepository formRepository;
    SensephonePreferences prefs;

    private CurrentLocationViewModel locationViewModel;
    private OrderViewModel orderViewModel;
    private CustomFieldViewModel customFieldViewModel;
    /**
     * formField and capturedField are set through CustomFieldsActions just before a form, camera
     * or file activity starts. The result handlers use them to find the matching adapter row and
     * then reset them to null, so each launch needs a fresh set call.
     */
    private CustomFieldViewModel formField, capturedField, employeeField;

    private CustomFieldsAdapter2 customFieldsAdapter;
    private OrderItemAdapter orderItemsAdapter;
    private OrderRecipientAdapter recipientsAdapter;
    private OrderPaymentAdapter paymentsAdapter;

    /**
     * All five launchers are registered in registerLaunchers, and each one sends its
     * ActivityResult to its own on…Picked or on…Result method.
     */
    private ActivityResultLauncher<Intent> clientLauncher, cameraLauncher, formLauncher, fileLauncher, skuLauncher;

    /**
     * Read from preferences under the key "cof". When it is null or empty on a new order, the
     * custom-field card stays hidden.
     */
    List<CustomFieldViewType> customFieldTypes;

    private Dialog loadingDialog;

    private BottomDialog otpDialog;

    private OtpPhoneDialog phonePickerDialog;
    VerifyOtpDialogBinding otpBinding;
    /**
     * This is created in createOtpTimer and runs a 30-second resend window. It is null until
     * startOtpVerification runs.
     */
    CountDownTimer otpTimer;
    /**
     * This is true when the screen was opened with "open_order_screen" or
     * "openReadOnlyOrderScreen". Saving then finishes the host activity with the order ID instead
     * of navigating up, and onResume leaves the tab, list/map and chat controls alone.
     */
    boolean finishOnSave = false;
    private boolean isNewOrder = true;
    /**
     * otpAttempts counts resends. Once it reaches 1, resend is disabled, and empty OTP boxes let
     * the user save with OTP_SKIPPED.
     */
    int otpAttempts, employeeId;
    /**
     * This is set only by lockEditing. onClick checks it before adding items, recipients or
     * payments.
     */
    private boolean isReadOnly = false;

    boolean otpRequired;
    String currency;

    /**
     * The most recent fix from CurrentLocationViewModel. It stays null until the first fix
     * arrives. It fills the order's lat/lon and is passed to the camera and form intents.
     */
    Location lastLocation;

    private FragmentNewOrdersBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentNewOrdersBinding.inflate(inflater, container, false);

        // All four top-bar buttons are hidden while this screen is built. bindOrder shows share
        // and download again for existing orders.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        requireActivity().findViewById(R.id.topBar_share_btn).setVisibility(View.GONE);

        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        // This assigns prefs and reads the "ovfo" flag in one statement. The flag decides whether
        // saveOrder goes through OTP verification, and it defaults to false.
        otpRequired = (prefs = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences()).getBoolean("ovfo", false);
        currency = AppUtils.getCurrencyPrefix(requireContext());
        // ADJUST_RESIZE keeps the inputs above the keyboard. onDestroyView puts back ADJUST_PAN.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViewModels();
        // readArguments must run before setupViews, because the isNewOrder value it sets decides
        // whether setupViews builds an empty order or waits for the loaded one.
        readArguments();
        observeViewModels();
        setupViews();
        // The launchers are registered here, while the fragment is still being created. The
        // activity-result API refuses to register once the lifecycle has reached STARTED.
        registerLaunchers();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This hides the share and download buttons that bindOrder may have shown, so they do not
        // stay on the next screen.
        requireActivity().findViewById(R.id.topBar_share_btn).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.topBar_download_btn).setVisibility(View.GONE);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The progress dialog is tied to the activity, so it is hidden here to keep it from
        // showing after the view is gone.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!finishOnSave) {
            AppUtils.setTabLayoutVisibility(getActivity(), View.GONE);
            AppUtils.setListMapVisibility(getActivity(), View.GONE);
            AppUtils.setChatButtonVisibility(getActivity(), View.GONE);
        }
    }

    private void initViewModels() {
        customFieldViewModel = new ViewModelProvider(this).get(CustomFieldViewModel.class);
        locationViewModel = new ViewModelProvider(this).get(CurrentLocationViewModel.class);
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
    }

    private void observeViewModels() {
        // A single Location instance is reused for every update. lastLocation points at that same
        // object, so each new fix overwrites the earlier values in place.
        Location locTemp = new Location("");
        locationViewModel.getCurrentLocation().observe(getViewLifecycleOwner(),
                (l) -> applyLocation(locTemp, l));

        // Every emission of the order rebinds the whole screen, which fetches the custom fields
        // again and rebuilds the adapters.
        orderViewModel.getOrder().observe(getViewLifecycleOwner(),
                this::onOrderChanged);

        orderViewModel.getClient().observe(getViewLifecycleOwner(),
                this::bindClientName);

        // A true value hides the save button. A false value leaves it as it is.
        orderViewModel.isOrderLocked().observe(getViewLifecycleOwner(),
                this::updatePaymentButton);

        // The order value goes to the tvOrderValue row, the collected payment to
        // tvPaymentCollected, and the tax to tvOrderBalanceValue.
        orderViewModel.getOrderValue().observe(getViewLifecycleOwner(),
                this::bindDiscount);
        orderViewModel.getPaymentCollected().observe(getViewLifecycleOwner(),
                this::bindBalance);
        orderViewModel.getTax().observe(getViewLifecycleOwner(),
                this::bindTax);
    }

    /**
     * New orders ignore this, because setupNewOrder already built them. An existing order is
     * editable only if it is not locked and its date string equals today's date in DATE_FORMAT, so
     * an order dated yesterday opens read-only.
     */
    private void onOrderChanged(Order order) {
        if (order == null || isNewOrder) return;
        if (Boolean.TRUE.equals(orderViewModel.isOrderLocked().getValue())) {
            bindOrder(order, true, order.orderItems, order.recepients, order.payments);
        } else if (DateFormats.DATE_FORMAT.format(new Date()).equals(order.date)) {
            bindOrder(order, false, order.orderItems, order.recepients, order.payments);
        } else {
            bindOrder(order, true, order.orderItems, order.recepients, order.payments);
        }
    }

    private void bindClientName(Client client) {
        if (client != null) {
            binding.tvAddClient.setText(client.clientName);
            binding.tvAddClient.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void bindDiscount(Double discount) {
        // A positive amount shows both the value and its label textView31. Zero or a negative
        // amount hides both, but the text is still updated.
        if (discount > 0) {
            binding.tvOrderValue.setVisibility(View.VISIBLE);
            binding.textView31.setVisibility(View.VISIBLE);
        } else {
            binding.tvOrderValue.setVisibility(View.GONE);
            binding.textView31.setVisibility(View.GONE);
        }
        binding.tvOrderValue.setText(formatAmount(discount));
    }

    private void bindBalance(Double value) {
        // Unlike the other totals, this skips formatAmount, so 12.5 shows as the currency prefix
        // followed by "12.5".
        binding.tvPaymentCollected.setText(currency + value);
    }

    private void bindTax(Double value) {
        binding.tvOrderBalanceValue.setText(formatAmount(value));
    }

    private void updatePaymentButton(Boolean isPaymentEnabled) {
        // This only ever hides the save button. A false value does not bring it back.
        if (isPaymentEnabled) {
            binding.saveBtn.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        // This is stamped on the order as creator or last modifier in saveOrder.
        employeeId = userSession.getUserId();
        customFieldTypes = AppUtils.getCustomFieldViewTypes(prefs, "cof");
        // The progress dialog appears before any data is bound. setupNewOrder, or bindOrderDetails
        // once the custom fields arrive, dismisses it.
        loadingDialog = DialogUtils.showProgressDialog(requireContext(), "Please wait...");
        loadingDialog.show();
        if (isNewOrder) {
            setupNewOrder();
        } else {
            // For an existing order, only the title is set here. The content arrives later through
            // onOrderChanged.
            AppCompatActivity a = (AppCompatActivity) getActivity();
            if (a != null && a.getSupportActionBar() != null)
                a.getSupportActionBar().setTitle("View Order");
        }

        // The "irv" preference, which defaults to true, controls whether the recipients card is
        // shown.
        if (prefs.getBoolean("irv", true)) {
            binding.cardViewRecipientMain.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewRecipientMain.setVisibility(View.GONE);
        }

        // The "icdv" preference, which defaults to true, shows or hides the payments card together
        // with the collected and balance rows and their labels.
        if (prefs.getBoolean("icdv", true)) {
            binding.cardViewPaymentMain.setVisibility(View.VISIBLE);
            binding.textView44.setVisibility(View.VISIBLE);
            binding.tvPaymentCollected.setVisibility(View.VISIBLE);
            binding.textView45.setVisibility(View.VISIBLE);
            binding.tvOrderBalanceValue.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewPaymentMain.setVisibility(View.GONE);
            binding.textView44.setVisibility(View.GONE);
            binding.tvPaymentCollected.setVisibility(View.GONE);
            binding.textView45.setVisibility(View.GONE);
            binding.tvOrderBalanceValue.setVisibility(View.GONE);
        }
    }

    /**
     * This copies the app's lat, lon, ts, ac and spd fields into the reused Android Location. A
     * null update keeps the previous fix.
     */
    private void applyLocation(Location locTemp, fenbevia.co.in.sensephone.model.Location l) {
        if (l != null) {
            locTemp.setLatitude(l.lat);
            locTemp.setLongitude(l.lon);
            locTemp.setTime(l.ts);
            locTemp.setAccuracy(l.ac);
            locTemp.setSpeed(l.spd);
            lastLocation = locTemp;
        }
    }

    /**
     * The amount is formatted to three decimals and truncated toward zero, not rounded. For
     * example, 12.3456 becomes "12.345" and 1.9999 becomes "1.999" before trailing zeros are
     * trimmed and the currency prefix is added.
     */
    private String formatAmount(double price) {
        DecimalFormat df = new DecimalFormat("#0.000");
        df.setRoundingMode(RoundingMode.DOWN);
        return currency + AppUtils.trimTrailingZeros(df.format(price));
    }

    /**
     * These empty handlers are installed by lockEditing so the add buttons take clicks without
     * doing anything.
     */
    private static void ignoreClickOne(View v) {
    }

    private static void ignoreClickTwo(View v) {
    }

    private static void ignoreClickThree(View v) {
    }

    /**
     * "orderID" loads an existing order. Only the presence of "openReadOnlyOrderScreen" is passed
     * as the read-only flag, not its value. "clientID" preselects a client for either kind of
     * order.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("orderID")) {
                orderViewModel.loadOrder(args.getString("orderID"), args.containsKey("openReadOnlyOrderScreen"));
                isNewOrder = false;
            }
            if (args.getString("clientID") != null)
                orderViewModel.selectClient(args.getString("clientID"));

            if (args.containsKey("open_order_screen") || args.containsKey("openReadOnlyOrderScreen")) {
                finishOnSave = true;
            }
        }
    }

    private void registerLaunchers() {
        clientLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onClientPicked
        );
        skuLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onOrderItemResult
        );
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onImageCaptured
        );
        formLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFormResult
        );
        fileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFilePicked
        );
    }

    /**
     * Every call creates new adapters and drops the old ones. Null lists mean an empty new order.
     * This fragment receives the item and payment adapter callbacks.
     */
    private void setupAdapters(boolean readonly,
                               List<OrderItem> orderItems,
                               List<OrderRecepient> recipients,
                               List<OrderPayment> payments) {
        orderItemsAdapter = new OrderItemAdapter(requireContext(), readonly, orderItems, this);
        recipientsAdapter = new OrderRecipientAdapter(readonly, recipients);
        paymentsAdapter = new OrderPaymentAdapter(requireContext(), readonly, payments, this);

        setupRecycler(binding.rvItems, orderItemsAdapter);
        setupRecycler(binding.rvRecepient, recipientsAdapter);
        setupRecycler(binding.rvPayments, paymentsAdapter);
    }

    private void setupRecycler(RecyclerView rv,
                               RecyclerView.Adapter<?> adapter) {
        rv.setLayoutManager(
                new LinearLayoutManager(requireContext()));
        rv.setAdapter(adapter);
    }

    /**
     * Only views wired by bindClickListeners, or by the read-only branch of bindOrderDetails,
     * reach this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_client:
                // An existing order with no client loaded cannot have a client chosen. Other
                // orders open the client picker.
                if (!isNewOrder && orderViewModel.getClient().getValue() == null) {
                    AppUtils.showMessageDialog(requireActivity(), getString(R.string.you_cant_modify_selected_client), false);
                    break;
                }
                Intent clientIntent = new Intent(requireContext(), SelectClientActivityV2.class);
                clientLauncher.launch(clientIntent);
                break;

            case R.id.items_add_tv:
                if (!isReadOnly) {
                    Intent i = new Intent(requireContext(), SelectSKUActivityV2.class);
                    skuLauncher.launch(i);
                }
                break;

            case R.id.recipient_add_tv:
                if (!isReadOnly) {
                    binding.rvRecepient.setVisibility(View.VISIBLE);
                    // This adds a blank recipient row. The list is made visible first because it
                    // may still be hidden for a new order.
                    recipientsAdapter.addRecipient();
                }
                break;

            case R.id.payments_add_tv:
                if (!isReadOnly) {
                    binding.rvPayments.setVisibility(View.VISIBLE);
                    paymentsAdapter.addPayment();
                }
                break;

            case R.id.custom_field_add_tv:
                // This toggles the custom-field list and switches the arrow on the header between
                // down when collapsed and up when expanded.
                if (binding.customFieldsRv.getVisibility() == View.VISIBLE) {
                    binding.customFieldsRv.setVisibility(View.GONE);
                    AppUtils.applyDrawables(binding.customFieldAddTv, 0, 0, R.drawable.ic_down_arrow, 0);
                } else {
                    binding.customFieldsRv.setVisibility(View.VISIBLE);
                    AppUtils.applyDrawables(binding.customFieldAddTv, 0, 0, R.drawable.ic_up_arrow, 0);
                }
                break;

            case R.id.save_btn:
                saveOrder();
                break;
        }
    }

    /**
     * A RESULT_OK with a "Client" extra selects that client by ID. The client LiveData then
     * updates the name through bindClientName.
     */
    private void onClientPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Client client = (Client) data.getSerializableExtra("Client");
                if (client == null) {
                    DialogUtils.showMessage(getContext(), "No client found");
                } else {
                    orderViewModel.selectClient(client.clientID);
                    binding.tvAddClient.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * An "OrderItemList" extra from the SKU picker takes precedence over a single "OrderItem".
     * With a single item, a "pos" of -1 appends it, and any other index, as sent by onItemClicked,
     * replaces that row.
     */
    private void onOrderItemResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        if (data == null) return;
        OrderItem item = data.getParcelableExtra("OrderItem");
        List<OrderItem> list = data.getParcelableArrayListExtra("OrderItemList");
        if (list != null) {
            binding.rvItems.setVisibility(View.VISIBLE);
            orderItemsAdapter.addItems(list);
        } else if (item != null) {
            int updatePosition = data.getIntExtra("pos", -1);
            binding.rvItems.setVisibility(View.VISIBLE);
            if (updatePosition == -1) {
                orderItemsAdapter.addItem(item);
            } else {
                orderItemsAdapter.updateItem(updatePosition, item);
            }
        }
        // Totals are recalculated on every RESULT_OK with data, even when neither extra was
        // present.
        onItemRemoved();
    }

    @Override
    public void onItemRemoved() {
        orderViewModel.updateTotals(orderItemsAdapter, paymentsAdapter);
    }

    @Override
    public void onCameraRequestNeeded() {

    }

    /**
     * The row's position is sent to the details screen so that its result replaces this row
     * instead of adding a new one.
     */
    @Override
    public void onItemClicked(boolean readOnly, OrderItem item, int position) {
        Intent intent = new Intent(requireContext(), SKUDetailsActivityV2.class);
        intent.putExtra("ReadOnly", readOnly);
        intent.putExtra("SelectedItem", item);
        intent.putExtra("pos", position);
        skuLauncher.launch(intent);
    }

    /**
     * The completed form is fetched asynchronously, and only the success path updates the field.
     * Errors while reading the result are shown in an alert.
     */
    private void onFormResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        try {
            Intent intent = result.getData();
            if (intent == null) {
                DialogUtils.showAlertDialog(getContext(), "Form Not Filled", "Error");
                return;
            }
            String completedFormId = intent.getStringExtra("completedFormId");
            String formUrl = intent.getStringExtra("formURL");

            formRepository.fetchCompletedFormAsync(completedFormId)
                    .addOnSuccessListener(
                            completedForm -> applyFormResponse(formUrl, completedFormId, completedForm));
        } catch (Exception e) {
            DialogUtils.showAlertDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * The form's IDs are written into formField only when both result extras are present. The
     * matching adapter row, found by fieldID, then gets formField's values and is persisted
     * through the order and the field service. Only the first match is updated, and formField is
     * reset afterward.
     */
    private void applyFormResponse(String formUrl, String completedFormId, CompletedForm completedForm) {
        if (formUrl != null && completedFormId != null) {
            formField.value = completedFormId;
            formField.value2 = String.valueOf(completedForm.formTemplateId);
        }
        for (CustomFieldViewModel fields : customFieldsAdapter.getFields()) {
            if (formField.fieldID.equals(fields.fieldID)) {
                fields.value = formField.value;
                fields.value2 = formField.value2;
                fields.name = formField.name;
                fields.fieldID = formField.fieldID;
                fields.invalid = false;

                orderViewModel.saveCustomField(fields, customFieldsAdapter);
                customFieldService.saveCustomFieldsList(orderViewModel.getOrder().getValue().customFields);
                customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                formField = null;
                break;
            }
        }
    }

    /**
     * This bridge is handed to CustomFieldsAdapter2. The adapter calls the set…Cfvm methods, or
     * passes the field directly, before asking for a launch, so formField and capturedField point
     * at the target field. The empty methods take no action on this screen.
     */
    public class CustomFieldsActions implements CustomFieldsBridgeClass {
        @Override
        public void updateUI() {
        }

        @Override
        public void setEmployeeCfvm(CustomFieldViewModel cfvm) {
            employeeField = cfvm;
        }

        @Override
        public void setFormCfvm(CustomFieldViewModel cfvm) {
            formField = cfvm;
        }

        @Override
        public void deleteItem(CustomFieldsSelectedFieldValues cfsfv) {
        }

        @Override
        public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues cfsfv) {
        }

        @Override
        public void launchEmployeeActivity(List<CustomFieldsSelectedFieldValues> cfsfvList) {
        }

        @Override
        public void launchDynamicFormActivity() {
            // The form is looked up by formField's entityArgs, and the form launcher opens only
            // after that lookup succeeds.
            AppUtils.fetchByIdAsync(formField.entityArgs, formRepository)
                    .addOnSuccessListener(this::onDynamicFormResult);
        }

        @Override
        public void importContact(CustomFieldViewModel cfvm) {

        }

        @Override
        public void captureImage(CustomFieldViewModel cfvm) {
            // The field is recorded first, because the image result in uploadFile attaches itself
            // to capturedField. onPermissionsReady then opens the camera.
            capturedField = cfvm;
            requestStoragePermission();
        }

        @Override
        public void selectFilePhoto(CustomFieldViewModel cfvm) {
            // The field is recorded before requesting media permissions. The file picker result is
            // attached to this field in uploadFile.
            capturedField = cfvm;
            requestMediaPermissions();
        }

        @Override
        public void deleteFormResponse(String formResponseId) {
            // Only the positive button deletes the response. The negative handler does nothing.
            DialogUtils.showConfirmDialog(getContext(),
                    "Do you want to delete form response?",
                    "Delete Form Response",
                    (dialogInterface, i) -> confirmDeleteResponse(formResponseId, dialogInterface, i),
                    CustomFieldsActions::ignoreDialogClick);
        }

        @Override
        public void editOrShowForm(CompletedForm completedForm) {
            // formField's writable flag decides whether the form opens for editing or only for
            // viewing.
            formLauncher.launch(AppUtils.buildCompletedFormIntent(getActivity(),
                    completedForm, lastLocation, formField.writable));
        }

        /**
         * The stored input for this order is deleted, and both values are cleared on formField and
         * on the adapter row with the same fieldID. Then the list is refreshed and formField is
         * reset.
         */
        private void confirmDeleteResponse(String formResponseId, DialogInterface dialogInterface, int i) {
            Log.d("AddOrdersFragment2", "deleteFormResponse: " + formResponseId);
            customFieldService.deleteInput(formResponseId, orderViewModel.getOrder().getValue().orderID);
            formField.value = null;
            formField.value2 = null;
            for (CustomFieldViewModel fields : customFieldsAdapter.getFields()) {
                if (formField.fieldID.equals(fields.fieldID)) {
                    fields.value = null;
                    fields.value2 = null;
                    customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                    formField = null;
                    break;
                }
            }
        }

        private static void ignoreDialogClick(DialogInterface d, int w) {
        }

        private void onDynamicFormResult(DynamicForm dynamicForm) {
            formLauncher.launch(AppUtils.buildFormIntent(getActivity(),
                    dynamicForm, lastLocation));
        }
    }

    /**
     * The image is decoded from the "ImageUri" extra and rewritten as a new app file before being
     * attached as a JPEG. Without a pending capturedField, or without data, only an error is
     * shown.
     */
    private void onImageCaptured(ActivityResult result) {
        // GPSCameraActivity returns a captured image with result code 436
        if (result.getResultCode() != 436) return;
        Intent data = result.getData();

        try {
            if (capturedField != null && data != null) {
                Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                String uploadMsg = data.getStringExtra("UploadMsg");
                Bitmap bitmap = BitmapUtils.decodeBitmap(imageUri, requireContext());

                File imageFile = BitmapUtils.createImageFile(requireContext());
                BitmapUtils.saveBitmap(imageFile, bitmap);
                uploadFile(imageFile, "jpg", "image/jpeg");
            } else {
                DialogUtils.showAlertDialog(requireActivity(),
                        getResources().getString(R.string.unexpected_error_please_try_again), null);
            }
        } catch (Exception e) {
            AppUtils.showMessageDialog(requireActivity(), e.getMessage(), false);
        }
    }

    private void onFilePicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();

        try {
            if (data != null) {
                ContentResolver resolver = requireActivity().getContentResolver();
                Uri uri = data.getData();
                // Files larger than 5 * 1024 * 1024 = 5,242,880 bytes are rejected before anything
                // is copied.
                if (AppUtils.isFileTooLarge(uri, resolver, 5 * 1024 * 1024.0D)) {
                    DialogUtils.showAlertDialog(getContext(), "File size must not be greater than 5mb.", "File Upload Error");
                    return;
                }

                // The extension comes from the content MIME type, and the display name comes from
                // a query on OpenableColumns. The content is then copied into a local file, which
                // is what gets attached.
                String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                String mimeType = resolver.getType(uri);
                Cursor returnCursor =
                        resolver.query(uri, null, null, null, null);
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                String fileName = returnCursor.getString(nameIndex);

                File file = BitmapUtils.createFile(requireContext(), fileExtension, fileName);
                AppUtils.copyFile(resolver, uri, Uri.fromFile(file));
                uploadFile(file, fileExtension, mimeType);
            } else {
                DialogUtils.showAlertDialog(requireContext(), getString(R.string.unexpected_error), null);
            }
        } catch (Exception e) {
            DialogUtils.showAlertDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * No transfer happens here. The method records a selected value that holds the local path and
     * a remote value built from the company ID, the field ID and the extension, and marks that
     * value dirty. For example, field "f1" with "pdf" gives a value ending in companyId/f1.pdf, so
     * a field keeps one remote name per extension.
     */
    private void uploadFile(File file, String fileExtension, String mimeType) {
        String companyId = userSession.getCompanyId() + "";
        String filepath = file.getPath();
        String fileName = file.getName();
        String fileValue = "https://s3.ap-south-1.amazonaws.com/files.example/" + companyId + "/" + capturedField.fieldID + "." + fileExtension;

        for (CustomFieldViewModel fields : customFieldsAdapter.getFields()) {
            if (capturedField.fieldID.equals(fields.fieldID)) {
                Order order = orderViewModel.getOrder().getValue();
                CustomFieldsSelectedFieldValues selectedValue = new CustomFieldsSelectedFieldValues();

                selectedValue.fieldValue = fileValue;
                selectedValue.fieldValue2 = fileName;
                selectedValue.dirty = true;
                selectedValue.fileExt = fileExtension;
                selectedValue.filePath = filepath;
                selectedValue.id = order.orderID;
                selectedValue.fieldID = capturedField.fieldID;
                selectedValue.mimeType = mimeType;
                selectedValue.entityType = fields.entity;

                fields.selectedFieldValues.add(selectedValue);
                fields.invalid = false;

                // order.customFields is rebuilt from every adapter row so the new file is included
                // before the value is persisted and the list refreshed. capturedField is then
                // reset.
                order.customFields = fields.buildInputs(customFieldsAdapter.getFields(), order.orderID);
                customFieldService.saveSelectedValue(selectedValue);
                customFieldsAdapter.setFields(customFieldsAdapter.getFields());
                capturedField = null;
                break;
            }
        }
    }

    /**
     * Location and the custom-field flag are added only when a custom field is waiting for the
     * image. Otherwise the camera opens plain.
     */
    @Override
    public void onPermissionsReady() {
        Intent i = new Intent(requireActivity(), GPSCameraActivity.class);
        if (capturedField != null) {
            i.putExtra("IsCameraOpenForCustomField", true);
            i.putExtra("lastLocation", lastLocation);
        }
        cameraLauncher.launch(i);
    }

    @Override
    public void onPermissionPermanentlyDenied() {
        // When permission is permanently refused, the generic document chooser is opened instead
        // of the camera.
        fileLauncher.launch(FilePickerIntents.createDocumentChooserIntent(requireActivity()));
    }

    /**
     * The four single-character boxes are joined and compared with AppUtils.formatOtp(result.otp).
     * On a mismatch the dialog stays open.
     */
    private void verifyOtp(OtpMutationResult result, Order order, View v) {
        String one = otpBinding.otpOneInput.getText().toString().trim();
        String two = otpBinding.otpTwoInput.getText().toString().trim();
        String three = otpBinding.otpThreeInput.getText().toString().trim();
        String four = otpBinding.otpFourInput.getText().toString().trim();
        // Any empty box counts as no entry. After at least one resend the order is saved with
        // OTP_SKIPPED, and before that the user is only prompted.
        if (one.equals("") || two.equals("") || three.equals("") || four.equals("")) {
            if (otpAttempts >= 1) {
                saveOrderAndFinish(order, DateFormats.OTP_SKIPPED);
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.please_enter_valid_otp, false);
            }
        } else {
            String otp = one + two + three + four;
            if (otp.equals(AppUtils.formatOtp(result.otp))) {
                saveOrderAndFinish(order, DateFormats.OTP_VERIFIED);
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.otp_does_not_match, false);
            }
        }
    }

    /**
     * This records the OTP status, closes the OTP dialog, saves through the view model and queues
     * a photo sync. It then either returns the order ID to the calling activity or navigates up.
     */
    private void saveOrderAndFinish(Order order, int otpStatus) {
        order.otpVerified = otpStatus;
        if (otpDialog != null && otpDialog.isShowing()) otpDialog.cancel();
        orderViewModel.saveOrder(order, finishOnSave);
        AppUtils.enqueuePhotoSync(getContext());
        // The success text depends on whether an "order" argument is present, not on isNewOrder.
        String message = getArguments() != null && getArguments().containsKey("order") ?
                "Order updated successfully" : "Order created successfully";
        AppUtils.showMessageDialog(requireActivity(), message, true);
        if (finishOnSave) {
            Intent i = new Intent();
            i.putExtra("orderID", order.orderID);
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        }
    }

    /**
     * A successful request starts the countdown. A rejected request shows the error and runs the
     * timer's finish step at once, which enables resend or proceeding.
     */
    private void onOtpResponse(Order order, Task<OtpMutationResult> task) {
        if (task.isSuccessful()) {
            otpBinding.progressBar.setVisibility(View.GONE);
            OtpMutationResult result = task.getResult();
            if (result.success) {
                otpTimer.start();
            } else {
                if (result.error != null)
                    AppUtils.showMessageDialog(requireActivity(), result.error, false);
                if (otpTimer != null) otpTimer.onFinish();
            }
            // The verify button is bound to this response's OTP. After a resend, the next response
            // replaces the listener, so only the newest code matches.
            otpBinding.verifyOtpButton.setOnClickListener(v -> verifyOtp(result, order, v));
        } else {
            otpBinding.progressBar.setVisibility(View.GONE);
            AppUtils.showMessageDialog(requireActivity(), task.getException().getMessage(), false);
        }
    }

    /**
     * This moves focus forward when a box gets one character and back when it is emptied. Box one
     * only moves forward and box four only moves back.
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

    private void createOtpTimer() {
        otpTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The remaining seconds are shown as "00:SS". For example, 29,999 ms left shows
                // "00:29". Resend stays dimmed and cannot be clicked during the countdown.
                String timeLeftFormatted = String.format("%02d:%02d", 0, millisUntilFinished / 1000);
                otpBinding.timerText.setText(timeLeftFormatted);
                otpBinding.resendText.setAlpha(0.5f);
                otpBinding.resendText.setClickable(false);
                otpBinding.resendText.setTypeface(null, Typeface.NORMAL);
            }

            public void onFinish() {
                // Before any resend, the resend link is enabled. After one resend, it stays
                // disabled and the verify button reads "proceed without OTP", so at most one
                // resend is possible.
                if (otpAttempts < 1) {
                    otpBinding.resendText.setAlpha(1);
                    otpBinding.resendText.setClickable(true);
                    otpBinding.resendText.setTypeface(null, Typeface.BOLD);
                } else {
                    otpBinding.verifyOtpButton.setText(R.string.proceed_without_otp);
                    otpBinding.resendText.setAlpha(0.5f);
                    otpBinding.resendText.setClickable(false);
                    otpBinding.resendText.setTypeface(null, Typeface.NORMAL);
                }
                String timeLeftFormatted = String.format("%02d:%02d", 0, 0);
                otpBinding.timerText.setText(timeLeftFormatted);
                otpTimer.cancel();
            }
        };
    }

    /**
     * The view model's order is reset, and empty adapters, zero totals and click listeners are set
     * up. Custom fields are built without an order when types exist, and the card is hidden
     * otherwise.
     */
    private void setupNewOrder() {
        orderViewModel.resetOrder();

        if (orderViewModel.getClient().getValue() != null) {
            binding.tvAddClient.setText(orderViewModel.getClient().getValue().clientName);
        }

        setupAdapters(false, null, null, null);
        onItemRemoved();
        bindClickListeners();

        if (customFieldTypes != null && customFieldTypes.size() > 0) {
            binding.cardViewCustomFields.setVisibility(View.VISIBLE);
            setupCustomFields(customFieldViewModel.createFields(customFieldTypes, null, null, null, null, null, null, null, false));
        } else {
            binding.cardViewCustomFields.setVisibility(View.GONE);
        }
        loadingDialog.dismiss();
    }

    public void bindOrder(Order order, boolean readonly, List<OrderItem> orderItems, List<OrderRecepient> recepients, List<OrderPayment> payments) {
        // The custom-field card stays hidden until the order's stored fields arrive.
        // bindOrderDetails then finishes the binding asynchronously.
        binding.cardViewCustomFields.setVisibility(View.GONE);
        customFieldService.getCustomFields(order.orderID)
                .addOnSuccessListener(cf -> bindOrderDetails(order, readonly, orderItems, recepients, payments, cf));

        if (order.client != null) {
            orderViewModel.loadClient(order.clientID);
            binding.tvAddClient.setText(order.client.clientName);
        }

        if (!readonly) {
            bindClickListeners();
        } else {
            lockEditing();
            binding.saveBtn.setVisibility(View.GONE);
        }

        requireActivity().findViewById(R.id.topBar_share_btn).setVisibility(View.VISIBLE);
        // Sharing is available for every existing order. Download is offered only once the order
        // is synced.
        requireActivity().findViewById(R.id.topBar_share_btn).setOnClickListener((view) -> shareOrder(order, view));
        if(order.synced) {
            requireActivity().findViewById(R.id.topBar_download_btn).setVisibility(View.VISIBLE);
            requireActivity().findViewById(R.id.topBar_download_btn).setOnClickListener((view) -> downloadOrder(order, view));
        }
    }

    /**
     * isAdded guards against a callback that arrives after the fragment has left. Stored fields
     * replace order.customFields only when the list is non-empty.
     */
    private void bindOrderDetails(Order order, boolean readonly, List<OrderItem> orderItems, List<OrderRecepient> recepients, List<OrderPayment> payments, List<CustomFieldsInput> cf) {
        if (!isAdded()) return;

        if (cf != null && !cf.isEmpty()) order.customFields = cf;
        boolean hasTerminalState = false;
        List<CustomFieldViewType> customFields = AppUtils.getCustomFieldViewTypes(prefs, "cof");
        if (customFields != null) {
            List<CustomFieldViewModel> cfvList = customFieldViewModel.createFields(customFields, null,
                    null, null, null, order, null, null, false);
            if (cfvList == null || cfvList.isEmpty())
                AppUtils.logMessage("AddOrdersFragment2", "customFieldViewModelList was null", getContext());
            binding.cardViewCustomFields.setVisibility(View.VISIBLE);
            if (cfvList != null) {
                int status = findStatusValue(cfvList);
                for (CustomFieldViewModel cfvm : cfvList) {
                    if (cfvm.dataType.equals("status")) {
                        // A status field whose terminalState is 1 becomes read-only and locks the
                        // whole order.
                        if (cfvm.terminalState == 1) {
                            cfvm.writable = false;
                            hasTerminalState = true;
                        }
                    } else if (cfvm.writable) {
                        // Other writable fields stay writable only if the screen is not read-only
                        // and the first status field's terminalState is not 1. For example, a
                        // status at 1 makes every field read-only.
                        cfvm.writable = !readonly && status != 1;
                    }
                }
                setupCustomFields(cfvList);
            }
        } else if (customFieldTypes != null) {
            List<CustomFieldViewModel> cfvList = customFieldViewModel.createFields(customFieldTypes, null,
                    null, null, null, order, null, null, false);
            // This fallback uses the types cached at setup. Here only the read-only flag decides
            // whether non-status fields are writable.
            for (CustomFieldViewModel cfvm : cfvList) {
                if (cfvm.dataType.equals("status")) {
                    if (cfvm.terminalState == 1) {
                        cfvm.writable = false;
                        hasTerminalState = true;
                    }
                } else if (cfvm.writable) {
                    cfvm.writable = !readonly;
                }
            }
            setupCustomFields(cfvList);
            binding.cardViewCustomFields.setVisibility(View.VISIBLE);
        }

        // A terminal status overrides an editable order. Editing is locked and save is hidden even
        // when readonly is false.
        if (hasTerminalState) {
            lockEditing();
            binding.saveBtn.setVisibility(View.GONE);
        } else if (!readonly) {
            bindClickListeners();
            binding.saveBtn.setVisibility(View.VISIBLE);
        } else {
            lockEditing();
            binding.saveBtn.setOnClickListener(this);
        }

        // The adapters are rebuilt as read-only when the order is terminal or read-only, and lists
        // that exist are made visible.
        setupAdapters(hasTerminalState || readonly, order.orderItems,
                order.recepients, order.payments);

        if (order.recepients != null)
            binding.rvRecepient.setVisibility(View.VISIBLE);
        if (order.payments != null)
            binding.rvPayments.setVisibility(View.VISIBLE);

        onItemRemoved();
        // When the order is editable, the passed lists are also pushed into the adapters through
        // their update/set methods. Each list is pushed only when it is non-empty.
        if (!readonly) {
            if (orderItems != null && !orderItems.isEmpty()) {
                orderItemsAdapter.updateItems(orderItems);
            }
            if (recepients != null && !recepients.isEmpty()) {
                recipientsAdapter.setRecipients(recepients);
            }
            if (payments != null && !payments.isEmpty()) {
                paymentsAdapter.setPayments(payments);
            }
        }
        loadingDialog.dismiss();
    }

    private void shareOrder(Order order, View view) {
        orderViewModel.share(getContext(), order.date, order.orderID);
    }

    private void downloadOrder(Order order, View view) {
        orderViewModel.download(getContext(), order.date, order.orderID);
    }

    /**
     * This sends the client row, the three add buttons, the custom-field header and save to
     * onClick.
     */
    private void bindClickListeners() {
        binding.layoutAddClient.setOnClickListener(this);
        binding.itemsAddTv.setOnClickListener(this);
        binding.recipientAddTv.setOnClickListener(this);
        binding.paymentsAddTv.setOnClickListener(this);
        binding.customFieldAddTv.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);
    }

    /**
     * Drawables are removed and the three add buttons get no-op listeners. The client row and the
     * save button are not changed here.
     */
    private void lockEditing() {
        isReadOnly = true;
        binding.tvAddClient.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.itemsAddTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.recipientAddTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.paymentsAddTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.itemsAddTv.setOnClickListener(AddOrdersFragment::ignoreClickOne);
        binding.recipientAddTv.setOnClickListener(AddOrdersFragment::ignoreClickTwo);
        binding.paymentsAddTv.setOnClickListener(AddOrdersFragment::ignoreClickThree);
    }

    /**
     * Every call creates a new adapter with a fresh CustomFieldsActions bridge, replacing the
     * earlier list and its field references.
     */
    public void setupCustomFields(List<CustomFieldViewModel> customFieldViewModelList) {
        customFieldsAdapter = new CustomFieldsAdapter2(requireActivity(), customFieldViewModelList,
                new CustomFieldsActions(), getChildFragmentManager(), false, false, customFieldService);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.customFieldsRv.setLayoutManager(linearLayoutManager);
        binding.customFieldsRv.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsRv.setAdapter(customFieldsAdapter);
    }

    /**
     * Phone numbers come from the client's custom fields. With none, the order is saved with
     * OTP_SKIPPED. With one, OTP starts directly. With several, a picker opens and the choice
     * returns through onContactForClient.
     */
    private void showPhonePicker(Order order, List<CustomFieldsInput> cf) {
        List<DialPhoneModel> pl = AppUtils.getContactPhoneModels(cf, prefs);
        if (pl.isEmpty()) {
            saveOrderAndFinish(order, DateFormats.OTP_SKIPPED);
        } else if (pl.size() == 1) {
            startOtpVerification(order, pl.get(0).contactNumber);
        } else {
            phonePickerDialog = new OtpPhoneDialog();
            phonePickerDialog.configure(this, order.client, null, EntityType3.ORDER);
            Bundle phoneArgs = new Bundle();
            phoneArgs.putSerializable("PhoneNumbers", (Serializable) pl);
            phonePickerDialog.setArguments(phoneArgs);
            phonePickerDialog.show(getChildFragmentManager(), "AddOrdersFragment2");
        }
    }

    /**
     * Without a client there is no one to verify, so the order is saved with OTP_SKIPPED. The
     * dialog cannot be dismissed, so it closes only through saveOrderAndFinish.
     */
    private void startOtpVerification(Order order, String phone) {
        if (order.client != null) {
            otpBinding = VerifyOtpDialogBinding.inflate(LayoutInflater.from(requireContext()));
            otpDialog = new BottomDialog.BottomDialogBuilder(requireContext())
                    .setView(otpBinding.getRoot(), false)
                    .setCancelable(false)
                    .setDraggable(true)
                    .setOutsideTouchable(false)
                    .build();
            otpDialog.show();

            otpBinding.otpOneInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpOneInput));
            otpBinding.otpTwoInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpTwoInput));
            otpBinding.otpThreeInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpThreeInput));
            otpBinding.otpFourInput.addTextChangedListener(new OtpTextWatcher(otpBinding.otpFourInput));

            // The timer must exist before requestOtp, because onOtpResponse starts or finishes it.
            createOtpTimer();
            requestOtp(order, phone);
            otpBinding.resendText.setOnClickListener(v -> onResendOtp(order, phone, v));
        } else {
            saveOrderAndFinish(order, DateFormats.OTP_SKIPPED);
        }
    }

    /**
     * Restarting the timer and counting the attempt come before the new request, so the timer's
     * finish step sees the updated count.
     */
    private void onResendOtp(Order order, String phone, View v) {
        otpTimer.start();
        otpAttempts++;
        requestOtp(order, phone);
    }

    private void requestOtp(Order order, String phone) {
        Client client = order.client;
        otpBinding.progressBar.setVisibility(View.VISIBLE);
        // The service is called with the phone, the client's email, the order ID and the ORDER
        // entity type. The returned OTP is checked locally in verifyOtp.
        otpService.verifyOtp(phone, client.email, order.orderID, EntityType3.ORDER)
                .addOnCompleteListener((task) -> onOtpResponse(order, task));
    }

    @Override
    public void onContactForTask(DialPhoneModel dialPhoneModel, String taskId) {

    }

    @Override
    public void onContactForClient(DialPhoneModel dialPhoneModel, Client client) {
        if (phonePickerDialog != null) phonePickerDialog.dismiss();
        // The picked number starts verification for the order the view model currently holds.
        startOtpVerification(orderViewModel.getOrder().getValue(), dialPhoneModel.contactNumber);
    }

    /**
     * This returns the terminalState of the first "status" field, or 0 when the list has none.
     */
    public int findStatusValue(List<CustomFieldViewModel> customFieldViewModelList) {
        for (CustomFieldViewModel customFieldViewModel : customFieldViewModelList) {
            if (Objects.equals(customFieldViewModel.dataType, "status")) {
                return customFieldViewModel.terminalState;
            }
        }
        return 0;
    }

    /**
     * The checks run in a fixed order: custom fields, client, items, recipient emails and a
     * non-zero order value. Each check except the custom-field one returns as soon as it fails.
     * Only then are the creation or modification stamps, totals and location written.
     */
    private void saveOrder() {
        Order order = orderViewModel.getOrder().getValue();
        boolean validate = true;

        if (customFieldsAdapter != null && customFieldsAdapter.getFields() != null) {
            // When customFieldViewModel.validate returns true, the branch below runs. It expands
            // the list, shows the field errors and sets the first error as a toast.
            validate = !customFieldViewModel.validate(customFieldsAdapter.getFields(), getContext());
            if (!validate) {
                if (binding.customFieldsRv.getVisibility() == View.GONE) {
                    binding.customFieldsRv.setVisibility(View.VISIBLE);
                    AppUtils.applyDrawables(binding.customFieldAddTv, 0, 0, R.drawable.ic_up_arrow, 0);
                }
                AppUtils.hideKeyboard(requireContext());
                customFieldsAdapter.setFields(customFieldViewModel.getFields());
                Toast.makeText(requireContext(), customFieldViewModel.getFirstError(), Toast.LENGTH_SHORT).show();
            } else {
                order.customFields = customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), order.orderID);
                order.lastModifiedTs = System.currentTimeMillis();
            }
        }

        if (orderViewModel.getClient().getValue() == null) {
            DialogUtils.showAlertDialog(requireContext(), getString(R.string.please_select_a_client), null);
            return;
        }

        List<OrderItem> localItems = orderItemsAdapter.getItems();
        // Every item needs a non-zero quantity and either an SKU or a product description. The
        // first item that fails stops the save.
        for (OrderItem oi : localItems) {
            if (oi.quantity == 0) {
                AppUtils.showMessageResource(requireActivity(), R.string.price_and_quantity_can_not_same, false);
                return;
            }
            if (oi.sku == null && oi.productDescription == null) {
                AppUtils.showMessageResource(requireActivity(), R.string.please_enter_sku, false);
                return;
            }
        }

        List<OrderRecepient> recipients = recipientsAdapter.getRecipients();
        for (OrderRecepient recipient : recipients) {
            if (!AppUtils.isValidEmail(recipient.email)) {
                AppUtils.showMessageDialog(requireActivity(), getString(R.string.invalid_email) + (recipient.email == null ? "" : ": " + recipient.email), false);
                return;
            }
        }

        double oVal = orderViewModel.getOrderValue().getValue();
        // An order value of exactly 0 blocks the save.
        if (oVal == 0) {
            AppUtils.showMessageResource(requireActivity(), R.string.order_value_can_not_zero, false);
            return;
        }

        // A custom-field failure stops the save only here, after the client, item, email and value
        // checks have had their chance to show messages.
        if (!validate) return;

        // A createdTS of 0 marks an order that was never saved. It gets creation stamps plus date
        // and processingDate set to today. A saved order records only the modifier.
        if (order.createdTS != 0) {
            order.lastModifiedByEmpID = employeeId;
        } else {
            order.createdTS = System.currentTimeMillis();
            order.createdByEmpID = employeeId;
            order.timestamp = System.currentTimeMillis();
            order.date = order.processingDate = DateFormats.DATE_FORMAT.format(new Date());
        }
        order.lastModifiedTs = System.currentTimeMillis();

        order.client = orderViewModel.getClient().getValue();
        if (orderViewModel.getClient().getValue() != null)
            order.clientID = orderViewModel.getClient().getValue().clientID;

        order.recepients = recipientsAdapter.getRecipients();
        order.orderItems = localItems;
        order.payments = paymentsAdapter.getPayments();
        // Without a location fix, lat/lon stay as they were. The fix is stored as float, which
        // loses some precision.
        if (lastLocation != null) {
            order.lat = (float) lastLocation.getLatitude();
            order.lon = (float) lastLocation.getLongitude();
        }

        order.value = oVal;
        order.taxValue = orderViewModel.getTaxValue().getValue();
        order.paymentCollected = orderViewModel.getPaymentCollected().getValue().floatValue();
        // The custom-field inputs are rebuilt from the adapter's latest state so that changes
        // after validation are included.
        if (customFieldsAdapter != null && customFieldsAdapter.getFields() != null) {
            order.customFields = customFieldViewModel.buildInputs(customFieldsAdapter.getFields(), order.orderID);
        }
        orderViewModel.setPendingOrder(order);

        if (otpRequired) {
            // OTP needs a network connection. The client's custom fields are fetched by clientID
            // to find phone numbers. When offline, only a message is shown and the order is not
            // saved.
            if (AppUtils.isNetworkConnected(requireActivity())) {
                customFieldService.getCustomFields(order.clientID)
                        .addOnSuccessListener(cfList -> showPhonePicker(order, cfList));
            } else {
                AppUtils.showMessageDialog(requireActivity(), "OTP Verification Enabled: 2132018132", false);
            }
        } else {
            saveOrderAndFinish(order, DateFormats.OTP_SKIPPED);
        }
    }
}
