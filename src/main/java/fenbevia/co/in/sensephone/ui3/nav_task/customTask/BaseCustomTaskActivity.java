/*
 * Runs a custom task as a series of metadata-defined sections shown one at a time, keeping one
 * input per field in a map keyed by field id and following option-defined branches to pick the
 * next section. Adapter field actions go through FieldActionHandler, which records the pending
 * field and launches a file chooser, camera, form, order or client screen. onActivityResult
 * matches the request code, checks that a pending field, a task and an input still exist, writes
 * the result into that input and refreshes the adapter row. Subclasses render the screen through
 * the abstract hooks and must set the adapter, repositories, session and preferences before fields
 * are used. onCreate must run before initSections, and initSections before advanceSection, because
 * the history list and input map are created in onCreate and filled in initSections.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;

import common.BitmapUtils;
import common.DialogUtils;

import app.customentity.adapter.CustomEntityFieldsAdapter;

import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.presenter.ClientPhotoPresenter;
import app.presenter.ClientPhotoView;
import app.permission.CameraPermissionActivity;
import app.viewmodel.LastLocationViewModel;
import app.form.UserSession;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FilePickerIntents;
import app.util.SensephonePreferences;
import belrara.viewmodel.BelraRaViewModel;
import forms.CompletedForm;
import network.RemoteDataSource;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.belraRa.BelraRaVisit;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityBridgeClass;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_client.CreateClientActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityV2;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;

/**
 * Base activity for filling a custom task. It implements ClientPhotoView so it is told when a
 * client photo upload finishes or fails.
 */
public abstract class BaseCustomTaskActivity extends CameraPermissionActivity implements ClientPhotoView {

    /**
     * Shared view model holding the task, the entity metadata, the id of the section to show next
     * (stored as the "entity name"), the selected client and the field metadata of the last client
     * or site action.
     */
    CustomTaskViewModel tvm;
    LastLocationViewModel locationViewModel;

    /**
     * Ids of the sections shown so far, in order. Index 0 is the first section, and a size of 1
     * means the user is on the first section. Back navigation and getFilledInputs both read this
     * list.
     */
    List<String> sectionHistory;
    /**
     * One CustomFieldsInput per field of every section, keyed by fieldID. buildFieldInputs fills
     * it, and every result handler looks up the pending field's input here.
     */
    HashMap<String, CustomFieldsInput> fieldInputs;
    FieldActionHandler fieldActionHandler;
    /**
     * Address lookup started when a client's location is overridden; the field keeps the last one
     * started.
     */
    AddressFetchTask addressTask;
    private ClientPhotoPresenter photoSyncManager;

    List<CustomEntityFieldsMetaData> fieldsMetaData;
    CustomEntityFieldsAdapter adapter;
    OtpRepository otpRepository;
    CustomEntityRepository customEntityRepository;
    CustomFieldsViewModel fieldValueRepo;
    FormRepository taskRepo;
    OrderRepository orderRepo;
    ClientDataRepository clientRepo;
    UserSession sessionManager;
    SensephonePreferences preferences;
    /**
     * Built from the latest non-null LastLocation the observer receives. It stays null until the
     * first one arrives and is passed to launched form and camera screens.
     */
    Location lastLocation;
    BelraRaVisit belraRaVisit;
    /**
     * When true, leaving from the first section returns the task id to the caller.
     */
    boolean returnTaskOnExit;

    /**
     * Called last in initSections and advanceSection, after the section has been added to
     * sectionHistory.
     */
    protected abstract void onSectionLoaded(CustomEntitySectionsMetaData section);

    /**
     * Receives true when the next section id is "TERMINATE". It is also called directly through
     * refreshNextButtonText.
     */
    protected abstract void updateNextButton(boolean enabled);

    /**
     * Called by initSections, and by goToPreviousSection once the history is back to one entry.
     */
    protected abstract void showFirstSection();

    /**
     * Called before the inputs are built in initSections, and after the adapter is bound to the
     * section in advanceSection.
     */
    protected abstract void prepareSection(CustomEntitySectionsMetaData section);

    /**
     * Called once from initSections, after the first section is shown.
     */
    protected abstract void refreshSectionList();

    /**
     * Called from advanceSection after the section is recorded in the history.
     */
    protected abstract void refreshTaskView();

    @Override
    public void onClientPhotoUploaded(ClientPhoto clientPhoto) {

    }

    /**
     * Stores the client photo that failed to upload through AppUtils, using the preferences.
     */
    @Override
    public void onError(String error, ClientPhoto clientPhoto) {
        AppUtils.saveClientPhoto(preferences, clientPhoto);
    }


    /**
     * Receives field actions from the adapter. Each action that waits for a result stores its
     * field in pendingField before starting the other screen, and the matching branch of
     * onActivityResult reads that field and then clears it.
     */
    public class FieldActionHandler implements CustomEntityBridgeClass {

        /**
         * The field waiting for a result. The file, photo, form, order and client handlers set it
         * back to null once the result is applied. It keeps its value when a handler returns early
         * or a dialog is dismissed.
         */
        CustomEntityFieldsMetaData pendingField;

        @Override
        public void refreshNextButtonText(boolean buttonSave) {
        updateNextButton(buttonSave);
    }

        @Override
        public void updateUI() {

        }

        /**
         * This is the method to deal with File upload via File Picker to a field.
         *
         * @param customEntityFieldsMetaData is the reference to the {@link CustomEntityFieldsMetaData}
         *                                   POJO class to which file is to be uploaded.
         */
        @Override
        public void selectFile(CustomEntityFieldsMetaData customEntityFieldsMetaData) {
            // Opens the document chooser through onImageAccessReady with request code 111. The
            // chosen file is copied and attached in onActivityResult.
            pendingField = customEntityFieldsMetaData;
            onImageAccessReady();
        }

        @Override
        public void captureImageMethod(CustomEntityFieldsMetaData customEntityFieldsMetaData) {
        // The camera screen is opened from onCameraAccessGranted with request code 436 once access
        // is available.
        pendingField = customEntityFieldsMetaData;
        requestCameraAccess();
    }

