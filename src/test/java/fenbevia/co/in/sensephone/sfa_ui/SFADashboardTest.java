/*
 * Robolectric tests open the CRM dashboard against a local AppServer and the Firebase realtime
 * database, seed records first, then look for them in the tab content. signIn stores "ci" 6101,
 * user 31 and the server's REST and GraphQL addresses before any activity is built; every seeded
 * path uses 6101 and every record is owned by 31. open and openTab build the dashboard and idle
 * the main looper so the tab content is drawn, and shows and findRow walk the view tree to find a
 * label. Lists redrawn from a timer thread, and answers from the server, are awaited with
 * DashboardHost.waitUntil instead of a single idle.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.sfa_fragment.CallBottomSheetFragment;
import stubs.server.AppServer;

/**
 * The CRM records and activities from the CRM dashboard, started directly as nothing in the
 * app opens it: its five tabs, the home tab shown on opening; the leads, deals, accounts and
 * activities each tab lists from the realtime database; an account's number dialled from the list,
 * or offered in the call sheet when it has several; the more tab's call preferences; an ended
 * licence stops the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SFADashboardTest {

    /**
     * A fresh server per test, started in startServer and stopped in stopServer, so one test's
     * stored users and logins never reach another.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Must run before open or openTab, because the dashboard reads these values while it is set
     * up.
     */
    private void signIn() {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("ci", 6101);
        prefs.putInt2("user", 31);
        // "sss" and "au" point the app at this test's server, using the addresses it reports.
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("au", server.graphqlUrl());
    }

    /** The dashboard as it opens, on its home tab. */
    private static SFADashboard open() {
        SFADashboard activity = Robolectric.buildActivity(SFADashboard.class).setup().get();
        // Idling runs the work posted during setup, so the home tab's list is drawn before the
        // caller looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static SFADashboard openTab(int tab) {
        SFADashboard activity = open();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        // Selecting a bottom navigation item swaps the tab content; the idle lets that switch
        // finish before the caller inspects frame_layout.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals the given text. A hidden
     * view or a partial match does not count, and only the view's own visibility is checked, not
     * its parents'.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * frame_layout holds whatever the selected tab shows, so searches start there rather than at
     * the whole window.
     */
    private static View tabContent(SFADashboard activity) {
        return activity.findViewById(R.id.frame_layout);
    }

    @Test
    public void dashboardShowsFiveTabsAndTheLeads() {
        signIn();
        Lead lead = new Lead();
        lead.firstName = "Kiran";
        lead.lastName = "Shah";
        lead.owningEmployeeID = 31;
        // The lead is written before the dashboard opens, so the tab finds it on its first load;
        // it is owned by 31, the signed-in user.
        FirebaseDatabase.getInstance().getReference("leads/6101/lead-3").setValue(lead);

        SFADashboard activity = openTab(R.id.tab_two);

        assertEquals(5, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu().size());
        // The list shows first and last name joined with a space: "Kiran" and "Shah" give "Kiran
        // Shah".
        assertTrue(shows(tabContent(activity), "Kiran Shah"));
    }

    @Test
    public void homeTabListsTheDeals() {
        signIn();
        Deal deal = new Deal();
        deal.name = "Cold room supply";
        deal.owningEmployeeID = 31;
        FirebaseDatabase.getInstance().getReference("deals/6101/deal-1").setValue(deal);

        SFADashboard activity = open();

        // open() never selects a tab, so tab_one being selected shows that the dashboard starts on
        // the home tab.
        assertEquals(R.id.tab_one, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(shows(tabContent(activity), "Cold room supply"));
        // Comparing against emptyList puts any problems the screen check found into the failure
        // message.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));
    }

    @Test
    public void accountsPageDialsAnAccountsOnlyNumber() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE granted, an account with a single number is dialled straight away, and
        // the call Intent is the next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Account account = new Account();
        account.firstName = "Metro";
        account.lastName = "Foods";
        account.mobile = "9876543210";
        account.owningEmployeeID = 31;
        FirebaseDatabase.getInstance().getReference("accounts/6101/account-1").setValue(account);

        // The home tab holds a ViewPager; page 1 is where this test finds the accounts, and the
        // idle after switching lets that page draw.
        SFADashboard activity = openTab(R.id.tab_one);
        ((ViewPager) activity.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // findRow climbs from the label to its row, so the row's own action icon is the one
        // clicked.
        View row = findRow(tabContent(activity), "Metro Foods");
        row.findViewById(R.id.iv_record_action).performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The only number, mobile, goes into a tel: URI unchanged.
        assertEquals("tel:9876543210", call.getDataString());
    }

    /**
     * With both mobile and phone set, the same click shows the call sheet instead of dialling.
     */
    @Test
    public void accountWithSeveralNumbersOpensTheCallSheet() {
        signIn();
        Account account = new Account();
        account.firstName = "Metro";
        account.lastName = "Foods";
        account.mobile = "9876543210";
        account.phone = "0221234567";
        account.owningEmployeeID = 31;
        FirebaseDatabase.getInstance().getReference("accounts/6101/account-1").setValue(account);

        SFADashboard activity = openTab(R.id.tab_one);
        ((ViewPager) activity.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        findRow(tabContent(activity), "Metro Foods").findViewById(R.id.iv_record_action).performClick();
        ShadowLooper.idleMainLooper();

        // findFragment also searches child managers, so the sheet is found wherever it was added;
        // the tag is "add_photo_dialog_fragment" as the screen uses it.
        Fragment sheet = findFragment(activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
        assertTrue(sheet instanceof CallBottomSheetFragment);
        View content = sheet.getView();
        assertEquals("Call Metro Foods", ((TextView) content.findViewById(R.id.call_modal_modal_title)).getText().toString());
        // The second number slot holds phone, "0221234567", while mobile fills the first.
        assertEquals("0221234567", ((TextView) content.findViewById(R.id.call_dialog_number_two)).getText().toString());
        // The unused third slot is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, content.findViewById(R.id.call_dialog_number_three).getVisibility());
    }

    /** A meeting of today, two hours on (or at the day's last minute), with the company's "planned" status. */
    private static void storeTodaysMeeting() {
        // "smpoi" is set to 5, the same value stored in meetingStatus below.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putInt2("smpoi", 5);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        // Two hours on may cross midnight: at 22:30 it gives 00:30 of the next day, whose
        // DAY_OF_YEAR differs, so the time is pulled back to 23:59 today. The date field always
        // names today, so without this a 00:30 time under today's date would lie in the past.
        if (later.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            later = Calendar.getInstance();
            later.set(Calendar.HOUR_OF_DAY, 23);
            later.set(Calendar.MINUTE, 59);
        }
        Meeting meeting = new Meeting();
        meeting.title = "Quarterly review";
        meeting.activityType = 0;
        meeting.owningEmployeeID = 31;
        // The date from dayIdFormat is also the path segment, so the meeting sits under
        // "activities/6101/<that day>".
        meeting.date = DateFormats.dayIdFormat.format(new Date());
        meeting.startTime = DateFormats.timeFormat.format(later.getTime());
        meeting.endTime = DateFormats.timeFormat.format(later.getTime());
        meeting.meetingStatus = java.util.Collections.singletonList(5);
        FirebaseDatabase.getInstance().getReference("activities/6101/" + meeting.date + "/meeting-1").setValue(meeting);
    }

    @Test
    public void activitiesTabShowsTodaysMeetingAsUpcoming() {
        signIn();
        storeTodaysMeeting();

        // A single idle is not enough here, because the redraw comes from another thread; hence
        // the wait below.
        SFADashboard activity = openTab(R.id.tab_three);
        // The list redraws 100 ms after its data arrives, from a timer thread.
        DashboardHost.waitUntil(() -> shows(activity.findViewById(R.id.upcoming_list), "Quarterly review"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.upcoming_header).getVisibility());
        assertTrue(shows(activity.findViewById(R.id.upcoming_list), "Quarterly review"));
    }

    @Test
    public void filteringTheActivitiesToCallsLeavesNoneForAMeeting() {
        signIn();
        storeTodaysMeeting();
        SFADashboard activity = openTab(R.id.tab_three);
        // The list redraws 100 ms after its data arrives, from a timer thread.
        DashboardHost.waitUntil(() -> shows(activity.findViewById(R.id.upcoming_list), "Quarterly review"));

        ((android.widget.RadioButton) activity.findViewById(R.id.kind_filter).findViewWithTag("two")).performClick();
        // Only a meeting is stored, so after the radio button tagged "two" is chosen the list is
        // left empty: the empty view shows and the content view is GONE.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_view).getVisibility());
    }

    @Test
    public void anEndedLicenceStopsTheDashboard() {
        signIn();
        // The server holds user 31 with a "token-31" login, and the app holds the same token, so
        // the token the app sends matches a login the server knows.
        server.addUser(31, "9876543210", "Asha");
        java.util.Map<String, Object> login = new java.util.LinkedHashMap<>();
        login.put("token", "token-31");
        server.store().put("user", "31", login);
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("token", "token-31");
        server.setMinVersion(1f);

        // Built without open(), because the licence dialog arrives from server work and has to be
        // waited for instead of idled once.
        SFADashboard activity = Robolectric.buildActivity(SFADashboard.class).setup().get();

        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.software_license_ended_msg), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The test expects the dashboard to finish after the positive button is clicked, and polls
        // until it does.
        DashboardHost.waitUntil(activity::isFinishing);
    }

    @Test
    public void moreTabOpensTheCallPreferences() {
        signIn();
        SFADashboard activity = openTab(R.id.tab_five);

        activity.findViewById(R.id.tv_call_preferences).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // Robolectric records the started Intent without launching it, so the target's class name
        // is compared.
        assertEquals(CallLogPreferencesActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The fragment under the tag, in the manager or among its fragments' child managers. */
    private static Fragment findFragment(FragmentManager manager, String tag) {
        // Checks the manager itself, then each attached fragment's child manager depth-first, and
        // stops at the first match; returns null when no manager holds the tag.
        Fragment found = manager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = findFragment(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    private static View findRow(View view, String label) {
        // A view with id tv_record_label is cast to TextView, and its grandparent is returned as
        // the row that also holds iv_record_action.
        if (view.getId() == R.id.tv_record_label && label.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no label matches, so callers that click on the result rely on the row
        // having been drawn.
        return null;
    }
}
