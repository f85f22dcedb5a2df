/*
 * Lets a user view, create, edit and delete a sales task kept in Firebase under
 * activities/<companyId>/<dueDate>/<taskId>. onCreate reads the employee and company ids from
 * preferences and gets the task in one of three ways: as a serialized object in the intent, from
 * the repository by id and date, or as a new blank task. The view model holds the task being
 * edited, and data binding shows it along with the linked account, contact, lead and deal. Pickers
 * for those links and for the place return through onActivityResult, matched by request code.
 * Saving sends everything to the validator, and handleSaveResult then either writes the task and
 * schedules a reminder, or shows a duplicate dialog or field errors.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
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
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.repository.ActivityValidator;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.DealRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.databinding.ActivitySfaTaskBinding;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.SFATask;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import app.presenter.PlaceDetailView;
import app.presenter.PlaceDetailPresenter;
import network.PlacesDataSource;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.ui2.PlaceSearchActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.SfaTaskViewModel;
import fenbevia.co.in.sensephone.workers.CreateActivityRemindersWorker;

public class CreateSfaTaskActivity extends BaseActivity implements PlaceDetailView {
    /**
     * Validation messages keyed by field name and bound to the layout. All are cleared at each
     * save, and an entry is set to null when the user opens the picker for that linked field.
     */
    private final ObservableArrayMap<String, String> fieldErrors = new ObservableArrayMap<>();
    PreferenceStore prefs;
    int employeeId;
    int companyId;

    List<CustomFieldViewType> customFieldTypes; //This is for spinner use only
    List<CustomFieldViewType> allCustomFields; // This is for retrieving all custom field's set list
    /**
     * Built from the stored task field types. It supplies the spinner option lists, the reminder
     * positions and the custom field values collected at save.
     */
    CustomFieldHolder customFieldManager;
    SfaTaskViewModel viewModel;
    ActionButtonsBinding contentBinding;
    /**
     * Replaced by the calendar of the last time pick in updateTimeField.
     */
    Calendar calendar = Calendar.getInstance();
    Location location;

    /**
     * The loaded or passed-in task. Null means a new task, and handleSaveResult uses that to
     * choose between create and update.
     */
    SFATask task;
    /**
     * The due date at load time. A save that moves the date uses it to remove the entry stored
     * under the old date node.
     */
    String previousDueDate;

    private DatabaseReference activitiesRef;
    private ActivitySfaTaskBinding binding;
    private SfaCustomFieldRVAdapter customFieldAdapter;
    private PlaceDetailPresenter placesClient;

    @Inject
    LeadRepository leadRepository;
    @Inject
    AccountRepository accountRepository;
    @Inject
    ContactRepository contactRepository;
    @Inject
    DealRepository dealRepository;
    @Inject
    ActivityRepository activityRepository;
    @Inject
    ActivityValidator activityValidator;

    /**
     * Expects the first four characters to be the two-digit hour and then the two-digit minute.
     * For example, "0930" gives hour 9 here and minute 30 in parseMinute.
     */
    private int parseHour(String t) {
        return Integer.parseInt(t.substring(0, 2));
    }

    private int parseMinute(String t) {
        return Integer.parseInt(t.substring(2, 4));
    }

    /**
     * The month from DatePickerDialog is zero-based, which matches Calendar.MONTH. The time fields
     * of the calendar are left unchanged.
     */
    private void updateDateField(Calendar myCalendar, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.dueDate.setText(DateFormats.DATE.format(myCalendar.getTime()));
    }

    /**
     * Stores the picked calendar in the field as well as showing the time, so the last pick stays
     * available to the activity.
     */
    private void updateTimeField(Calendar myCalendar, TimePicker view, int hourOfDay, int minute) {
        calendar = myCalendar;
        myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        myCalendar.set(Calendar.MINUTE, minute);
        binding.dueTime.setText(DateFormats.TIME.format(myCalendar.getTimeInMillis()));
    }

    private void setLinkedAccount(Account a) {
        if (a != null) {
            binding.setAccount(a);
        }
    }

    private void setLinkedContact(Contact c) {
        if (c != null) {
            binding.setContact(c);
        }
    }

    private void setLinkedLead(Lead c) {
        if (c != null) {
            binding.setLead(c);
        }
    }

    private void setLinkedDeal(Deal c) {
        if (c != null) {
            binding.setDeal(c);
        }
    }

    /**
     * Runs the same setup as the intent path in onCreate, but only when exactly one task comes
     * back. Zero results, several results or null all show an error message instead.
     */
    private void onTaskLoaded(List<SFATask> t) {
        if (t != null && t.size() == 1) {
            task = t.get(0);
            viewModel.setTask(task);
            setupTaskViews();
            loadLinkedEntities();
            setupTaskStatusSpinner();
            setupReminderSpinner();
        } else {
            AppUtils.showMessage(this, "2131820865 unable to retrieve activity details", false);
        }
    }

    /**
     * Removes the node at the task's due date and id, then closes the screen.
     */
    private void deleteTask(DialogInterface dialogInterface, int i) {
        activitiesRef.child(task.dueDate).child(task.getID()).removeValue();
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Does nothing for a new task. For an existing one, deletion happens only after the user
     * confirms in a non-cancelable dialog.
     */
    private void onDeleteClicked(View view) {
        if (task != null) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("Delete this task?")
                    .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                        dialog1.dismiss();
                    })
                    .setPositiveButton(R.string.delete, (dialogInterface, i) -> {
                        deleteTask(dialogInterface, i);
                    })
                    .show();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onEditClicked(View view) {
        enableEditMode();
    }

    private void onSaveClicked(View view) {
        saveTask();
    }

    /**
     * Opens another instance of this screen with the clashing task passed as "SfaTaskObject", so
     * that instance takes the view path in onCreate.
     */
    private void openDuplicateTask(SFATask duplicate, DialogInterface dialog, int which) {
        Intent intent = new Intent(this, CreateSfaTaskActivity.class);
        intent.putExtra("SfaTaskObject", duplicate);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Failed validation tasks show their exception. On success the parameter task, not the field,
     * is written. Whether this.task is null decides between a new entry and an overwrite of the
     * existing one.
     */
    private void handleSaveResult(SFATask task, Task<KhatarnakValidationResult> result) {
        if (!result.isSuccessful()) {
            AppUtils.showMessage(this, result.getException().toString(), false);
            return;
        }
        KhatarnakValidationResult validation = result.getResult();
        if (validation.validationSuccessful()) {
            // These stamps and activityType 2 are set on both the create and the update path.
            task.lastModifiedByEmpID = employeeId;
            task.lastModifiedTs = System.currentTimeMillis();
            task.activityType = 2;
            // New task: creator, owner and creation time are stamped, and the entry is stored
            // under a fresh random UUID key beneath its due date node.
            if (this.task == null) {
                task.createdByEmpID = employeeId;
                task.owningEmployeeID = employeeId;
                task.createdByTS = System.currentTimeMillis();
                String key = UUID.randomUUID().toString();
                task.setID(key);
                activitiesRef.child(task.dueDate).child(key).setValue(task);
                Intent intent = new Intent();
                intent.putExtra("activity", task);
                CreateActivityRemindersWorker.scheduleActivityReminder(this, task);
            } else {
                // Update: keeps the loaded task's id and its creator source and admin ids, which
                // the edited copy may not carry.
                task.setID(this.task.getID());
                task.createdBySourceID = this.task.createdBySourceID;
                task.createdByAdminID = this.task.createdByAdminID;
                // The due date is part of the storage path. Without this removal, moving a task
                // from one date to another would leave the old entry beside the new one.
                if (previousDueDate != null && !previousDueDate.equals(task.dueDate)) {
                    activitiesRef.child(previousDueDate).child(this.task.getID()).removeValue();
                }
                activitiesRef.child(task.dueDate).child(this.task.getID()).setValue(task);
                CreateActivityRemindersWorker.scheduleActivityReminder(this, task);
            }
            // The screen closes only after a successful save. On any failure the form stays open
            // for correction.
            finish();
        } else {
            // The duplicate case takes priority over field errors: the user can cancel or open the
            // clashing task.
            if (validation.hasDuplicate()) {
                SFATask duplicate = (SFATask) validation.getDuplicate();

                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.duplicate_with_existing_activity)
                        .setMessage(validation.getClashingDuplicateReason())
                        .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                            dialog1.dismiss();
                        })
                        .setPositiveButton(R.string.open_duplicate_activity, (dialog1, which) -> {
                            openDuplicateTask(duplicate, dialog1, which);
                        })
                        .show();
            } else {
                // Errors on the task's own fields go into fieldErrors for the bound views. Errors
                // about a linked entity have no field to show on, so they appear as messages.
                for (KhatarnakValidationError e : validation.getValidationErrors()) {
                    if (!e.errorOnLinkedEntity) {
                        fieldErrors.put(e.fieldName, e.error);
                    } else {
                        AppUtils.showMessage(this, e.error, false);
                    }
                }
                // The adapter receives the full error list so it can mark custom field rows.
                if (customFieldAdapter != null) {
                    customFieldAdapter.applyErrors(validation.getValidationErrors());
                }
            }
        }
    }

    /**
     * For each non-null linked id, observes the repository LiveData with this activity as
     * lifecycle owner. The setters ignore null results, so a missing entity leaves the binding
     * unchanged.
     */
    private void loadLinkedEntities() {
        if (task != null) {
            if (task.linkedAccountID != null) {
                accountRepository.getAccount(task.linkedAccountID).observe(this, a -> {
                    setLinkedAccount(a);
                });
            }
            if (task.linkedContactID != null) {
                contactRepository.getContact(task.linkedContactID).observe(this, a -> {
                    setLinkedContact(a);
                });
            }
            if (task.linkedLeadID != null) {
                leadRepository.getLead(task.linkedLeadID).observe(this, a -> {
                    setLinkedLead(a);
                });
            }
            if (task.linkedDealID != null) {
                dealRepository.getDeal(task.linkedDealID).observe(this, a -> {
                    setLinkedDeal(a);
                });
            }
        }

    }

    /**
     * A new task shows every field, editable. An existing task shows only filled, non-default
     * fields, read-only. If there are no stored field types or the task has no custom fields,
     * nothing is shown.
     */
    private void loadCustomFields() {
        allCustomFields = customFieldManager.getFields();
        if (task != null) {
            if (customFieldTypes != null && task.customFields != null) {
                List<CustomFieldViewType> nonEmptyCFList = new ArrayList<>();
                //filter empty custom fields
                for (CustomFieldViewType cf : allCustomFields) {
                    // && binds tighter than ||, so a field counts as filled when it has a
                    // non-empty value or at least one selected option.
                    if (cf.fieldValue != null && !cf.fieldValue.equals("")
                            || cf.selectedOptionsList != null && cf.selectedOptionsList.size() > 0) {
                        if (!cf.getIsDefault()) {
                            cf.isEditable = false;
                            nonEmptyCFList.add(cf);
                        }
                    }
                }
                showCustomFields(nonEmptyCFList);
            }
        } else {
            showCustomFields(allCustomFields);
        }
    }

    /**
     * An existing task opens in view mode: edit and delete are shown and save is hidden. A new
     * task hides edit and delete, and save keeps its layout visibility.
     */
    private void setupTaskViews() {
        if (task != null) {
            contentBinding.editButton.setVisibility(View.VISIBLE);
            contentBinding.deleteButton.setVisibility(View.VISIBLE);

            contentBinding.title.setText(R.string.task_text);
            contentBinding.saveButton.setVisibility(View.GONE);
            previousDueDate = task.dueDate;
            binding.setTask(task);
        } else {
            contentBinding.title.setText(R.string.add_task);
            contentBinding.editButton.setVisibility(View.GONE);
            contentBinding.deleteButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String err) {
        // Errors from the place detail presenter arrive here.
        AppUtils.showMessage(this, "2131820865" + err, false);
    }

    /**
     * Opens at today's date. The minimum date is now minus 5 × 86,400,000 = 432,000,000 ms, a
     * product that still fits in an int.
     */
    public void datePickerDialog(View view) {
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = (v, year, monthOfYear, dayOfMonth) -> {
            updateDateField(c, v, year, monthOfYear, dayOfMonth);
        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, date,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // allow dates from up to five days in the past
        datePickerDialog.getDatePicker().setMinDate((System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000));

        datePickerDialog.show();

    }

    /**
     * If dueTime already holds a time rather than "Select", it is parsed with TIME, reformatted to
     * HOUR_MINUTE and split into hour and minute to open the picker there. Otherwise the picker
     * opens at the current time. In both cases it uses 24-hour mode.
     */
    public void dueTimePickerDialog(View view) {
        final Calendar c = Calendar.getInstance();
        final TimePickerDialog.OnTimeSetListener time = (v, h, m) -> {
            updateTimeField(c, v, h, m);
        };

        try {
            if (!binding.dueTime.getText().toString().trim().equals("Select")) {
                Date parsed = DateFormats.TIME.parse(binding.dueTime.getText().toString().trim());
                String source = DateFormats.HOUR_MINUTE.format(parsed);
                new TimePickerDialog(
                        this,
                        time,
                        parseHour(source),
                        parseMinute(source),
                        true).show();
            } else {
                new TimePickerDialog(
                        this,
                        time,
                        c.get(Calendar.HOUR_OF_DAY),
                        c.get(Calendar.MINUTE),
                        true).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * The picked place comes back under request code 179 in onActivityResult.
     */
    public void locationClicked(View view) {
        location = new Location("");//provider name is unecessary
        location.setLatitude(0.0d);
        location.setLongitude(0.0d);

        Intent intent = new Intent(this, PlaceSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("location", location);
        startActivityForResult(intent, 179);
    }


    /**
     * Codes 1242 to 1245 match the lead, account, contact and deal pickers started in the
     * onClickLinked methods. Each one sets both the binding and the view model id. Code 179
     * requests place details, which arrive in onPlaceDetailLoaded. A null data intent, as on a
     * cancelled pick, is ignored.
     */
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
                Contact c = (Contact) data.getSerializableExtra("SelectedContact");
                binding.setContact(c);
                viewModel.setLinkedContactId(c.getID());
            }
        } else if (requestCode == 1242) {
            if (data != null) {
                Lead l = (Lead) data.getSerializableExtra("SelectedLead");
                binding.setLead(l);
                viewModel.setLinkedLeadId(l.getID());
            }
        } else if (requestCode == 1245) {
            if (data != null) {
                Deal d = (Deal) data.getSerializableExtra("SelectedDeal");
                binding.setDeal(d);
                viewModel.setLinkedDealId(d.getID());
            }
        } else if (requestCode == 179) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("Place")) {
                    Place place = (Place) bundle.getSerializable("Place");
                    placesClient.fetchPlaceDetail(place.place_id, "address_component,formatted_address,geometry,name", "YOUR_PLACES_API_KEY");
                }
            }
        }
    }

    /**
     * Opening the picker clears any earlier error on this field.
     */
    public void onClickLinkedAccount(View view) {
        Intent intent = new Intent(this, SelectAccountActivity.class);
        startActivityForResult(intent, 1243);
        fieldErrors.put("Linked Account", null);
    }

    /**
     * Passes the currently linked account id to the contact picker under "SelectedAccount".
     */
    public void onClickLinkedContact(View view) {
        Intent intent = new Intent(this, SelectContactActivity.class);
        intent.putExtra("SelectedAccount", viewModel.getLinkedAccountId());
        startActivityForResult(intent, 1244);
        fieldErrors.put("Linked Contact", null);
    }

    public void onClickLinkedDeal(View view) {
        Intent intent = new Intent(this, SelectDealActivity.class);
        startActivityForResult(intent, 1245);
        fieldErrors.put("Linked Deal", null);
    }

    public void onClickLinkedLead(View view) {
        Intent intent = new Intent(this, SelectLeadActivity.class);
        startActivityForResult(intent, 1242);
        fieldErrors.put("Linked Lead", null);
    }

    /**
     * Stamps completion with the current time. onMarkCompleteDelete resets it to 0.
     */
    public void onClickMarkComplete(View view) {
        viewModel.setCompletedTs(System.currentTimeMillis());
        binding.taskCompleted.setText(String.format("Completed %s", DateFormats.DATE_TIME.format(System.currentTimeMillis())));
        binding.completedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both the binding and the view model id, so saveTask passes no account to the
     * validator.
     */
    public void onClickedRemoveAccount(View v) {
        binding.setAccount(null);
        viewModel.setLinkedAccountId(null);
    }

    public void onClickedRemoveContact(View v) {
        binding.setContact(null);
        viewModel.setLinkedContactId(null);
    }

    public void onClickedRemoveDeal(View v) {
        binding.setDeal(null);
        viewModel.setLinkedDealId(null);
    }

    public void onClickedRemoveLead(View v) {
        binding.setLead(null);
        viewModel.setLinkedLeadId(null);
    }

    /**
     * Injection must run before any repository or validator field is used. Missing preferences
     * give -1, which turns the storage path into activities/-1/.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding = ActivitySfaTaskBinding.inflate(getLayoutInflater());
        contentBinding = binding.actionButtons; //This is because I am using 'include' for the RL with Edit, Save and Back button
        setContentView(binding.getRoot());
        //Shared Prefs
        prefs = new PreferenceStore(this);
        employeeId = prefs.getInt("user", -1);
        companyId = prefs.getInt("ci", -1);
        activitiesRef = FirebaseDatabase.getInstance().getReference("activities/" + companyId + "/");

        viewModel = new ViewModelProvider(this).get(SfaTaskViewModel.class);
        task = (SFATask) getIntent().getSerializableExtra("SfaTaskObject");
        String activityID = getIntent().getStringExtra("activityID");
        String activityDueDate = getIntent().getStringExtra("activityDate");

        //This is to capture those values which are 'master data' not related to any activity. for eg, Task Status, etc
        customFieldTypes = AppUtils.getCustomFieldList(prefs, "sftf");


        // The view model is bound before the task is set, so the layout follows later updates to
        // the task.
        binding.setViewModel(viewModel);
        // The holder is bound only when task field types are stored; otherwise an empty one stands
        // in, as the spinners, the custom field list and saveTask all use it.
        if (customFieldTypes != null && customFieldTypes.size() > 0) {
            customFieldManager = new CustomFieldHolder(customFieldTypes);
            binding.setCustomFieldHolder(customFieldManager);
            viewModel.setCustomFieldHolder(customFieldManager);
        } else {
            customFieldManager = new CustomFieldHolder(new ArrayList<>());
        }

        // Three sources for the task: a serialized object, a repository lookup by id and date, or
        // a new blank task.
        if (task != null) {
            viewModel.setTask(task);
            setupTaskViews();
            loadLinkedEntities();
            setupTaskStatusSpinner();
            setupReminderSpinner();
        } else if (activityID != null && activityDueDate != null) {
            activityRepository.getActivities(activityDueDate, activityID).observe(this, a -> {
                onTaskLoaded(a);
            });
        } else {
            viewModel.setTask(new SFATask());
            setupTaskViews();
            loadLinkedEntities();
            setupTaskStatusSpinner();
            setupReminderSpinner();
        }
        // The holder, spinners and task are set up before the handler and error map are bound.
        binding.setHandler(this);
        binding.setLifecycleOwner(this);
        binding.setErrors(fieldErrors);
        // The presenter only serves results from locationClicked, so attaching it here is early
        // enough.
        placesClient = new PlaceDetailPresenter(new PlacesDataSource());
        placesClient.attach(this);

        //setup action buttons
        if ((prefs.getInt("sfapk", -1) & 0x20) == 0x20) {
            contentBinding.deleteButton.setOnClickListener(v -> {
                onDeleteClicked(v);
            });
        } else {
            contentBinding.deleteButton.setVisibility(View.GONE);
        }
        contentBinding.backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });
        contentBinding.editButton.setOnClickListener(v -> {
            onEditClicked(v);
        });
        contentBinding.saveButton.setOnClickListener(v -> {
            onSaveClicked(v);
        });
        // This runs last because it needs the holder. On the repository path the task is still
        // null here, so the full list is shown.
        loadCustomFields();

    }

    /**
     * Undoes onClickMarkComplete: a completed time of 0 together with the hidden layout means the
     * task is not complete.
     */
    public void onMarkCompleteDelete(View v) {
        viewModel.setCompletedTs(0l);
        binding.taskCompleted.setText("");
        binding.completedLayout.setVisibility(View.GONE);
    }

    /**
     * Depends on allCustomFields, which loadCustomFields fills in onCreate. Every field becomes
     * editable, and the full list replaces the filtered view.
     */
    public void enableEditMode() {
        contentBinding.title.setText(R.string.edit_task);
        contentBinding.editButton.setVisibility(View.GONE);
        contentBinding.deleteButton.setVisibility(View.GONE);
        contentBinding.saveButton.setVisibility(View.VISIBLE);
        binding.setTask(null);
        for (CustomFieldViewType v : allCustomFields) {
            v.isEditable = true;
        }
        showCustomFields(allCustomFields);
    }

    /**
     * The task comes from the view model, which the spinners update directly. Custom field values
     * replace the task's list only when the list is non-empty, so an empty holder keeps the
     * existing values. The listener is tied to this activity, so it is dropped when the activity
     * stops.
     */
    public void saveTask() {
        SFATask taskClone = viewModel.getTask().getValue();
        //Set custom field values
        List<CustomFieldsValue> customFieldsValues = customFieldManager
                .getValues();
        if (customFieldsValues.size() > 0) {
            taskClone.customFields = customFieldsValues;
        }
        fieldErrors.clear();
        activityValidator.validate(taskClone,
                binding.getAccount(),
                binding.getContact(),
                binding.getDeal(),
                binding.getLead()).getTask().addOnCompleteListener(this, r -> {
            handleSaveResult(taskClone, r);
        });
    }

    /**
     * Position 0 means no reminder. Positions 1 to 6 set 5, 10, 15, 30, 60 and 120 minutes in
     * milliseconds; for example, 300,000 ms is 5 × 60,000, which is 5 minutes. An existing
     * non-zero reminder is mapped back to its position by the holder.
     */
    public void setupReminderSpinner() {
        ArrayAdapter<String> tagSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_textview_sfa_activities,
                getResources().getStringArray(R.array.Reminder));
        tagSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.reminderSpinner.setAdapter(tagSpinnerAdapter);
        SFATask taskClone = viewModel.getTask().getValue();
        if (taskClone.reminder != 0) {
            int selected = customFieldManager.getReminderPosition(taskClone.reminder);
            binding.reminderSpinner.setSelection(selected);
        }
        binding.reminderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        viewModel.setReminder(0);
                        break;
                    case 1:
                        viewModel.setReminder(300000);
                        break;
                    case 2:
                        viewModel.setReminder(600000);
                        break;
                    case 3:
                        viewModel.setReminder(900000);
                        break;
                    case 4:
                        viewModel.setReminder(1800000);
                        break;
                    case 5:
                        viewModel.setReminder(3600000);
                        break;
                    case 6:
                        viewModel.setReminder(7200000);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    public void showCustomFields(List<CustomFieldViewType> customFieldsList) {
        binding.customFieldsList.setVisibility(View.VISIBLE);
        customFieldAdapter = new SfaCustomFieldRVAdapter(this, customFieldsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.customFieldsList.setLayoutManager(layoutManager);
        binding.customFieldsList.setItemAnimator(new DefaultItemAnimator());
        binding.customFieldsList.setAdapter(customFieldAdapter);
    }

    /**
     * Spinner positions follow the holder's "Task Status" option order. The initial selection
     * matches the first element of taskStatus against the option ids. Position 0 clears the status
     * to null; any other position stores that option's id as the first element.
     */
    public void setupTaskStatusSpinner() {
        List<String> taskStatusNames =
                customFieldManager.getOptionNames("Task Status");
        ArrayAdapter<String> tagSpinnerAdapter = new ArrayAdapter<>
                (this, R.layout.spinner_textview_sfa_activities, taskStatusNames);
        tagSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.taskStatusSpinner.setAdapter(tagSpinnerAdapter);

        List<CustomFieldOption> customFieldOptions =
                customFieldManager.getOptionsByName("Task Status");
        final SFATask currentTask = viewModel.getTask().getValue();
        List<Integer> status = currentTask.taskStatus;
        if (status != null) {
            int currentSelectedTaskStatus = status.get(0);
            for (int i = 0; i < customFieldOptions.size(); i++) {
                if (currentSelectedTaskStatus == customFieldOptions.get(i).getOptionID()) {
                    binding.taskStatusSpinner.setSelection(i);
                }
            }
        }
        binding.taskStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Edits the task captured when the spinner was set up, then pushes it to the
                    // view model.
                    List<Integer> taskStatusList = currentTask.taskStatus;
                    if (taskStatusList == null) {
                        currentTask.taskStatus = new ArrayList<>();
                        currentTask.taskStatus.add(customFieldOptions.get(position).getOptionID());
                    } else
                        taskStatusList.set(0, customFieldOptions.get(position).getOptionID());
                } else
                    currentTask.taskStatus = null;
                viewModel.updateTask(currentTask);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onPlaceDetailLoaded(PlaceDetailResponse p) {
        // The address and place are taken only when the response status equals the OK string
        // resource. Any other status is ignored without a message.
        if (p.status.equals(getString(R.string.OK))) {
            PlaceResult placeResult = p.result;
            binding.locationText.setText(placeResult.formatted_address);
            viewModel.setPlace(placeResult);
        }
    }
}
