/*
 * Screen for building or viewing a travel expense claim made of legs between consecutive visited
 * tasks, with optional photo evidence. When opened with a saved summary under the "Conveyance"
 * extra, it shows that summary read-only and fetches its stored copy. Otherwise the user picks a
 * past date, and the activity loads that day's tasks through the task view model. It sorts them by
 * check-in time and turns each consecutive pair into a From/To leg in the list adapter. Photos
 * pass through a permission check, the camera, a description dialog and a rescaled copy on disk.
 * Saving stamps the shared currentSummary with date, description, legs and photos and hands it to
 * the conveyance view model.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseActivity;
import permissions.dispatcher.PermissionRequest;
import app.form.UserSession;
import app.viewmodel.ConveyanceViewModel;

import belrara.viewmodel.TaskSearchViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.BitmapUtils;
import common.DialogUtils;

import network.RemoteDataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import app.presenter.SyncPhotoUploader;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ItemizedConveyanceRVadapter;
import fenbevia.co.in.sensephone.adapters.ItemizedPhotoRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.From;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.To;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

public class ItemizedConveyanceActivity extends BaseActivity
{
    /**
     * Request code sent with the camera intent; onActivityResult ignores any result that does not
     * carry it.
     */
    private static final int RC_TAKE_PHOTO = 436;
    private ItemizedConveyanceRVadapter conveyanceAdapter;
    private ItemizedPhotoRVAdapter photoAdapter;
    UserSession userSession;
    /**
     * Legs shown in the list. They are rebuilt whenever tasks load, replaced by the fetched
     * summary's legs in view mode, and read by saveSummary.
     */
    public List<Conveyance> conveyances;
    /**
     * Photos taken in this session; saveSummary stores them as evidence, and SubmitClickListener
     * checks whether the list is empty to pick its save path.
     */
    List<Photo> photos;
    /**
     * existingSummary is non-null only when a saved summary arrived in the intent, and saveSummary
     * uses that to choose between add and update/delete; currentSummary is the object actually
     * written.
     */
    ExpenseSummary
            existingSummary,
            currentSummary;
    /**
     * Holds the last picked date and seeds the date picker; created only in new-summary mode.
     */
    Calendar calendar;
    /**
     * month and year become the first two segments of each photo's storage path.
     */
    private int
            month,
            year;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private SensephonePreferences prefs;
    /**
     * Per-unit rates read from preferences in onCreate and handed to the list adapter; both
     * default to 0 when unset.
     */
    private float
            bikeRate,
            carRate;
    /**
     * Content URI of the file the camera writes to; set before the camera launches and decoded
     * after it returns, so it must keep its value between those two steps.
     */
    private Uri photoUri;
    String currency;

    private SyncPhotoUploader taskUseCase;
    TaskSearchViewModel taskViewModel;
    /**
     * Created only in initNewSummary, so the task-loading path works only in new-summary mode.
     */
    private List<Task> tasks;

    ConveyanceViewModel expenseViewModel;

    @BindView(R.id.recyclerview)
    RecyclerView
            conveyanceRecyclerView,
            imgRecyclerView;

    @BindView(R.id.fabphoto)
    FloatingActionButton fabphoto;

    @BindView(R.id.edtDescription)
    EditText edtDescription;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.txtTotalAmount)
    TextView
            txtTotalAmount,
            tvToolbarText;
    public Unbinder unbinder;
    @BindView(R.id.bt_calender)
    FrameLayout btCalender;

    com.google.firebase.database.ValueEventListener taskListener = new com.google.firebase.database.ValueEventListener()
    {
        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError error)
        {

        }

        @Override
        public void onDataChange(com.google.firebase.database.DataSnapshot snapshot)
        {
            if (snapshot.exists())
            {
                tasks.clear();

               for(com.google.firebase.database.DataSnapshot taskSnap : snapshot.getChildren())
               {
                   Task task = taskSnap.getValue(Task.class);
                   tasks.add(task);
               }

               sortTasks();

               conveyances.clear();
               // Each pair of consecutive tasks forms one conveyance leg
               for(int i = 0; i < tasks.size() - 1; i++)
               {
                   Conveyance conveyance = new Conveyance();
                   conveyance.conveyanceID = UUID.randomUUID().toString();

                   Task t1 = tasks.get(i);
                   From from = new From();
                   from.description = t1.taskDescription;
                   from.lat = t1.latitude;
                   from.lon = t1.longitude;
                   from.startTime = t1.timeCheckedIn;
                   from.endTime = t1.timeCheckedOut;

                   if(t1.taskAddress != null && !t1.taskAddress.equals("Fetching address..(needs internet)"))
                       from.label = t1.taskAddress;
                   else
                       from.label = "Address TBD";

                   Task t2 = tasks.get(i + 1);
                   To to = new To();
                   to.description = t2.taskDescription;
                   to.lat = t2.latitude;
                   to.lon = t2.longitude;
                   to.startTime = t2.timeCheckedIn;
                   to.endTime = t2.timeCheckedOut;

                   if(t2.taskAddress != null && !t2.taskAddress.equals("Fetching address..(needs internet)"))
                       to.label = t2.taskAddress;
                   else
                       to.label = "Address TBD";

                   conveyance.from = from;
                   conveyance.to = to;

                   conveyances.add(conveyance);
               }

               conveyanceAdapter.replaceConveyances(conveyances);
            }
            else
            {
                AppUtils.showMessageResource(ItemizedConveyanceActivity.this, R.string.no_data_available_for_the_selected_date, false);
            }
        }
    };


    /**
     * Order matters here: views must be bound before fields such as btCalender are touched, and
     * the rates must be read before setupAdapter passes them on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemized_conveyance);
        unbinder = ButterKnife.bind(this);
        ((ApplicationClass) (this.getApplicationContext())).getAppComponent().inject(this);


        prefs = ((ApplicationClass) getApplicationContext()).getPreferences();

        AppUtils.initScreen(this);
        btCalender.setVisibility(View.VISIBLE);
        tvToolbarText.setText(R.string.select_date_label);
        currency = AppUtils.getCurrencyPrefix(this);
        conveyances = new ArrayList<>();
        photos = new ArrayList<>();

        bikeRate = prefs.getFloat("br", 0.0F);
        carRate = prefs.getFloat("cr", 0.0F);

        month = userSession.getUserId();
        year = userSession.getCompanyId();

        expenseViewModel = new ViewModelProvider(this).get(ConveyanceViewModel.class);
        // The photo strip scrolls horizontally, beside the vertical leg list built in
        // setupAdapter.
        photoAdapter = new ItemizedPhotoRVAdapter(this, null);
        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgRecyclerView.setLayoutManager(llm1);
        imgRecyclerView.setAdapter(photoAdapter);
        taskUseCase = new SyncPhotoUploader(new RemoteDataSource(getApplication()));

        taskViewModel = new ViewModelProvider(this).get(TaskSearchViewModel.class);

        // The initial total has a space after the currency prefix; the total written later in view
        // mode has none.
        txtTotalAmount.setText(currency + " 0.0");

        Bundle extras = getIntent().getExtras();

        // Extras carrying a "Conveyance" entry switch the screen into view mode; no extras, or
        // extras without that key, start a new summary.
        if(extras != null)
        {
            if(extras.containsKey("Conveyance"))
            {
                existingSummary = (ExpenseSummary)extras.getSerializable("Conveyance");

                // View mode passes false to the adapter, where initNewSummary passes true.
                setupAdapter(false);
                if(existingSummary == null)
                {
                    currentSummary = new ExpenseSummary();
                }
                else
                {
                    currentSummary = existingSummary;
                    // The saved copy is reloaded by id; when that succeeds, onSummaryFetched
                    // replaces currentSummary and the legs.
                    expenseViewModel.fetchExpense(currentSummary.id)
                            .addOnCompleteListener(this::onSummaryFetched);
                }

                // In view mode the save, photo and calendar controls are hidden and none of their
                // click listeners are wired, so the summary cannot be edited.
                btnSave.setVisibility(View.INVISIBLE);
                fabphoto.setVisibility(View.GONE);
                btCalender.setVisibility(View.GONE);
                edtDescription.setText(existingSummary.description);
                edtDescription.setEnabled(false);

                // ConstraintSet side codes 3, 6 and 7 are TOP, START and END. The total is pinned
                // to the top of the grey view and centred between its start and end edges with
                // zero margin.
                ConstraintLayout rl = (ConstraintLayout)findViewById(R.id.greyView);
                androidx.constraintlayout.widget.ConstraintSet cs = new androidx.constraintlayout.widget.ConstraintSet();
                cs.clone(rl);
                cs.connect(R.id.txtTotalAmount, 3, R.id.greyView, 3);
                cs.connect(R.id.txtTotalAmount, 7, R.id.greyView, 7, 0);
                cs.connect(R.id.txtTotalAmount, 6, R.id.greyView, 6, 0);
                cs.applyTo(rl);

                tvToolbarText.setText(existingSummary.date);


                // The total is summed from the intent's copy of the summary, before the fetch
                // completes. For example, claims of 120 and 80.5 give 200.5, shown right after the
                // currency prefix.
                double t = 0;

                for(int i = 0; i < existingSummary.conveyances.size(); i++)
                {
                    t += existingSummary.conveyances.get(i).amountClaimed;
                }
                txtTotalAmount.setText(currency + t);
            }
            else
            {
                initNewSummary();
            }
        }
        else
        {
            initNewSummary();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super and releases the bound view references; the binder refuses a second
        // unbind.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded to ItemizedConveyancePermissions, the same helper
        // onPhotoFabClick uses to request the camera permission.
        ItemizedConveyancePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the vertical leg list. The adapter gets the live conveyances list, both rates and the
     * total TextView, together with the cal flag.
     */
    private void setupAdapter(boolean cal)
    {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        conveyanceAdapter = new ItemizedConveyanceRVadapter(conveyances, this, carRate, bikeRate, txtTotalAmount, cal);
        conveyanceRecyclerView.setAdapter(conveyanceAdapter);
        conveyanceRecyclerView.setLayoutManager(llm);
    }

    private void setDateListeners()
    {
        // The picked date reaches onDateSet through dateSetListener, which is assigned here
        // together with the click listener, before any click can open the picker.
        btCalender.setOnClickListener((View view) -> showDatePicker(view));
        dateSetListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> onDateSet(view, year, monthOfYear, dayOfMonth);
    }

    private void setSaveListener()
    {
        btnSave.setOnClickListener(v -> validateAndSave(v));
    }

    /**
     * Sets up new-summary mode. It chooses the summary object, builds the editable list, creates
     * the task list and calendar, then wires the calendar, save and photo buttons; no other method
     * sets those listeners.
     */
    private void initNewSummary()
    {
        // On both paths that call this method existingSummary is still unassigned, so a fresh
        // summary is created.
        if(existingSummary == null)
        {
            currentSummary = new ExpenseSummary();
        }
        else
        {
            currentSummary = existingSummary;
        }

        setupAdapter(true);

        tasks = new ArrayList<>();

        calendar = Calendar.getInstance();
        setDateListeners();
        setSaveListener();
        fabphoto.setOnClickListener(this::onPhotoFabClick);
    }

    /**
     * Camera capture starts only through the permission check, never directly from the button.
     */
    private void onPhotoFabClick(View view)
    {
        ItemizedConveyancePermissions.checkAndRequestPermissions(this);
    }

    /**
     * Rebuilds all legs from one day's tasks. A null list only shows a message and leaves the
     * current legs in place.
     */
    private void onTasksLoaded(List<Task> tasks)
    {
        if (tasks != null)
        {
            // Copies into the activity's own list instead of keeping the given one, so sortTasks
            // reorders only this list.
            this.tasks.clear();
            this.tasks.addAll(tasks);

            sortTasks();

            conveyances.clear();
            // n sorted tasks give n-1 legs. Check-ins at 9:00, 11:00 and 14:00 give legs
            // 9:00→11:00 and 11:00→14:00, while one task or none gives an empty list that still
            // replaces the adapter contents.
            for(int i = 0; i < this.tasks.size() - 1; i++)
            {
                Conveyance conveyance = new Conveyance();

                Task t1 = this.tasks.get(i);
                From from = new From();
                // Null or empty descriptions and missing client info get placeholder text, so each
                // end of a leg shows something.
                if(t1.taskDescription != null && !t1.taskDescription.equals("")) {
                    from.description = t1.taskDescription;
                } else {
                    from.description = "No description";
                }
                from.lat = t1.latitude;
                from.lon = t1.longitude;
                from.startTime = t1.timeCheckedIn;
                from.endTime = t1.timeCheckedOut;
                from.taskId = t1.taskID;
                if(t1.clientInfo != null) {
                    from.clientName = t1.clientInfo.clientName;
                } else {
                    from.clientName = "No client selected";
                }

                // An address still holding the fetch placeholder string counts as absent, the same
                // as null.
                if(t1.taskAddress != null && !t1.taskAddress.equals("Fetching address..(needs internet)"))
                    from.label = t1.taskAddress;
                else
                    from.label = "Address TBD";

                // The same task is the destination of one leg and the origin of the next.
                Task t2 = this.tasks.get(i + 1);
                To to = new To();
                if(t2.taskDescription != null && !t2.taskDescription.equals("")) {
                    to.description = t2.taskDescription;
                } else {
                    to.description = "No description";
                }
                to.lat = t2.latitude;
                to.lon = t2.longitude;
                to.startTime = t2.timeCheckedIn;
                to.endTime = t2.timeCheckedOut;
                to.taskId = t2.taskID;
                if(t2.clientInfo != null) {
                    to.clientName = t2.clientInfo.clientName;
                } else {
                    to.clientName = "No client selected";
                }

                if(t2.taskAddress != null && !t2.taskAddress.equals("Fetching address..(needs internet)"))
                    to.label = t2.taskAddress;
                else
                    to.label = "Address TBD";

                conveyance.from = from;
                conveyance.to = to;

                conveyances.add(conveyance);
            }

            // The adapter receives the same list object on every reload.
            conveyanceAdapter.replaceConveyances(this.conveyances);
        }
        else
        {
            AppUtils.showMessageResource(this, R.string.no_data_available_for_the_selected_date, false);
        }
    }

    /**
     * Runs when the description dialog's Done button is pressed. It decodes the camera file behind
     * photoUri, scales it by 0.65, saves it to a new file and records it in both photos and the
     * photo strip.
     */
    private void onPhotoDescriptionEntered(EditText photoDescription, DialogInterface dialog, int which)
    {
        String imgDescription = photoDescription.getText().toString();
        Bitmap bmap = BitmapUtils.decodeBitmap(photoUri, getApplicationContext());

        // If decoding returns null, the method shows a message and stops, so no photo is added.
        if(bmap == null)
        {
            AppUtils.showMessageResource(this, R.string.unable_to_extract_photo, false);
            return;
        }

        bmap = BitmapUtils.scaleBitmap(bmap, 0.65F);

        try
        {
            File file = BitmapUtils.createImageFile(this);
            BitmapUtils.saveBitmap(file, bmap);

            Photo photo = new Photo();
            photo.photoPath = file.getPath();
            photo.description = imgDescription;
            photo.timestamp = System.currentTimeMillis();
            photo.date = DateFormats.DATE_FORMAT.format(new Date());
            // The storage path is year/month/<photo id>.jpg, using the session-derived fields set
            // in onCreate.
            photo.photoURL = year + "/" + month + "/" + photo.photoID + ".jpg";
            photos.add(photo);
            photoAdapter.addPhoto(photo);
        }
        catch (IOException e)
        {
            // If the scaled file cannot be created or written, a message is shown and the photo is
            // dropped.
            AppUtils.showMessageResource(this, R.string.error_could_not_process_photo, false);
        }
    }

    /**
     * Completion handler for the fetch started in onCreate. On success the fetched summary
     * replaces currentSummary and the legs; a failure that carries no exception shows nothing.
     */
    private void onSummaryFetched(com.google.android.gms.tasks.Task task)
    {
        if(task.isSuccessful() && task.getResult() != null)
        {
            currentSummary = (ExpenseSummary) task.getResult();
            conveyances = currentSummary.conveyances;
            loadExistingSummary(currentSummary);
        }
        else
        {
            if(task.getException() != null)
            {
                DialogUtils.showAlert(this, "Error fetching data " + task.getException().getMessage(), null);
            }
        }
    }

    /**
     * The date string is in DATE_FORMAT, as produced by onDateSet, and each emission of tasks
     * rebuilds the legs through onTasksLoaded.
     */
    public void loadTasksForDate(String date)
    {
        taskViewModel.observeTasks(date).observe(this, tasks -> onTasksLoaded(tasks));
    }

    /**
     * Shown when the camera permission is denied; the next method covers the never-ask-again case.
     */
    void showCameraPermissionDenied()
    {
        AppUtils.showMessageResource(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraPermissionNeverAskAgain()
    {
        AppUtils.showMessageResource(this, R.string.camera_permission_neverask_explaination, false);
    }

    /**
     * Allow resumes the pending permission request through proceed(), and Deny abandons it through
     * cancel().
     */
    void showPermissionRationale(PermissionRequest cancelable)
    {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelable.proceed();
                    }
                }).setNegativeButton(R.string.Deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelable.cancel();
            }
        }).show();
    }

    /**
     * Launches the camera only when some app can handle the capture intent; otherwise it does
     * nothing.
     */
    void dispatchTakePhoto()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null)
        {
            File photoFile;
            try
            {
                // The target file is created before launch so the camera writes the full image
                // there through EXTRA_OUTPUT. Its URI comes from the app's FileProvider authority.
                photoFile = BitmapUtils.createImageFile(this);
                photoUri = FileProvider.getUriForFile(getApplicationContext(), "fenbevia.co.in.sensephone.provider", photoFile);
                if (photoFile == null)
                {
                    return;
                }
            }
            catch (IOException ex)
            {
                AppUtils.showMessageResource(this, R.string.take_photo_error, false);
                return;
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Grants the receiving app read access to photoUri.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, RC_TAKE_PHOTO);
        }
    }

    /**
     * Receive the result from a previous call to
     * {@link #startActivityForResult(Intent, int)}.  This follows the
     * related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results are handled. Any result other than RESULT_OK adds nothing to photos.
        if(requestCode != RC_TAKE_PHOTO)
            return;

        if(resultCode == RESULT_OK)
        {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_enter_description);
            // The description field is built in code and captured by the Done lambda, which reads
            // its text when the button is pressed.
            final EditText photoDescription = new EditText(this);
            photoDescription.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(photoDescription);

            builder.setPositiveButton(R.string.done, (dialog, which) -> onPhotoDescriptionEntered(photoDescription, dialog, which));
            builder.show();
        }
    }


    /**
     * Reads the total from the view's tag, not its text, and a missing tag counts as 0. The
     * confirm dialog needs all three: a total above 0, a picked date (the toolbar no longer shows
     * the prompt) and a non-empty description. Otherwise the first failing check, in the order
     * amount, description, date, gives the message; for example, a total of 120 with an empty
     * description shows fill_description.
     */
    private void validateAndSave(View v)
    {
        double amount = txtTotalAmount.getTag() == null ? 0 : (Double)txtTotalAmount.getTag();

        if(amount > 0  && !tvToolbarText.getText().toString().equals(getString(R.string.select_date_label))&& !edtDescription.getText().toString().equals(""))
        {
            // The dialog cannot be dismissed by back or an outside tap. OK goes to
            // SubmitClickListener, and Cancel only dismisses.
            new androidx.appcompat.app.AlertDialog.Builder(ItemizedConveyanceActivity.this)
                    .setTitle(R.string.submitting_conveyance)
                    .setMessage(getString(R.string.submit_conveyance_for_rs) + txtTotalAmount.getText().toString() + " ?")
                    .setPositiveButton(R.string.OK, new SubmitClickListener(this))
                    .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                    .setCancelable(false)
                    .show();
        }
        else if(amount == 0)
        {
            AppUtils.showMessageResource(this, R.string.amount_can_not_zero, false);
        }else if(edtDescription.getText().toString().equals(""))
        {
            AppUtils.showMessageResource(ItemizedConveyanceActivity.this,R.string.fill_description, false);
        }else if(tvToolbarText.getText().toString().equals(getString(R.string.select_date_label)))
        {
            AppUtils.showMessageResource(ItemizedConveyanceActivity.this,R.string.please_select_date, false);
        }
    }

    /**
     * Orders tasks by ascending check-in time, returning -1, 0 or 1.
     */
    private static int compareTaskTimes(Task t1,Task t2)
    {
        if(t1.timeCheckedIn == t2.timeCheckedIn)
            return 0;
        else if(t1.timeCheckedIn < t2.timeCheckedIn)
            return -1;
        else
            return 1;
    }

    private void sortTasks()
    {
        // Collections.sort is stable, so tasks with equal check-in times keep their incoming
        // order.
        Collections.sort(this.tasks, (t1, t2) -> compareTaskTimes(t1, t2));
    }

    /**
     * Mutates and returns the same leg, so the objects in conveyances also carry the summary id.
     */
    private Conveyance attachExpenseId(Conveyance conveyance)
    {
        conveyance.expenseSummaryID = currentSummary.id;
        return conveyance;
    }

    /**
     * Fills currentSummary from the screen and hands it to the view model; isDeleted matters only
     * for a summary that came in through the intent. A new summary gets createdTs and deleted 0,
     * while an existing one gets deleted 1 or 0.
     */
    final void saveSummary(boolean isDeleted)
    {
        String message;
        if(existingSummary != null)
        {
            if(isDeleted)
            {
                currentSummary.deleted = 1;
                message = "Conveyance deleted successfully";
            }
            else
            {
                currentSummary.deleted = 0;
                message = "Conveyance updated successfully";
            }
        }
        else
        {
            currentSummary.deleted = 0;
            currentSummary.createdTs = System.currentTimeMillis();
            message = "Conveyance added successfully";
        }

        // These stamps are written on every save. The date is the toolbar text, which
        // validateAndSave has checked is no longer the prompt.
        currentSummary.type = 1;
        currentSummary.conveyanceType = 1;
        currentSummary.timestamp = System.currentTimeMillis();
        currentSummary.lastModifiedTs = System.currentTimeMillis();
        currentSummary.state = -1;
        currentSummary.date = tvToolbarText.getText().toString();
        // Every leg gets the current summary id before it is stored on the summary.
        currentSummary.conveyances =
                conveyances.stream()
                        .map(this::attachExpenseId)
                        .collect(Collectors.toList());
        currentSummary.description=edtDescription.getText().toString();
        currentSummary.evidences = photos;
        // An exception from saveExpense is shown in a dialog titled "Upsert Expenses"; the toast
        // after it runs in both cases.
        try {
            expenseViewModel.saveExpense(currentSummary);
        } catch (Exception e) {
            DialogUtils.showError(this,e.getMessage(),"Upsert Expenses");
        }
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as saveSummary(false); SubmitClickListener uses it when no photos were taken.
     */
    final void saveSummaryWithoutPhotos()
    {
        saveSummary(false);
    }

    /**
     * Called with the fetched summary. It replaces the leg list only when the summary has legs,
     * and the photo strip only when it has at least one photo.
     */
    private void loadExistingSummary(ExpenseSummary currentSummary)
    {
        if(currentSummary.conveyances != null)
        {
            conveyances = existingSummary.conveyances;
            conveyanceAdapter.replaceConveyances(conveyances);
        }

        if(currentSummary.evidences != null  && currentSummary.evidences.size()>0){
            photoAdapter.setPhotos(existingSummary.evidences);
        }
    }

    private void showDatePicker(View view)
    {
        // The picker opens on the calendar's date, which is today at first and the last picked
        // date afterwards.
        new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * DatePicker months are 0-based like Calendar.MONTH, so month goes in unchanged. The calendar
     * keeps the time of day from its creation, so today passes the future check while tomorrow
     * fails it. The calendar is updated even when the date is rejected.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        String selectedDate = DateFormats.DATE_FORMAT.format(calendar.getTime());
        if(calendar.getTimeInMillis()>System.currentTimeMillis()){
            AppUtils.showMessageResource(this, R.string.can_not_select_future_dates, false);
        }else {
            // The toolbar text later becomes the stored summary date, so it holds the DATE_FORMAT
            // string.
            tvToolbarText.setText(selectedDate);
            loadTasksForDate(selectedDate);
        }
    }
}
