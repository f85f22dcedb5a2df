/*
 * Wires dependencies by hand into the app's activities, fragments, view models, services,
 * receivers, workers and some repositories: each inject method gathers objects and passes them to
 * a per-target setter, injector class or public field. Objects come from two sources. One is the
 * providers wrapped in SingletonProvider, built in the constructor or lazily on first use, whose
 * instance every caller shares. The other is plain new instances built on each call, which no
 * other target receives. Everything derives from AppModule's Application and preferences, so
 * newBuilder().module(...).build() must run before any inject call. Whether two screens share a
 * repository depends only on which of these two sources their methods use.
 */
package app.di;

import android.app.Application;

import app.di2.Preconditions;
import app.di2.Provider;
import app.di2.SingletonProvider;
import app.form.UserSession;
import app.sync.AppEventRepository;
import app.sync.AppVersionRepository;
import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;
import app.sync.EventTracker;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.SettingsViewModel;
import app.util.SensephonePreferences;
import app.viewmodel.ChatViewModel;
import app.viewmodel.SecondaryFieldInjector;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui.StartActivityInjector;
import fenbevia.co.in.sensephone.ui2.ChatActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui2.SetupFields;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardInjector;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import di.AppModule;
import app.sync.PjpRepository;
import app.sync.TargetViewModel;
import app.viewmodel.PjpViewModel;
import app.viewmodel.PjpViewModelInjector;
import fenbevia.co.in.sensephone.ui2.TargetActivity;
import fenbevia.co.in.sensephone.ui2.TargetFields;
import fenbevia.co.in.sensephone.ui3.nav_pjp.PJPDetailsActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_pjp.PJPDetailsInjector;
import app.sync.ActivityTransitionRepository;
import app.sync.AdvancesDataRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ExpenseRepository;
import app.sync.FormRepository;
import app.sync.LocationStatisticsRepository;
import app.sync.OrderRepository;
import datasync.DataSyncer;
import datasync.DataSyncerInjector;
import fenbevia.co.in.sensephone.jobs.AppStateGeneratorJob;
import fenbevia.co.in.sensephone.jobs.AppStateJobSetter;
import fenbevia.co.in.sensephone.receivers.ActivityTransitionBroadcastReciever;
import fenbevia.co.in.sensephone.receivers.ActivityTransitionReceiverInjector;
import fenbevia.co.in.sensephone.receivers.BootReceiver;
import fenbevia.co.in.sensephone.receivers.BootReceiverInjector;
import fenbevia.co.in.sensephone.receivers.GeofenceReceiverInjector;
import fenbevia.co.in.sensephone.receivers.LocationBasedAutoAttendanceGeofenceBroadcastReceiver;
import fenbevia.co.in.sensephone.receivers.LocationUpdatesBroadcastReceiver;
import fenbevia.co.in.sensephone.receivers.LocationUpdatesReceiverInjector;
import fenbevia.co.in.sensephone.service.CirclingHawkService;
import fenbevia.co.in.sensephone.service.CirclingHawkServiceSetters;
import fenbevia.co.in.sensephone.service.DFDService;
import fenbevia.co.in.sensephone.service.DFDServiceSetters;
import fenbevia.co.in.sensephone.util.sync.LocationDataSyncer;
import fenbevia.co.in.sensephone.util.sync.LocationDataSyncerInjector;
import fenbevia.co.in.sensephone.workers.AppKilledDataCollectorWorker;
import fenbevia.co.in.sensephone.workers.AppKilledDataCollectorWorkerInjector;
import fenbevia.co.in.sensephone.workers.DataSyncWorker;
import fenbevia.co.in.sensephone.workers.LocationDataAnalyserWorker;
import fenbevia.co.in.sensephone.workers.LocationDataAnalyserWorkerInjector;

/**
 * The hand-made application component: one scoped provider per type, all built from the one
 * AppModule; the inject methods of AppInjector read them.
 */
public final class AppComponent implements AppInjector {
    /**
     * Root of nearly every other provider: most repositories are constructed from this
     * Application, and several methods cast it to ApplicationClass, so the module must supply that
     * subclass or those casts throw ClassCastException.
     */
    private final Provider<Application> applicationProvider;
    /**
     * The one shared preferences object; it is handed directly to many targets and also backs the
     * shared LoginDataRepo.
     */
    private final Provider<SensephonePreferences> preferencesProvider;
    /**
     * The shared instance used by the login, self-host, settings-refresh, task and check-in paths;
     * methods that build their own CustomEntityRepository get a separate object.
     */
    private final Provider<app.sync.CustomEntityRepository> customEntityRepositoryProvider;
    /**
     * Read only by inject(LoginViewModel).
     */
    private final Provider<app.repository.LoginDataRepo> loginDataRepoProvider;

    /**
     * applicationProvider and preferencesProvider are assigned first because later lambdas name
     * them; Java rejects a lambda that reads a blank final field not yet definitely assigned, so
     * moving these two assignments down stops the class compiling.
     */
    private AppComponent(final AppModule module) {
        // A null from the module becomes a failure at the first get() here, instead of a null
        // Application spreading into every repository built from it.
        this.applicationProvider = SingletonProvider.of((Provider<Application>) () ->
                Preconditions.checkNotNullFromProvides(module.provideApplication()));
        this.preferencesProvider = SingletonProvider.of((Provider<SensephonePreferences>) () ->
                Preconditions.checkNotNullFromProvides(module.providePreferences()));
        // Each provider below wraps one constructor call on the shared Application in
        // SingletonProvider, giving the scoped instance that inject methods hand out through
        // get().
        this.customEntityRepositoryProvider = SingletonProvider.of((Provider<app.sync.CustomEntityRepository>) () ->
                new app.sync.CustomEntityRepository(applicationProvider.get()));
        this.loginDataRepoProvider = SingletonProvider.of((Provider<app.repository.LoginDataRepo>) () ->
                new app.repository.LoginDataRepo(preferencesProvider.get()));
        this.locationRepositoryProvider = SingletonProvider.of(
                (Provider<LocationDataRepository>) () -> new LocationDataRepository(applicationProvider.get()));
        this.appEventRepositoryProvider = SingletonProvider.of(
                (Provider<AppEventRepository>) () -> new AppEventRepository(applicationProvider.get()));
        this.appStateRepositoryProvider = SingletonProvider.of(
                (Provider<AppStateRepository>) () -> new AppStateRepository(applicationProvider.get()));
        this.attendanceRepositoryProvider = SingletonProvider.of(
                (Provider<AttendanceRepository>) () -> new AttendanceRepository(applicationProvider.get()));
        this.transitionRepositoryProvider = SingletonProvider.of(
                (Provider<ActivityTransitionRepository>) () -> new ActivityTransitionRepository(applicationProvider.get()));
        this.statisticsRepositoryProvider = SingletonProvider.of(
                (Provider<LocationStatisticsRepository>) () -> new LocationStatisticsRepository(applicationProvider.get()));
        this.lastLocationRepositoryProvider = SingletonProvider.of(
                (Provider<LastLocationRepository>) () -> new LastLocationRepository(applicationProvider.get()));
        this.clientDataRepositoryProvider = SingletonProvider.of((Provider<app.sync.ClientDataRepository>) () ->
                new app.sync.ClientDataRepository(applicationProvider.get()));
        // One of two shared CustomFieldsViewModel providers; the advance screens use
        // customFieldsRepositoryProvider instead, so the two hold different instances.
        this.customFieldsViewModelProvider = SingletonProvider.of((Provider<app.sync.CustomFieldsViewModel>) () ->
                new app.sync.CustomFieldsViewModel(applicationProvider.get()));
        this.orderRepositoryProvider = SingletonProvider.of((Provider<app.sync.OrderRepository>) () ->
                new app.sync.OrderRepository(applicationProvider.get()));
    }

    /**
     * Gives the start screen fresh CustomEntityRepository and LocationDataRepository objects, not
     * the shared ones from customEntityRepositoryProvider or locationRepositoryProvider.
     */
    @Override
    public void injectStartActivity(StartActivity activity) {
        StartActivityInjector.injectSettingsStore(activity, new CustomEntityRepository(applicationProvider.get()));
        StartActivityInjector.injectLocationDataRepository(activity, new LocationDataRepository(applicationProvider.get()));
    }

