/*
 * Builds the language list by pairing the native and English name arrays index by index and
 * mapping each English name to a language key; the row whose key equals the saved language starts
 * selected. Taps only preview a language through LocaleHelper. Continue stores the previewed key
 * under "sl" and recreates the activity, and Back restores the language read at start before
 * navigating up.
 */
package fenbevia.co.in.sensephone.ui3.nav_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.binding.LanguageFragmentBinding;
import app.clienttask.LanguageAdapter;
import app.permission.LocaleHelper;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Language;

/**
 * The settings' language screen (nav_language): the first-run language list of
 * ui2/LanguageActivity inside the dashboard. A tapped row previews its language; Continue keeps
 * it ("sl") and redraws the dashboard in it; Back returns to settings in the language saved before.
 */
public class LanguageFragment extends Fragment {
    /** The language keys by English name, as the first-run screen gives them. */
    private static final Map<String, String> KEYS = Map.of("Hindi", "hi", "English", "en", "Tamil", "ta",
            "Telugu", "te", "Kannada", "kn", "Gujarati", "gu", "Marathi", "mr", "Bangla", "bn",
            "Indonesian", "in", "Malayalam", "ml");

    private LanguageFragmentBinding binding;
    private SensephonePreferences preferences;
    /**
     * It is read once when the view is created, and Back returns to it, so leaving by Back drops
     * any preview.
     */
    private String savedLanguage;
    private String currentLanguage;
    /**
     * A value of -1 means no row matched the saved language, so the first tap has nothing to
     * unselect.
     */
    private int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LanguageFragmentBinding.inflate(inflater, container, false);
        preferences = ((ApplicationClass) requireActivity().getApplication()).getPreferences();
        savedLanguage = LocaleHelper.getSavedLanguage(requireContext());
        currentLanguage = savedLanguage;

        List<String> nativeNames = Arrays.asList(getResources().getStringArray(R.array.languages_name));
        // Both arrays are read by the same index, so the English array must be at least as long as
        // the native one.
        List<String> englishNames = Arrays.asList(getResources().getStringArray(R.array.languages_name_english));
        List<Language> languages = new ArrayList<>();
        for (int i = 0; i < nativeNames.size(); i++) {
            Language language = new Language();
            language.setLangName(nativeNames.get(i));
            language.setLangNameEnglish(englishNames.get(i));
            language.setLangKey(KEYS.get(englishNames.get(i)));
            // savedLanguage is dereferenced here, so the saved language must not be null.
            language.setSelected(savedLanguage.equals(language.getLangKey()));
            if (language.isSelected()) {
                selectedPosition = i;
            }
            languages.add(language);
        }
        LanguageAdapter adapter = new LanguageAdapter(requireActivity(), languages, savedLanguage);
        binding.languageList.setAdapter(adapter);
        binding.languageList.setOnItemClickListener((parent, view, position, id) -> onLanguageClicked(languages, adapter, position));
        binding.continueButton.setOnClickListener(this::onContinueClicked);
        binding.backButton.setOnClickListener(this::onBackClicked);
        AppUtils.setBottomNavigationVisibility(requireActivity(), View.GONE);
        return binding.getRoot();
    }

    /** Selects the tapped row instead of the previous one and previews its language. */
    private void onLanguageClicked(List<Language> languages, LanguageAdapter adapter, int position) {
        // Tapping the row that is already selected changes nothing and skips the locale call.
        if (selectedPosition == position) {
            return;
        }
        if (selectedPosition > -1) {
            languages.get(selectedPosition).setSelected(false);
        }
        languages.get(position).setSelected(true);
        selectedPosition = position;
        currentLanguage = languages.get(position).getLangKey();
        // Only the locale changes here and "sl" is not written, which lets Back undo the preview.
        LocaleHelper.setLanguage(requireContext(), currentLanguage);
        adapter.setLanguages(languages);
    }

    /** Keeps the language shown and recreates the dashboard, whose base context reads it. */
    private void onContinueClicked(View view) {
        preferences.putString2("sl", currentLanguage);
        // The locale is set again before recreate, so the recreated activity uses currentLanguage
        // even when no row was tapped.
        LocaleHelper.setLanguage(requireContext(), currentLanguage);
        requireActivity().recreate();
    }

    /** Undoes a preview and returns to settings. */
    private void onBackClicked(View view) {
        LocaleHelper.setLanguage(requireContext(), savedLanguage);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
    }
}
