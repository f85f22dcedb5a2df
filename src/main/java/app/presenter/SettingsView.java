/*
 * Receives loaded settings or an error message from SettingsPresenter.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.Settings;

public interface SettingsView {
    void showSettings(Settings photo);

    void showError(String message);

}
