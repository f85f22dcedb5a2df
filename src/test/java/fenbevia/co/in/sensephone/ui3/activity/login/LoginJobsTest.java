/*
 * Runs each login route of the app end to end under Robolectric against an AppServer started fresh
 * for every test, whose REST and GraphQL URLs go into the "sss" and "au" preferences before any
 * screen is built. A test builds the first screen, types into its fields and clicks, then follows
 * each Intent the screen starts into the next activity through waitForStarted, since logins finish
 * on background work and DashboardHost.waitUntil polls until a condition holds. Firebase sign-in
 * is tied to the server's users through a token verifier installed in setUp. Outcomes are checked
 * in the stored preferences, the server's store and the messages it sent.
 */
package fenbevia.co.in.sensephone.ui3.activity.login;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui.SelfHostActivity;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.LoginWithWhatsappActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui2.VerifyOTPActivity;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * Logging in from the login screen against the stand-in server: by phone number and SMS code,
 * by user ID, by a login link, and the device reset of an account bound to another phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start();
        // User 41 with phone "9876543210" and name "Asha"; most tests log in as this user.
        server.addUser(41, "9876543210", "Asha");
        Application app = RuntimeEnvironment.getApplication();
        prefs = new SensephonePreferences(app);
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("au", server.graphqlUrl());
        // the server's login token is also the custom token Firebase accepts for that user
        FirebaseAuth.setCustomTokenVerifier(token -> {
            List<Map<String, Object>> users = server.store().list("user", u -> token.equals(u.get("token")));
            return users.isEmpty() ? null : String.valueOf(users.get(0).get("id"));
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneNumberAndSmsCodeLogInAndOpenSetup() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // ScreenCheck.problems must return an empty list for the freshly built screen.
        assertEquals(List.of(), ScreenCheck.problems(login));
        enterNumber(login, "9876543210");

        // The login screen is expected to start VerifyPhoneOTPActivity, and that Intent is built
        // into the OTP screen so the extras the login screen set carry over.
        Intent toOtp = waitForStarted(login);
        assertEquals(VerifyPhoneOTPActivity.class.getName(), toOtp.getComponent().getClassName());
        VerifyPhoneOTPActivity otp = Robolectric.buildActivity(VerifyPhoneOTPActivity.class, toOtp).setup().get();
        // The sent code is kept per full number, country code 91 followed by the ten digits,
        // "+919876543210"; the wait ends once sending has happened.
        DashboardHost.waitUntil(() -> PhoneAuthProvider.getSentCode("+919876543210") != null);
        assertEquals(List.of(), ScreenCheck.problems(otp));
        ((EditText) otp.findViewById(R.id.otp)).setText(PhoneAuthProvider.getSentCode("+919876543210"));
        otp.findViewById(R.id.bt_verify_otp).performClick();

        Intent next = waitForStarted(otp);
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        // After the code is accepted, the user id, user 41's token from the server and a "ci"
        // value are stored, and Firebase has a signed-in user.
        assertEquals(41, prefs.getUserId());
        assertEquals(server.store().get("user", "41").get("token"), prefs.getString("token", null));
        assertTrue("settings stored", prefs.getInt("ci", -1) > -1);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void unknownNumberIsRefusedBeforeAnySmsIsSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 9123456780 is not a user on the server.
        enterNumber(login, "9123456780");

        DashboardHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Mobile number is not registered\n(9123456780)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity started and no code kept for +919123456780 show the number is refused before
        // any SMS goes out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PhoneAuthProvider.getSentCode("+919123456780"));
    }

    @Test
    public void wrongSmsCodeIsRejectedAndNothingIsStored() {
        // The OTP screen is opened directly, with the MobileNo and CountryCode extras the login
        // screen would otherwise pass.
        Intent toOtp = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneOTPActivity.class);
        toOtp.putExtra("MobileNo", "9876543210");
        toOtp.putExtra("CountryCode", "+91");
        VerifyPhoneOTPActivity otp = Robolectric.buildActivity(VerifyPhoneOTPActivity.class, toOtp).setup().get();
        DashboardHost.waitUntil(() -> PhoneAuthProvider.getSentCode("+919876543210") != null);
        String sent = PhoneAuthProvider.getSentCode("+919876543210");
        ((EditText) otp.findViewById(R.id.otp)).setText(sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.bt_verify_otp).performClick();

        DashboardHost.waitUntil(() -> "Invalid OTP, try again".equals(ShadowToast.getTextOfLatestToast()));
        // -1 is what getUserId returns while no user is stored.
        assertEquals(-1, prefs.getUserId());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void userIdLoginOpensSetup() {
        // setUsername gives user 41 a user ID, which is typed into the same field as a phone
        // number.
        server.setUsername(41, "asha");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("asha");
        login.findViewById(R.id.btnLogin).performClick();

        Intent next = waitForStarted(login);
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, prefs.getUserId());
        // Login by user ID stores the ID under "si".
        assertEquals("asha", prefs.getString("si", null));
    }

    @Test
    public void userIdWithADigitLogsInByUserId() {
        // A user ID containing a digit must still be sent as a user ID and not read as a phone
        // number.
        server.setUsername(41, "asha7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("asha7");
        login.findViewById(R.id.btnLogin).performClick();

        assertEquals(SetupActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("asha7", prefs.getString("si", null));
    }

    @Test
    public void theVersionShowsAsTheAppNamesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets versionName in Robolectric's package info before the screen reads it; the screen is
        // expected to prefix it with "v".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.10";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("v2.10", ((TextView) login.findViewById(R.id.appVersion)).getText().toString());
    }

    @Test
    public void aUserTheServerRemovedIsLoggedOutAfterTheSmsCodeWithAMessage() {
        // putSettings gives user 41 settings with removeUser set to 1, which the login is expected
        // to act on after authenticating.
        Map<String, Object> removed = new java.util.LinkedHashMap<>();
        removed.put("removeUser", 1);
        server.putSettings(41, removed);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterNumber(login, "9876543210");
        VerifyPhoneOTPActivity otp = Robolectric.buildActivity(VerifyPhoneOTPActivity.class, waitForStarted(login)).setup().get();
        DashboardHost.waitUntil(() -> PhoneAuthProvider.getSentCode("+919876543210") != null);
        ((EditText) otp.findViewById(R.id.otp)).setText(PhoneAuthProvider.getSentCode("+919876543210"));
        otp.findViewById(R.id.bt_verify_otp).performClick();

        // The OTP screen finishes with the user_does_not_exist toast and leaves neither a user id
        // nor a token stored.
        DashboardHost.waitUntil(otp::isFinishing);
        assertEquals(otp.getString(R.string.user_does_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, prefs.getUserId());
        assertNull(prefs.getString("token", null));
    }

    @Test
    public void aUserTheServerRemovedIsLoggedOutAfterUserIdLoginWithAMessage() {
        Map<String, Object> removed = new java.util.LinkedHashMap<>();
        removed.put("removeUser", 1);
        server.putSettings(41, removed);
        server.setUsername(41, "asha");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("asha");
        login.findViewById(R.id.btnLogin).performClick();

        // Through user ID login the same refusal arrives as an alert dialog instead of a toast,
        // and no next screen starts.
        DashboardHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(login.getString(R.string.user_does_not_exist),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(-1, prefs.getUserId());
        assertNull(prefs.getString("token", null));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountBoundToAnotherPhoneIsReleasedWithTheOtpTheServerSent() {
        server.setUsername(41, "asha");
        // bindDevice records "old-phone" for user 41, so logging in from this device meets a
        // conflict.
        server.bindDevice(41, "old-phone");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("asha");
        login.findViewById(R.id.btnLogin).performClick();

        // the conflict dialog offers the reset
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive) != null);
        // The wait above also checks for bt_positive, so a different dialog being the latest does
        // not end it.
        Dialog conflict = ShadowDialog.getLatestDialog();
        ((Button) conflict.findViewById(R.id.bt_positive)).performClick();

        // Accepting the reset starts VerifyOTPActivity with the user ID under "UserId".
        Intent toOtp = waitForStarted(login);
        assertEquals(VerifyOTPActivity.class.getName(), toOtp.getComponent().getClassName());
        assertEquals("asha", toOtp.getStringExtra("UserId"));
        List<String> texts = server.messagesTo("9876543210");
        // Keeps the four digits that end the latest message to the phone: for a text ending "...
        // 4821" the regex leaves "4821".
        String code = texts.get(texts.size() - 1).replaceAll(".*(\\d{4})$", "$1");

        // Each of the four digits goes into its own field, in order.
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, toOtp).setup().get();
        ((EditText) verify.findViewById(R.id.ed_otp_one)).setText(code.substring(0, 1));
        ((EditText) verify.findViewById(R.id.ed_otp_two)).setText(code.substring(1, 2));
        ((EditText) verify.findViewById(R.id.ed_otp_three)).setText(code.substring(2, 3));
        ((EditText) verify.findViewById(R.id.ed_otp_four)).setText(code.substring(3, 4));
        verify.findViewById(R.id.bt_verify_otp).performClick();

        DashboardHost.waitUntil(verify::isFinishing);
        // Result code 460 and the "imei" key gone from user 41's record show the binding was
        // dropped.
        assertEquals(460, shadowOf(verify).getResultCode());
        assertFalse(server.store().get("user", "41").containsKey("imei"));
    }

    @Test
    public void wrongDeviceResetOtpShowsTheServersErrorAndKeepsTheBinding() {
        server.setUsername(41, "asha");
        server.bindDevice(41, "old-phone");
        Intent toOtp = new Intent(RuntimeEnvironment.getApplication(), VerifyOTPActivity.class);
        toOtp.putExtra("UserId", "asha");
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, toOtp).setup().get();
        // Opened without the login step, no code has been sent yet, so tv_resend asks the server
        // for one; the wait ends once a message to the phone exists.
        verify.findViewById(R.id.tv_resend).performClick();
        DashboardHost.waitUntil(() -> !server.messagesTo("9876543210").isEmpty());
        List<String> texts = server.messagesTo("9876543210");
        // A code sure to be wrong: "4321" when the latest text ends in "1234", otherwise "1234".
        String wrong = texts.get(texts.size() - 1).endsWith("1234") ? "4321" : "1234";
        ((EditText) verify.findViewById(R.id.ed_otp_one)).setText(wrong.substring(0, 1));
        ((EditText) verify.findViewById(R.id.ed_otp_two)).setText(wrong.substring(1, 2));
        ((EditText) verify.findViewById(R.id.ed_otp_three)).setText(wrong.substring(2, 3));
        ((EditText) verify.findViewById(R.id.ed_otp_four)).setText(wrong.substring(3, 4));
        verify.findViewById(R.id.bt_verify_otp).performClick();

        DashboardHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server's error text is shown as is, the screen stays open and user 41 keeps
        // "old-phone" as its imei.
        assertEquals("Wrong or expired OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(verify.isFinishing());
        assertEquals("old-phone", server.store().get("user", "41").get("imei"));
    }

    @Test
    public void aLoginLinkFromAnotherAppOpensTheLinkLoginScreenWhichLogsInWithItsTokenAndOpensSetup() {
        // Stores "en" under "sl" before the link is opened.
        prefs.putString2("sl", "en");
        Application app = RuntimeEnvironment.getApplication();
        // A link with the app's own scheme and a token from issueLinkToken(41); the BROWSABLE
        // category is what a tapped link carries, and resolveActivity matches it only against
        // filters that declare that category.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fenbevia.co.in.sensephone://login?token=" + server.issueLinkToken(41)));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // the app the link is tapped in hands it to the screen the manifest names for it
        android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(StartActivity.class.getName(), target.name);
        // setClassName makes the Intent explicit so Robolectric can build it into StartActivity
        // with the URI kept.
        link.setClassName(app, target.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();

        Intent toLinkLogin = waitForStarted(start);
        assertEquals(LoginWithWhatsappActivity.class.getName(), toLinkLogin.getComponent().getClassName());
        LoginWithWhatsappActivity screen = Robolectric.buildActivity(LoginWithWhatsappActivity.class, toLinkLogin).setup().get();

        // The link screen logs in with the token without any tap, starts SetupActivity and stores
        // the same values as the SMS route.
        Intent next = waitForStarted(screen);
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, prefs.getUserId());
        assertEquals(server.store().get("user", "41").get("token"), prefs.getString("token", null));
        assertTrue("settings stored", prefs.getInt("ci", -1) > -1);
    }

    @Test
    public void theLinkLoginScreenOpensTheSelfHostFormWhichDropsTheStoredHost() {
        // Built without extras.
        LoginWithWhatsappActivity screen = Robolectric.buildActivity(LoginWithWhatsappActivity.class).setup().get();
        screen.findViewById(R.id.bt_self_host).performClick();
        Intent selfHost = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelfHostActivity.class.getName(), selfHost.getComponent().getClassName());

        // Opening the form clears "sss" and "au", both set in setUp.
        SelfHostActivity form = Robolectric.buildActivity(SelfHostActivity.class, selfHost).setup().get();

        assertFalse(form.isFinishing());
        assertNotNull(form.findViewById(R.id.et_host_id));
        assertNull(prefs.getString("sss", null));
        assertNull(prefs.getString("au", null));
        // with no server stored the screens still open: they point at the default server setting
        assertFalse(Robolectric.buildActivity(SelfHostActivity.class, selfHost).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aSignedInUserWhoseSettingsAreNotStoredGoesOnFromTheSelfHostFormWithItsHost() {
        // Puts a record for user 41 holding token "token-41", which the verifier from setUp maps
        // to id "41".
        server.store().put("user", "41", Map.of("token", "token-41"));
        prefs.putInt2("user", 41);
        prefs.putString2("token", "token-41");
        // Firebase is signed in with that token, matching the stored user and token, before the
        // form opens.
        FirebaseAuth.getInstance().signInWithCustomToken("token-41");

        SelfHostActivity form = Robolectric.buildActivity(SelfHostActivity.class).setup().get();

        // The form is expected to start SetupActivity on its own after storing settings, with
        // "sss" still holding the server's REST URL.
        Intent next = waitForStarted(form);
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("settings stored", prefs.getInt("ci", -1) > -1);
        assertEquals(server.restUrl(), prefs.getString("sss", null));
    }

    /**
     * Fixes the country code at 91 before typing, so the number is sent as "+91" followed by it,
     * then presses login.
     */
    private static void enterNumber(LoginActivity login, String number) {
        ((CountryCodePicker) login.findViewById(R.id.countryCodePicker)).setCountryForPhoneCode(91);
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(number);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * peekNextStartedActivity leaves the Intent queued while polling; getNextStartedActivity then
     * removes it, so a later call waits for the next start.
     */
    private static Intent waitForStarted(Activity activity) {
        DashboardHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

}
