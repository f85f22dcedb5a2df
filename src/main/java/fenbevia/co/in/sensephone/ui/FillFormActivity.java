/*
 * Shows a form built at run time from a form template and saves the user's answers as completed
 * form data. A new form starts either from a template passed in the intent or from a mandatory
 * form loaded by id. An existing completed form is rebuilt once its template arrives, from the
 * Firebase database or, when local storage is on, from the local repository. Each built field is
 * paired with its controller, and the controller's model key is its position among the built
 * fields; onSaveButtonClick relies on this to copy values back in the same order. The first
 * location fix starts a background address lookup whose result fills every address field, and the
 * saved form is stored locally or under formData/user/date and its path returned to the caller.
 */
package fenbevia.co.in.sensephone.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import fenbevia.co.in.sensephone.form.DatePickerController;
import fenbevia.co.in.sensephone.form.SelectionController;
import fenbevia.co.in.sensephone.form.FormController;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.form.TextFieldController;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.viewmodel.TaskViewModel;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.FormField;
import fenbevia.co.in.sensephone.model.FormMetaData;
import fenbevia.co.in.sensephone.model.Task;

public class FillFormActivity extends BaseActivity {
    /**
     * Latest location fix. It stays null until the first update arrives, and a new form cannot be
     * saved until it is set.
     */
    private Location lastLocation;
    /**
     * Address looked up for the first location fix; null until AddressFetchTask finishes.
     */
    private String address;
    /**
     * Queries for the existing form's template, one under formMetadata/-1 and one under the user's
     * ci. Both use the same formMetaListener.
     */
    private Query defaultFormQuery, userFormQuery;
    private DatabaseReference mandatoryFormRef;
    DatabaseReference formDataRef;
    private FormMetaListener formMetaListener;
    private MandatoryFormListener mandatoryFormListener;
    private AddressFetchTask addressTask;
    /**
     * Id of a mandatory form passed in the intent; when set, going back reports result code 900.
     */
    private String mandatoryFormId;
    private String taskId;
    /**
     * Templates collected from the listeners or the repository; buildForm looks up the existing
     * form's template in this list.
     */
    private List<FormMetaData> formMetaDataList;
    private FormMetaData formTemplate;
    private FormMetaData mandatoryFormData;
    /**
     * One pair per built field, in the order the controllers were added. A pair's position is also
     * its controller's key in the form model.
     */
    private List<Pair<FormField, fenbevia.co.in.sensephone.form.FormElementController>> fieldPairs;
    private FormController formController;
    public CompletedFormData completedForm;
    /**
     * The completed form being edited, or null when a new form is being filled.
     */
    private CompletedFormData existingForm = null;
    TaskViewModel viewModel;
    Task currentTask;
    @BindView(R.id.linearlayout)
    LinearLayout parentFormContainer;
    /**
     * Model keys of address fields, kept so the looked-up address can be written into them when it
     * arrives.
     */
    List<String> addressFieldIds = new ArrayList<>();
    boolean useLocalStorage;
    TaskRepository repository;
    Unbinder unbinder;

    /**
     * Receives the task observed from the view model in local mode.
     */
    private void setTask(Task task) {
        currentTask = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fill_form);
        formMetaDataList = new ArrayList<>();
        formTemplate = new FormMetaData();
        // Binding needs the views created by setContentView just above.
        unbinder = ButterKnife.bind(this);
        ApplicationClass application = (ApplicationClass) getApplicationContext();
        application.getAppComponent().inject(this);
        // Set before the bundle is read, because both load methods branch on it.
        useLocalStorage = AppUtils.isLocalStorageEnabled(preferences);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The mandatory form loads asynchronously; the form is built when its data arrives.
            if (bundle.containsKey("mandatoryForm")) {
                mandatoryFormId = bundle.getString("mandatoryForm");
                loadMandatoryForm();
            }

            if (bundle.containsKey("taskID")) {
                taskId = bundle.getString("taskID");
            }

