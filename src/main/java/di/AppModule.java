/*
 * Holds the Application and the preferences instance given at construction and returns those same
 * objects from its provide methods. It creates nothing itself.
 */
package di;

import android.app.Application;

import app.util.SensephonePreferences;

/**
 * Supplies the application-wide objects that AppComponent injects. The preferences are the
 * instance the application created, so every injected class shares it.
 */
public class AppModule {
    private final Application application;
    private final SensephonePreferences preferences;

    /**
     * Both references are kept exactly as passed; neither is checked for null.
     */
    public AppModule(Application application, SensephonePreferences preferences) {
        this.application = application;
        this.preferences = preferences;
    }

    public Application provideApplication() {
        return application;
    }

    public SensephonePreferences providePreferences() {
        return preferences;
    }
}