    @Override
    public void inject(NewUnoloDashboardMainActivity activity) {
        // Read once and reused for every fresh object below; the UserSession cast throws if the
        // Application is not an ApplicationClass, and this session is new, apart from the one
        // userSession() shares.
        Application application = applicationProvider.get();
        NewUnoloDashboardInjector.injectAppEventRepository(activity, new AppEventRepository(application));
        NewUnoloDashboardInjector.injectAppVersionRepository(activity, new AppVersionRepository(application));
        NewUnoloDashboardInjector.injectSettingsViewModel(activity, new SettingsViewModel(application));
        NewUnoloDashboardInjector.injectClientDataRepository(activity, new ClientDataRepository(application));
        NewUnoloDashboardInjector.injectUserSession(activity, new UserSession((ApplicationClass) application));
        NewUnoloDashboardInjector.injectLastLocationRepository(activity, new LastLocationRepository(application));
        NewUnoloDashboardInjector.injectLocationDataRepository(activity, new LocationDataRepository(application));
        // Preferences is the only shared object this screen receives; every other object passed
        // here is newly built on each call.
        NewUnoloDashboardInjector.injectPreferences(activity, preferencesProvider.get());
        NewUnoloDashboardInjector.injectCustomEntityRepository(activity, new CustomEntityRepository(application));
    }

    @Override
    public void inject(SetupActivity activity) {
        // Each call builds a new SettingsViewModel for the setup screen.
        SetupFields.setBrandApi(activity, new SettingsViewModel(applicationProvider.get()));
    }

    /**
     * Empty body: ChatActivity receives nothing from the component, so calling this has no effect.
     */
    @Override
    public void inject(ChatActivity activity) {
    }

    /**
     * Empty body: an EventTracker receives nothing from the component.
     */
    @Override
    public void inject(EventTracker repository) {
    }

    @Override
    public void inject(ChatViewModel viewModel) {
        // The view model gets a fresh EventTracker on every injection but the shared preferences.
        SecondaryFieldInjector.setRepository(viewModel, new EventTracker(applicationProvider.get()));
        SecondaryFieldInjector.setMyPreferences(viewModel, preferencesProvider.get());
    }

    /**
     * The only way to obtain an AppComponent, since the constructor is private: newBuilder(), then
     * module(...), then build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the one module; module(...) must be called before build().
     */
    public static final class Builder {
        /**
         * Null until module(...) is called; a later call replaces the earlier module.
         */
        private AppModule module;

        private Builder() {
        }

