package app.base2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.permission.LocaleHelper;

/**
 * Base for activities that must render in the language stored by LocaleHelper rather than the
 * system locale.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes resources resolve in the stored language from the
        // first inflation.
        super.attachBaseContext(LocaleHelper.applyStoredLanguage(newBase));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the locale, so the stored language is applied again
        // afterwards.
        LocaleHelper.applyStoredLanguage(this);
    }
}