        @Override
        public void launchDynamicFormActivity(CustomEntityFieldsMetaData customEntityFieldsMetaData) {
            // Ensure the use case here is when a field allows multiple form attachment only
        if (customEntityFieldsMetaData.allowMultipleFormSelection == 1) {
            pendingField = customEntityFieldsMetaData;

            Intent intent = new Intent(BaseCustomTaskActivity.this, FormListActivityV2.class);
            intent.putExtra("isFromBaseTaskActivity", true);
            intent.putExtra("iflwct", true);
            intent.putExtra("lastLocation", lastLocation);
            startActivityForResult(intent, 18813);
        } else {
            // Ensure the use case here is when a field shows only a single form attached.
            // Retrieve the selected template id from CustomEntityMetaData -> Sections -> Fields -> Options
            if (customEntityFieldsMetaData.options.isEmpty()) {
                // With no option there is no template id to open, so a dialog is shown and
                // pendingField is left unchanged.
                Context context = BaseCustomTaskActivity.this;
                DialogUtils.showDialog(context, context.getString(R.string.no_form_is_attached_to_this_field), null);
                return;
            }

            pendingField = customEntityFieldsMetaData;

            Intent intent = new Intent(BaseCustomTaskActivity.this, FillDynamicFormActivity.class);
            // In the single-form case the template id is the value of the field's first option.
            intent.putExtra("selectedFormTemplateId", customEntityFieldsMetaData.options.get(0).optionValue);
            intent.putExtra("iflwct", true);
            intent.putExtra("lastLocation", lastLocation);
            startActivityForResult(intent, 18813);
        }
    }

        @Override
        public void editForm(CompletedForm formDetails, CustomEntityFieldsMetaData customEntityFieldsMetaData) {
            // True when the field allows a single form and has no form attached
            if (customEntityFieldsMetaData.allowMultipleFormSelection == 0 && customEntityFieldsMetaData.options.isEmpty()) {
            DialogUtils.showDialog(BaseCustomTaskActivity.this, "No form is attached to this field", null);
        } else {
            // Passing both the completed form id and its template id opens the saved response
            // rather than a new one, and the result again arrives on 18813.
            pendingField = customEntityFieldsMetaData;
            // Re-open the form saved against this field.
            Intent intent = new Intent(BaseCustomTaskActivity.this, FillDynamicFormActivity.class);
            intent.putExtra("completedFormId", formDetails.completedFormId);
            intent.putExtra("selectedFormTemplateId", formDetails.formTemplateId);
            intent.putExtra("iflwct", true);
            intent.putExtra("lastLocation", lastLocation);
            startActivityForResult(intent, 18813);
        }
    }

        @Override
        public void viewForm(CompletedForm formDetails) {

            // Read-only view: no result is awaited, so pendingField is not touched. Nothing
            // happens when AppUtils returns no intent.
            Intent intent = AppUtils.buildCompletedFormIntent(BaseCustomTaskActivity.this, formDetails, lastLocation, false);
            if (intent != null) {
                startActivity(intent);
            }
        }

        @Override
        public void deleteFormResponse(CustomEntityFieldsMetaData field, CompletedForm formResponse, CustomFieldsInput input) {
        // The positive button runs confirmDeleteForm and the negative button does nothing.
        DialogUtils.showConfirmDialog(BaseCustomTaskActivity.this, "Do you want to delete the form?", "Delete Form Response", (dialog, which) -> confirmDeleteForm(field, formResponse, input, dialog, which), (dialog, which) -> onCancelFormDelete(dialog, which));
    }

    private static void onCancelFormDelete(DialogInterface dialog, int which) {

    }

    private void confirmDeleteForm(CustomEntityFieldsMetaData field, CompletedForm formResponse, CustomFieldsInput input, DialogInterface dialog, int which) {
        // The stored input for this field and task is deleted at once. The in-memory value and the
        // row are cleared only when saveFormCompletion succeeds with true.
        fieldValueRepo.deleteInput(field.fieldID, tvm.getTask().taskID);
        taskRepo.saveFormCompletion(formResponse).addOnCompleteListener(task -> clearFormFieldOnResult(input, field, task));
    }

    private void clearFormFieldOnResult(CustomFieldsInput input, CustomEntityFieldsMetaData field, Task<Boolean> task) {
        // Both checks are needed: a successful task can still report false, and in that case the
        // field keeps its value.
        if (task.isSuccessful()) {
            if (task.getResult()) {
                input.fieldValue = null;
                adapter.notifyItemChanged(adapter.getFields().indexOf(field));
            }
        }
    }

        @Override
        public void createOrder(CustomEntityFieldsMetaData customEntityFieldsMetaData) {

            // Code 990018 sends the new order id back to this field. The client id is added only
            // when a client is already selected on the task.
            pendingField = customEntityFieldsMetaData;
            Intent intent = new Intent(BaseCustomTaskActivity.this, OpenTempScreenActivity.class);
        intent.putExtra("open_order_screen", true);
        if (tvm.getClient() != null) {
            intent.putExtra("clientID", tvm.getClient().clientID);
        }
        startActivityForResult(intent, 990018);
    }

        @Override
        public void viewOrder(Order order) {

        }

        @Override
        public void editOrder(Order order, CustomEntityFieldsMetaData field) {

            // Opening the order screen with an existing orderID returns through the same 990018
            // branch as createOrder.
            pendingField = field;
            Intent intent = new Intent(BaseCustomTaskActivity.this, OpenTempScreenActivity.class);
            intent.putExtra("orderID", order.orderID);
            intent.putExtra("open_order_screen", true);
            startActivityForResult(intent, 990018);
        }

