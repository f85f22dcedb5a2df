/*
 * Gives every screen, fragment, view model, repository, worker, service, receiver and job one way
 * to get its dependencies: the object passes itself to its method, and the implementation sets
 * that object's injected fields. Most methods share the name inject and differ only in parameter
 * type, so Java picks the target from the argument's compile-time type. The rest have their own
 * names, such as injectDataSyncer, and are chosen by name alone. Every method returns void and the
 * interface holds no state, so the supplied values come only from the implementation. An object
 * gets those fields only once it has made its call, so it must call before reading them.
 */
package app.di;

import app.sync.EventTracker;
import app.viewmodel.ChatViewModel;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.ChatActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import app.viewmodel.PjpViewModel;
import fenbevia.co.in.sensephone.ui2.TargetActivity;
import fenbevia.co.in.sensephone.ui3.nav_pjp.PJPDetailsActivityV2;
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

/**
 * Field injection for the app's screens, services and view models: each inject method sets the
 * {@code @Inject} fields of its argument. An inject method is added when its class joins the
 * build.
 */
public interface AppInjector {
    /**
     * Unlike the inject overloads, this one is picked by its name rather than its argument type.
     * Any StartActivity, or subclass of it, can be passed in.
     */
    void injectStartActivity(StartActivity activity);

    /**
     * Chosen whenever the argument's static type is NewUnoloDashboardMainActivity. A subclass
     * instance held in a variable of this type also lands here, not on an overload declared for
     * the subclass.
     */
    void inject(NewUnoloDashboardMainActivity activity);

    /** Sets the brand-settings source of the setup wizard. */
    void inject(SetupActivity activity);

    /** Nothing is injected into the chat channel list. */
    void inject(ChatActivity activity);

    /** Nothing is injected into the chat repository. */
    void inject(EventTracker repository);

    /** Sets the chat repository and the preferences of the chat view model. */
    void inject(ChatViewModel viewModel);
    /**
     * The parameter type is written in full because LoginActivity is not imported. With this many
     * inject overloads, a bare null argument matches several of them and does not compile.
     */
    void inject(fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity activity);

    /**
     * The phone OTP screen has its own overload, separate from LoginActivity's, so each screen
     * must call with its own type.
     */
    void inject(fenbevia.co.in.sensephone.ui3.activity.login.VerifyPhoneOTPActivity activity);

    /**
     * A view model is handed in like a screen. The object already exists when the call fills its
     * fields, so those fields must not be read before this call.
     */
    void inject(app.viewmodel.LoginViewModel viewModel);

    /**
     * SelfHostActivity sits in the ui package, not ui2 or ui3. Its fully qualified parameter keeps
     * it distinct from any same-named class elsewhere.
     */
    void inject(fenbevia.co.in.sensephone.ui.SelfHostActivity activity);

    /**
     * The WhatsApp login screen has its own overload, separate from the other login screens above.
     */
    void inject(fenbevia.co.in.sensephone.ui2.LoginWithWhatsappActivity activity);

    /**
     * A job gets nothing through a constructor here. Its dependencies arrive only when it passes
     * itself to this method.
     */
    void inject(fenbevia.co.in.sensephone.jobs.SettingsRefreshJob job);
    /**
     * Picked by name. PjpViewModel is imported above, so the short type name is enough.
     */
    void injectPjpViewModel(PjpViewModel viewModel);

    /**
     * TargetActivity is imported from ui2 and shares the plain inject name. Its static type alone
     * picks this overload.
     */
    void inject(TargetActivity activity);

    /**
     * PJPDetailsActivityV2 and CreatePJPActivityV2 share a package but have separate overloads,
     * because each call targets exactly one parameter type.
     */
    void inject(PJPDetailsActivityV2 activity);
    /**
     * This view model lives in app.sync rather than app.viewmodel, so its package is spelled out.
     * It is still reached through the plain inject name.
     */
    void inject(app.sync.OrderTaskViewModel viewModel);

    /**
     * A worker has its fields set through this interface, like the other workers declared further
     * down.
     */
    void inject(fenbevia.co.in.sensephone.workers.SharedClientsUpdateWorker worker);

