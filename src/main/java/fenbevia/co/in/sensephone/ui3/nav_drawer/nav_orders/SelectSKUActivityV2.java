/*
 * Shows the active SKUs grouped by category in a sectioned list and lets the user build an order
 * by setting a quantity for each one. Loading runs from the repository's active-SKU task through
 * the view model's grouping task to showCategorizedSkus, which builds one CategorySectionAdapter
 * per category; search results from the view model replace the displayed sections the same way.
 * Every quantity control writes into the SKU object and into selectedSkus, which are the state
 * shared by the row callbacks and the submit handler. Submit turns selectedSkus into OrderItem
 * results and finishes the activity. The refresh dialog resets the SKUs and then reloads them.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;

import common.DialogUtils;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.SkuItemBinding;
import app.binding.SelectSkuBinding;
import app.binding.CustomEvidenceUploadedBinding;
import app.binding.CustomRefreshLayoutBinding;

import app.sync.OrderRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.CustomFieldAdapterHolder;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.SKU;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;

import com.bumptech.glide.request.RequestOptions;

import app.viewmodel.SkuViewModel;

import app.permission.CameraPermissionActivity;

import app.expense.PhotoAdapter;
import adapters.SkuCustomFieldAdapter;

import app.util.SensephonePreferences;
import app.util.SwipeTouchListener;
import app.util.AppUtils;
import app.util.FilePickerIntents;

import sections.Section;
import sections.SectionParameters;
import sections.SectionedAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import decorations.DotsIndicatorDecoration;

/**
 * Camera and image access arrive through the CameraPermissionActivity callbacks overridden below,
 * which start the camera screen or an image chooser for a result.
 */
public class SelectSKUActivityV2 extends CameraPermissionActivity {
    /**
     * Log tag used when a typed quantity cannot be parsed.
     */
    private final static String SKU_TAG = "SKU";

    /**
     * Replaced by a new instance on every showCategorizedSkus call, so the position lookups in the
     * row callbacks always read whichever adapter is currently attached.
     */
    private SectionedAdapter sectionedAdapter;
    SelectSkuBinding binding;
    String currencySymbol;


    SensephonePreferences appSettings;
    /**
     * SKUs the user has given a positive quantity. Every add path first searches by skuID and
     * updates a match instead of adding, which keeps one entry per skuID.
     */
    List<SKU> selectedSkus;
    CustomFieldViewModel skuViewModel;
    /**
     * When non-null, the camera intent carries the IsCameraOpenForCustomField extra.
     */
    private CustomFieldViewModel cameraTargetField;
    /**
     * Field definitions read from preferences under the keys "cof" and "csf". skuCustomFields may
     * be null and is checked before each use.
     */
    List<CustomFieldViewType> orderCustomFields;
    List<CustomFieldViewType> skuCustomFields;
    /**
     * Maps each SKU custom field ID to its sequence number; compareByFieldSequence uses it to
     * order the answers shown on a row.
     */
    HashMap<String, Integer> fieldSequence;

    /**
     * The injected repositories stay null until onCreate calls inject.
     */
    @Inject
    OrderRepository skuRepository;
    @Inject
    FormRepository formRepository;
    @Inject
    CustomFieldsViewModel customFieldRepository;
    /**
     * Runs the grouping and search tasks and publishes the position of the focused quantity field,
     * which setFocusedPosition stores.
     */
    SkuViewModel skuSyncViewModel;


    /**
     * Category name to SKUs from the last full grouping. Collapse and expand re-render this map,
     * not the search results.
     */
    private HashMap<String, List<SKU>> categorizedSkus;
    /**
     * Set by the expand and collapse radios. Row binding only draws a row expanded when that SKU's
     * own isExpanded flag is also set.
     */
    boolean allExpanded;

    /**
     * Latest search grouping. It is only displayed and never copied into categorizedSkus.
     */
    private HashMap<String, List<SKU>> searchResults;
    /**
     * The full active list. Search runs over it, and the expand, collapse and toggle paths change
     * flags on its entries.
     */
    private List<SKU> allSkus;
    /**
     * Adapter position of the quantity field that last gained focus, or -1 when the view model
     * sent null or nothing has been focused.
     */
    int focusedPosition = -1;
    /**
     * Set by the first manual refresh. After that updateRefreshButton keeps the button hidden, so
     * one activity instance allows one manual refresh.
     */
    boolean refreshRequested = false;

    /**
     * Captures a row's adapter position and section list at bind time so the custom field adapter
     * can toggle that row. The SKU passed to the callback is ignored.
     */
    private class SkuSelectionListener implements OnSkuSelectedListener {
        private final int position;
        private final List<SKU> skus;

        public SkuSelectionListener(int position, List<SKU> skus) {
            this.position = position;
            this.skus = skus;
        }

        @Override
        public void onSkuSelected(SKU sku) {
            toggleExpanded(position, skus);
        }
    }

    /**
     * Callback handed to SkuCustomFieldAdapter so that taps inside the custom field list reach the
     * row.
     */
    public interface OnSkuSelectedListener {
        void onSkuSelected(SKU sku);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadSkus, which calls skuRepository.
        ApplicationClass application = (ApplicationClass) getApplication();
        application.getAppComponent().inject(this);

        // The binding has to exist before loadSkus, because setLoadingState writes to it straight
        // away.
        binding = SelectSkuBinding.inflate(getLayoutInflater());
        View view = binding.getRootView();
        setContentView(view);


        // The selection starts empty on each creation of the activity.
        selectedSkus = new ArrayList<>();

        currencySymbol = AppUtils.getCurrencyPrefix(this);


        appSettings = ((ApplicationClass) getApplicationContext()).getPreferences();

        skuViewModel = new ViewModelProvider(SelectSKUActivityV2.this).get(CustomFieldViewModel.class);

        skuSyncViewModel = new ViewModelProvider(SelectSKUActivityV2.this).get(SkuViewModel.class);

        fieldSequence = new HashMap<>();

        // The order fields are read but only used in code not shown here. The SKU fields drive
        // fieldSequence and answer binding.
        orderCustomFields = AppUtils.getCustomFieldViewTypes(appSettings, "cof");
        skuCustomFields = AppUtils.getCustomFieldViewTypes(appSettings, "csf");

        // With no SKU field definitions, fieldSequence stays empty, and the comparator then treats
        // every answer as unsequenced.
        if (skuCustomFields != null) {
            for (CustomFieldViewType field : skuCustomFields) {
                fieldSequence.put(field.fieldID, field.sequence);
            }
        }

        // Both collections are created before loadSkus, whose callbacks clear and replace them.
        allSkus = new ArrayList<>();
        categorizedSkus = new HashMap<>();