        @Override
        public void deleteOrderData(CustomEntityFieldsMetaData field, Order order, CustomFieldsInput input) {
            // The confirm step deletes the stored input and then the order. The cancel step does
            // nothing.
            DialogUtils.showConfirmDialog(BaseCustomTaskActivity.this, "Do you want to delete the order?", "Delete Order", (dialog, which) -> confirmDeleteOrder(field, order, input, dialog, which), (dialog, which) -> onCancelOrderDelete(dialog, which));
    }

    private static void onCancelOrderDelete(DialogInterface dialog, int which) {

    }

    private void confirmDeleteOrder(CustomEntityFieldsMetaData field, Order order, CustomFieldsInput input, DialogInterface dialog, int which) {
        // As with forms, the stored input is removed first and the in-memory value is cleared only
        // when deleteOrderAsync succeeds with true.
        fieldValueRepo.deleteInput(field.fieldID, tvm.getTask().taskID);
        orderRepo.deleteOrderAsync(order).addOnCompleteListener(task -> clearOrderFieldOnResult(input, field, task));
    }

    private void clearOrderFieldOnResult(CustomFieldsInput input, CustomEntityFieldsMetaData field, Task<Boolean> task) {
        if (task.isSuccessful()) {
            if (task.getResult()) {
                input.fieldValue = null;
                adapter.notifyItemChanged(adapter.getFields().indexOf(field));
            }
        }
    }

