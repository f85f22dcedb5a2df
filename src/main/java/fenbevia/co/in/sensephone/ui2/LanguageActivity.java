/*
 * Lets the user pick the app language from a list and then go on to login. The list comes from two
 * parallel string arrays, one of native names and one of English names, and each English name is
 * mapped to a locale code; the stored language starts out selected. Tapping a row previews that
 * language at once by re-localising the continue button, but the choice is only saved under "sl"
 * when continue is pressed, and backing out restores the language stored on entry. onCreate must
 * bind the views before its first applyLanguage call, because that call writes to the bound
 * button.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base2.BaseActivity;
import app.clienttask.LanguageAdapter;
import app.permission.LocaleHelper;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Language;
import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;

public class LanguageActivity extends BaseActivity {

    /**
     * Code most recently passed to applyLanguage; this is what continue stores, which may be a
     * previewed language rather than the saved one.
     */
    String currentLanguage;
    @BindView(R.id.bt_continue)
    Button btContinue;
    int userId;
    private Unbinder unbinder;
    /**
     * Index of the row marked selected, or -1 when none is; buildLanguageList sets it when the
     * saved code matches a row, and each new tap updates it.
     */
    int selectedPosition = -1;
    /**
     * Language stored before this screen opened; read in onCreate and used on back to undo any
     * preview.
     */
    String savedLanguage;
    private FirebaseAnalytics analytics;
    public SensephonePreferences prefs;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored language so resources load in that language from
        // the start.
        super.attachBaseContext(LocaleHelper.applyStoredLanguage(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverts any previewed language to the one stored on entry, since a tapped row is not
        // saved until continue is pressed.
        LocaleHelper.setLanguage(this, savedLanguage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.onboarding_language);
        unbinder = ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // savedLanguage must be set before buildLanguageList runs, because that method compares
        // each row's code against it to restore the selection.
        savedLanguage = LocaleHelper.getSavedLanguage(this);
        applyLanguage(savedLanguage);
        SensephonePreferences preferences = ((ApplicationClass) getApplicationContext()).getPreferences();
        this.prefs = preferences;
        // -1 means no user is stored, and onContinueClicked then skips the analytics event.
        userId = preferences.getInt("user", -1);

        ListView listView = findViewById(R.id.list_language);

        List<String> nativeLanguages = Arrays.asList(getResources().getStringArray(R.array.languages_name));
        List<String> englishLanguages = Arrays.asList(getResources().getStringArray(R.array.languages_name_english));
        List<Language> languages = buildLanguageList(nativeLanguages, englishLanguages);

        LanguageAdapter adapter = new LanguageAdapter(this, languages, savedLanguage);
        listView.setAdapter(adapter);

        analytics = FirebaseAnalytics.getInstance(this);


        // The lambda captures this same list and adapter, so selection changes made on click are
        // what the adapter is given back.
        listView.setOnItemClickListener((parent, view, position, id) -> onLanguageItemClicked(languages, adapter, parent, view, position, id));

        btContinue.setOnClickListener(this::onContinueClicked);
    }

    /**
     * Pairs the two arrays by index, so the English array must be at least as long as the native
     * one and in the same order. Example: if index 2 holds Tamil in the English array, the row
     * gets key "ta"; if savedLanguage is "ta", that row is marked selected and selectedPosition
     * becomes 2.
     */
    private List<Language> buildLanguageList(
            List<String> nativeNames,
            List<String> englishNames
    ) {
        List<Language> languageList = new ArrayList<>();

        for (int i = 0; i < nativeNames.size(); i++) {
            Language language = new Language();

            language.setLangName(nativeNames.get(i));
            language.setLangNameEnglish(englishNames.get(i));

            switch (englishNames.get(i)) {
                case "Hindi":
                    language.setLangKey("hi");
                    break;
                case "English":
                    language.setLangKey("en");
                    break;
                case "Tamil":
                    language.setLangKey("ta");
                    break;
                case "Telugu":
                    language.setLangKey("te");
                    break;
                case "Kannada":
                    language.setLangKey("kn");
                    break;
                case "Gujarati":
                    language.setLangKey("gu");
                    break;
                case "Marathi":
                    language.setLangKey("mr");
                    break;
                case "Bangla":
                    language.setLangKey("bn");
                    break;
                case "Indonesian":
                    language.setLangKey("in");
                    break;
                case "Malayalam":
                    language.setLangKey("ml");
                    break;
            }

            // Restore selection if needed
            if (language.getLangKey().equals(savedLanguage)) {
                language.setSelected(true);
                selectedPosition = i;
            } else {
                language.setSelected(false);
            }

            languageList.add(language);
        }

        return languageList;
    }


    private void onLanguageItemClicked(List list, LanguageAdapter adapter, AdapterView<?> parent, View view, int position, long id) {

        // Tapping the row that is already selected does nothing, so the locale is not re-applied.
        if (selectedPosition == position) return;

        Language language = (Language) list.get(position);
        language.setSelected(true);

        list.set(position, language);

        // Previews the tapped language right away; it is only persisted later by
        // onContinueClicked.
        applyLanguage(language.getLangKey());

        // The old row is cleared only when one was selected; with -1 there is nothing to clear.
        if (selectedPosition > -1) {
            Language previous = (Language) list.get(selectedPosition);
            previous.setSelected(false);
            list.set(selectedPosition, previous);
        }

        selectedPosition = position;
        adapter.setLanguages(list);
    }


    private void onContinueClicked(View view) {
        // Persists whichever language was applied last, then logs the change only for a known
        // user.
        prefs.putString2("sl", currentLanguage);
        if (userId != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", userId);
            bundle.putString("app_language", currentLanguage);
            analytics.logEvent("language_change_event", bundle);
        }
        // This screen is not finished, so pressing back on the login screen returns here.
        startActivity(new Intent(this, LoginActivity.class));
    }


    /**
     * Records the code in currentLanguage, switches the activity's locale and reads the button
     * text from the returned localised context. For "en" the button shows only the localised text;
     * for any other code, such as "hi", " / Continue" is appended so the button stays readable in
     * English too.
     */
    private void applyLanguage(String langCode) {
        this.currentLanguage = langCode;
        Context context = LocaleHelper.setLanguage(LanguageActivity.this, langCode);

        String text = langCode.equals("en")
                ? context.getResources().getString(R.string.continue_text)
                : context.getResources().getString(R.string.continue_text) + " / Continue";

        btContinue.setText(text);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view bindings made in onCreate.
        unbinder.unbind();
    }

}