            // An existing completed form can only be rebuilt once its template is loaded, so
            // buildForm runs from the load callbacks rather than here.
            if (bundle.containsKey("completedFormData")) {
                existingForm = (CompletedFormData) bundle.getSerializable("completedFormData");
                loadFormMetaData();
            }
            // A template passed directly is ordered by seq and built at once.
            if (bundle.containsKey("selectedFormMetaData")) {
                formTemplate = (FormMetaData) bundle.getSerializable("selectedFormMetaData");
                List<FormField> sortedFields = getSortedFields(formTemplate);
                reorderTemplateFields(sortedFields);
                buildFormFromTemplate(formTemplate);
            }
        }

        // Only in local mode is the current task taken from the view model; otherwise
        // onSaveButtonClick reads the active task from preferences.
        if (useLocalStorage) {
            viewModel = new ViewModelProvider(this).get(TaskViewModel.class);
            viewModel.getTask().observe(this, this::setTask);
        }
        // Routes location updates from locationCallback to onLocationUpdated.
        locationCallback = location -> onLocationUpdated(location);

    }

    /**
     * Keeps the newest fix for saving. Later fixes only replace lastLocation.
     */
    private void onLocationUpdated(Location location) {
        // the address is looked up only for the first location received
        if (lastLocation == null) {
            lastLocation = location;
            addressTask = new AddressFetchTask();
            addressTask.execute(lastLocation);
        } else
            lastLocation = location;
    }

    /**
     * Rebuilds formTemplate.data as a LinkedHashMap that follows the given seq-sorted list. For
     * each sorted field it scans the template for the key holding the same fieldID. The insertion
     * order is what buildFormFromTemplate later iterates in. The cost is quadratic in the number
     * of fields.
     */
    private void reorderTemplateFields(List<FormField> existingSortedFields) {
        HashMap<String, FormField> orderedFields = new LinkedHashMap<>();
        for (int i = 0; i < existingSortedFields.size(); i++) {
            for (String fieldId : formTemplate.data.keySet()) {
                FormField field = formTemplate.data.get(fieldId);
                if (existingSortedFields.get(i).fieldID.equals(field.fieldID)) {
                    orderedFields.put(fieldId, existingSortedFields.get(i));
                    break;
                }
            }
        }
        formTemplate.data = orderedFields;
    }

    /**
     * Sets options to null on every field. form.data may be the template's own map, so those field
     * objects lose their options as well.
     */
    private void clearFieldOptions(CompletedFormData form) {
        for (String fieldId : form.data.keySet()) {
            form.data.get(fieldId).options = null;
        }
    }

    /**
     * Local-mode path: stores the loaded template and builds the existing form with it.
     */
    private void addFormMetaData(FormMetaData data) {
        formMetaDataList.add(data);
        buildForm(existingForm);
    }

    /**
     * Builds controllers for an existing completed form. Fields are walked in seq order; options
     * come from the template found by findFormMetaData, while labels, required flags and current
     * values come from the stored field. Fields with no template entry or an unknown data type are
     * skipped without using up a model key, so keys stay 0..n-1 over the built fields.
     */
    private void buildForm(final CompletedFormData existingForm) {
        formController = new FormController(this, new fenbevia.co.in.sensephone.form.MapFormModel());
        fenbevia.co.in.sensephone.form.FormSectionController section = new fenbevia.co.in.sensephone.form.FormSectionController(this, existingForm.formDescription);
        HashMap<String, FormField> sortedFields2 = sortFieldsBySeq(existingForm.data);
        int count = 0;
        fieldPairs = new ArrayList<>(sortedFields2.size());
        for (String fieldId : sortedFields2.keySet()) {
            FormField field = sortedFields2.get(fieldId);
            // Looked up for every field; the stored field's key must also be a key in the
            // template's data.
            FormField formMetaField = findFormMetaData(existingForm.formTemplateID).data.get(fieldId);

            if( formMetaField != null){
                // Dropdown: choices come from the template, and the stored value is put in the
                // model under this field's key.
                if ("dd".equals(field.dataType)) {
                    String[] options = new String[formMetaField.options.size()];
                    for (int i = 0; i < formMetaField.options.size(); i++)
                        options[i] = formMetaField.options.get(i).optionValue;
                    SelectionController _item;
                    // Required fields get " *" appended to their label.
                    if (field.req)
                        _item = new SelectionController(this, String.valueOf(count), field.fieldName + " *", field.req, getString(R.string.select), Arrays.asList(options), true);
                    else
                        _item = new SelectionController(this, String.valueOf(count), field.fieldName, field.req, getString(R.string.select), Arrays.asList(options), true);

                    formController.getModel().setValue(String.valueOf(count), field.fieldValue);
                    section.addElement(_item);
                    fieldPairs.add(new Pair<>(field, _item));
                } else if ("cb".equals(field.dataType)) {
                    Set<String> selectedOptions = new HashSet<>();
                    List<String> options = new ArrayList<>(formMetaField.options.size());
                    // The string "null" marks an unset value throughout these forms.
                    if (!field.fieldValue.equals("null")) {
                        String[] selectedValue = AppUtils.splitValues(field.fieldValue);
                        for (int i = 0; i < selectedValue.length; i++) {
                            selectedOptions.add(selectedValue[i].trim());
                            options.add(selectedValue[i].trim());
                        }
                    }
                    String[] temp = new String[formMetaField.options.size()];
                    for (int i = 0; i < formMetaField.options.size(); i++) {
                        temp[i] = formMetaField.options.get(i).optionValue;
                        options.add(formMetaField.options.get(i).optionValue);
                    }

                    LinkedHashSet<String> allOptions = new LinkedHashSet<>(options);
                    fenbevia.co.in.sensephone.form.CheckBoxController _item;

                    if (field.req)
                        _item = new fenbevia.co.in.sensephone.form.CheckBoxController(this, String.valueOf(count), field.fieldName + " *", field.req, new ArrayList<>(allOptions), true);
                    else
                        _item = new fenbevia.co.in.sensephone.form.CheckBoxController(this, String.valueOf(count), field.fieldName, field.req, new ArrayList<>(allOptions), true);

                    if (!field.fieldValue.equals("null"))
                        formController.getModel().setValue(String.valueOf(count), selectedOptions);
                    else
                        formController.getModel().setValue(null, selectedOptions);

                    section.addElement(_item);
                    fieldPairs.add(new Pair<>(field, _item));
                } else if ("varchar".equals(field.dataType) || "int".equals(field.dataType) || "address".equals(field.dataType)) {
                    TextFieldController _item;
                    if (!field.fieldValue.equals("null")) {
                        formController.getModel().setValue(String.valueOf(count), field.fieldValue);

                        if ("int".equals(field.dataType)) {
                            if (field.req)
                                _item = new TextFieldController(this, String.valueOf(count), field.fieldName + " *", "", field.req, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            else
                                _item = new TextFieldController(this, String.valueOf(count), field.fieldName, "", field.req, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        } else {
                            if (field.req) {
                                _item = new TextFieldController(this, String.valueOf(count), field.fieldName + " *", "", field.req, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            } else {
                                _item = new TextFieldController(this, String.valueOf(count), field.fieldName, "", field.req, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            }
                        }

                    } else {
                        if (field.req)
                            _item = new TextFieldController(this, String.valueOf(count), field.fieldName + " *", "", field.req, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        else
                            _item = new TextFieldController(this, String.valueOf(count), field.fieldName, "", field.req, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    }

                    section.addElement(_item);
                    fieldPairs.add(new Pair<>(field, _item));
                } else if ("date".equals(field.dataType)) {
                    DatePickerController _item;
                    if (field.req) {
                        _item = new DatePickerController(this, String.valueOf(count),
                                getString(R.string.choose_date) + " *",
                                field.req,
                                DateFormats.dateFormat);
                    } else {
                        _item = new DatePickerController(this, String.valueOf(count),
                                getString(R.string.choose_date),
                                field.req,
                                DateFormats.dateFormat);
                    }

                    String seletedDate = field.fieldValue;
                    if (seletedDate != null && !seletedDate.equals("null")) {
                        try {
                            Date date = DateFormats.dateFormat.parse(field.fieldValue);
                            formController.getModel().setValue(String.valueOf(count), date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    section.addElement(_item);
                    fieldPairs.add(new Pair<>(field, _item));
                } else {
                    // Unknown types take no model key, so count is not advanced.
                    continue;
                }
                count++;
            }

        }

        // recreateViews draws the section's controllers into the container.
        formController.addSection(section);
        formController.recreateViews(parentFormContainer);
    }

    /**
     * Builds empty controllers for a new form from a template, in the template map's iteration
     * order, which the callers have already arranged by seq. Dropdown and checkbox fields without
     * options, and fields of unknown type, are skipped without taking a key.
     */
    private void buildFormFromTemplate(FormMetaData formTemplate) {
        formController = new FormController(this, new fenbevia.co.in.sensephone.form.MapFormModel());
        fenbevia.co.in.sensephone.form.FormSectionController section = new fenbevia.co.in.sensephone.form.FormSectionController(this, formTemplate.formDescription);
        int count = 0;
        fieldPairs = new ArrayList<>(formTemplate.data.size());
        for (String fieldId : formTemplate.data.keySet()) {
            FormField field = formTemplate.data.get(fieldId);
            if ("dd".equals(field.dataType)) {
                if (field.options == null)
                    continue;
                String[] options = new String[field.options.size()];
                for (int i = 0; i < field.options.size(); i++)
                    options[i] = field.options.get(i).optionValue;
                SelectionController _item;

                if (field.req)
                    _item = new SelectionController(this, String.valueOf(count), field.fieldName + " *", field.req, getString(R.string.select), Arrays.asList(options), true);
                else
                    _item = new SelectionController(this, String.valueOf(count), field.fieldName, field.req, getString(R.string.select), Arrays.asList(options), true);
                section.addElement(_item);
                fieldPairs.add(new Pair<>(field, _item));
            } else if ("cb".equals(field.dataType)) {
                if (field.options == null)
                    continue;
                String[] options = new String[field.options.size()];
                for (int i = 0; i < field.options.size(); i++)
                    options[i] = field.options.get(i).optionValue;
                fenbevia.co.in.sensephone.form.CheckBoxController _item;
                if (field.req)
                    _item = new fenbevia.co.in.sensephone.form.CheckBoxController(this, String.valueOf(count), field.fieldName + " *", field.req, Arrays.asList(options), true);
                else
                    _item = new fenbevia.co.in.sensephone.form.CheckBoxController(this, String.valueOf(count), field.fieldName, field.req, Arrays.asList(options), true);
                section.addElement(_item);
                fieldPairs.add(new Pair<>(field, _item));
            } else if ("varchar".equals(field.dataType) || "int".equals(field.dataType) || "address".equals(field.dataType)) {
                TextFieldController _item;
                if ("int".equals(field.dataType)) {
                    if (field.req)
                        _item = new TextFieldController(this, String.valueOf(count), field.fieldName + " *", "", field.req, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    else
                        _item = new TextFieldController(this, String.valueOf(count), field.fieldName, "", field.req, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    if (field.req)
                        _item = new TextFieldController(this, String.valueOf(count), field.fieldName + " *", "", field.req, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    else
                        _item = new TextFieldController(this, String.valueOf(count), field.fieldName, "", field.req, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
                section.addElement(_item);

                // Address fields are pre-filled with the known address, or with a placeholder
                // until AddressFetchTask's onPostExecute overwrites every key listed in
                // addressFieldIds.
                if ("address".equals(field.dataType)) {
                    String addr = address;
                    if (addr == null)
                        addr = "Fetching address..(needs internet)";

                    addressFieldIds.add(String.valueOf(count));
                    formController.getModel().setValue(String.valueOf(count), addr);

                }

                fieldPairs.add(new Pair<>(field, _item));
            } else if ("date".equals(field.dataType)) {
                DatePickerController _item;
                if (field.req)
                    _item = new DatePickerController(this, String.valueOf(count), field.fieldName + " *", field.req, DateFormats.dateFormat);
                else
                    _item = new DatePickerController(this, String.valueOf(count), field.fieldName, field.req, DateFormats.dateFormat);
                section.addElement(_item);
                fieldPairs.add(new Pair<>(field, _item));
            } else {
                continue;
            }
            count++;
        }
        formController.addSection(section);

        // The container comes from view binding; without it nothing can be shown, so the activity
        // closes after a message.
        if (parentFormContainer == null) {
            AppUtils.showMessage(this, R.string.container_is_null_msg, true);
            finish();
            return;
        }
        formController.recreateViews(parentFormContainer);
    }

    /**
     * Returns a LinkedHashMap with the same keys ordered by ascending seq, so seq 3, 1, 2 becomes
     * 1, 2, 3. Collections.sort is stable, so fields with equal seq keep the map's iteration
     * order. Each sorted field is matched back to its key by fieldID.
     */
    private HashMap<String, FormField> sortFieldsBySeq(HashMap<String, FormField> existingFields) {
        List<FormField> existingSortedFields = new ArrayList<>(existingFields.values());
        // Same result as Integer.compare on the two seq values.
        Collections.sort(existingSortedFields, (t1, t2) -> {
            int t1Seq = t1.seq;
            int t2Seq = t2.seq;

            if (t1Seq == t2Seq)
                return 0;
            else if (t1Seq < t2Seq)
                return -1;
            else
                return 1;
        });

        HashMap<String, FormField> orderedFields = new LinkedHashMap<>();
        for (int i = 0; i < existingSortedFields.size(); i++) {
            for (String fieldId : existingFields.keySet()) {
                FormField field = existingFields.get(fieldId);
                if (existingSortedFields.get(i).fieldID.equals(field.fieldID)) {
                    orderedFields.put(fieldId, existingSortedFields.get(i));
                    break;
                }
            }
        }
        return orderedFields;
    }

    /**
     * Same seq ordering as sortFieldsBySeq, but returns only the field list; reorderTemplateFields
     * turns it back into a keyed map.
     */
    private List<FormField> getSortedFields(FormMetaData formTemplate) {
        List<FormField> sortedFields = new ArrayList<>(formTemplate.data.values());
        Collections.sort(sortedFields, (t1, t2) -> {
            int t1Seq = t1.seq;
            int t2Seq = t2.seq;

            if (t1Seq == t2Seq)
                return 0;
            else if (t1Seq < t2Seq)
                return -1;
            else
                return 1;
        });
        return sortedFields;
    }

    /**
     * Online, listens on two queries for templates whose formTemplateID matches the existing
     * form's: one under formMetadata/-1 and one under the ci stored in preferences (default -1).
     * Each listener fires with the current data and again on every change until onDestroy removes
     * it. Locally, the template is read once from the repository.
     */
    private void loadFormMetaData() {
        if (!useLocalStorage) {
            formMetaListener = new FormMetaListener();
            int ci = preferences.getInt("ci", -1);
            defaultFormQuery = FirebaseDatabase.getInstance().getReference("formMetadata/-1").orderByChild("formTemplateID").equalTo(existingForm.formTemplateID);
            defaultFormQuery.addValueEventListener(formMetaListener);
            userFormQuery = FirebaseDatabase.getInstance().getReference("formMetadata/" + ci).orderByChild("formTemplateID").equalTo(existingForm.formTemplateID);
            userFormQuery.addValueEventListener(formMetaListener);
        } else {
            // existing form for the local mode
            loadFormTemplate(existingForm.formTemplateID, false);
        }
    }

    /**
     * Online, listens on the single template node formMetadata/ci/mandatoryFormId; locally, loads
     * the template from the repository as mandatory.
     */
    private void loadMandatoryForm() {
        if (!useLocalStorage) {
            mandatoryFormListener = new MandatoryFormListener();
            int ci = preferences.getInt("ci", -1);
            mandatoryFormRef = FirebaseDatabase.getInstance().getReference("formMetadata/" + ci + "/" + mandatoryFormId);
            mandatoryFormRef.addValueEventListener(mandatoryFormListener);
        } else {
            loadFormTemplate(mandatoryFormId, true);
        }
    }

    /**
     * Reports code 900 when leaving a mandatory form without saving. It is set before super
     * finishes the activity, so the caller receives it.
     */
    @Override
    public void onBackPressed() {
        if (mandatoryFormId != null) {
            setResult(900);
        }
        super.onBackPressed();
    }

    /**
     * Detaches the database listeners so they no longer rebuild the form once the activity is
     * gone, then releases the view bindings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mandatoryFormListener != null && mandatoryFormRef != null) {
            mandatoryFormRef.removeEventListener(mandatoryFormListener);
        }
        if (formMetaListener != null && defaultFormQuery != null) {
            defaultFormQuery.removeEventListener(formMetaListener);
        }
        if (formMetaListener != null && userFormQuery != null) {
            userFormQuery.removeEventListener(formMetaListener);
        }
        unbinder.unbind();
    }

    /**
     * Cancels a running address lookup. lastLocation stays set, so a later fix does not start a
     * new lookup.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (addressTask != null && !addressTask.isCancelled()) {
            addressTask.cancel(true);
        }
    }

    /**
     * Linear search by formTemplateID. When nothing matches, index stays 0 and the first entry is
     * returned; an empty list throws IndexOutOfBoundsException.
     */
    private FormMetaData findFormMetaData(String formMetaId) {
        int index = 0;
        for (int i = 0; i < formMetaDataList.size(); i++) {
            FormMetaData metaData = formMetaDataList.get(i);

            if (metaData.formTemplateID.equals(formMetaId)) {
                index = i;
                break;
            }
        }
        return formMetaDataList.get(index);
    }

    /**
     * Local loading chain: the template record first, then its fields, ending in onFieldsLoaded.
     */
    private void loadFormTemplate(String formTemplateId, boolean isMandatory) {
        repository.getFormMetaData(formTemplateId).addOnCompleteListener(formMetaDataResult -> onFormTemplateLoaded(isMandatory, formMetaDataResult));
    }

    /**
     * Does nothing further when the repository returns no template.
     */
    private void onFormTemplateLoaded(boolean isMandatory, com.google.android.gms.tasks.Task formMetaDataResult) {
        if (formMetaDataResult.getResult() != null) {
            FormMetaData formMetaData = (FormMetaData) formMetaDataResult.getResult();
            repository.getFormFields(formMetaData.formTemplateID).addOnCompleteListener(fieldsResult -> onFieldsLoaded(formMetaDataResult, formMetaData, isMandatory, fieldsResult));
        }
    }

    /**
     * Indexes the loaded fields by fieldID into formMetaData.data. A mandatory template is then
     * ordered by seq and built as a new form; any other template is stored and used to rebuild the
     * existing form.
     */
    private void onFieldsLoaded(com.google.android.gms.tasks.Task formMetaDataResult, FormMetaData formMetaData, boolean isMandatory, com.google.android.gms.tasks.Task fields) {
        if (formMetaDataResult.getResult() != null) {
            List<FormField> list = (List<FormField>) fields.getResult();
            formMetaData.data = new HashMap<>();
            for (FormField fmd : list) {
                formMetaData.data.put(fmd.fieldID, fmd);
            }
            if (isMandatory) {
                mandatoryFormData = formMetaData;
                mandatoryFormData.data = sortFieldsBySeq(mandatoryFormData.data);
                buildFormFromTemplate(mandatoryFormData);
            } else
                addFormMetaData(formMetaData);
        }
    }


    /**
     * Validates the input, then fills or creates the completed form and copies each controller's
     * value back into its field. Finally it stores the form and returns its path to the caller.
     */
    @OnClick(R.id.save_btn)
    public void onSaveButtonClick(View view) {

        if (formController == null) {
            AppUtils.showMessage(this, R.string.missin_from_controller_msg, true);
            finish();
            return;
        }

        if (formController.isValidInput()) {

            // Editing keeps the existing form's identity and only updates lastModifiedTs.
            if (existingForm != null) {
                completedForm = existingForm;
                completedForm.lastModifiedTs = System.currentTimeMillis();
            } else {
                // A new form needs coordinates, so saving waits for the first location fix.
                if (lastLocation == null) {
                    AppUtils.showWaitingForLocation(this);
                    return;
                }
                completedForm = new CompletedFormData();
                if (taskId != null)
                    completedForm.taskID = taskId;

                completedForm.completedFormID = UUID.randomUUID().toString();
                completedForm.formTemplateID = formTemplate.formTemplateID;
                completedForm.createdTs = System.currentTimeMillis();
                completedForm.lastModifiedTs = completedForm.createdTs;
                completedForm.latitude = lastLocation.getLatitude();
                completedForm.longitude = lastLocation.getLongitude();
                completedForm.date = DateFormats.dateFormat.format(new Date());

                // Uses the placeholder text if the address lookup has not finished yet.
                if (address != null)
                    completedForm.formAddress = address;
                else
                    completedForm.formAddress = "Fetching address..(needs internet)";

                // For a mandatory form, the field map, template id and description come from the
                // mandatory template.
                if (mandatoryFormData != null) {
                    completedForm.data = mandatoryFormData.data;
                    completedForm.formTemplateID = mandatoryFormId;
                    completedForm.formDescription = mandatoryFormData.formDescription;
                } else {
                    completedForm.data = formTemplate.data;
                }
                clearFieldOptions(completedForm);
                completedForm.formDescription = formTemplate.formDescription;
                // Online mode reads the active task from preferences; local mode uses the task
                // observed from the view model.
                if (!useLocalStorage) {
                    currentTask = AppUtils.getActiveTask(preferences);
                }
                // The new form's id is added to the current task, which is then saved to the
                // repository or to preferences to match the storage mode.
                if (this.currentTask != null) {
                    currentTask.addFormID(completedForm.completedFormID);
                    if (useLocalStorage)
                        repository.updateTask(currentTask);
                    else
                        AppUtils.saveTask(preferences, currentTask);
                }
            }
            // userId and date make up both the Firebase path and the returned formURL.
            int userId = preferences.getInt("user", -1);
            String date = DateFormats.dateFormat.format(new Date());
            int count = 0;

            // fieldPairs and the model keys were built with the same counter, so this counter
            // recovers each controller's key. Each pair's FormField is the same object held in
            // completedForm.data, so setting fieldValue writes straight into the form being saved.
            for (Pair<FormField, fenbevia.co.in.sensephone.form.FormElementController> t : fieldPairs) {
                if (t.second instanceof TextFieldController) {
                    Object value = formController.getModel().getValue(String.valueOf(count));
                    // String.valueOf turns a null model value into "null", the same unset marker
                    // used when building.
                    t.first.fieldValue = String.valueOf(value);
                } else if (t.second instanceof SelectionController) {
                    Object value = formController.getModel().getValue(String.valueOf(count));
                    t.first.fieldValue = String.valueOf(value);
                } else if (t.second instanceof fenbevia.co.in.sensephone.form.CheckBoxController) {
                    Object value = formController.getModel().getValue(String.valueOf(count));
                    // The model value prints as a bracketed list, and the brackets are stripped:
                    // [a, b] becomes a, b, and an empty selection becomes "null".
                    t.first.fieldValue = String.valueOf(value).replace("[", "").replace("]", "").trim().equals("") ? "null" : String.valueOf(value).replace("[", "").replace("]", "").trim();

                    // checkbox fields are checked for a missing mandatory value here
                    FormField mandatoryField = this.completedForm.data.get(t.first.fieldID);
                    // A required checkbox with no selection shows an error on its controller and
                    // stops the save before anything is stored.
                    if (t.first.fieldValue.equals("") || (t.first.fieldValue.equals("null") && mandatoryField.req)) {
                        formController.showValidationErrors();
                        ((fenbevia.co.in.sensephone.form.CheckBoxController) fieldPairs.get(count).second).setError(mandatoryField.fieldName + " " + getString(R.string.is_mandatory));
                        return;
                    }
                } else if (t.second instanceof DatePickerController) {
                    Object value = formController.getModel().getValue(String.valueOf(count));
                    // An unset date leaves the field's previous fieldValue unchanged.
                    if (value != null) {
                        t.first.fieldValue = DateFormats.dateFormat.format(value);
                    }
                } else {
                    continue;
                }
                count++;

            }

            // Falls back to the mandatory template's description when none was set.
            if (completedForm.formDescription == null)
                completedForm.formDescription = mandatoryFormData.formDescription;

            if (useLocalStorage) {
                repository.saveCompletedForm(completedForm);
            } else {
                formDataRef = FirebaseDatabase.getInstance().getReference("formData/" + userId + "/" + date);
                formDataRef.child(completedForm.completedFormID).setValue(completedForm);
            }

            Intent intent = new Intent();
            // The path is userId/date/completedFormID and matches the Firebase location; the same
            // string is returned in local mode.
            intent.putExtra("formURL", userId + "/" + date + "/" + completedForm.completedFormID);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            formController.showValidationErrors();
        }
    }

    /**
     * Serves both template queries. Each snapshot's children are appended to formMetaDataList, and
     * any snapshot holding data rebuilds the form.
     */
    class FormMetaListener implements ValueEventListener {
        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A database error shows a message and closes the activity.
            AppUtils.showMessage(FillFormActivity.this, getString(R.string.firebase_database_error) + databaseError.getMessage(), true);
            finish();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            for (DataSnapshot snap : dataSnapshot.getChildren()) {
                FormMetaData metaData = snap.getValue(FormMetaData.class);
                formMetaDataList.add(metaData);
            }

            if (dataSnapshot.getValue() != null)
                buildForm(existingForm);
        }
    }

    /**
     * Reads one template node. When the node is present, it is ordered by seq and built, and each
     * later change builds it again. When the node is missing, a dialog that can only be closed
     * with OK is shown, and OK closes the activity.
     */
    class MandatoryFormListener implements ValueEventListener {
        @Override
        public void onCancelled(DatabaseError databaseError) {
            AppUtils.showMessage(FillFormActivity.this, getString(R.string.firebase_database_error) + databaseError.getMessage(), true);
            finish();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            FormMetaData formMetaData = dataSnapshot.getValue(FormMetaData.class);

            if (formMetaData != null) {
                mandatoryFormData = formMetaData;
                mandatoryFormData.data = sortFieldsBySeq(mandatoryFormData.data);
                buildFormFromTemplate(mandatoryFormData);
            } else {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(FillFormActivity.this)
                        .autoDismiss(false)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title(R.string.mandatory_form_is_missing)
                        .content(R.string.msg_if_mandatory_form_deleted)
                        .positiveText(R.string.OK)
                        .onPositive((dialog, which) -> onDialogOk(dialog, which)).show();
            }
        }

        private void onDialogOk(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
            finish();
        }
    }

    /**
     * Resolves an address for a location off the main thread; a null location yields the
     * placeholder text.
     */
    class AddressFetchTask extends AsyncTask<Location, Void, String> {
        @Override
        protected String doInBackground(Location... params) {
            if (params[0] == null)
                return "Fetching address..(needs internet)";

            return AppUtils.getAddressFromLatLng(params[0].getLatitude(), params[0].getLongitude(), FillFormActivity.this);
        }

        @Override
        protected void onPostExecute(String result) {
            address = result;
            if (addressFieldIds != null && addressFieldIds.size() > 0) {
                for (String fieldId : addressFieldIds)
                    formController.getModel().setValue(fieldId, address);
            }
        }
    }
}
