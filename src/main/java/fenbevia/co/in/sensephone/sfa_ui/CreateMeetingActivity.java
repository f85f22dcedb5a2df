/*
 * Drives the screen for creating, viewing, editing and deleting a meeting activity, stored in
 * Firebase under activities/{companyId}/{date}/{id}. onCreate picks one of three entry paths: a
 * Meeting passed in the intent, an ID and date loaded through ActivityRepository, or a blank
 * Meeting. Form state lives in MeetingViewModel and CustomFieldHolder, and the layout is
 * data-bound to both. Picker screens return linked entities, places and check-in deletions through
 * onActivityResult. Saving runs ActivityValidator asynchronously, and onValidationResult either
 * shows errors or writes the record, schedules reminders and may store the check-in point on the
 * linked lead, contact or account.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.geo.GeoPoint;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.DealRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.databinding.MeetingBinding;
import app.presenter.PlaceDetailView;
import app.presenter.PlaceDetailPresenter;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.MeetingViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import network.PlacesDataSource;
import fenbevia.co.in.sensephone.ui2.AttendanceActivity;
import fenbevia.co.in.sensephone.ui2.PlaceSearchActivity;
import fenbevia.co.in.sensephone.workers.CreateActivityRemindersWorker;

/**
 * The meeting field is null while creating and holds the stored meeting while viewing or editing;
 * onValidationResult uses that to choose between insert and update.
 */
public class CreateMeetingActivity extends BaseActivity implements PlaceDetailView {
    /**
     * Replaced by onLocationReceived; until a fix arrives it is the 0,0 placeholder built in
     * onCreate.
     */
    Location currentLocation;
    /**
     * Every field returned by customFieldsViewModel.getFields(); loadCustomFields and
     * enableEditMode toggle isEditable on these same objects.
     */
    List<CustomFieldViewType> customFieldViewTypes;
    /**
     * Definitions read from preferences under "cmf"; null or empty means the holder is built with
     * an empty list.
     */
    List<CustomFieldViewType> customFieldDefinitions;

    CustomFieldHolder customFieldsViewModel;
    private SfaCustomFieldRVAdapter customFieldAdapter;
    private PlaceDetailPresenter placesClient;

    /**
     * Filled by reverseGeocode and read right afterwards by onClickCheckIn, so those two calls
     * must run in that order.
     */
    private List<Address> geocodedAddresses;
    private LocationAddressTask locationTask;
    private MeetingBinding binding;

    MeetingViewModel meetingViewModel;

    @Inject
    ActivityValidator activityValidator;

    @Inject
    AccountRepository accountRepository;

    @Inject
    LeadRepository leadRepository;

    @Inject
    ContactRepository contactRepository;

    @Inject
    DealRepository dealRepository;

    @Inject
    ActivityRepository activityRepository;

    private DatabaseReference activitiesReference;
    /**
     * Bound to the layout in onCreate; keys are field names and a null value clears that field's
     * error.
     */
    private final ObservableArrayMap<String, String> validationErrors = new ObservableArrayMap<>();

    /**
     * Date the meeting was stored under when it was opened, so a save that changes the date can
     * delete the node under the old date.
     */
    String originalDate;

    Meeting meeting;
    int companyId;
    int employeeId;

    /**
     * Holds the time last chosen in setStartTime; setEndTime falls back to it when the shown start
     * time cannot be parsed.
     */
    Calendar calendar = Calendar.getInstance();
    ActionButtonsBinding layoutBinding;
    private void applyContact(Contact data)
    {
        if(data != null)
            binding.setContact(data);

    }

    private void applyLead(Lead data)
    {
        if(data != null)
            binding.setLead(data);
    }

    private void applyDeal(Deal data)
    {
        if(data != null)
            binding.setDeal(data);
    }


    /**
     * Only a single result is accepted; an empty, null or multi-item list shows a message and
     * leaves the screen in its blank state.
     */
    private void onActivityDetailsLoaded(List<Meeting> response) {
        if (response == null || response.size() != 1) {
            AppUtils.showMessage(this, "2131820865 unable to retrieve activity details", false);
        }
        else
        {

            // Setting the field here makes a later save take the update path with this meeting's
            // ID.
            meeting = response.get(0);
            meetingViewModel.setMeeting(meeting);

            updateViewMode();
            observeLinkedEntities();
            setupStatusSpinner();
            setupReminderSpinner();
        }
    }

    private void onLocationReceived(Location location)
    {
        // A mock-provider fix shows a message and closes the screen.
        if(location.isFromMockProvider()) {

            AppUtils.showMessage(this, R.string.gps_spoofer_detected, true);
            finish();

        }
        currentLocation = location;
    }