    /**
     * The forced client resync service has an overload of its own. Java chooses it by the
     * service's static type, so the service must call with its own type.
     */
    void inject(fenbevia.co.in.sensephone.service.ForceClientsResyncService service);

    /**
     * Named injectLeaveNav although its parameter type would already tell the overloads apart.
     * Callers must use this name, since no plain inject accepts LeaveNavFragment.
     */
    void injectLeaveNav(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveNavFragment fragment);

    /**
     * Named like injectLeaveNav and in the same nav_leaves package. Any call for a
     * LeaveRequestFragment has to go through this method.
     */
    void injectLeaveRequest(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveRequestFragment fragment);

    /**
     * LeaveViewFragment comes from the same package as the two named methods above, yet it uses
     * the plain inject overload.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveViewFragment fragment);

    /**
     * The leave list fragment is in the leave.ui package, apart from the nav_leaves fragments, and
     * is reached by its own method name.
     */
    void injectLeaveListFragment(leave.ui.LeaveListFragment fragment);

    /**
     * The second leave.ui fragment, also reached by name. Its type is distinct from the list
     * fragment, so it cannot be passed to injectLeaveListFragment.
     */
    void injectLeaveHistoryFragment(leave.ui.LeaveHistoryFragment fragment);

    /**
     * LeaveFragment sits one package above nav_leaves and is reached through the plain inject
     * name.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.LeaveFragment fragment);

    /**
     * The expense list fragment. ExpenseViewFragment and AddExpenseFragment from the same package
     * each have their own overload below.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseFragment fragment);

    /**
     * The conveyance fragment. Its view and add screens have separate overloads, so each fragment
     * must pass itself under its own type.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragment fragment);

    /**
     * This AdvanceFragment lives in expenses.advance.ui. It is a separate type from the
     * AdvancesViewFragment and AddAdvanceFragment overloads further down.
     */
    void inject(expenses.advance.ui.AdvanceFragment fragment);

    /**
     * Reached by name. The AdvancesViewModel's fields are set only after it already exists.
     */
    void injectAdvancesViewModel(app.viewmodel.AdvancesViewModel viewModel);
    /**
     * SidCameraX comes from ui_ocr, the same package as the odometer view model and the odometer
     * summary screen, which each have their own method.
     */
    void inject(fenbevia.co.in.sensephone.ui_ocr.SidCameraX activity);

    /**
     * The odometer view model has its own named method, so a caller reaches it by name instead of
     * by overload.
     */
    void injectOdometerViewModel(fenbevia.co.in.sensephone.ui_ocr.OdometerViewModel viewModel);
    /**
     * A repository is filled like any screen: the object is built first and gets its fields only
     * when it passes itself here.
     */
    void inject(app.sync.BeatRepository repository);
    /**
     * The location syncer is reached by name. Until this call is made, its injected fields hold
     * whatever they had before the call.
     */
    void injectLocationDataSyncer(LocationDataSyncer syncer);

    /**
     * DataSyncer is imported from the datasync package, not from the app's own packages, and has a
     * named method of its own.
     */
    void injectDataSyncer(DataSyncer syncer);

    /**
     * The data sync worker is reached by name. Each worker type needs its own method because no
     * shared worker overload is declared.
     */
    void injectDataSyncWorker(DataSyncWorker worker);

    /**
     * The worker for collecting data after the app is killed. It also has its own named method.
     */
    void injectAppKilledDataCollectorWorker(AppKilledDataCollectorWorker worker);

    /**
     * The location analysis worker uses the plain inject name. Its static type keeps it apart from
     * the other worker overloads.
     */
    void inject(LocationDataAnalyserWorker worker);

    /**
     * DFDService has its own overload. Every service in this interface passes itself in, because
     * no method here returns a service.
     */
    void inject(DFDService service);

    /**
     * The activity transition receiver's overload. Its type name is used as declared, with the
     * spelling of the imported class.
     */
    void inject(ActivityTransitionBroadcastReciever receiver);

    /**
     * BootReceiver gets its fields only through this call. Nothing else in this interface supplies
     * them.
     */
    void inject(BootReceiver receiver);

    /**
     * AppStateGeneratorJob is a second job alongside SettingsRefreshJob. Each job has a separate
     * overload keyed by its type.
     */
    void inject(AppStateGeneratorJob job);

