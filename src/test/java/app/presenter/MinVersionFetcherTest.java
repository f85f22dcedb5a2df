package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.AuthenticationException;
import fenbevia.co.in.sensephone.model.MinVersion;
import network.RemoteDataSource;
import stubs.server.AppServer;

/**
 * The dashboard's version check (GET /protectedPhone/checkRequiredVersion) against the stand-in
 * server, with the server address and login token where login stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class MinVersionFetcherTest {

    private AppServer server;
    private Context context;
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();

        context = RuntimeEnvironment.getApplication();
        preferences = new SensephonePreferences(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsTheMinimumVersionAndLicenceEndTheServerAsksFor() throws Exception {
        server.setMinVersion(99.5f, "2030-01-31");

        MinVersion minVersion = new MinVersionFetcher(new RemoteDataSource(context)).fetchMinVersion();

        assertEquals(99.5f, minVersion.minVersion, 0f);
        assertEquals("2030-01-31", minVersion.accountValidTill);
    }

    @Test
    public void aTokenTheServerRejectsIsAnAuthenticationError() {
        preferences.putString2("token", "token-of-another-login");

        MinVersionFetcher fetcher = new MinVersionFetcher(new RemoteDataSource(context));

        assertThrows(AuthenticationException.class, fetcher::fetchMinVersion);
    }
}
