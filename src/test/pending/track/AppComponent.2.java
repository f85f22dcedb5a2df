package app.di;

// A piece of AppComponent (as the tree keeps other split classes in X.2.java files): one scoped
// repository per type and the inject methods of AppInjector.2.java, merged into AppComponent.java
// when their classes join the build with ApplicationClass.

import android.app.Application;

import app.di2.Provider;
import app.di2.SingletonProvider;
import app.form.UserSession;
import app.sync.ActivityTransitionRepository;
import app.sync.AdvancesDataRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.ExpenseRepository;
import app.sync.FormRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.LocationStatisticsRepository;
import app.sync.OrderRepository;
import app.util.SensephonePreferences;
import datasync.DataSyncer;
import datasync.DataSyncerInjector;
import fenbevia.co.in.sensephone.base.ApplicationClass;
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

public final class AppComponent implements AppInjector {
    private Provider<Application> applicationProvider;
    private Provider<SensephonePreferences> preferencesProvider;

    private final Provider<LocationDataRepository> locationRepositoryProvider = SingletonProvider.of(
            (Provider<LocationDataRepository>) () -> new LocationDataRepository(applicationProvider.get()));
    private final Provider<AppEventRepository> appEventRepositoryProvider = SingletonProvider.of(
            (Provider<AppEventRepository>) () -> new AppEventRepository(applicationProvider.get()));
    private final Provider<AppStateRepository> appStateRepositoryProvider = SingletonProvider.of(
            (Provider<AppStateRepository>) () -> new AppStateRepository(applicationProvider.get()));
    private final Provider<AttendanceRepository> attendanceRepositoryProvider = SingletonProvider.of(
            (Provider<AttendanceRepository>) () -> new AttendanceRepository(applicationProvider.get()));
    private final Provider<ActivityTransitionRepository> transitionRepositoryProvider = SingletonProvider.of(
            (Provider<ActivityTransitionRepository>) () -> new ActivityTransitionRepository(applicationProvider.get()));
    private final Provider<LocationStatisticsRepository> statisticsRepositoryProvider = SingletonProvider.of(
            (Provider<LocationStatisticsRepository>) () -> new LocationStatisticsRepository(applicationProvider.get()));
    private final Provider<LastLocationRepository> lastLocationRepositoryProvider = SingletonProvider.of(
            (Provider<LastLocationRepository>) () -> new LastLocationRepository(applicationProvider.get()));
    private final Provider<UserSession> userSessionProvider = SingletonProvider.of(
            (Provider<UserSession>) () -> new UserSession((ApplicationClass) applicationProvider.get()));

    @Override
    public void injectLocationDataSyncer(LocationDataSyncer syncer) {
        LocationDataSyncerInjector.injectLocationDao(syncer, locationRepositoryProvider.get());
    }

    @Override
    public void injectDataSyncer(DataSyncer syncer) {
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
        AppKilledDataCollectorWorkerInjector.injectDataCollector(worker, appEventRepositoryProvider.get());
    }

    @Override
    public void inject(LocationDataAnalyserWorker worker) {
        LocationDataAnalyserWorkerInjector.injectLocationDao(worker, locationRepositoryProvider.get());
        LocationDataAnalyserWorkerInjector.injectStatisticsDao(worker, statisticsRepositoryProvider.get());
    }

    @Override
    public void inject(DFDService service) {
        DFDServiceSetters.injectPreferencesTracker(service, attendanceRepositoryProvider.get());
        DFDServiceSetters.injectPrefs(service, preferencesProvider.get());
    }