    /**
     * The automatic attendance geofence receiver has its own overload. It is separate from
     * AutoAttendanceGeofenceTransitionBroadcastReceiver further down.
     */
    void inject(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver);

    /**
     * The location updates receiver is reached by name rather than by the plain inject overloads.
     */
    void injectLocationUpdatesReceiver(LocationUpdatesBroadcastReceiver receiver);

    /**
     * CirclingHawkService is reached by name. Any call must use this name, since no plain inject
     * accepts this type.
     */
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

    /** The task screens' last attendance (app/viewmodel/AttendanceViewModel). */
    void injectAttendanceViewModel(app.viewmodel.AttendanceViewModel viewModel);

    /** The task screens' attendance sync and active task (belrara/viewmodel/AttendanceViewModel). */
    void inject(belrara.viewmodel.AttendanceViewModel viewModel);

    /** The start-a-task list's custom tasks (tasklist/TaskListViewModel). */
    void inject(tasklist.TaskListViewModel viewModel);

    /** The beat-plan repository's repositories and signed-in user (app/sync/BelraRaRepository). */
    void inject(app.sync.BelraRaRepository repository);

    /** The location history the visit statuses are matched against. */
    void inject(app.sync.BelraRaVisitStatusUpdateRepository repository);

    /** Nothing is injected into the visit optimizer. */
    void inject(app.sync.ContactSource repository);

    /** The beat-plan screens' repositories (belrara/viewmodel/BelraRaViewModel). */
    void inject(belrara.viewmodel.BelraRaViewModel viewModel);
    /** The home tab's repositories and session (ui3/nav_home/HomeFragment). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_home.HomeFragment fragment);

    /** The client filter sheet's preferences (ui/clientfilter/ClientFilterBottomSheetFragment). */
    void inject(ui.clientfilter.ClientFilterBottomSheetFragment fragment);

    /** The location screens' preferences and session (app/permission/LocationPermissionActivity). */
    void inject(app.permission.LocationPermissionActivity activity);

    /** The photo preview's repositories, besides its location screen fields (ui2/PreviewPhotoActivity). */
    void inject(fenbevia.co.in.sensephone.ui2.PreviewPhotoActivity activity);

    /** The live location service's repositories and session (service/ForegroundLocationUpdateServiceV2). */
    void inject(fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2 service);

    /** The photo upload queue's repositories and preferences (service/PhotoUploadService). */
    void inject(fenbevia.co.in.sensephone.service.PhotoUploadService service);

    /** The last stored location (app/viewmodel/CurrentLocationViewModel). */
    void injectCurrentLocationViewModel(app.viewmodel.CurrentLocationViewModel viewModel);

    /** The task search's repositories (belrara/viewmodel/TaskSearchViewModel). */
    void inject(belrara.viewmodel.TaskSearchViewModel viewModel);

    /** Nothing is injected into the SKU grouping view model. */
    void injectSkuViewModel(app.viewmodel.SkuViewModel viewModel);

    /** The order screen's custom fields, signed-in user, OTP and form repositories. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragment fragment);

    /** The order's client picker's client repository. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectClientActivityV2 activity);

    /** The order's SKU picker's repositories. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2 activity);

    /** The order line screen's custom fields repository. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SKUDetailsActivityV2 activity);

    /** The order screen's order and client repositories (viewmodel/OrderViewModel). */
    void injectOrderViewModel(viewmodel.OrderViewModel viewModel);

    /** The order list's signed-in user and order repository. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.OrdersFragment fragment);

    /** The dynamic form's client lookup, session and form repository (formsV2/FillDynamicFormActivity). */
    void inject(fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity activity);

    /** The form list's session, preferences and form repository (ui3/nav_task/FormListActivityV2). */
    void injectFormListActivity(fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityV2 activity);

    /** Nothing is injected into the employee list; it reads its DAO and executor itself. */
    void injectEmployeeViewModel(app.viewmodel.EmployeeViewModel viewModel);

    /** The form repository of a form-type custom field row (app/customfields/form/CustomFieldRow). */
    void inject(app.customfields.form.CustomFieldRow row);

