/*
 * Creates a new lead, or edits one passed in the intent under "LeadObject", then validates it and
 * writes it to Firebase Realtime Database. onCreate reads user and company ids from
 * PreferenceStore and gives the LeadViewModel a starting lead. It then wires spinners for status,
 * source, state and city, plus a list of extra custom fields, and each spinner listener writes its
 * choice straight into the view model's current Lead. Saving runs activityValidator on that lead,
 * and handleSaveResult then either shows errors or a duplicate dialog, or stamps ownership and
 * time fields, stores the lead and hands it back to the caller with RESULT_OK.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Activity;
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

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.databinding.ActivityCreateLeadBinding;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.viewmodel.LeadViewModel;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import app.base2.BaseActivity;

public class CreateLeadActivity extends BaseActivity {

    private ActivityCreateLeadBinding binding;

    /**
     * Both ids come from preferences in onCreate and stay -1 when nothing is stored; companyId
     * picks the "leads/<companyId>" node on save, and userId is stamped as modifier and, for new
     * leads, as creator and owner.
     */
    int companyId;
    int userId;
    PreferenceStore prefs;
    ActivityValidator activityValidator;
    LeadViewModel viewModel;
    /**
     * Non-null only in edit mode; it decides the screen title, whether save generates a new id,
     * and which creator fields are carried over.
     */
    Lead existingLead;
    /**
     * Bound to the layout through setErrors, so putting a field name here shows that message on
     * the matching input; onSaveClicked clears it before each validation run.
     */
    private final ObservableArrayMap<String, String> errorMap = new ObservableArrayMap<>();
    List<CustomFieldViewType> customFieldTypes;
    /**
     * One holder is shared by the binding, the view model and every spinner setup, so option lists
     * and custom field values come from a single place.
     */
    CustomFieldHolder customFieldManager;
    /**
     * After loadStates it holds the sorted state names with "Select" at index 0, and spinner
     * positions index straight into it.
     */
    List<String> stateList;
    SfaCustomFieldRVAdapter customFieldAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) getApplication()).getAppComponent().inject( this);
        binding = ActivityCreateLeadBinding.inflate(getLayoutInflater());
        ActionButtonsBinding actionButtons = binding.actionButtons;
        setContentView(binding.getRoot());
        binding.setActivity(this);

        prefs = new PreferenceStore(this);
        userId = prefs.getInt("user", -1);
        companyId = prefs.getInt("ci", -1);

        // A missing extra leaves this null, which switches the screen to add mode below.
        existingLead = (Lead) getIntent().getSerializableExtra("LeadObject");

        viewModel = new ViewModelProvider(this).get(LeadViewModel.class);

        customFieldTypes = AppUtils.getCustomFieldList(prefs, "clf");
        if (customFieldTypes == null) {
            customFieldTypes = new ArrayList<>();
        }

        // The holder is created even when no custom field type is stored under "clf", because
        // the spinner setups below read from it.
        customFieldManager = new CustomFieldHolder(customFieldTypes);
        binding.setCustomFieldHolder(customFieldManager);
        binding.setViewModel(viewModel);
        viewModel.setCustomFieldHolder(customFieldManager);


        // The view model must hold a lead before the spinner setups below run, since each one
        // reads viewModel.getLead().getValue() and keeps that object for its listener.
        if (existingLead != null) {
            viewModel.setLead(existingLead);
            actionButtons.title.setText(R.string.edit_lead);
        } else {
            viewModel.setLead(new Lead());
            actionButtons.title.setText(R.string.add_lead);
        }

        binding.setLifecycleOwner(this);
        binding.setErrors(errorMap);

        // loadStates has to run before setupStateSpinner, which builds its adapter from stateList.
        loadStates();
        setupLeadStatusSpinner();
        setupLeadSourceSpinner();
        setupStateSpinner();

        actionButtons.backButton.setOnClickListener(this::onBackClicked);
        actionButtons.saveButton.setOnClickListener(this::onSaveClicked);

        setupCustomFieldsList();
    }

    /**
     * Sorts the stored state names case-insensitively, then puts "Select" in front so spinner
     * position 0 means no state; with stored ["b", "A"] the spinner shows ["Select", "A", "b"].
     */
    private void loadStates() {
        stateList = prefs.getStates();
        stateList = sortIgnoreCase(stateList);
        stateList.add(0, "Select");
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the clashing lead in ViewLeadActivity under the same "LeadObject" key this screen
     * reads, then closes the dialog.
     */
    private void openDuplicateLead(Lead duplicate, DialogInterface dialog, int which) {
        Intent intent = new Intent(this, ViewLeadActivity.class);
        intent.putExtra("LeadObject", duplicate);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Called when validation finishes, with the same Lead object that was validated; any early
     * return leaves the activity open so the user can correct the input.
     */
    private void handleSaveResult(Lead lead, Task<KhatarnakValidationResult> task) {
        if (!task.isSuccessful()) {
            // A failed task shows the exception text and stores nothing.
            AppUtils.showMessage(this, task.getException().toString(), false);
            return;
        }

        KhatarnakValidationResult validationResults = task.getResult();

        if (!validationResults.validationSuccessful()) {
            // A duplicate takes priority over field errors: only the dialog is shown and the
            // errors are not mapped.
            if (validationResults.hasDuplicate()) {
                Lead duplicate = (Lead) validationResults.getDuplicate();
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("Duplicate with existing entity")
                        .setMessage(validationResults.getClashingDuplicateReason())
                        .setNegativeButton(R.string.cancel, ((dialog, which) -> dialog.dismiss()))
                        .setPositiveButton("Open duplicate entity", (dialog, which) -> openDuplicateLead(duplicate, dialog, which))
                        .show();
            } else {
                for (KhatarnakValidationError error : validationResults.getValidationErrors()) {
                    // Errors on this lead's own fields go into errorMap, where the binding shows
                    // them by field name; errors on a linked entity have no field here, so they
                    // are shown as a message.
                    if (!error.errorOnLinkedEntity) {
                        errorMap.put(error.fieldName, error.error);
                    } else {
                        AppUtils.showMessage(this, error.error, false);
                    }
                }
                // The adapter only exists once setupCustomFieldsList has run; it receives the
                // whole error list so custom field rows can show their own messages.
                if (customFieldAdapter != null) {
                    customFieldAdapter.applyErrors(validationResults.getValidationErrors());
                }
            }
            return;
        }
        lead.lastModifiedByEmpID = userId;
        lead.lastModifiedTs = System.currentTimeMillis();
        // A new lead gets creator, owner and creation time, and genUUID runs before the write
        // because lead.Id is the child key under "leads/<companyId>".
        if (existingLead == null) {
            lead.owningEmployeeID =  lead.createdByEmpID = userId;
            lead.createdByTS = System.currentTimeMillis();
            lead.genUUID();

            FirebaseDatabase.getInstance().getReference("leads/" + companyId).child(lead.Id).setValue(lead);
        } else {
            // For an edit, the source and admin creator ids are taken from the lead that came in
            // the intent before the lead overwrites the same "leads/<companyId>/<Id>" node.
            lead.createdBySourceID = existingLead.createdBySourceID;
            lead.createdByAdminID = existingLead.createdByAdminID;
            FirebaseDatabase.getInstance().getReference("leads/" + companyId).child(lead.Id).setValue(lead);
        }

        // The saved lead goes back under "LeadObject", and the activity finishes without waiting
        // for the database write to complete.
        Intent intent = new Intent();
        intent.putExtra("LeadObject", lead);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void onSaveClicked(View view) {
        // Custom field values replace the lead's list only when at least one exists, so an empty
        // holder leaves whatever list the lead already had.
        Lead newLead = viewModel.getLead().getValue();
        List<CustomFieldsValue> customFields = customFieldManager.getValues();
        if (customFields.size() > 0) {
            newLead.customFields = customFields;
        }
        errorMap.clear();

        // The listener is tied to this activity, so the Tasks library removes it when the activity
        // stops.
        activityValidator.validate(newLead).execute().addOnCompleteListener(this, task ->
                handleSaveResult(newLead, task)
        );


    }

    /**
     * Rebuilds the city spinner each time the state changes; a null state gives a list holding
     * only "Select". Cities are sorted in place, then "Select" takes index 0, so with cities ["b",
     * "A"] choosing position 2 sets city "b" and position 0 clears it.
     */
    public void setupCitySpinner(String stateName) {
        binding.cityLayout.setVisibility(View.VISIBLE);
        List<String> cityList;
        if (stateName != null) {
            cityList = prefs.getCities(stateName);
        }
        else {
            cityList = new ArrayList<>();
        }
        sortIgnoreCase(cityList);
        cityList.add(0, "Select");
        ArrayAdapter<String> cityListAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview_sfa_activities, cityList);
        cityListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.citySpinner.setAdapter(cityListAdapter);
        Lead currentLead = viewModel.getLead().getValue();
        // The saved city is matched only when a state is given, and because the loop never breaks,
        // the last equal entry is the one selected.
        if (stateName != null && currentLead.city != null) {
            for (int i = 0; i < cityList.size(); i++) {
                if (currentLead.city.equals(cityList.get(i)))
                    binding.citySpinner.setSelection(i);
            }
        }
        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    currentLead.city = cityList.get(i);
                } else {
                    currentLead.city = null;
                }
                viewModel.updateLead(currentLead);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the lost-reason spinner for the custom field whose fieldID matches. Names are fetched
     * by the field's name and options by its id, and the code treats the two lists as lining up
     * index by index, with position 0 as "nothing chosen".
     */
    public void setupCustomFieldSpinner(String fieldID) {
        for (CustomFieldViewType type : customFieldManager.getFields()) {
            if (type.fieldID.equals(fieldID)) {
                binding.lostReasonTitle.setText(type.fieldName);
                List<String> customList = customFieldManager.getOptionNames(type.fieldName);
                ArrayAdapter customFieldAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview_sfa_activities, customList);
                customFieldAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.lostReasonSpinner.setAdapter(customFieldAdapter);
                List<CustomFieldOption> options = customFieldManager.getOptionsById(fieldID);
                Lead currentLead = viewModel.getLead().getValue();
                List<Integer> reason = currentLead.leadLostReason;
                if (reason != null) {
                    // Only the first stored lost reason is used to pick the initial selection.
                    int selection = reason.get(0);
                    for (int i = 0; i < options.size(); i++) {
                        if (selection == options.get(i).getOptionID()) {
                            binding.lostReasonSpinner.setSelection(i);
                        }
                    }
                }
                binding.lostReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i != 0) {
                            if (currentLead.leadLostReason == null) {
                                currentLead.leadLostReason = new ArrayList<>();
                                currentLead.leadLostReason.add(options.get(i).getOptionID());
                            } else {
                                // The list keeps one entry: a later choice overwrites index 0
                                // instead of adding to the list.
                                currentLead.leadLostReason.set(0, options.get(i).getOptionID());
                            }
                        } else {
                            currentLead.leadLostReason = null;
                        }
                        // Unlike the other spinners, this reports through updateLostReason rather
                        // than updateLead.
                        viewModel.updateLostReason(currentLead);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }
    }

    /**
     * The option names and option objects for "Lead Source" must line up by index; position 0
     * clears the source, and any other position stores that option's id as the single entry of
     * leadSource.
     */
    public void setupLeadSourceSpinner() {
        List<String> customList = customFieldManager.getOptionNames("Lead Source");
        ArrayAdapter leadSourceAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview_sfa_activities, customList);
        leadSourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.leadSourceSpinner.setAdapter(leadSourceAdapter);
        List<CustomFieldOption> options = customFieldManager.getOptionsByName("Lead Source");
        Lead currentLead = viewModel.getLead().getValue();
        List<Integer> leadSource = currentLead.leadSource;
        if (leadSource != null) {
        // With stored source [7], the loop selects whichever position holds the option whose id is
        // 7.
        int selection = leadSource.get(0);
            for (int i = 0; i<options.size(); i++) {
                if (selection == options.get(i).getOptionID()) {
                    binding.leadSourceSpinner.setSelection(i);
                }
            }
        }
        binding.leadSourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    if (currentLead.leadSource == null) {
                        currentLead.leadSource = new ArrayList<>();
                        currentLead.leadSource.add(options.get(i).getOptionID());
                    } else {
                        currentLead.leadSource.set(0, options.get(i).getOptionID());
                    }
                } else {
                    currentLead.leadSource = null;
                }
                viewModel.updateLead(currentLead);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Works the same way as the source spinner over the "Lead Status" options. The chosen option's
     * linkedFieldID also decides whether the lost-reason spinner is built and shown.
     */
    public void setupLeadStatusSpinner() {
        List<String> customList = customFieldManager.getOptionNames("Lead Status");
        ArrayAdapter leadStatusAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview_sfa_activities, customList);
        leadStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.leadStatusSpinner.setAdapter(leadStatusAdapter);
        List<CustomFieldOption> options = customFieldManager.getOptionsByName("Lead Status");
        Lead currentLead = viewModel.getLead().getValue();
        List<Integer> leadStatus = currentLead.leadStatus;
        if (leadStatus != null) {
            int selection = leadStatus.get(0);
            for (int i = 0; i < options.size(); i++) {
                if (selection == options.get(i).getOptionID()) {
                    binding.leadStatusSpinner.setSelection(i);
                }
            }


        }
        binding.leadStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    if (currentLead.leadStatus == null) {
                        currentLead.leadStatus = new ArrayList<>();
                        currentLead.leadStatus.add(options.get(i).getOptionID());
                    } else {
                        currentLead.leadStatus.set(0, options.get(i).getOptionID());
                    }
                    // a status with a linked field shows the lost-reason spinner for that field
                    if (options.get(i).linkedFieldID != null) {
                        setupCustomFieldSpinner(options.get(i).linkedFieldID);
                        binding.lostReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        // A status without a linked field hides the lost-reason row and clears the
                        // lost reason through the view model; choosing "Select" at position 0
                        // changes neither.
                        binding.lostReasonLayout.setVisibility(View.GONE);
                        viewModel.updateLostReason(null);
                    }
                } else {
                    currentLead.leadStatus = null;
                }
                viewModel.updateLead(currentLead);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Shows the holder's extra custom fields in a vertical RecyclerView; the adapter is kept in a
     * field because handleSaveResult later passes validation errors to it.
     */
    public void setupCustomFieldsList() {
        List<CustomFieldViewType> customList = customFieldManager.getExtraFields();
        binding.customFieldsList.setVisibility(View.VISIBLE);
        customFieldAdapter = new SfaCustomFieldRVAdapter(this, customList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.customFieldsList.setLayoutManager(layoutManager);
        binding.customFieldsList.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsList.setAdapter(customFieldAdapter);
    }

    public void setupStateSpinner() {
        ArrayAdapter stateListAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview_sfa_activities, stateList);
        stateListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(stateListAdapter);
        Lead currentLead = viewModel.getLead().getValue();
        // Selection is restored only when the lead already has a state, and it is compared against
        // existingLead's state.
        if (currentLead.state != null) {
            for (int i = 0; i<stateList.size();i++) {
                String currentState = stateList.get(i);
                if (existingLead.state.equals(currentState))
                    binding.stateSpinner.setSelection(i);
            }
        }
        binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each state change rebuilds the city spinner, so a city from another state is no
                // longer in the list to match.
                if (i != 0) {
                    currentLead.state = stateList.get(i);
                    setupCitySpinner(stateList.get(i));
                } else {
                    currentLead.state = null;
                    setupCitySpinner(null);
                }
                viewModel.updateLead(currentLead);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sorts the given list in place and returns that same list, which is why setupCitySpinner can
     * ignore the return value; ["b", "A", "c"] becomes ["A", "b", "c"].
     */
    public List<String> sortIgnoreCase(List<String> nameList) {
        Collections.sort(nameList, (s1, s2) -> s1.compareToIgnoreCase(s2));
        return nameList;
    }

}
