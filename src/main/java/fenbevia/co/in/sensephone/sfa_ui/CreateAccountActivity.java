/*
 * Screen for creating or editing a sales account. onCreate chooses the mode from an Account passed
 * in the launching intent and puts either that account or a fresh one into the view model; the
 * state, city and custom-field inputs then write back into that same object. Each state spinner
 * rebuilds its dependent city spinner on every pick, and every spinner listener edits the view
 * model's account in place and pushes it back with updateAccount. Save copies custom field values
 * onto the account and runs it through the injected validator. handleSaveResult then either shows
 * field errors or a duplicate dialog, or stamps audit fields, writes the account to Firebase under
 * accounts/<companyId>/<Id> and returns it to the caller.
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
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.databinding.AccountActivityBinding;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import app.base2.BaseActivity;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.AccountViewModel;

public class CreateAccountActivity extends BaseActivity {

    PreferenceStore prefs;
    /**
     * Injected in onCreate through the application component, and must be in place before the
     * first save because onSaveClicked calls validate on it.
     */
    @Inject ActivityValidator saveRepository;
    /**
     * Read from preferences with -1 passed as the default. employeeId is stamped into the audit
     * fields on save, and companyId picks the database node the account is written under.
     */
    int employeeId, companyId;
    /**
     * The account passed in under "AccountObject", or null when creating. handleSaveResult uses
     * this to choose between the create and edit paths.
     */
    Account existingAccount;
    AccountViewModel viewModel;
    /**
     * Sorted state names with the "Select" placeholder at index 0, shared by both state spinners,
     * so spinner position 0 means no state.
     */
    List<String> states;
    List<CustomFieldViewType> customFieldTypes;
    /**
     * Built only when preferences list at least one custom field type; otherwise null, and save
     * and the custom-field list fall back to empty lists.
     */
    CustomFieldHolder customFieldManager;
    SfaCustomFieldRVAdapter customFieldAdapter;

    private AccountActivityBinding binding;

    /**
     * Maps field name to error text and is bound into the layout. handleSaveResult fills it from
     * validation errors, and onSaveClicked clears it before each validation so old messages do not
     * linger.
     */
    private final ObservableArrayMap<String, String> fieldErrors = new ObservableArrayMap<>();

    /**
     * Sorts the preference states ignoring case, then inserts the placeholder first; for example
     * [goa, Assam, Delhi] becomes [Select, Assam, Delhi, goa].
     */
    private void loadStates() {
        states = sortStrings(prefs.getStates());
        states.add(0, "Select");
    }

    /**
     * Back navigation skips validation and writes nothing.
     */
    private void onCancelClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the clashing account in its viewer under the same "AccountObject" key, then closes the
     * dialog; this screen stays open underneath with its edits intact.
     */
    private void openViewAccount(Account duplicate, DialogInterface dialog, int which) {
        Intent intent = new Intent(this, ViewAccountActivity.class);
        intent.putExtra("AccountObject", duplicate);
        startActivity(intent);
        dialog.dismiss();
    }

    private void handleSaveResult(Account mCurrentAccount, Task task) {
        // A task that failed outright, as opposed to one that returned failed validation, only
        // shows the exception text; nothing is saved and the screen stays open.
        if (!task.isSuccessful()) {
            AppUtils.showMessage(this, task.getException().toString(), false);
            return;
        }
        KhatarnakValidationResult validationResult = (KhatarnakValidationResult) task.getResult();
        if (!validationResult.validationSuccessful()) {
            if (validationResult.hasDuplicate()) {
                // Offer to open the existing entity that clashes with this one
                Account duplicate = (Account) validationResult.getDuplicate();
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("Duplicate with existing entity")
                        .setMessage(validationResult.getClashingDuplicateReason())
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("Open duplicate entity", (dialog, which) -> openViewAccount(duplicate, dialog, which))
                        .show();
            } else {
                // Each error is stored in fieldErrors under its field name so the bound inputs
                // show it, and the whole list is also handed to the custom-field adapter.
                for (KhatarnakValidationError error : validationResult.getValidationErrors()) {
                    fieldErrors.put(error.fieldName, error.error);
                }
                customFieldAdapter.applyErrors(validationResult.getValidationErrors());
            }
            // Every validation failure returns here, before any audit field is changed or anything
            // is written.
            return;
        }

        // From here validation has passed, and every save records who changed the account and
        // when.
        mCurrentAccount.lastModifiedByEmpID = employeeId;
        mCurrentAccount.lastModifiedTs = System.currentTimeMillis();

        if (existingAccount == null) {
            // Create path: the saving employee becomes both creator and owner, and genUUID gives
            // the account its Id before that Id is used as the child key.
            mCurrentAccount.createdByEmpID = mCurrentAccount.owningEmployeeID = employeeId;
            mCurrentAccount.createdByTS = System.currentTimeMillis();
            mCurrentAccount.genUUID();
            FirebaseDatabase.getInstance().getReference("accounts/" + companyId).child(mCurrentAccount.Id).setValue(mCurrentAccount);
        } else {
            // Edit path keeps the existing Id and carries over the source and admin creator IDs
            // from the account passed in, so the overwrite at the same key keeps them.
            mCurrentAccount.createdBySourceID = existingAccount.createdBySourceID;
            mCurrentAccount.createdByAdminID = existingAccount.createdByAdminID;
            // setValue replaces whatever is stored at that key, so the whole account object is
            // written on each save.
            FirebaseDatabase.getInstance().getReference("accounts/" + companyId).child(mCurrentAccount.Id).setValue(mCurrentAccount);
        }

        // Hands the saved account back under "AccountObject" with RESULT_OK and closes the screen,
        // right after the write is issued and without waiting for it to complete.
        Intent ret = new Intent();
        ret.putExtra("AccountObject", mCurrentAccount);
        setResult(RESULT_OK, ret);
        finish();
    }

    private void onSaveClicked(View view) {
        // Takes the account the view model holds, which the spinners and bound inputs have been
        // editing in place.
        Account mCurrentAccount = viewModel.getAccount().getValue();
        List<CustomFieldsValue> data = customFieldManager != null ? customFieldManager.getValues() : new ArrayList<>();
        // Custom field values replace the account's list only when there is at least one. With no
        // holder or no values, customFields stays as it was, for example the values an edited
        // account arrived with.
        if (data.size() > 0)
            mCurrentAccount.customFields = data;
        fieldErrors.clear();
        // The completion listener is scoped to this activity, so the Tasks API drops it when the
        // activity stops and handleSaveResult does not run then.
        saveRepository
                .validate(mCurrentAccount)
                .execute()
                .addOnCompleteListener(this, task -> handleSaveResult(mCurrentAccount, task));
    }

    /**
     * Rebuilds the primary city spinner for a state: the cities are sorted ignoring case with
     * "Select" at index 0, and a null state yields a list holding only the placeholder.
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

        // The account is captured once here, and the listener below edits this same object.
        final Account account = viewModel.getAccount().getValue();

        // Preselects the stored city when it appears in the new list; a city missing from the list
        // leaves the spinner's selection unchanged.
        if (selectedState != null && account.city != null) {

            for (int i = 0; i < cities.size(); i++) {
                String cityName = cities.get(i);
                if (account.city.equals(cityName)) {
                    binding.citySpinner.setSelection(i);
                }
            }
        }

        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 is the placeholder and clears the city; with [Select, Agra, Pune],
                // position 2 sets city to Pune.
                if (position != 0) {
                    account.city = cities.get(position);
                } else {
                    account.city = null;
                }
                viewModel.updateAccount(account);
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
        binding.customFieldsRecyclerView.setVisibility(View.VISIBLE);
        customFieldAdapter = new SfaCustomFieldRVAdapter(this, cf);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.customFieldsRecyclerView.setLayoutManager(llm);
        binding.customFieldsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsRecyclerView.setAdapter(customFieldAdapter);
    }

    /**
     * Works like setupCitySpinner but fills secondaryCitySpinner and writes secondaryCity; it
     * makes the same cityContainer visible.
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

        final Account account = viewModel.getAccount().getValue();

        if (selectedState != null && account.secondaryCity != null) {

            for (int i = 0; i < cities.size(); i++) {
                String cityName = cities.get(i);
                if (account.secondaryCity.equals(cityName)) {
                    binding.secondaryCitySpinner.setSelection(i);
                }
            }
        }

        binding.secondaryCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    account.secondaryCity = cities.get(position);
                } else {
                    account.secondaryCity = null;
                }
                viewModel.updateAccount(account);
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
        final Account account = viewModel.getAccount().getValue();

        if (account.secondaryState != null) {

            for (int i = 0; i < states.size(); i++) {
                String stateName = states.get(i);
                if (existingAccount.secondaryState.equals(stateName)) {
                    binding.secondaryStateSpinner.setSelection(i);
                }
            }
        }

        binding.secondaryStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Picking a state rebuilds the secondary city spinner for that state. The
                // placeholder clears secondaryState and leaves a city list of just "Select".
                if (position != 0) {
                    account.secondaryState = states.get(position);
                    setupSecondaryCitySpinner(states.get(position));
                } else {
                    account.secondaryState = null;
                    setupSecondaryCitySpinner(null);
                }
                viewModel.updateAccount(account);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    /**
     * Primary counterpart of setupSecondaryStateSpinner, writing state and rebuilding the primary
     * city spinner through setupCitySpinner.
     */
    public void setupStateSpinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview_sfa_activities, states);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(dataAdapter);
        final Account account = viewModel.getAccount().getValue();

        if (account.state != null) {

            for (int i = 0; i < states.size(); i++) {
                String stateName = states.get(i);
                if (existingAccount.state.equals(stateName)) {
                    binding.stateSpinner.setSelection(i);
                }
            }
        }

        binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position != 0) {
                    account.state = states.get(position);
                    setupCitySpinner(states.get(position));
                } else {
                    account.state = null;
                    setupCitySpinner(null);
                }
                viewModel.updateAccount(account);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Sorts the given list in place, ignoring case, and returns that same list so callers can
     * chain the placeholder insert.
     */
    public List<String> sortStrings(List<String> arrayList) {
        Collections.sort(arrayList, (lhs, rhs) -> lhs.compareToIgnoreCase(rhs));

        return arrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding = AccountActivityBinding.inflate(getLayoutInflater());
        ActionButtonsBinding actionButtons = binding.actionButtons;
        setContentView(binding.getRoot());
        prefs = new PreferenceStore(this);
        employeeId = prefs.getInt("user", -1);
        companyId = prefs.getInt("ci", -1);

        // Mode switch: an Account in the intent means edit, and none means create.
        existingAccount = (Account) getIntent().getSerializableExtra("AccountObject");
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        customFieldTypes = AppUtils.getCustomFieldList(prefs, "caf");
        binding.setViewModel(viewModel);
        // A null or empty custom-field type list leaves customFieldManager null; otherwise the
        // binding and the view model share one holder.
        if (customFieldTypes != null && customFieldTypes.size() > 0) {
            customFieldManager = new CustomFieldHolder(customFieldTypes);
            binding.setCustomFieldHolder(customFieldManager);
            viewModel.setCustomFieldHolder(customFieldManager);
        }

        // The account must be in the view model before the spinners are set up, because each of
        // them reads it back with getAccount().getValue().
        if (existingAccount != null) {
            viewModel.setAccount(existingAccount);
            actionButtons.title.setText(R.string.edit_text);
        } else {
            viewModel.setAccount(new Account());
            actionButtons.title.setText(R.string.add_account);
        }

        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        // With the lifecycle owner set, the layout can observe the view model, and binding
        // fieldErrors lets validation messages reach the inputs.
        binding.setFieldErrors(fieldErrors);

        // loadStates must run before both state spinners, which share the states list it builds.
        loadStates();
        setupStateSpinner();

        setupSecondaryStateSpinner();

        actionButtons.backButton.setOnClickListener(this::onCancelClicked);
        actionButtons.saveButton.setOnClickListener(this::onSaveClicked);
        setupCustomFields();
    }
}
