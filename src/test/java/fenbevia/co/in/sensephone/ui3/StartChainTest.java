/*
 * Drives the app's start chain in Robolectric. launch() resolves the launcher activity from the
 * package manager and builds it, and next() takes the next activity that screen started and checks
 * its class. Each test first seeds the application's preferences, and in one case signs in a
 * Firebase user through SignedIn, so the stored state decides which screen opens first. Started
 * screens are then built from the captured intents and checked with ScreenCheck.
 */
package fenbevia.co.in.sensephone.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.LanguageActivity;
import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;
import screencheck.ScreenCheck;

/**
 * The start chain from the launcher intent: the launcher opens the first screen the
 * stored state calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * The Robolectric application. Tests cast it to ApplicationClass to reach the same preferences
     * the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds whichever activity the manifest gives the launcher intent, not a named class, so the
     * test follows the manifest. setup() runs it through create, start and resume, and the
     * activity is built with the launcher intent itself.
     */
    private Activity launch() throws ClassNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * Consumes the next started intent. If nothing was started the intent is null, and the
     * dereference below fails the test.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aFirstRunShowsTheLanguageScreenAndTheChosenLanguageLeadsToLogin() throws Exception {
        Intent languageIntent = next(launch(), LanguageActivity.class);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, languageIntent).setup().get();
        assertEquals(List.of(), ScreenCheck.problems(language));

        ListView list = language.findViewById(R.id.list_language);
        // The position is looked up by the English name, so the click follows the array's order.
        // indexOf gives -1 if "Hindi" is missing from the array.
        int hindi = Arrays.asList(app.getResources().getStringArray(R.array.languages_name_english)).indexOf("Hindi");
        shadowOf(list).performItemClick(hindi);
        language.findViewById(R.id.bt_continue).performClick();

        // Picking Hindi and pressing continue stores "hi" under "sl" before LoginActivity is
        // started.
        assertEquals("hi", ((ApplicationClass) app).getPreferences().getString("sl", null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(language, LoginActivity.class)).setup().get();
        assertEquals(List.of(), ScreenCheck.problems(login));
    }

    @Test
    public void aLoggedInUserIsRoutedOnTowardsTheDashboard() throws Exception {
        ((ApplicationClass) app).getPreferences().putString2("sl", "en");
        ((ApplicationClass) app).getPreferences().putInt2("ci", 1);

        // With both "sl" and "ci" set, the launcher goes straight to StartActivity instead of the
        // language screen.
        next(launch(), StartActivity.class);
    }

    @Test
    public void aLiveSessionWithNoSavedLanguageMustLogInAgainBeforeGoingOn() {
        ((ApplicationClass) app).getPreferences().putInt2("ci", 1);
        // A live Firebase user but no "sl": StartActivity has to hold here instead of moving on by
        // itself.
        SignedIn.toFirebase();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Nothing has been started and the screen is not finishing, so it is waiting on the
        // dialog.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog leads to work the test must let run before the language screen is
        // started and the Firebase user is cleared.
        DashboardHost.idle();
        next(start, LanguageActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
