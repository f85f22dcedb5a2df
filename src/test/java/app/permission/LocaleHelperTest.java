/*
 * Checks LocaleHelper's language round trip. A fresh app reports en as saved, and setLanguage
 * returns a context in Hindi. After the JVM default locale is put back to English,
 * applyStoredLanguage restores Hindi from what was saved, both in the returned context and as the
 * default locale.
 */
package app.permission;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void chosenLanguageIsKeptAndAppliedOnTheNextStart() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("en", LocaleHelper.getSavedLanguage(app));

        Context hindi = LocaleHelper.setLanguage(app, "hi");
        assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Resetting the default here means the hi asserted below can only come from the saved
        // choice.
        Locale.setDefault(Locale.ENGLISH);
        Context restarted = LocaleHelper.applyStoredLanguage(app);
        assertEquals("hi", LocaleHelper.getSavedLanguage(app));
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hi", Locale.getDefault().getLanguage());
    }
}
