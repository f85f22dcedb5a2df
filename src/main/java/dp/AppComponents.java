/*
 * Builds an object graph from one module of type r_2 and pushes its values into screens, services,
 * receivers, workers and other types through static setter-style calls. A caller gets a Builder
 * from builder(), supplies the module with appModule(), and calls build(). The resulting
 * AppComponentImpl turns one factory per dependency type into a provider field while it is being
 * constructed. Each public inject overload hands its target to a private injectX method, which
 * calls get() on the providers it needs and passes each result, with the target, to a static
 * helper. The 34 provider fields are the only state that injections share, so every target
 * injected by one component draws from the same providers.
 */
package dp;

import belrara.viewmodel.b1_2;
import belrara.viewmodel.c1_2;
import belrara.viewmodel.e1_2;
import belrara.viewmodel.f1_2;
import belrara.viewmodel.j_2;

import app.sync.a3_2;
import app.sync.b2_2;
import app.sync.b4_2;
import app.sync.c2_2;
import app.sync.d2_2;
import app.sync.d3_2;
import app.sync.d7_2;
import app.sync.e2_2;
import app.sync.e7_2;
import app.sync.f7_2;
import app.sync.h5_2;
import app.sync.h6_2;
import app.sync.l6_2;
import app.sync.m7_2;
import app.sync.n2_2;
import app.sync.o2_2;
import app.sync.o5_2;
import app.sync.o7_2;
import app.sync.p5;
import app.sync.p7_2;
import app.sync.q4_2;
import app.sync.r2_2;
import app.sync.s2_2;
import app.sync.t2_2;
import app.sync.u4_2;
import app.sync.u9_2;
import app.sync.v5_2;
import app.sync.z5_2;

import task.map.d1_2;

import pr.i3_2;
import pr.j3_2;

import tasklist.l_2;

import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.jobs.AppStateGeneratorJob;
import fenbevia.co.in.sensephone.jobs.SettingsRefreshJob;
import fenbevia.co.in.sensephone.receivers.ActivityTransitionBroadcastReciever;
import fenbevia.co.in.sensephone.receivers.BootReceiver;
import fenbevia.co.in.sensephone.receivers.DelayedTaskReminderReceiver;
import fenbevia.co.in.sensephone.receivers.EndAssignedTaskReminderAlarm;
import fenbevia.co.in.sensephone.receivers.LocationBasedAutoAttendanceGeofenceBroadcastReceiver;
import fenbevia.co.in.sensephone.receivers.LocationUpdatesBroadcastReceiver;
import fenbevia.co.in.sensephone.receivers.RandomReAuthReceiver;
import fenbevia.co.in.sensephone.service.AutoSignInNOutForegroundService;
import fenbevia.co.in.sensephone.service.CheckInServiceV2;
import fenbevia.co.in.sensephone.service.CirclingHawkService;
import fenbevia.co.in.sensephone.service.DFDService;
import fenbevia.co.in.sensephone.service.ForceClientsResyncService;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;
import fenbevia.co.in.sensephone.service.LocationUpdatesService;
import fenbevia.co.in.sensephone.service.PhotoUploadService;
import fenbevia.co.in.sensephone.ui.SelfHostActivity;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.ChatActivity;
import fenbevia.co.in.sensephone.ui2.ItemizedConveyanceActivity;
import fenbevia.co.in.sensephone.ui2.LoginWithWhatsappActivity;
import fenbevia.co.in.sensephone.ui2.PreviewPhotoActivity;
import fenbevia.co.in.sensephone.ui2.RandomReAuthCamOrFingerprint;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui2.TargetActivity;
import fenbevia.co.in.sensephone.ui3.GPSBlinkCameraActivity;
import fenbevia.co.in.sensephone.ui3.GPSSelfieCameraActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.ui3.QuickCheckInActivity;
import fenbevia.co.in.sensephone.ui3.SplashActivity;
import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;
import fenbevia.co.in.sensephone.ui3.activity.login.VerifyPhoneOTPActivity;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_client.CreateClientActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_client.CreateCustomClientActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_client.SmartSearchActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientBottomSheetFragment;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientDetailsFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientMeetingHistoryFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.CreateClientFragment;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.CreateCustomClientFragment;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricOrdersFragment;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFragment;
import fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceDayScreenFragment;
import fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.ShiftFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.LeaveFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddBeatClientMapFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddLocationMapFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.ApprovedBeatFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatNavFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.BeatRequestsFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.CreateBeatFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.AddBelraRaFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.BelraRaFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskDetailsFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.BelraRaTaskFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.CustomTaskListFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_custom_report.CustomReportFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveNavFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveRequestFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.LeaveViewFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.OrdersFragment;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SKUDetailsActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectClientActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectSKUActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_expense.advances.AddAdvanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.advances.AdvancesViewFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceViewFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.NonItemizedAddConveyanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.AddExpenseFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseViewFragment;
import fenbevia.co.in.sensephone.ui3.nav_home.HomeFragment;
import fenbevia.co.in.sensephone.ui3.nav_pjp.CreatePJPActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_pjp.PJPDetailsActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_pjp.PJPListActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_settings.SettingsFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityV2;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivity;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskListFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.FutureTaskActivity;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.CompletedOrAdminAssignedTaskFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.EndTravelFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.FormListFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.FutureTaskFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTaskFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.StartTravelFragmentV2;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.TaskBottomSheetFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.frags.k_2;
import fenbevia.co.in.sensephone.ui_ocr.OdoReadingSummaryActivity;
import fenbevia.co.in.sensephone.ui_ocr.SidCameraX;
import fenbevia.co.in.sensephone.workers.AllTasksReminderWorker;
import fenbevia.co.in.sensephone.workers.AppKilledDataCollectorWorker;
import fenbevia.co.in.sensephone.workers.DataCleanupWorker;
import fenbevia.co.in.sensephone.workers.DataSyncWorker;
import fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorker;
import fenbevia.co.in.sensephone.workers.LocationDataAnalyserWorker;
import fenbevia.co.in.sensephone.workers.SharedClientsUpdateWorker;

import app.belrara.inject.j1_2;

import yq.g1_2;

/**
 * Has no fields. It holds only the static builder() factory and the two nested classes that do the
 * work.
 */
public final class AppComponents {

    /**
     * Each call returns a new Builder whose module slot starts out null, so separate callers never
     * share a half-configured builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required module before any provider exists. Outside code must come through
     * here to get a component, because the AppComponentImpl constructor is private to this file.
     */
    public static final class Builder {
        /**
         * Stays null until appModule() runs. build() passes whatever is stored here, null
         * included, to the check call without substituting a default.
         */
        private r_2 appModule;

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        /**
         * Can be called more than once. Each call creates a separate AppComponentImpl with its own
         * provider fields, but every one of them is built from the same stored module object.
         */
        public AppComponent build() {
            // The module and its class are handed to the check call before the component is
            // constructed. The module therefore reaches initialize() only after this step has
            // returned normally.
            sk.b_2.a(appModule, r_2.class);
            // The constructor runs initialize() at once, so every provider field holds a value by
            // the time build() returns the component.
            return new AppComponentImpl(appModule);
        }

        /**
         * Returns this builder so the module can be set and build() chained in one expression.
         * Calling it a second time replaces the earlier module; only the last one reaches build().
         */
        public Builder appModule(r_2 appModule) {
            // The argument passes through sk.b_2.b before it is stored, and the field keeps the
            // value that call returns rather than the raw argument.
            this.appModule = sk.b_2.b(appModule);
            return this;
        }
    }

