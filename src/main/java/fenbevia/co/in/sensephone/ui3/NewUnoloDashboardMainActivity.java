/*
 * Runs the main signed-in screen: it wires the drawer, bottom bar and toolbar to one navigation
 * graph and hides menu entries whose feature flags in the preferences are off. onCreate runs
 * one-time setup: the header, the navigation, the review prompt, the update and video checks, and
 * the attendance observer. onResume runs a fixed chain of checks: notifications, alert banner,
 * location settings, the developer option, exact alarms, a fresh location fix and a background
 * version and license check. The attendance LiveData sets isPunchedIn, which decides whether
 * attendance polling runs, whether the odometer camera opens and whether fetched locations are
 * stored. The activity also runs a manual data sync that ends in an app restart, and it handles
 * Play in-app updates and the in-app review and feedback flow.
 */
package fenbevia.co.in.sensephone.ui3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.play.core.install.InstallState;
import com.onesignal.OneSignal;

import app.base2.BaseActivity;
import app.binding.CustomRefreshLayoutBinding;
import app.binding.NewDashboardMainActivityBinding;
import app.form.UserSession;
import app.sync.AppEventRepository;
import app.sync.AppVersionRepository;
import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.SettingsViewModel;
import app.ui2.BeatViewUtils;

import belrara.viewmodel.BelraRaViewModel;
import belrara.viewmodel.BeatViewModel;
import belrara.viewmodel.ClientFilterViewModel;
import belrara.viewmodel.TaskSearchViewModel;

import common.DialogUtils;

import androidx.work.WorkInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.presenter.MinVersionFetcher;
import app.presenter.SettingsPresenter;
import app.presenter.SettingsView;

import network.RemoteDataSource;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AppReview;
import fenbevia.co.in.sensephone.model.AppVersion;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.AuthenticationException;
import fenbevia.co.in.sensephone.model.MinVersion;
import fenbevia.co.in.sensephone.model.SeekingVideo;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.ChatActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui2.TargetActivity;
import fenbevia.co.in.sensephone.ui3.nav_pjp.PJPListActivityV2;
import fenbevia.co.in.sensephone.ui_ocr.SidCameraX;
import fenbevia.co.in.sensephone.workers.DataSyncWorker;
import fenbevia.co.in.sensephone.workers.PhotoFlusherWorker;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import app.viewmodel.HomeViewModel;
import app.viewmodel.LastLocationViewModel;
import app.viewmodel.TeamSummaryViewModel;

/**
 * Implements SettingsView so that settingsPresenter can report back through showSettings or
 * showError after loadSettings.
 */
public class NewUnoloDashboardMainActivity extends BaseActivity implements SettingsView {

    /**
     * Used as the log tag, and passed as the source label to recordAppOpen and to the
     * startLocationUpdates calls made here.
     */
    private static final String TAG = "NUDMA";

    /**
     * Inflated at the start of onCreate; every view in this screen and its included app bar is
     * reached through it.
     */
    NewDashboardMainActivityBinding binding;

    /**
     * These view models come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes.
     */
    TeamSummaryViewModel viewModel;
    HomeViewModel homeViewModel;
    BeatViewModel beatViewModel;
    ClientFilterViewModel clientFilterViewModel;
    BelraRaViewModel belraRaViewModel;

    /**
     * reviewInfo is filled asynchronously by initReviewManager; until that task succeeds it stays
     * null and requestReview does nothing.
     */
    com.google.android.play.core.review.ReviewManager reviewManager;
    com.google.android.play.core.review.ReviewInfo reviewInfo;

    /**
     * Attached in onCreate and detached in onDestroy; a loadSettings call answers through
     * showSettings or showError.
     */
    SettingsPresenter settingsPresenter = null;

    private RemoteDataSource remoteDataSource;

    /**
     * Assigned only when the nav host fragment is found; the destination listener, the drawer
     * items and onSupportNavigateUp all go through it.
     */
    private androidx.navigation.NavController navController;

    /**
     * Copied from userSession in onCreate; saveAppVersion stores a version only when it is
     * positive, and submitFeedback uses it as the database path segment.
     */
    private int employeeId;
    /**
     * These repositories, like userSession and settingsViewModel, are read but never assigned in
     * this class; onCreate's inject(this) call runs before their first use.
     */
    LocationDataRepository locationDataRepository;
    AppVersionRepository appVersionRepository;
    ClientDataRepository clientDataRepository;
    AppEventRepository appEventRepository;

    /**
     * Holds the five top-level destinations; on those screens NavigationUI shows the drawer toggle
     * instead of an up arrow.
     */
    @SuppressLint("RestrictedApi")
    private androidx.navigation.ui.AppBarConfiguration appBarConfiguration;

    TaskSearchViewModel taskSearchViewModel;
    CustomEntityRepository customEntityRepository;
    SensephonePreferences preferences;

    LastLocationRepository lastLocationRepository;
    UserSession userSession;
    SettingsViewModel settingsViewModel;
    /**
     * Read once from "ilv2e" in onCreate; it picks which leave destination the drawer's leave item
     * opens.
     */
    boolean isLeaveV2Enabled;

    LastLocationViewModel lastLocationViewModel;

    /**
     * Created only when an update check is due, so it can stay null; completeAppUpdate is reached
     * only through the snackbar, which is shown only from callbacks of this manager.
     */
    com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Assigned in onCreate; it is registered on appUpdateManager just before an update flow starts
     * and unregistered once the install reports status 4.
     */
    com.google.android.play.core.install.InstallStateUpdatedListener installStateListener;


    /**
     * Stays -1 until checkAppVersionAndLicense parses the installed version name.
     */
    float currentAppVersion = -1F;
    /**
     * Set by onAttendanceChanged and handleAttendanceStatus. It decides whether attendance polling
     * runs, whether the odometer camera opens and whether fetched locations are stored.
     */
    boolean isPunchedIn = false;

    /**
     * The latest value from homeViewModel's attendance LiveData; refreshAttendanceStatus does
     * nothing while it is null.
     */
    private Attendance attendance;

    /**
     * Zero means no server check yet, so the first eligible call passes the 15 minute gap;
     * onAttendanceRetry sets it back to zero to force a new check.
     */
    private long lastAttendanceCheckMillis = 0;

    /**
     * The latest fix from startLocationTracking; openPunchInCamera uses it first and falls back to
     * the repository when it is null.
     */
    private Location lastLocation;
    private com.google.android.gms.location.FusedLocationProviderClient locationClient;
    /**
     * A new source is made on each startLocationTracking call; onPause cancels it, so a pending
     * current-location request is abandoned.
     */
    private com.google.android.gms.tasks.CancellationTokenSource locationTracker;