    /** The custom task screen's repositories (ui3/nav_task/customTask/CustomTaskViewModel). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModel viewModel);

    /** The custom task screen (and the future task screen, its subclass). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivity activity);

    /** The client picker's client repository. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2 activity);

    /** The create-client screen's session and last location. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client.CreateClientActivityV2 activity);

    /** The custom-field create-client screen's repositories. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityV2 activity);

    /** The task start reminders' task store. */
    void injectAllTasksReminderWorker(fenbevia.co.in.sensephone.workers.AllTasksReminderWorker worker);

    /** The delayed-task reminders' task store. */
    void inject(fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorker worker);

    /** Nothing is injected into the delayed-task notice. */
    void inject(fenbevia.co.in.sensephone.receivers.DelayedTaskReminderReceiver receiver);

    /** The settings screen's client and product repositories, session and preferences. */
    void injectSettingsFragment(fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragment fragment);

    /** The custom reports' data source (belrara/viewmodel/CustomReportViewModel). */
    void inject(belrara.viewmodel.CustomReportViewModel viewModel);

    /** The expense view's user session (company folder of its evidence). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseViewFragment fragment);

    /** The conveyance view's user session. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceViewFragment fragment);

    /** The advance view's preferences (allowed expense categories). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.advances.AdvancesViewFragment fragment);

    /** The add-expense screen's custom fields, user session and form store. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragment fragment);

    /** The conveyance add screen's custom fields, user session and form store. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceFragment fragment);

    /** The task tab's list/map view model: its task repository. */
    void inject(taskmap.TaskMapListViewModel viewModel);

    /** The beat's map client picker (no injected fields: its view models come from the activity). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddBeatClientMapFragment fragment);

    /**
     * Reached by name. The older SmartSearchActivity in ui2 uses a plain inject overload, so the
     * two screens never share a method.
     */
    void injectSmartSearchActivity(fenbevia.co.in.sensephone.ui3.nav_client.SmartSearchActivityV2 activity);

    /**
     * ClientMapFragment lives in app.clientmap and is written in full, because only a few of the
     * types used here are imported.
     */
    void inject(app.clientmap.ClientMapFragment fragment);

    /** The attendance day screen's session and preferences. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceDayScreenFragment fragment);

    /** The quick check-in screen's session and location store. */
    void inject(fenbevia.co.in.sensephone.ui3.QuickCheckInActivity activity);

    /** The check-in service's repositories, preferences and session. */
    void injectCheckInServiceV2(fenbevia.co.in.sensephone.service.CheckInServiceV2 service);

    /** The attendance tab's session and preferences. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceFragment fragment);

    /** The shift tab's session and preferences. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.ShiftFragment fragment);

    /** The automatic sign-in/out service's repositories, preferences and session. */
    void inject(fenbevia.co.in.sensephone.service.AutoSignInNOutForegroundService service);

    /** The random re-authentication alarm's event log, last location and preferences. */
    void injectRandomReAuthReceiver(fenbevia.co.in.sensephone.receivers.RandomReAuthReceiver receiver);

    /** The beat create/edit screen's user session. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.CreateBeatFragment fragment);

    /** The tracking service's repositories, preferences and session. */
    void inject(fenbevia.co.in.sensephone.service.LocationUpdatesService service);

    /** The end-task reminder alarm's task store and preferences. */
    void inject(fenbevia.co.in.sensephone.receivers.EndAssignedTaskReminderAlarm alarm);

    /** A custom task's section and field view: its repositories, preferences and session. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment fragment);

    /** The task history screen's view model: the task store and the preferences. */
    void inject(app.dralafen.DralaFenViewModel viewModel);

    /** The re-authentication screen's event log. */
    void inject(fenbevia.co.in.sensephone.ui2.RandomReAuthCamOrFingerprint activity);

    /** The liveness selfie camera's preferences and session. */
    void inject(fenbevia.co.in.sensephone.ui3.GPSBlinkCameraActivity activity);

    /** The beat list screens' user session and preferences. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatNavFragment fragment);

    /**
     * The approved beats tab has its own overload next to the beat list screen's. The fragment's
     * static type decides which one runs.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.ApprovedBeatFragment fragment);

    /**
     * The beat requests tab. It is separate from both BeatNavFragment and ApprovedBeatFragment, so
     * each must call with its own type.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatRequestsFragment fragment);

    /** The add-advance form's repositories, session and preferences. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragment fragment);

    /** The older sync screen's unsynced counts. */
    void inject(belrara.viewmodel.CountViewModel viewModel);