    /**
     * Holds one provider field per dependency type and implements every inject overload of
     * AppComponent. Injecting a target never adds or replaces fields here. It only reads providers
     * that initialize() filled once, in the constructor, so all targets injected through one
     * instance draw from the same 34 providers.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Holds ur.a_2 and is filled from the o0_2 factory. Only injectP0_2 reads it. The same
         * type ur.a_2 can also be injected itself through injectA_2, which gives it a tp.b_2
         * value.
         */
        private sk.c_2<ur.a_2> a_2Provider;
        private sk.c_2<e7_2> e7_2Provider;
        private sk.c_2<p5> p5Provider;
        private sk.c_2<o7_2> o7_2Provider;
        private sk.c_2<r2_2> r2_2Provider;
        /**
         * Holds fp.m0_2 and is filled from the dp.w_2 factory. The factory class dp.m0_2 has the
         * same simple name but feeds v5_2Provider. Only the dashboard activity injector reads this
         * field.
         */
        private sk.c_2<fp.m0_2> m0_2Provider;
        private sk.c_2<l6_2> l6_2Provider;
        private sk.c_2<d2_2> d2_2Provider;
        private sk.c_2<t2_2> t2_2Provider;
        /**
         * Holds fp.v0_2 and comes from the x_2 factory. The class dp.v0_2 is a different factory,
         * and its output goes to b_2Provider.
         */
        private sk.c_2<fp.v0_2> v0_2Provider;
        private sk.c_2<u9_2> u9_2Provider;
        /**
         * Holds wr.m_2 from the j0_2 factory. Screens, services, receivers and workers across the
         * app read it, so a change to its factory reaches all of them.
         */
        private sk.c_2<wr.m_2> m_2Provider;
        private sk.c_2<f7_2> f7_2Provider;
        private sk.c_2<b4_2> b4_2Provider;
        private sk.c_2<q4_2> q4_2Provider;
        /**
         * Holds zr.r_2. It is not the module type r_2 that shares the simple name. The module
         * appears only as appModuleParam in initialize() and is never stored in a field of this
         * class.
         */
        private sk.c_2<zr.r_2> r_2Provider;
        private sk.c_2<v5_2> v5_2Provider;
        private sk.c_2<o5_2> o5_2Provider;
        /**
         * Holds fp.y_2 and is built by the factory class named u. The factory dp.y_2 feeds
         * b2_2Provider instead, so matching names here do not mean matching sources.
         */
        private sk.c_2<fp.y_2> y_2Provider;
        private sk.c_2<m7_2> m7_2Provider;
        private sk.c_2<h5_2> h5_2Provider;
        /**
         * Holds fp.f0_2 from the dp.v_2 factory. The class dp.f0_2 is the factory behind
         * b4_2Provider.
         */
        private sk.c_2<fp.f0_2> f0_2Provider;
        /**
         * Holds fp.d_2 from the s_2 factory. Location receivers, the activity-transition receiver
         * and two of the larger targets read it.
         */
        private sk.c_2<fp.d_2> d_2Provider;
        /**
         * Only injectE1_2 reads this provider, so changing its factory affects only e1_2
         * instances.
         */
        private sk.c_2<p7_2> p7_2Provider;
        private sk.c_2<s2_2> s2_2Provider;
        private sk.c_2<z5_2> z5_2Provider;
        private sk.c_2<d7_2> d7_2Provider;
        private sk.c_2<h6_2> h6_2Provider;
        /**
         * Holds fp.p_2 from the t_2 factory. It is read by the advance fragment, vr.c_2 and
         * bs.s_2.
         */
        private sk.c_2<fp.p_2> p_2Provider;
        private sk.c_2<n2_2> n2_2Provider;
        private sk.c_2<b2_2> b2_2Provider;
        /**
         * The a3_2 type is both supplied here and the target of inject(a3_2). An object returned
         * by this provider's get() goes into ds.a0_2 directly and is not passed through injectA3_2
         * by this class; a caller has to invoke inject(a3_2) for that.
         */
        private sk.c_2<a3_2> a3_2Provider;
        private sk.c_2<u4_2> u4_2Provider;
        /**
         * Holds tp.b_2 and is filled by the dp.v0_2 factory, not by x_2. Only injectA_2 for ur.a_2
         * and injectF_2 for ui_ocr.f_2 read it.
         */
        private sk.c_2<tp.b_2> b_2Provider;
        /**
         * A second reference to this same instance, set at construction.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Runs once, from the constructor. Each of the 34 lines asks a factory class in this
         * package for a factory bound to the module and wraps it with sk.a_2.a. No line reads
         * another provider field, so the lines can be reordered without any field being read
         * before it is assigned.
         */
        private void initialize(final r_2 appModuleParam) {
            // Factory class names and field names do not line up: here x_2 feeds v0_2Provider.
            // Read each line's factory and field separately when tracing where a value comes from.
            this.v0_2Provider = sk.a_2.a(x_2.a(appModuleParam));
            this.u9_2Provider = sk.a_2.a(z0_2.a(appModuleParam));
            this.m_2Provider = sk.a_2.a(j0_2.a(appModuleParam));
            this.f7_2Provider = sk.a_2.a(u0_2.a(appModuleParam));
            this.b4_2Provider = sk.a_2.a(f0_2.a(appModuleParam));
            this.q4_2Provider = sk.a_2.a(g0_2.a(appModuleParam));
            this.r_2Provider = sk.a_2.a(p0_2.a(appModuleParam));
            // The dp.m0_2 factory class feeds v5_2Provider. The field named m0_2Provider is filled
            // further down from dp.w_2.
            this.v5_2Provider = sk.a_2.a(m0_2.a(appModuleParam));
            this.o5_2Provider = sk.a_2.a(k0_2.a(appModuleParam));
            // The one-letter factory class u supplies fp.y_2 for y_2Provider.
            this.y_2Provider = sk.a_2.a(u.a(appModuleParam));
            this.m7_2Provider = sk.a_2.a(w0_2.a(appModuleParam));
            this.h5_2Provider = sk.a_2.a(i0_2.a(appModuleParam));
            // dp.v_2 supplies fp.f0_2. The dp.f0_2 factory was already used above, for
            // b4_2Provider.
            this.f0_2Provider = sk.a_2.a(v_2.a(appModuleParam));
            this.d_2Provider = sk.a_2.a(s_2.a(appModuleParam));
            this.p7_2Provider = sk.a_2.a(y0_2.a(appModuleParam));
            this.s2_2Provider = sk.a_2.a(c0_2.a(appModuleParam));
            this.z5_2Provider = sk.a_2.a(n0_2.a(appModuleParam));
            this.d7_2Provider = sk.a_2.a(s0_2.a(appModuleParam));
            this.h6_2Provider = sk.a_2.a(q0_2.a(appModuleParam));
            this.p_2Provider = sk.a_2.a(t_2.a(appModuleParam));
            this.n2_2Provider = sk.a_2.a(a0_2.a(appModuleParam));
            // dp.y_2 ends up in b2_2Provider and is unrelated to y_2Provider, which was filled
            // from u.
            this.b2_2Provider = sk.a_2.a(y_2.a(appModuleParam));
            this.a3_2Provider = sk.a_2.a(e0_2.a(appModuleParam));
            this.u4_2Provider = sk.a_2.a(h0_2.a(appModuleParam));
            // dp.v0_2 feeds b_2Provider, not v0_2Provider, which came from x_2 at the top of this
            // method.
            this.b_2Provider = sk.a_2.a(v0_2.a(appModuleParam));
            // Supplies ur.a_2, the same type that can receive a tp.b_2 value through
            // inject(ur.a_2).
            this.a_2Provider = sk.a_2.a(o0_2.a(appModuleParam));
            this.e7_2Provider = sk.a_2.a(t0_2.a(appModuleParam));
            this.p5Provider = sk.a_2.a(l0_2.a(appModuleParam));
            this.o7_2Provider = sk.a_2.a(x0_2.a(appModuleParam));
            this.r2_2Provider = sk.a_2.a(b0_2.a(appModuleParam));
            this.m0_2Provider = sk.a_2.a(w_2.a(appModuleParam));
            this.l6_2Provider = sk.a_2.a(r0_2.a(appModuleParam));
            this.d2_2Provider = sk.a_2.a(z_2.a(appModuleParam));
            // Last assignment. After it returns, every provider field read by the injectors below
            // is non-null.
            this.t2_2Provider = sk.a_2.a(d0_2.a(appModuleParam));
        }

