/*
 * Callbacks shared by both login presenters: success, existing account, network failure and other
 * error text.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.login.LoginResponse;

public interface LoginView {

    void onNetworkError(String message);

    void showError2(String message);

    void onAccountExists(String username);

    void onLoginSuccess(LoginResponse resp);

}