    /** The attendance selfie camera's event log, preferences and session. */
    void inject(fenbevia.co.in.sensephone.ui3.GPSSelfieCameraActivity activity);

    /** The beat-plan form's user session. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.AddBelraRaFragment fragment);

    /** The CRM contact form's validator and account lookup. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateContactActivity activity);

    /** The CRM account form's validator. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateAccountActivity activity);

    /** The CRM account picker's accounts. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.SelectAccountActivity activity);

    /** A contact's general details tab: its linked account. */
    void inject(fenbevia.co.in.sensephone.sfa_fragment.ContactGeneraDetailsFragment fragment);

    /** The beat-plan screen's user session. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.BelraRaFragment fragment);

    /** The client sheet's list: its form and order stores, event log and session. */
    void injectClientBottomSheet(fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientBottomSheetFragment fragment);

    /** A client's details: its custom-field store, session and form store. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientDetailsFragmentV2 fragment);

    /** The client-centric pages and their view model. */
    void inject(belrara.viewmodel.ClientCentricViewModel viewModel);

    /**
     * The client's task page uses the plain overload, distinct from ClientCentricOrdersFragment
     * and from the client-centric view model.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFragment fragment);

    /** The client's orders page (no injected fields: its view model comes from the activity). */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricOrdersFragment fragment);

    /**
     * The parameter is an adapter rather than a screen. Any object with injected fields can be
     * passed here, not only app components.
     */
    void inject(app.clienttask.ClientCentricTaskAdapter adapter);

    /** The older map screen's start-travel panel: nothing is injected. */
    void inject(fenbevia.co.in.sensephone.fragments.StartTravelFragment fragment);

    /** The older map screen's end-travel panel: the local task store. */
    void inject(fenbevia.co.in.sensephone.fragments.EndTravelFragment fragment);

    /**
     * AttendanceActivity is the ui2 screen. It is not one of the attendance view models that have
     * their own overloads.
     */
    void inject(fenbevia.co.in.sensephone.ui2.AttendanceActivity activity);

    /**
     * FillFormActivity is from the ui package. It is a different type from
     * formsV2.FillDynamicFormActivity, which has its own overload.
     */
    void inject(fenbevia.co.in.sensephone.ui.FillFormActivity activity);

    /**
     * DisplayFormActivity is also from the ui package and is reached through the plain inject
     * name.
     */
    void inject(fenbevia.co.in.sensephone.ui.DisplayFormActivity activity);

    /** The client's visit history in the client sheet: the user session. */
    void injectClientMeetingHistory(fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientMeetingHistoryFragmentV2 fragment);

    /** Editing a client from its details: the client, OTP, custom-field and form stores and the session. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_client.frags.CreateCustomClientFragment fragment);

    /**
     * The ui2 client picker. SelectClientActivityV2 and ClientSearchActivityV2 are separate types
     * with overloads of their own, so each must pass itself.
     */
    void inject(fenbevia.co.in.sensephone.ui2.SelectClientActivity activity);

    /** The beat-plan visit's task screen and its details. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskFragment fragment);

    /**
     * The visit details fragment is a separate type from BelraRaTaskFragment, so each needs its
     * own overload to be filled.
     */
    void inject(fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsFragment fragment);

    /** The base and home site receiver: the local store of automatic attendance. */
    void inject(fenbevia.co.in.sensephone.receivers.AutoAttendanceGeofenceTransitionBroadcastReceiver receiver);

    /**
     * The ui2 SKU picker. SelectSKUActivityV2 from nav_orders has a separate overload, and Java
     * chooses between them by static type.
     */
    void inject(fenbevia.co.in.sensephone.ui2.SelectSKUActivity activity);

    /** A lead's view screen: the leads store. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.ViewLeadActivity activity);

    /** The CRM lead form's validator. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateLeadActivity activity);

    /** A deal's general details tab: its linked account, contact and lead. */
    void inject(fenbevia.co.in.sensephone.sfa_fragment.DealGeneraDetailsFragment fragment);

    /** The CRM deal form's validator and linked-record stores. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateDealActivity activity);

    /** The CRM lead picker's leads. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.SelectLeadActivity activity);

    /** The CRM contact picker's contacts. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.SelectContactActivity activity);

    /** The older map screen's form list: the local task store for offline forms. */
    void inject(fenbevia.co.in.sensephone.fragments.FormListFragment fragment);

    /** A task's form list step in the task map's sheet. */
    void injectFormListFragment(fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFragmentV2 fragment);

    /** The start-travel step in the task map's sheet. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTravelFragmentV2 fragment);

    /** The end-travel step in the task map's sheet. */
    void injectEndTravelFragment(fenbevia.co.in.sensephone.ui3.nav_task.frags.EndTravelFragmentV2 fragment);
    /** The older map's in-task sheet. */
    void inject(fenbevia.co.in.sensephone.fragments.InATaskFragment fragment);

    /** The older order screen. */
    void inject(fenbevia.co.in.sensephone.ui2.NewOrderActivity activity);

    /** The older journey plan's client list. */
    void inject(fenbevia.co.in.sensephone.fragments.ClientListForPJPFragment fragment);

    /** The CRM dashboard's deal list. */
    void inject(fenbevia.co.in.sensephone.sfa_fragment.DealListFragment fragment);

    /** The CRM activity forms' repositories and validator. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity activity);

    /**
     * The CRM task form. It sits alongside the meeting and call forms in sfa_ui, and each has an
     * overload keyed by its own type.
     */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateSfaTaskActivity activity);

    /**
     * The CRM call form. ConfirmCallActivity is not filled by this method; it is reached by its
     * named method further down.
     */
    void inject(fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity activity);

    /** The CRM deal picker's deals. */
    void inject(fenbevia.co.in.sensephone.sfa_ui.SelectDealActivity activity);

    /** The call confirmation: it has no injected fields. */
    void injectConfirmCallActivity(fenbevia.co.in.sensephone.sfa_ui.ConfirmCallActivity activity);

    /** The active task's step in the task map's sheet. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFragmentV2 fragment);

    /** The future task step in the task map's sheet. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.FutureTaskFragmentV2 fragment);

    /** The task map sheet's first step. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFragment fragment);

    /** A CRM record's activity timeline. */
    void injectTimelineFragment(fenbevia.co.in.sensephone.sfa_fragment.TimelineFragment fragment);

    /** The CRM dashboard's activity list. */
    void injectActivityBaseFragment(fenbevia.co.in.sensephone.sfa_fragment.ActivityBaseFragment fragment);

    /** The CRM dashboard's account list. */
    void injectAccountsListFragment(fenbevia.co.in.sensephone.sfa_fragment.AccountsListFragment fragment);

    /** The older map's default sheet: the local store for clients made on the phone. */
    void inject(fenbevia.co.in.sensephone.fragments.BottomSheetFragment fragment);

    /** The older map's client details: the local store for edited clients and the day's tasks. */
    void inject(fenbevia.co.in.sensephone.fragments.ClientDetailsFragment fragment);

    /** The older map's future-task form: the local store for tasks in offline mode. */
    void inject(fenbevia.co.in.sensephone.fragments.AddFutureTaskFragment fragment);

    /** The older map's task details sheet: the local store of the task, its photos and forms. */
    void inject(fenbevia.co.in.sensephone.fragments.CompletedOrAdminAssignedTaskFragment fragment);

    /** The older itemised conveyance screen: the session that names its photos' upload path. */
    void inject(fenbevia.co.in.sensephone.ui2.ItemizedConveyanceActivity activity);

    /** The odometer reading's summary before it is submitted. */
    void injectOdoReadingSummaryActivity(fenbevia.co.in.sensephone.ui_ocr.OdoReadingSummaryActivity activity);

    /** The older grid dashboard; it takes nothing injected. */
    void inject(fenbevia.co.in.sensephone.ui2.DashboardMainActivity activity);

    /** The task map sheet's step for a completed or admin-assigned task. */
    void inject(fenbevia.co.in.sensephone.ui3.nav_task.frags.CompletedOrAdminAssignedTaskFragmentV2 fragment);

    /** The older smart search: the local store of the stored clients. */
    void inject(fenbevia.co.in.sensephone.ui2.SmartSearchActivity activity);
}