    /**
     * Removes only the node under the meeting's current date; the activity-change notification is
     * sent only when attendance is marked.
     */
    private void deleteMeeting(PreferenceStore prefs, DialogInterface dialog, int which) {
        activitiesReference
                .child(meeting.date)
                .child(meeting.getID())
                .removeValue();

        dialog.dismiss();

        if(prefs.isAttendanceMarked())
            AppUtils.onActivitiesChanged(this, true);

        finish();
    }

    private void confirmDeleteMeeting(PreferenceStore prefs, View v) {
        // Nothing happens when no stored meeting is loaded, so a new, unsaved meeting cannot be
        // deleted.
        if(meeting != null) {
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage("Delete this meeting?")
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.delete, (dialog, which) -> deleteMeeting(prefs, dialog, which))
                    .show();
        }
    }

    private void onBackClicked(View view)
    {
        onBackPressed();
    }

    private void onEditClicked(View view) {
        enableEditMode();
    }
    private void onSaveClicked(View view) {
        saveMeeting();
    }


    /**
     * The meeting parameter is the edited copy from the view model, while this.meeting is the
     * stored one, null when creating.
     */
    private void onValidationResult(Meeting meeting, Task<KhatarnakValidationResult> task)
    {

        if (!task.isSuccessful()) {
            // A failed task, not a failed validation, shows the exception text and stops without
            // saving.
            AppUtils.showMessage(this, task.getException().toString(), false);
            return;
        }
        else
        {
            KhatarnakValidationResult result = task.getResult();
            if (!result.validationSuccessful()) {

                if (result.hasDuplicate())
                {
                    // A duplicate takes priority over field errors, which are then not shown.
                    Meeting match = (Meeting) result.getDuplicate();

                    new AlertDialog.Builder(CreateMeetingActivity.this)
                            .setCancelable(false)
                            .setTitle("Duplicate with existing activity")
                            .setMessage(result.getClashingDuplicateReason())
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("Open duplicate activity", (dialog, which) -> openDuplicateMeeting(match, dialog, which))
                            .show();
                }
                else
                {
                    for (KhatarnakValidationError error : result.getValidationErrors()) {
                        // Errors on the meeting's own fields go into the bound map beside the
                        // field; errors on a linked entity have no field on this form and appear
                        // as messages.
                        if(!error.errorOnLinkedEntity)
                            validationErrors.put(error.fieldName, error.error);
                        else
                        {
                            AppUtils.showMessage(this, error.error, false);
                        }
                    }
                    // Custom-field errors are passed to the adapter as well, which picks out those
                    // belonging to its fields.
                    if (customFieldAdapter != null)
                        customFieldAdapter.applyErrors(result.getValidationErrors());
                }
                return;
            }
        }


        // Runs only after validation succeeds; every save stamps the editor and time.
        meeting.lastModifiedByEmpID = employeeId;
        meeting.lastModifiedTs = System.currentTimeMillis();
        meeting.activityType = 0;


        // New meeting: a random UUID becomes the ID and the record is written under its date.
        if (this.meeting == null)
        {
            meeting.createdByEmpID = meeting.owningEmployeeID = employeeId;
            meeting.createdByTS = System.currentTimeMillis();

            String activityID = UUID.randomUUID().toString();

            meeting.setID(activityID);

            activitiesReference
                    .child(meeting.date)
                    .child(activityID)
                    .setValue(meeting);

            CreateActivityRemindersWorker.scheduleActivityReminder(this, meeting);
        }
        else
        {
            // Update keeps the stored ID and creator sources, which the edited copy may not carry.
            meeting.setID(this.meeting.getID());

            meeting.createdBySourceID = this.meeting.createdBySourceID;
            meeting.createdByAdminID = this.meeting.createdByAdminID;
            // A date change moves the record: the node under the old date is removed before
            // writing under the new one, otherwise two copies would exist.
            if(originalDate != null && !originalDate.equals(meeting.date))
                activitiesReference
                        .child(originalDate)
                        .child(this.meeting.getID())
                        .removeValue();

            activitiesReference
                    .child(meeting.date)
                    .child(this.meeting.getID())
                    .setValue(meeting);

            CreateActivityRemindersWorker.scheduleActivityReminder(this, meeting);
        }
        // A check-in latitude of 0 means no check-in, so the visit point is stored only after a
        // real check-in.
        if(meetingViewModel.getCheckinLat() != 0 )
            saveLinkedLocation();

        if(preferences.isAttendanceMarked())
            AppUtils.onActivitiesChanged(this, true);

        finish();
    }

    /**
     * Opens a new instance of this screen on the duplicate, which starts in view mode because a
     * MeetingObject is passed.
     */
    private void openDuplicateMeeting(Meeting match, DialogInterface dialog, int which) {
        Intent intent = new Intent(this, CreateMeetingActivity.class);
        intent.putExtra("MeetingObject", match);
        startActivity(intent);
        dialog.dismiss();
    }

    public void datePickerDialog(View view) {

        final Calendar cal = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener listener = (view1,year,month,day)-> setDate(cal, view1, year, month, day);
        DatePickerDialog dialog = new DatePickerDialog(this, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // dates up to five days back can be picked
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - (5 * 24 * 60 * 60 * 1000L));
        dialog.show();
    }


    public void startTimePickerDialog(View view) {
        final Calendar cal = Calendar.getInstance();

        TimePickerDialog.OnTimeSetListener listener = (view1, hour, minute) -> setStartTime(cal, view1, hour, minute);

        try {
            // The dialog opens at the time currently shown; if the text does not parse, no dialog
            // appears and the stack trace is printed.
            Date time = DateFormats.TIME_FORMAT.parse(binding.startTimeText.getText().toString().trim());
            String datetime = DateFormats.HOUR_MINUTE_FORMAT.format(time);

            TimePickerDialog dialog = new TimePickerDialog(this, listener, parseHour(datetime), parseMinute(datetime), true);
            dialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void endTimePickerDialog(View view) {
        final Calendar cal = Calendar.getInstance();

        TimePickerDialog.OnTimeSetListener listener = (view1, hour, minute) -> setEndTime(cal, view1, hour, minute);

        try {
            Date time = DateFormats.TIME_FORMAT.parse(binding.endTimeText.getText().toString().trim());
            String datetime = DateFormats.HOUR_MINUTE_FORMAT.format(time);

            TimePickerDialog dialog = new TimePickerDialog(this, listener, parseHour(datetime), parseMinute(datetime), true);
            dialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picking a start also resets the end to half an hour later, e.g. 10:15 gives 10:45 and 23:45
     * gives 00:15.
     */
    private void setStartTime(Calendar cal, TimePicker timePicker, int hour, int minute) {
        calendar = cal;
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        binding.startTimeText.setText(DateFormats.TIME_FORMAT.format(calendar.getTimeInMillis()));

        long time = calendar.getTimeInMillis();
        // 60 * 60 * 1000 / 2 is 1,800,000 ms, thirty minutes.
        time = time + (60 * 60 * 1000 / 2);
        binding.endTimeText.setText(DateFormats.TIME_FORMAT.format(time));
    }

    private void setEndTime(Calendar cal, TimePicker timePicker, int hour, int minute) {
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        // The clone keeps today's date from cal, so only times of day are compared; the start's
        // hour and minute come from the shown start text.
        Calendar start = (Calendar) cal.clone();
        try {
            String startTime = DateFormats.HOUR_MINUTE_FORMAT.format(DateFormats.TIME_FORMAT.parse(binding.startTimeText.getText().toString().trim()));
            start.set(Calendar.HOUR_OF_DAY, parseHour(startTime));
            start.set(Calendar.MINUTE, parseMinute(startTime));
        } catch (ParseException e) {
            // Falls back to the last picked start, or to the time this screen was created if no
            // start was picked.
            start = this.calendar;
        }

        // The end time is only accepted if it is strictly later than the shown start. An equal
        // time is rejected.
        if(start.getTimeInMillis() < cal.getTimeInMillis())
            binding.endTimeText.setText(DateFormats.TIME_FORMAT.format(cal.getTimeInMillis()));
        else
            AppUtils.showMessage(this, "End time must be greater than start time", false);
    }

    private void applyAccount(Account data) {
        if(data != null)
            binding.setAccount(data);
    }

    /**
     * Each link is loaded separately through its repository; the observed data updates the binding
     * whenever it changes, and null data leaves the current binding as it is.
     */
    private void observeLinkedEntities()
    {
        if(meeting != null)
        {
            if(meeting.linkedAccountID != null)
            {
                accountRepository.getAccount(meeting.linkedAccountID).observe(this, data-> {
                    applyAccount(data);
                });
            }

            if(meeting.linkedContactID != null)
            {
                contactRepository.getContact(meeting.linkedContactID).observe(this, data-> {
                    applyContact(data);
                });
            }

            if(meeting.linkedLeadID != null)
            {
                leadRepository.getLead(meeting.linkedLeadID).observe(this, data-> {
                    applyLead(data);
                });
            }

            if(meeting.linkedDealID != null) {
                dealRepository.getDeal(meeting.linkedDealID).observe(this, data -> {
                    applyDeal(data);
                });
            }
        }
    }

    // the string holds the time as HHmm
    private int parseHour(String datetime) {
        // For "0930" this returns 9 and parseMinute returns 30; a string shorter than four
        // characters throws.
        return Integer.parseInt(datetime.substring(0,2));
    }
    private int parseMinute(String datetime) {
        return Integer.parseInt(datetime.substring(2,4));
    }

    /**
     * The month is zero-based as DatePicker delivers it and is passed to Calendar without
     * adjustment.
     */
    private void setDate(final Calendar cal, DatePicker datePicker, int year, int month, int day) {
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        binding.dateText.setText(DateFormats.DATE_FORMAT.format(cal.getTime()));
    }

    /**
     * A new meeting shows every field as editable; an existing one with definitions and values
     * shows only non-default fields that hold a value, read-only. An existing meeting without
     * custom field values leaves showCustomFields uncalled.
     */
    private void loadCustomFields() {

        customFieldViewTypes = customFieldsViewModel.getFields();

        if(meeting == null)
            showCustomFields(customFieldViewTypes);
        else if(customFieldDefinitions != null && meeting.customFields != null)
        {
            List<CustomFieldViewType> clonedTList = new ArrayList<>();
            for (CustomFieldViewType orig : customFieldViewTypes) {
                // A field counts as filled when it has non-empty text or at least one selected
                // option.
                boolean hasSpeedLogValue =
                        (orig.fieldValue != null && !orig.fieldValue.equals(""))
                                || (orig.selectedOptionsList != null && orig.selectedOptionsList.size() > 0);

                boolean isSystemField = orig.getIsDefault();

                if(hasSpeedLogValue &&  !isSystemField) {
                    orig.isEditable = false;
                    clonedTList.add(orig);
                }
            }
            showCustomFields(clonedTList);
        }
    }

    /**
     * distanceBetween gives metres, so a check-in within 100 m of any stored point counts as the
     * same place.
     */
    private boolean isNearExistingLocation(List<GeoPoint> locationList) {

        for(GeoPoint loc : locationList) {
            float distance[] = new float[1];
            Location.distanceBetween(loc.latitude, loc.longitude, meetingViewModel.getCheckinLat(), meetingViewModel.getCheckinLng(), distance);

            if(distance[0] < 100)
                return true;
        }

        return false;
    }

    /**
     * The whole list is written back under rootRef + companyId / uid / ll, e.g. leads/42/{uid}/ll
     * for company 42; exact repeats and points within 100 m are skipped.
     */
    private void saveVisitLocation(List<GeoPoint> locationList, String rootRef, String uid) {
        GeoPoint location = new GeoPoint(meetingViewModel.getCheckinLat(), meetingViewModel.getCheckinLng());

        if(!locationList.contains(location) && !isNearExistingLocation(locationList))
        {
            locationList.add(location);

            FirebaseDatabase.getInstance()
                    .getReference(rootRef + companyId)
                    .child(uid)
                    .child("ll")
                    .setValue(locationList);
        }
    }

    /**
     * View mode hides Save and shows Edit and Delete; the delete button is hidden again in
     * onCreate when the permission bit is not set.
     */
    private void updateViewMode() {
        if (this.meeting != null) {
            layoutBinding.editButton.setVisibility(View.VISIBLE);
            layoutBinding.deleteButton.setVisibility(View.VISIBLE);
            layoutBinding.title.setText(R.string.meeting);
            layoutBinding.saveButton.setVisibility(View.GONE);
            originalDate = meeting.date;
            binding.setMeeting(meeting);
        } else {
            layoutBinding.title.setText(R.string.add_meeting);
            layoutBinding.editButton.setVisibility(View.GONE);
            layoutBinding.deleteButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onError(String errorMessage) {
        AppUtils.showMessage(this, "2131820865" + errorMessage, false);
    }


    /**
     * Only one entity gets the point, chosen in the order lead, contact, account.
     */
    public void saveLinkedLocation()
    {
        if(binding.getLead() != null) {
            Lead lead = binding.getLead();
            saveVisitLocation(lead.getLocationList(), "leads/", lead.Id);
        }
        else if(binding.getContact() != null) {
            Contact contact = binding.getContact();
            saveVisitLocation(contact.getLocationList(), "contacts/", contact.Id);
        }
        else if(binding.getAccount() != null)
        {
            Account account = binding.getAccount();
            saveVisitLocation(account.getLocationList(), "accounts/", account.Id);
        }
    }


    /**
     * The bound meeting set in updateViewMode is cleared here, and every custom field is made
     * editable and the list is rebuilt.
     */
    public void enableEditMode() {
        layoutBinding.title.setText(R.string.edit_meeting);
        layoutBinding.editButton.setVisibility(View.GONE);
        layoutBinding.deleteButton.setVisibility(View.GONE);
        layoutBinding.saveButton.setVisibility(View.VISIBLE);
        binding.setMeeting(null);
        for (CustomFieldViewType orig : customFieldViewTypes) {
            orig.isEditable = true;
        }

        showCustomFields(customFieldViewTypes);
    }


    /**
     * Custom values replace the meeting's own only when at least one exists; old errors are
     * cleared first so they do not stay after a corrected save.
     */
    public void saveMeeting() {
        Meeting newCompany = meetingViewModel.getMeeting().getValue();
        List<CustomFieldsValue> customFields = customFieldsViewModel.getValues();

        if(customFields.size() > 0)
            newCompany.customFields = customFields;

        validationErrors.clear();


        activityValidator
                .validate(newCompany, binding.getAccount(),  binding.getContact(),  binding.getDeal(), binding.getLead())
                .getTask()
                .addOnCompleteListener(this, task -> {
                    onValidationResult(newCompany, task);
        });
    }



    /**
     * Labels and options come from the same "Meeting Status" definition, and spinner positions are
     * taken to match option positions; position 0 means no status.
     */
    public void setupStatusSpinner() {

        List<String> statusLabels = customFieldsViewModel.getOptionNames("Meeting Status");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_textview_sfa_activities, statusLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.statusSpinner.setAdapter(adapter);


         List<CustomFieldOption> statuses = customFieldsViewModel.getOptionsByName("Meeting Status");

         Meeting currentMeeting = meetingViewModel.getMeeting().getValue();

         List<Integer> meetingStatus = currentMeeting.meetingStatus;

         // Only the first entry of meetingStatus is used and matched against option IDs; with
         // several matches the last one stays selected.
         if(meetingStatus != null) {
             int currentStatus = meetingStatus.get(0);
             for (int idx = 0; idx < statuses.size(); idx++)
                if (currentStatus == statuses.get(idx).getOptionID())
                    binding.statusSpinner.setSelection(idx);
         }

        binding.statusSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {

                         // Choosing position 0 clears the status; otherwise the single entry is
                         // created or overwritten with the chosen option ID.
                         if(index == 0) {
                             currentMeeting.meetingStatus = null;
                         }
                         else {
                             if (currentMeeting.meetingStatus == null) {
                                 currentMeeting.meetingStatus = new ArrayList<>();
                                 currentMeeting.meetingStatus.add(statuses.get(index).getOptionID());
                             } else
                                 currentMeeting.meetingStatus.set(0, statuses.get(index).getOptionID());
                         }
                        meetingViewModel.updateMeeting(currentMeeting);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }

    /**
     * Positions 0 to 6 map to 0, 5, 10, 15, 30, 60 and 120 minutes in milliseconds, e.g. position
     * 4 stores 30 * 60 * 1000 = 1,800,000.
     */
    public void setupReminderSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_textview_sfa_activities, getResources().getStringArray(R.array.Reminder));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.reminderSpinner.setAdapter(adapter);

        Meeting currentMeeting = meetingViewModel.getMeeting().getValue();

        int currentReminder = currentMeeting.reminder;
        // A stored reminder of 0 means none, so the spinner stays at its first item.
        if (currentReminder != 0) {
            int index = customFieldsViewModel.getReminderPosition(currentReminder);
            binding.reminderSpinner.setSelection(index);
        }

        binding.reminderSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                        switch (index) {
                            case 0:
                                meetingViewModel.setReminder(0);
                                break;

                            case 1:
                                meetingViewModel.setReminder(5 * 60 * 1000);
                            break;

                            case 2:
                                meetingViewModel.setReminder(10 * 60 * 1000);
                             break;

                            case 3:
                                meetingViewModel.setReminder(15 * 60 * 1000);
                                 break;

                            case 4:
                                meetingViewModel.setReminder(30 * 60 * 1000);
                                 break;

                            case 5:
                                meetingViewModel.setReminder(60 * 60 * 1000);
                                 break;

                            case 6:
                                meetingViewModel.setReminder(120 * 60 * 1000);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }

    /**
     * Builds a new adapter each time, and onValidationResult sends errors to the most recent one.
     */
    public void showCustomFields (List<CustomFieldViewType> customFieldViewTypes) {

        binding.customFieldsRecycler.setVisibility(View.VISIBLE);

        customFieldAdapter = new SfaCustomFieldRVAdapter(this,customFieldViewTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.customFieldsRecycler.setLayoutManager(linearLayoutManager);
        binding.customFieldsRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsRecycler.setAdapter(customFieldAdapter);

    }

    /**
     * Called from onCreate for a geofence notification before the meeting reaches the view model.
     * The status becomes the single value stored under "smcoi", -1 when absent.
     */
    public void checkInAtLocation(Location currentLocation) {

        meeting.meetingStatus = new ArrayList<>();

        int meetingStatus = preferences.getInt("smcoi", -1);
        meeting.meetingStatus.add(meetingStatus);

        // Geocoding and the write to Firebase happen only if the meeting has no check-in yet.
        if (meeting.checkinTimestamp ==0) {
            locationTask = new LocationAddressTask();
            locationTask.execute(currentLocation);
        }


    }

    private void openAttendance(DialogInterface dialog, int which)
    {
        startActivity(new Intent(this, AttendanceActivity.class));
    }

    public void locationClicked(View view) {
        Intent locatioon = new Intent(this, PlaceSearchActivity.class);
        locatioon.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        locatioon.putExtra("location", currentLocation);
        // The result comes back in onActivityResult under request code 179.
        startActivityForResult(locatioon, 179);
    }
    /**
     * Returns the current state; when not marked, a dialog can lead to AttendanceActivity, but the
     * caller still gets false.
     */
    public boolean ensureAttendanceMarked()
    {
        boolean isAttendanceMarked = preferences.isAttendanceMarked();

        if(!isAttendanceMarked){

            AlertDialog.Builder attendanceMarked = new AlertDialog.Builder(this);
            attendanceMarked.setMessage("You need to mark your attendance")
                    .setTitle(R.string.attendance_not_marked)
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                    .setPositiveButton(R.string.OK, (dialog, which) -> openAttendance(dialog, which));

            AlertDialog locationDial = attendanceMarked.create();
            locationDial.show();
        }
        return  isAttendanceMarked;
    }


    /**
     * Returns the first address line and locality joined by a comma, or null when there is no
     * single match or an I/O error occurs; the list is also kept in geocodedAddresses.
     */
    public String reverseGeocode(Location currentLocation) {

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            geocodedAddresses = geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
            if (geocodedAddresses != null && geocodedAddresses.size() == 1) {


                return geocodedAddresses.get(0).getAddressLine(0) + "," + geocodedAddresses.get(0).getLocality();

            }

        } catch (IOException ioException) {
            // Catch network or other I/O problems.

            return null;
        }
        return null;

    }

    /**
     * Runs on the background thread of LocationAddressTask; an I/O error yields an empty list.
     */
    public List<Address> geocodeLocation(double lat, double lng, Context ctx) {

        List<Address> geocodedAddresses = new ArrayList<>();

        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        try {
            geocodedAddresses = geocoder.getFromLocation(lat, lng, 1);
            return geocodedAddresses;

        } catch (IOException ioException) {
            // Catch network or other I/O problems.

            return  geocodedAddresses;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request codes: 1242 lead, 1243 account, 1244 contact, 1245 deal, 179 place, 1246
        // check-in deletion; a null intent changes nothing.
        if(requestCode == 1243) {
            if (intent != null) {
                Account selectedAccount = (Account) intent.getSerializableExtra("SelectedAccount");
                binding.setAccount(selectedAccount);
                meetingViewModel.setLinkedAccountId(selectedAccount.getID());
            }
        }
        else if(requestCode == 1244)
        {
            if (intent != null) {
                Contact contact = (Contact) intent.getSerializableExtra("SelectedContact");
                binding.setContact(contact);
                meetingViewModel.setLinkedContactId(contact.getID());
            }
        }
        else if(requestCode == 1242)
        {
            if (intent != null) {
                Lead userselectedLead = (Lead) intent.getSerializableExtra("SelectedLead");
                binding.setLead(userselectedLead);
                meetingViewModel.setLinkedLeadId(userselectedLead.getID());
            }
        }
        else if(requestCode == 1245) {
            if (intent != null) {
                Deal selectedDeal = (Deal) intent.getSerializableExtra("SelectedDeal");
                binding.setDeal(selectedDeal);
                meetingViewModel.setLinkedDealId(selectedDeal.getID());
            }
        }
        else if(requestCode == 179) {
            if (intent != null) {
                Bundle data = intent.getExtras();
                // The chosen place only carries an ID; the details come back through
                // onPlaceDetailLoaded.
                if (data.containsKey("Place")) {
                    Place place = (Place) data.getSerializable("Place");
                    placesClient.fetchPlaceDetail(place.place_id,
                            "address_component,formatted_address,geometry,name", "YOUR_PLACES_API_KEY");
                }
            }
        }
        else if(requestCode == 1246 && intent != null)
        {
            boolean deleted = intent.getBooleanExtra("Deleted",false);
            // Clearing latitude to 0 also stops onValidationResult from storing a visit point on
            // the next save.
            if(deleted)
            {
                binding.checkInTimeText.setText("");
                binding.checkInAddressText.setText("");
                meetingViewModel.setCheckinAddress1(null);
                meetingViewModel.setCheckinAddress2(null);
                meetingViewModel.setCheckinCity(null);
                meetingViewModel.setCheckinCountry(null);
                meetingViewModel.setCheckinPincode(null);
                meetingViewModel.setCheckinLat(0);
                meetingViewModel.setCheckinLng(0);
                meetingViewModel.setCheckinTimestamp(0L);
                binding.checkInLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * The check-in screen returns the Deleted flag under request code 1246.
     */
    public void onCheckInDelete(View view)
    {
        Intent checkinDeleteIntent = new Intent(this, MeetingCheckInActivity.class);
        checkinDeleteIntent.putExtra("CheckInAddress",binding.checkInAddressText.getText().toString().trim());
        checkinDeleteIntent.putExtra("CheckInTime",binding.checkInTimeText.getText().toString().trim());
        checkinDeleteIntent.putExtra("ChecinLat",meetingViewModel.getCheckinLat());
        checkinDeleteIntent.putExtra("ChecinLng",meetingViewModel.getCheckinLng());
        startActivityForResult(checkinDeleteIntent,1246);
    }

    public void onClickCheckIn(View view) {
        if(preferences.isAttendanceMarked() == false)
        {
            ensureAttendanceMarked();
        }
        else
        {
            // Only the first check-in is recorded; once an address is set, taps do nothing.
            if(meetingViewModel.getCheckinAddress() == null)
            {
                long checkinTime = System.currentTimeMillis();
                binding.checkInTimeText.setText(DateFormats.CHECK_IN_FORMAT.format(checkinTime));
                // If no location has arrived yet this geocodes the 0,0 placeholder; the time text
                // is set even when geocoding finds nothing, but the check-in block is shown only
                // on success.
                String address = reverseGeocode(currentLocation);
                binding.checkInAddressText.setText(address);
                if (geocodedAddresses != null && geocodedAddresses.size() > 0)
                {
                    meetingViewModel.setCheckinAddress1(geocodedAddresses.get(0).getAddressLine(0));
                    meetingViewModel.setCheckinAddress2(geocodedAddresses.get(0).getAddressLine(1));
                    meetingViewModel.setCheckinCity(geocodedAddresses.get(0).getLocality());
                    meetingViewModel.setCheckinCountry(geocodedAddresses.get(0).getCountryName());
                    meetingViewModel.setCheckinPincode(geocodedAddresses.get(0).getPostalCode());
                    meetingViewModel.setCheckinLat(geocodedAddresses.get(0).getLatitude());
                    meetingViewModel.setCheckinLng(geocodedAddresses.get(0).getLongitude());
                    meetingViewModel.setCheckinTimestamp(System.currentTimeMillis());
                    binding.checkInLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onClickLinkedAccount(View view)
    {
        Intent intent = new Intent(this, SelectAccountActivity.class);
        startActivityForResult(intent, 1243);
        // Choosing a link clears the error stored for that field name.
        validationErrors.put("Linked Account", null);
    }

    public void onClickLinkedContact(View view)
    {
        Intent intent = new Intent(this, SelectContactActivity.class);
        // The contact picker receives the currently linked account ID, which may be null.
        intent.putExtra("SelectedAccount", meetingViewModel.getLinkedAccountId());
        startActivityForResult(intent, 1244);
        validationErrors.put("Linked Contact", null);
    }

    public void onClickLinkedLead(View view)
    {
        Intent intent = new Intent(this, SelectLeadActivity.class);
        startActivityForResult(intent, 1242);
        validationErrors.put("Linked Lead", null);
    }

    public void onClickLinkedDeal(View view)
    {
        Intent intent = new Intent(this, SelectDealActivity.class);
        startActivityForResult(intent, 1245);
        validationErrors.put("Linked Deal", null);
    }

    public void onClickedRemoveAccount(View view)
    {
        binding.setAccount(null);
        meetingViewModel.setLinkedAccountId(null);
    }

    public void onClickedRemoveContact(View view)
    {
        binding.setContact(null);
        meetingViewModel.setLinkedContactId(null);
    }

    public void onClickedRemoveLead(View view)
    {
        binding.setLead(null);
        meetingViewModel.setLinkedLeadId(null);
    }

    public void onClickedRemoveDeal(View view)
    {
        binding.setDeal(null);
        meetingViewModel.setLinkedDealId(null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass)getApplication()).getAppComponent()
                .inject(this);

        binding = MeetingBinding.inflate(getLayoutInflater());

        layoutBinding = binding.actionButtons;
        setContentView(binding.getRoot());

        // Reads employee and company IDs from preferences; a missing company gives the path
        // activities/-1/.
        PreferenceStore prefs = new PreferenceStore(this);

        this.employeeId = prefs.getInt("user", -1);
        this.companyId = prefs.getInt("ci", -1);
        this.activitiesReference = FirebaseDatabase.getInstance().getReference("activities/" + companyId + "/");

        meetingViewModel = new ViewModelProvider(this).get(MeetingViewModel.class);

        // Entry paths: a meeting passed in the intent, an ID with a date loaded from the
        // repository, or a new blank meeting.
        meeting = (Meeting) getIntent().getSerializableExtra("MeetingObject");
        String activityID = getIntent().getStringExtra("activityID");
        String activityDate = getIntent().getStringExtra("activityDate");
        boolean geo_fence_notification = getIntent().getBooleanExtra("IsGeofenceNotificaiton", false);
        Location geofenceLocation = getIntent().getParcelableExtra("GeofenceLocation");
        customFieldDefinitions = AppUtils.getCustomFieldList(prefs, "cmf");
        binding.setViewModel(meetingViewModel);
        // The custom field holder is bound only when definitions are stored; otherwise an empty
        // one stands in, as several methods use it without checking for null.
        if(customFieldDefinitions != null && customFieldDefinitions.size() > 0) {
            customFieldsViewModel = new CustomFieldHolder(customFieldDefinitions);
            binding.setCustomFieldHolder(customFieldsViewModel);
            meetingViewModel.setCustomFieldHolder(customFieldsViewModel);
        } else {
            customFieldsViewModel = new CustomFieldHolder(new ArrayList<>());
        }
        if(meeting != null)
        {
            if(geo_fence_notification)
                checkInAtLocation(geofenceLocation);

            meetingViewModel.setMeeting(meeting);
            updateViewMode();
            observeLinkedEntities();
            setupStatusSpinner();
            setupReminderSpinner();
        }
        else if (activityID != null && activityDate != null) {
            // In this path the meeting field stays null until onActivityDetailsLoaded runs, later
            // than the rest of onCreate.
            activityRepository.getActivities(activityDate, activityID)
                    .observe(this, data-> {
                        onActivityDetailsLoaded(data);
                    });
        }
        else
        {

            meetingViewModel.setMeeting(new Meeting());
            updateViewMode();
            observeLinkedEntities();
            setupStatusSpinner();
            setupReminderSpinner();
        }

        binding.setHandler(this);
        binding.setLifecycleOwner(this);
        binding.setErrors(validationErrors);
        placesClient = new PlaceDetailPresenter(new PlacesDataSource());

        placesClient.attach(this);

        // Mock-location checks and currentLocation updates come through this callback.
        locationCallback = location -> onLocationReceived(location);

        if(currentLocation == null)
        {
            currentLocation = new Location("");
            currentLocation.setLatitude(0);
            currentLocation.setLongitude(0);
        }

        // bit 0x20 of the app permissions allows deleting meetings
        boolean isDeleteMeetingEnabled = (prefs.getInt("sfapk", -1)  & 0x20) == 32;
        if(isDeleteMeetingEnabled)
            this.layoutBinding.deleteButton.setOnClickListener(view -> confirmDeleteMeeting(prefs, view));
        else
            this.layoutBinding.deleteButton.setVisibility(View.GONE);

        this.layoutBinding.backButton.setOnClickListener(this :: onBackClicked);
        this.layoutBinding.editButton.setOnClickListener(this :: onEditClicked);
        this.layoutBinding.saveButton.setOnClickListener(this :: onSaveClicked);

        loadCustomFields();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled AsyncTask skips onPostExecute, so leaving the screen before geocoding ends
        // means the check-in is not written.
        if(locationTask != null && !locationTask.isCancelled())
            locationTask.cancel(true);

    }
    @Override
    public void onPlaceDetailLoaded(PlaceDetailResponse response) {
        // Only a status equal to the OK string resource updates the location text and the view
        // model; other statuses are ignored.
        if(response.status.equals(getString(R.string.OK))) {
            PlaceResult result = response.result;
            binding.locationText.setText(result.formatted_address);
            meetingViewModel.setPlace(result);

        }
    }

    /**
     * Geocodes the geofence location off the main thread and then saves the check-in straight onto
     * the meeting field.
     */
    class LocationAddressTask extends AsyncTask<Location, Void, List<Address>> {
        @Override
        protected List<Address> doInBackground(Location... locations) {

            List<Address> addr = geocodeLocation(locations[0].getLatitude(), locations[0].getLongitude(), CreateMeetingActivity.this);
            return addr;
        }

        @Override
        protected void onPostExecute(List<Address> address) {
            if(address != null && address.size() > 0)
            {
                meeting.checkinAddress1 = address.get(0).getAddressLine(0);
                meeting.checkinAddress2 = address.get(0).getAddressLine(1);
                meeting.checkinCity = address.get(0).getLocality();
                meeting.checkinCountry = address.get(0).getCountryName();
                meeting.checkinPincode = address.get(0).getPostalCode();
                meeting.checkinLat = address.get(0).getLatitude();
                meeting.checkinLng = address.get(0).getLongitude();
                meeting.checkinTimestamp = System.currentTimeMillis();
            }

            // The meeting is written under its date and ID even when no address was found, keeping
            // the status set in checkInAtLocation.
            activitiesReference
                    .child(meeting.date)
                    .child(meeting.getID())
                    .setValue(meeting);
        }

    }


}