    @Override
    public void inject(ActivityTransitionBroadcastReciever receiver) {
        ActivityTransitionReceiverInjector.setActivityTransitionDao(receiver, transitionRepositoryProvider.get());
        ActivityTransitionReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void inject(BootReceiver receiver) {
        BootReceiverInjector.setSessionStore(receiver, appEventRepositoryProvider.get());
        BootReceiverInjector.setUserSession(receiver, userSessionProvider.get());
        BootReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void inject(AppStateGeneratorJob job) {
        AppStateJobSetter.setStateHandler(job, appStateRepositoryProvider.get());
    }

    @Override
    public void injectLocationUpdatesReceiver(LocationUpdatesBroadcastReceiver receiver) {
        LocationUpdatesReceiverInjector.setActivityTransitionDao(receiver, transitionRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setSessionStore(receiver, appEventRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setAttendanceDao(receiver, attendanceRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setUserSession(receiver, userSessionProvider.get());
        LocationUpdatesReceiverInjector.setLocationRepository(receiver, lastLocationRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setAttendanceRepository(receiver, locationRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setLocationStatisticsDao(receiver, statisticsRepositoryProvider.get());
        LocationUpdatesReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void injectCirclingHawkService(CirclingHawkService service) {
        CirclingHawkServiceSetters.injectAttendanceRepository(service, attendanceRepositoryProvider.get());
        CirclingHawkServiceSetters.injectUserSession(service, userSessionProvider.get());
        CirclingHawkServiceSetters.injectPreferences(service, preferencesProvider.get());
    }

    @Override
    public void inject(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver) {
        GeofenceReceiverInjector.setSessionStore(receiver, appEventRepositoryProvider.get());
        GeofenceReceiverInjector.setUserSession(receiver, userSessionProvider.get());
        GeofenceReceiverInjector.setSharedPrefs(receiver, preferencesProvider.get());
    }

    @Override
    public void injectHomeViewModel(app.viewmodel.HomeViewModel viewModel) {
        app.viewmodel.HomeViewModelInjector.setRepository(viewModel, attendanceRepositoryProvider.get());
        app.viewmodel.HomeViewModelInjector.setAttendanceManager(viewModel, userSessionProvider.get());
        app.viewmodel.HomeViewModelInjector.setSummaryRepository(viewModel, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void injectLastLocationViewModel(app.viewmodel.LastLocationViewModel viewModel) {
        app.viewmodel.LastLocationViewModelInjector.setLocationDao(viewModel, appEventRepositoryProvider.get());
        app.viewmodel.LastLocationViewModelInjector.setLocationRepository(viewModel, lastLocationRepositoryProvider.get());
        app.viewmodel.LastLocationViewModelInjector.setLocationManager(viewModel, locationRepositoryProvider.get());
    }

    @Override
    public void inject(belrara.viewmodel.ClientViewModel viewModel) {
        // Own repositories per view model: its reset() shuts the client repository's pool down.
        Application application = applicationProvider.get();
        belrara.viewmodel.ClientViewModelAccessor.setClientRepo(viewModel, new ClientDataRepository(application));
        belrara.viewmodel.ClientViewModelAccessor.setCustomFieldRepo(viewModel, new app.sync.CustomFieldsViewModel(application));
        belrara.viewmodel.ClientViewModelAccessor.setCustomFieldCache(viewModel, preferencesProvider.get());
        belrara.viewmodel.ClientViewModelAccessor.setTaskRepo(viewModel, new FormRepository(application));
    }

    @Override
    public void injectDataCleanupWorker(fenbevia.co.in.sensephone.workers.DataCleanupWorker worker) {
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectDataCollector(worker, appEventRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectCleaner(worker, appStateRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectLogStore(worker, attendanceRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectLocationDao(worker, locationRepositoryProvider.get());
        fenbevia.co.in.sensephone.workers.DataCleanupWorkerInjector.injectTaskDao(worker, new FormRepository(applicationProvider.get()));
    }

    @Override
    public void inject(fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPActivityV2 activity) {
        fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPInjector.setPreferences(activity, preferencesProvider.get());
        fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPInjector.setCustomEntityRepository(activity,
                new app.sync.CustomEntityRepository(applicationProvider.get()));
    }
}