        public Builder module(AppModule module) {
            // checkNotNull makes a null module fail at this call rather than at build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            // Fails if module(...) was never called, so an AppComponent never exists without its
            // module.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            return new AppComponent(module);
        }
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity activity) {
        // LoginActivity and VerifyPhoneOTPActivity both receive the one shared
        // CustomEntityRepository.
        activity.setSettingsDataRepository(customEntityRepositoryProvider.get());
        activity.setMyPreferences(preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.activity.login.VerifyPhoneOTPActivity activity) {
        activity.setSettingsDataRepository(customEntityRepositoryProvider.get());
    }

    @Override
    public void inject(app.viewmodel.LoginViewModel viewModel) {
        // The LoginDataRepo is shared and built over the shared preferences, so every
        // LoginViewModel works through the same pair.
        viewModel.setLoginDataRepo(loginDataRepoProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui.SelfHostActivity activity) {
        // SelfHostActivity, LoginWithWhatsappActivity and SettingsRefreshJob each receive the
        // shared CustomEntityRepository, the same object the login screens get.
        fenbevia.co.in.sensephone.ui.SelfHostInjector.injectSettingsHelper(activity, customEntityRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.LoginWithWhatsappActivity activity) {
        fenbevia.co.in.sensephone.ui2.LoginWithWhatsappInjector.setSettingsHelper(activity, customEntityRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.jobs.SettingsRefreshJob job) {
        fenbevia.co.in.sensephone.jobs.SettingsJobSetter.setSettingsHelper(job, customEntityRepositoryProvider.get());
    }

    @Override
    public void injectPjpViewModel(PjpViewModel viewModel) {
        // A new PjpRepository per view model.
        PjpViewModelInjector.setRepository(viewModel, new PjpRepository(applicationProvider.get()));
    }

    @Override
    public void inject(TargetActivity activity) {
        // A fresh TargetViewModel per activity, passed into the setter named setRepository.
        TargetFields.setRepository(activity, new TargetViewModel(applicationProvider.get()));
    }

    @Override
    public void inject(PJPDetailsActivityV2 activity) {
        // PJP details receive only the shared preferences.
        PJPDetailsInjector.setPreferences(activity, preferencesProvider.get());
    }
    /**
     * Shared client repository; methods that call new ClientDataRepository instead do not share
     * this instance.
     */
    private final Provider<app.sync.ClientDataRepository> clientDataRepositoryProvider;
    private final Provider<app.sync.CustomFieldsViewModel> customFieldsViewModelProvider;
    /**
     * Shared order repository used by the order-task view model, the client-centric and beat-plan
     * screens and NewOrderActivity; several other methods build their own OrderRepository.
     */
    private final Provider<app.sync.OrderRepository> orderRepositoryProvider;

    @Override
    public void inject(app.sync.OrderTaskViewModel viewModel) {
        // OrderTaskViewModel receives the shared OrderRepository.
        app.sync.OrderTaskViewModelInjector.injectOrderRepository(viewModel, orderRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.workers.SharedClientsUpdateWorker worker) {
        // This worker and ForceClientsResyncService below both get the shared
        // ClientDataRepository.
        fenbevia.co.in.sensephone.workers.SharedClientsUpdateWorkerInjector.injectClientsSync(worker, clientDataRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.service.ForceClientsResyncService service) {
        fenbevia.co.in.sensephone.service.ForceClientsResyncServiceSetters.injectClientRepository(service, clientDataRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.ForceClientsResyncServiceSetters.injectPrefs(service, preferencesProvider.get());
    }

    /**
     * Neither final nor built in the constructor: it is created on the first leaveRepository()
     * call.
     */
    private Provider<app.sync.LeaveViewModel> leaveRepositoryProvider;

    /**
     * Creates the provider on first use, then returns its instance; all five leave screens below
     * go through here, so they share one LeaveViewModel.
     */
    private app.sync.LeaveViewModel leaveRepository() {
        if (leaveRepositoryProvider == null) {
            leaveRepositoryProvider = SingletonProvider.of((Provider<app.sync.LeaveViewModel>) () ->
                    new app.sync.LeaveViewModel(applicationProvider.get()));
        }
        return leaveRepositoryProvider.get();
    }

    @Override
    public void injectLeaveNav(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveNavFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveNavFragmentInjector.injectLeaveRepo(fragment, leaveRepository());
    }

    @Override
    public void injectLeaveRequest(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveRequestFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveRequestFragmentInjector.injectLeaveRepo(fragment, leaveRepository());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveViewFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveViewFragmentInjector.injectViewModel(fragment, leaveRepository());
    }

    @Override
    public void injectLeaveListFragment(leave.ui.LeaveListFragment fragment) {
        leave.ui.LeaveListFragmentInjector.injectRepository(fragment, leaveRepository());
    }

    @Override
    public void injectLeaveHistoryFragment(leave.ui.LeaveHistoryFragment fragment) {
        leave.ui.LeaveHistoryFragmentInjector.injectRepository(fragment, leaveRepository());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.LeaveFragment fragment) {
        // The leave fragment itself gets only the shared user session.
        fenbevia.co.in.sensephone.ui3.nav_drawer.LeaveFragmentInjector.injectUserSession(fragment, userSession());
    }

    /**
     * These three start null: userSession() fills the first, and the two advance inject methods
     * fill the other two together.
     */
    private Provider<app.form.UserSession> userSessionProvider;
    private Provider<app.sync.AdvancesDataRepository> advancesRepositoryProvider;
    private Provider<app.sync.CustomFieldsViewModel> customFieldsRepositoryProvider;

    /**
     * Uses the same lazy pattern as leaveRepository(). The ApplicationClass cast runs only when
     * the provider first builds the session. Every target that calls userSession() shares this
     * session, unlike the methods that build new UserSession objects.
     */
    private app.form.UserSession userSession() {
        if (userSessionProvider == null) {
            userSessionProvider = SingletonProvider.of((Provider<app.form.UserSession>) () ->
                    new app.form.UserSession((fenbevia.co.in.sensephone.base.ApplicationClass) applicationProvider.get()));
        }
        return userSessionProvider.get();
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseFragment fragment) {
        // The expense and conveyance screens get the shared session.
        fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseFragmentInjector.injectUserInfo(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragmentSetters.setUserInfo(fragment, userSession());
    }

    /**
     * Empty body: AdvanceFragment receives nothing.
     */
    @Override
    public void inject(expenses.advance.ui.AdvanceFragment fragment) {
    }

    @Override
    public void injectAdvancesViewModel(app.viewmodel.AdvancesViewModel viewModel) {
        // Shares its setup with inject(AddAdvanceFragment): whichever runs first creates both
        // providers, and both branches set the pair together, so customFieldsRepositoryProvider is
        // non-null whenever advancesRepositoryProvider is. Example: if AddAdvanceFragment is
        // injected first, it creates both; a later AdvancesViewModel skips this branch and reuses
        // them.
        if (advancesRepositoryProvider == null) {
            advancesRepositoryProvider = SingletonProvider.of((Provider<app.sync.AdvancesDataRepository>) () ->
                    new app.sync.AdvancesDataRepository(applicationProvider.get()));
            customFieldsRepositoryProvider = SingletonProvider.of((Provider<app.sync.CustomFieldsViewModel>) () ->
                    new app.sync.CustomFieldsViewModel(applicationProvider.get()));
        }
        // The view model and AddAdvanceFragment therefore receive the same AdvancesDataRepository
        // and CustomFieldsViewModel instances.
        app.viewmodel.AdvancesViewModelInjector.setRepository(viewModel, advancesRepositoryProvider.get());
        app.viewmodel.AdvancesViewModelInjector.setCustomFieldsRepository(viewModel, customFieldsRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui_ocr.SidCameraX activity) {
        // Everything except preferences is freshly built, including a UserSession separate from
        // userSession().
        Application application = applicationProvider.get();
        fenbevia.co.in.sensephone.ui_ocr.SidCameraXInjector.injectTaskDataRepository(activity, new app.sync.FormRepository(application));
        fenbevia.co.in.sensephone.ui_ocr.SidCameraXInjector.injectOdometerRepository(activity, new app.sync.OdometerRepository(application));
        fenbevia.co.in.sensephone.ui_ocr.SidCameraXInjector.injectAttendanceRepository(activity, new app.sync.AttendanceRepository(application));
        fenbevia.co.in.sensephone.ui_ocr.SidCameraXInjector.injectPreferences(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui_ocr.SidCameraXInjector.injectUserSession(activity,
                new app.form.UserSession((fenbevia.co.in.sensephone.base.ApplicationClass) application));
    }

    /** The reading service answers at the REST base ({@code sss}), where the stand-in server serves it. */
    @Override
    public void injectOdometerViewModel(fenbevia.co.in.sensephone.ui_ocr.OdometerViewModel viewModel) {
        // "sss" is read from the shared preferences at injection time, so a change applies to the
        // next view model injected; if the key is absent, NetworkClient receives null.
        fenbevia.co.in.sensephone.ui_ocr.OdometerViewModelInjector.injectApiProvider(viewModel,
                new network.NetworkClient(preferencesProvider.get().getString("sss", null)));
    }

    /** The callbacks read the signed-in user from immutableVariables, so it is set before the DAOs are opened. */
    @Override
    public void inject(app.sync.BeatRepository repository) {
        // Builds its own UserSession rather than taking the shared one from userSession().
        repository.setImmutableVariables(new app.form.UserSession(
                (fenbevia.co.in.sensephone.base.ApplicationClass) applicationProvider.get()));
    }

    /**
     * Constructor-built shared repositories for location, events, app state, attendance,
     * transitions, statistics and last location; the services, receivers and workers below draw
     * from these, so they hold the same instances.
     */
    private final Provider<LocationDataRepository> locationRepositoryProvider;
    private final Provider<AppEventRepository> appEventRepositoryProvider;
    private final Provider<AppStateRepository> appStateRepositoryProvider;
    private final Provider<AttendanceRepository> attendanceRepositoryProvider;
    private final Provider<ActivityTransitionRepository> transitionRepositoryProvider;
    private final Provider<LocationStatisticsRepository> statisticsRepositoryProvider;
    private final Provider<LastLocationRepository> lastLocationRepositoryProvider;

    @Override
    public void injectLocationDataSyncer(LocationDataSyncer syncer) {
        // The location syncer gets the shared LocationDataRepository that the services and
        // receivers also receive.
        LocationDataSyncerInjector.injectLocationDao(syncer, locationRepositoryProvider.get());
    }

    @Override
    public void injectDataSyncer(DataSyncer syncer) {
        // The upload repositories come from the shared providers, while the entity repositories
        // are built new on every call, so each syncer has its own client, form, expense, advances
        // and order repositories.
        Application application = applicationProvider.get();
        DataSyncerInjector.injectUploadRepositories(syncer, locationRepositoryProvider.get(),
                appEventRepositoryProvider.get(), appStateRepositoryProvider.get(), attendanceRepositoryProvider.get());
        DataSyncerInjector.injectEntityRepositories(syncer, new ClientDataRepository(application),
                new FormRepository(application), new ExpenseRepository(application),
                new AdvancesDataRepository(application), new OrderRepository(application));
    }

    @Override
    public void injectDataSyncWorker(DataSyncWorker worker) {
        // The worker has no injected fields; its syncer gets its repositories itself.
    }

    @Override
    public void injectAppKilledDataCollectorWorker(AppKilledDataCollectorWorker worker) {
        // The worker's exit-info DAO slot is filled with the shared AppEventRepository.
        AppKilledDataCollectorWorkerInjector.injectExitInfoDao(worker, appEventRepositoryProvider.get());
    }

    @Override
    public void inject(LocationDataAnalyserWorker worker) {
        // Both come from shared providers, so the analyser holds the same location and statistics
        // instances the location services receive.
        LocationDataAnalyserWorkerInjector.injectLocationDao(worker, locationRepositoryProvider.get());
        LocationDataAnalyserWorkerInjector.injectStatisticsDao(worker, statisticsRepositoryProvider.get());
    }

    @Override
    public void inject(DFDService service) {
        // DFDService gets the shared attendance repository and preferences.
        DFDServiceSetters.injectAttendanceRepository(service, attendanceRepositoryProvider.get());
        DFDServiceSetters.injectPrefs(service, preferencesProvider.get());
    }

    @Override
    public void inject(ActivityTransitionBroadcastReciever receiver) {
        // Both the transition DAO and the preferences are shared instances.
        ActivityTransitionReceiverInjector.setActivityTransitionDao(receiver, transitionRepositoryProvider.get());
        ActivityTransitionReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void inject(BootReceiver receiver) {
        // If no earlier target asked for the session, the userSession() call here creates it.
        BootReceiverInjector.setAppEventRepository(receiver, appEventRepositoryProvider.get());
        BootReceiverInjector.setUserSession(receiver, userSession());
        BootReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void inject(AppStateGeneratorJob job) {
        // The job's state handler is the shared AppStateRepository.
        AppStateJobSetter.setStateHandler(job, appStateRepositoryProvider.get());
    }

    @Override
    public void injectLocationUpdatesReceiver(LocationUpdatesBroadcastReceiver receiver) {
        // Location updates receive eight shared objects and none built fresh, so this receiver
        // holds the same stores the services, workers and home screen are given.
        LocationUpdatesReceiverInjector.setActivityTransitionDao(receiver, transitionRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setAppEventRepository(receiver, appEventRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setAttendanceDao(receiver, attendanceRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setUserSession(receiver, userSession());
        LocationUpdatesReceiverInjector.setLocationRepository(receiver, lastLocationRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setLocationDataRepository(receiver, locationRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setLocationStatisticsDao(receiver, statisticsRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void injectCirclingHawkService(CirclingHawkService service) {
        // CirclingHawkService gets shared attendance, session and preferences.
        CirclingHawkServiceSetters.injectAttendanceRepository(service, attendanceRepositoryProvider.get());
        CirclingHawkServiceSetters.injectUserSession(service, userSession());
        CirclingHawkServiceSetters.injectPreferences(service, preferencesProvider.get());
    }

    @Override
    public void inject(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver) {
        // The geofence receiver gets only shared objects.
        GeofenceReceiverInjector.setAppEventRepository(receiver, appEventRepositoryProvider.get());
        GeofenceReceiverInjector.setUserSession(receiver, userSession());
        GeofenceReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void injectHomeViewModel(app.viewmodel.HomeViewModel viewModel) {
        // Attendance and session are shared; the FormRepository is new per view model.
        app.viewmodel.HomeViewModelInjector.setRepository(viewModel, attendanceRepositoryProvider.get());
        app.viewmodel.HomeViewModelInjector.setUserSession(viewModel, userSession());
        app.viewmodel.HomeViewModelInjector.setTaskDataRepository(viewModel, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void injectLastLocationViewModel(app.viewmodel.LastLocationViewModel viewModel) {
        // All three repositories are shared.
        app.viewmodel.LastLocationViewModelInjector.setAppEventRepository(viewModel, appEventRepositoryProvider.get());
        app.viewmodel.LastLocationViewModelInjector.setLocationRepository(viewModel, lastLocationRepositoryProvider.get());
        app.viewmodel.LastLocationViewModelInjector.setLocationDataRepository(viewModel, locationRepositoryProvider.get());
    }

    @Override
    public void inject(belrara.viewmodel.ClientViewModel viewModel) {
        // Own repositories per view model: its reset() shuts the client repository's pool down.
        Application application = applicationProvider.get();
        belrara.viewmodel.ClientViewModelAccessor.setClientRepo(viewModel, new ClientDataRepository(application));
        belrara.viewmodel.ClientViewModelAccessor.setCustomFieldRepo(viewModel, new app.sync.CustomFieldsViewModel(application));
        // The shared preferences object is passed in as the custom field cache.
        belrara.viewmodel.ClientViewModelAccessor.setCustomFieldCache(viewModel, preferencesProvider.get());
        belrara.viewmodel.ClientViewModelAccessor.setTaskRepo(viewModel, new FormRepository(application));
    }

    @Override
    public void injectDataCleanupWorker(fenbevia.co.in.sensephone.workers.DataCleanupWorker worker) {
        // The cleanup worker receives the shared repositories, except the task DAO, which is built
        // new.
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectExitInfoDao(worker, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectAppStateRepository(worker, appStateRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectAttendanceRepository(worker, attendanceRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectLocationDao(worker, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectTaskDao(worker, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPActivityV2 activity) {
        // Shared preferences, but a new CustomEntityRepository rather than the one
        // customEntityRepositoryProvider holds.
        fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPInjector.setPreferences(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPInjector.setCustomEntityRepository(activity,
                new app.sync.CustomEntityRepository(applicationProvider.get()));
    }

    @Override
    public void injectAttendanceViewModel(app.viewmodel.AttendanceViewModel viewModel) {
        // Only the shared attendance repository is injected.
        app.viewmodel.AttendanceViewModelInjector.setAttendanceRepository(viewModel, attendanceRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_home.HomeFragment fragment) {
        // Mixes shared repositories and session with new OdometerRepository and FormRepository
        // objects built on every injection.
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setEventLogger(fragment, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setAttendanceStore(fragment, attendanceRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setLastLocationRepository(fragment, lastLocationRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setLocationRepository(fragment, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setOdoRepository(fragment, new app.sync.OdometerRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_home.HomeFragmentFields.setRepository(fragment, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(belrara.viewmodel.AttendanceViewModel viewModel) {
        // Session and attendance are shared; the task repository is new.
        belrara.viewmodel.AttendanceViewModelInjector.setUserSession(viewModel, userSession());
        belrara.viewmodel.AttendanceViewModelInjector.setAttendanceRepository(viewModel, attendanceRepositoryProvider.get());
        belrara.viewmodel.AttendanceViewModelInjector.setTaskRepository(viewModel, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(tasklist.TaskListViewModel viewModel) {
        // Assigns the view model's field directly, with no injector class, so that field must stay
        // public.
        viewModel.customEntityRepository = customEntityRepositoryProvider.get();
    }

    /**
     * Created on the first belraRaRepository() call.
     */
    private Provider<app.sync.BelraRaRepository> belraRaRepositoryProvider;

    /** One beat-plan repository, so the screens read the sync states the sync writes. */
    private app.sync.BelraRaRepository belraRaRepository() {
        if (belraRaRepositoryProvider == null) {
            belraRaRepositoryProvider = SingletonProvider.of((Provider<app.sync.BelraRaRepository>) () ->
                    new app.sync.BelraRaRepository(applicationProvider.get()));
        }
        return belraRaRepositoryProvider.get();
    }

    @Override
    public void inject(app.sync.BelraRaRepository repository) {
        // Fills a BelraRaRepository's collaborators: the settings repository and user session are
        // shared, while the form, beat, contact and visit-status repositories are new on each
        // call.
        Application application = applicationProvider.get();
        repository.setTaskPhotoFormDataRepository(new FormRepository(application));
        repository.setSettingsDataRepository(customEntityRepositoryProvider.get());
        repository.setBeatRepository(new app.sync.BeatRepository(application));
        repository.setContactSource(new app.sync.ContactSource(application));
        repository.setBelraRaVisitStatusUpdateRepository(new app.sync.BelraRaVisitStatusUpdateRepository(application));
        repository.setImmutableVariables(userSession());
    }

    @Override
    public void inject(app.sync.BelraRaVisitStatusUpdateRepository repository) {
        // Visit-status updates get the shared LocationDataRepository.
        repository.setLocationRepository(locationRepositoryProvider.get());
    }

    /**
     * Empty body: ContactSource receives nothing.
     */
    @Override
    public void inject(app.sync.ContactSource repository) {
    }

    @Override
    public void inject(belrara.viewmodel.BelraRaViewModel viewModel) {
        Application application = applicationProvider.get();
        // The view model takes the shared beat-plan repository and the shared session, but new
        // beat, client and form repositories.
        viewModel.setBelraRaRepository(belraRaRepository());
        viewModel.setBeatRepository(new app.sync.BeatRepository(application));
        viewModel.setClientDataRepository(new ClientDataRepository(application));
        viewModel.setImmutableVariables(userSession());
        viewModel.setTaskPhotoFormDataRepository(new FormRepository(application));
    }

    @Override
    public void inject(ui.clientfilter.ClientFilterBottomSheetFragment fragment) {
        // The filter sheet receives the shared preferences through CustomFieldAdapterBinder.
        ui.clientfilter.CustomFieldAdapterBinder.setCallback(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(app.permission.LocationPermissionActivity activity) {
        // The same two LocationActivityInjector steps recur for PreviewPhotoActivity and
        // GPSBlinkCameraActivity: the shared preferences as location settings and the shared
        // session as permission state.
        app.permission.LocationActivityInjector.injectLocationSettings(activity, preferencesProvider.get());
        app.permission.LocationActivityInjector.injectPermissionState(activity, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.PreviewPhotoActivity activity) {
        Application application = applicationProvider.get();
        app.permission.LocationActivityInjector.injectLocationSettings(activity, preferencesProvider.get());
        app.permission.LocationActivityInjector.injectPermissionState(activity, userSession());
        // Client and location repositories are shared; the task repository is new.
        fenbevia.co.in.sensephone.ui2.PreviewPhotoFields.setClientRepository(activity, clientDataRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui2.PreviewPhotoFields.setLocationRepository(activity, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui2.PreviewPhotoFields.setTaskRepository(activity, new FormRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2 service) {
        // The foreground location service receives only shared objects.
        fenbevia.co.in.sensephone.service.ForegroundLocationServiceSetters.injectLocationDataRepository(service, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.ForegroundLocationServiceSetters.injectAttendanceRepository(service, attendanceRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.ForegroundLocationServiceSetters.injectUserSession(service, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.service.PhotoUploadService service) {
        Application application = applicationProvider.get();
        // The custom fields, file and photo repositories are built new on each injection; session
        // and preferences are shared.
        fenbevia.co.in.sensephone.service.PhotoUploadServiceSetters.injectCustomFieldRepository(service, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.service.PhotoUploadServiceSetters.injectFileRepository(service, new ExpenseRepository(application));
        fenbevia.co.in.sensephone.service.PhotoUploadServiceSetters.injectUserSession(service, userSession());
        fenbevia.co.in.sensephone.service.PhotoUploadServiceSetters.injectSharedPreferences(service, preferencesProvider.get());
        fenbevia.co.in.sensephone.service.PhotoUploadServiceSetters.injectPhotoRepository(service, new FormRepository(application));
    }

    /**
     * Empty body: SkuViewModel receives nothing.
     */
    @Override
    public void injectSkuViewModel(app.viewmodel.SkuViewModel viewModel) {
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragment fragment) {
        Application application = applicationProvider.get();
        // All repositories are new per fragment; only the session is shared.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragmentInjector.injectCustomFieldService(fragment, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragmentInjector.injectUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragmentInjector.injectOtpService(fragment, new app.sync.OtpRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragmentInjector.injectRepository(fragment, new FormRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectClientActivityV2 activity) {
        // A new ClientDataRepository per activity.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectClientActivityV2Injector.injectClientRepository(activity, new ClientDataRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2 activity) {
        Application application = applicationProvider.get();
        // Three new repositories per activity, none shared.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2Injector.injectCustomFieldRepository(activity, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2Injector.injectSkuRepository(activity, new OrderRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2Injector.injectRepository(activity, new FormRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SKUDetailsActivityV2 activity) {
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SKUDetailsActivityV2Injector.injectSkuService(activity, new app.sync.CustomFieldsViewModel(applicationProvider.get()));
    }

    @Override
    public void injectCurrentLocationViewModel(app.viewmodel.CurrentLocationViewModel viewModel) {
        // The shared LocationDataRepository.
        app.viewmodel.CurrentLocationViewModelInjector.setLocationRepository(viewModel, locationRepositoryProvider.get());
    }

    @Override
    public void inject(belrara.viewmodel.TaskSearchViewModel viewModel) {
        Application application = applicationProvider.get();
        // Only the count repository is shared; SimHelper also needs the ApplicationClass cast.
        belrara.viewmodel.TaskSearchViewModelAccessor.setTaskRepo(viewModel, new FormRepository(application));
        belrara.viewmodel.TaskSearchViewModelAccessor.setCountRepo(viewModel, customEntityRepositoryProvider.get());
        belrara.viewmodel.TaskSearchViewModelAccessor.setSiteRepo(viewModel, new app.sync.SimHelper((ApplicationClass) application));
        belrara.viewmodel.TaskSearchViewModelAccessor.setCustomFieldRepo(viewModel, new app.sync.CustomFieldsViewModel(application));
    }

    @Override
    public void injectOrderViewModel(viewmodel.OrderViewModel viewModel) {
        Application application = applicationProvider.get();
        // Both repositories are new per view model, not the shared order or client instances.
        viewModel.setOrderRepository(new OrderRepository(application));
        viewModel.setClientRepository(new ClientDataRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.OrdersFragment fragment) {
        // Shared session, new OrderRepository.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.OrdersFragmentInjector.injectUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.OrdersFragmentInjector.injectOrderRepository(fragment, new OrderRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity activity) {
        Application application = applicationProvider.get();
        // Client repository and session are shared; the form repository is new.
        fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivityInjector.injectClientDataRepository(activity, clientDataRepositoryProvider.get());
        fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivityInjector.injectUserSession(activity, userSession());
        fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivityInjector.injectFormRepository(activity, new FormRepository(application));
    }

    @Override
    public void injectFormListActivity(fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityV2 activity) {
        // Session and preferences are shared; the form repository is new.
        fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityFieldSetter.setUserSession(activity, userSession());
        fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityFieldSetter.setSharedPreferences(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityFieldSetter.setFormRepository(activity, new FormRepository(applicationProvider.get()));
    }

    /**
     * Empty body: EmployeeViewModel receives nothing.
     */
    @Override
    public void injectEmployeeViewModel(app.viewmodel.EmployeeViewModel viewModel) {
    }

    @Override
    public void inject(app.customfields.form.CustomFieldRow row) {
        // Each CustomFieldRow gets its own new FormRepository.
        app.customfields.form.CustomFieldRowSetter.setFormRepository(row, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModel viewModel) {
        // Field, order and task repositories are new; the entity repository is the shared one.
        Application application = applicationProvider.get();
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModelInjector.injectFieldRepository(viewModel, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModelInjector.injectOrderRepository(viewModel, new OrderRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModelInjector.injectEntityRepository(viewModel, customEntityRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModelInjector.injectTaskRepository(viewModel, new FormRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivity activity) {
        // Builds five new repositories per activity; session, preferences and entity repository
        // are shared. The completed-task fragment further down gets shared client, field and order
        // repositories instead.
        Application application = applicationProvider.get();
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectClientDataRepository(activity, new ClientDataRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectCustomFieldsViewModel(activity, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectUserSession(activity, userSession());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectAppPreferences(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectOrderRepository(activity, new OrderRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectOtpRepository(activity, new app.sync.OtpRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectCustomEntityRepository(activity, customEntityRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskHostInjector.injectTaskDataRepository(activity, new FormRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2 activity) {
        Application application = applicationProvider.get();
        // A new ClientDataRepository per activity.
        fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityInjector.injectClientRepository(activity, new ClientDataRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client.CreateClientActivityV2 activity) {
        // Session and last-location repository are both shared.
        fenbevia.co.in.sensephone.ui3.nav_client.CreateClientActivityInjector.injectSessionManager(activity, userSession());
        fenbevia.co.in.sensephone.ui3.nav_client.CreateClientActivityInjector.injectLastLocationRepository(activity, lastLocationRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityV2 activity) {
        Application application = applicationProvider.get();
        // The duplicate-checker slot receives a new ClientDataRepository.
        fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityInjector.injectDuplicateChecker(activity, new ClientDataRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityInjector.injectCustomFieldsRepository(activity, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityInjector.injectSessionHelper(activity, userSession());
        fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityInjector.injectPreferences(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityInjector.injectOtpRepository(activity, new app.sync.OtpRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityInjector.injectFormRepository(activity, new FormRepository(application));
    }

    @Override
    public void injectAllTasksReminderWorker(fenbevia.co.in.sensephone.workers.AllTasksReminderWorker worker) {
        // This worker and the delayed-tasks worker each build their own FormRepository on every
        // injection.
        fenbevia.co.in.sensephone.workers.AllTasksReminderWorkerInjector.injectTaskDao(worker, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorker worker) {
        fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorkerInjector.injectTaskDao(worker, new FormRepository(applicationProvider.get()));
    }

    /**
     * Empty body: this receiver receives nothing.
     */
    @Override
    public void inject(fenbevia.co.in.sensephone.receivers.DelayedTaskReminderReceiver receiver) {
    }

    @Override
    public void injectSettingsFragment(fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragment fragment) {
        // The data-sync and product-sync slots get new client and order repositories; session and
        // preferences are shared.
        Application application = applicationProvider.get();
        fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragmentFieldSetter.setDataSyncManager(fragment, new ClientDataRepository(application));
        fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragmentFieldSetter.setUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragmentFieldSetter.setPreferences(fragment, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragmentFieldSetter.setProductSyncManager(fragment, new OrderRepository(application));
    }

    @Override
    public void inject(belrara.viewmodel.CustomReportViewModel viewModel) {
        // A new ExpenseSource per view model.
        belrara.viewmodel.SingleFieldInjector.setExpenseSource(viewModel, new app.sync.ExpenseSource(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseViewFragment fragment) {
        // The expense and conveyance view fragments get only the shared session.
        fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseViewFragmentInjector.injectUserSession(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceViewFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceViewFragmentSetters.setUserSession(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.advances.AdvancesViewFragment fragment) {
        // The category provider slot is the shared preferences object.
        fenbevia.co.in.sensephone.ui3.nav_expense.advances.AdvancesViewFragmentSetter.setCategoryProvider(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragment fragment) {
        Application application = applicationProvider.get();
        // New custom fields and form repositories; shared session.
        fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragmentInjector.injectCustomFieldsViewModel(fragment, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragmentInjector.injectUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragmentInjector.injectTaskDataRepository(fragment, new FormRepository(application));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceFragment fragment) {
        Application application = applicationProvider.get();
        // The same split as AddExpenseFragment: new repositories, shared session.
        fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceSetters.setCustomFieldsViewModel(fragment, new app.sync.CustomFieldsViewModel(application));
        fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceSetters.setUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceSetters.setTaskDataRepository(fragment, new FormRepository(application));
    }

    @Override
    public void inject(taskmap.TaskMapListViewModel viewModel) {
        // A new FormRepository per view model.
        viewModel.setTaskPhotoFormDataRepository(new FormRepository(applicationProvider.get()));
    }

    /**
     * Empty body: AddBeatClientMapFragment receives nothing.
     */
    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddBeatClientMapFragment fragment) {
    }

    @Override
    public void injectSmartSearchActivity(fenbevia.co.in.sensephone.ui3.nav_client.SmartSearchActivityV2 activity) {
        // A new ClientDataRepository per activity.
        fenbevia.co.in.sensephone.ui3.nav_client.SmartSearchActivityInjector.injectClientRepository(activity, new ClientDataRepository(applicationProvider.get()));
    }

    @Override
    public void inject(app.clientmap.ClientMapFragment fragment) {
        // New task repository, shared session.
        app.clientmap.ClientMapFragmentInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        app.clientmap.ClientMapFragmentInjector.injectEmployeeSession(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceDayScreenFragment fragment) {
        // The attendance, shift and attendance-day screens all get the shared session and
        // preferences.
        fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceDayScreenInjector.injectSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceDayScreenInjector.injectPreferences(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.QuickCheckInActivity activity) {
        fenbevia.co.in.sensephone.ui3.QuickCheckInInjector.injectUserSession(activity, userSession());
        // The check-in store slot is filled with the shared LocationDataRepository.
        fenbevia.co.in.sensephone.ui3.QuickCheckInInjector.injectCheckInStore(activity, locationRepositoryProvider.get());
    }

    @Override
    public void injectCheckInServiceV2(fenbevia.co.in.sensephone.service.CheckInServiceV2 service) {
        // The check-in service gets shared session, last location, preferences and entity
        // repository, with a new FormRepository.
        fenbevia.co.in.sensephone.service.CheckInServiceSetters.injectUserSession(service, userSession());
        fenbevia.co.in.sensephone.service.CheckInServiceSetters.injectLastLocationRepository(service, lastLocationRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.CheckInServiceSetters.injectPreferences(service, preferencesProvider.get());
        fenbevia.co.in.sensephone.service.CheckInServiceSetters.injectCustomEntityRepository(service, customEntityRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.CheckInServiceSetters.injectFormRepository(service, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceFragmentInjector.injectUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceFragmentInjector.injectPreferences(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.ShiftFragment fragment) {
        fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.ShiftFragmentInjector.injectUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.ShiftFragmentInjector.injectPreferences(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.service.AutoSignInNOutForegroundService service) {
        // The auto sign-in service gets six shared objects plus a new FormRepository; its offline
        // queue is the shared LocationDataRepository.
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectErrorLogger(service, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectDataStore(service, attendanceRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectSessionInfo(service, userSession());
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectLocationProvider(service, lastLocationRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectOfflineQueue(service, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectPreferences(service, preferencesProvider.get());
        fenbevia.co.in.sensephone.service.AutoSignInNOutServiceSetters.injectTaskRepository(service, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void injectRandomReAuthReceiver(fenbevia.co.in.sensephone.receivers.RandomReAuthReceiver receiver) {
        // Event, last-location and preferences are all shared.
        fenbevia.co.in.sensephone.receivers.RandomReAuthReceiverInjector.setAppEventRepository(receiver, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.receivers.RandomReAuthReceiverInjector.setLocationRepository(receiver, lastLocationRepositoryProvider.get());
        fenbevia.co.in.sensephone.receivers.RandomReAuthReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.CreateBeatFragment fragment) {
        // The create-beat screen receives only the shared session.
        app.belrara.inject.CreateBeatInjector.injectUserSession(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.service.LocationUpdatesService service) {
        // All objects are shared except the FormRepository passed as the task provider.
        fenbevia.co.in.sensephone.service.LocationUpdatesServiceSetters.injectEventLogger(service, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.LocationUpdatesServiceSetters.injectAttendanceHelper(service, attendanceRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.LocationUpdatesServiceSetters.injectSessionInfo(service, userSession());
        fenbevia.co.in.sensephone.service.LocationUpdatesServiceSetters.injectLocationDataRepository(service, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.service.LocationUpdatesServiceSetters.injectPrefs(service, preferencesProvider.get());
        fenbevia.co.in.sensephone.service.LocationUpdatesServiceSetters.injectApiTaskProvider(service, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.receivers.EndAssignedTaskReminderAlarm alarm) {
        // New task repository, shared preferences.
        fenbevia.co.in.sensephone.receivers.EndTaskAlarmInjector.setTaskRepository(alarm, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.receivers.EndTaskAlarmInjector.setSharedPrefs(alarm, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment fragment) {
        // Uses the shared client, custom-fields and order repositories, unlike CustomTaskActivity,
        // which builds new ones; the local application feeds only the new FormRepository.
        Application application = applicationProvider.get();
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectClientDataRepository(fragment, clientDataRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectCustomFieldsViewModel(fragment, customFieldsViewModelProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectUserSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectAppPreferences(fragment, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectOrderRepository(fragment, orderRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectCustomEntityRepository(fragment, customEntityRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminCustomTaskInjector.injectTaskDataRepository(fragment, new FormRepository(application));
    }

    @Override
    public void inject(app.dralafen.DralaFenViewModel viewModel) {
        // New form repository, shared preferences.
        viewModel.setTaskPhotoFormDataRepository(new FormRepository(applicationProvider.get()));
        viewModel.setMySharedPreferences(preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.RandomReAuthCamOrFingerprint activity) {
        // The session-repository slot receives the shared AppEventRepository.
        fenbevia.co.in.sensephone.ui2.FingerprintFields.setSessionRepository(activity, appEventRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.GPSBlinkCameraActivity activity) {
        // userSession() is called twice, through the same provider, so both slots receive the same
        // session object.
        app.permission.LocationActivityInjector.injectLocationSettings(activity, preferencesProvider.get());
        app.permission.LocationActivityInjector.injectPermissionState(activity, userSession());
        fenbevia.co.in.sensephone.ui3.GpsBlinkCameraInjector.injectUserSession(activity, userSession());
    }

    /**
     * Empty body: BeatNavFragment receives nothing.
     */
    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatNavFragment fragment) {
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.ApprovedBeatFragment fragment) {
        // Both beat list fragments get the shared session and preferences.
        app.belrara.inject.ApprovedBeatInjector.injectUserSession(fragment, userSession());
        app.belrara.inject.ApprovedBeatInjector.injectMySharedPreferences(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatRequestsFragment fragment) {
        app.belrara.inject.BeatRequestsInjector.injectUserSession(fragment, userSession());
        app.belrara.inject.BeatRequestsInjector.injectMySharedPreferences(fragment, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragment fragment) {
        // Read before the branch so the lambdas below can capture it; it is the same object
        // applicationProvider returns.
        Application application = applicationProvider.get();
        // The form saves through the repository the advance list's view model reads.
        if (advancesRepositoryProvider == null) {
            advancesRepositoryProvider = SingletonProvider.of((Provider<app.sync.AdvancesDataRepository>) () ->
                    new app.sync.AdvancesDataRepository(application));
            customFieldsRepositoryProvider = SingletonProvider.of((Provider<app.sync.CustomFieldsViewModel>) () ->
                    new app.sync.CustomFieldsViewModel(application));
        }
        // Besides the shared advance pair, the session fills the tenant-info slot and the form
        // repository is new.
        fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragmentSetters.injectAdvanceRepository(fragment, advancesRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragmentSetters.injectFormResponseRepository(fragment, customFieldsRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragmentSetters.injectTenantInfo(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragmentSetters.injectPrefs(fragment, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragmentSetters.injectFormRepository(fragment, new FormRepository(application));
    }

    @Override
    public void inject(belrara.viewmodel.CountViewModel viewModel) {
        // The count view model receives seven objects; all except the FormRepository are shared
        // instances.
        belrara.viewmodel.ViewModelInjector.setLocationDataRepository(viewModel, locationRepositoryProvider.get());
        belrara.viewmodel.ViewModelInjector.setFormRepository(viewModel, new FormRepository(applicationProvider.get()));
        belrara.viewmodel.ViewModelInjector.setClientRepository(viewModel, clientDataRepositoryProvider.get());
        belrara.viewmodel.ViewModelInjector.setAttendanceRepository(viewModel, attendanceRepositoryProvider.get());
        belrara.viewmodel.ViewModelInjector.setAppStateRepository(viewModel, appStateRepositoryProvider.get());
        belrara.viewmodel.ViewModelInjector.setAppEventRepository(viewModel, appEventRepositoryProvider.get());
        belrara.viewmodel.ViewModelInjector.setActivityTransitionRepository(viewModel, transitionRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.GPSSelfieCameraActivity activity) {
        // Only the location-settings step of the shared pair is used; the session goes through the
        // camera's own injector.
        app.permission.LocationActivityInjector.injectLocationSettings(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.GpsSelfieCameraInjector.injectEventLogger(activity, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.GpsSelfieCameraInjector.injectPermissionState(activity, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.AddBelraRaFragment fragment) {
        // Direct field assignment of the shared session; BelraRaFragment below does the same.
        fragment.immutableVariables = userSession();
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateContactActivity activity) {
        // The CRM screens from here on build new repositories on every injection; none is shared
        // with another screen.
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectContactForm(activity,
                new fenbevia.co.in.sensephone.repository.ActivityValidator(applicationProvider.get()),
                new fenbevia.co.in.sensephone.repository.AccountRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateAccountActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectAccountForm(activity,
                new fenbevia.co.in.sensephone.repository.ActivityValidator(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.SelectAccountActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectAccountPicker(activity,
                new fenbevia.co.in.sensephone.repository.AccountRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_fragment.ContactGeneraDetailsFragment fragment) {
        fenbevia.co.in.sensephone.sfa_fragment.CrmDetailsInjector.injectContactDetails(fragment,
                new fenbevia.co.in.sensephone.repository.AccountRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.BelraRaFragment fragment) {
        fragment.immutableVariables = userSession();
    }

    @Override
    public void injectClientBottomSheet(fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientBottomSheetFragment fragment) {
        // One call passes four collaborators: a new FormRepository, the shared order and event
        // repositories and the shared session.
        fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientSheetInjectors.injectBottomSheet(fragment,
                new FormRepository(applicationProvider.get()), orderRepositoryProvider.get(),
                appEventRepositoryProvider.get(), userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientDetailsFragmentV2 fragment) {
        // Shared custom-fields repository and session, new FormRepository.
        fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientSheetInjectors.injectDetails(fragment,
                customFieldsViewModelProvider.get(), userSession(), new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(belrara.viewmodel.ClientCentricViewModel viewModel) {
        // The repository slot gets a new OrderTaskViewModel, distinct from the shared order
        // repository passed next.
        belrara.viewmodel.ClientCentricViewModelInjector.injectRepository(viewModel, new app.sync.OrderTaskViewModel(applicationProvider.get()));
        belrara.viewmodel.ClientCentricViewModelInjector.injectOrderRepository(viewModel, orderRepositoryProvider.get());
        belrara.viewmodel.ClientCentricViewModelInjector.injectLocalDatabase(viewModel, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFragment fragment) {
        // New form repository; shared order and entity repositories.
        fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFieldSetters.injectFormRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFieldSetters.injectOrderRepository(fragment, orderRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFieldSetters.injectCustomEntityRepository(fragment, customEntityRepositoryProvider.get());
    }

    /**
     * Empty body: ClientCentricOrdersFragment receives nothing.
     */
    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricOrdersFragment fragment) {
    }

    @Override
    public void inject(app.clienttask.ClientCentricTaskAdapter adapter) {
        // The adapter receives the shared preferences.
        app.clienttask.ClientCentricTaskAdapterInjector.injectPreferences(adapter, preferencesProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.StartTravelFragment fragment) {
        // The screens using db.TaskRepository build a new one on every injection rather than using
        // FormRepository.
        fenbevia.co.in.sensephone.fragments.TravelFragmentsInjector.injectTaskRepository(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.EndTravelFragment fragment) {
        fenbevia.co.in.sensephone.fragments.TravelFragmentsInjector.injectLocalDao(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.AttendanceActivity activity) {
        fenbevia.co.in.sensephone.ui2.AttendanceFields.setDatabase(activity,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui.FillFormActivity activity) {
        fenbevia.co.in.sensephone.ui.FillFormFields.setRepository(activity,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui.DisplayFormActivity activity) {
        fenbevia.co.in.sensephone.ui.DisplayFormFields.setFormRepository(activity,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void injectClientMeetingHistory(fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientMeetingHistoryFragmentV2 fragment) {
        // The meeting history receives only the shared session.
        fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientSheetInjectors.injectMeetingHistory(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_client.frags.CreateCustomClientFragment fragment) {
        // Every repository here is new; the four applicationProvider.get() calls all go through
        // the same provider.
        fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientSheetInjectors.injectCreateCustomClient(fragment,
                new ClientDataRepository(applicationProvider.get()), new app.sync.OtpRepository(applicationProvider.get()), userSession(),
                new app.sync.CustomFieldsViewModel(applicationProvider.get()), new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.SelectClientActivity activity) {
        fenbevia.co.in.sensephone.ui2.SelectClientFields.setClientDao(activity,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskFragment fragment) {
        // Event, client and session are shared; the task repository is new.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskInjector.injectEventLogger(fragment, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskInjector.injectClientRepository(fragment, clientDataRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskInjector.injectEmployeeManager(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsFragment fragment) {
        // Seven objects, all shared except the FormRepository.
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectClientRepository(fragment, clientDataRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectCustomFieldsRepository(fragment, customFieldsViewModelProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectEmployeeSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectPreferences(fragment, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectDataRepository(fragment, orderRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectEntityRepository(fragment, customEntityRepositoryProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.receivers.AutoAttendanceGeofenceTransitionBroadcastReceiver receiver) {
        // The attendance-store slot gets a new db.TaskRepository.
        fenbevia.co.in.sensephone.receivers.GeofenceReceiverInjector.setAttendanceStore(receiver,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.SelectSKUActivity activity) {
        fenbevia.co.in.sensephone.ui2.SelectSKUFields.setDatabase(activity,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.ViewLeadActivity activity) {
        // Lead view and picker each build their own LeadRepository.
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectLeadView(activity,
                new fenbevia.co.in.sensephone.repository.LeadRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateLeadActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectLeadForm(activity,
                new fenbevia.co.in.sensephone.repository.ActivityValidator(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_fragment.DealGeneraDetailsFragment fragment) {
        // Account, contact and lead repositories are built new per fragment; CreateDealActivity
        // builds its own set as well.
        fenbevia.co.in.sensephone.sfa_fragment.CrmDetailsInjector.injectDealDetails(fragment,
                new fenbevia.co.in.sensephone.repository.AccountRepository(applicationProvider.get()),
                new fenbevia.co.in.sensephone.repository.ContactRepository(applicationProvider.get()),
                new fenbevia.co.in.sensephone.repository.LeadRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateDealActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectDealForm(activity,
                new fenbevia.co.in.sensephone.repository.ActivityValidator(applicationProvider.get()),
                new fenbevia.co.in.sensephone.repository.AccountRepository(applicationProvider.get()),
                new fenbevia.co.in.sensephone.repository.ContactRepository(applicationProvider.get()),
                new fenbevia.co.in.sensephone.repository.LeadRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.SelectLeadActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectLeadPicker(activity,
                new fenbevia.co.in.sensephone.repository.LeadRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.SelectContactActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectContactPicker(activity,
                new fenbevia.co.in.sensephone.repository.ContactRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.FormListFragment fragment) {
        fenbevia.co.in.sensephone.fragments.TravelFragmentsInjector.injectLocalDao(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void injectFormListFragment(fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFragmentV2 fragment) {
        // New form repository; shared preferences and session.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFieldInjector.injectRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFieldInjector.injectPrefs(fragment, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFieldInjector.injectEmployeeSession(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTravelFragmentV2 fragment) {
        // New task repository, shared session.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTravelFieldInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTravelFieldInjector.injectSessionHelper(fragment, userSession());
    }

    @Override
    public void injectEndTravelFragment(fenbevia.co.in.sensephone.ui3.nav_task.frags.EndTravelFragmentV2 fragment) {
        // The shared session fills the employee-id provider slot.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.EndTravelFieldInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.EndTravelFieldInjector.injectEmployeeIdProvider(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.InATaskFragment fragment) {
        fenbevia.co.in.sensephone.fragments.TravelFragmentsInjector.injectTaskRepository(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.NewOrderActivity activity) {
        // A direct setter on the activity with the shared order repository.
        activity.setOrderRepository(orderRepositoryProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.ClientListForPJPFragment fragment) {
        fenbevia.co.in.sensephone.fragments.TravelFragmentsInjector.injectTaskRepository(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override

    public void inject(fenbevia.co.in.sensephone.sfa_fragment.DealListFragment fragment) {
        // A new DealRepository per fragment.
        fenbevia.co.in.sensephone.sfa_fragment.CrmDetailsInjector.injectDealList(fragment,
                new fenbevia.co.in.sensephone.repository.DealRepository(applicationProvider.get()));
    }

    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity activity) {
        // The meeting, task and call forms receive the Application itself rather than a
        // repository.
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectMeetingForm(activity, applicationProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateSfaTaskActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectTaskForm(activity, applicationProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity activity) {
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectCallForm(activity, applicationProvider.get());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.sfa_ui.SelectDealActivity activity) {
        // A new DealRepository per activity.
        fenbevia.co.in.sensephone.sfa_ui.CrmScreensInjector.injectDealPicker(activity,
                new fenbevia.co.in.sensephone.repository.DealRepository(applicationProvider.get()));
    }

    /**
     * Empty body: ConfirmCallActivity receives nothing.
     */
    @Override
    public void injectConfirmCallActivity(fenbevia.co.in.sensephone.sfa_ui.ConfirmCallActivity activity) {
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFragmentV2 fragment) {
        // Mixes shared preferences and session with four new repositories.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFieldInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFieldInjector.injectOtpRepository(fragment, new app.sync.OtpRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFieldInjector.injectAppPrefs(fragment, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFieldInjector.injectSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFieldInjector.injectCustomFieldsRepository(fragment, new app.sync.CustomFieldsViewModel(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFieldInjector.injectClientRepository(fragment, new ClientDataRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.FutureTaskFragmentV2 fragment) {
        // The form-repository slot gets a new CustomFieldsViewModel.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.FutureTaskFieldInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.FutureTaskFieldInjector.injectFormRepository(fragment, new app.sync.CustomFieldsViewModel(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.FutureTaskFieldInjector.injectSession(fragment, userSession());
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFragment fragment) {
        // Builds new location, last-location and event repositories instead of taking the shared
        // providers, so this sheet does not hold the instances the location services receive.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFieldInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFieldInjector.injectLocationRepository(fragment, new LocationDataRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFieldInjector.injectLocationStore(fragment, new LastLocationRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFieldInjector.injectSession(fragment, userSession());
        fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFieldInjector.injectClientRepository(fragment, new ClientDataRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFieldInjector.injectSessionLog(fragment, new AppEventRepository(applicationProvider.get()));
    }

    @Override
    public void injectTimelineFragment(fenbevia.co.in.sensephone.sfa_fragment.TimelineFragment fragment) {
        // The ActivityRepository is built over a new PreferenceStore, not over the shared
        // SensephonePreferences.
        fenbevia.co.in.sensephone.sfa_fragment.CrmDetailsInjector.injectTimeline(fragment,
                new fenbevia.co.in.sensephone.repository.ActivityRepository(
                        new fenbevia.co.in.sensephone.utils.PreferenceStore(applicationProvider.get())));
    }

    @Override
    public void injectActivityBaseFragment(fenbevia.co.in.sensephone.sfa_fragment.ActivityBaseFragment fragment) {
        fenbevia.co.in.sensephone.sfa_fragment.CrmDetailsInjector.injectActivityList(fragment,
                new fenbevia.co.in.sensephone.repository.ActivityRepository(
                        new fenbevia.co.in.sensephone.utils.PreferenceStore(applicationProvider.get())));
    }

    @Override
    public void injectAccountsListFragment(fenbevia.co.in.sensephone.sfa_fragment.AccountsListFragment fragment) {
        // A new AccountRepository per fragment.
        fenbevia.co.in.sensephone.sfa_fragment.CrmDetailsInjector.injectAccountList(fragment,
                new fenbevia.co.in.sensephone.repository.AccountRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.BottomSheetFragment fragment) {
        // The map sheet fragments each get a new db.TaskRepository.
        fenbevia.co.in.sensephone.fragments.MapSheetInjector.injectDatabase(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.ClientDetailsFragment fragment) {
        fenbevia.co.in.sensephone.fragments.MapSheetInjector.injectClientDatabase(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.AddFutureTaskFragment fragment) {
        fenbevia.co.in.sensephone.fragments.MapSheetInjector.injectTaskRepository(fragment,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.fragments.CompletedOrAdminAssignedTaskFragment fragment) {
        fenbevia.co.in.sensephone.fragments.MapSheetInjector.injectRepository(fragment,

                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.ItemizedConveyanceActivity activity) {
        // The itemized conveyance screen receives only the shared session.
        fenbevia.co.in.sensephone.ui2.ItemizedConveyanceInjector.setUserSession(activity, userSession());
    }

    @Override
    public void injectOdoReadingSummaryActivity(fenbevia.co.in.sensephone.ui_ocr.OdoReadingSummaryActivity activity) {
        // The session fills the km-limits slot; the form and odometer repositories are new.
        fenbevia.co.in.sensephone.ui_ocr.OdoActivityInjector.injectKmLimits(activity, userSession());
        fenbevia.co.in.sensephone.ui_ocr.OdoActivityInjector.injectRepository(activity, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui_ocr.OdoActivityInjector.injectDataSource(activity, new app.sync.OdometerRepository(applicationProvider.get()));
    }

    /**
     * Empty body: DashboardMainActivity receives nothing.
     */
    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.DashboardMainActivity activity) {
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.CompletedOrAdminAssignedTaskFragmentV2 fragment) {
        // Both repositories are new per fragment.
        fenbevia.co.in.sensephone.ui3.nav_task.frags.CompletedTaskFieldInjector.injectTaskRepository(fragment, new FormRepository(applicationProvider.get()));
        fenbevia.co.in.sensephone.ui3.nav_task.frags.CompletedTaskFieldInjector.injectFieldRepository(fragment, new app.sync.CustomFieldsViewModel(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui2.SmartSearchActivity activity) {
        // A new db.TaskRepository per activity.
        fenbevia.co.in.sensephone.ui2.SmartSearchActivityInjector.injectDatabase(activity,
                new fenbevia.co.in.sensephone.db.TaskRepository(applicationProvider.get()));
    }
}