        /**
         * Four values reach the fragment through its package's b_2 helper. The calls run in the
         * order y, u9, d7, m, not a-b-c-d. Each get() is made right before its own setter call, so
         * if a provider throws, the values set before it stay on the fragment and the later ones
         * are never set.
         */
        private ClientBottomSheetFragment injectClientBottomSheetFragment(ClientBottomSheetFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_client.frags.b_2.a(fragment, this.y_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.b_2.d(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.b_2.c(fragment, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.b_2.b(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Uses the nav_drawer a_2 helper and hands over wr.m_2. The nav_leaves helpers used by the
         * other leave screens pass p5 instead.
         */
        private LeaveFragment injectLeaveFragment(LeaveFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.a_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * One of three injectA0_2 overloads, for sr.a0_2, ds.a0_2 and yo.a0_2. The compiler picks
         * one by the declared type of the argument, so changing a variable's type can silently
         * route it to another overload.
         */
        private sr.a0_2 injectA0_2(sr.a0_2 instance) {
            sr.b0_2.a(instance, this.u9_2Provider.get());
            return instance;
        }

        /**
         * Passes a d7_2 value through d3_2.a. An a3_2 returned by a3_2Provider does not pass
         * through here unless inject(a3_2) is called on it.
         */
        private a3_2 injectA3_2(a3_2 instance) {
            d3_2.a(instance, this.d7_2Provider.get());
            return instance;
        }

        /**
         * Receives only p5, the same single value that fr.v_2 receives through fr.w_2.
         */
        private fr.m_2 injectM_2(fr.m_2 instance) {
            fr.n_2.a(instance, this.p5Provider.get());
            return instance;
        }

        /**
         * Shares its name with the xo.l_2 overload below, and the parameter type decides which one
         * runs. This one passes m7_2 through qr.m_2.
         */
        private l_2 injectL_2(l_2 instance) {
            qr.m_2.a(instance, this.m7_2Provider.get());
            return instance;
        }

        /**
         * The xo.l_2 variant takes zr.r_2 instead of the m7_2 value that the tasklist.l_2 overload
         * sets.
         */
        private xo.l_2 injectL_2(xo.l_2 instance) {
            xo.m_2.a(instance, this.r_2Provider.get());
            return instance;
        }

        /**
         * All three nav_leaves targets depend only on p5, each through its own helper class: a_2
         * here, b_2 and c_2 for the request and view screens.
         */
        private LeaveNavFragment injectLeaveNavFragment(LeaveNavFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.a_2.a(fragment, this.p5Provider.get());
            return fragment;
        }

        /**
         * Sets three values through c1_2 in the order c, a, b: u9_2, then fp.v0_2, then wr.m_2.
         */
        private b1_2 injectB1_2(b1_2 instance) {
            c1_2.c(instance, this.u9_2Provider.get());
            c1_2.a(instance, this.v0_2Provider.get());
            c1_2.b(instance, this.m_2Provider.get());
            return instance;
        }

        /**
         * Passes u9_2, d7_2 and m7_2. The sibling ClientCentricOrdersFragment has an empty inject
         * body, so only this client-centric screen receives values from the component.
         */
        private ClientCentricTaskFragment injectClientCentricTaskFragment(ClientCentricTaskFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_client_centric.b_2.c(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client_centric.b_2.a(fragment, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client_centric.b_2.b(fragment, this.m7_2Provider.get());
            return fragment;
        }

        /**
         * Single p5 value through fr.w_2, matching the pattern used for fr.m_2.
         */
        private fr.v_2 injectV_2(fr.v_2 instance) {
            fr.w_2.a(instance, this.p5Provider.get());
            return instance;
        }

        /**
         * Four values through f1_2, including p7_2, which no other injector reads. Setter order d,
         * b, a, c puts u9_2 first.
         */
        private e1_2 injectE1_2(e1_2 instance) {
            f1_2.d(instance, this.u9_2Provider.get());
            f1_2.b(instance, this.m7_2Provider.get());
            f1_2.a(instance, this.q4_2Provider.get());
            f1_2.c(instance, this.p7_2Provider.get());
            return instance;
        }

        /**
         * The only place where a3_2Provider is read. The a3_2 it obtains goes straight into
         * ds.b0_2.a, together with d7_2 and u9_2.
         */
        private ds.a0_2 injectA0_2(ds.a0_2 instance) {
            ds.b0_2.a(instance, this.a3_2Provider.get());
            ds.b0_2.b(instance, this.d7_2Provider.get());
            ds.b0_2.c(instance, this.u9_2Provider.get());
            return instance;
        }

        /**
         * Gives the leave request screen p5 through the nav_leaves b_2 helper.
         */
        private LeaveRequestFragment injectLeaveRequestFragment(LeaveRequestFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.b_2.a(fragment, this.p5Provider.get());
            return fragment;
        }

        /**
         * Passes wr.m_2 and then zr.r_2 through vr.y0_2.
         */
        private vr.x0_2 injectX0_2(vr.x0_2 instance) {
            vr.y0_2.a(instance, this.m_2Provider.get());
            vr.y0_2.b(instance, this.r_2Provider.get());
            return instance;
        }

        /**
         * Three values through frags.d_2 in the order u9_2, wr.m_2, q4_2.
         */
        private ClientDetailsFragmentV2 injectClientDetailsFragmentV2(ClientDetailsFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_client.frags.d_2.c(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.d_2.b(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.d_2.a(fragment, this.q4_2Provider.get());
            return fragment;
        }

        /**
         * Leave view screen gets p5 through the nav_leaves c_2 helper.
         */
        private LeaveViewFragment injectLeaveViewFragment(LeaveViewFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves.c_2.a(fragment, this.p5Provider.get());
            return fragment;
        }

        /**
         * Uses xp.g_2, from the same xp package whose d_2 helper serves LoginActivity. Both login
         * screens get m7_2, but only LoginActivity also gets zr.r_2.
         */
        private VerifyPhoneOTPActivity injectVerifyPhoneOTPActivity(VerifyPhoneOTPActivity activity) {
            xp.g_2.a(activity, this.m7_2Provider.get());
            return activity;
        }

        /**
         * One of three injectE_2 overloads, for xq.e_2, aq.e_2 and vr.e_2. This one passes zr.r_2
         * through xq.g_2.
         */
        private xq.e_2 injectE_2(xq.e_2 instance) {
            xq.g_2.a(instance, this.r_2Provider.get());
            return instance;
        }

        /**
         * The yo.c0_2 helper called here is also called first by the preview-photo, smart-search
         * and two GPS camera injectors. Those targets therefore have the same two values, zr.r_2
         * and wr.m_2, set the same way.
         */
        private yo.a0_2 injectA0_2(yo.a0_2 instance) {
            yo.c0_2.b(instance, this.r_2Provider.get());
            yo.c0_2.a(instance, this.m_2Provider.get());
            return instance;
        }

        /**
         * Helper is nq.b0_2, not a name built from x_2. It sets u9_2 and then wr.m_2.
         */
        private nq.x_2 injectX_2(nq.x_2 instance) {
            nq.b0_2.b(instance, this.u9_2Provider.get());
            nq.b0_2.a(instance, this.m_2Provider.get());
            return instance;
        }

        /**
         * Three values reach the geofence receiver in setter order c, a, b: zr.r_2, fp.y_2,
         * wr.m_2.
         */
        private LocationBasedAutoAttendanceGeofenceBroadcastReceiver injectLocationBasedAutoAttendanceGeofenceBroadcastReceiver(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver) {
            fenbevia.co.in.sensephone.receivers.d_2.c(receiver, this.r_2Provider.get());
            fenbevia.co.in.sensephone.receivers.d_2.a(receiver, this.y_2Provider.get());
            fenbevia.co.in.sensephone.receivers.d_2.b(receiver, this.m_2Provider.get());
            return receiver;
        }

        /**
         * One of three injectA_2 overloads, for nav_pjp.a_2, util.sync.a_2 and ur.a_2. This one
         * passes b4_2 through nav_pjp.b_2.
         */
        private fenbevia.co.in.sensephone.ui3.nav_pjp.a_2 injectA_2(fenbevia.co.in.sensephone.ui3.nav_pjp.a_2 instance) {
            fenbevia.co.in.sensephone.ui3.nav_pjp.b_2.a(instance, this.b4_2Provider.get());
            return instance;
        }

        /**
         * Receives z5_2 and v5_2. Besides this worker, only the location-updates receiver reads
         * z5_2Provider.
         */
        private LocationDataAnalyserWorker injectLocationDataAnalyserWorker(LocationDataAnalyserWorker worker) {
            fenbevia.co.in.sensephone.workers.e_2.b(worker, this.z5_2Provider.get());
            fenbevia.co.in.sensephone.workers.e_2.a(worker, this.v5_2Provider.get());
            return worker;
        }

        /**
         * Meeting history fragment gets wr.m_2 alone through frags.e_2.
         */
        private ClientMeetingHistoryFragmentV2 injectClientMeetingHistoryFragmentV2(ClientMeetingHistoryFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_client.frags.e_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Passes v5_2 through util.sync.b_2. Chosen by the util.sync.a_2 parameter type among the
         * three injectA_2 overloads.
         */
        private fenbevia.co.in.sensephone.util.sync.a_2 injectA_2(fenbevia.co.in.sensephone.util.sync.a_2 instance) {
            fenbevia.co.in.sensephone.util.sync.b_2.a(instance, this.v5_2Provider.get());
            return instance;
        }

        /**
         * Client search screen receives b4_2 only, through nav_client.a_2.
         */
        private ClientSearchActivityV2 injectClientSearchActivityV2(ClientSearchActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_client.a_2.a(activity, this.b4_2Provider.get());
            return activity;
        }

        /**
         * Eight values, one for each helper method a through h, called in the order f, b, c, a, g,
         * e, h, d. When adding a dependency to this receiver, the helper letter and the provider
         * must match, because every argument is an object and the letter alone decides which
         * setter runs.
         */
        private LocationUpdatesBroadcastReceiver injectLocationUpdatesBroadcastReceiver(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver) {
            fenbevia.co.in.sensephone.receivers.e_2.f(locationUpdatesBroadcastReceiver, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.b(locationUpdatesBroadcastReceiver, this.y_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.c(locationUpdatesBroadcastReceiver, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.a(locationUpdatesBroadcastReceiver, this.d_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.g(locationUpdatesBroadcastReceiver, this.z5_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.e(locationUpdatesBroadcastReceiver, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.h(locationUpdatesBroadcastReceiver, this.r_2Provider.get());
            fenbevia.co.in.sensephone.receivers.e_2.d(locationUpdatesBroadcastReceiver, this.m_2Provider.get());
            return locationUpdatesBroadcastReceiver;
        }

        /**
         * Four values through ds.j0_2: b4_2, q4_2, u9_2, then zr.r_2, with setter order a, b, d,
         * c.
         */
        private ds.i0_2 injectI0_2(ds.i0_2 instance) {
            ds.j0_2.a(instance, this.b4_2Provider.get());
            ds.j0_2.b(instance, this.q4_2Provider.get());
            ds.j0_2.d(instance, this.u9_2Provider.get());
            ds.j0_2.c(instance, this.r_2Provider.get());
            return instance;
        }

        /**
         * Six values into the service through service.h_2. u9_2 goes first and wr.m_2 last.
         */
        private LocationUpdatesService injectLocationUpdatesService(LocationUpdatesService service) {
            fenbevia.co.in.sensephone.service.h_2.f(service, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.service.h_2.a(service, this.y_2Provider.get());
            fenbevia.co.in.sensephone.service.h_2.d(service, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.service.h_2.b(service, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.service.h_2.e(service, this.r_2Provider.get());
            fenbevia.co.in.sensephone.service.h_2.c(service, this.m_2Provider.get());
            return service;
        }

        /**
         * Seven values through customTask.c_2. The provider sequence q4, b4, m7, u9, d7, r, m and
         * the setter letters b, a, f, g, e, d, c are the same as in
         * injectBelraRaTaskDetailsFragment, though the helper class differs.
         */
        private CompletedOrAdminAssignedCustomTaskFragment injectCompletedOrAdminAssignedCustomTaskFragment(CompletedOrAdminAssignedCustomTaskFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.b(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.a(fragment, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.f(fragment, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.g(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.e(fragment, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.d(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.c_2.c(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Single v5_2 value through vr.l0_2.
         */
        private vr.k0_2 injectK0_2(vr.k0_2 instance) {
            vr.l0_2.a(instance, this.v5_2Provider.get());
            return instance;
        }

        /**
         * Receives only u9_2 and q4_2, fewer values than the seven its custom-task counterpart
         * gets.
         */
        private CompletedOrAdminAssignedTaskFragmentV2 injectCompletedOrAdminAssignedTaskFragmentV2(CompletedOrAdminAssignedTaskFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.frags.b_2.b(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.b_2.a(fragment, this.q4_2Provider.get());
            return fragment;
        }

        /**
         * Sets m7_2 through xp.d_2.b and then zr.r_2 through xp.d_2.a.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            xp.d_2.b(activity, this.m7_2Provider.get());
            xp.d_2.a(activity, this.r_2Provider.get());
            return activity;
        }

        /**
         * Conveyance list fragment gets wr.m_2 alone.
         */
        private ConveyanceFragment injectConveyanceFragment(ConveyanceFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.a_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * ur.a_2 objects can also come from a_2Provider. Those reach vr.p0_2 directly and do not
         * pass through this method, which sets the tp.b_2 value.
         */
        private ur.a_2 injectA_2(ur.a_2 instance) {
            ur.b_2.a(instance, this.b_2Provider.get());
            return instance;
        }

        /**
         * Conveyance view fragment gets wr.m_2 through conveyance.b_2.
         */
        private ConveyanceViewFragment injectConveyanceViewFragment(ConveyanceViewFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.b_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * The only reader of a_2Provider. It passes a ur.a_2 into vr.q0_2.a without running
         * injectA_2 on it.
         */
        private vr.p0_2 injectP0_2(vr.p0_2 instance) {
            vr.q0_2.a(instance, this.a_2Provider.get());
            return instance;
        }

        /**
         * The helper j1_2 is imported from app.belrara.inject. It passes wr.m_2.
         */
        private CreateBeatFragment injectCreateBeatFragment(CreateBeatFragment fragment) {
            j1_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * WhatsApp login screen gets m7_2, the same value both other login screens receive.
         */
        private LoginWithWhatsappActivity injectLoginWithWhatsappActivity(LoginWithWhatsappActivity activity) {
            fenbevia.co.in.sensephone.ui2.h_2.a(activity, this.m7_2Provider.get());
            return activity;
        }

        /**
         * Passes o5_2 and then wr.m_2 through nav_client.b_2.
         */
        private CreateClientActivityV2 injectCreateClientActivityV2(CreateClientActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_client.b_2.b(activity, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.b_2.a(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Nine values through ui3.h_2, helper methods a through i, called in the order g, c, b, d,
         * a, f, h, i, e. This is the only reader of m0_2Provider and one of two readers of
         * r2_2Provider, the other being SetupActivity.
         */
        private NewUnoloDashboardMainActivity injectNewUnoloDashboardMainActivity(NewUnoloDashboardMainActivity activity) {
            fenbevia.co.in.sensephone.ui3.h_2.g(activity, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.c(activity, this.r2_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.b(activity, this.m0_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.d(activity, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.a(activity, this.y_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.f(activity, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.h(activity, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.i(activity, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.h_2.e(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Two values, o5_2 and zr.r_2, through frags.f_2.
         */
        private CreateClientFragment injectCreateClientFragment(CreateClientFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_client.frags.f_2.a(fragment, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.f_2.b(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * Passes wr.m_2, q4_2, then u9_2 through conveyance.c_2.
         */
        private NonItemizedAddConveyanceFragment injectNonItemizedAddConveyanceFragment(NonItemizedAddConveyanceFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.c_2.b(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.c_2.a(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.c_2.c(fragment, this.u9_2Provider.get());
            return fragment;
        }

        /**
         * Six values through nav_client.d_2. The matching fragment below takes five of these same
         * providers and has no zr.r_2.
         */
        private CreateCustomClientActivityV2 injectCreateCustomClientActivityV2(CreateCustomClientActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_client.d_2.e(activity, this.e7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.d_2.b(activity, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.d_2.a(activity, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.d_2.c(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.d_2.d(activity, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.d_2.f(activity, this.u9_2Provider.get());
            return activity;
        }

        /**
         * Three values in order u9_2, h6_2, wr.m_2. h6_2 is read only by this screen, bs.s_2,
         * SidCameraX and HomeFragment.
         */
        private OdoReadingSummaryActivity injectOdoReadingSummaryActivity(OdoReadingSummaryActivity activity) {
            fenbevia.co.in.sensephone.ui_ocr.c_2.c(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui_ocr.c_2.b(activity, this.h6_2Provider.get());
            fenbevia.co.in.sensephone.ui_ocr.c_2.a(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Five values: b4, e7, m, q4, u9. This is the activity's set without zr.r_2, passed
         * through a different helper, frags.g_2.
         */
        private CreateCustomClientFragment injectCreateCustomClientFragment(CreateCustomClientFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_client.frags.g_2.a(fragment, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.g_2.d(fragment, this.e7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.g_2.c(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.g_2.b(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.frags.g_2.e(fragment, this.u9_2Provider.get());
            return fragment;
        }

        /**
         * Passes l6_2 and then b2_2. Both types also have inject overloads, but the objects passed
         * here come straight from their providers.
         */
        private ds.r0_2 injectR0_2(ds.r0_2 instance) {
            ds.s0_2.b(instance, this.l6_2Provider.get());
            ds.s0_2.a(instance, this.b2_2Provider.get());
            return instance;
        }

        /**
         * PJP creation screen gets m7_2, then zr.r_2.
         */
        private CreatePJPActivityV2 injectCreatePJPActivityV2(CreatePJPActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_pjp.c_2.b(activity, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_pjp.c_2.a(activity, this.r_2Provider.get());
            return activity;
        }

        /**
         * Orders list gets d7_2 and wr.m_2 through nav_orders.b_2.
         */
        private OrdersFragment injectOrdersFragment(OrdersFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.b_2.b(fragment, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.b_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Single u9_2 value through aq.f_2. Chosen among the three injectE_2 overloads by the
         * aq.e_2 type.
         */
        private aq.e_2 injectE_2(aq.e_2 instance) {
            aq.f_2.a(instance, this.u9_2Provider.get());
            return instance;
        }

        /**
         * PJP details screen gets zr.r_2 only.
         */
        private PJPDetailsActivityV2 injectPJPDetailsActivityV2(PJPDetailsActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_pjp.d_2.a(activity, this.r_2Provider.get());
            return activity;
        }

        /**
         * Receiver gets fp.d_2 and then zr.r_2 through receivers.a_2.
         */
        private ActivityTransitionBroadcastReciever injectActivityTransitionBroadcastReciever(ActivityTransitionBroadcastReciever activityTransitionBroadcastReciever) {
            fenbevia.co.in.sensephone.receivers.a_2.a(activityTransitionBroadcastReciever, this.d_2Provider.get());
            fenbevia.co.in.sensephone.receivers.a_2.b(activityTransitionBroadcastReciever, this.r_2Provider.get());
            return activityTransitionBroadcastReciever;
        }

        /**
         * Passes u4_2, the provider shared only with ds.n0_2.
         */
        private CustomReportFragment injectCustomReportFragment(CustomReportFragment fragment) {
            er.i_2.a(fragment, this.u4_2Provider.get());
            return fragment;
        }

        /**
         * PJP list screen gets zr.r_2 only, like the details screen.
         */
        private PJPListActivityV2 injectPJPListActivityV2(PJPListActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_pjp.e_2.a(activity, this.r_2Provider.get());
            return activity;
        }

        /**
         * Five values through advances.a_2 in the order d, a, e, b, c. fp.p_2 goes in second.
         */
        private AddAdvanceFragment injectAddAdvanceFragment(AddAdvanceFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.advances.a_2.d(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.advances.a_2.a(fragment, this.p_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.advances.a_2.e(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.advances.a_2.b(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.advances.a_2.c(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Helper class is ds.q0_2. It passes the u4_2 value that the custom report fragment also
         * receives.
         */
        private ds.n0_2 injectN0_2(ds.n0_2 instance) {
            ds.q0_2.a(instance, this.u4_2Provider.get());
            return instance;
        }

        /**
         * Five values, including h5_2, which only this service, bs.s_2 and vr.w_2 read.
         */
        private PhotoUploadService injectPhotoUploadService(PhotoUploadService service) {
            fenbevia.co.in.sensephone.service.i_2.d(service, this.r_2Provider.get());
            fenbevia.co.in.sensephone.service.i_2.e(service, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.service.i_2.b(service, this.h5_2Provider.get());
            fenbevia.co.in.sensephone.service.i_2.a(service, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.service.i_2.c(service, this.m_2Provider.get());
            return service;
        }

        /**
         * Gets wr.m_2 through yq.f_2. The yq package is also where the imported g1_2 helper for
         * BelraRaFragment lives.
         */
        private AddBelraRaFragment injectAddBelraRaFragment(AddBelraRaFragment addBelraRaFragment) {
            yq.f_2.a(addBelraRaFragment, this.m_2Provider.get());
            return addBelraRaFragment;
        }

        /**
         * Eight values through customTask.b_2. injectFutureTaskActivity repeats these exact calls
         * on the same helper, so any change here should be mirrored there to keep the two screens
         * consistent.
         */
        private CustomTaskActivity injectCustomTaskActivity(CustomTaskActivity activity) {
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.g(activity, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.a(activity, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.b(activity, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.h(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.e(activity, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.c(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.d(activity, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.f(activity, this.e7_2Provider.get());
            return activity;
        }

        /**
         * The only reader of f7_2Provider. It passes that value through vr.t0_2.
         */
        private vr.s0_2 injectS0_2(vr.s0_2 instance) {
            vr.t0_2.a(instance, this.f7_2Provider.get());
            return instance;
        }

        /**
         * Passes wr.m_2, q4_2, then u9_2 through expense.a_2.
         */
        private AddExpenseFragment injectAddExpenseFragment(AddExpenseFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.expense.a_2.b(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.expense.a_2.a(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_expense.expense.a_2.c(fragment, this.u9_2Provider.get());
            return fragment;
        }

        /**
         * Seven values. The sequence r, y, v5, o5, u9, m, b4 with setter letters f, a, e, d, g, c,
         * b also appears in injectCustomTaskListFragmentV2, through a beat-plan helper.
         */
        private CustomTaskListFragment injectCustomTaskListFragment(CustomTaskListFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.f(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.a(fragment, this.y_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.e(fragment, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.d(fragment, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.g(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.c(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.f_2.b(fragment, this.b4_2Provider.get());
            return fragment;
        }

        /**
         * The first two calls reuse yo.c0_2, as for yo.a0_2. The remaining three use ui2.l_2 to
         * add b4_2, u9_2 and v5_2.
         */
        private PreviewPhotoActivity injectPreviewPhotoActivity(PreviewPhotoActivity activity) {
            yo.c0_2.b(activity, this.r_2Provider.get());
            yo.c0_2.a(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui2.l_2.a(activity, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui2.l_2.c(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui2.l_2.b(activity, this.v5_2Provider.get());
            return activity;
        }

        /**
         * Four values through nav_orders.a_2 in the order b, d, c, a.
         */
        private AddOrdersFragment injectAddOrdersFragment(AddOrdersFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.a_2.b(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.a_2.d(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.a_2.c(fragment, this.e7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.a_2.a(fragment, this.q4_2Provider.get());
            return fragment;
        }

        /**
         * Same provider order and setter letters as injectCustomTaskListFragment, but through
         * nav_beat_plan.task.e_2.
         */
        private CustomTaskListFragmentV2 injectCustomTaskListFragmentV2(CustomTaskListFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.f(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.a(fragment, this.y_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.e(fragment, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.d(fragment, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.g(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.c(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.e_2.b(fragment, this.b4_2Provider.get());
            return fragment;
        }

        /**
         * Overloads injectC0_2 with gr.c0_2 below. This zr variant passes o5_2 and v5_2.
         */
        private zr.c0_2 injectC0_2(zr.c0_2 instance) {
            zr.d0_2.a(instance, this.o5_2Provider.get());
            zr.d0_2.b(instance, this.v5_2Provider.get());
            return instance;
        }

        /**
         * The gr.c0_2 variant passes d7_2, b4_2 and q4_2 through gr.d0_2.
         */
        private gr.c0_2 injectC0_2(gr.c0_2 instance) {
            gr.d0_2.c(instance, this.d7_2Provider.get());
            gr.d0_2.a(instance, this.b4_2Provider.get());
            gr.d0_2.b(instance, this.q4_2Provider.get());
            return instance;
        }

        /**
         * Four values through customTask.h_2: m7_2, u9_2, q4_2, d7_2.
         */
        private fenbevia.co.in.sensephone.ui3.nav_task.customTask.g_2 injectG_2(fenbevia.co.in.sensephone.ui3.nav_task.customTask.g_2 instance) {
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.h_2.c(instance, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.h_2.d(instance, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.h_2.a(instance, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.h_2.b(instance, this.d7_2Provider.get());
            return instance;
        }

        /**
         * Passes v5_2, then wr.m_2 through ui3.i_2.
         */
        private QuickCheckInActivity injectQuickCheckInActivity(QuickCheckInActivity activity) {
            fenbevia.co.in.sensephone.ui3.i_2.b(activity, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.i_2.a(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Advances view gets zr.r_2 only.
         */
        private AdvancesViewFragment injectAdvancesViewFragment(AdvancesViewFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.advances.b_2.a(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * Service gets zr.r_2 and fp.v0_2 through service.d_2.
         */
        private DFDService injectDFDService(DFDService service) {
            fenbevia.co.in.sensephone.service.d_2.b(service, this.r_2Provider.get());
            fenbevia.co.in.sensephone.service.d_2.a(service, this.v0_2Provider.get());
            return service;
        }

        /**
         * Re-authentication screen gets fp.y_2 only.
         */
        private RandomReAuthCamOrFingerprint injectRandomReAuthCamOrFingerprint(RandomReAuthCamOrFingerprint activity) {
            fenbevia.co.in.sensephone.ui2.o_2.a(activity, this.y_2Provider.get());
            return activity;
        }

        /**
         * Passes fp.p_2 and q4_2 through vr.d_2.
         */
        private vr.c_2 injectC_2(vr.c_2 instance) {
            vr.d_2.a(instance, this.p_2Provider.get());
            vr.d_2.b(instance, this.q4_2Provider.get());
            return instance;
        }

        /**
         * Five values through workers.c_2 in the order d, b, a, c, e. fp.f0_2 is the second one
         * set.
         */
        private DataCleanupWorker injectDataCleanupWorker(DataCleanupWorker worker) {
            fenbevia.co.in.sensephone.workers.c_2.d(worker, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.workers.c_2.b(worker, this.f0_2Provider.get());
            fenbevia.co.in.sensephone.workers.c_2.a(worker, this.y_2Provider.get());
            fenbevia.co.in.sensephone.workers.c_2.c(worker, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.workers.c_2.e(worker, this.u9_2Provider.get());
            return worker;
        }

        /**
         * Three values: fp.y_2, o5_2, zr.r_2.
         */
        private RandomReAuthReceiver injectRandomReAuthReceiver(RandomReAuthReceiver receiver) {
            fenbevia.co.in.sensephone.receivers.f_2.a(receiver, this.y_2Provider.get());
            fenbevia.co.in.sensephone.receivers.f_2.b(receiver, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.receivers.f_2.c(receiver, this.r_2Provider.get());
            return receiver;
        }

        /**
         * Single u9_2 value, the same one that DelayedTasksReminderWorker gets.
         */
        private AllTasksReminderWorker injectAllTasksReminderWorker(AllTasksReminderWorker allTasksReminderWorker) {
            fenbevia.co.in.sensephone.workers.a_2.a(allTasksReminderWorker, this.u9_2Provider.get());
            return allTasksReminderWorker;
        }

        /**
         * Fourteen values, one for each bs.t_2 method a through n, in mixed order. This is the
         * largest injector here and the only reader of s2_2Provider. A throw from any later get()
         * leaves the values set before it in place.
         */
        private bs.s_2 injectS_2(bs.s_2 instance) {
            bs.t_2.m(instance, this.d7_2Provider.get());
            bs.t_2.c(instance, this.y_2Provider.get());
            bs.t_2.d(instance, this.f0_2Provider.get());
            bs.t_2.e(instance, this.v0_2Provider.get());
            bs.t_2.k(instance, this.v5_2Provider.get());
            bs.t_2.n(instance, this.u9_2Provider.get());
            bs.t_2.h(instance, this.b4_2Provider.get());
            bs.t_2.l(instance, this.h6_2Provider.get());
            bs.t_2.a(instance, this.d_2Provider.get());
            bs.t_2.i(instance, this.s2_2Provider.get());
            bs.t_2.b(instance, this.p_2Provider.get());
            bs.t_2.j(instance, this.h5_2Provider.get());
            bs.t_2.g(instance, this.n2_2Provider.get());
            bs.t_2.f(instance, this.b2_2Provider.get());
            return instance;
        }

        /**
         * SKU details screen gets q4_2 only.
         */
        private SKUDetailsActivityV2 injectSKUDetailsActivityV2(SKUDetailsActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.c_2.a(activity, this.q4_2Provider.get());
            return activity;
        }

        /**
         * Single fp.y_2 value through workers.b_2.
         */
        private AppKilledDataCollectorWorker injectAppKilledDataCollectorWorker(AppKilledDataCollectorWorker appKilledDataCollectorWorker) {
            fenbevia.co.in.sensephone.workers.b_2.a(appKilledDataCollectorWorker, this.y_2Provider.get());
            return appKilledDataCollectorWorker;
        }

        /**
         * Single u9_2 value through workers.d_2.
         */
        private DelayedTasksReminderWorker injectDelayedTasksReminderWorker(DelayedTasksReminderWorker worker) {
            fenbevia.co.in.sensephone.workers.d_2.a(worker, this.u9_2Provider.get());
            return worker;
        }

        /**
         * Client picker for orders gets b4_2 only.
         */
        private SelectClientActivityV2 injectSelectClientActivityV2(SelectClientActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.e_2.a(activity, this.b4_2Provider.get());
            return activity;
        }

        /**
         * Single fp.f0_2 value through jobs.a_2.
         */
        private AppStateGeneratorJob injectAppStateGeneratorJob(AppStateGeneratorJob appStateGeneratorJob) {
            fenbevia.co.in.sensephone.jobs.a_2.a(appStateGeneratorJob, this.f0_2Provider.get());
            return appStateGeneratorJob;
        }

        /**
         * Passes u9_2 and then zr.r_2 through receivers.c_2.
         */
        private EndAssignedTaskReminderAlarm injectEndAssignedTaskReminderAlarm(EndAssignedTaskReminderAlarm alarm) {
            fenbevia.co.in.sensephone.receivers.c_2.b(alarm, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.receivers.c_2.a(alarm, this.r_2Provider.get());
            return alarm;
        }

        /**
         * Helper j3_2 from package pr sets m7_2 and u9_2.
         */
        private i3_2 injectI3_2(i3_2 instance) {
            j3_2.a(instance, this.m7_2Provider.get());
            j3_2.b(instance, this.u9_2Provider.get());
            return instance;
        }

        /**
         * Passes wr.m_2 and zr.r_2 through wq.v_2. BeatRequestsFragment takes the same two values
         * in the same order through wq.o0_2.
         */
        private ApprovedBeatFragment injectApprovedBeatFragment(ApprovedBeatFragment fragment) {
            wq.v_2.a(fragment, this.m_2Provider.get());
            wq.v_2.b(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * Passes wr.m_2, then u9_2 through frags.c_2.
         */
        private EndTravelFragmentV2 injectEndTravelFragmentV2(EndTravelFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.frags.c_2.a(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.c_2.b(fragment, this.u9_2Provider.get());
            return fragment;
        }

        /**
         * The helper class is named u in nav_orders. It sets d7_2, q4_2 and u9_2.
         */
        private SelectSKUActivityV2 injectSelectSKUActivityV2(SelectSKUActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.u.b(activity, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.u.a(activity, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.u.c(activity, this.u9_2Provider.get());
            return activity;
        }

        /**
         * Sets zr.r_2 before wr.m_2. AttendanceFragment gets the same two values in the reverse
         * order.
         */
        private AttendanceDayScreenFragment injectAttendanceDayScreenFragment(AttendanceDayScreenFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.b_2.b(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.b_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Passes u9_2, then zr.r_2 through zo.i_2.
         */
        private zo.h_2 injectH_2(zo.h_2 instance) {
            zo.i_2.b(instance, this.u9_2Provider.get());
            zo.i_2.a(instance, this.r_2Provider.get());
            return instance;
        }

        /**
         * Single m7_2 value through ui.b_2.
         */
        private SelfHostActivity injectSelfHostActivity(SelfHostActivity activity) {
            fenbevia.co.in.sensephone.ui.b_2.a(activity, this.m7_2Provider.get());
            return activity;
        }

        /**
         * Sets wr.m_2 first, then zr.r_2, using the attendance d_2 helper.
         */
        private AttendanceFragment injectAttendanceFragment(AttendanceFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.d_2.a(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.d_2.b(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * Expense list gets wr.m_2 only.
         */
        private ExpenseFragment injectExpenseFragment(ExpenseFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.expense.b_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Four values through nav_settings.a_2 in the order c, a, d, b.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_settings.a_2.c(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_settings.a_2.a(fragment, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_settings.a_2.d(fragment, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_settings.a_2.b(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * The vr.e_2 variant of injectE_2 passes fp.v0_2.
         */
        private vr.e_2 injectE_2(vr.e_2 instance) {
            vr.f_2.a(instance, this.v0_2Provider.get());
            return instance;
        }

        /**
         * Expense view gets wr.m_2 only.
         */
        private ExpenseViewFragment injectExpenseViewFragment(ExpenseViewFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_expense.expense.c_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Single m7_2 value through jobs.b_2.
         */
        private SettingsRefreshJob injectSettingsRefreshJob(SettingsRefreshJob job) {
            fenbevia.co.in.sensephone.jobs.b_2.a(job, this.m7_2Provider.get());
            return job;
        }

        /**
         * Seven values through service.a_2, helper methods a through g, called in the order f, e,
         * b, g, c, d, a.
         */
        private AutoSignInNOutForegroundService injectAutoSignInNOutForegroundService(AutoSignInNOutForegroundService autoSignInNOutForegroundService) {
            fenbevia.co.in.sensephone.service.a_2.f(autoSignInNOutForegroundService, this.r_2Provider.get());
            fenbevia.co.in.sensephone.service.a_2.e(autoSignInNOutForegroundService, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.service.a_2.b(autoSignInNOutForegroundService, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.service.a_2.g(autoSignInNOutForegroundService, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.service.a_2.c(autoSignInNOutForegroundService, this.m_2Provider.get());
            fenbevia.co.in.sensephone.service.a_2.d(autoSignInNOutForegroundService, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.service.a_2.a(autoSignInNOutForegroundService, this.y_2Provider.get());
            return autoSignInNOutForegroundService;
        }

        /**
         * Passes h5_2, then q4_2 through vr.x_2.
         */
        private vr.w_2 injectW_2(vr.w_2 instance) {
            vr.x_2.b(instance, this.h5_2Provider.get());
            vr.x_2.a(instance, this.q4_2Provider.get());
            return instance;
        }

        /**
         * Single r2_2 value, the second of the two places where r2_2Provider is read.
         */
        private SetupActivity injectSetupActivity(SetupActivity activity) {
            fenbevia.co.in.sensephone.ui2.q_2.a(activity, this.r2_2Provider.get());
            return activity;
        }

        /**
         * The helper g1_2 here is the class imported from yq. It is not or.g1_2, which injectD1_2
         * names in full.
         */
        private BelraRaFragment injectBelraRaFragment(BelraRaFragment fragment) {
            g1_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Three values through formsV2.b_2: u9_2, b4_2, wr.m_2.
         */
        private FillDynamicFormActivity injectFillDynamicFormActivity(FillDynamicFormActivity activity) {
            fenbevia.co.in.sensephone.formsV2.b_2.c(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.formsV2.b_2.a(activity, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.formsV2.b_2.b(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Single b4_2 value through workers.f_2.
         */
        private SharedClientsUpdateWorker injectSharedClientsUpdateWorker(SharedClientsUpdateWorker worker) {
            fenbevia.co.in.sensephone.workers.f_2.a(worker, this.b4_2Provider.get());
            return worker;
        }

        /**
         * Six values through c2_2, including l6_2, n2_2 and d2_2. This is the only reader of
         * d2_2Provider. The n2_2 and d2_2 objects passed here come straight from providers and are
         * not run through their own injectors.
         */
        private b2_2 injectB2_2(b2_2 instance) {
            c2_2.c(instance, this.m_2Provider.get());
            c2_2.f(instance, this.u9_2Provider.get());
            c2_2.e(instance, this.m7_2Provider.get());
            c2_2.d(instance, this.l6_2Provider.get());
            c2_2.b(instance, this.n2_2Provider.get());
            c2_2.a(instance, this.d2_2Provider.get());
            return instance;
        }

        /**
         * Passes b4_2, then zr.r_2 through service.e_2.
         */
        private ForceClientsResyncService injectForceClientsResyncService(ForceClientsResyncService service) {
            fenbevia.co.in.sensephone.service.e_2.a(service, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.service.e_2.b(service, this.r_2Provider.get());
            return service;
        }

        /**
         * Shift fragment gets wr.m_2 only.
         */
        private ShiftFragment injectShiftFragment(ShiftFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.c_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Same seven providers, same order and same setter letters as
         * injectCompletedOrAdminAssignedCustomTaskFragment, through nav_beat_plan.task.a_2.
         */
        private BelraRaTaskDetailsFragment injectBelraRaTaskDetailsFragment(BelraRaTaskDetailsFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.b(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.a(fragment, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.f(fragment, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.g(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.e(fragment, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.d(fragment, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.a_2.c(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Passes v5_2, fp.v0_2 and wr.m_2 through service.f_2.
         */
        private ForegroundLocationUpdateServiceV2 injectForegroundLocationUpdateServiceV2(ForegroundLocationUpdateServiceV2 service) {
            fenbevia.co.in.sensephone.service.f_2.c(service, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.service.f_2.a(service, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.service.f_2.b(service, this.m_2Provider.get());
            return service;
        }

        /**
         * Five values through ui_ocr.h_2 in the order c, a, e, d, b. Shares h6_2 with the odometer
         * summary screen.
         */
        private SidCameraX injectSidCameraX(SidCameraX activity) {
            fenbevia.co.in.sensephone.ui_ocr.h_2.c(activity, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui_ocr.h_2.a(activity, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.ui_ocr.h_2.e(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui_ocr.h_2.d(activity, this.h6_2Provider.get());
            fenbevia.co.in.sensephone.ui_ocr.h_2.b(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Four values through task.c_2: u9_2, b4_2, wr.m_2, fp.y_2.
         */
        private BelraRaTaskFragment injectBelraRaTaskFragment(BelraRaTaskFragment fragment) {
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.c_2.d(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.c_2.b(fragment, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.c_2.c(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task.c_2.a(fragment, this.y_2Provider.get());
            return fragment;
        }

        /**
         * Three values through nav_task.a_2: u9_2, wr.m_2, zr.r_2.
         */
        private FormListActivityV2 injectFormListActivityV2(FormListActivityV2 activity) {
            fenbevia.co.in.sensephone.ui3.nav_task.a_2.c(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.a_2.a(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.a_2.b(activity, this.r_2Provider.get());
            return activity;
        }

        /**
         * Passes tp.b_2, the only value that the ui_ocr.f_2 target takes.
         */
        private fenbevia.co.in.sensephone.ui_ocr.f_2 injectF_2(fenbevia.co.in.sensephone.ui_ocr.f_2 instance) {
            fenbevia.co.in.sensephone.ui_ocr.g_2.a(instance, this.b_2Provider.get());
            return instance;
        }

        /**
         * Helper j_2 comes from belrara.viewmodel. It passes b2_2, n2_2, b4_2, u9_2 and wr.m_2
         * into ds.i_2.
         */
        private ds.i_2 injectI_2(ds.i_2 instance) {
            j_2.a(instance, this.b2_2Provider.get());
            j_2.b(instance, this.n2_2Provider.get());
            j_2.c(instance, this.b4_2Provider.get());
            j_2.e(instance, this.u9_2Provider.get());
            j_2.d(instance, this.m_2Provider.get());
            return instance;
        }

        /**
         * Three values through frags.d_2: u9_2, wr.m_2, zr.r_2.
         */
        private FormListFragmentV2 injectFormListFragmentV2(FormListFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.frags.d_2.c(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.d_2.a(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.d_2.b(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * The first two calls reuse yo.c0_2, as for yo.a0_2. A third adds b4_2 through
         * nav_client.e_2.
         */
        private SmartSearchActivityV2 injectSmartSearchActivityV2(SmartSearchActivityV2 activity) {
            yo.c0_2.b(activity, this.r_2Provider.get());
            yo.c0_2.a(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_client.e_2.a(activity, this.b4_2Provider.get());
            return activity;
        }

        /**
         * Passes v5_2 through e2_2. d2_2 objects from d2_2Provider go into b2_2 without passing
         * through here.
         */
        private d2_2 injectD2_2(d2_2 instance) {
            e2_2.a(instance, this.v5_2Provider.get());
            return instance;
        }

        /**
         * Identical calls to injectCustomTaskActivity on the same customTask.b_2 helper, so both
         * activity types must be accepted by that helper's parameters.
         */
        private FutureTaskActivity injectFutureTaskActivity(FutureTaskActivity activity) {
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.g(activity, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.a(activity, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.b(activity, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.h(activity, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.e(activity, this.d7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.c(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.d(activity, this.r_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.customTask.b_2.f(activity, this.e7_2Provider.get());
            return activity;
        }

        /**
         * Passes m7_2, then v5_2 through ui.c_2.
         */
        private StartActivity injectStartActivity(StartActivity activity) {
            fenbevia.co.in.sensephone.ui.c_2.b(activity, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.ui.c_2.a(activity, this.v5_2Provider.get());
            return activity;
        }

        /**
         * Passes wr.m_2 through o2_2. n2_2 objects from n2_2Provider reach bs.s_2, b2_2, ds.i_2
         * and ds.o_2 without running this.
         */
        private n2_2 injectN2_2(n2_2 instance) {
            o2_2.a(instance, this.m_2Provider.get());
            return instance;
        }

        /**
         * Three values through frags.e_2: u9_2, q4_2, wr.m_2.
         */
        private FutureTaskFragmentV2 injectFutureTaskFragmentV2(FutureTaskFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.frags.e_2.c(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.e_2.a(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.e_2.b(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Six values through frags.g_2 in the order a, f, e, c, b, d.
         */
        private StartTaskFragmentV2 injectStartTaskFragmentV2(StartTaskFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.frags.g_2.a(fragment, this.b4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.g_2.f(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.g_2.e(fragment, this.e7_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.g_2.c(fragment, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.g_2.b(fragment, this.q4_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.g_2.d(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * Same pair of values and order as ApprovedBeatFragment, through wq.o0_2.
         */
        private BeatRequestsFragment injectBeatRequestsFragment(BeatRequestsFragment fragment) {
            wq.o0_2.a(fragment, this.m_2Provider.get());
            wq.o0_2.b(fragment, this.r_2Provider.get());
            return fragment;
        }

        /**
         * wr.m_2Provider.get() is called twice, once for yo.c0_2.a and once for ui3.c_2.a. Whether
         * both calls return the same object depends on the wrapper that sk.a_2.a built.
         */
        private GPSBlinkCameraActivity injectGPSBlinkCameraActivity(GPSBlinkCameraActivity activity) {
            yo.c0_2.b(activity, this.r_2Provider.get());
            yo.c0_2.a(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.c_2.a(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Passes u9_2, then wr.m_2 through frags.h_2.
         */
        private StartTravelFragmentV2 injectStartTravelFragmentV2(StartTravelFragmentV2 fragment) {
            fenbevia.co.in.sensephone.ui3.nav_task.frags.h_2.b(fragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_task.frags.h_2.a(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Passes n2_2, b4_2 and m7_2 through ds.p_2.
         */
        private ds.o_2 injectO_2(ds.o_2 instance) {
            ds.p_2.a(instance, this.n2_2Provider.get());
            ds.p_2.b(instance, this.b4_2Provider.get());
            ds.p_2.c(instance, this.m7_2Provider.get());
            return instance;
        }

        /**
         * As with the blink camera, wr.m_2Provider.get() is called twice: once through yo.c0_2 and
         * once through ui3.f_2, after fp.y_2 is set.
         */
        private GPSSelfieCameraActivity injectGPSSelfieCameraActivity(GPSSelfieCameraActivity activity) {
            yo.c0_2.b(activity, this.r_2Provider.get());
            yo.c0_2.a(activity, this.m_2Provider.get());
            fenbevia.co.in.sensephone.ui3.f_2.a(activity, this.y_2Provider.get());
            fenbevia.co.in.sensephone.ui3.f_2.b(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * Seven values through ds.u0_2, helper methods a through g, called in the order g, e, c,
         * b, f, d, a.
         */
        private ds.t0_2 injectT0_2(ds.t0_2 instance) {
            ds.u0_2.g(instance, this.u9_2Provider.get());
            ds.u0_2.e(instance, this.b4_2Provider.get());
            ds.u0_2.c(instance, this.f0_2Provider.get());
            ds.u0_2.b(instance, this.y_2Provider.get());
            ds.u0_2.f(instance, this.v5_2Provider.get());
            ds.u0_2.d(instance, this.v0_2Provider.get());
            ds.u0_2.a(instance, this.d_2Provider.get());
            return instance;
        }

        /**
         * Three values through receivers.b_2: fp.y_2, zr.r_2, wr.m_2.
         */
        private BootReceiver injectBootReceiver(BootReceiver bootReceiver) {
            fenbevia.co.in.sensephone.receivers.b_2.a(bootReceiver, this.y_2Provider.get());
            fenbevia.co.in.sensephone.receivers.b_2.c(bootReceiver, this.r_2Provider.get());
            fenbevia.co.in.sensephone.receivers.b_2.b(bootReceiver, this.m_2Provider.get());
            return bootReceiver;
        }

        /**
         * Seven values through nav_home.d_2 in the order g, e, b, a, f, d, c. Includes h6_2.
         */
        private HomeFragment injectHomeFragment(HomeFragment homeFragment) {
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.g(homeFragment, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.e(homeFragment, this.v5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.b(homeFragment, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.a(homeFragment, this.y_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.f(homeFragment, this.h6_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.d(homeFragment, this.o5_2Provider.get());
            fenbevia.co.in.sensephone.ui3.nav_home.d_2.c(homeFragment, this.m_2Provider.get());
            return homeFragment;
        }

        /**
         * The only reader of o7_2Provider. It passes that value through ui2.r_2.
         */
        private TargetActivity injectTargetActivity(TargetActivity activity) {
            fenbevia.co.in.sensephone.ui2.r_2.a(activity, this.o7_2Provider.get());
            return activity;
        }

        /**
         * The only reader of t2_2Provider. A t2_2 passed to inject(t2_2) gets nothing, because
         * that overload is empty.
         */
        private vr.j_2 injectJ_2(vr.j_2 instance) {
            vr.l_2.a(instance, this.t2_2Provider.get());
            vr.l_2.b(instance, this.r_2Provider.get());
            return instance;
        }

        /**
         * The vr.f0_2 variant of injectF0_2. It passes fp.v0_2, u9_2 and wr.m_2 through vr.g0_2.
         */
        private vr.f0_2 injectF0_2(vr.f0_2 instance) {
            vr.g0_2.a(instance, this.v0_2Provider.get());
            vr.g0_2.c(instance, this.u9_2Provider.get());
            vr.g0_2.b(instance, this.m_2Provider.get());
            return instance;
        }

        /**
         * Six values through the frags k_2 helper in the order f, e, a, d, b, c.
         */
        private TaskBottomSheetFragment injectTaskBottomSheetFragment(TaskBottomSheetFragment fragment) {
            k_2.f(fragment, this.u9_2Provider.get());
            k_2.e(fragment, this.v5_2Provider.get());
            k_2.a(fragment, this.y_2Provider.get());
            k_2.d(fragment, this.o5_2Provider.get());
            k_2.b(fragment, this.b4_2Provider.get());
            k_2.c(fragment, this.m_2Provider.get());
            return fragment;
        }

        /**
         * Five values through service.b_2: zr.r_2, m7_2, wr.m_2, u9_2, o5_2.
         */
        private CheckInServiceV2 injectCheckInServiceV2(CheckInServiceV2 service) {
            fenbevia.co.in.sensephone.service.b_2.c(service, this.r_2Provider.get());
            fenbevia.co.in.sensephone.service.b_2.d(service, this.m7_2Provider.get());
            fenbevia.co.in.sensephone.service.b_2.a(service, this.m_2Provider.get());
            fenbevia.co.in.sensephone.service.b_2.e(service, this.u9_2Provider.get());
            fenbevia.co.in.sensephone.service.b_2.b(service, this.o5_2Provider.get());
            return service;
        }

        /**
         * Itemized conveyance screen gets wr.m_2 only.
         */
        private ItemizedConveyanceActivity injectItemizedConveyanceActivity(ItemizedConveyanceActivity activity) {
            fenbevia.co.in.sensephone.ui2.f_2.a(activity, this.m_2Provider.get());
            return activity;
        }

        /**
         * The zr.f0_2 variant of injectF0_2. It passes zr.r_2 and v5_2 through zr.g0_2.
         */
        private zr.f0_2 injectF0_2(zr.f0_2 instance) {
            zr.g0_2.b(instance, this.r_2Provider.get());
            zr.g0_2.a(instance, this.v5_2Provider.get());
            return instance;
        }

        /**
         * Passes zr.r_2, fp.v0_2 and wr.m_2 through service.c_2.
         */
        private CirclingHawkService injectCirclingHawkService(CirclingHawkService service) {
            fenbevia.co.in.sensephone.service.c_2.c(service, this.r_2Provider.get());
            fenbevia.co.in.sensephone.service.c_2.a(service, this.v0_2Provider.get());
            fenbevia.co.in.sensephone.service.c_2.b(service, this.m_2Provider.get());
            return service;
        }

        /**
         * Passes o5_2, fp.y_2 and v5_2 through vr.i0_2.
         */
        private vr.h0_2 injectH0_2(vr.h0_2 instance) {
            vr.i0_2.b(instance, this.o5_2Provider.get());
            vr.i0_2.a(instance, this.y_2Provider.get());
            vr.i0_2.c(instance, this.v5_2Provider.get());
            return instance;
        }

        /**
         * Uses or.g1_2, written out in full because the simple name g1_2 in this file already
         * refers to the helper imported from yq.
         */
        private d1_2 injectD1_2(d1_2 instance) {
            or.g1_2.d(instance, this.u9_2Provider.get());
            or.g1_2.b(instance, this.b4_2Provider.get());
            or.g1_2.c(instance, this.m_2Provider.get());
            or.g1_2.a(instance, this.y_2Provider.get());
            return instance;
        }

        /**
         * Each public overload forwards to its private injector and discards the returned target,
         * which is the same object that was passed in. The compiler chooses the overload from the
         * argument's declared type.
         */
        @Override
        public void inject(BootReceiver bootReceiver) {
            injectBootReceiver(bootReceiver);
        }

        @Override
        public void inject(zr.c0_2 instance) {
            injectC0_2(instance);
        }

        @Override
        public void inject(AppStateGeneratorJob appStateGeneratorJob) {
            injectAppStateGeneratorJob(appStateGeneratorJob);
        }

        @Override
        public void inject(VerifyPhoneOTPActivity activity) {
            injectVerifyPhoneOTPActivity(activity);
        }

        /**
         * Empty body: a DataSyncWorker passed here gets no values from this component.
         */
        @Override
        public void inject(DataSyncWorker worker) {}

        @Override
        public void inject(fenbevia.co.in.sensephone.util.sync.a_2 instance) {
            injectA_2(instance);
        }

        @Override
        public void inject(AddAdvanceFragment fragment) {
            injectAddAdvanceFragment(fragment);
        }

        @Override
        public void inject(SetupActivity activity) {
            injectSetupActivity(activity);
        }

        @Override
        public void inject(b1_2 instance) {
            injectB1_2(instance);
        }

        @Override
        public void inject(zr.f0_2 instance) {
            injectF0_2(instance);
        }

        @Override
        public void inject(AppKilledDataCollectorWorker appKilledDataCollectorWorker) {
            injectAppKilledDataCollectorWorker(appKilledDataCollectorWorker);
        }

        @Override
        public void inject(AttendanceDayScreenFragment fragment) {
            injectAttendanceDayScreenFragment(fragment);
        }

        @Override
        public void inject(ItemizedConveyanceActivity activity) {
            injectItemizedConveyanceActivity(activity);
        }

        @Override
        public void inject(zo.h_2 instance) {
            injectH_2(instance);
        }

        @Override
        public void inject(aq.e_2 instance) {
            injectE_2(instance);
        }

        @Override
        public void inject(NewUnoloDashboardMainActivity activity) {
            injectNewUnoloDashboardMainActivity(activity);
        }

        @Override
        public void inject(ForegroundLocationUpdateServiceV2 service) {
            injectForegroundLocationUpdateServiceV2(service);
        }

        @Override
        public void inject(FillDynamicFormActivity activity) {
            injectFillDynamicFormActivity(activity);
        }

        /**
         * Forwards to the ds.a0_2 overload of injectA0_2, the only reader of a3_2Provider.
         */
        @Override
        public void inject(ds.a0_2 instance) {
            injectA0_2(instance);
        }

        @Override
        public void inject(ClientSearchActivityV2 activity) {
            injectClientSearchActivityV2(activity);
        }

        @Override
        public void inject(CustomTaskActivity activity) {
            injectCustomTaskActivity(activity);
        }

        @Override
        public void inject(CirclingHawkService service) {
            injectCirclingHawkService(service);
        }

        @Override
        public void inject(CreateClientActivityV2 activity) {
            injectCreateClientActivityV2(activity);
        }

        @Override
        public void inject(d1_2 instance) {
            injectD1_2(instance);
        }

        @Override
        public void inject(b2_2 instance) {
            injectB2_2(instance);
        }

        @Override
        public void inject(OrdersFragment fragment) {
            injectOrdersFragment(fragment);
        }

        /**
         * Empty body: the reminder receiver gets no values from this component.
         */
        @Override
        public void inject(DelayedTaskReminderReceiver receiver) {}

        @Override
        public void inject(gr.c0_2 instance) {
            injectC0_2(instance);
        }

        @Override
        public void inject(SharedClientsUpdateWorker worker) {
            injectSharedClientsUpdateWorker(worker);
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        /**
         * Empty body, although t2_2 is itself supplied by t2_2Provider to vr.j_2.
         */
        @Override
        public void inject(t2_2 instance) {}

        @Override
        public void inject(SelfHostActivity activity) {
            injectSelfHostActivity(activity);
        }

        @Override
        public void inject(ds.t0_2 instance) {
            injectT0_2(instance);
        }

        @Override
        public void inject(GPSSelfieCameraActivity activity) {
            injectGPSSelfieCameraActivity(activity);
        }

        @Override
        public void inject(FutureTaskActivity activity) {
            injectFutureTaskActivity(activity);
        }

        @Override
        public void inject(CreateCustomClientActivityV2 activity) {
            injectCreateCustomClientActivityV2(activity);
        }

        @Override
        public void inject(sr.a0_2 instance) {
            injectA0_2(instance);
        }

        @Override
        public void inject(d2_2 instance) {
            injectD2_2(instance);
        }

        @Override
        public void inject(DFDService service) {
            injectDFDService(service);
        }

        @Override
        public void inject(BelraRaTaskFragment fragment) {
            injectBelraRaTaskFragment(fragment);
        }

        @Override
        public void inject(CreateBeatFragment fragment) {
            injectCreateBeatFragment(fragment);
        }

        @Override
        public void inject(ActivityTransitionBroadcastReciever activityTransitionBroadcastReciever) {
            injectActivityTransitionBroadcastReciever(activityTransitionBroadcastReciever);
        }

        /**
         * Empty body: ir.j1_2 gets no values from this component.
         */
        @Override
        public void inject(ir.j1_2 instance) {}

        @Override
        public void inject(PhotoUploadService service) {
            injectPhotoUploadService(service);
        }

        @Override
        public void inject(n2_2 instance) {
            injectN2_2(instance);
        }

        /**
         * Empty body: vr.o_2 gets no values from this component.
         */
        @Override
        public void inject(vr.o_2 instance) {}

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(RandomReAuthCamOrFingerprint activity) {
            injectRandomReAuthCamOrFingerprint(activity);
        }

        @Override
        public void inject(vr.f0_2 instance) {
            injectF0_2(instance);
        }

        @Override
        public void inject(OdoReadingSummaryActivity activity) {
            injectOdoReadingSummaryActivity(activity);
        }

        @Override
        public void inject(vr.h0_2 instance) {
            injectH0_2(instance);
        }

        @Override
        public void inject(ApprovedBeatFragment fragment) {
            injectApprovedBeatFragment(fragment);
        }

        @Override
        public void inject(vr.w_2 instance) {
            injectW_2(instance);
        }

        @Override
        public void inject(LoginWithWhatsappActivity activity) {
            injectLoginWithWhatsappActivity(activity);
        }

        @Override
        public void inject(PJPDetailsActivityV2 activity) {
            injectPJPDetailsActivityV2(activity);
        }

        @Override
        public void inject(ShiftFragment fragment) {
            injectShiftFragment(fragment);
        }

        @Override
        public void inject(AddOrdersFragment fragment) {
            injectAddOrdersFragment(fragment);
        }

        @Override
        public void inject(CustomTaskListFragment fragment) {
            injectCustomTaskListFragment(fragment);
        }

        @Override
        public void inject(NonItemizedAddConveyanceFragment fragment) {
            injectNonItemizedAddConveyanceFragment(fragment);
        }

        @Override
        public void inject(ds.r0_2 instance) {
            injectR0_2(instance);
        }

        @Override
        public void inject(ds.i_2 instance) {
            injectI_2(instance);
        }

        @Override
        public void inject(StartActivity activity) {
            injectStartActivity(activity);
        }

        @Override
        public void inject(SettingsRefreshJob job) {
            injectSettingsRefreshJob(job);
        }

        @Override
        public void inject(e1_2 instance) {
            injectE1_2(instance);
        }

        @Override
        public void inject(TaskBottomSheetFragment fragment) {
            injectTaskBottomSheetFragment(fragment);
        }

        @Override
        public void inject(AddBelraRaFragment addBelraRaFragment) {
            injectAddBelraRaFragment(addBelraRaFragment);
        }

        @Override
        public void inject(CreatePJPActivityV2 activity) {
            injectCreatePJPActivityV2(activity);
        }

        @Override
        public void inject(vr.c_2 instance) {
            injectC_2(instance);
        }

        @Override
        public void inject(vr.e_2 instance) {
            injectE_2(instance);
        }

        @Override
        public void inject(SmartSearchActivityV2 activity) {
            injectSmartSearchActivityV2(activity);
        }

        /**
         * Empty body. l6_2 objects are still supplied to ds.r0_2 and b2_2 through l6_2Provider.
         */
        @Override
        public void inject(l6_2 instance) {}

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Empty body, as is the overload for the location map fragment below.
         */
        @Override
        public void inject(AddBeatClientMapFragment fragment) {}

        @Override
        public void inject(AddLocationMapFragment fragment) {}

        @Override
        public void inject(LeaveFragment fragment) {
            injectLeaveFragment(fragment);
        }

        @Override
        public void inject(LeaveViewFragment fragment) {
            injectLeaveViewFragment(fragment);
        }

        @Override
        public void inject(i3_2 instance) {
            injectI3_2(instance);
        }

        @Override
        public void inject(TargetActivity activity) {
            injectTargetActivity(activity);
        }

        @Override
        public void inject(ClientBottomSheetFragment fragment) {
            injectClientBottomSheetFragment(fragment);
        }

        @Override
        public void inject(CreateClientFragment fragment) {
            injectCreateClientFragment(fragment);
        }

        @Override
        public void inject(a3_2 instance) {
            injectA3_2(instance);
        }

        @Override
        public void inject(ExpenseFragment fragment) {
            injectExpenseFragment(fragment);
        }

        /**
         * Empty body: vr.w0_2 gets no values from this component.
         */
        @Override
        public void inject(vr.w0_2 instance) {}

        @Override
        public void inject(EndTravelFragmentV2 fragment) {
            injectEndTravelFragmentV2(fragment);
        }

        @Override
        public void inject(AddExpenseFragment fragment) {
            injectAddExpenseFragment(fragment);
        }

        @Override
        public void inject(ClientMeetingHistoryFragmentV2 fragment) {
            injectClientMeetingHistoryFragmentV2(fragment);
        }

        @Override
        public void inject(fenbevia.co.in.sensephone.ui3.nav_task.customTask.g_2 instance) {
            injectG_2(instance);
        }

        @Override
        public void inject(SelectSKUActivityV2 activity) {
            injectSelectSKUActivityV2(activity);
        }

        @Override
        public void inject(ClientCentricTaskFragment fragment) {
            injectClientCentricTaskFragment(fragment);
        }

        @Override
        public void inject(AutoSignInNOutForegroundService autoSignInNOutForegroundService) {
            injectAutoSignInNOutForegroundService(autoSignInNOutForegroundService);
        }

        @Override
        public void inject(ConveyanceViewFragment fragment) {
            injectConveyanceViewFragment(fragment);
        }

        @Override
        public void inject(fenbevia.co.in.sensephone.ui3.nav_pjp.a_2 instance) {
            injectA_2(instance);
        }

        @Override
        public void inject(fr.v_2 instance) {
            injectV_2(instance);
        }

        @Override
        public void inject(vr.j_2 instance) {
            injectJ_2(instance);
        }

        @Override
        public void inject(BeatRequestsFragment fragment) {
            injectBeatRequestsFragment(fragment);
        }

        @Override
        public void inject(ClientDetailsFragmentV2 fragment) {
            injectClientDetailsFragmentV2(fragment);
        }

        @Override
        public void inject(FormListActivityV2 activity) {
            injectFormListActivityV2(activity);
        }

        @Override
        public void inject(ExpenseViewFragment fragment) {
            injectExpenseViewFragment(fragment);
        }

        @Override
        public void inject(DelayedTasksReminderWorker worker) {
            injectDelayedTasksReminderWorker(worker);
        }

        @Override
        public void inject(SidCameraX activity) {
            injectSidCameraX(activity);
        }

        @Override
        public void inject(CustomTaskListFragmentV2 fragment) {
            injectCustomTaskListFragmentV2(fragment);
        }

        @Override
        public void inject(CompletedOrAdminAssignedCustomTaskFragment fragment) {
            injectCompletedOrAdminAssignedCustomTaskFragment(fragment);
        }

        @Override
        public void inject(GPSBlinkCameraActivity activity) {
            injectGPSBlinkCameraActivity(activity);
        }

        @Override
        public void inject(StartTaskFragmentV2 fragment) {
            injectStartTaskFragmentV2(fragment);
        }

        @Override
        public void inject(vr.x0_2 instance) {
            injectX0_2(instance);
        }

        @Override
        public void inject(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver) {
            injectLocationUpdatesBroadcastReceiver(locationUpdatesBroadcastReceiver);
        }

        @Override
        public void inject(CreateCustomClientFragment fragment) {
            injectCreateCustomClientFragment(fragment);
        }

        @Override
        public void inject(l_2 instance) {
            injectL_2(instance);
        }

        /**
         * Resolves to the xo.l_2 overload of injectL_2 by parameter type, not to the tasklist
         * variant.
         */
        @Override
        public void inject(xo.l_2 instance) {
            injectL_2(instance);
        }

        @Override
        public void inject(EndAssignedTaskReminderAlarm alarm) {
            injectEndAssignedTaskReminderAlarm(alarm);
        }

        /**
         * Empty body, so the beat navigation fragment gets no values from this component.
         */
        @Override
        public void inject(BeatNavFragment fragment) {}

        @Override
        public void inject(PreviewPhotoActivity activity) {
            injectPreviewPhotoActivity(activity);
        }

        @Override
        public void inject(CheckInServiceV2 service) {
            injectCheckInServiceV2(service);
        }

        @Override
        public void inject(LocationUpdatesService service) {
            injectLocationUpdatesService(service);
        }

        /**
         * Empty body: ChatActivity gets no values from this component.
         */
        @Override
        public void inject(ChatActivity activity) {}

        @Override
        public void inject(SKUDetailsActivityV2 activity) {
            injectSKUDetailsActivityV2(activity);
        }

        @Override
        public void inject(DataCleanupWorker worker) {
            injectDataCleanupWorker(worker);
        }

        @Override
        public void inject(vr.s0_2 instance) {
            injectS0_2(instance);
        }

        @Override
        public void inject(AllTasksReminderWorker allTasksReminderWorker) {
            injectAllTasksReminderWorker(allTasksReminderWorker);
        }

        @Override
        public void inject(FormListFragmentV2 fragment) {
            injectFormListFragmentV2(fragment);
        }

        @Override
        public void inject(ForceClientsResyncService service) {
            injectForceClientsResyncService(service);
        }

        @Override
        public void inject(BelraRaFragment fragment) {
            injectBelraRaFragment(fragment);
        }

        @Override
        public void inject(vr.k0_2 instance) {
            injectK0_2(instance);
        }

        @Override
        public void inject(ds.o_2 instance) {
            injectO_2(instance);
        }

        @Override
        public void inject(AttendanceFragment fragment) {
            injectAttendanceFragment(fragment);
        }

        @Override
        public void inject(ur.a_2 instance) {
            injectA_2(instance);
        }

        @Override
        public void inject(RandomReAuthReceiver receiver) {
            injectRandomReAuthReceiver(receiver);
        }

        @Override
        public void inject(ds.n0_2 instance) {
            injectN0_2(instance);
        }

        @Override
        public void inject(bs.s_2 instance) {
            injectS_2(instance);
        }

        @Override
        public void inject(FutureTaskFragmentV2 fragment) {
            injectFutureTaskFragmentV2(fragment);
        }

        @Override
        public void inject(xq.e_2 instance) {
            injectE_2(instance);
        }

        /**
         * Empty body, unlike the client-centric task fragment overload, which sets three values.
         */
        @Override
        public void inject(ClientCentricOrdersFragment fragment) {}

        @Override
        public void inject(fr.m_2 instance) {
            injectM_2(instance);
        }

        @Override
        public void inject(BelraRaTaskDetailsFragment fragment) {
            injectBelraRaTaskDetailsFragment(fragment);
        }

        @Override
        public void inject(CustomReportFragment fragment) {
            injectCustomReportFragment(fragment);
        }

        @Override
        public void inject(LocationDataAnalyserWorker worker) {
            injectLocationDataAnalyserWorker(worker);
        }

        @Override
        public void inject(QuickCheckInActivity activity) {
            injectQuickCheckInActivity(activity);
        }

        @Override
        public void inject(StartTravelFragmentV2 fragment) {
            injectStartTravelFragmentV2(fragment);
        }

        /**
         * Empty body: the splash screen gets no values from this component.
         */
        @Override
        public void inject(SplashActivity splashActivity) {}

        @Override
        public void inject(ConveyanceFragment fragment) {
            injectConveyanceFragment(fragment);
        }

        @Override
        public void inject(LeaveRequestFragment fragment) {
            injectLeaveRequestFragment(fragment);
        }

        @Override
        public void inject(LocationBasedAutoAttendanceGeofenceBroadcastReceiver receiver) {
            injectLocationBasedAutoAttendanceGeofenceBroadcastReceiver(receiver);
        }

        @Override
        public void inject(ds.i0_2 instance) {
            injectI0_2(instance);
        }

        @Override
        public void inject(vr.p0_2 instance) {
            injectP0_2(instance);
        }

        @Override
        public void inject(PJPListActivityV2 activity) {
            injectPJPListActivityV2(activity);
        }

        @Override
        public void inject(fenbevia.co.in.sensephone.ui_ocr.f_2 instance) {
            injectF_2(instance);
        }

        @Override
        public void inject(nq.x_2 instance) {
            injectX_2(instance);
        }

        @Override
        public void inject(yo.a0_2 instance) {
            injectA0_2(instance);
        }

        @Override
        public void inject(SelectClientActivityV2 activity) {
            injectSelectClientActivityV2(activity);
        }

        @Override
        public void inject(AdvancesViewFragment fragment) {
            injectAdvancesViewFragment(fragment);
        }

        @Override
        public void inject(LeaveNavFragment fragment) {
            injectLeaveNavFragment(fragment);
        }

        @Override
        public void inject(CompletedOrAdminAssignedTaskFragmentV2 fragment) {
            injectCompletedOrAdminAssignedTaskFragmentV2(fragment);
        }

        /**
         * Private, so only Builder.build() creates instances. It runs initialize() before
         * returning, and every inject method depends on that having happened.
         */
        private AppComponentImpl(r_2 appModule) {
            initialize(appModule);
        }
    }
}
