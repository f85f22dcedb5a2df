/*
 * Create-or-edit screen for a deal. onCreate reads the user and company ids from preferences and
 * takes an existing deal from the "DealObject" intent extra. If that extra is absent, it starts a
 * new Deal instead, and either way it puts the deal into the view model that the layout binds to.
 * Linked account, contact and lead come from repositories when editing, or from picker activities
 * matched in onActivityResult by request codes 1243, 1244 and 1242. Save collects custom field
 * values and runs asynchronous validation through ActivityValidator. A passing deal gets audit
 * fields, is written under deals/<companyId>/<Id> in Firebase and is returned as the activity
 * result; a failing one fills fieldErrors or offers the duplicate.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.databinding.ObservableArrayMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.databinding.ActivityCreateDealBinding;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.DealDetailsViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import app.base2.BaseActivity;

public class CreateDealActivity extends BaseActivity {
    /*Class Variable*/
    private final ObservableArrayMap<String, String> fieldErrors = new ObservableArrayMap<>();
    DealDetailsViewModel viewModel;
    /**
     * Null means create mode, which decides in handleSaveResult whether a new Id and creator
     * fields are made or creator ids are copied from this deal.
     */
    Deal existingDeal;
    List<CustomFieldViewType> customFieldTypes;
    /**
     * Stays null when preferences hold no custom field types; the status spinner and custom field
     * list are then skipped.
     */
    CustomFieldHolder customFieldHelper;
    SfaCustomFieldRVAdapter customFieldAdapter;
    /**
     * Both are read from preferences with -1 when missing; companyId forms the Firebase path.
     */
    int currentUserId, companyId;

    /*Injected Variable*/
    LeadRepository leadRepository;
    /**
     * Filled by the app component injection at the start of onCreate, which must run before
     * loadLinkedEntities uses the repositories.
     */
    AccountRepository accountRepository;
    ContactRepository contactRepository;
    ActivityValidator activityValidator;

    private ActivityCreateDealBinding binding;


    /**
     * Sets the picked date on the Calendar created in datePickerDialog and shows it formatted.
     * monthOfYear is zero-based like Calendar.MONTH, so March arrives as 2 and is set unchanged.
     */
    private void updateClosureDateText(Calendar calendar, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.closureDateText.setText(DateFormats.displayDateFormat.format(calendar.getTime()));
    }

    /**
     * A null result is ignored, so an emission of null does not blank an entity already shown.
     */
    private void showLinkedAccount(Account result) {
        if (result != null) {
            binding.setAccount(result);
        }
    }

    private void showLinkedContact(Contact result) {
        if (result != null) {
            binding.setContact(result);
        }
    }

    private void showLinkedLead(Lead result) {
        if (result != null) {
            binding.setLead(result);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the clashing deal in ViewDealActivity under the same "DealObject" key, then closes the
     * dialog; this screen stays open.
     */
    private void openDuplicateDeal(Deal dup, DialogInterface dialog, int which) {
        Intent dealDetailsAct = new Intent(this, ViewDealActivity.class);
        dealDetailsAct.putExtra("DealObject", dup);
        startActivity(dealDetailsAct);
        dialog.dismiss();
    }

    /**
     * Handles three outcomes of validation. A failed task shows its exception. A failed validation
     * shows a duplicate dialog or the per-field errors. A passing deal is stamped, written and
     * returned.
     */
    private void handleSaveResult(Deal deal, Task<KhatarnakValidationResult> task) {
        if (!task.isSuccessful()) {
            // The screen stays open so the user can retry.
            AppUtils.showMessage(this, task.getException().toString(), false);
            return;
        }
        KhatarnakValidationResult result = task.getResult();
        if (!result.validationSuccessful()) {
            if (result.hasDuplicate()) {
                // The dialog cannot be cancelled by tapping outside, so the user must choose
                // cancel or opening the duplicate.
                Deal dup = (Deal) result.getDuplicate();
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("Duplicate with existing entity")
                        .setMessage(result.getClashingDuplicateReason())
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("Open duplicate entity", (dialog, which) -> openDuplicateDeal(dup, dialog, which))
                        .show();
            } else {
                // Errors on a linked entity have no field to attach to, so they show as messages.
                // Others go into fieldErrors keyed by fieldName for the bound error views.
                for (KhatarnakValidationError error : result.getValidationErrors()) {
                    if (!error.errorOnLinkedEntity)
                        fieldErrors.put(error.fieldName, error.error);
                    else
                        AppUtils.showMessage(this, error.error, false);
                }
                // Custom field rows get the full error list; the adapter exists only when
                // setupCustomFields ran.
                if (customFieldAdapter != null) customFieldAdapter.applyErrors(result.getValidationErrors());
            }
            return;
        }
        // Modification stamps are set for both new and edited deals.
        deal.lastModifiedByEmpID = currentUserId;
        deal.lastModifiedTs = System.currentTimeMillis();
        // For a new deal the current user is creator and owner, and genUUID runs before the write
        // because deal.Id is the child key.
        if (existingDeal == null) {
            deal.createdByEmpID = deal.owningEmployeeID = currentUserId;
            deal.createdByTS = System.currentTimeMillis();
            deal.genUUID();
            // setValue is not awaited; the activity returns the deal and finishes right after
            // starting the write.
            FirebaseDatabase.getInstance().getReference("deals"+"/"+companyId).child(deal.Id).setValue(deal);
        } else {
            // Edited deals keep the source and admin creator ids of the deal passed in. The write
            // reuses its Id, so the same node is overwritten.
            deal.createdBySourceID = existingDeal.createdBySourceID;
            deal.createdByAdminID = existingDeal.createdByAdminID;
            FirebaseDatabase.getInstance().getReference("deals"+"/"+companyId).child(deal.Id).setValue(deal);
        }
        Intent data = new Intent();
        data.putExtra("DealObject", deal);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Reads the deal object held by the view model and clears old errors before validating so only
     * fresh ones show. The listener is tied to this activity's lifecycle.
     */
    private void onSaveClicked(View v) {
        Deal deal = viewModel.getDeal().getValue();
        List<CustomFieldsValue> customFieldsValues = customFieldHelper != null ? customFieldHelper.getValues() : new ArrayList<>();
        // An empty list leaves any existing deal.customFields untouched.
        if (customFieldsValues.size() > 0)
            deal.customFields = customFieldsValues;
        fieldErrors.clear();
        activityValidator.validateDeal(deal, binding.getAccount(), binding.getContact(), binding.getLead()).getTask().addOnCompleteListener(this, result -> handleSaveResult(deal, result));
    }

    /**
     * Only runs in edit mode; each linked id that is set is observed and shown through the
     * matching show method.
     */
    private void loadLinkedEntities() {
        if (existingDeal != null) {
            if (existingDeal.linkedAccountID != null)
                accountRepository.getAccount(existingDeal.linkedAccountID).observe(this, account -> showLinkedAccount(account));
            if (existingDeal.linkedContactID != null)
                contactRepository.getContact(existingDeal.linkedContactID).observe(this, contact -> showLinkedContact(contact));
            if (existingDeal.linkedLeadID != null)
                leadRepository.getLead(existingDeal.linkedLeadID).observe(this, lead -> showLinkedLead(lead));
        }
    }

    public void datePickerDialog(View view) {
        // a null entry clears the error shown for this field
        fieldErrors.put("Closure Date", null);
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = (view1,year, monthOfYear, dayOfMonth) -> updateClosureDateText(calendar,view1, year, monthOfYear, dayOfMonth);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this
                , dateSetListener
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so today stays selectable while earlier days are
        // not.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Fills the spinner with status option names and preselects the option whose id equals the
     * first dealStatus entry. The name list and option list are indexed alike, and if several ids
     * match, the last one wins.
     */
    public void setupStatusSpinner() {
        if (customFieldHelper == null) return;
        List options = customFieldHelper.getOptionNames("Status");
        ArrayAdapter statusAdapter = new ArrayAdapter<>(this, R.layout.spinner_textview_sfa_activities, options);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.statusSpinner.setAdapter(statusAdapter);
        List optionsArr = customFieldHelper.getOptionsByName("Status");
        final Deal currentDeal = viewModel.getDeal().getValue();
        List<Integer> dealStatus=currentDeal.dealStatus;
        if (dealStatus!=null && !dealStatus.isEmpty()) {
            int statusID = dealStatus.get(0);
            for (int i = 0; i < optionsArr.size(); i++) {
                if (statusID == ((CustomFieldOption) optionsArr.get(i)).getOptionID()) {
                    binding.statusSpinner.setSelection(i);
                }
            }
        }
        // Position 0 stands for no status and sets dealStatus to null; other positions store the
        // chosen option id.
        binding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // A null list is replaced with a one-element list. Otherwise only index 0 is
                    // overwritten and any later entries are kept.
                    if (currentDeal.dealStatus == null) {
                        currentDeal.dealStatus = new ArrayList<>();
                        currentDeal.dealStatus.add(((CustomFieldOption) optionsArr.get(position)).getOptionID());
                    } else {
                        currentDeal.dealStatus.set(0, ((CustomFieldOption) optionsArr.get(position)).getOptionID());
                    }
                } else {
                    currentDeal.dealStatus = null;
                }

                // Pushes the changed deal back so observers of the view model see the new status.
                viewModel.updateDeal(currentDeal);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The adapter is kept in a field so handleSaveResult can apply validation errors to custom
     * field rows.
     */
    public void setupCustomFields() {
        if (customFieldHelper == null) return;
        List<CustomFieldViewType> customFields = customFieldHelper.getFields();
        binding.customFieldsList.setVisibility(View.VISIBLE);
        customFieldAdapter = new SfaCustomFieldRVAdapter(this, customFields);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.customFieldsList.setLayoutManager(layoutManager);
        binding.customFieldsList.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsList.setAdapter(customFieldAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1243) {
            if (data != null) {
                Account a = (Account) data.getSerializableExtra("SelectedAccount");
                binding.setAccount(a);
                viewModel.setLinkedAccountId(a.getID());
            }
        } else if (requestCode == 1244) {
            if (data != null) {
                Contact a = (Contact) data.getSerializableExtra("SelectedContact");
                binding.setContact(a);
                viewModel.setLinkedContactId(a.getID());
            }
        } else if (requestCode == 1242) {
            if (data != null) {
                Lead a = (Lead) data.getSerializableExtra("SelectedLead");
                binding.setLead(a);
                viewModel.setLinkedLeadId(a.getID());
            }
        }
    }

    public void onClickLinkedAccount(View v) {
        // The error for this field is cleared as soon as the picker is launched, before any choice
        // is made.
        startActivityForResult(new Intent(CreateDealActivity.this, SelectAccountActivity.class), 1243);
        fieldErrors.put("Linked Account", null);
    }

    public void onClickLinkedContact(View v) {
        Intent pickContactAct = new Intent(CreateDealActivity.this, SelectContactActivity.class);
        // The contact picker receives the account currently linked in the view model.
        pickContactAct.putExtra("SelectedAccount", viewModel.getLinkedAccount());
        startActivityForResult(pickContactAct, 1244);
        fieldErrors.put("Linked Contact", null);
    }

    public void onClickLinkedLead(View v) {
        startActivityForResult(new Intent(CreateDealActivity.this, SelectLeadActivity.class), 1242);
        fieldErrors.put("Linked Lead", null);
    }

    /**
     * Clears both the shown account and the stored id, so the next save has no linked account.
     */
    public void onClickedRemoveAccount(View v) {
        binding.setAccount(null);
        viewModel.setLinkedAccountId(null);
    }

    public void onClickedRemoveContact(View v) {
        binding.setContact(null);
        viewModel.setLinkedContactId(null);
    }

    public void onClickedRemoveLead(View v) {
        binding.setLead(null);
        viewModel.setLinkedLeadId(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding = ActivityCreateDealBinding.inflate(getLayoutInflater());
        ActionButtonsBinding actionButtons = binding.actionButtons;
        setContentView(binding.getRoot());

        PreferenceStore store = new PreferenceStore(this);
        currentUserId = store.getInt("user", -1);
        companyId = store.getInt("ci", -1);

        existingDeal = (Deal) getIntent().getSerializableExtra("DealObject");
        viewModel = new ViewModelProvider(this).get(DealDetailsViewModel.class);
        customFieldTypes = AppUtils.getCustomFieldList(store, "sdf");
        binding.setViewModel(viewModel);
        // The holder is created only for a non-empty type list and is shared with both the binding
        // and the view model.
        if (customFieldTypes != null && customFieldTypes.size() > 0) {
            customFieldHelper = new CustomFieldHolder(customFieldTypes);
            binding.setCustomFieldHolder(customFieldHelper);
            viewModel.setCustomFieldHolder(customFieldHelper);
        }

        if (existingDeal != null) {
            viewModel.setDeal(existingDeal);
            actionButtons.title.setText(R.string.edit_deal);
        } else {
            Deal deal = new Deal();
            // New deals start with the placeholder name "Deal".
            deal.name = "Deal";
            viewModel.setDeal(deal);
            actionButtons.title.setText(R.string.add_deal);
        }

        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        // The observable map lets put and clear calls update the bound error views directly.
        binding.setErrors(fieldErrors);

        loadLinkedEntities();
        // Needs the deal set above and customFieldHelper, and returns early without the helper.
        setupStatusSpinner();

        actionButtons.backButton.setOnClickListener(v -> onBackClicked(v));
        actionButtons.saveButton.setOnClickListener(v -> onSaveClicked(v));
        setupCustomFields();

    }
}
