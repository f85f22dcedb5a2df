/*
 * Prepares signed-in state in three independent steps. server() starts the server and writes the
 * matching preferences, toFirebase() makes Firebase sign-in accept the same token, and punchedIn()
 * stores a punch-in row locally. All three read USER and TOKEN, so server, preferences and
 * Firebase agree on identity.
 */
package fenbevia.co.in.sensephone.base;

import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Attendance;
import stubs.server.AppServer;

/**
 * The stand-in server with employee 41 (Asha) signed in, as a login leaves the phone: the server
 * holds the user's login token, and the app's preferences point at the server (GraphQL "au", REST
 * "sss") with that user and token.
 */
public final class SignedIn {
    public static final int USER = 41;
    public static final String TOKEN = "token-41";

    private SignedIn() {
    }

    /** Starts the server with the signed-in user; the caller stops it. */
    public static AppServer server() throws IOException {
        AppServer server = new AppServer().start();
        server.addUser(USER, "9876543210", "Asha");
        // Stores the token in the server's user collection under the user's id, matching the token
        // written to the preferences below.
        server.store().put("user", String.valueOf(USER), Map.of("token", TOKEN));
        // The URLs come from the started server and are known only after start(), so these writes
        // must follow it.
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putString2("au", server.graphqlUrl());
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("token", TOKEN);
        prefs.putInt2("user", USER);
        return server;
    }

    /** Signs the user in to Firebase too: their login token is the custom token Firebase accepts for them. */
    public static void toFirebase() {
        // The verifier maps only the exact TOKEN to the user id as a string; any other token
        // yields null.
        FirebaseAuth.setCustomTokenVerifier(token -> TOKEN.equals(token) ? String.valueOf(USER) : null);
        FirebaseAuth.getInstance().signInWithCustomToken(TOKEN);
    }

    /** The user punched in (attendance event 8) an hour ago, as the phone stores it. */
    public static void punchedIn() {
        Attendance punchIn = new Attendance();
        punchIn.eti = 8;
        // 3600_000 ms puts the punch-in one hour before now.
        punchIn.ts = System.currentTimeMillis() - 3600_000L;
        // Inserted off the main thread, because Room refuses queries on the main thread.
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).attendanceDao().insertAttendance(punchIn);
            return null;
        });
    }
}