    /**
     * Read once in onCreate. When true, onResume blocks the screen with a dialog until
     * notifications are on; when false, only a snackbar is shown from onCreate.
     */
    boolean notificationMandatory;
    /**
     * Makes the Android 13 runtime prompt launch at most once per activity instance; later
     * attempts open the notification settings page.
     */
    boolean notificationPermissionRequested;
    /**
     * The notification dialog is kept so onResume can cancel it once notifications are enabled;
     * each show replaces the stored reference.
     */
    com.afollestad.materialdialogs.MaterialDialog notificationDialog;
    com.afollestad.materialdialogs.MaterialDialog alarmPermissionDialog;

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED; the granted flag goes to onNotificationsStateChanged.
     */
    androidx.activity.result.ActivityResultLauncher<String> postNotificationPermissionLauncher =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                    this::onNotificationsStateChanged
            );

    /**
     * The callback ignores the returned result and queries the exact-alarm permission again
     * itself.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> exactAlarmLauncher =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    this::onExactAlarmResult
            );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding, toolbar and injection come first, because every later step reads
        // preferences, userSession or views.
        super.onCreate(savedInstanceState);

        binding = NewDashboardMainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.contentMain.appBar.toolbar);

        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        // preferences is assigned here, so none of the reads below may move above this line.
        preferences = ((ApplicationClass) getApplication()).getPreferences();

        // userSession is only usable after the inject call above has run.
        employeeId = userSession.getUserId();
        isLeaveV2Enabled = preferences.getBoolean("ilv2e", false);

        // The launch extras are read here but used only near the end of onCreate, once
        // navController exists.
        Bundle args = getIntent().getExtras();
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(TeamSummaryViewModel.class);
        homeViewModel = new androidx.lifecycle.ViewModelProvider(this).get(HomeViewModel.class);
        lastLocationViewModel = new androidx.lifecycle.ViewModelProvider(this).get(LastLocationViewModel.class);

        taskSearchViewModel = new androidx.lifecycle.ViewModelProvider(this).get(TaskSearchViewModel.class);
        beatViewModel = new androidx.lifecycle.ViewModelProvider(this).get(BeatViewModel.class);
        clientFilterViewModel = new androidx.lifecycle.ViewModelProvider(this).get(ClientFilterViewModel.class);
        belraRaViewModel = new androidx.lifecycle.ViewModelProvider(this).get(BelraRaViewModel.class);

        // The presenter uses this data source; attachView must come before any loadSettings call,
        // or the callbacks have no view to reach.
        remoteDataSource = new RemoteDataSource(getApplication());
        settingsPresenter = new SettingsPresenter(remoteDataSource);
        settingsPresenter.attachView(this);

        // The flag is read once, so a preference change takes effect only on the next onCreate.
        notificationMandatory = AppUtils.isNotificationMandatory(preferences);

        String empId = preferences.getString("si", "");
        String regdMobNo = preferences.getString("rmn", "N/A");
        String name = preferences.getString("en", null);

        View headerView = binding.navView.getHeaderView(0);
        MaterialTextView empIdTV = headerView.findViewById(R.id.emp_id);
        MaterialTextView nameTV = headerView.findViewById(R.id.emp_name);
        ShapeableImageView empImage = headerView.findViewById(R.id.empImageView);
        // Falls back to the "rmn" value when "si" is empty. For example, "si" = "E12" shows "( E12
        // )"; with no "si" and an "rmn" of 98765, it shows "( 98765 )".
        String display = String.format("( %s )", (empId.isEmpty() ? regdMobNo : empId));
        empIdTV.setText(display);
        binding.contentMain.appBar.userIdText.setText(display);

        nameTV.setText(name);
        String profilePic = preferences.getString("pp", "");
        if (profilePic != null) {
            // Glide loads the picture with a circle crop and shows the client icon both while
            // loading and on error.
            com.bumptech.glide.Glide.with(this)
                    .load(profilePic)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.ic_client_white_icon)
                            .error(R.drawable.ic_client_white_icon))
                    .into(empImage);
        }

        try {
            // The version name is parsed as a float, so a name of "3.5" displays as 3.5.
            float appVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            binding.tvAppVersion.setText(String.valueOf(appVersion));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DrawerLayout drawerLayout = binding.drawerLayout;
        NavigationView navigationView = binding.navView;
        BottomNavigationView bottomNavigationView = binding.contentMain.bottomNav;

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);

        // Runs before the NavigationUI wiring, so the expense tab already has its final title when
        // the bottom bar is bound.
        updateExpenseMenuTitle();
        appBarConfiguration = new androidx.navigation.ui.AppBarConfiguration.Builder(
                R.id.nav_dashboard,
                R.id.nav_expense,
                R.id.nav_client,
                R.id.nav_task,
                R.id.nav_home
        )
                .setOpenableLayout(drawerLayout)
                .build();

        // One controller drives the toolbar title and up icon, the bottom bar and the drawer, so
        // selecting an item in any of them moves the same back stack.
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
            androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
            androidx.navigation.ui.NavigationUI.setupWithNavController(bottomNavigationView, navController);
            androidx.navigation.ui.NavigationUI.setupWithNavController(navigationView, navController);
        }

        // Read once; only the value 2 shows the video button on top-level screens.
        int nav = preferences.getInt("cemp", 0);
        // Runs on every destination change. It refreshes attendance on home, sets chat visibility,
        // the toolbar icon and the video button, keeps the right bottom tab checked for nested
        // screens, and updates the beat views.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // Only the home destination triggers an attendance refresh, and chat shows only there
            // when the chat flag is on.
            if (destination.getId() == R.id.nav_home) {
                refreshAttendanceStatus();
                if (AppUtils.isChatEnabled(preferences)) {
                    AppUtils.setChatButtonVisibility(this, View.VISIBLE);
                } else {
                    AppUtils.setChatButtonVisibility(this, View.GONE);
                }
            } else {
                AppUtils.setChatButtonVisibility(this, View.GONE);
            }

            if (destination.getId() == R.id.nav_home ||
                    destination.getId() == R.id.nav_dashboard ||
                    destination.getId() == R.id.nav_expense ||
                    destination.getId() == R.id.nav_client ||
                    destination.getId() == R.id.nav_task) {

                // If we came from CLIENT CENTRIC TASK FLOW -> keep back arrow
                boolean fromDetail = arguments != null && arguments.getBoolean("navFromClientCentricTask");

                // A top-level screen opened from the client-centric task flow keeps the back icon;
                // otherwise the hamburger is shown.
                binding.contentMain.appBar.toolbar.setNavigationIcon(
                        fromDetail
                                ? R.drawable.ic_back_icon
                                : R.drawable.ic_hamburger
                );

                if (nav == 2) {
                    binding.contentMain.appBar.videoButton.setVisibility(View.VISIBLE);

                    // The click listener is set again on every visit to a top-level screen; it
                    // opens a fixed video link with ACTION_VIEW.
                    binding.contentMain.appBar.videoButton.setOnClickListener(v -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.youtube.com/shorts/S3_iJFYxqLY"));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DialogUtils.showMessage(this, "No application found to download receipt", null);
                        } catch (Exception e) {
                            DialogUtils.showMessage(this, "An unknown error occurred", null);
                        }
                    });

                } else {
                    binding.contentMain.appBar.videoButton.setVisibility(View.GONE);
                }

            } else {
                // Any screen outside the five top-level ones hides the video button and shows the
                // back icon.
                binding.contentMain.appBar.videoButton.setVisibility(View.GONE);
                binding.contentMain.appBar.toolbar.setNavigationIcon(R.drawable.ic_back_icon);
            }
            //noinspection RestrictedApi
            if (destination.getId() == R.id.expenseViewFragment ||
                    destination.getId() == R.id.conveyanceViewFragment ||
                    destination.getId() == R.id.advance_view_fragment) {
                // These expense detail screens are not bottom-bar destinations, so the expense tab
                // is checked by hand to stay highlighted.
                bottomNavigationView.getMenu().findItem(R.id.nav_expense).setChecked(true);
            }

            //noinspection RestrictedApi
            if (destination.getId() == R.id.attendanceDayScreenFragment ||
                    destination.getId() == R.id.listDistanceTravelledFragment ||
                    destination.getId() == R.id.listTaskFragment
            ) {
                // In the same way, these attendance, distance and task list screens keep the
                // dashboard tab checked.
                bottomNavigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);
            }


            BeatViewUtils.updateBeatVisibility(destination.getId(), beatViewModel, binding);

        });

        // Bottom and drawer entries are hidden once, from the preference flags read at creation; a
        // flag change shows only on the next onCreate.
        if (!AppUtils.isClientEnabled(preferences)) {
            bottomNavigationView.getMenu().findItem(R.id.nav_client).setVisible(false);
        }

        // The task tab hides only when all three task flags are off; any one of them keeps it
        // visible.
        if (!AppUtils.isTaskModuleEnabled(preferences) && !AppUtils.isClientTaskEnabled(preferences)
                && !AppUtils.isFormTaskEnabled(preferences)) {
            bottomNavigationView.getMenu().findItem(R.id.nav_task).setVisible(false);
        }

        if (!AppUtils.isDashboardEnabled(preferences)) {
            bottomNavigationView.getMenu().findItem(R.id.nav_dashboard).setVisible(false);
        }

        // The expense tab likewise stays visible if expense, conveyance or advance is enabled.
        if (!AppUtils.isExpenseEnabled(preferences) && !AppUtils.isConveyanceEnabled(preferences)
                && !AppUtils.isAdvanceEnabled(preferences)) {
            bottomNavigationView.getMenu().findItem(R.id.nav_expense).setVisible(false);
        }

        // Orders hides either when the orders flag is off or when "iodot" is 1, even with orders
        // enabled.
        if (!AppUtils.isOrdersEnabled(preferences) || preferences.getInt("iodot", 0) == 1) {
            binding.navView.getMenu().findItem(R.id.nav_orders).setVisible(false);
        }

        if (!AppUtils.isLeaveEnabled(preferences)) {
            binding.navView.getMenu().findItem(R.id.nav_leave).setVisible(false);
        }

        if (!AppUtils.isTargetsEnabled(preferences)) {
            binding.navView.getMenu().findItem(R.id.nav_targets).setVisible(false);
        }

        if (!AppUtils.isPjpEnabled(preferences)) {
            binding.navView.getMenu().findItem(R.id.nav_pjp).setVisible(false);
        }

        if (!AppUtils.isBelraRaEnabled(preferences)) {
            binding.navView.getMenu().findItem(R.id.nav_beat_plan).setVisible(false);
        }

        if (!AppUtils.isWfoEnabled(preferences)) {
            binding.navView.getMenu().findItem(R.id.nav_wfo).setVisible(false);
        }

        if (!AppUtils.isOdometerEnabled(preferences)) {
            binding.navView.getMenu().findItem(R.id.nav_odo_reading).setVisible(false);
        }

        // The chat button opens ChatActivity; the destination listener later toggles it again per
        // screen.
        if (AppUtils.isChatEnabled(preferences)) {
            binding.contentMain.appBar.chatLayout.setVisibility(View.VISIBLE);
            binding.contentMain.appBar.chatButton.setOnClickListener(v -> {
                Intent intent = new Intent(this, ChatActivity.class);
                startActivity(intent);
            });
        } else {
            binding.contentMain.appBar.chatLayout.setVisibility(View.GONE);
        }

        // An empty reselect listener makes tapping the current bottom tab do nothing, instead of
        // navigating to the same destination again.
        binding.contentMain.bottomNav.setOnItemReselectedListener(item -> {
        });

        // This replaces the drawer listener that NavigationUI installed above, so every drawer
        // item has to navigate here by hand. Returning false leaves the tapped item unchecked.
        binding.navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawers();
            // Any drawer selection hides the user id text in the app bar.
            binding.contentMain.appBar.userIdText.setVisibility(View.GONE);

            if (item.getItemId() == R.id.nav_leave) {
                // Leave and custom report need a connection; offline, a message is shown and
                // nothing navigates.
                if (!AppUtils.isNetworkAvailable(this)) {
                    DialogUtils.showMessage(this, getString(R.string.no_internet), null);
                    return false;
                }
                if (isLeaveV2Enabled) {
                    navController.navigate(R.id.nav_leavev2);
                } else {
                    navController.navigate(R.id.nav_leave);
                }
            } else if (item.getItemId() == R.id.nav_orders) {
                navController.navigate(R.id.nav_orders);
            } else if (item.getItemId() == R.id.nav_custom_report) {
                if (!AppUtils.isNetworkAvailable(this)) {
                    DialogUtils.showMessage(this, getString(R.string.no_internet), null);
                    return false;
                }
                navController.navigate(R.id.createCustomReportFragment);
            } else if (item.getItemId() == R.id.nav_beat_plan) {
                navController.navigate(R.id.nav_beat_plan);
                // Unknown statuses are reset only after navigation to the beat plan has been
                // requested.
                belraRaViewModel.resetUnknownStatuses();
            } else if (item.getItemId() == R.id.nav_targets) {
                Intent intent = new Intent(this, TargetActivity.class);
                startActivity(intent);
            } else if (item.getItemId() == R.id.nav_sync) {
                // Sync returns true straight away, the only item that does, so it is shown as
                // checked and the ledger check below is skipped.
                startDataSync();
                return true;
            } else if (item.getItemId() == R.id.nav_pjp) {
                Intent intent = new Intent(this, PJPListActivityV2.class);
                startActivity(intent);
            } else if (item.getItemId() == R.id.nav_phone_settings) {
                Intent intent = new Intent(this, SetupActivity.class);
                startActivity(intent);
            } else if (item.getItemId() == R.id.nav_odo_reading) {
                if (AppUtils.isOdometerEnabled(preferences)) {
                    // The odometer camera needs an active punch-in; otherwise a message asks the
                    // user to mark attendance first.
                    if (!isPunchedIn) AppUtils.showMessageDialog(this, "You need to mark your attendance", false);
                    else CameraPermissionHelper.requestCameraPermission(this);
                }
            }
            // A separate if, not part of the chain above; ledger matches none of the earlier ids,
            // so only this branch acts for it.
            if (item.getItemId() == R.id.nav_ledger) {
                navController.navigate(R.id.nav_ledger);
            }
            // Handle navigation view item clicks here.
            return false;
        });

        // The settings card opens the tutorial video and the help card opens the settings screen;
        // both close the drawer first.
        binding.settingsCard.setOnClickListener(this::openYoutubeApp);
        binding.helpCard.setOnClickListener(this::openSettings);

        // Each of the four keys forwards the whole extras bundle to home, so extras that hold both
        // "start-task" and "end-task" lead to two navigations.
        if (args != null) {
            if (args.containsKey("navToTask")) {
                navController.navigate(R.id.nav_home, args);
            }
            if (args.containsKey("start-task")) {
                navController.navigate(R.id.nav_home, args);
            }
            if (args.containsKey("end-task")) {
                navController.navigate(R.id.nav_home, args);
            }
            if (args.containsKey("start-new-task")) {
                navController.navigate(R.id.nav_home, args);
            }
        }

        ((ApplicationClass)getApplicationContext()).getAppComponent().inject(this);

        // The review info request starts before checkForReview, but it finishes asynchronously; a
        // prompt shown now can call requestReview while reviewInfo is still null.
        initReviewManager();
        checkForReview();
        installStateListener = (InstallState installState) -> {
            handleInstallState(installState);
        };

        // "trp" holds the time an update flow last started; -1 means never, so the Play update
        // check runs on every onCreate until a flow starts, and afterwards once a week.
        long lastVisit = preferences.getLong("trp", -1L);
        if (lastVisit == -1L || isOlderThanOneWeek(lastVisit)) {
            appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
            Task<com.google.android.play.core.appupdate.AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(this::handleAppUpdateResult);
        }

        // The video offer is checked only when online, in the "Asia/Kolkata" time zone, with
        // "svni" false and "tsvp" missing or more than a week old.
        if (AppUtils.isNetworkAvailable(this)) {
            boolean svni = preferences.getBoolean("svni", false);
            long tsvp = preferences.getLong("tsvp", -1L);
            if (isIndiaTimeZone()) {
                if (!svni && (tsvp == -1L || isOlderThanOneWeek(tsvp))) {

                    int keyVersion = Build.VERSION.SDK_INT;
                    String brand = Build.MANUFACTURER;
                    String keyModel = Build.MODEL;

                    // The listener is tied to this activity, so the Tasks API drops it on onStop
                    // and a late result cannot start SeekingVideoActivity after the screen has
                    // stopped.
                    settingsViewModel.getSeekingVideo(brand, keyModel, keyVersion)
                            .addOnCompleteListener(this, task -> {
                                if (task.isSuccessful()) {
                                    SeekingVideo seekingVideo = task.getResult();
                                    // Only a non-null response whose seekingVideo field is 1 opens
                                    // the video screen, with pay passed as "RewardAmount".
                                    if (seekingVideo != null && seekingVideo.seekingVideo == 1) {
                                        Intent intent = new Intent(getApplicationContext(), SeekingVideoActivity.class);
                                        intent.putExtra("RewardAmount", seekingVideo.pay);
                                        startActivity(intent);
                                    }
                                }
                            });
                }
            }
        }

        AppUtils.initOnLaunch(this);
        AppUtils.checkOnLaunch(this);

        binding.contentMain.appBar.setupButton.setOnClickListener(this::openSetup);
        AppUtils.configureFromPreferences(this, preferences);

        // When notifications are optional, a disabled state only produces the snackbar; the
        // mandatory case is handled in onResume instead.
        if (!notificationMandatory) {
            boolean notificationEnabled = areNotificationsEnabled();
            if (!notificationEnabled) showNotificationsDisabledSnackbar();
        }

        // The observer updates attendance and isPunchedIn on each change while the activity is at
        // least started.
        homeViewModel.getAttendance().observe(this, this::onAttendanceChanged);

        AppUtils.finishLaunchSetup(this);

        // The location client has to exist before onResume calls startLocationTracking.
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        saveAppVersion();

    }

    private void openSettings(View view) {
        binding.drawerLayout.closeDrawers();
        navController.navigate(R.id.settings_fragment);
    }

    private void openYoutubeApp(View view) {
        // Tries the YouTube app package first; the catch below repeats the intent without a
        // package if that app is absent.
        binding.drawerLayout.closeDrawers();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(DateFormats.TUTORIAL_VIDEO_URI);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No YouTube app installed: let any other viewer open the link
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(DateFormats.TUTORIAL_VIDEO_URI);
            startActivity(intent);
        }
    }

    private void openSetup(View view) {
        startActivity(new Intent(this, SetupActivity.class));
    }


    /**
     * Fetches the minimum version on a background thread. An AuthenticationException is stored
     * rather than thrown, so onPostExecute on the main thread can log the user out.
     */
    private class VersionCheckTask extends AsyncTask<Void, Boolean, MinVersion> {
        private MinVersionFetcher api;
        AuthenticationException authException;

        public VersionCheckTask(RemoteDataSource remoteDataSource) {
            this.api = new MinVersionFetcher(remoteDataSource);
        }

        @Override
        protected MinVersion doInBackground(Void... voids) {
            MinVersion minVersion;
            try {
                // Only AuthenticationException is caught; in that case null is returned, and
                // onPostExecute checks authException before it looks at the result.
                minVersion = api.fetchMinVersion();
            } catch (AuthenticationException e) {
                authException = e;
                minVersion = null;
            }
            return minVersion;
        }

        @Override
        protected void onPostExecute(MinVersion minVersion) {
            if (authException != null) {

                // The logout clears preferences and events, cancels all WorkManager work and
                // scheduled jobs, shows a toast, calls startLocationUpdates with false, then
                // finishes the activity 500 ms later.
                preferences.clearAll();
                appEventRepository.clearEvents();

                androidx.work.WorkManager.getInstance(NewUnoloDashboardMainActivity.this.getApplicationContext()).cancelAllWork();

                JobScheduler tm = (JobScheduler) NewUnoloDashboardMainActivity.this.getSystemService(JOB_SCHEDULER_SERVICE);
                tm.cancelAll();

                Toast.makeText(NewUnoloDashboardMainActivity.this, "You have been logged out", Toast.LENGTH_LONG).show();

                AppUtils.startLocationUpdates(NewUnoloDashboardMainActivity.this, false, "LatestAppCheckerAsyncTask", userSession.isLoggedIn());
                new Handler().postDelayed(NewUnoloDashboardMainActivity.this::finish, 500);

                // Returning here means a logged-out user never reaches the version and license
                // check.
                return;
            }

            // A null result, from an auth failure or an empty fetch, skips the check.
            if (minVersion != null) {
                checkAppVersionAndLicense(minVersion.minVersion, minVersion.accountValidTill);
            }
        }
    }

    /**
     * A new task is created on each online onResume; once onPause cancels it, AsyncTask calls
     * onCancelled instead of onPostExecute, so no dialog or logout comes from a paused screen.
     */
    private VersionCheckTask versionCheckTask;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onPause() {
        super.onPause();
        if (versionCheckTask != null && !versionCheckTask.isCancelled()) {
            versionCheckTask.cancel(true);
        }
        // Abandons any current-location request still pending from onResume.
        if (locationTracker != null) locationTracker.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here keeps the presenter from calling back into a destroyed activity.
        settingsPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attendance refresh and the app-open record run first, so they happen even when the
        // notification dialog stops the rest of this method.
        refreshAttendanceStatus();
        AppUtils.recordAppOpen(preferences, this, TAG, employeeId);

        // With mandatory notifications off at the system level, the dialog is shown and every
        // later check is skipped until a resume with notifications enabled.
        if (notificationMandatory && !areNotificationsEnabled()) {
            showNotificationDialog();
            return;
        }
        // Reaching this line means notifications are on or optional, so any dialog left from an
        // earlier resume is closed.
        if (notificationDialog != null) notificationDialog.cancel();

        updateNavMenuVisibility();

        checkLocationSettings();

        checkAlwaysFinishActivities(this);

        // The exact-alarm permission exists only from Android 12, so older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean exactAlarmPerms = AppUtils.canScheduleExactAlarms(this);
            if (!exactAlarmPerms) showAlarmPermissionDialog();
        }

        startLocationTracking();

        // Offline resumes skip the version and license check entirely.
        if (AppUtils.isNetworkAvailable(this)) {
            versionCheckTask = new VersionCheckTask(remoteDataSource);
            versionCheckTask.execute();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preferences are reloaded on each start, and the OneSignal "employeeID" tag is sent with
        // the current user id.
        preferences.reload();
        OneSignal.sendTag("employeeID", String.valueOf(userSession.getUserId()));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onSupportNavigateUp() {
        // Beat screens and the client-centric task flow reset their view model state before they
        // pop; every other screen falls through to NavigationUI.
        androidx.navigation.NavBackStackEntry current = navController.getCurrentBackStackEntry();

        if (current != null &&
                current.getDestination().getId() == R.id.nav_beat_plan) {
            // The date range is set to -1, -1 before leaving the beat plan.
            belraRaViewModel.setDateRange(-1, -1);
            navController.popBackStack();
            return true;
        }

        if (current != null &&
                current.getDestination().getId() == R.id.createBeatFragment) {

            // Visits are restored from the "Beat" argument when there is one; otherwise the list
            // is cleared to empty.
            if (current.getArguments() != null) {
                Beat beat = (Beat) current.getArguments().getSerializable("Beat");
                if (beat != null) beatViewModel.setVisits(beat.getVisitList());
                else beatViewModel.setVisits(new ArrayList<>());
            } else {
                beatViewModel.setVisits(new ArrayList<>());
            }

            navController.popBackStack();
            return true;
        }

        if (current != null &&
                (current.getDestination().getId() == R.id.addBeatClientFragment ||
                        current.getDestination().getId() == R.id.addBeatClientMapFragment ||
                        current.getDestination().getId() == R.id.addBeatClientNavFragment ||
                        current.getDestination().getId() == R.id.addLocationMapFragment)) {

            // Only the nav-based client picker clears the client filters and the search text on
            // the way back.
            if (current.getDestination().getId() == R.id.addBeatClientNavFragment) {
                clientFilterViewModel.clearFilters();
                beatViewModel.setSearchText("");
            }

            Beat previousBeat = null;
            if (current.getArguments() != null)
                previousBeat = (Beat) current.getArguments().getSerializable("Beat");

            ArrayList<Visit> savedVisits = new ArrayList<>();
            if (previousBeat != null) savedVisits = previousBeat.getVisitList();

            // Backing out of the location map clears only the map location; the three client
            // pickers clear the client selection instead.
            if (current.getDestination().getId() == R.id.addLocationMapFragment) {
                beatViewModel.clearMapLocation();
            } else {
                if (current.getDestination().getId() == R.id.addBeatClientFragment ||
                        current.getDestination().getId() == R.id.addBeatClientMapFragment ||
                        current.getDestination().getId() == R.id.addBeatClientNavFragment) {
                    beatViewModel.clearClientSelection();
                } else beatViewModel.setVisits(savedVisits);
            }

            navController.popBackStack();
            return true;
        }


        // A screen opened from the client-centric task flow selects the client tab and then pops,
        // rather than going up through the graph.
        if (current != null && current.getArguments() != null && current.getArguments().getBoolean("navFromClientCentricTask")) {
            binding.contentMain.bottomNav.setSelectedItemId(R.id.nav_client);
            navController.popBackStack();
            return true;
        }

        // On top-level screens this opens the drawer; otherwise it navigates up, and super runs
        // only if NavigationUI handled neither case.
        return androidx.navigation.ui.NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    private void updateNavMenuVisibility() {
        // Despite its name, the method controls only the alert banner, which shows when alerts are
        // enabled and not suppressed.
        if (!AppUtils.isAlertSuppressed(preferences) && AppUtils.isAlertEnabled(preferences)) {
            binding.contentMain.appBar.alertBanner.setVisibility(View.VISIBLE);
        } else {
            binding.contentMain.appBar.alertBanner.setVisibility(View.GONE);
        }
    }

    void openPunchInCamera() {
        if (lastLocation != null) {
            launchCamera(lastLocation);
        } else {
            // Without a cached fix, the stored last location is used; the new Location has an
            // empty provider and carries only latitude and longitude.
            lastLocationRepository.getLastLocation().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Location location = new Location("");
                    location.setLongitude(task.getResult().lon);
                    location.setLatitude(task.getResult().lat);
                    launchCamera(location);
                } else {
                    AppUtils.showMessageResource(this, R.string.unexpected_error, false);
                }
            });
        }
    }

    @Override
    public void showError(String s) {
        // The presenter's message is ignored; a fixed string resource is always shown instead.
        AppUtils.showMessageResource(this, R.string.unable_to_retrieve_setting, false);
    }

    @Override
    public void showSettings(fenbevia.co.in.sensephone.model.Settings settings) {
        // Stores the settings and initializes the application components again, then clears all
        // preferences if the user comes back invalid.
        AppUtils.UserValidity validity = AppUtils.storeSettings(preferences, settings, this, customEntityRepository);
        ((ApplicationClass) getApplication()).initComponents();

        if (validity == AppUtils.UserValidity.USER_INVALID) {
            preferences.clearAll();
        }


        // The photo flush is queued after every settings load and runs only when a network
        // connection is available.
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build();

        androidx.work.OneTimeWorkRequest photoUploadRequest = new androidx.work.OneTimeWorkRequest
                .Builder(PhotoFlusherWorker.class)
                .setConstraints(constraints)
                .build();

        androidx.work.WorkManager.getInstance(this).enqueue(photoUploadRequest);
    }

    private void launchCamera(Location location) {
        // Passes the location and the current punch state; 4361 is the request code used for the
        // result.
        Intent intent = new Intent(this, SidCameraX.class);
        intent.putExtra("LastLocation", location);
        intent.putExtra("isAttendancePunchedIn", isPunchedIn);
        intent.putExtra("IsLinkedWithAttendance", false);
        startActivityForResult(intent, 4361);
    }

    private void loadSettings() {
        settingsPresenter.loadSettings();
    }



    /* ==============================================================
                    App Version Update check
    =============================================================*/
    private void handleInstallState(InstallState state) {
        // Status 11 shows the restart snackbar; status 4 unregisters the listener. Other statuses
        // are ignored.
        if (state.installStatus() == 11) {
            showUpdateSnackbar();
        } else if (state.installStatus() == 4) {
            if (appUpdateManager != null)
                appUpdateManager
                        .unregisterListener(installStateListener);
        }
    }

    private void handleAppUpdateResult(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        // An update starts only when availability is 2 and type 0 is allowed; otherwise, status 11
        // from an earlier download shows the snackbar again.
        boolean updateAvailable = appUpdateInfo.updateAvailability() == 2;
        if (updateAvailable && appUpdateInfo.isUpdateTypeAllowed(0)) {
            appUpdateManager.registerListener(installStateListener);
            startAppUpdate(appUpdateInfo);
            // The timestamp is written only when a flow starts. For example, another onCreate less
            // than 604800000 ms (seven days) later skips the update check entirely.
            preferences.putLong2("trp", System.currentTimeMillis());
        } else {
            if (appUpdateInfo.installStatus() == 11) {
                showUpdateSnackbar();
            }
        }
    }

    private void startAppUpdate(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        try {
            // 874 is the request code; if sending the intent fails, the stack trace is printed and
            // no update starts.
            appUpdateManager
                    .startUpdateFlowForResult(
                            appUpdateInfo,
                            0,
                            this,
                            874);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateSnackbar() {

        // The snackbar is indefinite, so it stays until its restart action calls completeUpdate.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.drawer_layout),
                        getResources().getString(R.string.app_update_available),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getResources().getString(R.string.restart), this::completeAppUpdate);
        snackbar.setActionTextColor(getResources().getColor(R.color.green));
        snackbar.show();


    }

    private void completeAppUpdate(View view) {
        appUpdateManager
                .completeUpdate();
    }

    /* ===================================================================================
                               Check License + App Version
    ====================================================================================*/
    public void checkAppVersionAndLicense(float minVersion, String accountValidTill) {
        // An expiry string that is null or unparseable leaves referenceDate null, and the license
        // check is skipped.
        Date referenceDate = null;
        if (accountValidTill != null) {
            try {
                referenceDate = DateFormats.SERVER_DATE_FORMAT.parse(accountValidTill);
            } catch (ParseException e) {
                // unparseable expiry date: skip the license check
            }
        }

        if (referenceDate != null) {

            // The license has ended once the current time is past the parsed expiry; equal times
            // do not count as after.
            final boolean after = new Date().after(referenceDate);

            if (after) {

                // The dialog cannot be dismissed by back or an outside touch, and its spinner
                // stays hidden until OK is pressed.
                new com.afollestad.materialdialogs.MaterialDialog
                        .Builder(this)
                        .progress(true, 0)
                        .autoDismiss(false)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)

                        .title(R.string.software_license_ended_msg)
                        .content(getString(R.string.contact_your_administrator, DateFormats.DATE_FORMAT_YYYY_MM_DD_HH_MM_SS.format(new Date())))
                        .positiveText(R.string.OK)
                        .onPositive(this::onLicenseEndedOk)
                        .show()
                        .getProgressBar()
                        .setVisibility(View.GONE);
            }

        }


        // The license dialog does not return, so the version check still runs; both dialogs can
        // show. For example, version 3.4 against a minimum of 3.5 shows the update dialog.
        try {
            currentAppVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            if (currentAppVersion < minVersion) {

                new com.afollestad.materialdialogs.MaterialDialog
                        .Builder(this)
                        .progress(true, 0)
                        .autoDismiss(false)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)

                        .title(R.string.this_version_is_no_longer_supported)
                        .content(R.string.please_update_from_play_sotre)

                        .positiveText(R.string.dialog_action_update)
                        .onPositive(this::onOutdatedVersionOk)

                        .show()
                        .getProgressBar()
                        .setVisibility(View.GONE);


            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onOutdatedVersionOk(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Shows the spinner, then 500 ms later opens the store page after dismissing the dialog
        // and finishing.
        AppUtils.startLocationUpdates(this, false, TAG, userSession.isLoggedIn());
        Handler handler = new android.os.Handler();
        dialog.getProgressBar().setVisibility(View.VISIBLE);
        handler.postDelayed(() -> openPlayStore(dialog), 500);
    }

    private void openPlayStore(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
        // finish is called before startActivity, so the store page opens as this activity closes.
        finish();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=fenbevia.co.in.sensephone")));
    }

    private void onLicenseEndedOk(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Same sequence as the outdated-version path, but after 500 ms it only dismisses and
        // finishes.
        AppUtils.startLocationUpdates(this, false, TAG, userSession.isLoggedIn());
        Handler handler = new android.os.Handler();
        dialog.getProgressBar().setVisibility(View.VISIBLE);
        handler.postDelayed(() -> dismissThenFinish(dialog), 500);
    }

    private void dismissThenFinish(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
        finish();
    }


    public void checkAlwaysFinishActivities(Context context) {
        // A value of 1 means the developer option to destroy activities on leave is on; the alert
        // then returns on every resume until it is turned off.
        int setting = Settings.System.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        if (setting == 1) {
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                final Intent developerSettings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                // The developer settings screen opens only when some activity can handle it; the
                // dialog is dismissed either way.
                if (developerSettings.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(developerSettings);
                    Toast.makeText(this, "Scroll to bottom and disable don't keep activities", Toast.LENGTH_LONG).show();

                }
                dialog.dismiss();
            };

            DialogUtils.showAlertDialog(context, "Applications will misbehave as don't keep activities flag is turned on. Kindly disable it.", "Don't keep activities flag is on", listener);
        }


    }


    /*===========================================================
                       Notification Permission Dialog
    ============================================================*/
    private void onNotificationsStateChanged(Boolean isGranted) {
        // A denial shows the blocking dialog again; a grant does nothing here, and the next
        // onResume cancels the dialog.
        if (!isGranted) {
            showNotificationDialog();
        }
    }

    private void showNotificationDialog() {

        // Cancelable is false, so the user has to pick an action or leave the screen through it.
        notificationDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .progress(true, 0)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)

                .title(R.string.notification_diabled)
                .content(R.string.notification_disabled_warning_msg)

                .positiveText(R.string.fix)
                .negativeText(R.string.cancel)
                .onPositive(this::onNotificationFix)
                .onNegative(this::onNotificationDialogNeutral)

                .show();

        notificationDialog.getProgressBar().setVisibility(View.GONE);
    }

    private void onNotificationFix(com.afollestad.materialdialogs.MaterialDialog bottomDialog, com.afollestad.materialdialogs.DialogAction which) {
        // Opens the permission prompt or the settings page, then dismisses the dialog; onResume
        // shows it again if notifications are still off.
        openNotificationSettings();
        bottomDialog.dismiss();
    }

    private void onNotificationDialogNeutral(com.afollestad.materialdialogs.MaterialDialog bottomDialog, com.afollestad.materialdialogs.DialogAction which) {
        // Cancel shows the spinner, then 500 ms later dismisses the dialog and finishes the
        // activity.
        AppUtils.startLocationUpdates(this, false, TAG, userSession.isLoggedIn());
        Handler handler = new android.os.Handler();
        bottomDialog.getProgressBar().setVisibility(View.VISIBLE);
        handler.postDelayed(() -> onNotificationDismissed(bottomDialog), 500);
    }

    private void onNotificationDismissed(com.afollestad.materialdialogs.MaterialDialog bottomDialog) {
        bottomDialog.dismiss();
        finish();
    }

    private void openNotificationSettings() {

        // On Android 13+ the runtime permission is requested directly the first time, unless a
        // rationale should be shown. In that case, on later attempts, or on older versions, the
        // app's notification settings page opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !notificationPermissionRequested
                && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.POST_NOTIFICATIONS)) {
            // The flag is set before launching, so a later denial sends the next attempt to the
            // settings page.
            notificationPermissionRequested = true;
            postNotificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            return;
        }

        Intent intent = new Intent();

        // Both branches use the same action; from Android O the package travels as
        // EXTRA_APP_PACKAGE, and below it "app_package" and "app_uid" are added instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());

        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", this.getPackageName());
            intent.putExtra("app_uid", this.getApplicationInfo().uid);
        }

        startActivity(intent);
    }

    /*===========================================================
                       Alarm Permission Dialog
    ============================================================*/
    private void showAlarmPermissionDialog() {

        // Built like the notification dialog: it cannot be dismissed, and cancel finishes the
        // activity.
        alarmPermissionDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .progress(true, 0)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)

                .title(R.string.alarm_permission_diabled)
                .content(R.string.bg_perms)

                .positiveText(R.string.fix)
                .negativeText(R.string.cancel)
                .onPositive(this::onExactAlarmPermitted)
                .onNegative(this::onAlarmPermissionCancel)

                .show();

        alarmPermissionDialog.getProgressBar().setVisibility(View.GONE);
    }

    private void onExactAlarmPermitted(com.afollestad.materialdialogs.MaterialDialog bottomDialog, com.afollestad.materialdialogs.DialogAction which) {
        // The request targets this app's own package, and the launcher brings the user back to
        // onExactAlarmResult.
        Intent intent = new Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + getPackageName())
        );
        exactAlarmLauncher.launch(intent);
        bottomDialog.dismiss();
    }

    private void onAlarmPermissionCancel(com.afollestad.materialdialogs.MaterialDialog bottomDialog, com.afollestad.materialdialogs.DialogAction which) {
        // Declining exact alarms closes the screen.
        bottomDialog.dismiss();
        finish();
    }

    private void onExactAlarmResult(androidx.activity.result.ActivityResult activityResult) {
        {
            // With the permission now granted, location updates restart using the current punch
            // state; if it is still denied nothing happens here, and the next onResume shows the
            // dialog again.
            boolean exactAlarmPerms = AppUtils.canScheduleExactAlarms(this);
            if (exactAlarmPerms)
                AppUtils.startLocationUpdates(this, isPunchedIn, TAG, userSession.isLoggedIn());
        }

    }

    /*===========================================================
                             Sync Dialog
    ============================================================*/
    /*
    * Sync reference data
    * */
    private void startDataSync() {
        // The sync needs a connected network, sends the user id as "empID" and carries a tag that
        // identifies this manual sync.
        androidx.work.Constraints workConstraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build();

        androidx.work.Data data = new androidx.work.Data.Builder()
                .putInt("empID", userSession.getUserId())
                .build();


        androidx.work.OneTimeWorkRequest workRequest =
                new androidx.work.OneTimeWorkRequest
                        .Builder(DataSyncWorker.class)
                        .setConstraints(workConstraints)
                        .setInputData(data)
                        .addTag("DataSyncWorkerSyncActivity")
                        .build();

        // The progress dialog is built before the connectivity check, but it is shown only from
        // runSyncWork.
        CustomRefreshLayoutBinding progressDialogBinding = CustomRefreshLayoutBinding.inflate(LayoutInflater.from(this));


        com.google.android.material.dialog.MaterialAlertDialogBuilder progressDialog =
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialog)
                        .setView(progressDialogBinding.getRoot())
                        .setCancelable(false);

        androidx.appcompat.app.AlertDialog alertDialog = progressDialog.create();

        progressDialogBinding.titleTv.setText(R.string.refreshing_settings);
        // The done button reads restart and is enabled only once the sync reaches a finished
        // state.
        progressDialogBinding.doneBtn.setText(R.string.restart);

        // Connectivity is read from ConnectivityManager's active network here, unlike the AppUtils
        // helper used elsewhere.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = false;

        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
        }

        if (isConnected) {
            runSyncWork(workRequest, alertDialog);

        } else {
            AppUtils.showMessageResource(this, R.string.please_check_your_internet, false);
        }

        // The observer is attached even when offline. It watches the unique name, so it reports
        // only the sync queued or kept under that name.
        androidx.work.WorkManager.getInstance(getApplicationContext())
                .getWorkInfosForUniqueWorkLiveData("syncOneTime")
                .observe(this, workInfoList -> onSyncStatusChanged(progressDialogBinding, workInfoList));

        // Tapping done restarts the app, whether the sync succeeded or failed.
        progressDialogBinding.doneBtn.setOnClickListener(view -> onSyncFinishedRestart(alertDialog, view));

    }

    private void runSyncWork(androidx.work.OneTimeWorkRequest workRequest, androidx.appcompat.app.AlertDialog alertDialog) {

        // KEEP means that if a "syncOneTime" job is still pending or running, this new request is
        // dropped and the existing one is reported instead.
        androidx.work.WorkManager.getInstance(this).enqueueUniqueWork("syncOneTime", androidx.work.ExistingWorkPolicy.KEEP, workRequest);

        alertDialog.show();
        // Removing "ci" and clearing the company id before loadSettings makes the settings reload
        // start from a cleared company; the response arrives in showSettings.
        preferences.removeKey("ci");
        userSession.clearCompanyId();
        loadSettings();
    }

    private void onSyncStatusChanged(CustomRefreshLayoutBinding progressDialogBinding, List<WorkInfo> workInfoList) {
        // Only the first work info is used. An empty list, meaning no work with this name, leaves
        // the dialog unchanged.
        if (workInfoList.size() > 0) {
            // Only a succeeded sync is shown as success. A failed or cancelled one shows an error;
            // both enable restart.
            if (workInfoList.get(0).getState() == WorkInfo.State.SUCCEEDED) {
                showSyncSuccess(progressDialogBinding);
            } else if (workInfoList.get(0).getState().isFinished()) {
                progressDialogBinding.doneBtn.setEnabled(true);
                progressDialogBinding.progressBar.setVisibility(View.GONE);
                progressDialogBinding.contentTv1.setVisibility(View.VISIBLE);
                progressDialogBinding.contentTv1.setText(R.string.unexpected_error);
            } else if (workInfoList.get(0).getState() == WorkInfo.State.RUNNING) {
                progressDialogBinding.contentTv1.setVisibility(View.VISIBLE);
                // While the work runs, the second text line appears 800 ms after each RUNNING
                // update.
                new Handler(Looper.getMainLooper()).postDelayed(() -> showRetryButton(progressDialogBinding), 800);
            }
        }
    }

    private void showSyncSuccess(CustomRefreshLayoutBinding progressDialogBinding) {
        progressDialogBinding.doneBtn.setEnabled(true);
        // Success recolours and enables the done button and replaces the text with the synced
        // message.
        progressDialogBinding.doneBtn.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.newUnoloBlue));
        progressDialogBinding.progressBar.setVisibility(View.GONE);
        progressDialogBinding.contentTv1.setText(R.string.data_synced_successfully);
        progressDialogBinding.contentTv2.setText(R.string.press_restart_button);
    }

    private void onSyncFinishedRestart(androidx.appcompat.app.AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        AppUtils.startLocationUpdates(this, false, "EDA", userSession.isLoggedIn());
        Intent intent = new Intent(this, StartActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity, so StartActivity starts on a
        // fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private static void showRetryButton(CustomRefreshLayoutBinding progressDialogBinding) {
        progressDialogBinding.contentTv2.setVisibility(View.VISIBLE);
    }

    /*===========================================================
                       Attendance Polling
    ============================================================*/
    public void checkLocationSettings() {
        // The request is built from the preferences; the outcome goes to
        // handleLocationSettingsResult, which may show the system resolution dialog.
        LocationRequest locationRequest = DateFormats.buildLocationRequest(preferences);
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        com.google.android.gms.location.LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build())
                .addOnCompleteListener(this::handleLocationSettingsResult);
    }

    /*
     * Refresh attendance status after punch in
     * at most every 15mins
     * */
    public void refreshAttendanceStatus() {
        // Polling runs only when the attendance check flag is on and the user is punched in with a
        // known attendance record.
        if (!AppUtils.isAttendanceCheckEnabled(preferences)) return;
        if (isPunchedIn && attendance != null) {
            long currentTimeMillis = System.currentTimeMillis();

            // 900000 ms is 15 minutes. With a last check at 10:00, a call at 10:10 is skipped,
            // while a call at 10:16 checks, unless attendance is already verified.
            if (
                    (currentTimeMillis - lastAttendanceCheckMillis) > 900000L
                            && !AppUtils.isAttendanceVerified(this, preferences, attendance)
            ) {
                if (AppUtils.isNetworkAvailable(this)) {
                    Dialog dialog = DialogUtils.createProgressDialog(this, "Checking attendance status...");
                    // The progress dialog may be null, so both showing it and dismissing it later
                    // are guarded.
                    if (dialog != null) {
                        dialog.show();
                    }

                    // The time is recorded before the reply arrives, so calls made while a check
                    // is pending fall inside the 15 minute gap and are skipped.
                    lastAttendanceCheckMillis = currentTimeMillis;

                    AppUtils.logMessage(TAG, "Checking attendance status from Server", this);
                    homeViewModel.checkAttendanceStatus(status ->
                            handleAttendanceStatus(dialog, status));
                } else {
                    // The offline path does not update the check time, so every call while offline
                    // shows this dialog again.
                    com.google.android.material.dialog.MaterialAlertDialogBuilder materialAlertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialog);
                    materialAlertDialogBuilder.
                            setCancelable(false).
                            setTitle("Internet Connection Required").
                            setMessage(getString(R.string.internet_connection_aso)).
                            setPositiveButton(getString(R.string.try_again), null);

                    androidx.appcompat.app.AlertDialog dialog = materialAlertDialogBuilder.create();
                    homeViewModel.setAttendanceError(true);


                    // The retry listener is installed in onShow to replace the default button
                    // handler, so a tap while still offline leaves the dialog open.
                    dialog.setOnShowListener(dialogInterface -> setRetryListener(dialog, dialogInterface));
                    dialog.show();
                }
            }
        }
    }

    private void setRetryListener(androidx.appcompat.app.AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> onRetryInternet(dialog, view));
    }

    private void onRetryInternet(androidx.appcompat.app.AlertDialog dialog, View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            dialog.dismiss();
            // The last check time was not advanced when offline, so this new call goes straight to
            // the server check.
            refreshAttendanceStatus();
        } else {
            Toast.makeText(this, "No internet connection. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleAttendanceStatus(Dialog dialog, kotlin.Pair<Integer, String> result) {
        // Replies that arrive after the activity is finishing or destroyed are dropped, so no
        // dialog is shown on a dead window.
        if (isFinishing() || isDestroyed()) return;
        homeViewModel.setAttendanceError(false);
        if (dialog != null) {
            dialog.dismiss();
        }

        if (
                result.getFirst() == AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode()
        ) {
            // A check-in code keeps the user punched in; a check-out code clears the flag and
            // shows the auto punch-out message with the server's text.
            isPunchedIn = true;
        } else if (
                result.getFirst() == AppUtils.AttendanceType.ATTENDANCE_CHECK_OUT.getCode()
        ) {
            isPunchedIn = false;
            DialogUtils.showMessage(this, getString(R.string.auto_punchout_after_shift) + "\n" + result.getSecond(), null);
        } else if (result.getFirst() == -1) {
            homeViewModel.setAttendanceError(true);
            DialogUtils.showRefreshDialog(this, "Internal error. Please click on refresh.", "Can't check attendance", this::onAttendanceRetry);
        }
    }

    private void onAttendanceRetry(DialogInterface dialog, int i) {
        // Resetting to zero skips the 15 minute gap on the retry.
        lastAttendanceCheckMillis = 0;
        refreshAttendanceStatus();
        dialog.dismiss();
    }

    private void onAttendanceChanged(Attendance attendance) {
        this.attendance = attendance;
        if (attendance != null) {
            // The user counts as punched in only when eti is 8; a null attendance clears the flag
            // and skips any refresh.
            isPunchedIn = (attendance.eti == 8);
            refreshAttendanceStatus();
        } else {
            isPunchedIn = false;
        }
    }

    /* ==============================================================
                    Reward for video reference
    =============================================================*/
    private boolean isOlderThanOneWeek(long lastVisitedTime) {
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; a time exactly one week old does not
        // count.
        return (System.currentTimeMillis() - lastVisitedTime) > 604800000L;
    }

    private boolean isIndiaTimeZone() {
        String timeZoneID = TimeZone.getDefault().getID();
        // Only the exact ID "Asia/Kolkata" matches; other zone IDs with the same offset return
        // false.
        return timeZoneID.equals("Asia/Kolkata");
    }

    /* ==============================================================
                    Notifications check
    =============================================================*/
    private boolean areNotificationsEnabled() {
        // Reflects the app-level notification toggle reported by NotificationManagerCompat.
        return androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    public void showNotificationsDisabledSnackbar() {


        // A short snackbar; its action opens the same prompt or settings path as the notification
        // dialog.
        Snackbar.make(
                        findViewById(R.id.drawer_layout),
                        "Notifications disabled : alerts not shown",
                        Snackbar.LENGTH_LONG)
                .setAction("Fix", this::onNotificationSnackbarFix)
                .setActionTextColor(getResources().getColor(R.color.green))
                .show();


    }

    private void onNotificationSnackbarFix(View view) {
        openNotificationSettings();
    }

    /* ===================================================================================
                               GPS Location
    ====================================================================================*/
    private void handleLocationSettingsResult(Task<com.google.android.gms.location.LocationSettingsResponse> task) {
        try {
            // A successful response returns silently; only RESOLUTION_REQUIRED is acted on, and
            // other status codes are ignored.
            task.getResult(com.google.android.gms.common.api.ApiException.class);
        } catch (com.google.android.gms.common.api.ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;
                        // Show the dialog; the result comes back with request code 235.
                        resolvable.startResolutionForResult(
                                this,
                                235);
                    } catch (IntentSender.SendIntentException | ClassCastException e) {
                        // Ignore the error.
                    }
                    break;
            }
        }

    }

    void showCameraRationale(permissions.dispatcher.PermissionRequest cancelCallback) {
        // Allow resumes the pending camera permission request and Deny cancels it.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialogInterface, i) -> onAllowCameraPermission(cancelCallback, dialogInterface, i))
                .setNegativeButton(R.string.Deny, (dialogInterface, i) -> onDenyCameraPermission(cancelCallback, dialogInterface, i))
                .show();


    }

    private static void onAllowCameraPermission(permissions.dispatcher.PermissionRequest cancelCallback, DialogInterface dialogInterface, int i) {
        cancelCallback.proceed();
    }

    private static void onDenyCameraPermission(permissions.dispatcher.PermissionRequest cancelCallback, DialogInterface dialogInterface, int i) {
        cancelCallback.cancel();
    }

    void showCameraPermissionDenied() {
        // Shown when the camera permission has been refused.
        AppUtils.showMessageResource(this, R.string.camera_permission_denied_explaination, false);
    }

    public void requestReview() {
        if (reviewInfo != null) {
            // Without reviewInfo from initReviewManager, no review flow is launched.
            Task<Void> flow = reviewManager
                    .launchReviewFlow(this, reviewInfo);

            flow.addOnFailureListener(NewUnoloDashboardMainActivity::onRequestReviewFailed)
                    .addOnCompleteListener(NewUnoloDashboardMainActivity::onRequestReviewComplete);
        }
    }

    /**
     * Both review-flow callbacks are empty, so the flow's outcome changes no state here.
     */
    private static void onRequestReviewComplete(Task<Void> voidTask) {
    }

    private static void onRequestReviewFailed(Exception e) {
    }

    private void initReviewManager() {
        // A failed request leaves reviewInfo null, so a later requestReview call does nothing.
        reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(this);

        Task<com.google.android.play.core.review.ReviewInfo> rmTask = reviewManager.requestReviewFlow();
        rmTask .addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                } else {
                    // There was some problem, continue regardless of the result.
                    reviewInfo = null;
                }
            });

    }


    public void checkForReview() {
        // Both counters must be at or below -5; for example review -5 with feedback -6 shows the
        // dialog, while review -4 does not.
        if (AppUtils.getReviewCounter(preferences) <= -5 &&
                AppUtils.getFeedbackCounter(preferences) <= -5) {
            showReviewDialog();
        }
    }

    private void showReviewDialog() {

        // Ratings that clear the threshold of 4 go to onReviewRated and request the Play review;
        // lower ratings go to onFeedbackRequested.
        com.codemybrainsout.ratingdialog.RatingDialog.Builder x = new com.codemybrainsout.ratingdialog.RatingDialog
                .Builder(this)
                .icon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_launcher))
                .session(30)
                .threshold(4)
                .title(getString(R.string.review_dialog_content))
                .titleTextColor(R.color.black)
                .positiveButtonText(getString(R.string.remind_me_later))
                .negativeButtonText(getString(R.string.no_thanks))
                .positiveButtonTextColor(R.color.white_text)
                .positiveButtonBackgroundColor(R.color.uber_color)
                .negativeButtonTextColor(R.color.white)
                .negativeButtonBackgroundColor(R.color.uber_color)
                .ratingBarColor(R.color.golden)
                .onThresholdCleared(this::onReviewRated)

                .onThresholdFailed(this::onFeedbackRequested);

        com.codemybrainsout.ratingdialog.RatingDialog review = x.build();
        review.show();

    }

    private void onFeedbackRequested(com.codemybrainsout.ratingdialog.RatingDialog review, float rating, boolean fromUser) {
        // The rating dialog is closed first, and its rating is passed to the feedback form.
        review.dismiss();
        showFeedbackDialog(rating);
    }

    private void showFeedbackDialog(float rating) {

        // The window background is made transparent so only the inflated layout shows; the dialog
        // cannot be dismissed by back.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout innerLayout = (LinearLayout) li.inflate(R.layout.dialog_review_feedback, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(innerLayout);
        dialog.setCancelable(false);


        TextView bt_cancel = innerLayout.findViewById(R.id.bt_cancel);
        TextView bt_submit = innerLayout.findViewById(R.id.bt_submit);
        EditText ed_feedback = innerLayout.findViewById(R.id.ed_feedback);
        dialog.show();
        bt_cancel.setOnClickListener(view -> dismissDialog(dialog, view));

        bt_submit.setOnClickListener(view -> submitFeedback(ed_feedback, rating, dialog, view));
    }

    private void submitFeedback(EditText ed_feedback, float rating, Dialog dialog, View view) {
        String feedback = ed_feedback.getText().toString().trim();
        // Feedback that is blank after trimming is rejected with a message and the form stays
        // open.
        if (feedback.equals("")) {
            AppUtils.showMessageDialog(this, getString(R.string.please_enter_feedback), false);
            return;
        }

        // The path is "appReview/" plus the employee id, so employee 42 writes to "appReview/42",
        // and setValue replaces any earlier review stored there.
        com.google.firebase.database.DatabaseReference databaseReference = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("appReview/" + employeeId);
        AppReview appReview = new AppReview();
        appReview.rating = rating;
        appReview.feedback = feedback;
        appReview.timestamp = System.currentTimeMillis();
        databaseReference.setValue(appReview);

        dialog.cancel();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    private void onReviewRated(com.codemybrainsout.ratingdialog.RatingDialog review, float rating, boolean fromUser) {
        requestReview();
        review.dismiss();
    }

    private void updateExpenseMenuTitle() {
        // Counts the enabled money features. With exactly one, the tab takes that feature's title;
        // with none or several, it reads expense. For example, only conveyance enabled gives a
        // conveyance tab.
        int count = 0;

        boolean eExpense = AppUtils.isExpenseEnabled(preferences);
        boolean eConveyance = AppUtils.isConveyanceEnabled(preferences);
        boolean eAdvance = AppUtils.isAdvanceEnabled(preferences);

        ArrayList<Integer> list = new ArrayList<>();

        if (eExpense) {
            list.add(R.string.expense);
            count++;
        }

        if (eConveyance) {
            list.add(R.string.conveyance);
            count++;
        }

        if (eAdvance) {
            list.add(R.string.advance);
            count++;
        }

        if (count == 1) {
            binding.contentMain.bottomNav.getMenu().findItem(R.id.nav_expense).setTitle(getString(list.get(0)));
        } else {
            binding.contentMain.bottomNav.getMenu().findItem(R.id.nav_expense).setTitle(getString(R.string.expense));
        }
    }

    /* ===================================================================================
                                Save app version
    ====================================================================================*/
    private void saveAppVersion() {
        try {
            // The installed version name is parsed as a float and stamped with the current time; a
            // missing package is ignored.
            float appVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            AppVersion appVersionModel = new AppVersion();
            appVersionModel.version = appVersion;
            appVersionModel.ts = System.currentTimeMillis();

            // Only a positive employee id saves the record.
            if (employeeId > 0) {
                appVersionRepository.saveAppVersion(appVersionModel);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    private void startLocationTracking() {
        // Without fine location permission nothing is requested, and lastLocation keeps its
        // earlier value.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationTracker = new com.google.android.gms.tasks.CancellationTokenSource();
            // 100: high accuracy priority
            locationClient.getCurrentLocation(100, locationTracker.getToken())
                    .addOnCompleteListener(this::onLocationFetched);

        }
    }

    private void onLocationFetched(Task<Location> task) {
        // A failed or empty result leaves lastLocation untouched.
        if (task.isSuccessful() && task.getResult() != null) {
            lastLocation = task.getResult();
            // A mock-provider fix logs app event 25, shows an alert that finishes the activity,
            // and is neither saved nor stored.
            if (lastLocation.isFromMockProvider()) {
                AppUtils.logAppEvent(25, 1, System.currentTimeMillis(), appEventRepository);
                DialogUtils.showAlertDialog(
                        NewUnoloDashboardMainActivity.this,
                        getString(R.string.gps_spoofer_detected),
                        null,
                        this::onGpsSpoofDismissed
                );
                return;
            }
            Log.v(TAG, "Fresh location captured...");

            // Every genuine fix updates the repository's last location; the data store below is
            // written only while punched in.
            lastLocationRepository.updateLocation(lastLocation, 2, 0, 1);

            if (isPunchedIn) {
                AppUtils.logMessage(TAG, "storing location lat: " + lastLocation.getLatitude()
                        + " long: " + lastLocation.getLongitude() + " acc: " + lastLocation.getAccuracy()
                        + " ts: " + lastLocation.getTime(), this);
                AppUtils.storeLocation(
                        lastLocation,
                        preferences,
                        2,
                        0,
                        1,
                        locationDataRepository,
                        null,
                        employeeId
                );
            }

        }
    }

    private void onGpsSpoofDismissed(DialogInterface dialogInterface, int i) {
        // Closing the spoofing alert always finishes the activity.
        finish();
    }

}
