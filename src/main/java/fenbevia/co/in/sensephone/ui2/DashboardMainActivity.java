/*
 * Builds and runs the app's main dashboard. It shows a grid of feature entries and floating
 * shortcut buttons, each chosen from module flags in preferences, and opens the matching screen
 * when one is tapped. onCreate also starts several background checks: it reports the app version,
 * fetches the minimum version and licence date, checks for Play updates at most weekly, and may
 * show a rating prompt. onStart asks Firebase to keep chosen paths synced for the company and user
 * ids read from preferences. A SettingsPresenter is attached in onResume and detached in onPause,
 * and it answers the chat entry through showSettings or showError.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.codemybrainsout.ratingdialog.RatingDialog;
import permissions.dispatcher.PermissionRequest;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.DashboardGridAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.network.VersionService;
import app.presenter.SettingsView;
import app.presenter.SettingsPresenter;
import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.AppReview;
import fenbevia.co.in.sensephone.model.MinVersion;
import fenbevia.co.in.sensephone.model.Settings;
import fenbevia.co.in.sensephone.services.AttendanceApiService;
import fenbevia.co.in.sensephone.ui.DisplayFormActivity;
import fenbevia.co.in.sensephone.ui.StartActivity;

public class DashboardMainActivity extends BaseActivity implements SettingsView {
    /**
     * Request code passed to the Play flexible update flow. onActivityResult has no branch for it.
     */
    private static final int REQUEST_APP_UPDATE = 874;
    /**
     * Request code for GPSCameraActivity. onActivityResult matches it to read the photo URI and
     * upload message.
     */
    private static final int REQUEST_OPEN_PHOTO = 436;
    private static final String TAG = "DMA";

    /**
     * Set only by checkLicenseAndVersion from the parsed versionName. It stays -1 until a minimum
     * version response arrives.
     */
    float appVersion = -1;
    @BindView(R.id.fabphoto) FloatingActionButton fabphoto;
    @BindView(R.id.fabform) FloatingActionButton fabform;
    @BindView(R.id.fabtask) FloatingActionButton fabtask;
    @BindView(R.id.fab_pjp) FloatingActionButton fabPJP;

    @BindView(R.id.locationSettingsWarningLayout) ConstraintLayout locationSettingsWarningLayout;
    @BindView(R.id.appSettingsWarningLayout) ConstraintLayout appSettingsWarningLayout;
    @BindView(R.id.btFixAppSetting) TextView btFixAppSetting;
    @BindView(R.id.btFixLocationSetting) TextView btFixLocationSetting;

    @BindView(R.id.fab_menu) FloatingActionMenu   floatingActionMenu;

    /**
     * Held so that onPause can cancel the minimum version request before it posts back to a paused
     * activity.
     */
    private LoadMinVersionTask versionTask;
    private FetchAddressTask addressTask;
    private int userId, profileId;
    /**
     * Saved under "uri" in onSaveInstanceState and restored in onCreate, so it survives
     * recreation.
     */
    private Uri imageUri;
    /**
     * Written by FetchAddressTask when it finishes and carried across recreation under the
     * "derivedAddress" key.
     */
    private String derivedAddress;
    private Unbinder unbinder;
    TaskRepository dbHelper;

    /**
     * Created in onCreate from the AttendanceApiService data source. Its view is attached in
     * onResume and detached in onPause.
     */
    SettingsPresenter locationTracker = null;
    private AttendanceApiService locationService;
    /**
     * Recomputed on each onStart from the offline mode flag. When true, the form and client
     * Firebase paths are not kept synced.
     */
    private boolean isRestricted;
    ReviewManager reviewManager;
    /**
     * Null until onReviewInfoReady receives a successful result. launchReviewFlow does nothing
     * while it is null.
     */
    ReviewInfo reviewInfo;

    @BindView(R.id.tv_toolbar_text) TextView tvToolbarText;
    @BindView(R.id.iv_toolbar_logo) ImageView ivToolbarLogo;

    //app update related START
    com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Assigned in onCreate before the update info request. onAppUpdateInfo registers this same
     * instance, and onDestroy unregisters it.
     */
    InstallStateUpdatedListener installStateListener;

    /**
     * DOWNLOADED offers a restart through the snackbar. INSTALLED ends listening, since no further
     * states are needed. Every other status is only logged.
     */
    private void onInstallStateChanged(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(installStateListener);
            }
        } else {
            Log.i(TAG, "State: " + state.installStatus());
        }
    }

    /**
     * An update starts only when one is available and the FLEXIBLE type is allowed. The start time
     * is then stored in "trp", and onCreate reads it to skip the check for a week. If no update
     * can start but one was already downloaded, for example in an earlier session, the restart
     * snackbar is shown instead.
     */
    private void onAppUpdateInfo(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            appUpdateManager.registerListener(installStateListener);
            startUpdateFlow(appUpdateInfo);
            preferences.putLong2("trp",System.currentTimeMillis());
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * Shown with LENGTH_INDEFINITE, so it stays until the user taps the restart action.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar =
                Snackbar
                        .make(findViewById(R.id.constraintLayout), getResources().getString(R.string.app_update_available), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getResources().getString(R.string.restart), view -> onRestartUpdateClick(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.green));
        snackbar.show();
    }

    private void onRestartUpdateClick(View view) {
        // Installs the downloaded flexible update. This relies on appUpdateManager, which exists
        // whenever this snackbar could be shown.
        appUpdateManager.completeUpdate();
    }

    private void startUpdateFlow(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        // The flow may fail to send its intent. That exception is only printed, and the check
        // waits for the next launch after "trp" has aged a week.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQUEST_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    //app update related END

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dashboard_main_activity);
        // Views must be bound before any @BindView field is touched below. unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        tvToolbarText.setVisibility(View.GONE);
        ivToolbarLogo.setVisibility(View.VISIBLE);

        // Restores the values that onSaveInstanceState wrote, using the same "uri" and
        // "derivedAddress" keys.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("uri")) {
                this.imageUri = Uri.parse(savedInstanceState.getString("uri"));
            }
            this.derivedAddress = savedInstanceState.getString("derivedAddress");

        }

        preferences = new SensephonePreferences(this);
        // Both ids default to -1 when absent. reportAppVersion then skips the write, because it
        // needs userId > 0.
        userId = preferences.getInt("user", -1);
        profileId = preferences.getInt("pi", -1);
        this.locationService = new AttendanceApiService(getApplication());
        // Built from this activity's locationService. LoadMinVersionTask also uses it, so it must
        // exist before that task is constructed.
        locationTracker = new SettingsPresenter(this.locationService.getDataSource());

        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        requestReviewInfo();
        checkReviewPrompt();

        // The two lists are parallel: each entry appends one label and one icon, so index i in one
        // list pairs with index i in the other. Entries that depend on a module are added when the
        // module is enabled, or when no module settings exist at all.
        List<String> optionNames = new ArrayList<>();
        List<Integer> iconNames = new ArrayList<>();

        if (AppUtils.isDashboardEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            optionNames.add(getString(R.string.my_dashboard));
            iconNames.add(R.mipmap.my_dashboard_icon);
        }

        optionNames.add(getString(R.string.attendance));
        iconNames.add(R.mipmap.attendance_icon);

        if (AppUtils.isClientsEnabled(preferences) ||AppUtils.isTasksEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            // onDashboardItemClick rebuilds this exact composed label to recognise the tap, so the
            // two must stay identical.
            optionNames.add(getString(R.string.tasks_title) +" & "+getString(R.string.clients));
            iconNames.add(R.mipmap.map_centric_icon);
        }
        if (AppUtils.isOrdersEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            optionNames.add(getString(R.string.orders));
            iconNames.add(R.mipmap.orders_icon);
        }
        if (AppUtils.isExpensesEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            // The icon is appended before the label here. Order inside the pair does not matter,
            // since both lists grow by one.
            iconNames.add(R.drawable.icon_expense);
            optionNames.add(getString(R.string.expenses));
        }
        if (AppUtils.isChatEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            optionNames.add(getString(R.string.dashboard_opt_textView40_text));
            iconNames.add(R.mipmap.chat_icon);
        }

        optionNames.add(getString(R.string.phone_setting));
        iconNames.add(R.drawable.ic_cellphone_settings_variant_white_48dp);

        if (AppUtils.isLeavesEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            optionNames.add(getString(R.string.leaves));
            iconNames.add(R.mipmap.holiday_icon);
        }

        if (AppUtils.isLanguageEnabled(preferences) || !AppUtils.hasModuleSettings(preferences)) {
            optionNames.add(getString(R.string.choose_language));
            iconNames.add(R.mipmap.select_language);
        }

        optionNames.add(getString(R.string.refresh_settings));
        iconNames.add(R.mipmap.gear_icon);


        optionNames.add(getString(R.string.resync_data));
        iconNames.add(R.mipmap.resync_data);

        // The help entry is added only when the app_name resource equals one specific brand
        // string.
        if(getResources().getString(R.string.app_name).equals("Unolo")) {
            optionNames.add(getString(R.string.help));
            iconNames.add(R.drawable.ic_help_white_48dp);

        }
        GridView gridView =  findViewById(R.id.grid_view);
        gridView.setAdapter(new DashboardGridAdapter(this, optionNames, iconNames));


        // Dispatch is by the tapped cell's label text, not by position, so entries that appear or
        // disappear do not shift the mapping.
        gridView.setOnItemClickListener((parent, view, position, id) ->onDashboardItemClick(parent,view,position,id));

        // The menu is made visible when any of the four shortcuts is enabled. Each button's own
        // visibility is then set below.
        if (AppUtils.isPhotoEnabled(preferences) || AppUtils.isFormsEnabled(preferences) || AppUtils.isPjpEnabled(preferences) || AppUtils.isTasksEnabled(preferences)) {
            floatingActionMenu.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isPhotoEnabled(preferences)) {
            fabphoto.setVisibility(View.VISIBLE);
        }else {
            fabphoto.setVisibility(View.GONE);
        }
        fabphoto.setOnClickListener(v-> onPhotoFabClick(v));

        if (AppUtils.isFormsEnabled(preferences)) {
            fabform.setVisibility(View.VISIBLE);
        }else {
            fabform.setVisibility(View.GONE);
        }
        fabform.setOnClickListener(v-> onFormFabClick(v));

        if (AppUtils.isTasksEnabled(preferences)) {
            fabtask.setVisibility(View.VISIBLE);
        }else {
            fabtask.setVisibility(View.GONE);
        }
        fabtask.setOnClickListener(v-> onTaskFabClick(v));

        if (AppUtils.isPjpEnabled(preferences)) {
            fabPJP.setVisibility(View.VISIBLE);
        }else {
            fabPJP.setVisibility(View.GONE);
        }
        fabPJP.setOnClickListener(v-> onPjpFabClick(v));


        reportAppVersion();
        // Without a network the minimum version and licence check is skipped for this launch.
        if(AppUtils.isNetworkAvailable(this)) {
            versionTask = new LoadMinVersionTask();
            versionTask.execute();
        }
        installStateListener = state -> onInstallStateChanged(state);

        // Example: if "trp" holds a time 8 days ago, isOlderThanWeek returns true and the update
        // check runs. If it is 2 days ago, the check is skipped, appUpdateManager stays null, and
        // onDestroy does nothing for it.
        long lastTime = preferences.getLong("trp", -1L);
        if (lastTime == -1L || isOlderThanWeek(lastTime)) {
            appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> onAppUpdateInfo(appUpdateInfo));
        }
        // The second element is passed on as the session token. The chat branch in
        // onDashboardItemClick treats element 0 as the id.
        String[] locationData = preferences.getIdAndToken();
        AppUtils.initUserSession(this, userId, locationData[1]);
        AppUtils.initUserServices(this, userId);

        btFixAppSetting.setOnClickListener(v -> onFixAppSettingsClick(v));
        btFixLocationSetting.setOnClickListener(v -> openLocationGuide(v));

        AppUtils.startUserTasks(userId,this);

        // Checked only at creation, so a change made in system settings shows up on the next
        // launch.
        if(!isNotificationEnabled()){
            showNotificationsDisabledSnackbar();
        }
    }
    private void onFixAppSettingsClick(View view) {
        startActivity(new Intent(DashboardMainActivity.this, SetupActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // appUpdateManager is created only when the weekly check ran, hence the null guard.
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with attachView in onResume.
        locationTracker.detachView();
        if(versionTask != null) {
            if (!versionTask.isCancelled()) {
                // cancel(true) interrupts the background call. A cancelled AsyncTask runs
                // onCancelled instead of onPostExecute, so no dialog or address write happens
                // after pausing.
                versionTask.cancel(true);
            }
        }
        if (addressTask != null) {
            if (!addressTask.isCancelled()) {
                addressTask.cancel(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls openGpsCamera or one
        // of the denial handlers.
        DashboardMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so returning from SetupActivity or LocationGuideActivity
        // refreshes the warning banners.
        updateWarningVisibility();

        locationTracker.attachView(this);
        // Closes the floating menu so it is not still expanded when the user comes back from a
        // screen it opened.
        floatingActionMenu.close(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A photo result with no data is ignored. Any exception while reading the extras or
        // building the snackbar, such as a missing ImageUri, shows a generic error message
        // instead.
        if (requestCode == REQUEST_OPEN_PHOTO) {
            if (data != null) {
                try {
                    final Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String msg = data.getStringExtra("UploadMsg");
                    Snackbar.make(findViewById(R.id.grid_view), msg, Snackbar.LENGTH_LONG)
                            .setAction("VIEW", view -> openViewPhoto(imageUri, view))
                            .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                            .show();
                } catch (Exception e) {
                    AppUtils.showMessage(this, R.string.error_could_not_process_photo, false);
                }
            }
        } else if (resultCode == 1214) {
            AppUtils.showMessage(this, R.string.form_saved, false);
        }
    }

    private void openViewPhoto(Uri imageUri, View view) {
        Intent deleteIntent = new Intent(DashboardMainActivity.this, ViewPhotoActivity.class);
        deleteIntent.putExtra("ImageUri", imageUri.toString());
        startActivity(deleteIntent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only values already present are written, which matches the containsKey and nullable
        // reads in onCreate.
        if (this.imageUri != null) {
            outState.putString("uri", this.imageUri.toString());
        }
        if (this.derivedAddress != null) {
            outState.putString("derivedAddress", this.derivedAddress);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded so that flags changed by other screens, such as SetupActivity or a settings
        // refresh, are seen before the sync paths are chosen.
        preferences.reload();
        AppUtils.checkOnLaunch(this);

        // -1 when absent, for example after the refresh settings entry removed "ci", so the
        // company paths below become ".../-1".
        int companyId = preferences.getInt("ci", -1);

        isRestricted = AppUtils.isOfflineMode(preferences);
        if (!isRestricted) {
            if (AppUtils.isFormsEnabled(preferences)) {
                // keepSynced keeps Firebase's local cache of the path up to date. Both the "-1"
                // metadata path and the company's own path are kept.
                DatabaseReference formRef = FirebaseDatabase.getInstance().getReference("formMetadata/-1");
                formRef.keepSynced(true);
                formRef = FirebaseDatabase.getInstance().getReference("formMetadata/" + companyId);
                formRef.keepSynced(true);
            }
            if (AppUtils.isClientsEnabled(preferences)) {
                Query clientpath = FirebaseDatabase.getInstance().getReference("clients/" + companyId);
                // Four separate queries are synced, because each equalTo matches only one value:
                // this user's id, -1, -2, and the profile id on visibleToProfileID. Ids are cast
                // to double to match the numeric equalTo overload.
                clientpath.orderByChild("employeeID").equalTo((double) userId).keepSynced(true);
                clientpath.orderByChild("employeeID").equalTo((double) -1).keepSynced(true);
                clientpath.orderByChild("employeeID").equalTo((double) -2).keepSynced(true);
                clientpath.orderByChild("visibleToProfileID").equalTo((double) profileId).keepSynced(true);
            }
        }
        // Unlike forms and clients, order and SKU data are kept synced even in offline mode.
        if (AppUtils.isOrdersEnabled(preferences)) {
            DatabaseReference orderMapping = FirebaseDatabase.getInstance().getReference("orders/" + userId);
            orderMapping.keepSynced(true);
            orderMapping = FirebaseDatabase.getInstance().getReference("skus/" + companyId);
            orderMapping.keepSynced(true);
        }

        // Tags the push notification user with the employee id, so messages can be targeted per
        // employee.
        com.onesignal.OneSignal.sendTag("employeeID", String.valueOf(preferences.getUserId()));
    }

    private void openLocationGuide(View v) {
        Intent intentGuide = new Intent(DashboardMainActivity.this, LocationGuideActivity.class);
        startActivity(intentGuide);
    }

    private void requestReviewInfo() {
        reviewManager = ReviewManagerFactory.create(this); // initialisation
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewInfoReady(task)); // request the review workflow
    }

    public void launchReviewFlow() { // start google app review flow
        if (reviewInfo != null) {
            // Failures and completion are both ignored, and the activity continues unchanged
            // either way.
            reviewManager.launchReviewFlow(this, reviewInfo).addOnFailureListener(e -> {
            }).addOnCompleteListener(task -> {
                // Nothing to do once the flow has finished.
            });
        }
    }

    /**
     * Runs the two checks independently, so both blocking dialogs can appear. For example, a past
     * validity date and versionName "3.5" against minVersion 3.6 show the licence dialog and the
     * update dialog.
     */
    public void checkLicenseAndVersion(float minVersion, String accountValidTill) {
        Date date = null;
        try {
            // A null or unparseable date leaves date null, and the licence dialog is skipped.
            if (accountValidTill != null) {
                date = DateFormats.dateFormat.parse(accountValidTill);
            }
        } catch (ParseException e) {
            // an unparseable date skips the licence check
        }
        if (date != null && new Date().after(date)) {
            // Not cancelable, so the user must press OK. The progress bar is built in but hidden,
            // and confirmCloseApp reveals it during the close delay.
            new MaterialDialog.Builder(this).progress(true, 0).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false)
                    .title(R.string.software_license_ended_msg).content(R.string.contact_your_administrator)
                    .positiveText(R.string.OK)
                    .onPositive(this::confirmCloseApp).show().getProgressBar()
                    .setVisibility(View.GONE);
        }
        try {
            // versionName must parse as a float. Comparison is numeric, so for example "3.10"
            // parses as 3.1 and compares below 3.5.
            appVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            if(appVersion < minVersion){
                new MaterialDialog.Builder(this).progress(true, 0).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false)
                        .title(R.string.this_version_is_no_longer_supported).content(R.string.please_update_from_play_sotre)
                        .positiveText(R.string.dialog_action_update)
                        .onPositive(this::confirmUpdate).show().getProgressBar()
                        .setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the app as not running and shows the spinner. After 500 ms it dismisses the dialog and
     * finishes.
     */
    private void confirmCloseApp(MaterialDialog dialog, DialogAction which) {
        AppUtils.setRunningState(this, false, TAG);
        Handler handler = new Handler();
        dialog.getProgressBar().setVisibility(View.VISIBLE);
        handler.postDelayed(() -> closeApp(dialog), 500);
    }

    private void closeApp(MaterialDialog dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * Same delayed pattern as confirmCloseApp, but it ends by opening the Play Store listing.
     */
    private void confirmUpdate(MaterialDialog dialog, DialogAction which) {
        AppUtils.setRunningState(this, false, TAG);
        Handler handler = new Handler();
        dialog.getProgressBar().setVisibility(View.VISIBLE);
        handler.postDelayed(() -> openPlayStore(dialog), 500);
    }

    private void openPlayStore(MaterialDialog dialog) {
        dialog.dismiss();
        finish();
        // finish has been called earlier, but startActivity from this still-valid context launches
        // the store page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=fenbevia.co.in.sensephone")));
    }

    /**
     * Reached from the refresh settings entry after "ci" has been removed, so the restart sets
     * everything up again from StartActivity.
     */
    private void confirmRestart(MaterialDialog dialog, DialogAction which) {
        AppUtils.setRunningState(DashboardMainActivity.this, false, "EDA");
        Handler handler = new Handler();
        dialog.getProgressBar().setVisibility(View.VISIBLE);
        handler.postDelayed(() -> restartToStart(dialog), 500);
    }

    private void restartToStart(MaterialDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(DashboardMainActivity.this, StartActivity.class);
        // NEW_TASK with CLEAR_TASK removes this dashboard and every other activity in the task,
        // leaving StartActivity as the only root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String error) {
        // The error text is ignored, and a fixed message is shown for any failure from
        // loadSettings.
        AppUtils.showMessage(this, R.string.unable_to_retrieve_setting, false);
    }

    void onCameraPermissionNeverAsk() {
        AppUtils.showMessage(this, R.string.camera_permission_neverask_explaination, false);
    }

    void onCameraPermissionDenied() {
        AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
    }

    /**
     * proceed continues the pending camera permission request. cancel abandons it, and the
     * dispatcher then reports a denial.
     */
    void showCameraPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> {
                    request.proceed();
                })
                .setNegativeButton(R.string.Deny, (dialog, which) -> {
                    request.cancel();
                })
                .show();
    }

    /**
     * Reached through DashboardMainActivityPermissionsDispatcher.openGpsCameraWithPermissionCheck
     * in onPhotoFabClick. The result returns to onActivityResult under REQUEST_OPEN_PHOTO.
     */
    void openGpsCamera() {
        startActivityForResult(new Intent(this, GPSCameraActivity.class), REQUEST_OPEN_PHOTO);
    }

    private boolean isOlderThanWeek(long startTime) {
        // Time elapsed since startTime, in milliseconds. Example: 8 days is 691200000, which
        // exceeds the week limit, so the result is true.
        long midnightDiffTime = System.currentTimeMillis() - startTime;

        // one week in milliseconds
        return midnightDiffTime > 604800000L;
    }

    private void updateWarningVisibility() {
        // A banner shows only while its settings are unfixed and alerts are enabled. With alerts
        // off, both banners stay hidden.
        boolean fixAppSettingVisible = !AppUtils.isAppSettingsFixed(preferences) && AppUtils.isAlertEnabled(preferences);
        if(fixAppSettingVisible) {
            appSettingsWarningLayout.setVisibility(View.VISIBLE);
        } else {
            appSettingsWarningLayout.setVisibility(View.GONE);
        }

        boolean fixLocationWarningVisible = !AppUtils.isLocationSettingsFixed(preferences) && AppUtils.isAlertEnabled(preferences);
        if(fixLocationWarningVisible) {
            locationSettingsWarningLayout.setVisibility(View.VISIBLE);
        } else {
            locationSettingsWarningLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSettings(Settings settings) {
        // Stores the fetched settings. Chat opens only for USER_VALID, and any other validity
        // result leaves the user on the dashboard.
        AppUtils.UserValidity status = AppUtils.storeSettings(preferences, settings, this, null);
        if (status == AppUtils.UserValidity.USER_VALID) {
            startActivity(new Intent(this, ChatActivity.class));
        }
    }

    /**
     * Fetches the minimum supported version and the licence date off the main thread. It hands
     * them to checkLicenseAndVersion on the main thread.
     */
    class LoadMinVersionTask extends AsyncTask<Void, Boolean, MinVersion> {

        private VersionService service;

        LoadMinVersionTask() {
            this.service = new VersionService(locationService);
        }

        @Override
        protected MinVersion doInBackground(Void... params) {
            return service.fetchMinVersion();
        }

        @Override
        protected void onPostExecute(MinVersion s) {
            // A null result, for example from a failed fetch, skips both checks.
            if (s != null) {
                checkLicenseAndVersion(s.minVersion, s.accountValidTill);
            }
        }
    }

    class FetchAddressTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... params) {
            // A null location gives a fixed placeholder instead of a geocoded address.
            // onPhotoFabClick only passes a non-null location.
            if (params[0] == null) {
                return "Fetching address..(needs internet)";
            } else {
                return AppUtils.getAddressFromLatLng(params[0].getLatitude(), params[0].getLongitude(), DashboardMainActivity.this);
            }
        }

        @Override
        protected void onPostExecute(String address) {
            // Runs on the main thread, so the field is written there. onSaveInstanceState may then
            // persist it.
            derivedAddress = address;
        }
    }

    private void onDashboardItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the label from the adapter's item view, so R.id.textView must be the label view in
        // DashboardGridAdapter's layout.
        String value = ((TextView) view.findViewById(R.id.textView)).getText().toString();
        if (value.equals(getString(R.string.my_dashboard))) {
            startActivity(new Intent(DashboardMainActivity.this, EmployeeDashboardActivity.class));
        } else if (value.equals(getString(R.string.attendance))) {
            startActivity(new Intent(DashboardMainActivity.this, AttendanceActivity.class));
        } else if (value.equals(getString(R.string.tasks_title) + " & " + getString(R.string.clients))) {
            Intent taskionIntent = new Intent(DashboardMainActivity.this, MapDashboardActivity.class);
            taskionIntent.putExtra("DefaultScreen", "Default");
            startActivity(taskionIntent);
        } else if (value.equals(getString(R.string.orders))) {
            Intent intent = new Intent(DashboardMainActivity.this, ListOrdersActivity.class);
            // The location extra is added only when one is known. ListOrdersActivity is opened
            // either way.
            Location location = getLastLocation();
            if (location != null) {
                intent.putExtra("lastLocation", location);
            }
            startActivity(intent);
        } else if (value.equals(getString(R.string.expenses))) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Expenses open only with a connected active network. Otherwise a message is shown and
            // nothing opens.
            if (networkInfo == null || !networkInfo.isConnected()) {
                AppUtils.showMessage(DashboardMainActivity.this, R.string.please_check_your_internet, false);
            } else {
                startActivity(new Intent(DashboardMainActivity.this, ExpenseSummaryActivity.class));
            }

        }  else if (value.equals(getString(R.string.dashboard_opt_textView40_text))) {
            // With "en" stored, chat opens at once. Without it, settings must first be loaded, and
            // showSettings opens chat when the user is valid.
            String chatId = preferences.getString("en",null);
            if(chatId  != null) {
                startActivity(new Intent(DashboardMainActivity.this, ChatActivity.class));
            }else if (!AppUtils.isNetworkAvailable(DashboardMainActivity.this)) {
                // Offline with no "en": a non-cancelable notice is shown and no settings request
                // is made.
                new MaterialDialog.Builder(DashboardMainActivity.this).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false)
                        .title(R.string.please_check_your_internet).show();
            } else {
                String[] locationData = preferences.getIdAndToken();
                // loadSettings runs only when both id and token are present. The result arrives
                // through showSettings or showError.
                if(locationData[0] != null && locationData[1] != null) {
                    locationTracker.loadSettings();
                }
            }

        } else if (value.equals(getString(R.string.phone_setting))) {
            startActivity(new Intent(DashboardMainActivity.this, SetupActivity.class));

        } else if (value.equals(getString(R.string.leaves))) {
            startActivity(new Intent(DashboardMainActivity.this, HolidayActivity.class));

        } else if (value.equals(getString(R.string.choose_language))) {
            startActivity(new Intent(DashboardMainActivity.this, LanguageActivity.class));

        } else if (value.equals(getString(R.string.refresh_settings))) {
            // "ci" is removed before the restart prompt. Until the app restarts, onStart uses -1
            // as the company id.
            preferences.removeKey("ci");
            new MaterialDialog.Builder(DashboardMainActivity.this).progress(true, 0).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false)
                    .title(R.string.restart_app).positiveText(R.string.restart)
                    .onPositive((dialog, which) -> confirmRestart(dialog, which))
                    .show().getProgressBar().setVisibility(View.GONE);

        } else if (value.equals(getString(R.string.resync_data))) {
            startActivity(new Intent(DashboardMainActivity.this, SyncActivity.class));


        } else if (value.equals(getString(R.string.help))) {
            // Tries the help video in the specific video app package first. If that app is
            // missing, ActivityNotFoundException falls back to any app that can view the URI.
            try {
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW);
                youtubeIntent.setPackage("com.google.android.youtube");
                youtubeIntent.setData(DateFormats.helpVideoUri);
                startActivity(youtubeIntent);
            } catch (ActivityNotFoundException anfe) {
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW);
                youtubeIntent.setData(DateFormats.helpVideoUri);
                startActivity(youtubeIntent);
            }

        }


        floatingActionMenu.close(true);
    }


    private void onPhotoFabClick(View view) {
        Location location = getLastLocation();
        // Checks run in a fixed order: location known, automatic time on, no mock provider, then
        // on duty. Each failure shows its own message and returns early, leaving the menu open.
        if (location == null) {
            AppUtils.showLocationUnavailable(DashboardMainActivity.this);
            return;
        }
        if (!AttendanceActivity.isAutoTimeEnabled(this)) {
            AppUtils.showAutoTimeDialog(DashboardMainActivity.this);
            return;
        }
        if (location.isFromMockProvider()) {
            AppUtils.showMessage(DashboardMainActivity.this, R.string.gps_spoofer_detected, false);
            return;
        }

        // On duty means location updates are being requested. Address lookup starts alongside the
        // camera, so derivedAddress is filled while the photo is taken.
        if (preferences.isRequestingLocationUpdates()) {
            addressTask=(new FetchAddressTask());
            addressTask.execute(location);

            DashboardMainActivityPermissionsDispatcher.openGpsCameraWithPermissionCheck(this);
        } else {
            AppUtils.showMessage(this, R.string.not_on_duty, false);
        }
        floatingActionMenu.close(true);
    }

    private void onFormFabClick(View v) {
        // Uses the same gates as onPhotoFabClick. Here the mock-provider check runs only after the
        // on-duty check, and the location travels to DisplayFormActivity as "lastLocation".
        Location location = getLastLocation();
        if (location == null) {
            AppUtils.showLocationUnavailable(DashboardMainActivity.this);
            return;
        }
        if (!AttendanceActivity.isAutoTimeEnabled(this)) {
            AppUtils.showAutoTimeDialog(DashboardMainActivity.this);
            return;
        }
        if (preferences.isRequestingLocationUpdates()) {
            final Intent intent = new Intent(DashboardMainActivity.this, DisplayFormActivity.class);
            intent.putExtra("lastLocation", location);
            if (location.isFromMockProvider()) {
                AppUtils.showMessage(DashboardMainActivity.this, R.string.gps_spoofer_detected, false);
                return;
            }
            startActivity(intent);
            floatingActionMenu.close(true);
        } else {
            AppUtils.showMessage(this, R.string.not_on_duty, false);
        }
        floatingActionMenu.close(true);
    }

    private void onTaskFabClick(View v) {
        // Opens the same screen, with the same "DefaultScreen" extra, as the tasks and clients
        // grid entry.
        Intent taskIntent = new Intent(DashboardMainActivity.this, MapDashboardActivity.class);
        taskIntent.putExtra("DefaultScreen", "Default");
        startActivity(taskIntent);
        floatingActionMenu.close(true);
    }

    private void onPjpFabClick(View v) {
        Intent pjpListActivity = new Intent(DashboardMainActivity.this,PJPListActivity.class);
        startActivity(pjpListActivity);
        floatingActionMenu.close(true);
    }

    private void checkReviewPrompt(){
        // Both counters must be at or below -5. For example, review -5 with feedback -6 shows the
        // dialog, but review -4 does not.
        if(AppUtils.getReviewCounter(preferences) <= -5 && AppUtils.getFeedbackCounter(preferences) <= -5){
            showReviewDialog();
        }
    }
    private void showReviewDialog(){
        // Ratings that clear the 4.0 threshold go to the Play review flow. Lower ratings go to the
        // in-app feedback dialog.
        new RatingDialog.Builder(this)
                .icon(getDrawable((R.drawable.ic_launcher)))
                .session(30)
                .threshold(4.0f)
                .title(getString(R.string.review_dialog_content))
                .titleTextColor(R.color.black)
                .positiveButtonText(getString(R.string.remind_me_later))
                .negativeButtonText(getString(R.string.no_thanks))
                .positiveButtonTextColor(R.color.white_text)
                .positiveButtonBackgroundColor(R.color.uber_color)
                .negativeButtonTextColor(R.color.white)
                .negativeButtonBackgroundColor(R.color.uber_color)
                .ratingBarColor(R.color.golden)
                .onThresholdCleared((dialog, rating, thanksPopup) -> onRatingPositive(dialog,rating,thanksPopup))
                .onThresholdFailed((dialog, rating, comment) -> onRatingNegative(dialog,rating,comment))
                .build()
                .show();
    }
    /**
     * Only launches the Play review when requestReviewInfo already returned a ReviewInfo.
     * Otherwise this just closes the dialog.
     */
    private void onRatingPositive(RatingDialog dialog, float rating, boolean thanksPopup){
        launchReviewFlow();
        dialog.dismiss();
    }
    private void onRatingNegative(RatingDialog dialog, float rating, boolean thanksPopup){
        dialog.dismiss();
        // The rating is carried into the feedback dialog, so it is stored together with the
        // written comment.
        showFeedbackDialog(rating);
    }
    private void showFeedbackDialog(float rating) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout viewGroup = (LinearLayout) inflater.inflate(R.layout.dialog_review_feedback, null);
        // A transparent window background lets the inflated layout's own shape show. Cancel closes
        // the dialog, and only Submit can close it after a write.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(viewGroup);
        dialog.setCancelable(false);
        TextView btCancel = viewGroup.findViewById(R.id.bt_cancel);
        TextView btSubmit = viewGroup.findViewById(R.id.bt_submit);
        EditText edFeedback = viewGroup.findViewById(R.id.ed_feedback);
        dialog.show();
        btCancel.setOnClickListener(v -> dialog.cancel());
        btSubmit.setOnClickListener(view -> submitFeedback(edFeedback,rating,dialog,view));
    }
    private void submitFeedback(EditText edFeedback, float rating, Dialog dialog, View view){
        String feedback = edFeedback.getText().toString().trim();
        // Blank or whitespace-only feedback shows a message and keeps the dialog open for editing.
        if(feedback.equals("")){
            AppUtils.showMessage(DashboardMainActivity.this,getString(R.string.please_enter_feedback),false);
            return;
        }
        DatabaseReference appReviews = FirebaseDatabase.getInstance().getReference("appReview/" + userId);
        AppReview appReview = new AppReview();
        appReview.rating = rating;
        appReview.feedback=feedback;
        appReview.timestamp=System.currentTimeMillis();
        // setValue replaces whatever is stored at appReview/<userId>, so only the latest review
        // per user is kept. The dialog closes without waiting for the write to finish.
        appReviews.setValue(appReview);
        dialog.cancel();
    }
    private void openNotificationSettings(View view){
        Intent settingsIntent = new Intent();
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Android O and later take the package through EXTRA_APP_PACKAGE. From Lollipop to before
        // O the package and uid go through the "app_package" and "app_uid" extras.
        if (currentapiVersion >=  Build.VERSION_CODES.O){
            settingsIntent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
            settingsIntent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra("app_package", getPackageName());
            settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(settingsIntent);
    }
    private boolean isNotificationEnabled(){
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        return notificationManagerCompat.areNotificationsEnabled();
    }
    public void showNotificationsDisabledSnackbar(){
        // LENGTH_LONG, so the Fix action is available only briefly after launch.
        Snackbar
                .make(findViewById(R.id.constraintLayout), "Notifications disabled : alerts not shown", Snackbar.LENGTH_LONG)
                .setAction("Fix", view -> openNotificationSettings(view))
                .setActionTextColor(getResources().getColor(R.color.green))
                .show();
    }
    private void reportAppVersion() {
        try {
            // A local variable: the appVersion field is left untouched. The value is written as
            // text, for example "3.5", under appVersion/<userId>.
            float appVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            if (userId > 0) {
                FirebaseDatabase.getInstance().getReference().child("appVersion").child(String.valueOf(userId)).setValue(String.valueOf(appVersion));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
    private void onReviewInfoReady(Task task){
        // On failure reviewInfo is cleared, so launchReviewFlow does nothing and the rating dialog
        // only dismisses.
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
             reviewInfo = (ReviewInfo) task.getResult();
        } else {
            reviewInfo= null;
            // There was some problem
        }
    }
}