        // The load is asynchronous. Its callbacks arrive after onCreate returns, by which time the
        // list adapter and listeners below are in place.
        loadSkus();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.skuList.setLayoutManager(layoutManager);
        // Placeholder adapter. It is replaced as soon as a grouping or search result is shown.
        sectionedAdapter = new SectionedAdapter();
        binding.skuList.setAdapter(sectionedAdapter);

        binding.skuSearchView.setOnClickListener(this::openSearch);

        // The layout manager is passed along so that refreshList can restore the scroll position
        // after redrawing.
        binding.collapseRadio.setOnClickListener(v -> collapseAll(layoutManager, v));

        binding.expandRadio.setOnClickListener(v -> expandAll(layoutManager, v));

        binding.submitButton.setOnClickListener(this::proceedWithOrder);

        // Submit and every keystroke run the same search over allSkus. Each successful non-null
        // result replaces the displayed sections, and a failed search leaves the current list in
        // place.
        binding.skuSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                skuSyncViewModel.searchSkus(allSkus, query).addOnCompleteListener(searchTask -> {
                    if (searchTask.isSuccessful() && searchTask.getResult() != null) {
                        searchResults = searchTask.getResult();
                        showCategorizedSkus(searchResults);
                    }
                });
                return true;
            }

            @Override
            public boolean onQueryTextChange(String changedQuery) {
                skuSyncViewModel.searchSkus(allSkus, changedQuery).addOnCompleteListener(searchTask -> {
                    if (searchTask.isSuccessful() && searchTask.getResult() != null) {
                        searchResults = searchTask.getResult();
                        showCategorizedSkus(searchResults);
                    }
                });
                return true;
            }
        });

        // Tied to the activity lifecycle, so updates stop after destruction.
        skuSyncViewModel.skuLiveReadOnly.observe(this, this::setFocusedPosition);
    }

    /**
     * The spinner and its caption always share one visibility. The list and the expand/collapse
     * radios are set separately.
     */
    private void setLoadingState(int progressVisibility, int listVisibility, int radioVisibility) {
        binding.progressIndicator.setVisibility(progressVisibility);
        binding.loadingText.setVisibility(progressVisibility);
        binding.skuList.setVisibility(listVisibility);
        binding.radioGroup.setVisibility(radioVisibility);
    }

    private void loadSkus() {
        // Shows the spinner and hides the list and radios until the load callback decides what to
        // show.
        setLoadingState(View.VISIBLE, View.GONE, View.GONE);

        skuRepository.getActiveSkus()
                .addOnCompleteListener(this::onSkusLoaded);
    }


    private void onSkusLoaded(Task<List<SKU>> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            // The previous list object is emptied before the field is pointed at the new result.
            allSkus.clear();
            allSkus = task.getResult();

            handleSkuList(allSkus);

        } else {
            // On failure the spinner is hidden and the list and radios come back. The exception
            // message is appended to the text when there is one.
            setLoadingState(View.GONE, View.VISIBLE, View.VISIBLE);
            if (task.getException() != null) {
                DialogUtils.showMessage(SelectSKUActivityV2.this, "No products found. Please resync products or contact your admin " + task.getException().getMessage());
            } else {
                DialogUtils.showMessage(SelectSKUActivityV2.this, "No products found. Please resync products or contact your admin ");
            }
        }
    }

    /**
     * For a non-empty list the loading state stays on until onCategorizedSkusLoaded hides it. An
     * empty list shows the no-products message and offers a refresh.
     */
    private void handleSkuList(List<SKU> skus) {
        if (!skus.isEmpty()) {
            binding.skuList.setVisibility(View.VISIBLE);
            binding.emptyContainer.setVisibility(View.GONE);
            // Clears the stale grouping so collapse or expand during the regrouping does not
            // redraw old categories.
            categorizedSkus.clear();
            skuSyncViewModel.groupSkus(skus)
                    .addOnCompleteListener(this::onCategorizedSkusLoaded);
        } else {
            binding.progressIndicator.setVisibility(View.GONE);
            binding.loadingText.setVisibility(View.GONE);
            binding.skuList.setVisibility(View.GONE);
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.refreshButton.setVisibility(View.VISIBLE);
            binding.emptyText.setText(getString(R.string.activity_select_sku_noProductsDefined_text));
            binding.radioGroup.setVisibility(View.GONE);
            // Runs after the button was made visible above, so this call decides whether it stays
            // visible and gets a click handler.
            updateRefreshButton();
        }
    }

    /**
     * Three outcomes: the button is hidden after a refresh was already requested; it is left as
     * the caller set it, with no listener added, when offline; otherwise it is shown and wired to
     * onRetryRefresh.
     */
    private void updateRefreshButton() {
        if (refreshRequested) {
            binding.refreshButton.setVisibility(View.GONE);
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }
        binding.refreshButton.setVisibility(View.VISIBLE);
        binding.refreshButton.setOnClickListener(this::onRetryRefresh);
    }

    /**
     * A null from the LiveData means no field has focus and maps to -1.
     */
    private void setFocusedPosition(Integer integer) {
        if (integer != null) {
            focusedPosition = integer;
        } else {
            focusedPosition = -1;
        }
    }

    private void onRetryRefresh(View view) {
        // The button is hidden and the flag set before the dialog opens, so a second tap cannot
        // start another reset.
        binding.refreshButton.setVisibility(View.GONE);
        refreshRequested = true;
        showRefreshDialog();
    }

    /**
     * Collects the values of the options whose IDs were selected, scanning in the field's option
     * order. For "dropDown" it returns the first match. For "checkbox" it joins all matches, so
     * options 1 "Red" and 2 "Blue" with IDs [2, 1] selected give "Red, Blue". Any other type, or
     * no match, returns null.
     */
    private String getOptionAnswer(List<Integer> selectedOptionIDs, String type, CustomFieldViewType type_) {
        List<String> selectedOptions = new ArrayList<>();

        for (CustomFieldOption fieldOption : type_.options) {
            if (selectedOptionIDs.contains(fieldOption.optionID)) {
                switch (type) {
                    case "dropDown":
                        return fieldOption.optionValue;

                    case "checkbox":
                        selectedOptions.add(fieldOption.optionValue);
                        break;
                }
            }
        }

        // An empty checkbox selection yields null rather than "", so the answer holder is left
        // without an answer.
        return selectedOptions.size() > 0 ? TextUtils.join(", ", selectedOptions) : null;
    }

    /**
     * The view argument only lets this fit a click-listener lambda.
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onCameraAccessGranted() {
        Intent cameraIntent = new Intent(this, GPSCameraActivity.class);

        if (cameraTargetField != null) {
            cameraIntent.putExtra("IsCameraOpenForCustomField", true);
        }
        // The result for this request code is not handled in onActivityResult below.
        startActivityForResult(cameraIntent, 436);
    }

    @Override
    public void onCameraAccessReady() {
    }

    @Override
    public void onImageAccessReady() {
        // As with the camera request, code 111 falls through onActivityResult unhandled here.
        startActivityForResult(FilePickerIntents.createImageChooserIntent(this), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 390 with RESULT_OK is forwarded. The activity passes the same code and
        // data to its caller and closes.
        if (requestCode == 390 && resultCode == RESULT_OK) {
            setResult(390, data);
            finish();
        }
    }

    private void openSearch(View view) {
        binding.skuSearchView.setIconified(false);
    }


    /**
     * Clears the global flag and every SKU's own flag, then redraws the full grouping in place.
     */
    private void collapseAll(final LinearLayoutManager layoutManager, View view) {
        allExpanded = false;
        for (SKU sku : allSkus) {
            sku.isExpanded = false;
        }
        refreshList(categorizedSkus, layoutManager);
    }


    /**
     * Sets every SKU's own flag as well as the global one, because row binding draws a row
     * expanded only when the SKU's flag is set.
     */
    private void expandAll(final LinearLayoutManager layoutManager, View view) {
        allExpanded = true;
        for (SKU sku : allSkus) {
            sku.isExpanded = true;
        }
        refreshList(categorizedSkus, layoutManager);
    }

    private final static String NO_PRODUCTS_SELECTED = "Please add one or more products to proceed";

    /**
     * The submit button is disabled while the list is converted and enabled again in both
     * branches. On success the activity is already finishing.
     */
    private void proceedWithOrder(View view) {
        binding.submitButton.setClickable(false);
        if (selectedSkus.isEmpty()) {
            DialogUtils.showMessage(this, NO_PRODUCTS_SELECTED);
        } else {
            List<OrderItem> orderItemList = new ArrayList<>();
            for (SKU sku : selectedSkus) {
                // Each item starts at list price with no discount, so its amount is list price
                // times quantity.
                OrderItem item = new OrderItem();
                item.sku = sku;
                item.skuID = sku.skuID;
                item.quantity = sku.quantity;
                item.productDescription = sku.productName;
                item.price = sku.listPrice;
                item.listPrice = sku.listPrice;
                item.discountPercentage = 0.0;
                item.discount = 0;
                item.amount = item.price * item.quantity;

                double gstValue = sku.gst;

                // Tax is computed only when showGstRate is 1 and the rate is positive. Otherwise
                // totalTaxAmount keeps whatever default OrderItem gives it.
                if (sku.showGstRate == 1) {
                    if (gstValue > 0) {
                        // Tax is the percentage of the line amount, rounded half-up to two places.
                        // For example, list price 250 with quantity 3 gives amount 750, and a rate
                        // of 18 gives 750 / 100 * 18 = 135.00.
                        double tax = item.amount / 100 * gstValue;
                        BigDecimal bigDecimal = new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
                        item.totalTaxAmount = bigDecimal.doubleValue();
                    }
                }

                orderItemList.add(item);
            }

            Intent result = new Intent();
            // The caller receives the items as a parcelable list under "OrderItemList", with
            // RESULT_OK.
            result.putParcelableArrayListExtra("OrderItemList", new ArrayList<>(orderItemList));
            setResult(RESULT_OK, result);
            finish();
        }
        binding.submitButton.setClickable(true);
    }

    /**
     * On success the done button turns blue, the text reports the sync and the SKU list is
     * reloaded. On failure the text shows the exception message, or a generic error, in red.
     * Either way the done button is enabled and the progress bar hidden.
     */
    private void onRefreshFinished(CustomRefreshLayoutBinding refreshView, Task task) {
        if (task.isSuccessful()) {
            refreshView.doneBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.newUnoloBlue));
            refreshView.contentTv1.setText(R.string.products_synced_successfully);
            // Reloading runs the whole load and group path again, so the screen reflects the reset
            // data.
            loadSkus();
        } else {
            Throwable cause = task.getException();
            if (cause != null) {
                refreshView.contentTv1.setText(cause.getMessage());
            } else {
                refreshView.contentTv1.setText(R.string.unexpected_error);
            }
            refreshView.contentTv1.setTextColor(getResources().getColor(R.color.red));
            refreshView.doneBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.redLight));
        }

        // Done is enabled in both branches, because only done can close this dialog, which cannot
        // be cancelled.
        refreshView.doneBtn.setEnabled(true);
        refreshView.progressBar.setVisibility(View.GONE);
    }


    private void onCategorizedSkusLoaded(Task<HashMap<String, List<SKU>>> task) {
        // The spinner is hidden in every outcome, including the two error returns below.
        setLoadingState(View.GONE, View.VISIBLE, View.VISIBLE);
        if (!task.isSuccessful()) {
            DialogUtils.showMessage(this, getString(R.string.unexpected_error));
            return;
        }

        if (task.getResult() == null) {
            DialogUtils.showMessage(this, "No products found. Please resync products or contact your admin ");
            return;
        }

        if (task.isSuccessful() && task.getResult() != null) {
            // Stored as the full grouping so that collapse and expand later redraw this map rather
            // than search results.
            categorizedSkus = task.getResult();
            showCategorizedSkus(categorizedSkus);
            binding.radioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is set first: a non-empty map shows the list and radios, and an empty one shows
     * list_is_empty with the refresh button hidden. The adapter is then rebuilt with one section
     * per map entry, in the map's iteration order, which is not sorted.
     */
    private void showCategorizedSkus(HashMap<String, List<SKU>> skuList) {
        if (skuList.size() > 0) {
            binding.skuList.setVisibility(View.VISIBLE);
            binding.emptyContainer.setVisibility(View.GONE);
            binding.radioGroup.setVisibility(View.VISIBLE);
        } else {
            binding.skuList.setVisibility(View.GONE);
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.radioGroup.setVisibility(View.GONE);
            binding.emptyText.setText(getString(R.string.list_is_empty));
            binding.refreshButton.setVisibility(View.GONE);
        }

        // A fresh adapter per call means row state lives only in the SKU objects (quantity and
        // isExpanded), not in the adapter.
        sectionedAdapter = new SectionedAdapter();

        for (Map.Entry<String, List<SKU>> entry : skuList.entrySet()) {
            CategorySectionAdapter categoryAdapter = new CategorySectionAdapter(entry.getKey(), entry.getValue());
            sectionedAdapter.addSection(categoryAdapter);
        }

        binding.skuList.setAdapter(sectionedAdapter);
    }

    /**
     * Offline, only a message is shown and no dialog is created. This leaves the refresh button
     * hidden and refreshRequested set by onRetryRefresh.
     */
    private void showRefreshDialog() {
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessageDialog(SelectSKUActivityV2.this, getString(R.string.please_check_your_internet), null);
            return;
        }

        CustomRefreshLayoutBinding refreshLayout = CustomRefreshLayoutBinding.inflate(LayoutInflater.from(SelectSKUActivityV2.this));
        // The dialog is not cancellable, so the done button is the only way to close it.
        AlertDialog refreshDialog = new MaterialAlertDialogBuilder(SelectSKUActivityV2.this, R.style.MyMaterialAlertDialog)
                .setView(refreshLayout.getRoot())
                .setCancelable(false)
                .create();
        refreshDialog.show();

        refreshLayout.titleTv.setText(R.string.refreshing_products);
        refreshLayout.doneBtn.setText(R.string.OK);
        refreshLayout.contentTv2.setVisibility(View.GONE);
        refreshLayout.doneBtn.setOnClickListener(v -> dismissDialog(refreshDialog, v));
        // The reset task's outcome fills in the dialog through onRefreshFinished.
        skuRepository.resetSkus().addOnCompleteListener(task -> onRefreshFinished(refreshLayout, task));
    }

    /**
     * Without an adapter it builds one from the map. With one, it redraws all rows in place and
     * scrolls back to the first row that was visible, so expand and collapse do not jump the list.
     */
    private void refreshList(HashMap<String, List<SKU>> categorizedSkus, LinearLayoutManager layoutManager) {
        if (sectionedAdapter == null) {
            showCategorizedSkus(categorizedSkus);
        } else {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            sectionedAdapter.notifyDataSetChanged();
            binding.skuList.scrollToPosition(firstVisibleItem);
        }
    }

    /**
     * Each input is paired with the first definition whose fieldID matches, giving the field name
     * as question and an answer. Non-empty text wins over selected options, and inputs without a
     * definition are skipped. The card is shown only if at least one pair was built.
     */
    private void bindCustomFields(List<CustomFieldsInput> fieldsInputs, SkuViewHolder holder, SKU sku,
            List<CustomFieldViewType> customFields, List<SKU> skus) {
        // The position is captured now, so the selection listener toggles the row as it was when
        // bound.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        RecyclerView customFieldsList = holder.binding.skuCustomFieldsRv;
        SkuSelectionListener selectionListener = new SkuSelectionListener(absoluteAdapterPosition, skus);
        SkuCustomFieldAdapter customFieldAdapter = new SkuCustomFieldAdapter(selectionListener);
        List<CustomFieldAdapterHolder> answers = new ArrayList<>();
        boolean hasAnswers = false;
        for (CustomFieldsInput fieldInput : fieldsInputs) {
            for (CustomFieldViewType field : customFields) {
                if (field.fieldID.equals(fieldInput.fieldID)) {
                    CustomFieldAdapterHolder answerHolder = new CustomFieldAdapterHolder();
                    answerHolder.question = field.fieldName;
                    String fieldValue = fieldInput.fieldValue;
                    // Only a non-null, non-empty text value counts as the answer. Otherwise the
                    // selected option IDs are resolved through the definition.
                    if (fieldValue != null && !fieldValue.equals("")) {
                        answerHolder.answer = fieldInput.fieldValue;
                    } else {
                        List<CustomFieldsSelectedOptions> selectedOptions = fieldInput.selectedOptions;
                        if (selectedOptions != null && selectedOptions.size() > 0) {
                            List<Integer> selectedOptionIDs = new ArrayList<>();
                            for (CustomFieldsSelectedOptions option : fieldInput.selectedOptions) {
                                selectedOptionIDs.add(option.selectedOption);
                            }
                            // The field's dataType selects between the single-value and
                            // joined-value handling in getOptionAnswer.
                            answerHolder.answer = getOptionAnswer(selectedOptionIDs, field.dataType, field);
                        }
                    }
                    answerHolder.sku = sku;
                    answers.add(answerHolder);
                    hasAnswers = true;
                    // Stops at the first matching definition, so duplicate definitions of one
                    // fieldID add only one answer per input.
                    break;
                }
            }
        }
        // Each bind installs a new adapter and layout manager, so nothing is carried over from the
        // row's earlier binding.
        customFieldsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        customFieldsList.setAdapter(customFieldAdapter);
        customFieldAdapter.setItems(answers);
        if (hasAnswers) {
            holder.binding.cardViewCustomFields.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cardViewCustomFields.setVisibility(View.GONE);
        }
    }

    // Flips the expanded state of the tapped SKU and redraws its row.
    private void toggleExpanded(int position, List<SKU> skus) {
        // The absolute adapter position is translated to an index inside the section's list; -1 is
        // treated as no item. Every entry in allSkus with the same skuID is flipped, and the row
        // is notified once per match.
        int childPosition = sectionedAdapter.getPositionInSection(position);
        if (childPosition == -1) {
            return;
        }
        if (childPosition > -1 && childPosition < skus.size()) {
            SKU sku = skus.get(childPosition);
            if (sku != null) {
                for (int i = 0; i < allSkus.size(); i++) {
                    SKU currentSku = allSkus.get(i);
                    if (Objects.equals(currentSku.skuID, sku.skuID)) {
                        currentSku.isExpanded = !currentSku.isExpanded;
                        sectionedAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * One category: a header showing the title and one row per SKU, using the list_item_sku_v3 and
     * section header layouts. Its methods bind a row and turn taps and typed text into changes to
     * the SKU and selectedSkus.
     */
    private class CategorySectionAdapter extends Section {

        String title;
        List<SKU> skus;

        public CategorySectionAdapter(String title, List<SKU> skus) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.list_item_sku_v3)
                    .headerResourceId(R.layout.list_item_skus_sectionheader)
                    .build());

            this.title = title;
            this.skus = skus;
        }

        /**
         * Only the card gets the real listener. The add-new layout, parent layout and add label
         * each forward their click to the card, so a tap on any of them increments.
         */
        private void bindActionButtons(SelectSKUActivityV2.SkuViewHolder holder, View.OnClickListener itemClickListener) {
            holder.binding.addOrderButton.cardView.setOnClickListener(itemClickListener);
            holder.binding.addOrderButton.addNewItemLayout.setOnClickListener(v -> {
                clickIncrementButton(holder, v);
            });
            holder.binding.addOrderButton.parentLayout.setOnClickListener(v -> {
                clickDecrementButton(holder, v);
            });
            holder.binding.addOrderButton.addTv.setOnClickListener(v -> {
                clickRemoveButton(holder, v);
            });
        }

        /**
         * This and the next two helpers differ only in name. Each performs a click on the card.
         */
        private static void clickIncrementButton(SelectSKUActivityV2.SkuViewHolder holder, View view) {
            holder.binding.addOrderButton.cardView.performClick();
        }

        private static void clickDecrementButton(SelectSKUActivityV2.SkuViewHolder holder, View view) {
            holder.binding.addOrderButton.cardView.performClick();
        }

        private static void clickRemoveButton(SelectSKUActivityV2.SkuViewHolder holder, View view) {
            holder.binding.addOrderButton.cardView.performClick();
        }

        /**
         * Gaining focus reports the row's absolute position to the view model, which sends it back
         * through skuLiveReadOnly into focusedPosition.
         */
        private void onQuantityFocusChanged(SkuViewHolder holder, View view, boolean hasFocus) {
            if (hasFocus) {
                skuSyncViewModel.setSkuCount(holder.getAbsoluteAdapterPosition());
            }
        }

        /**
         * Handles only the Done action. Empty text, or a number of zero or less, restores the add
         * button. A positive number is left as typed, since the text watcher already stored it.
         * Returns false in every case so the keyboard's default Done handling still runs.
         */
        private boolean onEditorAction(SkuViewHolder holder, TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                int childPosition = sectionedAdapter.getPositionInSection(absoluteAdapterPosition);
                if (childPosition == -1) {
                    return false;
                }

                if (childPosition > -1 && childPosition < skus.size()) {
                    SKU sku = skus.get(childPosition);

                    Editable countResult = holder.binding.addOrderButton.numItemsEt.getText();

                    if (countResult != null) {
                        String quantityString = countResult.toString().trim();
                        if (quantityString.isEmpty()) {
                            refreshQuantityView(sku, holder);
                        } else {
                            try {
                                // For "0" the watcher has already called removeSku, so the
                                // quantity is 0 and refreshQuantityView shows the add button.
                                if (Integer.parseInt(quantityString) <= 0) {
                                    refreshQuantityView(sku, holder);
                                }
                            } catch (Exception exception) {
                                Log.d(SKU_TAG, "onBindItemViewHolder: " + exception.getMessage());
                            }
                        }
                    }
                }
                // Focus is cleared for every Done, whatever the typed value.
                clearEditFocus(holder);
            }
            return false;
        }

        /**
         * Used by the add card. It raises the quantity, adds or updates the selection entry, and
         * writes the new value without firing the watcher. When the add layout was showing and the
         * quantity is now positive, it hides the keyboard and switches to the plus/minus controls.
         */
        private void incrementQuantity(SelectSKUActivityV2.SkuViewHolder holder, TextWatcher textWatcher, View view) {
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            int childPosition = sectionedAdapter.getPositionInSection(absoluteAdapterPosition);

            if (childPosition == -1) {
                return;
            }

            if (childPosition > -1 && childPosition < skus.size()) {
                SKU sku = skus.get(childPosition);
                if (sku != null) {
                    ++sku.quantity;
                    boolean isFound = false;
                    for (SKU selectedSku : selectedSkus) {
                        if (Objects.equals(selectedSku.skuID, sku.skuID)) {
                            isFound = true;
                            selectedSku.quantity = sku.quantity;
                            break;
                        }
                    }
                    if (!isFound) {
                        selectedSkus.add(sku);
                    }
                    setQuantityText(holder, textWatcher, sku.quantity);
                    // The add layout's visibility tells which control set the row is showing
                    // before the click.
                    if (holder.binding.addOrderButton.addNewItemLayout.getVisibility() == View.VISIBLE) {
                        if (sku.quantity > 0) {
                            AppUtils.hideKeyboard(SelectSKUActivityV2.this);
                            clearEditFocus(holder);
                            showQuantityControls(holder);
                        }
                    } else {
                        if (sku.quantity <= 0) {
                            showAddButton(holder);
                        }
                    }
                }
            }
        }

        /**
         * Orders answers by their field's sequence. A field missing from fieldSequence gets
         * Integer.MAX_VALUE and sorts last, so with a=2, b=1 and c unknown the order is b, a, c.
         * Collections.sort is stable, so fields with equal sequences keep their input order.
         */
        private int compareByFieldSequence(CustomFieldsInput a, CustomFieldsInput b) {
            Integer valueA = fieldSequence.get(a.fieldID);
            Integer valueB = fieldSequence.get(b.fieldID);
            if (valueA == null) valueA = Integer.MAX_VALUE;
            if (valueB == null) valueB = Integer.MAX_VALUE;
            return Integer.compare(valueA, valueB);
        }

        /**
         * The raw list comes from the custom field lookup and is treated as CustomFieldsInput
         * elements.
         */
        private void bindCustomFieldAnswers(SelectSKUActivityV2.SkuViewHolder holder, SKU sku, List customFieldsInputs) {
            if (customFieldsInputs == null) {
                return;
            }

            // Sorting a copy leaves the list delivered by the repository in its own order.
            List<CustomFieldsInput> sortedFieldsInput = new ArrayList<>(customFieldsInputs);
            Collections.sort(sortedFieldsInput, (a, b) -> compareByFieldSequence(a, b));

            bindCustomFields(sortedFieldsInput, holder, sku, skuCustomFields, SelectSKUActivityV2.CategorySectionAdapter.this.skus);
        }

        /**
         * Fills in the text fields and wires up the quantity field. It returns the new watcher so
         * the click handlers can detach and reattach it. The watcher is attached only after the
         * bound quantity has been written, so binding itself never triggers a selection change.
         */
        private TextWatcher bindSkuFields(SelectSKUActivityV2.SkuViewHolder holder, SKU sku) {
            holder.binding.skuInternalId.setText(sku.internalSku);
            // The price is the currency prefix followed by the double's string form, so 250 shows
            // as the prefix plus "250.0".
            holder.binding.skuListPrice.setText(currencySymbol + String.valueOf(sku.listPrice).trim());
            holder.binding.skuNameTv.setText(sku.productName);
            holder.binding.skuDescription.setText(sku.description.trim());

            holder.binding.addOrderButton.numItemsEt.setOnFocusChangeListener((v, hasFocus) -> {
                onQuantityFocusChanged(holder, v, hasFocus);
            });

            // onTextChanged shrinks the font to fit the number. afterTextChanged writes the typed
            // quantity into the SKU and the selection.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String quantityString = s.toString().trim();
                    if (!quantityString.isEmpty()) {
                        // The returned size runs from 12 down to 8; see computeTextSize.
                        int size = computeTextSize(quantityString, holder);
                        holder.binding.addOrderButton.numItemsEt.setTextSize(size);
                    } else {
                        holder.binding.addOrderButton.numItemsEt.setTextSize(12.0F);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String quantityString = s.toString().trim();

                    // The position is resolved when the text changes rather than at bind time,
                    // because a recycled holder may now show a different row.
                    int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                    int childPosition = sectionedAdapter.getPositionInSection(absoluteAdapterPosition);

                    if (childPosition == -1) {
                        return;
                    }

                    if (childPosition > -1 && childPosition < skus.size()) {
                        // A number too large for an int, such as "99999999999", fails to parse.
                        // The failure is only logged, and the quantity and selection stay as they
                        // were.
                        try {
                            SKU sku = skus.get(childPosition);
                            if (!quantityString.isEmpty()) {
                                int quantity = Integer.parseInt(s.toString());
                                if (quantity > 0) {
                                    // A positive value sets the quantity. Zero or a negative value
                                    // removes the SKU with a message, and clearing the field
                                    // removes it silently.
                                    setSku(sku, quantity);
                                } else {
                                    removeSku(sku, holder, true);
                                }
                            } else {
                                removeSku(sku, holder, false);
                            }
                        } catch (Exception exception) {
                            Log.d(SKU_TAG, "afterTextChanged: " + exception.getMessage());
                        }
                    }
                }
            };

            // The watcher from the holder's earlier binding is removed first, so a recycled row
            // does not keep updating the SKU it showed before.
            holder.binding.addOrderButton.numItemsEt.removeTextChangedListener(holder.quantityWatcher);
            holder.quantityWatcher = watcher;

            holder.binding.addOrderButton.numItemsEt.setOnEditorActionListener((v, actionId, event) -> {
                return onEditorAction(holder, v, actionId, event);
            });

            // The card's increment listener is attached only while the quantity is zero or less. A
            // row already showing the plus/minus controls keeps whatever card listener it had.
            if (sku.quantity <= 0) {
                showAddButton(holder);
                bindActionButtons(holder, v -> {
                    incrementQuantity(holder, watcher, v);
                });
            } else {
                showQuantityControls(holder);
            }

            if (sku.quantity > 0) {
                holder.binding.addOrderButton.numItemsEt.setText(String.valueOf(sku.quantity));
            }

            // The layout chosen above is set again from the quantity, so both control sets cannot
            // be visible at once.
            refreshQuantityView(sku, holder);
            holder.binding.addOrderButton.numItemsEt.addTextChangedListener(watcher);

            double gstValue = sku.gst;

            // The tax label appears only for a positive rate with showGstRate 1. For a rate of 18
            // it reads " + (18.0% Tax)".
            if (gstValue > 0 && sku.showGstRate == 1) {
                holder.binding.skuGst.setVisibility(View.VISIBLE);
                holder.binding.skuGst.setText(" + (" + String.valueOf(sku.gst).trim() + "% Tax)");
            } else {
                holder.binding.skuGst.setVisibility(View.GONE);
            }

            return watcher;
        }

        /**
         * The card is hidden when the SKU has no answers or no SKU field definitions exist.
         * Otherwise the answers are looked up by skuID, and the list's visibility and arrow follow
         * the SKU's own isExpanded flag: visible with an up arrow when set, hidden with a down
         * arrow when not.
         */
        private void bindSkuCustomFieldAnswers(SelectSKUActivityV2.SkuViewHolder holder, SKU sku) {
            // The holder has to record the SKU before the lookup starts, since the success
            // callback compares against this value.
            holder.boundSku = sku;
            if (sku.customFields == null || sku.customFields.isEmpty()) {
                holder.binding.cardViewCustomFields.setVisibility(View.GONE);
            } else {
                if (skuCustomFields == null || skuCustomFields.isEmpty()) {
                    holder.binding.cardViewCustomFields.setVisibility(View.GONE);
                } else {
                    // The answers are bound when the lookup succeeds, unless the holder has
                    // since been rebound to another SKU.
                    customFieldRepository.getCustomFields(sku.skuID)
                            .addOnSuccessListener(customFields -> {
                                if (holder.boundSku == sku) {
                                    bindCustomFieldAnswers(holder, sku, customFields);
                                }
                            });

                    // In each branch the result depends only on sku.isExpanded, so allExpanded on
                    // its own never expands a row.
                    if (allExpanded || sku.isExpanded) {
                        if (sku.isExpanded) {
                            holder.binding.skuCustomFieldsRv.setVisibility(View.VISIBLE);
                            AppUtils.applyDrawables(holder.binding.customFieldHeadingTv, 0, 0, R.drawable.ic_up_arrow, 0);
                        } else {
                            holder.binding.skuCustomFieldsRv.setVisibility(View.GONE);
                            AppUtils.applyDrawables(holder.binding.customFieldHeadingTv, 0, 0, R.drawable.ic_down_arrow, 0);
                        }
                    } else if (!sku.isExpanded) {
                        holder.binding.skuCustomFieldsRv.setVisibility(View.GONE);
                        AppUtils.applyDrawables(holder.binding.customFieldHeadingTv, 0, 0, R.drawable.ic_down_arrow, 0);
                    }

                }
            }
        }

        /**
         * Collects the non-empty image fields in order 1, 2, 3 and loads the first one with a
         * product placeholder and error image. Dot indicators are added only when there are two or
         * more images, and tap or swipe opens the gallery only when there is at least one.
         */
        private void bindSkuImages(SelectSKUActivityV2.SkuViewHolder holder, SKU sku) {
            List<String> images = new ArrayList<>();

            if (sku.skuImage1 != null && !sku.skuImage1.equals("")) {
                images.add(sku.skuImage1);
            }
            if (sku.skuImage2 != null && !sku.skuImage2.equals("")) {
                images.add(sku.skuImage2);
            }
            if (sku.skuImage3 != null && !sku.skuImage3.equals("")) {
                images.add(sku.skuImage3);
            }

            // With no usable image, the load gets skuImage1 as it stands and the placeholder and
            // error drawables cover it.
            String image = sku.skuImage1;

            if (!images.isEmpty()) {
                image = images.get(0);
            }

            Glide.with(holder.itemView.getContext())
                    .load(image)
                    .apply(RequestOptions.centerCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.product)
                            .error(R.drawable.product))
                    .into(holder.binding.skuIv);

            // Existing indicators are removed first, so rebinding a recycled row does not stack
            // dots. The first indicator is a rounded rectangle and the rest are dots.
            if (images.size() > 1) {
                holder.binding.layoutIndicators.removeAllViews();
                for (int i = 0; i < images.size(); i++) {
                    ImageView imageView = new ImageView(holder.binding.getRoot().getContext());
                    if (i == 0) {
                        imageView.setImageDrawable(ResourcesCompat.getDrawable(holder.binding.getRoot().getResources(), R.drawable.rounded_rectangle, null));
                    } else {
                        imageView.setImageDrawable(ResourcesCompat.getDrawable(holder.binding.getRoot().getResources(), R.drawable.dot_indicator, null));
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    params.gravity = Gravity.BOTTOM;
                    // setMarginEnd takes pixels, so the gap between indicators is 6 px.
                    params.setMarginEnd(6);
                    imageView.setLayoutParams(params);
                    holder.binding.layoutIndicators.addView(imageView);
                }
            } else {
                holder.binding.layoutIndicators.removeAllViews();
            }

            if (!images.isEmpty()) {
                holder.binding.skuIv.setOnClickListener(view -> showImageGallery(holder, images, view));

                // Left and right swipes perform a click, so they also open the gallery. Up and
                // down swipes do nothing.
                holder.binding.skuIv.setOnTouchListener(new SwipeTouchListener(holder.binding.getRoot().getContext(), new SwipeTouchListener.SwipeCallback() {
                    @Override
                    public void onSwipeUp() {
                    }

                    @Override
                    public void onSwipeLeft() {
                        holder.binding.skuIv.performClick();
                    }

                    @Override
                    public void onSwipeDown() {
                    }

                    @Override
                    public void onSwipeRight() {
                        holder.binding.skuIv.performClick();
                    }
                }));
            }
        }

        /**
         * Uses the holder's current position, so the toggle hits the row as it is now laid out.
         */
        private void toggleItemExpanded(SelectSKUActivityV2.SkuViewHolder holder, View view) {
            toggleExpanded(holder.getAbsoluteAdapterPosition(), skus);
        }

        /**
         * A tap on the row toggles expansion, and a tap on the custom field list is forwarded to
         * the row. Minus and plus change the quantity using the watcher returned by this bind.
         */
        private void bindItemClickListener(SelectSKUActivityV2.SkuViewHolder holder, TextWatcher textWatcher) {
            holder.binding.getRoot().setOnClickListener(v -> {
                toggleItemExpanded(holder, v);
            });

            holder.binding.skuCustomFieldsRv.setOnClickListener(view -> {
                clickItemRoot(holder, view);
            });

            holder.binding.addOrderButton.minusIv.setOnClickListener(view -> {
                clickQuantityDecrement(holder, textWatcher, view);
            });

            holder.binding.addOrderButton.addIv.setOnClickListener(view -> {
                clickQuantityIncrement(holder, textWatcher, view);
            });
        }

        private static void clickItemRoot(SelectSKUActivityV2.SkuViewHolder holder, View view) {
            holder.binding.getRoot().performClick();
        }

        /**
         * Quantity 2 becomes 1 and updates the selection entry. Quantity 1 becomes 0, and the
         * entry is removed with a "removed successfully" message. At 0, any leftover entries with
         * this skuID are removed, and their names are joined into one message. Focus is cleared
         * first so the field's watcher is not left mid-edit.
         */
        private void clickQuantityDecrement(SelectSKUActivityV2.SkuViewHolder holder, TextWatcher textWatcher, View view) {
            AppUtils.hideKeyboard(SelectSKUActivityV2.this);
            clearEditFocus(holder);

            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            int childPosition = sectionedAdapter.getPositionInSection(absoluteAdapterPosition);

            if (childPosition == -1) {
                return;
            }

            if (childPosition > -1 && childPosition < skus.size()) {
                SKU sku = skus.get(childPosition);
                if (sku != null) {
                    if (sku.quantity > 0) {
                        --sku.quantity;

                        for (SKU selectedSku : selectedSkus) {
                            if (Objects.equals(selectedSku.skuID, sku.skuID)) {
                                if (sku.quantity > 0) {
                                    selectedSku.quantity = sku.quantity;
                                } else {
                                    selectedSku.quantity = 0;
                                    // The break straight after the removal ends the loop, so
                                    // iteration does not go on over the changed list.
                                    selectedSkus.remove(selectedSku);
                                    AppUtils.showMessage(SelectSKUActivityV2.this, selectedSku.productName + " removed successfully", true);
                                }

                                break;
                            }
                        }
                        setQuantityText(holder, textWatcher, sku.quantity);
                    } else {
                        List<String> productNames = new ArrayList<>();
                        for (SKU selectedSku : selectedSkus) {
                            if (Objects.equals(selectedSku.skuID, sku.skuID)) {
                                productNames.add(selectedSku.productName);
                            }
                        }
                        // Removes every entry with this skuID, not just the first one, in case
                        // several exist.
                        selectedSkus.removeIf(s -> Objects.equals(s.skuID, sku.skuID));
                        if (!productNames.isEmpty()) {
                            String names = String.join(", ", productNames);
                            AppUtils.showMessage(SelectSKUActivityV2.this, names + " removed successfully", true);
                        }
                    }
                    // Switches the row back to the add button when the quantity has reached 0.
                    refreshQuantityView(sku, holder);
                }
            }
        }

        /**
         * Same lookup as decrement. The quantity is raised by one and the selection entry added or
         * updated, then the text is written without firing the watcher and the controls are
         * refreshed.
         */
        private void clickQuantityIncrement(SelectSKUActivityV2.SkuViewHolder holder, TextWatcher textWatcher, View view) {
            AppUtils.hideKeyboard(SelectSKUActivityV2.this);
            clearEditFocus(holder);

            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            int childPosition = sectionedAdapter.getPositionInSection(absoluteAdapterPosition);

            if (childPosition == -1) {
                return;
            }

            if (childPosition > -1 && childPosition < skus.size()) {
                SKU sku = skus.get(childPosition);
                if (sku != null) {
                    ++sku.quantity;
                    boolean isFound = false;
                    for (SKU selectedSku : selectedSkus) {
                        if (Objects.equals(selectedSku.skuID, sku.skuID)) {
                            isFound = true;
                            selectedSku.quantity = sku.quantity;
                            break;
                        }
                    }
                    if (!isFound) {
                        selectedSkus.add(sku);
                    }
                    setQuantityText(holder, textWatcher, sku.quantity);
                    refreshQuantityView(sku, holder);
                }
            }
        }

        /**
         * If this row's field has focus it is cleared directly. Otherwise the row at
         * focusedPosition is looked up, and its field is cleared if that holder is currently laid
         * out as a SkuViewHolder.
         */
        private void clearEditFocus(SkuViewHolder holder) {
            if (holder.binding.addOrderButton.numItemsEt.isFocused()) {
                holder.binding.addOrderButton.numItemsEt.clearFocus();
            } else {
                if (focusedPosition > -1 && focusedPosition < allSkus.size()) {
                    RecyclerView.ViewHolder holderAtPosition = binding.skuList.findViewHolderForAdapterPosition(focusedPosition);
                    if (holderAtPosition instanceof SkuViewHolder) {
                        SkuViewHolder skuViewHolder = ((SkuViewHolder) holderAtPosition);
                        skuViewHolder.binding.addOrderButton.numItemsEt.clearFocus();
                    }
                }
            }
        }

        /**
         * The position here is the index within this section's list, as passed to
         * onBindItemViewHolder.
         */
        private TextWatcher bindItemViewData(SelectSKUActivityV2.SkuViewHolder holder, int adapterPosition) {
            SKU sku = skus.get(adapterPosition);

            TextWatcher watcher = bindSkuFields(holder, sku);

            bindSkuCustomFieldAnswers(holder, sku);

            bindSkuImages(holder, sku);

            return watcher;
        }

        // Steps the text size down from 12 towards 8 until the quantity fits the field width.
        public int computeTextSize(String quantityString, SelectSKUActivityV2.SkuViewHolder holder) {
            // A copy of the paint is used because measureTextWidth changes its size, and the
            // field's own paint must stay untouched.
            Paint paint = new Paint(holder.binding.addOrderButton.numItemsEt.getPaint());
            int textSize = 12;
            int lastTextSize;
            // Sizes 12 down to 8 are tried until one measures 30 or less, and 8 is returned when
            // none fits. If a number measures 36 at 12, 33 at 11 and 30 at 10, the result is 10.
            for (lastTextSize = 12;
                    textSize >= 8 && !(measureTextWidth(quantityString, paint, lastTextSize) < 30.0F) && lastTextSize != 8;
                    lastTextSize = textSize, textSize--) {
                if (!(measureTextWidth(quantityString, paint, textSize) > 30.0F)) {
                    return textSize;
                }
            }
            return lastTextSize;
        }

        /**
         * Sums the per-character advance widths at the given size. It sets the paint's size as a
         * side effect.
         */
        private float measureTextWidth(String quantityString, Paint paint, int textSize) {
            int numberOfCharacters = quantityString.length();
            float[] widths = new float[numberOfCharacters];

            paint.setTextSize(textSize);

            paint.getTextWidths(quantityString, widths);

            float measuredWidth = 0;
            for (int i = 0; i < numberOfCharacters; i++) {
                measuredWidth += widths[i];
            }

            return measuredWidth;
        }

        /**
         * Sets the quantity to 0 and removes matching selection entries. When w is true, which is
         * the typed-zero case, it also shows a removal message and redraws the row's controls.
         */
        private void removeSku(SKU sku, SelectSKUActivityV2.SkuViewHolder holder, boolean w) {
            sku.quantity = 0;
            for (SKU selectedSku : selectedSkus) {
                if (Objects.equals(selectedSku.skuID, sku.skuID)) {
                    selectedSkus.remove(selectedSku);
                    if (w) {
                        AppUtils.showMessage(SelectSKUActivityV2.this, selectedSku.productName + " removed successfully", true);
                        refreshQuantityView(sku, holder);
                    }
                }
            }
        }

        /**
         * Applies a typed positive quantity. It updates the first selection entry with the same
         * skuID, or adds the SKU when none exists.
         */
        private void setSku(SKU sku, int quantity) {
            if (sku == null) {
                return;
            }
            sku.quantity = quantity;
            boolean isFound = false;
            for (SKU selectedSku : selectedSkus) {
                if (Objects.equals(selectedSku.skuID, sku.skuID)) {
                    isFound = true;
                    selectedSku.quantity = quantity;
                    break;
                }
            }
            if (!isFound) {
                selectedSkus.add(sku);
            }
        }

        /**
         * The watcher is detached while the text is set so this programmatic change does not run
         * afterTextChanged again. The cursor is then placed after the last digit.
         */
        private void setQuantityText(SkuViewHolder holder, TextWatcher textWatcher, int quantity) {
            holder.binding.addOrderButton.numItemsEt.removeTextChangedListener(textWatcher);
            String quantityString = String.valueOf(quantity);
            holder.binding.addOrderButton.numItemsEt.setText(quantityString);
            holder.binding.addOrderButton.numItemsEt.setSelection(quantityString.length());
            holder.binding.addOrderButton.numItemsEt.addTextChangedListener(textWatcher);
        }

        /**
         * INVISIBLE rather than GONE keeps the hidden control's space, so switching between the
         * add button and the controls does not shift the row.
         */
        private void showAddButton(SelectSKUActivityV2.SkuViewHolder holder) {
            holder.binding.addOrderButton.addNewItemLayout.setVisibility(View.VISIBLE);
            holder.binding.addOrderButton.addItemLayout.setVisibility(View.INVISIBLE);
        }

        private void showQuantityControls(SelectSKUActivityV2.SkuViewHolder holder) {
            holder.binding.addOrderButton.addNewItemLayout.setVisibility(View.INVISIBLE);
            holder.binding.addOrderButton.addItemLayout.setVisibility(View.VISIBLE);
        }

        /**
         * A quantity of zero or less shows the add button; anything positive shows the plus/minus
         * controls.
         */
        private void refreshQuantityView(SKU sku, SelectSKUActivityV2.SkuViewHolder holder) {
            if (sku.quantity <= 0) {
                showAddButton(holder);
            } else {
                showQuantityControls(holder);
            }
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // Titles are shown trimmed and upper-cased.
            categoryViewHolder.categoryText.setText(title.trim().toUpperCase());
        }

        /**
         * Binds the data first because the click listeners need the watcher that binding creates.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            SkuViewHolder skuViewHolder = (SkuViewHolder) holder;
            TextWatcher watcher = bindItemViewData(skuViewHolder, position);
            bindItemClickListener(skuViewHolder, watcher);
        }

        @Override
        public int getItemsTotal() {
            // Row count equals the section list size; the header is separate.
            return skus.size();
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(View itemView) {
            return new CategoryViewHolder(itemView);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(View itemView) {
            return new SkuViewHolder(SkuItemBinding.bind(itemView));
        }

        /**
         * Opens a new dialog on each tap, with the image paths in a horizontal list and a dots
         * indicator decoration.
         */
        private void showImageGallery(SkuViewHolder holder, List images, View backgroundImage) {
            CustomEvidenceUploadedBinding binding = CustomEvidenceUploadedBinding.inflate(LayoutInflater.from(holder.itemView.getContext()));

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(holder.itemView.getContext(), R.style.MyMaterialAlertDialog);
            builder.setView(binding.getRootView());

            PhotoAdapter adapter = new PhotoAdapter(null, SelectSKUActivityV2.this, images);
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);

            binding.recyclerView.addItemDecoration(new DotsIndicatorDecoration());

            builder.create().show();
        }

    }

    /**
     * Holds the category label of a section header.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView categoryText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tv_sku_category);
        }
    }

    /**
     * quantityWatcher is the watcher currently attached to the quantity field, so the next bind
     * can detach it. boundSku is the SKU from the latest bind and lets asynchronous results detect
     * a recycled holder.
     */
    public static class SkuViewHolder extends RecyclerView.ViewHolder {
        public final SkuItemBinding binding;
        TextWatcher quantityWatcher;
        SKU boundSku;

        public SkuViewHolder(SkuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running search so its callback does not update views after destruction.
        skuSyncViewModel.cancelSearch();
    }
}