        @Override
        public void selectClient(CustomEntityFieldsMetaData customEntityFieldsMetaData, boolean isRequired) {

            // "TaskType" is true when client geo validation is off for this field.
            Intent intent = new Intent(BaseCustomTaskActivity.this, ClientSearchActivityV2.class);
            intent.putExtra("TaskType", customEntityFieldsMetaData.clientGeoValidation == 0);
            intent.putExtra("hideClientMap", isRequired);
            intent.putExtra("AllowClientModification", customEntityFieldsMetaData.clientModification == 1);
            intent.putExtra("Type", "Client");
            intent.putExtra("LastLocation", tvm.getCurrentLocation());
            intent.putExtra("can_override_client_location", customEntityFieldsMetaData.canOverrideClientLocation == 1);
            intent.putExtra("isFromBaseTaskActivity", true);
            pendingField = customEntityFieldsMetaData;
            // validateClientLocation later reads clientGeoValidation from this stored metadata.
            tvm.setFieldsMetaData(customEntityFieldsMetaData);
            // Required fields use 123007755, whose result binds the client directly. Other fields
            // use 123, whose result first runs the one-task-per-day check and the geofence check.
            int requestCode = isRequired ? 123007755 : 123;
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void selectSite(CustomEntityFieldsMetaData customEntityFieldsMetaData, boolean isRequired) {

            // Sites go through the same request codes, so a selected site comes back as a "Client"
            // extra and follows the client path. siteGeoValidation only sets "TaskType" here; the
            // geofence step checks clientGeoValidation.
            Intent intent = new Intent(BaseCustomTaskActivity.this, ClientSearchActivityV2.class);
            intent.putExtra("TaskType", customEntityFieldsMetaData.siteGeoValidation == 0);
            intent.putExtra("hideClientMap", isRequired);
            intent.putExtra("Type", "Site");
            intent.putExtra("LastLocation", tvm.getCurrentLocation());
            intent.putExtra("isFromBaseTaskActivity", true);
            pendingField = customEntityFieldsMetaData;
            tvm.setFieldsMetaData(customEntityFieldsMetaData);
            int requestCode = isRequired ? 123007755 : 123;
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void createClient(CustomEntityFieldsMetaData customEntityFieldsMetaData) {
            // A new client takes its coordinates from the current location, so creation is refused
            // with a message while location services are off.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean statusOfGPS = AppUtils.isLocationEnabled(BaseCustomTaskActivity.this, locationManager);
            if (!statusOfGPS) {
                AppUtils.showMessageResource(BaseCustomTaskActivity.this, R.string.please_enable_gps, false);
                return;
            }
            Intent intent = new Intent(BaseCustomTaskActivity.this, CreateClientActivityV2.class);
            intent.putExtra("lat", tvm.getCurrentLocation().getLatitude());
            intent.putExtra("lon", tvm.getCurrentLocation().getLongitude());
            intent.putExtra("can_override_client_location", customEntityFieldsMetaData.canOverrideClientLocation == 1);
            intent.putExtra("isFromBaseTaskActivity", true);
            pendingField = customEntityFieldsMetaData;
            tvm.setFieldsMetaData(customEntityFieldsMetaData);
            // Result code 773 saves the returned client before binding it to the field.
            startActivityForResult(intent, 773);
        }
    }

    /**
     * Adds a picked or captured file to the selected values of the pending field.
     *
     * @param file        attachment file
     * @param fileExt     file extension
     * @param mimeType    mime type of the attached file
     * @param self        the {@link CustomFieldsInput} object
     * @param description description provided by user
     */
    public void attachFileToField(File file, String fileExt, String mimeType, CustomFieldsInput self, String description) {

        // fieldValue is the remote file address built from the company id, fieldValue2 the local
        // file name, fieldValue3 the user's description and filePath the local copy. The value is
        // marked dirty and tagged with the task id, the pending field id and the field's section
        // id.
        CustomFieldsSelectedFieldValues selectedFile = new CustomFieldsSelectedFieldValues();
        selectedFile.fieldValue = "https://s3.ap-south-1.amazonaws.com/files.example/" + sessionManager.getCompanyId() + "/" + selectedFile.customFieldID + "." + fileExt;
        selectedFile.fieldValue2 = file.getName();
        selectedFile.fieldValue3 = description;
        selectedFile.dirty = true;
        selectedFile.fileExt = fileExt;
        selectedFile.filePath = file.getPath();
        selectedFile.id = tvm.getTask().taskID;
        selectedFile.fieldID = fieldActionHandler.pendingField.fieldID;
        selectedFile.mimeType = mimeType;
        selectedFile.entityType = fieldActionHandler.pendingField.customEntitySectionID;
        // The list may be null for inputs that buildFieldInputs did not create. Appending keeps
        // earlier attachments, so a field can hold several files.
        if (self.selectedFieldValues == null) self.selectedFieldValues = new ArrayList<>();
        self.selectedFieldValues.add(selectedFile);
        adapter.notifyItemChanged(adapter.getFields().indexOf(fieldActionHandler.pendingField));

        // Clearing pendingField means a later result with no new action is rejected by the null
        // check in onActivityResult.
        fieldActionHandler.pendingField = null;
    }

    /**
     * Re-shows the previous section by pointing the view model at it and calling advanceSection.
     * For history [A, B, C], the entity name becomes B, advanceSection shows B and appends it to
     * give [A, B, C, B], and the two removals leave [A, B]. From [A, B] the same steps leave [A],
     * which also triggers showFirstSection.
     */
    public void goToPreviousSection() {
        if (sectionHistory == null) return;
        // With one entry or fewer there is no earlier section to return to.
        if (sectionHistory.size() <= 1) return;

        tvm.setEntityName(sectionHistory.get(sectionHistory.size() - 2));
        advanceSection();   // displays the next section which is actually the previous
        sectionHistory.remove(sectionHistory.size() - 1); // remove the latest
        sectionHistory.remove(sectionHistory.size() - 1); // remove the previous because it gets re-added in advanceSection
        if (sectionHistory.size() == 1) {
            showFirstSection();
        }
    }

    @Override
    public void onBackPressed() {

        // On the first section, back finishes the activity with RESULT_CANCELED. On any later
        // section it steps back one section instead.
        if (sectionHistory.size() == 1) {
            if (returnTaskOnExit) {
                Intent intent = new Intent();
                fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
                if (task != null) {
                    // The task id goes back to the caller, and the task is also stored as the
                    // active task through BelraRaViewModel.
                    intent.putExtra("completedTask", task.taskID);
                    BelraRaViewModel.storeActiveTask(task);
                }
                setResult(Activity.RESULT_CANCELED, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        } else {
            goToPreviousSection();
        }
    }

    public List<CustomFieldsInput> getFilledInputs() {

        // Only sections present in sectionHistory are read, so fields on branches the user never
        // visited are left out. An input counts as filled when it has a non-empty fieldValue, any
        // selected file values or any selected options.
        List<CustomFieldsInput> result = new ArrayList<>();
        CustomEntityMetaData meta = tvm.getEntityMetaData();

        if (meta == null) {
            DialogUtils.showDialog(BaseCustomTaskActivity.this, "customEntityMetaData is null", null);
            // Returns null, not an empty list, when the metadata is missing, so callers must check
            // for null.
            return null;
        }

        for (String sectionID : sectionHistory) {
            for (CustomEntitySectionsMetaData eachSection : meta.sections) {
                if (eachSection.customEntitySectionID.equals(sectionID)) {
                    for (CustomEntityFieldsMetaData eachField : eachSection.fields) {
                        CustomFieldsInput input = fieldInputs.get(eachField.fieldID);
                        if (input == null) {
                            // A field with no input is reported and skipped; the remaining fields
                            // are still collected.
                            DialogUtils.showDialog(BaseCustomTaskActivity.this, "input was null, shouldn't happen", "Upsert task");
                            continue;
                        }
                        String value = input.fieldValue;
                        if (value != null && !value.isEmpty()) {
                            result.add(input);
                            continue;
                        }
                        if (input.selectedFieldValues != null && !input.selectedFieldValues.isEmpty()) {
                            result.add(input);
                            continue;
                        }
                        if (input.selectedOptions != null && !input.selectedOptions.isEmpty()) {
                            result.add(input);
                            continue;
                        }
                    }
                    // Section ids are matched once: after the matching section's fields are read,
                    // the search moves on to the next history entry.
                    break;
                }
            }
        }
        return result;
    }

    public String getNextSectionId(CustomEntityFieldsMetaData field, CustomFieldsInput input, String sofar) {
        // For a dropDown field, the options are walked in metadata order and the first one that is
        // selected and has a nextSection wins. For options X(next S2) and Y(no next) with Y and X
        // both selected, the result is S2. Any other case returns sofar unchanged, so in a loop
        // over fields the last branching dropDown decides. input.selectedOptions must not be null.
        if (field.dataType.equals("dropDown")) {
            for (CustomEntityOptionsMetaData eachOption : field.options) {
                for (CustomFieldsSelectedOptions selectedOption : input.selectedOptions) {
                    if (selectedOption.selectedOption.equals(eachOption.optionID)) {
                        String nextSection = eachOption.nextSection;
                        if (nextSection != null) {
                            return nextSection;
                        }
                    }
                }
            }
        }
        return sofar;
    }

    public void applyStageOption(CustomEntityFieldsMetaData field, CustomFieldsInput input) {
        // For a stage field, the first selected option in metadata order is stored in
        // tvm.optionsMetaData. With no match, the previous value is kept.
        if (field.dataType.equals("stage")) {
            for (CustomEntityOptionsMetaData eachOption : field.options) {
                for (CustomFieldsSelectedOptions selectedOption : input.selectedOptions) {
                    if (selectedOption.selectedOption.equals(eachOption.optionID)) {
                        tvm.optionsMetaData = eachOption;
                        return;
                    }
                }
            }
        }
    }

    public void advanceSection() {

        // Shows the section whose id equals the stored entity name, then works out the section
        // after it and stores that id as the new entity name. If no section id matches, nothing
        // changes.
        String nextSection = null;
        CustomEntityMetaData meta = tvm.getEntityMetaData();
        if (meta == null) {
            DialogUtils.showDialog(BaseCustomTaskActivity.this, "customEntityMetaData is null", null);
            return;
        }
        if (tvm.getEntityName() == null) {
            DialogUtils.showDialog(BaseCustomTaskActivity.this, "getNextSectionID is null", null);
            return;
        }
        for (CustomEntitySectionsMetaData eachSection : meta.sections) {
            if (eachSection.customEntitySectionID.equals(tvm.getEntityName())) {

                fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
                // The task counts as checked in and out only when both timestamps are non-zero.
                // This flag and the admin flag are passed to the adapter when it binds the
                // section.
                boolean checkedInAndOut = task.timeCheckedIn != 0 && task.timeCheckedOut != 0;
                boolean isTaskAllocatedByAdmin = task.adminAssigned == 1 || task.adminAssigned == 3;
                adapter.updateSection(eachSection, fieldInputs, checkedInAndOut, isTaskAllocatedByAdmin);
                prepareSection(eachSection);
                // Only fields with selected options can change the branch or the stage option.
                // Fields with no input are skipped.
                for (CustomEntityFieldsMetaData eachField : eachSection.fields) {
                    CustomFieldsInput input = fieldInputs.get(eachField.fieldID);
                    if (input == null) continue;
                    if (input.selectedOptions != null && !input.selectedOptions.isEmpty()) {
                        nextSection = getNextSectionId(eachField, input, nextSection);
                        applyStageOption(eachField, input);
                    }
                }

                // With no branching option selected, the section's own default nextSection is
                // used.
                if (nextSection == null) {
                    nextSection = eachSection.nextSection;
                }

                tvm.setEntityName(nextSection);
                // nextSection must not be null here. "TERMINATE" marks the last section and is
                // passed to updateNextButton as true.
                updateNextButton(nextSection.equals("TERMINATE"));

                // The shown section is recorded after the branch is computed, so the history holds
                // shown sections and not upcoming ones.
                sectionHistory.add(eachSection.customEntitySectionID);
                refreshTaskView();
                onSectionLoaded(eachSection);
                break;
            }
        }
    }

    public void bindClientToTask(Client client, CustomFieldsInput pendingField) {

        // The client id becomes the field value and is also copied onto the task together with the
        // client object.
        pendingField.id = tvm.getTask().taskID;
        pendingField.fieldValue = client.clientID;
        tvm.getTask().clientInfo = client;
        tvm.getTask().clientID = client.clientID;

        // The adapter row is found through fieldActionHandler.pendingField, so this must run
        // before pendingField is cleared.
        adapter.notifyItemChanged(adapter.getFields().indexOf(fieldActionHandler.pendingField));
        fieldActionHandler.pendingField = null;
    }

    /**
     * Turns a location into an address on a background thread. Action 4 stores the address on the
     * given client and saves it. Any other action updates the task address and fills empty
     * writable address and metaLocation fields.
     */
    class AddressFetchTask extends AsyncTask<Location, Void, String> {

        Client client;
        int action;

        /**
         * Leaves action at 0 and client at null, so the result takes the task-address path.
         */
        AddressFetchTask() {

        }

        AddressFetchTask(int action, Client client) {
            this.client = client;
            this.action = action;
        }

        @Override
        protected String doInBackground(Location... params) {
            Location location = params[0];
            // A null location yields the placeholder text instead of a lookup, and onPostExecute
            // treats that text specially.
            if (location == null) return "Fetching address..(needs internet)";
            return AppUtils.getAddressFromLatLng(location.getLatitude(), params[0].getLongitude(), BaseCustomTaskActivity.this);
        }

        @Override
        protected void onPostExecute(String address) {
            // action 4: save the address of a client whose location was overridden
            if (action == 4) {
                // The client is saved again with the looked-up address and new modification
                // stamps. overrideClientLocation has already saved it once before the address
                // arrived.
                long now = System.currentTimeMillis();
                client.address = address;
                client.lastModifiedByEmpID = sessionManager.getUserId();
                client.lastModifiedTs = now;
                clientRepo.saveClient(client, false);
            } else {
                fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
                if (task != null) {
                    String taskAddress = task.taskAddress;
                    // The task address is replaced when it is empty, or when it still holds the
                    // placeholder and a real address has arrived. For example, a stored
                    // placeholder plus a returned address overwrites it, while a stored real
                    // address is never replaced.
                    if (taskAddress == null || taskAddress.equals("")
                            || (!address.equals("Fetching address..(needs internet)") && task.taskAddress.equals("Fetching address..(needs internet)"))) {
                        task.taskAddress = address;
                        taskRepo.updateTaskAddress(address, task.taskID);
                    }
                }

                // Every section is scanned, not only the visible one, so fields on later sections
                // are filled in advance.
                for (CustomEntitySectionsMetaData eachSection : tvm.getEntityMetaData().sections) {
                    for (CustomEntityFieldsMetaData eachField : eachSection.fields) {
                        if (eachField.dataType.equals("address") || eachField.dataType.equals("metaLocation")) {
                            if (eachField.write == 1) {
                                CustomFieldsInput input = fieldInputs.get(eachField.fieldID);
                                if (input == null) {
                                    AppUtils.showMessageDialog(BaseCustomTaskActivity.this, "input is null, can't save address", true);
                                    // The first writable address field with no input stops the
                                    // loop, and the fields after it are not filled.
                                    return;
                                } else {
                                    // Only empty values are filled, so an address the user typed
                                    // is kept.
                                    if (input.fieldValue == null || input.fieldValue.equals("")) {
                                        input.fieldValue = address;
                                        adapter.notifyItemChanged(adapter.getFields().indexOf(eachField));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void validateClientLocation(Client client, CustomFieldsInput input) {

        // Geofence checking applies only when the client allows overriding (canOverride 1) and the
        // stored field metadata asks for client geo validation. Otherwise the client is bound
        // straight away.
        if (client.canOverride == 1 && tvm.getFieldsMetaData().clientGeoValidation == 1) {

            // Compares the client's coordinates with the task's coordinates; AppUtils decides
            // membership using the preferences and the client.
            boolean inGeofence = AppUtils.isWithinGeofence(client.latitude, client.longitude, tvm.getTask().latitude, tvm.getTask().longitude, preferences, client);
            float defaultValue = 250;
            // The radius read under "tgr", 250 when unset, is used only in the dialog title.
            float radius = preferences.getFloat("tgr", defaultValue);

            if (!inGeofence) {

                new AlertDialog.Builder(BaseCustomTaskActivity.this)
                        .setTitle(getString(R.string.client_is_more_than) + " " + radius + " " + getString(R.string.meters_away))
                        .setMessage(R.string.override_client_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, (dialog, id) -> overrideClientLocation(client, input, dialog, id))
                        .setNegativeButton(R.string.cancel, (dialog, id) -> dismissDialog(dialog, id))
                        .show();

            } else {
                bindClientToTask(client, input);
            }
        } else {
            bindClientToTask(client, input);
        }
    }

    private void initViewModels() {
        // Called from onCreate, so the history, handler and input map exist before initSections or
        // back navigation use them.
        sectionHistory = new ArrayList<>();
        fieldActionHandler = new FieldActionHandler();
        fieldInputs = new HashMap<>();
        // Both view models are scoped to this activity through ViewModelProvider.
        tvm = new ViewModelProvider(this).get(CustomTaskViewModel.class);
        locationViewModel = new ViewModelProvider(this).get(LastLocationViewModel.class);
        photoSyncManager = new ClientPhotoPresenter(new RemoteDataSource(getApplication()));
        // Attached only once here; onClientSaved attaches it again if it has since been detached.
        if (!photoSyncManager.isAttached()) {
            photoSyncManager.attach(this);
        }
    }

    private void overrideClientLocation(Client client, CustomFieldsInput input, DialogInterface dialog, int id) {

        // Setting canOverride to 0 means a later validateClientLocation for this client binds it
        // without asking again. The original coordinates are kept in origLat and origLon before
        // the client is moved to the task's coordinates.
        client.canOverride = 0;
        client.origLat = client.latitude;
        client.origLon = client.longitude;
        client.latitude = tvm.getTask().latitude;
        client.longitude = tvm.getTask().longitude;
        // Action 4 makes the lookup save the resolved address onto this client when it finishes.
        addressTask = new AddressFetchTask(4, client);
        Location location = new Location("");
        location.setLatitude(tvm.getTask().latitude);
        location.setLongitude(tvm.getTask().longitude);
        addressTask.execute(location);
        client.lastModifiedByEmpID = sessionManager.getUserId();
        client.lastModifiedTs = System.currentTimeMillis();
        // The client is saved now with the task's coordinates and saved a second time when the
        // address lookup completes.
        clientRepo.saveClient(client, false);

        bindClientToTask(client, input);
        dialog.dismiss();

    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    public String buildFieldInputs(CustomEntityMetaData customEntityMetaData, List<CustomFieldsInput> customEntityInputs) {
        // Creates a new input for each field of every section and copies any saved values whose
        // fieldID matches. Only fields in the section with sequence 1 can set the returned branch;
        // that section's default is left to the caller.
        String nextSection = null;
        for (CustomEntitySectionsMetaData eachSection : customEntityMetaData.sections) {
            for (CustomEntityFieldsMetaData field : eachSection.fields) {
                CustomFieldsInput customFieldsInput = new CustomFieldsInput();
                customFieldsInput.id = tvm.getTask().taskID;
                customFieldsInput.fieldID = field.fieldID;
                customFieldsInput.selectedFieldValues = new ArrayList<>();
                customFieldsInput.selectedOptions = new ArrayList<>();
                customFieldsInput.dataType = field.dataType;

                // If several saved inputs share a field id, the last one's scalar values win and
                // their option or file-value lists are appended together. Options take precedence:
                // saved file values are copied only when there are no saved options.
                if (customEntityInputs != null && !customEntityInputs.isEmpty()) {
                    for (CustomFieldsInput each : customEntityInputs) {
                        if (each.fieldID.equals(field.fieldID)) {
                            customFieldsInput.customFieldID = each.customFieldID;
                            customFieldsInput.id = each.id;
                            customFieldsInput.fieldValue = each.fieldValue;
                            customFieldsInput.fieldValue2 = each.fieldValue2;
                            customFieldsInput.fieldValue3 = each.fieldValue3;
                            customFieldsInput.isClientOrSiteAssignedByAdmin = each.isClientOrSiteAssignedByAdmin;
                            if (each.selectedOptions != null && !each.selectedOptions.isEmpty()) {
                                customFieldsInput.selectedOptions.addAll(each.selectedOptions);
                                if (eachSection.sequence == 1) {
                                    nextSection = getNextSectionId(field, each, nextSection);
                                }
                                applyStageOption(field, each);
                            } else if (each.selectedFieldValues != null && !each.selectedFieldValues.isEmpty()) {
                                customFieldsInput.selectedFieldValues.addAll(each.selectedFieldValues);
                            }
                        }
                    }
                }

                // Inserting replaces any earlier input for the same field id.
                fieldInputs.put(customFieldsInput.fieldID, customFieldsInput);
                if (customFieldsInput.dataType.equals("autoIncr")) {
                    // An empty value, or one still equal to the placeholder string, is set to the
                    // placeholder. The real value is requested only when the network is connected,
                    // and onFieldValueLoaded writes it in when it arrives.
                    if (customFieldsInput.fieldValue == null || customFieldsInput.fieldValue.isEmpty() || customFieldsInput.fieldValue.equals(getString(R.string.auto_increment_default_value))) {
                        customFieldsInput.fieldValue = getString(R.string.auto_increment_default_value);
                        if (AppUtils.isNetworkConnected(this)) {
                            tvm.loadFieldOptions(field, tvm.getTask().taskID).addOnCompleteListener(this::onFieldValueLoaded);
                        }
                    }
                }
            }
        }
        return nextSection;
    }

    public void initSections(CustomEntityMetaData customEntityMetaData, List<CustomFieldsInput> customEntityInputs) {
        // The first section is taken by list position, not by sequence. prepareSection runs before
        // buildFieldInputs so the subclass is ready for the first section while the inputs are
        // built.
        CustomEntitySectionsMetaData firstSection = customEntityMetaData.sections.get(0);
        prepareSection(firstSection);
        String nextSection = buildFieldInputs(customEntityMetaData, customEntityInputs);
        if (nextSection == null) {
            nextSection = firstSection.nextSection;
        }
        showFirstSection();
        refreshSectionList();
        tvm.setEntityName(nextSection);
        // nextSection must not be null here, or equals throws. It is either a branch from
        // buildFieldInputs or the first section's default.
        updateNextButton(nextSection.equals("TERMINATE"));
        // The first section is recorded so that a history size of 1 means the user is on it.
        sectionHistory.add(customEntityMetaData.sections.get(0).customEntitySectionID);
        onSectionLoaded(firstSection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Sets the status bar to the white color resource.
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        // The view models must exist before observeLocation, because the observer writes the
        // fallback location into tvm.
        initViewModels();
        observeLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the document chooser started by onImageAccessReady.
        if (requestCode == 111) {
            // Each result branch returns quietly on a cancelled result or missing data. It
            // then checks that a field is pending, a task exists and an input exists, before using
            // the data.
            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null) return;

            // Check whether a field is still waiting for this result
            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            if (data.getData() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "uri data is null", null);
                return;
            }

            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "customFieldsInput is null", null);
                return;
            }

            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            // The limit is 5.24288E06 bytes, which is 5 × 1,048,576, matching the 5mb message.
            if (AppUtils.isFileTooLarge(uri, cr, 5.24288E06)) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "File size must not be greater than 5mb.", "File Upload Error");
                return;
            }
            // The extension is taken from the resolver's MIME type. The display name read from the
            // cursor becomes the name of the local copy that is attached.
            String fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
            String mimeType = cr.getType(uri);
            Cursor returnCursor = cr.query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex("_display_name");
            returnCursor.moveToFirst();
            String fileName = returnCursor.getString(nameIndex);
            try {
                File targetFile = BitmapUtils.createFile(BaseCustomTaskActivity.this, fileExt, fileName);
                AppUtils.copyFile(cr, uri, Uri.fromFile(targetFile));
                attachFileToField(targetFile, fileExt, mimeType, pendingField, null);
            } catch (Exception ex) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, ex.getMessage(), null);
            }

        } else if (requestCode == 436 || requestCode == 4360) {
            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null) return;
            // The camera screen reports that it was backed out of through this extra, and nothing
            // is attached.
            if (data.getBooleanExtra("onBackPressed", false)) {
                Toast.makeText(this, "back pressed", Toast.LENGTH_SHORT).show();
                return;
            }
            if (data.getStringExtra("ImageUri") == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "ImageUri null", null);
                return;
            }
            if (data.getSerializableExtra("TaskSelfie") == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "Photo is null, please try again", null);
                return;
            }

            // Check whether a field is still waiting for this result
            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "customFieldsInput is null", null);
                return;
            }


            String photoDescription = null;
            Uri photoUri;
            Bitmap bitmap;
            File imageFile;
            try {
                photoUri = Uri.parse(data.getStringExtra("ImageUri"));
                // The captured image is decoded and written again into a new file. Its size is
                // checked against 2.097152E06 bytes (2 × 1,048,576, the 2mb in the message), and
                // it is always attached as jpg.
                bitmap = BitmapUtils.decodeBitmap(photoUri, BaseCustomTaskActivity.this);
                Photo photo = (Photo) data.getSerializableExtra("TaskSelfie");

                if (photo != null) {
                    photoDescription = photo.description;
                } else {
                    photoDescription = null;
                }
                imageFile = BitmapUtils.createImageFile(BaseCustomTaskActivity.this);
                BitmapUtils.saveBitmap(imageFile, bitmap);
                if (AppUtils.isGreater(imageFile.length(), 2.097152E06)) {
                    DialogUtils.showDialog(BaseCustomTaskActivity.this, "Photo size must not be greater than 2mb.", "Photo Upload Error");
                    return;
                }
                attachFileToField(imageFile, "jpg", "image/jpeg", pendingField, photoDescription);
            } catch (Exception ex) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, ex.getMessage(), null);
            }

        } else if (requestCode == 123) {
            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null) return;

            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_please_try_again), null);
                return;
            }

            Client client = (Client) data.getSerializableExtra("Client");
            if (client == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "Client id is null, please try again", null);
                return;
            }
            tvm.setClient(client);

            if (fieldActionHandler.pendingField.oneTaskPerClientPerDay == 1) {
                // When the field allows one task per client per day, today's date and the current
                // task id are checked against existing links before any geofence step; the result
                // arrives in onTaskLimitChecked.
                String currentDate = DateFormats.DATE_FORMAT.format(new Date());
                taskRepo.isClientLinkedOnDate(client.clientID, currentDate, tvm.getTask().taskID).addOnCompleteListener(task -> onTaskLimitChecked(client, pendingField, task));

            } else {
                validateClientLocation(client, pendingField);
            }
        } else if (requestCode == 18813) {

            // Only result code 900 ends this branch early. Otherwise a non-null data with a
            // completedFormId extra is required.
            if (resultCode == 900) return;

            if (data == null) return;
            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_please_try_again), null);
                return;
            }

            String id = data.getStringExtra("completedFormId");
            if (id == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "Completed form id is null, please try again", null);
                return;
            }

            // The completed form id becomes the field value and the input is tied to the current
            // task.
            pendingField.id = tvm.getTask().taskID;
            pendingField.fieldValue = id;
            adapter.notifyItemChanged(adapter.getFields().indexOf(fieldActionHandler.pendingField));
            fieldActionHandler.pendingField = null;

        } else if (requestCode == 123007755) {

            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null) return;
            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_please_try_again), null);
                return;
            }
            Client client = (Client) data.getSerializableExtra("Client");
            if (client == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "Client id is null, please try again", null);
                return;
            }

            tvm.setClient(client);
            bindClientToTask(client, pendingField);

        } else if (requestCode == 773) {

            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null) return;
            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_please_try_again), null);
                return;
            }

            Client client = (Client) data.getSerializableExtra("ClientObject");
            if (client == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "Client is null, please try again", null);
                return;
            }

            // Creator and modifier are both set to the client's employeeID, with one shared
            // timestamp for creation and modification.
            long ts = System.currentTimeMillis();
            client.lastModifiedByEmpID = client.employeeID;
            client.lastModifiedTs = ts;
            client.createdByEmpID = client.employeeID;
            client.createdTS = ts;
            AppUtils.logMessage("BaseTaskActivity", "Adding new client, location : " + client.latitude + " , " + client.longitude, BaseCustomTaskActivity.this);

            clientRepo.saveClientAsync(client, true, true).addOnCompleteListener(task -> onClientSaved(client, pendingField, task));

        } else if (requestCode == 990018) {
            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null) return;
            if (fieldActionHandler.pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.please_try_again), null);
                return;
            }

            if (tvm.getTask() == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_task_detail_is_empty), null);
                return;
            }
            CustomFieldsInput pendingField = fieldInputs.get(fieldActionHandler.pendingField.fieldID);
            if (pendingField == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_please_try_again), null);
                return;
            }

            String orderID = data.getStringExtra("orderID");
            if (orderID == null) {
                DialogUtils.showDialog(BaseCustomTaskActivity.this, "Created order id is null, please try again", null);
                return;
            }
            pendingField.id = tvm.getTask().taskID;
            pendingField.fieldValue = orderID;
            adapter.notifyItemChanged(adapter.getFields().indexOf(fieldActionHandler.pendingField));
            fieldActionHandler.pendingField = null;

        }
    }

    private void onTaskLimitChecked(Client client, CustomFieldsInput pendingField, Task<Boolean> task) {
        // A failed check or a null result shows an error and leaves the field unbound.
        if (!task.isSuccessful() || task.getResult() == null) {
            DialogUtils.showDialog(BaseCustomTaskActivity.this, getString(R.string.unexpected_error_please_try_again), null);
            return;
        }
        // True means the client is already linked to a task today, so the client is not bound and
        // pendingField stays set.
        if (task.getResult()) {
            DialogUtils.showDialog(BaseCustomTaskActivity.this, "You can only create one task against each client every day", null);
        } else {
            validateClientLocation(client, pendingField);
        }
    }

    private void onClientSaved(Client client, CustomFieldsInput pendingField, Task<Boolean> task) {
        // On success, a client photo path leads to an upload; the client is then selected and
        // bound to the field. On failure only an error is shown.
        if (task.isSuccessful()) {

            if (client.photoPath != null) {
                if (!photoSyncManager.isAttached()) {
                    photoSyncManager.attach(this);
                }
                ClientPhoto clientPhoto = new ClientPhoto();
                clientPhoto.ppath = client.photoPath;
                clientPhoto.dirty = true;
                clientPhoto.clientID = client.clientID;
                photoSyncManager.uploadClientPhoto(clientPhoto);
            }

            tvm.setClient(client);
            bindClientToTask(client, pendingField);
        } else {
            DialogUtils.showError(BaseCustomTaskActivity.this, "An error occurred while creating tasks. Please try again.");
        }
    }

    private void observeLocation() {
        // Observes with this activity as the lifecycle owner, so updates arrive only while it is
        // active.
        locationViewModel.getLastLocationLive().observe(this, this::onLastLocationReceived);
    }

    private void onLastLocationReceived(LastLocation lastLocation) {
        // Null updates are ignored, so the previous location is kept. Each new location is also
        // set as the view model's fallback.
        if (lastLocation != null) {
            Location location = new Location("");
            location.setLatitude(lastLocation.lat);
            location.setLongitude(lastLocation.lon);
            this.lastLocation = location;
            tvm.setFallbackLocation(location);
        }
    }

    /**
     * Starts CustomTaskActivity without expecting a result; a null activity is ignored.
     */
    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CustomTaskActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onImageAccessReady() {
        // Code 111 sends the picked document to the file branch of onActivityResult.
        startActivityForResult(FilePickerIntents.createDocumentChooserIntent(this), 111);
    }

    @Override
    public void onCameraAccessReady() {
        // Goes straight to opening the camera.
        onCameraAccessGranted();
    }

    @Override
    public void onCameraAccessGranted() {
        // lastLocation may still be null if no location has arrived yet. The description input is
        // shown, and the result comes back on 436.
        Intent intent = new Intent(this, GPSCameraActivity.class);
        intent.putExtra("lastLocation", lastLocation);
        intent.putExtra("IsCameraOpenForCustomField", true);
        intent.putExtra("hideDescription", false);
        startActivityForResult(intent, 436);
    }

    private void onFieldValueLoaded(Task<Pair<CustomEntityFieldsMetaData, String>> task) {
        // Results that arrive after the activity is finishing or destroyed are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String msg = getString(R.string.unexpected_error);
        // The exception message, when there is one, replaces the generic error text.
        if (task.getException() != null) {
            msg = task.getException().getMessage();
        }
        if (!task.isSuccessful()) {
            DialogUtils.showErrorDialog(BaseCustomTaskActivity.this, msg, null);
            return;
        }
        if (task.getResult() == null) {
            DialogUtils.showError(BaseCustomTaskActivity.this, "Task result is null" + msg);
            return;
        }

        CustomEntityFieldsMetaData field = task.getResult().first;
        CustomFieldsInput input = fieldInputs.get(field.fieldID);
        if (input == null) {
            DialogUtils.showError(BaseCustomTaskActivity.this, "input was null, shouldn't happen");
            return;
        }
        // The loaded value replaces the placeholder. Only a row whose field id appears in the
        // adapter's current fields is refreshed; on other sections the value waits in the input
        // map.
        input.fieldValue = task.getResult().second;
        for (CustomEntityFieldsMetaData adapterField : adapter.getFields()) {
            if (adapterField.fieldID.equals(input.fieldID)) {
                adapter.notifyItemChanged(adapter.getFields().indexOf(adapterField));
                break;
            }
        }
    }
}
