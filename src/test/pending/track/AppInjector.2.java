package app.di;

// A piece of AppInjector (as the tree keeps other split classes in X.2.java files): the inject
// methods of background tracking, sync and compliance (jobs 40 to 42), added to AppInjector.java
// when their classes join the build with ApplicationClass. AppComponent.2.java implements them.

import datasync.DataSyncer;
import fenbevia.co.in.sensephone.jobs.AppStateGeneratorJob;
import fenbevia.co.in.sensephone.receivers.ActivityTransitionBroadcastReciever;
import fenbevia.co.in.sensephone.receivers.BootReceiver;
import fenbevia.co.in.sensephone.receivers.LocationBasedAutoAttendanceGeofenceBroadcastReceiver;
import fenbevia.co.in.sensephone.receivers.LocationUpdatesBroadcastReceiver;
import fenbevia.co.in.sensephone.service.CirclingHawkService;
import fenbevia.co.in.sensephone.service.DFDService;
import fenbevia.co.in.sensephone.util.sync.LocationDataSyncer;
import fenbevia.co.in.sensephone.workers.AppKilledDataCollectorWorker;
import fenbevia.co.in.sensephone.workers.DataSyncWorker;
import fenbevia.co.in.sensephone.workers.LocationDataAnalyserWorker;

public interface AppInjector {
    void injectLocationDataSyncer(LocationDataSyncer syncer);

    void injectDataSyncer(DataSyncer syncer);

    void injectDataSyncWorker(DataSyncWorker worker);

    void injectAppKilledDataCollectorWorker(AppKilledDataCollectorWorker worker);

    void inject(LocationDataAnalyserWorker worker);

    void inject(DFDService service);

    void inject(ActivityTransitionBroadcastReciever receiver);

    void inject(BootReceiver receiver);

    void inject(AppStateGeneratorJob job);

    void inject(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver);

    void injectLocationUpdatesReceiver(LocationUpdatesBroadcastReceiver receiver);

    void injectCirclingHawkService(CirclingHawkService service);

    /** The dashboard's and home screen's attendance state (app/viewmodel/HomeViewModel). */
    void injectHomeViewModel(app.viewmodel.HomeViewModel viewModel);

    /** The dashboard's last known location (app/viewmodel/LastLocationViewModel). */
    void injectLastLocationViewModel(app.viewmodel.LastLocationViewModel viewModel);

    /** The client list's repositories (belrara/viewmodel/ClientViewModel). */
    void inject(belrara.viewmodel.ClientViewModel viewModel);

    /** The daily purge's repositories (workers/DataCleanupWorker). */
    void injectDataCleanupWorker(fenbevia.co.in.sensephone.workers.DataCleanupWorker worker);

    /** The PJP create/edit screen (ui3/nav_pjp/CreatePJPActivityV2). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPActivityV2 activity);
}
