/*
 * Screen for creating or editing a contact, optionally linked to an account. onCreate chooses the
 * mode from a Contact in the launching intent and seeds the view model with it or a fresh one. The
 * state, city and custom-field inputs then edit that contact in place and push it back with
 * updateContact. The linked account arrives one of two ways: a repository lookup for an edited
 * contact, or a pick returned by SelectAccountActivity under request code 1243; either way it is
 * shown through the binding, and a pick or removal also updates the view model's linked id. Save
 * validates through the injected validator, then either shows errors or a duplicate dialog, or
 * writes the contact to Firebase under contacts/<companyId>/<Id> and returns it to the caller.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.databinding.ContactActivityBinding;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import app.base2.BaseActivity;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.ContactDetailsViewModel;

public class CreateContactActivity extends BaseActivity {

    PreferenceStore prefs;
    /**
     * Injected in onCreate and used by onSaveClicked to validate the contact before any write.
     */
    @Inject ActivityValidator saveRepository;
    /**
     * Read from preferences with -1 passed as the default. employeeId goes into the audit fields,
     * and companyId picks the database node.
     */
    int employeeId, companyId;
    /**
     * The contact passed in under "ContactObject", or null when creating. It decides the save path
     * and whether a linked account is looked up.
     */
    Contact existingContact;
    ContactDetailsViewModel viewModel;
    List<String> states;
    /**
     * Injected alongside saveRepository; used only to look up an edited contact's linked account.
     */
    @Inject AccountRepository accountLookupRepository;
    List<CustomFieldViewType> customFieldTypes;
    /**
     * Null unless preferences list at least one contact custom field type; save and the
     * custom-field list then fall back to empty lists.
     */
    CustomFieldHolder customFieldManager;
    SfaCustomFieldRVAdapter customFieldAdapter;
    /**
     * Maps field name to error text and is bound into the layout. Validation fills it, each save
     * clears it first, and picking a linked account clears the "Linked Account" entry.
     */
    private final ObservableArrayMap<String, String> fieldErrors = new ObservableArrayMap<>();

    private ContactActivityBinding binding;

    /**
     * Sorts states ignoring case, then puts "Select" first; for example [goa, Assam] becomes
     * [Select, Assam, goa].
     */
    private void loadStates() {
        states = sortStrings(prefs.getStates());
        states.add(0, "Select");
    }

    private void onLinkedAccountLoaded(Account account) {
        // A null lookup result leaves the linked-account display as it was.
        if (account != null) {
            binding.setLinkedAccount(account);
        }
    }

    private void onCancelClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the clashing contact in its viewer under the same "ContactObject" key and dismisses
     * the dialog; this screen stays open with its edits intact.
     */
    private void openViewContact(Contact duplicate, DialogInterface dialog, int which) {
        Intent intent = new Intent(this, ViewContactActivity.class);
        intent.putExtra("ContactObject", duplicate);
        startActivity(intent);
        dialog.dismiss();
    }

    private void handleSaveResult(Contact mCurrentContact, Task task) {
        // A failed task only shows the exception text; nothing is saved and the screen stays open.
        if (!task.isSuccessful()) {
            AppUtils.showMessage(this, task.getException().toString(), false);
            return;
        }
        KhatarnakValidationResult validationResult = (KhatarnakValidationResult) task.getResult();
        if (!validationResult.validationSuccessful()) {
            if (validationResult.hasDuplicate()) {
                // Offer to open the existing entity that clashes with this one
                Contact duplicate = (Contact) validationResult.getDuplicate();
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("Duplicate with existing entity")
                        .setMessage(validationResult.getClashingDuplicateReason())
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("Open duplicate entity", (dialog, which) -> openViewContact(duplicate, dialog, which))
                        .show();
            } else {
                // Errors are keyed by field name into fieldErrors for the bound inputs, and the
                // full list is also handed to the custom-field adapter.
                for (KhatarnakValidationError error : validationResult.getValidationErrors()) {
                    fieldErrors.put(error.fieldName, error.error);
                }
                customFieldAdapter.applyErrors(validationResult.getValidationErrors());
            }
            // Every validation failure stops here, before audit fields are touched or anything is
            // written.
            return;
        }

        // Validation passed, so every save records the modifying employee and the time.
        mCurrentContact.lastModifiedByEmpID = employeeId;
        mCurrentContact.lastModifiedTs = System.currentTimeMillis();

        if (existingContact == null) {
            // New contact: the employee becomes creator and owner, and genUUID sets the Id that
            // becomes the child key.
            mCurrentContact.createdByEmpID = mCurrentContact.owningEmployeeID = employeeId;
            mCurrentContact.createdByTS = System.currentTimeMillis();
            mCurrentContact.genUUID();
            FirebaseDatabase.getInstance().getReference("contacts/" + companyId).child(mCurrentContact.Id).setValue(mCurrentContact);
        } else {
            // Edit keeps the existing Id and copies the source and admin creator IDs from the
            // contact passed in, so the full overwrite by setValue keeps them.
            mCurrentContact.createdBySourceID = existingContact.createdBySourceID;
            mCurrentContact.createdByAdminID = existingContact.createdByAdminID;
            FirebaseDatabase.getInstance().getReference("contacts/" + companyId).child(mCurrentContact.Id).setValue(mCurrentContact);
        }

        // Returns the saved contact under "ContactObject" with RESULT_OK and closes, without
        // waiting for the database write to finish.
        Intent ret = new Intent();
        ret.putExtra("ContactObject", mCurrentContact);
        setResult(RESULT_OK, ret);
        finish();
    }

    private void onSaveClicked(View view) {
        // Takes the contact held by the view model, which the inputs and spinners have been
        // editing in place, including the linked account id set by a pick or removal.
        Contact mCurrentContact = viewModel.getContact().getValue();
        List<CustomFieldsValue> data = customFieldManager != null ? customFieldManager.getValues() : new ArrayList<>();
        // Custom field values overwrite the contact's list only when non-empty; otherwise its
        // existing customFields stay as they were.
        if (data.size() > 0)
            mCurrentContact.customFields = data;
        fieldErrors.clear();
        // The listener is tied to this activity, so the Tasks API removes it when the activity
        // stops.
        saveRepository
                .validate(mCurrentContact)
                .execute()
                .addOnCompleteListener(this, task -> handleSaveResult(mCurrentContact, task));
    }

    private void loadLinkedAccount() {
        // Only an edited contact with a linked account id triggers a lookup. The observer is bound
        // to this activity's lifecycle, so it stops receiving updates once the activity is
        // destroyed.
        if (existingContact != null && existingContact.linkedAccountID != null)
            accountLookupRepository.getAccount(existingContact.linkedAccountID).observe(this, account -> onLinkedAccountLoaded(account));
    }

    /**
     * Rebuilds the primary city spinner: the state's cities are sorted ignoring case behind a
     * "Select" placeholder, and a null state gives a list holding only the placeholder.
     */
    public void setupCitySpinner(String selectedState) {
        binding.cityContainer.setVisibility(View.VISIBLE);
        List<String> cities = sortStrings(selectedState != null ?
                prefs.getCities(selectedState) : new ArrayList<>());
        cities.add(0, "Select");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview_sfa_activities, cities);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.citySpinner.setAdapter(dataAdapter);

        // The contact is captured once, and the listener below mutates this same object.
        final Contact contact = viewModel.getContact().getValue();

        // Preselects the stored city when the new list contains it; otherwise the selection is
        // left alone.
        if (selectedState != null && contact.city != null) {

            for (int i = 0; i < cities.size(); i++) {
                String cityName = cities.get(i);
                if (contact.city.equals(cityName)) {
                    binding.citySpinner.setSelection(i);
                }
            }
        }

        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 clears the city; with [Select, Agra, Pune], position 1 sets city to
                // Agra.
                if (position != 0) {
                    contact.city = cities.get(position);
                } else {
                    contact.city = null;
                }
                viewModel.updateContact(contact);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Shows the custom-field list, giving the adapter an empty list when there is no holder.
     * handleSaveResult calls applyErrors on customFieldAdapter, so this must have run before a
     * save completes.
     */
    public void setupCustomFields() {
        List<CustomFieldViewType> cf = customFieldManager != null ? customFieldManager.getFields() : new ArrayList<>();
        customFieldAdapter = new SfaCustomFieldRVAdapter(this, cf);
        binding.customFieldsRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.customFieldsRecyclerView.setLayoutManager(llm);
        binding.customFieldsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsRecyclerView.setAdapter(customFieldAdapter);
    }

    /**
     * Secondary counterpart of setupCitySpinner, filling secondaryCitySpinner and writing
     * secondaryCity; it also reveals the shared cityContainer.
     */
    public void setupSecondaryCitySpinner(String selectedState) {
        binding.cityContainer.setVisibility(View.VISIBLE);
        List<String> cities = sortStrings(selectedState != null ?
                prefs.getCities(selectedState) : new ArrayList<>());
        cities.add(0, "Select");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview_sfa_activities, cities);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.secondaryCitySpinner.setAdapter(dataAdapter);

        final Contact contact = viewModel.getContact().getValue();

        if (selectedState != null && contact.secondaryCity != null) {

            for (int i = 0; i < cities.size(); i++) {
                String cityName = cities.get(i);
                if (contact.secondaryCity.equals(cityName)) {
                    binding.secondaryCitySpinner.setSelection(i);
                }
            }
        }

        binding.secondaryCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    contact.secondaryCity = cities.get(position);
                } else {
                    contact.secondaryCity = null;
                }
                viewModel.updateContact(contact);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    public void setupSecondaryStateSpinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview_sfa_activities, states);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.secondaryStateSpinner.setAdapter(dataAdapter);
        final Contact contact = viewModel.getContact().getValue();

        if (contact.secondaryState != null) {

            for (int i = 0; i < states.size(); i++) {
                String stateName = states.get(i);
                if (existingContact.secondaryState.equals(stateName)) {
                    binding.secondaryStateSpinner.setSelection(i);
                }
            }
        }

        binding.secondaryStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // A real state rebuilds the secondary city spinner for it; the placeholder clears
                // secondaryState and leaves a city list of just "Select".
                if (position != 0) {
                    contact.secondaryState = states.get(position);
                    setupSecondaryCitySpinner(states.get(position));
                } else {
                    contact.secondaryState = null;
                    setupSecondaryCitySpinner(null);
                }
                viewModel.updateContact(contact);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    /**
     * Primary counterpart of setupSecondaryStateSpinner, writing state and rebuilding the primary
     * city spinner on each pick.
     */
    public void setupStateSpinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview_sfa_activities, states);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(dataAdapter);
        final Contact contact = viewModel.getContact().getValue();

        if (contact.state != null) {

            for (int i = 0; i < states.size(); i++) {
                String stateName = states.get(i);
                if (existingContact.state.equals(stateName)) {
                    binding.stateSpinner.setSelection(i);
                }
            }
        }

        binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    contact.state = states.get(position);
                    setupCitySpinner(states.get(position));
                } else {
                    contact.state = null;
                    setupCitySpinner(null);
                }
                viewModel.updateContact(contact);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Sorts the list in place, ignoring case, and returns the same list.
     */
    public List<String> sortStrings(List<String> arrayList) {
        Collections.sort(arrayList, (lhs, rhs) -> lhs.compareToIgnoreCase(rhs));

        return arrayList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1243: account picked in SelectAccountActivity
        if (requestCode == 1243 && data != null) {
            Account selectedAccount = (Account) data.getSerializableExtra("SelectedAccount");
            binding.setLinkedAccount(selectedAccount);
            viewModel.setLinkedAccountId(selectedAccount.getID());
        }
    }

    public void onClickLinkedAccount(View view) {
        startActivityForResult(new Intent(this, SelectAccountActivity.class), 1243);
        // Clears any earlier "Linked Account" error as the picker opens; the bound map notifies
        // the layout of the change.
        fieldErrors.put("Linked Account", null);
    }

    public void onClickedRemoveAccount(View v) {
        // Clears both the displayed account and the id in the view model, so the next save carries
        // no link.
        binding.setLinkedAccount(null);
        viewModel.setLinkedAccountId(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding = ContactActivityBinding.inflate(getLayoutInflater());
        ActionButtonsBinding actionButtons = binding.actionButtons;
        setContentView(binding.getRoot());
        prefs = new PreferenceStore(this);
        employeeId = prefs.getInt("user", -1);
        companyId = prefs.getInt("ci", -1);

        // Mode switch: a Contact in the intent means edit, and none means create.
        existingContact = (Contact) getIntent().getSerializableExtra("ContactObject");
        viewModel = new ViewModelProvider(this).get(ContactDetailsViewModel.class);
        customFieldTypes = AppUtils.getCustomFieldList(prefs, "ccof");
        binding.setViewModel(viewModel);
        // A null or empty custom-field type list leaves customFieldManager null; otherwise the
        // binding and the view model share one holder.
        if (customFieldTypes != null && customFieldTypes.size() > 0) {
            customFieldManager = new CustomFieldHolder(customFieldTypes);
            binding.setCustomFieldHolder(customFieldManager);
            viewModel.setCustomFieldHolder(customFieldManager);
        }

        // The contact must be in the view model before the spinners are set up, because they read
        // it back with getContact().getValue().
        if (existingContact != null) {
            viewModel.setContact(existingContact);
            actionButtons.title.setText(R.string.edit_contact);
        } else {
            viewModel.setContact(new Contact());
            actionButtons.title.setText(R.string.add_contact);
        }

        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        // The lifecycle owner lets the layout observe the view model, and binding fieldErrors lets
        // validation messages reach the inputs.
        binding.setFieldErrors(fieldErrors);

        // The lookup needs existingContact, which is set above; loadStates must run before both
        // state spinners, which share its list.
        loadLinkedAccount();
        loadStates();
        setupStateSpinner();

        setupSecondaryStateSpinner();

        actionButtons.backButton.setOnClickListener(this::onCancelClicked);
        actionButtons.saveButton.setOnClickListener(this::onSaveClicked);
        setupCustomFields();
    }
}
