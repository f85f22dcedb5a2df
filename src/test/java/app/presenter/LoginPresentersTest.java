/*
 * Drives the login, link-token login, self-host lookup, device reset, OTP and settings presenters
 * against one AppServer. Each presenter gets a RemoteDataSource built on the Robolectric
 * application, and small recording views capture its callbacks. setUp registers user 41 with a
 * phone number and a username, and it stores the server's REST and GraphQL URLs in the "sss" and
 * "au" preferences before any presenter is created. The presenters report asynchronously, so their
 * results are read through await, which polls until a recording field is set.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Supplier;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.SelfHostResponse;
import fenbevia.co.in.sensephone.model.Settings;
import fenbevia.co.in.sensephone.model.VerifyOTPResponse;
import fenbevia.co.in.sensephone.model.login.LoginResponse;
import network.RemoteDataSource;
import stubs.server.AppServer;

/**
 * The login, device reset and settings presenters against the stand-in server, as the login
 * screens drive them: what they report to their screen and what reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresentersTest {

    private AppServer server;
    private SensephonePreferences prefs;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps link tokens, device bindings and sent messages from carrying
        // over into the next test.
        server = new AppServer().start();
        server.addUser(41, "9876543210", "Asha");
        server.setUsername(41, "asha");
        app = RuntimeEnvironment.getApplication();
        prefs = new SensephonePreferences(app);
        prefs.putString2("sss", server.restUrl());
        // No token is stored here, so a test that skips login, such as the settings one, runs
        // without one.
        prefs.putString2("au", server.graphqlUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userIdLoginGetsTheTokenTheServerIssued() {
        Login view = new Login();
        // login2 returns before the server answers; the result reaches the view later, which is
        // why it is read through await.
        new LoginPresenter(view, new RemoteDataSource(app)).login2("asha", 2.5f, null, 35, "maker", "model", "Asia/Kolkata");

        LoginResponse resp = await(() -> view.success);
        assertEquals(41, resp.id);
        // The token has to equal the one the server store holds for user 41, so the test fails if
        // the phone reports any other value.
        assertEquals(server.store().get("user", "41").get("token"), resp.token);
    }

    @Test
    public void unknownUserIdIsRefused() {
        Login view = new Login();
        new LoginPresenter(view, new RemoteDataSource(app)).login2("nobody", 2.5f, null, 35, "maker", "model", "Asia/Kolkata");

        assertEquals("User does not exist", await(() -> view.error));
        // This is checked only after the error has arrived, and a refused login must not have
        // reported success as well.
        assertNull(view.success);
    }

    @Test
    public void linkTokenLogsInOnce() {
        // The same link token is used twice. The second use, on a new view and presenter, must be
        // refused, so the token is good for one login only.
        String token = server.issueLinkToken(41);
        Login view = new Login();
        WhatsappLoginPresenter presenter = new WhatsappLoginPresenter(view, new RemoteDataSource(app));
        presenter.loginWithWhatsapp2(token, 2.5f, 35, "maker", "model", "Asia/Kolkata");
        assertEquals(41, await(() -> view.success).id);

        Login again = new Login();
        new WhatsappLoginPresenter(again, new RemoteDataSource(app)).loginWithWhatsapp2(token, 2.5f, 35, "maker", "model", "Asia/Kolkata");
        assertEquals("Authentication error", await(() -> again.error));
    }

    @Test
    public void selfHostIdGivesTheServerAddresses() {
        server.addSelfHost("acme");
        // fetchSelfHost returns its response directly, so no await is needed. An unknown ID comes
        // back with error set rather than as an exception.
        SelfHostResponse resp = new SelfHostLoader(new RemoteDataSource(app)).fetchSelfHost("acme");
        assertNull(resp.error);
        assertEquals(server.restUrl(), resp.sss);

        assertEquals("Unknown host ID", new SelfHostLoader(new RemoteDataSource(app)).fetchSelfHost("other").error);
    }

    @Test
    public void accountBoundToAnotherPhoneIsReleasedWithTheOtpTheServerSent() {
        // Binding user 41 to another device makes login2 call onAccountExists with the username
        // instead of onLoginSuccess, and the reset flow below starts from that username.
        server.bindDevice(41, "old-phone");
        Login login = new Login();
        new LoginPresenter(login, new RemoteDataSource(app)).login2("asha", 2.5f, null, 35, "maker", "model", "Asia/Kolkata");
        assertEquals("asha", await(() -> login.accountExists));

        Reset reset = new Reset();
        ResetDevicePresenter resetPresenter = new ResetDevicePresenter(new RemoteDataSource(app));
        resetPresenter.attach(reset);
        resetPresenter.resetDevice(null, "asha");
        // The mask keeps the last four digits of the ten-digit number and replaces the other six
        // with asterisks.
        assertEquals("******3210", await(() -> reset.success).maskedMobileNumber);

        Otp otp = new Otp();
        OtpPresenter otpPresenter = new OtpPresenter(new RemoteDataSource(app));
        otpPresenter.attachView(otp);
        // lastCode reads the code from the newest message sent to the number, so the reset must
        // have finished before this call.
        otpPresenter.verifyOtp("asha", lastCode(), null);
        assertNotNull(await(() -> otp.verified));
        // After verification the stored imei is removed from user 41, which frees the account from
        // the old phone.
        assertFalse(server.store().get("user", "41").containsKey("imei"));
    }

    @Test
    public void settingsWithoutALoginAreAnAuthenticationError() {
        SettingsSink sink = new SettingsSink();
        SettingsPresenter presenter = new SettingsPresenter(new RemoteDataSource(app));
        presenter.attachView(sink);
        presenter.loadSettings();
        assertEquals("Authentication error", await(() -> sink.error));
    }

    /**
     * Takes the last four characters of the newest message sent to the registered number. It
     * assumes the code ends the text, and it throws IndexOutOfBoundsException if no message was
     * sent.
     */
    private String lastCode() {
        List<String> texts = server.messagesTo("9876543210");
        String last = texts.get(texts.size() - 1);
        return last.substring(last.length() - 4);
    }

    /** Runs the main looper (where the presenters report) until the value arrives. */
    private static <T> T await(Supplier<T> value) {
        // The supplier is read once for the check and once for the return value; each field is set
        // once per test, so both reads agree.
        DashboardHost.waitUntil(() -> value.get() != null);
        return value.get();
    }

    /**
     * Keeps the last callback of each kind. A network error gets the prefix "network: " so that it
     * can be told apart from a server message in the same field.
     */
    private static final class Login implements LoginView {
        LoginResponse success;
        String error;
        String accountExists;

        @Override
        public void onNetworkError(String message) {
            error = "network: " + message;
        }

        @Override
        public void showError2(String message) {
            error = message;
        }

        @Override
        public void onAccountExists(String username) {
            accountExists = username;
        }

        @Override
        public void onLoginSuccess(LoginResponse resp) {
            success = resp;
        }
    }

    private static final class Reset implements ResetDeviceView {
        ResetDeviceResponse success;
        String error;

        @Override
        public void onError(String message) {
            error = message;
        }

        /**
         * Only the response is kept, because the masked number is all the reset test checks;
         * deviceId is ignored.
         */
        @Override
        public void onResetSuccess(ResetDeviceResponse resetResponse, String deviceId) {
            success = resetResponse;
        }
    }

    private static final class Otp implements OtpView {
        VerifyOTPResponse verified;
        String error;

        @Override
        public void onOtpVerified(VerifyOTPResponse resp) {
            verified = resp;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    private static final class SettingsSink implements SettingsView {
        Settings settings;
        String error;

        @Override
        public void showSettings(Settings s) {
            settings = s;
        }

        @Override
        public void showError(String message) {
            error = message;
        }
    }
}
