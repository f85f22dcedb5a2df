/*
 * Shows, creates and edits a single call activity, stored in the Firebase Realtime Database under
 * activities/<companyId>/<callDate>/<id>. onCreate takes the call from the intent, loads it
 * asynchronously by ID and date, or starts from a blank Call, and each path runs the same chain:
 * view model init, header buttons, linked entities, then the three spinners. Spinners, pickers and
 * link pickers write into the view model or the text fields, and saveCall hands the result to
 * ActivityValidator. handleSaveResult then either shows errors through the observable fieldErrors
 * map or writes the record, schedules its reminder and closes. Dialling from the screen registers
 * a call-log observer that afterwards fills in the times and duration and switches to edit mode.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.DealRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.databinding.CallActivityBinding;
import fenbevia.co.in.sensephone.interfaces.ItemClickListener;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.CallViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.CallDetail;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.workers.CreateActivityRemindersWorker;

public class CreateCallActivity extends BaseActivity {

    /**
     * Main big layout for displaying details
     */
    private CallActivityBinding binding;

    /**
     * Share observable fields with Main and Edit Buttons Layout
     */
    ActionButtonsBinding buttons;
    @Inject
    LeadRepository leadRepository;
    @Inject
    AccountRepository accountRepository;
    @Inject
    ContactRepository contactRepository;
    @Inject
    DealRepository dealRepository;
    @Inject
    ActivityValidator activityValidator;
    @Inject
    ActivityRepository activityRepository;
    /**
     * viewModel holding the current activity
     */
    CallViewModel viewModel;
    /**
     * Call being shown or edited, taken from the intent or from onActivityLoaded; null while a new
     * call is created or a load by ID is pending.
     */
    Call call;
    /**
     * Date key the call was stored under when opened, kept so a save that changes the date can
     * delete the entry under the old key.
     */
    String previousCallDate;
    PreferenceStore preferences;
    /**
     * Current employee from preferences, or -1 when none is stored; written as modifier, creator
     * and owner on save.
     */
    int employeeId;
    /**
     * Start-time calendar, replaced by the one built in onStartTimeSet; onEndTimeSet falls back to
     * it when the start text cannot be parsed.
     */
    Calendar startCalendar = Calendar.getInstance();
    /**
     * Field types read from preferences under "ccaf"; null or empty means no fields are
     * configured.
     */
    List<CustomFieldViewType> customFieldTypes;
    /**
     * Always non-null after onCreate, since an empty holder is created when no field types are
     * stored.
     */
    CustomFieldHolder customFieldManager;
    /**
     * At most one observer is registered at a time; placeCall replaces it and onDestroy
     * unregisters it.
     */
    ContentObserver callLogObserver;
    /**
     * True for a call taken from the device call log; the screen then opens in edit mode, hides
     * dialling, and a save always creates a new record.
     */
    boolean isActualCall;

    /**
     * Full field list from the holder; loadCustomFields may show only a filtered subset, while
     * enterEditMode always restores this full list.
     */
    List<CustomFieldViewType> allCustomFields;

    /**
     * Validation errors by field name
     */
    private final ObservableArrayMap<String, String> fieldErrors = new ObservableArrayMap<>();

    /**
     * Company key from preferences, -1 when missing; it forms the second segment of the database
     * path.
     */
    int companyId;

    /**
     * Guards onChange so only one delayed refresh runs; only placeCall sets it back to false, so
     * the duration is read once per placed call.
     */
    boolean callLogRefreshing;
    /**
     * Root for this company's activities; children are keyed first by call date, then by activity
     * ID.
     */
    private DatabaseReference activityRef;

    /**
     * Replaced each time setupCustomFields runs, so validation errors always go to the adapter
     * currently on screen.
     */
    private SfaCustomFieldRVAdapter customFieldAdapter;

    /**
     * Completes saveCall: a failed task shows its exception text, a failed validation shows errors
     * and keeps the screen open, and a passed validation writes the call and finishes.
     */
    private void handleSaveResult(Call saved, Task<KhatarnakValidationResult> resultTask) {
        if (!resultTask.isSuccessful()) {
            String error = resultTask.getException().toString();
            AppUtils.showMessage(this, error, false);
        } else {
            KhatarnakValidationResult validationResult = resultTask.getResult();
            if (!validationResult.validationSuccessful()) {
                // A clash with an existing call is offered as a dialog that opens the duplicate
                // instead of showing field errors.
                if (validationResult.hasDuplicate()) {
                    Call duplicate = (Call) validationResult.getDuplicate();
                    AlertDialog.Builder alert = new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle("Duplicate with existing activity")
                            .setMessage(validationResult.getClashingDuplicateReason());
                    alert.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                    alert.setPositiveButton("Open duplicate activity", (dialog, which) -> openDuplicate(duplicate, dialog, which)).show();
                } else {
                    // Field errors go into fieldErrors, which the layout observes through
                    // binding.setErrors; errors on a linked entity have no field there, so they
                    // appear as messages.
                    for (KhatarnakValidationError validationError : validationResult.getValidationErrors()) {
                        if (!validationError.errorOnLinkedEntity) {
                            fieldErrors.put(validationError.fieldName, validationError.error);
                        } else {
                            AppUtils.showMessage(this, validationError.error, false);
                        }
                    }
                    // Null until setupCustomFields has run, for example when an existing call has
                    // no custom fields.
                    if (customFieldAdapter != null) {
                        customFieldAdapter.applyErrors(validationResult.getValidationErrors());
                    }
                }
                // Returning keeps the activity open so the user can correct the input and save
                // again.
                return;
            }
            // now if all is well, push data to store
            saved.lastModifiedByEmpID = employeeId;
            saved.lastModifiedTs = System.currentTimeMillis();
            saved.activityType = 1;
            // An edit keeps the original ID and creator fields; a call-log call is saved as new
            // even when a call object was passed.
            if (call != null && !isActualCall) {
                saved.setID(call.getID());
                saved.createdBySourceID = call.createdBySourceID;
                saved.createdByAdminID = call.createdByAdminID;
                // the ref is keyed by date, so remove the entry stored under the old date
                if (previousCallDate != null && !previousCallDate.equals(saved.callDate)) {
                    activityRef.child(previousCallDate).child(call.getID()).removeValue();
                }
                // Edit call
                activityRef.child(saved.callDate).child(call.getID()).setValue(saved);
                // Overwrites the record at its current date key, then reschedules the reminder
                // from the saved values.
                CreateActivityRemindersWorker.scheduleActivityReminder(this, saved);
            } else {
                // New record: creator and owner are both the current employee, and a random UUID
                // becomes the key under the call's date, e.g.
                // activities/<companyId>/<callDate>/<uuid>.
                saved.createdByEmpID = saved.owningEmployeeID = employeeId;
                saved.createdByTS = System.currentTimeMillis();
                String id = UUID.randomUUID().toString();
                saved.setID(id);
                activityRef.child(saved.callDate).child(id).setValue(saved);
                CreateActivityRemindersWorker.scheduleActivityReminder(this, saved);
            }
            // Runs only after a passed validation, once the write and reminder scheduling have
            // been started.
            finish();
        }
    }

    /**
     * Called after time is selected for start of call
     */
    private void onStartTimeSet(Calendar cal, TimePicker view, int hourOfDay, int minuteOfHour) {
        // The picked calendar becomes the fallback start used by onEndTimeSet.
        startCalendar = cal;
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minuteOfHour);
        // end time defaults to 30 minutes after the start
        binding.startTimeText.setText(DateFormats.TIME_FORMAT.format(cal.getTimeInMillis()));
        // 30 * 60 * 1000 is 1,800,000 ms, so a start picked at 10:15 writes 10:45 into the end
        // field, replacing any earlier end.
        binding.endTimeText.setText(DateFormats.TIME_FORMAT.format(cal.getTimeInMillis() + (30 * 60 * 1000)));
    }

    /**
     * Each linked ID present starts a separate repository load; results come back independently
     * through the on*Loaded callbacks, in any order.
     */
    private void loadLinkedEntities() {
        if (call != null) {
            if (call.linkedAccountID != null) {
                accountRepository.getAccount(call.linkedAccountID).observe(this, this::onAccountLoaded);
            }
            if (call.linkedContactID != null) {
                contactRepository.getContact(call.linkedContactID).observe(this, this::onContactLoaded);
            }
            if (call.linkedLeadID != null) {
                leadRepository.getLead(call.linkedLeadID).observe(this, this::onLeadLoaded);
            }
            if (call.linkedDealID != null) {
                dealRepository.getDeal(call.linkedDealID).observe(this, this::onDealLoaded);
            }
        }
    }

    /**
     * Must run before enterEditMode, which iterates allCustomFields.
     */
    private void loadCustomFields() {
        // When a call is loaded by ID this runs from onCreate before onActivityLoaded, so call is
        // still null here and all fields are shown.
        allCustomFields = customFieldManager.getFields();
        if (call != null) {
            // for an existing call show only the filled non-default fields, else show all
            if (customFieldTypes != null) {
                // An existing call with no field types or no stored custom fields gets no field
                // list at all, so the list is never made visible.
                if (call.customFields != null) {
                    List<CustomFieldViewType> onlyNonBlankFields = new ArrayList<>();
                    for (CustomFieldViewType field : allCustomFields) {
                        // A field counts as filled when its text is non-empty or at least one
                        // option is selected; a field with text "" and an empty selection is left
                        // out.
                        if (field.fieldValue != null && !field.fieldValue.equals("")
                                || field.selectedOptionsList != null && field.selectedOptionsList.size() > 0) {
                            // Default fields are skipped even when filled, and the kept ones are
                            // made read-only until enterEditMode sets them editable again.
                            if (!field.getIsDefault()) {
                                field.isEditable = false;
                                onlyNonBlankFields.add(field);
                            }
                        }

                    }
                    setupCustomFields(onlyNonBlankFields);
                }
            }
        } else {

            // A new call shows every field, each with the editability it already carries.
            setupCustomFields((allCustomFields));
        }
    }

    /**
     * Switches the header between view mode, with edit and delete shown and save hidden, and
     * create mode; onCreate may hide delete afterwards by permission.
     */
    private void bindCallDetails() {
        if (call != null) {
            buttons.editButton.setVisibility(View.VISIBLE);
            buttons.deleteButton.setVisibility(View.VISIBLE);
            buttons.title.setText(R.string.call);
            buttons.saveButton.setVisibility(View.GONE);
            // Remembered here so handleSaveResult can detect a changed date and remove the stale
            // entry.
            previousCallDate = call.callDate;
            binding.setCall(call);
        } else {
            buttons.title.setText(R.string.add_call);
            // Hide Edit and Delete buttons
            buttons.editButton.setVisibility(View.GONE);
            buttons.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Used by AccountCallback, LeadCallback and ContactCallback
     * Calls the first available phone number of the entity
     */
    private void showPhoneNumbers(ArrayList<String> phoneNumbers, String entityName) {
        // Only the first number is dialled; an empty list, as from a null entity, does nothing.
        if (phoneNumbers.size() > 0) {
            CallPermissionsDispatcher.placeCallWithPermissionCheck(this, phoneNumbers.get(0));
        }
    }

    /**
     * Sets only the date fields of the calendar captured by datePickerDialog and shows it
     * formatted in dateText; the view model is not touched here.
     */
    private void onDateSet(Calendar calendar, DatePicker view, int year, int monthOfYear,
                           int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.dateText.setText(DateFormats.DATE_FORMAT.format(calendar.getTime()));
    }

    /**
     * Expects at least four characters with the hour first, e.g. "0930" gives 9; a shorter string
     * throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
     */
    private int parseHour(String time) {
        String hh = time.substring(0, 2);
        return Integer.parseInt(hh);
    }

    /**
     * Reads characters 2 and 3 as minutes, e.g. "0930" gives 30.
     */
    private int parseMinute(String time) {
        String mm = time.substring(2, 4);
        return Integer.parseInt(mm);
    }

    /**
     * Calls the lead's phone
     */
    private void callLead(View view) {
        // Builds a callback and feeds it the bound lead directly; the same pattern serves
        // callContact and callAccount.
        new LeadCallback().onResult(binding.getLead());
    }

    /**
     * Calls the contact's phone
     */
    private void callContact(View view) {
        new ContactCallback().onResult(binding.getContact());
    }

    /**
     * Calls the account's phone
     */
    private void callAccount(View view) {
        new AccountCallback().onResult(binding.getAccount());
    }

    /**
     * Called after time is selected from picker for the end of call
     */
    private void onEndTimeSet(Calendar calendar, TimePicker view, int hourOfDay, int minuteOfHour) {
        // The calendar captured by endTimePickerDialog was created at dialog time, so it carries
        // today's date.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        // The start is a clone of the end calendar so both share the same date and only hour and
        // minute differ.
        Calendar start = (Calendar) calendar.clone();
        try {
            // The shown start text is converted to four-digit hour-minute form before splitting,
            // e.g. a start of 09:30 gives "0930", so hour 9 and minute 30.
            String startTime = DateFormats.HOUR_MINUTE_FORMAT.format(DateFormats.TIME_FORMAT.parse(binding.startTimeText.getText().toString().trim()));
            start.set(Calendar.HOUR_OF_DAY, parseHour(startTime));
            start.set(Calendar.MINUTE, parseMinute(startTime));
        } catch (ParseException e) {
            // An unreadable start text falls back to the calendar from the last start pick, or the
            // one created with the activity.
            start = startCalendar;
        }
        // The end must be strictly later than the shown start; an equal time is rejected and the
        // old end text is kept.
        if (start.getTimeInMillis() < calendar.getTimeInMillis()) {
            // E.g. start 10:00 and end picked 10:30 shows 10:30, while picking 10:00 or 09:45
            // shows the message and keeps the previous end text.
            binding.endTimeText.setText(DateFormats.TIME_FORMAT.format(calendar.getTimeInMillis()));
        } else {
            AppUtils.showMessage(this, "End time must be greater than start time", false);
        }
    }

    /**
     * Called after account entity is loaded from store
     */
    private void onAccountLoaded(Account account) {
        // A null result leaves the earlier binding in place; a loaded entity refreshes the call
        // button, which prefers lead, then contact, then account.
        if (account != null) {
            binding.setAccount(account);
            updateActionButtons();
        }
    }

    /**
     * Called after contact entity is loaded from store
     */
    private void onContactLoaded(Contact contact) {
        if (contact != null) {
            binding.setContact(contact);
            updateActionButtons();
        }
    }

    /**
     * Called after lead entity is loaded from store
     */
    private void onLeadLoaded(Lead lead) {
        if (lead != null) {
            binding.setLead(lead);
            updateActionButtons();
        }
    }

    /**
     * Unlike the other loaders, a deal only fills its binding and does not change the call button.
     */
    private void onDealLoaded(Deal deal) {
        if (deal != null) {
            binding.setDeal(deal);
        }
    }

    /**
     * Accepts exactly one match; an empty list, null or more than one result shows an error and
     * leaves the screen without a call.
     */
    private void onActivityLoaded(List<Call> call) {
        if (call != null && call.size() == 1) {
            this.call = call.get(0);
            // The view model is filled before the spinners are set up, since each spinner reads
            // its starting value from it.
            viewModel.initCall(this.call);
            bindCallDetails();
            loadLinkedEntities();
            setupCallStatusSpinner();
            setupCallPurposeSpinner();
            setupReminderSpinner();
        } else {
            AppUtils.showMessage(this, "2131820865 unable to retrieve activity details", false);
        }
    }

    /**
     * Deletes activity after confirmation
     *
     * @param dialog - the confirmation dialog
     * @param which  - the clicked button
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Removes the entry under the date the call was opened with, not any date edited since,
        // then closes the screen.
        activityRef.child(call.callDate).child(call.getID()).removeValue();
        dialog.dismiss();
        this.finish();
    }

    /**
     * Called when Delete button on main layout is clicked
     */
    private void showDeleteDialog(View v) {
        // Without a loaded call there is nothing to delete, so the click does nothing.
        if (call != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(CreateCallActivity.this)
                    .setCancelable(false)
                    .setMessage("Delete this call?");
            alert.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            alert.setPositiveButton(R.string.delete, (dialog, which) -> onDeleteConfirmed(dialog, which)).show();
        }
    }

    /**
     * Called when back button is pressed
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Called when Edit icon is clicked on main layout
     */
    private void onEditClicked(View view) {
        enterEditMode();
    }

    /**
     * Called when save button in edit mode is clicked
     */
    private void onSaveClicked(View view) {
        saveCall();
    }

    private void openDuplicate(Call duplicate, DialogInterface dialog, int which) {
        // open duplicate activity
        Intent intent = new Intent(this, CreateCallActivity.class);
        // A fresh instance of this screen is started with the duplicate as its CallObject; the
        // current screen and its unsaved edits stay underneath.
        intent.putExtra("CallObject", duplicate);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Turns the screen into an editable form; used by the edit button, by call-log calls at
     * creation and after a dialled call ends.
     */
    public void enterEditMode() {
        if (isActualCall) {
            buttons.title.setText(R.string.call_log);
        } else {
            buttons.title.setText(R.string.edit_call);
        }
        buttons.editButton.setVisibility(View.GONE);
        buttons.deleteButton.setVisibility(View.GONE);
        buttons.saveButton.setVisibility(View.VISIBLE);
        // Unbinds the call set by bindCallDetails; the view model bound in onCreate stays bound.
        binding.setCall(null);
        // Undoes the read-only flag set by loadCustomFields and shows the full list, so default
        // and blank fields become editable too.
        for (CustomFieldViewType field : allCustomFields) {
            field.isEditable = true;
        }
        setupCustomFields(allCustomFields);
    }

    /**
     * Collects the edited call from the view model, merges custom field values and starts
     * asynchronous validation; the actual write happens in handleSaveResult.
     */
    public void saveCall(
    ) {
        Call saved = viewModel.getCall().getValue();
        List<CustomFieldsValue> customFieldsValues = customFieldManager.getValues();
        // An empty value list keeps whatever customFields the call already had instead of clearing
        // them.
        if (customFieldsValues.size() > 0) {
            saved.customFields = customFieldsValues;
        }
        // Clearing before validation removes errors left from an earlier attempt.
        fieldErrors.clear();
        // The listener is tied to this activity, and the same saved object is passed through so
        // the written record matches what was validated.
        activityValidator.validate(saved, binding.getAccount(), binding.getContact(),
                binding.getDeal(), binding.getLead()).getTask().addOnCompleteListener(this, task -> handleSaveResult(saved, task));
    }

    /**
     * Fills the purpose spinner from the "Call Purpose" options and keeps the first entry of
     * call.callPurpose in step with the selection.
     */
    public void setupCallPurposeSpinner() {

        // Names and options are fetched separately and matched by index, so position i in the
        // spinner maps to option i.
        List<String> purposeTypes = customFieldManager.getOptionNames("Call Purpose");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_textview_sfa_activities, purposeTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.callPurposeSpinner.setAdapter(adapter);
        List<CustomFieldOption> purposeOptions = customFieldManager.getOptionsByName("Call Purpose");
        Call call = viewModel.getCall().getValue();

        // Only the first stored ID is used, e.g. callPurpose [17] with option 3 having ID 17
        // selects position 3; an ID not in the options leaves the default selection.
        if (call.callPurpose != null) {
            int option = call.callPurpose.get(0);
            for (int i = 0; i < purposeOptions.size(); i++) {
                if (option == purposeOptions.get(i).getOptionID()) {
                    binding.callPurposeSpinner.setSelection(i);
                }
            }
        }

        binding.callPurposeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 means no purpose and sets the list to null; any other position stores
                // that option's ID as the single entry.
                if (position != 0) {
                    if (call.callPurpose == null) {
                        call.callPurpose = new ArrayList<>();
                        call.callPurpose.add(purposeOptions.get(position).getOptionID());
                    } else {
                        call.callPurpose.set(0, purposeOptions.get(position).getOptionID());
                    }
                } else {
                    call.callPurpose = null;
                }
                // The captured call object is changed in place and then pushed back to the view
                // model.
                viewModel.updateCall(call);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same scheme as the purpose spinner, using the "Call Status" options and call.callStatus.
     */
    public void setupCallStatusSpinner() {

        List<String> statusTypes = customFieldManager.getOptionNames("Call Status");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_textview_sfa_activities, statusTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.callStatusSpinner.setAdapter(adapter);
        List<CustomFieldOption> statusOptions = customFieldManager.getOptionsByName("Call Status");
        Call call = viewModel.getCall().getValue();

        if (call.callStatus != null) {
            int option = call.callStatus.get(0);
            for (int i = 0; i < statusOptions.size(); i++) {
                if (option == statusOptions.get(i).getOptionID()) {
                    binding.callStatusSpinner.setSelection(i);
                }
            }
        }

        binding.callStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    if (call.callStatus == null) {
                        call.callStatus = new ArrayList<>();
                        call.callStatus.add(statusOptions.get(position).getOptionID());
                    } else {
                        call.callStatus.set(0, statusOptions.get(position).getOptionID());
                    }
                } else {
                    call.callStatus = null;
                }
                viewModel.updateCall(call);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Reminder offsets are held in milliseconds; the spinner position maps to a fixed offset.
     */
    public void setupReminderSpinner() {

        String[] items = getResources().getStringArray(R.array.Reminder);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_textview_sfa_activities, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.reminderSpinner.setAdapter(adapter);
        Call call = viewModel.getCall().getValue();
        // A zero reminder means none and leaves the spinner on its first item; otherwise the
        // holder maps the stored offset to a position.
        if (call.reminder != 0) {
            int reminderItem = customFieldManager.getReminderPosition(call.reminder);
            binding.reminderSpinner.setSelection(reminderItem);
        }

        binding.reminderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                // E.g. position 1 stores 5 * 60 * 1000 = 300,000 ms and position 6 stores
                // 7,200,000 ms; a position above 6 leaves the reminder unchanged.
                switch (position) {
                    case 0:
                        viewModel.setReminder(0);
                        break;
                    case 1:
                        viewModel.setReminder(5 * 60 * 1000);
                        break;
                    case 2:
                        viewModel.setReminder(10 * 60 * 1000);
                        break;
                    case 3:
                        viewModel.setReminder(15 * 60 * 1000);
                        break;
                    case 4:
                        viewModel.setReminder(30 * 60 * 1000);
                        break;
                    case 5:
                        viewModel.setReminder(60 * 60 * 1000);
                        break;
                    case 6:
                        viewModel.setReminder(2 * 60 * 60 * 1000);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Each call builds a new adapter and layout manager, so switching lists (filtered versus full)
     * replaces the previous adapter completely.
     */
    public void setupCustomFields(List<CustomFieldViewType> customFields) {
        binding.customFieldsRecyclerView.setVisibility(View.VISIBLE);
        customFieldAdapter = new SfaCustomFieldRVAdapter(this, customFields);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.customFieldsRecyclerView.setLayoutManager(mLayoutManager);
        binding.customFieldsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsRecyclerView.setAdapter(customFieldAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to CallPermissionsDispatcher, which decides what runs for the
        // request code.
        CallPermissionsDispatcher.handlePermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when calling is refused through the dispatcher's permission flow.
     */
    void onCallPermissionDenied() {
        AppUtils.showMessage(this, R.string.call_phone_permisssion_denied, false);
    }

    /**
     * If Lead, Contact or Account has an action image, shows a Call icon that calls it
     */
    public void updateActionButtons() {
        // if this is the call activity, no call should be allowed
        if (isActualCall) {
            buttons.callButton.setVisibility(View.GONE);
        } else if (binding.getLead() != null) {
            if (binding.getLead().getActionImage() > -1) {
                if (binding.getLead() != null) {
                    buttons.callButton.setVisibility(View.VISIBLE);
                    buttons.callButton.setOnClickListener(this::callLead);
                }
            }
        } else if (binding.getContact() != null) {
            if (binding.getContact().getActionImage() > -1) {
                if (binding.getContact() != null) {
                    buttons.callButton.setVisibility(View.VISIBLE);
                    buttons.callButton.setOnClickListener(this::callContact);
                }
            }
        } else if (binding.getAccount() != null) {
            if (binding.getAccount().getActionImage() > -1) {
                if (binding.getAccount() != null) {
                    buttons.callButton.setVisibility(View.VISIBLE);
                    buttons.callButton.setOnClickListener(this::callAccount);
                }
            }
        }
    }

    /**
     * Opens the system settings page for this app through AppUtils.
     */
    void openAppSettings() {
        AppUtils.openAppSettings(this);
    }

    /**
     * Registers the call-log observer first, so an entry written when the dialled call ends
     * triggers the duration refresh.
     */
    void placeCall(String phoneNumber) {
        // observe system call log database for change
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        // Re-arms the observer guard so this call's log entry can be picked up.
        callLogRefreshing = false;
        // Unregistering the previous observer keeps a single observer and avoids duplicate
        // refreshes after repeated dialling.
        if (callLogObserver != null) {
            this.getContentResolver().unregisterContentObserver(callLogObserver);
        }
        // The handler is bound to the main looper, so onChange and the refresh run on the UI
        // thread where views may be changed.
        callLogObserver = new CallLogObserver(handler);
        this.getContentResolver().registerContentObserver(
                CallLog.Calls.CONTENT_URI, true, callLogObserver);
        Intent intent;
        // ACTION_CALL with a tel URI dials immediately rather than opening the dialler.
        intent = new Intent(Intent.ACTION_CALL,
                Uri.fromParts("tel", phoneNumber, null));
        // check if CALL_PHONE permission is available
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without CALL_PHONE the method returns before starting the call, while the observer
            // registered above stays in place.
            return;
        }
        // Started for a result with request code 7845, which onActivityResult does not match
        // against any of its branches.
        startActivityForResult(intent, 7845);
    }

    /**
     * Shows a date picker for creating/editing a call.
     * User will not be allowed to pick any date more than 5 days prior to today
     *
     * @param view the calendar icon in the call date edit field
     */
    public void datePickerDialog(View view) {
        // The picker opens on today rather than on the call's stored date, and this calendar
        // receives the picked date.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = (view12, year, monthOfYear, dayOfMonth) -> onDateSet(c, view12, year, monthOfYear, dayOfMonth);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // 5 * 24 * 3600_000 is 432,000,000 ms, so the earliest selectable day is five days before
        // the current moment.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() -
                5 * 24 * 3600_000);

        datePickerDialog.show();
    }

    /**
     * Shows a time picker when user clicks on the ending time clock icon
     * User can only pick times after the starting time
     *
     * @param view - the clock icon
     */
    public void endTimePickerDialog(View view) {
        // Only hour and minute are taken from the picker; the date stays today, as onEndTimeSet
        // relies on.
        final Calendar now = Calendar.getInstance();
        TimePickerDialog.OnTimeSetListener listener = (tp, hourOfDay, minute) -> onEndTimeSet(now, tp, hourOfDay, minute);
        try {
            // The current end text seeds the picker in 24-hour mode; if it cannot be parsed, for
            // example when empty, no dialog is shown.
            Date _12HourDt = DateFormats.TIME_FORMAT.parse(binding.endTimeText.getText().toString().trim());
            String _24HourTime = DateFormats.HOUR_MINUTE_FORMAT.format(_12HourDt);
            TimePickerDialog endTimePickerDialog = new TimePickerDialog(this, listener,
                    parseHour(_24HourTime), parseMinute(_24HourTime), true);
            endTimePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each request code belongs to one picker activity started by an onClickLinked* method; a null
     * data intent leaves the link unchanged, and resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1243) {
            if (data != null) {
                // Both the bound entity and the linked ID in the view model are set, so the screen
                // and the saved call agree.
                Account account = (Account) data.getSerializableExtra("SelectedAccount");
                binding.setAccount(account);
                viewModel.setLinkedAccountID(account.getID());
            }
        } else if (requestCode == 1244) {
            if (data != null) {
                Contact contact = (Contact) data.getSerializableExtra("SelectedContact");
                binding.setContact(contact);
                viewModel.setLinkedContactID(contact.getID());
            }
        } else if (requestCode == 1242) {
            if (data != null) {
                Lead lead = (Lead) data.getSerializableExtra("SelectedLead");
                binding.setLead(lead);
                viewModel.setLinkedLeadID(lead.getID());
            }
        } else if (requestCode == 1245) {
            if (data != null) {
                Deal deal = (Deal) data.getSerializableExtra("SelectedDeal");
                binding.setDeal(deal);
                viewModel.setLinkedDealID(deal.getID());
            }
        }
    }

    public void onClickLinkedAccount(View view) {
        Intent selectAccount = new Intent(this, SelectAccountActivity.class);
        startActivityForResult(selectAccount, 1243);
        // Putting null under the key clears any earlier error for this link before the picker
        // opens.
        fieldErrors.put("Linked Account", null);
    }

    public void onClickLinkedContact(View view) {
        Intent selectAccount = new Intent(this, SelectContactActivity.class);
        // The contact picker receives the currently linked account ID, which may be null, under
        // "SelectedAccount".
        selectAccount.putExtra("SelectedAccount", viewModel.getLinkedAccountID());
        startActivityForResult(selectAccount, 1244);
        fieldErrors.put("Linked Contact", null);
    }

    public void onClickLinkedDeal(View view) {
        Intent selectDeal = new Intent(this, SelectDealActivity.class);
        startActivityForResult(selectDeal, 1245);
        fieldErrors.put("Linked Deal", null);
    }

    public void onClickLinkedLead(View view) {
        Intent selectLead = new Intent(this, SelectLeadActivity.class);
        startActivityForResult(selectLead, 1242);
        fieldErrors.put("Linked Lead", null);
    }

    /**
     * Clears the binding and the view model's ID together so validation and save see no linked
     * account; the other remove handlers do the same for their entity.
     */
    public void onClickedRemoveAccount(View view) {
        binding.setAccount(null);
        viewModel.setLinkedAccountID(null);
    }

    public void onClickedRemoveContact(View view) {
        binding.setContact(null);
        viewModel.setLinkedContactID(null);
    }

    public void onClickedRemoveDeal(View view) {
        binding.setDeal(null);
        viewModel.setLinkedDealID(null);
    }

    public void onClickedRemoveLead(View view) {
        binding.setLead(null);
        viewModel.setLinkedLeadID(null);
    }

    /**
     * Shows a time picker when user clicks on the clock icon of the starting time field
     */
    public void startTimePickerDialog(View view) {
        // Same approach as endTimePickerDialog, but the chosen time goes to onStartTimeSet, which
        // also rewrites the end time.
        final Calendar now = Calendar.getInstance();
        TimePickerDialog.OnTimeSetListener listener =
                (tp, hourOfDay, minute) -> onStartTimeSet(now, tp, hourOfDay, minute);
        try {
            Date _12HourDt = DateFormats.TIME_FORMAT.parse(binding.startTimeText.getText().toString().trim());
            String _24HourTime = DateFormats.HOUR_MINUTE_FORMAT.format(_12HourDt);
            TimePickerDialog startTimePickerDialog = new TimePickerDialog(this, listener,
                    parseHour(_24HourTime), parseMinute(_24HourTime), true);
            startTimePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: injection before any repository use, preferences before the database
        // path, the custom field holder before the spinners and loadCustomFields, and
        // loadCustomFields before enterEditMode.
        super.onCreate(savedInstanceState);

        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding = CallActivityBinding.inflate(getLayoutInflater());
        buttons = binding.actionButtons;
        setContentView(binding.getRoot());
        preferences = new PreferenceStore(this);
        // Stored under "user" and "ci"; -1 is used when the preference is missing.
        employeeId = preferences.getInt("user", -1);
        companyId = preferences.getInt("ci", -1);
        // The path ends in a slash, and child keys are then the call date followed by the activity
        // ID.
        activityRef = FirebaseDatabase.getInstance().getReference("activities" + "/" + companyId + "/");

        /**
         * Create or restore view model to edit call's data
         */
        viewModel = new ViewModelProvider(this).get(CallViewModel.class);

        // get call passed in intent if any
        Intent intent = getIntent();
        // A call-log call must also carry CallObject, since the block at the end of this method
        // reads call.callType unconditionally.
        isActualCall = intent.getBooleanExtra("IsActualCall", false);
        // A passed call object takes precedence over the activityID and activityDate extras.
        call = (Call) intent.getSerializableExtra("CallObject");
        String callObjectId = intent.getStringExtra("activityID");
        String callDateKey = intent.getStringExtra("activityDate");

        // Stored field types are read under "ccaf"; with none stored, the spinner and field setups
        // below work from an empty holder.
        customFieldTypes = AppUtils.getCustomFieldList(preferences, "ccaf");
        binding.setViewModel(viewModel);
        // The custom field holder is bound only when at least one field type is stored; otherwise
        // an empty one stands in, as the spinner setup, loadCustomFields and saveCall use it.
        if (customFieldTypes != null) {
            if (customFieldTypes.size() > 0) {
                customFieldManager = new CustomFieldHolder(customFieldTypes);
                binding.setCustomFieldManager(customFieldManager);
                viewModel.setCustomFieldHolder(customFieldManager);
            }
        }
        if (customFieldManager == null) {
            customFieldManager = new CustomFieldHolder(new ArrayList<>());
        }

        if (call != null) {
            viewModel.initCall(call);
            bindCallDetails();
            loadLinkedEntities();
            setupCallStatusSpinner();
            setupCallPurposeSpinner();
            setupReminderSpinner();
        } else {
            // Both keys are needed to address the record; the load result arrives later in
            // onActivityLoaded, which runs the same setup chain.
            if (callObjectId != null && callDateKey != null) {
                activityRepository.getActivities(callDateKey, callObjectId).observe(this, this::onActivityLoaded);
            } else {
                // A new blank call is created; bindCallDetails then shows the create-mode header.
                viewModel.initCall(new Call());
                bindCallDetails();
                loadLinkedEntities();
                setupCallStatusSpinner();
                setupCallPurposeSpinner();
                setupReminderSpinner();
            }
        }
        // The layout gets this activity as click handler and the error map for observing;
        // setLifecycleOwner lets bound observable data update the views.
        binding.setHandler(this);
        binding.setLifecycleOwner(this);
        binding.setErrors(fieldErrors);
        binding.setIsActualCall(isActualCall);
        // bit 0x20 of the permission flags allows deleting
        if ((preferences.getInt("sfapk", -1) & 0x20) == 0x20) {
            // Without the flag the delete button is hidden; this runs after bindCallDetails, so it
            // overrides the visibility set there.
            buttons.deleteButton.setOnClickListener(this::showDeleteDialog);
        } else {
            buttons.deleteButton.setVisibility(View.GONE);
        }
        buttons.backButton.setOnClickListener(this::onBackClicked);
        buttons.editButton.setOnClickListener(this::onEditClicked);
        buttons.saveButton.setOnClickListener(this::onSaveClicked);

        // Runs after the call has been set by the synchronous paths above; see loadCustomFields
        // for the by-ID case.
        loadCustomFields();

        // obtain incoming intents to launch edit mode or allow calls
        if (isActualCall) {

            buttons.title.setText(R.string.call_summary);
            // Incoming and outgoing call-log types get their own label; every other type is
            // labelled as missed.
            switch (call.callType) {
                case CallLog.Calls.INCOMING_TYPE:
                    binding.callTypeText.setText(R.string.incoming_call);
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    binding.callTypeText.setText(R.string.outgoing_call);
                    break;
                default:
                    binding.callTypeText.setText(R.string.missed_call);
                    break;
            }
            // Actual start time and duration come from the call-log values carried by the passed
            // call.
            binding.callStartTimeText.setText(DateFormats.DATE_TIME_FORMAT.format(call.callActualStartTime));
            binding.callDurationText.setText(AppUtils.formatDuration(call.callDuration));
            // Call-log calls open straight into edit mode, with the call-log title set there.
            enterEditMode();
            // no need to call from activity window as already in call
            binding.callLayout.setVisibility(View.GONE);
            // A non-zero "clni" extra names a notification to dismiss; 0 means there is none.
            int notificationId = getIntent().getIntExtra("clni", 0);
            if (notificationId != 0) {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further call-log callbacks from reaching this finished activity.
        if (callLogObserver != null) {
            getContentResolver().unregisterContentObserver(callLogObserver);
            callLogObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Callbacks that call the first phone number of the linked entity
     */
    public class ContactCallback implements ItemClickListener<Contact> {
        @Override
        public void onResult(Contact result) {
            // A null entity leaves the list empty, so showPhoneNumbers dials nothing; LeadCallback
            // and AccountCallback work the same with their own number lookups.
            ArrayList<String> phoneNumbers = new ArrayList<>();
            String type = "";
            if (result != null) {
                phoneNumbers = AppUtils.getContactPhoneNumbers(result);
                type = result.getLabel();
            }
            showPhoneNumbers(phoneNumbers, type);
        }
    }

    public class LeadCallback implements ItemClickListener<Lead> {
        @Override
        public void onResult(Lead result) {
            ArrayList<String> phoneNumbers = new ArrayList<>();
            String type = "";
            if (result != null) {
                phoneNumbers = AppUtils.getLeadPhoneNumbers(result);
                type = result.getLabel();
            }
            showPhoneNumbers(phoneNumbers, type);
        }
    }

    public class AccountCallback implements ItemClickListener<Account> {
        @Override
        public void onResult(Account result) {
            ArrayList<String> phoneNumbers = new ArrayList<>();
            String type = "";
            if (result != null) {
                phoneNumbers = AppUtils.getAccountPhoneNumbers(result);
                type = result.getLabel();
            }
            showPhoneNumbers(phoneNumbers, type);
        }
    }

    class CallLogObserver extends ContentObserver {

        /**
         * Callbacks are delivered through the given handler, here the main-looper handler built in
         * placeCall.
         */
        public CallLogObserver(Handler handler) {
            super(handler);

        }

        /**
         * This is called if there's at least 1 change in call log contents
         * That means at least a new call has been made and its entry
         * added to call log database.
         * If we just look at the very latest entry we can determine there's
         * a new call and get the duration of it from the call log itself.
         */
        private void refreshCallDuration() {
            // find latest entry and check its time
            CallDetail detail = AppUtils.getLastCallDetail(CreateCallActivity.this);
            // Acts only when the latest log entry has a positive duration, so missed or unanswered
            // calls change nothing.
            if (detail != null) {
                if (detail.duration > 0) {
                    binding.startTimeText.setText(DateFormats.TIME_FORMAT.format(detail.startTime));
                    // The end is set to the moment of refresh, not to the start plus the logged
                    // duration.
                    binding.endTimeText.setText(DateFormats.TIME_FORMAT.format(System.currentTimeMillis()));
                    Call call = viewModel.getCall().getValue();
                    call.callDuration = detail.duration;
                    viewModel.updateCall(call);
                    // Writes the duration into the view model and switches to edit mode so the
                    // user can save the finished call.
                    enterEditMode();
                }
            }
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning true also accepts changes made by this app itself.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Several rapid call-log changes produce only one refresh, since the guard stays set
            // until placeCall resets it.
            if (!callLogRefreshing) {
                callLogRefreshing = true;
                // wait some time for call log db to refresh
                new Handler().postDelayed(() ->
                        {
                            // Runs 500 ms after the first change, giving the call log time to
                            // finish writing the new entry.
                            refreshCallDuration();
                        },
                        500);

            }
        }
    }
}
