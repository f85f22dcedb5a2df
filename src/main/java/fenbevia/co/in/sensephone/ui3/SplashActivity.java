/*
 * Reads two stored values from the application's preferences and picks the next activity class
 * from them in a fixed order. It starts that activity and then finishes, so back does not return
 * to this screen.
 */
package fenbevia.co.in.sensephone.ui3;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.LanguageActivity;
import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;

/**
 * The launcher: opens the first screen the stored state calls for and closes. No saved language
 * ("sl") is a first run and opens the language screen, which leads to login. A saved company
 * ("ci" of 0 or more) means a logged-in user, whom StartActivity routes on to the dashboard or
 * the setup. Anything else opens the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensephonePreferences preferences = ((ApplicationClass) getApplication()).getPreferences();
        Class<?> next;
        // The language check comes first, so a first run goes to the language screen even if a
        // company id is already stored.
        if (preferences.getString("sl", null) == null) {
            next = LanguageActivity.class;
        } else if (preferences.getInt("ci", -1) > -1) {
            next = StartActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
